package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for operating unit details with twelve attributes. Unlike AswOperatingUnitsVORowImpl,
 * it has no entity accessor, so all access goes through the indices below.
 */
public class AswOuDetailsVORowImpl extends OAViewRowImpl 
{
   /**
    * This is the default constructor (do not remove)
    */
   public AswOuDetailsVORowImpl() 
   {
   }

   //Attribute Indices
   protected static final int ORGANIZATIONID = 0;
   /**
    * Indices run from 0 to 11 without gaps. Each one has exactly one case in each switch below and
    * must stay in step with them.
    */
   protected static final int OPERATINGUNIT = 1;
   protected static final int PRIMARYLEDGER = 2;
   protected static final int DFLTLEGALCONTEXT = 3;
   protected static final int BUSINESSGROUP = 4;
   protected static final int ENABLEDIND = 5;
   protected static final int ORGANIZATIONTYPE = 6;
   protected static final int LOCATIONCODE = 7;
   /**
    * DateFrom and DateTo are oracle.jbo.domain.Date values. OrganizationId is a Number, and every
    * other attribute is a String.
    */
   protected static final int DATEFROM = 8;
   protected static final int DATETO = 9;
   /**
    * LocationAddress and InternalAddress are held as separate String attributes.
    */
   protected static final int LOCATIONADDRESS = 10;
   protected static final int INTERNALADDRESS = 11;

   public static final String RCS_ID = "$Header: AswOuDetailsVORowImpl.java 120.1 2005/06/03 21:15:45 devuser2 noship $";
   public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");

   /**
    * Gets the attribute value for OrganizationId, using the alias name OrganizationId
    */
   public oracle.jbo.domain.Number getOrganizationId() 
   {
      return (oracle.jbo.domain.Number)getAttributeInternal(ORGANIZATIONID);
   }

   /**
    * Sets <code>value</code> as the attribute value for OrganizationId
    */
   public void setOrganizationId(oracle.jbo.domain.Number value) 
   {
      setAttributeInternal(ORGANIZATIONID, value);
   }


   /**
    * Gets the attribute value for OperatingUnit, using the alias name OperatingUnit
    */
   public String getOperatingUnit() 
   {
      return (String)getAttributeInternal(OPERATINGUNIT);
   }

   /**
    * Sets <code>value</code> as the attribute value for OperatingUnit
    */
   public void setOperatingUnit(String value) 
   {
      setAttributeInternal(OPERATINGUNIT, value);
   }


   /**
    * Gets the attribute value for PrimaryLedger, using the alias name PrimaryLedger
    */
   public String getPrimaryLedger() 
   {
      return (String)getAttributeInternal(PRIMARYLEDGER);
   }

   /**
    * Sets <code>value</code> as the attribute value for PrimaryLedger
    */
   public void setPrimaryLedger(String value) 
   {
      setAttributeInternal(PRIMARYLEDGER, value);
   }


   /**
    * Gets the attribute value for DfltLegalContext, using the alias name DfltLegalContext
    */
   public String getDfltLegalContext() 
   {
      return (String)getAttributeInternal(DFLTLEGALCONTEXT);
   }

   /**
    * Sets <code>value</code> as the attribute value for DfltLegalContext
    */
   public void setDfltLegalContext(String value) 
   {
      setAttributeInternal(DFLTLEGALCONTEXT, value);
   }


   /**
    * Gets the attribute value for BusinessGroup, using the alias name BusinessGroup
    */
   public String getBusinessGroup() 
   {
      return (String)getAttributeInternal(BUSINESSGROUP);
   }

   /**
    * Sets <code>value</code> as the attribute value for BusinessGroup
    */
   public void setBusinessGroup(String value) 
   {
      setAttributeInternal(BUSINESSGROUP, value);
   }


   /**
    * Gets the attribute value for EnabledInd, using the alias name EnabledInd
    */
   public String getEnabledInd() 
   {
      return (String)getAttributeInternal(ENABLEDIND);
   }

   /**
    * Sets <code>value</code> as the attribute value for EnabledInd
    */
   public void setEnabledInd(String value) 
   {
      setAttributeInternal(ENABLEDIND, value);
   }


   /**
    * Gets the attribute value for OrganizationType, using the alias name OrganizationType
    */
   public String getOrganizationType() 
   {
      return (String)getAttributeInternal(ORGANIZATIONTYPE);
   }

   /**
    * Sets <code>value</code> as the attribute value for OrganizationType
    */
   public void setOrganizationType(String value) 
   {
      setAttributeInternal(ORGANIZATIONTYPE, value);
   }


   /**
    * Gets the attribute value for LocationCode, using the alias name LocationCode
    */
   public String getLocationCode() 
   {
      return (String)getAttributeInternal(LOCATIONCODE);
   }

   /**
    * Sets <code>value</code> as the attribute value for LocationCode
    */
   public void setLocationCode(String value) 
   {
      setAttributeInternal(LOCATIONCODE, value);
   }


   /**
    * Gets the attribute value for DateFrom, using the alias name DateFrom
    */
   public Date getDateFrom() 
   {
      return (Date)getAttributeInternal(DATEFROM);
   }

   /**
    * Sets <code>value</code> as the attribute value for DateFrom
    */
   public void setDateFrom(Date value) 
   {
      setAttributeInternal(DATEFROM, value);
   }


   /**
    * Gets the attribute value for DateTo, using the alias name DateTo
    */
   public Date getDateTo() 
   {
      return (Date)getAttributeInternal(DATETO);
   }

   /**
    * Sets <code>value</code> as the attribute value for DateTo
    */
   public void setDateTo(Date value) 
   {
      setAttributeInternal(DATETO, value);
   }


   /**
    * Gets the attribute value for LocationAddress, using the alias name LocationAddress
    */
   public String getLocationAddress() 
   {
      return (String)getAttributeInternal(LOCATIONADDRESS);
   }

   /**
    * Sets <code>value</code> as the attribute value for LocationAddress
    */
   public void setLocationAddress(String value) 
   {
      setAttributeInternal(LOCATIONADDRESS, value);
   }


   /**
    * Gets the attribute value for InternalAddress, using the alias name InternalAddress
    */
   public String getInternalAddress() 
   {
      return (String)getAttributeInternal(INTERNALADDRESS);
   }

   /**
    * Sets <code>value</code> as the attribute value for InternalAddress
    */
   public void setInternalAddress(String value) 
   {
      setAttributeInternal(INTERNALADDRESS, value);
   }


   /**
    * getAttrInvokeAccessor: generated method. Do not modify.
    */
   protected Object getAttrInvokeAccessor(int index,
      AttributeDefImpl attrDef) throws Exception
   {
      // Dispatches indices 0 to 11 to the typed getters. Any other index reaches the superclass.
      switch (index) 
      {
      case ORGANIZATIONID:
         return getOrganizationId();
      case OPERATINGUNIT:
         return getOperatingUnit();
      case PRIMARYLEDGER:
         return getPrimaryLedger();
      case DFLTLEGALCONTEXT:
         return getDfltLegalContext();
      case BUSINESSGROUP:
         return getBusinessGroup();
      case ENABLEDIND:
         return getEnabledInd();
      case ORGANIZATIONTYPE:
         return getOrganizationType();
      case LOCATIONCODE:
         return getLocationCode();
      case DATEFROM:
         return getDateFrom();
      case DATETO:
         return getDateTo();
      case LOCATIONADDRESS:
         return getLocationAddress();
      case INTERNALADDRESS:
         return getInternalAddress();
      default:
         return super.getAttrInvokeAccessor(index, attrDef);
      }
   }

   /**
    * setAttrInvokeAccessor: generated method. Do not modify.
    */
   protected void setAttrInvokeAccessor(int index, Object value,
      AttributeDefImpl attrDef) throws Exception
   {
      // The casts follow the declared types. Passing a String for DATEFROM or a Date for
      // OPERATINGUNIT throws ClassCastException before anything is stored.
      switch (index) 
      {
      case ORGANIZATIONID:
         setOrganizationId((oracle.jbo.domain.Number)value);
         return;
      case OPERATINGUNIT:
         setOperatingUnit((String)value);
         return;
      case PRIMARYLEDGER:
         setPrimaryLedger((String)value);
         return;
      case DFLTLEGALCONTEXT:
         setDfltLegalContext((String)value);
         return;
      case BUSINESSGROUP:
         setBusinessGroup((String)value);
         return;
      case ENABLEDIND:
         setEnabledInd((String)value);
         return;
      case ORGANIZATIONTYPE:
         setOrganizationType((String)value);
         return;
      case LOCATIONCODE:
         setLocationCode((String)value);
         return;
      case DATEFROM:
         setDateFrom((Date)value);
         return;
      case DATETO:
         setDateTo((Date)value);
         return;
      case LOCATIONADDRESS:
         setLocationAddress((String)value);
         return;
      case INTERNALADDRESS:
         setInternalAddress((String)value);
         return;
      default:
         super.setAttrInvokeAccessor(index, value, attrDef);
         return;
      }
   }

}
