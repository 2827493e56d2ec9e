package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity for one profile value at one level. It writes nothing to a table of its own: doDML saves
 * through the profile store only on insert, and only when Updated is "Y". Updates and deletes
 * write nothing.
 */
public class ProfileDetailsMultiEOImpl extends OAEntityImpl
{
  public static final String RCS_ID="$Header: ProfileDetailsMultiEOImpl.java 120.0 2005/05/07 10:44:15 appldev noship $";
  /**
   * Records this class's version when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");    

  /* Entity Attribute index constants. */

  protected static final int APPLICATIONID = 0;
  protected static final int TYPE = 1;
  protected static final int ID = 2;
  protected static final int RESPAPPID = 3;
  protected static final int VALUE = 4;
  protected static final int PROFILEOPTIONNAME = 5;
  protected static final int LASTUPDATEDATE = 6;
  protected static final int LASTUPDATEDBY = 7;
  protected static final int CREATIONDATE = 8;
  protected static final int CREATEDBY = 9;
  protected static final int LASTUPDATELOGIN = 10;
  protected static final int SQLVALIDATION = 11;
  protected static final int DERIVEDOPTION = 12;
  protected static final int DERIVEDVALUE = 13;
  protected static final int UPDATED = 14;

  /**
   * Shared by every instance and looked up only once, on the first call to getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /*
  This method is a hook for initialization of your entity definition.
  *
  */
  public synchronized static EntityDefImpl getDefinitionObject()                      
  {                                                      
    // The method is synchronized, so concurrent first calls cannot look the definition up twice.
    if (mDefinitionObject == null)                               
    {                                               
      mDefinitionObject =                           
      (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.profiles.server.ProfileDetailsMultiEO"); 
    }                                               
    return mDefinitionObject;                                    
  }                                      

    public void create(AttributeList attributeList){
        super.create(attributeList);
    }


  public void remove()
  {
    super.remove();
  }

  /**
   * Empty override: no database lock is taken for this entity.
   */
  public void lock()
  {
  }

  /**
   * On insert of a row marked as updated, saves the value (converted to its
   * internal form when a validation SQL exists) to the profile store.
   */
  public void doDML(int operation, TransactionEvent e)
  {
    // Updated must be non-null here, since a null value throws on equals. Rows built by
    // ProfileDetailsMultiVOImpl start as "N", so nothing is saved until a caller sets the row to
    // "Y".
    if(operation == DML_INSERT && getUpdated().equals("Y"))
    {
      // The profile store comes from the transaction's AppsContext, so saves use that session's
      // context.
      AppsContext appsContext = ((OADBTransactionImpl)
                   getOADBTransaction()).getAppsContext();
      NativeProfileStore profileStore = (NativeProfileStore)
                appsContext.getProfileStore();
      String value = null;
      // With validation SQL present, the value the user sees is turned into its internal form.
      // With no SQL, the value is saved exactly as entered.
      if(getSqlValidation() != null)
      {
        try
        {
          value = LookupUtils.getInternalValue(appsContext, getValue(),
                  getProfileOptionName(), getSqlValidation());
        }
        catch(Exception ex)
        {
          // Any conversion failure becomes an attribute error on "Value" with message
          // InvalidValueUseLov. It is thrown before either save below, so nothing is stored.
          throw new OAAttrValException(
            121,
            this.getEntityDef().getFullName(),
            this.getPrimaryKey(),
            "Value",
            getValue(),
            "FND", "InvalidValueUseLov");
        }
      }
      else
      {
        value = getValue();
      }
      // Type, Id and RespAppId name the level the value is saved at. Id is the user,
      // responsibility or application id, or empty for site.
      profileStore.saveSpecificProfile(getProfileOptionName(), value,
                                           getType(), getId(), getRespAppId());
      // A derived option is saved after the main option, at the same level. It is skipped when
      // DerivedOption is null.
      if(getDerivedOption() != null)
      {
        profileStore.saveSpecificProfile(getDerivedOption(), getDerivedValue(),
                                         getType(), getId(), getRespAppId());
      }
    }
  }
  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index
   * @param attrDef
   * @return
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps an attribute index to its typed getter. Indexes not listed here go to the superclass.
    switch (index)
    {
    case APPLICATIONID:
      return getApplicationId();
    case TYPE:
      return getType();
    case ID:
      return getId();
    case RESPAPPID:
      return getRespAppId();
    case VALUE:
      return getValue();
    case PROFILEOPTIONNAME:
      return getProfileOptionName();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case CREATEDBY:
      return getCreatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case SQLVALIDATION:
      return getSqlValidation();
    case DERIVEDOPTION:
      return getDerivedOption();
    case DERIVEDVALUE:
      return getDerivedValue();
    case UPDATED:
      return getUpdated();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index
   * @param value
   * @param attrDef
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Each cast assumes the type declared in the definition. A value of another type throws
    // ClassCastException.
    switch (index)
    {
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case TYPE:
      setType((String)value);
      return;
    case ID:
      setId((String)value);
      return;
    case RESPAPPID:
      setRespAppId((String)value);
      return;
    case VALUE:
      setValue((String)value);
      return;
    case PROFILEOPTIONNAME:
      setProfileOptionName((String)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((oracle.jbo.domain.Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((oracle.jbo.domain.Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case SQLVALIDATION:
      setSqlValidation((String)value);
      return;
    case DERIVEDOPTION:
      setDerivedOption((String)value);
      return;
    case DERIVEDVALUE:
      setDerivedValue((String)value);
      return;
    case UPDATED:
      setUpdated((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


  /**
    public access that corresponds to the "ApplicationId" attribute.
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }
  
  /**
    public mutator that corresponds to the "ApplicationId" attribute.
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }
  

  /**
    public access that corresponds to the "Type" attribute.
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }
  
  /**
    public mutator that corresponds to the "Type" attribute.
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }
  

  /**
    public access that corresponds to the "Id" attribute.
   */
  public String getId()
  {
    return (String)getAttributeInternal(ID);
  }
  
  /**
    public mutator that corresponds to the "Id" attribute.
   */
  public void setId(String value)
  {
    setAttributeInternal(ID, value);
  }
  

  /**
    public access that corresponds to the "RespAppId" attribute.
   */
  public String getRespAppId()
  {
    return (String)getAttributeInternal(RESPAPPID);
  }
  
  /**
    public mutator that corresponds to the "RespAppId" attribute.
   */
  public void setRespAppId(String value)
  {
    setAttributeInternal(RESPAPPID, value);
  }
  

  /**
    public access that corresponds to the "Value" attribute.
   */
  public String getValue()
  {
    return (String)getAttributeInternal(VALUE);
  }
  
  /**
    public mutator that corresponds to the "Value" attribute.
   */
  public void setValue(String value)
  {
    setAttributeInternal(VALUE, value);
  }
  

  /**
    public access that corresponds to the "ProfileOptionName" attribute.
   */
  public String getProfileOptionName()
  {
    return (String)getAttributeInternal(PROFILEOPTIONNAME);
  }
  
  /**
    public mutator that corresponds to the "ProfileOptionName" attribute.
   */
  public void setProfileOptionName(String value)
  {
    setAttributeInternal(PROFILEOPTIONNAME, value);
  }
  

  /**
    public access that corresponds to the "LastUpdateDate" attribute.
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }
  
  /**
    public mutator that corresponds to the "LastUpdateDate" attribute.
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }
  

  /**
    public access that corresponds to the "LastUpdatedBy" attribute.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }
  
  /**
    public mutator that corresponds to the "LastUpdatedBy" attribute.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }
  

  /**
    public access that corresponds to the "CreationDate" attribute.
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }
  
  /**
    public mutator that corresponds to the "CreationDate" attribute.
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }
  

  /**
    public access that corresponds to the "CreatedBy" attribute.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }
  
  /**
    public mutator that corresponds to the "CreatedBy" attribute.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }
  

  /**
    public access that corresponds to the "LastUpdateLogin" attribute.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }
  
  /**
    public mutator that corresponds to the "LastUpdateLogin" attribute.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }
  

  /**
    public access that corresponds to the "SqlValidation" attribute.
   */
  public String getSqlValidation()
  {
    return (String)getAttributeInternal(SQLVALIDATION);
  }
  
  /**
    public mutator that corresponds to the "SqlValidation" attribute.
   */
  public void setSqlValidation(String value)
  {
    setAttributeInternal(SQLVALIDATION, value);
  }
  

  /**
    public access that corresponds to the "DerivedOption" attribute.
   */
  public String getDerivedOption()
  {
    return (String)getAttributeInternal(DERIVEDOPTION);
  }
  
  /**
    public mutator that corresponds to the "DerivedOption" attribute.
   */
  public void setDerivedOption(String value)
  {
    setAttributeInternal(DERIVEDOPTION, value);
  }
  

  /**
    public access that corresponds to the "DerivedValue" attribute.
   */
  public String getDerivedValue()
  {
    return (String)getAttributeInternal(DERIVEDVALUE);
  }
  
  /**
    public mutator that corresponds to the "DerivedValue" attribute.
   */
  public void setDerivedValue(String value)
  {
    setAttributeInternal(DERIVEDVALUE, value);
  }
  

  /**
    public access that corresponds to the "Updated" attribute.
   */
  public String getUpdated()
  {
    return (String)getAttributeInternal(UPDATED);
  }
  
  /**
    public mutator that corresponds to the "Updated" attribute.
   */
  public void setUpdated(String value)
  {
    setAttributeInternal(UPDATED, value);
  }
  

  /**Creates a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId )
  {
    // The key is ApplicationId alone. ProfileDetailsMultiVOImpl sets it to "0" for user, "1" for
    // responsibility, "2" for application and "3" for site, which gives each level row a distinct
    // key.
    return new Key(new Object[] {applicationId});
  }

}
