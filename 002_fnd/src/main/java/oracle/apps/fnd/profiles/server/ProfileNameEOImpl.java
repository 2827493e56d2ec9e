/*
 * Holds one profile option row as an entity, with each attribute kept in a fixed index slot from 0
 * to 33 that the typed getters and setters read and write through the framework's internal
 * attribute storage. The framework reaches those accessors by index through getAttrInvokeAccessor
 * and setAttrInvokeAccessor, so each index constant, its accessor pair and its two switch cases
 * must stay in step with the definition found by getDefinitionObject. Indices 26 to 33 hold
 * per-level values and context ids as strings; the site value getter reads the session's profile
 * store instead of its slot. Creation, locking and DML go straight to the base entity.
 */
package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * ***************************************************************************
 * ProfileNameEOImpl
 * -----------------------------------------------------------------------
 *
 * Overview
 * Entity object for profile options.
 *
 * -----------------------------------------------------------------------
 *
 */
public class ProfileNameEOImpl extends OAEntityImpl {

    /**
     * The version string is registered once per class load through RCS_ID_RECORDED, whose
     * initializer calls VersionInfo with this package name.
     */
    public static final String RCS_ID =
        "$Header: ProfileNameEOImpl.java 120.0 2005/05/07 10:44:27 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.profiles.server");

    /**
     * Attribute slot indices; each value is the position of the attribute in the entity
     * definition, and both dispatch switches below rely on these numbers, so inserting or
     * renumbering one shifts every later slot.
     */
    protected static final int ROWID1 = 0;
    /**
     * Slots 1 and 2 together form the primary key that createPrimaryKey builds, in that same
     * order.
     */
    protected static final int APPLICATIONID = 1;
    protected static final int PROFILEOPTIONID = 2;
    protected static final int PROFILEOPTIONNAME = 3;
    protected static final int LASTUPDATEDATE = 4;
    protected static final int LASTUPDATEDBY = 5;
    protected static final int CREATIONDATE = 6;
    protected static final int CREATEDBY = 7;
    protected static final int LASTUPDATELOGIN = 8;
    /**
     * Slots 9 to 20 are flag attributes held as plain String values; no setter here checks or
     * normalises what is written into them.
     */
    protected static final int WRITEALLOWEDFLAG = 9;
    protected static final int READALLOWEDFLAG = 10;
    protected static final int USERCHANGEABLEFLAG = 11;
    protected static final int USERVISIBLEFLAG = 12;
    protected static final int SITEENABLEDFLAG = 13;
    protected static final int SITEUPDATEALLOWEDFLAG = 14;
    protected static final int APPENABLEDFLAG = 15;
    protected static final int APPUPDATEALLOWEDFLAG = 16;
    protected static final int RESPENABLEDFLAG = 17;
    protected static final int RESPUPDATEALLOWEDFLAG = 18;
    protected static final int USERENABLEDFLAG = 19;
    protected static final int USERUPDATEALLOWEDFLAG = 20;
    /**
     * The start and end active dates use the framework Date domain type, not java.util.Date, so
     * callers must pass that type or the cast in setAttrInvokeAccessor fails.
     */
    protected static final int STARTDATEACTIVE = 21;
    protected static final int SQLVALIDATION = 22;
    protected static final int ENDDATEACTIVE = 23;
    protected static final int USERPROFILEOPTIONNAME = 24;
    protected static final int DESCRIPTION = 25;


    /**
     * Slots 26 to 29 hold one profile value per level as strings; only SITEVALUE is read
     * differently, since getSiteValue asks the profile store rather than this slot.
     */
    protected static final int SITEVALUE = 26;
    protected static final int APPVALUE = 27;
    protected static final int RESPVALUE = 28;
    protected static final int USERVALUE = 29;

    /**
     * Slots 30 to 33 keep context ids as String, unlike ApplicationId and ProfileOptionId, which
     * are Number; converting between the two is left to callers.
     */
    protected static final int APPID = 30;
    protected static final int RESPID = 31;
    protected static final int USERID = 32;
    protected static final int RESPAPPID = 33;


    /**
     * Shared by all instances and filled lazily the first time getDefinitionObject runs.
     */
    private static OAEntityDefImpl mDefinitionObject;


    /**This is the default constructor (do not remove)
     */
    public ProfileNameEOImpl() {
    }

    /**Retrieves the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The method is synchronized, so concurrent first callers cannot both look up the
        // definition; after the first success every call returns the cached object.
        if (mDefinitionObject == null) {
            // The lookup is by the fully qualified definition name; if the name does not match a
            // loaded definition the result is whatever findDefObject returns, and the cast expects
            // an OAEntityDefImpl.
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.profiles.server.ProfileNameEO");
        }
        return mDefinitionObject;
    }

    /**
     * Creates the entity row
     */
    public void create(AttributeList attributeList) {
        // All default population of attributes happens in the base class from the given attribute
        // list; nothing is set here.
        super.create(attributeList);
    }
    /**
     * Gets the attribute value for RowId1
     */
    public RowID getRowId1() {
        // Slot 0 holds the database row id, which the framework can use to address the row in DML.
        return (RowID)getAttributeInternal(ROWID1);
    }

    /**
     * Sets <code>value</code> as attribute value for RowId1
     */
    public void setRowId1(RowID value) {
        setAttributeInternal(ROWID1, value);
    }

    /**
     * Gets the attribute value for ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        // Returns the key part held in slot 1; it is null on a newly created row until a value is
        // set.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for ProfileOptionId
     */
    public oracle.jbo.domain.Number getProfileOptionId() {
        // Second key part; together with ApplicationId it identifies the row, see
        // createPrimaryKey.
        return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ProfileOptionId
     */
    public void setProfileOptionId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROFILEOPTIONID, value);
    }

    /**
     * Gets the attribute value for ProfileOptionName
     */
    public String getProfileOptionName() {
        // This name is also the lookup key that getSiteValue passes to the profile store, so a
        // null here is passed through to that call.
        return (String)getAttributeInternal(PROFILEOPTIONNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for ProfileOptionName
     */
    public void setProfileOptionName(String value) {
        setAttributeInternal(PROFILEOPTIONNAME, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate
     */
    public Date getLastUpdateDate() {
        // Who-column accessors in slots 4 to 8 only store and return what they are given; no date
        // or user is filled in automatically by these methods.
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for WriteAllowedFlag
     */
    public String getWriteAllowedFlag() {
        // Read and write permission flags are returned exactly as stored, with no default when the
        // slot is empty.
        return (String)getAttributeInternal(WRITEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for WriteAllowedFlag
     */
    public void setWriteAllowedFlag(String value) {
        setAttributeInternal(WRITEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for ReadAllowedFlag
     */
    public String getReadAllowedFlag() {
        return (String)getAttributeInternal(READALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for ReadAllowedFlag
     */
    public void setReadAllowedFlag(String value) {
        setAttributeInternal(READALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for UserChangeableFlag
     */
    public String getUserChangeableFlag() {
        return (String)getAttributeInternal(USERCHANGEABLEFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for UserChangeableFlag
     */
    public void setUserChangeableFlag(String value) {
        setAttributeInternal(USERCHANGEABLEFLAG, value);
    }

    /**
     * Gets the attribute value for UserVisibleFlag
     */
    public String getUserVisibleFlag() {
        return (String)getAttributeInternal(USERVISIBLEFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for UserVisibleFlag
     */
    public void setUserVisibleFlag(String value) {
        setAttributeInternal(USERVISIBLEFLAG, value);
    }

    /**
     * Gets the attribute value for SiteEnabledFlag
     */
    public String getSiteEnabledFlag() {
        // Slots 13 to 20 come in enabled and update-allowed pairs per level, in the order site,
        // application, responsibility, user.
        return (String)getAttributeInternal(SITEENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for SiteEnabledFlag
     */
    public void setSiteEnabledFlag(String value) {
        setAttributeInternal(SITEENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for SiteUpdateAllowedFlag
     */
    public String getSiteUpdateAllowedFlag() {
        return (String)getAttributeInternal(SITEUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for SiteUpdateAllowedFlag
     */
    public void setSiteUpdateAllowedFlag(String value) {
        setAttributeInternal(SITEUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for AppEnabledFlag
     */
    public String getAppEnabledFlag() {
        return (String)getAttributeInternal(APPENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for AppEnabledFlag
     */
    public void setAppEnabledFlag(String value) {
        setAttributeInternal(APPENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for AppUpdateAllowedFlag
     */
    public String getAppUpdateAllowedFlag() {
        return (String)getAttributeInternal(APPUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for AppUpdateAllowedFlag
     */
    public void setAppUpdateAllowedFlag(String value) {
        setAttributeInternal(APPUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for RespEnabledFlag
     */
    public String getRespEnabledFlag() {
        return (String)getAttributeInternal(RESPENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for RespEnabledFlag
     */
    public void setRespEnabledFlag(String value) {
        setAttributeInternal(RESPENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for RespUpdateAllowedFlag
     */
    public String getRespUpdateAllowedFlag() {
        return (String)getAttributeInternal(RESPUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for RespUpdateAllowedFlag
     */
    public void setRespUpdateAllowedFlag(String value) {
        setAttributeInternal(RESPUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for UserEnabledFlag
     */
    public String getUserEnabledFlag() {
        return (String)getAttributeInternal(USERENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for UserEnabledFlag
     */
    public void setUserEnabledFlag(String value) {
        setAttributeInternal(USERENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for UserUpdateAllowedFlag
     */
    public String getUserUpdateAllowedFlag() {
        return (String)getAttributeInternal(USERUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for UserUpdateAllowedFlag
     */
    public void setUserUpdateAllowedFlag(String value) {
        setAttributeInternal(USERUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for StartDateActive
     */
    public Date getStartDateActive() {
        // Returned as stored; no comparison against EndDateActive is made in this class.
        return (Date)getAttributeInternal(STARTDATEACTIVE);
    }

    /**
     * Sets <code>value</code> as attribute value for StartDateActive
     */
    public void setStartDateActive(Date value) {
        setAttributeInternal(STARTDATEACTIVE, value);
    }

    /**
     * Gets the attribute value for SqlValidation
     */
    public String getSqlValidation() {
        // The validation text is treated as an opaque string here; nothing in this class parses or
        // runs it.
        return (String)getAttributeInternal(SQLVALIDATION);
    }

    /**
     * Sets <code>value</code> as attribute value for SqlValidation
     */
    public void setSqlValidation(String value) {
        setAttributeInternal(SQLVALIDATION, value);
    }

    /**
     * Gets the attribute value for EndDateActive
     */
    public Date getEndDateActive() {
        return (Date)getAttributeInternal(ENDDATEACTIVE);
    }

    /**
     * Sets <code>value</code> as attribute value for EndDateActive
     */
    public void setEndDateActive(Date value) {
        setAttributeInternal(ENDDATEACTIVE, value);
    }

    /**
     * Gets the attribute value for UserProfileOptionName
     */
    public String getUserProfileOptionName() {
        // Slot 24 holds the display name, kept apart from the code name in slot 3.
        return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for UserProfileOptionName
     */
    public void setUserProfileOptionName(String value) {
        setAttributeInternal(USERPROFILEOPTIONNAME, value);
    }

    /**
     * Gets the attribute value for Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }


    /**
     *
     * return the site level value of this profile option from the profile store
     *
     */
    public String getSiteValue() {
        // Obtains the profile store from the current transaction's apps context; the two casts
        // mean a transaction or store of another class would raise a ClassCastException here.
        NativeProfileStore nps =
            (NativeProfileStore)((OADBTransactionImpl)getOADBTransaction()).getAppsContext().getProfileStore();

        // Each call asks the store afresh with the option name as the only non-null argument, so
        // the result follows the store, not the SITEVALUE slot or setSiteValue.
        return nps.getSpecificProfile(getProfileOptionName(), null, null,
                                      null);
    }


    public void setSiteValue(String value) {
        // Writes slot 26, the slot that getSiteValue does not read back.
        setAttributeInternal(SITEVALUE, value);
    }


    public String getAppValue() {
        // Application, responsibility and user values are plain slot reads, unlike the site value.
        return (String)getAttributeInternal(APPVALUE);
    }

    public void setAppValue(String value) {
        setAttributeInternal(APPVALUE, value);
    }

    public String getRespValue() {
        return (String)getAttributeInternal(RESPVALUE);
    }

    public void setRespValue(String value) {
        setAttributeInternal(RESPVALUE, value);
    }


    /**
     * Returns null until some caller has set a value, since no default is assigned in this class.
     */
    public String getUserValue() {
        return (String)getAttributeInternal(USERVALUE);
    }

    public void setUserValue(String value) {
        setAttributeInternal(USERVALUE, value);

    }

    /**
     * Context ids are stored as strings; a caller holding a Number must convert before calling the
     * setter, or the cast in setAttrInvokeAccessor fails.
     */
    public String getAppId() {
        return (String)getAttributeInternal(APPID);
    }

    public void setAppId(String value) {
        setAttributeInternal(APPID, value);
    }

    public String getRespId() {
        return (String)getAttributeInternal(RESPID);
    }

    public void setRespId(String value) {
        setAttributeInternal(RESPID, value);
    }

    public String getUserId() {
        return (String)getAttributeInternal(USERID);
    }

    public void setUserId(String value) {
        setAttributeInternal(USERID, value);
    }


    /**
     * Slot 33 sits last in the index list, so both dispatch switches end their explicit cases here
     * before falling to the base class.
     */
    public String getRespAppId() {
        return (String)getAttributeInternal(RESPAPPID);
    }


    public void setRespAppId(String value) {
        setAttributeInternal(RESPAPPID, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps a slot index to its typed getter; every index from 0 to 33 has a case, and only
        // indices outside that range reach the base class.
        switch (index) {
        case ROWID1:
            return getRowId1();
        case APPLICATIONID:
            return getApplicationId();
        case PROFILEOPTIONID:
            return getProfileOptionId();
        case PROFILEOPTIONNAME:
            return getProfileOptionName();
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
        case WRITEALLOWEDFLAG:
            return getWriteAllowedFlag();
        case READALLOWEDFLAG:
            return getReadAllowedFlag();
        case USERCHANGEABLEFLAG:
            return getUserChangeableFlag();
        case USERVISIBLEFLAG:
            return getUserVisibleFlag();
        case SITEENABLEDFLAG:
            return getSiteEnabledFlag();
        case SITEUPDATEALLOWEDFLAG:
            return getSiteUpdateAllowedFlag();
        case APPENABLEDFLAG:
            return getAppEnabledFlag();
        case APPUPDATEALLOWEDFLAG:
            return getAppUpdateAllowedFlag();
        case RESPENABLEDFLAG:
            return getRespEnabledFlag();
        case RESPUPDATEALLOWEDFLAG:
            return getRespUpdateAllowedFlag();
        case USERENABLEDFLAG:
            return getUserEnabledFlag();
        case USERUPDATEALLOWEDFLAG:
            return getUserUpdateAllowedFlag();
        case STARTDATEACTIVE:
            return getStartDateActive();
        case SQLVALIDATION:
            return getSqlValidation();
        case ENDDATEACTIVE:
            return getEndDateActive();
        case USERPROFILEOPTIONNAME:
            return getUserProfileOptionName();
        case DESCRIPTION:
            return getDescription();
        // Going through the getter means the framework sees the store-derived site value here, not
        // the contents of slot 26.
        case SITEVALUE:
            return getSiteValue();
        case APPVALUE:
            return getAppValue();
        case RESPVALUE:
            return getRespValue();
        case USERVALUE:
            return getUserValue();
        case APPID:
            return getAppId();
        case RESPID:
            return getRespId();
        case USERID:
            return getUserId();
        case RESPAPPID:
            return getRespAppId();
        // Indices beyond 33 are left for the base class to resolve.
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Maps a slot index to its typed setter after casting the untyped value; a value of the
        // wrong type throws ClassCastException from the cast, before any slot is written.
        switch (index) {
        case ROWID1:
            setRowId1((RowID)value);
            return;
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case PROFILEOPTIONID:
            setProfileOptionId((oracle.jbo.domain.Number)value);
            return;
        case PROFILEOPTIONNAME:
            setProfileOptionName((String)value);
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
        case WRITEALLOWEDFLAG:
            setWriteAllowedFlag((String)value);
            return;
        case READALLOWEDFLAG:
            setReadAllowedFlag((String)value);
            return;
        case USERCHANGEABLEFLAG:
            setUserChangeableFlag((String)value);
            return;
        case USERVISIBLEFLAG:
            setUserVisibleFlag((String)value);
            return;
        case SITEENABLEDFLAG:
            setSiteEnabledFlag((String)value);
            return;
        case SITEUPDATEALLOWEDFLAG:
            setSiteUpdateAllowedFlag((String)value);
            return;
        case APPENABLEDFLAG:
            setAppEnabledFlag((String)value);
            return;
        case APPUPDATEALLOWEDFLAG:
            setAppUpdateAllowedFlag((String)value);
            return;
        case RESPENABLEDFLAG:
            setRespEnabledFlag((String)value);
            return;
        case RESPUPDATEALLOWEDFLAG:
            setRespUpdateAllowedFlag((String)value);
            return;
        case USERENABLEDFLAG:
            setUserEnabledFlag((String)value);
            return;
        case USERUPDATEALLOWEDFLAG:
            setUserUpdateAllowedFlag((String)value);
            return;
        case STARTDATEACTIVE:
            setStartDateActive((Date)value);
            return;
        case SQLVALIDATION:
            setSqlValidation((String)value);
            return;
        case ENDDATEACTIVE:
            setEndDateActive((Date)value);
            return;
        case USERPROFILEOPTIONNAME:
            setUserProfileOptionName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        // Routes to setSiteValue, which only changes the stored slot and not what getSiteValue
        // reports.
        case SITEVALUE:
            setSiteValue((String)value);
            return;
        case APPVALUE:
            setAppValue((String)value);
            return;
        case RESPVALUE:
            setRespValue((String)value);
            return;
        case USERVALUE:
            setUserValue((String)value);
            return;
        case APPID:
            setAppId((String)value);
            return;
        case RESPID:
            setRespId((String)value);
            return;
        case USERID:
            setUserId((String)value);
            return;
        case RESPAPPID:
            setRespAppId((String)value);
            return;
        // Unknown indices are handed to the base class unchanged.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }


    /**
     * Method to lock the corresponding database entity row
     */
    public void lock() {
        // Row locking is entirely the base entity's behaviour; no checks are added before or after
        // it.
        super.lock();
    }

    /**
     * Builds the key from the two key attributes, application id first and profile option id
     * second, matching slot order 1 then 2.
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId,
                                       oracle.jbo.domain.Number profileOptionId) {
        // A key with a null part is still built; whether a lookup with it finds a row depends on
        // the framework.
        return new Key(new Object[] {
                       applicationId, profileOptionId });
    }

    /**
     * The operation code and event are passed on untouched, so inserts, updates and deletes follow
     * the base entity's default handling.
     */
    public void doDML(int i, TransactionEvent transactionEvent) {
        super.doDML(i, transactionEvent);
    }
}
