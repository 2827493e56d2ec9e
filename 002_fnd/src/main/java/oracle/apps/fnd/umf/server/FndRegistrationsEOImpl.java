package oracle.apps.fnd.umf.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.apps.fnd.security.AolSecurity;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndRegistrationsEOImpl extends OAEntityImpl
{
  /**
   * These indexes must follow the attribute order of the entity definition. The accessors and both
   * switch statements below read and write by position, so inserting or reordering an attribute
   * means renumbering every index after it.
   */
  protected static final int REGISTRATIONID = 0;
  protected static final int REGISTRATIONKEY = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int PARTYID = 3;
  protected static final int REGISTRATIONTYPE = 4;
  protected static final int REQUESTEDUSERNAME = 5;
  protected static final int ASSIGNEDUSERNAME = 6;
  protected static final int REGISTRATIONSTATUS = 7;
  protected static final int EXISTSINFNDUSERFLAG = 8;
  protected static final int USERTITLE = 9;
  protected static final int FIRSTNAME = 10;
  protected static final int MIDDLENAME = 11;
  protected static final int LASTNAME = 12;
  protected static final int USERSUFFIX = 13;
  protected static final int EMAILCONTACTPOINTID = 14;
  protected static final int EMAIL = 15;
  protected static final int PHONECONTACTPOINTID = 16;
  protected static final int PHONECOUNTRYCODE = 17;
  protected static final int PHONEAREACODE = 18;
  protected static final int PHONE = 19;
  protected static final int PHONEEXTENSION = 20;
  protected static final int FAXCONTACTPOINTID = 21;
  protected static final int FAXCOUNTRYCODE = 22;
  /**
   * LASTUPDATELOGIN is the highest index this class handles. Any index above 43 goes to the
   * superclass in the switch statements.
   */
  protected static final int FAXAREACODE = 23;
  protected static final int FAX = 24;
  protected static final int FAXEXTENSION = 25;
  protected static final int LANGUAGECODE = 26;
  protected static final int TIMEZONE = 27;
  protected static final int TERRITORYCODE = 28;
  protected static final int LOCATIONID = 29;
  protected static final int ADDRESS1 = 30;
  protected static final int ADDRESS2 = 31;
  protected static final int CITY = 32;
  protected static final int STATE = 33;
  protected static final int PROVINCE = 34;
  protected static final int ZIP = 35;
  protected static final int POSTALCODE = 36;
  protected static final int COUNTRY = 37;
  protected static final int DATEREQUESTED = 38;
  protected static final int LASTUPDATEDATE = 39;
  protected static final int LASTUPDATEDBY = 40;
  protected static final int CREATEDBY = 41;
  protected static final int CREATIONDATE = 42;
  protected static final int LASTUPDATELOGIN = 43;

  private static OAEntityDefImpl mDefinitionObject;

  public static final String RCS_ID = "$Header: FndRegistrationsEOImpl.java 120.0 2005/05/07 11:14:30 buildacct noship $";

  public FndRegistrationsEOImpl()
  {
  }

  /**
   * Gets the associated entity definition object
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and then shared by every instance. The method is
    // synchronized so concurrent first calls do not race on the static field. The name passed must
    // match the entity definition's full name.
    if (mDefinitionObject == null) {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject(
        "oracle.apps.fnd.umf.server.FndRegistrationsEO");
    }
    return mDefinitionObject;
  }

  
  /**
   * Assigns the registration id from its sequence and derives the registration key.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
    // The id comes from the FND_REGISTRATIONS_S sequence as soon as the row is created, so it is
    // known before commit. The registration key below depends on it. This must run after
    // super.create, which first sets up the new entity and applies the passed attribute list. Any
    // RegistrationId in that list is replaced here.
    setRegistrationId(getOADBTransaction().getSequenceValue("FND_REGISTRATIONS_S"));

    //calculate the registration key
    AolSecurity aol = new AolSecurity(); 
    // The key text is the registration id followed by the text of getSID(), so it depends on the
    // id already being set above. For example, id 1042 with a SID text of "X" gives "1042X", and
    // that string is what gets hashed. Two registrations made in the same session still get
    // different keys because their ids differ.
    StringBuffer buf = new StringBuffer(getRegistrationId().toString());
    buf.append(getOADBTransaction().getSID()); 
    // The stored key is the hash, not the raw id and SID text. Callers that look up a registration
    // by key must hash the same input the same way.
    setRegistrationKey(aol.hash(buf.toString())); 

  }
  /**
   * Gets the attribute value for the calculated attribute RegistrationId
   */
  public oracle.jbo.domain.Number getRegistrationId()
  {
    // Before create has run, this value is null.
    return (oracle.jbo.domain.Number) getAttributeInternal(REGISTRATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute RegistrationId
   */
  public void setRegistrationId(oracle.jbo.domain.Number value)
  {
    // The key was hashed from the id at creation. Changing the id afterwards leaves the stored key
    // matching the old id.
    setAttributeInternal(REGISTRATIONID, value);
  }


  public String getRegistrationKey()
  {
    return (String)getAttributeInternal(REGISTRATIONKEY);
  }


  public void setRegistrationKey(String value)
  {
    setAttributeInternal(REGISTRATIONKEY, value);
  }


  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);
  }


  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }


  /**
   * Gets the attribute value for the calculated attribute PartyId
   */

  public oracle.jbo.domain.Number getPartyId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(PARTYID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute PartyId
   */
  public void setPartyId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PARTYID, value);
  }


  public String getRegistrationType()
  {
    return (String)getAttributeInternal(REGISTRATIONTYPE);
  }


  public void setRegistrationType(String value)
  {
    setAttributeInternal(REGISTRATIONTYPE, value);
  }


  /**
   * Gets the attribute value for the calculated attribute  RequestedUserName
   */
  public String getRequestedUserName()
  {
    return (String)getAttributeInternal(REQUESTEDUSERNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute RequestedUserName
   */
  public void setRequestedUserName(String value)
  {
    setAttributeInternal(REQUESTEDUSERNAME, value);
  }

  //checks if a requested user name is valid.
  public boolean requestedUserNameIsValid(String value)
  {
    // A null name passes without a database call. Whether a name is required is decided elsewhere.
    if (value ==  null)
    {
      return true;
    }

    boolean isunique = true;
    // Bind 1 receives the function result, bind 2 is this registration's id and bind 3 is the
    // candidate name. Passing the id lets the check leave this registration's own request out of
    // the comparison.
    String callIsUniqueStatement =  "BEGIN :1 := FND_REGISTRATION_UTILS_PKG.IS_REQUESTED_USERNAME_UNIQUE(:2,:3); END;";
    CallableStatement ps1 = null;
    try
    {
      ps1 = getOADBTransaction().createCallableStatement(callIsUniqueStatement, OADBTransaction.DEFAULT);
      ps1.registerOutParameter(1, Types.LONGVARCHAR);
      // The id is passed with intValue(), so it must already be set, as create does. It must also
      // fit in a Java int to reach the check unchanged.
      ps1.setInt(2, getRegistrationId().intValue());
      ps1.setString(3, value);
      ps1.execute();
      String answer =  ps1.getString(1);
      // Only an answer of "N", in upper or lower case, marks the name as taken. Any other answer
      // leaves the name valid.
      if (answer.equalsIgnoreCase("N")) //user name already in use return false.
      {
        isunique = false;
      }

    } catch (SQLException exception)
    {
      // Database failures in the check are not reported as false. They surface as an OAException
      // with the FND_UMF_DBERROR message, so callers must handle the exception and not only the
      // boolean result.
      throw new OAException("FND", "FND_UMF_DBERROR", exception);
    } finally
    {
      // The statement is closed on every path, including after a failure in the check. A failure
      // while closing is raised with the same message. If the check itself also failed, this
      // exception takes the place of the first one.
      try
      {
        // ps1 stays null if createCallableStatement failed, so only a statement that was actually
        // created is closed.
        if (ps1 != null)
          ps1.close();
      } catch (SQLException exception)
      {
        throw new OAException("FND", "FND_UMF_DBERROR", exception);
      }

    }

    // The result is simply the uniqueness flag. A null name or any answer other than "N" gives
    // true.
    if(!isunique)
    {
      return false; //its not unique.
    }
    else return true;
  }


  public String getAssignedUserName()
  {
    return (String)getAttributeInternal(ASSIGNEDUSERNAME);
  }


  public void setAssignedUserName(String value)
  {
    setAttributeInternal(ASSIGNEDUSERNAME, value);
  }


  public String getRegistrationStatus()
  {
    return (String)getAttributeInternal(REGISTRATIONSTATUS);
  }


  public void setRegistrationStatus(String value)
  {
    setAttributeInternal(REGISTRATIONSTATUS, value);
  }


  public String getExistsInFndUserFlag()
  {
    return (String)getAttributeInternal(EXISTSINFNDUSERFLAG);
  }


  public void setExistsInFndUserFlag(String value)
  {
    setAttributeInternal(EXISTSINFNDUSERFLAG, value);
  }


  /**
   * Gets the attribute value for the String attribute UserTitle
   */
  public String getUserTitle()
  {
    return (String)getAttributeInternal(USERTITLE);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute UserTitle
   */
  public void setUserTitle(String value)
  {
    setAttributeInternal(USERTITLE, value);
  }

  /**
   * Gets the attribute value for the String attribute FirstName
   */
  public String getFirstName()
  {
    return (String)getAttributeInternal(FIRSTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute FirstName
   */
  public void setFirstName(String value)
  {
    setAttributeInternal(FIRSTNAME, value);
  }

  /**
   * Gets the attribute value for the String attribute MiddleName
   */
  public String getMiddleName()
  {
    return (String)getAttributeInternal(MIDDLENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute MiddleName
   */
  public void setMiddleName(String value)
  {
    setAttributeInternal(MIDDLENAME, value);
  }

  /**
   * Gets the attribute value for the String attribute LastName
   */
  public String getLastName()
  {
    return (String)getAttributeInternal(LASTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute LastName
   */
  public void setLastName(String value)
  {
    setAttributeInternal(LASTNAME, value);
  }


  public String getUserSuffix()
  {
    return (String)getAttributeInternal(USERSUFFIX);
  }


  public void setUserSuffix(String value)
  {
    setAttributeInternal(USERSUFFIX, value);
  }


  public oracle.jbo.domain.Number getEmailContactPointId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(EMAILCONTACTPOINTID);
  }


  public void setEmailContactPointId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EMAILCONTACTPOINTID, value);
  }


  /**
   * Gets the attribute value for the String attribute Email
   */
  public String getEmail()
  {
    return (String)getAttributeInternal(EMAIL);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute Email
   */
  public void setEmail(String value)
  {
    setAttributeInternal(EMAIL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute  phoneContactPointId
   */

  public oracle.jbo.domain.Number getPhoneContactPointId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(PHONECONTACTPOINTID);
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute phoneContactPointId
   */
  public void setPhoneContactPointId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PHONECONTACTPOINTID, value);
  }


  /**
   * Gets the attribute value for the String attribute PhoneCountryCode
   */
  public String getPhoneCountryCode()
  {
    return (String)getAttributeInternal(PHONECOUNTRYCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute PhoneCountryCode
   */
  public void setPhoneCountryCode(String value)
  {
    setAttributeInternal(PHONECOUNTRYCODE, value);
  }

  /**
   * Gets the attribute value for the String attribute PhoneAreaCode
   */
  public String getPhoneAreaCode()
  {
    return (String)getAttributeInternal(PHONEAREACODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute PhoneAreaCode
   */
  public void setPhoneAreaCode(String value)
  {
    setAttributeInternal(PHONEAREACODE, value);
  }

  /**
   * Gets the attribute value for the String attribute Phone
   */
  public String getPhone()
  {
    return (String)getAttributeInternal(PHONE);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute Phone
   */
  public void setPhone(String value)
  {
    setAttributeInternal(PHONE, value);
  }

  /**
   * Gets the attribute value for the String attribute PhoneExtension
   */
  public String getPhoneExtension()
  {
    return (String)getAttributeInternal(PHONEEXTENSION);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute PhoneExtension
   */
  public void setPhoneExtension(String value)
  {
    setAttributeInternal(PHONEEXTENSION, value);
  }


  public oracle.jbo.domain.Number getFaxContactPointId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(FAXCONTACTPOINTID);
  }


  public void setFaxContactPointId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FAXCONTACTPOINTID, value);
  }

  /**
   * Gets the attribute value for the String attribute FaxCountryCode
   */
  public String getFaxCountryCode()
  {
    return (String)getAttributeInternal(FAXCOUNTRYCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute FaxCountryCode
   */
  public void setFaxCountryCode(String value)
  {
    setAttributeInternal(FAXCOUNTRYCODE, value);
  }

  /**
   * Gets the attribute value for the String attribute FaxAreaCode
   */
  public String getFaxAreaCode()
  {
    return (String)getAttributeInternal(FAXAREACODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute FaxAreaCode
   */
  public void setFaxAreaCode(String value)
  {
    setAttributeInternal(FAXAREACODE, value);
  }

  /**
   * Gets the attribute value for the String attribute Fax
   */
  public String getFax()
  {
    return (String)getAttributeInternal(FAX);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute Fax
   */
  public void setFax(String value)
  {
    setAttributeInternal(FAX, value);
  }

  /**
   * Gets the attribute value for the String attribute FaxExtension
   */
  public String getFaxExtension()
  {
    return (String)getAttributeInternal(FAXEXTENSION);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute FaxExtension
   */
  public void setFaxExtension(String value)
  {
    setAttributeInternal(FAXEXTENSION, value);
  }


  public String getLanguageCode()
  {
    return (String)getAttributeInternal(LANGUAGECODE);
  }


  public void setLanguageCode(String value)
  {
    setAttributeInternal(LANGUAGECODE, value);
  }

  public String getTimeZone()
  {
    return (String)getAttributeInternal(TIMEZONE);
  }


  public void setTimeZone(String value)
  {
    setAttributeInternal(TIMEZONE, value);
  }


  public String getTerritoryCode()
  {
    return (String)getAttributeInternal(TERRITORYCODE);
  }


  public void setTerritoryCode(String value)
  {
    setAttributeInternal(TERRITORYCODE, value);
  }


  public oracle.jbo.domain.Number getLocationId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LOCATIONID);
  }


  public void setLocationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LOCATIONID, value);
  }


  public String getAddress1()
  {
    return (String)getAttributeInternal(ADDRESS1);
  }


  public void setAddress1(String value)
  {
    setAttributeInternal(ADDRESS1, value);
  }

  /**
   * Gets the attribute value for the String attribute Address2
   */
  public String getAddress2()
  {
    return (String)getAttributeInternal(ADDRESS2);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute Address2
   */
  public void setAddress2(String value)
  {
    setAttributeInternal(ADDRESS2, value);
  }

  /**
   * Gets the attribute value for the String attribute City
   */
  public String getCity()
  {
    return (String)getAttributeInternal(CITY);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute City
   */
  public void setCity(String value)
  {
    setAttributeInternal(CITY, value);
  }

  /**
   * Gets the attribute value for the String attribute State
   */
  public String getState()
  {
    return (String)getAttributeInternal(STATE);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute State
   */
  public void setState(String value)
  {
    setAttributeInternal(STATE, value);
  }

  /**
   * Gets the attribute value for the String attribute Province
   */
  public String getProvince()
  {
    return (String)getAttributeInternal(PROVINCE);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute Province
   */
  public void setProvince(String value)
  {
    setAttributeInternal(PROVINCE, value);
  }

  /**
   * Gets the attribute value for the String attribute Zip
   */
  public String getZip()
  {
    return (String)getAttributeInternal(ZIP);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute Zip
   */
  public void setZip(String value)
  {
    setAttributeInternal(ZIP, value);
  }

  /**
   * Gets the attribute value for the String attribute PostalCode
   */
  public String getPostalCode()
  {
    return (String)getAttributeInternal(POSTALCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute PostalCode
   */
  public void setPostalCode(String value)
  {
    setAttributeInternal(POSTALCODE, value);
  }

  /**
   * Gets the attribute value for the String attribute Country
   */
  public String getCountry()
  {
    return (String)getAttributeInternal(COUNTRY);
  }

  /**
   * Sets <code>value</code> as attribute value for the String attribute Country
   */
  public void setCountry(String value)
  {
    setAttributeInternal(COUNTRY, value);
  }

  /**
   * Gets the attribute value for the Date attribute DateRequested
   */
  public Date getDateRequested()
  {
    return (Date)getAttributeInternal(DATEREQUESTED);
  }

  /**
   * Sets <code>value</code> as attribute value for the Date attribute DateRequested
   */
  public void setDateRequested(Date value)
  {
    setAttributeInternal(DATEREQUESTED, value);
  }

  /**
   * Gets the attribute value for the Date attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for the Date attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the Number attribute LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for the Number attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the Number attribute CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for the Number attribute CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the Date attribute CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for the Date attribute CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the Number attribute LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for the Number attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }



  /**
   * getAttrInvokeAccessor: generated method. Used to invoke generated accessors
   * for inherited attributes.
   */
  protected Object getAttrInvokeAccessor(int index,
                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case REGISTRATIONID: return getRegistrationId();
    case REGISTRATIONKEY: return getRegistrationKey();
    case APPLICATIONID: return getApplicationId();
    case PARTYID: return getPartyId();
    case REGISTRATIONTYPE: return getRegistrationType();
    case REQUESTEDUSERNAME: return getRequestedUserName();
    case ASSIGNEDUSERNAME: return getAssignedUserName();
    case REGISTRATIONSTATUS: return getRegistrationStatus();
    case EXISTSINFNDUSERFLAG: return getExistsInFndUserFlag();
    case USERTITLE: return getUserTitle();
    case FIRSTNAME: return getFirstName();
    case MIDDLENAME: return getMiddleName();
    case LASTNAME: return getLastName();
    case USERSUFFIX: return getUserSuffix();
    case EMAILCONTACTPOINTID: return getEmailContactPointId();
    case EMAIL: return getEmail();
    case PHONECONTACTPOINTID: return getPhoneContactPointId();
    case PHONECOUNTRYCODE: return getPhoneCountryCode();
    case PHONEAREACODE: return getPhoneAreaCode();
    case PHONE: return getPhone();
    case PHONEEXTENSION: return getPhoneExtension();
    case FAXCONTACTPOINTID: return getFaxContactPointId();
    case FAXCOUNTRYCODE: return getFaxCountryCode();
    case FAXAREACODE: return getFaxAreaCode();
    case FAX: return getFax();
    case FAXEXTENSION: return getFaxExtension();
    case LANGUAGECODE: return getLanguageCode();
    case TIMEZONE: return getTimeZone();
    case TERRITORYCODE: return getTerritoryCode();
    case LOCATIONID: return getLocationId();
    case ADDRESS1: return getAddress1();
    case ADDRESS2: return getAddress2();
    case CITY: return getCity();
    case STATE: return getState();
    case PROVINCE: return getProvince();
    case ZIP: return getZip();
    case POSTALCODE: return getPostalCode();
    case COUNTRY: return getCountry();
    case DATEREQUESTED: return getDateRequested();
    case LASTUPDATEDATE: return getLastUpdateDate();
    case LASTUPDATEDBY: return getLastUpdatedBy();
    case CREATEDBY: return getCreatedBy();
    case CREATIONDATE: return getCreationDate();
    case LASTUPDATELOGIN: return getLastUpdateLogin();
       // Indexes not listed above belong to attributes inherited from the superclass, so they are
       // passed on to it unchanged.
       default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Used to invoke generated accessors
   * for inherited attributes.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                          AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to the attribute's declared type. A value of another type fails with a
    // ClassCastException before any setter runs.
    switch (index)
    {
    case REGISTRATIONID:
      // Setting the id through this path does not recompute RegistrationKey. The key is derived
      // only once, in create.
      setRegistrationId((oracle.jbo.domain.Number)value);
      return;
    case REGISTRATIONKEY:
      setRegistrationKey((String)value);
      return;
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case PARTYID:
      setPartyId((oracle.jbo.domain.Number)value);
      return;
    case REGISTRATIONTYPE:
      setRegistrationType((String)value);
      return;
    case REQUESTEDUSERNAME:
      setRequestedUserName((String)value);
      return;
    case ASSIGNEDUSERNAME:
      setAssignedUserName((String)value);
      return;
    case REGISTRATIONSTATUS:
      setRegistrationStatus((String)value);
      return;
    case EXISTSINFNDUSERFLAG:
      setExistsInFndUserFlag((String)value);
      return;
    case USERTITLE:
      setUserTitle((String)value);
      return;
    case FIRSTNAME:
      setFirstName((String)value);
      return;
    case MIDDLENAME:
      setMiddleName((String)value);
      return;
    case LASTNAME:
      setLastName((String)value);
      return;
    case USERSUFFIX:
      setUserSuffix((String)value);
      return;
    case EMAILCONTACTPOINTID:
      setEmailContactPointId((oracle.jbo.domain.Number)value);
      return;
    case EMAIL:
      setEmail((String)value);
      return;
    case PHONECONTACTPOINTID:
      setPhoneContactPointId((oracle.jbo.domain.Number)value);
      return;
    case PHONECOUNTRYCODE:
      setPhoneCountryCode((String)value);
      return;
    case PHONEAREACODE:
      setPhoneAreaCode((String)value);
      return;
    case PHONE:
      setPhone((String)value);
      return;
    case PHONEEXTENSION:
      setPhoneExtension((String)value);
      return;
    case FAXCONTACTPOINTID:
      setFaxContactPointId((oracle.jbo.domain.Number)value);
      return;
    case FAXCOUNTRYCODE:
      setFaxCountryCode((String)value);
      return;
    case FAXAREACODE:
      setFaxAreaCode((String)value);
      return;
    case FAX:
      setFax((String)value);
      return;
    case FAXEXTENSION:
      setFaxExtension((String)value);
      return;
    case LANGUAGECODE:
      setLanguageCode((String)value);
      return;
    case TIMEZONE:
      setTimeZone((String)value);
      return;
    case TERRITORYCODE:
      setTerritoryCode((String)value);
      return;
    case LOCATIONID:
      setLocationId((oracle.jbo.domain.Number)value);
      return;
    case ADDRESS1:
      setAddress1((String)value);
      return;
    case ADDRESS2:
      setAddress2((String)value);
      return;
    case CITY:
      setCity((String)value);
      return;
    case STATE:
      setState((String)value);
      return;
    case PROVINCE:
      setProvince((String)value);
      return;
    case ZIP:
      setZip((String)value);
      return;
    case POSTALCODE:
      setPostalCode((String)value);
      return;
    case COUNTRY:
      setCountry((String)value);
      return;
    case DATEREQUESTED:
      setDateRequested((Date)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    // Indexes with no case here go to the superclass, matching the getter switch.
    default: super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Creates a primary key from the registration id.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number registrationId)
  {
    // The key holds the registration id alone, so the id by itself identifies a registration. Its
    // position must match the primary key attribute order in the entity definition.
    return new Key(new Object[] { registrationId });
  }


}
