package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * A ResourceStore for resources found in the database.
 */
public class DBResourceStore implements ResourceStore, AOLCloneable, DatabaseClass {
  public static final String RCS_ID = "$Header: DBResourceStore.java 120.3.12020000.4 2019/03/28 11:27:37 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Static resource cache shared by all stores created with the
   * public constructor.
   */
  static Hashtable mStCache = null;

  Hashtable mCache = null;
  AppsContext mCtx = null;

  /**
   * Constructor - creates a ResourceStore for the specified
   * Context.  Once created, resources loaded into the store
   * will be cached in the store.  If the caller needs to
   * preload the store with resources, they should call
   * loadResources() with the set of resources to load.
   *
   * @param ctx  Context for the store
   */
  public DBResourceStore(AppsContext ctx) {
    // Save the context for later use
    mCtx = ctx;

    // Set up the shared cache on first construction
    if (mStCache == null) {
      // Double-checked creation under a private lock, so concurrent first constructions all end up
      // sharing one table instead of each creating its own.
      synchronized (DB_RESOURCE_STORE_LOCK) {
        if (mStCache == null) {
          mStCache = new Hashtable();
        }
      }
    }
    // Every store built with this constructor holds the same static table, so a resource cached by
    // one store is seen by all of them.
    mCache = mStCache;
  }

  /**
   * Constructor used to support the clone() method.
   *
   * @param ctx  New Context (required since Context can
   *             not be shared accross requests).
   * @param store  DBResourceStore to clone
   */
  protected DBResourceStore(AppsContext ctx, DBResourceStore store) {
    mCtx = ctx;
    // The clone gets its own shallow copy of the cache. From then on, its puts do not reach the
    // shared table and later shared entries do not reach it, though the ResObject values
    // themselves are shared.
    mCache = (Hashtable) store.mCache.clone();
  }

  /**
   * Get the AppsContext object for this ResourceStore.
   *
   * @return  AppsContext
   */
  public AppsContext getAppsContext() {
    return mCtx;
  }

  /**
   * Get a Resource object given an application short name
   * and a resource name.
   * The resources language code will be defaulted based on
   * Context.  If the resource is not found, then an appropriate
   * value should be returned indicating that the resource
   * does not exist.
   *
   * @param appShortName  Application short name of this resource.
   * @param resName  Resource name for this message.
   *
   * @return  Resource object
   */
  public ResObject getResource(String appShortName, String resName) {
    return getResource(appShortName, resName, null);
  }

  /**
   * Get a Resource object given an application short name
   * and a resource name.
   * The langCode passed in is the language code for the
   * resource.  Use null to get resource in the default
   * language.  If the resource is not found, then an
   * appropriate value should be returned indicating that
   * the resource does not exist.
   *
   * @param appShortName  Application Short Name of this resource.
   * @param resName  Resource Name for this message.
   * @param langCode  Language Code for the resource (null to default).
   *
   * @return  Resource object
   */
  public ResObject getResource(String appShortName, String resName, String langCode) {
    // Language falls back from the argument to the context's current language and then to "US".
    // The key is always built from the resolved code, so a null argument and an explicit code that
    // resolves the same way hit one cache entry.
    if (langCode == null) {
      langCode = mCtx.getCurrLangCode();
    }

    if (langCode == null) {
      langCode = "US";
    }

    // Load from the cache if possible
    ResObject res = null;
    // The key also carries the security group, so the same message under different groups is
    // cached and looked up separately.
    if ((res = (ResObject) mCache.get(buildKey(appShortName, resName, langCode))) != null) {
      return res;
    }

    // Load from database if not in cache
    res = queryResourceFromDB(appShortName, resName, langCode, mCtx);
    // On a miss, the query also stores the result in the cache. Null means there was no connection
    // or a SQL error; nothing is cached then, so the next call goes to the database again.
    return res;
  }

  /**
   * Get the text of a resource given an application short name
   * and a resource name.
   * The resources language code will be defaulted based on
   * Context.  If the resource is not found, then the name
   * should be returned.
   *
   * @param appShortName  Application short name of this resource.
   * @param resName  Resource name for this message.
   *
   * @return  Resource text
   */
  public String getResourceText(String appShortName, String resName) {
    return getResourceText(appShortName, resName, null);
  }

  /**
   * Get the text of a resource given an application short name
   * and a resource name.
   * The langCode passed in is the language code for the
   * resource.  Use null to get resource in the default
   * language.  If the resource is not found, then the name
   * should be returned.
   *
   * @param appShortName  Application Short Name of this resource.
   * @param resName  Resource Name for this message.
   * @param langCode  Language Code for the resource (null to default).
   *
   * @return  Resource text
   */
  public String getResourceText(String appShortName, String resName, String langCode) {
    ResObject ro = getResource(appShortName, resName, langCode);
    if (ro != null) {
      return ro.mResText;
    } else {
      return resName;
    }
  }

  /**
   * Get the ID of a resource given an application short name
   * and a resource name.
   * The resources language code will be defaulted based on
   * Context.  If the resource is not found, then an invalid
   * ID (such as -1) should be returned.
   *
   * @param appShortName  Application short name of this resource.
   * @param resName  Resource name for this message.
   *
   * @return  Resource ID
   */
  public int getResourceID(String appShortName, String resName) {
    ResObject ro = getResource(appShortName, resName);
    if (ro != null) {
      // mResID is the decimal text of the integer returned by the query, so parsing it back cannot
      // fail for stored entries; for example, "1234" gives 1234.
      return Integer.valueOf(ro.mResID).intValue();
    } else {
      return -1;
    }
  }

  /**
   * Load a Resource given an application short name
   * and a resource name.  This method provides the
   * ability to load the resource information into the
   * ResourceStore before the resource is needed by the UI.
   * Use this method over the getResource() series
   * if you do not actually need to access the
   * ResourceObject.
   *
   * This method is specific to DBResourceStore, it
   * is not part of the ResourceStore interface
   * definition.
   *
   * @param appShortName  Application short name of this resource.
   * @param resName  Resource name for this message.
   */
  public void loadResource(String appShortName, String resName) {
    loadResource(appShortName, resName, null);
  }

  /**
   * Load a Resource given an application short name
   * and a resource name.  This method provides the
   * ability to load the resource information into the
   * ResourceStore before the resource is needed by the UI.
   * Use this method over the getResource() series
   * if you do not actually need to access the
   * ResourceObject.
   *
   * This method is specific to DBResourceStore, it
   * is not part of the ResourceStore interface
   * definition.
   *
   * @param appShortName  Application short name of this resource.
   * @param resName  Resource name for this message.
   * @param langCode  Language code of the resource or null for default.
   */
  public void loadResource(String appShortName, String resName, String langCode) {
    if (langCode == null) {
      langCode = mCtx.getCurrLangCode();
    }

    if (langCode == null) {
      langCode = "US";
    }

    ResObject res = (ResObject) mCache.get(buildKey(appShortName, resName, langCode));
    if (res == null) {
      // The result is not used here; the query is called for its side effect of filling the cache.
      res = queryResourceFromDB(appShortName, resName, langCode, mCtx);
    }
  }

  /**
   * Load a set of Resource objects into the ResourceStore
   * object.  This method provides the ability to load
   * resources into the ResourceStore before the resource
   * is needed by the UI.
   * Use this method if you know up front what resources
   * you need.
   *
   * @param res  Array of resources to load
   */
  public void loadResources(Resource[] res) {
    loadResources(res, null);
  }

  /**
   * Load a set of Resource objects into the ResourceStore
   * object.  This method provides the ability to load
   * resources into the ResourceStore before the resource
   * is needed by the UI.  Loading stops at the first null
   * entry.
   * Use this method if you know up front what resources
   * you need.
   *
   * @param res  Array of resources to load
   * @param langCode  Language code of the resource (or null for default)
   */
  public void loadResources(Resource[] res, String langCode) {
    int i = 0;
    // A null array throws NullPointerException. Loading stops at the first null element, so {a,
    // null, b} loads only a.
    while (i < res.length) {
      Resource r = res[i++];
      if (r == null) {
        break;
      }

      loadResource(r.getAppShortName(), r.getResourceName(), langCode);
    }
  }

  private ResObject queryResourceFromDB(String appShortName, String resName, String langCode, AppsContext ctx) {
    // Binds 1 to 4 are inputs and 5 to 10 are outputs, matching the registrations below by
    // position.
    String sql = "BEGIN FND_MESSAGE.GET_MESSAGE_INTERNAL(:1,:2,:3,:4,:5,:6,:7,:8,:9,:10); END;";
    OracleCallableStatement stmt = null;
    Connection conn = null;
    ResObject ro = null;
    Log log = ctx.getLog();

    // Get a connection for this session
    conn = ctx.getLocalJDBCConnection();
    // A missing connection returns null without caching, so the lookup is retried on the next
    // call.
    if (conn == null) {
      return null;
    }

    try {
      // Prepare the sql statement and set inputs
      stmt = (OracleCallableStatement) conn.prepareCall(sql);
      stmt.setString(1, appShortName);
      stmt.setString(2, resName);
      stmt.setString(3, langCode);
      stmt.setString(4, "N");

      // Register the output variables for the stmt
      stmt.registerOutParameter(5, Types.VARCHAR, 0, 2000); // Message Text
      stmt.registerOutParameter(6, Types.INTEGER);          // Message ID
      stmt.registerOutParameter(7, Types.VARCHAR, 0, 30);   // Actual Lang Code
      stmt.registerOutParameter(8, Types.INTEGER);          // NLS Lang ID
      stmt.registerOutParameter(9, Types.VARCHAR, 0, 10);   // Prompt Lang Code
      stmt.registerOutParameter(10, Types.VARCHAR, 0, 10);  // Prompt NLS Lang Code

      // Execute the stmt
      stmt.execute();

      // If the ID comes back as SQL NULL, getInt gives 0, so the stored ID is "0" and not null.
      ro = new ResObject(stmt.getString(5), "" + stmt.getInt(6), stmt.getString(7), stmt.getInt(8), stmt.getString(9), stmt.getString(10));

      // Add the resource to the cache
      if (langCode == null) {
        langCode = ctx.getCurrLangCode();
      }

      if (langCode != null) {
        // Uses the same key format as the lookups, so later getResource calls for this name and
        // language hit the cache.
        mCache.put(buildKey(appShortName, resName, langCode), ro);
        // The level check comes first so the message string with ro.toString() is only built when
        // it will be written.
        if (log.test(this, Log.STATEMENT)) {
          log.write(this, "Added to Cache: " + ro, Log.STATEMENT);
        }
      }
    } catch (SQLException se) {
      if (log.test(this, Log.EXCEPTION)) {
        log.write(this, se.getMessage(), Log.EXCEPTION);
      }
      ctx.releaseLocalJDBCConnection(conn);
      ro = null;
    } finally {
      // Close the statement to prevent cursor leakage
      try {
        if (stmt != null) {
          stmt.close();
        }
        ctx.releaseLocalJDBCConnection(conn);
      } catch (SQLException se) {}
    }

    return ro;
  }

  /**
   * Use the database to load the resources of an application
   * whose names match the given pattern.
   *
   * @return  true if the query ran without error
   */
  public boolean loadMatchingResources(String appShortName, String resourcePattern, String langCode) {
    // "unique" returns each message name once. The pattern uses SQL LIKE wildcards, and a null
    // pattern becomes "%", which matches every message of the application.
    final String sql =
      "select unique message_name " +
      "from fnd_new_messages " +
      "where application_id = :1 " +
      "and message_name like :2";
    OraclePreparedStatement st = null;
    ResultSet rs = null;
    AppsContext ctx = mCtx;
    Connection conn = ctx.getLocalJDBCConnection(this);
    boolean rc = false;
    if (conn == null) {
      return false;
    }

    // An unknown application short name returns false; the connection is released here because the
    // try/finally below is not yet active.
    AppInfo ap = ctx.getAppInfo(appShortName);
    if (ap == null) {
      ctx.releaseLocalJDBCConnection(conn);
      return false;
    }
    if (resourcePattern == null) {
      resourcePattern = "%";
    }
    int appId = ap.getId();
    try {
      st = (OraclePreparedStatement) conn.prepareStatement(sql);
      // Oracle-specific hint that fetches column 1 as VARCHAR of at most 30 characters.
      st.defineColumnType(1, Types.VARCHAR, 30);
      st.setInt(1, appId);
      st.setString(2, resourcePattern);
      rs = st.executeQuery();
      Vector v = new Vector();
      while (rs.next()) {
        String msg = rs.getString(1);
        Resource r = new Resource(appShortName, msg);
        v.addElement(r);
      }
      if (v.size() > 0) {
        Resource[] rlist = new Resource[v.size()];
        for (int i = 0; i < rlist.length; i++) {
          rlist[i] = (Resource) v.elementAt(i);
        }
      // prime the cache
        loadResources(rlist, langCode);
      }
      // True means the name query ran. Per-message load failures are handled inside
      // queryResourceFromDB and do not change this, and no matches still counts as success.
      rc = true;
    } catch (SQLException e) {
        // The SQL error is recorded on the context's error stack and not rethrown. Any other
        // exception also leaves rc false.
        catchSQLException(e, "DBResourceStore.loadMatchingResources");
    } catch (Exception e) {
    } finally {
      try {
        closeSQL(rs, st);
        if (conn != null) {
          ctx.releaseLocalJDBCConnection(conn);
        }
      } catch (Exception e) {
      }
    }
    return rc;
  }

  /**
   * Pushes FND SQL_PLSQL_ERROR with ERRNO, REASON and ROUTINE tokens and the stack trace onto the
   * context's error stack. Callers then return their default value.
   */
  private void catchSQLException(SQLException e,String routine) {
    getES().addMessage("FND", "SQL_PLSQL_ERROR");
    getES().addToken("ERRNO", e.getErrorCode());
    getES().addToken("REASON", e.toString());
    getES().addToken("ROUTINE", routine);
    getES().addStackTrace(e);
  }

  private void closeSQL(ResultSet rs, Statement st) {
    try {
      if (rs != null) {
        rs.close();
      }
      if (st != null) {
        st.close();
      }
    } catch (SQLException e) {
    }
  }
  private ErrorStack getES() {
    return mCtx.getErrorStack();
  }

  /**
   * The key is app, resource, language and security group joined by tabs; for example, ("FND",
   * "MSG", "US") with group "3" gives "FND\tMSG\tUS\t3". Null parts become the literal text
   * "null".
   */
  private String buildKey(String appShortName, String resourceName, String langCode) {
    String groupId = "";
    try {
      // If reading the environment throws, the group part stays empty.
      groupId = mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID");
    } catch (Exception ignore) {
    }
    if (null == groupId)
        groupId = "";
    if (null == appShortName)
        appShortName = "null";
    if (null == resourceName)
        resourceName = "null";
    if (null == langCode)
        langCode = "null";
    // The initial capacity is exactly the four parts plus the three tab separators.
    return new StringBuffer( appShortName.length() +
                             resourceName.length() +
                             langCode.length() +
                             groupId.length() + 3).
           append(appShortName).
           append("\t").
           append(resourceName).
           append("\t").
           append(langCode).
           append("\t").
           append(groupId).
           toString();
  }

    /**
   * Clone the ResourceStore object to be used for a session
   * which is the start of a new HTTP request.
   *
   * @param ctx  Context to assign to cloned object
   *
   * @return  AOLCloneable object, or null if ctx is null or
   *          the current Context
   */
  public Object clone(Context ctx) {
    // Returns null for a null or identical context, so a store is never cloned onto the context it
    // already uses.
    if ((ctx == null) || (ctx == mCtx)) {
      // Do not clone if we do not meet the basic requirements
      return null;
    }
    // The context must be an AppsContext; any other Context type throws ClassCastException.
    return new DBResourceStore((AppsContext) ctx, this);
  }

  /**
   * Contact the database to acquire the dynamic lookup
   * queries.
   *
   */
    public String getDynamicValue(String sql) {
       // Returns "" when there is no connection or on a SQL error (recorded on the error stack).
       // The SQL is run exactly as passed.
       String rc = "";
       OraclePreparedStatement st = null;
       ResultSet rs = null;

       Connection conn = mCtx.getLocalJDBCConnection(this);
       if (conn == null) {
           return "";
       }
     try {
        st = (OraclePreparedStatement) conn.prepareStatement(sql);
        // optimize fetch
        st.defineColumnType(1, Types.VARCHAR, 4000);
        rs = st.executeQuery();
        rs.next();
        // Only the first column of the first row is read; a SQL NULL there returns null and not
        // "".
        rc = rs.getString(1); // single column
     } catch (SQLException e) {
        catchSQLException(e, "DBResourceStore.getDynamicValue");
     } finally {
        try {
          closeSQL(rs, st);
          if (conn != null) {
            mCtx.releaseLocalJDBCConnection(conn);
          }

        } catch (Exception e) {
        }
     }

     return rc;
  }

  /**
   * Static final fields are initialized when the class is initialized, before any constructor
   * runs, so declaring the lock here is safe for the constructor's use.
   */
  private static final Object DB_RESOURCE_STORE_LOCK = new Object();
}
