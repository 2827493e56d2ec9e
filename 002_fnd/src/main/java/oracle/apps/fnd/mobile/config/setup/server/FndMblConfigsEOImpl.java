package oracle.apps.fnd.mobile.config.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one mobile configuration row, keyed by ConfigurationId alone. The template and the
 * file are held as ClobDomain values. The other attributes are numbers, dates and a SubCategory
 * string.
 */
public class FndMblConfigsEOImpl extends OAEntityImpl 
{

  /**Retrieves the entity definition object for this entity type.
   * @return EntityDefImpl
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Synchronized so that concurrent first calls look up the definition only once and every
    // caller shares the same object. If the lookup returns null, the field stays null and later
    // calls try again.
    if (mDefinitionObject == null)
    {
      // The name must match the entity definition's full name exactly. The cast fails if that
      // definition is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.mobile.config.setup.server.FndMblConfigsEO");
    }
    return mDefinitionObject;
  }

  /**This is the default constructor (do not remove)
   */
  public FndMblConfigsEOImpl()
  {
  }

  /**Gets the attribute value for ConfigurationId using the alias name ConfigurationId.
   * @return the attribute value for ConfigurationId
   */
  public Number getConfigurationId()
  {
    return (Number)getAttributeInternal(CONFIGURATIONID);
  }

  /**Sets <code>value</code> as the attribute value for ConfigurationId.
   * @param value value to set the ConfigurationId
   */
  public void setConfigurationId(Number value)
  {
    setAttributeInternal(CONFIGURATIONID, value);
  }

  /**Gets the attribute value for ApplicationId using the alias name ApplicationId.
   * @return the application id
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for ApplicationId.
   * @param value value to set the  ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for FileId using the alias name FileId.
   * @return the file id
   */
  public Number getFileId()
  {
    return (Number)getAttributeInternal(FILEID);
  }

  /**Sets <code>value</code> as the attribute value for FileId.
   * @param value value to set the  FileId
   */
  public void setFileId(Number value)
  {
    setAttributeInternal(FILEID, value);
  }

  /**Gets the attribute value for ConfigTemplate using the alias name ConfigTemplate.
   * @return the config template
   */
  public ClobDomain getConfigTemplate()
  {
    return (ClobDomain)getAttributeInternal(CONFIGTEMPLATE);
  }

  /**Sets <code>value</code> as the attribute value for ConfigTemplate.
   * @param value value to set the  ConfigTemplate
   */
  public void setConfigTemplate(ClobDomain value)
  {
    setAttributeInternal(CONFIGTEMPLATE, value);
  }

  /**Gets the attribute value for ConfigFile using the alias name ConfigFile.
   * @return the config file
   */
  public ClobDomain getConfigFile()
  {
    return (ClobDomain)getAttributeInternal(CONFIGFILE);
  }

  /**Sets <code>value</code> as the attribute value for ConfigFile.
   * @param value value to set the  ConfigFile
   */
  public void setConfigFile(ClobDomain value)
  {
    setAttributeInternal(CONFIGFILE, value);
  }

  /**Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @return the last update date
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateDate.
   * @param value value to set the  LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   * @return the last updated by
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdatedBy.
   * @param value value to set the  LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for CreationDate using the alias name CreationDate.
   * @return the creation date
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CreationDate.
   * @param value value to set the  CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for CreatedBy using the alias name CreatedBy.
   * @return the created by
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CreatedBy.
   * @param value value to set the  CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   * @return the last update login
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateLogin.
   * @param value value to set the  LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index
   * @param attrDef the attr def
   * @return the attr invoke accessor
   * @throws Exception the exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Reads by index go through the typed getters. An index with no case falls to the superclass.
    switch (index)
    {
      case CONFIGURATIONID:
        return getConfigurationId();
      case APPLICATIONID:
        return getApplicationId();
      case FILEID:
        return getFileId();
      case CONFIGTEMPLATE:
        return getConfigTemplate();
      case CONFIGFILE:
        return getConfigFile();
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
      case SUBCATEGORY:
        return getSubCategory();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index
   * @param value the value
   * @param attrDef the attr def
   * @throws Exception the exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to the attribute's type before it is stored, so the template and file
    // need a ClobDomain and SubCategory needs a String. A value of the wrong type throws
    // ClassCastException.
    switch (index)
    {
      case CONFIGURATIONID:
        setConfigurationId((Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case FILEID:
        setFileId((Number)value);
        return;
      case CONFIGTEMPLATE:
        setConfigTemplate((ClobDomain)value);
        return;
      case CONFIGFILE:
        setConfigFile((ClobDomain)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case SUBCATEGORY:
        setSubCategory((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the attribute value for SubCategory using the alias name SubCategory.
   * @return the sub category
   */
  public String getSubCategory()
  {
    return (String)getAttributeInternal(SUBCATEGORY);
  }

  /**Sets <code>value</code> as the attribute value for SubCategory.
   * @param value value to set the  SubCategory
   */
  public void setSubCategory(String value)
  {
    setAttributeInternal(SUBCATEGORY, value);
  }

  /**This is the unique identifier for the framework to use in caching, lookups and to resolve entity associations
   * @param configurationId the configuration id
   * @return oracle.jbo.Key
   */
  public static Key createPrimaryKey(Number configurationId)
  {
    // The key holds only the configuration id, in a one-element array. For example,
    // createPrimaryKey(new Number(42)) builds a key whose single value is 42.
    return new Key(new Object[]{configurationId});
  }

  /**This is the name that is used to register the version string with the Version Manager
   */
  public static final String RCS_ID = "$Header: FndMblConfigsEOImpl.java 120.0.12020000.2 2015/03/09 07:52:14 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.mobile.config.setup.server");

  /**
   * These are attribute positions 0 to 10 in the order of the entity definition. Changing a value
   * here without changing the definition breaks every indexed get and set.
   */
  public static final int CONFIGURATIONID = 0;
  public static final int APPLICATIONID = 1;
  public static final int FILEID = 2;
  public static final int CONFIGTEMPLATE = 3;
  public static final int CONFIGFILE = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int CREATEDBY = 8;
  public static final int LASTUPDATELOGIN = 9;
  public static final int SUBCATEGORY = 10;

  /**
   * Filled on the first call to getDefinitionObject and guarded by the class lock that the
   * synchronized method holds.
   */
  private static OAEntityDefImpl mDefinitionObject = null;
}
