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
// ---    oracle.apps.fnd.mobile.config.setup.server.FndMblConfigParamValuesEO
// ---------------------------------------------------------------------
public class FndMblConfigParamValuesEOImpl extends OAEntityImpl 
{
  /**
   * Attribute indices, in the entity definition's attribute order. Both accessor switches and all
   * getters and setters address values by these numbers. Unlike the TL entity, this class has no
   * association index, so 9 is the last.
   */
  public static final int CONFIGPARAMID = 0;
  public static final int CONFIGURATIONID = 1;
  public static final int PARAMETERID = 2;
  public static final int PARAMETERVALUE = 3;
  public static final int PARAMETERTYPE = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int CREATEDBY = 8;
  public static final int LASTUPDATELOGIN = 9;
  public static final String RCS_ID="$Header: FndMblConfigParamValuesEOImpl.java 120.0.12020000.1 2014/03/31 16:57:00 relmgr noship $";
  /**
   * Evaluated once at class initialisation to register the header string with VersionInfo.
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
  public FndMblConfigParamValuesEOImpl()
  {
  }

  /**
   * Synchronized so that concurrent first calls do a single lookup and share one object. A null
   * result is not cached, so a later call retries. The cast throws ClassCastException if the
   * definition found is not an OAEntityDefImpl.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {

    if (mDefinitionObject == null) 
    {
        // The name must match the entity definition's fully qualified name exactly.
        mDefinitionObject =
            (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.mobile.config.setup.server.FndMblConfigParamValuesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for ConfigParamId using the alias name ConfigParamId.
   */
  public oracle.jbo.domain.Number getConfigParamId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CONFIGPARAMID);
  }

  /**
   * Sets <code>value</code> as attribute value for ConfigParamId using the alias name ConfigParamId.
   */
  public void setConfigParamId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CONFIGPARAMID, value);
  }

  /**
   * Gets the attribute value for ConfigurationId using the alias name ConfigurationId.
   */
  public oracle.jbo.domain.Number getConfigurationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CONFIGURATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ConfigurationId using the alias name ConfigurationId.
   */
  public void setConfigurationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CONFIGURATIONID, value);
  }

  /**
   * Gets the attribute value for ParameterId using the alias name ParameterId.
   */
  public oracle.jbo.domain.Number getParameterId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PARAMETERID);
  }

  /**
   * Sets <code>value</code> as attribute value for ParameterId using the alias name ParameterId.
   */
  public void setParameterId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PARAMETERID, value);
  }

  /**
   * Gets the attribute value for ParameterValue using the alias name ParameterValue.
   */
  public String getParameterValue()
  {
    // ParameterValue is always held as a String, whatever ParameterType holds. No conversion is
    // done here.
    return (String) getAttributeInternal(PARAMETERVALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for ParameterValue using the alias name ParameterValue.
   */
  public void setParameterValue(String value)
  {
    setAttributeInternal(PARAMETERVALUE, value);
  }
  
  /**
   * Gets the attribute value for ParameterType using the alias name ParameterType.
   */
  public String getParameterType()
  {
    return (String) getAttributeInternal(PARAMETERTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for ParameterType using the alias name ParameterType.
   */
  public void setParameterType(String value)
  {
    setAttributeInternal(PARAMETERTYPE, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate.
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    // These who-column setters override the OAEntityImpl versions and store at this entity's
    // indices, 5 through 9.
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   */
  @Override
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate.
   */
  public Date getCreationDate()
  {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate.
   */
  @Override
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy.
   */
  @Override
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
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
    case CONFIGPARAMID: 
      return getConfigParamId();
    case CONFIGURATIONID: 
      return getConfigurationId();
    case PARAMETERID: 
      return getParameterId();
    case PARAMETERVALUE: 
      return getParameterValue();
    case PARAMETERTYPE: 
      return getParameterType();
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
    default: 
      // Indices outside 0 to 9 go to the superclass.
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
    case CONFIGPARAMID: 
      // Each cast matches the attribute's declared type. Passing another type throws
      // ClassCastException.
      setConfigParamId((oracle.jbo.domain.Number)value);
      return;
    case CONFIGURATIONID: 
      setConfigurationId((oracle.jbo.domain.Number)value);
      return;
    case PARAMETERID: 
      setParameterId((oracle.jbo.domain.Number)value);
      return;
    case PARAMETERVALUE: 
      setParameterValue((String)value);
      return;
    case PARAMETERTYPE: 
      setParameterType((String)value);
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
    default: 
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Creates a Key with a single attribute
   * @param configParamId key attribute value used to construct the key
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number configParamId)
  {
    // The key is ConfigParamId alone. ConfigurationId and ParameterId are ordinary attributes and
    // are not part of it.
    return new Key(new Object[]
                   {configParamId});
  }


}
