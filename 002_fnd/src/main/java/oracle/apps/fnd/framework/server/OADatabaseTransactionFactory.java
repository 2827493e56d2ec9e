package oracle.apps.fnd.framework.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.common.OASecurityAM;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.DatabaseTransactionFactory;
import oracle.jbo.server.NullDBTransactionImpl;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OraclePreparedStatement;

/**
 *  OA Framework extension of the JO DatabaseFactory Class.
 *  This is used to create a database transaction for the passed user
 * information.
 */
public class OADatabaseTransactionFactory extends DatabaseTransactionFactory {
  public static final String RCS_ID =
    "$Header: OADatabaseTransactionFactory.java 120.3 2008/01/09 07:18:28 relmgr ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.server");


  /**
   * OA Framework extension to set up APPS_CONTEXT before creating an OADBTransactionImpl.
   * @param pJdbcURL
   * @param pAppModule
   * @return will always return OADBTransactionImpl.
   */
  public DBTransactionImpl create(String pJdbcURL, ApplicationModuleImpl pAppModule) {
    // Passes null connection properties, so the default branch opens the connection from the URL
    // alone and never sets a user.
    return (create(pJdbcURL, pAppModule, null));
  }

  /**
   * OA Framework extension to set up APPS_CONTEXT before creating an OADBTransactionImpl
   * @param pJdbcURL
   * @param pAppModule
   * @param pEnv
   * @return will always return OADBTransactionImpl.
   */
  final private DBTransactionImpl create(String pJdbcURL, ApplicationModuleImpl pAppModule, Properties pEnv) {

    DBTransactionImpl lTxn = null;
    AppsContext lCtx = null;
    Connection lConn = null;
    // Stays -1 unless APP_ID, RESP_ID and USER are all present in the connection properties.
    int lUserId = -1;

    Hashtable lEnvHash = pAppModule.getSession().getEnvironment();
    
    String lDeployPlatform  = (String) lEnvHash.get("DeployPlatform");
    String lCookieId        = (String) lEnvHash.get("COOKIE_ID");
    boolean lCookieExists   = (lCookieId != null) ? true: false;
    
    int lRespId     = -1;
    int lAppId      = -1;

    // The connection properties can be null; they are passed down as is.
    if (lDeployPlatform.equals("8i")) {
        // On the "8i" platform the context is built on the server-side internal driver URL, not on
        // pJdbcURL. The error stack is checked before any session validation, so a failed context
        // is reported first.
        lCtx   = OAUtility.getWebAppsContext(getConnection("jdbc:oracle:kprb:", pEnv));

        OAException je = OAExceptionUtils.processAOLJErrorStack(lCtx.getErrorStack());
        if (je != null)
          throw je;
   
        if (lCookieExists) {
            ((WebAppsContext)lCtx).validateSession(lCookieId);
              // validateSession reports failure through the error stack, so the stack has to be
              // checked again afterwards.
              je = OAExceptionUtils.processAOLJErrorStack(lCtx.getErrorStack());
            if (je != null)
               throw je;
        }
    }
    else if (lDeployPlatform.equals("VB") || ("Y".equals((String)lEnvHash.get("OA_JSP_MODE")))) {
        // In VB or JSP mode the context comes from the DBC name, and pJdbcURL is not used for it.
        lCtx = OAUtility.getWebAppsContext(OAUtility.getDbcName());

        // With no cookie, only JSP mode may go on. The error stack is checked only when a cookie
        // exists.
        if (lCookieExists) {
            OAException je = OAExceptionUtils.processAOLJErrorStack(lCtx.getErrorStack());
            if (je != null)
              throw je;
        } 
        else{
            if (!"Y".equals((String)lEnvHash.get("OA_JSP_MODE"))){
              throw new OAException("FND","FND_NO_COOKIE");
            }
        }

    }
    else {
        // Open database connection
        lConn = getConnection(pJdbcURL, pEnv);

        // Initialize the applications context
        lCtx   = OAUtility.getWebAppsContext(lConn);
        // If the connection properties name an application, a responsibility
        // and a user, set that user on the database session right away.
        if (pEnv != null) {
            String lAppIdStr = (String)pEnv.get("APP_ID");
            String lRespIdStr= (String)pEnv.get("RESP_ID");
            String lUserStr  = (String)pEnv.get("USER");
            if (lAppIdStr != null &&
                lRespIdStr!= null &&
                lUserStr  != null) {
                
                // Both ids must be decimal strings. Integer.parseInt throws NumberFormatException
                // otherwise, and it is not caught here.
                lAppId = Integer.parseInt(lAppIdStr);
                lRespId= Integer.parseInt(lRespIdStr);
                // Resolves the name to a USER_ID over the context's own connection. A failed
                // lookup throws an OAException.
                lUserId = getUserID(((WebAppsContext) lCtx), lUserStr);
                
                ((WebAppsContext) lCtx).getSessionManager().setUser(lUserId,
                                                                            lAppId,
                                                                            lRespId,
                                                                            lConn);
            }
        }
        OAException je = OAExceptionUtils.processAOLJErrorStack(lCtx.getErrorStack());
        if (je != null)
          throw je;
    }
    
    // Every branch ends here, and the transaction wraps whichever context that branch built.
    lTxn = new OADBTransactionImpl(pJdbcURL, lCtx, pEnv);
    String lOADiagnostic = (String)lEnvHash.get("OADiagnostic");
    // When present, OADiagnostic must be a decimal integer string. When absent, the level is 0.
    int lOADiagnosticInt = (lOADiagnostic == null)?0:Integer.valueOf(lOADiagnostic).intValue();
    ((OADBTransactionImpl)lTxn).setDiagnostic(lOADiagnosticInt);
    
    return lTxn;
  }

  /**
   * METHOD OVERRIDDEN JUST TO INSURE THIS ISN'T
   * USED.  WE HAVE OUR OWN create() FOR TRANSACTION
   * AND THIS CODE WOULD NEVER BE USED.
   */
  public DBTransactionImpl create(String pJdbcID, String pPassword, String pDriver) {
    throw new OAException("FND", "FND_BAD_FACTORY_CREATE_CALLED");
  }

  /**
   * METHOD OVERRIDDEN JUST TO INSURE THIS ISN'T
   * USED.  WE HAVE OUR OWN create() FOR TRANSACTION
   * AND THIS CODE WOULD NEVER BE USED.
   */
  public DBTransactionImpl create(String pJdbcURL) {
    throw new OAException("FND", "FND_BAD_FACTORY_CREATE_CALLED");
  }

  /**
   * Delegates to create(String, Properties) with the first argument
   * and the connection properties.
   */
  public DBTransactionImpl create(String pJdbcID, String pPassword, String pDriver, Properties pEnv) {
    // Password and driver are dropped here. getConnection later reads "user" and "password" from
    // pEnv instead.
    return (create(pJdbcID, pEnv));
  }

  /**
   * Wraps a connection supplied by the caller. No session, user or responsibility is set on it.
   */
  public DBTransactionImpl create(Connection pConn)
  {
    AppsContext lCtx = new AppsContext(pConn);
      OAException je = OAExceptionUtils.processAOLJErrorStack(lCtx.getErrorStack());
      if (je != null)
        throw je;
    return (new OADBTransactionImpl(pConn, lCtx));
  }


  /**
   * OA Framework extension to set up APPS_CONTEXT before creating an OADBTransactionImpl
   * @param pJdbcURL
   * @param pconnProps
   * @return will always return OADBTransactionImpl.
   */
  public DBTransactionImpl create(String pJdbcURL, Properties pConnProps) {

    DBTransactionImpl lTxn = null;

    // first thing - test for null!  If we don't get any properties, then
    // we can't do anything.
    if (pConnProps == null) {
      throw new OAException("FND", "FND_CONNECTION_PROPS_NULL");
    }
    
    // we get our application module from the connection properties
    ApplicationModuleImpl lAppModule = (ApplicationModuleImpl)pConnProps.get("APPLICATION_MODULE");
    AppsContext lCtx = null;

    // we should almost always have a module.  if so, we'll go get the context
    // and then create our transaction.
    if (lAppModule != null) {
      // The Security AM gets a plain, context-less DBTransactionImpl;
      // every other module goes through the APPS_CONTEXT setup.
      if (lAppModule instanceof OASecurityAM) {
        lTxn =  new DBTransactionImpl(pJdbcURL, pConnProps);
      }
      else {
        lTxn =  create(pJdbcURL, lAppModule, pConnProps);
      }
    }

    else {
      // otherwise, we just assume they gave us a context
      lCtx = (AppsContext)pConnProps.get("APPS_CONTEXT");
      // if we got the context, we can create our transaction
      lTxn =  new OADBTransactionImpl(pJdbcURL, lCtx);
    }

    return lTxn;
  }
  
  /**
    * This creates the connection during the creation of the transaction.
   **/
  final private Connection getConnection(String pConnStr, Properties pConnProps) {

    try 
    {
       // first thing - register the driver
       DriverManager.registerDriver(new OracleDriver());
       if (pConnProps != null) 
       {
         // With properties, the credentials come from the "user" and "password" entries. Without
         // them, the URL alone must be enough to connect.
         return (DriverManager.getConnection(pConnStr,(String)pConnProps.get("user"),
                                                      (String)pConnProps.get("password")));
       }
       else 
       {
         return DriverManager.getConnection(pConnStr);
       }
    }
    catch (Exception s) 
    {
        // Any failure, including SQLException, reaches the caller unchecked, wrapped in an
        // OAException.
        throw OAException.wrapperException(s);
    }
  }  
  
  /*
  * Get the User Id Given the User Name
  */
  final private int getUserID(WebAppsContext pWCtx, String pUserName) {
    
    int lUserId = -1;
    // Cleared first so that only errors raised by getJDBCConnection are reported below.
    pWCtx.getErrorStack().clear();
    
    Connection conn = pWCtx.getJDBCConnection();
    OAException je = OAExceptionUtils.processAOLJErrorStack(pWCtx.getErrorStack());
    if (je != null)
       throw je;
       
    
    if (conn != null) {
        // The bound name is upper-cased in SQL, so callers may pass it in any case.
        final String lGetUserIdSql = "select user_id from fnd_user where user_name = upper(:1) ";
        OraclePreparedStatement lstmt = null;
        ResultSet lrset = null;
        try {
            lstmt = (OraclePreparedStatement) conn.prepareStatement(lGetUserIdSql);
            // Declares the column type to the Oracle driver up front, so it need not describe the
            // query.
            lstmt.defineColumnType(1, Types.INTEGER);
            lstmt.setString(1, pUserName);
            lrset = lstmt.executeQuery();
            lrset.next();
            lUserId = lrset.getInt(1);
            lrset.close();
        } 
        catch (SQLException s) {
                // SQL failures, including a user name with no row, are logged and then reach the
                // caller wrapped in an OAException.
                Diagnostic.println("ICX DIAGNOSTIC: routine getUserId : couldn't get a UserId");
                throw OAException.wrapperException(s);
        } 
        finally {
            try {
                if (lrset != null) 
                  lrset.close();
                if (lstmt != null) 
                  lstmt.close();
            } 
            catch (Exception s) {
                    throw OAException.wrapperException(s);
            }
        }
    }
    else{
      throw new OAException("Failed to establish the database connection.");
    }
    return(lUserId);
  }

  /**
   * Null transactions are also created as the OA subclass.
   */
  public NullDBTransactionImpl createNullTransaction() {
    return new OANullDBTransactionImpl();
  }
}
