/*
 * Holds web proxy settings (host, port, bypass domains, username, password) and moves them between
 * the database, the JVM's system properties and an HTTP Basic proxy authorization value.
 * retrieveProxyInfo fills the five fields from three profile options and two FND_PROXY_UTIL
 * functions. saveProxyInfo writes them back at site level. setSystemProperties copies host, port
 * and a rewritten bypass list into the http.* and https.* properties of the running process. The
 * fields are the shared state, so callers first retrieve or set them, may then validate the port,
 * and then apply or save; private helpers run each PL/SQL call in its own CallableStatement closed
 * in a finally block.
 */
package oracle.apps.fnd.oam.sdk.util.system.proxy;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.security.Base64;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;

/**
 * Class for Proxy Utility
 *
 */
public class ProxyUtil
{
  public static final String RCS_ID="$Header: ProxyUtil.java 120.4 2011/01/03 22:47:12 jsmith ship $";

  /**
   * These are the standard Java networking property names, and setSystemProperties writes each
   * value to both the http and https form so plain and TLS connections use the same proxy.
   */
  public static final String	SYS_PROP_PROXY_HOST          = "http.proxyHost";
  public static final String	SYS_PROP_PROXY_PORT          = "http.proxyPort";
  public static final String	SYS_PROP_NON_PROXY_HOSTS     = "http.nonProxyHosts";

  public static final String	SYS_SSL_PROP_PROXY_HOST          = "https.proxyHost";
  public static final String	SYS_SSL_PROP_PROXY_PORT          = "https.proxyPort";
  public static final String	SYS_SSL_PROP_NON_PROXY_HOSTS     = "https.nonProxyHosts";

  /**
   * Profile option names for host, port and bypass list; the same names are used both for reading
   * through CpDbQuery and for saving at site level.
   */
  public static final String  PROF_WEB_PROXY_HOST = "WEB_PROXY_HOST";
  public static final String  PROF_WEB_PROXY_PORT = "WEB_PROXY_PORT";
  public static final String  PROF_WEB_PROXY_BYPASS_DOMAINS = "WEB_PROXY_BYPASS_DOMAINS";

  /**
   * WEB_PROXY and USERNAME only make up labels in log output; the credentials themselves are read
   * and written through the FND_PROXY_UTIL calls below.
   */
  private static final String  VAULT_WEB_PROXY     = "WEB_PROXY";
  private static final String  VAULT_PROP_USERNAME = "USERNAME";
  private static final String  VAULT_PROP_PASSWORD = "PASSWORD";

  /**
   * Bypass lists may be separated by semicolons or commas; _createNonProxyHosts rewrites both to
   * the pipe that the nonProxyHosts properties expect.
   */
  private static final char PROXYOVERRIDE_DELIM_JAVA    = '|';
  private static final char PROXYOVERRIDE_DELIM_MSIE    = ';';
  private static final char PROXYOVERRIDE_DELIM_NS      = ',';

  private static final String BASIC_AUTH_SCHEME         = "Basic";

  /**
   * PL/SQL names spliced into anonymous blocks: the GET entries are called as functions returning
   * the stored value, the PUT entries as procedures taking one value, and the DEL entries as
   * procedures with no arguments.
   */
  private static final String FPU_GWPU = "FND_PROXY_UTIL.GET_WEB_PROXY_USERNAME";
  private static final String FPU_GWPP = "FND_PROXY_UTIL.GET_WEB_PROXY_PW";
  private static final String FPU_PWPU = "FND_PROXY_UTIL.PUT_WEB_PROXY_USERNAME";
  private static final String FPU_PWPP = "FND_PROXY_UTIL.PUT_WEB_PROXY_PW";
  private static final String FPU_DWPU = "FND_PROXY_UTIL.DEL_WEB_PROXY_USERNAME";
  private static final String FPU_DWPP = "FND_PROXY_UTIL.DEL_WEB_PROXY_PW";

  // Member Variables
  private String  mWebProxyHost;
  private String  mWebProxyPort;
  private String  mWebProxyBypassDomains;
  private String  mWebProxyUsername;
  /**
   * Kept in memory only; neither retrieveProxyInfo nor debugPrint writes it to any log.
   */
  private String  mWebProxyPassword;

  /**
   * Constructor
   */
  public ProxyUtil()
  {
    // With every field null, saveProxyInfo would save null profile values and delete both stored
    // credentials, and setSystemProperties would clear all six proxy properties.
    mWebProxyHost = null;
    mWebProxyPort = null;
    mWebProxyBypassDomains = null;
    mWebProxyUsername = null;
    mWebProxyPassword = null;
  }

  /**
   * Returns a copy of this instance with the same proxy settings.
   */
  public Object clone()
  {
    // Copies field by field through the getters instead of using super.clone, so the copy can be
    // changed through its setters without affecting this instance.
    ProxyUtil pu = new ProxyUtil();
    pu.setWebProxyHost(this.getWebProxyHost());
    pu.setWebProxyPort(this.getWebProxyPort());
    pu.setWebProxyBypassDomains(this.getWebProxyBypassDomains());
    pu.setWebProxyUsername(this.getWebProxyUsername());
    pu.setWebProxyPassword(this.getWebProxyPassword());
    return(pu);
  }

  public String  getWebProxyHost()
  {
    return mWebProxyHost;
  }

  public String  getWebProxyPort()
  {
    return mWebProxyPort;
  }

  public String  getWebProxyBypassDomains()
  {
    return mWebProxyBypassDomains;
  }

  public String  getWebProxyUsername()
  {
    return mWebProxyUsername;
  }

  public String  getWebProxyPassword()
  {
    return mWebProxyPassword;
  }

  public void  setWebProxyHost(String aString)
  {
    mWebProxyHost = aString;
  }

  public void  setWebProxyPort(String aString)
  {
    mWebProxyPort = aString;
  }

  public void  setWebProxyBypassDomains(String aString)
  {
    mWebProxyBypassDomains = aString;
  }

  public void  setWebProxyUsername(String aString)
  {
    mWebProxyUsername = aString;
  }

  public void  setWebProxyPassword(String aString)
  {
    mWebProxyPassword = aString;
  }

  /**
   * Reads the proxy profile options and the proxy credentials from the database.
   */
  public void retrieveProxyInfo(Connection aConn) throws ProxyUtilException
  {
    // Fields are assigned one at a time, so if a later call fails, the fields read earlier keep
    // their new values and the rest keep their old ones; any exception is wrapped in
    // ProxyUtilException.
    try
    {
      // Get the profile options
      mWebProxyHost = CpDbQuery.getProfileOptionValue(aConn, PROF_WEB_PROXY_HOST );
      // Each value is logged right after it is read, so the log shows how far retrieval got if a
      // later call fails.
      Logger.println("PROXYUTIL: GOT: "+PROF_WEB_PROXY_HOST+": "+mWebProxyHost, 3);
      mWebProxyPort = CpDbQuery.getProfileOptionValue(aConn, PROF_WEB_PROXY_PORT);
      Logger.println("PROXYUTIL: GOT: "+PROF_WEB_PROXY_PORT+": "+mWebProxyPort, 3);
      mWebProxyBypassDomains = CpDbQuery.getProfileOptionValue(aConn, PROF_WEB_PROXY_BYPASS_DOMAINS);
      Logger.println("PROXYUTIL: GOT: "+PROF_WEB_PROXY_BYPASS_DOMAINS+": "+mWebProxyBypassDomains, 3);

      // The credentials come from FND_PROXY_UTIL functions rather than from profile options; a
      // null result leaves the field null.
      mWebProxyUsername = _execNoArgFunc(aConn, FPU_GWPU);
      Logger.println("PROXYUTIL: GOT: " + VAULT_WEB_PROXY + " USERNAME: " + mWebProxyUsername, 3);

      mWebProxyPassword = _execNoArgFunc(aConn, FPU_GWPP);
      // Don't print the password !!!
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      throw new ProxyUtilException(e.getMessage(), e);
    }
  }

  /**
   * Saves the proxy profile options at site level and stores or deletes the proxy credentials.
   */
  public void saveProxyInfo(Connection aConn) throws ProxyUtilException
  {
    // Profile values are saved even when null or empty, while the credentials are deleted in that
    // case. No commit is issued here, and only SQLException is wrapped; runtime exceptions pass
    // through unchanged.
    try
    {
      // Save the profile options at the site level
      _saveProfileOptionSiteLevel(aConn, PROF_WEB_PROXY_HOST, mWebProxyHost);
      _saveProfileOptionSiteLevel(aConn, PROF_WEB_PROXY_PORT, mWebProxyPort);
      _saveProfileOptionSiteLevel(aConn, PROF_WEB_PROXY_BYPASS_DOMAINS, mWebProxyBypassDomains);

      // Update the Username (or delete)
      if (JavaUtil.isNullOrEmpty(mWebProxyUsername) == false)
        _execOneArgProc(aConn, FPU_PWPU, mWebProxyUsername); // Save the value
      else
        _execNoArgProc(aConn, FPU_DWPU); // Delete the value

      // Update the Password (or delete)
      if (JavaUtil.isNullOrEmpty(mWebProxyPassword) == false)
        _execOneArgProc(aConn, FPU_PWPP, mWebProxyPassword); // Save the value
      else
        _execNoArgProc(aConn, FPU_DWPP); // Delete the value
    }
    catch (SQLException e)
    {
      Logger.println(e, 3);
      throw new ProxyUtilException(e.getMessage(), e);
    }
  }

  /**
   * This method sets the system properties of the PROCESS from which it is invoked
   * to appropriate proxy settings.
   */
  public void setSystemProperties()
  {
    // Changes System.getProperties() directly, so the settings affect the whole JVM and every
    // later connection, not just this caller; a null or empty field removes its properties instead
    // of setting them.
    Properties props = System.getProperties();
    if (JavaUtil.isNullOrEmpty(mWebProxyHost) == false)
    {
      props.put(SYS_PROP_PROXY_HOST, mWebProxyHost);
      props.put(SYS_SSL_PROP_PROXY_HOST, mWebProxyHost);

      Logger.println("PROXYUTIL: SET: "+SYS_PROP_PROXY_HOST+": "+mWebProxyHost, 3);
      Logger.println("PROXYUTIL: SET: "+SYS_SSL_PROP_PROXY_HOST+": "+mWebProxyHost, 3);
    }
    else
    {
      props.remove(SYS_PROP_PROXY_HOST);
      props.remove(SYS_SSL_PROP_PROXY_HOST);

      Logger.println("PROXYUTIL: CLEARED: "+SYS_PROP_PROXY_HOST, 3);
      Logger.println("PROXYUTIL: CLEARED: "+SYS_SSL_PROP_PROXY_HOST, 3);
    }

    // The port string is copied as is; call validateWebProxyPort first if a numeric port is
    // required.
    if (JavaUtil.isNullOrEmpty(mWebProxyPort) == false)
    {
      props.put(SYS_PROP_PROXY_PORT, mWebProxyPort);
      props.put(SYS_SSL_PROP_PROXY_PORT, mWebProxyPort);

      Logger.println("PROXYUTIL: SET: "+SYS_PROP_PROXY_PORT+": "+mWebProxyPort, 3);
      Logger.println("PROXYUTIL: SET: "+SYS_SSL_PROP_PROXY_PORT+": "+mWebProxyPort, 3);
    }
    else
    {
      props.remove(SYS_PROP_PROXY_PORT);
      props.remove(SYS_SSL_PROP_PROXY_PORT);

      Logger.println("PROXYUTIL: CLEARED: "+SYS_PROP_PROXY_PORT, 3);
      Logger.println("PROXYUTIL: CLEARED: "+SYS_SSL_PROP_PROXY_PORT, 3);
    }

    if (JavaUtil.isNullOrEmpty(mWebProxyBypassDomains) == false)
    {
      // Example: "a.b.c;.d.e, *f.g" becomes "*.a.b.c|*.d.e|*f.g", and that one string goes into
      // both nonProxyHosts properties.
      String nph = _createNonProxyHosts(mWebProxyBypassDomains);
      props.put(SYS_PROP_NON_PROXY_HOSTS, nph);
      props.put(SYS_SSL_PROP_NON_PROXY_HOSTS, nph);

      Logger.println("PROXYUTIL: SET: "+SYS_PROP_NON_PROXY_HOSTS+": "+nph, 3);
      Logger.println("PROXYUTIL: SET: "+SYS_SSL_PROP_NON_PROXY_HOSTS+": "+nph, 3);
    }
    else
    {
      props.remove(SYS_PROP_NON_PROXY_HOSTS);
      props.remove(SYS_SSL_PROP_NON_PROXY_HOSTS);

      Logger.println("PROXYUTIL: CLEARED: "+SYS_PROP_NON_PROXY_HOSTS, 3);
      Logger.println("PROXYUTIL: CLEARED: "+SYS_SSL_PROP_NON_PROXY_HOSTS, 3);
    }

  }

  /**
   * Builds a Basic proxy authorization header value, or returns null when
   * the username or password is missing.
   */
  public String getWebProxyAuthorizationBasicHeader()
    throws ProxyUtilException
  {
    String authStr = null;

    // Both parts must be present; with either one missing the method returns null instead of
    // throwing.
    if (    JavaUtil.isNullOrEmpty(mWebProxyUsername) == false
         && JavaUtil.isNullOrEmpty(mWebProxyPassword) == false)
    {
      try
      {
        // Username and password are joined with a colon and Base64-encoded, giving "Basic "
        // followed by the encoded text, the form of an HTTP Basic Proxy-Authorization value.
        String clearTextStr = mWebProxyUsername + ":" + mWebProxyPassword;
        authStr = BASIC_AUTH_SCHEME + " " + Base64.encode(clearTextStr);
      }
      catch (Exception e)
      {
        Logger.println(e, 3);
        throw new ProxyUtilException(e.getMessage(), e);
      }
    }

    return(authStr);
  }

  /**
   * Checks that the port, if set, is a positive integer.
   */
  public void validateWebProxyPort()
    throws ProxyUtilException
  {
    // A null or empty port passes. "8080" passes, "abc" fails in parseInt and "0" or "-5" fail the
    // sign check, both as ProxyUtilException.
    if ( JavaUtil.isNullOrEmpty(mWebProxyPort) == false)
    {
      int port = -1;
      try
      {
        port = Integer.parseInt(mWebProxyPort);
      }
      catch (NumberFormatException numberformatexception)
      {
        throw new ProxyUtilException("Invalid Port", numberformatexception);
      }
      if(port <= 0)
      {
        throw new ProxyUtilException("Invalid Port");
      }
    }
  }

  // ------------------------------------------------------------------
  // Private Methods
  // ------------------------------------------------------------------
  private static String _execNoArgFunc(Connection c, String func)
    throws SQLException
  {
    String result           = null;
    CallableStatement stmt  = null;

    try
    {
      // The function name is concatenated into the block, so callers pass only the fixed FPU_
      // constants; the result comes back through the first bind, registered as a VARCHAR out
      // parameter.
      stmt =  c.prepareCall("begin :1 := "+func+"; end; ");
      ((OracleCallableStatement)stmt).registerOutParameter(1,Types.VARCHAR,0,1024);
      stmt.execute();
      result = stmt.getString(1);
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      // Close errors are ignored so they cannot replace an SQLException already thrown from the
      // try block; the caught SQLException is rethrown unchanged.
      try { if (stmt   != null) stmt.close();  }
      catch (SQLException obs)  { /* Ignore*/ }
    }
    return(result);
  }

  private static void _execOneArgProc(Connection c, String func, String data)
    throws SQLException
  {
    CallableStatement stmt  = null;
    try
    {
      // Same pattern as _execNoArgFunc, but the value is sent as the single IN bind and nothing is
      // returned.
      stmt =  c.prepareCall("begin "+func+"( :1 ); end; ");
      stmt.setString(1, data);
      stmt.execute();
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try { if (stmt   != null) stmt.close();  stmt = null; }
      catch (SQLException obs)  { /* Ignore*/ }
    }
  }

  private static void _execNoArgProc(Connection c, String func)
    throws SQLException
  {
    CallableStatement stmt  = null;
    try
    {
      // Used for the DEL procedures, which take no arguments.
      stmt =  c.prepareCall("begin "+func+"; end; ");
      stmt.execute();
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try { if (stmt   != null) stmt.close();  stmt = null; }
      catch (SQLException obs)  { /* Ignore*/ }
    }
  }

  // ---------------------------------------------------------------------------
  // Utility Method for Debugging Purposes
  // ---------------------------------------------------------------------------
  public void debugPrint()
  {
    String sm = "oafosuspp.debugPrint()";

    // Each setting is written twice, once through Logger and once to standard output; the password
    // is left out of both.
    Logger.println(sm, PROF_WEB_PROXY_HOST + ":" + this.getWebProxyHost(), 0);
    Logger.println(sm, PROF_WEB_PROXY_PORT + ":" + this.getWebProxyPort(), 0);
    Logger.println(sm, PROF_WEB_PROXY_BYPASS_DOMAINS + ":" + this.getWebProxyBypassDomains(), 0);
    Logger.println(sm, VAULT_WEB_PROXY + "_" + VAULT_PROP_USERNAME + ":" + this.getWebProxyUsername(), 0);

    Logger.systemOutPrintln(PROF_WEB_PROXY_HOST + ":" + this.getWebProxyHost());
    Logger.systemOutPrintln(PROF_WEB_PROXY_PORT + ":" + this.getWebProxyPort());
    Logger.systemOutPrintln(PROF_WEB_PROXY_BYPASS_DOMAINS + ":" + this.getWebProxyBypassDomains());
    Logger.systemOutPrintln(VAULT_WEB_PROXY + "_" + VAULT_PROP_USERNAME + ":" + this.getWebProxyUsername());

  }

  // -----------------------------------------------------------------------------------
  // Static Methods
  // -----------------------------------------------------------------------------------
  /**
   * This sets the System properties of the process calling this method
   * from the proxy settings stored in the database.
   *
   * @param aConn
   * @throws Exception
   */
  public static final void setSystemProperties(Connection aConn)
    throws Exception
  {
    final String sm = "setSystemProperties()";

    try
    {
      // Builds a fresh instance, reads the settings from the database, then applies them to the
      // process. If retrieval fails the properties are left untouched, and the failure is logged
      // and rethrown.
      ProxyUtil wpi = new ProxyUtil();
      wpi.retrieveProxyInfo(aConn);
      wpi.setSystemProperties();
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      throw e; // Log and rethrow
    }
  }

  private static final String _createNonProxyHosts(String aBypassDomains)
  {
    // Returns null for null or empty input, and also when no tokens remain after splitting.
    String nph = null;
    // Convert the domains into proxyhost format
    // Format of a bypass domain : a.b.c, .a.b.c, *b.c, *.b.c
    // Format of the nonproxyhost: *.a.b.c|*.a.b.c|*b.c|*.b.c

    if ( aBypassDomains != null && aBypassDomains.length() > 0)
    {
      // First, replace all delimiters with the JAVA delimeter
      String javaDelimited=aBypassDomains.replace(PROXYOVERRIDE_DELIM_MSIE,PROXYOVERRIDE_DELIM_JAVA);
      // After both replace calls every separator is '|'; StringTokenizer then skips empty pieces,
      // such as the one between two adjacent delimiters.
      String domains=javaDelimited.replace(PROXYOVERRIDE_DELIM_NS,PROXYOVERRIDE_DELIM_JAVA);

      // Parse the domain, one by one
      final StringTokenizer st =
          new StringTokenizer(domains, String.valueOf(PROXYOVERRIDE_DELIM_JAVA));
      while(st.hasMoreTokens())
      {
        String token = st.nextToken();
        // trim the token and then check if it needs fixing
        String nphfixed = token.trim();

        // Three cases: a leading dot gets "*" added in front, a leading "*" is kept as is, and
        // anything else gets "*." added in front.
        if (!nphfixed.startsWith("."))
        {
          if (!nphfixed.startsWith("*"))
            nphfixed="*."+nphfixed;
          // else *.xxx.yyy - no need to fix
        }
        else
        {
          // ".xxx.yyy" => "*.xxx.yyy"
          nphfixed="*"+nphfixed;
        }

        // Joins the converted entries with '|' in their input order.
        if (nph == null)
          nph = nphfixed;
        else
          nph = nph + PROXYOVERRIDE_DELIM_JAVA + nphfixed;
      } // End of While
    }

    return(nph);

  }

  private static void _saveProfileOptionSiteLevel(
                  Connection  c,
                  String      profName,
                  String      profVal)
    throws SQLException
  {
    CallableStatement stmt  = null;

    try
    {
      // The block saves at SITE level and calls fnd_profile.put only when fnd_profile.save returns
      // true; a false return raises nothing, so the method still returns normally.
      stmt =
        c.prepareCall(
                      "declare " +
                      "v_ret boolean; " +
                      "begin " +
                      " v_ret := fnd_profile.save( " +
                      " x_name => :1, " +
                      " x_value => :2, " +
                      " x_level_name => 'SITE'); " +
                      " if (v_ret = true) then " +
                      " fnd_profile.put( " +
                      " name => :3, " +
                      " val => :4); " +
                      " end if; " +
                      "end; ");
      // Binds 3 and 4 repeat 1 and 2 because each positional placeholder needs its own value.
      stmt.setString(1,profName);
      stmt.setString(2,profVal);
      stmt.setString(3,profName);
      stmt.setString(4,profVal);
      stmt.execute();
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try { if (stmt   != null) stmt.close();  stmt = null; }
      catch (SQLException obs)  { /* Ignore*/ }
    }
  }

  /**
   * Round-trip demo: saves sample settings, reads them back into a second instance, prints the
   * derived bypass list, header and system properties, then commits and closes.
   */
  public static void main(String[] args)
  {
    String url = "jdbc:oracle:thin:@dbhost.example:1523:oamdev";

    // Load the OracleDriver class
    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException e)
    {
      Logger.print_stack_trace(e);
    }

    try
    {
      // The commit and close at the end are reached only when every step in this block succeeds.
      DriverManager.registerDriver(new OracleDriver());
      Connection conn = DriverManager.getConnection(url, "apps", "<db-password>");

      ProxyUtil wpi1 = new ProxyUtil();
      wpi1.setWebProxyHost("proxy.example");
      wpi1.setWebProxyPort("80");
      wpi1.setWebProxyBypassDomains("one.corp.example,two.corp.example");
      wpi1.setWebProxyUsername("testuser");
      wpi1.setWebProxyPassword("<proxy-password>");
      wpi1.saveProxyInfo(conn);
      wpi1.debugPrint();
      Logger.systemOutPrintln("Saved Proxy Info Successfully.");

      ProxyUtil wpi2 = new ProxyUtil();
      wpi2.retrieveProxyInfo(conn);
      wpi2.debugPrint();

      // For the two comma-separated sample domains this yields two entries, each prefixed with
      // "*." and joined by '|'.
      String nonProxyHosts = _createNonProxyHosts(wpi2.getWebProxyBypassDomains());
      Logger.systemOutPrintln("Non Proxy Hosts: "+nonProxyHosts);

      String basicAuthHeader = wpi2.getWebProxyAuthorizationBasicHeader();
      Logger.systemOutPrintln("Basic Auth Header: "+basicAuthHeader);

      // The prints below read back the values this call has just placed in the process properties.
      wpi2.setSystemProperties();
      Logger.systemOutPrintln("http.proxyHost:" + System.getProperties().get("http.proxyHost"));
      Logger.systemOutPrintln("http.proxyPort:" + System.getProperties().get("http.proxyPort"));
      Logger.systemOutPrintln("http.nonProxyHosts:" + System.getProperties().get("http.nonProxyHosts"));

      conn.commit();
      conn.close();
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
    }

  }

}
