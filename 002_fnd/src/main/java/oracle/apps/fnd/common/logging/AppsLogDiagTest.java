/*
 * Runs a logging diagnostic inside the QA test framework. It reads user, application and
 * responsibility inputs, switches the user context, and checks logging profiles. It then writes a
 * test message through AppsLog and, when logging goes to the database, counts and deletes that
 * message in fnd_log_messages. Findings go into four StringBuffers for errors, warnings, fix hints
 * and the report. testLogging calls genReport from its finally block, so getReport has text only
 * after a run. The static helpers each take the context from the current session, or create one
 * when there is none.
 */
package oracle.apps.fnd.common.logging;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.Architecture;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.base.session.SessionManager;
import oracle.apps.jtf.regress.qatool.AppLovImpl;
import oracle.apps.jtf.regress.qatool.InadequatePrivilegeException;
import oracle.apps.jtf.regress.qatool.QAManager;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.apps.jtf.regress.qatool.RespLovImpl;
import oracle.apps.jtf.util.AppUtil;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

public class AppsLogDiagTest extends QATestImpl {

  public static final String RCS_ID =
    "$Header: AppsLogDiagTest.java 120.2 2010/06/17 19:01:44 devuser ship $";
  private static final String _self = oracle.apps.fnd.common.logging.AppsLogDiagTest.class.getName();
  /**
   * Records the version under the package name, got by cutting _self at its last dot.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

  private String m_testName = null;
  private String m_testDesc = null;
  private String m_testComp = null;
  /**
   * Any check that finds a warning sets this to true, and nothing in this class sets it back to
   * false after construction.
   */
  private boolean m_isWarning = false;
  /**
   * Every buffer is only ever appended to, never cleared. A second run on the same instance adds
   * its text after the first run's.
   */
  private StringBuffer errorMessage = null;
  private StringBuffer warningMessage = null;
  private StringBuffer fixInfoMessage = null;
  private StringBuffer report = null;

  public String username = null;
  /**
   * Integer.MIN_VALUE means no value has been parsed yet, and testLogging relies on that marker.
   */
  public int respID = Integer.MIN_VALUE;
  public int tabAppID = Integer.MIN_VALUE;
  /**
   * When true, testLogging skips reading the inputs and switching the user context, and keeps
   * whatever session is already current.
   */
  public boolean calledFromMain = false;

  public AppsLogDiagTest() {
    mode = QATestInterface.BOTH_MODE;
    version.setClass(this);
    version.addClassName("oracle.apps.fnd.common.AppsLog");
    version.addClassName("oracle.apps.fnd.common.logging.DebugEventManager");
    version.addClassName("oracle.apps.fnd.common.logging.EventManager");
    version.addClassName("oracle.apps.fnd.common.logging.JDBCHandler");
    m_testName = "Logging & Alerting Diagnostic Test";
    m_testComp = "Logging Framework";
    m_testDesc = "This is a Diagnostic Test for the Logging & Alerting Framework";
    m_isWarning = false;
    errorMessage = new StringBuffer();
    warningMessage = new StringBuffer();
    fixInfoMessage = new StringBuffer();
    report = new StringBuffer();
    //test with QAManager
    addInput(new QATestInput("Username", "SYSADMIN"));
    addInput(new QATestInput("ApplicationID", new AppLovImpl(), "1"));
    addInput(new QATestInput("ResponsibilityID", new RespLovImpl()));
  }
  
  /**
   * Method to return the test report (if any)
   * that should be included in the test output
   * @return report
   */
  public String getReport()
  {
    return report.toString();
  }
  
  private String genReport()
  {
    // The "@html" prefix comes before the package versions, property values, repository type,
    // alert settings and any warnings.
    report.append("@html");
    report.append(addPLSQLPackageVersion("BODY","FND_LOG")+"<br>\n");
    report.append(addPLSQLPackageVersion("BODY","FND_LOG_REPOSITORY")+"<br>\n");
    report.append(addPLSQLPackageVersion("BODY","FND_LOG_ATTACHMENT")+"<br>\n");
    report.append(addPLSQLPackageVersion("BODY","FND_LOG_ADMIN")+"<br>\n");
    
    String systemPropertyEnabled = System.getProperty("AFLOG_ENABLED");
    String systemPropertyLevel = System.getProperty("AFLOG_LEVEL");
    String systemPropertyModule = System.getProperty("AFLOG_MODULE");
    String systemPropertyFilename = System.getProperty("AFLOG_FILENAME");
    
    // The header is written only if at least one AFLOG system property is set, and only the
    // properties that are set are listed.
    if(systemPropertyEnabled  != null 
      || systemPropertyFilename != null
      || systemPropertyLevel    != null
      || systemPropertyModule   != null)
      report.append("Java System Property values for Logging for this JVM (Over-ride Profile Values):<br>\n");
      
    if(systemPropertyEnabled != null)
      report.append("AFLOG_ENABLED="+systemPropertyEnabled+"<br>\n");
    if(systemPropertyLevel != null)  
      report.append("AFLOG_LEVEL="+systemPropertyLevel+"<br>\n");
    if(systemPropertyModule != null)   
      report.append("AFLOG_MODULE="+systemPropertyModule+"<br>\n");
    if(systemPropertyFilename != null) 
      report.append("AFLOG_FILENAME="+systemPropertyFilename+"<br>\n");
    
    report.append("Log values from Logging Framework:<br>\n");
    report.append("AFLOG_ENABLED="+getAppsLog().isEnabled(AppsLog.UNEXPECTED)+"<br>\n");
    int level = getAppsLog().getLevel();
    report.append("AFLOG_LEVEL="+level+"<br>\n");
    report.append("AFLOG_MODULE="+getAppsLog().getModule()+"<br>\n");
    report.append("AFLOG_FILENAME="+getAppsLog().getFilename()+"<br>\n");
    
    //Report Logging configuration
    if (System.getProperty("AFLOG_FILENAME") ==null &&
        getProfile("AFLOG_FILENAME") == null) {
      report.append("Log Repository: Database<br>\n");
    }
    else {
      report.append("Log Repository: File<br>\n");
    }
    
    String defaultLogDirPath = null;
    try {
      defaultLogDirPath = getCurrentDir();
    }catch(Exception e) {
      defaultLogDirPath = e.toString();
    }
    report.append("Default LogFile location: "+defaultLogDirPath+"<br>\n");
    
    String maxAlerts = getProfile("OAM_MAX_SYSTEM_ALERT");
    String maxOccurrences = getProfile("OAM_MAX_OCCURRENCES_PER_ALERT");
    String alertLevel = getProfile("OAM_ENABLE_SYSTEM_ALERT");
    
    // "00_NONE" turns alerts off. Any other value, null included, reports them as on. For example,
    // "30_WARNING" maps to All, "20_ERROR" to Critical and Error, and anything else to Critical.
    if ("00_NONE".equals(alertLevel))
      report.append("OAM System Alerts are turned OFF<br>\n");
    else {
      report.append("OAM System Alerts are turned ON<br>\n");
      if ("30_WARNING".equals(alertLevel)) 
        report.append("Severity for Logging System Alerts: All<br>\n");
      else if ("20_ERROR".equals(alertLevel)) 
        report.append("Severity for Logging System Alerts: Critical and Error<br>\n");
      else
        report.append("Severity for Logging System Alerts: Critical<br>\n");
          
      report.append("Maximum New System Alerts Allowed: "+maxAlerts+"<br>\n");
      report.append("Maximum occurrences per New System Alerts Allowed:"+maxOccurrences+"<br>\n");
    }
    
    if(isWarning()) 
      report.append(getWarning());
      
    return report.toString();
  }
  
  /**
   * Gives the canonical working directory with a separator at the end. getCanonicalPath can throw
   * IOException, which the callers catch.
   */
  private String getCurrentDir() throws Exception{
    File dir = new File(".");
    String fullPath = null;
 
    fullPath = dir.getCanonicalPath();
    return fullPath+File.separator;
  }
  
  public String getTestName()
  {
    return m_testName;
  }

  public String getTestDesc()
  {
    return m_testDesc;
  }

  public String getComponentName()
  {
    return m_testComp;
  }

  public String getError()
  {
    return errorMessage.toString();
  }

  public String getFixInfo()
  {
    return fixInfoMessage.toString();
  }

  public boolean isFatal()
  {
    // This test never reports itself as fatal.
    return false;
  }

  @Override
  public boolean isWarning()
  {
    return m_isWarning;
  }

  public boolean runTest()
  {
    return testLogging();
  }

  public boolean runTest(HttpServletRequest request, HttpServletResponse response)
  {
    // The request and response are not used; both entry points run the same test.
    return runTest();
  }

  private boolean parseParams()
  {
    // Returns false when the username or either ID is missing, when an ID string is not a number,
    // or when an ID is neither a String nor an Integer.
    username = (String)getInputValue("Username");
    if (username == null)
      return false;
    Object iRespObj;
    Object iTabObj;
    iRespObj = getInputValue("ResponsibilityID");
    iTabObj = getInputValue("ApplicationID");
    if (iRespObj == null || iTabObj == null)
      return false;
    else {
      if (iRespObj instanceof String) {
        try {
          respID = Integer.parseInt((String)iRespObj);
        }
        catch (NumberFormatException e) {
          return false;
        }
      } else if (iRespObj instanceof Integer) {
        respID = (Integer)iRespObj;
      } else
        return false;

      // respID is already stored by this point, so a failure on the application ID leaves respID
      // set.
      if (iTabObj instanceof String) {
        try {
          tabAppID = Integer.parseInt((String)iTabObj);
        }
        catch (NumberFormatException e) {
          return false;
        }
      } else if (iTabObj instanceof Integer) {
        tabAppID = (Integer) iTabObj;
      } else
        return false;

      return true;
    }
  }

  public boolean testLogging() 
  {
    boolean testSuccess = false;
    try{
    errorMessage.append("Logging Diagnostic Test failed.<br>\n");
  
    if (!calledFromMain) {
      // Stops only when parsing failed and no username or ID was obtained. If the username was
      // read but an ID was not, control goes on to the context switch with that ID still at
      // Integer.MIN_VALUE.
      if (!parseParams() && username == null && respID == Integer.MIN_VALUE && tabAppID == Integer.MIN_VALUE) {
        errorMessage.append("Invalid test parameters.<br>\n");
        fixInfoMessage.append("Please check if parameters are correctly set.<br>\n");
        return false;
      }
  
      try {
        // The application ID is turned into its short name before the switch, because
        // switchUserContext takes the short name.
        QAManager.switchUserContext(username, AppUtil.getAppShortName(tabAppID), respID);
      }
      catch (InadequatePrivilegeException e) {
        fixInfoMessage.append("Inadequate privileges to call this test. Please login using superuser access level (Resp: JTF_ADMIN_USER)<br>\n");
        return false;
      }
      catch (Exception ex) {
        errorMessage.append("tabAppID is: "+tabAppID);          
        errorMessage.append("Session cannot be started.<br>\n");
        errorMessage.append(ex.toString() + "<br>\n");
        return false;
      }
    }    
        
    //check most common profiles values to see if they are set.
    String profileRet = getProfile("AFLOG_ENABLED");
    if (profileRet == null) {
      warningMessage.append("ProfileStore.getProfile(\"AFLOG_ENABLED\") returned null! Profile may not be setup correctly.");
      m_isWarning = true;
    }
    profileRet = getProfile("AFLOG_LEVEL");
    if (profileRet == null) {
      warningMessage.append("ProfileStore.getProfile(\"AFLOG_LEVEL\") returned null! Profile may not be setup correctly.");
      m_isWarning = true;
    }
    profileRet = getProfile("AFLOG_MODULE");
    // A null module profile gives no warning here; only a set value other than "%" does.
    if (profileRet != null &&
        !("%".equals(profileRet))) {
      warningMessage.append("AFLOG_MODULE is set to non-default value="+profileRet);
      warningMessage.append("Not all messages and System Alerts are loggable. Default value is %");
      m_isWarning = true;
    }

    // Everything below runs only when UNEXPECTED messages are enabled; otherwise the else branch
    // records why the test could not run.
    if (getAppsLog().isEnabled(AppsLog.UNEXPECTED)) {
      //test basic write operations
      String timestamp = Long.toString(System.currentTimeMillis());
      String myPkg = AppsLogDiagTest.class.getName()+timestamp;
      // writeLogMessages is given myPkg, while the database count and delete look up myDiagPkg.
      // The count passes only when the rows stored under myDiagPkg number exactly numWritten.
      String myDiagPkg = "fnd.common.logging.AppsLogDiagTest"+timestamp;
      // When this check fails, the else branch reports it as the module filter keeping messages
      // out.
      if (getAppsLog().test(this, AppsLog.UNEXPECTED)) {
        try{
        //test basic file I/O if filename is set
        String filenameProfVal = getAppsLog().getFilename();
        // With one message, numWritten can only be 0 or 1, and 0 takes the write-error branch.
        int numMsgs = 1;
        
        if(System.getProperty("AFLOG_FILENAME") == null &&
           getProfile("AFLOG_FILENAME") == null) {
         //DB Logging
          int numWritten = 0;
          numWritten = writeLogMessages(numMsgs, myPkg);
          if(numWritten > 0) {
            //read messages from DB and compare the number written
            boolean successRead = readLogMessagesFromDB(numWritten, myDiagPkg);
            if (successRead) {
              testSuccess = true;
              //clean up (i.e. delete test messages from DB);
              boolean success = clearLogMessagesInDB(myDiagPkg);
              if (!success) {
                m_isWarning = true;
                warningMessage.append("Unable to delete logged messages from DB");
              } 
              
            }
            else {
              errorMessage.append("Error in reading test log messages from DB.  The number of messages read from DB is not as expected. Please contact your DBA to make sure there is no Tablespace issue on the Database. If not, please contact Oracle Support<br>\n");

              // Starts as the bare filename, so it still has a value if getCurrentDir throws.
              String defaultLogFile = filenameProfVal;
	      try{
		defaultLogFile = getCurrentDir()+filenameProfVal;
	      } catch (Exception e) {
		//ignore
	      }
              if(canWriteFile(filenameProfVal))
                errorMessage.append("Please check the Default LogFile "+defaultLogFile+" for messages<br>\n");
              else
                errorMessage.append("Default Logfile "+defaultLogFile+" is not writeable! Please check STDERR for messages<br>\n");
              fixInfoMessage.append("Please contact Oracle Support<br>");
            }
          }
          else{
            errorMessage.append("Error in writing test log messages to DB.<br>\n");
            fixInfoMessage.append("Please contact Oracle Support<br>");
          }    
        }
        else {
          //File Logging
          m_isWarning = true;
          warningMessage.append("Logging is currently not configured for DB Logging<br>\n");
          warningMessage.append("Middle-Tier Messages are being logged to File<br>\n"); 
          warningMessage.append("Middle-Tier System Alerts will not be propogated.<br>\n"); 
	  
	  // File.canWrite also returns false for a path that does not exist, so a log file not yet
	  // created shows up as an error.
	  if (canWriteFile(filenameProfVal)) {
	    testSuccess = true;
	  } 
	  else {
	    errorMessage.append("Error in writing to specified file: "+filenameProfVal+"<br>\n");
	    fixInfoMessage.append("Check the write permission of the file specified.<br>\n");
	  }
	        }
        } catch (FrameworkException fe) {
          errorMessage.append("Exception: "+fe.getWholeStack()+"<br>\n");
        } catch (SQLException sqle) {
          errorMessage.append("Exception: "+sqle.toString()+"<br>\n");
        }
      }
      else {
        errorMessage.append("Logging module filter (AFLOG_MODULE) is: "+getAppsLog().getModule()+"<br>\n");
        errorMessage.append("Logging Diagnostics cannot run when log module filter is set.<br>\n");
        errorMessage.append("Only Messages with modules matching the filter will be logged.<br>\n");
        fixInfoMessage.append("Set Logging module filter (AFLOG_MODULE) to %.<br>\n");
      }
      
      //Requirement: Test Log Level Setting
      Profiles fndProfilesObj = null;
      WebAppsContext ctx = null;
      try {
        ctx = getWebAppsContext();
        fndProfilesObj = new Profiles(ctx);
      }
      catch(FrameworkException e) {
        errorMessage.append("Failed to check Profile Setting due to "+e.toString());
        if (ctx != null) errorMessage.append(ctx.getErrorStack());
      }
        
      if (fndProfilesObj != null) {  
        //Requirement: Check Profile Setting
	String objId = fndProfilesObj.getSiteLevelProfile("AFLOG_LEVEL");
	if (objId != null) {
	  int logLevel = Integer.parseInt(objId);
	  // Site values below 4 raise the performance warning; for example, "1" warns and "4" does
	  // not.
	  if(logLevel < 4) {
	    m_isWarning = true;
	    warningMessage.append("<font color=\"red\"> WARNING: The Site level AFLOG_LEVEL Profile value is set to a low level="+objId+"!<br>\n");
	    warningMessage.append("This can cause SEVERE Performance issues in all Apps Processes and the Database!<br>\n");
	    warningMessage.append("We recommend that you set the Site-level AFLOG_LEVEL Profile value to EXCEPTION|ERROR|UNEXPECTED</font><br>\n");
	  }
	}
	else {
	  errorMessage.append("Failed to retrieve Site-Level Profile value for AFLOG_LEVEL<br>\n");
          if (ctx != null) errorMessage.append(ctx.getErrorStack());
        }

        objId = fndProfilesObj.getSiteLevelProfile("AFLOG_ENABLED");
        if (objId != null) {
          // Only "N" raises a warning; any other value does not, and a missing value is passed
          // over without a message.
          if ("N".equals(objId)) {
            m_isWarning = true;
            warningMessage.append("Site-level Logging is not enabled!<br>\n");
            warningMessage.append("Critical failures and System Alerts may not be reported when Site-level Logging is not enabled.<br>\n");
            warningMessage.append("Please enable Site-level Logging.<br>\n");
          }
        } 
      }
    }
    else {
      errorMessage.append("Logging Diagnostics cannot run when Logging is not enabled.<br>\n");
      errorMessage.append("Critical failures and System Alerts will not be reported if Logging is not enabled.<br>\n");
      fixInfoMessage.append("Please enable Logging.<br>\n");
    }
    
    // The finally block still builds the report after this return and after each early return
    // above.
    return testSuccess;
    }
    finally{
      genReport();
    }
  }

  /**
   * Any exception while getting the session or context yields null rather than being thrown.
   */
  private static AppsLog getAppsLog() {
    AppsLog log_g = null; 
    WebAppsContext ctx = null;
    try {
      FWSession session = SessionManager.getSession();
      if (session != null) {
        ctx = session.getFWAppsContext();
      }
      if (session == null || ctx == null) {
        ctx = Architecture.createAppsContext();
      }
      if (ctx != null) {
        log_g = (AppsLog) ctx.getLog();
      }
    } catch (Exception ex) {
      log_g = null;
    }
    return log_g;
  }
  
  private static WebAppsContext getWebAppsContext() throws FrameworkException {
    WebAppsContext ctx = null;
    FWSession session = SessionManager.getSession();
    if (session != null) {
      ctx = session.getFWAppsContext();
    }
    // A new context is created both when there is no session and when the session has no context.
    if (session == null || ctx == null) {
      ctx = Architecture.createAppsContext();
    }
        
    return ctx;
  }
  
  /**
   * Any failure, including a missing ProfileStore, comes back as null. Callers therefore treat
   * "not set" and "could not be read" the same way.
   */
  private static String getProfile(String profName) {
    String pv = null;
    try{
      pv = getProfileStore().getProfile(profName);
    }
    catch(Exception e) {
      //do nothing
    }
    return pv;
  }
  
  private static ProfileStore getProfileStore() throws FrameworkException {
    ProfileStore profileStore_l=null;
    String msg = null;
    WebAppsContext ctx = null;
    FWSession session = SessionManager.getSession();
    if (session != null) {
      ctx = session.getFWAppsContext();
    }
    if (session == null || ctx == null) {
      ctx = Architecture.createAppsContext();
    }

    // If there is no context or no store, the failure is logged at UNEXPECTED level and then
    // thrown as a FrameworkException.
    if (ctx != null) {
      profileStore_l = ctx.getProfileStore();
      if(profileStore_l!= null) {
        return profileStore_l;
      } else {
        msg = "AppsLogDiagTest failed to get ProfileStore instance";
        if(getAppsLog().isEnabled(AppsLog.UNEXPECTED))
              getAppsLog().write("fnd.common.logging.AppsLogDiagTest", msg,
                                 AppsLog.UNEXPECTED);
          throw new FrameworkException(msg);
      }
    } else {
        msg = "AppsLogDiagTest failed to get ProfileStore instance";
        if(getAppsLog().isEnabled(AppsLog.UNEXPECTED))
              getAppsLog().write("fnd.common.logging.AppsLogDiagTest", msg,
                                 AppsLog.UNEXPECTED);
          throw new FrameworkException(msg);
    }
  }
  
  private static boolean canWriteFile(String filePath) {
    File file = new File(filePath);
    boolean retVal=false;
    try {
      // A SecurityException or any other error while checking is reported as not writable.
      retVal = file.canWrite();
    }
    catch(Exception e) {
      //cannot determine
      retVal= false;
    }
    
    return retVal;
  }
  
 /**
   * A function to get the version of a PL/SQL object.
   *
   * @param specOrBody - 'SPEC' or 'BODY'
   * @param inPackageName  - object name
   *
   * @return version of the object
   */
  public String addPLSQLPackageVersion( String specOrBody,String inPackageName) {
    // Calls JTF_DIAGNOSTIC_COREAPI.Get_Package_Version for an APPS-owned package. For example,
    // ("BODY", "FND_LOG") produces "PL/SQL PACKAGE BODY: FND_LOG " followed by the version.
    String objType = null;
    OracleCallableStatement ostmt = null;
    OracleConnection conn = null;
    String result = null;

    // Only "SPEC", in any letter case, selects the package specification; every other value, null
    // included, selects the body.
    if ("SPEC".equalsIgnoreCase(specOrBody)) {
      objType = "PACKAGE";
    } else {
      objType = "PACKAGE BODY";
    }

    try {
      conn = (OracleConnection)TransactionScope.getConnection();

      String plsqlStatement = "begin :1 := JTF_DIAGNOSTIC_COREAPI.Get_Package_Version(:2,'APPS',:3); end;";
      ostmt = (OracleCallableStatement)conn.prepareCall(plsqlStatement);
      // Bind 1 is the function result, registered as a VARCHAR of up to 4000 characters; binds 2
      // and 3 carry the object type and the name.
      ostmt.registerOutParameter(1,java.sql.Types.VARCHAR,0,4000 );
      ostmt.setString(2, objType);
      ostmt.setString(3, inPackageName);
      ostmt.execute();
      result = ostmt.getString(1);
    } catch (Exception e) {
      // Any failure, including getting the connection, makes the version read "UNKNOWN" instead of
      // failing the report.
      result = "UNKNOWN";
    } finally {
      try{
        if (ostmt != null) {
          ostmt.close();
        }
        if (conn != null) {
          // The connection goes back through TransactionScope rather than being closed directly.
          TransactionScope.releaseConnection(conn);
        }
      }
      catch (Exception ex) {} // ignore
    }

    // Turns "PACKAGE" into "PACKAGE SPEC" so the label shows which of the two was looked up.
    if ("PACKAGE".equalsIgnoreCase(objType))
      objType = objType + " SPEC";

    return "PL/SQL "+objType+": "+inPackageName+" "+result;
  }

  /**
   * Writes the messages at UNEXPECTED level with texts such as "...Test #AppsLog0" and counts
   * them. It returns early with the count so far on the first exception, for example 0 if the log
   * cannot be obtained.
   */
  private int writeLogMessages(int iNumberOfMsgs, String pkgName) {
    String msgHeader=  "Test Log Message for Diagnostic Test #";
    int iNumWritten = 0;
    for (int i=0; i<iNumberOfMsgs; i++) {
      try {
        getAppsLog().write(pkgName,
          msgHeader+"AppsLog"+i,
          AppsLog.UNEXPECTED);
        iNumWritten ++;
      }
      catch (Exception e) {
        //stop and report how many were written so far
        return iNumWritten;
      }
    }
    return iNumWritten;
  }
  
  
  private boolean readLogMessagesFromDB(int iExpectedNumMsgsFound, String pkgName) throws SQLException,FrameworkException {
    // Counts rows by module only, so the timestamped module name is what keeps other messages out
    // of the count.
    String query = "select count(*) from fnd_log_messages where module=:1";
    int iNumFound = 0;
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rset;
    try {
    
      conn = TransactionScope.getConnection();
      // With no connection, the count stays 0, which matches only when 0 messages were expected.
      if (conn != null) {
        stmt = conn.prepareStatement(query);    
        stmt.setString(1, pkgName);
        rset = stmt.executeQuery();
        rset.next();
        iNumFound = rset.getInt(1);
      }
    }
    catch (Exception e) {
      // Any error during the query makes the read fail rather than propagate, so the caller shows
      // its read-error message.
      return false;
    }
    finally {
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch(java.sql.SQLException sqle) {
          //do nothing
        }
      }
      if (conn != null) {
        TransactionScope.releaseConnection(conn);
      }
    }
    
    // Requires an exact match: with one message written, the read succeeds only if exactly one row
    // has that module.
    if (iExpectedNumMsgsFound == iNumFound) 
      return true;
    else 
      return false;
  }
  

  private boolean clearLogMessagesInDB(String pkgName) {
    String dqry = "delete from fnd_log_messages where module=:1";

    // This object identifies the transaction, and the same object must be passed to both begin and
    // end.
    Object txnScope = new Object();
    Connection conn = null;
    PreparedStatement stmt = null;
    try {
      TransactionScope.begin(txnScope);
      conn = TransactionScope.getConnection();
      stmt = conn.prepareStatement(dqry);
      stmt.setString(1, pkgName);
      stmt.executeQuery();
    }
    catch(FrameworkException fe) {
      warningMessage.append("Exception thrown when trying to delete test log messages: "+fe.getWholeStack()+"<br>\n");
      m_isWarning = true;
      // A failed delete marks the transaction for rollback, so end does not commit a partial
      // change.
      TransactionScope.setRollbackOnly();
    }
    catch(SQLException sqle) {
      warningMessage.append("Exception thrown when trying to delete test log messages: "+sqle.toString()+"<br>\n");
      m_isWarning = true;
      TransactionScope.setRollbackOnly();
    }
    finally {
      try {
        TransactionScope.end(txnScope);
      }
      catch(FrameworkException fe2) {
        warningMessage.append("Exception thrown when trying to delete test log messages: "+fe2.getWholeStack()+"<br>\n");
        m_isWarning = true;
      }
      if (stmt != null) {
        try {
          stmt.close();
        }
        catch(Exception sqle2) {
          //Do nothing
        }
      }
    }
    // Returns true on every path; a failed delete shows up only through warningMessage and
    // m_isWarning.
    return true;
  }
  
  /**
   * Holds every warning appended during the run, and genReport adds it at the end of the report.
   */
  public String getWarning() {
    return warningMessage.toString();
  }
}
