/*
 * Checks whether the three inputs given to a test can launch IEU tasks, and reports problems as
 * HTML error and fix text built from message codes. The constructor loads a region and its prompts
 * under a chosen responsibility and registers the three inputs. runTestPrelims then validates
 * those inputs and opens a connection held in conn, which doPostTestCleanup releases. Failures
 * collect as message codes in errorHt. matchFixesForErrors adds a fix code to fixHt for each known
 * error, and it must run before generateErrorAndFixStrings, which replaces those codes with
 * message text. getError and getFixInfo render the two tables.
 */
package oracle.apps.ieu.diagnostics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.AOLMessageManager;
import oracle.apps.jtf.base.session.ServletSessionManager;
import oracle.apps.jtf.region.Region;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.Version;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleConnection;

/**
 * <p>Abstract Class <code>TaskLaunchDiagBase</code> provides the basic 
 * functionality for Task Launching diagnostics.  
 * 
 * <p>Tests and reports if the objectCode and responsibility key 
 * provided as input (through the setInputValues(Hashtable) method ) 
 * can launch IEU tasks.
 */

public abstract class TaskLaunchDiagBase  extends QATestImpl 
{
  public static final String RCS_ID = 
    "$Header: TaskLaunchDiagBase.java 120.7 2008/07/07 05:57:20 majha ship $";
  
  protected static String       cnm = "TaskLaunchDiagBase - "; 
  
  /**
   * Name of the region loaded in the constructor; its prompts fill prompts.
   */
  protected String              regionName = "IEU_DIAGNOSTICS";
 
  /**
   * Error table keyed by message code, or by "1" when the value is already finished message text;
   * values start as codes and become text after generateErrorAndFixStrings.
   */
  protected Hashtable           errorHt = new Hashtable();
  /**
   * Fix table keyed by the error code it belongs to; values are fix message codes until
   * generateErrorAndFixStrings swaps in the text.
   */
  protected Hashtable           fixHt = new Hashtable();
  /**
   * Returned by getReport and getReportInternal; nothing in this class writes it, so it stays
   * empty unless a subclass sets it.
   */
  protected String              report = new String("");
  protected Region              rgn;
  
  protected String[] prompts;
  /**
   * Read by isFatal; this class leaves it false.
   */
  protected boolean             fatalStatus = false;
  
  protected HttpServletRequest  request;
  protected HttpServletResponse response;

  protected static String       APP_NAME = "IEU";
  
  /**
   * Display names of the three inputs, read from the message catalog in the constructor and used
   * as the keys for getInput.
   */
  protected String userNameParam = new String();
  protected String respParam = new String();
  /**
   * Connection opened by runTestPrelims and released by doPostTestCleanup; the constructor uses a
   * separate local variable.
   */
  protected OracleConnection conn = null;
  
  /**
   * Input values captured by runTestPrelims.
   */
  protected Object userNameValue = null;
  protected Object respValue = null;

  protected String taskSourceParam = new String();
  protected Object taskSourceValue = null;  

  
  /**
   * Constructor
   *
   * Get the region connection and the region
   */
  public TaskLaunchDiagBase()  throws Exception
  {
    String defaultLang;
    
    // get db connection
    OracleConnection conn = null;
    // The local conn shadows the field, so this connection never reaches the field; on the
    // successful path it is released at the end of the constructor. A failure here records the DB
    // error and its fix as text, and leaves the region, prompts and inputs unset.
    try
    {
      conn = (OracleConnection)TransactionScope.getConnection();
    }
    catch (Exception e)
    {
      trace("getNewConnection() threw exception.");
      e.printStackTrace();
      conn = null;
    }
    if (conn == null) 
    {
      errorHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR");
      fixHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_FIXMSG");
      generateErrorAndFixStrings();
      trace("failed to get db connection in init()");
      return;
    }

    // get a session
    trace("Try to get a session");
    try
    {
      ServletSessionManager.startStandAloneSession("IEU",true);
    }
    catch (Exception e)
    {
      trace("ServletSessionManager.startStandAloneSession() threw exception.");
      e.printStackTrace();
      // If no session can be started, the constructor stops here, so no inputs are registered.
      return;
    }

    // first get the current resp for the user, then fall back to the
    // default resp and finally to the first valid resp
    String tmpResp = GeneralPreference.getCurrentResponsibilityIDForCurrentUser();
    // Three-step fallback: the current responsibility, then the user's default, then the first
    // valid one; the chosen ID must parse as an integer for Integer.valueOf.
    if (tmpResp == null) 
    {
      tmpResp = GeneralPreference.getDefaultUserResponsibility();
    }
    if (tmpResp == null) 
    {
      String[] tmpVecArr = GeneralPreference.getValidRespID();
      tmpResp = tmpVecArr[0];  // default to first valid resp
    }

    Integer resp = Integer.valueOf(tmpResp); 
    Integer app =  new Integer(696); // ieu 
    defaultLang = GeneralPreference.getDefaultLanguage();
    trace("resp = "+tmpResp+ ", app = "+app+",lang = "+defaultLang);
    // The region lookup depends on the responsibility, application and language chosen above, and
    // getPrompts uses the same language.
    rgn = Region.getRegion(conn,regionName,resp,app,defaultLang);
    prompts = rgn.getPrompts(conn,defaultLang);
    
    // These messages serve both as labels and as input keys, so runTestPrelims must look inputs up
    // with these same strings.
    userNameParam = 
      AOLMessageManager.getMessageSt( APP_NAME,"IEU_DIAG_LAU_WDC");
    respParam = 
      AOLMessageManager.getMessageSt( APP_NAME,"IEU_DIAG_LAU_RI");
    taskSourceParam = 
      AOLMessageManager.getMessageSt( APP_NAME,"IEU_DIAG_LAU_TS");

    // set up the test params
    addInput(new QATestInput(userNameParam,new ObjLovImpl()));
    // The first two inputs get value lists; the task source input is free text, checked later for
    // Y or N.
    addInput(new QATestInput(respParam,new RespLovImpl()));
    addInput(new QATestInput(taskSourceParam));
    isDependencyPipelined = false;
    // The standalone session and the connection last only for construction.
    ServletSessionManager.endStandAloneSession();
    TransactionScope.releaseConnection(conn);
  }
  
  /**
   * get error and fix strings using the error and fix msg codes
   * 
   */
  protected void generateErrorAndFixStrings() throws Exception {
    
    // Error keys stay codes, so running this again looks up the same keys and gives the same text,
    // except for key "1", whose value is kept as is.
    Enumeration  ekeys = errorHt.keys();
    String key;
    while(ekeys.hasMoreElements()) {
      
      key = (String)ekeys.nextElement();
      String errMessageVal;
      
      if (key.equals("1")) // this is already the error message, just get it
      {
        errMessageVal = (String)errorHt.get("1");
      }
      else // this is a code, so get the resource string for it
      {          
        errMessageVal = 
          AOLMessageManager.getMessageSt( APP_NAME, key);
      }
      trace("AOLMessageManager returned '" + errMessageVal + "' for '" + 
            key + "'");
      errorHt.put(key, errMessageVal); // store error message
    }
    
    // Fix values must still be codes here: each pass looks a value up as a code and stores the
    // returned text in its place, so a second pass without matchFixesForErrors in between would
    // look up text.
    Enumeration  fkeys = fixHt.keys();    
    while(fkeys.hasMoreElements()) { 
      key = (String)fkeys.nextElement();
      String fixCode = (String)fixHt.get(key); 
      String fixMessageVal = 
          AOLMessageManager.getMessageSt( APP_NAME,fixCode);
      trace("AOLMessageManager returned '" + fixMessageVal + "' for '" + 
            fixCode + "'");
      fixHt.put(key, fixMessageVal); // store fix message
    }
  }

  /**
   * Matches fixes for the error codes in the passed in msgData
   *
   */  
  protected void parseMsgData(String msgData) throws Exception {

    // Null input adds nothing and skips matching; an empty string adds no codes but still runs the
    // matching and the message lookup.
    if (msgData == null) return;

    StringTokenizer strTok = new StringTokenizer(msgData, ",");
    String msgCode;
    // countTokens is taken once, so the loop runs exactly once per comma-separated token.
    int numArgs = strTok.countTokens();
    while (numArgs > 0) {
      msgCode = strTok.nextToken();
      // Each token loses its first three characters before trimming, so token
      // "abcIEU_DIAG_NO_SVRS" stores "IEU_DIAG_NO_SVRS". A leading space counts as one of the
      // three, and a token shorter than three characters makes substring throw.
      msgCode = msgCode.substring(3);
      trace("adding '" + msgCode + "'");
      msgCode = msgCode.trim();
      // The code serves as both key and value, so duplicates collapse into one entry.
      errorHt.put(msgCode, msgCode); 
      numArgs--;
    }
    
    // Fixes are matched first so that generateErrorAndFixStrings converts the new fix codes to
    // text in the same pass.
    matchFixesForErrors();
    generateErrorAndFixStrings();

    trace("at end of parseMsgData, errorHt contains");
    Enumeration eKeys = errorHt.keys();    
    while(eKeys.hasMoreElements()) { 
      Object k = eKeys.nextElement();
      trace("key = '" + k + "', elem = '" + errorHt.get(k) + "'"); 
    }
    trace("and, fixHt contains");
    Enumeration fKeys = fixHt.keys();    
    while(fKeys.hasMoreElements()) { 
      Object k = fKeys.nextElement();
      trace("key = '" + k + "', elem = '" + fixHt.get(k) + "'"); 
    }    
  } 

  /**
   * match fix codes in the fixHt against the corresponding error code in errorHt
   * 
   */
  protected void matchFixesForErrors() throws Exception 
  {
    
    // Matching is on keys and ignores case, and a code with no branch below, such as "1", gets no
    // fix. Several error codes share one fix code: IEU_DIAG_NO_RESP and IEU_DIAG_RESP_INVALID both
    // give IEU_DIAG_NO_RESP_FIXMSG.
    Enumeration  ekeys = errorHt.keys();
    String errorCode;
    String fixCode;
    
    while(ekeys.hasMoreElements()) {

      errorCode = (String)ekeys.nextElement();  
      fixCode = null;
      
      // set the correct fix code based on the error code 
      if (errorCode.equalsIgnoreCase("IEU_DIAG_LAU_NO_OBJ") || 
        errorCode.equalsIgnoreCase("IEU_DIAG_LAU_NO_OBJ_INVALID"))
        fixCode = "IEU_DIAG_LAU_NO_OBJ_FIXMSG"; 
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_LAU_NO_SOURCE") ||
               errorCode.equalsIgnoreCase("IEU_DIAG_LAU_NO_SOURCE_INVALID"))
        fixCode = "IEU_DIAG_LAU_NO_SOURCE_FIXMSG";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_NO_RESP") ||
               errorCode.equalsIgnoreCase("IEU_DIAG_RESP_INVALID"))
        fixCode = "IEU_DIAG_NO_RESP_FIXMSG";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_LAU_NULL_OBJ_FUNC"))
        fixCode = "IEU_DIAG_LAU_NULL_OBJ_FUNC_FIX";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_LAU_OBJ_FUN_Y_FAIL"))
        fixCode = "IEU_DIAG_LAU_OBJ_FUN_Y_FAIL_FI";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_LAU_OBJ_FUN_N_FAIL"))
        fixCode = "IEU_DIAG_LAU_OBJ_FUN_N_FAIL_FI";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_DB_CONN_ERROR"))
        fixCode = "IEU_DIAG_DB_CONN_FIXMSG";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_NO_RESOURCEID"))
        fixCode = "IEU_DIAG_NO_RESOURCEID_FIXMSG";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_NO_RESP_USER"))
        fixCode = "IEU_DIAG_NO_RESP_USER_FIXMSG";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_NO_SVRS"))
        fixCode = "IEU_DIAG_NO_SVRS_FIXMSG";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_NO_SVR_GROUP"))
        fixCode = "IEU_DIAG_NO_SVR_GROUP_FIXMSG";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_PROFILE_INVALID"))
        fixCode = "IEU_DIAG_PROFILE_FIXMSG";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_NO_MEDIA") ||
               errorCode.equalsIgnoreCase("IEU_DIAG_NO_MEDIAS_ENABLED"))
        fixCode = "IEU_DIAG_NO_MEDIA_FIXMSG";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_MORE_ENTRIES"))
        fixCode = "IEU_DIAG_MORE_ENTRIES_FIXMSG";
      else if (errorCode.equalsIgnoreCase("IEU_DIAG_ENUM_FAIL_FIXIT"))
        fixCode = "IEU_DIAG_ENUM_FAIL_FIXMSG";
      
      trace("match, fix = '" + fixCode + "'");
      // Any existing fix for this error is overwritten with the code, which
      // generateErrorAndFixStrings must then turn back into text.
      if (fixCode != null) {
        fixHt.put(errorCode, fixCode);
      }
    } 
  }

  /**
   * Empty here, so every trace call in this class does nothing unless a subclass overrides it.
   */
  protected void trace(String msg)
  {
  }
  
  public boolean isFatal() {
    return(fatalStatus);
  }

  /**
   * wraps response around getErrorInternal with the @html marker.
   */
  public String getError()
  {
    // The @html marker line comes before the content.
    StringBuffer retval = new StringBuffer("@html\n");
    retval.append(getErrorInternal());
    return(retval.toString());
  }  

  public String getErrorInternal() {
    
    StringBuffer retsb = new StringBuffer();
    Enumeration  e = errorHt.elements();
    
    try {
      // Two or more errors become an ordered list in Hashtable enumeration order, not insertion
      // order, while a single error is appended bare. With an empty table, nextElement throws
      // NoSuchElementException, which the catch turns into an empty result after printing the
      // stack trace.
      if (errorHt.size() > 1) {
        retsb.append("<ol>");
        while(e.hasMoreElements()) { 
          retsb.append("<li>" + (String)e.nextElement() + "</li>");  
        }            
        retsb.append("</ol>"); 
      } 
      else {
        retsb.append(e.nextElement());
      }
    }
    catch(Exception ex)  {
      trace("exception in getError()");
      ex.printStackTrace();
    }
    return(retsb.toString());
  }
    
    
    
  /**
   *  wraps response around getFixInfoInternal with the @html marker.
   */
  public String getFixInfo()
  {
    StringBuffer retval = new StringBuffer("@html\n");
    retval.append(getFixInfoInternal());
    return(retval.toString());
  }  

  public String getFixInfoInternal() {
    
    StringBuffer retsb = new StringBuffer();
    Enumeration  e = fixHt.elements();
    
    try {
      // Same layout as getErrorInternal: a list for two or more fixes, the bare text for one, and
      // an empty string when fixHt is empty.
      if (fixHt.size() > 1) {
        retsb.append("<ol>");
        while(e.hasMoreElements()) { 
          retsb.append("<li>" + (String)e.nextElement() + "</li>");  
        }            
        retsb.append("</ol>"); 
      } 
      else {
        retsb.append(e.nextElement());
      }
    }
    catch(Exception ex)  {
      trace("exception in getFixInfo()");
      ex.printStackTrace();
    }
    return(retsb.toString());
  }

  /**
   *  wraps the report with the @html marker.
   */
  public String getReport() {
    
    // Only the marker is added; report is returned as stored.
    StringBuffer retval = new StringBuffer("@html\n");
    retval.append(report);
    return(retval.toString());    
  }
  
  public String getReportInternal() {
    return(report);
  }
    
  /**
   * Handles initial test setup, getting values of inputs, etc.  
   *
   * @return true upon success, else false.
   */

  protected boolean runTestPrelims() throws Exception
  {
    // validate inputs
    boolean fieldValidFlag = true;
    // getInput is called with the catalog labels set in the constructor.
    QATestInput userNameTpqi = getInput(userNameParam);
    QATestInput respTpqi = getInput(respParam);

    userNameValue = userNameTpqi.value;
    respValue = respTpqi.value;

    taskSourceValue = getInput(taskSourceParam).value;
      
    if (userNameValue == null || (userNameValue.toString()).length() == 0) 
    {
      errorHt.put("IEU_DIAG_LAU_NO_OBJ", "IEU_DIAG_LAU_NO_OBJ");
      fieldValidFlag = false;
    }

    // An empty or missing task source is one error. Any other value must be Y or N in either case,
    // so "y" passes while "yes" records IEU_DIAG_LAU_NO_SOURCE_INVALID.
    if (taskSourceValue == null || (taskSourceValue.toString()).length() == 0) 
    {
      errorHt.put("IEU_DIAG_LAU_NO_SOURCE", "IEU_DIAG_LAU_NO_SOURCE");
      fieldValidFlag = false;
    }  
    else if (!(taskSourceValue.equals("Y"))  && !(taskSourceValue.equals("N")) &&
      !(taskSourceValue.equals("y"))  && !(taskSourceValue.equals("n")))
    {
      errorHt.put("IEU_DIAG_LAU_NO_SOURCE_INVALID", 
                  "IEU_DIAG_LAU_NO_SOURCE_INVALID");
      fieldValidFlag = false;
    }
      
    if (respValue == null || (respValue.toString()).length() == 0) 
    {
      errorHt.put("IEU_DIAG_NO_RESP", "IEU_DIAG_NO_RESP");
      fieldValidFlag = false;
    }
      
    // get db connection 
    conn = (OracleConnection)TransactionScope.getNewConnection();
    // A new connection is tried first and the shared one second. Either is kept in conn even when
    // inputs failed, so doPostTestCleanup is what releases it whatever this method returns.
    if (conn == null)
    {
      conn = (OracleConnection)TransactionScope.getConnection();
    }
    if (conn == null) 
    {
      errorHt.put("IEU_DIAG_DB_CONN_ERROR", "IEU_DIAG_DB_CONN_ERROR");
      trace("failed to get db connection ");
      fieldValidFlag = false;
    }
      
    // Messages are built only on failure, after all checks have run, so every problem is reported
    // together.
    if (!fieldValidFlag)
    {
      matchFixesForErrors();
      generateErrorAndFixStrings();
    }
      
    return(fieldValidFlag);
  }
    
  /**
   * Releases the connection opened by runTestPrelims; clearing conn makes a second call do
   * nothing, and the result is always true.
   */
  protected boolean doPostTestCleanup() throws Exception
  {
    // put the connection back 
    if (conn != null) 
    {
      TransactionScope.releaseConnection(conn);
      conn = null;
    }
    return(true);
  }


    /**
     * These overrides only call the superclass, so behavior is the inherited one.
     */
    @Override
    public Version getVersion() {return(super.getVersion());}

    @Override
    public Integer getTestMode() {return(super.getTestMode());}

    @Override
    public String[] getDependencies() {return(super.getDependencies());}

    @Override
    public boolean hasDependencies() {return(super.hasDependencies());}

    @Override
    public boolean isDependencyPipelined() {return(super.isDependencyPipelined());}

    @Override
    public Hashtable getOutputValues() { return(super.getOutputValues());}

    @Override
    public QATestInput getInput(String name) {return(super.getInput(name));}

    @Override
    public String[] getInputNames() {return(super.getInputNames());}

    @Override
    public Hashtable getInputValues() {return(super.getInputValues());}

    @Override
    public void setInputValues(Hashtable inputvalues) {super.setInputValues(inputvalues);}

    @Override
    protected void addInput(QATestInput input) {super.addInput(input);}
    
}
