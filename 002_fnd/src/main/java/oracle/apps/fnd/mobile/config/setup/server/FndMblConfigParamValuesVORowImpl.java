package oracle.apps.fnd.mobile.config.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.mobile.register.util.FoundationUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row over the configuration parameter values entity. Most attributes are stored values
 * reached by index. CurrentProfileValue is worked out on every read, and FndMblConfigsVO is a
 * read-only accessor to a related row.
 */
public class FndMblConfigParamValuesVORowImpl extends OAViewRowImpl 
{
  /**This is the default constructor (do not remove)
   */
  public FndMblConfigParamValuesVORowImpl()
  {
  }

  /**Gets FndMblConfigParamValuesEO entity object.
   * @return FndMblConfigParamValuesEOImpl
   */
  public FndMblConfigParamValuesEOImpl getFndMblConfigParamValuesEO()
  {
    // Index 0 is the first entity usage of this view row. The cast fails if that usage is bound to
    // another entity class.
    return (FndMblConfigParamValuesEOImpl)getEntity(0);
  }

  /**Gets the attribute value for ConfigParamId using the alias name ConfigParamId.
   * @return the config param id
   */
  public Number getConfigParamId()
  {
    return (Number)getAttributeInternal(CONFIGPARAMID);
  }

  /**Sets <code>value</code> as the attribute value for ConfigParamId.
   * @param value value to set the  ConfigParamId
   */
  public void setConfigParamId(Number value)
  {
    setAttributeInternal(CONFIGPARAMID, value);
  }

  /**Gets the attribute value for ConfigurationId using the alias name ConfigurationId.
   * @return the configuration id
   */
  public Number getConfigurationId()
  {
    return (Number)getAttributeInternal(CONFIGURATIONID);
  }

  /**Sets <code>value</code> as the attribute value for ConfigurationId.
   * @param value value to set the  ConfigurationId
   */
  public void setConfigurationId(Number value)
  {
    setAttributeInternal(CONFIGURATIONID, value);
  }

  /**Gets the attribute value for ParameterId using the alias name ParameterId.
   * @return the parameter id
   */
  public Number getParameterId()
  {
    return (Number)getAttributeInternal(PARAMETERID);
  }

  /**Sets <code>value</code> as the attribute value for ParameterId.
   * @param value value to set the  ParameterId
   */
  public void setParameterId(Number value)
  {
    setAttributeInternal(PARAMETERID, value);
  }

  /**Gets the attribute value for ParameterValue using the alias name ParameterValue.
   * @return the parameter value
   */
  public String getParameterValue()
  {
    return (String)getAttributeInternal(PARAMETERVALUE);
  }

  /**Sets <code>value</code> as the attribute value for ParameterValue.
   * @param value value to set the  ParameterValue
   */
  public void setParameterValue(String value)
  {
    setAttributeInternal(PARAMETERVALUE, value);
  }

  /**Gets the attribute value for ParameterType using the alias name ParameterType.
   * @return the parameter type
   */
  public String getParameterType()
  {
    return (String)getAttributeInternal(PARAMETERTYPE);
  }

  /**Sets <code>value</code> as the attribute value for ParameterType.
   * @param value value to set the  ParameterType
   */
  public void setParameterType(String value)
  {
    setAttributeInternal(PARAMETERTYPE, value);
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

  /**Gets the attribute value for DisplayName using the alias name DisplayName.
   * @return the display name
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for DisplayName.
   * @param value value to set the  DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for ParameterName using the alias name ParameterName.
   * @return the parameter name
   */
  public String getParameterName()
  {
    return (String)getAttributeInternal(PARAMETERNAME);
  }

  /**Sets <code>value</code> as the attribute value for ParameterName.
   * @param value value to set the  ParameterName
   */
  public void setParameterName(String value)
  {
    setAttributeInternal(PARAMETERNAME, value);
  }

  /**Gets the attribute value for DefaultValue using the alias name DefaultValue.
   * @return the default value
   */
  public String getDefaultValue()
  {
    return (String)getAttributeInternal(DEFAULTVALUE);
  }

  /**Sets <code>value</code> as the attribute value for DefaultValue.
   * @param value value to set the  DefaultValue
   */
  public void setDefaultValue(String value)
  {
    setAttributeInternal(DEFAULTVALUE, value);
  }

  /**Gets the attribute value for Meaning using the alias name Meaning.
   * @return the meaning
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**Sets <code>value</code> as the attribute value for Meaning.
   * @param value value to set the  Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }


  /**Gets the attribute value for DefaultParamType using the alias name DefaultParamType.
   * @return the Parameter Type
   */
  public String getDefaultParamType()
  {
    return (String)getAttributeInternal(DEFAULTPARAMTYPE);
  }

  /**Sets <code>value</code> as the attribute value for DefaultParamType.
   * @param value value to set the  DefaultParamType
   */
  public void setDefaultParamType(String value)
  {
    setAttributeInternal(DEFAULTPARAMTYPE, value);
  }

  /**Gets the attribute value for CurrentProfileValue using the alias name CurrentProfileValue.
   * @return the Current Profile Value
   */
  public String getCurrentProfileValue()
  {
  // The result is computed on every read and is not taken from the stored attribute. DefaultValue
  // is passed as the key to FoundationUtil.getProfileValue only when ParameterType is
  // PROFILE_OPTION, in any letter case, and DefaultValue is set. Otherwise the result is null.
  // Each call makes a fresh lookup.
  String value=null;
    String parameterType = getParameterType();
    // The literal is on the left so that a null ParameterType gives false instead of a
    // NullPointerException.
    if("PROFILE_OPTION".equalsIgnoreCase (parameterType) && getDefaultValue()!= null)
    {
       // Both casts assume the owning application module and its transaction are the OA
       // implementations. Any other type throws ClassCastException here.
       value = FoundationUtil.getProfileValue(((OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getOADBTransaction()).getAppsContext(),getDefaultValue ());
    }
    return value;
  }

  /**Sets <code>value</code> as the attribute value for CurrentProfileValue.
   * @param value value to set the  CurrentProfileValue
   */
  public void setCurrentProfileValue(String value)
  {
    // The value stored here is kept in the row, but getCurrentProfileValue never reads this
    // attribute. Reads still give the computed result.
    setAttributeInternal(CURRENTPROFILEVALUE, value);
  }

  /**getFndMblConfigsVO
   */
  public Row getFndMblConfigsVO()
  {
    // This accessor has no setter and no case in setAttrInvokeAccessor, so a write by index goes
    // to the superclass.
    return (Row)getAttributeInternal(FNDMBLCONFIGSVO);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index
   * @param attrDef the attr def
   * @return the attr invoke accessor
   * @throws Exception the exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Index constants route to the typed getters, so a read by index sees the same value as a
    // direct call, including the computed CurrentProfileValue. An index with no case here falls to
    // the superclass.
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
      case DISPLAYNAME:
        return getDisplayName();
      case PARAMETERNAME:
        return getParameterName();
      case DEFAULTVALUE:
        return getDefaultValue();
      case MEANING:
        return getMeaning();
      case DEFAULTPARAMTYPE:
        return getDefaultParamType();
      case DATATYPECODE:
        return getDataTypeCode();
      case PARAMETERDATATYPE:
        return getParameterDataType();
      case CURRENTPROFILEVALUE:
        return getCurrentProfileValue();
      case FNDMBLCONFIGSVO:
        return getFndMblConfigsVO();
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
    // Each value is cast to the attribute's type before it is stored, and a value of the wrong
    // type throws ClassCastException. An index with no case here, such as FndMblConfigsVO, falls
    // to the superclass.
    switch (index)
    {
      case CONFIGPARAMID:
        setConfigParamId((Number)value);
        return;
      case CONFIGURATIONID:
        setConfigurationId((Number)value);
        return;
      case PARAMETERID:
        setParameterId((Number)value);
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
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case PARAMETERNAME:
        setParameterName((String)value);
        return;
      case DEFAULTVALUE:
        setDefaultValue((String)value);
        return;
      case DEFAULTPARAMTYPE:
        setDefaultParamType((String)value);
        return;
      case DATATYPECODE:
        setDataTypeCode((String)value);
        return;
      case PARAMETERDATATYPE:
        setParameterDataType((String)value);
        return;
      case CURRENTPROFILEVALUE:
        setCurrentProfileValue((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the attribute value for ParameterDataType using the alias name ParameterDataType.
   * @return the parameter data type
   */
  public String getParameterDataType()
  {
    return (String)getAttributeInternal(PARAMETERDATATYPE);
  }

  /**Sets <code>value</code> as the attribute value for ParameterDataType.
   * @param value value to set the  ParameterDataType
   */
  public void setParameterDataType(String value)
  {
    setAttributeInternal(PARAMETERDATATYPE, value);
  }

  /**Gets the attribute value for DataTypeCode using the alias name DataTypeCode.
   * @return the data type code
   */
  public String getDataTypeCode()
  {
    return (String)getAttributeInternal(DATATYPECODE);
  }

  /**Sets <code>value</code> as the attribute value for DataTypeCode.
   * @param value value to set the  DataTypeCode
   */
  public void setDataTypeCode(String value)
  {
    setAttributeInternal(DATATYPECODE, value);
  }


  /**This is the name that is used to register the row version in the
   * Version Manager
   */
  public static final String RCS_ID = "$Header: FndMblConfigParamValuesVORowImpl.java 120.0.12020000.6 2017/03/22 10:14:27 builduser noship $";
  /**
   * This is evaluated when the class is initialized, so the version is registered once, when the
   * row class first loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These values are attribute positions, 0 to 18. They must stay in the same order as the
   * attributes of the view object definition. DataTypeCode and ParameterDataType sit at 15 and 16
   * even though their accessors appear later in the file.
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
  public static final int DISPLAYNAME = 10;
  public static final int PARAMETERNAME = 11;
  public static final int DEFAULTVALUE = 12;
  public static final int MEANING = 13;
  public static final int DEFAULTPARAMTYPE = 14;
  public static final int DATATYPECODE = 15;
  public static final int PARAMETERDATATYPE = 16;
  public static final int CURRENTPROFILEVALUE = 17;
  public static final int FNDMBLCONFIGSVO = 18;
}
