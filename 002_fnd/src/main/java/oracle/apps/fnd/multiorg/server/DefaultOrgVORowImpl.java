package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class with three String attributes: OrganizationName, OrgId and NullOrgId.
 */
public class DefaultOrgVORowImpl extends OAViewRowImpl 
{
   /**
    * This is the default constructor (do not remove)
    */
   public DefaultOrgVORowImpl() 
   {
   }

   //Attribute Indices
   protected static final int ORGANIZATIONNAME = 0;
   /**
    * OrgId here is a String, unlike the Number OrgId in OperatingUnitsVORowImpl, so values must be
    * converted when moving between the two rows.
    */
   protected static final int ORGID = 1;
   protected static final int NULLORGID = 2;

   public static final String RCS_ID = "$Header: DefaultOrgVORowImpl.java 120.1 2005/06/03 21:18:36 devuser2 noship $";
   public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.multiorg.server");

   /**
    * Gets the attribute value for OrganizationName, using the alias name OrganizationName
    */
   public String getOrganizationName() 
   {
      return (String)getAttributeInternal(ORGANIZATIONNAME);
   }

   /**
    * Sets <code>value</code> as the attribute value for OrganizationName
    */
   public void setOrganizationName(String value) 
   {
      setAttributeInternal(ORGANIZATIONNAME, value);
   }


   /**
    * Gets the attribute value for OrgId, using the alias name OrgId
    */
   public String getOrgId() 
   {
      return (String)getAttributeInternal(ORGID);
   }

   /**
    * Sets <code>value</code> as the attribute value for OrgId
    */
   public void setOrgId(String value) 
   {
      setAttributeInternal(ORGID, value);
   }


   /**
    * Gets the attribute value for NullOrgId, using the alias name NullOrgId
    */
   public String getNullOrgId() 
   {
      return (String)getAttributeInternal(NULLORGID);
   }

   /**
    * Sets <code>value</code> as the attribute value for NullOrgId
    */
   public void setNullOrgId(String value) 
   {
      setAttributeInternal(NULLORGID, value);
   }


   /**
    * getAttrInvokeAccessor: generated method. Do not modify.
    */
   protected Object getAttrInvokeAccessor(int index,
      AttributeDefImpl attrDef) throws Exception
   {
      // Indices 0 to 2 map to the typed getters. Other indices go to the superclass.
      switch (index) 
      {
      case ORGANIZATIONNAME:
         return getOrganizationName();
      case ORGID:
         return getOrgId();
      case NULLORGID:
         return getNullOrgId();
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
      // The listed indices are cast to String before storing. Unlisted indices are handed to the
      // superclass.
      switch (index) 
      {
      case ORGANIZATIONNAME:
         setOrganizationName((String)value);
         return;
      case NULLORGID:
         setNullOrgId((String)value);
         return;
      default:
         super.setAttrInvokeAccessor(index, value, attrDef);
         return;
      }
   }

}
