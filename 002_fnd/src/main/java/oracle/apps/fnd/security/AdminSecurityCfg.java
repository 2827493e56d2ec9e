/*
 * Command-line tool that connects to the database with APPS credentials and, through
 * ConfigManager, runs one of several modes: security guideline checks, fixes, an interactive
 * walkthrough, a status table, or enabling or disabling lockdown mode. main validates the
 * arguments first. execute then parses the name=value options, picks a RunMode, opens a
 * timestamped log file, resolves the DBC path, reads credentials and connects, and only then
 * builds the ConfigManager that every mode uses. Output goes through log, which writes to the
 * console and, once initLogFile has run, to the log file. The run is meant to end through exit,
 * which closes the input reader and flushes the log writer before stopping the JVM.
 */
package oracle.apps.fnd.security;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleDriver;

public class AdminSecurityCfg
{
  public static final String RCS_ID    =   "$Header: AdminSecurityCfg.java 120.0.12020000.20 2021/02/04 19:15:43 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");


  private static final String LOG_FILE_PREFIX = "adminsecuritycfg_";
  private static final String OPTION_NOPROMPTMSG = "-NOPROMPTMSG";
  /**
   * Appended after each log-file entry; console output uses println instead.
   */
  private final String LINE_SEPERATOR = System.getProperty("line.separator");

  private Properties             mProps;
  private Connection             mConn;
  /**
   * Set by makeConnection to the parsed password, or null when the connect string has no slash.
   */
  private String                 mPwd       = null;
  private String                 mDatabaseId;
  /**
   * Collects connection errors from makeConnection; execute logs the whole buffer when no
   * connection comes back.
   */
  private StringBuffer           mErrorMessages;
  private ConfigManager          mCfgMgr;
  /**
   * Name/value options from the arguments after the mode, such as DBC and CODES; stays this empty
   * map when only the mode is given.
   */
  private Map<String, String>    mParams    = new HashMap<String, String>();
  private String                 mLogFile;
  private FileWriter             mLogFileWriter = null;
  private RunMode                mRunMode;
  /**
   * Standard-input reader created in readConnectionStr and reused by runInteractive for Y/N
   * answers; exit closes it.
   */
  private BufferedReader         mInReader;
  /**
   * Cleared by parseArgParams when -NOPROMPTMSG is present, making readConnectionStr read one
   * user/password line from standard input without prompting.
   */
  private boolean                displayLoginPrompt = true;

  private static final String RUN_MODE_CHECK     = "-check";
  private static final String RUN_MODE_FIX       = "-fix";
  private static final String RUN_MODE_INTERACTIVE = "-i";
  private static final String RUN_MODE_STATUS	 = "-status";
  private static final String LOCK_MODE 	 = "-lock";
  private static final String UNLOCK_MODE  	 = "-unlock";

  public AdminSecurityCfg()
  {
    mProps = new Properties();
    mConn = null;
    mErrorMessages = new StringBuffer();
  }

/*
 * Helper method to log output to both the log file and System.out
 */
  private void log(String message)
  {
    log(message,true);  
  }
 
/*
 * Helper method to log output to the log file and, if requested, to System.out
 */
  private void log(String message,boolean logToConsole)
  {
    if(logToConsole)
    {
      System.out.println(message);
    }
    // Before initLogFile opens the writer, or if it could not open it, messages reach only the
    // console.
    if(mLogFileWriter != null)
    {
      try
      {
        // Write failures are swallowed so that logging never stops the run.
        mLogFileWriter.write(message+LINE_SEPERATOR);
      }
      catch(IOException e)
      {
        /* ignore this failure */
      }
    }
  }

/*
 * Helper method to log the execution result in a structured format
 */
  private void logExecutionResult(String code, String method, ConfigManager.ExecutionResult result){
    // guidelineObj is null for a code the manager does not know; the result is still logged in
    // that case.
    ConfigManager.Guideline guidelineObj = mCfgMgr.getGuidelineObj(code);

    log(" ");
    log(new Date().toString());
    log("===");

    if(guidelineObj != null){
      log("Running "+method+" for "+guidelineObj.getTitle()+"["+code+"]...");
    }
    else{
      log("No guideline found in the database for code = "+code);
    }
    log(" ");
    log("- Execution Result -");
    log("STATUS: "+result.getStatus());
    log("MESSAGE: "+result.getMessage());
    log("DETAILS: "+result.getDetails());
    log("===");

  }
/*
* Helper method to load the key-value pairs in the DBC file
*/
  private Properties loadProperties(String file)
  {
    FileInputStream inFile = null;

    Properties props = new Properties();

    // Returns null on a missing or unreadable file, which makes makeConnection give up and return
    // null as well.
    try
    {
      inFile = new FileInputStream(file);
      props.load(inFile);
    }
    catch (FileNotFoundException e)
    {
      log("Unable to locate "+file);
      return null;
    }
    catch (IOException e)
    {
      log(e + " - exception raised loading file " + file);
      return null;
    }
    finally
    {
      try
      {
        if (inFile != null)
        {
          inFile.close();
        }
      }
      catch (IOException ioe)
      {
        /* ignore this failure */
      }
    }
    return props;
  }

/*
* Helper method to make db connection
*/
  private Connection makeConnection(String connectStr, String legacydbc)
  {
    Connection conn       = null;
    String     dbUser     = null;
    String     dbPass     = null;
    String     dbSid      = null;

    Properties props;
    props = new Properties();
    props.put("APPS_JDBC_DRIVER_TYPE", "THIN");

    if (connectStr == null)
    {
      mErrorMessages.append("Invalid connect string\n");
      return null;
    }

    // Parses user/password@db: for "apps/pw@host_SID:1521" slash is 4 and at is 7, giving user
    // "apps", password "pw" and dbSid "host_SID:1521"; without an @ everything after the slash is
    // the password.
    int slash  = connectStr.indexOf("/");
    int at     = connectStr.indexOf("@");

    if (slash != -1)
    {
      /*
       * Parse out the user name and password
       */
      dbUser = connectStr.substring(0, slash);

      if (at == -1)
      {
        dbPass = connectStr.substring(slash+1);
      }
      else
      {
        dbPass = connectStr.substring(slash+1, at);
        dbSid  = connectStr.substring(at+1);
      }
    }

    mPwd = dbPass;

    // A string without a slash leaves both values null and is rejected here, before any database
    // call.
    if (dbUser == null || dbPass == null)
    {
      mErrorMessages.append("Invalid connect string\t");
      mErrorMessages.append(connectStr + "\n");
      return conn;
    }

    /*
      * Load database connection environment details
    */
    if (legacydbc != null)
    {
      // A DBC file takes precedence: any @db part is dropped and the file's properties replace the
      // defaults, including the THIN driver type set above.
      if(dbSid != null)
      {
        log("ignoring @" + dbSid + " specification, using DBC file");
        dbSid = null;
      }
      props = loadProperties(legacydbc);
      if(props == null) return null;
    }
    else if (dbSid != null && !parseDBInfo(dbSid))
    {
      /*
       * Load information from TWO_TASK
       */
      putProperty("TWO_TASK", dbSid);
    }

    // From here the driver type and URL are read from these properties.
    mProps = props;

    String connType = mProps.getProperty("APPS_JDBC_DRIVER_TYPE");

    String urlStr = System.getenv("APPS_JDBC_URL");
    //get the URL, first from the env var APPS_JDBC_URL,
    //then from the DBC file
    if (urlStr == null)
    {
      urlStr = mProps.getProperty("APPS_JDBC_URL");
    }

    /*
     * Make the database connection
     */
    try
    {
      DriverManager.registerDriver(new OracleDriver());
      // With no URL from either source, a THIN driver type is an error; any other type falls back
      // to an OCI8 URL built from the @db part.
      if (urlStr==null)
      {
          
          if ( connType.equalsIgnoreCase("THIN"))
          {
            mErrorMessages.append("APPS_JDBC_URL can not be null and is required to connect using thin JDBC drivers\n");
            mErrorMessages.append("jdbcURL "+urlStr);
            return null;
          }
          /*since no urlStr was read from anywhere else then use STRING OCI8 */
          else
          {
              urlStr="jdbc:oracle:oci8:@"+dbSid;
          }


      }

        conn = DriverManager.getConnection(urlStr,
                                           dbUser,dbPass);

      // Auto-commit is off, so work done on this connection persists only where the called code
      // commits it.
      conn.setAutoCommit(false);

    }
    catch (Throwable e)
    {
      // Any Throwable, whether from driver registration or login, becomes a message in
      // mErrorMessages and a null return.
      mErrorMessages.append(e.toString() + "\n");
      mErrorMessages.append("Database connection to " + urlStr + " failed");
      conn = null;
    }
    return conn;
  }

/*
* Helper method to put DB env properties
*/
  private void putProperty(String propname, String value)
  {
    // Null values are skipped because Properties, as a Hashtable, throws on a null value.
    if (value != null)
    {
      mProps.put(propname, value);
    }
  }

/*
* Helper method to merge properties from different sources
*/
  private Properties mergeProps(Properties p1,Properties p2)
  {
    // Copies p1 and overlays every key of p2, so p2 wins on duplicate keys; p1 itself is left
    // unchanged.
    Properties merged = (Properties) p1.clone();
    String key;
    String value;
    Enumeration keys = p2.keys();
    while (keys.hasMoreElements())
    {
      key = (String) keys.nextElement();
      value = p2.getProperty(key);
      merged.put(key, value);

    }
    return merged;
  }

/*
* Helper method to parse DB information
*/
  private boolean parseDBInfo(String DBString)
  {
    // Reads host_SID:port shorthand: "dbhost_PROD:1521" gives DB_HOST "dbhost", DB_NAME "PROD" and
    // DB_PORT "1521", with the host ending at the first underscore. It returns false and stores
    // nothing when there is no colon or no underscore.
    String dbHost  = null;
    String dbSid   = null;
    String dbPort  = null;

    //do nothing if the DBString doesnt fit the expected pattern
    int colon      = DBString.indexOf(":");
    if (colon == -1) return false;

    int underscore = DBString.indexOf("_");
    if (underscore != -1)
    {
      dbHost = DBString.substring(0, underscore);
      dbSid = DBString.substring(underscore+1, colon);
    }
    else
    {
      log("Invalid database shorthand specified - " + DBString);
        return false;
    }
    dbPort = DBString.substring(colon+1);
    putProperty("DB_HOST", dbHost);
    putProperty("DB_NAME", dbSid);
    putProperty("DB_PORT", dbPort);
    return true;
  }

/*
* Helper method to get DBC file path from multiple sources
*/
  private String getDBC()
  {
    //get DBC from the command line arg
    String dbc       = mParams.get("DBC");
    // Sources in order: the DBC= argument, then the system properties DBCFILE, JTFDBCFILE and DBC;
    // blank values count as missing, and null means none was found.
    if (dbc == null || "".equals(dbc.trim()))
    {
      dbc = System.getProperty("DBCFILE");
    }
    if (dbc == null || "".equals(dbc.trim()))
    {
      dbc = System.getProperty("JTFDBCFILE");
    }
    if (dbc == null || "".equals(dbc.trim()))
    {
      dbc = System.getProperty("DBC");
    }
    if( dbc == null || "".equals(dbc.trim()) ) return null;
    
    return dbc;
  }


  /**
   * Order matters: options are parsed before getRunMode, which looks for CODES, and before
   * readConnectionStr, which depends on -NOPROMPTMSG. The log file opens only after the mode is
   * known, so a bad mode is reported on the console alone. Returns the mode's success flag, or
   * false when setup or the connection fails.
   */
  private boolean execute(String[] args)
  {
    // With only the mode argument, mParams keeps the empty map from its initializer.
    if(args.length > 1){
      mParams = parseArgParams(args);  
    }
    mRunMode = getRunMode(args);
    if(mRunMode == null){
      System.out.println("[ERROR] Invalid run mode. Please check the arguments passed are valid.");
      printUsage();
      return false;
    }
    initLogFile();
    log("\nAll output, errors and information can be found in the log file at "+mLogFile);

    //get the DBC file path
    String legacydbc = getDBC(); 
      // Printed with System.out directly, so this message is not written to the log file.
      if(legacydbc == null || "".equals(legacydbc.trim()))
      {
        System.out.println("[ERROR] DBC file path not found. Please pass DBC=<DBC File Path> as a command line argument or set either JTFDBCFILE, DBCFILE or DBC system property to complete path of DBC file.");
        return false;
      }
      
      mConn = makeConnection(readConnectionStr(), legacydbc);

    if (mConn == null)
    {
      log("[ERROR] "+ mErrorMessages.toString());
      return false;
    }

    // Built on the open connection; every mode in the switch below works through this manager.
    mCfgMgr = new ConfigManager(mConn);
    mCfgMgr.setDetailedResponse(true);
    mCfgMgr.setLogFile(mLogFile);
    mCfgMgr.setDBCPath(legacydbc);
    boolean status  = true;

    DateFormat df1 = new SimpleDateFormat ("dd/MM/yyyy HH:mm");    

    log("*** Time ["+df1.format(new Date())+"] ***");

    log("Running AdminSecurityCfg for "+mRunMode+" mode");


    // The _LIST cases pass the CODES values; STATUS only prints the table and leaves status true.
    switch (mRunMode){
   
        case CHECK:              
          status=compileSecurityChecks(mCfgMgr.getGuidelineCodes());
          break;
        case CHECK_LIST:
          status=compileSecurityChecks(getPassedGuidelineCodes());
          break;
        case FIX:
          status=fixSecurityChecks(mCfgMgr.getGuidelineCodes());
          break;
        case FIX_LIST:
          status=fixSecurityChecks(getPassedGuidelineCodes());
          break;
        case INTERACTIVE:
          status=runInteractive();
          break;
        case STATUS:
       printGuidelineStatus();
          break;
        case LOCK:
          status=mCfgMgr.enableEbsLockDownMode();      
          break;
        case UNLOCK:
          status=mCfgMgr.disableEbsLockDownMode();
          break;
        default:
          System.out.println("[ERROR] Invalid run mode. Please check the arguments passed are valid.");
       printUsage();
          return false;
    }

  //reset the detailed response flag
  mCfgMgr.setDetailedResponse(false);

  // Reached after any mode in the switch; a failed close is ignored.
  if(mConn != null){
      try{
        mConn.close();
    }
    catch(SQLException e){

    }
  }
    
  return status;
  }

/*
 *  Helper method to read the connection string either using Console interface or System.in
 */
  private String readConnectionStr(){
    
    String connectStr;

    try{
      mInReader = new BufferedReader(new InputStreamReader(System.in));

      if(!displayLoginPrompt){
         connectStr = mInReader.readLine();   
      } else{
         // The Console API is looked up through reflection

             String username = null;
       char[] pwdchar;
       String pwd = null;
       Method m = null;
       Object sysconsole;
        
       try {
           Method m1 = Class.forName("java.lang.System").getDeclaredMethod("console", (Class[])null);
           // The target argument is ignored for a static method; sysconsole is null when no
           // interactive console is attached.
           sysconsole = m1.invoke(m1.getName(), (Object[])null);
           if (sysconsole != null) {  
              // get and inspect Console class handle
              Class conClass = Class.forName("java.io.Console");
              // invoke readLine() to get username
              m = conClass.getMethod("readLine", String.class, Object[].class);
              username = (String) m.invoke(sysconsole, "Enter APPS username: ", null);

              // invoke readPassword() to get password
              m = conClass.getMethod("readPassword", String.class, Object[].class);
              pwdchar = (char[]) m.invoke(sysconsole, "Enter APPS password: ", null);
              pwd = new String(pwdchar);
                  //clear the char array reference
              Arrays.fill(pwdchar, ' ');
           }
              //combine APPS username and password
              StringBuffer sb = new StringBuffer();
              sb.append(username+"/"+pwd);
              connectStr = sb.toString(); 
       } catch(Exception ex) {
                // Any reflection or console failure falls back to a visible prompt and one
                // user/password line from standard input.
                log("Enter APPS username/password: ");
               connectStr = mInReader.readLine();
       }   
    }
  } catch(Exception e){
       log("[ERROR] Unable to read APPS credentials. Exception:"+e.getMessage());
       return null;
  }
  
    return connectStr;
  }
  
/*
*Interactive Mode Helper method
*/
  private boolean runInteractive(){    

  // Walks each CODES guideline, or all guidelines when none were given, printing details and
  // asking whether to autofix each autofixable one that has not passed. Any exception, end of
  // input included, is logged and ends the walk. The result turns false once a requested fix does
  // not pass.
  boolean allFixed = true;
              
  try{

    String readInput;

    if(mInReader == null){//normally set in readConnectionStr()
       mInReader = new BufferedReader(new InputStreamReader(System.in));
    }

    if(mInReader == null){
       throw new RuntimeException("Unexpected error occurred while attempting to read input from console");  
    }

    String guidelineCodes[] = getPassedGuidelineCodes();
    ConfigManager.Guideline guideline;

    if(guidelineCodes == null || guidelineCodes.length == 0){
      guidelineCodes = mCfgMgr.getGuidelineCodes();
    }

    for(String code : guidelineCodes){
      guideline = mCfgMgr.getGuidelineObj(code);
      printGuidelineDetails(guideline);
      //check if already passed, then proceed to the next one.
      if(guideline.getStatus() != null && "P".equals(guideline.getStatus()) ){
        log("Guideline already passed as per the recommendations. Proceeding to next one...");
        continue;
      }    
      
      boolean valid = false;
      if(guideline.isAutoFixable){
          // Repeats the prompt until the trimmed answer is Y or N in either case; end of input
          // throws, so the loop cannot spin forever.
          while(!valid){
          log("Proceed with attempting autofix?[Y/N]: "); 
         readInput = mInReader.readLine();    
         if(readInput == null){
           throw new IOException("End of input reached while waiting for a response");
         }
         if(readInput != null && "Y".equalsIgnoreCase(readInput.trim())){
           allFixed = allFixed && fixSecurityChecks(code);
           valid = true;
         }
         else if(readInput != null && "N".equalsIgnoreCase(readInput.trim())){
           log("Skipping autofix for "+code+"...");
           valid = true;
         }
         else{
           log("Invalid input!");
         }
        }
      }
      else{
        log("Guideline not autofixable. Proceeding to next one..."); 
      }
    log("===");
    }     
    }
    catch(Exception e){
    log("[ERROR] "+e.getMessage());
  }
  
  return allFixed;
   
  }

/*
*Interactive Mode Helper method
*/
  private void printGuidelineDetails(ConfigManager.Guideline guideline){
    if(guideline != null){
      log(" ");
      log(new Date().toString());
      log("---");
      log("Code: "+guideline.getCode());
      log("Title: "+guideline.getTitle());
      log("Description: "+guideline.getDescription());
      log("AutoFixable: "+guideline.isAutoFixable());
      log(" ");
      log("Current status: "+guideline.getStatus());
      log("Details: "+guideline.getDetails());
      log("---");
    }
  }
/*
 * Helper method that creates the log file under LOG_HOME, or the current directory if not set.
 */
  private void initLogFile()
  {
    String log_home = System.getenv("LOG_HOME");
    if(log_home == null || "".equals(log_home.trim())){
      log_home = ".";
    }
    
    DateFormat df = new SimpleDateFormat ("dd_MM_yyyy_HH_mm");    
    // The name carries the run's minute in dd_MM_yyyy_HH_mm form under LOG_HOME or "."; the writer
    // appends, so runs started in the same minute share one file.
    mLogFile = log_home + File.separator + LOG_FILE_PREFIX + df.format(new Date())+".log"; 
    
    try{
      mLogFileWriter = new FileWriter(mLogFile,true);
    }
    catch(IOException e){
      System.out.println("[WARNING] Unexpected error occurred while attempting to create log file. No logging would be done for this run...");
    }
    
  }
/*
 * Helper method that returns set of guideline codes parsed from command line arg.
 * Returns null if no arg found.
 */
  private String[] getPassedGuidelineCodes()
  {
    // Splits on commas without trimming: "A,B" gives ["A","B"], but "A, B" keeps the space in "
    // B".
    String str = mParams.get("CODES");
    if(str == null || "".equals(str.trim())){
      return null;
    }

    return str.split(",");
  }
/*
 * Helper method to parse the command line args
 */
  private Map parseArgParams(String[] args)
  {
    // Skips args[0], the mode. -NOPROMPTMSG, in any case, only clears displayLoginPrompt; every
    // other argument is split at '=', so "CODES=A,B" maps CODES to "A,B". More than one '=' in an
    // argument makes the whole result null. Names keep their case.
    Map params = new HashMap();
    if(args.length < 1){
      return null;
    }

    for(int i=1;i<args.length;i++){
      if(OPTION_NOPROMPTMSG.equalsIgnoreCase(args[i]))
        displayLoginPrompt = false;
      else {	
    String parts[] = args[i].split("=");
    if (parts.length > 2)   return null;
    
    params.put(parts[0], parts[1]);
      }
    }
    return params;
  }
/*
 * Helper method to verify the command line args
 */
  private static boolean validateArgs(String[] args){

    // Runs before any object exists: the first argument must be one of the six mode flags,
    // ignoring case, and every later one must contain '=' or be -NOPROMPTMSG; "-check CODES=A"
    // passes, "-check A" fails.
    if(args.length < 1){
    return false;
    }
  
    if(args.length >= 1){
      if(!(RUN_MODE_CHECK.equalsIgnoreCase(args[0]) ||
         RUN_MODE_FIX.equalsIgnoreCase(args[0]) ||
         RUN_MODE_INTERACTIVE.equalsIgnoreCase(args[0]) ||
	 RUN_MODE_STATUS.equalsIgnoreCase(args[0]) ||
         LOCK_MODE.equalsIgnoreCase(args[0]) ||
         UNLOCK_MODE.equalsIgnoreCase(args[0])))
      {
    return false;
      }else{
        for(int i=1;i<args.length;i++){
          if(args[i].indexOf("=") < 0 && !OPTION_NOPROMPTMSG.equalsIgnoreCase(args[i]))
            return false;
        }      
      }
    }
    return true;
  }
/*
 * Helper method to execute fixes
 */
  private boolean fixSecurityChecks(String[] codes){
    // Null or empty codes mean every guideline. Only autofixable codes are fixed and logged; the
    // rest are noted and do not affect the result. A fix whose status is not "P" makes the result
    // false, but the remaining codes are still processed.
    boolean success = true;

    ConfigManager.ExecutionResult result;
    
    if(codes == null || codes.length == 0){
      codes = mCfgMgr.getGuidelineCodes();
    }

    for(String code : codes){
      if(mCfgMgr.isGuidelineAutofixable(code)){
        result = mCfgMgr.fixGuideline(code);
        logExecutionResult(code,"fix", result);
        if(!result.getStatus().equals("P"))
        {
          success = false;
        }
      }
      else{
        log(code+" not autofixable. Ignored.");  
      }
    }
    return success;  
  }
/*
 * Helper method to execute fixes
 */ 
    private boolean fixSecurityChecks(String code){
      // Wraps one code in an array so interactive mode shares the list logic and its logging.
      String[] codes = new String[1];
      codes[0] = code;
      return fixSecurityChecks(codes);
    } 


  /**
   * The _LIST values mean CODES was supplied with -check or -fix.
   */
  private enum RunMode{
    CHECK,
    CHECK_LIST,
    FIX,
    FIX_LIST,
    INTERACTIVE,
    STATUS,
    LOCK,
    UNLOCK
  }
/*
 * Helper method to return the run mode (enum value) based on the command line args
 */
  private RunMode getRunMode(String[] args){
    // Relies on mParams already holding the parsed options; an unknown flag yields null.
    if(RUN_MODE_INTERACTIVE.equalsIgnoreCase(args[0])){//Interactive
      return RunMode.INTERACTIVE;
    }   
    if(RUN_MODE_CHECK.equalsIgnoreCase(args[0])){//Check list
      if(mParams.containsKey("CODES")){
        return RunMode.CHECK_LIST;
      }
      return RunMode.CHECK;//Check all
    }
    if(RUN_MODE_FIX.equalsIgnoreCase(args[0])){//Fix list
      if(mParams.containsKey("CODES")){
        return RunMode.FIX_LIST;
      }//Fix all
      return RunMode.FIX;
    }
    if(RUN_MODE_STATUS.equalsIgnoreCase(args[0]))
    {//status
        return RunMode.STATUS;
    }     
    if(LOCK_MODE.equalsIgnoreCase(args[0]))
    {//lock out
        return RunMode.LOCK;
    }  
    if(UNLOCK_MODE.equalsIgnoreCase(args[0]))
    {//unlock
       return RunMode.UNLOCK;
     } 	
    return null;

  }
/*
 * Helper method to run the security checks
 */
  private boolean compileSecurityChecks(String[] codes){
    // A null result or any status other than "P" marks failure without stopping the loop; the
    // status table printed afterwards covers all guidelines, not only the ones checked.
    boolean success = true;
     

    log("Compiling all security checks...");

    if(codes == null || codes.length == 0){
      codes = mCfgMgr.getGuidelineCodes();
    }

    ConfigManager.ExecutionResult result = null;
    for(String code : codes){
      result = mCfgMgr.checkGuideline(code);
      logExecutionResult(code,"check",result);
      if(result == null || !"P".equals(result.getStatus())){
        success = false;
      }
    }

    printGuidelineStatus();

  return success;    
  }
/*
 * Helper method to print the results of various check cycles
 */
  private void printGuidelineStatus(){

    // mCfgMgr is set only in execute after a successful connection.
    if(mCfgMgr == null){
      return;
    }
    
    ConfigManager.Guideline guideline;
    String status;

    log("===");
    log(" Security Configuration Status");
    log("---");

    // Left-aligned columns: the title is padded to 65 characters and the code to 25, then the
    // status; longer values are not cut and push later columns right.
    log(String.format("%-65s%-25s%-1s","Name","Code", "Status"));
    log(String.format("%-65s%-25s%-1s","---","---","---"));

    for(String code : mCfgMgr.getGuidelineCodes()){
      guideline = mCfgMgr.getGuidelineObj(code);
      status = guideline.getStatus();
      // A null or empty status shows as N/A.
      if(status == null || status.equals("")){
        status = "N/A";
      }
    log(String.format("%-65s%-25s%-1s",guideline.getTitle(),guideline.getCode(),status).toString());
    }  

    log("===");
  }

/*
 * Helper method print the command line arg usage
 */
  private static void printUsage(){
    System.out.println("===");
    System.out.println("Usage:");
    System.out.println("java oracle.apps.fnd.security.AdminSecurityCfg [-check|-fix|-status|-lock|-unlock] " +
      "[DBC=<DBC File Path>] [CODES=<code1>,<code2>,<code3>...] [-NOPROMPTMSG]");
    System.out.println("===");
    
  }

/*
 * Main method
 */
  public static void main(String[] args)
  {

    // Invalid arguments end the JVM with status 1 before any log file or connection is created.
    if(!validateArgs(args))
    {
      System.out.println("[ERROR] Invalid arguments passed. Please check the usage and try again.");
      printUsage();
      System.exit(1);
    }

    AdminSecurityCfg asc = new AdminSecurityCfg();
    
    // Both outcomes end through exit so that the log file is flushed and closed.
    if(asc.execute(args))
    {
      asc.log("AdminSecurityCfg completed successfully.");
      asc.exit(0);
    }
    else
    {
      asc.log("AdminSecurityCfg failed with errors.");
      asc.exit(1); 
    }
  }


/*
 * Helper method to exit the execution 
 */
  public void exit(int status)
  {
    // Closing this reader also closes System.in. Close failures are ignored, and the flush before
    // System.exit keeps buffered log lines from being lost.
    if(mInReader != null){
      try{
        mInReader.close();
      }
      catch(Exception e){}
    }

    if(mLogFileWriter != null){
      try
      {
        mLogFileWriter.flush();
        mLogFileWriter.close();
      }
      catch(Exception e){}
    }

    System.exit(status); 
  }

}
