package oracle.apps.fnd.mobile.register.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one configuration parameter value. It has columns only and no association accessors,
 * so all ten indexes appear in both switches.
 */
public class MblConfigParamValuesEOImpl extends OAEntityImpl 
{
  public static final String RCS_ID = "$Header: MblConfigParamValuesEOImpl.java 120.0.12020000.1 2014/07/18 07:44:43 builder2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Indexes 0 to 9 follow the definition's attribute order. Adding an attribute means a new index
   * here and a case in each switch.
   */
  public static final int CONFIGPARAMID = 0;
  public static final int CONFIGURATIONID = 1;
  /**
   * ConfigurationId and ParameterId are plain numbers here, and this class exposes no accessor
   * that navigates to the rows they identify.
   */
  public static final int PARAMETERID = 2;
  /**
   * The value is always held as a String. This class does no conversion based on ParameterType.
   */
  public static final int PARAMETERVALUE = 3;
  public static final int PARAMETERTYPE = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int CREATEDBY = 8;
  public static final int LASTUPDATELOGIN = 9;

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor
   */
  public MblConfigParamValuesEOImpl() {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // Lazy lookup, shared by all instances. It stays null and is retried if the definition is not
    // found.
    if (mDefinitionObject == null) {
      mDefinitionObject = 
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.mobile.register.schema.server.MblConfigParamValuesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the ConfigParamId attribute.
   * @return the ConfigParamId
   */
  public Number getConfigParamId() {
    // A null result means the key value is not yet assigned on this row.
    return (Number)getAttributeInternal(CONFIGPARAMID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the ConfigParamId attribute.
   * @param value value to set the ConfigParamId
   */
  public void setConfigParamId(Number value) {
    setAttributeInternal(CONFIGPARAMID, value);
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the ConfigurationId attribute.
   * @return the ConfigurationId
   */
  public Number getConfigurationId() {
    return (Number)getAttributeInternal(CONFIGURATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the ConfigurationId attribute.
   * @param value value to set the ConfigurationId
   */
  public void setConfigurationId(Number value) {
    setAttributeInternal(CONFIGURATIONID, value);
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the ParameterId attribute.
   * @return the ParameterId
   */
  public Number getParameterId() {
    return (Number)getAttributeInternal(PARAMETERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the ParameterId attribute.
   * @param value value to set the ParameterId
   */
  public void setParameterId(Number value) {
    setAttributeInternal(PARAMETERID, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the ParameterValue attribute.
   * @return the ParameterValue
   */
  public String getParameterValue() {
    return (String)getAttributeInternal(PARAMETERVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the ParameterValue attribute.
   * @param value value to set the ParameterValue
   */
  public void setParameterValue(String value) {
    setAttributeInternal(PARAMETERVALUE, value);
  }

  /**
   * Gets the attribute value for the String using the metadata defined for
   * the ParameterType attribute.
   * @return the ParameterType
   */
  public String getParameterType() {
    return (String)getAttributeInternal(PARAMETERTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the String using the metadata defined for
   * the ParameterType attribute.
   * @param value value to set the ParameterType
   */
  public void setParameterType(String value) {
    setAttributeInternal(PARAMETERTYPE, value);
  }

  /**
   * Gets the attribute value for the Date using the metadata defined for
   * the LastUpdateDate attribute.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Date using the metadata defined for
   * the LastUpdateDate attribute.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the LastUpdatedBy attribute.
   * @return the LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the LastUpdatedBy attribute.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the Date using the metadata defined for
   * the CreationDate attribute.
   * @return the CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the Date using the metadata defined for
   * the CreationDate attribute.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the CreatedBy attribute.
   * @return the CreatedBy
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the CreatedBy attribute.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the number using the metadata defined for
   * the LastUpdateLogin attribute.
   * @return the LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the number using the metadata defined for
   * the LastUpdateLogin attribute.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. This method must be updated when new attributes are added to the Entity
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Each index maps to its typed getter. Any index not listed goes to the superclass, so a new
    // attribute missing here is handled by the superclass instead.
    switch (index) {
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
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. This method must be updated when new attributes are added to the Entity
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute 
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // The cast runs before the setter, so a value of the wrong type throws ClassCastException and
    // leaves the attribute unchanged.
    switch (index) {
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
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * createPrimaryKey: generated method. This method should return the primary key for this Entity
   * @return the primary key Key
   */
  public static Key createPrimaryKey(Number configParamId)

  {
    // The key has one part, ConfigParamId. ConfigurationId and ParameterId are not part of it, so
    // the same pair can appear on more than one row as far as this key is concerned.
    return new Key(new Object[] { configParamId });
  }
}
