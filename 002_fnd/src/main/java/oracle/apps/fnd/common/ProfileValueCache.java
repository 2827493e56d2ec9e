/*
 * Finds a profile option's value by checking the user, responsibility, application and site levels
 * in that order and returning the first value that is not null. Each level's lookup is cached in
 * the inherited Cache under a string key. getProfileValue builds the key for each enabled level
 * and reads it with get. On a miss it calls queryValue, which queries FND_PROFILE_OPTION_VALUES
 * and wraps the result in a ProfileValueObject that is then stored with put. setProfileValue
 * writes entries under the same key shapes, so a later getProfileValue finds them without a query.
 * Database failures are recorded on the context's error stack and yield null without caching
 * anything.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import oracle.jdbc.OraclePreparedStatement;

/**
 * Uses Cache's get and put for storage and its mCtx context field; a ProfileValueObject with no
 * value is stored just like a found one, so a level known to hold nothing is not queried again.
 */
public class ProfileValueCache extends Cache implements AOLCloneable
{
  public static final String RCS_ID="$Header: ProfileValueCache.java 120.0 2005/05/07 09:29:13 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  protected ProfileValueCache(AppsContext ctx)
  { super(ctx); }

  protected ProfileValueCache(AppsContext ctx, ProfileValueCache copy)
  { super(ctx, copy); }

  /**
   * Reports false without loading anything; entries reach this cache through the put calls in
   * getProfileValue and setProfileValue.
   */
  public boolean load( Object obj )
  { return false; }

  // clone( ctx ) returns a clone of the cache bound to the given context,
  // or null when the context is null or the one this cache already uses.
  public Object clone( Context ctx )
  {
    if (ctx == null || ctx == mCtx)
      return null;
    else
      return new ProfileValueCache((AppsContext)ctx, this);
  }


  /**
   *  Method to fetch the profile value given the profile and level details.
   */
  String getProfileValue(ProfileObject aProfile,
                         String userid, String respappl,
                         String resp, Connection dbcon, AppsContext oContext)
  {
    String key = null;

    // A null profile or profile name returns null before any environment lookup or query.
    if (aProfile == null)
      return null;

    String profileName = aProfile.getName();
    if ( profileName == null)
      return null;

    // get the secgid and session id from the environment
    String secgroupid = null;
    String sessionid = null;
    // Any exception while reading the security group or session id from the environment store is
    // ignored; the ids then stay null and are replaced by empty strings below.
    try
    {
      secgroupid = oContext.getEnvStore().getEnv("SECURITY_GROUP_ID");
      sessionid = oContext.getEnvStore().getEnv("ICX_SESSION_ID");
    }
    catch (Exception ex) {}

    // Every key part is forced non-null so the key builders never append the text null; a missing
    // part just leaves an empty segment, e.g. group 0 with no session id gives keys starting
    // 0__USER:.
    if (secgroupid == null)
      secgroupid = "";

    if (sessionid == null)
      sessionid = "";

    if (userid == null)
      userid = "";

    if (resp == null)
      resp = "";

    if (respappl == null)
      respappl = "";

    /* we need to construct the key that would be used in cacheing  */
    /* and then see if we've already fetched the profile value previously */
    if (aProfile.isUserEnabled())
    {
      // USER key is group_session_USER:user:profile, e.g. group 0, session 123, user 5 and profile
      // X give 0_123_USER:5:X; since the session id is included, each session caches user-level
      // values separately, and the extra 8 in the capacity counts the fixed separators.
      key = new StringBuffer(secgroupid.length() +
                             sessionid.length() +
                             userid.length() +
                             profileName.length() + 8).
              append(secgroupid). // gid is already ensured to be non-null
              append("_").
              append(sessionid).  // sid is already ensured to be non-null
              append("_USER:").
              append(userid).     // userid is already ensured to be non-null
              append(":").
              append(profileName).
              toString();
      ProfileValueObject object = (ProfileValueObject) get(key);
      if (object == null)
      {
        // On a miss the USER-level row is queried; a null result means no connection or a SQL
        // error, so nothing is cached and the whole lookup returns null instead of trying lower
        // levels.
        object = queryValue( profileName, userid, respappl,
                             resp, "USER", dbcon, oContext );
        // if the code couldn't connect to the db, don't do any caching
        if (object == null)
        {
          return null;
        }

        // The result is cached even when its value is null, recording that this user has no value
        // so the query is skipped next time.
        put( key, object );
      }
      String tempval = object.getValue();
      // A null value falls through to the next enabled level; a non-null one ends the search.
      if (tempval != null)
      {
        return tempval;
      }
    }

    if (aProfile.isRespEnabled())
    {
      // RESP key is group_RESP:resp_respappl:profile, e.g. 0_RESP:20420_1:X for responsibility
      // 20420 in application 1; it carries no session id, so it is shared by every session in the
      // same security group.
      key = new StringBuffer(secgroupid.length() +
                             resp.length() +
                             respappl.length() +
                             profileName.length() + 8).
              append(secgroupid). // gid is already ensured to be non-null
              append("_RESP:").
              append(resp).       // resp is already ensured to be non-null
              append("_").
              append(respappl).   // respappl is already ensured to be non-null
              append(":").
              append(profileName).toString();
      ProfileValueObject object = (ProfileValueObject) get(key);
      if (object == null)
      {
        object = queryValue( profileName, userid, respappl,
                             resp, "RESP", dbcon, oContext );
        // if the code couldn't connect to the db, don't do any caching
        if (object == null)
        {
          return null;
        }
          
        put( key, object );
      }
      String tempval = object.getValue();
      if (tempval != null)
      {
        return tempval;
      }
    }

    if (aProfile.isAppEnabled())
    {
      // APPL key is group_APPL:respappl:profile, so the application id passed with the
      // responsibility selects the application-level value.
      key = new StringBuffer(secgroupid.length() +
                             respappl.length() +
                             profileName.length() + 7).
              append(secgroupid). // gid is already ensured to be non-null
              append("_APPL:").
              append(respappl).   // respappl is already ensured to be non-null
              append(":").
              append(profileName).
              toString();
      ProfileValueObject object = (ProfileValueObject) get(key);
      if (object == null)
      {
        object = queryValue( profileName, userid, respappl,
                             resp, "APPL", dbcon, oContext );
        // if the code couldn't connect to the db, don't do any caching
        if (object == null)
        {
          return null;
        }

        put( key, object );
      }
      String tempval = object.getValue();
      if (tempval != null)
      {
        return tempval;
      }
    }

    if (aProfile.isSiteEnabled())
    {
      // SITE key uses the fixed level value 0, e.g. 0_SITE:0:X, matching the "0" that queryValue
      // binds for site rows.
      key = new StringBuffer(secgroupid.length() +
                             profileName.length() + 8).
              append(secgroupid). // gid is already ensured to be non-null
              append("_SITE:").
              append("0").
              append(":").
              append(profileName).toString();
      ProfileValueObject object = (ProfileValueObject) get(key);
      if (object == null)
      {
        object = queryValue( profileName, userid, respappl,
                             resp, "SITE", dbcon, oContext );
        // if the code couldn't connect to the db, don't do any caching
        if (object == null)
        {
          return null;
        }

        put( key, object );
      }
      String tempval = object.getValue();
      if (tempval != null)
      {
        return tempval;
      }
    }

    // we were unable to find a value for the profile so we return
    // a null value
    return null;
  }

  
  /**
  * Method to set the profile value at the specified level given the 
  * complete set of details.
  *
  * The next time someone calls the getProfileValue method, it will get 
  * the cached profile value for the given context.
  *
  */
  void setProfileValue(String profileName, String profileValue,
                       String level, String levelValue,
                       String resp, AppsContext oContext)
  {
    // get the secgid and session id from the environment
    String secgroupid = null;
    String sessionid = null;
    try
    {
      secgroupid = oContext.getEnvStore().getEnv("SECURITY_GROUP_ID");
      sessionid = oContext.getEnvStore().getEnv("ICX_SESSION_ID");
    }
    catch (Exception ex) {}

    if (secgroupid == null)
      secgroupid = "";

    if (sessionid == null)
      sessionid = "";

    // A null levelValue or resp becomes an empty key segment rather than failing; profileName and
    // level must be non-null because their methods are called directly.
    if (levelValue == null)
      levelValue = "";

    if (resp == null)
      resp = "";

    // The new value replaces any cached entry under the same key, with no database write here; a
    // null profileValue stores an entry that getProfileValue treats as no value at that level.
    ProfileValueObject object = new ProfileValueObject( profileValue );

    // Each level rebuilds the key shape used by getProfileValue. For USER, levelValue takes the
    // user id's place and the current session id is included. For RESP, levelValue comes before
    // resp, so they must match getProfileValue's resp and respappl arguments respectively. An
    // unrecognised level stores nothing.
    if (level.compareTo("SITE") == 0)
      put( new StringBuffer(secgroupid.length() +
                            profileName.length() + 8).
                    append(secgroupid).
                    append("_SITE:").
                    append("0").
                    append(":").
                    append(profileName).toString(), object );
    else if (level.compareTo("APPL") == 0)
      put( new StringBuffer(secgroupid.length() +
                            levelValue.length() +
                            profileName.length() + 7).
                    append(secgroupid).
                    append("_APPL:").
                    append(levelValue).
                    append(":").
                    append(profileName).toString(), object );
    else if (level.compareTo("RESP") == 0)
      put( new StringBuffer(secgroupid.length() +
                            levelValue.length() +
                            resp.length() + 
                            profileName.length() + 8).
                    append(secgroupid).
                    append("_RESP:").
                    append(levelValue).
                    append("_").
                    append(resp).
                    append(":").
                    append(profileName).toString(), object );
    else if (level.compareTo("USER") == 0)
      put( new StringBuffer(secgroupid.length() +
                            sessionid.length() +
                            levelValue.length() +
                            profileName.length() + 8).
                    append(secgroupid).
                    append("_").
                    append(sessionid).
                    append("_USER:").
                    append(levelValue).
                    append(":").
                    append(profileName).toString(), object );
  }

	/**
	 * Returns one level's value wrapped in a ProfileValueObject whose value is null when no active
	 * row matches; returns null itself when no connection is available or a SQLException occurs.
	 */
	private ProfileValueObject queryValue(String profileName,
 	                                        String userid,
 	                                        String respappl,
 	                                        String resp,
 	                                        String level,
 	                                        Connection dbcon,
                                          AppsContext oContext)
 	{
    // Remembers whether the connection was borrowed here, so the finally block releases only that
    // one and never a connection supplied by the caller.
    Connection dbconFromPool = null;
 	  if (dbcon == null)
      dbcon = dbconFromPool =
          oContext.getLocalJDBCConnection(this);

 	  // With no connection, the failure is recorded as an AOLJ_JAVA_EXCEPTION message on the error
 	  // stack.
 	  if (dbcon == null)
 	  {
 	    getES(oContext).addMessage("FND", "AOLJ_JAVA_EXCEPTION");
      getES(oContext).addToken("MESSAGE", "ProfileValueCache:  getLocalJDBCConnection() == null");
      return null;
 	  }

 	  // Matches one LEVEL_VALUE and serves the USER, APPL and SITE levels; both queries accept
 	  // only profile options whose start date has passed and whose end date is empty or not yet
 	  // reached.
 	  final String userSQL = 
              "select V.PROFILE_OPTION_VALUE "+ 
              "from  FND_PROFILE_OPTIONS O, FND_PROFILE_OPTION_VALUES V " +
              "where O.PROFILE_OPTION_NAME = :1 " +
              "and   O.START_DATE_ACTIVE <= SYSDATE " +
              "and    (nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE) " +
              "and    (V.LEVEL_ID = :2 " +
              "and         V.LEVEL_VALUE = :3) " +
              "and    O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID " +
              "and    O.APPLICATION_ID    = V.APPLICATION_ID";

 	  // Also matches LEVEL_VALUE_APPLICATION_ID, because a responsibility-level row is identified
 	  // by its application as well as its own id.
 	  final String respSQL =
              "select V.PROFILE_OPTION_VALUE "+ 
              "from  FND_PROFILE_OPTIONS O, FND_PROFILE_OPTION_VALUES V " +
              "where O.PROFILE_OPTION_NAME = :1 " +
              "and   O.START_DATE_ACTIVE <= SYSDATE " +
              "and    (nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE) " +
              "and    (V.LEVEL_ID = :2 " +
              "and         V.LEVEL_VALUE_APPLICATION_ID = :3 " +
              "and         V.LEVEL_VALUE = :4) " +
              "and    O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID " +
              "and    O.APPLICATION_ID    = V.APPLICATION_ID";

    OraclePreparedStatement pstmt = null;
    ResultSet reset = null;

    ProfileValueObject newobj = null;

    try
    {
      String tempval = null;

      // Each branch binds the profile name, the level id used for that level and the level value,
      // and reads only the first returned row.
      if (level.compareTo("USER") == 0)
      {
        pstmt =
          (OraclePreparedStatement)dbcon.prepareStatement(userSQL);

        // Tells the Oracle driver before execution that the selected column is a VARCHAR of at
        // most 240 characters.
        pstmt.defineColumnType(1, Types.VARCHAR, 240);

        pstmt.setString(1, profileName);
        pstmt.setInt(2, 10004);
        pstmt.setString(3, userid);
        reset = pstmt.executeQuery();

        if (reset.next())
        {
          tempval = reset.getString(1);
        }
      }
      else if (level.compareTo("RESP") == 0)
      {
        pstmt =
          (OraclePreparedStatement)dbcon.prepareStatement(respSQL);

        pstmt.defineColumnType(1, Types.VARCHAR, 240);
        pstmt.setString(1, profileName);
        pstmt.setInt(2, 10003);
        // respappl goes to the application placeholder and resp to LEVEL_VALUE, following the
        // order of placeholders in respSQL.
        pstmt.setString(3, respappl);
        pstmt.setString(4, resp);
        reset = pstmt.executeQuery();

        if (reset.next())
        {
          tempval = reset.getString(1);
        }
      }
      else if (level.compareTo("APPL") == 0)
      {
        pstmt =
          (OraclePreparedStatement)dbcon.prepareStatement(userSQL);
        pstmt.defineColumnType(1, Types.VARCHAR, 240);
        pstmt.setString(1, profileName);
        pstmt.setInt(2, 10002);
        // The application level matches LEVEL_VALUE against respappl.
        pstmt.setString(3, respappl);
        reset = pstmt.executeQuery();
        if (reset.next())
        {
          tempval = reset.getString(1);
        }
      }
      else if (level.compareTo("SITE") == 0)
      {
        pstmt =
          (OraclePreparedStatement)dbcon.prepareStatement(userSQL);
        pstmt.defineColumnType(1, Types.VARCHAR, 240);
        pstmt.setString(1, profileName);
        pstmt.setInt(2, 10001);
        // Site rows are matched by the fixed level value "0".
        pstmt.setString(3, "0");
        reset = pstmt.executeQuery();
        if (reset.next())
        {
          tempval = reset.getString(1);
        }
      }

      // A level string other than the four handled leaves tempval null, giving an object that
      // reports no value.
      newobj = new ProfileValueObject(tempval);
    }
    catch (SQLException ex)
    {
      // After recording the error, null is returned, so getProfileValue stops and caches nothing.
      catchSQLException(ex, "ProfileValueCache.queryValue", oContext);
      return null;
    }
    finally
		{
			// The result set and statement are closed on every path, and a pooled connection is
			// handed back even when the query failed.
			closeSQL(reset, pstmt);
			if (dbconFromPool != null)
        oContext.releaseLocalJDBCConnection(dbconFromPool);
		}
 	  return newobj;
  }

  /**
   * Pushes an SQL_PLSQL_ERROR message onto the context's error stack with the error code,
   * exception text and routine name as tokens, then the stack trace.
   */
  private void catchSQLException(SQLException ex, String sRoutine,
                                 AppsContext oContext)
  {
    getES(oContext).addMessage("FND", "SQL_PLSQL_ERROR");
    getES(oContext).addToken("ERRNO", ex.getErrorCode());
    getES(oContext).addToken("REASON", ex.toString());
    getES(oContext).addToken("ROUTINE", sRoutine);
    getES(oContext).addStackTrace(ex);
  }

  /**
   * Closes the result set before its statement; a SQLException from closing is ignored, so cleanup
   * never throws out of the finally block.
   */
  private void closeSQL(ResultSet rset, Statement stmt)
  {
	  try
	  {
		  if (rset != null)
        rset.close();

	    if (stmt != null)
        stmt.close();
	  }
    catch (SQLException ex) { }
  }

  private ErrorStack getES(AppsContext oContext)
  {
    return oContext.getErrorStack();
  }
   
}
