/*
 * Checks that only approved callers may construct this class, then forwards their calls to SSO
 * utility methods, mostly by reflection. The static initializer reads the revision in SessionMgr's
 * RCS_ID header and sets release flags. Those flags decide which JSP class names go into the
 * allow-list that the public constructor checks. The first bridge call builds a table of Method
 * objects keyed by strings, and later calls look methods up in that table. If Utils has no getLog
 * method, mock_getLog fills in for it. A few bridge methods call Utils or SessionMgr directly.
 */
package oracle.apps.fnd.sso;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public final class SSOAccessEnabler
{
  public static final String RCS_ID =
      "$Header: SSOAccessEnabler.java 120.6.12020000.2 2013/06/04 15:08:59 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

  /**
   * Keys are class names allowed to construct this class, and each value is Boolean true. Only the
   * presence of a key matters, because callers test get(...) != null.
   */
  static Hashtable jsps         = new Hashtable();
  /**
   * These flags are set once in the static initializer from SessionMgr's revision tag, and they
   * are not changed afterwards.
   */
  static boolean    is11i       = false;
  static boolean    isR12       = false;
  static boolean    isR12Branch = false;

  // Captures the revision (second token) of an RCS $Header$ string.
  static Pattern headerPattern = Pattern.compile("\\$Header:\\s+[^\\s]+\\s+([^\\s]+)");

  /**
   * The flags must be computed first, because the choice of allow-list entries below depends on
   * isR12 and isR12Branch.
   */
  static
  {
    {
      final Class ssoImpl = oracle.apps.fnd.sso.SessionMgr.class;
      final String tag = getTag(ssoImpl);
      // Example: a tag of "120.6" against "120" pads "120" to "120.0", and component 1 compares 6
      // - 0 = 6 > 0, so isR12 is true. A null tag compares as -1, so isR12 is false.
      isR12 = compareVersions(tag, "120") >= 0;
      // A null tag gives compareVersions(null, "120") = -1, which passes the first test. The
      // second comparison is also against the null tag, so it gives -1 and is11i stays false.
      is11i = compareVersions(tag, "120") <= 0 && compareVersions(ssoImpl, "115") >= 0;

      String[] components = tag.split("\\.");
      // Example: "120.6.12000000.2" splits into four components with "12000000" at index 2, so
      // isR12Branch is true. "120.6.12020000.2" fails the equals test.
      isR12Branch = components.length > 3 && "12000000".equals(components[2]);
    }

    // Each key is the class name of a JSP that may construct this class.
    // Value is set to true so the keys can be used as a hash lookup.

    if (isR12 || isR12Branch)
    {
      // R12 keys have no package prefix, so they match only in the constructor's package_name ==
      // null branch.
      jsps.put("_AppsLocalLogin", new Boolean("true"));
      jsps.put("_AppsLocalLogout", new Boolean("true"));
      jsps.put("_AppsChangePassword", new Boolean("true"));

      // "_pages.__appschangepassword" is in the "_pages" package, which the constructor accepts by
      // package alone. "__appschangepassword" is matched as a top-level class.
      jsps.put("_pages.__appschangepassword", new Boolean("true"));
      jsps.put("__appschangepassword", new Boolean("true"));
    }
    else
    {
      // 11i code path:
      jsps.put("_oa__html._AppsLocalLogin", new Boolean("true"));
      // 11i keys are fully qualified, so they match in the constructor's "_oa__html" branch, which
      // looks up the full class name.
      jsps.put("_oa__html._AppsLocalLogout", new Boolean("true"));
      jsps.put("_oa__html._AppsChangePassword", new Boolean("true"));
    }
  }

  /**
   * No-arg construction is limited to this class. Outside code must use the checking constructor.
   */
  private SSOAccessEnabler()
  {
  }

  /**
   * get(null) reads the static RCS_ID field. A missing field, an access failure, or a value that
   * is not a String returns null instead of throwing.
   */
  static String getRCS_ID(Class clazz)
  {
    try
    {
      return (String) clazz.getDeclaredField("RCS_ID").get(null);
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Example: a header "$Header: X.java 120.6 ..." matches headerPattern, and group 1 yields
   * "120.6". A missing header or a header with no match returns null.
   */
  static String getTag(Class clazz)
  {
    String header = getRCS_ID(clazz);
    if (header == null)
    {
      return null;
    }

    Matcher matcher = headerPattern.matcher(header);
    if (matcher.find())
    {
      return matcher.group(1);
    }

    return null;
  }

  /**
   * Returns the first dotted component, for example "120" from "120.6". A null tag causes an
   * exception inside the try, so the result is null.
   */
  static String release(Class clazz)
  {
    try
    {
      return getTag(clazz).split("\\.")[0];
    }

    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * @return -ve int if v1 < v2, 0 if v1 = v2, +ve int if v1 > v2
   */
  static int compareVersions(String v1, String v2)
  {
    if (v1 == null || v2 == null)
    {
      // Two nulls compare equal, and a null version always sorts before a non-null one.
      return v1 == v2 ? 0 : (v1 == null ? -1 : 1);
    }

    if (v1 == v2 || v1.equals(v2))
    {
      return 0;
    }

    int retVal = 0;
    String[] sa1 = v1.split("\\.");
    String[] sa2 = v2.split("\\.");
    // The loop runs over the longer version, and missing components of the shorter one count as
    // "0".
    final int maxVerLen = sa1.length >= sa2.length ? sa1.length : sa2.length;

    for (int i = 0; i < maxVerLen; i++)
    {
      // Example: "12.1" against "12.1.3" reaches i = 2, where "0" is compared with "3", giving -3.
      String component1 = (i >= sa1.length) ? "0" : sa1[i];
      String component2 = (i >= sa2.length) ? "0" : sa2[i];
      if (!component1.equals(component2))
      {
        try
        {
          // The first differing component decides the result. The sign comes from the numeric
          // difference, and only the sign is meaningful.
          retVal = Integer.parseInt(component1) - Integer.parseInt(component2);
        }
        catch (Exception e)
        {
          // If either differing component is not an integer, the result is -1 whichever argument
          // holds it.
          retVal = -1;
        }
        break;
      }
    }

    return retVal;
  }

  static int compareVersions(Class clazz, String version)
  {
    return compareVersions(getTag(clazz), version);
  }

  static int compareVersions(String version, Class clazz)
  {
    return compareVersions(version, getTag(clazz));
  }

  static int compareVersions(Class clazz1, Class clazz2)
  {
    return compareVersions(getTag(clazz1), getTag(clazz2));
  }

  static boolean isOc4j()
  {
    // Class.toString() prefixes "class ", so the literal includes that prefix. This is true only
    // on an OC4J request thread.
    return "class com.evermind.server.ApplicationServerThread".equals(Thread.currentThread().
        getClass()
        .toString());
  }

  // Constructor. Called to check that the calling JSP/Servlet is
  // authorized to access this class.
  public SSOAccessEnabler(Object objectCallingConstructor)
  {
    String package_name = null;

    Class clazz = objectCallingConstructor.getClass();
    String classname = clazz.getName();
    // This loop finds the last dot. Example: "_oa__html._AppsLocalLogin" ends with i = 9, so
    // package_name is "_oa__html". A name with no dot leaves i at -1 and package_name null.
    int i = classname.indexOf(".");

    while (classname.indexOf(".", i+1) >= 0)
    {
      i = classname.indexOf(".", i+1);
    }

    if (i >= 0)
    {
      package_name = classname.substring(0, i);
    }

    if (package_name != null)
    {
      // Allowed packages are this package and its subpackages, any oracle.apps.fnd.ut subpackage,
      // every compiled "_pages" class, and "_oa__html" classes that are listed in jsps.
      if (package_name.equals("oracle.apps.fnd.sso") ||
          package_name.startsWith("oracle.apps.fnd.sso."))
      {
        // allow call from within this product's java classes
        return;
      }
      else if (package_name.startsWith("oracle.apps.fnd.ut."))
      {
        // allow call from unit test java classes
        return;
      }
      else if (package_name.equals("_pages"))
      {
        // allow access from compiled JSP pages
        return;
      }
      else if (package_name.equals("_oa__html") && jsps.get(clazz.getName()) != null)
      {
        // allow access from the listed JSPs
        return;
      }
    }

    // is it a JSP?
    if (package_name == null)
    {
      // A class in the default package is allowed only if its simple name is a key in jsps.
      if (jsps.get(classname) != null)
      {
        return;
      }
    }

    // Any other caller is rejected here, and the message names its package and class.
    throw new RuntimeException("Access to " + "oracle.apps.fnd.sso" + " restricted." +
                               " Package name " + package_name +
                               " - jspname " + classname);
  }

  // _______________________________ METHOD PROXY _____________________________
  // Calls to the implementing classes are made through reflection; the
  // methods are looked up once and kept in a table by key.

  private static PrintStream err = System.err;

  /**
   * A missing class or method prints a stack trace and returns null, which put then ignores.
   * setAccessible lets private methods such as mock_getLog be invoked. A null argClasses selects
   * the no-argument overload.
   */
  private static Method load(String className, String methodName, Class[] argClasses)
  {
    Method mth = null;

    try
    {
      Class clazz = Class.forName(className);
      mth = clazz.getDeclaredMethod(methodName, argClasses);
      mth.setAccessible(true);
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace(err);
    }
    catch (NoSuchMethodException e)
    {
      e.printStackTrace(err);
    }

    return mth;
  }

  /**
   * Skipping nulls means a failed load leaves no key at all. Entries go into pending, not into the
   * published table.
   */
  private static void put(String key, Method mth)
  {
    if ((key == null) || (mth == null))
    {
      return;
    }
    pending.put(key, mth);
  }

  private static AppsLog mock_getLog()
  {
    return new AppsLog(null);
  }

  private static AppsLog mock_getLog(WebAppsContext wctx)
  {
    return new AppsLog(wctx);
  }

  /**
   * The method is synchronized and returns early once table is set, so the table is built once. It
   * is filled in pending and published with one volatile write, so readers never see a half-built
   * map.
   */
  private static synchronized void loadTable()
  {
    if (table != null)
    {
      return;
    }

    pending = new HashMap<String, Method>();
    put("Utils.isAppsContextAvailable",
        load("oracle.apps.fnd.sso.Utils", "isAppsContextAvailable", null));
    put("Utils.getAppsContext", load("oracle.apps.fnd.sso.Utils", "getAppsContext", null));
    put("Utils.releaseAppsContext", load("oracle.apps.fnd.sso.Utils", "releaseAppsContext", null));

    // Don't care if the following call fails.
    put("Utils.getLog()", load("oracle.apps.fnd.sso.Utils", "getLog", null));

      // Because put ignores null, checking pending for the key shows whether the Utils load
      // succeeded.
      if (pending.get("Utils.getLog()") == null)
      {
        // getLog is not available. Use mock_getLog()
        put("Utils.getLog()", load("oracle.apps.fnd.sso.SSOAccessEnabler", "mock_getLog", null));
      }

    // Don't care if the following call fails either.
    put("Utils.getLog(wctx)",
        load("oracle.apps.fnd.sso.Utils", "getLog", new Class[] { WebAppsContext.class }));

      if (pending.get("Utils.getLog(wctx)") == null)
      {
        // getLog is not available. Use mock_getLog(wctx)
        put("Utils.getLog(wctx)",
            load("oracle.apps.fnd.sso.SSOAccessEnabler", "mock_getLog",
                 new Class[] { WebAppsContext.class }));
      }

    put("Utils.setRequestCharacterEncoding",
        load("oracle.apps.fnd.sso.Utils", "setRequestCharacterEncoding",
             new Class[] { HttpServletRequest.class }));
    put("SecureHttpRequest.verifySecurity",
        load("oracle.apps.fnd.sso.SecureHttpRequest", "verifySecurity",
             new Class[] { HttpServletRequest.class, HttpServletResponse.class, WebAppsContext.class }));
    put("Utils.getConnection()", load("oracle.apps.fnd.sso.Utils", "getConnection", null));
    put("Utils.getConnection(wctx)",
        load("oracle.apps.fnd.sso.Utils", "getConnection", new Class[] { WebAppsContext.class }));

    put("Utils.releaseConnection", load("oracle.apps.fnd.sso.Utils", "releaseConnection", null));

    put("SessionMgr.getCharSet(wctx)",
        load("oracle.apps.fnd.sso.SessionMgr", "getCharSet", new Class[] { WebAppsContext.class }));
    put("SessionMgr.getSessionAttribute",
        load("oracle.apps.fnd.sso.SessionMgr", "getSessionAttribute",
             new Class[] { Connection.class, WebAppsContext.class, String.class }));
    put("SessionMgr.getCharSet", load("oracle.apps.fnd.sso.SessionMgr", "getCharSet", null));
    put("SessionMgr.isRtl",
        load("oracle.apps.fnd.sso.SessionMgr", "isRtl", new Class[] { String.class }));
    put("SessionMgr.changePassword",
        load("oracle.apps.fnd.sso.SessionMgr", "changePassword",
             new Class[] { WebAppsContext.class, String.class, HttpServletRequest.class,
             HttpServletResponse.class }));

    put("Utils.getFwkServerWithoutTS",
        load("oracle.apps.fnd.sso.Utils", "getFwkServerWithoutTS", 
             new Class[]{WebAppsContext.class}));

    put("Utils.getExceptionStackTrace",
        load("oracle.apps.fnd.sso.Utils", "getExceptionStackTrace", 
             new Class[]{Exception.class}));

    put("Utils.getGuestUserName",
        load("oracle.apps.fnd.sso.Utils", "getGuestUserName", null));

    put("Utils.getUserId",
        load("oracle.apps.fnd.sso.Utils", "getUserId", 
             new Class[]{String.class}));

    // Publishing must come last. After that, pending is cleared because it is only used during the
    // build.
    table = pending;
    pending = null;
  }

  /**
   * The field is volatile so that the unsynchronized table == null checks in callers see the fully
   * built map.
   */
  private static volatile HashMap<String, Method> table = null;

  private static HashMap<String, Method> pending = null;

  /**
   * The result is true only when the invoked method returns Boolean true. A missing key (null
   * Method), or any exception during invoke, leaves retVal null and gives false.
   */
  static boolean booleanCall(String key, Object[] args)
  {
    if (table == null)
    {
      loadTable();
    }

    Object retVal = null;
    try
    {
      // The target is null because every entry is a static method, and null args invokes a
      // no-argument method.
      retVal = table.get(key).invoke(null, args);
    }
    catch (Exception e)
    {
    }
    return (retVal != null) && (((Boolean) retVal).booleanValue() == true);
  }

  static Object nullObjArray[] = null;

  /**
   * Unlike booleanCall, a failure here is reported: the stack trace goes to err and the exception
   * is rethrown wrapped in RuntimeException. Each argument's class and each parameter type are
   * also logged to err.
   */
  static Object objectCall(String key, Object[] args)
  {
    if (table == null)
    {
      loadTable();
    }

    if (args != null)
    {
      for (int i = 0; i < args.length; i++)
        err.println("sso.objectCall" + key + " [" + i + "]="
                    + (args[i] == null ? "null" : args[i].getClass().getName()));
    }
    else
    {
      err.println("sso.objectCall" + key + " No parameters");
    }

    Object retVal = null;
    try
    {
      Method mth = table.get(key);
      if (mth == null)
      {
        // This exception is caught by the handler below and wrapped again.
        throw new RuntimeException("Method '" + key + "' cannot be accessed");
      }

      Class [] params = mth.getParameterTypes();
      for(Class  p : params)
      {err.println("\t" + p.getName());}

      retVal = mth.invoke(null, args);
    }
    catch (Exception e)
    {
      e.printStackTrace(err);
      throw new RuntimeException(e);
    }

    return retVal;
  }

  static String stringCall(String key, Object[] args)
  {
    Object retVal = objectCall(key, args);
    // A null result passes through unchanged, and any other result must be a String.
    return (retVal == null) ? null : (String) retVal;
  }

  static int intCall(String key, Object[] args)
  {
    Object retVal = objectCall(key, args);
    // A null result maps to 0.
    return (retVal == null) ? 0 : (((Integer) retVal).intValue());
  }

  static void voidCall(String key, Object[] args)
  {
    // These arguments are logged here and logged again inside objectCall, and the return value is
    // discarded.
    if (args != null)
    {
      for (int i = 0; i < args.length; i++)
        err.println("sso.voidCall" + key + " [" + i + "]="
                    + (args[i] == null ? "null" : args[i].getClass().getName()));
    }
    else
    {
      err.println("sso.voidCall" + key + " no parameters");
    }

    objectCall(key, args);
  }

  // _______________________________ BRIDGE CONTINUES _____________________________

  public boolean isAppsContextAvailable()
  {
    // Returns false if the method is missing or the call fails.
    return booleanCall("Utils.isAppsContextAvailable", null);
  }

  public WebAppsContext getAppsContext()
  {
    Object retVal = objectCall("Utils.getAppsContext", null);
    return (retVal == null) ? null : (WebAppsContext) retVal;
  }

  public void releaseAppsContext()
  {
    voidCall("Utils.releaseAppsContext", null);
  }

  /**
   * After loadTable, the key is missing only if both Utils.getLog() and mock_getLog() failed to
   * load. In that case a plain AppsLog is returned.
   */
  public static AppsLog getLog()
  {
    if (table == null)
      loadTable();

    // if no getLog() method is available, just create an object of AppsLog
      if (table.get("Utils.getLog()") == null)
      {
        return new AppsLog();
      }

    Object retVal = objectCall("Utils.getLog()", nullObjArray);
    return (retVal == null) ? null : (AppsLog) retVal;
  }

  /**
   * This follows the same fallback chain as getLog(), but passes wctx along.
   */
  public static AppsLog getLog(WebAppsContext wctx)
  {
    if (table == null)
      loadTable();

    // if no getLog(wctx) method is available, just create an object of AppsLog
      if (table.get("Utils.getLog(wctx)") == null)
      {
        return new AppsLog(wctx);
      }

    Object retVal = objectCall("Utils.getLog(wctx)", new Object[] { wctx });
    return (retVal == null) ? null : (AppsLog) retVal;
  }

  /**
   * Because this is a direct call, the "Utils.setRequestCharacterEncoding" table entry is not
   * used.
   */
  public void setRequestCharacterEncoding(HttpServletRequest req)
  {
    // Directly calling the implementing method (not via reflection).
    Utils.setRequestCharacterEncoding(req);
  }

  public HttpServletRequest verifySecurity(HttpServletRequest req, HttpServletResponse rsp,
                                           WebAppsContext wctx)
  {
    Object retVal = objectCall("SecureHttpRequest.verifySecurity", new Object[] { req, rsp, wctx });
    return (retVal == null) ? null : (HttpServletRequest) retVal;
  }

  public Connection getConnection()
  {
    Object retVal = objectCall("Utils.getConnection()", null);
    return (retVal == null) ? null : (Connection) retVal;
  }

  public Connection getConnection(WebAppsContext wctx)
  {
    Object retVal = objectCall("Utils.getConnection(wctx)", new Object[] { wctx });
    return (retVal == null) ? null : (Connection) retVal;
  }

  public void releaseConnection()
  {
    voidCall("Utils.releaseConnection", null);
  }

  /**
   * If the one-argument overload is missing, wctx is ignored and the no-argument
   * SessionMgr.getCharSet() is called directly.
   */
  public String getCharSet(WebAppsContext wctx)
  {
    if (table == null)
      loadTable();

    // if no getCharSet(wctx) method is available, defer to the
    // SessionMgr.getCharSet() that takes no args
      if (table.get("SessionMgr.getCharSet(wctx)") == null)
      {
        return SessionMgr.getCharSet();
      }

    return stringCall("SessionMgr.getCharSet(wctx)", new Object[] { wctx });
  }

  public String getSessionAttribute(Connection conn, WebAppsContext wctx, String attrname)
  {
    return stringCall("SessionMgr.getSessionAttribute", new Object[] { conn, wctx, attrname });
  }

  public boolean isRtl(String langcode)
  {
    return booleanCall("SessionMgr.isRtl", new Object[] { langcode });
  }

  public boolean changePassword(WebAppsContext wctx, String passstring, HttpServletRequest req,
                                HttpServletResponse rsp)
  {
    // Returns false if the call fails or the method is missing.
    return booleanCall("SessionMgr.changePassword",
                       new Object[] { wctx, passstring, req, rsp });
  }

  public String getFwkServerWithoutTS(WebAppsContext wctx)
  {
    return stringCall("Utils.getFwkServerWithoutTS", new Object[] {wctx});
  }

  public String getExceptionStackTrace(Exception e)
  {
    // Directly calling the implementing method (not via reflection).
    return Utils.getExceptionStackTrace(e);
  }

  public String getGuestUserName()
  {
    return stringCall("Utils.getGuestUserName", null);
  }

  /**
   * This is a direct static call; no "Utils.getUserId" table lookup happens.
   */
  public int getUserId(String ssoName)
  {
    // Directly calling the implementing method (not via reflection).
    return Utils.getUserId(ssoName);
  }
}
