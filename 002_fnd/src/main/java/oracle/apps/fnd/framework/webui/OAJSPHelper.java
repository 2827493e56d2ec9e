package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.DBC;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JBOClass;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Static helper methods used by the OA JSP and servlet code.
 */

public class OAJSPHelper
{
  public static final String RCS_ID ="$Header: OAJSPHelper.java 120.20.12020000.5 2018/08/14 07:22:54 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * DBC info cached when the file is read for the first time.
   */
  private static Properties cacheDBCFileProperties = null;
  /**
   * Keep track of servlet version to avoid repeated checks.
   */
  private static String servletVersion;
  /**
   * ICX cookie names per DBC name, to avoid looking them up more than once.
   */
  private static Hashtable mIcxCookieNames = new Hashtable();

  public static final String ENV_BACKBUTTON_TEST_MODE = "oa.backbutton.testmode";
  /**
   * "0" means off until loadSystemProperties has run.
   */
  private static String mBackButtonTestMode = "0";
  private static boolean mBackButtonTestModeBool = false;
  public static final String ENV_CONNECTION_TEST_MODE = "oa.connection.testmode";
  private static String mConnectionTestMode = "0";
  private static boolean mConnectionTestModeBool = false;
  private static boolean mSysPropsInitialized = false;
  private static Method sHttpSetReqCharacterEncoding = null;
  private static Method sOJSPSetReqCharacterEncoding = null;
  private static Method sGetInitParameter = null;
  /**
   * Server name and port of the first request, set by loadDbcAndServerInfo.
   */
  private static String cachedServerName = null;
  private static int cachedServerPort = -1;
  /**
   * This is the HTTP session attribute key holding the ICX session id for portal requests.
   */
  protected static final String ICX_SESS_ID = "portSessId";

  /**
   * Each call adds 1 to caching_key for every row with the bound reference path.
   */
  private static final String updateCachingKeySql = "update icx_portlet_customizations " +
                                                        "set caching_key = caching_key + 1 " +
                                                            "where reference_path = :1";

  /**
   * Each method is looked up once by reflection. A null field means it is unavailable, and the
   * encoding and init-parameter helpers choose their path by which fields are non-null.
   */
  static
  {
    try
    {
      sHttpSetReqCharacterEncoding =
      HttpServletRequest.class.getMethod("setCharacterEncoding", new Class[] { String.class });
    }
    catch (Exception e)
    {
      // ignore - will use Oracle JSP only method
    }

    try
    {
      sOJSPSetReqCharacterEncoding =
      JBOClass.forName("oracle.jsp.util.PublicUtil").getMethod("setReqCharacterEncoding", new Class[] { HttpServletRequest.class, String.class });
    }
    catch (Exception e)
    {
      // ignore - will not use Oracle JSP only method
    }

    try
    {
      sGetInitParameter =
      ServletContext.class.getMethod("getInitParameter", new Class[] { String.class });
    }
    catch (Exception e)
    {
      // ignore - will use the servlet config instead
    }
  }

  /**
   * This utility method gets a named cookie and its value from a list of cookies.
   */
  public static String getValueFromCookie(String name, Cookie[] cookies)
  {
    // Cookie names are matched case-insensitively and the first match wins. A null array gives
    // null, and an empty cookie value is returned as found.
    int i = 0;
    boolean found = false;
    if (cookies==null) return null;
    while ((!found) && (i < cookies.length))
    {
      found = name.equalsIgnoreCase(cookies[i].getName());
      if (!found) ++i;
    }
    return found ? cookies[i].getValue() : null;
  }

  /**
   * An empty value counts as found; only a missing cookie throws when required is true.
   */
  static String getValueFromCookie(String name, Cookie[] cookies, String application,
                                          String messageName, boolean required)
  {
    String value = getValueFromCookie(name, cookies);
    if (required && (value == null))
      throw new OAException(application, messageName);
    return value;
  }

  /**
   * Thin wrapper around OAServerDelegate.getIcxCookieName that caches
   * the result per DBC name.
   */
   public static String getIcxCookieName(HttpServletRequest req, String dbcFileName)
   {
     // Only non-null names are cached, so a failed lookup is retried on the next call. Two threads
     // may both call the delegate; the later put replaces the earlier entry.
     String icxCookieName = (String) mIcxCookieNames.get(dbcFileName);
     if ( icxCookieName == null )
     {
       icxCookieName = OAServerDelegate.getIcxCookieName(req, dbcFileName);
       if ( icxCookieName != null )
       {
         mIcxCookieNames.put(dbcFileName, icxCookieName);
       }
     }
     return icxCookieName;
   }
   
   /**
   * This utility method retrieves the AOL SessionID from various sources.
   */
   public static String getIcxCookie(HttpServletRequest req)
   {
     return getIcxCookie(req, true);
   }

  /**
   * This utility method retrieves the AOL SessionID from various sources.
   * If required is true, an exception is thrown when no session id is found.
   */
  public static String getIcxCookie(HttpServletRequest req, boolean required)
  {
     
    // Lookup order is the portal HTTP session attribute, then the ICX session cookie, then the
    // request parameters. When required is false, the result may be null.
    String icxSession = null;
    
    // For portal requests the ICX session id is kept in the HTTP session.
    if(OAFrameworkProviderUtil.isPortalRequest())
    {
      // getSession() creates an HTTP session when none exists, so portal requests always end up
      // with one.
      HttpSession hs = req.getSession();
      if(hs != null)
        icxSession = (String)hs.getAttribute(ICX_SESS_ID);
    }
    
    if(icxSession != null)
      return icxSession;
    
    // Next try the ICX session cookie.
    String icxCookieName = getIcxCookieName(req, getDbcName());
    try
    {
      icxSession = WebRequestUtil.getSessionCookie(req, icxCookieName);
    }
    catch (IOException ioe)
    {
      throw OAException.wrapperException(ioe);
    }
    if(icxSession != null)
      return icxSession;
    
    // Finally fall back to the URL parameters.
    Cookie[] cookies = req.getCookies();
    // When the request has cookies but none of them is the ICX cookie, only "sessionid" is
    // consulted. An empty value is returned as is and does not fall back to "_si".
    if (cookies != null && cookies.length > 0)
    {
      icxSession = req.getParameter("sessionid");
      if (icxSession == null && required)
      {
        throw new OAException("FND", "FND_COOKIE_HAS_NO_ICX_ENTRY");
      }
    }
    else
    {
      icxSession = req.getParameter("sessionid");
      // A value that is blank after trimming counts as missing. "_si" is only read on requests
      // that carry no cookies.
      if(icxSession == null || "".equals(icxSession.trim()))
      {
        // Cookieless sessions may pass the session id in the _si parameter.
        icxSession = req.getParameter("_si");
      }
      
      if (icxSession == null && required)
      {
        throw new OAException("FND", "FND_URL_HAS_NO_ICX_SESSION_ID");
      }
    }
    return icxSession;
  }

  /**
   * This utility method retrieves Transaction ID from various sources.
   */
  public static String getTransactionId(HttpServletRequest req)
  {
    String transactionId = req.getParameter("transactionid");
    if (transactionId == null || "".equals(transactionId))
      transactionId = req.getParameter("_ti");
    
    if (transactionId == null || "".equals(transactionId))
    {
      //No transaction id was supplied.
      throw new OAException("FND", "FND_NO_TRANSACTION_ID");
    }
    else
    {
      try
      {
        // A missing transaction id may arrive as the text "null"; only parse other values.
        if (transactionId != null && !"".equals(transactionId) && !"null".equals(transactionId))
        {
          // A numeric value such as "123" or "-5" passes here. A value beyond the int range, such
          // as "99999999999", throws and is handled as an encrypted id.
          Integer.parseInt(transactionId);
        }
      }
      catch (NumberFormatException parseEx)
      {
        // Not numeric: the value must decrypt to a numeric transaction id.
        String signature =
          "BEGIN :1 := icx_call.decrypt3(:2); END; ";
        String plainTxnId = null;
        OracleCallableStatement stmt = null;
        WebAppsContext ctxt = OAServerDelegate.getWebAppsContext(req, getDbcName());
        Connection conn = ctxt.getJDBCConnection();
        try
        {
          stmt = (OracleCallableStatement)conn.prepareCall(signature);
          stmt.registerOutParameter(1, Types.VARCHAR, 0, 1000);
          stmt.setString(2, transactionId);
          stmt.execute();
          plainTxnId = stmt.getString(1);
        } catch(SQLException sqle)
        {
          // ignored; the scan below fails on a null value
        }
        finally
        {
          try
          {
            if (stmt != null)
              stmt.close();
          }
          catch(Exception ex)
          {
            // ignore close errors
          }  
          // The statement is closed before the context is released, and both happen whether or not
          // the call succeeded.
          if (ctxt != null) OAServerDelegate.releaseWebAppsContext(req, ctxt);
        }                                
        try
        {
          // Integer.parseInt(null) throws NumberFormatException, so a failed or empty decryption
          // ends in FND_PARAMVAL_SCAN_FAILED with a null VAL token.
          Integer.parseInt(plainTxnId);
        }
        catch (NumberFormatException scanEx)
        {
          throw new OAException("FND", "FND_PARAMVAL_SCAN_FAILED",
                          new MessageToken[] { new MessageToken("VAL", plainTxnId) });
        }
      }
      // This returns the value as received, including its encrypted form. The decrypted value is
      // only checked to be numeric.
      return transactionId;
    }
  }

  /**
   * This utility method returns the complete DBC file name.
   */
  public static String getDbcName(HttpServletRequest req)
  {
    return getDbcName();
  }

  /**
   * This utility method returns the complete DBC file name.
   */
  public static String getDbcName()
  {
    return DBC.getFileName();
  }

  /**
   * This utility method gets a Properties object for all the information
   * in the DBC.
   */
  public static Properties getDbcInfo(HttpServletRequest req)
  {
    // The returned Properties object is shared by all callers. The request is used only on the
    // first call.
    if (cacheDBCFileProperties != null)
      return cacheDBCFileProperties;
    try
    {
      String serverName = req.getServerName();
      String serverPort = String.valueOf(req.getServerPort());
      String fndtop_classpath = System.getProperty("FND_TOP");
      if (fndtop_classpath == null)
      {
        // Read FND_TOP from the env.txt served by this server.
        URL envtxtUrl = null;
        if (serverPort != null)
          envtxtUrl = new URL("http", serverName, Integer.parseInt(serverPort), "/OA_HTML/env.txt");
        else
          envtxtUrl = new URL(serverName + "OA_HTML/env.txt");
        String envtxtUrlString = envtxtUrl.toString();
        DataInputStream req_filename = new DataInputStream(envtxtUrl.openStream());
        if (req_filename == null)
        {
          throw new OAException("FND", "ENV_TXT_NOT_FOUND",
                          new MessageToken[] { new MessageToken("URL", envtxtUrlString) });
        }
        Properties envtxtProp = new Properties();
        envtxtProp.load(req_filename);
        fndtop_classpath = (String) envtxtProp.get("FND_TOP");
      }

      String dbcFileName = getDbcName();

      // Load the DBC file
      Properties dbcProps = new Properties();
      // A null DBC name leaves an empty Properties object cached.
      if (dbcFileName != null)
      {
        FileInputStream fis = new FileInputStream(dbcFileName);
        if (fis == null)
          throw new OAException("FND", "DBC_FILE_NOT_FOUND",
                            new MessageToken[] { new MessageToken("DBCFILENAME", dbcFileName) });

        dbcProps.load(fis);
      }
      cacheDBCFileProperties = dbcProps;
    }
    catch(Exception e)
    {
      // Any failure, including I/O errors, is rethrown as an OAException.
      throw OAException.wrapperException(e);
    }
    return cacheDBCFileProperties;
  }

  /**
   * This utility method selectively extracts some information from the DBC properties
   */
  static String getDatabaseHost(Properties dbcInfo)
  {
    return dbcInfo.getProperty("DB_HOST");
  }

  /**
   * This utility method selectively extracts some information from the DBC properties
   */
  static String getDatabaseName(Properties dbcInfo)
  {
    String dbname =  dbcInfo.getProperty("DB_NAME");
    if (dbname == null)
      // Fall back to TWO_TASK when DB_NAME is not set.
      dbname = dbcInfo.getProperty("TWO_TASK");
    return dbname;
  }

  /**
   * This utility method selectively extracts some information from the DBC properties
   */
  static String getDatabasePort(Properties dbcInfo)
  {
    return dbcInfo.getProperty("DB_PORT");
  }

  /**
   * This utility method selectively extracts some information from the DBC properties
   */
  static String getFndSchemaName(Properties dbcInfo)
  {
    return dbcInfo.getProperty("FNDNAM");
  }

  /**
   * This utility method selectively extracts some information from the DBC properties
   */
  static String getGatewayUID(Properties dbcInfo)
  {
    // A missing GWYUID entry makes toUpperCase throw NullPointerException.
    return dbcInfo.getProperty("GWYUID").toUpperCase();
  }

  /**
   * Gets an attribute from a request.
   */
  public static Object getRequestAttribute(HttpServletRequest req, String key)
  {
    return req.getAttribute(key);
  }

  /**
   * Sets an attribute on a request through reflection.
   */
  public static void setRequestAttribute(HttpServletRequest req, String key, Object value)
  {
    // setAttribute is looked up on the request's runtime class. A missing method is silently
    // skipped, a failure thrown by setAttribute is rethrown wrapped, and any other reflection
    // error is wrapped.
    Exception e = null;
    try
    {
      Method m = req.getClass().getMethod("setAttribute", new Class[] { String.class, Object.class });

      Object attrargs[] = new Object[2];
      attrargs[0] = key;
      attrargs[1] = value;
      // making method accessible, removes additional security check for each call to setAttribute
      m.setAccessible(true);
      m.invoke(req, attrargs);
      return;
    }
    catch(Exception ex)
    {
      e = ex;
    }
    if (e instanceof InvocationTargetException)
    {
      Throwable cause = ((InvocationTargetException)e).getTargetException();
      throw OAException.wrapperInvocationTargetException((InvocationTargetException)e);
    }
    else
    {
      if (e instanceof NoSuchMethodException)
      {
        // the request has no setAttribute method; nothing is set
      }
      else
      {
        throw OAException.wrapperException(e);
      }
    }
  }

  /**
   * This utility method checks if the underlying servlet engine only supports
   * the Servlet 2.0 specification.
   */
  public static boolean isServlet20()
  {
    // servletVersion only ever holds these same literals, which are interned, so the identity
    // comparison matches them. The first call sets the result and later calls reuse it.
    if (servletVersion == "2.0")
      return true;
    else if (servletVersion == "2.2")
      return false;

    Method m = null;
    try
    {
      m = HttpServletRequest.class.getMethod("setAttribute", new Class[] { String.class, Object.class });
      servletVersion = "2.2";
    }
    catch(Exception e)
    {
      servletVersion = "2.0";
    }
    if (m == null)
      return true;
    else
      return false;
  }

  /**
   * Returns the query string of the incoming request.
   */
  public static String getRealQueryString(HttpServletRequest req)
  {
    return req.getQueryString();
  }

  /**
   * Returns true if the back button test mode is on(testmode = 1 or 2)
   * false otherwise
   */
  static boolean isBackButtonTestMode()
  {
    return mBackButtonTestModeBool;
  }
  
  /**
   * Returns the back button test mode value (0=OFF, >0=ON)
   */
  static String getBackButtonTestMode()
  {
    return mBackButtonTestMode;
  }

  /**
   * Returns true if the connection test mode is on (connectiontestmode = 1 or 2)
   * false otherwise
   */
  static boolean isConnectionTestMode()
  {
    return mConnectionTestModeBool;
  }

  /**
   * Returns the connection test mode value (0=OFF, >0=ON)
   */
  static String getConnectionTestMode()
  {
    return mConnectionTestMode;
  }

  /**
   * Loads the test mode settings from the request cookies or the
   * system properties, once.
   */
  static synchronized void loadSystemProperties(HttpServletRequest req)
  {
    if (OAJSPHelper.systemPropertiesInitialized()) return;
    
    Properties systemProps = new Properties();

    // The method is synchronized and returns at once after the first successful run, so only the
    // first request's cookies and the system properties at that moment set the test modes for the
    // whole JVM. Cookies on later requests are ignored.
    String backButtonTestMode = getBackButtonTestMode(req);
    if (Diagnostic.isOn())
      Diagnostic.println("Back button test mode = " + backButtonTestMode);
    systemProps.put(OAJSPHelper.ENV_BACKBUTTON_TEST_MODE, backButtonTestMode);

    String connectionTestMode = getConnectionTestMode(req);
    if (Diagnostic.isOn())
      Diagnostic.println("Connection test mode = " + connectionTestMode);
    systemProps.put(OAJSPHelper.ENV_CONNECTION_TEST_MODE, connectionTestMode);
    
    loadSystemProperties(systemProps);
    setSystemPropertiesInitialized(true);
  }

  /**
   * Internal method to set the system properties used to control the OA
   * Framework functionality.
   */
  private static void loadSystemProperties(Properties props)
  {
    if (props == null) return;
    
    // Any value other than "0" turns a mode on. The validators only let "0", "1" and "2" through.
    mBackButtonTestMode = (String) props.get(OAJSPHelper.ENV_BACKBUTTON_TEST_MODE);
    mBackButtonTestModeBool = ! "0".equals(mBackButtonTestMode);
    
    mConnectionTestMode = (String) props.get(OAJSPHelper.ENV_CONNECTION_TEST_MODE);
    mConnectionTestModeBool = ! "0".equals(mConnectionTestMode);
  }

  /**
   * Internal method to determine if the test mode properties have been
   * initialized.
   *
   * @return boolean value which indicates if the system properties have been
   * initialized.
   */
  private static boolean systemPropertiesInitialized()
  {
    return mSysPropsInitialized;
  }

  /** * Internal method to set the system properties initialized flag
   * @param systemPropertiesInitialized initialized flag
   */
  private static void setSystemPropertiesInitialized(boolean systemPropertiesInitialized)
  {
    mSysPropsInitialized = systemPropertiesInitialized;
  }

  /**
   * Internal method to get the back button test mode setting
   */
  private static String getBackButtonTestMode(HttpServletRequest req)
  {
    // A cookie takes precedence over the system property. An invalid value throws before the
    // initialized flag is set, so the next request tries the load again.
    String result = "0";

    String testMode = getValueFromCookie("OABackButtonTestMode", req.getCookies());
    if ((testMode != null) && (result.length() > 0))
    {
      validateBackButtonTestMode(testMode);
      result = testMode;
    }
    else
    {
      testMode = System.getProperty(OAJSPHelper.ENV_BACKBUTTON_TEST_MODE);
      if ((testMode != null) && (testMode.length() > 0))
      {
        validateBackButtonTestMode(testMode);
        result = testMode;
      }
    }

    return result;
  }

  /**
   * Internal method to validate the back button test mode
   */
  private static void validateBackButtonTestMode(String testMode)
  {
    // Matching is exact, so " 1" or "01" is rejected.
    if ((!testMode.equals("0"))
        && (!testMode.equals("1"))
        && (!testMode.equals("2")))
    {
      throw new OAException("FND", "FND_ILLEGAL_BACKTEST_MODE",
                        new MessageToken[] { new MessageToken("TEST_MODE_VAL", testMode) });
    }
  }

  /**
   * Internal method to get the connection test mode
   */
  private static String getConnectionTestMode(HttpServletRequest req)
  {
    String result = "0";

    String testMode = getValueFromCookie("OAConnectionTestMode", req.getCookies());
    if ((testMode != null) && (result.length() > 0))
    {
      validateConnectionTestMode(testMode);
      result = testMode;
    }
    else
    {
      testMode = System.getProperty(OAJSPHelper.ENV_CONNECTION_TEST_MODE);
      if ((testMode != null) && (testMode.length() > 0))
      {
        validateConnectionTestMode(testMode);
        result = testMode;
      }
    }

    return result;
  }

  /**
   * Internal method to validate the connection test mode
   */
  private static void validateConnectionTestMode(String testMode)
  {
    if ((!testMode.equals("0"))
        && (!testMode.equals("1"))
        && (!testMode.equals("2")))
    {
      throw new OAException("FND", "FND_ILLEGAL_CONNTEST_MODE",
                        new MessageToken[] { new MessageToken("TEST_MODE_VAL", testMode) });
    }
  }

  /**
   * Internal method to handle application state to reset back button test
   */
  static void resetStateForBackButtonTest(OAPageContext pageContext)
  {
    if ((pageContext == null) || (!pageContext.isBackButtonTestMode()))
      return;

    // Mode 1 removes the state values; any other mode releases the root
    //  application module instead.
    String backButtonTestMode = OAJSPHelper.getBackButtonTestMode();
    // Any mode other than "1", including "2", releases the root AM.
    if ("1".equals(backButtonTestMode))
      OAJSPHelper.resetStateForBackButtonTest1((OAPageContext)pageContext);
    else
      OAJSPHelper.resetStateForBackButtonTest2((OAPageContext)pageContext);
  }

  /**
   * Internal method to handle application state for back button test.. moderate
   */
  private static void resetStateForBackButtonTest1(OAPageContext pageContext)
  {
    if (Diagnostic.isOn())
      Diagnostic.println("Back button test mode operation - Removing the non-URL parameter "
                           + "values at the end of page processing.  An operation to ensure "
                           + "that the product code handles lost state values upon browser "
                           + "back button usage.");

    ((OAPageContextImpl)pageContext).removeNonUrlParameters();

    // Mode 1 keeps the root AM and only clears values on it, its transaction, nested AMs and view
    // objects.
    OAApplicationModule rootAm = pageContext.getRootApplicationModule();
    if (rootAm != null)
    {
      OAJSPHelper.removeTransactionValuesForBackButtonTest(rootAm);
      OAJSPHelper.removeAMVOValuesForBackButtonTest(rootAm);
    }

    OAJSPHelper.removeSessionValuesForBackButtonTest(pageContext);
  }

  /**
   * Internal method to handle application state for back button test.. extreme
   */
  private static void resetStateForBackButtonTest2(OAPageContext pageContext)
  {
    if (Diagnostic.isOn())
      Diagnostic.println("Back button test mode operation - Removing the non-URL parameter "
                           + "values at the end of page processing.  An operation to ensure "
                           + "that the product code handles lost state values upon browser "
                           + "back button usage.");

    ((OAPageContextImpl)pageContext).removeNonUrlParameters();

    if (Diagnostic.isOn())
      Diagnostic.println("Back button test mode operation - Releasing the root application "
                           + "module at the end of page processing.  This operation will "
                           + "remove the application module and view object states and "
                           + "transaction values.  An operation to ensure that the product "
                           + "code handles lost state values upon browser back button usage.");

    // Releasing the root AM drops AM, view object and transaction state in one step, so no
    // per-object clearing is needed.
    pageContext.releaseRootApplicationModule();

    OAJSPHelper.removeSessionValuesForBackButtonTest(pageContext);
  }

  /**
   * Internal method to remove the session values for back button test
   */
  private static void removeSessionValuesForBackButtonTest(OAPageContext pageContext)
  {
    if (Diagnostic.isOn())
      Diagnostic.println("Back button test mode operation - Removing the session values at "
                           + "the end of page processing.  An operation to ensure that "
                           + "the product code handles lost state values upon browser "
                           + "back button usage.");

    // The transaction id is read before any store is removed, because the store removals take it
    // as their key.
    String transactionId = ((OAPageContextImpl)pageContext).getTransactionId();
    ((OAPageContextImpl)pageContext).removeSessionValuesRawForTestModes();
    ((OAPageContextImpl)pageContext).removeSessionStoreForTestModes(transactionId);
    ((OAPageContextImpl)pageContext).removeTransientSessionValuesRawForTestModes();
    ((OAPageContextImpl)pageContext).removeTransientSessionStoreForTestModes(transactionId);
  }

  /**
   * Internal method to remove the transaction values for back button test
   */
  private static void removeTransactionValuesForBackButtonTest(OAApplicationModule rootAm)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)rootAm.getTransaction();
    if (txn != null)
    {
      if (Diagnostic.isOn())
        Diagnostic.println("Back button test mode operation - Removing the transaction "
                             + "values at the end of page processing.  An operation to "
                             + "ensure that the product code handles lost state values "
                             + "upon browser back button usage.");

      // Whether passivated state exists is checked before the values are removed. When it did
      // exist, the AM is marked in use again after clearing.
      boolean setInUse = OAPassivationUtils.applicationModuleStateExists(rootAm);
      Enumeration keys = txn.getValueNames();
      while ((keys != null) && (keys.hasMoreElements()))
        txn.removeValue((String)keys.nextElement());
      keys = txn.getTransientValueNames();
      while ((keys != null) && (keys.hasMoreElements()))
        txn.removeTransientValue((String)keys.nextElement());
      if (setInUse) OAPassivationUtils.setInUse(rootAm);
    }
  }

  /**
   * Internal method to perform back button test OA mode for AMs and VOs
   */
  private static void removeAMVOValuesForBackButtonTest(OAApplicationModule rootAm)
  {
    // The message is printed only for the root AM. The method then recurses into nested AMs.
    if (rootAm.isRoot() && Diagnostic.isOn())
      Diagnostic.println("Back button test mode operation - Removing the application module "
                           + "and view object values put with putValue at the end of page "
                           + "processing.  An operation to ensure that the product code "
                           + "handles lost state values upon browser back button usage.");

    OAJSPHelper.removeApplicationModuleValues((OAApplicationModuleImpl)rootAm);

    String[] vonames = rootAm.getViewObjectNames();
    int vonamescnt = ((vonames == null) ? 0 : vonames.length);
    for (int i=0; i < vonamescnt; i++)
    {
      ViewObject vo = rootAm.findViewObject(vonames[i]);
      // Only OAViewObjectImpl instances have their values removed; other view objects are skipped.
      if ((vo != null) && (vo instanceof OAViewObjectImpl))
        OAJSPHelper.removeViewObjectValues((OAViewObjectImpl)vo);
    }

    String[] amnames = rootAm.getApplicationModuleNames();
    int amnamescnt = ((amnames == null) ? 0 : amnames.length);
    for (int i=0; i < amnamescnt; i++)
    {
      // Nested AMs are cast to OAApplicationModuleImpl, so any other type throws
      // ClassCastException.
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)rootAm.findApplicationModule(amnames[i]);
      if (am != null)
        removeAMVOValuesForBackButtonTest(am);
    }
  }

  /**
   * Internal method to remove application module values for back button test
   */
  private static void removeApplicationModuleValues(OAApplicationModuleImpl am)
  {
    Enumeration keys = am.getValueNames();
    while ((keys != null) && (keys.hasMoreElements()))
      am.removeValue((String)keys.nextElement());
    keys = am.getTransientValueNames();
    while ((keys != null) && (keys.hasMoreElements()))
      am.removeTransientValue((String)keys.nextElement());
  }

  /**
   * Internal method to remove view object values for back button test
   */
  private static void removeViewObjectValues(OAViewObjectImpl vo)
  {
    Enumeration keys = vo.getValueNames();
    while ((keys != null) && (keys.hasMoreElements()))
      vo.removeValue((String)keys.nextElement());
    keys = vo.getTransientValueNames();
    while ((keys != null) && (keys.hasMoreElements()))
      vo.removeTransientValue((String)keys.nextElement());
  }
  
  /**
   * Returns a properties object holding a WebAppsContext under "APPS_CONTEXT",
   * which allows an application module to be instantiated.
   */
  public static Properties getConnectionProperties(HttpServletRequest req)
  {
    // A null request is rejected with FND_CONNPROP_REQUEST_NULL.
    if (req == null)
    {
      throw new OAException("FND", "FND_CONNPROP_REQUEST_NULL");
    }

    WebAppsContext wctx = OAServerDelegate.getWebAppsContext(req, getDbcName());
    OAServerDelegate.releaseWebAppsContext(req, wctx);
    Properties inputProps = new Properties();
    inputProps.put("APPS_CONTEXT", wctx);
    return inputProps;
  }

  /**
   * The servlet API setter is tried first, and the PublicUtil method is used only when that call
   * throws or the setter is absent. Every failure is ignored, leaving the request as it was.
   */
  public static void setRequestCharacterEncoding(PageContext pageContext)
  {
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

    String expectedEncoding = getCharacterEncoding(pageContext);

    String currentEncoding = request.getCharacterEncoding();

    // set request encoding if it has not already been set to the same value
    if ((currentEncoding == null)
        || ((expectedEncoding != null) && !currentEncoding.equals(expectedEncoding)))
    {
      if (sHttpSetReqCharacterEncoding != null)
      {
        try
        {
          sHttpSetReqCharacterEncoding.invoke(request, new Object[] { expectedEncoding });
        }
        catch (Exception ite)
        {
          if (sOJSPSetReqCharacterEncoding != null)
          {
            try
            {
              sOJSPSetReqCharacterEncoding.invoke(null, new Object[] { request, expectedEncoding });
            }
            catch (Exception ignore)
            {
              // ignore error
            }
          }
        }
      }
      else if (sOJSPSetReqCharacterEncoding != null)
      {
        try
        {
          sOJSPSetReqCharacterEncoding.invoke(null, new Object[] { request, expectedEncoding });
        }
        catch (Exception e)
        {
          // ignore - leave encoding unset
        }
      }
    }
  }

  /**
   * Lookup order is the session attribute, then the site profile, then ISO-8859-1. Only a profile
   * hit is stored in the session, so a missing profile is queried again on each request.
   */
  private static String getCharacterEncoding(PageContext pageContext)
  {
    HttpSession session = pageContext.getSession();
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

    String encoding =
      (String) session.getValue("oracle.apps.fnd.ICX_CLIENT_IANA_ENCODING");
    if (encoding == null)
    {
      encoding = OAServerDelegate.getSiteProfileValue(request,
                                                      "ICX_CLIENT_IANA_ENCODING");
      if (encoding != null)
      {
        session.putValue("oracle.apps.fnd.ICX_CLIENT_IANA_ENCODING", encoding);
      }
    }

    // fall back to the default encoding
    if (encoding == null)
    {
      encoding = "ISO-8859-1";
    }

    return encoding;
  }

  /**
   * The servlet context init parameter is preferred. The servlet config is read only when the
   * reflective lookup failed at class load; a failed invoke returns null without trying the
   * config.
   */
  public static String getWebAppContextInitParameter(PageContext pageContext, String name)
  {
    ServletContext servletContext = pageContext.getServletContext();

    ServletConfig servletConfig = pageContext.getServletConfig();
    String result = null;
    if (sGetInitParameter != null)
    {
      try
      {
        result = (String) sGetInitParameter.invoke(servletContext, new String[] { name });
      }
      catch (Exception e)
      {
        // ignore - result stays null
      }
    }
    else
    {
      result = servletConfig.getInitParameter(name);
    }

    return result;
  }

  /**
   * When OA_LOGIN_USERNAME is set, the URL is the request URI before the servlet path. For
   * example, URI "/ctx/OA_HTML/OA.jsp" with servlet path "/OA_HTML/OA.jsp" gives "/ctx". A match
   * at index 0, or no match, leaves "".
   */
  static String getServletAgentUrl(OAPageContext pagectx)
  {
    String url = null;
    String strVal = null;

    OAPageContextImpl oapagectxImpl = (OAPageContextImpl)pagectx;
    PageContext pageContext = ((OAPageContextImpl)pagectx).getJspPageContext();

    strVal = getWebAppContextInitParameter(pageContext, "OA_LOGIN_USERNAME");

    if ((strVal != null) && !("".equals(strVal.trim())))
    {
      // OA_LOGIN_USERNAME is set for the web application, so derive the
      // servlet agent url from the request URI instead of the profile.
      url = "";
      HttpServletRequest req = oapagectxImpl.getRequest();
      int sip = -1;
      String servletPath = req.getServletPath();
      if (servletPath != null)
      {
        sip = req.getRequestURI().toString().indexOf(servletPath);
      }
      if (sip > 0)
      {
        url = req.getRequestURI().substring(0, sip);
      }
    }
    else
    {
      url = pagectx.getProfile("APPS_SERVLET_AGENT");
    }

    return url;
  }

  /**
   * This never throws; any failure is written to the anonymous log. The error stack is flagged for
   * display when developer mode or diagnostics is "Y".
   */
  public static void handleErrorStackDisplay(OAApplicationModule rootAm, WebAppsContext wctx,
                                             HttpServletRequest req, HttpSession session,
                                             OAException oae)
  {
    // Set to "N" when the exception could not be logged against a user.
    String userLogged = "Y";
    boolean bClose = false;
    try
    {
      String diagnostics;
      String devMode;
      if (rootAm != null)
      {
        // On the root AM path, "N" logs under the user and responsibility names (passObj true)
        // rather than their ids.
        OADBTransactionImpl txn = (OADBTransactionImpl)rootAm.getOADBTransaction();
        diagnostics = txn.getProfile("FND_DIAGNOSTICS");
        if ("N".equals(diagnostics))
        {
          //if exception is not to be displayed then write the exception log
          writeStackTraceToLog(txn.getUserName(),
                               txn.getResponsibilityName(),
                               null, null, true, (AppsLog)txn.getLog(),
                               oae);
        }
        // The root AM's transaction supplies the profiles. Without a root AM, the WebAppsContext
        // profile store is used.
        rootAm.getSession().getEnvironment();
        devMode = txn.getProfile("FND_DEVELOPER_MODE");
      }
      else
      {
        if (wctx == null)
        {
          try
          {
            wctx = OAServerDelegate.getWebAppsContext(req, getDbcName());
            // bClose is set only after the context was obtained, so the finally block releases
            // only a context acquired here and never the caller's.
            bClose = true;
            HashMap values = null;
            try
            {
              OAServerDelegate.getIcxSessionContext(req, wctx);
            }
            catch(OAException oe)
            {
              values = null;
            }
            String uId = null;
            String rId = null;
            if (values == null)
              diagnostics = wctx.getProfileStore().getProfile("FND_DIAGNOSTICS");
            else
            {  
              uId = (String)values.get("USER_ID");
              String rApplId = (String)values.get("RESP_APPL_ID");
              rId = (String)values.get("RESP_ID");
                 
              diagnostics = wctx.getProfileStore().getSpecificProfile("FND_DIAGNOSTICS",
                                   (uId.length() == 0 ? null : uId),
                                   (rApplId.length() == 0 ? null : rApplId),
                                   (rId.length() == 0 ? null : rId));
            }   

            if ("N".equals(diagnostics))
            {
              if (uId != null)
              {  
                writeStackTraceToLog(uId, rId, null, null, false, wctx.getAppsLog(), oae);
              }
              else userLogged = "N";
            }

          }
          catch(Exception ex)
          {
            // After a failure diagnostics is forced to "Y". The stack is then displayed, and the
            // anonymous log below is not written.
            if (wctx != null)
              wctx.getProfileStore().getProfile("FND_DIAGNOSTICS");
            diagnostics = "Y";
            userLogged = "N";
          }
        }
        else
        {
          diagnostics = wctx.getProfileStore().getProfile("FND_DIAGNOSTICS");
        }    
        req.getCookies();
        devMode = wctx.getProfileStore().getProfile("FND_DEVELOPER_MODE");
      }
      // A missing or unknown FND_DIAGNOSTICS value is treated as "Y".
      if (!"N".equals(diagnostics) && !"Y".equals(diagnostics))
       //default to displaying the stack
       diagnostics = "Y";    
      if ("Y".equals(devMode) || "Y".equals(diagnostics))
      {
        // We have to display the error stack
        session.putValue("_displayErrorStack", "Y");
      }            
      // The anonymous log is written only when diagnostics is "N" and no user-level log was
      // written above.
      if ("N".equals(userLogged) && "N".equals(diagnostics))
      {
        // Not logged against a user, so log the error anonymously.
        AppsLog log = AppsLog.getAnonymousLog();
        log.write("UNEXPECTED_OA_EXCEPTION", oae, AppsLog.UNEXPECTED);              
      }
    }
    catch(Exception ex)
    {
      //if exception in displayErrorStack logic write to log
      AppsLog log = AppsLog.getAnonymousLog();
      log.write("UNEXPECTED_OA_EXCEPTION", oae, AppsLog.UNEXPECTED);              
    }
    finally
    {
      if (bClose)
        OAServerDelegate.releaseWebAppsContext(null, wctx);
    }
  }
    
  /**
   * passObj picks the labels: true writes names, false writes ids. Example message:
   * "UNEXPECTED_OA_EXCEPTION: user ID = 10: responsibility ID = 20 transaction id = 7".
   */
  protected static void writeStackTraceToLog(String userId, String respId, 
                                               String rootAmDef, String transactionId,
                                               boolean passObj, AppsLog log, OAException oae)                                               
  {
    StringBuffer message = new StringBuffer();
    message.append("UNEXPECTED_OA_EXCEPTION");
    message.append((passObj ? ": user name = " : ": user ID = "));
    message.append(userId);
    message.append((passObj ? ": responsibility name = " : ": responsibility ID = "));
    message.append(respId);

    if ( rootAmDef != null )
    {
      message.append(" root region = " );
      message.append(rootAmDef );
    }
    
    if ( transactionId != null )
    {
      message.append(" transaction id = " );
      message.append(transactionId );
    } 

    log.write(message.toString(), oae, AppsLog.UNEXPECTED);
  }
  /**
   * This util method returns the logout URL which is
   * generated from the request URI.
   */
  public static String getLogoutUrl(HttpServletRequest req)
  {
    // i + 8 keeps "OA_HTML" (7 characters) plus the character after it. For example,
    // "/OA_HTML/OA.jsp" gives "/OA_HTML/OALogout.jsp". A URI without OA_HTML returns null.
    String logoutUrl = null;
    String origRequestUrl = req.getRequestURI().toString();
    StringBuffer logoutUrlBuf =
      new StringBuffer(origRequestUrl.length());

    int i = origRequestUrl.indexOf("OA_HTML");

    if (i != -1)
    {
      logoutUrlBuf.append(origRequestUrl.substring(0, i + 8));
      logoutUrlBuf.append("OALogout.jsp");
      logoutUrl = logoutUrlBuf.toString();
    }

    return logoutUrl;
  }

  /**
   * Wrapper utility method.
   */
  static public boolean prepareSession(HttpSession session, HttpServletRequest request)
  {
    // Load values from the system
    OAJSPHelper.loadSystemProperties(request);
    // Test modes are loaded before the session listener is registered.
    OAPassivationClientUtils.loadSystemProperties(request);
    boolean registered =
      OAHttpSessionManager.registerSessionBindingListener(session, request);

    // In passivation test mode, when the listener was not newly registered and
    //  the session has not been activated for this request, activate it here.
    if (!registered && OAPassivationUtils.isPassivationTestMode() &&
        (getRequestAttribute(request, "_oaSessActivated") == null))
    {
      OAHttpSessionBindingListener listener =
        OAHttpSessionManager.getSessionBindingListener(session);

      listener.setObjectVersionNumber(0);

      //Activate any session values that are currently in passivated form.
      listener.activateSessionValues(request);
      // This attribute makes the activation run at most once per request.
      setRequestAttribute(request,"_oaSessActivated", "Y");
    }

    return registered;
  }

  /**
   * Wrapper method that returns the Dictionary used
   * by the OA Framework to store data
   */
  static public Dictionary getSessionStore(String sessionStoreName,
                                           HttpSession session)
  {
    return OAPageContextImpl.getSessionStore(sessionStoreName, session);
  }

  /**
   * Wrapper method that returns the Dictionary used
   * by the OA Framework to store data
   */
  static public Dictionary getTransientSessionStore(String sessionStoreName,
                                                    HttpSession session)
  {
    return OAPageContextImpl.getTransientSessionStore(sessionStoreName, session);
  }

  /**
   * Wrapper method that gets a value from the raw passivated store
   */
  static public Object getSessionValueRaw(HttpSession session, String key)
  {
    return OAPageContextImpl.getSessionValueRaw(session, key);
  }

  /**
   * Wrapper method that stores a value into the raw passivated store
   */
  static public void putSessionValueRaw(HttpSession session, String key, Object value)
  {
    OAPageContextImpl.putSessionValueRaw(session, key, value);
  }

  /**
   * Wrapper method that removes a value from the raw passivated store
   */
  static public void removeSessionValueRaw(HttpSession session, String key)
  {
    OAPageContextImpl.removeSessionValueRaw(session, key);
  }

  /**
   * Wrapper method that gets a value from the raw transient store
   */
  static public Object getTransientSessionValueRaw(HttpSession session, String key)
  {
    return OAPageContextImpl.getTransientSessionValueRaw(session, key);
  }

  /**
   * Wrapper method that stores a value into the raw transient store
   */
  static public void putTransientSessionValueRaw(HttpSession session, String key,
                                                 Object value)
  {
    OAPageContextImpl.putTransientSessionValueRaw(session, key, value);
  }

  /**
   * Wrapper method that removes a value from the raw transient store
   */
  static public void removeTransientSessionValueRaw(HttpSession session, String key)
  {
    OAPageContextImpl.removeTransientSessionValueRaw(session, key);
  }

  /**
   * Utility method to retrieve the "exportCharSet" from session
   * value store
   * @param session  Http Session
   */
  public static String getExportCharSet(HttpSession session)
  {
    return
     (String) OAPageContextImpl.getSessionValueRaw(session, "exportCharSet");
  }

  /**
   * Utility method to retrieve the "exportData" from session value store
   * @param session  Http Session
   */
  public static Hashtable getExportData(HttpSession session)
  {
    return
     (Hashtable) OAPageContextImpl.getSessionValueRaw(session, "exportData");
  }  

  /**
   * Utility method to retrieve the "exportAgent" from session value store
   * @param session  Http Session
   */
  public static Integer getExportUserAgent(HttpSession session)
  {
    return
     (Integer) OAPageContextImpl.getSessionValueRaw(session,
                                                    "exportAgent");
  }

  /**
   * Utility method to retrieve the "pageResultsKeys" from session value store
   * @param session  Http Session
   */
  public static Vector getPageResultsKeys(HttpSession session)
  {
    return
     (Vector) OAPageContextImpl.getSessionValueRaw(session,
                                                   "pageResultsKeys");
  }
  /**
   * Utility method to retrieve the export mimetype from session value store
   * @param session  Http Session
   * @return String
   */
  public static String getExportMimeType(HttpSession session)
  {
    return
     (String) OAPageContextImpl.getSessionValueRaw(session, "exportMimeType");
  }
  /**
   * Utility method to retrieve the unicode mode from session value store
   * @param session  Http Session
   * @return Integer
   */
  public static Integer getUnicodeMode(HttpSession session)
  {
    return
     (Integer) OAPageContextImpl.getSessionValueRaw(session, "unicodeMode");
  }

  /**
   * Registers an application module for a download request.
   */
  static public OAApplicationModule registerDownloadApplicationModule(HttpSession session,
                                               HttpServletRequest request,
                                               HttpServletResponse response,
                                               String amDef)
  {
    return OAJSPApplicationRegistry.registerApplicationModule(session, request, response,amDef);
  }

  /**
   * Releases the application module of the request.
   */
  private static void performReleaseApplicationModule(HttpServletRequest req,
                                                      HttpSession session,
                                                      boolean getAppId)
  {
    OAPageContextImpl.performReleaseApplicationModule(req, session, getAppId);
  }

  /**
   *  This method has been added for the downloadProcess page.
   */
  static public void finalizeDownloadRequest(HttpSession session, HttpServletRequest request)
  {
    try
    {
      boolean getAppId = true;
      // The AM is released before any passivation. The finally block releases the cached context
      // even when this step throws.
      performReleaseApplicationModule(request, session, getAppId);

      int passivationLevel = OAPassivationUtils.getPassivationLevel();

      // Passivate session values here - push back session to store persistently
      if (passivationLevel == 2)
      {
        OAHttpSessionManager.passivateSessionValues(session, request);
      }
    }
    finally
    {
      OAServerDelegate.releaseCachedWebAppsContext(request);
    }
  }

  /**
   *  Finalizes a graph servlet request.
   */
  static void finalizeGraphServletRequest(HttpSession session, HttpServletRequest request)
  {
    try
    {
      int passivationLevel = OAPassivationUtils.getPassivationLevel();
  
      // Passivate session values here - push back session to store persistently
      if (passivationLevel == 2)
      {
        OAHttpSessionManager.passivateSessionValues(session, request);
      }
    }
    finally
    {
      OAServerDelegate.releaseCachedWebAppsContext(request);
    }
  }

  /**
   * Finalizes an export request: removes the export values from the session,
   * passivates the session if needed and releases the cached WebAppsContext.
   */
  public static void finalizeExportRequest(HttpSession session, HttpServletRequest request)
  {
    try
    {
      OAPageContextImpl.removeSessionValueRaw(session, "pageResultsKeys");
      OAPageContextImpl.removeSessionValueRaw(session, "exportData");
      OAPageContextImpl.removeSessionValueRaw(session, "exportCharSet");

      int passivationLevel = OAPassivationUtils.getPassivationLevel();

      // Passivate session values here - push back session to store persistently
      if (passivationLevel == 2)
      {
        OAHttpSessionManager.passivateSessionValues(session, request);
      }
    }
    finally
    {
      OAServerDelegate.releaseCachedWebAppsContext(request);
    }
  }

 /**
  * Updates caching_key in the icx_portlet_customizations table for the
  * portlet's reference path, so that the latest data is fetched.
  */
  public static void incrementPortletCachingKey(HttpServletRequest req, HttpSession session)
  {
    // "_referencepath" is tried first, then "_instance_name". The method does nothing when both
    // are empty, and SQL errors are ignored.
    OraclePreparedStatement cstmt = null;
    WebAppsContext wctx = null;

    try
    {
      wctx = OAServerDelegate.getWebAppsContext(req, getDbcName());

      String servletPath = req.getParameter("_referencepath");
      
      if (servletPath == null || "".equals(servletPath))
       servletPath = req.getParameter("_instance_name");
        
      if (servletPath != null && !("".equals(servletPath)) )
      {
        // reuse the connection from wctx
        Connection conn = wctx.getJDBCConnection();
        if (conn != null)
        {
          cstmt = (OraclePreparedStatement)conn.prepareStatement((updateCachingKeySql));
          cstmt.setString(1,servletPath); 
          cstmt.executeUpdate();
          // commit applies to everything pending on the context's connection, not only this
          // update.
          conn.commit();          
        }

      }
    }
    catch(SQLException e)
    {
      //ignore the error
    }
    finally
    {
      try
      {
        if (cstmt != null)
        {
          // The statement is closed before the context is released.
          cstmt.close();
          cstmt = null;
        }

        if (wctx != null)
        { 
          OAServerDelegate.releaseWebAppsContext(req, wctx);
        }
      }
      catch(SQLException e){}
    }
   
 }

  /**
   * Caches the server name and port of the first request.
   */
  public static synchronized void loadDbcAndServerInfo(HttpServletRequest req)
  {
    // -1 marks "not loaded", so only the first request's server name and port are kept. Until then
    // the getters return null and -1.
    if (cachedServerPort == -1)
    {
      cachedServerName = req.getServerName();
      cachedServerPort = req.getServerPort();
    }
  }

  /**
   * Returns the server name as seen in the request. 
   */
  public static String getCachedServerName()
  {
    return cachedServerName;
  }

  /**
   * Returns the server port as seen in the request. 
   */
  public static int getCachedServerPort()
  {
    return cachedServerPort;
  }
  
 /**
  *  Sets the attribute "OA_INVALIDATE_SERVLET_SESSION" to "Y" in the request
  *  object so that the servlet session is invalidated.
  *  
  *  @param pageCtx page context for which the session has to be invalidated
  */  
  public static void invalidateServletSession(OAPageContext pageCtx)
  {
    // This only marks the request; it does not invalidate the session itself.
    if (pageCtx == null) return;
     
    if (pageCtx != null)
    {
      OAPageContextImpl pageCtxImpl = (OAPageContextImpl)pageCtx;
      HttpServletRequest req = pageCtxImpl.getRequest();
      if (req != null)
        setRequestAttribute(req, "OA_INVALIDATE_SERVLET_SESSION", "Y");
    }  
  }   
}
