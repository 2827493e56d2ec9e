package oracle.apps.fnd.mobile.config.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------
// ---    Entity Object Implementation File for:
// ---    oracle.apps.fnd.mobile.config.setup.server.FndMblApplicationTLEO
// ---------------------------------------------------------------------
public class FndMblApplicationTLEOImpl extends OAEntityImpl 
{
  /**
   * Attribute indices, in the order the entity definition lists its attributes. Both accessor
   * switches and every getter and setter address values by these numbers, so inserting or
   * renumbering one shifts all that follow.
   */
  public static final int APPLICATIONID = 0;
  public static final int APPLICATIONNAME = 1;
  public static final int DESCRIPTION = 2;
  public static final int LANGUAGE = 3;
  public static final int SOURCELANG = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int CREATEDBY = 8;
  public static final int LASTUPDATELOGIN = 9;
  /**
   * Index 10 is the association to the master FndMblApplicationEO, not a column.
   * getAttrInvokeAccessor resolves it, but setAttrInvokeAccessor has no case for it and passes it
   * to the superclass.
   */
  public static final int FNDMBLAPPLICATIONEO = 10;
  public static final String RCS_ID="$Header: FndMblApplicationTLEOImpl.java 120.0.12020000.1 2014/03/31 16:58:53 relmgr noship $";
  /**
   * Evaluated once at class initialisation, so the header string is registered under this package
   * before any instance exists.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.mobile.config.setup.server");

  /**
   * Definition shared by all instances, filled on the first getDefinitionObject call.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove).
   */
  public FndMblApplicationTLEOImpl()
  {
  }

  /**
   * Synchronized so that concurrent first calls do a single lookup and see the same object. A null
   * result is not cached, so the next call looks it up again. The cast throws ClassCastException
   * if the definition found is not an OAEntityDefImpl.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {

    if (mDefinitionObject == null) 
    {
        // The name must match the entity definition's fully qualified name exactly.
        mDefinitionObject =
            (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.mobile.config.setup.server.FndMblApplicationTLEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for ApplicationId using the alias name ApplicationId.
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId.
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for ApplicationName
   */
  public String getApplicationName()
  {
    return (String) getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for Description
   */
  public String getDescription()
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for Language using the alias name Language
   */
  public String getLanguage()
  {
    return (String) getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <code>value</code> as attribute value for Language using the alias name Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * Gets the attribute value for SourceLang using the alias name SourceLang
   */
  public String getSourceLang()
  {
    return (String) getAttributeInternal(SOURCELANG);
  }

  /**
   * Sets <code>value</code> as attribute value for SourceLang using the alias name SourceLang
   */
  public void setSourceLang(String value)
  {
    setAttributeInternal(SOURCELANG, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    // These who-column setters override the OAEntityImpl versions and store at this entity's own
    // indices, 5 through 9.
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
   */
  @Override
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
   */
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case APPLICATIONID: 
      return getApplicationId();
    case APPLICATIONNAME: 
      return getApplicationName();
    case DESCRIPTION: 
      return getDescription();
    case LANGUAGE: 
      return getLanguage();
    case SOURCELANG: 
      return getSourceLang();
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
    case FNDMBLAPPLICATIONEO: 
      return getFndMblApplicationEO();
    // Indices outside 0 to 10 go to the superclass.
    default: 
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case APPLICATIONID: 
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case APPLICATIONNAME: 
      setApplicationName((String)value);
      return;
    case DESCRIPTION: 
      setDescription((String)value);
      return;
    case LANGUAGE: 
      setLanguage((String)value);
      return;
    case SOURCELANG: 
      setSourceLang((String)value);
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
    // Indices with no case here, including 10, go to the superclass.
    default: 
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the associated entity FndMblApplicationEO.
   */
  public FndMblApplicationEOImpl getFndMblApplicationEO()
  {
    // Read through the association at index 10, so the value is the master entity row. The cast
    // fails if that association yields another class.
    return (FndMblApplicationEOImpl)getAttributeInternal(FNDMBLAPPLICATIONEO);
  }

  /**
   * Sets the master link FndMblApplicationEO
   */
  public void setFndMblApplicationEO(FndMblApplicationEOImpl value)
  {
    // Writes index 10 directly, not through setAttrInvokeAccessor, which has no case for it.
    setAttributeInternal(FNDMBLAPPLICATIONEO, value);
  }

  /**
   * Creates a Key from the application id and language.
   * @param applicationId application id key attribute value
   * @param language language key attribute value
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, 
                                     String language)
  {
    // Key values go in key-attribute order: applicationId first, then language. An application id
    // alone does not identify a row; it takes the pair.
    return new Key(new Object[]
                   {applicationId, language});
  }


}
