package oracle.apps.fnd.mobile.register.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.mobile.register.schema.server.MblConfigParamValuesEOImpl;
import oracle.apps.fnd.mobile.register.util.FoundationUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: MblConfigParamValuesVORowImpl.java
// ---------------------------------------------------------------------
public class MblConfigParamValuesVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID = "$Header: MblConfigParamValuesVORowImpl.java 120.0.12020000.5 2017/03/22 10:20:31 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Attribute indexes, in the order the attributes are defined for this view object.
     * getAttributeInternal, setAttributeInternal and both accessor switches address attributes by
     * these numbers. Reordering the definition without renumbering here sends values to the wrong
     * attribute.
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
    public static final int PARAMETERNAME = 10;
    public static final int SELECTFLAG = 11;
    public static final int SUBCATEGORY = 12;
    public static final int DATATYPECODE = 13;
    public static final int PARAMETERDATATYPE = 14;
    public static final int DISPLAYNAME = 15;
    public static final int CURRENTPROFILEVALUE = 16;


    public MblConfigParamValuesVORowImpl() {
        super();
    }

    /**
     * Gets the associated <code>Entity</code> object.
     */
    public MblConfigParamValuesEOImpl getMblConfigParamValuesEO() {
        // Entity usage 0 is the one backing this row; the cast requires it to be a
        // MblConfigParamValuesEOImpl.
        return (MblConfigParamValuesEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for CONFIG_PARAM_ID using the alias name ConfigParamId.
     * @return the CONFIG_PARAM_ID
     */
    public Number getConfigParamId() {
        // The getters return the stored value cast to the declared type, so a definition whose
        // type differs throws ClassCastException on read.
        return (Number)getAttributeInternal(CONFIGPARAMID);
    }

    /**
     * Sets <code>value</code> as attribute value for CONFIG_PARAM_ID using the alias name ConfigParamId.
     * @param value value to set the CONFIG_PARAM_ID
     */
    public void setConfigParamId(Number value) {
        setAttributeInternal(CONFIGPARAMID, value);
    }

    /**
     * Gets the attribute value for CONFIGURATION_ID using the alias name ConfigurationId.
     * @return the CONFIGURATION_ID
     */
    public Number getConfigurationId() {
        return (Number)getAttributeInternal(CONFIGURATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for CONFIGURATION_ID using the alias name ConfigurationId.
     * @param value value to set the CONFIGURATION_ID
     */
    public void setConfigurationId(Number value) {
        setAttributeInternal(CONFIGURATIONID, value);
    }

    /**
     * Gets the attribute value for PARAMETER_ID using the alias name ParameterId.
     * @return the PARAMETER_ID
     */
    public Number getParameterId() {
        return (Number)getAttributeInternal(PARAMETERID);
    }

    /**
     * Sets <code>value</code> as attribute value for PARAMETER_ID using the alias name ParameterId.
     * @param value value to set the PARAMETER_ID
     */
    public void setParameterId(Number value) {
        setAttributeInternal(PARAMETERID, value);
    }

    /**
     * Gets the attribute value for PARAMETER_VALUE using the alias name ParameterValue.
     * @return the PARAMETER_VALUE
     */
    public String getParameterValue() {
        return (String)getAttributeInternal(PARAMETERVALUE);
    }

    /**
     * Sets <code>value</code> as attribute value for PARAMETER_VALUE using the alias name ParameterValue.
     * @param value value to set the PARAMETER_VALUE
     */
    public void setParameterValue(String value) {
        setAttributeInternal(PARAMETERVALUE, value);
    }

    /**
     * Gets the attribute value for PARAMETER_TYPE using the alias name ParameterType.
     * @return the PARAMETER_TYPE
     */
    public String getParameterType() {
        return (String)getAttributeInternal(PARAMETERTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for PARAMETER_TYPE using the alias name ParameterType.
     * @param value value to set the PARAMETER_TYPE
     */
    public void setParameterType(String value) {
        setAttributeInternal(PARAMETERTYPE, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
     * @return the LAST_UPDATE_DATE
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
     * @param value value to set the LAST_UPDATE_DATE
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
     * @return the LAST_UPDATED_BY
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
     * @param value value to set the LAST_UPDATED_BY
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for CREATION_DATE using the alias name CreationDate.
     * @return the CREATION_DATE
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate.
     * @param value value to set the CREATION_DATE
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CREATED_BY using the alias name CreatedBy.
     * @return the CREATED_BY
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy.
     * @param value value to set the CREATED_BY
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
     * @return the LAST_UPDATE_LOGIN
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
     * @param value value to set the LAST_UPDATE_LOGIN
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ParameterName.
     * @return the ParameterName
     */
    public String getParameterName() {
        return (String)getAttributeInternal(PARAMETERNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ParameterName.
     * @param value value to set the ParameterName
     */
    public void setParameterName(String value) {
        setAttributeInternal(PARAMETERNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute SelectFlag.
     * @return the SelectFlag
     */
    public String getSelectFlag() {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute SelectFlag.
     * @param value value to set the SelectFlag
     */
    public void setSelectFlag(String value) {
        setAttributeInternal(SELECTFLAG, value);
    }

    /**
     * Gets the attribute value for the calculated attribute SubCategory.
     * @return the SubCategory
     */
    public String getSubCategory() {
        return (String)getAttributeInternal(SUBCATEGORY);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute SubCategory.
     * @param value value to set the SubCategory
     */
    public void setSubCategory(String value) {
        setAttributeInternal(SUBCATEGORY, value);
    }

    /**
     * Gets the current profile value when this parameter is a profile option.
     * @return the current value of the profile named by ParameterValue, or null
     */
    public String getCurrentProfileValue() {
        // Computed on every read instead of taken from the stored CURRENTPROFILEVALUE attribute,
        // so a value put there by setCurrentProfileValue is never returned here.
        String parameterType = getParameterType();
        String currentProfileValue = null;
        
        // The type match ignores case, so "profile_option" also qualifies. ParameterValue holds
        // the profile option name; without it no lookup is made. Any other type, or a null type,
        // also yields null.
        if ("PROFILE_OPTION".equalsIgnoreCase(parameterType) && getParameterValue() !=null ) {
                // Both casts require the row's application module to be an OAApplicationModuleImpl
                // whose transaction is an OADBTransactionImpl; anything else throws
                // ClassCastException.
                OADBTransactionImpl dbTransaction = (OADBTransactionImpl) ((OAApplicationModuleImpl) this.getApplicationModule()).getOADBTransaction();
                // A lookup runs each time the attribute is read, including reads by index through
                // getAttrInvokeAccessor. Reading it on N profile rows therefore makes N lookups.
                currentProfileValue = FoundationUtil.getProfileValue(dbTransaction.getAppsContext(), getParameterValue());
        }      
        
        return currentProfileValue;
    }

    /**
     * Sets <code>value</code> as attribute value for the transient attribute CurrentProfileValue.
     * @param value value to set the CurrentProfileValue
     */
    public void setCurrentProfileValue(String value) {
        setAttributeInternal(CURRENTPROFILEVALUE, value);
    }

    /**
     * @param index
     * @return attrInvokeAccessor invocation result
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Generic reads by index are routed to the typed getters so that computed getters such as
        // getCurrentProfileValue take effect. Indexes with no case here go to the superclass.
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
        case PARAMETERNAME:
            return getParameterName();
        case SELECTFLAG:
            return getSelectFlag();
        case SUBCATEGORY:
            return getSubCategory();
        case DATATYPECODE:
            return getDataTypeCode();
        case PARAMETERDATATYPE:
            return getParameterDataType();
        case DISPLAYNAME:
            return getDisplayName();
        case CURRENTPROFILEVALUE:
            // Unlike the other cases, this returns a freshly computed value, not the stored one.
            return getCurrentProfileValue();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * @param index index of the attribute
     * @param value value to set
     * @param attrDef AttributeDefImpl
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Generic writes are cast to each attribute's Java type, so a value of another type throws
        // ClassCastException; a null passes every cast.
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
        case PARAMETERNAME:
            setParameterName((String)value);
            return;
        case SELECTFLAG:
            setSelectFlag((String)value);
            return;
        case SUBCATEGORY:
            setSubCategory((String)value);
            return;
        case DATATYPECODE:
            setDataTypeCode((String)value);
            return;
        case PARAMETERDATATYPE:
            setParameterDataType((String)value);
            return;
        case DISPLAYNAME:
            setDisplayName((String)value);
            return;
        // CURRENTPROFILEVALUE has no case above and reaches the superclass here, so writes by
        // index do not call setCurrentProfileValue.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for the transient attribute ParameterDataType.
     * @return the ParameterDataType
     */
    public String getParameterDataType() {
        // ParameterDataType, DataTypeCode and DisplayName are returned as stored; nothing in this
        // class fills them.
        return (String)getAttributeInternal(PARAMETERDATATYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the transient attribute ParameterDataType.
     * @param value value to set the ParameterDataType
     */
    public void setParameterDataType(String value) {
        setAttributeInternal(PARAMETERDATATYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DataTypeCode.
     * @return the DataTypeCode
     */
    public String getDataTypeCode() {
        return (String)getAttributeInternal(DATATYPECODE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute DataTypeCode.
     * @param value value to set the DataTypeCode
     */
    public void setDataTypeCode(String value) {
        setAttributeInternal(DATATYPECODE, value);
    }

    /**
     * Gets the attribute value for the transient attribute DisplayName.
     * @return the DisplayName
     */
    public String getDisplayName() {
        return (String)getAttributeInternal(DISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the transient attribute DisplayName.
     * @param value value to set the DisplayName
     */
    public void setDisplayName(String value) {
        setAttributeInternal(DISPLAYNAME, value);
    }
}
