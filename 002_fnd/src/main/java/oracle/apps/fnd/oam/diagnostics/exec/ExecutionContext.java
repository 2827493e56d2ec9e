package oracle.apps.fnd.oam.diagnostics.exec;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.dao.LogDAO;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class encapsulates the necessary informations required for the execution
 * of a test. This will be handed over to the test for initializing the appropriate
 * resources required for the test execution.
 *
 */
public class ExecutionContext {
  public static final String RCS_ID="$Header: ExecutionContext.java 120.12 2011/02/08 13:31:49 jsmith ship $";

  //Used to store the user identity information
  private UserInfo userInfo;

  //Used to store the executable name, test type, application short name
  //and group name
  private TestInfo testInfo;

  private String sessionId = "";

  private Connection connection;

  //Used to store the ID for the future reference to the current execution
  private long executionId;
  //Used to store the request name
  private String requestName = "";

  private Report report;

  private HttpServletRequest request;
  private HttpServletResponse response;

  private Locale locale;
  
  private String encoding ; 

  //Used to store the input values for a runtime input set
  private Hashtable inputValues;


  public ExecutionContext(TestInfo testInfo, Hashtable inputValues, String requestName)
   throws ExecutionException {
    // The delegating constructor runs first. An execution id is drawn from the sequence even when
    // this constructor then throws for null inputs.
    this(testInfo, requestName);
    if(inputValues == null) {
      throw new ExecutionException("NO_RUNTIME_INPUT_PROVIDED",
      "Inputs not provided for the Test");
    }

    this.inputValues = inputValues;

  }

  public ExecutionContext(TestInfo testInfo, String requestName)
   throws ExecutionException {
    // Only testInfo and requestName are required here. The connection, user, session, locale and
    // servlet objects are supplied later through the setters.
    if(testInfo == null || requestName == null) {
      throw new ExecutionException("CANT_CREATE_CONTEXT",
       "Can not create context for execution");
    }

    this.testInfo = testInfo;
    this.requestName = requestName;

    // Each context gets its id at construction, so creating a context costs one sequence call.
    this.executionId = generateExecutionId();
    // UTF-8 is the default until setEncoding() is called.
    encoding = "UTF-8" ; 
    
  }

 /**
  * Gets the application short name
  * @return application short name
  */
  public String getAppShortName() {
    return testInfo.getAppShortName();
  }

 /**
  * Gets the group name
  * @return group name
  */
  public String getGroupName() {
    return testInfo.getGroupName();
  }

 /**
  * Gets the test executable name
  * @return executable name
  */
  public String getTestExecutableName() {
    return testInfo.getExecutableName();
  }
  
 /**
  * Gets the test type
  * @return test type
  */
  public String getTestType() {
    return testInfo.getTestType();
  }
  
 /**
  * Returns the database connection associated with the current execution
  *
  * @return Connection db connection
  */
  public Connection getConnection() {
    return connection;
  }

 /**
  * Returns the execution id generated for the current execution
  *
  * @return long  current execution id
  */
  public long getExecutionId() {
    return executionId;
  }

  /**
   * Gets the session id.
   *
   * @return String session-id for the current web application
   */
  public String getSessionId() {
    return sessionId;
  }

  /**
   * THis method will return the encoding format.
   * @return String : The encoding format.
   */
  public String getEncoding()
  {
    return encoding;
  }  
  
 /**
  * This method retrieves the user input for the specified identity column.
  * The value is formatted to canonical format and is returned as a String
  * irrespective of the input value type which may be date, number or some other
  * object type.
  * When the input value is null, or the test has no inputs, then an empty
  * String is returned
  *
  * @param columnName column name matching with the input set table CLUMN_NAME field
  * @return String
  */
  public String getInputValue(String columnName) {
    String value = null;

    if(testInfo.hasInputs()) {
      // A missing key, or a value that is not a String, Date or Number, leaves value null, and ""
      // is returned.
      Object iobject = inputValues.get(columnName);
      if(iobject instanceof String) {
        value = (String) iobject;
      }
      else if(iobject instanceof java.util.Date) {
        //Convert the date to a string of canonical format without timezone info
        value = HelperUtils.convertDateToCanonicalString((Date) iobject);
      }
      else if(iobject instanceof Number) {
        //Convert the number to a Canonical string
        value = HelperUtils.convertNumberToCanonicalString((Number) iobject);
      }

      // An empty input is indistinguishable from a missing one, because both come back as "".
      return (value != null) ? value : "";
    }
    else {
      return "";
    }
  }

 /**
  * This method will attempt to generate a unique id for the current execution
  * by using the sequence provided by database
  *
  * @return long id generated uniquely for the current execution
  * @throws ExecutionException
  */
  private long generateExecutionId() throws ExecutionException {
    LogDAO logDAO = new LogDAO();
    try {
      // The field is assigned here and again by the constructor from the return value. Both
      // assignments hold the same number.
      executionId = logDAO.generateExecutionSequence();
    }
    catch(SQLException sex) {
      Logger.println(sex.getMessage(), 3);

      // Sequence failures abort construction. Full SQL detail is given only at log level 0;
      // otherwise the generic DB_PRB message is used.
      if (Logger.getPolicy().getCurrentLogLevel()==0)
        throw new ExecutionException("NO_KEY", sex.getMessage());
      else
        throw new ExecutionException("DB_PRB",
        "Error occured: Possible reason could be database problem");
    }
    catch(Exception ex) {
      // Any other exception is logged and also aborts construction.
      Logger.println(ex.getMessage(), 3);
      throw new ExecutionException("DB_PRB",
      "Error occured: Possible reason could be database problem");
    }
    return executionId;
  }

 /**
  * Gets the request name
  *
  * @return String request name
  */
  public String getRequestName() {
    return requestName;
  }

  /**
   * Sets the session id, ignoring null.
   *
   */
  protected void setSessionId(String sessionId) {
    // Null is ignored, so a value set earlier is kept.
    if(sessionId != null) {
      this.sessionId = sessionId;
    }
  }

  /**
   * Sets the userInfo, ignoring null.
   *
   */
  protected void setUserInfo(UserInfo userInfo) {
    if(userInfo != null) {
      this.userInfo = userInfo;
    }
  }

 /**
  *  Sets the database connection associated with the current contex
  *
  * @param connection database connection
  */
  protected void setConnection(Connection connection) {
    // Null is ignored, so a connection already set cannot be cleared through this setter.
    if(connection != null) {
    this.connection = connection;
    }
  }

 /**
  * Returns the identity of the user who is executing the current test.
  *
  * @return UserInfo
  */
  public UserInfo getUserInfo() {
    return userInfo;
  }

 /**
  * Returns the identity input set for the current execution
  *
  * @return Hashtable input set
  */
  public Hashtable getInputSet() {
    // Never returns null. When no inputs were given, a new empty table is returned and is not
    // stored.
    return (inputValues == null) ? new Hashtable() : inputValues;
  }

 /**
  * Returns whether the current execution involves legacy test
  *
  * @return true when legacy test; otherwise false
  */
  public boolean isLegacyTest() {
    return testInfo.isLegacyTest();
  }

 /**
  * Returns the report instance to the Test Executor. This when invoked for the first
  * time would initialize the report instance before returning
  *
  * @return Report
  */
  public Report getReport() {
    // Built lazily on the first call, using the connection and locale set at that moment. Setting
    // either one later does not affect a report that already exists.
    if(report == null) {
      report = new Report(executionId, new ComponentRepository(connection), locale);
    }
    return report;
  }

 /**
  * Returns the TestInfo instance representing the info about the test to be executed.
  *
  * @return TestInfo
  */
  protected TestInfo getTestInfo() {
    return testInfo;
  }

 /**
  * Returns the HttpServletRequest instance
  *
  * @return HttpServletRequest
  */
  public HttpServletRequest getRequest() {
    return request;
  }

 /**
  * Returns the HttpServletResponse instance
  *
  * @return HttpServletResponse
  */
  public HttpServletResponse getResponse() {
    return response;
  }

 /**
  * Sets the HttpServletRequest instance
  *
  * @param request HttpServletRequest
  */
  protected void setRequest(HttpServletRequest request) {
    this.request = request;
  }

 /**
  * Sets the HttpServletResponse instance
  *
  * @param response HttpServletResponse
  */
  protected void setResponse(HttpServletResponse response) {
    this.response = response;
  }

 /**
  * Sets the Locale instance
  *
  * @param locale Locale
  */
  protected void setLocale(Locale locale) {
    this.locale = locale;
  }

  /**
   * This method will set the encoding format .
   * @param encodingType : the encoding format
   */
  protected void setEncoding(String encodingType) {
    // Unlike the identity setters, this accepts null and overwrites the UTF-8 default.
    encoding = encodingType ; 
  }

 /**
  * Returns the locale set for the execution
  *
  * @return Locale
  */
  public Locale getLocale() {
    return locale;
  }


}
