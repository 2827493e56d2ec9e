package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for one lookup type. Each getter and setter reads or writes by attribute name, and the
 * index constants below send the framework's index-based access to those same accessors.
 */
public class OAFndLookupTypesVORowImpl extends OAViewRowImpl 
{



  /**
   * These indexes are expected to follow the attribute order of the view object definition. If an
   * attribute is inserted or reordered there, these constants and both switch statements must
   * shift together, or index-based access reaches the wrong attribute.
   */
  protected static final int ROWID1 = 0;
  protected static final int APPLICATIONID = 1;
  protected static final int LOOKUPTYPE = 2;
  protected static final int CUSTOMIZATIONLEVEL = 3;
  protected static final int CREATEDBY = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int LASTUPDATEDBY = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATELOGIN = 8;
  protected static final int SECURITYGROUPID = 9;
  protected static final int VIEWAPPLICATIONID = 10;
  protected static final int MEANING = 11;
  protected static final int DESCRIPTION = 12;
  protected static final int APPINFO = 13;
  protected static final int CUSTLEVEL = 14;

  /**Gets the attribute value for the attribute RowId1
   */
  public RowID getRowId1() 
  {
    // The cast throws ClassCastException if the stored value has another type. A null value passes
    // through the cast and is returned as null.
    return (RowID)getAttributeInternal("RowId1");
  }

  /**Sets <code>value</code> as attribute value for attribute RowId1
  */
  public void setRowId1(RowID value) 
  {
    setAttributeInternal("RowId1", value);
  }

  /**Gets the attribute value for the attribute ApplicationId
   */
  public Number getApplicationId() 
  {
    return (Number)getAttributeInternal("ApplicationId");
  }

  /**Sets <code>value</code> as attribute value for attribute ApplicationId
  */
  public void setApplicationId(Number value) 
  {
    setAttributeInternal("ApplicationId", value);
  }

  /**Gets the attribute value for the attribute LookupType
   */
  public String getLookupType() 
  {
    return (String)getAttributeInternal("LookupType");
  }

  /**Sets <code>value</code> as attribute value for attribute LookupType
  */
  public void setLookupType(String value) 
  {
    setAttributeInternal("LookupType", value);
  }

  /**Gets the attribute value for the attribute CustomizationLevel
   */
  public String getCustomizationLevel() 
  {
    return (String)getAttributeInternal("CustomizationLevel");
  }

  /**Sets <code>value</code> as attribute value for attribute CustomizationLevel
  */
  public void setCustomizationLevel(String value) 
  {
    setAttributeInternal("CustomizationLevel", value);
  }

  /**Gets the attribute value for the attribute CreatedBy
   */
  public Number getCreatedBy() 
  {
    return (Number)getAttributeInternal("CreatedBy");
  }

  /**Sets <code>value</code> as attribute value for attribute CreatedBy
  */
  public void setCreatedBy(Number value) 
  {
    setAttributeInternal("CreatedBy", value);
  }

  /**Gets the attribute value for the attribute CreationDate
   */
  public Date getCreationDate() 
  {
    return (Date)getAttributeInternal("CreationDate");
  }

  /**Sets <code>value</code> as attribute value for attribute CreationDate
  */
  public void setCreationDate(Date value) 
  {
    setAttributeInternal("CreationDate", value);
  }

  /**Gets the attribute value for the attribute LastUpdatedBy
   */
  public Number getLastUpdatedBy() 
  {
    return (Number)getAttributeInternal("LastUpdatedBy");
  }

  /**Sets <code>value</code> as attribute value for attribute LastUpdatedBy
  */
  public void setLastUpdatedBy(Number value) 
  {
    setAttributeInternal("LastUpdatedBy", value);
  }

  /**Gets the attribute value for the attribute LastUpdateDate
   */
  public Date getLastUpdateDate() 
  {
    return (Date)getAttributeInternal("LastUpdateDate");
  }

  /**Sets <code>value</code> as attribute value for attribute LastUpdateDate
  */
  public void setLastUpdateDate(Date value) 
  {
    setAttributeInternal("LastUpdateDate", value);
  }

  /**Gets the attribute value for the attribute LastUpdateLogin
   */
  public Number getLastUpdateLogin() 
  {
    return (Number)getAttributeInternal("LastUpdateLogin");
  }

  /**Sets <code>value</code> as attribute value for attribute LastUpdateLogin
  */
  public void setLastUpdateLogin(Number value) 
  {
    setAttributeInternal("LastUpdateLogin", value);
  }

  /**Gets the attribute value for the attribute SecurityGroupId
   */
  public Number getSecurityGroupId() 
  {
    return (Number)getAttributeInternal("SecurityGroupId");
  }

  /**Sets <code>value</code> as attribute value for attribute SecurityGroupId
  */
  public void setSecurityGroupId(Number value) 
  {
    setAttributeInternal("SecurityGroupId", value);
  }

  /**Gets the attribute value for the attribute ViewApplicationId
   */
  public Number getViewApplicationId() 
  {
    return (Number)getAttributeInternal("ViewApplicationId");
  }

  /**Sets <code>value</code> as attribute value for attribute ViewApplicationId
  */
  public void setViewApplicationId(Number value) 
  {
    setAttributeInternal("ViewApplicationId", value);
  }

  /**Gets the attribute value for the attribute Meaning
   */
  public String getMeaning() 
  {
    return (String)getAttributeInternal("Meaning");
  }

  /**Sets <code>value</code> as attribute value for attribute Meaning
  */
  public void setMeaning(String value) 
  {
    setAttributeInternal("Meaning", value);
  }

  /**Gets the attribute value for the attribute Description
   */
  public String getDescription() 
  {
    return (String)getAttributeInternal("Description");
  }

  /**Sets <code>value</code> as attribute value for attribute Description
  */
  public void setDescription(String value) 
  {
    setAttributeInternal("Description", value);
  }

  /**Gets the attribute value for the attribute Appinfo
   */
  public String getAppinfo() 
  {
    return (String)getAttributeInternal("Appinfo");
  }

  /**Sets <code>value</code> as attribute value for attribute Appinfo
  */
  public void setAppinfo(String value) 
  {
    setAttributeInternal("Appinfo", value);
  }

  /**Gets the attribute value for the attribute CustLevel
   */
  public String getCustLevel() 
  {
    return (String)getAttributeInternal("CustLevel");
  }

  /**Sets <code>value</code> as attribute value for attribute CustLevel
  */
  public void setCustLevel(String value) 
  {
    setAttributeInternal("CustLevel", value);
  }


  /**
   * getAttrInvokeAccessor: dispatches to the getter for the attribute index.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // An index not listed here falls through to the superclass. An attribute added to the
    // definition without a case here is still resolved, through the generic path.
    switch (index) 
    {
      case ROWID1:
        return getRowId1();
      case APPLICATIONID:
        return getApplicationId();
      case LOOKUPTYPE:
        return getLookupType();
      case CUSTOMIZATIONLEVEL:
        return getCustomizationLevel();
      case CREATEDBY:
        return getCreatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case VIEWAPPLICATIONID:
        return getViewApplicationId();
      case MEANING:
        return getMeaning();
      case DESCRIPTION:
        return getDescription();
      case APPINFO:
        return getAppinfo();
      case CUSTLEVEL:
        return getCustLevel();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: dispatches to the setter for the attribute index.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // The value is cast to the accessor's parameter type before the setter is called. A value of
    // the wrong type throws ClassCastException and nothing is set. A null value passes the cast
    // and reaches the setter.
    switch (index) 
    {
      case ROWID1:
        setRowId1((RowID)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case LOOKUPTYPE:
        setLookupType((String)value);
        return;
      case CUSTOMIZATIONLEVEL:
        setCustomizationLevel((String)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((Number)value);
        return;
      case VIEWAPPLICATIONID:
        setViewApplicationId((Number)value);
        return;
      case MEANING:
        setMeaning((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case APPINFO:
        setAppinfo((String)value);
        return;
      case CUSTLEVEL:
        setCustLevel((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }


  /**
   * The header string is recorded with VersionInfo when the class is initialised, through the
   * RCS_ID_RECORDED initializer below.
   */
  public static final String RCS_ID = 
    "$Header: OAFndLookupTypesVORowImpl.java 120.0 2005/05/07 09:46:37 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.server");
  

  /**
   * Returns the entity at usage index 0 of this row. The cast fails if that usage is not an
   * OAFndLookupTypesEOImpl.
   */
  public OAFndLookupTypesEOImpl getOAFndLookupTypesEO(){
    return (OAFndLookupTypesEOImpl)getEntity(0);
  
  }
}
