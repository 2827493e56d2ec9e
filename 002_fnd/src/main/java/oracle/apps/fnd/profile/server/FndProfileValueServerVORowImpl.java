/*
 * Row class for a view of profile option values that converts the stored value attribute for
 * display. The framework reaches each attribute by index through getAttrInvokeAccessor and
 * setAttrInvokeAccessor, which dispatch to typed getters and setters, and most of these read or
 * write the row's attribute storage directly. The ProfileOptionValue pair works differently. Both
 * look up the current row of the ProfileDataVO1 view object in the same application module, take
 * its option name and SQL validation text, and pass them with the apps context to
 * FndProfileSearchVORowImpl. That call turns the stored value into its visible form on read and
 * back into its internal form on write, so ProfileDataVO1 must sit on the matching option before
 * either call.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
// ---    File: FndProfileValueServerVORowImpl
// ---------------------------------------------------------------------------
public class FndProfileValueServerVORowImpl
    extends OAViewRowImpl {
    /**
       *
       *
       * This is the default constructor.
       */
    public FndProfileValueServerVORowImpl() {
    }

    /**
       *
       *
       * Gets ProfTestEO entity object.
       */
    public FndProfileValueEOImpl getProfTestEO() {
        // Returns entity 0 of this row, cast to FndProfileValueEOImpl; getFndProfileValueEO below
        // returns the same entity, so both accessors reach one object, and a ClassCastException
        // follows if entity 0 is of another type.
        return (FndProfileValueEOImpl)getEntity(0);
    }

    /**
       *
       * getAttrInvokeAccessor: returns the attribute value for the given index.
       */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Index constants 0 to 13 each route to their typed getter, so a ProfileOptionValue read
        // goes through the conversion in getProfileOptionValue rather than raw storage.
        switch (index) {
            case PROFILEOPTIONVALUE:
                return getProfileOptionValue();
            case APPLICATIONID:
                return getApplicationId();
            case PROFILEOPTIONID:
                return getProfileOptionId();
            case LEVELID:
                return getLevelId();
            case LEVELVALUE:
                return getLevelValue();
            case LEVELVALUEAPPLICATIONID:
                return getLevelValueApplicationId();
            case LEVELVALUE2:
                return getLevelValue2();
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
            case NODENAME:
                return getNodeName();
            case READ_ONLY:
                return getREAD_ONLY();

                // declarative attributes
            default:
                // Indexes above 13 have no generated accessor in this class and are resolved by
                // the superclass.
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
       *
       * setAttrInvokeAccessor: sets the attribute value for the given index.
       */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each case casts the incoming Object to the attribute's declared type before calling its
        // setter, so a value of the wrong type raises ClassCastException here; null passes every
        // cast, and on the ProfileOptionValue path it is still handed to the conversion.
        switch (index) {
            case PROFILEOPTIONVALUE:
                setProfileOptionValue((String)value);
                return;
            case APPLICATIONID:
                setApplicationId((Number)value);
                return;
            case PROFILEOPTIONID:
                setProfileOptionId((Number)value);
                return;
            case LEVELID:
                setLevelId((Number)value);
                return;
            case LEVELVALUE:
                setLevelValue((Number)value);
                return;
            case LEVELVALUEAPPLICATIONID:
                setLevelValueApplicationId((Number)value);
                return;
            case LEVELVALUE2:
                setLevelValue2((Number)value);
                return;
            case LASTUPDATEDATE:
                setLastUpdateDate((oracle.jbo.domain.Date)value);
                return;
            case LASTUPDATEDBY:
                setLastUpdatedBy((Number)value);
                return;
            case CREATIONDATE:
                setCreationDate((oracle.jbo.domain.Date)value);
                return;
            case CREATEDBY:
                setCreatedBy((Number)value);
                return;
            case LASTUPDATELOGIN:
                setLastUpdateLogin((Number)value);
                return;
            case NODENAME:
                setNodeName((String)value);
                return;
            case READ_ONLY:
                setREAD_ONLY((Boolean)value);
                return;

                // declarative attributes
            default:
                // Unknown indexes go to the superclass so declaratively defined attributes can
                // still be set.
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    /**
       *
       * Gets FndProfileValueEO entity object.
       */
    public FndProfileValueEOImpl getFndProfileValueEO() {
        // Returns entity 0, the same object getProfTestEO returns.
        return (FndProfileValueEOImpl)getEntity(0);
    }

    //  Accessor for Attribute value.

    public String getProfileOptionValue() {
        // Raw stored value; it is replaced by its visible form below unless the conversion throws.
        String retValue =
            (String)getAttributeInternal(PROFILEOPTIONVALUE);
        OAApplicationModuleImpl am =
            (OAApplicationModuleImpl)getApplicationModule();
        // The apps context comes from the transaction of this row's application module, cast to
        // OADBTransactionImpl; both conversion helpers take it as their first argument.
        AppsContext ctx = ((OADBTransactionImpl)am.getOADBTransaction()).getAppsContext();
        /* Get names for our utilities mehtods */
        OAViewObject user =
            (OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");
        // Requires ProfileDataVO1 in the application module with a current row whose
        // ProfileOptionName is non-null, because these lookups and toString run outside the try
        // block and their exceptions reach the caller.
        String localProfOptName =
            user.getCurrentRow().getAttribute("ProfileOptionName").toString();
        // When SqlValidation is absent, null is passed on instead of calling toString on it; the
        // attribute is read once for the test and again for the value.
        String localProfSqlVal =
            user.getCurrentRow().getAttribute("SqlValidation") != null ?
            user.getCurrentRow().getAttribute("SqlValidation").toString() :
            null;
        // Converts the stored value to the form shown to users, using the option name and the
        // validation SQL taken from ProfileDataVO1.
        try {
            retValue =
                    FndProfileSearchVORowImpl.getVisibleValue(ctx,
                                                              retValue,
                                                              localProfOptName,
                                                              localProfSqlVal);
        } catch (Exception ex) {
            // Any conversion failure yields null rather than the raw stored value, so callers see
            // the same result as for an empty attribute.
            return null;
        }

        return retValue;
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for ProfileOptionValue.
       */
    public void setProfileOptionValue(String value) {
        // Repeats the lookup in getProfileOptionValue: the same ProfileDataVO1 current row
        // supplies the option name and validation SQL, with the same precondition that it exists
        // and has a non-null name.
        OAApplicationModuleImpl am =
            (OAApplicationModuleImpl)getApplicationModule();
        AppsContext ctx = ((OADBTransactionImpl)am.getOADBTransaction()).getAppsContext();
        /* Get names for our utilities mehtods */
        OAViewObject user =
            (OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");
        String localProfOptName =
            user.getCurrentRow().getAttribute("ProfileOptionName").toString();
        String localProfSqlVal =
            user.getCurrentRow().getAttribute("SqlValidation") != null ?
            user.getCurrentRow().getAttribute("SqlValidation").toString() :
            null;
        try {
            // Stores the internal form of the entered value, which a later read converts back to
            // the visible form.
            setAttributeInternal(PROFILEOPTIONVALUE,
                                 FndProfileSearchVORowImpl.getInternalValue(ctx,
                                                                            value,
                                                                            localProfOptName,
                                                                            localProfSqlVal));
        } catch (Exception ex) {
            // On conversion failure the value is stored exactly as given; for example, if
            // getInternalValue throws for "ABC", the attribute holds "ABC" and a later read passes
            // "ABC" to getVisibleValue. The getter returns null on failure, while this setter
            // keeps the input.
            setAttributeInternal(PROFILEOPTIONVALUE, value);
        }
    }

    //  Accessor for Attribute value.

    public Number getApplicationId() {
        // Plain getters like this one return the stored attribute cast to its declared type, null
        // when unset, with no conversion.
        return (Number)getAttributeInternal(APPLICATIONID);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for ApplicationId.
       */
    public void setApplicationId(Number value) {
        // Plain setters store the value unchanged, with no conversion or checks in this class.
        setAttributeInternal(APPLICATIONID, value);
    }

    //  Accessor for Attribute value.

    public Number getProfileOptionId() {
        return (Number)getAttributeInternal(PROFILEOPTIONID);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for ProfileOptionId.
       */
    public void setProfileOptionId(Number value) {
        setAttributeInternal(PROFILEOPTIONID, value);
    }

    //  Accessor for Attribute value.

    public Number getLevelId() {
        return (Number)getAttributeInternal(LEVELID);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for LevelId.
       */
    public void setLevelId(Number value) {
        setAttributeInternal(LEVELID, value);
    }

    //  Accessor for Attribute value.

    public Number getLevelValue() {
        return (Number)getAttributeInternal(LEVELVALUE);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for LevelValue.
       */
    public void setLevelValue(Number value) {
        setAttributeInternal(LEVELVALUE, value);
    }

    //  Accessor for Attribute value.

    public Number getLevelValueApplicationId() {
        return (Number)getAttributeInternal(LEVELVALUEAPPLICATIONID);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for LevelValueApplicationId.
       */
    public void setLevelValueApplicationId(Number value) {
        setAttributeInternal(LEVELVALUEAPPLICATIONID, value);
    }

    //  Accessor for Attribute value.

    public Number getLevelValue2() {
        return (Number)getAttributeInternal(LEVELVALUE2);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for LevelValue2.
       */
    public void setLevelValue2(Number value) {
        setAttributeInternal(LEVELVALUE2, value);
    }

    //  Accessor for Attribute value.

    public Date getLastUpdateDate() {
        // Date is oracle.jbo.domain.Date from the imports, the same type the dispatcher casts to
        // by its fully qualified name.
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for LastUpdateDate.
       */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    //  Accessor for Attribute value.

    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for LastUpdatedBy.
       */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    //  Accessor for Attribute value.

    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for CreationDate.
       */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    //  Accessor for Attribute value.

    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for CreatedBy.
       */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    //  Accessor for Attribute value.

    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for LastUpdateLogin.
       */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    //  Accessor for Attribute value.

    public String getNodeName() {
        // NodeName and READ_ONLY, indexes 12 and 13, exist only in this row class; the site row
        // class dispatches only up to index 11.
        return (String)getAttributeInternal(NODENAME);
    }
    /**
       *
       * Sets <code>value</code> as the attribute value for NodeName.
       */
    public void setNodeName(String value) {
        setAttributeInternal(NODENAME, value);
    }

    //  Accessor for Attribute value.

    public Boolean getREAD_ONLY() {
        // Returns null, not false, when READ_ONLY has no value, so callers must handle null before
        // unboxing.
        return (Boolean)getAttributeInternal(READ_ONLY);

    }
    /**
       *
       * Sets <code>value</code> as the attribute value for READ_ONLY.
       */
    public void setREAD_ONLY(Boolean value) {
        setAttributeInternal(READ_ONLY, value);
    }

    /**
     * Header string handed to VersionInfo below; recording it is its only use in this class.
     */
    public static final String RCS_ID =
        "$Header: FndProfileValueServerVORowImpl.java 120.3 2006/04/04 06:14 devuser1 noship $";
    /**
     * Runs during static initialization, so the header is recorded under this package name as soon
     * as the class loads; the boolean keeps the call's result.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.profile.server");

    /**
       * Attribute indexes.
       */
    protected static final int PROFILEOPTIONVALUE = 0;
    /**
     * The framework passes an attribute's position as the index that both dispatch switches
     * compare against, so these values must follow the attribute order of the view definition.
     */
    protected static final int APPLICATIONID = 1;
    protected static final int PROFILEOPTIONID = 2;
    protected static final int LEVELID = 3;
    protected static final int LEVELVALUE = 4;
    protected static final int LEVELVALUEAPPLICATIONID = 5;
    protected static final int LEVELVALUE2 = 6;
    protected static final int LASTUPDATEDATE = 7;
    protected static final int LASTUPDATEDBY = 8;
    protected static final int CREATIONDATE = 9;
    protected static final int CREATEDBY = 10;
    protected static final int LASTUPDATELOGIN = 11;
    protected static final int NODENAME = 12;
    /**
     * Highest index dispatched here; any larger index reaches the superclass accessors.
     */
    protected static final int READ_ONLY = 13;
}
