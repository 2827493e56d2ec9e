package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// --- View Row Implementation
// ---------------------------------------------------------------------
public class FndProfileValueOrgVORowImpl extends OAViewRowImpl 
{
    public static final String  RCS_ID="$Header: FndProfileValueOrgVORowImpl.java 120.3 2006/04/04 06:12 jsmith noship $";
    /**
     * Evaluated once when the class is loaded, recording RCS_ID under this package. The boolean
     * only hosts that static call.
     */
    public static final boolean RCS_ID_RECORDED = 
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

    /**
     * These indexes must match the attribute order in the view object definition. Both switches
     * below dispatch on them.
     */
    protected static final int PROFILEOPTIONVALUE = 0;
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
    protected static final int NAME = 12;
    protected static final int READ_ONLY = 13;

    /**
     *
     * This is the default constructor.
     */
    public FndProfileValueOrgVORowImpl() 
    {
    }

    /**
     *
     * Gets FndProfileValueEO entity object.
     */
    public FndProfileValueEOImpl getProfTestEO() {
        // This returns entity 0, the first entity usage, which is the same object
        // getFndProfileValueEO returns.
        return (FndProfileValueEOImpl)getEntity(0);
    }

    /**
     * getAttrInvokeAccessor: returns the attribute value for the given index.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception 
    {
        // Unlisted indexes go to the superclass. Adding an attribute takes a constant plus a case
        // in each switch.
        switch (index) 
        {
        case PROFILEOPTIONVALUE:
            // Reads by index pass through the converting getter, so generic access sees the
            // visible form.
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
        case NAME:
            // Index 12 is Name in this row class. The other value row class puts Application at
            // 12, so the indexes are not shared between them.
            return getName();
        case READ_ONLY:
            return getREAD_ONLY();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: sets the attribute value for the given index.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception 
    {
        // The casts assume each attribute's declared type. A mismatched value throws
        // ClassCastException and nothing is stored.
        switch (index) 
        {
        case PROFILEOPTIONVALUE:
            // Writes by index pass through the converting setter, so the internal form is what
            // gets stored.
            setProfileOptionValue((String)value);
            return;
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case PROFILEOPTIONID:
            setProfileOptionId((oracle.jbo.domain.Number)value);
            return;
        case LEVELID:
            setLevelId((oracle.jbo.domain.Number)value);
            return;
        case LEVELVALUE:
            setLevelValue((oracle.jbo.domain.Number)value);
            return;
        case LEVELVALUEAPPLICATIONID:
            setLevelValueApplicationId((oracle.jbo.domain.Number)value);
            return;
        case LEVELVALUE2:
            setLevelValue2((oracle.jbo.domain.Number)value);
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
        case NAME:
            setName((String)value);
            return;
        case READ_ONLY:
            setREAD_ONLY((Boolean)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * 
     * Gets FndProfileValueEO entity object.
     */
    public FndProfileValueEOImpl getFndProfileValueEO() {
        // This is the same entity as getProfTestEO. A first entity usage of another type makes the
        // cast throw.
        return (FndProfileValueEOImpl)getEntity(0);
    }

    /**
     * 
     * Gets the attribute value for the calculated attribute ProfileOptionValue,
     * converted from the stored internal value to its visible form.
     */
    public String getProfileOptionValue() 
    {
        // This is the stored internal form, or null if never set.
        String lProfileValue = (String)getAttributeInternal(PROFILEOPTIONVALUE);
        // The profile name and validation SQL come from whichever row is current in
        // ProfileDataVO1, not from this row's ProfileOptionId. A missing view object or current
        // row throws NullPointerException before the try.
        OAViewObject mVO =(OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");        
        OADBTransactionImpl dbTransaction=(OADBTransactionImpl)(((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction());
        AppsContext appsCtx = dbTransaction.getAppsContext();
        // ProfileOptionName is converted with toString unchecked and must be non-null. A null
        // SqlValidation is passed through as null.
        String lProfileName = mVO.getCurrentRow().getAttribute("ProfileOptionName").toString();
        String lSqlValidation = ( mVO.getCurrentRow().getAttribute("SqlValidation") != null )?
                                mVO.getCurrentRow().getAttribute("SqlValidation").toString():null;
        try
        {
          // On any exception the result is null, not the stored value. A failed conversion looks
          // the same as an unset value.
          lProfileValue = FndProfileSearchVORowImpl.getVisibleValue(appsCtx, lProfileValue,
                                                     lProfileName, lSqlValidation);
        }
        catch(Exception e) { lProfileValue = null; }
     
    return lProfileValue;

    }

    /**
     * 
     * Sets <code>value</code> as attribute value for the calculated attribute ProfileOptionValue,
     * stored in its internal form; the raw value is stored if conversion fails.
     * @param value value to sets the attribute to.
     */
    public void setProfileOptionValue(String value) 
    {
        String lProfileValue = value;
        // This resolves the same context as the getter. Failures here happen before any value is
        // stored.
        OAViewObject mVO =(OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");        
        OADBTransactionImpl dbTransaction=(OADBTransactionImpl)(((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction());
        AppsContext appsCtx = dbTransaction.getAppsContext();
        String lProfileName = mVO.getCurrentRow().getAttribute("ProfileOptionName").toString();
        String lSqlValidation = ( mVO.getCurrentRow().getAttribute("SqlValidation") != null )?
                                mVO.getCurrentRow().getAttribute("SqlValidation").toString():null;
        try
        {
          // The converted form is stored only on success. Otherwise the raw input is kept, and a
          // later read converts it again and may return null.
          lProfileValue = FndProfileSearchVORowImpl.getInternalValue(appsCtx, lProfileValue,
                                                         lProfileName, lSqlValidation);
          setAttributeInternal(PROFILEOPTIONVALUE, lProfileValue);
        }
        catch(Exception e) {setAttributeInternal(PROFILEOPTIONVALUE, value);}
    }

    /**
     * 
     * Gets the attribute value for ApplicationId using the alias name ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        // Returns null when unset. The Number type is spelled out so it is not read as
        // java.lang.Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId
     * @param value value to sets the attribute to.
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * 
     * Gets the attribute value for ProfileOptionId using the alias name ProfileOptionId
     */
    public oracle.jbo.domain.Number getProfileOptionId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for ProfileOptionId using the alias name ProfileOptionId
     * @param value value to sets the attribute to.
     */
    public void setProfileOptionId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROFILEOPTIONID, value);
    }

    /**
     * 
     * Gets the attribute value for LevelId using the alias name LevelId
     */
    public oracle.jbo.domain.Number getLevelId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LEVELID);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LevelId using the alias name LevelId
     * @param value value to sets the attribute to.
     */
    public void setLevelId(oracle.jbo.domain.Number value) {
        setAttributeInternal(LEVELID, value);
    }

    /**
     * 
     * Gets the attribute value for LevelValue using the alias name LevelValue
     */
    public oracle.jbo.domain.Number getLevelValue() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LevelValue using the alias name LevelValue
     * @param value value to sets the attribute to.
     */
    public void setLevelValue(oracle.jbo.domain.Number value) {
        setAttributeInternal(LEVELVALUE, value);
    }

    /**
     * 
     * Gets the attribute value for LevelValueApplicationId using the alias name LevelValueApplicationId
     */
    public oracle.jbo.domain.Number getLevelValueApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUEAPPLICATIONID);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LevelValueApplicationId using the alias name LevelValueApplicationId
     * @param value value to sets the attribute to.
     */
    public void setLevelValueApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(LEVELVALUEAPPLICATIONID, value);
    }

    /**
     * 
     * Gets the attribute value for LevelValue2 using the alias name LevelValue2
     */
    public oracle.jbo.domain.Number getLevelValue2() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE2);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LevelValue2 using the alias name LevelValue2
     * @param value value to sets the attribute to.
     */
    public void setLevelValue2(oracle.jbo.domain.Number value) {
        setAttributeInternal(LEVELVALUE2, value);
    }

    /**
     * 
     * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        // This is oracle.jbo.domain.Date, from the import, not java.util.Date. It is null when
        // unset.
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
     * @param value value to sets the attribute to.
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * 
     * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     * @param value value to sets the attribute to.
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * 
     * Gets the attribute value for CreationDate using the alias name CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
     * @param value value to sets the attribute to.
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * 
     * Gets the attribute value for CreatedBy using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
     * @param value value to sets the attribute to.
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * 
     * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     * @param value value to sets the attribute to.
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for Name using the alias name Name
     * @return the Name
     */
    public String getName() {
        // Returns null when unset. This is a plain stored attribute with no conversion applied.
        return (String) getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as attribute value for Name using the alias name Name
     * @param value value to sets the Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /**
     * Gets the attribute value for READ_ONLY using the alias name READ_ONLY
     * @return the READ_ONLY
     */
    public Boolean getREAD_ONLY() {
        // Returns null when unset, which callers must handle apart from false.
        return (Boolean)getAttributeInternal(READ_ONLY);
    }

    /**
     * Sets <code>value</code> as attribute value for READ_ONLY using the alias name READ_ONLY
     * @param value value to sets the READ_ONLY
     */
    public void setREAD_ONLY(Boolean value) {
        setAttributeInternal(READ_ONLY, value);
    }


}
