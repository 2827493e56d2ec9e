/*
 * Holds one row of the lookup codes view, backed by OAFndLookupCodesEOImpl as its first entity.
 * Each attribute has a typed getter and setter over getAttributeInternal and setAttributeInternal
 * by name, and 39 index constants, 0 through 38, let getAttrInvokeAccessor and
 * setAttrInvokeAccessor route reads and writes by index to those same methods. create gives each
 * new row its five switcher values, and compareKeys and compareRows compare rows field by field.
 * OAFndLookupCodesVOImpl reads and fills these attributes when it deletes rows and prepares a
 * commit.
 */
package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/*#PUBWEB#
********************************************************************
*
* Private ViewRowImpl class. Encapsulates business logic for the
* LookupCodes View Object.
*
***********************************************************************
*/

public class OAFndLookupCodesVORowImpl extends OAViewRowImpl {

    /**
     * Index values the two accessor switches test against; an index not listed here is passed on
     * to the superclass.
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
    /**
     * ATTRIBUTE1 to ATTRIBUTE15 run consecutively, so ATTRIBUTEn is 17 + n; for example
     * ATTRIBUTE10 is 27.
     */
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
    protected static final int TAG = 33;
    /**
     * Indexes 34 to 38 are the five switcher attributes that create initializes.
     */
    protected static final int DDATESWITCHER = 34;
    protected static final int EDATESWITCHER = 35;
    protected static final int DELETESWITCHER = 36;
    protected static final int CODESWITCHER = 37;
    protected static final int TAGSWITCHER = 38;

    /**
     * Returns entity 0 cast to OAFndLookupCodesEOImpl; an entity of another type there would throw
     * ClassCastException.
     */
    public OAFndLookupCodesEOImpl getOAFndLookupCodesEO() {
        return (OAFndLookupCodesEOImpl)this.getEntity(0);
    }

    /**
     * True only when both values equal this row's lookup type and code, case included; e.g. ("T",
     * "A") against a row holding "T" and "a" gives false. equals is called on the arguments, so a
     * null argument throws NullPointerException, while a null attribute on this row just gives
     * false.
     */
    public boolean compareKeys(String lookupType, String lookupCode) {
        return (lookupType.equals(this.getLookupType()) &&
                lookupCode.equals(this.getLookupCode()));
    }

    /**
     * True only when lookup type, code, meaning, description, tag, enabled flag and both dates all
     * match, the dates being compared through their toString forms. The checks stop at the first
     * mismatch, but any null reached among r's values or this row's dates throws
     * NullPointerException instead of comparing as unequal.
     */
    public boolean compareRows(OAFndLookupCodesVORowImpl r) {
        return (r.getLookupType().equals(this.getLookupType()) &&
                r.getLookupCode().equals(this.getLookupCode()) &&
                r.getMeaning().equals(this.getMeaning()) &&
                r.getDescription().equals(this.getDescription()) &&
                r.getTag().equals(this.getTag()) &&
                r.getEnabledFlag().equals(this.getEnabledFlag()) &&
                r.getStartDateActive().toString().equals(this.getStartDateActive().toString()) &&
                r.getEndDateActive().toString().equals(this.getEndDateActive().toString()));
    }

    /**
     * getAttributeInternal reads the stored value by name, and the index switch below calls these
     * same getters. Lookup type stays null on new rows until prepareCommit fills it, which is how
     * that method tells new rows from existing ones.
     */
    public String getLookupType() {
        return (String)getAttributeInternal("LookupType");
    }

    /**
     * prepareCommit sets this from the current OAFndLookupTypesVO row.
     */
    public void setLookupType(String value) {
        setAttributeInternal("LookupType", value);
    }

    public String getLanguage() {
        return (String)getAttributeInternal("Language");
    }

    public void setLanguage(String value) {
        setAttributeInternal("Language", value);
    }

    /**
     * Compared exactly by deleteRow and compareKeys; prepareCommit requires it to be non-empty.
     */
    public String getLookupCode() {
        return (String)getAttributeInternal("LookupCode");
    }

    /**
     * prepareCommit upper-cases the code of new rows through this setter.
     */
    public void setLookupCode(String value) {
        setAttributeInternal("LookupCode", value);
    }

    /**
     * prepareCommit requires a non-empty meaning and rejects a new row whose meaning matches one
     * in the refreshed copy.
     */
    public String getMeaning() {
        return (String)getAttributeInternal("Meaning");
    }

    public void setMeaning(String value) {
        setAttributeInternal("Meaning", value);
    }

    public String getDescription() {
        return (String)getAttributeInternal("Description");
    }

    public void setDescription(String value) {
        setAttributeInternal("Description", value);
    }

    /**
     * prepareCommit sets "Y" when a start date is present and "N" otherwise.
     */
    public String getEnabledFlag() {
        return (String)getAttributeInternal("EnabledFlag");
    }

    public void setEnabledFlag(String value) {
        setAttributeInternal("EnabledFlag", value);
    }

    public Date getStartDateActive() {
        return (Date)getAttributeInternal("StartDateActive");
    }

    public void setStartDateActive(Date value) {
        setAttributeInternal("StartDateActive", value);
    }

    /**
     * prepareCommit rejects an end date on a row that has no start date.
     */
    public Date getEndDateActive() {
        return (Date)getAttributeInternal("EndDateActive");
    }

    public void setEndDateActive(Date value) {
        setAttributeInternal("EndDateActive", value);
    }

    /**
     * prepareCommit writes the transaction's user id here on new rows.
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal("CreatedBy");
    }

    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal("CreatedBy", value);
    }

    public Date getCreationDate() {
        return (Date)getAttributeInternal("CreationDate");
    }

    public void setCreationDate(Date value) {
        setAttributeInternal("CreationDate", value);
    }

    /**
     * deleteRow refuses a removal when this equals 1 and the language is "E".
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal("LastUpdatedBy");
    }

    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal("LastUpdatedBy", value);
    }

    /**
     * New rows receive the transaction's user id here as well, not a separate login value.
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal("LastUpdateLogin");
    }

    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal("LastUpdateLogin", value);
    }

    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal("LastUpdateDate");
    }

    public void setLastUpdateDate(Date value) {
        setAttributeInternal("LastUpdateDate", value);
    }

    public String getSourceLang() {
        return (String)getAttributeInternal("SourceLang");
    }

    public void setSourceLang(String value) {
        setAttributeInternal("SourceLang", value);
    }

    /**
     * New rows get 0 from prepareCommit.
     */
    public oracle.jbo.domain.Number getSecurityGroupId() {
        return (oracle.jbo.domain.Number)getAttributeInternal("SecurityGroupId");
    }

    public void setSecurityGroupId(oracle.jbo.domain.Number value) {
        setAttributeInternal("SecurityGroupId", value);
    }

    /**
     * One of the three filters in initQuery; new rows copy the ApplicationId of the current lookup
     * type row.
     */
    public oracle.jbo.domain.Number getViewApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal("ViewApplicationId");
    }

    public void setViewApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal("ViewApplicationId", value);
    }

    /**
     * New rows get the empty string from prepareCommit, as does AttributeCategory.
     */
    public String getTerritoryCode() {
        return (String)getAttributeInternal("TerritoryCode");
    }

    public void setTerritoryCode(String value) {
        setAttributeInternal("TerritoryCode", value);
    }

    public String getAttributeCategory() {
        return (String)getAttributeInternal("AttributeCategory");
    }

    public void setAttributeCategory(String value) {
        setAttributeInternal("AttributeCategory", value);
    }

    /**
     * Attribute1 to Attribute15 are plain strings, read and written only through their accessors
     * and the index switches.
     */
    public String getAttribute1() {
        return (String)getAttributeInternal("Attribute1");
    }

    public void setAttribute1(String value) {
        setAttributeInternal("Attribute1", value);
    }

    public String getAttribute2() {
        return (String)getAttributeInternal("Attribute2");
    }

    public void setAttribute2(String value) {
        setAttributeInternal("Attribute2", value);
    }

    public String getAttribute3() {
        return (String)getAttributeInternal("Attribute3");
    }

    public void setAttribute3(String value) {
        setAttributeInternal("Attribute3", value);
    }

    public String getAttribute4() {
        return (String)getAttributeInternal("Attribute4");
    }

    public void setAttribute4(String value) {
        setAttributeInternal("Attribute4", value);
    }

    public String getAttribute5() {
        return (String)getAttributeInternal("Attribute5");
    }

    public void setAttribute5(String value) {
        setAttributeInternal("Attribute5", value);
    }

    public String getAttribute6() {
        return (String)getAttributeInternal("Attribute6");
    }

    public void setAttribute6(String value) {
        setAttributeInternal("Attribute6", value);
    }

    public String getAttribute7() {
        return (String)getAttributeInternal("Attribute7");
    }

    public void setAttribute7(String value) {
        setAttributeInternal("Attribute7", value);
    }

    public String getAttribute8() {
        return (String)getAttributeInternal("Attribute8");
    }

    public void setAttribute8(String value) {
        setAttributeInternal("Attribute8", value);
    }

    public String getAttribute9() {
        return (String)getAttributeInternal("Attribute9");
    }

    public void setAttribute9(String value) {
        setAttributeInternal("Attribute9", value);
    }

    public String getAttribute10() {
        return (String)getAttributeInternal("Attribute10");
    }

    public void setAttribute10(String value) {
        setAttributeInternal("Attribute10", value);
    }

    public String getAttribute11() {
        return (String)getAttributeInternal("Attribute11");
    }

    public void setAttribute11(String value) {
        setAttributeInternal("Attribute11", value);
    }

    public String getAttribute12() {
        return (String)getAttributeInternal("Attribute12");
    }

    public void setAttribute12(String value) {
        setAttributeInternal("Attribute12", value);
    }

    public String getAttribute13() {
        return (String)getAttributeInternal("Attribute13");
    }

    public void setAttribute13(String value) {
        setAttributeInternal("Attribute13", value);
    }

    public String getAttribute14() {
        return (String)getAttributeInternal("Attribute14");
    }

    public void setAttribute14(String value) {
        setAttributeInternal("Attribute14", value);
    }

    public String getAttribute15() {
        return (String)getAttributeInternal("Attribute15");
    }

    public void setAttribute15(String value) {
        setAttributeInternal("Attribute15", value);
    }

    /**
     * Tag takes part in compareRows.
     */
    public String getTag() {
        return (String)getAttributeInternal("Tag");
    }

    public void setTag(String value) {
        setAttributeInternal("Tag", value);
    }

    public String getDDateSwitcher() {
        return (String)getAttributeInternal("DDateSwitcher");
    }

    public void setDDateSwitcher(String value) {
        setAttributeInternal("DDateSwitcher", value);
    }

    public String getEDateSwitcher() {
        return (String)getAttributeInternal("EDateSwitcher");
    }

    public void setEDateSwitcher(String value) {
        setAttributeInternal("EDateSwitcher", value);
    }

    /**
     * Starts as "D_OTHER" on each new row.
     */
    public String getDeleteSwitcher() {
        return (String)getAttributeInternal("DeleteSwitcher");
    }

    public void setDeleteSwitcher(String value) {
        setAttributeInternal("DeleteSwitcher", value);
    }

    public String getCodeSwitcher() {
        return (String)getAttributeInternal("CodeSwitcher");
    }

    public void setCodeSwitcher(String value) {
        setAttributeInternal("CodeSwitcher", value);
    }

    public String getTagSwitcher() {
        return (String)getAttributeInternal("TagSwitcher");
    }

    public void setTagSwitcher(String value) {
        setAttributeInternal("TagSwitcher", value);
    }

    /**
     * Initialize the switcher attributes of a new row.
     */
    @Override
    protected void create(AttributeList attributeList) {
        // Every new row starts with these five values, set before super.create runs with the
        // attribute list.
        setEDateSwitcher("ED_OTHER");
        setDDateSwitcher("DD_OTHER");
        setDeleteSwitcher("D_OTHER");
        setCodeSwitcher("C_OTHER");
        setTagSwitcher("T_OTHER");
        super.create(attributeList);
    }

    /**
     * getAttrInvokeAccessor: reads an attribute by its index.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws
        Exception {
        // Routes a read by index to the matching getter; e.g. index 6 returns getStartDateActive()
        // and index 27 returns getAttribute10(). Indexes outside 0 to 38 go to the superclass.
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
        case DDATESWITCHER:
            return getDDateSwitcher();
        case EDATESWITCHER:
            return getEDateSwitcher();
        case DELETESWITCHER:
            return getDeleteSwitcher();
        case CODESWITCHER:
            return getCodeSwitcher();
        case TAGSWITCHER:
            return getTagSwitcher();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: writes an attribute by its index.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws
        Exception {
        // Casts value to the attribute's type before calling the setter, so a value of the wrong
        // type, such as a String for index 6, throws ClassCastException, which the throws
        // Exception clause lets through.
        switch (index) {
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case MEANING:
            setMeaning((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case ENABLEDFLAG:
            setEnabledFlag((String)value);
            return;
        case STARTDATEACTIVE:
            setStartDateActive((Date)value);
            return;
        case ENDDATEACTIVE:
            setEndDateActive((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case SOURCELANG:
            setSourceLang((String)value);
            return;
        case SECURITYGROUPID:
            setSecurityGroupId((oracle.jbo.domain.Number)value);
            return;
        case VIEWAPPLICATIONID:
            setViewApplicationId((oracle.jbo.domain.Number)value);
            return;
        case TERRITORYCODE:
            setTerritoryCode((String)value);
            return;
        case ATTRIBUTECATEGORY:
            setAttributeCategory((String)value);
            return;
        case ATTRIBUTE1:
            setAttribute1((String)value);
            return;
        case ATTRIBUTE2:
            setAttribute2((String)value);
            return;
        case ATTRIBUTE3:
            setAttribute3((String)value);
            return;
        case ATTRIBUTE4:
            setAttribute4((String)value);
            return;
        case ATTRIBUTE5:
            setAttribute5((String)value);
            return;
        case ATTRIBUTE6:
            setAttribute6((String)value);
            return;
        case ATTRIBUTE7:
            setAttribute7((String)value);
            return;
        case ATTRIBUTE8:
            setAttribute8((String)value);
            return;
        case ATTRIBUTE9:
            setAttribute9((String)value);
            return;
        case ATTRIBUTE10:
            setAttribute10((String)value);
            return;
        case ATTRIBUTE11:
            setAttribute11((String)value);
            return;
        case ATTRIBUTE12:
            setAttribute12((String)value);
            return;
        case ATTRIBUTE13:
            setAttribute13((String)value);
            return;
        case ATTRIBUTE14:
            setAttribute14((String)value);
            return;
        case ATTRIBUTE15:
            setAttribute15((String)value);
            return;
        case TAG:
            setTag((String)value);
            return;
        case DDATESWITCHER:
            setDDateSwitcher((String)value);
            return;
        case EDATESWITCHER:
            setEDateSwitcher((String)value);
            return;
        case DELETESWITCHER:
            setDeleteSwitcher((String)value);
            return;
        case CODESWITCHER:
            setCodeSwitcher((String)value);
            return;
        case TAGSWITCHER:
            setTagSwitcher((String)value);
            return;
        default:
            // Indexes outside 0 to 38 are written by the superclass.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * RCS_ID is used for printing out the version number along with a class
     * name.
     */
    public static final String RCS_ID =
        "$Header: OAFndLookupCodesVORowImpl.java 120.0 2005/05/07 09:46:23 appldev noship $";

    /**
     * As in the view class, recording RCS_ID happens once, when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.oafndlookups.server");
}
