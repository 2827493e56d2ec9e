package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for one contact point row, with an attribute for each column from ContactPointId
 * to ActualContentSource. Only PhoneCountryCode is validated in Java, against
 * hz_phone_country_codes. On insert and update, the row's phone fields are copied to the
 * transaction's registration bean when one exists.
 */
public class ContactPointsEOImpl extends OAPlsqlEntityImpl {


	/**
	 * Attribute indexes 0 to 104, 105 attributes in all. Each must equal the position of that
	 * attribute in the ContactPointsEO definition, because getAttributeInternal,
	 * setAttributeInternal and the two dispatch switches below all address attributes by these
	 * numbers. Adding, removing or reordering an attribute in the definition means renumbering
	 * here and updating both switches.
	 */
	protected static final int CONTACTPOINTID   = 0;
    protected static final int CONTACTPOINTTYPE = 1;
    protected static final int STATUS   = 2;
    protected static final int OWNERTABLENAME   = 3;
    protected static final int OWNERTABLEID = 4;
    protected static final int PRIMARYFLAG  = 5;
    protected static final int ORIGSYSTEMREFERENCE  = 6;
    protected static final int LASTUPDATEDATE   = 7;
    protected static final int LASTUPDATEDBY    = 8;
    protected static final int CREATIONDATE = 9;
    protected static final int	CREATEDBY   = 10;
    protected static final int	LASTUPDATELOGIN = 11;
    protected static final int	WHUPDATEDATE    = 12;
    protected static final int	REQUESTID   = 13;
    protected static final int	PROGRAMAPPLICATIONID    = 14;
    protected static final int	PROGRAMID   = 15;
    protected static final int PROGRAMUPDATEDATE    = 16;
    protected static final int ATTRIBUTECATEGORY    = 17;
    protected static final int ATTRIBUTE1   = 18;
    protected static final int ATTRIBUTE2   = 19;
    protected static final int	ATTRIBUTE3  = 20;
    protected static final int	ATTRIBUTE4  = 21;
    protected static final int	ATTRIBUTE5  = 22;
    protected static final int	ATTRIBUTE6  = 23;
    protected static final int	ATTRIBUTE7  = 24;
    protected static final int	ATTRIBUTE8 = 25;
    protected static final int	ATTRIBUTE9 = 26;
    protected static final int	ATTRIBUTE10 = 27;
    protected static final int	ATTRIBUTE11 = 28;
    protected static final int	ATTRIBUTE12 = 29;
    protected static final int ATTRIBUTE13 = 30;
    protected static final int ATTRIBUTE14 = 31;
    protected static final int	ATTRIBUTE15 = 32;
    protected static final int ATTRIBUTE16 = 33;
    protected static final int	ATTRIBUTE17 = 34;
    protected static final int	ATTRIBUTE18 = 35;
    protected static final int	ATTRIBUTE19 = 36;
    protected static final int	ATTRIBUTE20 = 37;
    protected static final int	GLOBALATTRIBUTECATEGORY = 38;
    protected static final int  GLOBALATTRIBUTE1    = 39;
    protected static final int GLOBALATTRIBUTE2 = 40;
    protected static final int	GLOBALATTRIBUTE3 = 41;
    protected static final int	GLOBALATTRIBUTE4 = 42;
    protected static final int  GLOBALATTRIBUTE5    = 43;
    protected static final int GLOBALATTRIBUTE6 = 44;
    protected static final int	GLOBALATTRIBUTE7  = 45;
    protected static final int	GLOBALATTRIBUTE8 = 46;
    protected static final int	GLOBALATTRIBUTE9  = 47;
    protected static final int	GLOBALATTRIBUTE10 = 48;
    protected static final int	GLOBALATTRIBUTE11 = 49;
    protected static final int	GLOBALATTRIBUTE12 = 50;
    protected static final int GLOBALATTRIBUTE13 = 51;
    protected static final int GLOBALATTRIBUTE14 = 52;
    protected static final int	GLOBALATTRIBUTE15 = 53;
    protected static final int GLOBALATTRIBUTE16 = 54;
    protected static final int	GLOBALATTRIBUTE17 = 55;
    protected static final int	GLOBALATTRIBUTE18 = 56;
    protected static final int	GLOBALATTRIBUTE19 = 57;
    protected static final int	GLOBALATTRIBUTE20 = 58;
    protected static final int	EDITRANSACTIONHANDLING  = 59;
    protected static final int	EDIIDNUMBER = 60;
    protected static final int	EDIPAYMENTMETHOD    = 61;
    protected static final int	EDIPAYMENTFORMAT    = 62;
    protected static final int	EDIREMITTANCEMETHOD    = 63;
    protected static final int	EDIREMITTANCEINSTRUCTION    = 64;
    protected static final int	EDITPHEADERID   = 65;
    protected static final int EDIECETPLOCATIONCODE = 66;
    protected static final int	EMAILFORMAT   = 67;
    protected static final int	EMAILADDRESS = 68;
    protected static final int	BESTTIMETOCONTACTSTART  = 69;
    protected static final int	BESTTIMETOCONTACTEND = 70;
    protected static final int PHONECALLINGCALENDAR   = 71;
    protected static final int	CONTACTATTEMPTS  = 72;
    protected static final int CONTACTS   = 73;
    protected static final int	DECLAREDBUSINESSPHONEFLAG = 74;
    protected static final int DONOTUSEFLAG = 75;
    protected static final int	DONOTUSEREASON  = 76;
    protected static final int	LASTCONTACTDTTIME   = 77;
    protected static final int	PHONEPREFERREDORDER = 78;
    protected static final int PRIORITYOFUSECODE = 79;
    protected static final int	TELEPHONETYPE  = 80;
    protected static final int	TIMEZONE = 81;
    protected static final int	PHONETOUCHTONETYPEFLAG  = 82;
    protected static final int	PHONEAREACODE  = 83;
    protected static final int PHONECOUNTRYCODE = 84;
    protected static final int	PHONENUMBER  = 85;
    protected static final int	PHONEEXTENSION  = 86;
    protected static final int	PHONELINETYPE  = 87;
    protected static final int TELEXNUMBER    = 88;
    protected static final int	WEBTYPE  = 89;
    protected static final int URL         = 90;
    protected static final int	CONTENTSOURCETYPE    = 91;
    protected static final int	RAWPHONENUMBER    = 92;
    protected static final int	OBJECTVERSIONNUMBER     = 93;
    protected static final int	CREATEDBYMODULE   = 94;
    protected static final int APPLICATIONID   = 95;
    protected static final int	TIMEZONEID   = 96;
    protected static final int CONTACTPOINTPURPOSE   = 97;
    protected static final int PRIMARYBYPURPOSE   = 98;
    protected static final int TRANSPOSEDPHONENUMBER   = 99;
    protected static final int EFTTRANSMISSIONPROGRAMID   = 100;
    protected static final int EFTPRINTINGPROGRAMID   = 101;
    protected static final int EFTUSERNUMBER   = 102;
    protected static final int EFTSWIFTCODE   = 103;
    protected static final int ACTUALCONTENTSOURCE   = 104;


    /**
     * Shared by every instance and filled lazily by getDefinitionObject. It is read and written
     * only inside that synchronized method.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor (do not remove)
     */
    public ContactPointsEOImpl() {
    }

    /**
     * Retrieves the Entity definition object for this Entity.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The lookup by full name runs once per class. The synchronized method makes concurrent
        // first calls wait instead of each doing their own lookup. The cast throws
        // ClassCastException if the definition found is not an OAEntityDefImpl.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.userAdmin.server.ContactPointsEO");
        }
        // Returns the cached definition on every call after the first.
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getContactPointId() {
        // All getters cast the stored value to the declared type. A value of another type stored
        // under the same index would fail here with ClassCastException.
        return (oracle.jbo.domain.Number) getAttributeInternal(CONTACTPOINTID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setContactPointId(oracle.jbo.domain.Number value) {
        // The plain setters below store the value without checks; only setPhoneCountryCode
        // validates before storing.
        setAttributeInternal(CONTACTPOINTID, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getContactPointType() {
        return (String) getAttributeInternal(CONTACTPOINTTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setContactPointType(String value) {
        setAttributeInternal(CONTACTPOINTTYPE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getStatus() {
        return (String) getAttributeInternal(STATUS);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getOwnerTableName() {
        return (String) getAttributeInternal(OWNERTABLENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setOwnerTableName(String value) {
        setAttributeInternal(OWNERTABLENAME, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getOwnerTableId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(
                OWNERTABLEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setOwnerTableId(oracle.jbo.domain.Number value) {
        setAttributeInternal(OWNERTABLEID, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getPrimaryFlag() {
        return (String) getAttributeInternal(PRIMARYFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setPrimaryFlag(String value) {
        setAttributeInternal(PRIMARYFLAG, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getOrigSystemReference() {
        return (String) getAttributeInternal(ORIGSYSTEMREFERENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setOrigSystemReference(String value) {
        setAttributeInternal(ORIGSYSTEMREFERENCE, value);
    }

    /**
     * Gets the attribute value for the date attribute
     */
    public oracle.jbo.domain.Date getLastUpdateDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the date attribute
     */
     public void setLastUpdateDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for the date attribute
     */
    public oracle.jbo.domain.Date getCreationDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the date attribute
     */
    public void setCreationDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number) getAttributeInternal(
                LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for the date attribute
     */
    public oracle.jbo.domain.Date getWhUpdateDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(WHUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the date attribute
     */
    public void setWhUpdateDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(WHUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getRequestId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(REQUESTID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setRequestId(oracle.jbo.domain.Number value) {
        setAttributeInternal(REQUESTID, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getProgramApplicationId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(
                PROGRAMAPPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setProgramApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROGRAMAPPLICATIONID, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getProgramId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(PROGRAMID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setProgramId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROGRAMID, value);
    }

    /**
     * Gets the attribute value for the date attribute
     */
    public oracle.jbo.domain.Date getProgramUpdateDate() {
        return (oracle.jbo.domain.Date) getAttributeInternal(
                PROGRAMUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the date attribute
     */
    public void setProgramUpdateDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(PROGRAMUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttributeCategory() {
        return (String) getAttributeInternal(ATTRIBUTECATEGORY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttributeCategory(String value) {
        setAttributeInternal(ATTRIBUTECATEGORY, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute1() {
        return (String) getAttributeInternal(ATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute1(String value) {
        setAttributeInternal(ATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute2() {
        return (String) getAttributeInternal(ATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute2(String value) {
        setAttributeInternal(ATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute3() {
        return (String) getAttributeInternal(ATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute3(String value) {
        setAttributeInternal(ATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute4() {
        return (String) getAttributeInternal(ATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute4(String value) {
        setAttributeInternal(ATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute5() {
        return (String) getAttributeInternal(ATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute5(String value) {
        setAttributeInternal(ATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute6() {
        return (String) getAttributeInternal(ATTRIBUTE6);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute6(String value) {
        setAttributeInternal(ATTRIBUTE6, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute7() {
        return (String) getAttributeInternal(ATTRIBUTE7);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute7(String value) {
        setAttributeInternal(ATTRIBUTE7, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute8() {
        return (String) getAttributeInternal(ATTRIBUTE8);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute8(String value) {
        setAttributeInternal(ATTRIBUTE8, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute9() {
        return (String) getAttributeInternal(ATTRIBUTE9);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute9(String value) {
        setAttributeInternal(ATTRIBUTE9, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute10() {
        return (String) getAttributeInternal(ATTRIBUTE10);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute10(String value) {
        setAttributeInternal(ATTRIBUTE10, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute11() {
        return (String) getAttributeInternal(ATTRIBUTE11);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute11(String value) {
        setAttributeInternal(ATTRIBUTE11, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute12() {
        return (String) getAttributeInternal(ATTRIBUTE12);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute12(String value) {
        setAttributeInternal(ATTRIBUTE12, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute13() {
        return (String) getAttributeInternal(ATTRIBUTE13);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute13(String value) {
        setAttributeInternal(ATTRIBUTE13, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute14() {
        return (String) getAttributeInternal(ATTRIBUTE14);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute14(String value) {
        setAttributeInternal(ATTRIBUTE14, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute15() {
        return (String) getAttributeInternal(ATTRIBUTE15);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute15(String value) {
        setAttributeInternal(ATTRIBUTE15, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute16() {
        return (String) getAttributeInternal(ATTRIBUTE16);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute16(String value) {
        setAttributeInternal(ATTRIBUTE16, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute17() {
        return (String) getAttributeInternal(ATTRIBUTE17);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute17(String value) {
        setAttributeInternal(ATTRIBUTE17, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute18() {
        return (String) getAttributeInternal(ATTRIBUTE18);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute18(String value) {
        setAttributeInternal(ATTRIBUTE18, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute19() {
        return (String) getAttributeInternal(ATTRIBUTE19);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute19(String value) {
        setAttributeInternal(ATTRIBUTE19, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getAttribute20() {
        return (String) getAttributeInternal(ATTRIBUTE20);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setAttribute20(String value) {
        setAttributeInternal(ATTRIBUTE20, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttributeCategory() {
        return (String) getAttributeInternal(GLOBALATTRIBUTECATEGORY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttributeCategory(String value) {
        setAttributeInternal(GLOBALATTRIBUTECATEGORY, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute1() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute1(String value) {
        setAttributeInternal(GLOBALATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute2() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute2(String value) {
        setAttributeInternal(GLOBALATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute3() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute3(String value) {
        setAttributeInternal(GLOBALATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute4() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute4(String value) {
        setAttributeInternal(GLOBALATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute5() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute5(String value) {
        setAttributeInternal(GLOBALATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute6() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE6);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute6(String value) {
        setAttributeInternal(GLOBALATTRIBUTE6, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute7() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE7);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute7(String value) {
        setAttributeInternal(GLOBALATTRIBUTE7, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute8() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE8);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute8(String value) {
        setAttributeInternal(GLOBALATTRIBUTE8, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute9() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE9);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute9(String value) {
        setAttributeInternal(GLOBALATTRIBUTE9, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute10() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE10);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute10(String value) {
        setAttributeInternal(GLOBALATTRIBUTE10, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute11() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE11);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute11(String value) {
        setAttributeInternal(GLOBALATTRIBUTE11, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute12() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE12);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute12(String value) {
        setAttributeInternal(GLOBALATTRIBUTE12, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute13() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE13);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute13(String value) {
        setAttributeInternal(GLOBALATTRIBUTE13, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute14() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE14);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute14(String value) {
        setAttributeInternal(GLOBALATTRIBUTE14, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute15() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE15);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute15(String value) {
        setAttributeInternal(GLOBALATTRIBUTE15, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute16() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE16);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute16(String value) {
        setAttributeInternal(GLOBALATTRIBUTE16, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute17() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE17);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute17(String value) {
        setAttributeInternal(GLOBALATTRIBUTE17, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute18() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE18);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute18(String value) {
        setAttributeInternal(GLOBALATTRIBUTE18, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute19() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE19);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute19(String value) {
        setAttributeInternal(GLOBALATTRIBUTE19, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getGlobalAttribute20() {
        return (String) getAttributeInternal(GLOBALATTRIBUTE20);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setGlobalAttribute20(String value) {
        setAttributeInternal(GLOBALATTRIBUTE20, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getEdiTransactionHandling() {
        return (String) getAttributeInternal(EDITRANSACTIONHANDLING);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setEdiTransactionHandling(String value) {
        setAttributeInternal(EDITRANSACTIONHANDLING, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getEdiIdNumber() {
        return (String) getAttributeInternal(EDIIDNUMBER);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setEdiIdNumber(String value) {
        setAttributeInternal(EDIIDNUMBER, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getEdiPaymentMethod() {
        return (String) getAttributeInternal(EDIPAYMENTMETHOD);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setEdiPaymentMethod(String value) {
        setAttributeInternal(EDIPAYMENTMETHOD, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getEdiPaymentFormat() {
        return (String) getAttributeInternal(EDIPAYMENTFORMAT);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setEdiPaymentFormat(String value) {
        setAttributeInternal(EDIPAYMENTFORMAT, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getEdiRemittanceMethod() {
        return (String) getAttributeInternal(EDIREMITTANCEMETHOD);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setEdiRemittanceMethod(String value) {
        setAttributeInternal(EDIREMITTANCEMETHOD, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getEdiRemittanceInstruction() {
        return (String) getAttributeInternal(EDIREMITTANCEINSTRUCTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setEdiRemittanceInstruction(String value) {
        setAttributeInternal(EDIREMITTANCEINSTRUCTION, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getEdiTpHeaderId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(EDITPHEADERID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setEdiTpHeaderId(oracle.jbo.domain.Number value) {
        setAttributeInternal(EDITPHEADERID, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getEdiEceTpLocationCode() {
        return (String) getAttributeInternal(EDIECETPLOCATIONCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setEdiEceTpLocationCode(String value) {
        setAttributeInternal(EDIECETPLOCATIONCODE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getEmailFormat() {
        return (String) getAttributeInternal(EMAILFORMAT);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setEmailFormat(String value) {
        setAttributeInternal(EMAILFORMAT, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getEmailAddress() {
        return (String) getAttributeInternal(EMAILADDRESS);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setEmailAddress(String value) {
        setAttributeInternal(EMAILADDRESS, value);
    }

    /**
     * Gets the attribute value for the date attribute
     */
    public oracle.jbo.domain.Date getBestTimeToContactStart() {
        return (oracle.jbo.domain.Date) getAttributeInternal(
                BESTTIMETOCONTACTSTART);
    }

    /**
     * Sets <code>value</code> as the attribute value for the date attribute
     */
    public void setBestTimeToContactStart(oracle.jbo.domain.Date value) {
        setAttributeInternal(BESTTIMETOCONTACTSTART, value);
    }

    /**
     * Gets the attribute value for the date attribute
     */
    public oracle.jbo.domain.Date getBestTimeToContactEnd() {
        return (oracle.jbo.domain.Date) getAttributeInternal(
                BESTTIMETOCONTACTEND);
    }

    /**
     * Sets <code>value</code> as the attribute value for the date attribute
     */
    public void setBestTimeToContactEnd(oracle.jbo.domain.Date value) {
        setAttributeInternal(BESTTIMETOCONTACTEND, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getPhoneCallingCalendar() {
        return (String) getAttributeInternal(PHONECALLINGCALENDAR);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setPhoneCallingCalendar(String value) {
        setAttributeInternal(PHONECALLINGCALENDAR, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getContactAttempts() {
        return (oracle.jbo.domain.Number) getAttributeInternal(
                CONTACTATTEMPTS);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setContactAttempts(oracle.jbo.domain.Number value) {
        setAttributeInternal(CONTACTATTEMPTS, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getContacts() {
        return (oracle.jbo.domain.Number) getAttributeInternal(CONTACTS);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setContacts(oracle.jbo.domain.Number value) {
        setAttributeInternal(CONTACTS, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getDeclaredBusinessPhoneFlag() {
        return (String) getAttributeInternal(
                DECLAREDBUSINESSPHONEFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setDeclaredBusinessPhoneFlag(String value) {
        setAttributeInternal(DECLAREDBUSINESSPHONEFLAG, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getDoNotUseFlag() {
        return (String) getAttributeInternal(DONOTUSEFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setDoNotUseFlag(String value) {
        // This is the value the registration bean receives as the contact preference when the row
        // is posted.
        setAttributeInternal(DONOTUSEFLAG, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getDoNotUseReason() {
        return (String) getAttributeInternal(DONOTUSEREASON);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setDoNotUseReason(String value) {
        setAttributeInternal(DONOTUSEREASON, value);
    }

    /**
     * Gets the attribute value for the date attribute
     */
    public oracle.jbo.domain.Date getLastContactDtTime() {
        return (oracle.jbo.domain.Date) getAttributeInternal(
                LASTCONTACTDTTIME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the date attribute
     */
    public void setLastContactDtTime(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTCONTACTDTTIME, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getPhonePreferredOrder() {
        return (oracle.jbo.domain.Number) getAttributeInternal(
                PHONEPREFERREDORDER);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setPhonePreferredOrder(oracle.jbo.domain.Number value) {
        setAttributeInternal(PHONEPREFERREDORDER, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getPriorityOfUseCode() {
        return (String) getAttributeInternal(PRIORITYOFUSECODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setPriorityOfUseCode(String value) {
        setAttributeInternal(PRIORITYOFUSECODE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getTelephoneType() {
        return (String) getAttributeInternal(TELEPHONETYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setTelephoneType(String value) {
        setAttributeInternal(TELEPHONETYPE, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getTimeZone() {
        return (oracle.jbo.domain.Number) getAttributeInternal(TIMEZONE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setTimeZone(oracle.jbo.domain.Number value) {
        setAttributeInternal(TIMEZONE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getPhoneTouchToneTypeFlag() {
        return (String) getAttributeInternal(PHONETOUCHTONETYPEFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setPhoneTouchToneTypeFlag(String value) {
        setAttributeInternal(PHONETOUCHTONETYPEFLAG, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getPhoneAreaCode() {
        return (String) getAttributeInternal(PHONEAREACODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setPhoneAreaCode(String value) {
        setAttributeInternal(PHONEAREACODE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getPhoneCountryCode() {
        return (String) getAttributeInternal(PHONECOUNTRYCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setPhoneCountryCode(String value) {

    	//check country codes only if value is not null and also are valid.
    	if(! isCountryCodeValid(value))
    	{
    		// Thrown before setAttributeInternal, so a rejected code is never stored and the
    		// attribute keeps its previous value. The exception names this entity, its primary key
    		// and the "PhoneCountryCode" attribute, so the framework can tie the
    		// UMX_INVALID_COUNTRY_CODE message from the FND application to this field. No tokens
    		// are passed, so the message text cannot include the rejected value.
    		throw new OAAttrValException(121,
                      getEntityDef().getFullName(),  //Entity object name
                      getPrimaryKey(),               //Primary key for the entity object
                      "PhoneCountryCode",//Attribute name
                      value, 
                      "FND",                      // application short name
                      "UMX_INVALID_COUNTRY_CODE",// message name
                      null);                      // token/value pairs

    		
    	}
        // Reached only when the value is null, empty, or present in hz_phone_country_codes.
        setAttributeInternal(PHONECOUNTRYCODE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getPhoneNumber() {
        return (String) getAttributeInternal(PHONENUMBER);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setPhoneNumber(String value) {
        // No format or length check is done on the number here. Only the country code is checked
        // in this class.
        setAttributeInternal(PHONENUMBER, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getPhoneExtension() {
        return (String) getAttributeInternal(PHONEEXTENSION);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setPhoneExtension(String value) {
        setAttributeInternal(PHONEEXTENSION, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getPhoneLineType() {
        return (String) getAttributeInternal(PHONELINETYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setPhoneLineType(String value) {
        setAttributeInternal(PHONELINETYPE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getTelexNumber() {
        return (String) getAttributeInternal(TELEXNUMBER);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setTelexNumber(String value) {
        setAttributeInternal(TELEXNUMBER, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getWebType() {
        return (String) getAttributeInternal(WEBTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setWebType(String value) {
        setAttributeInternal(WEBTYPE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getUrl() {
        return (String) getAttributeInternal(URL);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setUrl(String value) {
        setAttributeInternal(URL, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getContentSourceType() {
        return (String) getAttributeInternal(CONTENTSOURCETYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setContentSourceType(String value) {
        setAttributeInternal(CONTENTSOURCETYPE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getRawPhoneNumber() {
        return (String) getAttributeInternal(RAWPHONENUMBER);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setRawPhoneNumber(String value) {
        // This is the value the registration bean receives as the primary phone when the row is
        // posted.
        setAttributeInternal(RAWPHONENUMBER, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getObjectVersionNumber() {
        return (oracle.jbo.domain.Number) getAttributeInternal(
                OBJECTVERSIONNUMBER);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setObjectVersionNumber(oracle.jbo.domain.Number value) {
        setAttributeInternal(OBJECTVERSIONNUMBER, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getCreatedByModule() {
        return (String) getAttributeInternal(CREATEDBYMODULE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setCreatedByModule(String value) {
        setAttributeInternal(CREATEDBYMODULE, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getTimezoneId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(TIMEZONEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setTimezoneId(oracle.jbo.domain.Number value) {
        setAttributeInternal(TIMEZONEID, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getContactPointPurpose() {
        return (String) getAttributeInternal(CONTACTPOINTPURPOSE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setContactPointPurpose(String value) {
        setAttributeInternal(CONTACTPOINTPURPOSE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getPrimaryByPurpose() {
        return (String) getAttributeInternal(PRIMARYBYPURPOSE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setPrimaryByPurpose(String value) {
        setAttributeInternal(PRIMARYBYPURPOSE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getTransposedPhoneNumber() {
        return (String) getAttributeInternal(TRANSPOSEDPHONENUMBER);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setTransposedPhoneNumber(String value) {
        setAttributeInternal(TRANSPOSEDPHONENUMBER, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getEftTransmissionProgramId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(
                EFTTRANSMISSIONPROGRAMID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setEftTransmissionProgramId(oracle.jbo.domain.Number value) {
        setAttributeInternal(EFTTRANSMISSIONPROGRAMID, value);
    }

    /**
     * Gets the attribute value for the number attribute
     */
    public oracle.jbo.domain.Number getEftPrintingProgramId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(
                EFTPRINTINGPROGRAMID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the number attribute
     */
    public void setEftPrintingProgramId(oracle.jbo.domain.Number value) {
        setAttributeInternal(EFTPRINTINGPROGRAMID, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getEftUserNumber() {
        return (String) getAttributeInternal(EFTUSERNUMBER);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setEftUserNumber(String value) {
        setAttributeInternal(EFTUSERNUMBER, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getEftSwiftCode() {
        return (String) getAttributeInternal(EFTSWIFTCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setEftSwiftCode(String value) {
        setAttributeInternal(EFTSWIFTCODE, value);
    }

    /**
     * Gets the attribute value for the string attribute
     */
    public String getActualContentSource() {
        return (String) getAttributeInternal(ACTUALCONTENTSOURCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the string attribute
     */
    public void setActualContentSource(String value) {
        setAttributeInternal(ACTUALCONTENTSOURCE, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef)
                                           throws Exception {
        // Maps an attribute index to its typed getter. Any index that is not one of the 105
        // constants is handed to the superclass unchanged.
        switch (index) {
        case CONTACTPOINTID:
            return getContactPointId();
        case CONTACTPOINTTYPE:
            return getContactPointType();
        case STATUS:
            return getStatus();
        case OWNERTABLENAME:
            return getOwnerTableName();
        case OWNERTABLEID:
            return getOwnerTableId();
        case PRIMARYFLAG:
            return getPrimaryFlag();
        case ORIGSYSTEMREFERENCE:
            return getOrigSystemReference();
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
        case WHUPDATEDATE:
            return getWhUpdateDate();
        case REQUESTID:
            return getRequestId();
        case PROGRAMAPPLICATIONID:
            return getProgramApplicationId();
        case PROGRAMID:
            return getProgramId();
        case PROGRAMUPDATEDATE:
            return getProgramUpdateDate();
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
        case GLOBALATTRIBUTECATEGORY:
            return getGlobalAttributeCategory();
        case GLOBALATTRIBUTE1:
            return getGlobalAttribute1();
        case GLOBALATTRIBUTE2:
            return getGlobalAttribute2();
        case GLOBALATTRIBUTE3:
            return getGlobalAttribute3();
        case GLOBALATTRIBUTE4:
            return getGlobalAttribute4();
        case GLOBALATTRIBUTE5:
            return getGlobalAttribute5();
        case GLOBALATTRIBUTE6:
            return getGlobalAttribute6();
        case GLOBALATTRIBUTE7:
            return getGlobalAttribute7();
        case GLOBALATTRIBUTE8:
            return getGlobalAttribute8();
        case GLOBALATTRIBUTE9:
            return getGlobalAttribute9();
        case GLOBALATTRIBUTE10:
            return getGlobalAttribute10();
        case GLOBALATTRIBUTE11:
            return getGlobalAttribute11();
        case GLOBALATTRIBUTE12:
            return getGlobalAttribute12();
        case GLOBALATTRIBUTE13:
            return getGlobalAttribute13();
        case GLOBALATTRIBUTE14:
            return getGlobalAttribute14();
        case GLOBALATTRIBUTE15:
            return getGlobalAttribute15();
        case GLOBALATTRIBUTE16:
            return getGlobalAttribute16();
        case GLOBALATTRIBUTE17:
            return getGlobalAttribute17();
        case GLOBALATTRIBUTE18:
            return getGlobalAttribute18();
        case GLOBALATTRIBUTE19:
            return getGlobalAttribute19();
        case GLOBALATTRIBUTE20:
            return getGlobalAttribute20();
        case EDITRANSACTIONHANDLING:
            return getEdiTransactionHandling();
        case EDIIDNUMBER:
            return getEdiIdNumber();
        case EDIPAYMENTMETHOD:
            return getEdiPaymentMethod();
        case EDIPAYMENTFORMAT:
            return getEdiPaymentFormat();
        case EDIREMITTANCEMETHOD:
            return getEdiRemittanceMethod();
        case EDIREMITTANCEINSTRUCTION:
            return getEdiRemittanceInstruction();
        case EDITPHEADERID:
            return getEdiTpHeaderId();
        case EDIECETPLOCATIONCODE:
            return getEdiEceTpLocationCode();
        case EMAILFORMAT:
            return getEmailFormat();
        case EMAILADDRESS:
            return getEmailAddress();
        case BESTTIMETOCONTACTSTART:
            return getBestTimeToContactStart();
        case BESTTIMETOCONTACTEND:
            return getBestTimeToContactEnd();
        case PHONECALLINGCALENDAR:
            return getPhoneCallingCalendar();
        case CONTACTATTEMPTS:
            return getContactAttempts();
        case CONTACTS:
            return getContacts();
        case DECLAREDBUSINESSPHONEFLAG:
            return getDeclaredBusinessPhoneFlag();
        case DONOTUSEFLAG:
            return getDoNotUseFlag();
        case DONOTUSEREASON:
            return getDoNotUseReason();
        case LASTCONTACTDTTIME:
            return getLastContactDtTime();
        case PHONEPREFERREDORDER:
            return getPhonePreferredOrder();
        case PRIORITYOFUSECODE:
            return getPriorityOfUseCode();
        case TELEPHONETYPE:
            return getTelephoneType();
        case TIMEZONE:
            return getTimeZone();
        case PHONETOUCHTONETYPEFLAG:
            return getPhoneTouchToneTypeFlag();
        case PHONEAREACODE:
            return getPhoneAreaCode();
        case PHONECOUNTRYCODE:
            return getPhoneCountryCode();
        case PHONENUMBER:
            return getPhoneNumber();
        case PHONEEXTENSION:
            return getPhoneExtension();
        case PHONELINETYPE:
            return getPhoneLineType();
        case TELEXNUMBER:
            return getTelexNumber();
        case WEBTYPE:
            return getWebType();
        case URL:
            return getUrl();
        case CONTENTSOURCETYPE:
            return getContentSourceType();
        case RAWPHONENUMBER:
            return getRawPhoneNumber();
        case OBJECTVERSIONNUMBER:
            return getObjectVersionNumber();
        case CREATEDBYMODULE:
            return getCreatedByModule();
        case APPLICATIONID:
            return getApplicationId();
        case TIMEZONEID:
            return getTimezoneId();
        case CONTACTPOINTPURPOSE:
            return getContactPointPurpose();
        case PRIMARYBYPURPOSE:
            return getPrimaryByPurpose();
        case TRANSPOSEDPHONENUMBER:
            return getTransposedPhoneNumber();
        case EFTTRANSMISSIONPROGRAMID:
            return getEftTransmissionProgramId();
        case EFTPRINTINGPROGRAMID:
            return getEftPrintingProgramId();
        case EFTUSERNUMBER:
            return getEftUserNumber();
        case EFTSWIFTCODE:
            return getEftSwiftCode();
        case ACTUALCONTENTSOURCE:
            return getActualContentSource();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvoke: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef)
                                         throws Exception {
        // Maps an attribute index to its typed setter. The cast throws ClassCastException if the
        // value is not the attribute's declared type, for example a String passed for a Number
        // attribute. Null passes every cast. Unmatched indexes go to the superclass.
        switch (index) {
        case CONTACTPOINTID:
            setContactPointId((oracle.jbo.domain.Number) value);
            return;
        case CONTACTPOINTTYPE:
            setContactPointType((String) value);
            return;
        case STATUS:
            setStatus((String) value);
            return;
        case OWNERTABLENAME:
            setOwnerTableName((String) value);
            return;
        case OWNERTABLEID:
            setOwnerTableId((oracle.jbo.domain.Number) value);
            return;
        case PRIMARYFLAG:
            setPrimaryFlag((String) value);
            return;
        case ORIGSYSTEMREFERENCE:
            setOrigSystemReference((String) value);
            return;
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
        case WHUPDATEDATE:
            setWhUpdateDate((oracle.jbo.domain.Date) value);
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
        case ATTRIBUTE16:
            setAttribute16((String) value);
            return;
        case ATTRIBUTE17:
            setAttribute17((String) value);
            return;
        case ATTRIBUTE18:
            setAttribute18((String) value);
            return;
        case ATTRIBUTE19:
            setAttribute19((String) value);
            return;
        case ATTRIBUTE20:
            setAttribute20((String) value);
            return;
        case GLOBALATTRIBUTECATEGORY:
            setGlobalAttributeCategory((String) value);
            return;
        case GLOBALATTRIBUTE1:
            setGlobalAttribute1((String) value);
            return;
        case GLOBALATTRIBUTE2:
            setGlobalAttribute2((String) value);
            return;
        case GLOBALATTRIBUTE3:
            setGlobalAttribute3((String) value);
            return;
        case GLOBALATTRIBUTE4:
            setGlobalAttribute4((String) value);
            return;
        case GLOBALATTRIBUTE5:
            setGlobalAttribute5((String) value);
            return;
        case GLOBALATTRIBUTE6:
            setGlobalAttribute6((String) value);
            return;
        case GLOBALATTRIBUTE7:
            setGlobalAttribute7((String) value);
            return;
        case GLOBALATTRIBUTE8:
            setGlobalAttribute8((String) value);
            return;
        case GLOBALATTRIBUTE9:
            setGlobalAttribute9((String) value);
            return;
        case GLOBALATTRIBUTE10:
            setGlobalAttribute10((String) value);
            return;
        case GLOBALATTRIBUTE11:
            setGlobalAttribute11((String) value);
            return;
        case GLOBALATTRIBUTE12:
            setGlobalAttribute12((String) value);
            return;
        case GLOBALATTRIBUTE13:
            setGlobalAttribute13((String) value);
            return;
        case GLOBALATTRIBUTE14:
            setGlobalAttribute14((String) value);
            return;
        case GLOBALATTRIBUTE15:
            setGlobalAttribute15((String) value);
            return;
        case GLOBALATTRIBUTE16:
            setGlobalAttribute16((String) value);
            return;
        case GLOBALATTRIBUTE17:
            setGlobalAttribute17((String) value);
            return;
        case GLOBALATTRIBUTE18:
            setGlobalAttribute18((String) value);
            return;
        case GLOBALATTRIBUTE19:
            setGlobalAttribute19((String) value);
            return;
        case GLOBALATTRIBUTE20:
            setGlobalAttribute20((String) value);
            return;
        case EDITRANSACTIONHANDLING:
            setEdiTransactionHandling((String) value);
            return;
        case EDIIDNUMBER:
            setEdiIdNumber((String) value);
            return;
        case EDIPAYMENTMETHOD:
            setEdiPaymentMethod((String) value);
            return;
        case EDIPAYMENTFORMAT:
            setEdiPaymentFormat((String) value);
            return;
        case EDIREMITTANCEMETHOD:
            setEdiRemittanceMethod((String) value);
            return;
        case EDIREMITTANCEINSTRUCTION:
            setEdiRemittanceInstruction((String) value);
            return;
        case EDITPHEADERID:
            setEdiTpHeaderId((oracle.jbo.domain.Number) value);
            return;
        case EDIECETPLOCATIONCODE:
            setEdiEceTpLocationCode((String) value);
            return;
        case EMAILFORMAT:
            setEmailFormat((String) value);
            return;
        case EMAILADDRESS:
            setEmailAddress((String) value);
            return;
        case BESTTIMETOCONTACTSTART:
            setBestTimeToContactStart((oracle.jbo.domain.Date) value);
            return;
        case BESTTIMETOCONTACTEND:
            setBestTimeToContactEnd((oracle.jbo.domain.Date) value);
            return;
        case PHONECALLINGCALENDAR:
            setPhoneCallingCalendar((String) value);
            return;
        case CONTACTATTEMPTS:
            setContactAttempts((oracle.jbo.domain.Number) value);
            return;
        case CONTACTS:
            setContacts((oracle.jbo.domain.Number) value);
            return;
        case DECLAREDBUSINESSPHONEFLAG:
            setDeclaredBusinessPhoneFlag((String) value);
            return;
        case DONOTUSEFLAG:
            setDoNotUseFlag((String) value);
            return;
        case DONOTUSEREASON:
            setDoNotUseReason((String) value);
            return;
        case LASTCONTACTDTTIME:
            setLastContactDtTime((oracle.jbo.domain.Date) value);
            return;
        case PHONEPREFERREDORDER:
            setPhonePreferredOrder((oracle.jbo.domain.Number) value);
            return;
        case PRIORITYOFUSECODE:
            setPriorityOfUseCode((String) value);
            return;
        case TELEPHONETYPE:
            setTelephoneType((String) value);
            return;
        case TIMEZONE:
            setTimeZone((oracle.jbo.domain.Number) value);
            return;
        case PHONETOUCHTONETYPEFLAG:
            setPhoneTouchToneTypeFlag((String) value);
            return;
        case PHONEAREACODE:
            setPhoneAreaCode((String) value);
            return;
        case PHONECOUNTRYCODE:
        	// Index-based sets go through setPhoneCountryCode rather than straight to
        	// setAttributeInternal. That way they get the same country code check and can throw
        	// the same OAAttrValException.
        	setPhoneCountryCode((String)value);
            return;
        case PHONENUMBER:
            setPhoneNumber((String) value);
            return;
        case PHONEEXTENSION:
            setPhoneExtension((String) value);
            return;
        case PHONELINETYPE:
            setPhoneLineType((String) value);
            return;
        case TELEXNUMBER:
            setTelexNumber((String) value);
            return;
        case WEBTYPE:
            setWebType((String) value);
            return;
        case URL:
            setUrl((String) value);
            return;
        case CONTENTSOURCETYPE:
            setContentSourceType((String) value);
            return;
        case RAWPHONENUMBER:
            setRawPhoneNumber((String) value);
            return;
        case OBJECTVERSIONNUMBER:
            setObjectVersionNumber((oracle.jbo.domain.Number) value);
            return;
        case CREATEDBYMODULE:
            setCreatedByModule((String) value);
            return;
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number) value);
            return;
        case TIMEZONEID:
            setTimezoneId((oracle.jbo.domain.Number) value);
            return;
        case CONTACTPOINTPURPOSE:
            setContactPointPurpose((String) value);
            return;
        case PRIMARYBYPURPOSE:
            setPrimaryByPurpose((String) value);
            return;
        case TRANSPOSEDPHONENUMBER:
            setTransposedPhoneNumber((String) value);
            return;
        case EFTTRANSMISSIONPROGRAMID:
            setEftTransmissionProgramId((oracle.jbo.domain.Number) value);
            return;
        case EFTPRINTINGPROGRAMID:
            setEftPrintingProgramId((oracle.jbo.domain.Number) value);
            return;
        case EFTUSERNUMBER:
            setEftUserNumber((String) value);
            return;
        case EFTSWIFTCODE:
            setEftSwiftCode((String) value);
            return;
        case ACTUALCONTENTSOURCE:
            setActualContentSource((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * This is the primary key retrieval method
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number contactPointId) {
        // Builds a one-part key from the contact point id alone, matching the single primary key
        // attribute at index 0. The argument is put into the key as given, including null.
        return new Key(new Object[]{ contactPointId});
    }

    /**
     * Called when a new row is posted. Apart from diagnostics, this override's only work is to
     * copy phone fields onto the transaction's registration bean when one exists. It issues no
     * statement of its own.
     */
    protected void insertRow()
    {
    	// The level check keeps the diagnostic call from running unless level 2 logging is enabled
    	// for this transaction.
    	if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)){
      		getOADBTransaction().writeDiagnostics("fnd.umx.ContactPointsEOImpl.insertRow.begin",
                                                 "Entering Method insertRow of ContactPointsEOImpl",
                                                 OAFwkConstants.PROCEDURE);
    	}

         try{
            /**
             * if a registration bean has been created by this transaction,
             * the contact point's changes would be sent to the registrationbean
             */
            RegistrationBean  regBean = RegistrationAdmin.getRegistrationBean(getOADBTransaction());
             // A null bean means this transaction has no registration in progress, and the row is
             // posted without copying anything.
             if (regBean != null)
             {
                  // Values are read at post time. A row posted more than once in the same
                  // transaction therefore overwrites the bean with its latest phone fields each
                  // time.
                  setRegistationValues(regBean);
             }
         }
         catch (Exception e)
         {
            // Any failure, checked or unchecked, from getting the bean or copying values is
            // rethrown through OAException.wrapperException. This stops the post with a framework
            // exception rather than letting it continue.
            throw OAException.wrapperException(e);
         }

    	if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)){
      		getOADBTransaction().writeDiagnostics("fnd.umx.ContactPointsEOImpl.insertRow.begin",
                                                 "Exiting Method insertRow of ContactPointsEOImpl",
                                                 OAFwkConstants.PROCEDURE);
    	}
   }

   /**
    * Called when a changed row is posted. It mirrors insertRow: apart from diagnostics, its only
    * work is copying phone fields to the registration bean, if there is one.
    */
   protected void updateRow()
   {
   	if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)){
      	getOADBTransaction().writeDiagnostics("fnd.umx.ContactPointsEOImpl.updateRow.begin",
                                            "Entering Method updateRow of ContactPointsEOImpl",
                                            OAFwkConstants.PROCEDURE);
   	}
         try{
            /**
             * if a registration bean has been created by this transaction,
             * the contact point's changes would be sent to the registrationbean
             */
             RegistrationBean  regBean = RegistrationAdmin.getRegistrationBean(getOADBTransaction());
            // As in insertRow, no bean means nothing is copied and the update goes ahead.
            if (regBean != null)
             {
                  // Updates send the same fields as inserts. The bean ends up with the values of
                  // whichever contact point row was posted last in this transaction.
                  setRegistationValues(regBean);
             }
         }
         catch (Exception e)
         {
            // Wrapped and rethrown so a failure while feeding the bean stops the update instead of
            // being lost.
            throw OAException.wrapperException(e);
         }

      if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)){
      		getOADBTransaction().writeDiagnostics("fnd.umx.ContactPointsEOImpl.updateRow.end",
                                                   "Exiting Method updateRow of ContactPointsEOImpl",
                                                   OAFwkConstants.PROCEDURE);
      }
   }
   /**
    * lockRow: No explicit row lock is taken.
    */
   protected void lockRow()
   {
   	return;

   }

   /**
    * Copies the phone-related attributes onto the registration bean. Nulls are passed through as
    * they are, and no attribute of this row is changed.
    */
   private void setRegistationValues(RegistrationBean regBean)
   {
   	 regBean.setPhoneExtension(getPhoneExtension());
         // The bean receives the stored country code, which setPhoneCountryCode has already
         // checked against hz_phone_country_codes, or null or empty.
         regBean.setCountryCode(getPhoneCountryCode());
         // The primary phone sent to the bean is RawPhoneNumber, not PhoneNumber or
         // TransposedPhoneNumber. A change to only PhoneNumber does not reach the bean.
         regBean.setPrimaryPhone(getRawPhoneNumber());
         regBean.setAreaCode(getPhoneAreaCode());
         // The bean's contact preference is taken from DoNotUseFlag as stored, with no mapping or
         // translation of its value.
         regBean.setContactPreference(getDoNotUseFlag());

   }
  /*
    * checks for valid Country code. The valid country codes are stored in 
    * HZ_PHONE_COUNTRY_CODES
    */
     
   private boolean isCountryCodeValid(String countryCode)
   {
   	// Null and the empty string are accepted without a query, so both reach setAttributeInternal
   	// unchanged. Only a non-empty code is looked up.
   	if((countryCode == null) || (countryCode.equals("")))
   		return true; // a null value is always valid as it is non mandatory
   	// Stays false unless a row is found. If the connection cast, the prepare or the query throws,
   	// the exception is caught below and the method returns false, so the setter raises the
   	// invalid-country-code error instead of the underlying failure.
   	boolean doesExist = false;
   	java.sql.PreparedStatement smt= null;
	java.sql.ResultSet rs = null;
	try{

		// The code is passed as a bind parameter, not concatenated into the SQL, and must match
		// PHONE_COUNTRY_CODE exactly as stored. The statement runs on the transaction's own JDBC
		// connection, so it sees rows visible to this transaction.
		smt = ((oracle.jdbc.OracleConnection)((OADBTransactionImpl)getOADBTransaction()).getJdbcConnection()).prepareStatement("select PHONE_COUNTRY_CODE from hz_phone_country_codes where PHONE_COUNTRY_CODE = :1");
		smt.setString(1,countryCode);
		rs = smt.executeQuery();
		// One matching row is enough; more rows with the same code change nothing.
		if(rs.next())
		 doesExist = true;
		
	}
	catch(java.sql.SQLException sqe)
	{

	}
	catch(Exception e)
	{

	}
	finally
	{
		// Runs on success and failure alike, so the statement and result set are released even
		// when the lookup fails. Errors from close are ignored so they cannot replace the result
		// already computed.
		if(smt!=null)
		{
			try
			{
				smt.close();
			}
			catch(java.sql.SQLException sqe)
			{

			}
		}
		if(rs!=null)
		{
			try
			{
				rs.close();
			}
			catch(java.sql.SQLException sqe)
			{

			}
		}
	}
	// True only for a non-empty code found in hz_phone_country_codes; null and empty were already
	// accepted above.
	return doesExist;
   }
	public static final String RCS_ID="$Header: ContactPointsEOImpl.java 120.2 2008/01/11 16:10:15 devuser ship $";
    /**
     * Evaluated when the class is initialized, so the version string is recorded once per class
     * load, before any instance exists.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
