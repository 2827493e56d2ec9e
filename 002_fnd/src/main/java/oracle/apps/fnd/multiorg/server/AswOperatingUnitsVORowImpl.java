package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.multiorg.schema.server.AswOuEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for operating units, backed by the AswOuEO entity at position 0. Its eight attributes
 * are addressed by the indices below.
 */
public class AswOperatingUnitsVORowImpl extends OAViewRowImpl 
{
   /**
    * This is the default constructor (do not remove)
    */
   public AswOperatingUnitsVORowImpl() 
   {
   }

   //Attribute Indices
   protected static final int ORGANIZATIONID = 0;
   /**
    * The index order must match the case labels in both dispatch switches. ENABLEDCODE and
    * DFLTLEGALCONTEXTID come last, and their accessors sit at the end of the class.
    */
   protected static final int OPERATINGUNIT = 1;
   protected static final int DFLTLEGALCONTEXT = 2;
   protected static final int BUSINESSGROUP = 3;
   protected static final int ENABLEDIND = 4;
   /**
    * DateFrom holds an oracle.jbo.domain.Date, not a java.util.Date, and the setter cast depends
    * on that.
    */
   protected static final int DATEFROM = 5;
   protected static final int ENABLEDCODE = 6;
   /**
    * DfltLegalContextId is a Number stored under its own index, separate from the String
    * DfltLegalContext.
    */
   protected static final int DFLTLEGALCONTEXTID = 7;

   public static final String RCS_ID = "$Header: AswOperatingUnitsVORowImpl.java 120.1 2005/06/03 21:14:05 devuser2 noship $";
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
    * getAttrInvokeAccessor: generated method. Do not modify.
    */
   protected Object getAttrInvokeAccessor(int index,
      AttributeDefImpl attrDef) throws Exception
   {
      // Covers indices 0 to 7. Any other index goes to the superclass.
      switch (index) 
      {
      case ORGANIZATIONID:
         return getOrganizationId();
      case OPERATINGUNIT:
         return getOperatingUnit();
      case DFLTLEGALCONTEXT:
         return getDfltLegalContext();
      case BUSINESSGROUP:
         return getBusinessGroup();
      case ENABLEDIND:
         return getEnabledInd();
      case DATEFROM:
         return getDateFrom();
      case ENABLEDCODE:
         return getEnabledCode();
      case DFLTLEGALCONTEXTID:
         return getDfltLegalContextId();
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
      // Each case casts to the declared type. A mismatched value throws ClassCastException and
      // nothing is stored.
      switch (index) 
      {
      case ORGANIZATIONID:
         setOrganizationId((oracle.jbo.domain.Number)value);
         return;
      case OPERATINGUNIT:
         setOperatingUnit((String)value);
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
      case DATEFROM:
         setDateFrom((Date)value);
         return;
      case ENABLEDCODE:
         setEnabledCode((String)value);
         return;
      case DFLTLEGALCONTEXTID:
         setDfltLegalContextId((oracle.jbo.domain.Number)value);
         return;
      default:
         super.setAttrInvokeAccessor(index, value, attrDef);
         return;
      }
   }

   /**
    * Gets the associated entity AswOuEO.
    */
   public AswOuEOImpl getAswOperatingUnitsEO() 
   {
      // This method and getAswOuEO both return entity 0, so they give the same object.
      return (AswOuEOImpl)getEntity(0);
   }

   /**
    * Gets the associated entity AswOuEO.
    */
   public AswOuEOImpl getAswOuEO() 
   {
      // The cast throws ClassCastException if the row's first entity is not an AswOuEOImpl.
      return (AswOuEOImpl)getEntity(0);
   }

   /**
    * Gets the attribute value for EnabledCode, using the alias name EnabledCode
    */
   public String getEnabledCode() 
   {
      return (String)getAttributeInternal(ENABLEDCODE);
   }

   /**
    * Sets <code>value</code> as the attribute value for EnabledCode
    */
   public void setEnabledCode(String value) 
   {
      setAttributeInternal(ENABLEDCODE, value);
   }

   /**
    * Gets the attribute value for DfltLegalContextId, using the alias name DfltLegalContextId
    */
   public oracle.jbo.domain.Number getDfltLegalContextId() 
   {
      return (oracle.jbo.domain.Number)getAttributeInternal(DFLTLEGALCONTEXTID);
   }

   /**
    * Sets <code>value</code> as the attribute value for DfltLegalContextId
    */
   public void setDfltLegalContextId(oracle.jbo.domain.Number value) 
   {
      setAttributeInternal(DFLTLEGALCONTEXTID, value);
   }

}
