/*
 * Backs a username and password form with an entity whose posts run PL/SQL calls and registration
 * updates instead of table DML. Attribute values live in the framework's indexed attribute
 * storage, reached through the index constants and the logging getters and setters. Before
 * posting, validateEntity checks the account date range and, for a typed-in password, its
 * presence, its confirmation and the policy procedure UMX_PASSWORD_PVT.validate_password. On post,
 * insertRow and updateRow both branch on the PasswordEvent attribute: RESETPASSWORD calls
 * UMX_PASSWORD_PVT.ResetPwd, while CREATEUSER and REGISTRATION copy the entered values into the
 * transaction's RegistrationBean. Transaction values carry state in both directions: the expire
 * and check flags are read, and the email address and any reset error message are written.
 */
package oracle.apps.fnd.umx.password.server;

import com.sun.java.util.collections.ArrayList;

import java.sql.SQLException;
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
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Extends the PL/SQL entity base, so persistence comes from the overridden insertRow, updateRow
 * and lockRow below rather than from generated SQL for this entity.
 */
public class UsernamePasswordEOImpl extends OAPlsqlEntityImpl {
  /**
   * Prefix for diagnostic method names; for example gClassName + ".validatePassword" gives
   * "fnd.umx.UsernamePasswordEOImpl.validatePassword", with ".begin" or ".end" appended for the
   * entry and exit lines.
   */
  private final String gClassName = "fnd.umx.UsernamePasswordEOImpl";
  /**
   * Attribute indexes used by getAttributeInternal, setAttributeInternal and the two dispatch
   * switches; each number has to match the attribute's position in the UsernamePasswordEO
   * definition, so reordering attributes there means renumbering here and in both switches.
   */
  protected static final int PASSWORDEVENT = 0;
  protected static final int USERNAME = 1;
  protected static final int PARTYID = 2;
  protected static final int EMAILADDRESS = 3;
  protected static final int METHOD = 4;
  protected static final int PASSWORD = 5;
  protected static final int CONFIRMPASS = 6;
  protected static final int ACTIVEFROM = 7;
  protected static final int ACTIVETO = 8;
  protected static final int LASTUPDATELOGIN = 9;
  protected static final int LASTUPDATEDBY = 10;
  protected static final int LASTUPDATEDATE = 11;
  protected static final int CREATEDBY = 12;
  protected static final int CREATIONDATE = 13;


  /**
   * Version header text handed to VersionInfo.recordClassVersion by the initializer of the next
   * field.
   */
  public static final String  RCS_ID=
	  "$Header: UsernamePasswordEOImpl.java 120.2 2008/01/11 16:02:55 devuser ship $";
  /**
   * The static initializer runs once, when the class is loaded, so the header is recorded before
   * any instance exists; the boolean just keeps what recordClassVersion returns.
   */
  public static final boolean RCS_ID_RECORDED =
	  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor
   */
  public UsernamePasswordEOImpl() {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The definition is looked up once by the entity's full name and then served from the static
    // mDefinitionObject; the method is synchronized so two threads cannot both run the first
    // lookup and assignment.
    if (mDefinitionObject == null) {
        mDefinitionObject =(OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.umx.password.server.UsernamePasswordEO");
    }
    return mDefinitionObject;
  }

  /**
   * Dispatches attribute access by index to the typed accessors
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Routes reads by index through the typed getters, so generic reads also write the entry and
    // exit diagnostics; any index outside 0 to 13 falls through to the superclass.
    switch (index) {
    case PASSWORDEVENT:
          return getPasswordEvent();
    case USERNAME:
          return getUsername();
    case PARTYID:
          return getPartyID();
    case EMAILADDRESS:
          return getEmailAddress();
    case METHOD:
          return getMethod();
    case PASSWORD:
          return getPassword();
    case CONFIRMPASS:
          return getConfirmPass();
    case ACTIVEFROM:
          return getActiveFrom();
    case ACTIVETO:
          return getActiveTo();
    case LASTUPDATELOGIN:
          return getLastUpdateLogin();
    case LASTUPDATEDBY:
          return getLastUpdatedBy();
    case LASTUPDATEDATE:
          return getLastUpdateDate();
    case CREATEDBY:
          return getCreatedBy();
    case CREATIONDATE:
          return getCreationDate();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
  /**
   * Counterpart of the read dispatch; every write by index goes through the typed setter for that
   * attribute.
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, AttributeDefImpl attrDef) throws Exception {
    // Each branch casts value to the attribute's type, so a value of the wrong type raises
    // ClassCastException here; EMAILADDRESS goes through setEmailAddress, so a generic set of the
    // address is also checked by UiUtil.validateEmail and can throw.
    switch (index) {
    case PASSWORDEVENT:
          setPasswordEvent((String)value);
          return;
    case USERNAME:
          setUsername((String)value);
          return;
    case PARTYID:
          setPartyID((oracle.jbo.domain.Number)value);
          return;
    case EMAILADDRESS:
          setEmailAddress((String)value);
          return;
    case METHOD:
          setMethod((String)value);
          return;
    case PASSWORD:
          setPassword((String)value);
          return;
    case CONFIRMPASS:
          setConfirmPass((String)value);
          return;
    case ACTIVEFROM:
          setActiveFrom((oracle.jbo.domain.Date)value);
          return;
    case ACTIVETO:
          setActiveTo((oracle.jbo.domain.Date)value);
          return;
    case LASTUPDATELOGIN:
          setLastUpdateLogin((oracle.jbo.domain.Number)value);
          return;
    case LASTUPDATEDBY:
          setLastUpdatedBy((oracle.jbo.domain.Number)value);
          return;
    case LASTUPDATEDATE:
          setLastUpdateDate((oracle.jbo.domain.Date)value);
          return;
    case CREATEDBY:
          setCreatedBy((oracle.jbo.domain.Number)value);
          return;
    case CREATIONDATE:
          setCreationDate((oracle.jbo.domain.Date)value);
          return;
    default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
    }
  }

  /**
   * Entity-level validation of the account dates and the entered password.
   */

  protected void validateEntity() {
    String username = getUsername();
    String method = getMethod();
    String password = getPassword();
    String confPass = getConfirmPass();
    // Stays null until the first error is found, so the final test knows whether anything failed;
    // errors are gathered here and raised together instead of one at a time.
    ArrayList exceptions = null;

    Date activeFrom = getActiveFrom();
    Date activeTo = getActiveTo();
    // The ordering rule needs both dates; if either is null no check runs. Only a start strictly
    // after the end fails, because compareTo must be greater than zero: a start on the 10th with
    // an end on the 5th fails, the 5th to the 5th passes.
    if (activeTo != null) {
      if (activeFrom != null && activeFrom.compareTo(activeTo) > 0) {
        exceptions = new ArrayList();
        // The error is tied to the view attribute UMXUPActiveTo and carries the end date as its
        // value, so it is reported on the end-date field.
        exceptions.add(new OAAttrValException(121, 
                                              getEntityDef().getFullName()/*ooTable*/, 
                                              getPrimaryKey()/*primaryKey*/, 
                                              "UMXUPActiveTo" /* viewAttrName */, 
                                              activeTo/*attrValue*/, 
                                              "FND", 
                                              "UMX_CREATEUSERACCT_DATE_ERR"));

      }
    }

        
    // Password checks run only when the method is exactly ENTER; any other value, including
    // GENERATE and null, skips them, and only the date rule above applies.
    if ("ENTER".equals(method)) {
          
          boolean passOK = true;
      // Trimming changes the local copies only: the stored Password attribute keeps its spaces,
      // and updateRow later hands that untrimmed value to the registration bean through
      // getPassword.
      if (password != null) password = password.trim();
      if (confPass != null) confPass = confPass.trim();
          
      // Validate the password 
      if (password == null || password.equals("")) {
        // The list is created on first use, since the date check may or may not have created it
        // already.
        if (exceptions == null) exceptions = new ArrayList();
        exceptions.add(new OAAttrValException(121, 
                                              getEntityDef().getFullName()/*ooTable*/, 
                                              getPrimaryKey()/*primaryKey*/, 
                                              "UMXUPPassword" /* viewAttrName */, 
                                              password, /*attrValue*/
                                              "FND", 
                                              "UMX_PASSWORD_ENTER_PASS_ERR"));
        // passOK guards the mismatch test below, which calls password.equals and therefore needs a
        // non-null password.
        passOK = false;
      }

      // The two blank checks are independent, so leaving both fields empty reports two errors at
      // once.
      if (confPass == null || confPass.equals("")) {
        if (exceptions == null) exceptions = new ArrayList();
        exceptions.add(new OAAttrValException(121, 
                                              getEntityDef().getFullName()/*ooTable*/, 
                                              getPrimaryKey()/*primaryKey*/, 
                                              "UMXUPConfirmPass" /* viewAttrName */, 
                                              confPass, /*attrValue*/
                                              "FND", 
                                              "UMX_PASSWORD_ENTER_CO_PASS_ERR"));
        // A blank confirmation also blocks the mismatch test, so a blank field never produces a
        // mismatch message as well.
        passOK = false;
      }     
          
      // The comparison uses the trimmed copies and is case-sensitive: "secret " and "secret"
      // match, "Secret" and "secret" do not.
      if ( passOK && !password.equals(confPass)) { 
        if (exceptions == null) exceptions = new ArrayList();
        // The mismatch error is attached to the password field, not the confirmation field, and
        // carries the trimmed password as its value.
        exceptions.add(new OAAttrValException(121, 
                                              getEntityDef().getFullName()/*ooTable*/, 
                                              getPrimaryKey()/*primaryKey*/, 
                                              "UMXUPPassword" /* viewAttrName */, 
                                              password, /*attrValue*/
                                              "FND", 
                                              "UMX_PASSWORD_PASS_MISMATCH_ERR"));
      }
      // The policy procedure runs only when nothing was collected, the date error included, and it
      // is given the trimmed password; its failure throws at once instead of joining the bundle.
      if (exceptions == null) validatePassword(username, password);
    }

    // Raises every gathered error in one exception, so a single validation pass reports all the
    // failing fields together.
    if (exceptions != null) {
      OAException.raiseBundledOAException(exceptions);
    }
  }
  
  /**
   * Check to see that the password conforms to the password policy.
   */
  private void validatePassword(String username, String password) {

    // METHOD_NAME is built only when procedure logging is on; the exit log at the end reuses it.
    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".validatePassword";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      // Logs the username as given, which may be null.
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "username=" + (username == null ? "null" : 
                                            username.toString()) , 
                                            OAFwkConstants.PROCEDURE);
      // The password itself never reaches the log; only "null" or "****" is written.
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "password=" + (password == null ? "null" : 
                                            "****") , 
                                            OAFwkConstants.PROCEDURE);
    }


    // Anonymous PL/SQL block calling the policy check with named parameters bound by position: :1
    // and :2 are inputs, :3 and :4 are outputs read back after execute.
    String valPasswordStr = 
      "BEGIN UMX_PASSWORD_PVT.validate_password ( " + 
      "p_username      => :1, " + 
      "p_password      => :2, " + 
      "x_return_status => :3, " + 
      "x_message_data  => :4); " + 
      "END;";
    // Declared outside the try so the finally block can close the statement and the code after it
    // can read the outputs.
    OracleCallableStatement cstmt = null;
    String returnStatus = null;
    String msgData = null;
    try {
      cstmt = (OracleCallableStatement)(((OADBTransaction)getDBTransaction()).createCallableStatement(valPasswordStr, 
                                                                                                       -1));
      // The username is bound as passed, in whatever case the caller used.
      cstmt.setString(1, username);
      cstmt.setString(2, password);
      // The last argument is the maximum length: one character for the status, matched below
      // against "S", and up to 2000 characters for the message text.
      cstmt.registerOutParameter(3, Types.VARCHAR, 0, 1);
      cstmt.registerOutParameter(4, Types.VARCHAR, 0, 2000);
      cstmt.execute();
      returnStatus = cstmt.getString(3);
      msgData = cstmt.getString(4);
    } catch (Exception ex) {
      // Any JDBC or database error is rethrown wrapped in an unchecked OAException, which stops
      // validation.
      throw OAException.wrapperException(ex);
    } finally {
      try {
        // Runs on success and on failure alike; an error while closing is wrapped and thrown too.
        cstmt.close(); // Done with the statement.  Close and release resources.
      } catch (Exception ex) {
        throw OAException.wrapperException(ex);
      }
    }

    // Any status other than "S" throws an OAException whose text is the message returned by the
    // procedure, so validateEntity ends with that single message.
    if (!returnStatus.equals("S")) {
      throw new OAException(msgData);
    }
    // Reached only when the procedure reported success.
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Create a Primary key for the given parameters
   */
  public static Key createPrimaryKey(String uname) {
    // Builds a one-part key holding only the username; for example "JSMITH" becomes a Key over the
    // single value "JSMITH".
    return new Key(new Object[] { uname });
  }

  /**
   * New rows take the same path as changed rows, so only the PasswordEvent attribute decides what
   * a post does, whether the row is new or not.
   */
  protected void insertRow() {
          updateRow();
  }

  protected void updateRow() {
          // Check the Password Event to see what action is required
          String passEvent = getPasswordEvent();
          String username = getUsername();
          String prompt = getMethod();  // GENERATE or ENTER
          String password = getPassword();
          String emailAdr = getEmailAddress();

      // One transaction handle serves the bean lookup and all the transaction values read and
      // written below.
      OADBTransaction txn = getOADBTransaction();
          // Events are matched exactly and case-sensitively; a null or unrecognized event posts
          // nothing at all.
          if ("RESETPASSWORD".equals(passEvent)) {
             // The Method attribute is passed as prompt, so GENERATE makes resetPassword send a
             // null password, and the raw stored password is passed otherwise.
             resetPassword(username, prompt, password);
          }
          else if ("CREATEUSER".equals(passEvent) || "REGISTRATION".equals(passEvent)){
       
      // Get the registration bean; a null bean is tolerated
      RegistrationBean regBean = null;
      try {
         // Any exception from the lookup is wrapped as an OAException and stops the post.
         regBean = RegistrationAdmin.getRegistrationBean(txn);
      }
      catch (Exception e) {
         throw OAException.wrapperException(e);
      }
     
      // Without a bean nothing is recorded for either event, and the post ends quietly.
      if (regBean != null) {
        if ("CREATEUSER".equals(passEvent)) {
           // The address is stored in the transaction under UMXUPEmailAddress as well as set on
           // the bean, and both happen before the username check, so they stay set even if that
           // check throws.
           txn.putValue("UMXUPEmailAddress",emailAdr);
           regBean.setPrimaryEmailAddress(emailAdr);
           // Only the local copy is upper-cased, for example "jsmith" becomes "JSMITH" for the
           // check and the bean, while the entity's Username attribute keeps the entered case;
           // REGISTRATION events never set the requested username here.
           username = username.toUpperCase();
           // check if username exists b4 setting it
           checkUsername(username);
           regBean.setRequestedUsername(username);
        }

        // If the userpref is set, then pass the expire password flag to the regBean
        // default is expire flag = Y
        String expirePassword = (String)txn.getValue("_umxExpirePassword");
        // Only a value that trims to exactly "N" turns expiry off: " N " gives false, while null,
        // "Y", "n" or anything else gives true. The password is read again through getPassword,
        // untrimmed.
        if (expirePassword == null || !expirePassword.trim().equals("N")) {
           regBean.setPassword(getPassword(), true);
        }
        else {
           regBean.setPassword(getPassword(), false);
        }
        
                // NLS services are fetched at most once, on the first non-null date, and reused
                // for the second date.
                OANLSServices lServices = null;
        Date activeFrom = getActiveFrom();
        if (activeFrom != null) {
                lServices = txn.getOANLSServices();
                // Dates reach the bean as strings formatted by the session's NLS settings, not as
                // Date objects.
                regBean.setAccountStartDate(lServices.dateToString(activeFrom));
        }
        Date activeTo = getActiveTo();
        if (activeTo != null) {
                if (lServices == null) {
                   lServices = txn.getOANLSServices();
                }
                // The end date is formatted the same way even when no start date was given,
                // fetching the services here in that case.
                regBean.setAccountEndDate(lServices.dateToString(activeTo));
        }
        oracle.jbo.domain.Number party = getPartyID();
        // The party id is handed over in its string form; a null id leaves the bean's party id
        // untouched.
        if (party != null) {
           regBean.setPersonPartyId(party.toString());
        }
      }

          } // End CreateUser / Register
        
  }  // End updateRow


  /**
   * Resets the password for that user
   */
  public void resetPassword(String username, String prompt, String password) {

    // Same entry logging as the other methods, here with the username, the method and a masked
    // password.
    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".resetPassword";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "username=" + (username == null ? "null" : 
                                            username.toString()) , 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "method=" + (prompt == null ? "null" : 
                                            prompt.toString()) , 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "password=" + (password == null ? "null" : 
                                            "****") , 
                                            OAFwkConstants.PROCEDURE);
    }


        // Anonymous PL/SQL block for the reset, bound by position: :1 and :2 carry the user and
        // password, :3 a fixed flag, and :4 and :5 come back as status and message.
        String resetPWDQuery = "BEGIN UMX_PASSWORD_PVT.ResetPwd ( " +
                               "p_username       => :1, " + 
                               "p_password       => :2, " + 
                               "p_check_identity => :3, " + 
                               "x_return_status  => :4, " + 
                               "x_message_data   => :5); " +
                               "END;";

        OracleCallableStatement cstmt = null;
    String returnStatus = null;
    String msgData = null;
    // One transaction handle both creates the statement and later receives any error message.
    OADBTransaction oatrx = getOADBTransaction();
        try {
       cstmt = (OracleCallableStatement)oatrx.createCallableStatement(resetPWDQuery, -1);
       cstmt.setString(1, username);
       // prompt is dereferenced directly, so callers must pass a non-null method; GENERATE binds
       // SQL NULL as the password and ignores the password argument.
       if (prompt.equals("GENERATE")) {
          cstmt.setNull(2, Types.VARCHAR);
       }
       else {
          cstmt.setString(2, password);
       }
       // The identity-check flag is always sent as "N".
       cstmt.setString(3, "N");
       // Same output sizes as in validatePassword: one character of status and up to 2000
       // characters of message.
       cstmt.registerOutParameter(4, Types.VARCHAR, 0, 1);
       cstmt.registerOutParameter(5, Types.VARCHAR, 0, 2000);
       // The results come from the output parameters read next, not from the update count.
       cstmt.executeUpdate();
       returnStatus = cstmt.getString(4);
       msgData = cstmt.getString(5);
    } catch (Exception ex) {
       // Database errors are wrapped and thrown, unlike a failed status, which is only recorded
       // below.
       throw OAException.wrapperException(ex);
    } finally {
       try {
          cstmt.close(); // Done with the statement.  Close and release resources.
       } catch (Exception ex) {
          throw OAException.wrapperException(ex);
       }
    }
        
        // A failed reset does not throw: the message is left in the transaction under
        // _umxResetPwdErrorMsg for a later reader and the post continues. A successful reset does
        // not clear a message stored earlier.
        if (!returnStatus.equals("S")) {
           oatrx.putValue("_umxResetPwdErrorMsg", msgData);
        }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
        }

        
  /**
   * Gets the attribute value for PasswordEvent, using the alias name PasswordEvent
   * @return the password event
   */
  public String getPasswordEvent() {

    // Both diagnostics are written before the value is read on the return line.
    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getPasswordEvent";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Raw stored event; null when none was set, which makes updateRow post nothing.
    return (String)getAttributeInternal(PASSWORDEVENT);
  }

  /**
   * Sets <code>value</code> as the attribute value for PasswordEvent, using the alias name PasswordEvent
   * @param value value to store for the password event
   */
  public void setPasswordEvent(String value) {

    // The setter logs the new value in full, since the event is not secret.
    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setPasswordEvent";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    // setAttributeInternal stores the value directly without calling back into this setter, and
    // marks the entity as changed so it is posted later.
    setAttributeInternal(PASSWORDEVENT, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for Method, using the alias name Method
   * @return the method
   */
  public String getMethod() {

    // Same entry and exit logging as every getter here, gated on procedure logging.
    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getMethod";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Expected to be ENTER or GENERATE: validateEntity checks passwords only for ENTER, and
    // resetPassword sends no password for GENERATE.
    return (String)getAttributeInternal(METHOD);
  }

  /**
   * Sets <code>value</code> as the attribute value for Method, using the alias name Method
   * @param value value to store for the method
   */
  public void setMethod(String value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setMethod";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    // No check is made on the value; anything other than ENTER or GENERATE simply falls outside
    // both special cases.
    setAttributeInternal(METHOD, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for Password, using the alias name Password
   * @return the password
   */
  public String getPassword() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getPassword";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Returns the stored password untrimmed; the trimming in validateEntity does not change it.
    return (String)getAttributeInternal(PASSWORD);
  }

  /**
   * Sets <code>value</code> as the attribute value for Password, using the alias name Password
   * @param value value to store for the password
   */
  public void setPassword(String value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setPassword";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      // Logs "****" instead of the value, as all password logging in this class does.
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            "****") , 
                                            OAFwkConstants.PROCEDURE);
    }


    // Stored as given, spaces included; blank and mismatch checks wait until validateEntity.
    setAttributeInternal(PASSWORD, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for ConfirmPass, using the alias name ConfirmPass
   * @return the confirm pass
   */
  public String getConfirmPass() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getConfirmPass";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Read only by the confirmation checks in validateEntity; updateRow and resetPassword never
    // use it.
    return (String)getAttributeInternal(CONFIRMPASS);
  }

  /**
   * Sets <code>value</code> as the attribute value for ConfirmPass, using the alias name ConfirmPass
   * @param value value to store for the confirm pass
   */
  public void setConfirmPass(String value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setConfirmPass";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      // Masked like the password, since it holds the same secret.
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            "****") , 
                                            OAFwkConstants.PROCEDURE);
    }


    setAttributeInternal(CONFIRMPASS, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   * @return the last update login
   */
  public oracle.jbo.domain.Number getLastUpdateLogin() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getLastUpdateLogin";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Stored and returned only; none of the posting code in this class reads LastUpdateLogin.
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   * @param value value to store for the last update login
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setLastUpdateLogin";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    // Stores the value with no checks.
    setAttributeInternal(LASTUPDATELOGIN, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   * @return the last updated by
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getLastUpdatedBy";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Stored and returned only; none of the posting code in this class reads LastUpdatedBy.
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   * @param value value to store for the last updated by
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setLastUpdatedBy";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    setAttributeInternal(LASTUPDATEDBY, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   * @return the last update date
   */
  public Date getLastUpdateDate() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getLastUpdateDate";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Stored and returned only; none of the posting code in this class reads LastUpdateDate.
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   * @param value value to store for the last update date
   */
  public void setLastUpdateDate(Date value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setLastUpdateDate";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    setAttributeInternal(LASTUPDATEDATE, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   * @return the created by
   */
  public oracle.jbo.domain.Number getCreatedBy() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getCreatedBy";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Stored and returned only; none of the posting code in this class reads CreatedBy.
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy, using the alias name CreatedBy
   * @param value value to store for the created by
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setCreatedBy";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    setAttributeInternal(CREATEDBY, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   * @return the creation date
   */
  public Date getCreationDate() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getCreationDate";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Stored and returned only; none of the posting code in this class reads CreationDate.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate, using the alias name CreationDate
   * @param value value to store for the creation date
   */
  public void setCreationDate(Date value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setCreationDate";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    setAttributeInternal(CREATIONDATE, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

         
  /**
   * Empty override: the framework's lock step runs no database work for this entity, so nothing is
   * locked before updateRow.
   */
  protected void lockRow() {
  }


  /**
   * Gets the attribute value for Username, using the alias name Username.
   * @return the username
   */
  public String getUsername() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getUsername";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Returns the username as entered; the CREATEUSER path upper-cases only a local copy, so this
    // keeps its original case.
    return (String)getAttributeInternal(USERNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for Username.
   * @param value value to store for the username
   */
  public void setUsername(String value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setUsername";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    // Stored as given, with no trimming or case change.
    setAttributeInternal(USERNAME, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  private void checkUsername(String username) {

    // Entry logging includes the upper-cased username that updateRow passes in.
    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".checkUsername";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "username=" + (username == null ? "null" : 
                                            username.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    OADBTransaction oatrx = getOADBTransaction();

        // The duplicate check runs only when the transaction value UMXUPCheckUsername equals "Y"
        // exactly; null, "N" or "y" skip it, and any username then passes.
        String checkUsername = (String)oatrx.getValue("UMXUPCheckUsername");
        if ("Y".equals(checkUsername)) {

       // Exact match on user_name with the name bound as a parameter; since updateRow upper-cases
       // first, "jsmith" is looked up as "JSMITH".
       String existsQuery = "select user_name from fnd_user where user_name = :1";
       OraclePreparedStatement pstmt = (OraclePreparedStatement)oatrx.createPreparedStatement(existsQuery, 0);
       OracleResultSet ors = null;

       String user = null;
       try {

          pstmt.setString(1, username);
          ors = (OracleResultSet)pstmt.executeQuery();
          if (ors != null) {
             // The loop keeps the last name returned, but only whether any row came back matters.
             while (ors.next()) {
                user = ors.getString(1);
             }
          }
       }
       catch (SQLException sqle) {
          // Query errors are rethrown wrapped; the finally block still closes the result set and
          // the statement.
          throw OAException.wrapperException(sqle);
       }
       finally {
          // Close failures are swallowed so they neither replace an exception already in flight
          // nor turn a finished check into an error.
          if (ors != null) {
             try {
                ors.close();
             }
             catch (Exception e) {
                // close errors. do not interfere
             }
          }
          if (pstmt != null) {
             try {
                pstmt.close();
             }
             catch (Exception e) {
                // close errors. do not interfere
             }
          }
       }

       // Any matching row means the name is taken: the error is tied to the Username attribute
       // with the upper-cased name as its value, and it escapes updateRow before the bean receives
       // the username.
       if (user != null) {
          // Username already exists
          throw new OAAttrValException(121,
                                       getEntityDef().getFullName(),
                                       getPrimaryKey(),
                                       "Username",
                                       username,
                                       "FND",
                                       "UMX_CREATEUSERACCT_ACC_EXIS_ER");
       }
        }
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
        }

  /**
   * Gets the attribute value for PartyID, using the alias name PartyID.
   * @return the party i d
   */
  public oracle.jbo.domain.Number getPartyID() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getPartyID";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Null when no party is linked; updateRow then leaves the bean's person party id unset.
    return (oracle.jbo.domain.Number)getAttributeInternal(PARTYID);
  }

  /**
   * Sets <code>value</code> as the attribute value for PartyID.
   * @param value value to store for the party i d
   */
  public void setPartyID(oracle.jbo.domain.Number value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setPartyID";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    // Stored as given; it is converted to a string only when copied to the bean.
    setAttributeInternal(PARTYID, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for ActiveFrom, using the alias name ActiveFrom.
   * @return the active from
   */
  public Date getActiveFrom() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getActiveFrom";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // May be null; validateEntity and updateRow both skip their start-date work for a null value.
    return (Date)getAttributeInternal(ACTIVEFROM);
  }

  /**
   * Sets <code>value</code> as the attribute value for ActiveFrom.
   * @param value value to store for the active from
   */
  public void setActiveFrom(Date value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setActiveFrom";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    setAttributeInternal(ACTIVEFROM, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for ActiveTo, using the alias name ActiveTo.
   * @return the active to
   */
  public Date getActiveTo() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getActiveTo";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // When null, validateEntity runs no ordering check and updateRow sends no end date to the
    // bean.
    return (Date)getAttributeInternal(ACTIVETO);
  }

  /**
   * Sets <code>value</code> as the attribute value for ActiveTo.
   * @param value value to store for the active to
   */
  public void setActiveTo(Date value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setActiveTo";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    setAttributeInternal(ACTIVETO, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * Gets the attribute value for EmailAddress, using the alias name EmailAddress.
   * @return the email address
   */
  public String getEmailAddress() {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".getEmailAddress";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }


    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
    // Read by updateRow only for the CREATEUSER event.
    return (String)getAttributeInternal(EMAILADDRESS);
  }

  /**
   * Sets <code>value</code> as the attribute value for EmailAddress, using the alias name EmailAddress.
   * @param value value to store for the email address
   */
  public void setEmailAddress(String value) {

    String METHOD_NAME = null;
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      METHOD_NAME = gClassName + ".setEmailAddress";
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".begin", 
                                            "Entering Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
      getOADBTransaction().writeDiagnostics(METHOD_NAME, 
                                            "value=" + (value == null ? "null" : 
                                            value.toString()) , 
                                            OAFwkConstants.PROCEDURE);
    }


    // Checked before storing: an invalid address throws and the attribute keeps its previous
    // value, so this setter never stores an address that UiUtil.validateEmail rejects.
    if (!UiUtil.validateEmail(value)) {
      MessageToken tokens[] = { new MessageToken("EMAIL", value) };
      OAAttrValException oaExc = new OAAttrValException(121,
                                                        this.getEntityDef().getFullName(),
                                                        this.getPrimaryKey(),
                                                        "EmailAddress",
                                                        value,
                                                        "FND",
                                                        "UMX_EMAIL_INVALID_MSG");
      // Marked as an error-type message, with the rejected address as the attribute value, then
      // thrown; the exit log is skipped on this path.
      oaExc.setMessageType(OAException.ERROR);
      throw oaExc;
    }
    // Reached only for an address that passed the check.
    setAttributeInternal(EMAILADDRESS, value);
    if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      getOADBTransaction().writeDiagnostics(METHOD_NAME + ".end", 
                                            "Exiting Method " + METHOD_NAME, 
                                            OAFwkConstants.PROCEDURE);
    }
  }


  /* Definition variables */
  private static OAEntityDefImpl mDefinitionObject;

}
