/*
 * Registers or updates an application server for a database from the command line. It writes a
 * .dbc properties file and keeps the matching fnd_nodes row in step through fnd_app_server_pkg
 * calls. main checks the argument count and calls execute, which parses name=value arguments into
 * mProps and reads credentials from the console or stdin when none were given. It then opens mConn
 * through makeConnection, which loads and merges an existing dbc file, resolves the dbc path and
 * server address, and dispatches to one operation method. Those methods share mProps, mOldProps,
 * mConn, mPwd and mErrorMessages. Most database changes are committed only after the dbc file has
 * been written and rolled back if the write fails; collected errors are printed once at the end of
 * execute.
 */
package oracle.apps.fnd.security;

import java.io.BufferedReader;
import java.io.Console;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.ad.util.SystemCheck;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;

/**
 *   This class implements the Application Server/Database administration
 *   utility.
 *
 */
public class AdminAppServer
{
  public static final String RCS_ID = "$Header: AdminAppServer.java 120.19.12020000.3 2014/05/20 16:09:00 devuser ship $";
  /**
   * Evaluated during class initialization, so RCS_ID is handed to VersionInfo.recordClassVersion
   * as soon as the class loads; the field keeps whatever that call returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  // database profile attributes
  private Properties mProps;
  /**
   * mProps is the working property set that writeDBCFile saves; mOldProps is replaced in
   * makeConnection by the properties loaded before command-line values were merged in, and serves
   * as the baseline for isPropertyChanged and for restoring GUEST_USER_PWD.
   */
  private Properties mOldProps;

  /**
   * Opened once by execute through makeConnection with auto-commit off; every database helper uses
   * it, and execute closes it before returning.
   */
  private Connection mConn;

  /**
   * Password part of the connect string, set by makeConnection; it is the key for decrypting the
   * GWYUID password, is bound into the guest password change, and encryptGuestUsrPwd may
   * upper-case it in place.
   */
  private String mPwd = null;

  /**
   * Filled on first use by getStatus and reused afterwards.
   */
  private String mDatabaseId;

  /**
   * Errors are appended here rather than printed; execute prints the whole buffer once when the
   * operation returns false.
   */
  private StringBuffer mErrorMessages;

  /**
   *  Flags to track certain argument values on command-line
   */
  private boolean gwyuidFlag;
  /**
   * Set by bare argument names without "=" (GWYUID, FNDNAM, GUEST_USER_PWD); in updateServer they
   * force the value to be reloaded from the database even when one is already present.
   */
  private boolean fndnamFlag;
  private boolean guestFlag;

  /**
   *  Flag set if user-supplied GUEST_USER_PWD is different than existing value in database
   */
  private boolean setGuestPwd = false;

  // Operations supported
  private static final String ADD = "ADD";
  /**
   * Operation keywords are compared with the upper-cased operation argument, so "add" and "ADD"
   * behave the same; any other word ends in "Invalid operation".
   */
  private static final String UPDATE = "UPDATE";
  private static final String DELETE = "DELETE";
  private static final String STATUS = "STATUS";
  private static final String REFRESH = "REFRESH";
  private static final String TEST = "TEST";
  private static final String AUTHENTICATION = "AUTHENTICATION";

  /**
   * Selects which fnd_app_server_pkg procedure changeServerInDB calls: insert_server with six
   * binds or update_server with five.
   */
  private static final int INSERT_MODE = 0;
  private static final int UPDATE_MODE = 1;

  /**
   * True only when the APPL_VERSION property equals exactly "10.7"; then ADD, UPDATE and DELETE
   * work on the dbc file alone and no local server address is looked up.
   */
  private boolean mRel107;

/**
 *  Class constructor - initialize data structures.
 */
public AdminAppServer()
{
  // mOldProps starts empty, so until makeConnection replaces it every non-null value in mProps
  // counts as changed.
  mProps = new Properties();
  mOldProps = new Properties();
  mConn = null;


  mErrorMessages = new StringBuffer();

  mRel107 = false;
} // AdminAppServer


/**
 *  Determine if a property is set in the command-line/connect-info arguments.
 */
private boolean isPropertyChanged( String name )
{
  // Returns true only when mProps has a value and it differs from the baseline; with baseline
  // "GUEST/abc", a value of "GUEST/xyz" is a change, while "GUEST/abc" or no value at all is not.
  String newProp = mProps.getProperty(name);
  String oldProp = mOldProps.getProperty(name);
  if ( newProp == null )
    return false;
  else if ( newProp.equals(oldProp) )
    return false;
  return true;
} // isPropertyChanged

/**
 *  Retrieve connection information/admin. function from command/line, and automatically
 *  prompt for connect info if necessary.  Merge command line properties with existing
 *  dbc file if applicable, and invoke admin. operation.
 */
private boolean execute(String[] args)
{
  // Stays false unless one of the operation methods succeeds; every early exit through the process
  // label reports mErrorMessages instead of a success line.
  boolean result = false;

  String name = null;
  String value = null;
  int i = -1;

  // needInfo becomes 1 when the first argument has no "/", meaning credentials must be read;
  // noPrompt drops to 0 when -NOPROMPTMSG is given, which swaps the console prompts for one raw
  // line from stdin.
  int needInfo = 0;
  int noPrompt = 1;
  String connectInfo = null;
  String dbc = null;
  String authAction = null;
  boolean isApplSvrID = false;

  String secPath = null;
  String svrAd = null;
  String svrDesc = null;
  String nodeName = null;
  // Defaults to the local host name; WEBHOST only fills it when that lookup returned null.
  String hstName = getHstName();

  // A first argument containing "/" is the connect string and moves the operation to index 1; for
  // "apps/pw@dbhost_PROD:1521 ADD DB_NAME=PROD", connectInfo is "apps/pw@dbhost_PROD:1521" and op
  // is "ADD".
  i = 0;
  String tmp = args[i];
  if (tmp.indexOf("/") != -1)
  {
    connectInfo = tmp;
    i = 1;
  }
  else
    needInfo = 1;

  // For AUTHENTICATION the following argument is the action and i is advanced past it, so
  // name=value parsing begins after ON, OFF or SECURE.
  String op = (args[i]).toUpperCase();
  if (op.equals(AUTHENTICATION))
    authAction = (args[++i]).toUpperCase();

  // Breaking out of this labeled block skips the remaining work but still reaches the common
  // reporting and connection close below.
  process:
  {
  // parse arguments
  for (i++; i < args.length; i++)
  {
    // The split happens at the first "=", so a value may itself contain "="; "APPS_JDBC_URL=a=b"
    // gives name APPS_JDBC_URL and value "a=b".
    int equal = (args[i]).indexOf("=");

    if (equal < 0)
    {
      name = null;
      value = (args[i]).trim();
    }
    else
    {
      name = (args[i]).substring(0,equal).trim();
      value = (args[i]).substring(equal + 1).trim();
    }
    // The inner chain ends in its own else block, so the following else-if binds to this name ==
    // null test. Among named arguments, GWYUID is upper-cased before storing, WALLET_PWD is
    // encrypted at once rather than stored as typed, and any unlisted name is stored under
    // checkForCase's spelling, so arbitrary properties reach the dbc file.
    if ( name == null )
      if (value.toUpperCase().equals("APPL_SERVER_ID"))
        isApplSvrID = true;
      else if (value.toUpperCase().equals("GWYUID"))
        gwyuidFlag = true;
      else if (value.toUpperCase().equals("FNDNAM"))
        fndnamFlag = true;
      else if (value.toUpperCase().equals("GUEST_USER_PWD"))
        guestFlag = true;
      else if (value.toUpperCase().equals("-NOPROMPTMSG"))
        noPrompt = 0;
      else
      { // unreserved attribute name
        // An unrecognised bare word stops parsing before any connection is made, leaving result
        // false.
        mErrorMessages.append("Invalid arguments - " + "'" + value + "' not recognized\n");
        break process;
      }
    else if ( name.toUpperCase().equals("APPL_VERSION") )
      putProperty("APPL_VERSION",value);
    else if ( name.toUpperCase().equals("GWYUID") )
      putProperty("GWYUID",value.toUpperCase());
    else if ( name.toUpperCase().equals("FNDNAM") )
      putProperty("FNDNAM",value);
    else if ( name.toUpperCase().equals("CONNECTION_POOL_TYPE") )
      putProperty("CONNECTION_POOL_TYPE",value);
    else if ( name.toUpperCase().equals("SERVER_ADDRESS") )
      svrAd = value;
    else if ( name.toUpperCase().equals("SERVER_DESCRIPTION") )
      svrDesc = value;
    else if ( name.toUpperCase().equals("SECURE_PATH") )
      secPath = value;
    else if ( name.toUpperCase().equals("WALLET_PWD") )
      encryptWalletPwd(value);
    else if ( name.toUpperCase().equals("DBC") )
    {
      // A missing extension is appended, so "DBC=/u01/secure/dbhost_PROD" names
      // "/u01/secure/dbhost_PROD.dbc".
      if ( value.endsWith(".dbc") )
        dbc = value;
      else
        dbc = value + ".dbc";
    }
    else if ( name.toUpperCase().equals("NODE_NAME") )
      nodeName = value;
    else if ( name.toUpperCase().equals("WEBHOST") )
    {
      // Only used when the local host name lookup failed and left hstName null.
      if (hstName == null)
        hstName = value;
    }
    else if ( name.toUpperCase().equals("SUPPORT_CP" ) )
      putProperty("SUPPORT_CP",value);
    else if ( name.toUpperCase().equals("SUPPORT_FORMS" ) )
      putProperty("SUPPORT_FORMS",value);
    else if ( name.toUpperCase().equals("SUPPORT_WEB" ) )
      putProperty("SUPPORT_WEB",value);
    else if ( name.toUpperCase().equals("SUPPORT_ADMIN" ) )
      putProperty("SUPPORT_ADMIN",value);
    else if ( name.toUpperCase().equals("GUEST_USER_PWD" ) )
    {
      // setGuestPwd makes updateServer push the password even when it matches the value already in
      // the dbc file.
      putProperty("GUEST_USER_PWD",value);
      setGuestPwd = true;
    }
    else
      putProperty(checkForCase(name),value);

    // Cleared so the next argument without "=" is read as a bare flag.
    name = null;
  }

  // Credentials are only read here when the first argument carried no connect string.
  if (needInfo == 1)
  {
    try
	{
	  InputStreamReader inputStreamReader  = new InputStreamReader(System.in);
	  BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

      String userId = null;
      String psw = null;

      Console console = null;
      // The password is read without echo, copied into a String, and the char array is blanked;
      // the result is joined as "user/password", the same form the command line uses.
      if(noPrompt ==1)
      {
        if((console = System.console()) != null)
        {
		   userId = console.readLine("Enter username: ");
		   char[] pswChars;
		   if((pswChars = console.readPassword("Enter password: ")) != null)
		   {
		     psw = new String(pswChars);
		     Arrays.fill(pswChars, ' ');
		   }
        }
		StringBuffer strBuff = new StringBuffer();
		strBuff.append(userId+"/"+psw);
		connectInfo = strBuff.toString();

	  }
	  else
	  {
	    // With -NOPROMPTMSG the whole connect string is one stdin line, such as "apps/pw" piped
	    // from another process.
	    connectInfo = bufferedReader.readLine();
	  }
	  bufferedReader.close();
	}
   catch(Exception e)
   {
	  // Returns before any connection exists, so mErrorMessages is not printed on this path.
	  e.printStackTrace();
	  return result;
   }
  }

  //Check if this is 10.7
  String applVersion = mProps.getProperty("APPL_VERSION");
  // Only the exact string "10.7" switches on the file-only behaviour; "10.7.1" does not.
  if ( applVersion != null && applVersion.equals("10.7") )
    mRel107 = true;



  // ADD never loads an existing file, so its connection settings come from command-line properties
  // or the @host part; other operations load the DBC argument when one was given.
  if ( op.equals(ADD) )
    mConn = makeConnection(connectInfo,null);
  else
    mConn = makeConnection(connectInfo,dbc);


  // makeConnection has already appended the reason for the failure, which the final report prints.
  if ( mConn == null )
  { // complain and get out
  }
  else
  {
    // With neither DBC nor SECURE_PATH the dbc file goes in the current directory; when both are
    // given DBC wins.
    if ( ( dbc == null ) && ( secPath == null ) )
    {
        secPath = ".";
    }
    else if ( ( dbc != null ) && ( secPath != null ) )
      System.out.println("DBC argument specified, ignoring SECURE_PATH");


    // Without DBC, a SECURE_PATH ending in ".dbc" is the file itself; otherwise a file named after
    // the database id is placed in that directory, so SECURE_PATH=/u01/secure with database id X
    // gives "/u01/secure" + separator + "X.dbc".
    if ( dbc == null )
    {
      if ( !secPath.endsWith(".dbc") )
      {
        String dbcName = null;
        if ( mRel107 )
          dbcName = formR107FileName();
        else
          dbcName = formR11FileName();
        // A null name means the database id lookup failed and its error is already in
        // mErrorMessages.
        if ( dbcName == null )
        {
          break process;
        }
        else
          dbc = secPath + File.separator + dbcName;
      }
      else // default dbc located at DBC argument
        dbc = secPath;

      // For a derived file name, UPDATE and STATUS merge the file's values under the command-line
      // ones; a missing file is fatal for UPDATE, but STATUS continues with command-line values
      // only.
      if ( (op.equals(UPDATE)) || (op.equals(STATUS)) )
      {
        Properties fProps = loadProperties(dbc);
        if ( (fProps == null) && op.equals(UPDATE))
        { // complain and get out
          break process;
        }
        else if ( fProps != null )
          mProps = mergeProps(fProps,mProps);
      }
    }

    // The local IP address is used as the server address unless SERVER_ADDRESS was given; 10.7
    // mode, STATUS and AUTHENTICATION skip this lookup.
    if ( (mRel107 == false) && (svrAd == null) && !op.equals(STATUS) &&
          !op.equals(AUTHENTICATION) )
    {
      svrAd = getSvrAddr();
      if ( svrAd == null )
      {
        // complain and get out
        break process;
      }
    }


    // Each operation method returns true on success and appends its own error text on failure.
    if ( op.equals(ADD) )
      result = addServer(svrAd,svrDesc,dbc,nodeName,
                         hstName);
    else if ( op.equals(UPDATE) )
      result = updateServer(isApplSvrID,svrAd,svrDesc,dbc,
                            nodeName,hstName);
    else if ( op.equals(DELETE) )
      result = deleteServer(svrAd,dbc);
    else if ( op.equals(STATUS) )
      result = getStatus();
    else if ( op.equals(AUTHENTICATION) )
    {
      result = setAuthentication(authAction);
    }
    else if ( op.equals(REFRESH) )
      result = refreshDBC(dbc,svrAd);
    else if ( op.equals(TEST) )
      result = testServer(dbc);
    else
    { // complain and get out
        mErrorMessages.append("Invalid operation" + "\n");
    }
  }
  } // process

  if ( result == true )
  {
    // The action is included in the success line, for example "AUTHENTICATION ON executed
    // successfully - <dbc>".
    if ( op.equals(AUTHENTICATION) )
      op = op + " " + authAction;

    // STATUS prints its own report, so no success line is added for it.
    if ( !op.equals(STATUS) )
      System.out.println(op + " executed successfully" + " - " + dbc);
  }
  else
    System.out.println(mErrorMessages.toString());

  try
  {
    // The connection is closed on every path that reaches this point; a failure to close is
    // ignored.
    if ( mConn != null ) mConn.close();
  }
  catch (SQLException exCls) { }
  return result;
} // execute


/**
 *  Create a connection to database using connection information from command line
 *  or via prompt.
 *  Invoke dbc file and properties in command/line override.
 *
 */
private Connection makeConnection(String info,String dbc)
{
  // Every failure path returns null after appending a reason to mErrorMessages.
  Connection connectionObj = null;

  String uId = null;
  String pw = null;
  String host = null;
  // The driver type defaults to THIN; a loaded dbc file or a command-line APPS_JDBC_DRIVER_TYPE
  // overrides it through the merge below.
  Properties fProps = new Properties();

  // specify deafault driver type
  fProps.put("APPS_JDBC_DRIVER_TYPE","THIN");

  // The connect string is split as "user/password@host": "apps/secret@dbhost_PROD:1521" gives user
  // "apps", password "secret" and host "dbhost_PROD:1521"; without "@" everything after "/" is the
  // password.
  int slash = info.indexOf("/");
  int at = info.indexOf("@");
  if ( slash != -1 )
  {
    uId = info.substring(0,slash);
    if ( at == -1 )
      pw = info.substring(slash + 1);
    else
    {
      pw = info.substring(slash + 1,at);
      host = info.substring(at + 1);
    }
  }

  // Kept for later use as a key and bind value even though the checks below have not run yet.
  mPwd = pw;

  // Without a "/" both parts stay null, so the connect string is reported and no connection is
  // attempted.
  if ( (uId == null) || (pw == null) )
  {
    // print message and get out
    mErrorMessages.append("Invalid connect string" + "\t");
    mErrorMessages.append(info + "\n");
    return connectionObj;
  }

  // With a dbc file the @host part is discarded and all connection settings come from the file
  // merged with command-line values.
  if ( dbc != null )
  {
    if ( host != null )
    {
      System.out.println("ignoring @" + host + " specification, using DBC file");
      host = null;
    }
    // loadProperties returns null for a missing or unreadable file after printing why.
    if ( (fProps = loadProperties(dbc)) == null )
    { // complain and get out
      return connectionObj;
    }
  }
  else
  {
    // Without a dbc file, a "host_name:port" shorthand fills DB_HOST, DB_NAME and DB_PORT;
    // anything else becomes TWO_TASK, so "@PROD" stores TWO_TASK=PROD.
    if ( ( host != null ) && !parseDBInfo(host) )
      putProperty("TWO_TASK",host);
  }

  // The loaded file becomes the isPropertyChanged baseline, and mProps becomes the file values
  // overridden by command-line values; for ADD the baseline only holds the default driver type.
  mOldProps = fProps;
  mProps = mergeProps(fProps,mProps);

  // driver type and explicit JDBC URL, if any
  String driverType = mProps.getProperty("APPS_JDBC_DRIVER_TYPE");
  // An explicit APPS_JDBC_URL is used verbatim and the driver type is then ignored.
  String connectString = mProps.getProperty("APPS_JDBC_URL");


  try
  {
    DriverManager.registerDriver(new OracleDriver());

    if ( connectString == null )
    {
      // The thin URL is host:port:name, with DB_NAME falling back to TWO_TASK; dbhost, 1521 and
      // PROD give "jdbc:oracle:thin:@dbhost:1521:PROD".
      if ( driverType.equalsIgnoreCase("THIN") )
      // use Thin driver
      {
	    String dnName = mProps.getProperty("DB_HOST");
	    String dnPort = mProps.getProperty("DB_PORT");
	    String dbName = mProps.getProperty("DB_NAME");
	    if ( dbName == null )
          dbName = mProps.getProperty("TWO_TASK");
	    // Built before the null check so the error message shows which part came out as "null".
	    connectString = "jdbc:oracle:thin:@" + dnName + ":" + dnPort + ":" + dbName;
	    if ( (dnName == null) || (dnPort == null) || (dbName == null) )
	    { // complain and get out
	      mErrorMessages.append("DB_HOST, DB_PORT, and DB_NAME required when connect using thin JDBC drivers" + "\n");
	      mErrorMessages.append("jdbcURL" + " " +  connectString);
	      return connectionObj;
	    }
      }
      else
      // use OCI driver
      {
	    // The OCI URL uses the @host text from the connect string as given.
	    connectString = "jdbc:oracle:oci8:@" + host;
      }
    }

    connectionObj = DriverManager.getConnection(connectString, uId, pw);
    // Auto-commit is off so fnd_nodes changes can be committed or rolled back according to whether
    // the dbc file was written.
    connectionObj.setAutoCommit(false);

  }
  catch (Throwable exCls)
  {
    // Catching Throwable turns any failure here, including driver registration and runtime errors,
    // into a message and a null connection.
    mErrorMessages.append(exCls.toString() + "\n");
    mErrorMessages.append("Database connection to " + connectString + " failed");
    connectionObj = null;
  }

  return connectionObj;
} // makeConnection

/**
 *   Parse concatenated form of database information.
 *   database_host_database_name:database_port
 */
private boolean parseDBInfo(String query)
{
  String dbHost = null;
  String dbPort = null;
  String dbName = null;

  // Without a colon the text is not shorthand, and the caller stores it as TWO_TASK instead.
  int colon = query.indexOf(":");

  if ( colon != -1 )
  {
    // The split is at the first underscore, so "db_host_PROD:1521" gives host "db", name
    // "host_PROD" and port "1521".
    int underscore = query.indexOf("_");
    if ( underscore != -1 )
    {
      dbHost = query.substring(0,underscore);
      dbName = query.substring(underscore + 1, colon);
      dbPort = query.substring(colon + 1);

	  putProperty("DB_HOST",dbHost);
	  putProperty("DB_NAME",dbName);
	  putProperty("DB_PORT",dbPort);

      return true;
    }
    else
    {
      // Returning false also makes the caller store the text as TWO_TASK.
      System.out.println("Invalid database shorthand specified - " + query);
      return false;
    }
  }
  else
    return false;

} // parseDBInfo

/**
 *  Add to fnd_nodes as application server.  First create a unique server id and check
 *  if any entries already exist.
 *
 */
private boolean addServer(String svrAd,String svrDesc,String dbc,String logonName,String hstName)
{
  boolean result = false;

  // In 10.7 mode no database rows change: the guest password is encrypted into GUEST_USER_INFO and
  // the file is written. The returned value is the file write's outcome, and an encryption failure
  // only adds a message.
  if ( mRel107 )
  {
    if ( !encryptGuestUsrPwd() )
    {
      mErrorMessages.append("Guest user/pwd encryption failed" + "\n");
      result = false;
    }
    result = writeDBCFile(dbc);
    return result;
  }

  try
  {
  // push a changed GUEST_USER_PWD to the database, falling back to the database value
  String verified = null;
  // For ADD the baseline holds no GUEST_USER_PWD, so any supplied value is pushed; if the database
  // refuses it, the database's current value replaces it so the file matches the database.
  if ( isPropertyChanged("GUEST_USER_PWD") )
  {
    verified = mProps.getProperty("GUEST_USER_PWD");
    if ( !setGuestUserPwdInDB(verified) )
      putProperty("GUEST_USER_PWD", getGuestUserPwd());
  }
  // Values still missing are read from the database; putProperty ignores nulls, so a failed lookup
  // leaves the property unset.
  if ( mProps.getProperty("GWYUID") == null )
    putProperty("GWYUID",getGwyuid());
  if ( mProps.getProperty("FNDNAM") == null )
    putProperty("FNDNAM",getFndnam());
  if ( mProps.getProperty("GUEST_USER_PWD") == null )
    putProperty("GUEST_USER_PWD",getGuestUserPwd());

  // When getServerId finds no row for the address, a new id is created and inserted; otherwise the
  // existing id is reused.
  String svrId = getServerId(svrAd);
  if ( (svrId == null) || (getPlatform() == "UNIX Alpha") )
  {
    svrId = createServerId();
    // If the insert fails, result stays false and the file is not written.
    if ( addSvrToDB(svrId,svrAd,svrDesc,logonName,hstName) )
    {
      putProperty("APPL_SERVER_ID",svrId);
      // The insert is committed only after the file is written; a failed write rolls it back.
      if ( writeDBCFile(dbc) )
        result = dbCommit();
      else
      {
        dbRollback();
        result = false;
      }
    }
  }
  else
  {
    // Reusing the id inserts nothing, but the file is still rewritten with current values.
    System.out.println("Application server ID already exists for this host - loading..");
    putProperty("APPL_SERVER_ID",svrId);
    if (writeDBCFile(dbc))
      result = dbCommit();
    else
    {
      dbRollback();
      result = false;
    }
  }

  } catch (SQLException exCls)
  {
    // SQLExceptions from getServerId and createServerId are reported here.
    mErrorMessages.append(exCls + "- Database error performing ADD" + "\n");
    result = false;
  }

  return result;

} // addServer

/**
 *  Update fnd_nodes for a node only if supplied, otherwise perform same as REFRESH.
 *
 */
private boolean updateServer( boolean newSvrId, String svrAd,
                              String svrDesc,String dbc,
                              String logonName,String hstName )
{
  boolean result = false;

  String svrId;

  // In 10.7 mode the command-line values are merged into the existing file and the database is not
  // touched.
  if ( mRel107 )
  { // update existing .dbc with supplied property values
    result = updateDBCFile107(dbc);
    return result;
  }

  try
  {

  // A bare APPL_SERVER_ID always creates a new id; the row for the address is updated to it if one
  // exists, otherwise a row is inserted.
  if ( newSvrId )
  {
    svrId = createServerId();
    if ( getServerId(svrAd) != null )
    {
      result = updSvrInDB(svrId,svrAd,svrDesc,logonName,hstName);
    }
    else
    { // if no entry exists for the server address provided, create one
      result = addSvrToDB(svrId,svrAd,svrDesc,logonName,hstName);
    }
    putProperty("APPL_SERVER_ID",svrId);
  }
  else
  {
    // Without that flag, an address with no fnd_nodes row leaves result false, so the file is not
    // written.
    svrId = getServerId(svrAd);
    if ( svrId != null )
    {
      putProperty("APPL_SERVER_ID",svrId);
      // hstName defaults to the local host name in execute, so the row is usually updated; only
      // when description and host name are both null does the database stay untouched.
      if ( svrDesc != null )
        if ( hstName != null )
          result = updSvrInDB(svrId,svrAd,svrDesc,logonName,hstName);
        else
          result = updSvrInDB(svrId,svrAd,svrDesc,logonName,null);
      else if ( hstName != null )
        result = updSvrInDB(svrId,svrAd,null,logonName,hstName);
      else
        result = true;
    }
  }

  if ( result == false )
    result = false;
  else
  { // Update all sub-values from database
    // The guest password is pushed when it was given on the command line or differs from the file;
    // if the database refuses it, the file's previous value is restored.
    if ( setGuestPwd || isPropertyChanged("GUEST_USER_PWD") )
    {
      String pwd = mProps.getProperty("GUEST_USER_PWD");
      if ( !setGuestUserPwdInDB(pwd) )
        putProperty("GUEST_USER_PWD", mOldProps.getProperty("GUEST_USER_PWD"));
      else
        System.out.println("Changed GUEST_USER_PWD to " + pwd);
    }
    // A bare flag reloads the value from the database even when one is present; missing values are
    // filled the same way.
    if ( gwyuidFlag || (mProps.getProperty("GWYUID") == null) )
      putProperty("GWYUID",getGwyuid());
    if ( fndnamFlag || (mProps.getProperty("FNDNAM") == null) )
      putProperty("FNDNAM",getFndnam());
    if ( guestFlag || (mProps.getProperty("GUEST_USER_PWD") == null) )
      putProperty("GUEST_USER_PWD",getGuestUserPwd());

    // As in addServer, database changes are committed only after the file is written.
    if (writeDBCFile(dbc))
      result = dbCommit();
    else
    {
      dbRollback();
      result = false;
    }
  }

  } catch (SQLException exCls)
  {
    mErrorMessages.append(exCls + "- Database error performing UPDATE" + "\n");
    result = false;
  }

  return result;

} // updateServer


/**
 *  Delete from fnd_nodes if entries exist for local host.
 *
 */
private boolean deleteServer(String svrAd,String dbc)
{
  boolean result = false;

  File fObj = new File(dbc);

  // In 10.7 mode only the file is removed and the result is true whatever the delete returns.
  if ( mRel107 )
  { // just delete the .dbc file
    fObj.delete();
    result = true;
  }
  else
  {
    // delete from fnd_nodes, then delete the .dbc file
    if ( delSvrFromDB(svrAd) )
    {
      // The server address is what delSvrFromDB binds; the file is deleted without checking the
      // outcome, and the result is the commit's.
      fObj.delete();
      result = dbCommit();
    }
    else
      result = false;
  }


  return result;
} // deleteServer

/**
 * Turn on/off database authentication.
 *
 */
private boolean setAuthentication(String val)
{
  boolean result = false;

  CallableStatement cStmt = null;
  try {

    // The platform name from getPlatform is passed to authenticate as its second argument.
    String onHost = getPlatform();

    String secType = val;
    // Only upper-case ON, OFF or SECURE pass; execute already upper-cased the action.
    if ( secType.equals("ON") || secType.equals("OFF") ||
         secType.equals("SECURE") )
    {}
    else
    {
      mErrorMessages.append("Invalid authentication value '" + val + "'\n");
      result = false;
      return result;
    }

    // The session NLS language is set to the base language in the same block before authenticate
    // runs; the language name is placed inside the statement text in double quotes.
    cStmt = mConn.prepareCall("BEGIN " +
                              "  dbms_session.set_nls('nls_language','\"" + getBaseLanguage() + "\"');" +
                              "  " +
                              "fnd_app_server_pkg.authenticate(:1,:2); END;"
                             );

    // Parameter 1 is registered as an output and also bound as input, so authenticate receives it
    // as IN OUT; the returned value is never read.
    cStmt.registerOutParameter(1,java.sql.Types.VARCHAR);
    cStmt.setString(1,secType);
    cStmt.setString(2,onHost);
    cStmt.execute();
    // Committed directly, since no dbc file write depends on this change.
    mConn.commit();
    result = true;
  }
  catch (SQLException exCls)
  {
    mErrorMessages.append(exCls + "- Database error performing AUTHENTICATION" + "\n");
    result = false;
  }
  finally
  {
    try
    {
      if (cStmt != null) cStmt.close();
    }
    catch (SQLException exCls) { }
  }

  return result;

} // setAuthentication

/**
 *  Retrieve and display information about the application server and database it
 *  is connected to.
 *
 */
private boolean getStatus()
{
  boolean result = false;
  String setting = null;
  CallableStatement cStmt = null;
  ResultSet rs;
  String status = null;

  String applSvrId = mProps.getProperty("APPL_SERVER_ID");

  // A failed lookup appends an error but still lets the report print "null" as the id.
  if ( mDatabaseId == null )
    mDatabaseId = getDatabaseID();

  try
  {
    // The AUTHENTICATION line shows the server_id of the fnd_nodes row whose address is "*", or an
    // empty string when there is none.
    setting = getServerId("*");
    if ( setting == null )
      setting = "";

    String statStr = "SELECT server_address from fnd_nodes where server_id=:1";
    cStmt = mConn.prepareCall(statStr);
    // A null APPL_SERVER_ID matches no row in SQL, so the status comes out INVALID.
    cStmt.setString(1,applSvrId);
    cStmt.execute();

    rs = cStmt.getResultSet();
    // VALID only means a fnd_nodes row carries this server id.
    if ( rs.next() )
      status = "VALID";
    else
      status = "INVALID";

    result = true;
  }
  catch (SQLException exCls)
  {
    mErrorMessages.append(exCls + "- Database error getting server status" + "\n");
    result = false;
    return result;
  }
  finally
  {
    try
    {
      if (cStmt != null) cStmt.close();
    }
    catch (SQLException exCls) { }
  }

  // The report prints only after the query succeeded; the error path returned earlier.
  System.out.println();
  System.out.println("Database Server");
  System.out.println("---------------");
  System.out.println("DATABASE_ID" + ": " + mDatabaseId);
  System.out.println("AUTHENTICATION" + ": " + setting);
  System.out.println("\nApplication Server");
  System.out.println("------------------");
  System.out.println("APPL_SERVER_STATUS" + ": " + status);
  System.out.println("APPL_SERVER_ID" + ": " + applSvrId);

  System.out.println();

  return result;
} // getStatus


/**
 *  Refresh the .dbc file with values from the database for certain properties.
 *
 */
private boolean refreshDBC(String dbc,String svrAd)
{
  boolean result = false;

  String svrId;

  try
  {
    // Falls back to the local IP address when SERVER_ADDRESS was not given.
    if ( svrAd == null )
      svrAd = getSvrAddr();

    // When no row exists for the address, APPL_SERVER_ID is dropped so the file does not keep a
    // stale id.
    if ( (svrId = getServerId(svrAd)) != null )
      putProperty("APPL_SERVER_ID",svrId);
    else
      mProps.remove("APPL_SERVER_ID");

    // All three values are reloaded from the database unconditionally; a null lookup leaves the
    // existing value because putProperty ignores nulls.
    putProperty("GWYUID",getGwyuid());
    putProperty("FNDNAM",getFndnam());
    putProperty("GUEST_USER_PWD",getGuestUserPwd());

    if (writeDBCFile(dbc))
      result = dbCommit();
    else
    {
      dbRollback();
      result = false;
    }

  } catch (SQLException exCls)
  {
    mErrorMessages.append(exCls + "- Database error performing REFRESH" + "\n");
    result = false;
  }

  return result;
} // refreshDBC

/**
 *   Verifies the guest user ID/password and other properties in .dbc file.
 */
private boolean testServer(String dbc)
{
  // GUEST_USER_PWD must have the form "user/password"; it is split at the first "/", so
  // "GUEST/abc" gives user "GUEST" and password "abc".
  String guest = mProps.getProperty("GUEST_USER_PWD");
  if ( guest != null )
  {
    int slash = guest.indexOf('/');
    if ( slash != -1 )
    {
      // The context is built from the dbc file path, so the file on disk, not mProps, drives the
      // login check.
      WebAppsContext context = new WebAppsContext(dbc);
      String guestU = guest.substring(0,slash);
      String guestP = guest.substring(slash + 1);
      boolean valid =
          context.getSessionManager().validateLogin(guestU, guestP);
      if ( !valid )
      {
        mErrorMessages.append("Test of " + dbc + " failed.  Verify that " +
                              "the GUEST_USER_PWD, FNDNAM, and GWYUID " +
                              "are valid" + "\n");
      }
      return valid;
    }
    else
    {
      mErrorMessages.append("GUEST_USER_PWD " + guest + " not in proper format" + "\n");
      return false;
    }
  }
  else
  {
    mErrorMessages.append("GUEST_USER_PWD not set" + "\n");
    return false;
  }

}


/**
 *  Insert a row into fnd_nodes if none already exist.
 *
 */
private boolean addSvrToDB(String svrId,String svrAd,String svrDesc,String logonName,String hstName)
{
  boolean result = false;

  // The insert needs an id, so a null id fails without touching the database.
  if ( svrId == null ) return result;

  // The node name falls back first to the given host name and then to the local host name; with
  // neither available the insert is skipped.
  if ( logonName == null )
  {
    if ( hstName != null )
      logonName = hstName;
    else
    {
      logonName = getHstName();
      if ( logonName == null )
      {
        return result;
      }
    }
  }

  result = changeServerInDB(svrId,svrAd,svrDesc,logonName,hstName,INSERT_MODE);

  return result;
} // addSvrToDB

/**
 *  Update a row in fnd_nodes table.
 *
 */
private boolean updSvrInDB(String svrId,String svrAd,String svrDesc,String logonName,String hstName)
{
  boolean result = false;

  result = changeServerInDB(svrId,svrAd,svrDesc,logonName,hstName,UPDATE_MODE);

  return result;
} // updSvrInDB


/**
 *  Insert or update a row in fnd_nodes.
 *
 */
private boolean changeServerInDB(String svrId,String svrAd,String svrDesc,String logonName,String hstName,int mode)
{
  boolean result = false;

  CallableStatement cStmt = null;


  try
  {
    String nodeName = logonName;

    // getPlatform returns null for unrecognised platforms, and that null is bound as the platform
    // argument.
    String platform = getPlatform();

    // append domain name if node name isn't fully qualified
    if ( "UNIX Alpha".equals(platform) )
    {
      // For example, node "app1" with local host "app1.Lab.Net" becomes "app1.lab.net", because
      // getDomainName lower-cases the domain.
      if ( nodeName.indexOf('.') == -1 )
      {
        nodeName = nodeName + "." + getDomainName();
      }
    }

    // The insert binds the node name at position 3; the update's five binds carry no node name, so
    // an update leaves it unchanged.
    if ( mode == INSERT_MODE )
    {
      cStmt = mConn.prepareCall("BEGIN " +
                                "  dbms_session.set_nls('nls_language','\"" + getBaseLanguage() + "\"');" +
                                "  " +
                                "fnd_app_server_pkg.insert_server(:1,:2,:3,:4,:5,:6); END;"
                               );


      // Optional values are bound as SQL NULL when absent rather than as empty strings.
      if ( svrId != null )
        cStmt.setString(1,svrId);
      else
        cStmt.setNull(1,java.sql.Types.VARCHAR);

      cStmt.setString(2,svrAd);
      cStmt.setString(3,nodeName);
      if ( svrDesc != null )
        cStmt.setString(4,svrDesc);
      else
        cStmt.setNull(4,java.sql.Types.VARCHAR);

      if ( hstName != null )
        cStmt.setString(5,hstName);
      else
        cStmt.setNull(5,java.sql.Types.VARCHAR);

      cStmt.setString(6,platform);

      cStmt.execute();
    }
    else if ( mode == UPDATE_MODE )
    {
      cStmt = mConn.prepareCall("BEGIN " +
                                "  dbms_session.set_nls('nls_language','\"" + getBaseLanguage() + "\"');" +
                                "  " +
                                "fnd_app_server_pkg.update_server(:1,:2,:3,:4,:5); END;"
                               );
      if ( svrId != null )
        cStmt.setString(1,svrId);
      else
        cStmt.setNull(1,java.sql.Types.VARCHAR);

      cStmt.setString(2,svrAd);
      if ( svrDesc != null )
        cStmt.setString(3,svrDesc);
      else
        cStmt.setNull(3,java.sql.Types.VARCHAR);

      if ( hstName != null )
        cStmt.setString(4,hstName);
      else
        cStmt.setNull(4,java.sql.Types.VARCHAR);

      cStmt.setString(5,platform);

      cStmt.execute();
    }

    // Nothing is committed here; callers commit or roll back after writing the dbc file.
    result = true;
  } catch (SQLException exCls)
  {
    mErrorMessages.append(exCls + "- Database error modifying the server" + "\n");
    result = false;
  } finally
  {
    try
    {
      if (cStmt != null) cStmt.close();
    }
    catch (SQLException exCls) { }
  }

  return result;
} // changeServerInDB

/**
 *  Delete row from fnd_nodes table.
 *
 */
private boolean delSvrFromDB(String svrId)
{
  boolean result = false;
  CallableStatement cStmt = null;

  try
  {
    // No commit here; deleteServer commits after this returns true.
    cStmt = mConn.prepareCall("BEGIN fnd_app_server_pkg.delete_server(:1); END;");
    cStmt.setString(1,svrId);
    cStmt.execute();

    result = true;
  }
  catch (SQLException exCls)
  {
    mErrorMessages.append(exCls + "- Database error while deleting server" + "\n");
    result = false;
  }
  finally
  {
    try
    {
      if (cStmt != null) cStmt.close();
    }
    catch (SQLException exCls) { }
  }

  return result;
} // delSvrFromDB


/**
 *  Create a unique server ID.
 *
 */
private String createServerId() throws SQLException
{
  String svrId = null;

  OracleCallableStatement idStmt = null;

  try
  {
    // The id comes from fnd_app_server_pkg.create_server_id through a PL/SQL output bind.
    idStmt =
    (OracleCallableStatement) mConn.prepareCall("DECLARE " +
                                                " l_svrid fnd_application_servers.server_id%type; " +
                                                "BEGIN " +
                                                " l_svrid:=fnd_app_server_pkg.create_server_id; " +
                                                " :1:=l_svrid; " +
                                                "END;");

    // The output bind holds at most 64 characters.
    idStmt.registerOutParameter(1,java.sql.Types.VARCHAR,0,64);
    idStmt.execute();

    svrId = idStmt.getString(1);
    // A null id is turned into an SQLException so callers report it through their database-error
    // handling.
    if ( svrId == null )
    {
      throw new SQLException("Error creating server_id" + "\n");
    }

  } finally
  {
    try
    {
      if (idStmt != null) idStmt.close();
    }
    catch (SQLException exCls) { }
  }

  return svrId;

} // createServerId

/**
 * Query fnd_nodes to get the server_id for a server address.
 *
 */
private String getServerId(String svrAd) throws SQLException
{
  String statStr = null;
  String svrId = null;
  ResultSet rs;
  CallableStatement cStmt = null;

  try
  {
    // Only the first matching row's server_id is returned; null means no row. SQLExceptions
    // propagate to the caller.
    statStr = "SELECT server_id from fnd_nodes where server_address=:1";
    cStmt = mConn.prepareCall(statStr);
    cStmt.setString(1,svrAd);
    cStmt.execute();

    rs = cStmt.getResultSet();
    // A second row for the same address would be ignored.
    if ( rs.next() )
      svrId = rs.getString(1);
  }
  finally
  {
    try
    {
      if (cStmt != null) cStmt.close();
    }
    catch (SQLException exCls) { }
  }

  return svrId;
} // getServerId

/**
 * Query fnd_nodes to get the node_name for a server address.
 *
 */
private String getNodeName(String svrAd) throws SQLException
{
  String statStr = null;
  String nodeName = null;
  ResultSet rs;
  CallableStatement cStmt = null;

  try
  {
    // Same lookup pattern as getServerId, returning node_name for the address.
    statStr = "SELECT node_name from fnd_nodes where server_address=:1";
    cStmt = mConn.prepareCall(statStr);
    cStmt.setString(1,svrAd);
    cStmt.execute();

    rs = cStmt.getResultSet();
    if ( rs.next() )
      nodeName = rs.getString(1);
  }
  finally
  {
    try
    {
      if (cStmt != null) cStmt.close();
    }
    catch (SQLException exCls) { }
  }

  return nodeName;
} // getNodeName

/*
 *   Query the appropriate database table to reveal GWYUID value set.
 */
private String getGwyuid()
{
  String gwyuid = null;
  Statement stmt = null;
  ResultSet rs;
  AolSecurity ciph;

  try
  {
    // The row selected by read_only_flag supplies the user name and its encrypted password.
    String gwyUIdQry = "SELECT oracle_username, encrypted_oracle_password from fnd_oracle_userid " +
                       "where read_only_flag='C'";
    stmt =  mConn.createStatement();
    rs = stmt.executeQuery(gwyUIdQry);
    rs = stmt.getResultSet();
    if ( rs.next() )
    {
      ciph = new AolSecurity();
      String uname = rs.getString(1);
      String encryptedPwd = rs.getString(2);
      // The stored password is decrypted with the upper-cased connect password.
      String password = ciph.decryptAolUser(mPwd.toUpperCase(), encryptedPwd);
      // The result has the form "username/password"; on an SQL error null is returned and callers
      // keep the existing value.
      gwyuid = uname + "/" + password;
    }

  }
  catch (SQLException exCls)
  {
    // ignore
    System.out.println(exCls + " raised getting GWYUID - ignoring");
  }
  finally
  {
    try
    {
      if (stmt != null) stmt.close();
    }
    catch (SQLException exCls) { }
  }

  return gwyuid;
} // getGwyuid

/*
 *   Retrieve FNDNAM value by querying fnd_oracle_userid
 */
private String getFndnam()
{
  String fndnam = null;
  Statement stmt = null;
  ResultSet rs;

  try
  {
    // Returns the oracle_username of the row with oracle_id 900, or null when there is none or the
    // query fails.
    String fndNamQry = "SELECT oracle_username from fnd_oracle_userid " +
                       "where oracle_id = 900";
    stmt =  mConn.createStatement();
    rs = stmt.executeQuery(fndNamQry);
    rs = stmt.getResultSet();
    if ( rs.next() )
      fndnam = rs.getString(1);

  }
  catch (SQLException exCls)
  {
    // ignore
    System.out.println(exCls + " raised getting FNDNAM - ignoring");
  }
  finally
  {
    try
    {
      if (stmt != null) stmt.close();
    }
    catch (SQLException exCls) { }
  }

  return fndnam;
} // getFndnam

/*
 *   Retrieve the guest username/password from the database.
 */
private String getGuestUserPwd()
{
  String profVal = null;

  OracleCallableStatement acsStmt = null;

  try
  {
     // The output bind holds at most 240 characters.
     String stmt6 =  "DECLARE " +
                     " val  varchar2(240); " +
                     "BEGIN " +
                     "   val := fnd_web_sec.get_guest_username_pwd; " +
                     "   :1 := val; " +
                     "END;";

     acsStmt = (OracleCallableStatement) mConn.prepareCall(stmt6);
     acsStmt.registerOutParameter(1,java.sql.Types.VARCHAR,0,240);
     acsStmt.execute();
     profVal = acsStmt.getString(1);

    // A value not of the form GUEST/<password> is warned about on stderr but still returned.
    if ( getVerifiedGuestPassword(profVal) == null )
      System.err.println("value of GUEST_USER_PWD profile " +
      "is \"" + profVal + "\" - username should be GUEST");

  } catch (SQLException exCls)
  {
    // ignore
    System.out.println(exCls + " raised getting GUEST_USER_PWD" + " - ignoring");

  } finally
  {
    try
    {
      if (acsStmt != null) acsStmt.close();
    }
    catch (SQLException exCls) { }
  }

  return profVal;
}

/*
 *   Store a GUEST/<pwd> value in the database, changing the guest password
 *   first unless it already validates.
 */
private boolean setGuestUserPwdInDB( String guestStr )
{
  // Despite its name, user holds the password part of the GUEST/<password> value; anything not of
  // that form is refused before any database call.
  String user = getVerifiedGuestPassword(guestStr);
  if ( user == null )
    return false;
  else if ( validateGuestUserPwd(guestStr) )
    user = null;

  // Stays "N" only if the block never produces a result; any value other than "Y" is treated as
  // failure.
  String retval = "N";
  OracleCallableStatement osStmt = null;
  try
  {
    // A non-null :1 first changes the guest password using :2; only a 'Y' result goes on to store
    // the full GUEST/<password> value. On release 12.1 and later it is stored only in fnd_vault;
    // earlier releases also save the SITE profile, and the profile save's status decides success.
    // On failure the block returns fnd_message.get.
    String osStmtStr =
    "DECLARE  status  boolean := FALSE; " +
    " user    varchar2(100); " +
    " passwd  varchar2(2000); " +
    " retval  varchar2(2000) := 'Y'; " +
    "BEGIN " +
    " passwd := :1; " +
    "if ( passwd is not null ) then " +
    "   retval := fnd_web_sec.change_guest_password(passwd, :2); " +
    " end if; " +
    " if ( retval = 'Y' ) then " +
    "   if ((fnd_release.major_version = 12) and (fnd_release.minor_version >= 1)) then " +
    "     fnd_vault.put('FND', 'GUEST_USER_PWD', :3); " +
    "     status := TRUE; " +
    "   else " +
    "     status := fnd_profile.save('GUEST_USER_PWD', :4, 'SITE'); " +
    "     fnd_vault.put('FND', 'GUEST_USER_PWD', :5); " +
    "   end if; " +
    " end if; " +
    " if ( status ) then " +
    "   retval := \'Y\'; " +
    " else " +
    "   retval := fnd_message.get; " +
    " end if; " +
    " :6 := retval; " +
    "END;";
    osStmt = (OracleCallableStatement) mConn.prepareCall(osStmtStr);
    // When the value already validates as a login, null is bound so the block skips the password
    // change and only stores the value.
    if ( user != null )
      osStmt.setString(1,user);
    else
      osStmt.setNull(1,java.sql.Types.VARCHAR);
    // The connect password is the second argument to change_guest_password.
    osStmt.setString(2,mPwd);
    osStmt.setString(3,guestStr);
    osStmt.setString(4,guestStr);
    osStmt.setString(5,guestStr);
    osStmt.registerOutParameter(6,java.sql.Types.VARCHAR,0,2000);
    osStmt.execute();

    retval = osStmt.getString(6);

  } catch (SQLException exCls)
  {
    // The exception text becomes the failure reason printed below.
    retval = exCls.toString();
  } finally
  {
    try
    {
      if (osStmt != null) osStmt.close();
    }
    catch (SQLException exCls) { }
  }
  // For example, pushing "GUEST/abc" when it does not yet validate changes the password to "abc"
  // and then stores "GUEST/abc"; any non-"Y" result prints the reason and returns false.
  if ( !"Y".equals(retval) )
  {
    System.err.println("Unable to update GUEST_USER_PWD in database" + " " + "to" + " " + guestStr + " - " + retval);
    return false;
  }
  return true;
} // setGuestUserPwdInDB

/**
 *  Returns the password part of a GUEST/<pwd> value, or null.
 */
private String getVerifiedGuestPassword( String guestStr )
{
  // The prefix check ignores case, so "guest/abc" is accepted.
  if ( (guestStr == null) || !guestStr.toUpperCase().startsWith("GUEST/") )
    return null;

  // Index 6 is just past "GUEST/", so "GUEST/abc" gives "abc", while "GUEST/" gives an empty rest
  // and therefore null.
  String result = guestStr.substring(6);
  if ( result.length() > 0 )
    return result;
  return null;
}

/**
 * Checks a "user/password" string with fnd_web_sec.validate_login, splitting at the first "/".
 * Returns true only when the function returns "Y"; text without "/" or an SQL error yields false,
 * and the error is printed with its stack trace.
 */
private boolean validateGuestUserPwd( String guestStr )
{
  boolean result = false;
  int slash = guestStr.indexOf("/");

  if ( slash != -1 )
  {
    String guest = guestStr.substring(0,slash);
    String pwd = guestStr.substring(slash + 1);

    OracleCallableStatement osStmt = null;
    try
    {
      String osStmtStr =
      "DECLARE  status  boolean := TRUE; " +
      " user    varchar2(100); " +
      " passwd  varchar2(2000); " +
      " retval  varchar2(1); " +
      "BEGIN " +
      " retval := fnd_web_sec.validate_login(:1, :2); " +
      ":3 := retval; " +
      "END;";
      osStmt = (OracleCallableStatement) mConn.prepareCall(osStmtStr);
      osStmt.setString(1,guest);
      osStmt.setString(2,pwd);
      osStmt.registerOutParameter(3,java.sql.Types.VARCHAR,0,100);
      osStmt.execute();

      // A result such as "N" leaves result false.
      if ( osStmt.getString(3).equals("Y") )
        result = true;

    } catch (SQLException exCls)
    {
      System.out.println(exCls + " raised validating GUEST_USER_PWD");
      exCls.printStackTrace();
    } finally
    {
      try
      {
        if (osStmt != null) osStmt.close();
      }
      catch (SQLException exCls) { }
    }
  }
  return result;
}

/** Ask the AOL Object Library for the current
 *  database id.
 */
private String getDatabaseID()
{
  String dbId = null;

  OracleCallableStatement ocStmt = null;
  try
  {
    // The value comes from fnd_web_config.database_id; a failure appends an error and returns
    // null, so callers cannot derive a file name.
    ocStmt =
    (OracleCallableStatement) mConn.prepareCall("BEGIN " +
                                                ":1:=fnd_web_config.database_id; " +
                                                "END;");

    ocStmt.registerOutParameter(1,java.sql.Types.VARCHAR, 0, 255);
    ocStmt.execute();

    dbId = ocStmt.getString(1);
  }
  catch (SQLException exCls)
  {
    mErrorMessages.append(exCls + "- Error getting database ID" + "\n");
  }
  finally
  {
    try
    {
      if (ocStmt != null) ocStmt.close();
    }
    catch (SQLException exCls) { }
  }

  return dbId;

}

/**
 * Roll back uncommitted changes on the AOL database.
 *
 */

private boolean dbRollback()
{
  try
  {
    // A failure prints the message and returns false; the callers' results are already false on
    // this path.
    mConn.rollback();
  } catch (SQLException exCls)
  {
    System.out.println(exCls.getMessage());
    return false;
  }
  return true;
} // dbRollback

/**
 * Commit changes to the AOL database.
 *
 */
private boolean dbCommit()
{
  try
  {
    // The outcome of the commit becomes the result of the calling operation.
    mConn.commit();
  } catch (SQLException exCls)
  {
    System.out.println(exCls.getMessage());
    return false;
  }
  return true;
} // dbCommit

/**
 *  Create/replace database connection file.
 *
 */
private boolean writeDBCFile(String dbc)
{
  boolean result = false;

  FileOutputStream fos;

  fos = null;

  try
  {
    // Replaces the whole file with mProps, so any key absent from mProps disappears from the file.
    fos = new FileOutputStream(dbc);
    // Properties.save writes a "DB Settings" header and a timestamp comment ahead of the entries;
    // result becomes true once the stream is open and save returns.
    mProps.save(fos,"DB Settings");
    result = true;
  }
  catch (IOException exCls)
  {
    mErrorMessages.append(exCls.toString() + "\n");
    mErrorMessages.append("File I/O error while creating" + " " + dbc + "\n");
    result = false;
  } finally
  {
    try
    {
      if ( fos != null ) fos.close();
    } catch (IOException exCls) { }
  }

  return result;

} // writeDBCFile

/**
 *   Combines two properties objects, giving the second priority when there is
 *   conflict.
 */
private Properties mergeProps(Properties fFileP,
                              Properties overrP)
{
  // The first argument is cloned, so it is never modified, and every key of the second overwrites
  // it; file DB_PORT=1521 with an override of DB_PORT=1522 gives 1522.
  Properties result = (Properties) fFileP.clone();

  Enumeration e = overrP.keys();
  String attrib = null;

  while ( e.hasMoreElements() )
  {
    attrib = (String) e.nextElement();
    result.put(attrib,overrP.getProperty(attrib));
  }

  return result;
} // mergeProps

/**
 *  Load values from specified DB Connect file if
 *  one is available at the default location.
 *
 */
private Properties loadProperties(String file)
{
  FileInputStream fis = null;
  Properties props = new Properties();

  try
  {
    // Returns null for a missing or unreadable file after printing why; an empty file gives an
    // empty Properties.
    fis = new FileInputStream(file);
    props.load(fis);
  } catch (FileNotFoundException exCls)
  {
    System.out.println("Unable to locate" + " " + file);
    return null;
  } catch (IOException exCls)
  {
    System.out.println(exCls + " - exception raised loading file" + " " + file);
    return null;
  } finally
  {
    try
    {
      if (fis != null) fis.close();
    } catch (IOException exCls) { }
  }

  return props;
} // loadProperties

/**
 *  Update AdminAppServer properties object.
 *
 */
private void putProperty(String attrib, String value)
{
  // Null values are dropped, so a failed database lookup never clears a value that is already set.
  if (value != null)
    mProps.put(attrib,value);
} // putProperty

/**
 *  Returns a string representation of the local host.
 *
 */
private String getSvrAddr()
{
  String result = null;

  try
  {
    InetAddress addr = InetAddress.getLocalHost();
    // The address is the local host's numeric IP address as text; a lookup failure appends
    // "Invalid Host" and returns null.
    result = addr.getHostAddress();
  } catch (UnknownHostException exCls)
  {
    mErrorMessages.append("Invalid Host" + "\n");
  }

  return result;
} // getSvrAddr


/**
 *  Returns an string object representation of the local hosts hostname.
 *
 */
private String getHstName()
{
  String result = null;

  try
  {
    InetAddress localhost = InetAddress.getLocalHost();
    result = localhost.getHostName();
  }
  catch (UnknownHostException exCls)
  {
    mErrorMessages.append("Invalid Host" + "\n");
  }

  return result;
} // getHstName

/**
 *  Returns the lower-cased domain part of the local host name.
 */
private String getDomainName() {
  String logname = getHstName();
  // Takes the text after the first dot: "app1.Lab.Net" gives "lab.net", and a host name without a
  // dot is returned whole, lower-cased.
  int dot = logname.indexOf('.');
  if ( dot != -1 )
  {
    logname = getHstName().substring(dot+1);
  }
  return logname.toLowerCase();
} // getDomainName

/**
 *  Maps the detected platform to the name passed to fnd_app_server_pkg.
 */
private String getPlatform() {
  // Maps the SystemCheck platform names to the names passed to fnd_app_server_pkg, for example
  // "HP_UX" to "HP-UX" and "NT" to "Windows NT".
  String platform = SystemCheck.DetectPlatform();
  String osName = null;

  if ( platform.equals("Solaris") )
    osName = platform;
  else if ( platform.equals("HP_UX") )
    osName = "HP-UX";
  else if ( platform.equals("UNIX_Alpha") )
    osName = "UNIX Alpha";
  else if ( platform.equals("IBM_AIX"))
    osName = "IBM AIX";
  else if ( platform.equals("Intel_Solaris") )
    osName = platform;
  else if (  platform.equals("Linux")  )
    osName = platform;
  else if ( platform.equals("NT") )
    osName = "Windows NT";
  else if ( platform.equals("LINUX_X86-64") )
    osName = platform;
  else if ( platform.equals("LINUX_ZSER") )
    osName = platform;
  else if ( platform.equals("HP_UX_IA64") )
    osName = platform;

  // Any platform not listed yields null.
  return osName;
} // getPlatform

 /**
  * Returns nls_language from the first fnd_languages row whose installed_flag is 'B', or null when
  * none is found or the query fails; the result is placed into the set_nls call of each PL/SQL
  * block that changes fnd_nodes or authentication.
  */
 private String getBaseLanguage()
 {
  String result = null;
  Statement stmt = null;
  ResultSet rs;
  try
  {
    // Only the first returned row is used.
    String langQry = "SELECT nls_language FROM fnd_languages " +
                       "WHERE installed_flag='B'";
    stmt =  mConn.createStatement();
    stmt.executeQuery(langQry);
    rs = stmt.getResultSet();
    if ( rs.next() )
      result = rs.getString(1);
  }
  catch (SQLException exCls)
  {
    System.out.println(exCls + " raised getting NLS_LANGUAGE" + " - exiting");
  }
  finally
  {
    try
    {
      if (stmt != null) stmt.close();
    }
    catch (SQLException exCls) { }
  }

  return result;
 } // getBaseLanguage


/**
 *  Upper cases property names unless they start with an entry of the
 *  exception list.
 *
 */
 private String checkForCase( String name )
 {
  if ( (name == null) || name.equals("") )
    return name;

  String upper = name.toUpperCase();
  // The original spelling is kept when the name starts with any entry of
  // AdminAppServerUtil.exceptionList, compared case-sensitively; otherwise "db_port" becomes
  // "DB_PORT".
  for ( int i = 0; i < AdminAppServerUtil.exceptionList.length; i++ )
  {
    if ( name.startsWith(AdminAppServerUtil.exceptionList[i]) )
    {
      upper = name;
      break;
    }
  }

  return upper;
 } // checkForCase

/**
 * Encrypts the GUEST_USER_PWD attribute and stores the result as the
 * GUEST_USER_INFO attribute.
 *
 */
private boolean encryptGuestUsrPwd() {
  boolean result = false;
  AolSecurity ciphObj = new AolSecurity();

  // upper case the database password if the database isn't case sensitive
  if ( dbCaseSensitive().equals("N") )
    mPwd = mPwd.toUpperCase();
  // The upper-cased GUEST_USER_PWD and mPwd are passed to AolSecurity.encrypt; GUEST_USER_PWD
  // itself stays in mProps, and a null result leaves GUEST_USER_INFO unset and returns false.
  String encryptedPwd = ciphObj.encrypt(mProps.getProperty("GUEST_USER_PWD").toUpperCase(),mPwd);
  if ( encryptedPwd != null )
  {
    putProperty("GUEST_USER_INFO",encryptedPwd);
    result = true;
  }
  return result;
} // encryptGuestUsrPwd

/**
 * Update the appropriate values for an R10.7 .dbc file.
 *
 */
private boolean updateDBCFile107( String dbc ) {
  boolean result = false;

  FileInputStream fis = null;
  FileOutputStream fos = null;

  try
  {
    // A missing file reports "Unable to locate" and returns false without writing anything.
    fis = new FileInputStream(dbc);
    Properties props = new Properties();
    props.load(fis);

    // encrypt any modifed, unencrypted GUEST_USER_PWD
    if ( (mProps.getProperty("GUEST_USER_PWD") != null)  && mRel107 )
      encryptGuestUsrPwd();

    // Every mProps key overwrites the file's value, while keys found only in the file are kept,
    // unlike writeDBCFile.
    Enumeration e = mProps.keys();
    String attrib = "";
    while ( e.hasMoreElements() )
    {
      attrib = (String) e.nextElement();
      props.put(attrib,mProps.getProperty(attrib));
    }

    // The file is rewritten in full with the merged properties.
    fos = new FileOutputStream(dbc);
    props.save(fos,"DB Settings");
    result = true;
  } catch (FileNotFoundException exCls)
  {
    mErrorMessages.append("Unable to locate" + " " + dbc);
    result = false;
  } catch (IOException exCls)
  {
    mErrorMessages.append(exCls.toString() + "\n");
    mErrorMessages.append("File I/O failure updating file" + " " + dbc + "\n");
    result = false;
  } finally
  {
    try
    {
      if (fis != null) fis.close();

    } catch (IOException exCls) { }

    try
    {
      if (fos != null) fos.close();
    } catch (IOException exCls) { }
  }
  return result;

} // updateDBCFile107

/**
 * Encrypt the wallet password with the local host identity and store it
 * as WALLET_PWD.
 *
 */
private void encryptWalletPwd( String pwd ) {

  int  i = 0;
  AolSecurity ciphObj =
   new AolSecurity();

  String walletH = "localhost";

  try
  {
    // The identity string is InetAddress.toString(), the "hostname/address" form of the local
    // host.
    InetAddress addr = InetAddress.getLocalHost();
    walletH = addr.toString();
  }
  catch (IOException exCls)
  {
    // When the local host cannot be resolved, WALLET_PWD is not set at all.
    System.out.println(exCls);
    return;
  }

  String encryptedPwd = ciphObj.encrypt(walletH,pwd);
  if ( encryptedPwd != null )
    putProperty("WALLET_PWD",encryptedPwd);

} // encryptWalletPwd

/**
 * Returns the database id from fnd_web_config.database_id with ".dbc" appended, or null after
 * appending an error when the call fails.
 */
private String formR107FileName() {

  System.out.println("Creating 10.7 dbc file");

  String fileName = null;
  OracleCallableStatement idStmt = null;

  try
  {
    idStmt =
    (OracleCallableStatement) mConn.prepareCall("BEGIN " +
                                                ":1:=fnd_web_config.database_id; " +
                                                "END;");

    idStmt.registerOutParameter(1,java.sql.Types.VARCHAR,0,255);
    idStmt.execute();

    fileName = idStmt.getString(1);
    // A null id leaves the file name null, which execute treats as fatal.
    if ( fileName != null )
      fileName += ".dbc";

    idStmt.close();
  }
  catch (SQLException exCls)
  {
    mErrorMessages.append("Error creating .dbc file" + "\n" + exCls.getMessage() + "\n");
  }
  finally
  {
    try
    {
      if (idStmt != null) idStmt.close();
    }
    catch (SQLException exCls) { }
  }

  return fileName;
} // formR107FileName


/**
 * Construct the default dbc file for R11x.
 *
 */
private String formR11FileName() {
  String dbcName = null;

  // Same result as the 10.7 variant: "<database id>.dbc", or null when the id lookup failed.
  String fileName = getDatabaseID();

  if ( fileName != null )
    dbcName = fileName + ".dbc";

  return dbcName;
} // formR11FileName

/**
 *  App. Server/Database Admin main function.
 */
public static void main (String[] args)
{
  AdminAppServer admin =
    new AdminAppServer();

  // Fewer than two arguments prints usage and exits normally; only "-h" or "-help" as the single
  // argument adds the examples.
  if ( args.length < 2 )
  {
    System.out.println("Usage: java oracle.apps.fnd.security.AdminAppServer [<un>/<pw>] \\\n" +
                          "       ADD|UPDATE|DELETE|REFRESH|TEST|{AUTHENTICATION ON|OFF|SECURE}|STATUS [name=value]*");

    if ( (args.length == 1) &&
         ( args[0].equals("-h") || args[0].equals("-help") ) )
    {
      System.out.println();
      System.out.println("Examples:");
      System.out.println(" java oracle.apps.fnd.security.AdminAppServer <un>/<pw> ADD \\\n" +
                         "      SECURE_PATH=$FND_TOP/secure \\\n" +
                         "      DB_HOST=<dbhost> DB_PORT=<dbport> DB_NAME=<dbname>");
      System.out.println();
      System.out.println(" java oracle.apps.fnd.security.AdminAppServer <un>/<pw> UPDATE \\\n" +
                         "      DBC=$FND_TOP/secure/<dbhost_dbname>.dbc\\\n" +
                         "      <name>=<value>");
      System.out.println();
      System.out.println(" java oracle.apps.fnd.security.AdminAppServer <un>/<pw> DELETE \\\n" +
                         "      DBC=$FND_TOP/secure/<dbhost_dbname>.dbc");
      System.out.println();
      System.out.println(" java oracle.apps.fnd.security.AdminAppServer <un>/<pw> REFRESH \\\n" +
                         "      DBC=$FND_TOP/secure/<dbhost_dbname>.dbc");
      System.out.println();
      System.out.println(" java oracle.apps.fnd.security.AdminAppServer <un>/<pw> STATUS \\\n" +
                         "      DBC=$FND_TOP/secure/<dbhost_dbname>.dbc");
      System.out.println();
      System.out.println(" java oracle.apps.fnd.security.AdminAppServer <un>/<pw> TEST \\\n" +
                         "      DBC=$FND_TOP/secure/<dbhost_dbname>.dbc");
      System.out.println();
      System.out.println(" java oracle.apps.fnd.security.AdminAppServer <un>/<pw> AUTHENTICATION OFF \\\n" +
                         "      DBC=$FND_TOP/secure/<dbhost_dbname>.dbc");
      System.out.println();
    }
  }
  else
  {
    // The exit status is 0 when execute succeeds and 1 otherwise, so scripts can test it.
    if ( admin.execute(args) )
      System.exit(0);
    else System.exit(1);
  }

} // main

/**
 *  Check if database is case sensitive.
 *
 */

private String dbCaseSensitive()
{
  String val = null;

  OracleCallableStatement acsStmt = null;

  try
  {

     // Returns the value of fnd_web_sec.db_case_sensitive through the output bind.
     String stmt6 =  "DECLARE " +
                     " val  varchar2(1); " +
                     "BEGIN " +
                     "   val := fnd_web_sec.db_case_sensitive; " +
                     "   :1 := val; " +
                     "END;";

     acsStmt = (OracleCallableStatement) mConn.prepareCall(stmt6);
     acsStmt.registerOutParameter(1,java.sql.Types.VARCHAR,0,240);
     acsStmt.execute();
     val = acsStmt.getString(1);

  } catch (SQLException exCls)
  {
     // An SQL error is treated as "N", so encryptGuestUsrPwd then upper-cases the connect
     // password.
     val = "N";
  } finally
  {
    try
    {
      if (acsStmt != null) acsStmt.close();
    }
    catch (SQLException exCls) { }
  }

  return val;

} // dbCaseSensitive
} // AdminAppServer
