package oracle.apps.fnd.umf.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for registration details. Each attribute is read and written by its index, through
 * getAttributeInternal and setAttributeInternal.
 */
public class FndRegistrationDetailsEOImpl extends OAEntityImpl {

    /**
     * These indexes must match the attribute order of the entity definition, because both accessor
     * switches dispatch on them. Renumbering one without the definition would route values to the
     * wrong attribute.
     */
    protected static final int REGISTRATIONID=0;
    protected static final int APPLICATIONID=1;
    protected static final int REGISTRATIONTYPE=2;
    protected static final int FIELDNAME=3;
    protected static final int FIELDTYPE=4;
    protected static final int FIELDFORMAT=5;
    protected static final int FIELDVALUESTRING=6;
    protected static final int FIELDVALUENUMBER=7;
    protected static final int FIELDVALUEDATE=8;
    protected static final int LASTUPDATEDATE=9;
    protected static final int LASTUPDATEDBY=10;
    protected static final int CREATEDBY=11;
    protected static final int CREATIONDATE=12;
    protected static final int LASTUPDATELOGIN=13;
    /**
     * Set on the first call to getDefinitionObject and reused afterwards.
     */
    private static OAEntityDefImpl mDefinitionObject;
    /**
     * Unlike the ui classes, this identifier is not recorded with VersionInfo.
     */
    public static final String RCS_ID = "$Header: FndRegistrationDetailsEOImpl.java 120.0 2005/05/07 11:14:27 devuser noship $";

    /**This is the default constructor
     */
    public FndRegistrationDetailsEOImpl() {
    }

    /**Gets the entity definition object for this entity.
     */
    public synchronized static EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umf.server.FndRegistrationDetailsEO");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for REGISTRATION_ID using the alias name RegistrationId
     */
    public oracle.jbo.domain.Number getRegistrationId() {
        // Each getter casts the stored value to the attribute's domain type. A value of another
        // type stored under this index makes the cast throw.
        return (oracle.jbo.domain.Number)getAttributeInternal(REGISTRATIONID);
    }

    /**Sets <code>value</code> as attribute value for REGISTRATION_ID using the alias name RegistrationId
     */
    public void setRegistrationId(oracle.jbo.domain.Number value) {
        // Every setter goes through setAttributeInternal with its own index constant. A setter and
        // its getter must always use the same constant.
        setAttributeInternal(REGISTRATIONID, value);
    }

    /**Gets the attribute value for APPLICATION_ID using the alias name ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**Sets <code>value</code> as attribute value for APPLICATION_ID using the alias name ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**Gets the attribute value for REGISTRATION_TYPE using the alias name RegistrationType
     */
    public String getRegistrationType() {
        return (String)getAttributeInternal(REGISTRATIONTYPE);
    }

    /**Sets <code>value</code> as attribute value for REGISTRATION_TYPE using the alias name RegistrationType
     */
    public void setRegistrationType(String value) {
        setAttributeInternal(REGISTRATIONTYPE, value);
    }

    /**Gets the attribute value for FIELD_NAME using the alias name FieldName
     */
    public String getFieldName() {
        return (String)getAttributeInternal(FIELDNAME);
    }

    /**Sets <code>value</code> as attribute value for FIELD_NAME using the alias name FieldName
     */
    public void setFieldName(String value) {
        setAttributeInternal(FIELDNAME, value);
    }

    /**Gets the attribute value for FIELD_TYPE using the alias name FieldType
     */
    public String getFieldType() {
        return (String)getAttributeInternal(FIELDTYPE);
    }

    /**Sets <code>value</code> as attribute value for FIELD_TYPE using the alias name FieldType
     */
    public void setFieldType(String value) {
        setAttributeInternal(FIELDTYPE, value);
    }

    /**Gets the attribute value for FIELD_FORMAT using the alias name FieldFormat
     */
    public String getFieldFormat() {
        return (String)getAttributeInternal(FIELDFORMAT);
    }

    /**Sets <code>value</code> as attribute value for FIELD_FORMAT using the alias name FieldFormat
     */
    public void setFieldFormat(String value) {
        setAttributeInternal(FIELDFORMAT, value);
    }

    /**Gets the attribute value for FIELD_VALUE_STRING using the alias name FieldValueString
     */
    public String getFieldValueString() {
        return (String)getAttributeInternal(FIELDVALUESTRING);
    }

    /**Sets <code>value</code> as attribute value for FIELD_VALUE_STRING using the alias name FieldValueString
     */
    public void setFieldValueString(String value) {
        setAttributeInternal(FIELDVALUESTRING, value);
    }

    /**Gets the attribute value for FIELD_VALUE_NUMBER using the alias name FieldValueNumber
     */
    public oracle.jbo.domain.Number getFieldValueNumber() {
        return (oracle.jbo.domain.Number)getAttributeInternal(FIELDVALUENUMBER);
    }

    /**Sets <code>value</code> as attribute value for FIELD_VALUE_NUMBER using the alias name FieldValueNumber
     */
    public void setFieldValueNumber(oracle.jbo.domain.Number value) {
        setAttributeInternal(FIELDVALUENUMBER, value);
    }

    /**Gets the attribute value for FIELD_VALUE_DATE using the alias name FieldValueDate
     */
    public oracle.jbo.domain.Date getFieldValueDate() {
        return (oracle.jbo.domain.Date)getAttributeInternal(FIELDVALUEDATE);
    }

    /**Sets <code>value</code> as attribute value for FIELD_VALUE_DATE using the alias name FieldValueDate
     */
    public void setFieldValueDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(FIELDVALUEDATE, value);
    }

    /**Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
     */
    public oracle.jbo.domain.Date getLastUpdateDate() {
        return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
     */
    public void setLastUpdateDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for CREATED_BY using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for CREATION_DATE using the alias name CreationDate
     */
    public oracle.jbo.domain.Date getCreationDate() {
        return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate
     */
    public void setCreationDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }


    /**@param index index of the attribute
     * Retrieves the attribute at the 'index' location.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case REGISTRATIONID:
            return getRegistrationId();
        case APPLICATIONID:
            return getApplicationId();
        case REGISTRATIONTYPE:
            return getRegistrationType();
        case FIELDNAME:
            return getFieldName();
        case FIELDTYPE:
            return getFieldType();
        case FIELDFORMAT:
            return getFieldFormat();
        case FIELDVALUESTRING:
            return getFieldValueString();
        case FIELDVALUENUMBER:
            return getFieldValueNumber();
        case FIELDVALUEDATE:
            return getFieldValueDate();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**@param index index of the attribute
     *@param value value of the attribute
     * Sets the attribute value at the 'index' location.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case REGISTRATIONID:
            setRegistrationId((oracle.jbo.domain.Number)value);
            return;
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case REGISTRATIONTYPE:
            setRegistrationType((String)value);
            return;
        case FIELDNAME:
            setFieldName((String)value);
            return;
        case FIELDTYPE:
            setFieldType((String)value);
            return;
        case FIELDFORMAT:
            setFieldFormat((String)value);
            return;
        case FIELDVALUESTRING:
            setFieldValueString((String)value);
            return;
        case FIELDVALUENUMBER:
            setFieldValueNumber((oracle.jbo.domain.Number)value);
            return;
        case FIELDVALUEDATE:
            setFieldValueDate((oracle.jbo.domain.Date)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((oracle.jbo.domain.Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((oracle.jbo.domain.Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        default:
            // Indexes this entity does not define are handled by the superclass.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**@return a Key object based on given key constituents
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number registrationId,
                                       String registrationType) {
        // Key parts are in the order registrationId, then registrationType. Lookups must pass them
        // in the same order.
        return new Key(new Object[] {registrationId, registrationType });
    }
}
