/*
 * Keeps users in a cache keyed by user id, where each User is both the loader for that cache and a
 * value stored in it. For loading, getLoadSql supplies USER_INFO_SQL, setLoadBinds binds the Long
 * id, and load builds a User from the row. load then uses the same connection to read the user's
 * current responsibilities through UserResp and the role names through USER_ROLE_SQL. stringToKey
 * turns invalidation events into the Long key of the entry to drop. A lookup by name first
 * resolves the id through a second, name-keyed cache and then reads the info cache.
 */
package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Cached user record holding the user name, description,
 * active responsibilities and role names of a user, loaded
 * by user id.
 */

public class User extends KeyConverterHelper {
  public static final String RCS_ID = 
    "$Header: User.java 120.7 2006/09/05 13:08:19 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.functionSecurity");

  /**
   * Selects two columns, which setLoadBinds sizes and load reads by position, so their order must
   * stay user_name, description.
   */
  private static final String USER_INFO_SQL =
    "select user_name, description"
    + "  from fnd_user where user_id = :1";

  /* Roles of the user, including those of the HZ_PARTY local role */
  /* linked to the user's person party. */

  private static final String USER_ROLE_SQL =
    "select distinct role_name"
    + "  from wf_user_roles"
    + " where user_name = :1"
    + " or (user_name = (select name"
    + "  from wf_local_roles wlr, fnd_user fusr"
    + " where fusr.person_party_id = wlr.orig_system_id"
    + "   and wlr.orig_system = 'HZ_PARTY'"
    + "   and fusr.user_name = :2"
    + "   and rownum < 2))"
    + " and role_name <> user_name";

  /**
   * Shared by all instances, keyed by a Long user id; getUser, getUserRespArray and
   * invalidateUserCache all use this one cache.
   */
  private static AppsCache s_userInfoCache =
    AolCaches.USER_INFO_CACHE.getCache();
  /**
   * Keyed by user name; getUserIdFromUserName casts its values to Long.
   */
  private static AppsCache s_userIdCache   =
    AolCaches.USER_ID_CACHE.getCache();

  private long m_userID;
  private String m_userName;
  private String m_description;
  private UserResp[] m_userRespArray;
  private String[] m_roleNameArray;

  /**
   * Leaves the id at 0 and every reference field null.
   */
  public User() {}

  /**
   * Called by load to build the value that is stored in the cache.
   */
  User(long m_userID, String m_userName, String m_description,
       UserResp[] m_userRespArray, String[] m_roleNameArray) {
    initialize(m_userID, m_userName, m_description, m_userRespArray,
               m_roleNameArray);
  }

  /**
   * Stores the arrays as references rather than copies, and returns this so the call can be
   * chained.
   */
  private User initialize(long m_userID, String m_userName,
                          String m_description, UserResp[] m_userRespArray,
                          String[] m_roleNameArray) {
    this.m_userID = m_userID;
    this.m_userName = m_userName;
    this.m_description = m_description;
    this.m_userRespArray = m_userRespArray;
    this.m_roleNameArray = m_roleNameArray;
    return this;
  }

  public long getUserID() {
    return m_userID;
  }

  public String getUserName() {
    return m_userName;
  }

  public String getDescription() {
    return m_description;
  }

  /**
   * Reads the responsibilities from the entry the cache holds for this id, not from this object's
   * own field, so the answer follows the cached copy.
   */
  UserResp[] getUserRespArray() {
    Long key = new Long (getUserID());
    return ((User) s_userInfoCache.get (key)).m_userRespArray;
  }

  /**
   * Same lookup as above, but passes ctx to the cache get.
   */
  UserResp[] getUserRespArray(AppsContext ctx) {
    Long key = new Long (getUserID());
    return ((User) s_userInfoCache.get (key, ctx)).m_userRespArray;
  }

  /**
   * Unlike getUserRespArray, this returns this instance's own field without going through the
   * cache.
   */
  String[] getRoleNameArray() {
    return m_roleNameArray;
  }

  static final char CANONICAL_DECIMAL_SEPARATOR = '.';

  /* KeyConverter processing */

  static User getUser (long user_id, Connection conn, AppsContext appsctx) {
    // The key is boxed to Long to match the type setLoadBinds and load cast it to.
    return (User) s_userInfoCache.get (new Long (user_id), appsctx);
  }

  /**
   * Maps a cache invalidation event to the user id key of the
   * entry to invalidate.
   */
  @Override
  public Object[] stringToKey(String subkey, FWKCacheEvent event) {
    // The context and log are used only for statement-level tracing in the branches below.
    Context ctx = getContext(event);
    AppsLog log = (AppsLog)ctx.getLog();
    Object[] rowKey;

    // For user-role events, the id comes from the USER_ORIG_SYSTEM_ID attribute, where anything
    // from the first '.' on is dropped. For example, "1234.5" becomes "1234", and "1234" stays as
    // it is.
    if ( event.getEventName().startsWith("oracle.apps.fnd.wf.ds.userRole.") )
    {
        
       String userID = (String) event.getAttribute("USER_ORIG_SYSTEM_ID");
       // Keep only the part before the first '.'
       int index=-1;
       index = userID.indexOf('.');
       if (index != -1)
       {
         userID = userID.substring(0, index);
       }

       if ((log != null) && (log.isEnabled(AppsLog.STATEMENT)))
	   { 
	     log.write(ctx, getClassName()+" Method:stringToKey Keys UserID : "+userID, AppsLog.STATEMENT);
	   }
       
       // The remaining text must be a plain decimal number, or new Long throws
       // NumberFormatException.
       Long uid = new Long (userID);
       rowKey = new Object[] { uid };

       // The key check against the cache runs only when statement logging is enabled, so it does
       // not affect the key that is returned.
       if ((log != null) && (log.isEnabled(AppsLog.STATEMENT)))
	    {
	       this.checkInvalidationKeyInCache(event, rowKey);
	    }

       return rowKey;     
    }
    else if ( event.getEventName().startsWith("oracle.apps.fnd.user.role.") )
    {
        // For this event family the id is taken from FND_USER_ID as it stands, with no suffix
        // stripping.
        String userID = (String) event.getAttribute("FND_USER_ID");
       if ((log != null) && (log.isEnabled(AppsLog.STATEMENT)))
	   { 
	     log.write(ctx, getClassName()+" Method:stringToKey Keys UserID : "+userID, AppsLog.STATEMENT);
	   }
       Long uid = new Long (userID);

       rowKey = new Object[] { uid };
       if ((log != null) && (log.isEnabled(AppsLog.STATEMENT)))
	    {
	       this.checkInvalidationKeyInCache(event, rowKey);
	    }
       return rowKey;
    }
    else if (event.getEventName().equals("oracle.apps.fnd.wf.ds.user.nameChanged"))
    {
      // Only a two-part split is handled. The id is the text of the second part before its first
      // '|', so "42|abc" gives 42.
      String susercnt[] = stringToKeyHelper(subkey);
      if ( susercnt.length == 2)
      {
         String usercntfull = susercnt[1];
         // Take the part before the invalidation key separator
         String userID = usercntfull.substring(0, usercntfull.indexOf("|"));
       
       	 if ((log != null) && (log.isEnabled(AppsLog.STATEMENT)))
    	 { 
	     log.write(ctx, getClassName()+" Method:stringToKey Keys UserID : "+userID, AppsLog.STATEMENT);
    	 }
	
	 Long uid = new Long (userID);
	 rowKey = new Object[] { uid };
	 if ((log != null) && (log.isEnabled(AppsLog.STATEMENT)))
	 {
       		this.checkInvalidationKeyInCache(event, rowKey);
	 }
	
	 return rowKey;
      }
    }                 
    // Any other event name, or a name-change subkey that does not split into exactly two parts,
    // returns DONOTCARE instead of a key.
    return KeyConverterHelper.DONOTCARE;
  }

  /* Regular cache processing */

  @Override
  protected String getLoadSql (Object key) throws FrameworkException {
    // The key plays no part here: every user id is loaded with the same statement, and
    // setLoadBinds binds the id.
    return USER_INFO_SQL;
  }

  @Override
  public void setLoadBinds (Object key, OraclePreparedStatement stmt)
                 throws SQLException, FrameworkException {
    // The key must be a Long. Column sizes of 100 and 240 are declared for user_name and
    // description before the id is bound.
    long user_id = ((Long) key).longValue();
    stmt.defineColumnType (1, Types.VARCHAR, 100);
    stmt.defineColumnType (2, Types.VARCHAR, 240);
    stmt.setLong (1, user_id);
  }

  @Override
  protected Object load (Object key, ResultSet rset)
      throws SQLException, FrameworkException {
    // The row holds only the name and description. The user id comes from the key itself.
    long user_id = ((Long) key).longValue();
    String user_name = rset.getString (1);
    String description = rset.getString (2);
    // Reusing the statement's connection means the responsibility and role queries run on the same
    // connection as the main load.
    Connection conn = rset.getStatement ().getConnection ();
    UserResp[] userRespArray = UserResp.getUserRespArray (user_id, conn, null);
    String[] roleNameArray = getRoleNameArray (user_name, conn);

    // The returned User becomes the cache value; its arrays are the ones just queried.
    return new User(user_id, user_name, description,
                      userRespArray, roleNameArray);
  }

  public boolean invalidateUserCache(AppsContext appsctx)
  { 
    // Drops this user's entry from the info cache using the same Long key that the loads use.
    return invalidateCache(appsctx, s_userInfoCache, new Long (getUserID()));
  }

  /**
   * Binds the user name twice. Rows come from the user's own roles and from the roles of the
   * HZ_PARTY local role tied to the user's person party, with duplicates removed and any role
   * named after the user itself left out. Null names are skipped, the statement and result set are
   * closed in the finally block, and a SQLException passes up to load.
   */
  private static String[] getRoleNameArray (String user_name,
                                            Connection conn)
                                                throws SQLException {
    String sql = USER_ROLE_SQL;

    OraclePreparedStatement stmt = null;
    ResultSet rset = null;
    Vector role_list = new Vector();

    try {
      stmt = (OraclePreparedStatement) conn.prepareStatement (sql);
      stmt.defineColumnType (1, Types.VARCHAR, 320);
      stmt.setString (1, user_name);
      stmt.setString (2, user_name);
      rset = stmt.executeQuery ();

      while (rset.next ()) {
        String role_name = rset.getString (1);
        if (role_name != null) {
          role_list.addElement (role_name);
        }
      }
    } finally {
      JDBC.close (stmt, rset);
    }

    // When no role matches, this yields a zero-length array rather than null.
    String[] roleNameArray = new String[role_list.size ()];
    role_list.copyInto (roleNameArray);

    return roleNameArray;
  }

  /**
   * Resolves in two steps, name to id through the id cache and then id to User through the info
   * cache. It returns null when the id cache gives no id.
   */
  static User getUser (String name, Connection conn, AppsContext appsctx) {
    User result = null;
    Long user_id = getUserIdFromUserName (name, conn, appsctx);

    if (user_id != null) {
      result = getUser (user_id.longValue(), conn, appsctx);
    }
    return result;
  }

  private static Long getUserIdFromUserName (String user_name,
                                             Connection conn,
                                             AppsContext appsctx) {
    return (Long) s_userIdCache.get (user_name, appsctx);
  }


    /**
     * Used as the prefix of every trace line written by stringToKey.
     */
    public static final String getClassName()
  {
    return User.class.getName();
  }

  public String toString()
  {
      String xx = User.class.getName();
      String xxa[];
      {
      String ay[] = { 
      (super.toString())
    , (String.valueOf(m_userID))
    , (String.valueOf(m_userName))
    , (String.valueOf(m_description))
    , (String.valueOf(m_userRespArray))
    , (String.valueOf(m_roleNameArray))
    , (String.valueOf(s_userInfoCache))
    , (String.valueOf(s_userIdCache))};
      xxa = ay;
      };
      // The buffer capacity is 50 plus the class name length plus the length of each part. With a
      // 40-character class name and parts totalling 200 characters, that is 290. The buffer simply
      // grows if the estimate is short.
      int xxl = (50 + xx.length());
      for (int i=xxa.length; --i>=0; ) xxl += xxa[i].length();
      return new StringBuffer (xxl)
      
      .append ("[").append (xx).append ("@")
      .append (Integer.toHexString (hashCode())).
      append (" $Revision: 120.7 $ extends ").append (xxa [0])

      .append (" {").append(s_userInfoCache).append(",").append(s_userIdCache).append(",").append(m_userID).append(",").append(m_userName).append(",").append(m_description).append(",").append(m_userRespArray).append(",").append(m_roleNameArray)
      .append ("}").append ("]").toString();
  }

}
