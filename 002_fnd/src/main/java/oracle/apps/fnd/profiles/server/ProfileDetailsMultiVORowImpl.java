package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the multi-row profile details view. Every attribute is reached by an index
 * constant, and both accessor switches below dispatch on the same constants.
 */
public class ProfileDetailsMultiVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID =
        "$Header: ProfileDetailsMultiVORowImpl.java 120.0 2005/05/07 10:44:22 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.profiles.server");

    /**
     * Attribute positions 0 to 13, which must match the attribute order in the view definition.
     * Inserting or reordering an attribute means renumbering these and keeping both switches in
     * step. A mismatch makes a getter return another attribute's value or fail its cast.
     */
    protected static final int APPLICATIONID = 0;
    protected static final int TYPE = 1;
    protected static final int ID = 2;
    protected static final int RESPAPPID = 3;
    protected static final int PROFILEOPTIONNAME = 4;
    protected static final int VALUE = 5;
    protected static final int SQLVALIDATION = 6;
    protected static final int VALUECONTEXT = 7;
    protected static final int VALUETYPE = 8;
    protected static final int READONLY = 9;
    protected static final int DERIVEDOPTION = 10;
    protected static final int DERIVEDVALUE = 11;
    protected static final int UPDATED = 12;
    protected static final int LEVELIMAGE = 13;


    /**This is the default constructor (do not remove)
     */
    public ProfileDetailsMultiVORowImpl() {
    }

    /**
     * Gets EO ProfileDetailsMulti
     */
    public ProfileDetailsMultiEOImpl getProfileDetailsMultiEO() {
        // Index 0 is the first entity usage of the view. The cast throws ClassCastException if
        // that usage is not a ProfileDetailsMultiEOImpl.
        return (ProfileDetailsMultiEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for the calculated attribute ApplicationId
     * @return the ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        // ApplicationId is held as a Number domain, while RespAppId and Id are held as Strings.
        // Callers must pass the matching type or the cast in the setter switch fails.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ApplicationId
     * @param value value to set the ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Type
     * @return the Type
     */
    public String getType() {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Type
     * @param value value to set the Type
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }


    /**
     * Gets the attribute value for the calculated attribute Id
     * @return the Id
     */
    public String getId() {
        return (String)getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Id
     * @param value value to set the Id
     */
    public void setId(String value) {
        setAttributeInternal(ID, value);
    }


    /**
     * Gets the attribute value for the calculated attribute RespAppId
     * @return the RespAppId
     */
    public String getRespAppId() {
        return (String)getAttributeInternal(RESPAPPID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute RespAppId
     * @param value value to set the RespAppId
     */
    public void setRespAppId(String value) {
        setAttributeInternal(RESPAPPID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ValueContext
     * @return the ValueContext
     */
    public String getValueContext() {
        return (String)getAttributeInternal(VALUECONTEXT);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ValueContext
     * @param value value to set the ValueContext
     */
    public void setValueContext(String value) {
        setAttributeInternal(VALUECONTEXT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ValueType
     * @return the ValueType
     */
    public String getValueType() {
        return (String)getAttributeInternal(VALUETYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ValueType
     * @param value value to set the ValueType
     */
    public void setValueType(String value) {
        setAttributeInternal(VALUETYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProfileOptionName
     * @return the ProfileOptionName
     */
    public String getProfileOptionName() {
        return (String)getAttributeInternal(PROFILEOPTIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ProfileOptionName
     * @param value value to set the ProfileOptionName
     */
    public void setProfileOptionName(String value) {
        setAttributeInternal(PROFILEOPTIONNAME, value);
    }


    /**
     * Gets the attribute value for the calculated attribute Value
     * @return the Value
     */
    public String getValue() {
        return (String)getAttributeInternal(VALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Value
     * and marks the row as updated.
     * @param value value to set the Value
     */
    public void setValue(String value) {
        // The value is stored first, and then Updated is set to "Y" on every call, even when the
        // new value equals the old one or is null. Nothing in this class clears it except an
        // explicit setUpdated call.
        setAttributeInternal(VALUE, value);
        setUpdated("Y");
    }

    /**
     * Gets the attribute value for the calculated attribute SqlValidation
     * @return the SqlValidation
     */
    public String getSqlValidation() {
        return (String)getAttributeInternal(SQLVALIDATION);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute SqlValidation
     * @param value value to set the SqlValidation
     */
    public void setSqlValidation(String value) {
        setAttributeInternal(SQLVALIDATION, value);
    }


    /**
     * Gets the attribute value for the calculated attribute ReadOnly
     * @return the ReadOnly
     */
    public  Boolean getReadOnly() {
        // Unlike the other attributes here, ReadOnly holds a Boolean, so a stored "Y" or "N"
        // string would fail this cast.
        return (Boolean)getAttributeInternal(READONLY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ReadOnly
     * @param value value to set the ReadOnly
     */
    public void setReadOnly(Boolean value) {
        setAttributeInternal(READONLY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DerivedOption
     * @return the DerivedOption
     */
    public  String getDerivedOption() {
        return (String)getAttributeInternal(DERIVEDOPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute DerivedOption
     * @param value value to set the DerivedOption
     */
    public void setDerivedOption(String value) {
        setAttributeInternal(DERIVEDOPTION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DerivedValue
     * @return the DerivedValue
     */
    public  String getDerivedValue() {
        return (String)getAttributeInternal(DERIVEDVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute DerivedValue
     * @param value value to set the DerivedValue
     */
    public void setDerivedValue(String value) {
        setAttributeInternal(DERIVEDVALUE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Updated
     * @return the Updated
     */
    public  String getUpdated() {
        // Reads "Y" after any call to setValue, including calls made through
        // setAttrInvokeAccessor. Otherwise it holds whatever was last given to setUpdated.
        return (String)getAttributeInternal(UPDATED);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Updated
     * @param value value to set the Updated
     */
    public void setUpdated(String value) {
        setAttributeInternal(UPDATED, value);
    }

    /**
     * Gets the attribute value for the calculated attribute LevelImage
     * @return the LevelImage
     */
    public  String getLevelImage() {
        return (String)getAttributeInternal(LEVELIMAGE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute LevelImage
     * @param value value to set the LevelImage
     */
    public void setLevelImage(String value) {
        setAttributeInternal(LEVELIMAGE, value);
    }


    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Generic attribute reads by index are routed to the typed getters, so any logic added to
        // a getter also applies to reads by name. Indexes outside 0 to 13 fall through to the
        // superclass.
        switch (index) {
        case APPLICATIONID:
                return getApplicationId();
        case TYPE:
                return getType();
        case ID:
                return getId();
        case RESPAPPID:
                return getRespAppId();
        case PROFILEOPTIONNAME:
                return getProfileOptionName();
        case VALUE:
                return getValue();
        case SQLVALIDATION:
                return getSqlValidation();
        case VALUECONTEXT:
               return getValueContext();
        case VALUETYPE:
               return getValueType();
        case READONLY:
               return getReadOnly();
        case DERIVEDOPTION:
               return getDerivedOption();
        case DERIVEDVALUE:
               return getDerivedValue();
        case UPDATED:
               return getUpdated();
        case LEVELIMAGE:
               return getLevelImage();
        default:
                return super.getAttrInvokeAccessor(index,attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Generic attribute writes arrive here. Each cast throws ClassCastException when the value
        // has the wrong type, e.g. a String for ApplicationId.
        switch (index) {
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
        case PROFILEOPTIONNAME:
                setProfileOptionName((String)value);
                return;
        case VALUE:
                // Going through setValue rather than setAttributeInternal means a write by
                // attribute name also marks the row updated.
                setValue((String)value);
                return;
        case SQLVALIDATION:
                setSqlValidation((String)value);
                return;
        case VALUECONTEXT:
               setValueContext((String)value);
               return;
        case VALUETYPE:
               setValueType((String)value);
               return;
        case READONLY:
               setReadOnly((Boolean )value);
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
        case LEVELIMAGE:
               setLevelImage((String)value);
               return;
        default:
                super.setAttrInvokeAccessor(index, value,attrDef);
                return;
        }
    }
}
