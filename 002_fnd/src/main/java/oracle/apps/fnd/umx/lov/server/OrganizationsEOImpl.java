/*
 * Holds one organization row for a list-of-values entity built on the ADF Business Components
 * entity framework. The row has 134 attributes addressed by fixed indexes 0 to 133. Typed getters
 * and setters read and write those indexed slots through getAttributeInternal and
 * setAttributeInternal. Two switch methods send the framework's index-based access back through
 * the same typed methods. When a row is inserted or updated, insertRow and updateRow fetch the
 * registration bean tied to the current transaction and copy the organization name and party id
 * into it. The entity definition is looked up once and cached in a static field that every
 * instance shares.
 */
package oracle.apps.fnd.umx.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.jbo.Key;

/**
 * Extends the PL/SQL entity base class and overrides its insertRow, updateRow and lockRow hooks.
 * None of the three overrides calls the superclass version, so the row work they do is exactly
 * what is written below. Per-row attribute values are held by the framework in indexed slots. The
 * class itself keeps only the static definition cache and the two version fields.
 */
public class OrganizationsEOImpl extends oracle.apps.fnd.framework.server.OAPlsqlEntityImpl {

    /**
     * Each constant is a slot index passed to getAttributeInternal and setAttributeInternal and
     * matched in the two switch methods. The numbering runs without gaps from 0 here to 133 at
     * CREATEDBYMODULE, and must follow the attribute order of the entity definition. For example,
     * getAttributeInternal(0) returns the organization profile id. If a constant is renumbered
     * without changing the definition, its getter reads a different attribute, and the cast in
     * that getter can fail.
     */
    protected static final int ORGANIZATIONPROFILEID = 0;
    /**
     * Slot 1 is read twice by setRegistationValues, once for the null check and once for the copy.
     * Its type matches the single component of the key built by createPrimaryKey.
     */
    protected static final int PARTYID = 1;
    /**
     * PARTYNUMBER (slot 2) is a String slot, kept separate from the Number-typed party id in slot
     * 1.
     */
    protected static final int PARTYNUMBER = 2;
    /**
     * Slot 3 is the value copied into the registration bean on every insert and update that finds
     * a bean.
     */
    protected static final int ORGANIZATIONNAME = 3;
    /**
     * PARTYNAME (slot 4) is a separate slot from ORGANIZATIONNAME (slot 3), and only slot 3 is
     * forwarded to the registration bean.
     */
    protected static final int PARTYNAME = 4;
    protected static final int ORGANIZATIONNAMEPHONETIC = 5;
    protected static final int SALUTATION = 6;
    protected static final int KNOWNAS = 7;
    /**
     * KNOWNAS2 through KNOWNAS5 take the consecutive slots 8 to 11, directly after KNOWNAS at slot
     * 7.
     */
    protected static final int KNOWNAS2 = 8;
    protected static final int KNOWNAS3 = 9;
    protected static final int KNOWNAS4 = 10;
    protected static final int KNOWNAS5 = 11;
    protected static final int DUNSNUMBERC = 12;
    protected static final int ENQUIRYDUNS = 13;
    protected static final int CEOTITLE = 14;
    protected static final int CEONAME = 15;
    protected static final int PRINCIPALTITLE = 16;
    protected static final int PRINCIPALNAME = 17;
    protected static final int LEGALSTATUS = 18;
    /**
     * CONTROLYR (slot 19) and EMPLOYEESTOTAL (slot 20) are the first Number-typed slots after the
     * two leading ids.
     */
    protected static final int CONTROLYR = 19;
    protected static final int EMPLOYEESTOTAL = 20;
    protected static final int HQBRANCHIND = 21;
    protected static final int BRANCHFLAG = 22;
    protected static final int OOBIND = 23;
    protected static final int LINEOFBUSINESS = 24;
    protected static final int CONGDISTCODE = 25;
    protected static final int SICCODE = 26;
    protected static final int IMPORTIND = 27;
    protected static final int EXPORTIND = 28;
    protected static final int LABORSURPLUSIND = 29;
    protected static final int MINORITYOWNEDIND = 30;
    protected static final int MINORITYOWNEDTYPE = 31;
    protected static final int WOMANOWNEDIND = 32;
    protected static final int DISADV8AIND = 33;
    protected static final int SMALLBUSIND = 34;
    protected static final int RENTOWNIND = 35;
    protected static final int TAXREFERENCE = 36;
    protected static final int GSAINDICATORFLAG = 37;
    protected static final int JGZZFISCALCODE = 38;
    protected static final int ANALYSISFY = 39;
    protected static final int FISCALYEARENDMONTH = 40;
    /**
     * Slots 41 to 43 are Number-typed. Their setters therefore expect oracle.jbo.domain.Number
     * values, not Java integers or doubles.
     */
    protected static final int CURRFYPOTENTIALREVENUE = 41;
    protected static final int NEXTFYPOTENTIALREVENUE = 42;
    protected static final int YEARESTABLISHED = 43;
    protected static final int MISSIONSTATEMENT = 44;
    protected static final int ORGANIZATIONTYPE = 45;
    protected static final int BUSINESSSCOPE = 46;
    protected static final int CORPORATIONCLASS = 47;
    protected static final int LOCALBUSIDENTYPE = 48;
    protected static final int LOCALBUSIDENTIFIER = 49;
    protected static final int PREFFUNCTIONALCURRENCY = 50;
    protected static final int REGISTRATIONTYPE = 51;
    /**
     * Slots 52 to 61 hold String values apart from INCORPYEAR at slot 61, which is Number-typed.
     */
    protected static final int TOTALEMPLOYEESTEXT = 52;
    protected static final int TOTALEMPLOYEESIND = 53;
    protected static final int TOTALEMPESTIND = 54;
    protected static final int TOTALEMPMININD = 55;
    protected static final int EMPATPRIMARYADR = 56;
    protected static final int EMPATPRIMARYADRTEXT = 57;
    protected static final int EMPATPRIMARYADRESTIND = 58;
    protected static final int EMPATPRIMARYADRMININD = 59;
    protected static final int PARENTSUBIND = 60;
    protected static final int INCORPYEAR = 61;
    /**
     * Slots 62 to 70 mix types: 62, 64 and 70 are oracle.jbo.domain.Date, and the rest are Number.
     * A java.util.Date passed through the generic setter fails the cast.
     */
    protected static final int LASTUPDATEDATE = 62;
    protected static final int LASTUPDATEDBY = 63;
    protected static final int CREATIONDATE = 64;
    protected static final int CREATEDBY = 65;
    protected static final int LASTUPDATELOGIN = 66;
    protected static final int REQUESTID = 67;
    protected static final int PROGRAMAPPLICATIONID = 68;
    protected static final int PROGRAMID = 69;
    protected static final int PROGRAMUPDATEDATE = 70;
    protected static final int CONTENTSOURCETYPE = 71;
    protected static final int CONTENTSOURCENUMBER = 72;
    /**
     * EFFECTIVESTARTDATE (73) and EFFECTIVEENDDATE (74) are Date-typed slots. No code in this
     * class compares or checks the two dates.
     */
    protected static final int EFFECTIVESTARTDATE = 73;
    protected static final int EFFECTIVEENDDATE = 74;
    protected static final int SICCODETYPE = 75;
    protected static final int PUBLICPRIVATEOWNERSHIPFLAG = 76;
    protected static final int LOCALACTIVITYCODETYPE = 77;
    protected static final int LOCALACTIVITYCODE = 78;
    protected static final int INTERNALFLAG = 79;
    /**
     * TOTALPAYMENTS at slot 80 is the only Number-typed slot between slots 75 and 97.
     */
    protected static final int TOTALPAYMENTS = 80;
    protected static final int PARTYTYPE = 81;
    protected static final int ORIGSYSTEMREFERENCE = 82;
    protected static final int VALIDATEDFLAG = 83;
    protected static final int CUSTOMERKEY = 84;
    protected static final int COUNTRY = 85;
    protected static final int ADDRESS1 = 86;
    protected static final int ADDRESS2 = 87;
    protected static final int ADDRESS3 = 88;
    protected static final int ADDRESS4 = 89;
    protected static final int CITY = 90;
    protected static final int POSTALCODE = 91;
    protected static final int PROVINCE = 92;
    protected static final int STATUS = 93;
    protected static final int COUNTY = 94;
    protected static final int STATE = 95;
    protected static final int URL = 96;
    protected static final int EMAILADDRESS = 97;
    /**
     * Slots 98 to 100 are typed Date, Number and Number, in that order.
     */
    protected static final int LASTORDEREDDATE = 98;
    protected static final int TOTALORDEREDAMOUNT = 99;
    protected static final int TOTALNUMOFORDERS = 100;
    protected static final int DONOTMAILFLAG = 101;
    protected static final int LANGUAGENAME = 102;
    protected static final int CATEGORYCODE = 103;
    protected static final int REFERENCEUSEFLAG = 104;
    protected static final int THIRDPARTYFLAG = 105;
    protected static final int COMPETITORFLAG = 106;
    protected static final int BANKORBRANCHNUMBER = 107;
    protected static final int BANKCODE = 108;
    protected static final int BRANCHCODE = 109;
    /**
     * PARTYOBJECTVERSIONNUMBER (slot 110) is a Number-typed slot. It is read and written only
     * through its accessors, like the others.
     */
    protected static final int PARTYOBJECTVERSIONNUMBER = 110;
    protected static final int ACTUALCONTENTSOURCE = 111;
    /**
     * ATTRIBUTECATEGORY (slot 112) is followed by the twenty generic String slots ATTRIBUTE1 to
     * ATTRIBUTE20.
     */
    protected static final int ATTRIBUTECATEGORY = 112;
    /**
     * ATTRIBUTEn takes slot 112 plus n. For example, ATTRIBUTE7 is 112 + 7 = 119, and ATTRIBUTE20
     * is 132.
     */
    protected static final int ATTRIBUTE1 = 113;
    protected static final int ATTRIBUTE2 = 114;
    protected static final int ATTRIBUTE3 = 115;
    protected static final int ATTRIBUTE4 = 116;
    protected static final int ATTRIBUTE5 = 117;
    protected static final int ATTRIBUTE6 = 118;
    protected static final int ATTRIBUTE7 = 119;
    protected static final int ATTRIBUTE8 = 120;
    protected static final int ATTRIBUTE9 = 121;
    protected static final int ATTRIBUTE10 = 122;
    protected static final int ATTRIBUTE11 = 123;
    protected static final int ATTRIBUTE12 = 124;
    protected static final int ATTRIBUTE13 = 125;
    protected static final int ATTRIBUTE14 = 126;
    protected static final int ATTRIBUTE15 = 127;
    protected static final int ATTRIBUTE16 = 128;
    protected static final int ATTRIBUTE17 = 129;
    protected static final int ATTRIBUTE18 = 130;
    protected static final int ATTRIBUTE19 = 131;
    protected static final int ATTRIBUTE20 = 132;
    /**
     * Slot 133 is the highest index with a case in either switch. Any larger index, or any
     * negative one, reaches the default branch and is handled by the superclass.
     */
    protected static final int CREATEDBYMODULE = 133;
    /**
     * Static cache shared by all instances, filled lazily by getDefinitionObject. It stays null
     * until the first call to that method.
     */
    private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;
    /**
     * Header string passed to the version-recording call on the next line.
     */
    public static final String RCS_ID = "$Header: OrganizationsEOImpl.java 120.0 2005/05/07 12:11:49 buildacct noship $";
    /**
     * Being a static final initializer, this call runs once during class initialization, before
     * any entity instance exists. The field keeps the boolean that recordClassVersion returns.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Returns the cached definition, creating it on first use. The method is synchronized, so
     * while the cache is still null, concurrent first calls run the lookup one at a time instead
     * of racing on the static field.
     */
    public static synchronized oracle.jbo.server.EntityDefImpl getDefinitionObject() {
        // The lookup runs only while the cache is empty. If findDefObject returns null, the field
        // stays null, and the next call repeats the lookup.
        if (mDefinitionObject == null) {
            // Resolves the definition by its fully qualified name and casts it to OAEntityDefImpl.
            // A definition of any other class raises ClassCastException here, and the cache is
            // left unset.
            mDefinitionObject = (oracle.apps.fnd.framework.server.OAEntityDefImpl)	oracle.jbo.server.EntityDefImpl.findDefObject("oracle.apps.fnd.umx.lov.server.OrganizationsEO");
        }

        // Later calls return the same instance without locking on the framework's definition
        // registry again.
        return mDefinitionObject;
    }

    /**
     * Reads slot 0 and casts it to Number. The getter returns null while the attribute has no
     * value.
     */
    public oracle.jbo.domain.Number getOrganizationProfileId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(ORGANIZATIONPROFILEID);
    }

    /**
     * Stores into slot 0, the slot that getOrganizationProfileId reads.
     */
    public void setOrganizationProfileId(oracle.jbo.domain.Number value) {
        setAttributeInternal(ORGANIZATIONPROFILEID, value);
    }

    /**
     * Reads slot 1 as a Number. setRegistationValues calls this getter and, when the result is
     * non-null, forwards it to the bean as text.
     */
    public oracle.jbo.domain.Number getPartyId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(PARTYID);
    }

    /**
     * Writes slot 1. A value set here reaches the registration bean at the next insert or update
     * that finds a bean.
     */
    public void setPartyId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PARTYID, value);
    }

    /**
     * Reads slot 2 and casts it to String.
     */
    public java.lang.String getPartyNumber() {
        return (java.lang.String) getAttributeInternal(PARTYNUMBER);
    }

    public void setPartyNumber(java.lang.String value) {
        setAttributeInternal(PARTYNUMBER, value);
    }

    /**
     * Reads slot 3 as a String. setRegistationValues passes this value to the bean even when it is
     * null.
     */
    public java.lang.String getOrganizationName() {
        return (java.lang.String) getAttributeInternal(ORGANIZATIONNAME);
    }

    /**
     * Writes slot 3. On the next insert or update that finds a bean, this value overwrites the
     * organization name held in the bean.
     */
    public void setOrganizationName(java.lang.String value) {
        setAttributeInternal(ORGANIZATIONNAME, value);
    }

    /**
     * Reads slot 4 as a String. This value is not copied to the registration bean.
     */
    public java.lang.String getPartyName() {
        return (java.lang.String) getAttributeInternal(PARTYNAME);
    }

    public void setPartyName(java.lang.String value) {
        setAttributeInternal(PARTYNAME, value);
    }

    /**
     * Reads slot 5 as a String.
     */
    public java.lang.String getOrganizationNamePhonetic() {
        return (java.lang.String) getAttributeInternal(ORGANIZATIONNAMEPHONETIC);
    }

    public void setOrganizationNamePhonetic(java.lang.String value) {
        setAttributeInternal(ORGANIZATIONNAMEPHONETIC, value);
    }

    /**
     * Reads slot 6 as a String.
     */
    public java.lang.String getSalutation() {
        return (java.lang.String) getAttributeInternal(SALUTATION);
    }

    public void setSalutation(java.lang.String value) {
        setAttributeInternal(SALUTATION, value);
    }

    /**
     * Reads slot 7 as a String.
     */
    public java.lang.String getKnownAs() {
        return (java.lang.String) getAttributeInternal(KNOWNAS);
    }

    public void setKnownAs(java.lang.String value) {
        setAttributeInternal(KNOWNAS, value);
    }

    /**
     * Reads slot 8 as a String.
     */
    public java.lang.String getKnownAs2() {
        return (java.lang.String) getAttributeInternal(KNOWNAS2);
    }

    public void setKnownAs2(java.lang.String value) {
        setAttributeInternal(KNOWNAS2, value);
    }

    /**
     * Reads slot 9 as a String.
     */
    public java.lang.String getKnownAs3() {
        return (java.lang.String) getAttributeInternal(KNOWNAS3);
    }

    public void setKnownAs3(java.lang.String value) {
        setAttributeInternal(KNOWNAS3, value);
    }

    /**
     * Reads slot 10 as a String.
     */
    public java.lang.String getKnownAs4() {
        return (java.lang.String) getAttributeInternal(KNOWNAS4);
    }

    public void setKnownAs4(java.lang.String value) {
        setAttributeInternal(KNOWNAS4, value);
    }

    /**
     * Reads slot 11 as a String.
     */
    public java.lang.String getKnownAs5() {
        return (java.lang.String) getAttributeInternal(KNOWNAS5);
    }

    public void setKnownAs5(java.lang.String value) {
        setAttributeInternal(KNOWNAS5, value);
    }

    /**
     * Reads slot 12 as a String.
     */
    public java.lang.String getDunsNumberC() {
        return (java.lang.String) getAttributeInternal(DUNSNUMBERC);
    }

    public void setDunsNumberC(java.lang.String value) {
        setAttributeInternal(DUNSNUMBERC, value);
    }

    /**
     * Reads slot 13 as a String.
     */
    public java.lang.String getEnquiryDuns() {
        return (java.lang.String) getAttributeInternal(ENQUIRYDUNS);
    }

    public void setEnquiryDuns(java.lang.String value) {
        setAttributeInternal(ENQUIRYDUNS, value);
    }

    /**
     * Reads slot 14 as a String.
     */
    public java.lang.String getCeoTitle() {
        return (java.lang.String) getAttributeInternal(CEOTITLE);
    }

    public void setCeoTitle(java.lang.String value) {
        setAttributeInternal(CEOTITLE, value);
    }

    /**
     * Reads slot 15 as a String.
     */
    public java.lang.String getCeoName() {
        return (java.lang.String) getAttributeInternal(CEONAME);
    }

    public void setCeoName(java.lang.String value) {
        setAttributeInternal(CEONAME, value);
    }

    /**
     * Reads slot 16 as a String.
     */
    public java.lang.String getPrincipalTitle() {
        return (java.lang.String) getAttributeInternal(PRINCIPALTITLE);
    }

    public void setPrincipalTitle(java.lang.String value) {
        setAttributeInternal(PRINCIPALTITLE, value);
    }

    /**
     * Reads slot 17 as a String.
     */
    public java.lang.String getPrincipalName() {
        return (java.lang.String) getAttributeInternal(PRINCIPALNAME);
    }

    public void setPrincipalName(java.lang.String value) {
        setAttributeInternal(PRINCIPALNAME, value);
    }

    /**
     * Reads slot 18 as a String.
     */
    public java.lang.String getLegalStatus() {
        return (java.lang.String) getAttributeInternal(LEGALSTATUS);
    }

    public void setLegalStatus(java.lang.String value) {
        setAttributeInternal(LEGALSTATUS, value);
    }

    /**
     * Reads slot 19 and casts it to Number. If the stored value is of another type, this cast
     * throws ClassCastException.
     */
    public oracle.jbo.domain.Number getControlYr() {
        return (oracle.jbo.domain.Number) getAttributeInternal(CONTROLYR);
    }

    /**
     * Stores a Number in slot 19. The generic setter casts to Number before calling this method.
     */
    public void setControlYr(oracle.jbo.domain.Number value) {
        setAttributeInternal(CONTROLYR, value);
    }

    /**
     * Reads slot 20 as a Number.
     */
    public oracle.jbo.domain.Number getEmployeesTotal() {
        return (oracle.jbo.domain.Number) getAttributeInternal(EMPLOYEESTOTAL);
    }

    /**
     * Stores a Number in slot 20.
     */
    public void setEmployeesTotal(oracle.jbo.domain.Number value) {
        setAttributeInternal(EMPLOYEESTOTAL, value);
    }

    /**
     * Reads slot 21 as a String.
     */
    public java.lang.String getHqBranchInd() {
        return (java.lang.String) getAttributeInternal(HQBRANCHIND);
    }

    public void setHqBranchInd(java.lang.String value) {
        setAttributeInternal(HQBRANCHIND, value);
    }

    /**
     * Reads slot 22 as a String.
     */
    public java.lang.String getBranchFlag() {
        return (java.lang.String) getAttributeInternal(BRANCHFLAG);
    }

    public void setBranchFlag(java.lang.String value) {
        setAttributeInternal(BRANCHFLAG, value);
    }

    /**
     * Reads slot 23 as a String.
     */
    public java.lang.String getOobInd() {
        return (java.lang.String) getAttributeInternal(OOBIND);
    }

    public void setOobInd(java.lang.String value) {
        setAttributeInternal(OOBIND, value);
    }

    /**
     * Reads slot 24 as a String.
     */
    public java.lang.String getLineOfBusiness() {
        return (java.lang.String) getAttributeInternal(LINEOFBUSINESS);
    }

    public void setLineOfBusiness(java.lang.String value) {
        setAttributeInternal(LINEOFBUSINESS, value);
    }

    /**
     * Reads slot 25 as a String.
     */
    public java.lang.String getCongDistCode() {
        return (java.lang.String) getAttributeInternal(CONGDISTCODE);
    }

    public void setCongDistCode(java.lang.String value) {
        setAttributeInternal(CONGDISTCODE, value);
    }

    /**
     * Reads slot 26 as a String.
     */
    public java.lang.String getSicCode() {
        return (java.lang.String) getAttributeInternal(SICCODE);
    }

    public void setSicCode(java.lang.String value) {
        setAttributeInternal(SICCODE, value);
    }

    /**
     * Reads slot 27 as a String.
     */
    public java.lang.String getImportInd() {
        return (java.lang.String) getAttributeInternal(IMPORTIND);
    }

    public void setImportInd(java.lang.String value) {
        setAttributeInternal(IMPORTIND, value);
    }

    /**
     * Reads slot 28 as a String.
     */
    public java.lang.String getExportInd() {
        return (java.lang.String) getAttributeInternal(EXPORTIND);
    }

    public void setExportInd(java.lang.String value) {
        setAttributeInternal(EXPORTIND, value);
    }

    /**
     * Reads slot 29 as a String.
     */
    public java.lang.String getLaborSurplusInd() {
        return (java.lang.String) getAttributeInternal(LABORSURPLUSIND);
    }

    public void setLaborSurplusInd(java.lang.String value) {
        setAttributeInternal(LABORSURPLUSIND, value);
    }

    /**
     * Reads slot 30 as a String.
     */
    public java.lang.String getMinorityOwnedInd() {
        return (java.lang.String) getAttributeInternal(MINORITYOWNEDIND);
    }

    public void setMinorityOwnedInd(java.lang.String value) {
        setAttributeInternal(MINORITYOWNEDIND, value);
    }

    /**
     * Reads slot 31 as a String.
     */
    public java.lang.String getMinorityOwnedType() {
        return (java.lang.String) getAttributeInternal(MINORITYOWNEDTYPE);
    }

    public void setMinorityOwnedType(java.lang.String value) {
        setAttributeInternal(MINORITYOWNEDTYPE, value);
    }

    /**
     * Reads slot 32 as a String.
     */
    public java.lang.String getWomanOwnedInd() {
        return (java.lang.String) getAttributeInternal(WOMANOWNEDIND);
    }

    public void setWomanOwnedInd(java.lang.String value) {
        setAttributeInternal(WOMANOWNEDIND, value);
    }

    /**
     * Reads slot 33 as a String.
     */
    public java.lang.String getDisadv8aInd() {
        return (java.lang.String) getAttributeInternal(DISADV8AIND);
    }

    public void setDisadv8aInd(java.lang.String value) {
        setAttributeInternal(DISADV8AIND, value);
    }

    /**
     * Reads slot 34 as a String.
     */
    public java.lang.String getSmallBusInd() {
        return (java.lang.String) getAttributeInternal(SMALLBUSIND);
    }

    public void setSmallBusInd(java.lang.String value) {
        setAttributeInternal(SMALLBUSIND, value);
    }

    /**
     * Reads slot 35 as a String.
     */
    public java.lang.String getRentOwnInd() {
        return (java.lang.String) getAttributeInternal(RENTOWNIND);
    }

    public void setRentOwnInd(java.lang.String value) {
        setAttributeInternal(RENTOWNIND, value);
    }

    /**
     * Reads slot 36 as a String.
     */
    public java.lang.String getTaxReference() {
        return (java.lang.String) getAttributeInternal(TAXREFERENCE);
    }

    public void setTaxReference(java.lang.String value) {
        setAttributeInternal(TAXREFERENCE, value);
    }

    /**
     * Reads slot 37 as a String.
     */
    public java.lang.String getGsaIndicatorFlag() {
        return (java.lang.String) getAttributeInternal(GSAINDICATORFLAG);
    }

    public void setGsaIndicatorFlag(java.lang.String value) {
        setAttributeInternal(GSAINDICATORFLAG, value);
    }

    /**
     * Reads slot 38 as a String.
     */
    public java.lang.String getJgzzFiscalCode() {
        return (java.lang.String) getAttributeInternal(JGZZFISCALCODE);
    }

    public void setJgzzFiscalCode(java.lang.String value) {
        setAttributeInternal(JGZZFISCALCODE, value);
    }

    /**
     * Reads slot 39 as a String.
     */
    public java.lang.String getAnalysisFy() {
        return (java.lang.String) getAttributeInternal(ANALYSISFY);
    }

    public void setAnalysisFy(java.lang.String value) {
        setAttributeInternal(ANALYSISFY, value);
    }

    /**
     * Reads slot 40 as a String.
     */
    public java.lang.String getFiscalYearendMonth() {
        return (java.lang.String) getAttributeInternal(FISCALYEARENDMONTH);
    }

    public void setFiscalYearendMonth(java.lang.String value) {
        setAttributeInternal(FISCALYEARENDMONTH, value);
    }

    /**
     * Reads slot 41 as a Number.
     */
    public oracle.jbo.domain.Number getCurrFyPotentialRevenue() {
        return (oracle.jbo.domain.Number) getAttributeInternal(CURRFYPOTENTIALREVENUE);
    }

    /**
     * Stores a Number in slot 41.
     */
    public void setCurrFyPotentialRevenue(oracle.jbo.domain.Number value) {
        setAttributeInternal(CURRFYPOTENTIALREVENUE, value);
    }

    /**
     * Reads slot 42 as a Number.
     */
    public oracle.jbo.domain.Number getNextFyPotentialRevenue() {
        return (oracle.jbo.domain.Number) getAttributeInternal(NEXTFYPOTENTIALREVENUE);
    }

    /**
     * Stores a Number in slot 42.
     */
    public void setNextFyPotentialRevenue(oracle.jbo.domain.Number value) {
        setAttributeInternal(NEXTFYPOTENTIALREVENUE, value);
    }

    /**
     * Reads slot 43 as a Number, even though the name suggests a year. No range check is applied.
     */
    public oracle.jbo.domain.Number getYearEstablished() {
        return (oracle.jbo.domain.Number) getAttributeInternal(YEARESTABLISHED);
    }

    /**
     * Stores a Number in slot 43. Any Number value is accepted here.
     */
    public void setYearEstablished(oracle.jbo.domain.Number value) {
        setAttributeInternal(YEARESTABLISHED, value);
    }

    /**
     * Reads slot 44 as a String.
     */
    public java.lang.String getMissionStatement() {
        return (java.lang.String) getAttributeInternal(MISSIONSTATEMENT);
    }

    public void setMissionStatement(java.lang.String value) {
        setAttributeInternal(MISSIONSTATEMENT, value);
    }

    /**
     * Reads slot 45 as a String.
     */
    public java.lang.String getOrganizationType() {
        return (java.lang.String) getAttributeInternal(ORGANIZATIONTYPE);
    }

    public void setOrganizationType(java.lang.String value) {
        setAttributeInternal(ORGANIZATIONTYPE, value);
    }

    /**
     * Reads slot 46 as a String.
     */
    public java.lang.String getBusinessScope() {
        return (java.lang.String) getAttributeInternal(BUSINESSSCOPE);
    }

    public void setBusinessScope(java.lang.String value) {
        setAttributeInternal(BUSINESSSCOPE, value);
    }

    /**
     * Reads slot 47 as a String.
     */
    public java.lang.String getCorporationClass() {
        return (java.lang.String) getAttributeInternal(CORPORATIONCLASS);
    }

    public void setCorporationClass(java.lang.String value) {
        setAttributeInternal(CORPORATIONCLASS, value);
    }

    /**
     * Reads slot 48 as a String.
     */
    public java.lang.String getLocalBusIdenType() {
        return (java.lang.String) getAttributeInternal(LOCALBUSIDENTYPE);
    }

    public void setLocalBusIdenType(java.lang.String value) {
        setAttributeInternal(LOCALBUSIDENTYPE, value);
    }

    /**
     * Reads slot 49 as a String.
     */
    public java.lang.String getLocalBusIdentifier() {
        return (java.lang.String) getAttributeInternal(LOCALBUSIDENTIFIER);
    }

    public void setLocalBusIdentifier(java.lang.String value) {
        setAttributeInternal(LOCALBUSIDENTIFIER, value);
    }

    /**
     * Reads slot 50 as a String.
     */
    public java.lang.String getPrefFunctionalCurrency() {
        return (java.lang.String) getAttributeInternal(PREFFUNCTIONALCURRENCY);
    }

    public void setPrefFunctionalCurrency(java.lang.String value) {
        setAttributeInternal(PREFFUNCTIONALCURRENCY, value);
    }

    /**
     * Reads slot 51 as a String.
     */
    public java.lang.String getRegistrationType() {
        return (java.lang.String) getAttributeInternal(REGISTRATIONTYPE);
    }

    public void setRegistrationType(java.lang.String value) {
        setAttributeInternal(REGISTRATIONTYPE, value);
    }

    /**
     * Reads slot 52 as a String.
     */
    public java.lang.String getTotalEmployeesText() {
        return (java.lang.String) getAttributeInternal(TOTALEMPLOYEESTEXT);
    }

    public void setTotalEmployeesText(java.lang.String value) {
        setAttributeInternal(TOTALEMPLOYEESTEXT, value);
    }

    /**
     * Reads slot 53 as a String.
     */
    public java.lang.String getTotalEmployeesInd() {
        return (java.lang.String) getAttributeInternal(TOTALEMPLOYEESIND);
    }

    public void setTotalEmployeesInd(java.lang.String value) {
        setAttributeInternal(TOTALEMPLOYEESIND, value);
    }

    /**
     * Reads slot 54 as a String.
     */
    public java.lang.String getTotalEmpEstInd() {
        return (java.lang.String) getAttributeInternal(TOTALEMPESTIND);
    }

    public void setTotalEmpEstInd(java.lang.String value) {
        setAttributeInternal(TOTALEMPESTIND, value);
    }

    /**
     * Reads slot 55 as a String.
     */
    public java.lang.String getTotalEmpMinInd() {
        return (java.lang.String) getAttributeInternal(TOTALEMPMININD);
    }

    public void setTotalEmpMinInd(java.lang.String value) {
        setAttributeInternal(TOTALEMPMININD, value);
    }

    /**
     * Reads slot 56 as a String, even though slot 20 holds a Number for a similarly named value.
     */
    public java.lang.String getEmpAtPrimaryAdr() {
        return (java.lang.String) getAttributeInternal(EMPATPRIMARYADR);
    }

    public void setEmpAtPrimaryAdr(java.lang.String value) {
        setAttributeInternal(EMPATPRIMARYADR, value);
    }

    /**
     * Reads slot 57 as a String.
     */
    public java.lang.String getEmpAtPrimaryAdrText() {
        return (java.lang.String) getAttributeInternal(EMPATPRIMARYADRTEXT);
    }

    public void setEmpAtPrimaryAdrText(java.lang.String value) {
        setAttributeInternal(EMPATPRIMARYADRTEXT, value);
    }

    /**
     * Reads slot 58 as a String.
     */
    public java.lang.String getEmpAtPrimaryAdrEstInd() {
        return (java.lang.String) getAttributeInternal(EMPATPRIMARYADRESTIND);
    }

    public void setEmpAtPrimaryAdrEstInd(java.lang.String value) {
        setAttributeInternal(EMPATPRIMARYADRESTIND, value);
    }

    /**
     * Reads slot 59 as a String.
     */
    public java.lang.String getEmpAtPrimaryAdrMinInd() {
        return (java.lang.String) getAttributeInternal(EMPATPRIMARYADRMININD);
    }

    public void setEmpAtPrimaryAdrMinInd(java.lang.String value) {
        setAttributeInternal(EMPATPRIMARYADRMININD, value);
    }

    /**
     * Reads slot 60 as a String.
     */
    public java.lang.String getParentSubInd() {
        return (java.lang.String) getAttributeInternal(PARENTSUBIND);
    }

    public void setParentSubInd(java.lang.String value) {
        setAttributeInternal(PARENTSUBIND, value);
    }

    /**
     * Reads slot 61 as a Number.
     */
    public oracle.jbo.domain.Number getIncorpYear() {
        return (oracle.jbo.domain.Number) getAttributeInternal(INCORPYEAR);
    }

    /**
     * Stores a Number in slot 61.
     */
    public void setIncorpYear(oracle.jbo.domain.Number value) {
        setAttributeInternal(INCORPYEAR, value);
    }

    /**
     * Reads slot 62 and casts it to oracle.jbo.domain.Date, not java.util.Date.
     */
    public oracle.jbo.domain.Date getLastUpdateDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Stores an oracle.jbo.domain.Date in slot 62. The class does not fill this slot automatically
     * on insert or update.
     */
    public void setLastUpdateDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Reads slot 63 as a Number.
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Stores a Number in slot 63.
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Reads slot 64 as an oracle.jbo.domain.Date.
     */
    public oracle.jbo.domain.Date getCreationDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(CREATIONDATE);
    }

    /**
     * Stores a Date in slot 64. The value is whatever the caller supplies.
     */
    public void setCreationDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Reads slot 65 as a Number.
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
    }

    /**
     * Stores a Number in slot 65.
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Reads slot 66 as a Number.
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Stores a Number in slot 66.
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Reads slot 67 as a Number.
     */
    public oracle.jbo.domain.Number getRequestId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(REQUESTID);
    }

    /**
     * Stores a Number in slot 67.
     */
    public void setRequestId(oracle.jbo.domain.Number value) {
        setAttributeInternal(REQUESTID, value);
    }

    /**
     * Reads slot 68 as a Number.
     */
    public oracle.jbo.domain.Number getProgramApplicationId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(PROGRAMAPPLICATIONID);
    }

    /**
     * Stores a Number in slot 68.
     */
    public void setProgramApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROGRAMAPPLICATIONID, value);
    }

    /**
     * Reads slot 69 as a Number.
     */
    public oracle.jbo.domain.Number getProgramId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(PROGRAMID);
    }

    /**
     * Stores a Number in slot 69.
     */
    public void setProgramId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROGRAMID, value);
    }

    /**
     * Reads slot 70 as an oracle.jbo.domain.Date.
     */
    public oracle.jbo.domain.Date getProgramUpdateDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(PROGRAMUPDATEDATE);
    }

    /**
     * Stores a Date in slot 70.
     */
    public void setProgramUpdateDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(PROGRAMUPDATEDATE, value);
    }

    /**
     * Reads slot 71 as a String.
     */
    public java.lang.String getContentSourceType() {
        return (java.lang.String) getAttributeInternal(CONTENTSOURCETYPE);
    }

    public void setContentSourceType(java.lang.String value) {
        setAttributeInternal(CONTENTSOURCETYPE, value);
    }

    /**
     * Reads slot 72 as a String.
     */
    public java.lang.String getContentSourceNumber() {
        return (java.lang.String) getAttributeInternal(CONTENTSOURCENUMBER);
    }

    public void setContentSourceNumber(java.lang.String value) {
        setAttributeInternal(CONTENTSOURCENUMBER, value);
    }

    /**
     * Reads slot 73 as an oracle.jbo.domain.Date.
     */
    public oracle.jbo.domain.Date getEffectiveStartDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(EFFECTIVESTARTDATE);
    }

    /**
     * Stores a Date in slot 73. It is not checked against the end date in slot 74.
     */
    public void setEffectiveStartDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(EFFECTIVESTARTDATE, value);
    }

    /**
     * Reads slot 74 as an oracle.jbo.domain.Date.
     */
    public oracle.jbo.domain.Date getEffectiveEndDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(EFFECTIVEENDDATE);
    }

    /**
     * Stores a Date in slot 74.
     */
    public void setEffectiveEndDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(EFFECTIVEENDDATE, value);
    }

    /**
     * Reads slot 75 as a String.
     */
    public java.lang.String getSicCodeType() {
        return (java.lang.String) getAttributeInternal(SICCODETYPE);
    }

    public void setSicCodeType(java.lang.String value) {
        setAttributeInternal(SICCODETYPE, value);
    }

    /**
     * Reads slot 76 as a String.
     */
    public java.lang.String getPublicPrivateOwnershipFlag() {
        return (java.lang.String) getAttributeInternal(PUBLICPRIVATEOWNERSHIPFLAG);
    }

    public void setPublicPrivateOwnershipFlag(java.lang.String value) {
        setAttributeInternal(PUBLICPRIVATEOWNERSHIPFLAG, value);
    }

    /**
     * Reads slot 77 as a String.
     */
    public java.lang.String getLocalActivityCodeType() {
        return (java.lang.String) getAttributeInternal(LOCALACTIVITYCODETYPE);
    }

    public void setLocalActivityCodeType(java.lang.String value) {
        setAttributeInternal(LOCALACTIVITYCODETYPE, value);
    }

    /**
     * Reads slot 78 as a String.
     */
    public java.lang.String getLocalActivityCode() {
        return (java.lang.String) getAttributeInternal(LOCALACTIVITYCODE);
    }

    public void setLocalActivityCode(java.lang.String value) {
        setAttributeInternal(LOCALACTIVITYCODE, value);
    }

    /**
     * Reads slot 79 as a String.
     */
    public java.lang.String getInternalFlag() {
        return (java.lang.String) getAttributeInternal(INTERNALFLAG);
    }

    public void setInternalFlag(java.lang.String value) {
        setAttributeInternal(INTERNALFLAG, value);
    }

    /**
     * Reads slot 80 as a Number.
     */
    public oracle.jbo.domain.Number getTotalPayments() {
        return (oracle.jbo.domain.Number) getAttributeInternal(TOTALPAYMENTS);
    }

    /**
     * Stores a Number in slot 80.
     */
    public void setTotalPayments(oracle.jbo.domain.Number value) {
        setAttributeInternal(TOTALPAYMENTS, value);
    }

    /**
     * Reads slot 81 as a String.
     */
    public java.lang.String getPartyType() {
        return (java.lang.String) getAttributeInternal(PARTYTYPE);
    }

    public void setPartyType(java.lang.String value) {
        setAttributeInternal(PARTYTYPE, value);
    }

    /**
     * Reads slot 82 as a String.
     */
    public java.lang.String getOrigSystemReference() {
        return (java.lang.String) getAttributeInternal(ORIGSYSTEMREFERENCE);
    }

    public void setOrigSystemReference(java.lang.String value) {
        setAttributeInternal(ORIGSYSTEMREFERENCE, value);
    }

    /**
     * Reads slot 83 as a String.
     */
    public java.lang.String getValidatedFlag() {
        return (java.lang.String) getAttributeInternal(VALIDATEDFLAG);
    }

    public void setValidatedFlag(java.lang.String value) {
        setAttributeInternal(VALIDATEDFLAG, value);
    }

    /**
     * Reads slot 84 as a String.
     */
    public java.lang.String getCustomerKey() {
        return (java.lang.String) getAttributeInternal(CUSTOMERKEY);
    }

    public void setCustomerKey(java.lang.String value) {
        setAttributeInternal(CUSTOMERKEY, value);
    }

    /**
     * Reads slot 85 as a String.
     */
    public java.lang.String getCountry() {
        return (java.lang.String) getAttributeInternal(COUNTRY);
    }

    public void setCountry(java.lang.String value) {
        setAttributeInternal(COUNTRY, value);
    }

    /**
     * Reads slot 86 as a String. The four address lines take slots 86 to 89 in order.
     */
    public java.lang.String getAddress1() {
        return (java.lang.String) getAttributeInternal(ADDRESS1);
    }

    public void setAddress1(java.lang.String value) {
        setAttributeInternal(ADDRESS1, value);
    }

    /**
     * Reads slot 87 as a String.
     */
    public java.lang.String getAddress2() {
        return (java.lang.String) getAttributeInternal(ADDRESS2);
    }

    public void setAddress2(java.lang.String value) {
        setAttributeInternal(ADDRESS2, value);
    }

    /**
     * Reads slot 88 as a String.
     */
    public java.lang.String getAddress3() {
        return (java.lang.String) getAttributeInternal(ADDRESS3);
    }

    public void setAddress3(java.lang.String value) {
        setAttributeInternal(ADDRESS3, value);
    }

    /**
     * Reads slot 89 as a String.
     */
    public java.lang.String getAddress4() {
        return (java.lang.String) getAttributeInternal(ADDRESS4);
    }

    public void setAddress4(java.lang.String value) {
        setAttributeInternal(ADDRESS4, value);
    }

    /**
     * Reads slot 90 as a String.
     */
    public java.lang.String getCity() {
        return (java.lang.String) getAttributeInternal(CITY);
    }

    public void setCity(java.lang.String value) {
        setAttributeInternal(CITY, value);
    }

    /**
     * Reads slot 91 as a String.
     */
    public java.lang.String getPostalCode() {
        return (java.lang.String) getAttributeInternal(POSTALCODE);
    }

    public void setPostalCode(java.lang.String value) {
        setAttributeInternal(POSTALCODE, value);
    }

    /**
     * Reads slot 92 as a String.
     */
    public java.lang.String getProvince() {
        return (java.lang.String) getAttributeInternal(PROVINCE);
    }

    public void setProvince(java.lang.String value) {
        setAttributeInternal(PROVINCE, value);
    }

    /**
     * Reads slot 93 as a String.
     */
    public java.lang.String getStatus() {
        return (java.lang.String) getAttributeInternal(STATUS);
    }

    public void setStatus(java.lang.String value) {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Reads slot 94 as a String.
     */
    public java.lang.String getCounty() {
        return (java.lang.String) getAttributeInternal(COUNTY);
    }

    public void setCounty(java.lang.String value) {
        setAttributeInternal(COUNTY, value);
    }

    /**
     * Reads slot 95 as a String.
     */
    public java.lang.String getState() {
        return (java.lang.String) getAttributeInternal(STATE);
    }

    public void setState(java.lang.String value) {
        setAttributeInternal(STATE, value);
    }

    /**
     * Reads slot 96 as a String.
     */
    public java.lang.String getUrl() {
        return (java.lang.String) getAttributeInternal(URL);
    }

    public void setUrl(java.lang.String value) {
        setAttributeInternal(URL, value);
    }

    /**
     * Reads slot 97 as a String.
     */
    public java.lang.String getEmailAddress() {
        return (java.lang.String) getAttributeInternal(EMAILADDRESS);
    }

    public void setEmailAddress(java.lang.String value) {
        setAttributeInternal(EMAILADDRESS, value);
    }

    /**
     * Reads slot 98 as an oracle.jbo.domain.Date.
     */
    public oracle.jbo.domain.Date getLastOrderedDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(LASTORDEREDDATE);
    }

    /**
     * Stores a Date in slot 98.
     */
    public void setLastOrderedDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTORDEREDDATE, value);
    }

    /**
     * Reads slot 99 as a Number.
     */
    public oracle.jbo.domain.Number getTotalOrderedAmount() {
        return (oracle.jbo.domain.Number) getAttributeInternal(TOTALORDEREDAMOUNT);
    }

    /**
     * Stores a Number in slot 99.
     */
    public void setTotalOrderedAmount(oracle.jbo.domain.Number value) {
        setAttributeInternal(TOTALORDEREDAMOUNT, value);
    }

    /**
     * Reads slot 100 as a Number.
     */
    public oracle.jbo.domain.Number getTotalNumOfOrders() {
        return (oracle.jbo.domain.Number) getAttributeInternal(TOTALNUMOFORDERS);
    }

    /**
     * Stores a Number in slot 100.
     */
    public void setTotalNumOfOrders(oracle.jbo.domain.Number value) {
        setAttributeInternal(TOTALNUMOFORDERS, value);
    }

    /**
     * Reads slot 101 as a String.
     */
    public java.lang.String getDoNotMailFlag() {
        return (java.lang.String) getAttributeInternal(DONOTMAILFLAG);
    }

    public void setDoNotMailFlag(java.lang.String value) {
        setAttributeInternal(DONOTMAILFLAG, value);
    }

    /**
     * Reads slot 102 as a String.
     */
    public java.lang.String getLanguageName() {
        return (java.lang.String) getAttributeInternal(LANGUAGENAME);
    }

    public void setLanguageName(java.lang.String value) {
        setAttributeInternal(LANGUAGENAME, value);
    }

    /**
     * Reads slot 103 as a String.
     */
    public java.lang.String getCategoryCode() {
        return (java.lang.String) getAttributeInternal(CATEGORYCODE);
    }

    public void setCategoryCode(java.lang.String value) {
        setAttributeInternal(CATEGORYCODE, value);
    }

    /**
     * Reads slot 104 as a String.
     */
    public java.lang.String getReferenceUseFlag() {
        return (java.lang.String) getAttributeInternal(REFERENCEUSEFLAG);
    }

    public void setReferenceUseFlag(java.lang.String value) {
        setAttributeInternal(REFERENCEUSEFLAG, value);
    }

    /**
     * Reads slot 105 as a String.
     */
    public java.lang.String getThirdPartyFlag() {
        return (java.lang.String) getAttributeInternal(THIRDPARTYFLAG);
    }

    public void setThirdPartyFlag(java.lang.String value) {
        setAttributeInternal(THIRDPARTYFLAG, value);
    }

    /**
     * Reads slot 106 as a String.
     */
    public java.lang.String getCompetitorFlag() {
        return (java.lang.String) getAttributeInternal(COMPETITORFLAG);
    }

    public void setCompetitorFlag(java.lang.String value) {
        setAttributeInternal(COMPETITORFLAG, value);
    }

    /**
     * Reads slot 107 as a String.
     */
    public java.lang.String getBankOrBranchNumber() {
        return (java.lang.String) getAttributeInternal(BANKORBRANCHNUMBER);
    }

    public void setBankOrBranchNumber(java.lang.String value) {
        setAttributeInternal(BANKORBRANCHNUMBER, value);
    }

    /**
     * Reads slot 108 as a String.
     */
    public java.lang.String getBankCode() {
        return (java.lang.String) getAttributeInternal(BANKCODE);
    }

    public void setBankCode(java.lang.String value) {
        setAttributeInternal(BANKCODE, value);
    }

    /**
     * Reads slot 109 as a String.
     */
    public java.lang.String getBranchCode() {
        return (java.lang.String) getAttributeInternal(BRANCHCODE);
    }

    public void setBranchCode(java.lang.String value) {
        setAttributeInternal(BRANCHCODE, value);
    }

    /**
     * Reads slot 110 as a Number.
     */
    public oracle.jbo.domain.Number getPartyObjectVersionNumber() {
        return (oracle.jbo.domain.Number) getAttributeInternal(PARTYOBJECTVERSIONNUMBER);
    }

    /**
     * Stores a Number in slot 110. Nothing in this class increments it.
     */
    public void setPartyObjectVersionNumber(oracle.jbo.domain.Number value) {
        setAttributeInternal(PARTYOBJECTVERSIONNUMBER, value);
    }

    /**
     * Reads slot 111 as a String.
     */
    public java.lang.String getActualContentSource() {
        return (java.lang.String) getAttributeInternal(ACTUALCONTENTSOURCE);
    }

    public void setActualContentSource(java.lang.String value) {
        setAttributeInternal(ACTUALCONTENTSOURCE, value);
    }

    /**
     * Reads slot 112 as a String.
     */
    public java.lang.String getAttributeCategory() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTECATEGORY);
    }

    public void setAttributeCategory(java.lang.String value) {
        setAttributeInternal(ATTRIBUTECATEGORY, value);
    }

    /**
     * Reads slot 113, the first of the twenty generic String slots.
     */
    public java.lang.String getAttribute1() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE1);
    }

    public void setAttribute1(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE1, value);
    }

    /**
     * Reads slot 114 as a String.
     */
    public java.lang.String getAttribute2() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE2);
    }

    public void setAttribute2(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE2, value);
    }

    /**
     * Reads slot 115 as a String.
     */
    public java.lang.String getAttribute3() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE3);
    }

    public void setAttribute3(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE3, value);
    }

    /**
     * Reads slot 116 as a String.
     */
    public java.lang.String getAttribute4() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE4);
    }

    public void setAttribute4(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE4, value);
    }

    /**
     * Reads slot 117 as a String.
     */
    public java.lang.String getAttribute5() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE5);
    }

    public void setAttribute5(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE5, value);
    }

    /**
     * Reads slot 118 as a String.
     */
    public java.lang.String getAttribute6() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE6);
    }

    public void setAttribute6(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE6, value);
    }

    /**
     * Reads slot 119 as a String.
     */
    public java.lang.String getAttribute7() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE7);
    }

    public void setAttribute7(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE7, value);
    }

    /**
     * Reads slot 120 as a String.
     */
    public java.lang.String getAttribute8() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE8);
    }

    public void setAttribute8(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE8, value);
    }

    /**
     * Reads slot 121 as a String.
     */
    public java.lang.String getAttribute9() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE9);
    }

    public void setAttribute9(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE9, value);
    }

    /**
     * Reads slot 122 as a String.
     */
    public java.lang.String getAttribute10() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE10);
    }

    public void setAttribute10(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE10, value);
    }

    /**
     * Reads slot 123 as a String.
     */
    public java.lang.String getAttribute11() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE11);
    }

    public void setAttribute11(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE11, value);
    }

    /**
     * Reads slot 124 as a String.
     */
    public java.lang.String getAttribute12() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE12);
    }

    public void setAttribute12(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE12, value);
    }

    /**
     * Reads slot 125 as a String.
     */
    public java.lang.String getAttribute13() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE13);
    }

    public void setAttribute13(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE13, value);
    }

    /**
     * Reads slot 126 as a String.
     */
    public java.lang.String getAttribute14() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE14);
    }

    public void setAttribute14(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE14, value);
    }

    /**
     * Reads slot 127 as a String.
     */
    public java.lang.String getAttribute15() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE15);
    }

    public void setAttribute15(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE15, value);
    }

    /**
     * Reads slot 128 as a String.
     */
    public java.lang.String getAttribute16() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE16);
    }

    public void setAttribute16(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE16, value);
    }

    /**
     * Reads slot 129 as a String.
     */
    public java.lang.String getAttribute17() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE17);
    }

    public void setAttribute17(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE17, value);
    }

    /**
     * Reads slot 130 as a String.
     */
    public java.lang.String getAttribute18() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE18);
    }

    public void setAttribute18(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE18, value);
    }

    /**
     * Reads slot 131 as a String.
     */
    public java.lang.String getAttribute19() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE19);
    }

    public void setAttribute19(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE19, value);
    }

    /**
     * Reads slot 132, the last generic slot, as a String.
     */
    public java.lang.String getAttribute20() {
        return (java.lang.String) getAttributeInternal(ATTRIBUTE20);
    }

    public void setAttribute20(java.lang.String value) {
        setAttributeInternal(ATTRIBUTE20, value);
    }

    /**
     * Reads slot 133, the highest index this class defines, as a String.
     */
    public java.lang.String getCreatedByModule() {
        return (java.lang.String) getAttributeInternal(CREATEDBYMODULE);
    }

    /**
     * Writes slot 133. Like every setter here, it stores the value unchanged, with no validation
     * in this class.
     */
    public void setCreatedByModule(java.lang.String value) {
        setAttributeInternal(CREATEDBYMODULE, value);
    }

    /**
     * The framework calls this method for index-based reads, and it dispatches each known index to
     * its typed getter. Any subclass override of a getter therefore also affects generic reads.
     * For example, attrIndex 3 returns getOrganizationName(). The attrDef argument is passed on
     * only in the default branch.
     */
    protected Object getAttrInvokeAccessor(int attrIndex, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception {
        switch (attrIndex) {
        // Each case returns at once, so no case falls through into the next.
        case ORGANIZATIONPROFILEID:
            return getOrganizationProfileId();
        case PARTYID:
            return getPartyId();
        case PARTYNUMBER:
            return getPartyNumber();
        case ORGANIZATIONNAME:
            return getOrganizationName();
        case PARTYNAME:
            return getPartyName();
        case ORGANIZATIONNAMEPHONETIC:
            return getOrganizationNamePhonetic();
        case SALUTATION:
            return getSalutation();
        case KNOWNAS:
            return getKnownAs();
        case KNOWNAS2:
            return getKnownAs2();
        case KNOWNAS3:
            return getKnownAs3();
        case KNOWNAS4:
            return getKnownAs4();
        case KNOWNAS5:
            return getKnownAs5();
        case DUNSNUMBERC:
            return getDunsNumberC();
        case ENQUIRYDUNS:
            return getEnquiryDuns();
        case CEOTITLE:
            return getCeoTitle();
        case CEONAME:
            return getCeoName();
        case PRINCIPALTITLE:
            return getPrincipalTitle();
        case PRINCIPALNAME:
            return getPrincipalName();
        case LEGALSTATUS:
            return getLegalStatus();
        // From here on, cases return Number or Date objects as well as Strings. The declared
        // Object return type hides the difference from the caller.
        case CONTROLYR:
            return getControlYr();
        case EMPLOYEESTOTAL:
            return getEmployeesTotal();
        case HQBRANCHIND:
            return getHqBranchInd();
        case BRANCHFLAG:
            return getBranchFlag();
        case OOBIND:
            return getOobInd();
        case LINEOFBUSINESS:
            return getLineOfBusiness();
        case CONGDISTCODE:
            return getCongDistCode();
        case SICCODE:
            return getSicCode();
        case IMPORTIND:
            return getImportInd();
        case EXPORTIND:
            return getExportInd();
        case LABORSURPLUSIND:
            return getLaborSurplusInd();
        case MINORITYOWNEDIND:
            return getMinorityOwnedInd();
        case MINORITYOWNEDTYPE:
            return getMinorityOwnedType();
        case WOMANOWNEDIND:
            return getWomanOwnedInd();
        case DISADV8AIND:
            return getDisadv8aInd();
        case SMALLBUSIND:
            return getSmallBusInd();
        case RENTOWNIND:
            return getRentOwnInd();
        case TAXREFERENCE:
            return getTaxReference();
        case GSAINDICATORFLAG:
            return getGsaIndicatorFlag();
        case JGZZFISCALCODE:
            return getJgzzFiscalCode();
        case ANALYSISFY:
            return getAnalysisFy();
        case FISCALYEARENDMONTH:
            return getFiscalYearendMonth();
        case CURRFYPOTENTIALREVENUE:
            return getCurrFyPotentialRevenue();
        case NEXTFYPOTENTIALREVENUE:
            return getNextFyPotentialRevenue();
        case YEARESTABLISHED:
            return getYearEstablished();
        case MISSIONSTATEMENT:
            return getMissionStatement();
        case ORGANIZATIONTYPE:
            return getOrganizationType();
        case BUSINESSSCOPE:
            return getBusinessScope();
        case CORPORATIONCLASS:
            return getCorporationClass();
        case LOCALBUSIDENTYPE:
            return getLocalBusIdenType();
        case LOCALBUSIDENTIFIER:
            return getLocalBusIdentifier();
        case PREFFUNCTIONALCURRENCY:
            return getPrefFunctionalCurrency();
        case REGISTRATIONTYPE:
            return getRegistrationType();
        case TOTALEMPLOYEESTEXT:
            return getTotalEmployeesText();
        case TOTALEMPLOYEESIND:
            return getTotalEmployeesInd();
        case TOTALEMPESTIND:
            return getTotalEmpEstInd();
        case TOTALEMPMININD:
            return getTotalEmpMinInd();
        case EMPATPRIMARYADR:
            return getEmpAtPrimaryAdr();
        case EMPATPRIMARYADRTEXT:
            return getEmpAtPrimaryAdrText();
        case EMPATPRIMARYADRESTIND:
            return getEmpAtPrimaryAdrEstInd();
        case EMPATPRIMARYADRMININD:
            return getEmpAtPrimaryAdrMinInd();
        case PARENTSUBIND:
            return getParentSubInd();
        case INCORPYEAR:
            return getIncorpYear();
        // Slots 62 to 70 route to the Date and Number getters in the same order as their
        // constants.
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
        case REQUESTID:
            return getRequestId();
        case PROGRAMAPPLICATIONID:
            return getProgramApplicationId();
        case PROGRAMID:
            return getProgramId();
        case PROGRAMUPDATEDATE:
            return getProgramUpdateDate();
        case CONTENTSOURCETYPE:
            return getContentSourceType();
        case CONTENTSOURCENUMBER:
            return getContentSourceNumber();
        case EFFECTIVESTARTDATE:
            return getEffectiveStartDate();
        case EFFECTIVEENDDATE:
            return getEffectiveEndDate();
        case SICCODETYPE:
            return getSicCodeType();
        case PUBLICPRIVATEOWNERSHIPFLAG:
            return getPublicPrivateOwnershipFlag();
        case LOCALACTIVITYCODETYPE:
            return getLocalActivityCodeType();
        case LOCALACTIVITYCODE:
            return getLocalActivityCode();
        case INTERNALFLAG:
            return getInternalFlag();
        case TOTALPAYMENTS:
            return getTotalPayments();
        case PARTYTYPE:
            return getPartyType();
        case ORIGSYSTEMREFERENCE:
            return getOrigSystemReference();
        case VALIDATEDFLAG:
            return getValidatedFlag();
        case CUSTOMERKEY:
            return getCustomerKey();
        case COUNTRY:
            return getCountry();
        case ADDRESS1:
            return getAddress1();
        case ADDRESS2:
            return getAddress2();
        case ADDRESS3:
            return getAddress3();
        case ADDRESS4:
            return getAddress4();
        case CITY:
            return getCity();
        case POSTALCODE:
            return getPostalCode();
        case PROVINCE:
            return getProvince();
        case STATUS:
            return getStatus();
        case COUNTY:
            return getCounty();
        case STATE:
            return getState();
        case URL:
            return getUrl();
        case EMAILADDRESS:
            return getEmailAddress();
        case LASTORDEREDDATE:
            return getLastOrderedDate();
        case TOTALORDEREDAMOUNT:
            return getTotalOrderedAmount();
        case TOTALNUMOFORDERS:
            return getTotalNumOfOrders();
        case DONOTMAILFLAG:
            return getDoNotMailFlag();
        case LANGUAGENAME:
            return getLanguageName();
        case CATEGORYCODE:
            return getCategoryCode();
        case REFERENCEUSEFLAG:
            return getReferenceUseFlag();
        case THIRDPARTYFLAG:
            return getThirdPartyFlag();
        case COMPETITORFLAG:
            return getCompetitorFlag();
        case BANKORBRANCHNUMBER:
            return getBankOrBranchNumber();
        case BANKCODE:
            return getBankCode();
        case BRANCHCODE:
            return getBranchCode();
        case PARTYOBJECTVERSIONNUMBER:
            return getPartyObjectVersionNumber();
        case ACTUALCONTENTSOURCE:
            return getActualContentSource();
        case ATTRIBUTECATEGORY:
            return getAttributeCategory();
        // The ATTRIBUTE1 to ATTRIBUTE20 cases cover indexes 113 to 132 in sequence.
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
        case ATTRIBUTE16:
            return getAttribute16();
        case ATTRIBUTE17:
            return getAttribute17();
        case ATTRIBUTE18:
            return getAttribute18();
        case ATTRIBUTE19:
            return getAttribute19();
        case ATTRIBUTE20:
            return getAttribute20();
        // Slot 133 is the last case. Adding a new attribute needs a new constant, a getter and a
        // case here.
        case CREATEDBYMODULE:
            return getCreatedByModule();
        // Indexes outside 0 to 133 are left to the superclass, along with any exception it throws.
        default:
            return super.getAttrInvokeAccessor(attrIndex, attrDef);
        }
    }

    /**
     * Index-based write path, and the mirror of getAttrInvokeAccessor. Each case casts the untyped
     * value to the slot's type and calls the typed setter. A value of the wrong type throws
     * ClassCastException before anything is stored. A null value passes every cast and clears the
     * slot through the setter.
     */
    protected void setAttrInvokeAccessor(int attrIndex, Object value, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception {
        switch (attrIndex) {
        // For example, with attrIndex 0 a Number is stored through setOrganizationProfileId. A
        // String passed for index 0 fails the cast here.
        case ORGANIZATIONPROFILEID:
            setOrganizationProfileId((oracle.jbo.domain.Number) value);
            // The return ends the switch after a case. Without it, control would fall into the
            // next setter and overwrite another slot with the same value.
            return;
        case PARTYID:
            setPartyId((oracle.jbo.domain.Number) value);
            return;
        case PARTYNUMBER:
            setPartyNumber((java.lang.String) value);
            return;
        case ORGANIZATIONNAME:
            setOrganizationName((java.lang.String) value);
            return;
        case PARTYNAME:
            setPartyName((java.lang.String) value);
            return;
        case ORGANIZATIONNAMEPHONETIC:
            setOrganizationNamePhonetic((java.lang.String) value);
            return;
        case SALUTATION:
            setSalutation((java.lang.String) value);
            return;
        case KNOWNAS:
            setKnownAs((java.lang.String) value);
            return;
        case KNOWNAS2:
            setKnownAs2((java.lang.String) value);
            return;
        case KNOWNAS3:
            setKnownAs3((java.lang.String) value);
            return;
        case KNOWNAS4:
            setKnownAs4((java.lang.String) value);
            return;
        case KNOWNAS5:
            setKnownAs5((java.lang.String) value);
            return;
        case DUNSNUMBERC:
            setDunsNumberC((java.lang.String) value);
            return;
        case ENQUIRYDUNS:
            setEnquiryDuns((java.lang.String) value);
            return;
        case CEOTITLE:
            setCeoTitle((java.lang.String) value);
            return;
        case CEONAME:
            setCeoName((java.lang.String) value);
            return;
        case PRINCIPALTITLE:
            setPrincipalTitle((java.lang.String) value);
            return;
        case PRINCIPALNAME:
            setPrincipalName((java.lang.String) value);
            return;
        case LEGALSTATUS:
            setLegalStatus((java.lang.String) value);
            return;
        // Index 19 expects an oracle.jbo.domain.Number. A boxed Integer would fail this cast.
        case CONTROLYR:
            setControlYr((oracle.jbo.domain.Number) value);
            return;
        case EMPLOYEESTOTAL:
            setEmployeesTotal((oracle.jbo.domain.Number) value);
            return;
        case HQBRANCHIND:
            setHqBranchInd((java.lang.String) value);
            return;
        case BRANCHFLAG:
            setBranchFlag((java.lang.String) value);
            return;
        case OOBIND:
            setOobInd((java.lang.String) value);
            return;
        case LINEOFBUSINESS:
            setLineOfBusiness((java.lang.String) value);
            return;
        case CONGDISTCODE:
            setCongDistCode((java.lang.String) value);
            return;
        case SICCODE:
            setSicCode((java.lang.String) value);
            return;
        case IMPORTIND:
            setImportInd((java.lang.String) value);
            return;
        case EXPORTIND:
            setExportInd((java.lang.String) value);
            return;
        case LABORSURPLUSIND:
            setLaborSurplusInd((java.lang.String) value);
            return;
        case MINORITYOWNEDIND:
            setMinorityOwnedInd((java.lang.String) value);
            return;
        case MINORITYOWNEDTYPE:
            setMinorityOwnedType((java.lang.String) value);
            return;
        case WOMANOWNEDIND:
            setWomanOwnedInd((java.lang.String) value);
            return;
        case DISADV8AIND:
            setDisadv8aInd((java.lang.String) value);
            return;
        case SMALLBUSIND:
            setSmallBusInd((java.lang.String) value);
            return;
        case RENTOWNIND:
            setRentOwnInd((java.lang.String) value);
            return;
        case TAXREFERENCE:
            setTaxReference((java.lang.String) value);
            return;
        case GSAINDICATORFLAG:
            setGsaIndicatorFlag((java.lang.String) value);
            return;
        case JGZZFISCALCODE:
            setJgzzFiscalCode((java.lang.String) value);
            return;
        case ANALYSISFY:
            setAnalysisFy((java.lang.String) value);
            return;
        case FISCALYEARENDMONTH:
            setFiscalYearendMonth((java.lang.String) value);
            return;
        case CURRFYPOTENTIALREVENUE:
            setCurrFyPotentialRevenue((oracle.jbo.domain.Number) value);
            return;
        case NEXTFYPOTENTIALREVENUE:
            setNextFyPotentialRevenue((oracle.jbo.domain.Number) value);
            return;
        case YEARESTABLISHED:
            setYearEstablished((oracle.jbo.domain.Number) value);
            return;
        case MISSIONSTATEMENT:
            setMissionStatement((java.lang.String) value);
            return;
        case ORGANIZATIONTYPE:
            setOrganizationType((java.lang.String) value);
            return;
        case BUSINESSSCOPE:
            setBusinessScope((java.lang.String) value);
            return;
        case CORPORATIONCLASS:
            setCorporationClass((java.lang.String) value);
            return;
        case LOCALBUSIDENTYPE:
            setLocalBusIdenType((java.lang.String) value);
            return;
        case LOCALBUSIDENTIFIER:
            setLocalBusIdentifier((java.lang.String) value);
            return;
        case PREFFUNCTIONALCURRENCY:
            setPrefFunctionalCurrency((java.lang.String) value);
            return;
        case REGISTRATIONTYPE:
            setRegistrationType((java.lang.String) value);
            return;
        case TOTALEMPLOYEESTEXT:
            setTotalEmployeesText((java.lang.String) value);
            return;
        case TOTALEMPLOYEESIND:
            setTotalEmployeesInd((java.lang.String) value);
            return;
        case TOTALEMPESTIND:
            setTotalEmpEstInd((java.lang.String) value);
            return;
        case TOTALEMPMININD:
            setTotalEmpMinInd((java.lang.String) value);
            return;
        case EMPATPRIMARYADR:
            setEmpAtPrimaryAdr((java.lang.String) value);
            return;
        case EMPATPRIMARYADRTEXT:
            setEmpAtPrimaryAdrText((java.lang.String) value);
            return;
        case EMPATPRIMARYADRESTIND:
            setEmpAtPrimaryAdrEstInd((java.lang.String) value);
            return;
        case EMPATPRIMARYADRMININD:
            setEmpAtPrimaryAdrMinInd((java.lang.String) value);
            return;
        case PARENTSUBIND:
            setParentSubInd((java.lang.String) value);
            return;
        case INCORPYEAR:
            setIncorpYear((oracle.jbo.domain.Number) value);
            return;
        // Index 62 expects an oracle.jbo.domain.Date. A java.util.Date or java.sql.Date fails the
        // cast.
        case LASTUPDATEDATE:
            setLastUpdateDate((oracle.jbo.domain.Date) value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number) value);
            return;
        case CREATIONDATE:
            setCreationDate((oracle.jbo.domain.Date) value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number) value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number) value);
            return;
        case REQUESTID:
            setRequestId((oracle.jbo.domain.Number) value);
            return;
        case PROGRAMAPPLICATIONID:
            setProgramApplicationId((oracle.jbo.domain.Number) value);
            return;
        case PROGRAMID:
            setProgramId((oracle.jbo.domain.Number) value);
            return;
        case PROGRAMUPDATEDATE:
            setProgramUpdateDate((oracle.jbo.domain.Date) value);
            return;
        case CONTENTSOURCETYPE:
            setContentSourceType((java.lang.String) value);
            return;
        case CONTENTSOURCENUMBER:
            setContentSourceNumber((java.lang.String) value);
            return;
        case EFFECTIVESTARTDATE:
            setEffectiveStartDate((oracle.jbo.domain.Date) value);
            return;
        case EFFECTIVEENDDATE:
            setEffectiveEndDate((oracle.jbo.domain.Date) value);
            return;
        case SICCODETYPE:
            setSicCodeType((java.lang.String) value);
            return;
        case PUBLICPRIVATEOWNERSHIPFLAG:
            setPublicPrivateOwnershipFlag((java.lang.String) value);
            return;
        case LOCALACTIVITYCODETYPE:
            setLocalActivityCodeType((java.lang.String) value);
            return;
        case LOCALACTIVITYCODE:
            setLocalActivityCode((java.lang.String) value);
            return;
        case INTERNALFLAG:
            setInternalFlag((java.lang.String) value);
            return;
        case TOTALPAYMENTS:
            setTotalPayments((oracle.jbo.domain.Number) value);
            return;
        case PARTYTYPE:
            setPartyType((java.lang.String) value);
            return;
        case ORIGSYSTEMREFERENCE:
            setOrigSystemReference((java.lang.String) value);
            return;
        case VALIDATEDFLAG:
            setValidatedFlag((java.lang.String) value);
            return;
        case CUSTOMERKEY:
            setCustomerKey((java.lang.String) value);
            return;
        case COUNTRY:
            setCountry((java.lang.String) value);
            return;
        case ADDRESS1:
            setAddress1((java.lang.String) value);
            return;
        case ADDRESS2:
            setAddress2((java.lang.String) value);
            return;
        case ADDRESS3:
            setAddress3((java.lang.String) value);
            return;
        case ADDRESS4:
            setAddress4((java.lang.String) value);
            return;
        case CITY:
            setCity((java.lang.String) value);
            return;
        case POSTALCODE:
            setPostalCode((java.lang.String) value);
            return;
        case PROVINCE:
            setProvince((java.lang.String) value);
            return;
        case STATUS:
            setStatus((java.lang.String) value);
            return;
        case COUNTY:
            setCounty((java.lang.String) value);
            return;
        case STATE:
            setState((java.lang.String) value);
            return;
        case URL:
            setUrl((java.lang.String) value);
            return;
        case EMAILADDRESS:
            setEmailAddress((java.lang.String) value);
            return;
        case LASTORDEREDDATE:
            setLastOrderedDate((oracle.jbo.domain.Date) value);
            return;
        case TOTALORDEREDAMOUNT:
            setTotalOrderedAmount((oracle.jbo.domain.Number) value);
            return;
        case TOTALNUMOFORDERS:
            setTotalNumOfOrders((oracle.jbo.domain.Number) value);
            return;
        case DONOTMAILFLAG:
            setDoNotMailFlag((java.lang.String) value);
            return;
        case LANGUAGENAME:
            setLanguageName((java.lang.String) value);
            return;
        case CATEGORYCODE:
            setCategoryCode((java.lang.String) value);
            return;
        case REFERENCEUSEFLAG:
            setReferenceUseFlag((java.lang.String) value);
            return;
        case THIRDPARTYFLAG:
            setThirdPartyFlag((java.lang.String) value);
            return;
        case COMPETITORFLAG:
            setCompetitorFlag((java.lang.String) value);
            return;
        case BANKORBRANCHNUMBER:
            setBankOrBranchNumber((java.lang.String) value);
            return;
        case BANKCODE:
            setBankCode((java.lang.String) value);
            return;
        case BRANCHCODE:
            setBranchCode((java.lang.String) value);
            return;
        case PARTYOBJECTVERSIONNUMBER:
            setPartyObjectVersionNumber((oracle.jbo.domain.Number) value);
            return;
        case ACTUALCONTENTSOURCE:
            setActualContentSource((java.lang.String) value);
            return;
        case ATTRIBUTECATEGORY:
            setAttributeCategory((java.lang.String) value);
            return;
        // Indexes 113 to 132 all take String values through the ATTRIBUTEn setters.
        case ATTRIBUTE1:
            setAttribute1((java.lang.String) value);
            return;
        case ATTRIBUTE2:
            setAttribute2((java.lang.String) value);
            return;
        case ATTRIBUTE3:
            setAttribute3((java.lang.String) value);
            return;
        case ATTRIBUTE4:
            setAttribute4((java.lang.String) value);
            return;
        case ATTRIBUTE5:
            setAttribute5((java.lang.String) value);
            return;
        case ATTRIBUTE6:
            setAttribute6((java.lang.String) value);
            return;
        case ATTRIBUTE7:
            setAttribute7((java.lang.String) value);
            return;
        case ATTRIBUTE8:
            setAttribute8((java.lang.String) value);
            return;
        case ATTRIBUTE9:
            setAttribute9((java.lang.String) value);
            return;
        case ATTRIBUTE10:
            setAttribute10((java.lang.String) value);
            return;
        case ATTRIBUTE11:
            setAttribute11((java.lang.String) value);
            return;
        case ATTRIBUTE12:
            setAttribute12((java.lang.String) value);
            return;
        case ATTRIBUTE13:
            setAttribute13((java.lang.String) value);
            return;
        case ATTRIBUTE14:
            setAttribute14((java.lang.String) value);
            return;
        case ATTRIBUTE15:
            setAttribute15((java.lang.String) value);
            return;
        case ATTRIBUTE16:
            setAttribute16((java.lang.String) value);
            return;
        case ATTRIBUTE17:
            setAttribute17((java.lang.String) value);
            return;
        case ATTRIBUTE18:
            setAttribute18((java.lang.String) value);
            return;
        case ATTRIBUTE19:
            setAttribute19((java.lang.String) value);
            return;
        case ATTRIBUTE20:
            setAttribute20((java.lang.String) value);
            return;
        // Index 133 is the last case handled in this class.
        case CREATEDBYMODULE:
            setCreatedByModule((java.lang.String) value);
            return;
        // Unknown indexes are passed unchanged, with the original value and attrDef, to the
        // superclass setter.
        default:
            super.setAttrInvokeAccessor(attrIndex, value, attrDef);
            return;
        }
    }

    /**
     * Runs when the framework posts a new row. It gets the registration bean for the current OA
     * transaction and copies this row's organization name and party id into it. The superclass
     * insertRow is not called, so no statement against a table is issued from this class.
     */
    protected void insertRow() {
        try {
            // The bean is looked up for each call, so two rows in one transaction write to the
            // same bean if the lookup returns the same object. The later row's values then replace
            // the earlier ones.
            RegistrationBean rb = RegistrationAdmin.getRegistrationBean(getOADBTransaction());
            // Values are copied only when a bean exists for this transaction.
            if (rb != null) {
                setRegistationValues(rb);
            } else {
                throw new Exception("Reg Bean is null");
            }
        } catch (Exception e) {}
    }

    /**
     * Runs on the same path as insertRow for a changed row. The bean receives the row's current
     * name and party id, not only the attributes that changed.
     */
    protected void updateRow() {
        try {
            // Uses the same per-transaction lookup as insertRow. An update therefore overwrites
            // whatever an earlier insert or update placed in the bean.
            RegistrationBean rb = RegistrationAdmin.getRegistrationBean(getOADBTransaction());
            if (rb != null) {
                setRegistationValues(rb);
            } else {
                throw new Exception("Reg Bean is null");
            }
        } catch (Exception e) {}
    }

    /**
     * The override has an empty body, so requests to lock this row take no lock and always return
     * normally.
     */
    protected void lockRow() {
    }

    /**
     * Copies two values from this row into the given bean. The organization name is always passed,
     * even when null. The party id is passed only when present, converted to text: a party id of
     * 1234 reaches the bean as "1234".
     */
    private void setRegistationValues(RegistrationBean pRb) {
        pRb.setOrganizationName(getOrganizationName());
        // The null check prevents a NullPointerException from toString. When the party id is null,
        // the bean keeps whatever party id it held before.
        if (getPartyId() != null) {
            pRb.setOrganizationPartyId(getPartyId().toString());
        }
    }

    /**
     * Creates a Key object based on given key constituents
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number partyId) {
        // Builds a key whose only component is the given party id, in a one-element array. A null
        // argument still produces a key, holding a single null component.
        return new Key(new Object[] { partyId });
    }
}
