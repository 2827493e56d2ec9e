package oracle.apps.fnd.umx.userAdmin.server;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.ar.hz.v2api.HzPartyV2Pub;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.apps.fnd.umx.util.CastConnection;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class PersonInformationEOImpl extends OAPlsqlEntityImpl {
  /**
   * Each constant is the position of an attribute in the entity definition, and the order must
   * match that definition. Adding or moving an attribute means renumbering the constants and
   * updating both accessor switches.
   */
  protected static final int PERSONPROFILEID = 0;
  protected static final int PARTYID = 1;
  protected static final int PERSONPRENAMEADJUNCT = 2;
  protected static final int PERSONFIRSTNAME = 3;
  protected static final int PERSONMIDDLENAME = 4;
  protected static final int PERSONLASTNAME = 5;
  protected static final int PERSONNAMESUFFIX = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATEDBY = 8;
  protected static final int CREATIONDATE = 9;
  protected static final int CREATEDBY = 10;
  protected static final int LASTUPDATELOGIN = 11;
  protected static final int STATUS = 12;
  protected static final int CREATEDBYMODULE = 13;
  protected static final int ACTUALCONTENTSOURCE = 14;
  protected static final int PARTYOBJECTVERSIONNUMBER = 15;
  protected static final int ORIGSYSTEMREFERENCE = 16;
  protected static final int PARTYNAME = 17;
  protected static final int PARTYTYPE = 18;
  protected static final int PARTYNUMBER = 19;
  protected static final int PERSONNAME = 20;
  protected static final int REQUESTID = 21;
  protected static final int PROGRAMAPPLICATIONID = 22;
  protected static final int PROGRAMID = 23;
  protected static final int PROGRAMUPDATEDATE = 24;
  protected static final int PERSONTITLE = 25;
  protected static final int PERSONACADEMICTITLE = 26;
  protected static final int PERSONPREVIOUSLASTNAME = 27;
  protected static final int PERSONINITIALS = 28;
  protected static final int EFFECTIVESTARTDATE = 29;
  protected static final int EFFECTIVEENDDATE = 30;
  protected static final int INTERNALFLAG = 31;
  protected static final int VALIDATEDFLAG = 32;
  protected static final int ATTRIBUTECATEGORY = 33;
  protected static final int ATTRIBUTE1 = 34;
  protected static final int ATTRIBUTE2 = 35;
  protected static final int ATTRIBUTE3 = 36;
  protected static final int ATTRIBUTE4 = 37;
  protected static final int ATTRIBUTE5 = 38;
  protected static final int ATTRIBUTE6 = 39;
  protected static final int ATTRIBUTE7 = 40;
  protected static final int ATTRIBUTE8 = 41;
  protected static final int ATTRIBUTE9 = 42;
  protected static final int ATTRIBUTE10 = 43;
  protected static final int ATTRIBUTE11 = 44;
  protected static final int ATTRIBUTE12 = 45;
  protected static final int ATTRIBUTE13 = 46;
  protected static final int ATTRIBUTE14 = 47;
  protected static final int ATTRIBUTE15 = 48;
  protected static final int ATTRIBUTE16 = 49;
  protected static final int ATTRIBUTE17 = 50;
  protected static final int ATTRIBUTE18 = 51;
  protected static final int ATTRIBUTE19 = 52;
  protected static final int ATTRIBUTE20 = 53;
  protected static final int KNOWNAS = 54;
  protected static final int KNOWNAS2 = 55;
  protected static final int KNOWNAS3 = 56;
  protected static final int KNOWNAS4 = 57;
  protected static final int KNOWNAS5 = 58;
  protected static final int SALUTATION = 59;
  protected static final int PERSONNAMEPHONETIC = 60;
  protected static final int PERSONFIRSTNAMEPHONETIC = 61;
  protected static final int MIDDLENAMEPHONETIC = 62;
  protected static final int PERSONLASTNAMEPHONETIC = 63;
  protected static final int TAXREFERENCE = 64;
  protected static final int JGZZFISCALCODE = 65;
  protected static final int PERSONIDENTYPE = 66;
  protected static final int PERSONIDENTIFIER = 67;
  protected static final int DATEOFBIRTH = 68;
  protected static final int PLACEOFBIRTH = 69;
  protected static final int DECEASEDFLAG = 70;
  protected static final int DATEOFDEATH = 71;
  protected static final int GENDER = 72;
  protected static final int DECLAREDETHNICITY = 73;
  protected static final int MARITALSTATUS = 74;
  protected static final int MARITALSTATUSEFFECTIVEDATE = 75;
  protected static final int PERSONALINCOME = 76;
  protected static final int HEADOFHOUSEHOLDFLAG = 77;
  protected static final int HOUSEHOLDINCOME = 78;
  protected static final int HOUSEHOLDSIZE = 79;
  protected static final int RENTOWNIND = 80;
  protected static final int LASTKNOWNGPS = 81;
  protected static final int GROUPTYPE = 82;
  protected static final int ADDRESS1 = 83;
  protected static final int ADDRESS2 = 84;
  protected static final int ADDRESS3 = 85;
  protected static final int ADDRESS4 = 86;
  protected static final int CITY = 87;
  protected static final int PROVINCE = 88;
  protected static final int STATE = 89;
  protected static final int COUNTY = 90;
  protected static final int POSTALCODE = 91;
  protected static final int COUNTRY = 92;
  protected static final int TOTALNUMOFORDERS = 93;
  protected static final int TOTALORDEREDAMOUNT = 94;
  protected static final int LASTORDEREDDATE = 95;
  protected static final int URL = 96;
  protected static final int EMAILADDRESS = 97;
  protected static final int DONOTMAILFLAG = 98;
  protected static final int CUSTOMERKEY = 99;
  protected static final int LANGUAGENAME = 100;
  protected static final int CATEGORYCODE = 101;
  protected static final int REFERENCEUSEFLAG = 102;
  protected static final int THIRDPARTYFLAG = 103;
  /**
   * This is the last position. Any index above it falls through to the superclass in both
   * switches.
   */
  protected static final int COMPETITORFLAG = 104;

  private static OAEntityDefImpl mDefinitionObject;

  public static final String RCS_ID = "$Header: PersonInformationEOImpl.java 120.3 2009/08/03 18:44:48 devuser ship $";
  /**
   * The version string is recorded when the class is initialized, as a side effect of this field's
   * initializer.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public PersonInformationEOImpl() {
  }

  /**
   * Retrieves the entity definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The definition is looked up once and then cached in a static field shared by all instances.
    // The method is synchronized so that concurrent first calls do not race on the field.
    if (mDefinitionObject == null) {
      // The string must be the full name of the entity definition. The result is cast to
      // OAEntityDefImpl, so the definition found must be of that type.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.userAdmin.server.PersonInformationEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for PersonProfileId
   */
  public oracle.jbo.domain.Number getPersonProfileId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PERSONPROFILEID);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonProfileId
   */
  public void setPersonProfileId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PERSONPROFILEID, value);
  }

  /**
   * Gets the attribute value for PartyId
   */
  public oracle.jbo.domain.Number getPartyId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PARTYID);
  }

  /**
   * Sets <code>value</code> as attribute value for PartyId
   */
  public void setPartyId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PARTYID, value);
  }

  /**
   * Gets the attribute value for PersonPreNameAdjunct
   */
  public String getPersonPreNameAdjunct() {
    return (String)getAttributeInternal(PERSONPRENAMEADJUNCT);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonPreNameAdjunct
   */
  public void setPersonPreNameAdjunct(String value) {
    setAttributeInternal(PERSONPRENAMEADJUNCT, value);
  }

  /**
   * Gets the attribute value for PersonFirstName
   */
  public String getPersonFirstName() {
    return (String)getAttributeInternal(PERSONFIRSTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonFirstName
   */
  public void setPersonFirstName(String value) {
    setAttributeInternal(PERSONFIRSTNAME, value);
  }

  /**
   * Gets the attribute value for PersonMiddleName
   */
  public String getPersonMiddleName() {
    return (String)getAttributeInternal(PERSONMIDDLENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonMiddleName
   */
  public void setPersonMiddleName(String value) {
    setAttributeInternal(PERSONMIDDLENAME, value);
  }

  /**
   * Gets the attribute value for PersonLastName
   */
  public String getPersonLastName() {
    return (String)getAttributeInternal(PERSONLASTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonLastName
   */
  public void setPersonLastName(String value) {
    setAttributeInternal(PERSONLASTNAME, value);
  }

  /**
   * Gets the attribute value for PersonNameSuffix
   */
  public String getPersonNameSuffix() {
    return (String)getAttributeInternal(PERSONNAMESUFFIX);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonNameSuffix
   */
  public void setPersonNameSuffix(String value) {
    setAttributeInternal(PERSONNAMESUFFIX, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Each case must call the getter for the same position. An index not listed here is passed to
    // the superclass.
    switch (index) {
    case PERSONPROFILEID: 
      return getPersonProfileId();
    case PARTYID: 
      return getPartyId();
    case PERSONPRENAMEADJUNCT: 
      return getPersonPreNameAdjunct();
    case PERSONFIRSTNAME: 
      return getPersonFirstName();
    case PERSONMIDDLENAME: 
      return getPersonMiddleName();
    case PERSONLASTNAME: 
      return getPersonLastName();
    case PERSONNAMESUFFIX: 
      return getPersonNameSuffix();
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
    case STATUS: 
      return getStatus();
    case CREATEDBYMODULE: 
      return getCreatedByModule();
    case ACTUALCONTENTSOURCE: 
      return getActualContentSource();
    case PARTYOBJECTVERSIONNUMBER: 
      return getPartyObjectVersionNumber();
    case ORIGSYSTEMREFERENCE: 
      return getOrigSystemReference();
    case PARTYNAME: 
      return getPartyName();
    case PARTYTYPE: 
      return getPartyType();
    case PARTYNUMBER: 
      return getPartyNumber();
    case PERSONNAME: 
      return getPersonName();
    case REQUESTID: 
      return getRequestId();
    case PROGRAMAPPLICATIONID: 
      return getProgramApplicationId();
    case PROGRAMID: 
      return getProgramId();
    case PROGRAMUPDATEDATE: 
      return getProgramUpdateDate();
    case PERSONTITLE: 
      return getPersonTitle();
    case PERSONACADEMICTITLE: 
      return getPersonAcademicTitle();
    case PERSONPREVIOUSLASTNAME: 
      return getPersonPreviousLastName();
    case PERSONINITIALS: 
      return getPersonInitials();
    case EFFECTIVESTARTDATE: 
      return getEffectiveStartDate();
    case EFFECTIVEENDDATE: 
      return getEffectiveEndDate();
    case INTERNALFLAG: 
      return getInternalFlag();
    case VALIDATEDFLAG: 
      return getValidatedFlag();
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
    case SALUTATION: 
      return getSalutation();
    case PERSONNAMEPHONETIC: 
      return getPersonNamePhonetic();
    case PERSONFIRSTNAMEPHONETIC: 
      return getPersonFirstNamePhonetic();
    case MIDDLENAMEPHONETIC: 
      return getMiddleNamePhonetic();
    case PERSONLASTNAMEPHONETIC: 
      return getPersonLastNamePhonetic();
    case TAXREFERENCE: 
      return getTaxReference();
    case JGZZFISCALCODE: 
      return getJgzzFiscalCode();
    case PERSONIDENTYPE: 
      return getPersonIdenType();
    case PERSONIDENTIFIER: 
      return getPersonIdentifier();
    case DATEOFBIRTH: 
      return getDateOfBirth();
    case PLACEOFBIRTH: 
      return getPlaceOfBirth();
    case DECEASEDFLAG: 
      return getDeceasedFlag();
    case DATEOFDEATH: 
      return getDateOfDeath();
    case GENDER: 
      return getGender();
    case DECLAREDETHNICITY: 
      return getDeclaredEthnicity();
    case MARITALSTATUS: 
      return getMaritalStatus();
    case MARITALSTATUSEFFECTIVEDATE: 
      return getMaritalStatusEffectiveDate();
    case PERSONALINCOME: 
      return getPersonalIncome();
    case HEADOFHOUSEHOLDFLAG: 
      return getHeadOfHouseholdFlag();
    case HOUSEHOLDINCOME: 
      return getHouseholdIncome();
    case HOUSEHOLDSIZE: 
      return getHouseholdSize();
    case RENTOWNIND: 
      return getRentOwnInd();
    case LASTKNOWNGPS: 
      return getLastKnownGps();
    case GROUPTYPE: 
      return getGroupType();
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
    case PROVINCE: 
      return getProvince();
    case STATE: 
      return getState();
    case COUNTY: 
      return getCounty();
    case POSTALCODE: 
      return getPostalCode();
    case COUNTRY: 
      return getCountry();
    case TOTALNUMOFORDERS: 
      return getTotalNumOfOrders();
    case TOTALORDEREDAMOUNT: 
      return getTotalOrderedAmount();
    case LASTORDEREDDATE: 
      return getLastOrderedDate();
    case URL: 
      return getUrl();
    case EMAILADDRESS: 
      return getEmailAddress();
    case DONOTMAILFLAG: 
      return getDoNotMailFlag();
    case CUSTOMERKEY: 
      return getCustomerKey();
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
    default:
      // This covers indexes this class does not define.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvoke: generated method. Do not modify.
   * @param index the index identifying the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Each cast must match the attribute's declared type: Number, Date or String. A value of
    // another type throws ClassCastException here.
    switch (index) {
    case PERSONPROFILEID: 
      setPersonProfileId((oracle.jbo.domain.Number)value);
      return;
    case PARTYID: 
      setPartyId((oracle.jbo.domain.Number)value);
      return;
    case PERSONPRENAMEADJUNCT: 
      setPersonPreNameAdjunct((String)value);
      return;
    case PERSONFIRSTNAME: 
      setPersonFirstName((String)value);
      return;
    case PERSONMIDDLENAME: 
      setPersonMiddleName((String)value);
      return;
    case PERSONLASTNAME: 
      setPersonLastName((String)value);
      return;
    case PERSONNAMESUFFIX: 
      setPersonNameSuffix((String)value);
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
    case STATUS: 
      setStatus((String)value);
      return;
    case CREATEDBYMODULE: 
      setCreatedByModule((String)value);
      return;
    case ACTUALCONTENTSOURCE: 
      setActualContentSource((String)value);
      return;
    case PARTYOBJECTVERSIONNUMBER: 
      setPartyObjectVersionNumber((oracle.jbo.domain.Number)value);
      return;
    case ORIGSYSTEMREFERENCE: 
      setOrigSystemReference((String)value);
      return;
    case PARTYNAME: 
      setPartyName((String)value);
      return;
    case PARTYTYPE: 
      setPartyType((String)value);
      return;
    case PARTYNUMBER: 
      setPartyNumber((String)value);
      return;
    case PERSONNAME: 
      setPersonName((String)value);
      return;
    case REQUESTID: 
      setRequestId((oracle.jbo.domain.Number)value);
      return;
    case PROGRAMAPPLICATIONID: 
      setProgramApplicationId((oracle.jbo.domain.Number)value);
      return;
    case PROGRAMID: 
      setProgramId((oracle.jbo.domain.Number)value);
      return;
    case PROGRAMUPDATEDATE: 
      setProgramUpdateDate((Date)value);
      return;
    case PERSONTITLE: 
      setPersonTitle((String)value);
      return;
    case PERSONACADEMICTITLE: 
      setPersonAcademicTitle((String)value);
      return;
    case PERSONPREVIOUSLASTNAME: 
      setPersonPreviousLastName((String)value);
      return;
    case PERSONINITIALS: 
      setPersonInitials((String)value);
      return;
    case EFFECTIVESTARTDATE: 
      setEffectiveStartDate((Date)value);
      return;
    case EFFECTIVEENDDATE: 
      setEffectiveEndDate((Date)value);
      return;
    case INTERNALFLAG: 
      setInternalFlag((String)value);
      return;
    case VALIDATEDFLAG: 
      setValidatedFlag((String)value);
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
    case ATTRIBUTE16: 
      setAttribute16((String)value);
      return;
    case ATTRIBUTE17: 
      setAttribute17((String)value);
      return;
    case ATTRIBUTE18: 
      setAttribute18((String)value);
      return;
    case ATTRIBUTE19: 
      setAttribute19((String)value);
      return;
    case ATTRIBUTE20: 
      setAttribute20((String)value);
      return;
    case KNOWNAS: 
      setKnownAs((String)value);
      return;
    case KNOWNAS2: 
      setKnownAs2((String)value);
      return;
    case KNOWNAS3: 
      setKnownAs3((String)value);
      return;
    case KNOWNAS4: 
      setKnownAs4((String)value);
      return;
    case KNOWNAS5: 
      setKnownAs5((String)value);
      return;
    case SALUTATION: 
      setSalutation((String)value);
      return;
    case PERSONNAMEPHONETIC: 
      setPersonNamePhonetic((String)value);
      return;
    case PERSONFIRSTNAMEPHONETIC: 
      setPersonFirstNamePhonetic((String)value);
      return;
    case MIDDLENAMEPHONETIC: 
      setMiddleNamePhonetic((String)value);
      return;
    case PERSONLASTNAMEPHONETIC: 
      setPersonLastNamePhonetic((String)value);
      return;
    case TAXREFERENCE: 
      setTaxReference((String)value);
      return;
    case JGZZFISCALCODE: 
      setJgzzFiscalCode((String)value);
      return;
    case PERSONIDENTYPE: 
      setPersonIdenType((String)value);
      return;
    case PERSONIDENTIFIER: 
      setPersonIdentifier((String)value);
      return;
    case DATEOFBIRTH: 
      setDateOfBirth((Date)value);
      return;
    case PLACEOFBIRTH: 
      setPlaceOfBirth((String)value);
      return;
    case DECEASEDFLAG: 
      setDeceasedFlag((String)value);
      return;
    case DATEOFDEATH: 
      setDateOfDeath((Date)value);
      return;
    case GENDER: 
      setGender((String)value);
      return;
    case DECLAREDETHNICITY: 
      setDeclaredEthnicity((String)value);
      return;
    case MARITALSTATUS: 
      setMaritalStatus((String)value);
      return;
    case MARITALSTATUSEFFECTIVEDATE: 
      setMaritalStatusEffectiveDate((Date)value);
      return;
    case PERSONALINCOME: 
      setPersonalIncome((oracle.jbo.domain.Number)value);
      return;
    case HEADOFHOUSEHOLDFLAG: 
      setHeadOfHouseholdFlag((String)value);
      return;
    case HOUSEHOLDINCOME: 
      setHouseholdIncome((oracle.jbo.domain.Number)value);
      return;
    case HOUSEHOLDSIZE: 
      setHouseholdSize((oracle.jbo.domain.Number)value);
      return;
    case RENTOWNIND: 
      setRentOwnInd((String)value);
      return;
    case LASTKNOWNGPS: 
      setLastKnownGps((String)value);
      return;
    case GROUPTYPE: 
      setGroupType((String)value);
      return;
    case ADDRESS1: 
      setAddress1((String)value);
      return;
    case ADDRESS2: 
      setAddress2((String)value);
      return;
    case ADDRESS3: 
      setAddress3((String)value);
      return;
    case ADDRESS4: 
      setAddress4((String)value);
      return;
    case CITY: 
      setCity((String)value);
      return;
    case PROVINCE: 
      setProvince((String)value);
      return;
    case STATE: 
      setState((String)value);
      return;
    case COUNTY: 
      setCounty((String)value);
      return;
    case POSTALCODE: 
      setPostalCode((String)value);
      return;
    case COUNTRY: 
      setCountry((String)value);
      return;
    case TOTALNUMOFORDERS: 
      setTotalNumOfOrders((oracle.jbo.domain.Number)value);
      return;
    case TOTALORDEREDAMOUNT: 
      setTotalOrderedAmount((oracle.jbo.domain.Number)value);
      return;
    case LASTORDEREDDATE: 
      setLastOrderedDate((Date)value);
      return;
    case URL: 
      setUrl((String)value);
      return;
    case EMAILADDRESS: 
      setEmailAddress((String)value);
      return;
    case DONOTMAILFLAG: 
      setDoNotMailFlag((String)value);
      return;
    case CUSTOMERKEY: 
      setCustomerKey((String)value);
      return;
    case LANGUAGENAME: 
      setLanguageName((String)value);
      return;
    case CATEGORYCODE: 
      setCategoryCode((String)value);
      return;
    case REFERENCEUSEFLAG: 
      setReferenceUseFlag((String)value);
      return;
    case THIRDPARTYFLAG: 
      setThirdPartyFlag((String)value);
      return;
    case COMPETITORFLAG: 
      setCompetitorFlag((String)value);
      return;
    default:
      // An index not listed above is handled by the superclass.
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  /**
   * Gets the attribute value for LastUpdateDate
   */
  public Date getLastUpdateDate() {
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
   * Gets the attribute value for Status
   */
  public String getStatus() {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for Status
   */
  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for CreatedByModule
   */
  public String getCreatedByModule() {
    return (String)getAttributeInternal(CREATEDBYMODULE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedByModule
   */
  public void setCreatedByModule(String value) {
    setAttributeInternal(CREATEDBYMODULE, value);
  }

  /**
   * Gets the attribute value for ActualContentSource
   */
  public String getActualContentSource() {
    return (String)getAttributeInternal(ACTUALCONTENTSOURCE);
  }

  /**
   * Sets <code>value</code> as attribute value for ActualContentSource
   */
  public void setActualContentSource(String value) {
    setAttributeInternal(ACTUALCONTENTSOURCE, value);
  }

  /**
   * Gets the attribute value for PartyObjectVersionNumber
   */
  public oracle.jbo.domain.Number getPartyObjectVersionNumber() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PARTYOBJECTVERSIONNUMBER);
  }

  /**
   * Sets <code>value</code> as attribute value for PartyObjectVersionNumber
   */
  public void setPartyObjectVersionNumber(oracle.jbo.domain.Number value) {
    setAttributeInternal(PARTYOBJECTVERSIONNUMBER, value);
  }

  /**
   * Gets the attribute value for OrigSystemReference
   */
  public String getOrigSystemReference() {
    return (String)getAttributeInternal(ORIGSYSTEMREFERENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for OrigSystemReference
   */
  public void setOrigSystemReference(String value) {
    setAttributeInternal(ORIGSYSTEMREFERENCE, value);
  }

  /**
   * Gets the attribute value for PartyName
   */
  public String getPartyName() {
    return (String)getAttributeInternal(PARTYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PartyName
   */
  public void setPartyName(String value) {
    setAttributeInternal(PARTYNAME, value);
  }

  /**
   * Gets the attribute value for PartyType
   */
  public String getPartyType() {
    return (String)getAttributeInternal(PARTYTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for PartyType
   */
  public void setPartyType(String value) {
    setAttributeInternal(PARTYTYPE, value);
  }

  /**
   * Gets the attribute value for PartyNumber
   */
  public String getPartyNumber() {
    return (String)getAttributeInternal(PARTYNUMBER);
  }

  /**
   * Sets <code>value</code> as attribute value for PartyNumber
   */
  public void setPartyNumber(String value) {
    setAttributeInternal(PARTYNUMBER, value);
  }

  /**
   * Gets the attribute value for PersonName
   */
  public String getPersonName() {
    return (String)getAttributeInternal(PERSONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonName
   */
  public void setPersonName(String value) {
    setAttributeInternal(PERSONNAME, value);
  }

  /**
   * Gets the attribute value for RequestId
   */
  public oracle.jbo.domain.Number getRequestId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTID);
  }

  /**
   * Sets <code>value</code> as attribute value for RequestId
   */
  public void setRequestId(oracle.jbo.domain.Number value) {
    setAttributeInternal(REQUESTID, value);
  }

  /**
   * Gets the attribute value for ProgramApplicationId
   */
  public oracle.jbo.domain.Number getProgramApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROGRAMAPPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ProgramApplicationId
   */
  public void setProgramApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PROGRAMAPPLICATIONID, value);
  }

  /**
   * Gets the attribute value for ProgramId
   */
  public oracle.jbo.domain.Number getProgramId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROGRAMID);
  }

  /**
   * Sets <code>value</code> as attribute value for ProgramId
   */
  public void setProgramId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PROGRAMID, value);
  }

  /**
   * Gets the attribute value for ProgramUpdateDate
   */
  public Date getProgramUpdateDate() {
    return (Date)getAttributeInternal(PROGRAMUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for ProgramUpdateDate
   */
  public void setProgramUpdateDate(Date value) {
    setAttributeInternal(PROGRAMUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for PersonTitle
   */
  public String getPersonTitle() {
    return (String)getAttributeInternal(PERSONTITLE);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonTitle
   */
  public void setPersonTitle(String value) {
    setAttributeInternal(PERSONTITLE, value);
  }

  /**
   * Gets the attribute value for PersonAcademicTitle
   */
  public String getPersonAcademicTitle() {
    return (String)getAttributeInternal(PERSONACADEMICTITLE);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonAcademicTitle
   */
  public void setPersonAcademicTitle(String value) {
    setAttributeInternal(PERSONACADEMICTITLE, value);
  }

  /**
   * Gets the attribute value for PersonPreviousLastName
   */
  public String getPersonPreviousLastName() {
    return (String)getAttributeInternal(PERSONPREVIOUSLASTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonPreviousLastName
   */
  public void setPersonPreviousLastName(String value) {
    setAttributeInternal(PERSONPREVIOUSLASTNAME, value);
  }

  /**
   * Gets the attribute value for PersonInitials
   */
  public String getPersonInitials() {
    return (String)getAttributeInternal(PERSONINITIALS);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonInitials
   */
  public void setPersonInitials(String value) {
    setAttributeInternal(PERSONINITIALS, value);
  }

  /**
   * Gets the attribute value for EffectiveStartDate
   */
  public Date getEffectiveStartDate() {
    return (Date)getAttributeInternal(EFFECTIVESTARTDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for EffectiveStartDate
   */
  public void setEffectiveStartDate(Date value) {
    setAttributeInternal(EFFECTIVESTARTDATE, value);
  }

  /**
   * Gets the attribute value for EffectiveEndDate
   */
  public Date getEffectiveEndDate() {
    return (Date)getAttributeInternal(EFFECTIVEENDDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for EffectiveEndDate
   */
  public void setEffectiveEndDate(Date value) {
    setAttributeInternal(EFFECTIVEENDDATE, value);
  }

  /**
   * Gets the attribute value for InternalFlag
   */
  public String getInternalFlag() {
    return (String)getAttributeInternal(INTERNALFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for InternalFlag
   */
  public void setInternalFlag(String value) {
    setAttributeInternal(INTERNALFLAG, value);
  }

  /**
   * Gets the attribute value for ValidatedFlag
   */
  public String getValidatedFlag() {
    return (String)getAttributeInternal(VALIDATEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for ValidatedFlag
   */
  public void setValidatedFlag(String value) {
    setAttributeInternal(VALIDATEDFLAG, value);
  }

  /**
   * Gets the attribute value for AttributeCategory
   */
  public String getAttributeCategory() {
    return (String)getAttributeInternal(ATTRIBUTECATEGORY);
  }

  /**
   * Sets <code>value</code> as attribute value for AttributeCategory
   */
  public void setAttributeCategory(String value) {
    setAttributeInternal(ATTRIBUTECATEGORY, value);
  }

  /**
   * Gets the attribute value for Attribute1
   */
  public String getAttribute1() {
    return (String)getAttributeInternal(ATTRIBUTE1);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute1
   */
  public void setAttribute1(String value) {
    setAttributeInternal(ATTRIBUTE1, value);
  }

  /**
   * Gets the attribute value for Attribute2
   */
  public String getAttribute2() {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute2
   */
  public void setAttribute2(String value) {
    setAttributeInternal(ATTRIBUTE2, value);
  }

  /**
   * Gets the attribute value for Attribute3
   */
  public String getAttribute3() {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute3
   */
  public void setAttribute3(String value) {
    setAttributeInternal(ATTRIBUTE3, value);
  }

  /**
   * Gets the attribute value for Attribute4
   */
  public String getAttribute4() {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute4
   */
  public void setAttribute4(String value) {
    setAttributeInternal(ATTRIBUTE4, value);
  }

  /**
   * Gets the attribute value for Attribute5
   */
  public String getAttribute5() {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute5
   */
  public void setAttribute5(String value) {
    setAttributeInternal(ATTRIBUTE5, value);
  }

  /**
   * Gets the attribute value for Attribute6
   */
  public String getAttribute6() {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute6
   */
  public void setAttribute6(String value) {
    setAttributeInternal(ATTRIBUTE6, value);
  }

  /**
   * Gets the attribute value for Attribute7
   */
  public String getAttribute7() {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute7
   */
  public void setAttribute7(String value) {
    setAttributeInternal(ATTRIBUTE7, value);
  }

  /**
   * Gets the attribute value for Attribute8
   */
  public String getAttribute8() {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute8
   */
  public void setAttribute8(String value) {
    setAttributeInternal(ATTRIBUTE8, value);
  }

  /**
   * Gets the attribute value for Attribute9
   */
  public String getAttribute9() {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute9
   */
  public void setAttribute9(String value) {
    setAttributeInternal(ATTRIBUTE9, value);
  }

  /**
   * Gets the attribute value for Attribute10
   */
  public String getAttribute10() {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute10
   */
  public void setAttribute10(String value) {
    setAttributeInternal(ATTRIBUTE10, value);
  }

  /**
   * Gets the attribute value for Attribute11
   */
  public String getAttribute11() {
    return (String)getAttributeInternal(ATTRIBUTE11);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute11
   */
  public void setAttribute11(String value) {
    setAttributeInternal(ATTRIBUTE11, value);
  }

  /**
   * Gets the attribute value for Attribute12
   */
  public String getAttribute12() {
    return (String)getAttributeInternal(ATTRIBUTE12);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute12
   */
  public void setAttribute12(String value) {
    setAttributeInternal(ATTRIBUTE12, value);
  }

  /**
   * Gets the attribute value for Attribute13
   */
  public String getAttribute13() {
    return (String)getAttributeInternal(ATTRIBUTE13);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute13
   */
  public void setAttribute13(String value) {
    setAttributeInternal(ATTRIBUTE13, value);
  }

  /**
   * Gets the attribute value for Attribute14
   */
  public String getAttribute14() {
    return (String)getAttributeInternal(ATTRIBUTE14);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute14
   */
  public void setAttribute14(String value) {
    setAttributeInternal(ATTRIBUTE14, value);
  }

  /**
   * Gets the attribute value for Attribute15
   */
  public String getAttribute15() {
    return (String)getAttributeInternal(ATTRIBUTE15);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute15
   */
  public void setAttribute15(String value) {
    setAttributeInternal(ATTRIBUTE15, value);
  }

  /**
   * Gets the attribute value for Attribute16
   */
  public String getAttribute16() {
    return (String)getAttributeInternal(ATTRIBUTE16);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute16
   */
  public void setAttribute16(String value) {
    setAttributeInternal(ATTRIBUTE16, value);
  }

  /**
   * Gets the attribute value for Attribute17
   */
  public String getAttribute17() {
    return (String)getAttributeInternal(ATTRIBUTE17);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute17
   */
  public void setAttribute17(String value) {
    setAttributeInternal(ATTRIBUTE17, value);
  }

  /**
   * Gets the attribute value for Attribute18
   */
  public String getAttribute18() {
    return (String)getAttributeInternal(ATTRIBUTE18);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute18
   */
  public void setAttribute18(String value) {
    setAttributeInternal(ATTRIBUTE18, value);
  }

  /**
   * Gets the attribute value for Attribute19
   */
  public String getAttribute19() {
    return (String)getAttributeInternal(ATTRIBUTE19);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute19
   */
  public void setAttribute19(String value) {
    setAttributeInternal(ATTRIBUTE19, value);
  }

  /**
   * Gets the attribute value for Attribute20
   */
  public String getAttribute20() {
    return (String)getAttributeInternal(ATTRIBUTE20);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute20
   */
  public void setAttribute20(String value) {
    setAttributeInternal(ATTRIBUTE20, value);
  }

  /**
   * Gets the attribute value for KnownAs
   */
  public String getKnownAs() {
    return (String)getAttributeInternal(KNOWNAS);
  }

  /**
   * Sets <code>value</code> as attribute value for KnownAs
   */
  public void setKnownAs(String value) {
    setAttributeInternal(KNOWNAS, value);
  }

  /**
   * Gets the attribute value for KnownAs2
   */
  public String getKnownAs2() {
    return (String)getAttributeInternal(KNOWNAS2);
  }

  /**
   * Sets <code>value</code> as attribute value for KnownAs2
   */
  public void setKnownAs2(String value) {
    setAttributeInternal(KNOWNAS2, value);
  }

  /**
   * Gets the attribute value for KnownAs3
   */
  public String getKnownAs3() {
    return (String)getAttributeInternal(KNOWNAS3);
  }

  /**
   * Sets <code>value</code> as attribute value for KnownAs3
   */
  public void setKnownAs3(String value) {
    setAttributeInternal(KNOWNAS3, value);
  }

  /**
   * Gets the attribute value for KnownAs4
   */
  public String getKnownAs4() {
    return (String)getAttributeInternal(KNOWNAS4);
  }

  /**
   * Sets <code>value</code> as attribute value for KnownAs4
   */
  public void setKnownAs4(String value) {
    setAttributeInternal(KNOWNAS4, value);
  }

  /**
   * Gets the attribute value for KnownAs5
   */
  public String getKnownAs5() {
    return (String)getAttributeInternal(KNOWNAS5);
  }

  /**
   * Sets <code>value</code> as attribute value for KnownAs5
   */
  public void setKnownAs5(String value) {
    setAttributeInternal(KNOWNAS5, value);
  }

  /**
   * Gets the attribute value for Salutation
   */
  public String getSalutation() {
    return (String)getAttributeInternal(SALUTATION);
  }

  /**
   * Sets <code>value</code> as attribute value for Salutation
   */
  public void setSalutation(String value) {
    setAttributeInternal(SALUTATION, value);
  }

  /**
   * Gets the attribute value for PersonNamePhonetic
   */
  public String getPersonNamePhonetic() {
    return (String)getAttributeInternal(PERSONNAMEPHONETIC);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonNamePhonetic
   */
  public void setPersonNamePhonetic(String value) {
    setAttributeInternal(PERSONNAMEPHONETIC, value);
  }

  /**
   * Gets the attribute value for PersonFirstNamePhonetic
   */
  public String getPersonFirstNamePhonetic() {
    return (String)getAttributeInternal(PERSONFIRSTNAMEPHONETIC);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonFirstNamePhonetic
   */
  public void setPersonFirstNamePhonetic(String value) {
    setAttributeInternal(PERSONFIRSTNAMEPHONETIC, value);
  }

  /**
   * Gets the attribute value for MiddleNamePhonetic
   */
  public String getMiddleNamePhonetic() {
    return (String)getAttributeInternal(MIDDLENAMEPHONETIC);
  }

  /**
   * Sets <code>value</code> as attribute value for MiddleNamePhonetic
   */
  public void setMiddleNamePhonetic(String value) {
    setAttributeInternal(MIDDLENAMEPHONETIC, value);
  }

  /**
   * Gets the attribute value for PersonLastNamePhonetic
   */
  public String getPersonLastNamePhonetic() {
    return (String)getAttributeInternal(PERSONLASTNAMEPHONETIC);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonLastNamePhonetic
   */
  public void setPersonLastNamePhonetic(String value) {
    setAttributeInternal(PERSONLASTNAMEPHONETIC, value);
  }

  /**
   * Gets the attribute value for TaxReference
   */
  public String getTaxReference() {
    return (String)getAttributeInternal(TAXREFERENCE);
  }

  /**
   * Sets <code>value</code> as attribute value for TaxReference
   */
  public void setTaxReference(String value) {
    setAttributeInternal(TAXREFERENCE, value);
  }

  /**
   * Gets the attribute value for JgzzFiscalCode
   */
  public String getJgzzFiscalCode() {
    return (String)getAttributeInternal(JGZZFISCALCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for JgzzFiscalCode
   */
  public void setJgzzFiscalCode(String value) {
    setAttributeInternal(JGZZFISCALCODE, value);
  }

  /**
   * Gets the attribute value for PersonIdenType
   */
  public String getPersonIdenType() {
    return (String)getAttributeInternal(PERSONIDENTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonIdenType
   */
  public void setPersonIdenType(String value) {
    setAttributeInternal(PERSONIDENTYPE, value);
  }

  /**
   * Gets the attribute value for PersonIdentifier
   */
  public String getPersonIdentifier() {
    return (String)getAttributeInternal(PERSONIDENTIFIER);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonIdentifier
   */
  public void setPersonIdentifier(String value) {
    setAttributeInternal(PERSONIDENTIFIER, value);
  }

  /**
   * Gets the attribute value for DateOfBirth
   */
  public Date getDateOfBirth() {
    return (Date)getAttributeInternal(DATEOFBIRTH);
  }

  /**
   * Sets <code>value</code> as attribute value for DateOfBirth
   */
  public void setDateOfBirth(Date value) {
    setAttributeInternal(DATEOFBIRTH, value);
  }

  /**
   * Gets the attribute value for PlaceOfBirth
   */
  public String getPlaceOfBirth() {
    return (String)getAttributeInternal(PLACEOFBIRTH);
  }

  /**
   * Sets <code>value</code> as attribute value for PlaceOfBirth
   */
  public void setPlaceOfBirth(String value) {
    setAttributeInternal(PLACEOFBIRTH, value);
  }

  /**
   * Gets the attribute value for DeceasedFlag
   */
  public String getDeceasedFlag() {
    return (String)getAttributeInternal(DECEASEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for DeceasedFlag
   */
  public void setDeceasedFlag(String value) {
    setAttributeInternal(DECEASEDFLAG, value);
  }

  /**
   * Gets the attribute value for DateOfDeath
   */
  public Date getDateOfDeath() {
    return (Date)getAttributeInternal(DATEOFDEATH);
  }

  /**
   * Sets <code>value</code> as attribute value for DateOfDeath
   */
  public void setDateOfDeath(Date value) {
    setAttributeInternal(DATEOFDEATH, value);
  }

  /**
   * Gets the attribute value for Gender
   */
  public String getGender() {
    return (String)getAttributeInternal(GENDER);
  }

  /**
   * Sets <code>value</code> as attribute value for Gender
   */
  public void setGender(String value) {
    setAttributeInternal(GENDER, value);
  }

  /**
   * Gets the attribute value for DeclaredEthnicity
   */
  public String getDeclaredEthnicity() {
    return (String)getAttributeInternal(DECLAREDETHNICITY);
  }

  /**
   * Sets <code>value</code> as attribute value for DeclaredEthnicity
   */
  public void setDeclaredEthnicity(String value) {
    setAttributeInternal(DECLAREDETHNICITY, value);
  }

  /**
   * Gets the attribute value for MaritalStatus
   */
  public String getMaritalStatus() {
    return (String)getAttributeInternal(MARITALSTATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for MaritalStatus
   */
  public void setMaritalStatus(String value) {
    setAttributeInternal(MARITALSTATUS, value);
  }

  /**
   * Gets the attribute value for MaritalStatusEffectiveDate
   */
  public Date getMaritalStatusEffectiveDate() {
    return (Date)getAttributeInternal(MARITALSTATUSEFFECTIVEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for MaritalStatusEffectiveDate
   */
  public void setMaritalStatusEffectiveDate(Date value) {
    setAttributeInternal(MARITALSTATUSEFFECTIVEDATE, value);
  }

  /**
   * Gets the attribute value for PersonalIncome
   */
  public oracle.jbo.domain.Number getPersonalIncome() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PERSONALINCOME);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonalIncome
   */
  public void setPersonalIncome(oracle.jbo.domain.Number value) {
    setAttributeInternal(PERSONALINCOME, value);
  }

  /**
   * Gets the attribute value for HeadOfHouseholdFlag
   */
  public String getHeadOfHouseholdFlag() {
    return (String)getAttributeInternal(HEADOFHOUSEHOLDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for HeadOfHouseholdFlag
   */
  public void setHeadOfHouseholdFlag(String value) {
    setAttributeInternal(HEADOFHOUSEHOLDFLAG, value);
  }

  /**
   * Gets the attribute value for HouseholdIncome
   */
  public oracle.jbo.domain.Number getHouseholdIncome() {
    return (oracle.jbo.domain.Number)getAttributeInternal(HOUSEHOLDINCOME);
  }

  /**
   * Sets <code>value</code> as attribute value for HouseholdIncome
   */
  public void setHouseholdIncome(oracle.jbo.domain.Number value) {
    setAttributeInternal(HOUSEHOLDINCOME, value);
  }

  /**
   * Gets the attribute value for HouseholdSize
   */
  public oracle.jbo.domain.Number getHouseholdSize() {
    return (oracle.jbo.domain.Number)getAttributeInternal(HOUSEHOLDSIZE);
  }

  /**
   * Sets <code>value</code> as attribute value for HouseholdSize
   */
  public void setHouseholdSize(oracle.jbo.domain.Number value) {
    setAttributeInternal(HOUSEHOLDSIZE, value);
  }

  /**
   * Gets the attribute value for RentOwnInd
   */
  public String getRentOwnInd() {
    return (String)getAttributeInternal(RENTOWNIND);
  }

  /**
   * Sets <code>value</code> as attribute value for RentOwnInd
   */
  public void setRentOwnInd(String value) {
    setAttributeInternal(RENTOWNIND, value);
  }

  /**
   * Gets the attribute value for LastKnownGps
   */
  public String getLastKnownGps() {
    return (String)getAttributeInternal(LASTKNOWNGPS);
  }

  /**
   * Sets <code>value</code> as attribute value for LastKnownGps
   */
  public void setLastKnownGps(String value) {
    setAttributeInternal(LASTKNOWNGPS, value);
  }

  /**
   * Gets the attribute value for GroupType
   */
  public String getGroupType() {
    return (String)getAttributeInternal(GROUPTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for GroupType
   */
  public void setGroupType(String value) {
    setAttributeInternal(GROUPTYPE, value);
  }

  /**
   * Gets the attribute value for Address1
   */
  public String getAddress1() {
    return (String)getAttributeInternal(ADDRESS1);
  }

  /**
   * Sets <code>value</code> as attribute value for Address1
   */
  public void setAddress1(String value) {
    setAttributeInternal(ADDRESS1, value);
  }

  /**
   * Gets the attribute value for Address2
   */
  public String getAddress2() {
    return (String)getAttributeInternal(ADDRESS2);
  }

  /**
   * Sets <code>value</code> as attribute value for Address2
   */
  public void setAddress2(String value) {
    setAttributeInternal(ADDRESS2, value);
  }

  /**
   * Gets the attribute value for Address3
   */
  public String getAddress3() {
    return (String)getAttributeInternal(ADDRESS3);
  }

  /**
   * Sets <code>value</code> as attribute value for Address3
   */
  public void setAddress3(String value) {
    setAttributeInternal(ADDRESS3, value);
  }

  /**
   * Gets the attribute value for Address4
   */
  public String getAddress4() {
    return (String)getAttributeInternal(ADDRESS4);
  }

  /**
   * Sets <code>value</code> as attribute value for Address4
   */
  public void setAddress4(String value) {
    setAttributeInternal(ADDRESS4, value);
  }

  /**
   * Gets the attribute value for City
   */
  public String getCity() {
    return (String)getAttributeInternal(CITY);
  }

  /**
   * Sets <code>value</code> as attribute value for City
   */
  public void setCity(String value) {
    setAttributeInternal(CITY, value);
  }

  /**
   * Gets the attribute value for Province
   */
  public String getProvince() {
    return (String)getAttributeInternal(PROVINCE);
  }

  /**
   * Sets <code>value</code> as attribute value for Province
   */
  public void setProvince(String value) {
    setAttributeInternal(PROVINCE, value);
  }

  /**
   * Gets the attribute value for State
   */
  public String getState() {
    return (String)getAttributeInternal(STATE);
  }

  /**
   * Sets <code>value</code> as attribute value for State
   */
  public void setState(String value) {
    setAttributeInternal(STATE, value);
  }

  /**
   * Gets the attribute value for County
   */
  public String getCounty() {
    return (String)getAttributeInternal(COUNTY);
  }

  /**
   * Sets <code>value</code> as attribute value for County
   */
  public void setCounty(String value) {
    setAttributeInternal(COUNTY, value);
  }

  /**
   * Gets the attribute value for PostalCode
   */
  public String getPostalCode() {
    return (String)getAttributeInternal(POSTALCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for PostalCode
   */
  public void setPostalCode(String value) {
    setAttributeInternal(POSTALCODE, value);
  }

  /**
   * Gets the attribute value for Country
   */
  public String getCountry() {
    return (String)getAttributeInternal(COUNTRY);
  }

  /**
   * Sets <code>value</code> as attribute value for Country
   */
  public void setCountry(String value) {
    setAttributeInternal(COUNTRY, value);
  }

  /**
   * Gets the attribute value for TotalNumOfOrders
   */
  public oracle.jbo.domain.Number getTotalNumOfOrders() {
    return (oracle.jbo.domain.Number)getAttributeInternal(TOTALNUMOFORDERS);
  }

  /**
   * Sets <code>value</code> as attribute value for TotalNumOfOrders
   */
  public void setTotalNumOfOrders(oracle.jbo.domain.Number value) {
    setAttributeInternal(TOTALNUMOFORDERS, value);
  }

  /**
   * Gets the attribute value for TotalOrderedAmount
   */
  public oracle.jbo.domain.Number getTotalOrderedAmount() {
    return (oracle.jbo.domain.Number)getAttributeInternal(TOTALORDEREDAMOUNT);
  }

  /**
   * Sets <code>value</code> as attribute value for TotalOrderedAmount
   */
  public void setTotalOrderedAmount(oracle.jbo.domain.Number value) {
    setAttributeInternal(TOTALORDEREDAMOUNT, value);
  }

  /**
   * Gets the attribute value for LastOrderedDate
   */
  public Date getLastOrderedDate() {
    return (Date)getAttributeInternal(LASTORDEREDDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastOrderedDate
   */
  public void setLastOrderedDate(Date value) {
    setAttributeInternal(LASTORDEREDDATE, value);
  }

  /**
   * Gets the attribute value for Url
   */
  public String getUrl() {
    return (String)getAttributeInternal(URL);
  }

  /**
   * Sets <code>value</code> as attribute value for Url
   */
  public void setUrl(String value) {
    setAttributeInternal(URL, value);
  }

  /**
   * Gets the attribute value for EmailAddress
   */
  public String getEmailAddress() {
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**
   * Sets <code>value</code> as attribute value for EmailAddress.
   * Rejects the value if it is already taken as a user name.
   */
  public void setEmailAddress(String value) {
    int index = 0;
    String details = null;

  // The user-name check runs before the value is stored, so a rejected address never reaches the
  // attribute. A null value also fails the check, because isUserNameValid returns false for null,
  // so clearing the e-mail address through this setter always throws.
  if (isUserNameValid(value) == false )
  {
    // isAdmin is fixed to true, so details always names the message UMX_USER_EXISTS_MANAGE.
    boolean isAdmin = true;

      details =  (isAdmin ? "UMX_USER_EXISTS_MANAGE" : "UMX_USER_EXISTS_CANT_MANAGE");

      // The LINKTOACTIVATE token supplies the value substituted into the message text.
      MessageToken[] tokens = { new MessageToken("LINKTOACTIVATE", "http:\\www.portal.example") };

      // The exception carries the entity name, primary key and the attribute name "EmailAddress",
      // so the error is tied to this attribute of this row. The "FND" application short name and
      // the message name in details select the message text.
      throw new OAAttrValException( 
                121,                    // Error code
                getEntityDef().getFullName(),  // EO Name (for exception)
                getPrimaryKey(),               // EO Primary Key (for exception)
                "EmailAddress",                // attribute name
                value,                         // attribute value (that is causing exception)
                "FND",                  // application short name
                details,  // name
                tokens                         // tokens for message
                 );
  }
    // This line is reached only when the name check passed.
    setAttributeInternal(EMAILADDRESS, value);
  }

  /**
   * Gets the attribute value for DoNotMailFlag
   */
  public String getDoNotMailFlag() {
    return (String)getAttributeInternal(DONOTMAILFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for DoNotMailFlag
   */
  public void setDoNotMailFlag(String value) {
    setAttributeInternal(DONOTMAILFLAG, value);
  }

  /**
   * Gets the attribute value for CustomerKey
   */
  public String getCustomerKey() {
    return (String)getAttributeInternal(CUSTOMERKEY);
  }

  /**
   * Sets <code>value</code> as attribute value for CustomerKey
   */
  public void setCustomerKey(String value) {
    setAttributeInternal(CUSTOMERKEY, value);
  }

  /**
   * Gets the attribute value for LanguageName
   */
  public String getLanguageName() {
    return (String)getAttributeInternal(LANGUAGENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for LanguageName
   */
  public void setLanguageName(String value) {
    setAttributeInternal(LANGUAGENAME, value);
  }

  /**
   * Gets the attribute value for CategoryCode
   */
  public String getCategoryCode() {
    return (String)getAttributeInternal(CATEGORYCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for CategoryCode
   */
  public void setCategoryCode(String value) {
    setAttributeInternal(CATEGORYCODE, value);
  }

  /**
   * Gets the attribute value for ReferenceUseFlag
   */
  public String getReferenceUseFlag() {
    return (String)getAttributeInternal(REFERENCEUSEFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for ReferenceUseFlag
   */
  public void setReferenceUseFlag(String value) {
    setAttributeInternal(REFERENCEUSEFLAG, value);
  }

  /**
   * Gets the attribute value for ThirdPartyFlag
   */
  public String getThirdPartyFlag() {
    return (String)getAttributeInternal(THIRDPARTYFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for ThirdPartyFlag
   */
  public void setThirdPartyFlag(String value) {
    setAttributeInternal(THIRDPARTYFLAG, value);
  }

  /**
   * Gets the attribute value for CompetitorFlag
   */
  public String getCompetitorFlag() {
    return (String)getAttributeInternal(COMPETITORFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for CompetitorFlag
   */
  public void setCompetitorFlag(String value) {
    setAttributeInternal(COMPETITORFLAG, value);
  }

  /**
   * Copies the values into the registration bean if one is present,
   * otherwise updates the person through the TCA API.
   */
  protected void updateRow() {
    try {
      // The bean is looked up for the current transaction on every update. Its presence decides
      // which path the row takes.
      RegistrationBean registrationBean = RegistrationAdmin.getRegistrationBean(getOADBTransaction());
      if (registrationBean != null) {
        setRegistationValues(registrationBean);
      } else {
        // The one-element arrays hold values that updatePerson fills in, such as the profile id,
        // return status, message count and message data. Element 0 of objectVersionNumber carries
        // the party's object version number into the call.
        BigDecimal[] objectVersionNumber = new BigDecimal[1];
        HzPartyV2Pub.PersonRec personRec = new HzPartyV2Pub.PersonRec();
        HzPartyV2Pub hzPartyPublicApiPkg = new HzPartyV2Pub();
        BigDecimal[] profileId = new BigDecimal[1];
        String[] returnStatus = new String[1];
        BigDecimal[] msgCount = new BigDecimal[1];
        String[] msgData = new String[1];

        // The record must be filled before updatePerson is called. Only the party id and the five
        // name parts are set, so the other person fields are sent as the record was constructed.
        initializePersonRec(personRec);

        // The update runs on the JDBC connection that belongs to this transaction, not on a
        // separate connection.
        Connection connection = ((OADBTransactionImpl)getOADBTransaction()).getJdbcConnection();
        // The version comes from PartyObjectVersionNumber. Because of the int conversion in
        // getBigDecimalValue, it has to fit in an int.
        objectVersionNumber[0] = getBigDecimalValue(PARTYOBJECTVERSIONNUMBER);

        // The connection is cast to an Oracle connection because updatePerson takes that type.
        HzPartyV2Pub.updatePerson(CastConnection.castToOracleConnection(connection), "T", personRec,
                                  objectVersionNumber, profileId, returnStatus, msgCount, msgData);
        checkErrors();
      }
    } catch (Exception exception) {
      throw OAException.wrapperException(exception);
    }
  }

  /**
   * The value is converted through intValue, so only a value that fits an int arrives unchanged. A
   * null attribute gives null, not zero.
   */
  public BigDecimal getBigDecimalValue(int index) {
    // This reads through getAttribute, not getAttributeInternal, so the index must be one of the
    // attribute positions defined above.
    oracle.jbo.domain.Number n = (oracle.jbo.domain.Number)getAttribute(index);
    if (n != null) {
      return BigDecimal.valueOf(n.intValue());
    }
    return null;
  }

  /**
   * This fills only the party id and the name parts: pre-name adjunct, first, middle, last and
   * suffix. Other attributes of this entity, such as the e-mail address or any address field, are
   * never sent through this record.
   */
  public void initializePersonRec(HzPartyV2Pub.PersonRec personRec) {
    // The party id goes through getBigDecimalValue. A null PartyId leaves party_id null, and a
    // value outside the int range does not arrive intact.
    personRec.party_rec.party_id = getBigDecimalValue(PARTYID);
    personRec.person_pre_name_adjunct = getPersonPreNameAdjunct();
    personRec.person_first_name = getPersonFirstName();
    personRec.person_middle_name = getPersonMiddleName();
    personRec.person_last_name = getPersonLastName();
    personRec.person_name_suffix = getPersonNameSuffix();
  }

  /**
   * An insert does not write to the database from here. The values are only copied into the
   * registration bean of the current transaction.
   */
  protected void insertRow() {
    try {
      // The same bean lookup as in updateRow is used, so insert and update both write to the bean
      // when one exists.
      RegistrationBean registrationBean = RegistrationAdmin.getRegistrationBean(getOADBTransaction());
      if (registrationBean == null) {
        throw new Exception("Reg Bean is null");
      }
      setRegistationValues(registrationBean);
    } catch (Exception e) {
      throw OAException.wrapperException(e);
    }
  }

  /**
   * The body is empty, so no row lock is taken and the superclass locking logic is not run for
   * this entity.
   */
  protected void lockRow() {}

  /**
   * The bean receives the name parts and the e-mail address. Other attributes of this entity are
   * not passed to registration.
   */
  private void setRegistationValues(RegistrationBean registrationBean) {
    registrationBean.setPersonSuffix(getPersonNameSuffix());
    registrationBean.setPreNameAdjunct(getPersonPreNameAdjunct());
    registrationBean.setFirstName(getPersonFirstName());
    registrationBean.setMiddleName(getPersonMiddleName());
    registrationBean.setLastName(getPersonLastName());
    // The same e-mail address becomes both the requested user name and the primary e-mail address.
    // That is why setEmailAddress refuses any value already present as a user name in FND_USER.
    registrationBean.setRequestedUsername(getEmailAddress());
    registrationBean.setPrimaryEmailAddress(getEmailAddress());
  }

  /**
   * The key has a single part, PersonProfileId, matching the PERSONPROFILEID position. A null id
   * produces a key holding null.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number personProfileId) {
    return new Key(new Object[] { personProfileId });
  }

  /**
   * Checks whether the value is still free to be used as a user name in FND_USER.
   * @return true if no user with this name exists, false otherwise or on error
   */
  private boolean isUserNameValid(String userName) {
    ResultSet resultSet = null;
    PreparedStatement pStmnt = null;
    // The result starts as false. A null name, or any exception during the query, therefore
    // reports the name as unusable rather than free.
    boolean isValid = false;

    // A null name is rejected without touching the database.
    if (userName == null)
      return isValid;

    try {
      // The query uses the transaction's JDBC connection and binds the name as a parameter instead
      // of concatenating it into the SQL.
      pStmnt = ((OADBTransactionImpl)getOADBTransaction()).getJdbcConnection()
                 .prepareStatement("select user_id from fnd_user where user_name = :1");
      // The name is upper-cased before the lookup, so "jsmith" and "JSMITH" find the same FND_USER
      // row. The stored user names must therefore be upper case for a match.
      pStmnt.setString(1, userName.toUpperCase());

      resultSet = pStmnt.executeQuery();

      // Any returned row means the name is taken. Only an empty result makes the name usable.
      if (!resultSet.next())
        isValid = true;

    } catch (SQLException exception) {
    } catch (Exception exception) {
    } finally {
      // Each close has its own try, so a failure closing the statement does not skip closing the
      // result set. Exceptions thrown while closing are ignored.
      if (pStmnt != null) {
        try {
          pStmnt.close();
        } catch (SQLException ex) {
        }
      }
      if (resultSet != null) {
        try {
          resultSet.close();
        } catch (SQLException ex) {
        }
      }
    }

    return isValid;
  }
}
