package oracle.apps.fnd.schema.lookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.DATE;

/**
 * Entity object for lookup codes, written to the database through
 * FND_LOOKUP_VALUES_PKG.
 */
public class LookupCodesEOImpl extends OAEntityImpl {
    /**
     * Attribute indexes.
     */
    protected static final int LOOKUPTYPE = 0;
    protected static final int LANGUAGE = 1;
    protected static final int LOOKUPCODE = 2;
    protected static final int MEANING = 3;
    protected static final int DESCRIPTION = 4;
    protected static final int ENABLEDFLAG = 5;
    protected static final int STARTDATEACTIVE = 6;
    protected static final int ENDDATEACTIVE = 7;
    protected static final int CREATEDBY = 8;
    protected static final int CREATIONDATE = 9;
    protected static final int LASTUPDATEDBY = 10;
    protected static final int LASTUPDATELOGIN = 11;
    protected static final int LASTUPDATEDATE = 12;
    protected static final int SOURCELANG = 13;
    protected static final int SECURITYGROUPID = 14;
    protected static final int VIEWAPPLICATIONID = 15;
    protected static final int TERRITORYCODE = 16;
    protected static final int ATTRIBUTECATEGORY = 17;
    protected static final int ATTRIBUTE1 = 18;
    protected static final int ATTRIBUTE2 = 19;
    protected static final int ATTRIBUTE3 = 20;
    protected static final int ATTRIBUTE4 = 21;
    protected static final int ATTRIBUTE5 = 22;
    protected static final int ATTRIBUTE6 = 23;
    protected static final int ATTRIBUTE7 = 24;
    protected static final int ATTRIBUTE8 = 25;
    protected static final int ATTRIBUTE9 = 26;
    protected static final int ATTRIBUTE10 = 27;
    protected static final int ATTRIBUTE11 = 28;
    protected static final int ATTRIBUTE12 = 29;
    protected static final int ATTRIBUTE13 = 30;
    protected static final int ATTRIBUTE14 = 31;
    protected static final int ATTRIBUTE15 = 32;
    /**
     * Indexes run from 0 to 33 with no gaps and must follow the attribute order of the entity
     * definition. Both accessor switches depend on them, and any other index goes to the
     * superclass.
     */
    protected static final int TAG = 33;

    public static final String RCS_ID = "$Header: LookupCodesEOImpl.java 120.12.12020000.2 2012/07/18 19:47:18 devuser ship $";
    /**
     * Evaluated when the class is initialized, so RCS_ID is recorded with VersionInfo once per
     * class load.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.schema.lookups.server");

    /**
     * Shared by every instance; it is filled on the first call and reused after that.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor.
     */
    public LookupCodesEOImpl() {
        super();
    }
    
    /**
     * Retrieves the Entity Definition object for this Entity.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Because the method is synchronized, concurrent first calls do a single lookup and all
        // get the same object.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.schema.lookups.server.LookupCodesEO");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for LOOKUP_TYPE using the alias name
     * LookupType.
     */
    public String getLookupType() {
        return (String) getAttributeInternal(LOOKUPTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LOOKUP_TYPE using
     * the alias name LookupType.
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for LANGUAGE using the alias name
     * Language.
     */
    public String getLanguage() {
        return (String) getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LANGUAGE using
     * the alias name Language.
     */
    public void setLanguage(String value) {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for LOOKUP_CODE using the alias name
     * LookupCode.
     */
    public String getLookupCode() {
        return (String) getAttributeInternal(LOOKUPCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LOOKUP_CODE using
     * the alias name LookupCode.
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**
     * Gets the attribute value for MEANING using the alias name
     * Meaning.
     */
    public String getMeaning() {
        return (String) getAttributeInternal(MEANING);
    }

    /**
     * Sets <code>value</code> as the attribute value for MEANING using
     * the alias name Meaning.
     */
    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    /**
     * Gets the attribute value for DESCRIPTION using the alias name
     * Description.
     */
    public String getDescription() {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for DESCRIPTION using
     * the alias name Description.
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for ENABLED_FLAG using the alias name
     * EnabledFlag.
     */
    public String getEnabledFlag() {
        return (String) getAttributeInternal(ENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for ENABLED_FLAG using
     * the alias name EnabledFlag.
     */
    public void setEnabledFlag(String value) {
        setAttributeInternal(ENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for START_DATE_ACTIVE using the alias name
     * StartDateActive.
     * @return the value for StartDateActive
     */
    public Date getStartDateActive() {
        return (Date) getAttributeInternal(STARTDATEACTIVE);
    }

    /**
     * Sets <code>value</code> as attribute value for StartDateActive 
     */
    public void setStartDateActive(Date value) {
        // The check runs before the write, so a rejected start date leaves the old value in place.
        // It compares against the stored end date, so when both dates move, the order of the two
        // setter calls matters. Example: with start 1 Jan and end 10 Jan, moving both into March
        // by setting start to 1 Mar first fails because end is still 10 Jan; set the end date
        // first.
        validateEndDate(getEndDateActive(), value);
        setAttributeInternal(STARTDATEACTIVE, value);
    }

    /**
     * Gets the attribute value for END_DATE_ACTIVE using the alias name
     * EndDateActive.
     * @return the value for EndDateActive
     */
    public Date getEndDateActive() {
        return (Date) getAttributeInternal(ENDDATEACTIVE);
    }

    /**
     * Sets <code>value</code> as attribute value for EndDateActive after
     * checking it against the start date.
     */
    public void setEndDateActive(Date value) {
        validateEndDate(value, getStartDateActive());
        setAttributeInternal(ENDDATEACTIVE, value);
    }
/*
 * Rejects an end date that lies before the start date.
 */
    protected void validateEndDate(Date endDate,  Date startDate) {
        // If either date is null the check is skipped. Equal dates pass, since only a strictly
        // earlier end is rejected.
        if (endDate != null && startDate != null) {
            if (endDate.dateValue().getTime() < startDate.dateValue().getTime()) {
              // The error always names "EndDate" and carries the end value, even when the
              // start-date setter triggered the check.
              throw new OAAttrValException(
                  121,
                  getEntityDef().getFullName(),      // Entity object name
                  getPrimaryKey(),            // Primary key
                  "EndDate",                  // Attribute name
                  endDate,                    // Attribute value
                  "FND",                      // Message product short name
                  "WF_INVALID_ENDDATE"        // Message name
              );
            }
        }
    }            

    /**
     * Gets the attribute value for CREATED_BY using the alias name
     * CreatedBy.
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATED_BY using
     * the alias name CreatedBy.
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for CREATION_DATE using the alias name
     * CreationDate.
     */
    public Date getCreationDate() {
        return (Date) getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATION_DATE using
     * the alias name CreationDate.
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATED_BY using the alias name
     * LastUpdatedBy.
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for LAST_UPDATED_BY using
     * the alias name LastUpdatedBy.
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name
     * LastUpdateLogin.
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN using
     * the alias name LastUpdateLogin.
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATE_DATE using the alias name
     * LastUpdateDate.
     */
    public Date getLastUpdateDate() {
        return (Date) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE using
     * the alias name LastUpdateDate.
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for SOURCE_LANG using the alias name
     * SourceLang.
     */
    public String getSourceLang() {
        return (String) getAttributeInternal(SOURCELANG);
    }

    /**
     * Sets <code>value</code> as the attribute value for SOURCE_LANG using
     * the alias name SourceLang.
     */
    public void setSourceLang(String value) {
        setAttributeInternal(SOURCELANG, value);
    }

    /**
     * Gets the attribute value for SECURITY_GROUP_ID using the alias name
     * SecurityGroupId.
     */
    public oracle.jbo.domain.Number getSecurityGroupId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * Sets <code>value</code> as the attribute value for SECURITY_GROUP_ID using
     * the alias name SecurityGroupId.
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**
     * Gets the attribute value for VIEW_APPLICATION_ID using the alias name
     * ViewApplicationId.
     */
    public oracle.jbo.domain.Number getViewApplicationId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(VIEWAPPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for VIEW_APPLICATION_ID using
     * the alias name ViewApplicationId.
     */
    public void setViewApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(VIEWAPPLICATIONID, value);
    }

    /**
     * Gets the attribute value for TERRITORY_CODE using the alias name
     * TerritoryCode.
     */
    public String getTerritoryCode() {
        return (String) getAttributeInternal(TERRITORYCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for TERRITORY_CODE using
     * the alias name TerritoryCode.
     */
    public void setTerritoryCode(String value) {
        setAttributeInternal(TERRITORYCODE, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE_CATEGORY using the alias name
     * AttributeCategory.
     */
    public String getAttributeCategory() {
        return (String) getAttributeInternal(ATTRIBUTECATEGORY);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE_CATEGORY using
     * the alias name AttributeCategory.
     */
    public void setAttributeCategory(String value) {
        setAttributeInternal(ATTRIBUTECATEGORY, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE1 using the alias name
     * Attribute1.
     */
    public String getAttribute1() {
        return (String) getAttributeInternal(ATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE1 using
     * the alias name Attribute1.
     */
    public void setAttribute1(String value) {
        setAttributeInternal(ATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE2 using the alias name
     * Attribute2.
     */
    public String getAttribute2() {
        return (String) getAttributeInternal(ATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE2 using
     * the alias name Attribute2.
     */
    public void setAttribute2(String value) {
        setAttributeInternal(ATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE3 using the alias name
     * Attribute3.
     */
    public String getAttribute3() {
        return (String) getAttributeInternal(ATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE3 using
     * the alias name Attribute3.
     */
    public void setAttribute3(String value) {
        setAttributeInternal(ATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE4 using the alias name
     * Attribute4.
     */
    public String getAttribute4() {
        return (String) getAttributeInternal(ATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE4 using
     * the alias name Attribute4.
     */
    public void setAttribute4(String value) {
        setAttributeInternal(ATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE5 using the alias name
     * Attribute5.
     */
    public String getAttribute5() {
        return (String) getAttributeInternal(ATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE5 using
     * the alias name Attribute5.
     */
    public void setAttribute5(String value) {
        setAttributeInternal(ATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE6 using the alias name
     * Attribute6.
     */
    public String getAttribute6() {
        return (String) getAttributeInternal(ATTRIBUTE6);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE6 using
     * the alias name Attribute6.
     */
    public void setAttribute6(String value) {
        setAttributeInternal(ATTRIBUTE6, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE7 using the alias name
     * Attribute7.
     */
    public String getAttribute7() {
        return (String) getAttributeInternal(ATTRIBUTE7);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE7 using
     * the alias name Attribute7.
     */
    public void setAttribute7(String value) {
        setAttributeInternal(ATTRIBUTE7, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE8 using the alias name
     * Attribute8.
     */
    public String getAttribute8() {
        return (String) getAttributeInternal(ATTRIBUTE8);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE8 using
     * the alias name Attribute8.
     */
    public void setAttribute8(String value) {
        setAttributeInternal(ATTRIBUTE8, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE9 using the alias name
     * Attribute9.
     */
    public String getAttribute9() {
        return (String) getAttributeInternal(ATTRIBUTE9);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE9 using
     * the alias name Attribute9.
     */
    public void setAttribute9(String value) {
        setAttributeInternal(ATTRIBUTE9, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE10 using the alias name
     * Attribute10.
     */
    public String getAttribute10() {
        return (String) getAttributeInternal(ATTRIBUTE10);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE10 using
     * the alias name Attribute10.
     */
    public void setAttribute10(String value) {
        setAttributeInternal(ATTRIBUTE10, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE11 using the alias name
     * Attribute11.
     */
    public String getAttribute11() {
        return (String) getAttributeInternal(ATTRIBUTE11);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE11 using
     * the alias name Attribute11.
     */
    public void setAttribute11(String value) {
        setAttributeInternal(ATTRIBUTE11, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE12 using the alias name
     * Attribute12.
     */
    public String getAttribute12() {
        return (String) getAttributeInternal(ATTRIBUTE12);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE12 using
     * the alias name Attribute12.
     */
    public void setAttribute12(String value) {
        setAttributeInternal(ATTRIBUTE12, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE13 using the alias name
     * Attribute13.
     */
    public String getAttribute13() {
        return (String) getAttributeInternal(ATTRIBUTE13);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE13 using
     * the alias name Attribute13.
     */
    public void setAttribute13(String value) {
        setAttributeInternal(ATTRIBUTE13, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE14 using the alias name
     * Attribute14.
     */
    public String getAttribute14() {
        return (String) getAttributeInternal(ATTRIBUTE14);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE14 using
     * the alias name Attribute14.
     */
    public void setAttribute14(String value) {
        setAttributeInternal(ATTRIBUTE14, value);
    }

    /**
     * Gets the attribute value for ATTRIBUTE15 using the alias name
     * Attribute15.
     */
    public String getAttribute15() {
        return (String) getAttributeInternal(ATTRIBUTE15);
    }

    /**
     * Sets <code>value</code> as the attribute value for ATTRIBUTE15 using
     * the alias name Attribute15.
     */
    public void setAttribute15(String value) {
        setAttributeInternal(ATTRIBUTE15, value);
    }

    /**
     * Gets the attribute value for TAG using the alias name
     * Tag.
     */
    public String getTag() {
        return (String) getAttributeInternal(TAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for TAG using
     * the alias name Tag.
     */
    public void setTag(String value) {
        setAttributeInternal(TAG, value);
    }

    /**
     * Returns the value of the attribute at the given index.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws
        Exception {
        // Each index maps to its typed getter; the default branch covers indexes outside 0 to 33.
        switch (index) {
        case LOOKUPTYPE:
            return getLookupType();
        case LANGUAGE:
            return getLanguage();
        case LOOKUPCODE:
            return getLookupCode();
        case MEANING:
            return getMeaning();
        case DESCRIPTION:
            return getDescription();
        case ENABLEDFLAG:
            return getEnabledFlag();
        case STARTDATEACTIVE:
            return getStartDateActive();
        case ENDDATEACTIVE:
            return getEndDateActive();
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case SOURCELANG:
            return getSourceLang();
        case SECURITYGROUPID:
            return getSecurityGroupId();
        case VIEWAPPLICATIONID:
            return getViewApplicationId();
        case TERRITORYCODE:
            return getTerritoryCode();
        case ATTRIBUTECATEGORY:
            return getAttributeCategory();
        case ATTRIBUTE1:
            return getAttribute1();
        case ATTRIBUTE2:
            return getAttribute2();
        case ATTRIBUTE3:
            return getAttribute3();
        case ATTRIBUTE4:
            return getAttribute4();
        case ATTRIBUTE5:
            return getAttribute5();
        case ATTRIBUTE6:
            return getAttribute6();
        case ATTRIBUTE7:
            return getAttribute7();
        case ATTRIBUTE8:
            return getAttribute8();
        case ATTRIBUTE9:
            return getAttribute9();
        case ATTRIBUTE10:
            return getAttribute10();
        case ATTRIBUTE11:
            return getAttribute11();
        case ATTRIBUTE12:
            return getAttribute12();
        case ATTRIBUTE13:
            return getAttribute13();
        case ATTRIBUTE14:
            return getAttribute14();
        case ATTRIBUTE15:
            return getAttribute15();
        case TAG:
            return getTag();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sets the value of the attribute at the given index.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws
        Exception {
        // Generic attribute writes go through the typed setters, so they also get the start/end
        // date check. A value of the wrong type fails its cast with ClassCastException before any
        // setter runs.
        switch (index) {
        case LOOKUPTYPE:
            setLookupType((String) value);
            return;
        case LANGUAGE:
            setLanguage((String) value);
            return;
        case LOOKUPCODE:
            setLookupCode((String) value);
            return;
        case MEANING:
            setMeaning((String) value);
            return;
        case DESCRIPTION:
            setDescription((String) value);
            return;
        case ENABLEDFLAG:
            setEnabledFlag((String) value);
            return;
        case STARTDATEACTIVE:
            setStartDateActive((Date) value);
            return;
        case ENDDATEACTIVE:
            setEndDateActive((Date) value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number) value);
            return;
        case CREATIONDATE:
            setCreationDate((Date) value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number) value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number) value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date) value);
            return;
        case SOURCELANG:
            setSourceLang((String) value);
            return;
        case SECURITYGROUPID:
            setSecurityGroupId((oracle.jbo.domain.Number) value);
            return;
        case VIEWAPPLICATIONID:
            setViewApplicationId((oracle.jbo.domain.Number) value);
            return;
        case TERRITORYCODE:
            setTerritoryCode((String) value);
            return;
        case ATTRIBUTECATEGORY:
            setAttributeCategory((String) value);
            return;
        case ATTRIBUTE1:
            setAttribute1((String) value);
            return;
        case ATTRIBUTE2:
            setAttribute2((String) value);
            return;
        case ATTRIBUTE3:
            setAttribute3((String) value);
            return;
        case ATTRIBUTE4:
            setAttribute4((String) value);
            return;
        case ATTRIBUTE5:
            setAttribute5((String) value);
            return;
        case ATTRIBUTE6:
            setAttribute6((String) value);
            return;
        case ATTRIBUTE7:
            setAttribute7((String) value);
            return;
        case ATTRIBUTE8:
            setAttribute8((String) value);
            return;
        case ATTRIBUTE9:
            setAttribute9((String) value);
            return;
        case ATTRIBUTE10:
            setAttribute10((String) value);
            return;
        case ATTRIBUTE11:
            setAttribute11((String) value);
            return;
        case ATTRIBUTE12:
            setAttribute12((String) value);
            return;
        case ATTRIBUTE13:
            setAttribute13((String) value);
            return;
        case ATTRIBUTE14:
            setAttribute14((String) value);
            return;
        case ATTRIBUTE15:
            setAttribute15((String) value);
            return;
        case TAG:
            setTag((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Performs insert, update and delete through FND_LOOKUP_VALUES_PKG
     * instead of the default entity DML.
     *
     * @param operation java.lang.int
     * @param e oracle.jbo.TransactionEvent
     */
    public  void doDML (int operation, TransactionEvent e)
    {
        // A row with no lookup type is skipped for insert, update and delete alike, and the caller
        // gets no error.
        if (getLookupType() == null ) { return; } // Nothing to write without a lookup type
        // Operation codes other than the three below do nothing. super.doDML is never called, so
        // the package calls are this entity's only database writes.
        switch (operation) {
            case DML_INSERT:
                // Binds are positional: :1 to :7, four empty arguments, :8 to :11, eleven empty
                // arguments, then :12 to :18, 33 arguments in all. Oracle treats '' as NULL, so
                // the skipped arguments are passed as null. Inserting or moving a bind shifts
                // every later index used below.
                OracleCallableStatement insertStmt = (OracleCallableStatement) 
                    getDBTransaction().createCallableStatement("begin FND_LOOKUP_VALUES_PKG.insert_row(:1,:2,:3,:4,:5,:6,:7,'','','','',:8,:9,:10,:11,'','','','','','','','','','','',:12,:13,:14,:15,:16,:17,:18); end;",1);
                try {
                    // register output arguments
                    insertStmt.registerOutParameter(1,java.sql.Types.VARCHAR, 0, 40);
                    insertStmt.setString(2, getLookupType());  
                    // intValue() on a null id throws inside the try and is reported as the Meaning
                    // error below. Security group and view application ids must therefore be set
                    // before commit.
                    insertStmt.setInt(3, getSecurityGroupId().intValue());    
                    insertStmt.setInt(4, getViewApplicationId().intValue());   
                    insertStmt.setString(5, getLookupCode());
                    insertStmt.setString(6, getTag());
                    insertStmt.setString(7, getAttributeCategory());
                    insertStmt.setString(8, getEnabledFlag());
                    // Insert needs a start date, which create defaults; a null here ends in the
                    // same Meaning error. The start date is built from timestampValue() while the
                    // end date uses dateValue(), and update binds the two the same way.
                    insertStmt.setDATE(9, new DATE(getStartDateActive().timestampValue()));
                    // A missing end date is bound as SQL NULL instead of failing.
                    if ( getEndDateActive() != null ) 
                        insertStmt.setDate(10, getEndDateActive().dateValue());
                    else
                        insertStmt.setDate(10, null);
                    insertStmt.setString(11, getTerritoryCode());
                    insertStmt.setString(12, getMeaning());
                    insertStmt.setString(13, getDescription());
                    // The creation and last-update columns must all be set before commit. A null
                    // among them throws and is reported as the Meaning error.
                    insertStmt.setDATE(14, new DATE(getCreationDate().timestampValue()));
                    insertStmt.setInt(15, getCreatedBy().intValue());
                    insertStmt.setDATE(16, new DATE(getLastUpdateDate().timestampValue()));
                    insertStmt.setInt(17, getLastUpdatedBy().intValue());
                    insertStmt.setInt(18, getLastUpdateLogin().intValue());                    
                    insertStmt.execute();
                } catch(Exception e1) {
                     // Any insert failure is reported against the Meaning attribute
                     throw new OAAttrValException (
                         121,
                         getEntityDef().getFullName(),      // Entity Object name
                         getPrimaryKey(),                   // Row PrimaryKey
                         "Meaning",                         // Attribute name
                         getMeaning(),                      // Attribute value
                         "FND",                             // Message product short name
                         "FND_INVALID_VALUE"                // Message name
                     );
                 } finally  {
                  // The finally block closes the statement on success and on failure. A failing
                  // close is swallowed, so it never replaces the exception raised by execute.
                  try {
                    insertStmt.close();
                } catch (Exception e2) { 
                    // close failures are ignored
                }
            }
                
            break;
        case DML_UPDATE:
            // Same layout as insert but without the out argument and the creation columns: :1 to
            // :6, four empty arguments, :7 to :10, eleven empty arguments, then :11 to :15, 30
            // arguments in all.
            OracleCallableStatement updateStmt = (OracleCallableStatement) 
                getDBTransaction().createCallableStatement("begin FND_LOOKUP_VALUES_PKG.update_row(:1,:2,:3,:4,:5,:6,'','','','',:7,:8,:9,:10,'','','','','','','','','','','',:11,:12,:13,:14,:15); end;",1);
            try {
                updateStmt.setString(1, getLookupType());  
                updateStmt.setInt(2, getSecurityGroupId().intValue());    
                updateStmt.setInt(3, getViewApplicationId().intValue());   
                updateStmt.setString(4, getLookupCode());
                updateStmt.setString(5, getTag());
                updateStmt.setString(6, getAttributeCategory());
                updateStmt.setString(7, getEnabledFlag());
                // Unlike insert, update accepts a missing start date and binds SQL NULL for it.
                if ( getStartDateActive() != null ) 
                    updateStmt.setDATE(8, new DATE(getStartDateActive().timestampValue()));
                else
                    updateStmt.setDate(8, null);
                if ( getEndDateActive() != null ) 
                    updateStmt.setDate(9, getEndDateActive().dateValue());
                else
                    updateStmt.setDate(9, null);
                updateStmt.setString(10, getTerritoryCode());
                updateStmt.setString(11, getMeaning());
                updateStmt.setString(12, getDescription());
                // Creation date and created-by are not sent on update.
                updateStmt.setDATE(13, new DATE(getLastUpdateDate().timestampValue()));
                updateStmt.setInt(14, getLastUpdatedBy().intValue());
                updateStmt.setInt(15, getLastUpdateLogin().intValue());                
                updateStmt.execute();
            } catch (Exception e1) {
                // Update failures keep the original exception as the cause. Insert instead reports
                // a fixed message against Meaning.
                throw new JboException (e1); 
            } finally  {
                try {
                    updateStmt.close();
                } catch (Exception e2) {
                    // close failures are ignored
                }
            }
            break;
            
        case DML_DELETE:
            OracleCallableStatement deleteStmt = (OracleCallableStatement) 
            getDBTransaction().createCallableStatement("begin FND_LOOKUP_VALUES_PKG.delete_row(:1,:2,:3,:4); end;",1);
            try {
                // Delete passes only lookup type, security group, view application and code;
                // language is not part of the call.
                deleteStmt.setString(1, getLookupType());  
                deleteStmt.setInt(2, getSecurityGroupId().intValue());    
                deleteStmt.setInt(3, getViewApplicationId().intValue());   
                deleteStmt.setString(4, getLookupCode());
                deleteStmt.execute();
            } catch (Exception e1) {
                throw new JboException (e1);
            } finally  {
                try {
                deleteStmt.close();
                } catch (Exception e2) {
                    // close failures are ignored
                }
            }
            break;     
        }
    }

    /**
     * Validates the entity using the inherited rules.
     */
     protected void validateEntity()
     {
        // Adds no rules of its own; the date check lives in the setters.
        super.validateEntity();
     }


    /**
     * Creates the entity and defaults the start date to the current user date.
     */
     public void create (AttributeList attributeList) {
      super.create(attributeList);
      // This runs after super.create so the attributes exist. Because it goes through the setter,
      // an end date in attributeList that lies before the current user date makes create throw.
      setStartDateActive(getOADBTransaction().getCurrentUserDate());
    }
 
    /**
     * Custom method to return an entity's primary key.
     */
    public static Key createPrimaryKey(String lookupType, String language, 
        String lookupCode, oracle.jbo.domain.Number securityGroupId) {
        // Values go in the order lookup type, language, lookup code, security group id. Key values
        // are positional, so this order must match the entity's key attributes.
        return new Key(new Object[] { lookupType, language, lookupCode, securityGroupId }); 
    }
}
