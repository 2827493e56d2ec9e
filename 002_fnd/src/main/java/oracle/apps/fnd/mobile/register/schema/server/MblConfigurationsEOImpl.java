package oracle.apps.fnd.mobile.register.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for a mobile configuration record. Each attribute is stored by integer index, so the
 * constants below are the only link between a typed accessor and its storage slot.
 */
public class MblConfigurationsEOImpl extends OAEntityImpl
{
  /**
   * Index constants must follow the attribute order of the entity definition. Index 0 is
   * ConfigurationId, and a shifted number would read or write the neighbouring attribute.
   */
  public static final int CONFIGURATIONID = 0;
  public static final String RCS_ID = "$Header: MblConfigurationsEOImpl.java 120.0.12020000.2 2015/03/09 07:45:21 jsmith noship $";
  /**
   * This runs once, at class initialisation, so the version is recorded when the class first loads
   * rather than once per row.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   
  public static final int APPLICATIONID = 1;
  public static final int FILEID = 2;
  public static final int CONFIGTEMPLATE = 3;
  public static final int CONFIGFILE = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int CREATEDBY = 8;
  public static final int LASTUPDATELOGIN = 9;
  /**
   * SubCategory is the last slot. Its accessors sit below the switch methods, but both switches
   * still need a case for index 10.
   */
  public static final int SUBCATEGORY = 10;
  /**
   * This is shared by all rows and filled lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor.
   */
  public MblConfigurationsEOImpl()
  {
  }

  /**
   * @return the definition object for this MblConfigurationsEO instance.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method holds the class lock, so concurrent first calls cannot both look up and assign.
    // If the lookup yields null, the field stays null and the next call tries again.
    if (mDefinitionObject == null)
    {
      // If the definition found is not an OAEntityDefImpl, the cast throws ClassCastException.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.mobile.register.schema.server.MblConfigurationsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for the Number using the alias name ConfigurationId
   */
  public oracle.jbo.domain.Number getConfigurationId()
  {
    // A null value passes the cast and is returned as null. A stored value of another type throws
    // ClassCastException here.
    return (oracle.jbo.domain.Number)getAttributeInternal(CONFIGURATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Number using the alias name ConfigurationId
   */
  public void setConfigurationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CONFIGURATIONID, value);
  }

  /**
   * Gets the attribute value for the Number using the alias name ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Number using the alias name ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the Number using the alias name FileId
   */
  public oracle.jbo.domain.Number getFileId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FILEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Number using the alias name FileId
   */
  public void setFileId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FILEID, value);
  }

  /**
   * Gets the attribute value for the CLOB using the alias name ConfigTemplate
   */
  public ClobDomain getConfigTemplate()
  {
    return (ClobDomain)getAttributeInternal(CONFIGTEMPLATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the CLOB using the alias name ConfigTemplate
   */
  public void setConfigTemplate(ClobDomain value)
  {
    setAttributeInternal(CONFIGTEMPLATE, value);
  }

  /**
   * Gets the attribute value for the CLOB using the alias name ConfigFile
   */
  public ClobDomain getConfigFile()
  {
    return (ClobDomain)getAttributeInternal(CONFIGFILE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the CLOB using the alias name ConfigFile
   */
  public void setConfigFile(ClobDomain value)
  {
    setAttributeInternal(CONFIGFILE, value);
  }

  /**
   * Gets the attribute value for the Date using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Date using the alias name LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    // This overrides the superclass setter, so inherited code that sets the who columns writes
    // into this entity's own index 5.
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the Number using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Number using the alias name LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the Date using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Date using the alias name CreationDate
   */
  @Override
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the Number using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Number using the alias name CreatedBy
   */
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the Number using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Number using the alias name LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Returns the value of the attribute at the given index through its getter.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Access by index goes through the typed getters, so any logic added to a getter also applies
    // to generic reads.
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
        // Any index not listed, such as 11, is left to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets the value of the attribute at the given index through its setter.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case CONFIGURATIONID:
        // The incoming Object must already have the attribute's type. For example, a String passed
        // for index 0 fails here with ClassCastException and is not converted.
        setConfigurationId((oracle.jbo.domain.Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case FILEID:
        setFileId((oracle.jbo.domain.Number)value);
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
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case SUBCATEGORY:
        setSubCategory((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value for the String using the alias name SubCategory
   */
  public String getSubCategory()
  {
    return (String)getAttributeInternal(SUBCATEGORY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the alias name SubCategory
   */
  public void setSubCategory(String value)
  {
    setAttributeInternal(SUBCATEGORY, value);
  }

  /**
   * Creates the primary key from the configuration id.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number configurationId)
  {
    // Key values are positional, and this entity's key has exactly one part, the configuration id.
    return new Key(new Object[]{configurationId});
  }
}
