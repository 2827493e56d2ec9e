/*
 * Holds one person record (party id, name parts, address, email and a requested registration user
 * name) as an entity whose rows are written through PL/SQL calls, not generated DML. insertRow and
 * updateRow first look for a RegistrationBean bound to the transaction. When one is found, the
 * name, user name and email are copied into it and nothing else is written. Without a bean,
 * updateRow sends the party id, the name parts and the object version number to
 * HzPartyV2Pub.updatePerson. The email and user name setters validate their input and register
 * attribute exceptions instead of throwing them. The user name setter also reads and sets
 * transaction values such as _umxRegPage, _umxPolicyCode, _umxDupPartyId and _umxShow flags, so
 * _umxRegPage must be put into the transaction before that setter is called.
 */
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
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.apps.fnd.umx.util.CastConnection;
import oracle.apps.fnd.umx.util.SecurityUtil;
import oracle.apps.fnd.umx.util.UiUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

public class PersonEOImpl extends OAPlsqlEntityImpl {

  /**
   * Positions of the attributes in the entity definition. Each index is shared by a getter, a
   * setter and a case in both accessor switches, so an added attribute needs all four.
   */
  protected static final int PARTYID                = 0;
  protected static final int PARTYNAME              = 1;
  protected static final int PARTYNUMBER            = 2;
  protected static final int LASTUPDATEDATE         = 3;
  protected static final int LASTUPDATEDBY          = 4;
  protected static final int CREATIONDATE           = 5;
  protected static final int CREATEDBY              = 6;
  protected static final int LASTUPDATELOGIN        = 7;
  protected static final int WHUPDATEDATE           = 8;
  protected static final int REQUESTID              = 9;
  protected static final int PROGRAMAPPLICATIONID   = 10;
  protected static final int PROGRAMID              = 11;
  protected static final int PROGRAMUPDATEDATE      = 12;
  protected static final int PERSONPRENAMEADJUNCT   = 13;
  protected static final int PERSONFIRSTNAME        = 14;
  protected static final int PERSONMIDDLENAME       = 15;
  /**
   * Requested registration user name, the highest index here. Indexes not matched in the switches
   * go to the superclass.
   */
  protected static final int PERSONLASTNAME         = 16;
  protected static final int PERSONNAMESUFFIX       = 17;
  protected static final int PERSONTITLE            = 18;
  protected static final int PERSONACADEMICTITLE    = 19;
  protected static final int PERSONPREVIOUSLASTNAME = 20;
  protected static final int KNOWNAS                = 21;
  protected static final int TAXNAME                = 22;
  protected static final int PERSONFIRSTNAMEPHONETIC = 23;
  protected static final int PERSONLASTNAMEPHONETIC = 24;
  protected static final int TAXREFERENCE           = 25;
  protected static final int JGZZFISCALCODE         = 26;
  protected static final int PERSONIDENTYPE         = 27;
  protected static final int PERSONIDENTIFIER       = 28;
  protected static final int KNOWNAS2               = 29;
  protected static final int KNOWNAS3               = 30;
  protected static final int KNOWNAS4               = 31;
  protected static final int KNOWNAS5               = 32;
  protected static final int STATUS                 = 33;
  protected static final int OBJECTVERSIONNUMBER    = 34;
  protected static final int CREATEDBYMODULE        = 35;
  protected static final int ORIGSYSTEMREFERENCE    = 36;
  protected static final int APPLICATIONID          = 37;
  protected static final int COUNTRY                = 38;
  protected static final int ADDRESS1               = 39;
  protected static final int ADDRESS2               = 40;
  protected static final int ADDRESS3               = 41;
  protected static final int ADDRESS4               = 42;
  protected static final int CITY                   = 43;
  protected static final int POSTALCODE             = 44;
  protected static final int STATE                  = 45;
  protected static final int PROVINCE               = 46;
  protected static final int COUNTY                 = 47;
  protected static final int EMAILADDRESS           = 48;
  protected static final int REGUSERNAME            = 49;

  /**
   * Version header string. The next field records it through VersionInfo when the class is loaded.
   */
  public static final String RCS_ID="$Header: PersonEOImpl.java 120.9 2009/08/03 18:46:24 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Definition object shared by every instance. It is filled lazily by getDefinitionObject and
   * stays null until the first call.
   */
  private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;
  
  /**This is the default constructor
   */
  public PersonEOImpl () {
  }

  /**Gets Definition object for this entity.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The lookup by full definition name runs only once, and the method is synchronized so
    // concurrent first calls cannot both assign the field.
    if (mDefinitionObject == null) {
      mDefinitionObject = (oracle.apps.fnd.framework.server.OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.userAdmin.server.PersonEO");
    }
    return mDefinitionObject;
  }
     
  /**
   * Party id is the only primary key attribute (see createPrimaryKey), and initializePersonRec
   * copies it into the party record sent by updateRow.
   */
  public oracle.jbo.domain.Number getPartyId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PARTYID);
  }

  public void setPartyId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PARTYID, value);
  }

  public String getPartyName() {
    return (String)getAttributeInternal(PARTYNAME);
  }

  public void setPartyName(String value) {
    setAttributeInternal(PARTYNAME, value);
  }

  public String getPartyNumber() {
    return (String)getAttributeInternal(PARTYNUMBER);
  }

  public void setPartyNumber(String value) {
    setAttributeInternal(PARTYNUMBER, value);
  }

  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  public oracle.jbo.domain.Number getLastUpdatedBy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  public oracle.jbo.domain.Number getCreatedBy() {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  public void setCreatedBy(oracle.jbo.domain.Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  public oracle.jbo.domain.Number getLastUpdateLogin() {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  public Date getWhUpdateDate() {
    return (Date)getAttributeInternal(WHUPDATEDATE);
  }

  public void setWhUpdateDate(Date value) {
    setAttributeInternal(WHUPDATEDATE, value);
  }

  public oracle.jbo.domain.Number getRequestId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTID);
  }

  public void setRequestId(oracle.jbo.domain.Number value) {
    setAttributeInternal(REQUESTID, value);
  }

  public oracle.jbo.domain.Number getProgramApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROGRAMAPPLICATIONID);
  }

  public void setProgramApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PROGRAMAPPLICATIONID, value);
  }

  public oracle.jbo.domain.Number getProgramId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(PROGRAMID);
  }

  public void setProgramId(oracle.jbo.domain.Number value) {
    setAttributeInternal(PROGRAMID, value);
  }

  public Date getProgramUpdateDate() {
    return (Date)getAttributeInternal(PROGRAMUPDATEDATE);
  }

  public void setProgramUpdateDate(Date value) {
    setAttributeInternal(PROGRAMUPDATEDATE, value);
  }

  public String getPersonPreNameAdjunct() {
    return (String)getAttributeInternal(PERSONPRENAMEADJUNCT);
  }

  public void setPersonPreNameAdjunct(String value) {
    setAttributeInternal(PERSONPRENAMEADJUNCT, value);
  }

  public String getPersonFirstName() {
    return (String)getAttributeInternal(PERSONFIRSTNAME);
  }

  public void setPersonFirstName(String value) {
    setAttributeInternal(PERSONFIRSTNAME, value);
  }

  public String getPersonMiddleName() {
    return (String)getAttributeInternal(PERSONMIDDLENAME);
  }

  public void setPersonMiddleName(String value) {
    setAttributeInternal(PERSONMIDDLENAME, value);
  }

  public String getPersonLastName() {
    return (String)getAttributeInternal(PERSONLASTNAME);
  }

  public void setPersonLastName(String value) {
    setAttributeInternal(PERSONLASTNAME, value);
  }

  public String getPersonNameSuffix() {
    return (String)getAttributeInternal(PERSONNAMESUFFIX);
  }

  public void setPersonNameSuffix(String value) {
    setAttributeInternal(PERSONNAMESUFFIX, value);
  }

  public String getPersonTitle() {
    return (String)getAttributeInternal(PERSONTITLE);
  }

  public void setPersonTitle(String value) {
    setAttributeInternal(PERSONTITLE, value);
  }

  public String getPersonAcademicTitle() {
    return (String)getAttributeInternal(PERSONACADEMICTITLE);
  }

  public void setPersonAcademicTitle(String value) {
    setAttributeInternal(PERSONACADEMICTITLE, value);
  }

  public String getPersonPreviousLastName() {
    return (String)getAttributeInternal(PERSONPREVIOUSLASTNAME);
  }

  public void setPersonPreviousLastName(String value) {
    setAttributeInternal(PERSONPREVIOUSLASTNAME, value);
  }

  public String getKnownAs() {
    return (String)getAttributeInternal(KNOWNAS);
  }

  public void setKnownAs(String value) {
    setAttributeInternal(KNOWNAS, value);
  }

  public String getTaxName() {
    return (String)getAttributeInternal(TAXNAME);
  }

  public void setTaxName(String value) {
    setAttributeInternal(TAXNAME, value);
  }

  public String getPersonFirstNamePhonetic() {
    return (String)getAttributeInternal(PERSONFIRSTNAMEPHONETIC);
  }

  public void setPersonFirstNamePhonetic(String value) {
    setAttributeInternal(PERSONFIRSTNAMEPHONETIC, value);
  }

  public String getPersonLastNamePhonetic() {
    return (String)getAttributeInternal(PERSONLASTNAMEPHONETIC);
  }

  public void setPersonLastNamePhonetic(String value) {
    setAttributeInternal(PERSONLASTNAMEPHONETIC, value);
  }

  public String getTaxReference() {
    return (String)getAttributeInternal(TAXREFERENCE);
  }

  public void setTaxReference(String value) {
    setAttributeInternal(TAXREFERENCE, value);
  }

  public String getJgzzFiscalCode() {
    return (String)getAttributeInternal(JGZZFISCALCODE);
  }

  public void setJgzzFiscalCode(String value) {
    setAttributeInternal(JGZZFISCALCODE, value);
  }

  public String getPersonIdenType() {
    return (String)getAttributeInternal(PERSONIDENTYPE);
  }

  public void setPersonIdenType(String value) {
    setAttributeInternal(PERSONIDENTYPE, value);
  }

  public String getPersonIdentifier() {
    return (String)getAttributeInternal(PERSONIDENTIFIER);
  }

  public void setPersonIdentifier(String value) {
    setAttributeInternal(PERSONIDENTIFIER, value);
  }

  public String getKnownAs2() {
    return (String)getAttributeInternal(KNOWNAS2);
  }

  public void setKnownAs2(String value) {
    setAttributeInternal(KNOWNAS2, value);
  }

  public String getKnownAs3() {
    return (String)getAttributeInternal(KNOWNAS3);
  }

  public void setKnownAs3(String value) {
    setAttributeInternal(KNOWNAS3, value);
  }

  public String getKnownAs4() {
    return (String)getAttributeInternal(KNOWNAS4);
  }

  public void setKnownAs4(String value) {
    setAttributeInternal(KNOWNAS4, value);
  }

  public String getKnownAs5() {
    return (String)getAttributeInternal(KNOWNAS5);
  }

  public void setKnownAs5(String value) {
    setAttributeInternal(KNOWNAS5, value);
  }

  public String getStatus() {
    return (String)getAttributeInternal(STATUS);
  }

  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Read by updateRow and passed to updatePerson as the expected version of the person.
   */
  public oracle.jbo.domain.Number getObjectVersionNumber() {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTVERSIONNUMBER);
  }

  public void setObjectVersionNumber(oracle.jbo.domain.Number value) {
    setAttributeInternal(OBJECTVERSIONNUMBER, value);
  }

  public String getCreatedByModule() {
    return (String)getAttributeInternal(CREATEDBYMODULE);
  }

  public void setCreatedByModule(String value) {
    setAttributeInternal(CREATEDBYMODULE, value);
  }

  public String getOrigSystemReference() {
    return (String)getAttributeInternal(ORIGSYSTEMREFERENCE);
  }

  public void setOrigSystemReference(String value) {
    setAttributeInternal(ORIGSYSTEMREFERENCE, value);
  }

  public oracle.jbo.domain.Number getApplicationId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  public void setApplicationId(oracle.jbo.domain.Number value) {
    setAttributeInternal(APPLICATIONID, value);
  }

  public String getCountry() {
    return (String)getAttributeInternal(COUNTRY);
  }

  public void setCountry(String value) {
    setAttributeInternal(COUNTRY, value);
  }

  public String getAddress1() {
    return (String)getAttributeInternal(ADDRESS1);
  }

  public void setAddress1(String value) {
    setAttributeInternal(ADDRESS1, value);
  }

  public String getAddress2() {
    return (String)getAttributeInternal(ADDRESS2);
  }

  public void setAddress2(String value) {
    setAttributeInternal(ADDRESS2, value);
  }

  public String getAddress3() {
    return (String)getAttributeInternal(ADDRESS3);
  }

  public void setAddress3(String value) {
    setAttributeInternal(ADDRESS3, value);
  }

  public String getAddress4() {
    return (String)getAttributeInternal(ADDRESS4);
  }

  public void setAddress4(String value) {
    setAttributeInternal(ADDRESS4, value);
  }

  public String getCity() {
    return (String)getAttributeInternal(CITY);
  }

  public void setCity(String value) {
    setAttributeInternal(CITY, value);
  }

  public String getPostalCode() {
    return (String)getAttributeInternal(POSTALCODE);
  }

  public void setPostalCode(String value) {
    setAttributeInternal(POSTALCODE, value);
  }

  public String getState() {
    return (String)getAttributeInternal(STATE);
  }

  public void setState(String value) {
    setAttributeInternal(STATE, value);
  }

  public String getProvince() {
    return (String)getAttributeInternal(PROVINCE);
  }

  public void setProvince(String value) {
    setAttributeInternal(PROVINCE, value);
  }

  public String getCounty() {
    return (String)getAttributeInternal(COUNTY);
  }

  public void setCounty(String value) {
    setAttributeInternal(COUNTY, value);
  }

  public String getEmailAddress() {
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /*
   * Setter for Email Address also validate it for correct formatting.
   */
  public void setEmailAddress(String value) {
    // Sometime we don't want this check.
    if ("Y".equals(getOADBTransaction().getValue("_umxSkipValidation"))) {
      // When the transaction value _umxSkipValidation is exactly "Y", the email is stored with no
      // format check. Any other value, including null, falls through to validation.
      setAttributeInternal(EMAILADDRESS, value);
      return;
    }

    // An email that fails UiUtil.validateEmail is not stored. An attribute exception with message
    // UMX_EMAIL_INVALID_MSG is registered for EmailAddress instead, and the attribute keeps its
    // previous value.
    if (!UiUtil.validateEmail(value)) {
      OAAttrValException exception =
        new OAAttrValException(
          121, getEntityDef().getFullName(), getPrimaryKey(),
          "EmailAddress", value, "FND", "UMX_EMAIL_INVALID_MSG", null);
      registerAttributeException(getEntityDef().getAttributeDefImpl("EmailAddress"), value,
                                 exception);
    } else {
      setAttributeInternal(EMAILADDRESS, value);
    }
  }

  // Reads an attribute through its getter.
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Maps an attribute index to its typed getter, so reads by index return the same value as a
    // direct getter call.
    switch (index) {
    case PARTYID:
      return getPartyId();
    case PARTYNAME:
      return getPartyName();
    case PARTYNUMBER:
      return getPartyNumber();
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
    case PERSONTITLE:
      return getPersonTitle();
    case PERSONACADEMICTITLE:
      return getPersonAcademicTitle();
    case PERSONPREVIOUSLASTNAME:
      return getPersonPreviousLastName();
    case KNOWNAS:
      return getKnownAs();
    case TAXNAME:
      return getTaxName();
    case PERSONFIRSTNAMEPHONETIC:
      return getPersonFirstNamePhonetic();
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
    case KNOWNAS2:
      return getKnownAs2();
    case KNOWNAS3:
      return getKnownAs3();
    case KNOWNAS4:
      return getKnownAs4();
    case KNOWNAS5:
      return getKnownAs5();
    case STATUS:
      return getStatus();
    case OBJECTVERSIONNUMBER:
      return getObjectVersionNumber();
    case CREATEDBYMODULE:
      return getCreatedByModule();
    case ORIGSYSTEMREFERENCE:
      return getOrigSystemReference();
    case APPLICATIONID:
      return getApplicationId();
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
    case STATE:
      return getState();
    case PROVINCE:
      return getProvince();
    case COUNTY:
      return getCounty();
    case EMAILADDRESS:
      return getEmailAddress();
    case REGUSERNAME:
      return getRegUserName();

    default:
      // Indexes not defined here, such as any added by a superclass, are resolved by the parent
      // entity.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  // Writes an attribute through its setter.
  protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
    // Maps an attribute index to its typed setter, so a write by index goes through the same
    // validation as a direct call. setEmailAddress and setRegUserName both validate. Casting the
    // value to the wrong type throws ClassCastException.
    switch (index) {
    case PARTYID:
      setPartyId((oracle.jbo.domain.Number)value);
      return;
    case PARTYNAME:
      setPartyName((String)value);
      return;
    case PARTYNUMBER:
      setPartyNumber((String)value);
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
    case WHUPDATEDATE:
      setWhUpdateDate((Date)value);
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
    case PERSONTITLE:
      setPersonTitle((String)value);
      return;
    case PERSONACADEMICTITLE:
      setPersonAcademicTitle((String)value);
      return;
    case PERSONPREVIOUSLASTNAME:
      setPersonPreviousLastName((String)value);
      return;
    case KNOWNAS:
      setKnownAs((String)value);
      return;
    case TAXNAME:
      setTaxName((String)value);
      return;
    case PERSONFIRSTNAMEPHONETIC:
      setPersonFirstNamePhonetic((String)value);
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
    case STATUS:
      setStatus((String)value);
      return;
    case OBJECTVERSIONNUMBER:
      setObjectVersionNumber((oracle.jbo.domain.Number)value);
      return;
    case CREATEDBYMODULE:
      setCreatedByModule((String)value);
      return;
    case ORIGSYSTEMREFERENCE:
      setOrigSystemReference((String)value);
      return;
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case COUNTRY:
      setCountry((String)value);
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
    case POSTALCODE:
      setPostalCode((String)value);
      return;
    case STATE:
      setState((String)value);
      return;
    case PROVINCE:
      setProvince((String)value);
      return;
    case COUNTY:
      setCounty((String)value);
      return;
    case EMAILADDRESS:
      setEmailAddress((String)value);
      return;
    case REGUSERNAME:
      setRegUserName((String)value);
      return;

    default:
      // Indexes not listed fall through to the parent implementation.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  protected void updateRow() {
    // The entry diagnostic is written only when procedure-level logging is enabled, so the string
    // is not built otherwise.
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics("fnd.umx.PersonEOImpl.updateRow.begin", "Entering Method updateRow of PersonEOImpl",
                                            OAFwkConstants.PROCEDURE);
    }

    try {
      // With a registration bean bound to the transaction, the current values are only copied into
      // the bean and no party update is made.
      RegistrationBean regBean = RegistrationAdmin.getRegistrationBean(getOADBTransaction());
      if (regBean != null) {
        setRegistationValues(regBean);
      } else {
        // Single-element arrays serve as in/out and out parameters for updatePerson. The API
        // writes the new version, party id, party number, profile id and return status into slot
        // 0.
        BigDecimal[] objectVersionNumber = new BigDecimal[1];
        HzPartyV2Pub.PersonRec personRec = new HzPartyV2Pub.PersonRec();
        HzPartyV2Pub hzPartyV2Pub1       = new HzPartyV2Pub();
        BigDecimal[] partyIdOut          = new BigDecimal[1];
        String[] partyNumberOut          = new String[1];
        BigDecimal[] profileIdOut        = new BigDecimal[1];
        String[] returnStatusOut         = new String[1];

        // Fills the record with the party id and the five name parts only.
        initializePersonRec(personRec);

        // The API call runs on the transaction's own JDBC connection, so it shares the entity's
        // transaction.
        Connection connection = ((OADBTransactionImpl)getOADBTransaction()).getJdbcConnection();

        // The version number is converted to BigDecimal. A null attribute is passed as null.
        objectVersionNumber[0] = getBigDecimalValue(OBJECTVERSIONNUMBER);

        hzPartyV2Pub1.updatePerson(CastConnection.castToOracleConnection(connection), "T",
                                          personRec, objectVersionNumber, partyIdOut,
                                          partyNumberOut, profileIdOut, returnStatusOut);

        // checkErrors runs right after the API call and before the exit diagnostic.
        checkErrors();

        if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
          getOADBTransaction().writeDiagnostics("fnd.umx.PersonEOImpl.updateRow.end", "Exiting Method updateRow of PersonEOImpl",
                                                OAFwkConstants.PROCEDURE);
        }
      }
    } catch (Exception e) {
      // Any exception from the bean lookup, the API call or the checks is rethrown wrapped in an
      // OAException.
      throw OAException.wrapperException(e);
    }
  }

  /**
   * Reads the attribute by index through getAttribute and converts it through its int value. For
   * example, a Number of 1001 becomes BigDecimal 1001, and a null attribute returns null.
   */
  public BigDecimal getBigDecimalValue(int i) 
  {
    oracle.jbo.domain.Number value = (oracle.jbo.domain.Number) getAttribute(i);
    
    return (value != null ? BigDecimal.valueOf(value.intValue()) :
                            null);
  }
  
  /**
   * Sets the party id on the nested party record and copies the pre-name adjunct and the first,
   * middle and last names and suffix. Every other PersonRec field is left as the record was
   * constructed.
   */
  public void initializePersonRec(HzPartyV2Pub.PersonRec personRec) 
  {
    personRec.party_rec.party_id  = getBigDecimalValue(PARTYID);
    
    personRec.person_pre_name_adjunct = getPersonPreNameAdjunct();
    personRec.person_first_name       = getPersonFirstName();
    personRec.person_middle_name      = getPersonMiddleName();
    personRec.person_last_name        = getPersonLastName();
    personRec.person_name_suffix      = getPersonNameSuffix();
  }

  protected void insertRow() {
    try {
      // An insert only feeds the registration bean. With no bean bound, this method writes
      // nothing.
      RegistrationBean regBean = RegistrationAdmin.getRegistrationBean(getOADBTransaction());
      if (regBean != null) {
        setRegistationValues(regBean);
      }
    } catch (Exception e) {
      // Failures while getting or filling the bean surface as a wrapped OAException.
      throw OAException.wrapperException(e);
    }
  }

  // Rows are not locked.
  protected void lockRow() {
  }

  /**
   * Copies the suffix, pre-name adjunct and the first, middle and last names into the bean.
   */
  private void setRegistationValues(RegistrationBean regBean) {
    regBean.setPersonSuffix(getPersonNameSuffix());
    regBean.setPreNameAdjunct(getPersonPreNameAdjunct());
    regBean.setFirstName(getPersonFirstName());
    regBean.setMiddleName(getPersonMiddleName());
    regBean.setLastName(getPersonLastName());

    // This is user name.
    regBean.setRequestedUsername(getRegUserName());

    // This is email address.
    String userNamePolicy =
      (String)getOADBTransaction().getTransientValue("_umxPolicyCode");
    if ("UMX_USERNAME_POLICY:EMAIL".equals(userNamePolicy)) {
      regBean.setPrimaryEmailAddress(getRegUserName());
    } else {
      regBean.setPrimaryEmailAddress(getEmailAddress());
    }
  }

  /**
   * Returns false for a null name. It also returns false when the database function reports the
   * name as existing, in which case the name is stored under _umxDupUsername. Otherwise it returns
   * true.
   */
  private boolean isUserNameValid(String userName) {
    if (userName == null) {
      return false;
    }

    // The name is bound upper-cased, so the existence test does not depend on letter case.
    String query = "select umx_register_user_pvt.userExists(:1) from dual";
    ResultSet rset = null;
    PreparedStatement pstmt = null;
    // Starts as true, so a query that fails or returns no rows leaves the name treated as valid.
    boolean status = true;
    String result = null;
    try {
      pstmt = ((OADBTransactionImpl)getOADBTransaction()).getJdbcConnection().prepareStatement(query);
      pstmt.setString(1, userName.toUpperCase());
      rset = pstmt.executeQuery();
      // Only the value from the last row read is kept.
      while (rset.next())
        result = rset.getString(1);
      if ("Y".equals(result)) {
        status = false;
        getOADBTransaction().putValue("_umxDupUsername", userName);
      }
    } catch (SQLException se) {
    } catch (Exception e) {
    } finally {
      if (pstmt != null)
        try {
          pstmt.close();
        } catch (SQLException se) {
        }
      if (rset != null)
        try {
          rset.close();
        } catch (SQLException se) {
        }
    }
    return status;
  }

  /**
   * Looks up the user id and person party id for the upper-cased name and stores them as strings
   * under _umxDupUserId and _umxDupPartyId. A null column leaves the matching transaction value
   * unchanged.
   */
  private void getDuplicateUsernameInfo(String userName) {
    String query =
      "select user_id, person_party_id from fnd_user where user_name = :1";
    ResultSet rset = null;
    PreparedStatement pstmt = null;
    try {
      pstmt = ((OADBTransactionImpl)getOADBTransaction()).getJdbcConnection().prepareStatement(query);
      pstmt.setString(1, userName.toUpperCase());
      rset = pstmt.executeQuery();
      while (rset.next()) {
        // Both ids are read with scale 0, so they are stored as integral strings such as 42.
        BigDecimal userId = rset.getBigDecimal(1, 0);
        BigDecimal partyId = rset.getBigDecimal(2, 0);
        if (userId != null)
          getOADBTransaction().putValue("_umxDupUserId", userId.toString());
        if (partyId != null)
          getOADBTransaction().putValue("_umxDupPartyId", partyId.toString());
      }
    } catch (SQLException se) {
    } catch (Exception e) {
    } finally {
      // Close failures are ignored, so cleanup never hides the caller's result.
      if (pstmt != null)
        try {
          pstmt.close();
        } catch (SQLException se) {
        }
      if (rset != null)
        try {
          rset.close();
        } catch (SQLException se) {
        }
    }
  }


  // Object version numbers are not maintained by this entity.
  protected void createObjectVersionNumber() {
  }
  protected void updateObjectVersionNumber() {
  }

 
  /**
   * Returns the stored user name. setRegUserName stores it even after it registers validation
   * errors.
   */
  public String getRegUserName() {
    return (String)getAttributeInternal(REGUSERNAME);
  }

  /*
   * Setter for User Name and validate the value.
   */ 
  public void setRegUserName(String value) {
    // Validates a requested user name against the page type, the PL/SQL name test and the user
    // name policy. It sets transaction flags for the UI, then stores the value.
    OADBTransaction tx = getOADBTransaction();
    String regPage = (String)getOADBTransaction().getValue("_umxRegPage");

    // A null page type, or any value other than B2C or B2B, throws UMX_COMMON_MISS_PARAM_MSG
    // naming pageType and setRegUserName. This happens before validation, and nothing is stored.
    if (regPage == null || !regPage.equals("B2C") & !regPage.equals("B2B")) {
      MessageToken[] errTokens = { new MessageToken("PARAM", "pageType"), new MessageToken("API", "setRegUserName")};
      throw new OAException("FND", "UMX_COMMON_MISS_PARAM_MSG", errTokens);
    }

    // Runs the PL/SQL name test. It also caches the status and the message application and name,
    // which are used below.
    int status      = validateUsername(value);
    boolean isValid = true;
    boolean testEmail = true;  /* execute email format validation test */

    /* Status 0 or 3 means the user name is available */
    if (status == 0 || status == 3) {
      isValid = true;
    } else {
      isValid = false;
    }

    /* An existing SSO account makes the user name unavailable for B2C registration. */
    if (status == 3 && "B2C".equals(regPage)) { /* SSO */
      isValid = false;
    }

    // On B2C pages, an unavailable name sets _umxShowForgotPwdCont to Y and an available one
    // removes it, so the flag follows the latest value entered.
    if ("B2C".equals(regPage)) {
      if (!isValid) {
        // show Forgot Password lead-in message
        tx.putValue("_umxShowForgotPwdCont", "Y");
      } else {
        // hide Forgot Password lead-in message
        tx.removeValue("_umxShowForgotPwdCont");
      }
    } else if ("B2B".equals(regPage)) {
      // On B2B pages, status 2 loads the owner's user and party ids into the transaction before
      // deciding whether to offer the view-account lead-in.
      if (status == 2) { // duplicated aliases
        getDuplicateUsernameInfo(value);
        boolean isShowViewAcctCont = false;
        // With no party id stored, the lead-in is not shown. Otherwise an admin always sees it,
        // and any other user sees it only if SecurityUtil.canManageUser allows managing that
        // party.
        if (tx.getValue("_umxDupPartyId") == null) {
          isShowViewAcctCont = false;
        } else {
          if (SecurityUtil.isAdmin(tx, null)) {
            isShowViewAcctCont = true;
          } else {
            String dupPartyId = (String)getOADBTransaction().getValue("_umxDupPartyId");
            isShowViewAcctCont = (SecurityUtil.canManageUser(getOADBTransaction(), dupPartyId));
          }
        }
        if (isShowViewAcctCont) {
          tx.putValue("_umxShowViewAcctCont", "Y");
        }
      } else {
        // Any B2B status other than 2 clears the view-account flag.
        tx.removeValue("_umxShowViewAcctCont");
      }
    }

    // The email format check applies only under the email user name policy. Otherwise testEmail
    // stays true.
    if ("UMX_USERNAME_POLICY:EMAIL".equals((String)tx.getTransientValue("_umxPolicyCode"))) {
      testEmail = UiUtil.validateEmail(value);
    }

    // A bad email format registers UMX_EMAIL_INVALID_MSG against RegUserName but does not stop the
    // method, so an availability error can also be registered.
    if (!testEmail) {
      OAAttrValException exception =
        new OAAttrValException(121,
             getEntityDef().getFullName(), getPrimaryKey(), "RegUserName", value,
             "FND", "UMX_EMAIL_INVALID_MSG");
      registerAttributeException(getEntityDef().getAttributeDefImpl("RegUserName"), value, exception);
    }

    if (!isValid)
    {
      // Message application and name come from the transient values that validateUsername has just
      // set for this value.
      String msgAppName = (String) tx.getTransientValue("_umxUserNameMsgAppName");
      String msgName    = (String) tx.getTransientValue("_umxUserNameMsgName");
      MessageToken[] tokens = new MessageToken[1];
      // For B2C with status 3, the message is replaced by UMX_SSO_ACCT_EXISTS, which carries the
      // SSO login URL as its LOGIN_URL token.
      if (status == 3 && "B2C".equals(regPage)) { /* SSO */                    
        msgAppName = "FND";
        msgName = "UMX_SSO_ACCT_EXISTS";
        String loginPageURL = SSOManager.getLoginUrl();
        tokens[0] = new MessageToken("LOGIN_URL", loginPageURL);
      } else {                                
        // Other failures use the message returned by the name test, with the entered name as the
        // UNAME token.
        tokens[0] = new MessageToken("UNAME", value);
      }

      OAAttrValException exception =
        new OAAttrValException(121,
             getEntityDef().getFullName(), getPrimaryKey(), "RegUserName", value,
             msgAppName, msgName, tokens);
      registerAttributeException(getEntityDef().getAttributeDefImpl("RegUserName"), value, exception);
    }
    // The value is stored whether or not exceptions were registered above, unlike setEmailAddress,
    // which skips storing an invalid value.
    setAttributeInternal(REGUSERNAME, value);
    return;
  }


  /*
   * This will always return the primary key for an entity object.
   *
   * PrimaryKey is partyId.
   */
  public static oracle.jbo.Key createPrimaryKey(oracle.jbo.domain.Number partyId) 
  {
    // Builds a single-part key from the party id, matching the entity's one-attribute primary key.
    return new oracle.jbo.Key(new Object [] {partyId});
  }                                                                                                                                    


  /**
   * Calls umx_register_user_pvt.TestUserName through an anonymous PL/SQL block and returns its
   * integer status. setRegUserName reads 0 and 3 as available, 2 as a duplicate and 3 on B2C pages
   * as an existing SSO account.
   */
  private int validateUsername(String userName) {
    // Check if the username is a valid one.
    int status = 0;

    OADBTransaction tx = getOADBTransaction();
    StringBuffer sql = new StringBuffer();
    sql.append("begin umx_register_user_pvt.TestUserName (p_user_name        => :1, ");
    sql.append("x_return_status    => :2, ");
    sql.append("x_message_app_name => :3, ");
    sql.append("x_message_name     => :4, ");
    sql.append("x_message_text     => :5 );");
    sql.append("end;");
    OracleCallableStatement ps =
        (OracleCallableStatement)tx.createCallableStatement(sql.toString(), -1);

    String msgAppName = null;
    String msgName = null;
    String msgText = null;
    try {
      // The name is bound as entered, without upper-casing.
      ps.setString(1, userName);
      // Out parameters are the status as an integer and the message application, name and text as
      // strings, each bounded by the last argument.
      ps.registerOutParameter(2, OracleTypes.INTEGER, 0, 2);
      ps.registerOutParameter(3, OracleTypes.VARCHAR, 0, 50);
      ps.registerOutParameter(4, OracleTypes.VARCHAR, 0, 30);
      ps.registerOutParameter(5, OracleTypes.VARCHAR, 0, 2000);
      ps.execute();
      status       = ps.getInt(2);
      msgAppName   = ps.getString(3);
      msgName      = ps.getString(4);
      msgText      = ps.getString(5);

      // Caches the status and message identifiers as transient values for this transaction.
      // setRegUserName reads the message identifiers when it registers an error.
      tx.putTransientValue("_umxUserNameStatus", new Integer(status));
      tx.putTransientValue("_umxUserNameMsgAppName", msgAppName);
      tx.putTransientValue("_umxUserNameMsgName", msgName);

    } catch (Exception e) {
      // Any JDBC or PL/SQL failure is rethrown as a wrapped OAException, so no status is returned.
      throw OAException.wrapperException(e);
    } finally {
      if (ps != null) {
       // Errors while closing the statement are ignored so they cannot replace the result or the
       // original exception.
       try { ps.close(); } catch (Exception e) {}
      }
    }

    return status;
  }
}
