/*
 * Entity object for a user account: the account columns of a user record, a password generation
 * method and two typed password entries, each read and written through a typed accessor that the
 * framework's index-based switches also route to. Both validation and posting branch on the
 * "_umxPageEvent" transaction value. validateEntity picks the email, date, user name and password
 * checks to run and raises all queued errors as one bundle. insertRow and updateRow send
 * UPDATEUSER to PL/SQL rename and party updates, RESETPASSWORD to a PL/SQL password reset, and the
 * create and registration events to a registration bean. Several transaction values carry state
 * between steps, such as the user name status that validateUsername stores and validateEntity
 * reads right after it, so the order of the checks matters.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import com.sun.java.util.collections.ArrayList;

import java.sql.ResultSet;
import java.sql.Types;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.apps.fnd.umx.registration.RegistrationAdmin;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.apps.fnd.umx.util.UiUtil;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jdbc.OracleCallableStatement;

public class FNDUserEOImpl extends OAPlsqlEntityImpl
{
  /**
   * Attribute indexes for this entity, in the order of the FNDUserEO attribute definitions. Each
   * one is passed to getAttributeInternal and setAttributeInternal and matched in both accessor
   * switches below, so adding or reordering an attribute means renumbering every index after it
   * and updating both switches to match.
   */
  protected static final int USERID = 0;
  protected static final int USERNAME = 1;
  protected static final int LASTUPDATEDATE = 2;
  protected static final int LASTUPDATEDBY = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int LASTUPDATELOGIN = 6;
  protected static final int ENCRYPTEDFOUNDATIONPASSWORD = 7;
  protected static final int ENCRYPTEDUSERPASSWORD = 8;
  protected static final int SESSIONNUMBER = 9;
  protected static final int STARTDATE = 10;
  protected static final int ENDDATE = 11;
  protected static final int DESCRIPTION = 12;
  protected static final int LASTLOGONDATE = 13;
  protected static final int PASSWORDDATE = 14;
  protected static final int PASSWORDACCESSESLEFT = 15;
  protected static final int PASSWORDLIFESPANACCESSES = 16;
  protected static final int PASSWORDLIFESPANDAYS = 17;
  protected static final int EMPLOYEEID = 18;
  protected static final int EMAILADDRESS = 19;
  protected static final int FAX = 20;
  protected static final int CUSTOMERID = 21;
  protected static final int SUPPLIERID = 22;
  protected static final int WEBPASSWORD = 23;
  protected static final int USERGUID = 24;
  protected static final int GCNCODECOMBINATIONID = 25;
  protected static final int PERSONPARTYID = 26;
  /**
   * The last three indexes hold the password generation method and the two password entries typed
   * on the page. validatePasswords compares the two entries, createUser and resetPassword pass the
   * first one on, and validateEntity can clear both.
   */
  protected static final int GENERATEPASSWORDMETHOD = 27;
  protected static final int UNENCRYPTEDPASSWORD = 28;
  protected static final int UNENCRYPTEDCONFIRMPASSWORD = 29;
  

  private final String gClassName = "fnd.umx.FNDUserEOImpl";

  /**
   *
   * This is the default constructor (do not remove).
   */
  public FNDUserEOImpl()
  {

  }

  /** 
   * Gets FNDUserEO entity definition object.
   * @return EntityDefImpl
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up by its full name on the first call and cached in the static
    // mDefinitionObject. Because the method is synchronized, threads racing on the first call
    // cannot both do the lookup, and every later call returns the cached object.
    if (mDefinitionObject == null)
    {
      // findDefObject is declared to return an EntityDefImpl, and the cast to OAEntityDefImpl
      // matches the type of the cached field. A definition of any other type would fail here with
      // a ClassCastException.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.userAdmin.server.FNDUserEO");
    }

    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getUserId()
  {
    // methodName is only filled in when procedure logging is enabled, so the name string is built
    // only when diagnostics will actually be written. This same guard pattern opens most methods
    // of the class.
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getUserId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    // The exit entry is written before the return expression runs, so in the log the read itself
    // and its cast appear after the method has already reported leaving.
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    // The value comes straight from the entity's attribute storage. updateUserDetail binds it to
    // look up the user name still stored for this user before it renames the account.
    return (oracle.jbo.domain.Number)getAttributeInternal(USERID);
  }

  /**
   * Sets <code>value</code> as attribute value for UserId.
   * @param value value to set the UserId
   */
  public void setUserId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {      
      methodName = "fnd.umx.FNDUserEOImpl.setUserId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      // The incoming value is logged, with an explicit "null" so that toString is never called on
      // a null reference. The password setters further down leave this line out.
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    // setAttributeInternal stores the value without going back through setAttrInvokeAccessor, so
    // this setter is not entered a second time by its own write.
    setAttributeInternal(USERID, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the String using the metadata default column value.
   */
  public String getUserName()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getUserName";
      getOADBTransaction().writeDiagnostics(methodName +".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    // Returned exactly as stored. The upper-casing that the PL/SQL calls receive is done
    // separately by each caller (updateUserDetail, validatePasswords, createUser, resetPassword),
    // not here.
    return (String)getAttributeInternal(USERNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for UserName.
   * @param value value to set the UserName
   */
  public void setUserName(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setUserName";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    setAttributeInternal(USERNAME, value);
    // After the user name is stored, the "UMXUPPolicyCode" transaction value is checked. Under the
    // email user name policy the same string is also written as the email address through
    // setEmailAddress. This marks the email attribute as changed, so it then gets email validation
    // and, on an update, goes into the party update.
    if ("UMX_USERNAME_POLICY:EMAIL".equals((String)getOADBTransaction().getValue("UMXUPPolicyCode")))
      setEmailAddress(value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Date using the metadata default column value.
   */
  public Date getLastUpdateDate()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getLastUpdateDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setLastUpdateDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    // A plain setter with no checks of its own. Compare setUserName, which can also set the email
    // address, and setEmployeeId, which queries the database before it stores anything.
    setAttributeInternal(LASTUPDATEDATE, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getLastUpdatedBy";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setLastUpdatedBy";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(LASTUPDATEDBY, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Date using the metadata default column value.
   */
  public Date getCreationDate()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getCreationDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setCreationDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(CREATIONDATE, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getCreatedBy";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setCreatedBy";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(CREATEDBY, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getLastUpdateLogin";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setLastUpdateLogin";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
      
    setAttributeInternal(LASTUPDATELOGIN, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the String using the metadata default column value.
   */
  public String getEncryptedFoundationPassword()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getEncryptedFoundationPassword";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    // The encrypted password columns have plain accessors. No other method in this class reads or
    // writes them.
    return (String)getAttributeInternal(ENCRYPTEDFOUNDATIONPASSWORD);
  }

  /**
   * Sets <code>value</code> as attribute value for EncryptedFoundationPassword.
   * @param value value to set the EncryptedFoundationPassword
   */
  public void setEncryptedFoundationPassword(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setEncryptedFoundationPassword";
      // Unlike most setters, the password setters log only entry and exit and never the value
      // being set.
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(ENCRYPTEDFOUNDATIONPASSWORD, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the String using the metadata default column value.
   */
  public String getEncryptedUserPassword()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getEncryptedUserPassword";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (String)getAttributeInternal(ENCRYPTEDUSERPASSWORD);
  }

  /**
   * Sets <code>value</code> as attribute value for EncryptedUserPassword.
   * @param value value to set the EncryptedUserPassword
   */
  public void setEncryptedUserPassword(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setEncryptedUserPassword";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    
    setAttributeInternal(ENCRYPTEDUSERPASSWORD, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getSessionNumber()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getSessionNumber";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (oracle.jbo.domain.Number)getAttributeInternal(SESSIONNUMBER);
  }

  /**
   * Sets <code>value</code> as attribute value for SessionNumber.
   * @param value value to set the SessionNumber
   */
  public void setSessionNumber(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setSessionNumber";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(SESSIONNUMBER, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Date using the metadata default column value.
   */
  public Date getStartDate()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getStartDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for StartDate.
   * @param value value to set the StartDate
   */
  public void setStartDate(Date value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setStartDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    // Setting the start date marks STARTDATE as changed. On UPDATEUSER that triggers the date
    // order check in validateEntity and an x_start_date argument in the party update.
    setAttributeInternal(STARTDATE, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Date using the metadata default column value.
   */
  public Date getEndDate()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getEndDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for EndDate.
   * @param value value to set the EndDate
   */
  public void setEndDate(Date value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setEndDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    // Setting the end date marks ENDDATE as changed. If it is cleared to null, updateUserDetail
    // sends the literal fnd_user_pkg.null_date instead of a bound value.
    setAttributeInternal(ENDDATE, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the String using the metadata default column value.
   */
  public String getDescription()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getDescription";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description.
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setDescription";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    // Only the CREATEFNDUSER flow copies the description into the registration bean; the other
    // flows in this class do not pass it anywhere.
    setAttributeInternal(DESCRIPTION, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Date using the metadata default column value.
   */
  public Date getLastLogonDate()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getLastLogonDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (Date)getAttributeInternal(LASTLOGONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastLogonDate.
   * @param value value to set the LastLogonDate
   */
  public void setLastLogonDate(Date value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setLastLogonDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(LASTLOGONDATE, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Date using the metadata default column value.
   */
  public Date getPasswordDate()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getPasswordDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (Date)getAttributeInternal(PASSWORDDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for PasswordDate.
   * @param value value to set the PasswordDate
   */
  public void setPasswordDate(Date value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setPasswordDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(PASSWORDDATE, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getPasswordAccessesLeft()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getPasswordAccessesLeft";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (oracle.jbo.domain.Number)getAttributeInternal(PASSWORDACCESSESLEFT);
  }

  /**
   * Sets <code>value</code> as attribute value for PasswordAccessesLeft.
   * @param value value to set the PasswordAccessesLeft
   */
  public void setPasswordAccessesLeft(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setPasswordAccessesLeft";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(PASSWORDACCESSESLEFT, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getPasswordLifespanAccesses()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getPasswordLifespanAccesses";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (oracle.jbo.domain.Number)getAttributeInternal(PASSWORDLIFESPANACCESSES);
  }

  /**
   * Sets <code>value</code> as attribute value for PasswordLifespanAccesses.
   * @param value value to set the PasswordLifespanAccesses
   */
  public void setPasswordLifespanAccesses(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setPasswordLifespanAccesses";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    // createUser passes the password lifespan values to the registration bean as strings. It does
    // so only on CREATEFNDUSER and only when the value is not null.
    setAttributeInternal(PASSWORDLIFESPANACCESSES, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getPasswordLifespanDays()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getPasswordLifespanDays";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (oracle.jbo.domain.Number)getAttributeInternal(PASSWORDLIFESPANDAYS);
  }

  /**
   * Sets <code>value</code> as attribute value for PasswordLifespanDays.
   * @param value value to set the PasswordLifespanDays
   */
  public void setPasswordLifespanDays(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setPasswordLifespanDays";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(PASSWORDLIFESPANDAYS, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getEmployeeId()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getEmployeeId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (oracle.jbo.domain.Number)getAttributeInternal(EMPLOYEEID);
  }

  /**
   * Sets <code>value</code> as attribute value for EmployeeId.
   * @param value value to set the EmployeeId
   */
  public void setEmployeeId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setEmployeeId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // Check if another WEB account already exists for this employee
    oracle.jbo.domain.Number employeeId = value;
    OracleCallableStatement stmt = null;
    ResultSet rs = null;
    String username = null;
    // ROWNUM = 1 limits the query to a single row, so only one matching user name is ever
    // reported, even when several accounts share the same employee.
    String SELECT_USER = "select user_name from fnd_user where employee_id = :1 and ROWNUM = 1";
    try
    {
      // The statement is created on this entity's own transaction, so the lookup runs in the same
      // database session as the rest of the save.
      OADBTransaction txn = (OADBTransaction)getDBTransaction();
      if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
      { 
        getOADBTransaction().writeDiagnostics(methodName, "Check if new user account is a duplicate for employee: " + employeeId.toString(), OAFwkConstants.STATEMENT);     
      }
      stmt = (OracleCallableStatement)txn.createCallableStatement(SELECT_USER, OADBTransaction.DEFAULT);
      // The oracle.jbo.domain.Number value is bound directly with setNUMBER as the single :1
      // parameter.
      stmt.setNUMBER(1, employeeId);
      rs = stmt.executeQuery();
      // Only the first row is read. When there is no row, username stays null and the employee id
      // is treated as free.
      if (rs.next())
        username = rs.getString(1);

      // An empty user name counts the same as no match, so the employee id is then accepted.
      if (username != null && !username.equals(""))
      {
        if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
        { 
          getOADBTransaction().writeDiagnostics(methodName, "Account is a duplicate for employee: " + employeeId.toString(), OAFwkConstants.STATEMENT);
        }
        // The matching user name fills the USER token of the FND message
        // SECURITY_DUP_EMPLOYEE_WARN, and the exception is built with WARNING severity.
        MessageToken [] tokens = { new MessageToken("USER", username)};
        // Throwing here skips the setAttributeInternal call below, so the employee id is not
        // stored when another account already uses it. The throw happens inside the try, so it
        // passes through the catch below and OAException.wrapperException before it leaves the
        // method.
        throw new OAException(txn.getMessage("FND", "SECURITY_DUP_EMPLOYEE_WARN", tokens), OAException.WARNING);        
      }
      else
      {
        if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
        {          
            getOADBTransaction().writeDiagnostics(methodName, "Account is not a duplicate for employee: " + employeeId.toString(), OAFwkConstants.STATEMENT);                      
        }
      }
    }
    catch(Exception s)
    {
      // Any exception from the lookup, including the duplicate warning thrown just above and any
      // SQL error, is rethrown through OAException.wrapperException.
      throw OAException.wrapperException(s);
    }
    finally
    {
      try
      {
        // The result set is closed before the statement that produced it, and each is closed only
        // if it was actually opened.
        if (rs != null)
          rs.close();
        if (stmt != null)
          stmt.close();
      }
      catch(Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
    { 
      getOADBTransaction().writeDiagnostics(methodName, "Setting Employee Id for new user account to: " + value.toString(), OAFwkConstants.STATEMENT);     
    }
    // Reached only when the lookup found no other account for this employee.
    setAttributeInternal(EMPLOYEEID, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the String using the metadata default column value.
   */
  public String getEmailAddress()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getEmailAddress";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**
   * Sets <code>value</code> as attribute value for EmailAddress.
   * @param value value to set the EmailAddress
   */
  public void setEmailAddress(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setEmailAddress";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    // Setting the email marks EMAILADDRESS as changed. This drives the UiUtil.validateEmail check
    // in validateEntity and the x_email_address argument of the party update on UPDATEUSER.
    // setUserName also calls this setter under the email user name policy.
    setAttributeInternal(EMAILADDRESS, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the String using the metadata default column value.
   */
  public String getFax()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getFax";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }

    return (String)getAttributeInternal(FAX);
  }

  /**
   * Sets <code>value</code> as attribute value for Fax.
   * @param value value to set the Fax
   */
  public void setFax(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setFax";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(FAX, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getCustomerId()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getCustomerId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (oracle.jbo.domain.Number)getAttributeInternal(CUSTOMERID);
  }

  /**
   * Sets <code>value</code> as attribute value for CustomerId.
   * @param value value to set the CustomerId
   */
  public void setCustomerId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setCustomerId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }

    setAttributeInternal(CUSTOMERID, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getSupplierId()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getSupplierId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (oracle.jbo.domain.Number)getAttributeInternal(SUPPLIERID);
  }

  /**
   * Sets <code>value</code> as attribute value for SupplierId.
   * @param value value to set the SupplierId
   */
  public void setSupplierId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setSupplierId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(SUPPLIERID, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the String using the metadata default column value.
   */
  public String getWebPassword()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getWebPassword";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (String)getAttributeInternal(WEBPASSWORD);
  }

  /**
   * Sets <code>value</code> as attribute value for WebPassword.
   * @param value value to set the WebPassword
   */
  public void setWebPassword(String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setWebPassword";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(WEBPASSWORD, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Raw using the metadata default column value.
   */
  public Raw getUserGuid()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getUserGuid";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (Raw)getAttributeInternal(USERGUID);
  }

  /**
   * Sets <code>value</code> as attribute value for UserGuid.
   * @param value value to set the UserGuid
   */
  public void setUserGuid(Raw value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setUserGuid";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(USERGUID, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getGcnCodeCombinationId()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getGcnCodeCombinationId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (oracle.jbo.domain.Number)getAttributeInternal(GCNCODECOMBINATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for GcnCodeCombinationId.
   * @param value value to set the GcnCodeCombinationId
   */
  public void setGcnCodeCombinationId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setGcnCodeCombinationId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(GCNCODECOMBINATIONID, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for the Number using the metadata default column value.
   */
  public oracle.jbo.domain.Number getPersonPartyId()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getPersonPartyId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    // createUser copies the person party id to the registration bean as a string on CREATEUSER and
    // CREATEFNDUSER, and skips it when it is null.
    return (oracle.jbo.domain.Number)getAttributeInternal(PERSONPARTYID);
  }

  /**
   * Sets <code>value</code> as attribute value for PersonPartyId.
   * @param value value to set the PersonPartyId
   */
  public void setPersonPartyId(oracle.jbo.domain.Number value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setPersonPartyId";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "value=" + (value == null ? "null" : value.toString()), OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(PERSONPARTYID, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }



  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // The framework calls this for attribute reads by index. Each known index is sent to its typed
    // getter, so the getter's logging runs even for generic getAttribute calls; any index not
    // listed goes to the superclass.
    switch (index)
    {
    case USERID:
      return getUserId();
    case USERNAME:
      return getUserName();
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
    case ENCRYPTEDFOUNDATIONPASSWORD:
      return getEncryptedFoundationPassword();
    case ENCRYPTEDUSERPASSWORD:
      return getEncryptedUserPassword();
    case SESSIONNUMBER:
      return getSessionNumber();
    case STARTDATE:
      return getStartDate();
    case ENDDATE:
      return getEndDate();
    case DESCRIPTION:
      return getDescription();
    case LASTLOGONDATE:
      return getLastLogonDate();
    case PASSWORDDATE:
      return getPasswordDate();
    case PASSWORDACCESSESLEFT:
      return getPasswordAccessesLeft();
    case PASSWORDLIFESPANACCESSES:
      return getPasswordLifespanAccesses();
    case PASSWORDLIFESPANDAYS:
      return getPasswordLifespanDays();
    case EMPLOYEEID:
      return getEmployeeId();
    case EMAILADDRESS:
      return getEmailAddress();
    case FAX:
      return getFax();
    case CUSTOMERID:
      return getCustomerId();
    case SUPPLIERID:
      return getSupplierId();
    case WEBPASSWORD:
      return getWebPassword();
    case USERGUID:
      return getUserGuid();
    case GCNCODECOMBINATIONID:
      return getGcnCodeCombinationId();
    case PERSONPARTYID:
      return getPersonPartyId();
    // These three attributes are read through the accessors defined near the end of the class.
    case GENERATEPASSWORDMETHOD:
      return getGeneratePasswordMethod();
    case UNENCRYPTEDPASSWORD:
      return getUnencryptedPassword();
    case UNENCRYPTEDCONFIRMPASSWORD:
      return getUnencryptedConfirmPassword();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Framework writes by index land here. Because of this, setUserName's email mirroring and
    // setEmployeeId's duplicate query apply to generic setAttribute calls as well. Each cast
    // expects the value to already have the attribute's Java type, and a value of another type
    // raises a ClassCastException.
    switch (index)
    {
    case USERID:
      setUserId((oracle.jbo.domain.Number)value);
      return;
    case USERNAME:
      setUserName((String)value);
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
    case ENCRYPTEDFOUNDATIONPASSWORD:
      setEncryptedFoundationPassword((String)value);
      return;
    case ENCRYPTEDUSERPASSWORD:
      setEncryptedUserPassword((String)value);
      return;
    case SESSIONNUMBER:
      setSessionNumber((oracle.jbo.domain.Number)value);
      return;
    case STARTDATE:
      setStartDate((Date)value);
      return;
    case ENDDATE:
      setEndDate((Date)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case LASTLOGONDATE:
      setLastLogonDate((Date)value);
      return;
    case PASSWORDDATE:
      setPasswordDate((Date)value);
      return;
    case PASSWORDACCESSESLEFT:
      setPasswordAccessesLeft((oracle.jbo.domain.Number)value);
      return;
    case PASSWORDLIFESPANACCESSES:
      setPasswordLifespanAccesses((oracle.jbo.domain.Number)value);
      return;
    case PASSWORDLIFESPANDAYS:
      setPasswordLifespanDays((oracle.jbo.domain.Number)value);
      return;
    case EMPLOYEEID:
      setEmployeeId((oracle.jbo.domain.Number)value);
      return;
    case EMAILADDRESS:
      setEmailAddress((String)value);
      return;
    case FAX:
      setFax((String)value);
      return;
    case CUSTOMERID:
      setCustomerId((oracle.jbo.domain.Number)value);
      return;
    case SUPPLIERID:
      setSupplierId((oracle.jbo.domain.Number)value);
      return;
    case WEBPASSWORD:
      setWebPassword((String)value);
      return;
    case USERGUID:
      setUserGuid((Raw)value);
      return;
    case GCNCODECOMBINATIONID:
      setGcnCodeCombinationId((oracle.jbo.domain.Number)value);
      return;
    case PERSONPARTYID:
      setPersonPartyId((oracle.jbo.domain.Number)value);
      return;
    case GENERATEPASSWORDMETHOD:
      setGeneratePasswordMethod((String)value);
      return;
    case UNENCRYPTEDPASSWORD:
      setUnencryptedPassword((String)value);
      return;
    case UNENCRYPTEDCONFIRMPASSWORD:
      setUnencryptedConfirmPassword((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
  * Renames the user when the user name changed, and updates the user's party
  * when the email address, start date or end date changed.
  */


  protected void updateUserDetail()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.updateUserDetail";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }

    // oadbTxn is shared by the rename block and the party block. The party block fetches it itself
    // only when the rename block did not run.
    OADBTransaction oadbTxn = null;
    OracleCallableStatement stmt = null;
    // The rename runs only when the user name attribute is marked changed on this entity. Other
    // updates leave the stored name alone.
    if (isAttributeChanged(USERNAME))
    {
      // The anonymous block reads the name still stored for this user id and passes the old and
      // new names to FND_USER_PKG.change_user_name. This way the Java side never has to keep the
      // old name.
      String QUERY_STMT =
        "DECLARE l_user_name fnd_user.user_name%type;" +
        "BEGIN select user_name into l_user_name from fnd_user where user_id = :1;" +
        "FND_USER_PKG.change_user_name (x_old_user_name => l_user_name, x_new_user_name => :2);" +
        "end;";
      oadbTxn = (OADBTransaction)getDBTransaction();
      stmt = (OracleCallableStatement)oadbTxn.createCallableStatement(QUERY_STMT, -1);
      try
      {
        oracle.jbo.domain.Number uid = getUserId();
        // The new name is upper-cased before binding; for example, "newuser" is sent as "NEWUSER".
        // The user id goes to :1 and the name to :2, in the order the block declares them.
        String uname = getUserName().toUpperCase();
        stmt.setNUMBER(1, uid);
        stmt.setString(2, uname);
        if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
        {     
          getOADBTransaction().writeDiagnostics(methodName, "Calling fnd_user_pkg.change_user_name with user_id is " + uid.toString()+
                                                  " and user_name is " + uname, OAFwkConstants.STATEMENT);
        }
        stmt.execute();
        // Only after a successful call is the upper-cased name stored as the transaction value
        // "_umxUsername", where other code reading that key can find it.
        getOADBTransaction().putValue("_umxUsername", uname); // Store the new user name
      } catch (Exception exc)
        {
          // A failure while binding or executing is rethrown through OAException.wrapperException,
          // and the finally block still closes the statement.
          throw OAException.wrapperException(exc);
        }
        finally
        {
          try
          {
            // The statement is closed whether or not the call succeeded. A failure to close is
            // rethrown the same way.
            stmt.close();
          } catch (Exception exc)
          {
            throw OAException.wrapperException(exc);
          }
        }
    } // end IF Rename User

    // A change to any of the three attributes kept on the party triggers a single
    // FND_USER_PKG.UpdateUserParty call. Only the changed attributes are passed, by name, so
    // unchanged values are not sent at all.
    if (isAttributeChanged(EMAILADDRESS) ||
        isAttributeChanged(STARTDATE) ||
        isAttributeChanged(ENDDATE))
    {
      if (oadbTxn == null) oadbTxn = (OADBTransaction)getDBTransaction();
      // The call always starts with the user name as :1 and the owner as :2. Any further
      // placeholders are numbered from seqNo.
      StringBuffer qPartyUpd = new StringBuffer("BEGIN FND_USER_PKG.UpdateUserParty (" +
                                         "x_user_name => :1, " +
                                         "x_owner     => :2");
      String emailAddress = getEmailAddress();
      Date  startDate = getStartDate();
      Date  endDate = getEndDate();
      // seqNo is the next free placeholder number after :1 and :2. The three flags record which
      // attributes received a placeholder, so the binding step below can follow exactly the same
      // order.
      int seqNo = 3;
      boolean emailAddressSet = false;
      boolean startDateSet = false;
      boolean endDateSet = false;

      if (isAttributeChanged(EMAILADDRESS))
      {
        // A cleared email is sent as the literal fnd_user_pkg.null_char instead of a placeholder.
        // It uses no number and leaves emailAddressSet false.
        if (emailAddress == null)
          qPartyUpd.append(", x_email_address => fnd_user_pkg.null_char");
        else
        {
          qPartyUpd.append(", x_email_address => :" + seqNo++);
    	     emailAddressSet = true;
        }
      }

      // A changed start date always gets the next placeholder, whatever its new value.
      if (isAttributeChanged(STARTDATE))
      {
        qPartyUpd.append(", x_start_date => :" + seqNo++);
        startDateSet = true;
      }

      // The end date clause also closes the call, so exactly one of the three closing strings is
      // appended. Example: with email and end date changed, both non-null, and the start date
      // unchanged, the call reads x_user_name => :1, x_owner => :2, x_email_address => :3,
      // x_end_date => :4); END;.
      if (isAttributeChanged(ENDDATE))
      {
        if (endDate == null)
          qPartyUpd.append(", x_end_date => fnd_user_pkg.null_date); END;");
        else
        {
          // seqNo is not advanced here because the end date, when present, is always the last
          // placeholder.
          qPartyUpd.append(", x_end_date => :" + seqNo + "); END;");  // No implicit ++ done
          endDateSet = true;
        }
      }
      else qPartyUpd.append("); END;");
      // The statement is created only once the SQL text is complete. It reuses the stmt variable
      // from the rename block, whose statement has already been closed by that point.
      stmt = (OracleCallableStatement)oadbTxn.createCallableStatement(qPartyUpd.toString(), -1);

      try
      {
        // Binding follows the same order as the SQL was built, with curSeq tracking seqNo. In the
        // example above, :3 receives the email and :4 the end date.
        int curSeq = 1;
        // The party is identified by the upper-cased current user name. When a rename ran earlier
        // in this method, that is already the new name that has just been written.
        String uName = getUserName().toUpperCase();
        stmt.setString(curSeq++, uName);
        // x_owner is bound as a null VARCHAR.
        stmt.setNull(curSeq++, Types.VARCHAR);
        if (emailAddressSet) stmt.setString(curSeq++, emailAddress);
        if (startDateSet) stmt.setDATE(curSeq++, startDate);
        // As with seqNo above, curSeq is not advanced after the final end date bind.
        if (endDateSet) stmt.setDATE(curSeq, endDate);

        // The logged call text is built from the same flags as the binds, so it lists only the
        // arguments that were actually passed.
        if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          StringBuffer tbuf = new StringBuffer("Calling FND_USER_PKG.UpdateUserParty(x_user_name=>"+uName+", x_owner=>null ");
          if (emailAddressSet) tbuf.append(", x_email_address=>"+emailAddress);
          if (startDateSet) tbuf.append(", x_start_date=>"+startDate.toString());
          if (endDateSet)
          { tbuf.append(", x_end_date=>");
            if (endDate == null) tbuf.append("fnd_user_pkg.null_date)");
            else tbuf.append(endDate.toString());
          }
          getOADBTransaction().writeDiagnostics(methodName, tbuf.toString(), OAFwkConstants.STATEMENT);
        }

        stmt.execute();
      } catch (Exception exc)
        {
          throw OAException.wrapperException(exc);
        }
        finally
        {
          try
          {
            stmt.close();
          } catch (Exception exc)
          {
            throw OAException.wrapperException(exc);
          }
        }
    } // endIF Update Party

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Row locking is skipped for this entity.
   */
  protected void lockRow()
  {

  }

  /**
   * Queues an error instead of throwing it. An attribute-level OAAttrValException is built that
   * names this entity's definition and primary key, the attribute and its rejected value, and the
   * message application and name. It is added to the caller's list so validateEntity can report
   * every failed check together.
   */
  private void addToExceptions(ArrayList exceptions, String attributeName, Object attributeValue,
                               String messageAppName, String messageName)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.addToExceptions";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "exceptions=" + (exceptions == null ? "null" : exceptions.toString()), OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "attributeName=" + (attributeName == null ? "null" : attributeName.toString()), OAFwkConstants.PROCEDURE);
    }
    exceptions.add(new OAAttrValException(OAAttrValException.TYP_ENTITY_OBJECT,
                                          getEntityDef().getFullName(),
                                          getPrimaryKey(), attributeName, attributeValue,
                                          messageAppName, messageName));
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * validateEntity - called by framework to validate use account violations.
   */
  protected void validateEntity()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.validateEntity";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    // The validators add to this list instead of throwing for attribute errors, so a single save
    // reports all of its invalid fields at once.
    ArrayList exceptions = new ArrayList();

    // The page event stored in the transaction decides which checks run. When the value is missing
    // or unknown, none of the branches match and the entity passes without any checks.
    String pageEvent = (String)getOADBTransaction().getValue("_umxPageEvent");
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      getOADBTransaction().writeDiagnostics(methodName, "Page Event is " + pageEvent, OAFwkConstants.STATEMENT);
    }
    // The page event tells the update and create user flows apart.
    // For update user, validate the changed email address, start/end dates and user name.
    if ("UPDATEUSER".equals(pageEvent))
    {
      // On UPDATEUSER only attributes that actually changed are checked, and a null email is
      // accepted without calling the validator.
      if (isAttributeChanged(EMAILADDRESS))
      {
        String email = getEmailAddress();
        if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          getOADBTransaction().writeDiagnostics(methodName, "Email Attribute is changed.  Email is " + email, OAFwkConstants.STATEMENT);
        }
        if (email != null)
          validateEmailAddress(exceptions);
      }
      // A change to either date checks the pair, because a new start date can conflict with an
      // unchanged end date and the other way round.
      if (isAttributeChanged(STARTDATE) || isAttributeChanged(ENDDATE))
      {
        validateStartEndDate(exceptions);
      }
      if (isAttributeChanged(USERNAME))
      {
        validateUsername(exceptions);
      }
    }
    else if ("RESETPASSWORD".equals(pageEvent))
     {
        // RESETPASSWORD runs only the password checks, through the same routine the create flows
        // use.
        validatePasswords(exceptions);
     }
     else if ("CREATEUSER".equals(pageEvent) ||
              "REGISTRATION".equals(pageEvent)||
              "CREATEFNDUSER".equals(pageEvent))
          {
            // REGISTRATION skips the user name, email and date checks here and goes straight to
            // the user name status and password handling below.
            if (pageEvent.equals("CREATEUSER") || pageEvent.equals("CREATEFNDUSER"))
            {
              // validateUsername has to run before the status is read below, because it is the
              // method that stores "_umxUserNameStatus" in the transaction.
              validateUsername(exceptions);
              if (getEmailAddress() != null)
                validateEmailAddress(exceptions);
              validateStartEndDate(exceptions);
            }

            // The status is read as a transient transaction value. It is null when no user name
            // check stored one, and in that case the passwords are validated as usual.
            Integer usernameStatus = (Integer)getOADBTransaction().getTransientValue("_umxUserNameStatus");
            if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
            { 
              getOADBTransaction().writeDiagnostics(methodName, "User Name Status is " + usernameStatus, OAFwkConstants.STATEMENT);
            }  
            // A status of 3, which validateUsername also accepts, clears any typed passwords
            // instead of checking them. Any other status, including null or 0, sends the entry to
            // validatePasswords.
            if ( (usernameStatus != null)  && (usernameStatus.intValue() == 3) )
            {
              String password = getUnencryptedPassword();
              String confirmPassword = getUnencryptedConfirmPassword();
              // The setters are called only when at least one entry is set, so both attributes
              // stay untouched when they are already null.
              if ( (password != null) || (confirmPassword != null) )
              {
                setUnencryptedPassword(null);
                setUnencryptedConfirmPassword(null);
              }
            }
            else
            {
              validatePasswords(exceptions);
            }
          }

    if (!exceptions.isEmpty())
    {
      // raiseBundledOAException throws all collected errors together, so the save stops here if
      // any check failed and the exit diagnostic is not written.
      OAException.raiseBundledOAException(exceptions);
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Checks the current email with UiUtil.validateEmail. When the check fails,
   * UMX_EMAIL_INVALID_MSG is queued against the EmailAddress attribute. Both callers skip this
   * method for a null email.
   */
  private void validateEmailAddress(ArrayList exceptions)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.validateEmailAddress";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "exceptions=" + (exceptions == null ? "null" : exceptions.toString()), OAFwkConstants.PROCEDURE);
    }
    String email = getEmailAddress();
    if (!UiUtil.validateEmail(email))
    {
      addToExceptions(exceptions,
                      "EmailAddress",
                      email,
                      "FND",
                      "UMX_EMAIL_INVALID_MSG");
    } // end if invalid email address
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Reports a start date that falls after the end date, with UMX_CREATEUSERACCT_DATE_2_ERR on
   * StartDate and UMX_CREATEUSERACCT_DATE_ERR on EndDate. Equal dates pass, because the test
   * requires compareTo to be greater than zero.
   */
  private void validateStartEndDate(ArrayList exceptions)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.validateStartEndDate";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "exceptions=" + (exceptions == null ? "null" : exceptions.toString()), OAFwkConstants.PROCEDURE);
    }
    Date startDate = getStartDate();
    Date endDate = getEndDate();
    // Dates are only compared when both a start date and an end date are set. An open-ended
    // account is always accepted here.
    if (endDate != null && startDate != null && (startDate.compareTo(endDate) > 0))
    {

      // An error is attached only to a date that is marked changed. Example: moving the start date
      // past an unchanged end date gives one StartDate error, moving both gives two errors, and an
      // out-of-order pair where neither date changed adds nothing.
      if (isAttributeChanged(STARTDATE))
      {
        addToExceptions(exceptions, "StartDate", startDate, "FND",
                        "UMX_CREATEUSERACCT_DATE_2_ERR");
      } // end if invalid start date
      if (isAttributeChanged(ENDDATE))
      {
        addToExceptions(exceptions, "EndDate", endDate, "FND",
                        "UMX_CREATEUSERACCT_DATE_ERR");
      } // end of invalid end date

    } // end if start date > enddate
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Checks the two typed entries only for the MANUAL password generation method and then sends the
   * password to the policy check. For any other method, including null, nothing is checked here.
   */
  private void validatePasswords(ArrayList exceptions)
  {
    // first check passwords match (press on if they do)
    // then check the password against the password policy (manual passwords only)
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.validatePasswords";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "exceptions=" + (exceptions == null ? "null" : exceptions.toString()), OAFwkConstants.PROCEDURE);
    }

    // When the attribute is empty, the user name falls back to the "UMXUsername" transaction
    // value, because validatePassword binds the name as p_username.
    String userName = getUserName();
    if (userName == null)
    {
      userName = (String)getOADBTransaction().getValue("UMXUsername");
    }

    if (userName == null)
    {
      // With no name from either source, the check stops at once with a plain OAException instead
      // of a queued attribute error.
      throw new OAException("The value of username is null during validate password.");
    }

    // The name is upper-cased before it is bound; "newuser" is sent as "NEWUSER".
    userName = userName.toUpperCase();

    String generatePasswordMethod = getGeneratePasswordMethod();
    String password = getUnencryptedPassword();
    String confirmPassword = getUnencryptedConfirmPassword();

    if ( "MANUAL".equals(generatePasswordMethod) )
    {
      // The placeholder and match checks run only when both entries are present. Both are trimmed
      // first, so " abc" and "abc " count as the same password.
      if ( (password != null) && (confirmPassword != null) )
      {
        password = password.trim();
        confirmPassword = confirmPassword.trim();

	// An entry equal to the six-asterisk string is rejected, with a separate message for each of
	// the two fields, and these errors can appear alongside the mismatch error below.
	if (password.equals("******"))
		addToExceptions(exceptions, "UnencryptedPassword", password,
                      "FND", "UMX_PASSWORD_ENTER_PASS_ERR");
		
	if (confirmPassword.equals("******"))
		addToExceptions(exceptions, "UnencryptedConfirmPassword", password,
                      "FND", "UMX_PASSWORD_ENTER_CO_PASS_ERR");
	

        // A mismatch is queued against UnencryptedPassword, not against the confirm field.
        if (!password.equals(confirmPassword))
        {
          // display error message for passwords that do not match
          addToExceptions(exceptions, "UnencryptedPassword", password,
                          "FND", "UMX_PASSWORD_PASS_MISMATCH_ERR");
        }
      } // end if password and confirm password

      // The policy check runs for every MANUAL method, whatever the comparisons above found. It
      // uses the trimmed password when both entries were present and the raw value otherwise.
      validatePassword(exceptions, userName, password);
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Calls UMX_PASSWORD_PVT.validate_password with the upper-cased user name and the password. It
   * reads back a status of up to one character and up to 2000 characters of message text through
   * the out parameters.
   */
  private void validatePassword(ArrayList exceptions, String username, String
                                password)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {

      methodName = "fnd.umx.FNDUserEOImpl.validatePassword";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "exceptions=" + (exceptions == null ? "null" : exceptions.toString()), OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "username=" + (username == null ? "null" : username.toString()), OAFwkConstants.PROCEDURE);
    }

    String status, errMsg;
    OracleCallableStatement stmt = null;
    final String pwdPlsqlStmt =
    "BEGIN UMX_PASSWORD_PVT.validate_password ( " +
    "p_username      => :1, " +
    "p_password      => :2, " +
    "x_return_status => :3, " +
    "x_message_data  => :4); END;";

      try
    {
      OADBTransaction oadbTxn = (OADBTransaction)getDBTransaction();
      stmt = (OracleCallableStatement)oadbTxn.createCallableStatement(pwdPlsqlStmt, -1);

      stmt.setString(1, username);
      stmt.setString(2, password);
      stmt.registerOutParameter(3, Types.VARCHAR, 0, 1);
      stmt.registerOutParameter(4, Types.VARCHAR, 0, 2000);
      stmt.execute();
      // The out values are read before the finally block closes the statement.
      status = stmt.getString(3);
      errMsg = stmt.getString(4);
    } catch (Exception exc)
      {
        throw OAException.wrapperException(exc);
      }
      finally
      {
        try
        {
          stmt.close();
        } catch (Exception exc)
        {
          throw OAException.wrapperException(exc);
        }
      }
    // Any status other than "S" queues the returned message text as a plain OAException, which is
    // not tied to any attribute.
    if (!status.equals("S"))
      exceptions.add(new OAException(errMsg));

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Override of insertRow in OA Framework Inserts a user into the application
   */
  protected void insertRow()
  {
    // New rows go through the same page-event dispatch as updates. Creation therefore happens
    // through createUser and the registration bean, and no insert of this entity's columns is
    // issued by this method.
    updateRow();
  }

  /**
   * Override of updateRow in OA Framework; dispatches on the page event.
   */
  protected void updateRow()
  {
    // Reads the same "_umxPageEvent" value that validateEntity used. For any other event, posting
    // does nothing for this row.
    String pageEvent = (String)getOADBTransaction().getValue("_umxPageEvent");
    if ("UPDATEUSER".equals(pageEvent))
    {
      updateUserDetail();
    }
    else if ("RESETPASSWORD".equals(pageEvent))
      resetPassword();
         else if ("CREATEUSER".equals(pageEvent) ||
                  "REGISTRATION".equals(pageEvent)||
                  "CREATEFNDUSER".equals(pageEvent))
              createUser();
      
  } 

  /**
   * insert user detail
   */
  public void createUser()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.createUser";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    OADBTransaction oadbTxn = getOADBTransaction();
    RegistrationBean regBean = null;

    try
    {
      // A failure to obtain the bean is rethrown through OAException.wrapperException. A null bean
      // turns the rest of the method into a no-op apart from logging.
      regBean = RegistrationAdmin.getRegistrationBean(oadbTxn);
    } catch (Exception exc) 
    {
        throw OAException.wrapperException(exc);
    }

    if (regBean != null)
    {
      // Account details are copied only for CREATEUSER and CREATEFNDUSER; REGISTRATION reaches
      // only the password step below.
      String pageEvent = (String)getOADBTransaction().getValue("_umxPageEvent");
      if ("CREATEUSER".equals(pageEvent) || "CREATEFNDUSER".equals(pageEvent))
      { // Opt:Can use hashmap;
        String emailAddr = this.getEmailAddress();
        // The email is also stored in the transaction as "UMXUPEmailAddress", where other code
        // reading that key can find it.
        oadbTxn.putValue("UMXUPEmailAddress", emailAddr);
        regBean.setPrimaryEmailAddress(emailAddr);
        // The requested user name is upper-cased; the second toUpperCase leaves the result
        // unchanged.
        regBean.setRequestedUsername((getUserName().toUpperCase()).toUpperCase());
        Date start = this.getStartDate();
        // The NLS services object is fetched at most once, and only when a date needs converting.
        // Dates are handed to the bean as canonical strings produced by dateToCanonical.
        OANLSServices nls = null;
        if (start != null)
        { nls = oadbTxn.getOANLSServices();
          regBean.setAccountStartDate(nls.dateToCanonical(start));
        }
        Date end = this.getEndDate();
        if (end != null)
        { if (nls == null) nls = oadbTxn.getOANLSServices();
            regBean.setAccountEndDate(nls.dateToCanonical(end));
        }

        // The person party id is handed over as a string and skipped when null.
        oracle.jbo.domain.Number personPartyId = this.getPersonPartyId();
        if (personPartyId != null)
          regBean.setPersonPartyId(personPartyId.toString());

        // CREATEFNDUSER also copies the fax, description, both password lifespans and the
        // customer, employee and supplier ids. Each number is passed through toString and left
        // unset when null.
        if ("CREATEFNDUSER".equals(pageEvent))
        {
          regBean.setFax(this.getFax());
          regBean.setDescription(this.getDescription());
          if (this.getPasswordLifespanAccesses() != null)
            regBean.setPasswordLifespanAccesses(this.getPasswordLifespanAccesses().toString());
          if (this.getPasswordLifespanDays() != null)
            regBean.setPasswordLifespanDays(this.getPasswordLifespanDays().toString());
          if (this.getCustomerId() != null)
            regBean.setCustomerId(this.getCustomerId().toString());
          if (this.getEmployeeId() != null)
            regBean.setEmployeeId(this.getEmployeeId().toString());
          if (this.getSupplierId() != null)
            regBean.setSupplierId(this.getSupplierId().toString());
        }
      }

      // Only the MANUAL method gives the bean a password here; for any other method this step sets
      // nothing.
      String pwdMethod = getGeneratePasswordMethod();
      if (pwdMethod.equals("MANUAL"))
      { 
        String pwd = getUnencryptedPassword();
        // The expiry flag is read from "_umxExpirePassword" and is case-sensitive. Example: " N "
        // trims to "N" and gives setPassword(pwd, false), while a missing flag or "n" gives true.
        String expirePasswordFlag = (String)oadbTxn.getValue("_umxExpirePassword");

        // the manual password is set as expired unless the page passes N
        if ( (expirePasswordFlag != null) &&
             ((expirePasswordFlag.trim()).equals("N")) )
          regBean.setPassword(pwd, false);
        else
          regBean.setPassword(pwd, true);
      }  
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Reset user password
   */
  public void resetPassword()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.resetPassword";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }

    // The method, the upper-cased user name and the password are read before the call is built.
    String pwdMethod = getGeneratePasswordMethod();
    String userName = this.getUserName().toUpperCase();
    String password = this.getUnencryptedPassword();
    // ResetPwd takes the user name, the password or null, and an identity-check flag, and returns
    // a status and a message through its last two parameters.
    final String resetPwdPlsqlStmt = "BEGIN UMX_PASSWORD_PVT.ResetPwd ( " +
            "p_username       => :1, " +
            "p_password       => :2, " +
            "p_check_identity => :3, " +
            "x_return_status  => :4, " +
            "x_message_data   => :5); END;";

    String status, errMsg;
    OracleCallableStatement stmt = null;

    OADBTransaction oadbTxn = getOADBTransaction();
      try
      {
        stmt = (OracleCallableStatement)oadbTxn.createCallableStatement(resetPwdPlsqlStmt, -1);
        stmt.setString(1, userName);

        // Only the MANUAL method binds the typed password; any other method binds a null VARCHAR
        // in its place.
        if (pwdMethod.equals("MANUAL"))
        
          stmt.setString(2, password);
        
        else stmt.setNull(2, Types.VARCHAR);
        // p_check_identity is always bound as "N".
        stmt.setString(3, "N");
        stmt.registerOutParameter(4, Types.VARCHAR, 0, 1);
        stmt.registerOutParameter(5, Types.VARCHAR, 0, 2000);

        // executeUpdate runs the anonymous block. The out parameters are read right after it,
        // before the finally block closes the statement.
        stmt.executeUpdate();

        status = stmt.getString(4);
        errMsg = stmt.getString(5);

      } catch (Exception exc)
      {
        throw OAException.wrapperException(exc);
      }
      finally
      {
        try
        {
          stmt.close();
        } catch (Exception exc)
        {
          throw OAException.wrapperException(exc);
        }
      }

    // A failed reset does not throw. The message is left in "_umxResetPwdErrorMsg" and the method
    // returns normally, so any caller that needs to react has to look for that value.
    if (!status.equals("S"))
       oadbTxn.putValue("_umxResetPwdErrorMsg", errMsg);     

    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }


  /**
   * validate user name
   */
  private void validateUsername(ArrayList exceptions)
  {
    // The name is read before the logging guard so it can be both logged and bound.
    String username = getUserName();
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.validateUsername";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(methodName, "username=" + (username == null ? "null" : username.toString()), OAFwkConstants.PROCEDURE);
    }
    OADBTransaction oadbTxn = getOADBTransaction();
    // The PL/SQL check runs only when the transaction value "UMXUPCheckUsername" is "Y". Otherwise
    // no status is stored and no error is added.
    if ("Y".equals((String)oadbTxn.getValue("UMXUPCheckUsername")))
    {

      // TestUserName receives the name as it is stored, without upper-casing, and returns a
      // numeric status, a message application, a message name and message text.
      final String TSTUSERNAME_STMT = "begin umx_register_user_pvt.TestUserName (" +
        "p_user_name        => :1," +
        "x_return_status    => :2," +
        "x_message_app_name => :3," +
        "x_message_name     => :4," +
        "x_message_text     => :5); end;";

      // p2 starts at 0, one of the accepted statuses, and is replaced only by a value read back
      // from a successful call.
      int p2 = 0;
      String p3 = null;
      String p4 = null;

      OracleCallableStatement stmt =
          (OracleCallableStatement)oadbTxn.createCallableStatement(TSTUSERNAME_STMT,
                                                                   -1);
      try
      {
        stmt.setString(1, username);
        // The out parameters are registered with maximum lengths of 2, 50, 30 and 2000.
        stmt.registerOutParameter(2, Types.INTEGER, 0, 2);
        stmt.registerOutParameter(3, Types.VARCHAR, 0, 50);
        stmt.registerOutParameter(4, Types.VARCHAR, 0, 30);
        stmt.registerOutParameter(5, Types.VARCHAR, 0, 2000);


        stmt.execute();

        p2 = stmt.getInt(2);
        p3 = stmt.getString(3);
        p4 = stmt.getString(4);
        // The message text is read but not kept; only the application and message names are used.
        stmt.getString(5);

        Integer statusInt = new Integer(p2);
        // The status is stored as a transient transaction value, which validateEntity reads on the
        // create and registration events to decide between validating and clearing the passwords.
        // The message names are stored as ordinary values.
        oadbTxn.putTransientValue("_umxUserNameStatus", statusInt);
        oadbTxn.putValue("UMXTstUserNameMsgAppName", p3);
        oadbTxn.putValue("UMXTstUserNameMsgName", p4);

      } catch (Exception exc)
      {
        throw OAException.wrapperException(exc);
      }
      finally
      {
        try
        {
          // Errors while closing are swallowed here, whereas the other methods of this class
          // rethrow them.
          if (stmt != null)
            stmt.close();
        } catch (Exception exc)
        {}
      }
      // Statuses 0 and 3 pass. Any other status queues an error on UserName, using the message
      // application and name returned by the procedure, so the text shown to the user comes from
      // the database rather than from this class.
      if (!((p2 == 0) || (p2 == 3)))
        addToExceptions(exceptions, "UserName", username, p3, p4);
    } // end if check

	if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
	{
	  getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
	}
  }
  /**
   * Version header text recorded with VersionInfo through RCS_ID_RECORDED when the class is
   * initialised.
   */
  public static final String RCS_ID = "$Header: FNDUserEOImpl.java 120.11.12020000.5 2016/07/26 15:12:38 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Cached definition shared by all instances and set once by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Gets attribute value for Unencrypted Password
   * @return String
   */
  public String getUnencryptedPassword()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getUnencryptedPassword";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    // Holds the password as typed. validatePasswords, createUser and resetPassword read it, and
    // validateEntity clears it when the stored user name status is 3.
    return (String)getAttributeInternal(UNENCRYPTEDPASSWORD);
  }

  /**
   * Sets <code>value</code> as attribute value for UnencryptedPassword.
   * @param value value to set the UnencryptedPassword
   */
  public void setUnencryptedPassword (String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setUnencryptedPassword";
      // Neither entry nor exit logging includes the password value.
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(UNENCRYPTEDPASSWORD, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets attribute value for Unencrypted Confirm Password
   * @return String
   */
  public String getUnencryptedConfirmPassword()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getUnencryptedConfirmPassword";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (String)getAttributeInternal(UNENCRYPTEDCONFIRMPASSWORD);
  }

  /**
   * Sets <code>value</code> as attribute value for UnencryptedConfirmPassword.
   * @param value value to set the UnencryptedConfirmPassword
   */
  public void setUnencryptedConfirmPassword (String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.setUnencryptedConfirmPassword";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(UNENCRYPTEDCONFIRMPASSWORD, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Returns the password generation method. Only the exact value "MANUAL" makes validatePasswords,
   * createUser and resetPassword use the typed password; a null value compares safely in
   * validatePasswords.
   */
  public String getGeneratePasswordMethod()
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      methodName = "fnd.umx.FNDUserEOImpl.getGeneratePasswordMethod";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    return (String)getAttributeInternal(GENERATEPASSWORDMETHOD);
  }

  /**
   * Sets <code>value</code> as attribute value for GeneratePasswordMethod.
   * @param value value to set the GeneratePasswordMethod
   */
  public void setGeneratePasswordMethod (String value)
  {
    String methodName = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {

      methodName = "fnd.umx.FNDUserEOImpl.setGeneratePasswordMethod";
      getOADBTransaction().writeDiagnostics(methodName + ".begin","Entering Method " + methodName, OAFwkConstants.PROCEDURE);
    }
    
    setAttributeInternal(GENERATEPASSWORDMETHOD, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      getOADBTransaction().writeDiagnostics(methodName + ".end" ,"Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Builds this entity's key from a user id alone, matching USERID as the only key attribute.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number userId)
  {
    return new Key(new Object[] { userId }); 
  }

  /**
   * Object version numbers are not maintained; both version hooks are left empty.
   */
  public void createObjectVersionNumber()
  {
  }

 
  public void updateObjectVersionNumber()
  {
  }

}
