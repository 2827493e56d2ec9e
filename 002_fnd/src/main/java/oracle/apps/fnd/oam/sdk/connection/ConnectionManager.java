package oracle.apps.fnd.oam.sdk.connection;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Locale;
import java.util.Properties;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.security.AolSecurity;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OracleTypes;

/**
 * All immediate DB connection and logon to apps services are controlled by
 * this class.
 */
public class ConnectionManager
{
  public static final String RCS_ID = "$Header: ConnectionManager.java 120.8 2009/07/01 19:56:15 devuser ship $";

  public static final String INVALID_CREDENTIAL_EX = "Invalid Credentials:";
  public static final String CONNECTION_LOST_EX = "Connection Lost:";
  public static final String DB_EXCEPTION_EX = "Database Exception:";
  public static final String DRIVER_EXCEPTION = "Driver Exception:";

  public static final int OracleInvalidCredentials  = 1017;
  public static final int OracleDatabaseNotStarted  = 1034;
  public static final int OracleInternalErrorHostDef= 1041 ;
  public static final int OracleProcessTerminated   = 449;
  public static final int OracleOperationBlock      = 3123;
  public static final int OracleTnsNameNotResolved  = 12154;
  public static final int OracleTnsLostContact      = 12547;
  public static final int OracleTnsUnableToConnect  = 12203;
  public static final int OracleInvalidSID          = 12505;

  // The error code that represents "Table or view does not exist"
  public static final int OracleNoSuchTableOrView    = 942;

  //Custom exception thrown if a session is not a valid APPLS user.
  public static final int ApplServerAuthorization  = 20001;

  // The session has been terminated as a result of the following conditions:
  public static final int OracleEndOfCommChannel    = 3113;
  public static final int OracleInstanceTerminated  = 1092;
  public static final int OracleSessionKilled       = 28;
  public static final int OracleSessionTerminated   = 603;
  public static final int OracleNotLoggedOn         = 1012;
  public static final int OracleNotConnected        = 3114;

  // Internal JDBC error
  public static final int JdbcInternalError         = 17001;
  public static final int JdbcInternalError2        = 17089;
  public static final int JdbcConnectionClosed      = 17008;

  /**
   * These negative status codes travel in InvalidArgumentException and
   * SQLInvalidCredentialsException. They never overlap with the positive database error numbers
   * above.
   */
  public static final int NO_DBC_FILE         = -1;
  public static final int INVALID_GWYUID      = -3;
  public static final int INVALID_USER        = -4;
  public static final int INVALID_PASSWORD    = -6;
  public static final int INVALID_RESPONSIBILITY  = -8;
  public static final int FAILD_TO_ALTER_SESSIONLOCALE = -10;

	public static final String R_SYSTEM_ADMINISTRATOR = "SYSTEM_ADMINISTRATOR";
	public static final String R_SYSTEM_ADMINISTRATION = "SYSTEM_ADMINISTRATION";

  public  static final String R_OAM_PATCH_HISTORY = "OAM_PATCH_HISTORY";
  public  static final String R_OAM_READONLY_MODE = "OAM_READONLY_MODE";
  public static final int RESP_ID = 20420;
  public static final int RESP_APP_ID = 1;

  /**
   * System property name used to obtain JDBC protocol
   * usually thin or oci8. If a null value is returned by the System property
   * the default "thin" is used.
   */
  public static final String   JDBC_PROTOCOL = "JDBC_PROTOCOL";

  // Instance data

  private String mGwyuid ; //username/password
  private String mFndnam;
  private String mFndpwd;
  private String mTwoTask;
  private String mServerID;
  private String mJDBCUrl;
  private  String mGuestUsrPwd;
  private String mApplServerId;

  private Connection mConn;

  private String mUser;

  /**
   * These stay -1 (or null for the key) until validateLogin fills them.
   */
  private int _userId=-1;
  private int _applId=-1;
  private int _respId = -1;
  private String _respKey = null;
  private int mStatusCode;
  private Locale mClientLocale;

  /**
   * This driver state is static, so every ConnectionManager shares it.
   */
  private static boolean m_bDriverLoaded = false;
  private static Driver m_jdbc_driver;

  private static String protocol = null;

  private static String getJDBCProtocol() {
    // The trailing colon lets the result sit directly between "jdbc:oracle:" and "@".
    return (System.getProperty(JDBC_PROTOCOL, "thin")) + ":";
  }

  // Constants used to handle debugging messages
  private static final String clNm = "oracle.apps.fnd.oam.sdk.connection.ConnectionManager";
  private static final int DEV_LEVEL = 0;
  private static final String IN = "In";
  private static final String OUT = "Out";

  /**
   * Get the connection to database.
   * @param jdbcURL JDBC URL of the database; if null, it is built from tnsName
   * @param tnsName the trasaction name service of the database
   * @param fndnam the APPLSYS name
   * @param fndpwd the APPLSYS password
   */
  public static Connection getInstance(String jdbcURL, String tnsName,
                                       String fndnam, String fndpwd)
    throws SQLException
  {
    if (jdbcURL == null)
    {
      // For example, tnsName "PROD" with no JDBC_PROTOCOL property gives "jdbc:oracle:thin:@PROD".
      jdbcURL = "jdbc:oracle:" + (getJDBCProtocol()) + "@" + tnsName;
    }
    loadDriver();
    Properties props = createSecureConnectionProperties();
    props.put("user", fndnam);
    props.put("password", fndpwd);
    // dataSizeUnits is passed to the driver unchanged.
    props.put("dataSizeUnits", "ServerBytes");

    // Client process id reported in v$session
    String pkgProcessID = System.getProperty("CLIENT_PROCESSID");
    // The process id is sent only when the system property is set.
    if (pkgProcessID != null)
    {
      props.put("v$session.process", pkgProcessID);
    }
    return DriverManager.getConnection(jdbcURL, props);
  }

  /** Get the connection to database.
  @param tnsName the trasaction name service of the database
  @param fndnam the APPLSYS name
  @param fndpwd the APPLSYS password */
  public static Connection getInstance(String tnsName,
                                       String fndnam, String fndpwd)
    throws SQLException
  {
    String jdbcURL = null;
    // This overload always builds the URL from tnsName.
    jdbcURL = "jdbc:oracle:" + (getJDBCProtocol()) + "@" + tnsName;
    loadDriver();
    Properties props = createSecureConnectionProperties();
    props.put("user", fndnam);
    props.put("password", fndpwd);
    props.put("dataSizeUnits", "ServerBytes");

    // Client process id reported in v$session
    String pkgProcessID = System.getProperty("CLIENT_PROCESSID");
    if (pkgProcessID != null)
    {
      props.put("v$session.process", pkgProcessID);
    }
    return DriverManager.getConnection(jdbcURL, props);
  }

  /**
   * Converts an Oracle format to a Client format  mask to be parsable on the client
   * @param sFormat the string containing the format to convert
   */
  private static String toClientDateFormat(String sFormat)
  {
    String pattern = null;
    if (sFormat == null) return null;

    // Oracle masks are rewritten into client patterns; for example, "DD-MON-RRRR" becomes
    // "dd-MM-yyyy". Each replacement works on the output of the one before it.
    pattern = replaceSpecificString(sFormat,"MON","MM");
    pattern = replaceSpecificString(pattern,"RRRR","yyyy");
    pattern = replaceSpecificString(pattern,"YYYY","yyyy");
    pattern = replaceSpecificString(pattern,"DD","dd");
    return pattern;
  }

  /**
   * Returns the source String with all occurrences of sOldStr
   * replaced by sNewStr.
   * @param sSource the source string
   * @param sOldStr the string to be replaces
   * @param sNewStr the substitute string
   */
  public static String replaceSpecificString(String sSource, String oldStr, String newStr)
  {
    if (sSource == null) return null;
    StringBuffer sBuff = new StringBuffer();

    int i = 0;
    String sTmp = sSource;
    // Matches are replaced left to right, and inserted text is not searched again. For example,
    // "DDDD" with "DD" to "dd" gives "dddd". oldStr must not be empty.
    while (sTmp.indexOf(oldStr)>=0)
    {
      i = sTmp.indexOf(oldStr);
      sBuff.append(sTmp.substring(0,i)).append(newStr);
      sTmp = sTmp.substring(i+oldStr.length());
    }
    sBuff.append(sTmp);
    return sBuff.toString();
  }

  /**
   * Sets the coding for the user and appId and respId in the cpconnectInfo
   * @param cpConnectinfo the object that contains the information to set
   * @param user the user identifier
   * @param appId the application identifier
   * @param respId the responsability identifier
   * @param conn the connection
   */
  private static void setEncoding(CpConnectInfo cpConnectInfo,String user,String appId, String respId, Connection conn) throws SQLException
  {
    String coding = null;
    coding = getSpecificProfileFromDB("ICX_CLIENT_IANA_ENCODING",user,appId,respId,conn);
    cpConnectInfo.encoding = coding;
    Logger.println("coding = "+cpConnectInfo.encoding, DEV_LEVEL);
  }

  /**
   * Sets the date format for a user, app, resp in the cpconnectInfo object
   * @param cpConnectinfo the object that contains the information to set
   * @param user the user identifier
   * @param appId the application identifier
   * @param respId the responsability identifier
   * @param conn the connection
   */
  private static void setDateFormat(CpConnectInfo cpConnectInfo,
                                    String user, String appId,
                                    String respId, Connection conn) throws SQLException {
    String df = null;
    df = getSpecificProfileFromDB("ICX_DATE_FORMAT_MASK",user,appId,respId,conn);
    cpConnectInfo.dateFomatMask = df;
    cpConnectInfo.clientDateFomat = toClientDateFormat(df);
    Logger.println("df = "+df, DEV_LEVEL);
    Logger.println("clientDateFomat = "+cpConnectInfo.clientDateFomat, DEV_LEVEL);
  }

  /**
   * Gets the value of a profile for a specific user,app,resp
   * @param profile the profile name
   * @param user the user identifier
   * @param app the application identifier
   * @param resp the responsability identifier
   * @param conn the connection
   */
  public static String getSpecificProfileFromDB(String profile,String user,String app,String resp,
                                                Connection conn) {
    String valueFound = null;
    String sql = "BEGIN :1:=FND_PROFILE.VALUE_SPECIFIC(:2,:3,:4,:5); END;";
    OracleCallableStatement cs = null;
    // With a null connection no query runs and null is returned.
    if (conn != null)
    {
      try
      {
        cs = (OracleCallableStatement) conn.prepareCall(sql);
        // Binds follow the procedure's order: :3 is the user, :4 the responsibility and :5 the
        // application, which differs from this method's argument order.
        cs.setString(2,profile);
        // Ids arrive as strings. A null id is bound as SQL NULL, and a non-numeric id ends up in
        // the NumberFormatException handler below.
        if (user != null) cs.setInt(3,Integer.parseInt(user));
        else cs.setNull(3,Types.INTEGER);
        if (resp != null) cs.setInt(4,Integer.parseInt(resp));
        else cs.setNull(4,Types.INTEGER);
        if (app != null) cs.setInt(5,Integer.parseInt(app));
        else cs.setNull(5,Types.INTEGER);
        // The profile value is read as VARCHAR, up to 600 characters.
        cs.registerOutParameter(1,OracleTypes.VARCHAR,0,600);
        cs.execute();
        valueFound = cs.getString(1);
      }
      catch (SQLException sqlEx)
      {
        Logger.println(sqlEx, 3);
        valueFound = null;
      }
      catch (NumberFormatException nfe)
      {
        Logger.println(nfe, 3);
        valueFound = null;
      }
      finally
      {
        try {
          if (cs != null) cs.close();
        }
        catch (SQLException eX)
        {
          // Ignoring this exception
        }
      }
    }
    return valueFound;
  }

  /**
   * Gets the value of the option for the user
   * @param profile the profile name
   * @param conn the connection
  */
  public static String getProfileOptionValue(String profile, Connection conn) {
    String profValue = null ;
    String sql =  "SELECT profile_option_value po_value from fnd_profile_options o,"+
                  " fnd_profile_options_vl ovl,"+
                  " fnd_profile_option_values v"+
                  " where  (v.level_id = 10001)"+
                  " and (o.application_id = 0"+
                  " or o.application_id = 178)"+
                  " and o.profile_option_name=:1"+
                  " and o.application_id = v.application_id"+
                  " and o.profile_option_id=v.profile_option_id"+
                  " and o.profile_option_id=ovl.profile_option_id";
    PreparedStatement pstmt = null;
    try {
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,profile);
      ResultSet resultset = pstmt.executeQuery();
      // Only the first matching row is used. Any error is logged and gives null.
      if (resultset.next()) profValue = resultset.getString(1);

      resultset.close();
      pstmt.close();
    } catch (Exception e) {
      Logger.println(e, 3);
    }
    return profValue;
  }

  /**
   * Gets the language code of a user
   * @param user the user identifier
   * @param app the application identifier
   * @param resp the responsability identifier
   * @param conn the connection
  */
  private static String getNLSLangAndTerritoryCode(String user,String app,String resp,Connection conn) {
    String langString = null;
    String profVal = null;
    profVal = getSpecificProfileFromDB("ICX_LANGUAGE",user,app,resp,conn);
    langString = getNLSLangCode(profVal,conn);
    Logger.println("language code = "+langString, DEV_LEVEL);
    return langString;
  }

  /**
   * Gets the language and territory code for a language
   * @param lang the NLS language
   * @param conn the connection
  */
  private static String getNLSLangCode(String lang, Connection conn) {
    String langString = null;
    String nlsLang = null;
    String nlsTer = null;
    String sql =  "SELECT NLS_LANGUAGE,nls_territory from fnd_languages_vl where "+
                  " nls_language = :1 ";
    PreparedStatement pstmt = null;
    try {
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,lang);
      ResultSet resultset = pstmt.executeQuery();
      if (resultset.next()) {
        nlsLang = resultset.getString(1);
        nlsTer = resultset.getString(2);
      }

      resultset.close();
      pstmt.close();
      // The result is "LANGUAGE:TERRITORY", for example "AMERICAN:AMERICA". It is null if no row
      // matches or either column is null.
      if (nlsLang != null && nlsTer != null)
          langString = nlsLang + ":" + nlsTer;
    } catch (Exception e) {
      Logger.println(e, 3);
    }
    return langString;
  }

  /**
   * Sets the alter session alter level
   * @param conn the connection
   * @param level the alter session level between true and false
  */
  public static void setSessionTrace(Connection conn,boolean level)
                                      throws SQLException
  {
    String traceOn = "ALTER SESSION set sql_trace=";
    String sql = level?traceOn+"true":traceOn+"false";
    Statement statement = null;
    try
    {
      statement = conn.createStatement();
      statement.execute(sql);
    }
    catch (SQLException ex)
    {
      throw ex;
    }
    finally
    {
      try
      {
        // statement is null if createStatement failed. The wrapped close keeps that from hiding
        // the original SQLException.
        statement.close();
      }
      catch (Exception e)
      {
        // do nothing
      }
    }

  }

  /** Sets the OAM Module used for DBMS_APPLICATION_INFO calls **/
  public static void setOAMModule(Connection conn) throws SQLException
  {
    String Signature =  clNm + "setOAMModule";
    Logger.println(Signature, IN, DEV_LEVEL);
    CallableStatement stmt = null;
    try
    {
      // The module is set to "OAM" with an empty action. Failures are only logged, so callers
      // never see an exception from here.
      stmt = conn.prepareCall( "{call DBMS_APPLICATION_INFO.SET_MODULE(:1,:2)}");
      stmt.setString(1, "OAM");
      stmt.setString(2, "");
      stmt.execute();
     stmt.close();
      Logger.println(Signature, "Success fully Set Module to OAM", DEV_LEVEL);
    } catch (Exception e) { Logger.println(e, 3); }
    finally
    {
      try
      {
          stmt.close();
      }
      catch (Exception e)
      {
        // dont do anything if this fails in close.
      }
    }
    Logger.println(Signature, OUT, DEV_LEVEL);
  }

  // ===== Private static methods used for internal operations
  private static void processSQLException(SQLException e)
    throws SQLInvalidCredentialsException,
           SQLConnectionLostException,
           SQLDbException, SQLDriverException
  {
    int code =  e.getErrorCode();
    String msg = e.getMessage();
    // A code of zero or less means the error carries no database error number, so it is reported
    // as a driver failure with code 0.
    if (code <= 0)
    {
      throw new SQLDriverException(msg, 0);
    }
    else
    {
      // Only the codes listed here count as a lost connection. Every other code becomes
      // SQLDbException, including OracleSessionKilled, OracleNotLoggedOn, OracleNotConnected and
      // the JDBC codes.
      switch(code)
      {
        case OracleInternalErrorHostDef:
        case OracleInstanceTerminated:
        case OracleProcessTerminated:
        case OracleOperationBlock:
        case OracleDatabaseNotStarted:
        case OracleEndOfCommChannel:
        case OracleTnsLostContact:
        case OracleTnsUnableToConnect:
          throw new SQLConnectionLostException(msg, code);

        // The database message is replaced by a fixed key here, while the other credential failure
        // keeps its original message.
        case ApplServerAuthorization:
          throw new SQLInvalidCredentialsException("INVALID_APPS_SERVER", code);

        case OracleInvalidCredentials:
          throw new SQLInvalidCredentialsException(msg, code);

        default:
          throw new SQLDbException(msg, code);
      }
    }
  }


  private static void loadDriver()
    throws SQLException
  {
    // Driver registration is shared by all instances and happens once, until deregisterDriver
    // clears the flag.
    if (m_bDriverLoaded) return ;
    m_jdbc_driver = new OracleDriver();
    DriverManager.registerDriver(m_jdbc_driver);
    m_bDriverLoaded = true ;
  }

  private static void deregisterDriver()
    throws SQLException
  {
    if (m_jdbc_driver != null)
    {
      DriverManager.deregisterDriver(m_jdbc_driver);
      // Clearing the flag makes the next loadDriver register a new driver instance.
      m_bDriverLoaded = false ;
    }
  }

  /** Constructor used when the APPLSYS password is already known  */
  private ConnectionManager(String jdbcUrl, String gwyuid, String twoTask,
                             String fndnam, String fndpwd,
                             String serverID, Locale clientLocale)
                             throws InvalidArgumentException
  {
    mJDBCUrl = jdbcUrl;
    mGwyuid = gwyuid;
    mClientLocale = clientLocale;
    // The gateway id is checked before any other field is stored. A bad value aborts construction.
    checkGwyUid(mGwyuid);
    mTwoTask = twoTask;
    mFndpwd = fndpwd;
    mFndnam = fndnam;
    mServerID = serverID;
  }

  private ConnectionManager(String jdbcUrl, String gwyuid, String twoTask,
                            String fndnam, String user, String pwd,
                            String serverID, Locale clientLocale)
                             throws InvalidArgumentException,
                                    CpInvalidLoginException,
                                    SQLInvalidCredentialsException,
                                    SQLDbException,
                                    SQLException,
                                    SQLDriverException
  {
    mJDBCUrl = jdbcUrl;
    mGwyuid = gwyuid;
    mClientLocale = clientLocale;
    checkGwyUid(mGwyuid);
    mTwoTask = twoTask;
    mFndnam = fndnam;
    // On this path the apps password is derived and mServerID is left unset.
    getFndPwd(user,pwd, serverID);
  }

  /** This function sets the Fnd Password using steps we must also use
    * when attempting a login. */
  private void getFndPwd(String user,String pwd,
                          String serverID)
                          throws InvalidArgumentException,
                                 CpInvalidLoginException,
                                 SQLInvalidCredentialsException,
                                 SQLDbException,
                                 SQLException,
                                 SQLDriverException
  {
    String[] str = new String[4];
    str = parseArguments(user,pwd,null,null);
    String  user1 = str[0];
    String pwd1 = str[1];
    Connection conn = null;
    Object[] obj = null;


    try
        {
          try
          {
            loadDriver();
          }
          catch (SQLException e)
          {
            throw new SQLDriverException(e.getMessage(), e.getErrorCode());
          }

          try
          {
            conn = getGwyuidConn();
          }
          catch (SQLInvalidCredentialsException e)
          {
            throw new SQLInvalidCredentialsException("INVALID_GWUID_GWPWD",
                                 NO_DBC_FILE);
          }

          try
          {
            obj = getEncApplsysPwd(user1,pwd1, serverID, conn);
          }
          catch (SQLException e)
         {
            // processSQLException always throws, so the null check below is never reached from
            // this path.
            processSQLException(e);
          }
          // Both out values must be present and non-empty. obj[0] is the user id and obj[1] is the
          // encrypted value. Otherwise the user or responsibility is rejected with
          // OracleInvalidCredentials as the code.
          if (((obj == null) || (obj[0] == null) || (obj[1] == null)) ||
              ((((String) obj[0]).length()==0)||((String) obj[1]).length()==0))
          {
            throw new SQLInvalidCredentialsException("INVALID_APPS_USER_OR_RESPOSIBILITY",
                               OracleInvalidCredentials);
          }
        String fndpwd = (String)obj[1];
        String key;
        AolSecurity security = new AolSecurity();
        // The first two characters of the stored value choose how the key is built. XH and XG take
        // a hash of user/password: XH keeps the password's case and XG uppercases it. Both then
        // turn every 'X' in the value into 'Z' before decrypting. ZH uses the plain user/password
        // as the key, and any other prefix uses user/PASSWORD uppercased.
        if ("XH".equals(fndpwd.substring(0,2))) {
          key = security.userPwdHash(user1 + "/" + pwd1);
          fndpwd = fndpwd.replace('X','Z');
        } else if ("XG".equals(fndpwd.substring(0,2))) {
          key = security.userPwdHash(user1 + "/" + pwd1.toUpperCase());
          fndpwd = fndpwd.replace('X','Z');
        } else if ("ZH".equals(fndpwd.substring(0,2))) {
          key = user1 + "/" + pwd1;
        } else {
          key = user1 + "/" + pwd1.toUpperCase();
        }
        // A null result means the key did not match, so the user/password is treated as wrong. The
        // failed attempt is then recorded against the user id returned by the lookup.
        mFndpwd = security.decrypt(key,fndpwd);
        if (mFndpwd == null){
          if ((String) obj[0] != null)
          {
            recordFailure(conn,Integer.parseInt((String) obj[0]));
          }
          throw new SQLInvalidCredentialsException("INVALID_APPS_USER_OR_RESPOSIBILITY",
                              NO_DBC_FILE);
          }
        }//end try
        finally
        {
          // The gateway connection is opened only for the lookup and is closed on every exit,
          // whether it succeeds or fails.
          if (conn != null)
          {
            try
            {
              conn.close();
              conn = null;
            }
            catch (SQLException  eX)
            {
            }
          }
        }
  }
  /** Method for setting the application server id  */
  private void setApplServerId(String applSrvId)
  {
    mApplServerId = applSrvId;
  }

  private Connection getConnection()
  {
    return mConn;
  }

 /**
  *  returns the validate SQL String to add function and responsibility access
  */
  private static String getValidateSQLString(int userid){
  String signature = clNm + "getValidateSQLString";
  // The SQL text is the same for every userid. Callers bind the id as :1 themselves.
  String sql =
           
            "SELECT   " +
            "UR.USER_ID,          " +
            "R.APPLICATION_ID,          "+
            "R.RESPONSIBILITY_ID,          "+
            "R.RESPONSIBILITY_KEY   " +
            "FROM   " +
            "FND_USER_RESP_GROUPS UR,          "+
            "FND_RESPONSIBILITY R,          "+
            "FND_APPLICATION A,          "+
            "FND_DATA_GROUP_UNITS DGU,          "+
            "FND_ORACLE_USERID OU,          "+
            "FND_SECURITY_GROUPS S     " +
            "WHERE UR.USER_ID = :1    " +
            "AND   sysdate between UR.START_DATE and nvl ( UR.END_DATE , sysdate )    "+
            "AND   UR.RESPONSIBILITY_ID = R.RESPONSIBILITY_ID    "+
            "AND   UR.RESPONSIBILITY_APPLICATION_ID = R.APPLICATION_ID    "+
            "AND   SYSDATE BETWEEN UR.START_DATE AND NVL(UR.END_DATE, SYSDATE)    "+
            "AND   R.APPLICATION_ID = A.APPLICATION_ID    "+
            "AND   SYSDATE BETWEEN R.START_DATE AND NVL(R.END_DATE, SYSDATE)    " +
            "AND   R.DATA_GROUP_ID = DGU.DATA_GROUP_ID    " +
            "AND   R.DATA_GROUP_APPLICATION_ID = DGU.APPLICATION_ID    "+
            "AND   DGU.ORACLE_ID = OU.ORACLE_ID    " +
            "AND   UR.SECURITY_GROUP_ID IN (-1, S.SECURITY_GROUP_ID)    "+
            "ORDER BY R.RESPONSIBILITY_KEY DESC ";

  Logger.println(signature,"SQL:"+sql, DEV_LEVEL);
  return sql;
 }

  static class ApplUserInfo {
    int _userId;
    int _applId;
    int _respId;
    String _respKey;
  }

  /**
   * Fills in the user, application, responsibility id and key of a user.
   *
   * @param hc
   *                 db Connection
   * @param strUser
   *                 user to be validated
   * @param applResp
   *                 receives the user information
   * @return true if at least one responsibility was found; false otherwise
   *         or on a database error
   */
  private static boolean getApplUserInfo(Connection hc,String strUser, ApplUserInfo applResp)
    throws SQLException
  {
    String Signature =  clNm + "getApplUserInfo";
    Logger.println(Signature, IN, DEV_LEVEL);
    boolean setReturn = false;

    Logger.println(Signature, "Executing Validation --", DEV_LEVEL);
    PreparedStatement pstmt = null;

    try
    {
      // If the user is not found this is -1, the query returns no rows, and the method returns
      // false.
      applResp._userId = getUserid(strUser, hc);
      pstmt = hc.prepareStatement(getValidateSQLString(applResp._userId));

      pstmt.setInt(1, applResp._userId);
      ResultSet rset = pstmt.executeQuery();

      boolean continueParsing = true;
      // Rows come in descending responsibility key order. The fields keep the last row read,
      // unless a system administration key is met first; reading stops at that row.
      while (rset.next() && continueParsing)
      {
        applResp._userId = rset.getInt(1);
        applResp._applId = rset.getInt(2);
        applResp._respId = rset.getInt(3);
        applResp._respKey = rset.getString(4);
        if (applResp._respKey != null) {
          applResp._respKey = applResp._respKey.trim();
        }
        if (JavaUtil.areEqual(applResp._respKey, R_SYSTEM_ADMINISTRATOR)  ||
            JavaUtil.areEqual(applResp._respKey, R_SYSTEM_ADMINISTRATION) )
        {
          // we are done!
          continueParsing = false;
        }
        setReturn= true;
      }
      rset.close();
      Logger.println(Signature, "----Success", DEV_LEVEL);
    }
    catch (SQLException e)
    {
      // Any database error is reported only as a false result, and the exception is not passed on.
      setReturn = false;
    }
    finally
    {
      // pstmt is null if the prepare failed. The close is wrapped so that case falls into the
      // empty catch.
      try
      {
          pstmt.close();
      }
      catch (Exception e)
      {
        // dont do anything if this fails in close.
      }
    }
    Logger.println(Signature, OUT, DEV_LEVEL);
    return setReturn;
  }

  private void cleanup()
  {
      if (mConn != null)
      {
        try
        {
          mConn.close();
        }
        catch (SQLException  eX)
        {
          //do nothing
        }
      }
  }

  private ApplUserInfo validateLogin(String user, String pwd, String serverID)
    throws InvalidArgumentException,
           SQLInvalidCredentialsException,
           SQLConnectionLostException,
           SQLDbException, SQLDriverException
  {
    Logger.println(clNm + "validateLogin(USER, p, srv)", IN, DEV_LEVEL);
    String[] str = new String[4];
    boolean closeConn = true;
    ApplUserInfo ret = null;
    str = parseArguments(user,pwd,null,null);
    String  user1 = str[0];
    String pwd1 = str[1];
    Connection conn = null;
    try
        {
          try
          {
           loadDriver();
          }
          catch (SQLException e)
          {
            throw new SQLDriverException(e.getMessage(), e.getErrorCode());
          }

          try
          {
            // This connects as the apps schema with the password that was given or derived by the
            // constructor.
            mConn = getInstance(mJDBCUrl, mTwoTask, mFndnam, mFndpwd);
          }
          catch (SQLException e)
          {
            Logger.println(e, 3);
            try
            {
              processSQLException(e);
            }
            catch (SQLInvalidCredentialsException e1)
            {
              Logger.println(e1, 3);
              throw new SQLInvalidCredentialsException("INVALID_FNDNAM_OR_RESPOSIBILITY",
                                         NO_DBC_FILE);
            }
          }
          // From here on, mConn stays open for the caller unless one of the failure branches sets
          // closeConn back to true.
          closeConn = false;
          if (mConn != null)
          {
            try
            {
              ret = new ApplUserInfo();
              if ( !getApplUserInfo(mConn, user1, ret) )
              {
                closeConn = true;
                String msg = "INVALID_FNDNAM_OR_RESPOSIBILITY";
                Logger.println("Failed to set Security Context.", 3);
                throw new SQLInvalidCredentialsException(msg, NO_DBC_FILE);
              }
              _userId = ret._userId;
              _applId = ret._applId;
              _respId = ret._respId;
              _respKey = ret._respKey;

              // This runs only after the ids have been copied into the instance fields, so those
              // fields hold the values even if this call fails.
              setSecurityContext(_userId, _respId, _applId, mConn);
            }
            catch (SQLException sqlEx)
            {
              closeConn = true;
              Logger.println("Failed to set Security Context with SQLException:", 3);
              Logger.println(sqlEx, 3);
              processSQLException(sqlEx);
            }
            catch (Exception ex)
            {
              closeConn = true;
              Logger.println("Failed to set Security Context with Exception:", 3);
              Logger.println(ex, 3);
              Logger.println(ex, 1);
            }
          }
        }//try
    finally
        {
          Logger.println("_userId="+_userId, DEV_LEVEL);
          Logger.println("_applId="+_applId, DEV_LEVEL);
          Logger.println("_respId="+_respId, DEV_LEVEL);
          Logger.println("_respKey="+_respKey, DEV_LEVEL);
          if (conn != null)
          {
            try
            {
              conn.close();
              conn = null;
            }
            catch (SQLException  eX)
            {
              // Ignore this error.
            }
          }
          // On any failure, the apps connection is closed here so it is never left open without a
          // security context.
          if (closeConn && mConn != null)
          {
            try
            {
              mConn.close();
              mConn = null;
              Logger.println("Close the connection in validateLogin()", 3);
            }
            catch (SQLException sqlEx)
            {
              Logger.println(sqlEx, 3);
            }
          }
        }
    return ret;
  }

  // PRIVATE UTILITY METHODS
  // The following methods are set as private and static
  // because they are only supposed to be called from
  // within the scope of this module.

  private static Object[] getEncApplsysPwd(String user, String pwd,
                             String fndpwd, Connection conn) throws SQLException
  {
    Object[] outVars = null;
    if ( user != null)
      user = user.toUpperCase();
    outVars = new Object[4];

    // A null third argument is replaced by this fixed value, so :2 is never bound as null.
    if (fndpwd == null) fndpwd = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";

    OracleCallableStatement cs = null;

    String resp = "SESSIONMANAGER";
    String app = null;

    try
    {
      cs = (OracleCallableStatement)conn.prepareCall( "BEGIN fnd_security_pkg.fnd_encrypted_pwd(:1,:2,:3,:4,:5,:6,:7,:8); END;" );
      cs.setString(1, user);
      cs.setString(2, fndpwd);
      cs.registerOutParameter(3,OracleTypes.VARCHAR, 0, 100);
      cs.registerOutParameter(4,OracleTypes.VARCHAR, 0, 300);
      cs.setString(5, resp);
      cs.setString(6, app);

      AolSecurity security = new AolSecurity();
      // Both the case-kept and the uppercased hash are sent, so the procedure can match either
      // form. pwd must not be null here.
      String gwyPwdOldEncrypted = security.userPwdHash(user + "/" + pwd);
      String gwyPwdNewEncrypted = security.userPwdHash(user + "/" + pwd.toUpperCase());
      cs.setString(7, gwyPwdOldEncrypted);
      cs.setString(8, gwyPwdNewEncrypted);
      cs.execute();

      // Only the first two slots are filled; slots 2 and 3 are always null.
      for(int i = 0;i<4;i++) { outVars[i] = null; }

      outVars[0] = cs.getString(3); // user id
      outVars[1] = cs.getString(4); // encrypted pwd
    }
    catch (SQLException e)
    {
        outVars[0] = null;
        outVars[1] = null;
        throw e;
    }
    finally
    {
      try
      {
          cs.close();
      }
      catch (Exception e)
      {
        // dont do anything if this fails in close.
      }
     }

    return outVars;
  }

  /** Takes four string args, and returns a array containing
    * user and pwd for apps user; and user and pwd for apps
    * gateway user
    * @exception InvalidArgumentException Invalid argument
    */

  private static String[] parseArguments(String user, String pwd,
                             String gwyuid, String gwpwd) throws InvalidArgumentException
  {
      String[] retValue = new String[4];
      for(int i = 0;i<4;i++) { retValue[i] = null; }

      int index = -1 ;

      // Without a separate password, user must look like "name/password" and is split at the first
      // slash. For example, "sysadmin/Welcome1" gives SYSADMIN and Welcome1. The password keeps
      // its case, but the name is uppercased.
      if (pwd == null) {   // connectString: user + "/" + pwd
        index = user.indexOf("/");
        if (index != -1) {
          retValue[0] = new String(user.substring(0,index).toUpperCase());
          retValue[1] = new String(user.substring(index+1));
        } else {
          throw new InvalidArgumentException("", INVALID_USER);
        }
      } else {
        retValue[0] = new String(user.toUpperCase());
        retValue[1] = new String(pwd);
      }
      // The gateway pair is optional. When it is present, both the name and the password are
      // uppercased, unlike the apps password.
      if ((gwpwd != null) || (gwyuid != null)) {
        if (gwpwd == null ) {
          index = gwyuid.indexOf("/");
          if (index != -1) {
            retValue[2] = new String(gwyuid.substring(0,index).toUpperCase());
            retValue[3] = new String(gwyuid.substring(index+1).toUpperCase());
          } else {
            throw new InvalidArgumentException("", INVALID_RESPONSIBILITY);
          }
        } else {
          retValue[2] = new String(gwyuid.toUpperCase());
          retValue[3] = new String(gwpwd.toUpperCase());
        }
      }
    return retValue;
  }

  private static void setSecurityContext(int userId, int roleId,
                      int appsId, Connection conn)throws SQLException
  {
    CallableStatement cs = null;
    String secGroup = "FND_PERMIT_0004";
    // bless_next_init must come right before apps_initialize in the same block. The arguments are
    // bound in the order user, responsibility, application.
    String sql =  "BEGIN "+
                  "fnd_global.bless_next_init('"+secGroup+"'); "+
                  "fnd_global.apps_initialize(:1,:2,:3); "+
                  "END;";
    try
    {
      cs = conn.prepareCall(sql);
      cs.setInt(1,userId);
      cs.setInt(2,roleId);
      cs.setInt(3,appsId);
      cs.executeQuery();
    }
    finally
    {
      try
      {
        cs.close();
      }
      catch (Exception e)
      {
        // dont do anything if this fails in close.
      }
    }
  }

  private static int getApplicationUserId(String user, Connection conn)
                                      throws SQLException
  {
      int userId = -1;
      PreparedStatement pstmt = null;
      // Unlike getUserid, this compares the name exactly and passes SQL errors to the caller.
      String sql = "SELECT user_id FROM fnd_user WHERE user_name =:1 ";
      try
      {
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,user);
        ResultSet rs = pstmt.executeQuery();
        if (rs.next()) userId = rs.getInt(1);
        rs.close();
      }
      catch  (SQLException sqlEx)
      {
        throw sqlEx;
      }
      finally
      {
        try
        {
            pstmt.close();
        }
        catch (Exception e)
       {
          // dont do anything if this fails in close.
        }
      }
      return userId;
   }

  private Connection getGwyuidConn()
    throws SQLInvalidCredentialsException, SQLConnectionLostException,
           SQLDbException, SQLDriverException
  {
    Connection gwyConn = null;
    int index = -1;
    // The constructors ran checkGwyUid, so a slash is present. The value is split at its first
    // slash.
    index = mGwyuid.indexOf("/");

    try
    {
      gwyConn = getInstance(mJDBCUrl, mTwoTask,
                 mGwyuid.substring(0,index), mGwyuid.substring(index+1));
    }
    catch (SQLException e)
    {
        processSQLException(e);
    }
    catch (Exception e)
    {
        Logger.println(e, 3);
    }
    return gwyConn;
  }

  private void checkGwyUid(String gwyuid)
                          throws InvalidArgumentException
  {
    int index = -1;
    // A gateway id that is null, blank, or has no slash is rejected with INVALID_GWYUID.
    if ((gwyuid == null) || (gwyuid.trim().length() == 0)) {
      throw new InvalidArgumentException("INVALID_ARG", INVALID_GWYUID);
    }
    index = gwyuid.indexOf("/");
    if (index == -1) {
      throw new InvalidArgumentException("INVALID_ARG", INVALID_GWYUID);
    }
  }

  /**
   * This method is used to check if the language is installed in Oracle
   * Applications.
   * @param language Language to be checked
   * @param adb the connection
   * @return true if the language is installed
   * @exception SQLException
   */
  private static boolean checkLanguageFlag(String language, Connection adb)
                                          throws SQLException
  {
    language.trim().toUpperCase();
    boolean installedFlag =  false;
    // The comparison is against UPPER(NLS_LANGUAGE), so language must already be uppercase to
    // match. Installed means flag B or I.
    String sql = " select count(*) from fnd_languages "+
                 " where UPPER(NLS_LANGUAGE) =:1 and ( INSTALLED_FLAG = 'B' OR INSTALLED_FLAG = 'I' )";
    PreparedStatement pstmt = null;
    int count = -1 ;
    try
    {
       pstmt = adb.prepareStatement(sql);
       pstmt.setString(1,language);
       ResultSet rs = pstmt.executeQuery();
       rs.next();
       count = rs.getInt(1) ;
       rs.close() ;
    }
    catch  (SQLException sqlEx)
    {
      throw sqlEx;
    }
    finally
    {
      try
      {
          pstmt.close();
      }
      catch (Exception e)
      {
        // dont do anything if this fails in close.
      }
    }

    if (count > 0)
      installedFlag = true;
    else
      installedFlag = false;
    return installedFlag;
  }


  /**
   * Used when a guest login is performed.
   * cpConnectInfo has to have at least guest user and guest pwd specified.
   * The obtained apps password is returned onto the same object.
   * @param conn the connection used to look up the user and set the module
   * @param cpConnectInfo container object that has all the necessary data for a login
   * @exception CpInvalidLoginException if cpConnectInfo object does not have valid data(eg pwd null)
   * @exception SQLDbException if any DB error occurred
   * @exception SQLInvalidCredentialsException if the user/pwd is invalid
   */
  public static void validateLoginByGuest(Connection conn,CpConnectInfo cpConnectInfo)
    throws CpInvalidLoginException,
            SQLInvalidCredentialsException, SQLDbException , SQLException , SQLDriverException ,
              SQLConnectionLostException
  {
    Logger.println(clNm + "validateLoginByGuest", IN, DEV_LEVEL);
    String jdbcURL = cpConnectInfo.jdbcURL;
    String sessionID = cpConnectInfo.sessionID;
    String appsSrv = cpConnectInfo.service;
    String appsSchema = cpConnectInfo.appsSchema;
    String fndpwd = cpConnectInfo.appsPwd;
    // Concatenation always puts a slash in this value, even when the fields are null
    // ("null/null"), so checkGwyUid accepts it.
    String gwyuid = cpConnectInfo.gwUsrName + "/" + cpConnectInfo.gwPwd;
    String user = cpConnectInfo.applUsrName;
    String pwd = cpConnectInfo.applPwd;
    String servlet = cpConnectInfo.serverID;
    String apps = appsSrv;
    String serverID = sessionID;
    Locale clientLocale = cpConnectInfo.clientLocale;
    String gwyuid1 = cpConnectInfo.guestName;
    String pwd1 = cpConnectInfo.guestPwd ;

    ConnectionManager cm =null;
    boolean successLogin = false;
    try
    {
      // The apps password is derived only when none is supplied. Otherwise cm stays null, and the
      // user lookup and module setting below are skipped.
      if ((fndpwd == null))
      {
        cm = new ConnectionManager(jdbcURL, gwyuid, appsSrv, appsSchema,
                                    gwyuid1, pwd1,
                                    servlet,clientLocale);
        cpConnectInfo.appsPwd = cm.mFndpwd;
      }
      successLogin = true;
    }
    catch (InvalidArgumentException e)
    {
      throw new CpInvalidLoginException(e.getMessage());
    }

    if (successLogin && (cm != null)) {
        // Called only after cm was created in this method, that is, when no apps password was
        // supplied.
        getApplUserInfo(conn, user, new ApplUserInfo() );
        setOAMModule(conn);
    }
    Logger.println(clNm + "validateLoginByGuest", OUT, DEV_LEVEL);
  }

  /**
   * Used when a regular login is performed.
   * cpConnectInfo has to have the following minimum info:
   * <li>userName, password
   * <li>appservID (login type: TCP or Http)
   * <li>apps connect string (x,y,z)
   * <li>appid, respid, userid
   * @param cpConnectInfo container object that has all the necessary data for a login
   * @return Connection object obtained after successful login. if unsuccessful returns null.
   * @exception CpInvalidLoginException if cpConnectInfo object does not have valid data(eg pwd null)
   * @exception SQLDbException if any DB error occurred
   * @exception SQLInvalidCredentialsException if the user/pwd is invalid
   */
  static Connection validateLogin(CpConnectInfo cpConnectInfo)
    throws CpInvalidLoginException,
            SQLInvalidCredentialsException, SQLDbException , SQLException , SQLDriverException ,
              SQLConnectionLostException
  {
    Logger.println(clNm + "validateLogin(cpInfo)", IN, DEV_LEVEL);
    String jdbcURL = cpConnectInfo.jdbcURL;
    String sessionID = cpConnectInfo.sessionID;
    String appsSrv = cpConnectInfo.service;
    String appsSchema = cpConnectInfo.appsSchema;
    String fndpwd = cpConnectInfo.appsPwd;
    // Concatenation always puts a slash in this value, even when the fields are null
    // ("null/null"), so checkGwyUid accepts it.
    String gwyuid = cpConnectInfo.gwUsrName + "/" + cpConnectInfo.gwPwd;
    String user = cpConnectInfo.applUsrName;
    String pwd = cpConnectInfo.applPwd;
    String servlet = cpConnectInfo.serverID;
    String apps = appsSrv;
    String serverID = sessionID;
    Locale clientLocale = cpConnectInfo.clientLocale;
    ConnectionManager cm = null;
    ApplUserInfo applResp = null;
    Connection conn = null;
    try
    {
      // With no apps password given, it is derived from the user's own credentials through the
      // gateway account. The result is written back so later logins can skip this step.
      if (fndpwd == null)
      {
        Logger.println(clNm + "validateLogin(cpInfo)", "fndp is null", DEV_LEVEL);
        cm = new ConnectionManager(jdbcURL, gwyuid, appsSrv, appsSchema,
                                    user, pwd,
                                    servlet,clientLocale);
        cpConnectInfo.appsPwd = cm.mFndpwd;
      }
      else
      {
        cm = new ConnectionManager(jdbcURL, gwyuid, appsSrv, appsSchema,
                                   fndpwd, servlet, clientLocale);
      }
    }
    catch (InvalidArgumentException e)
    {
      throw new CpInvalidLoginException(e.getMessage());
    }

    boolean successLogin = false;
    try {
      applResp = cm.validateLogin(user, pwd, servlet);
      if (applResp == null) {
        Logger.println("Error! Unable to set Resposibility and Application Id "+
                        "because user infor is null. " +
                        "AppInst = "+apps+" by "+user+" from client "+serverID,
                        3);
      } else {
        updateCpConnectInfo (cpConnectInfo, applResp) ;
      }
      successLogin = true;
    }
    catch (InvalidArgumentException e) {
      throw new CpInvalidLoginException(e.getMessage());
    }
    catch (SQLInvalidCredentialsException e) {
       throw e;
    }
    catch (SQLConnectionLostException e) {
      throw e;
    }
    catch (SQLDriverException e) {
      throw e;
    }
    catch (SQLDbException e) {
      throw e;
    }
    finally {
      if (!successLogin) {
        Logger.println("Failed to logon " +apps+" by "+user+" from client "+serverID+"", 3);
        // If the login failed, the apps connection opened by cm is released before the exception
        // propagates.
        if (cm != null) cm.cleanup();
      }
    }

    boolean bValidate = false;
    if (successLogin && (cm != null)) {
      conn = cm.getConnection();
      if (conn != null) {
        String[] outVar = new String[1];
        try {
          bValidate = cm.validateUser(conn, user, outVar);
          conn.commit();
        } catch (SQLException e) {
          Logger.println("Failed to logon " +apps+" by "+user+" from client "+serverID+"", 3);
          Logger.println(e, 3);
        }
      }
    }

    // Here the connection must hold a valid user with at least one active responsibility.
    // Otherwise the login fails with OracleInvalidCredentials.
    if (!bValidate) {
      throw new SQLInvalidCredentialsException("INVALID_APPS_USER_OR_RESPOSIBILITY",
                          OracleInvalidCredentials);
    }

    if (bValidate)
    {
      try
      {
        // Auto-commit is turned off, so each following step commits explicitly. A failure at any
        // step skips the rest, closes the connection, and returns null.
        conn.setAutoCommit(false);
      }
      catch (SQLException e)
      {
        bValidate = false;
        Logger.println("Logon " +apps+" by "+user+" from client "+serverID+":", 3);
        Logger.println("    setAutoCommit(false) failed", 3);
      }
    }

    if (bValidate)
    {
      try
      {
        conn.commit();
      }
      catch (SQLException e)
      {
        Logger.println("Failed to set session locale", 3);
        bValidate = false;
      }
    }

    if (bValidate)
    {
      try
      {
        ConnectionManager.setSessionTrace(conn, cpConnectInfo.trace);
        conn.commit();
        Logger.println("Set session trace for "+apps+
                       " to " + cpConnectInfo.trace, 3);
      }
      catch (SQLException e)
      {
        Logger.println("Failed to set session trace", 3);
        bValidate = false;
      }
    }

    if (bValidate)
    {
      try
      {
        // setOAMModule catches its own errors, so this branch only fails when the commit fails.
        ConnectionManager.setOAMModule(conn);
        conn.commit();
        Logger.println("Set OAM Module for "+apps, 3);
      }
      catch (SQLException e)
      {
        Logger.println("Failed to set OAM Module", 3);
        bValidate = false;
      }
    }

    if (bValidate)
    {
      return conn;
    }
    else
    {
      try
      {
        conn.close();
      }
      catch (SQLException e) { // do nothing
      }
      return null;
    }
  }

  /**
   * This method updates the information if the login is successfull.
   * @param cpConnectInfo
   * @Param applResp the application response info
   */
  private static void updateCpConnectInfo (CpConnectInfo cpConnectInfo, ApplUserInfo applResp )
  {
    ApplUserInfo applUserInfo = applResp ;
    // A null result leaves cpConnectInfo unchanged. Ids are stored as decimal strings.
    if(applUserInfo!=null)
    {
      cpConnectInfo.setResponsibilityId(String.valueOf(applUserInfo._respId));
      cpConnectInfo.setResponsibilityKey(applUserInfo._respKey);
      cpConnectInfo.setApplicationId(String.valueOf(applUserInfo._applId));
      cpConnectInfo.setApplicationUserId(String.valueOf(applUserInfo._userId));
    }
  }

  /**
    * Validate a specified username on its current connection.
    * Current connection must have been established with FNDNAM credentials <br>
    * @param p_strUser user to be validated
    * @return boolean if user has at least one valid responsibility
   */
  private boolean validateUser(Connection conn, String p_strUser, String ret[])
    throws SQLException
  {
    boolean setReturn = false;
    PreparedStatement pstmt = null;
    try
    {
      int uid = getUserid(p_strUser, conn);
      String sql = getValidateSQLString(uid);
      pstmt = conn.prepareStatement(sql);
      pstmt.setInt(1, uid);
      ResultSet rset = pstmt.executeQuery();
      // One row is enough: the user has at least one active responsibility.
      if (rset.next())
      {
        setReturn = true;
      }
     rset.close();
     pstmt.close();
    }
    catch (SQLException sqlEx)
    {
      throw sqlEx;
    }
    finally
    {
      try
      {
         pstmt.close();
      }
      catch (Exception e)
      {
        // dont do anything if this fails in close.
      }
    }

    return setReturn;
  }

  private void recordFailure(Connection gwyConn,int userId)
  {
    Connection conn = gwyConn;
    // Without a connection, one is opened on the gateway account. Failures are logged and the
    // record is skipped.
    if (conn == null)
    {
        try {
         conn = getGwyuidConn();
      } catch (Exception e) {Logger.println(e,DEV_LEVEL);}
    }
    if (conn != null)
    {
      PreparedStatement pstmt = null;
      String sql = "INSERT INTO FND_UNSUCCESSFUL_LOGINS"+
                   "(USER_ID,ATTEMPT_TIME, TERMINAL_ID, LOGIN_NAME)"+
                   " VALUES(:1,SYSDATE,:2,:3)";
      try
      {
        pstmt = conn.prepareStatement(sql);
        pstmt.setInt(1,userId);
        // Terminal and login name are stored as the literal "?".
        pstmt.setString(2,"?");
        pstmt.setString(3,"?");
        pstmt.execute();
        Logger.println("The login by userid=" + userId +
                           " is failed and recored.", DEV_LEVEL);
      }
      catch (SQLException e) {Logger.println(e,DEV_LEVEL);}
      finally
      {
        try
        {
            pstmt.close();
        }
        catch (Exception e)
       {
          // dont do anything if this fails in close.
        }
      }
    }
  }

  private void recordSuccess(Connection conn, int userId)
  {
    // -1 is the not-found user id, so nothing is recorded for it.
    if (userId == -1) return;

    OracleCallableStatement cs = null;
    String sql = "BEGIN FND_SIGNON.NEW_AOLJ_SESSION(:1,:2,:3);"+
                 "END;";

    try
    {
      cs = (OracleCallableStatement) conn.prepareCall(sql);
      cs.setInt(1,userId);
      cs.registerOutParameter(2, OracleTypes.INTEGER);
      // The event output holds one character.
      cs.registerOutParameter(3, OracleTypes.VARCHAR, 0, 1);
      cs.execute();
      int sessId = cs.getInt(2);
      String eventOut = cs.getString(3);
    }
    catch (SQLException e) {Logger.println(e,DEV_LEVEL);}
    finally
    {
      try
      {
        if (cs != null) cs.close();
      }
      catch (SQLException e)
      {
        Logger.println(e,DEV_LEVEL);
      }
    }
  }

  /** Takes one string arg, and returns the userid
    * corresponding to that string, or -1 if not found
    */

  public static int getUserid(String uname, Connection conn)
  {
    int userId = -1;
    String sql =  "SELECT user_id from fnd_user where "+
                  " user_name = upper(:1) ";
    PreparedStatement pstmt = null;
    try {
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,uname);
      ResultSet resultset = pstmt.executeQuery();
      if (resultset.next()) userId = resultset.getInt(1);

      resultset.close();
      pstmt.close();
    } catch (Exception e) {
      Logger.println(e, 3);
    }
    return userId;
  }

    /** Gets the variables for encryption from the properties passed and creates
        them for connection creation **/
    private static Properties createSecureConnectionProperties() {
        Properties props = new Properties();
        String encrypt = System.getProperty("ENCRYPTION_CLIENT");
        String encryptLevel = System.getProperty("ENCRYPTION_TYPES_CLIENT");
        String line = System.getProperty("CRYPTO_CHECKSUM_CLIENT");
        String lineLine = System.getProperty("CRYPTO_CHECKSUM_TYPES_CLIENT");
        Logger.println("ENCRYPTION_CLIENT:"+encrypt, DEV_LEVEL);
        Logger.println("ENCRYPTION_TYPES_CLIENT:"+encryptLevel, DEV_LEVEL);
        Logger.println("CRYPTO_CHECKSUM_CLIENT:"+line, DEV_LEVEL);
        Logger.println("CRYPTO_CHECKSUM_TYPES_CLIENT:"+lineLine, DEV_LEVEL);
        // Each network encryption or checksum setting is passed to the driver only when its system
        // property is set.
        if (encrypt != null) {
            props.put("oracle.net.encryption_client", encrypt);
        }
        if (encryptLevel != null) {
            props.put("oracle.net.encryption_types_client", encryptLevel);
        }
        if (line != null) {
            props.put("oracle.net.crypto_checksum_client", line);
        }
        if (lineLine != null) {
            props.put("oracle.net.crypto_checksum_types_client", lineLine);
        }
        return props;
    }

} // end of class ConnectionManager
