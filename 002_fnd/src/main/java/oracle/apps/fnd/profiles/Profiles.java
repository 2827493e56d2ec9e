package oracle.apps.fnd.profiles;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.common.AppInfo;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.State;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Provides applications with APIs to get and set profile option values.
 * <P>
 * Profile option definitions and values are looked up through the
 * caches of the oracle.apps.fnd.cache package when the context is in
 * its normal state, and loaded directly otherwise.  Updates and
 * deletions are written to the database through FND_PROFILE.
 * </P>
 * <P>
 * Values set with setProfile are kept locally in this instance and
 * take precedence over the stored values in getProfile.
 * </P>
 *<PRE>
 * Usage:
 *         • public String getProfile(String name)
 *         • public boolean setProfile(String name, String value)
 *         • public boolean isProfileDefined(String name)
 *</PRE>
 **/

public class Profiles
{

    /**
     * Revision number for source control utility
     */
    public final static String RCS_ID = "$Header: Profiles.java 120.6.12020000.2 2015/05/13 13:50:22 jdoe ship $";

    /**
     * Source control checkin status
     */
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles");

    private final static String SITE_LEVEL_ID_STRING =
     String.valueOf(10001);
    private final static String APPL_LEVEL_ID_STRING =
     String.valueOf(10002);
    private final static String RESP_LEVEL_ID_STRING =
     String.valueOf(10003);
    private final static String USER_LEVEL_ID_STRING =
     String.valueOf(10004);
    private final static String SERVER_LEVEL_ID_STRING =
     String.valueOf(10005);
    private final static String ORG_LEVEL_ID_STRING =
     String.valueOf(10006);
    private final static String SERVERRESP_LEVEL_ID_STRING=
     String.valueOf(10007);

    private static final String FND_PROFILE_VALIDATION_ENABLED =
        "FND_PROFILE_VALIDATION_ENABLED";

    // Used by setProfileOptionValueInDB
    private static final String SET_VALUE_SQL =
        "DECLARE " +
        " res boolean; " +
        " char_res varchar2(1);" +
        "BEGIN " +
        " res:=FND_PROFILE.SAVE(:1,:2,:3,:4,:5); " +
        " IF (res) THEN " +
        "   char_res:='Y';" +
        " ELSE char_res:='N'; " +
        " END IF; " +
        " :6:=char_res;" +
        "END;";

    // Used by the server-resp setProfileOptionValueInDB
    private static final String SET_SERVERRESP_VALUE_SQL =
        "DECLARE " +
        " res boolean; " +
        " char_res varchar2(1);" +
        "BEGIN " +
        " res:=FND_PROFILE.SAVE(:1,:2,:3,:4,:5,:6); " +
        " IF (res) THEN " +
        "   char_res:='Y'; " +
        " ELSE char_res:='N'; " +
        " END IF; " +
        " :7:=char_res;" +
        "END;";

    // Used by deleteProfileOptionValueInDB
    private static final String DELETE_VALUE_SQL =
        "DECLARE " +
        " res boolean; " +
        " char_res varchar2(1);" +
        "BEGIN " +
        " res:=FND_PROFILE.DELETE(:1,:2,:3,:4); " +
        " IF (res) THEN " +
        "   char_res:='Y';" +
        " ELSE char_res:='N'; " +
        " END IF; " +
        " :5:=char_res;" +
        "END;";

    // Used by the server-resp deleteProfileOptionValueInDB
    private static final String DELETE_SERVERRESP_VALUE_SQL =
        "DECLARE " +
        " res boolean; " +
        " char_res varchar2(1);" +
        "BEGIN " +
        " res:=FND_PROFILE.DELETE(:1,:2,:3,:4,:5); " +
        " IF (res) THEN " +
        "   char_res:='Y'; " +
        " ELSE char_res:='N'; " +
        " END IF; " +
        " :6:=char_res;" +
        "END;";

    // Used by getDisplayName method
    private static final String GET_DISPLAYNAME_SQL =
        "select user_profile_option_name " +
        "from fnd_profile_options_vl " +
        "where profile_option_name = :1";

    // Used by queryServerID method
    private static final String GET_SERVER_ID_SQL =
        "select node_id from fnd_nodes where server_id = :1";

    /**
     * Both caches are static and shared by all instances, and either may be null. Every read then
     * falls back to a direct load, while writes and deletes skip the cache update.
     */
    static private AppsCache s_profileOptionCache =
     AolCaches.PROFILE_OPTION_CACHE.getCache();
    static private AppsCache s_profileOptionValueCache =
     AolCaches.PROFILE_OPTION_VALUE_CACHE.getCache();

    private AppsContext m_ctx;
    private Connection m_conn;
    private AppsLog m_log;
    private ErrorStack m_es;
    private Hashtable m_localProfiles;

    // number of open setDBEnvBegin calls; m_conn is only used while positive
    private int m_setDBEnvCount = 0;
    private final Object SET_DB_ENV_LOCK = new Object();

    private String m_serverID;
    /**
     * Maps APPL_SERVER_ID to the node id string. It is shared by all instances for the life of the
     * class.
     */
    static private Hashtable s_serverTable = new Hashtable();

    /**
     * Empty constructor.
     **/
    public Profiles()
    {
    }

    // Constructor that takes an AppsContext.
    public Profiles(AppsContext ctx)
    {
        init(ctx);
    }

    /**
     * Get profile value for current session.
     *
     * @param name profile name
     * @return value of profile
     **/
    public String getProfile(String name)
    {
        return getProfile(name, getApplID(), getRespID(), getUserID(),
                          getNodeID(), getOrgID());
    }

    /**
     * Get profile value for the input session.
     *
     * @param name profile name
     * @param applID responsibility application id
     * @param respID responsibility id
     * @param userID user id
     * @param nodeID node id
     * @param orgID org id
     * @return value of profile
     **/
    public String getProfile(String name,
                             long applID,
                             long respID,
                             long userID,
                             long nodeID,
                             long orgID)
    {
        return getProfile(name, String.valueOf(applID), String.valueOf(respID),
                          String.valueOf(userID), String.valueOf(nodeID),
                          String.valueOf(orgID));
    }

    /* getProfile, comments see above.  This package-private method takes String parameters.*/
    String getProfile(String name, String applID, String respID, String userID, String nodeID, String orgID)
    {
        if (name == null)
        {
            return null;
        }

        // Keys in m_localProfiles are stored upper-cased by setProfile, so the lookup must
        // upper-case too or mixed-case names would miss.
        name = name.toUpperCase();

        // Local values set with setProfile win over every stored level. They are consulted before
        // the profile definition is looked up, so a name with no definition can still return a
        // local value.
        String value = (String)m_localProfiles.get(name);
        if (value != null)
        {
            // The marker string lets a caller force a null result through the local map. Removing
            // the entry instead would let the stored hierarchy value show through again.
            if ("SPL_PROXY_NULL".equals(value))
            {
                value = null;
            }

            return value;
        }

        ProfileOption po = getProfileOption(name);
        if (po == null)
        {
            return null;
        }

        // getProfileOption converts the name to upper case
        name = po.getName();

        // Security hierarchy: user, then responsibility (keyed by responsibility id and its
        // application id), then application, then site. The first non-null value wins, and levels
        // not enabled for the option are skipped.
        if (ProfileOption.SECURITY_HIERARCHY.equals(po.getHierarchyType()))
        {
            String v = null;

            if (po.isUserEnabled())
            {

                v = getProfileOptionValue(name,
                                          10004,
                                          userID,
                                          "0");
            }

            // A null from a level means no value is stored there, or that the session id for that
            // level is unset. In both cases the search continues to the next broader level.
            if (v == null && po.isRespEnabled())
            {

                v = getProfileOptionValue(name,
                                          10003,
                                          respID,
                                          applID);
            }

            if (v == null && po.isApplEnabled())
            {

                v = getProfileOptionValue(name,
                                          10002,
                                          applID,
                                          "0");
            }

            if (v == null && po.isSiteEnabled())
            {

                v = getProfileOptionValue(name,
                                          10001,
                                          "0",
                                          "0");
            }

            return v;
        }
        else if (ProfileOption.SERVER_HIERARCHY.equals(po.getHierarchyType()))
        {
            // Only package callers can pass a null node here, because the public overloads always
            // pass String.valueOf of a long. getNodeID never returns null, so the server level is
            // always looked up.
            if (nodeID == null)
            {
                nodeID = getNodeID();
            }

            String v = null;

            if (po.isUserEnabled())
            {
                v = getProfileOptionValue(name,
                                          10004,
                                          userID,
                                          "0");
            }

            if (v == null && po.isServerEnabled())
            {
                v = getProfileOptionValue(name,
                                          10005,
                                          nodeID,
                                          "0");
            }

            if (v == null && po.isSiteEnabled())
            {
                v = getProfileOptionValue(name,
                                          10001,
                                          "0",
                                          "0");
            }

            return v;
        }
        else if (ProfileOption.ORG_HIERARCHY.equals(po.getHierarchyType()))
        {
            // getOrgID can also return null. In that case the org lookup returns null and the
            // search falls through to site.
            if (orgID == null)
            {
                orgID = getOrgID();
            }

            String v = null;

            if (po.isUserEnabled())
            {
                v = getProfileOptionValue(name,
                                          10004,
                                          userID,
                                          "0");
            }

            if (v == null && po.isOrgEnabled())
            {
                v = getProfileOptionValue(name,
                                          10006,
                                          orgID,
                                          "0");
            }

            if (v == null && po.isSiteEnabled())
            {
                v = getProfileOptionValue(name,
                                          10001,
                                          "0",
                                          "0");
            }

            return v;
        }
        else if (ProfileOption.SERVRESP_HIERARCHY.equals(po.getHierarchyType()))
        {
            if (nodeID == null)
            {
                nodeID = getNodeID();
            }

            String v = null;

            // Server-resp hierarchy: user, then server-resp, then site. The early returns give the
            // same first-match rule as the other hierarchies.
            if (po.isUserEnabled())
            {
                v = getProfileOptionValue(name,
                                          10004,
                                          userID,
                                          "0");

                if (v != null)
                {
                    return v;
                }
            }

            if (po.isServerRespEnabled())
            {
                v = getProfileOptionValue(name, 10007,
                                                respID,
                                          applID,
                                          nodeID);

                if (v != null)
                {
                    return v;
                }
            }

            if (po.isSiteEnabled())
            {
                v = getProfileOptionValue(name,
                                          10001,
                                          "0",
                                          "0");
            }

            return v;
        }

        // An unrecognised hierarchy type yields null even if values exist.
        return null;
    }

    /**
     * Get profile value for site level
     *
     * @param name profile name
     * @return profile value at site level
     **/
    public String getSiteLevelProfile(String name)
    {
        if (name == null)
        {
            return null;
        }

        ProfileOption po = getProfileOption(name);

        if (po == null || po.isSiteEnabled() == false)
        {
            return null;
        }

        return getProfileOptionValue(po.getName(),
                                     10001,
                                     "0",
                                     "0");
    }


    /* getApplLevelProfile does the work, see comments for
        getApplLevelProfile(String, long).  ApplID is String
     */
    private String getApplLevelProfile(String name, String applID)
    {
        if (name == null)
        {
            return null;
        }

        ProfileOption po = getProfileOption(name);

        if (po == null || po.isApplEnabled() == false)
        {
            return null;
        }

        return getProfileOptionValue(po.getName(),
                                     10002,
                                     applID,
                                     "0");
    }

    /**
     * Get profile value for an application id
     *
     * @param name profile name
     * @param applID application id
     * @return profile value at application level
     **/
    public String getApplLevelProfile(String name, long applID)
    {
        return getApplLevelProfile(name, String.valueOf(applID));
    }

    /**
     * Get profile value for the application id of current session
     *
     * @param name profile name
     * @return profile value at application level
     **/
    public String getApplLevelProfile(String name)
    {
        return getApplLevelProfile(name, getApplID());
    }

    /* getRespLevelProfile does the work, see comments for
        getRespLevelProfile(String, long, long).  RespID and ApplID are
     * String
     */
    private String getRespLevelProfile(String name,
                                       String respID,
                                       String applID)
    {
        if (name == null)
        {
            return null;
        }

        ProfileOption po = getProfileOption(name);

        if (po == null || po.isRespEnabled() == false)
        {
            return null;
        }

        return getProfileOptionValue(po.getName(),
                                     10003,
                                     respID,
                                     applID);
    }

    /**
     * Get profile value for responsibility id and application id
     *
     * @param name profile name
     * @param respID responsibility id
     * @param applID application id
     * @return profile value at responsibility level
     **/
    public String getRespLevelProfile(String name, long respID, long applID)
    {
        return getRespLevelProfile(name, String.valueOf(respID),
                                   String.valueOf(applID));
    }

    /**
     * Get profile value for the responsibility id and application id of current session
     *
     * @param name profile name
     * @return profile value at responsibility level
     **/
    public String getRespLevelProfile(String name)
    {
        return getRespLevelProfile(name, getRespID(), getApplID());
    }

    /* getUserLevelProfile does the work, see comments for
        getUserLevelProfile(String, long).  UserID is String.
     */
    private String getUserLevelProfile(String name, String userID)
    {
        if (name == null)
        {
            return null;
        }

        ProfileOption po = getProfileOption(name);

        if (po == null || po.isUserEnabled() == false)
        {
            return null;
        }

        return getProfileOptionValue(po.getName(),
                                     10004,
                                     userID,
                                     "0");
    }

    /**
     * Get profile value for a user id
     *
     * @param name profile name
     * @param userID user id
     * @return profile value at user level
     **/
    public String getUserLevelProfile(String name, long userID)
    {
        return getUserLevelProfile(name, String.valueOf(userID));
    }

    /**
     * Get profile value for the user id of current session
     *
     * @param name profile name
     * @return profile value at user level
     **/
    public String getUserLevelProfile(String name)
    {
        return getUserLevelProfile(name, getUserID());
    }

    /* getServerLevelProfile does the work,
       see comments for getServerLevelProfile(String, long).
       NodeID is String.
     */
    private String getServerLevelProfile(String name, String nodeID)
    {
        if (name == null)
        {
            return null;
        }

        ProfileOption po = getProfileOption(name);

        if (po == null || po.isServerEnabled() == false)
        {
            return null;
        }

        return getProfileOptionValue(po.getName(),
                                     10005,
                                     nodeID,
                                     "0");
    }

    /**
     * Get profile value for a node id
     *
     * @param name profile name
     * @param nodeID node id
     * @return profile value at server level
     **/
    public String getServerLevelProfile(String name, long nodeID)
    {
        return getServerLevelProfile(name, String.valueOf(nodeID));
    }

    /**
     * Get profile value for node id of current session
     *
     * @param name profile name
     * @return profile value at server level
     **/
    public String getServerLevelProfile(String name)
    {
        return getServerLevelProfile(name, getServerID());
    }

    /**
     * Get profile value for an org id
     *
     * @param name profile name
     * @param orgID org id
     * @return profile value at org level
     **/
    public String getOrgLevelProfile(String name, long orgID)
    {
        if (name == null)
        {
            return null;
        }

        ProfileOption po = getProfileOption(name);

        if (po == null || po.isOrgEnabled() == false)
        {
            return null;
        }

        return getProfileOptionValue(po.getName(),
                                     10006,
                                     String.valueOf(orgID),
                                     "0");
    }

    /**
     * Get profile value for org id of current session
     *
     * @param name profile name
     * @return profile value at org level
     **/
    public String getOrgLevelProfile(String name)
    {
        // An unset or non-numeric org id becomes -1, and the org value for id -1 is looked up.
        return getOrgLevelProfile(name, parseLong(getOrgID(), -1));
    }

    /**
     * Get profile value for a responsibility id, an application id and a node id
     *
     * @param name profile name
     * @param respID responsibility id
     * @param applID application id for responsibility id
     * @param nodeID node id
     * @return profile value at server-resp level
     **/
    public String getServerRespLevelProfile(String name,
                                            long respID,
                                            long applID,
                                            long nodeID)
    {
        if (name == null)
        {
            return null;
        }

        ProfileOption po = getProfileOption(name);

        if (po == null || po.isServerRespEnabled() == false)
        {
            return null;
        }

        return getProfileOptionValue(po.getName(),
                                     10007,
                                     String.valueOf(respID),
                                     String.valueOf(applID),
                                     String.valueOf(nodeID));
    }


    /**
     * sets the profile in the local map and does not do any db operations
     * @param name profile name
     * @param value profile value to be set at local level
     * @return true if succeed, false otherwise.
     */
    public boolean setProfile(String name, String value)
    {
        if(name == null)
            return false;

        name = name.toUpperCase();

        if (value == null)
        {
            m_localProfiles.remove(name);
        }
        else
        {
            // The value is stored only if validation is off or passes. A null value just removes
            // the local override without validation.
            if(isProfileValidationEnabled() && !validateProfile(name,value))
                return false;
            m_localProfiles.put(name, value);
        }

        return true;
    }

    /**
     * sets  profile at site level
     * @param name profile name
     * @param value profile value to be set at site level
     * @return true if succeed, false otherwise.
     */
    public boolean setSiteLevelProfile(String name, String value)
    {
        if (name == null)
        {
            return false;
        }

        return setProfileOptionValue(name, value, 10001,
                                     "0", "0");
    }

    /**
     * sets profile value at application level
     * @param name profile name
     * @param value profile value to be set at application level
     * @param applID application id
     * @return true if succeed, false otherwise.
     */
    public boolean setApplLevelProfile(String name, String value, long applID)
    {
        if (name == null)
        {
            return false;
        }

        return setProfileOptionValue(name, value, 10002,
                                     String.valueOf(applID), "0");
    }

    /**
     * sets profile value at responsibility level
     * @param name profile name
     * @param value profile value to be set at responsibilty level
     * @param respID responsibility id
     * @param applID application id
     * @return true if succeed, false otherwise.
     */
    public boolean setRespLevelProfile(String name,
                                       String value,
                                       long respID,
                                       long applID)
    {
        if (name == null)
        {
            return false;
        }

        return setProfileOptionValue(name,
                                     value,
                                     10003,
                                     String.valueOf(respID),
                                     String.valueOf(applID));
    }

    /**
     * sets profile value at user level
     * @param name profile name
     * @param value profile value to be set at user level
     * @param userID user id
     * @return true if succeed, false otherwise.
     */
    public boolean setUserLevelProfile(String name, String value, long userID)
    {
        if (name == null)
        {
            return false;
        }

        return setProfileOptionValue(name, value, 10004,
                                     String.valueOf(userID),
                                     "0");
    }

    /**
     * sets profile value at node level
     * @param name profile name
     * @param value profile value to be set at node level
     * @param nodeID node id
     * @return true if succeed, false otherwise.
     */
    public boolean setServerLevelProfile(String name,
                                         String value,
                                         long nodeID)
    {
        if (name == null)
        {
            return false;
        }

        return setProfileOptionValue(name, value,
                                     10005,
                                     String.valueOf(nodeID),
                                     "0");
    }

    /**
     * sets preference value at org level
     * @param name profile name
     * @param value profile value to be set at org level
     * @param orgID org id
     * @return true if succeed, false otherwise.
     */
    public boolean setOrgLevelProfile(String name, String value, long orgID)
    {
        if (name == null)
        {
            return false;
        }

        return setProfileOptionValue(name, value, 10006,
                                     String.valueOf(orgID),
                                     "0");
    }

    /**
     * sets preference value at server-resp level
     * @param name profile name
     * @param value profile value to be set at server-resp level
     * @param respID responsibility id
     * @param applID application id
     * @param nodeID node id
     * @return true if succeed, false otherwise.
     */
    public boolean setServerRespLevelProfile( String name
                                            , String value
                                            , long respID
                                            , long applID
                                            , long nodeID)
    {
        // -1 means "not given" and anything below -1 is rejected. At least one of the three ids
        // must be given, and the responsibility and its application id must be given together. For
        // example (5,20,-1) and (-1,-1,7) are accepted, while (5,-1,7) and (-1,-1,-1) return
        // false.
        if (name == null || respID < -1 || applID < -1 || nodeID < -1)
        {
            return false;
        }
        else if(respID == -1 && applID == -1 && nodeID == -1)
        {
           return false;
        }
        else if( (respID == -1 && applID != -1) ||
                 (respID != -1 && applID == -1) )
        {
           return false;
        }
        else
           return (setProfileOptionValue(name, value,
                                   10007,
                                   String.valueOf(respID),
                                   String.valueOf(applID),
                                   String.valueOf(nodeID) ));
    }

    /**
     * Load the values of all profile options of the given application
     * whose names match namePattern.  Only the values for the current
     * session are loaded; values of other users or responsibilities
     * are not retrieved.
     *
     * @return true if all matching profiles were loaded, false otherwise.
     */
    public boolean loadMatchingProfiles(String appName, String namePattern)
    {
        // An unknown application name returns false before any connection is taken.
        AppInfo ai = m_ctx.getAppInfo(appName);

        if (ai == null)
        {
            return false;
        }

        Connection conn = getConnection();

        if (conn == null)
        {
            return false;
        }

        // A null pattern matches every profile of the application.
        if (namePattern == null)
        {
            namePattern = "%";
        }

        // Unset or non-numeric session ids become -1, so the lookups below are made for id -1
        // instead of being skipped.
        long userID = parseLong(getUserID(), -1);
        long respID = parseLong(getRespID(), -1);
        long applID = parseLong(getApplID(), -1);
        long nodeID = parseLong(getNodeID(), -1);
        long orgID = parseLong(getOrgID(), -1);

        String sql =
        "select profile_option_name from fnd_profile_options " +
        "where application_id = :1 and profile_option_name like :2";

        OraclePreparedStatement ps = null;
        ResultSet rs = null;

        boolean ok = false;

        try
        {
            ps = (OraclePreparedStatement)conn.prepareStatement(sql);
            // The profile name column is fetched as VARCHAR with a maximum length of 80.
            ps.defineColumnType(1, Types.VARCHAR, 80);
            ps.setInt(1, ai.getId());
            ps.setString(2, namePattern);
            rs = ps.executeQuery();

            // The values read are discarded. The calls only fill the shared value cache for the
            // current session's ids.
            while (rs.next())
            {
                String name = rs.getString(1);
                getUserLevelProfile(name, userID);
                getRespLevelProfile(name, respID, applID);
                getApplLevelProfile(name, applID);
                getSiteLevelProfile(name);
                getServerLevelProfile(name, nodeID);
                getOrgLevelProfile(name, orgID);
            }

            // ok turns true only after every row was read. Any non-SQL exception is swallowed and
            // also yields false.
            ok = true;
        }
        catch (SQLException e)
        {
            catchSQLException(e, "Profiles.loadMatchingProfiles");
        }
        catch (Exception e)
        {}
        finally
        {
            JDBC.close(ps, rs);
        }

        return ok;
    }

    /**
     * Clears only the local hashtable with all the profiles.
     * DB connection is not closed.
     */
    public void clear()
    {
       m_localProfiles.clear();
    }


    /**
     * Validates the profile value against the validation defined for
     * the profile option.
     * @param name name of the profile
     * @param value value of the profile
     * @return true if no validation is present or if validation passes. false otherwise.
     */
    public boolean validateProfile(String name, String value)
    {
        // getProfileOption converts name to uppercase.
        ProfileOption po = getProfileOption(name);

        // We do not perform any validation
        // on profiles not stored in the database
        if(po == null)
           return true;

        ProfileValidation pv = po.getProfileValidation();

        if(pv ==  null)
           return true;

        // With validation defined but no connection, the value counts as invalid.
        Connection _con = getConnection();

        if(_con == null)
           return false;

        return pv.validate(value, _con, m_ctx);
    }


    /**
     * Returns a boolean value to determine if profile validation should take place
     * @return true if profile validation is enabled, false otherwise
     */
    public boolean isProfileValidationEnabled()
    {
        // Only the exact text "true", in any case, enables validation. A missing value disables
        // it.
        String val = m_ctx.getEnvStore().getEnv(FND_PROFILE_VALIDATION_ENABLED);
        if("true".equalsIgnoreCase(val))
            return true;
        else
            return false;
    }

    /**
     * Return the node id of this server.
     * @return the node id, or -1 if it is unknown.
     */
    public long getServerID()
    {
        // APPL_SERVER_ID is unset or has no node, or the node id is not numeric.
        return parseLong(getNodeID(), -1);
    }



    /**
     * Determines if the profile option is defined.
     * @param name profile name
     * @return true if the profile option is defined, false otherwise.
     */
    public boolean isProfileDefined(String name)
    {
        //we don't call getProfile method on purpose so m_localProfiles
        //is not consulted.
        return (getProfileOption(name) != null);
    }


    /**
     * @return hierarchy type or null if invalid profile name
     */

    public String getHierarchyType(String name)
    {
        ProfileOption po = getProfileOption(name);

        if (po == null)
            return null;
        return po.getHierarchyType();
    }

    /**
     * Determines if the profile is enabled at site level
     * @param name profile name
     * @return true if the profile is enabled at site level. false otherwise.
     */
    public boolean isProfileSiteLevelEnabled(String name)
    {
        ProfileOption po = getProfileOption(name);
        return (po != null && po.isSiteEnabled());
    }



    /**
     * Determines if the profile is enabled at application level
     * @param name profile name
     * @return true if the profile is enabled at application level. false otherwise.
     */
    public boolean isProfileApplLevelEnabled(String name)
    {
        ProfileOption po = getProfileOption(name);
        return (po != null && po.isApplEnabled());
    }



    /**
     * Determines if the profile is enabled at responsibility level
     * @param name profile name
     * @return true if the profile is enabled at responsibility level. false otherwise.
     */
    public boolean isProfileRespLevelEnabled(String name)
    {
        ProfileOption po = getProfileOption(name);
        return (po != null && po.isRespEnabled());
    }



    /**
     * Determines if the profile is enabled at user level
     * @param name profile name
     * @return true if the profile is enabled at user level. false otherwise.
     */
    public boolean isProfileUserLevelEnabled(String name)
    {
        ProfileOption po = getProfileOption(name);
        return (po != null && po.isUserEnabled());
    }



    /**
     * Determines if the profile is enabled at server level
     * @param name profile name
     * @return true if the profile is enabled at server level. false otherwise.
     */
    public boolean isProfileServerLevelEnabled(String name)
    {
        ProfileOption po = getProfileOption(name);
        return (po != null && po.isServerEnabled());
    }

    /**
     * Determines if the profile is enabled at org level
     * @param name profile name
     * @return true if the profile is enabled at org level. false otherwise.
     */
    public boolean isProfileOrgLevelEnabled(String name)
    {
        ProfileOption po = getProfileOption(name);
        return (po != null && po.isOrgEnabled());
    }

    /**
     * Determines if the profile is enabled at server-resp level
     * @param name profile name
     * @return true if the profile is enabled at server-resp level. false otherwise.
     */
    public boolean isProfileServerRespLevelEnabled(String name)
    {
        ProfileOption po = getProfileOption(name);
        return (po != null && po.isServerRespEnabled());
    }

    /**
     * Each call must be paired with setDBEnvEnd. m_conn is kept after the count drops to zero, but
     * getConnection ignores it then.
     */
    void setDBEnvBegin( Connection conn )
    {
        synchronized( SET_DB_ENV_LOCK ) { m_setDBEnvCount++; }
        m_conn = conn;
    }

    void setDBEnvEnd()
    {
        synchronized( SET_DB_ENV_LOCK ) { m_setDBEnvCount--; }
    }


    /* Private method to get the ProfileOption from the cache, or to load it
       directly when the cache can't be used.
       Return ProfileOption if profileName is valid, or return null.
     */
    private ProfileOption getProfileOption(String name)
    {
      if (name == null)
      { return null;
      }

      // The shared cache is used only when it exists and the context is in NORMAL state. Otherwise
      // the definition is loaded directly on every call.
      if (s_profileOptionCache != null &&
          m_ctx.getState() == State.NORMAL)
      {
        return (ProfileOption)
          s_profileOptionCache.get(name.toUpperCase(), m_ctx);
      }
      else
      {
        try
        { Object o =
           new ProfileOption().load(name.toUpperCase(), m_ctx);

          // The loader signals an unknown profile with FND_UNDEFINED_VALUE, which is mapped to
          // null here.
          if (o == Const.FND_UNDEFINED_VALUE)
          { return null;
          }
          else
          { return (ProfileOption) o;
          }
        }
        catch (Exception e)
        { throw new AppsException(e);
        }
      }
    }

    /* Private method to get the ProfileOptionValue for hierachy SERVRESP.
     * Falls back from the exact responsibility and node to the
     * responsibility alone and then to the node alone.
     * Return profile value if exist, or return null.
     */
    private String getProfileOptionValue(String name,
                                         int    levelID,
                                         String levelValue,
                                         String levelValueApplID,
                                         String levelValue2)
    {
        // The guard avoids building the message string when level 2 logging is off.
        if (m_log != null && m_log.isEnabled(AppsLog.PROCEDURE))
        {
            writeLog("getProfileOptionValue:  name=" + name
                     + "; levelID=" + levelID
                     + "; levelValue=" + levelValue
                     +"; levelValueApplID=" + levelValueApplID
                     +"; levelValue2=" + levelValue2, 2);
        }

        // Only server-resp reads use this five-part overload. Every other level uses the four-part
        // one.
        if (levelID != 10007)
        {
             throw new IllegalArgumentException();
        }

        // The node part has no fallback, so a null node or name is a caller error.
        if ( (name == null) || (levelValue2 == null) )
        {
            throw new IllegalArgumentException();
        }

        // Either half of the responsibility pair missing means the pair is unknown, so both halves
        // fall back to the server-resp default. A responsibility is never matched without its
        // application id.
        if ( (levelValue == null) || (levelValueApplID == null) )
        {
            levelValue       = Const.SERVERRESP_DEFAULT;
            levelValueApplID = Const.SERVERRESP_DEFAULT;
        }

        // With no usable responsibility pair and a default node, no key could be meaningful, so
        // the lookup is skipped and null is returned.
        if ( (levelValue.equals(Const.SERVERRESP_DEFAULT)      ||
              levelValueApplID.equals(Const.SERVERRESP_DEFAULT)   ) &&
             (levelValue2.equals(Const.SERVERRESP_DEFAULT))           )
        {
            return null;
        }

        // Fallback order for server-resp values: exact responsibility on exact node, then
        // responsibility on any node, then any responsibility on the node. For example, resp 5,
        // appl 20 and node 7 try (5,20,7), then (5,20,default), then (default,default,7).
        String pov = getPOV( name, levelID, levelValue, levelValueApplID,
                             levelValue2);
        if (pov != null)
        {
            return pov;
        }

        // When any part is already the default, the exact lookup above was itself one of the
        // fallback keys. Trying further fallbacks would repeat or widen it, so the null result
        // stands.
        if (levelValue.equals(Const.SERVERRESP_DEFAULT) ||
            levelValueApplID.equals(Const.SERVERRESP_DEFAULT) ||
            levelValue2.equals(Const.SERVERRESP_DEFAULT)   )
        {
            return pov;
        }

        pov = getPOV( name, levelID, levelValue, levelValueApplID,
                             Const.SERVERRESP_DEFAULT);
        if (pov != null)
        {
            return pov;
        }

        return getPOV( name, levelID, Const.SERVERRESP_DEFAULT,
                       Const.SERVERRESP_DEFAULT, levelValue2);
    }


    /* Looks up a single server-resp value, from the cache when possible. */
    private String getPOV(String name,
                          int    levelID,
                          String levelValue,
                          String levelValueApplID,
                          String levelValue2)
    {
        Object key = buildKey(levelID, levelValue, levelValueApplID,
                              levelValue2, name);

        // Same cache-or-direct-load rule as getProfileOption. A missing cache entry reads as null.
        if (s_profileOptionValueCache != null &&
            m_ctx.getState() == State.NORMAL)
        {
            // this cast should be safe
            ProfileOptionValue _pov = (ProfileOptionValue)
                        s_profileOptionValueCache.get(key, m_ctx);

            String value = null;
            if(null != _pov)
            {
                value = _pov.getValue();
            }
            return value;
        }
        else
        {
            try
            {
                // The key doubles as the query template for the direct load.
                Object o = new ProfileOptionValue().load(
                                        (ProfileOptionValue) key, m_ctx);

                if (o == Const.FND_UNDEFINED_VALUE)
                {   return null;
                }
                else
                {   return ((ProfileOptionValue) o).getValue();
                }
            }
            catch (Exception e)
            { throw new AppsException(e);
            }
        }
    }


    /* Private method to get the ProfileOptionValue from the cache, or to
       load it directly when the cache can't be used.
       Return profile value if exist, or return null.
     */
    private String getProfileOptionValue(String name,
                                         int    levelID,
                                         String levelValue,
                                         String levelValueApplID)
    {
        if (m_log != null && m_log.isEnabled(AppsLog.PROCEDURE))
        {
            writeLog("getProfileOptionValue:  name=" + name
                     + "; levelID=" + levelID
                     + "; levelValue=" + levelValue
                     + "; levelValueApplID=" + levelValueApplID, 2);
        }

        // A null id means the session does not define that level. The level is skipped by
        // returning null instead of building a key.
        if (name == null || levelValue == null || levelValueApplID == null)
        {
            return null;
        }

        Object key = buildKey(levelID, levelValue, levelValueApplID, name);

        if (s_profileOptionValueCache != null &&
            m_ctx.getState() == State.NORMAL)
        {
            // this cast should be safe
            ProfileOptionValue _pov = (ProfileOptionValue)
                        s_profileOptionValueCache.get(key, m_ctx);

            String value = null;
            if(null != _pov)
            {
                value = _pov.getValue();
            }
            return value;
        }
        else
        {
            try
            {
                Object o = new ProfileOptionValue().load(
                                        (ProfileOptionValue) key, m_ctx);

                if (o == Const.FND_UNDEFINED_VALUE)
                {   return null;
                }
                else
                {   return ((ProfileOptionValue) o).getValue();
                }
            }
            catch (Exception e)
            { throw new AppsException(e);
            }
        }
    }


    /**
     * Sets the profile value at a server-resp level
     * @param name name of the profile
     * @param value value of the profile
     * @param levelID level ID
     * @param levelValue responsibility ID
     * @param levelValueApplID application ID
     * @param levelValue2 node ID
     * @return true if save is successful, false otherwise.
     */
    private boolean setProfileOptionValue(String name,
                                          String value,
                                          int levelID,
                                          String levelValue,
                                          String levelValueApplID,
                                          String levelValue2)
    {
        // This overload serves only the server-resp level, and the option must be enabled at that
        // level.
        if (levelID != 10007)
        {
             throw new IllegalArgumentException();
        }

        ProfileOption po = null;
        po = getProfileOption(name);

        if (po == null || !po.isServerRespEnabled())
        {
            return false;
        }

        name = po.getName();

        Object key =
          buildKey(levelID, levelValue, levelValueApplID, levelValue2, name);

        // this cast should be safe
        ProfileOptionValue oldValue = (s_profileOptionValueCache == null) ? null : (ProfileOptionValue)
                s_profileOptionValueCache.get(key, m_ctx);

        // If the new value is equal to the old value
        // or they both don't exist, return true.
        if( (s_profileOptionValueCache != null && oldValue == null && value == null) ||
            (oldValue !=  null && value != null && value.equals(oldValue.getValue())) )
        {
            return true;
        }

        // Validation runs only when FND_PROFILE_VALIDATION_ENABLED is "true" (any case). A failed
        // validation leaves both the database and the cache untouched.
        if(isProfileValidationEnabled() && !validateProfile(name,value))
           return false;

        boolean success =
          setProfileOptionValueInDB( name, value, Const.SERVERRESP_LEVEL_NAME,
                                     levelValue, levelValueApplID, levelValue2);

        if (!success)
        {
            return false;
        }

        // The cache is updated only after FND_PROFILE.SAVE reported success. A null value removes
        // the entry so the next read goes back to the hierarchy's lower levels.
        if (s_profileOptionValueCache != null)
        {
            if (value != null)
            {
                // The key object itself becomes the stored value, so key and value share the same
                // level, ids and name.
                ProfileOptionValue pov =
                    ((ProfileOptionValue) key).setValue(value);
                s_profileOptionValueCache.put(key, pov, m_ctx);
            }
            else
            {
                s_profileOptionValueCache.remove(key, m_ctx);
            }
        }

        return true;
    }


    /* Sets the profile value at the site, application, responsibility,
       user, server or org level. */
    private boolean setProfileOptionValue(String name,
                                          String value,
                                          int levelID,
                                          String levelValue,
                                          String levelValueApplID)
    {
        if (m_log != null && m_log.isEnabled(AppsLog.PROCEDURE))
        {
            writeLog("setProfileOptionValue:  name=" + name
                     + "; levelID=" + levelID
                     + "; levelValue=" + levelValue
                     + "; levelValueApplID=" + levelValueApplID
                     + "; value=" + value, 2);
        }

        ProfileOption po = null;

        if (name == null || levelValue == null || levelValueApplID == null)
        {
            throw new IllegalArgumentException();
        }

        po = getProfileOption(name);

        if (po == null)
        {
            return false;
        }

        // The write is refused for a level the option does not allow. An unknown levelID passes
        // this check but is rejected when the level name is chosen below.
        if ((levelID == 10001 &&
             !po.isSiteEnabled()) ||
            (levelID == 10002 &&
             !po.isApplEnabled()) ||
            (levelID == 10003 &&
             !po.isRespEnabled()) ||
            (levelID == 10004 &&
             !po.isUserEnabled()) ||
            (levelID == 10005 &&
             !po.isServerEnabled()) ||
            (levelID == 10006 &&
             !po.isOrgEnabled()))
        {

            return false;
        }

        // The canonical upper-case name from the definition is used for the key and for
        // FND_PROFILE.SAVE.
        name = po.getName();

        Object key = buildKey(levelID, levelValue, levelValueApplID, name);

        // this cast should be safe
        ProfileOptionValue oldValue = (s_profileOptionValueCache == null) ? null : (ProfileOptionValue)
                s_profileOptionValueCache.get(key, m_ctx);

        // If the new value is equal to the old value
        // or they both don't exist, return true.
        if( (s_profileOptionValueCache != null && oldValue == null && value == null) ||
            (oldValue !=  null && value != null && value.equals(oldValue.getValue())) )
        {
            return true;
        }

        if(isProfileValidationEnabled() && !validateProfile(name,value))
           return false;

        String levelName;

        if (levelID == 10001)
        {
            levelName = Const.SITE_LEVEL_NAME;
        }
        else if (levelID == 10002)
        {
            levelName = Const.APPL_LEVEL_NAME;
        }
        else if (levelID == 10003)
        {
            levelName = Const.RESP_LEVEL_NAME;
        }
        else if (levelID == 10004)
        {
            levelName = Const.USER_LEVEL_NAME;
        }
        else if (levelID == 10005)
        {
            levelName = Const.SERVER_LEVEL_NAME;
        }
        else if (levelID == 10006)
        {
            levelName = Const.ORG_LEVEL_NAME;
        }
        else
        {
            // Only levels 10001 to 10006 map to a level name. Server-resp writes go through the
            // six-argument overload.
            return false;
        }

        boolean success =
          setProfileOptionValueInDB( name, value, levelName,
                                     levelValue, levelValueApplID);

        if (!success)
        {
            return false;
        }

        if (s_profileOptionValueCache != null)
        {
            if (value != null)
            {
                ProfileOptionValue pov = ((ProfileOptionValue) key).setValue(value);
                s_profileOptionValueCache.put(key, pov, m_ctx);
            }
            else
            {
                s_profileOptionValueCache.remove(key, m_ctx);
            }
        }

        if (m_log != null && m_log.isEnabled(AppsLog.EVENT))
        {
            String msgTxt = "profile name=" + name + "; level=" + levelName;

            // levelName is always one of these Const objects assigned above, so identity
            // comparison matches. Site level adds no id text.
            if (levelName == Const.APPL_LEVEL_NAME)
            {
                msgTxt += ("application id=" + levelValue);
            }
            else if (levelName == Const.RESP_LEVEL_NAME)
            {
                msgTxt += ("responsibility id=" + levelValue +
                           "; responsibility application id=" + levelValueApplID);
            }
            else if (levelName == Const.USER_LEVEL_NAME)
            {
                msgTxt += ("user id=" + levelValue);
            }
            else if (levelName == Const.SERVER_LEVEL_NAME)
            {
                msgTxt += ("server id=" + levelValue);
            }
            else if (levelName == Const.ORG_LEVEL_NAME)
            {
                msgTxt += ("org id=" + levelValue);
            }

            writeLog2("setProfileOptionValue", "config", msgTxt +
                      "; profile value=" + value + "; Saved", 3);
        }

        return true;
    }

    private boolean setProfileOptionValueInDB(String name,
                                              String value,
                                              String levelName,
                                              String levelValue,
                                              String levelValueApplID,
                                              String levelValue2)
     {
         if (!Const.SERVERRESP_LEVEL_NAME.equals(levelName))
         {
             throw new IllegalArgumentException();
         }

         Connection conn = getConnection();

         if ( conn == null )
         {
             return false;
         }

         String sql = SET_SERVERRESP_VALUE_SQL;

         OracleCallableStatement cs = null;

         boolean ok = false;

         try
         {
             cs = (OracleCallableStatement)conn.prepareCall(sql);

             cs.setString(1, name);

             if (value == null)
             {
                 cs.setNull(2, Types.VARCHAR);
             }
             else
             {
                 cs.setString(2, value);
             }

             cs.setString(3, levelName);
             cs.setString(4, levelValue);
             cs.setString(5, levelValueApplID);
             cs.setString(6, levelValue2);

             // Out bind 7 holds the single character 'Y' or 'N' that the PL/SQL block derives from
             // SAVE's boolean result. Only 'Y' counts as success.
             cs.registerOutParameter(7, Types.VARCHAR, 0, 1);
             cs.execute();

             String tmp = cs.getString(7);

             // An SQLException leaves ok false. The error is recorded on the error stack and not
             // rethrown.
             ok = "Y".equals(tmp);
         }
         catch (SQLException e)
         {
             catchSQLException(e, "Profiles.setProfileOptionValueInDB");
         }
         finally
         {
             JDBC.close(cs);
         }

         return ok;
    }

    private boolean setProfileOptionValueInDB(String name,
                                              String value,
                                              String levelName,
                                              String levelValue,
                                              String levelValueApplID)
    {
        Connection conn = getConnection();

        if (conn == null)
        {
            return false;
        }

        String sql = SET_VALUE_SQL;

        OracleCallableStatement cs = null;

        boolean ok = false;

        try
        {
            cs = (OracleCallableStatement)conn.prepareCall(sql);

            cs.setString(1, name);

            if (value == null)
            {
                cs.setNull(2, Types.VARCHAR);
            }
            else
            {
                cs.setString(2, value);
            }

            cs.setString(3, levelName);

            if (levelValue == null)
            {
                cs.setNull(4, Types.VARCHAR);
            }
            else
            {
                cs.setString(4, levelValue);
            }

            // FND_PROFILE.SAVE receives an application id only for the responsibility level. For
            // every other level the fifth bind is SQL NULL even when "0" was passed.
            if (Const.RESP_LEVEL_NAME.equals(levelName))
            {
                cs.setString(5, levelValueApplID);
            }
            else
            {
                cs.setNull(5, Types.VARCHAR);
            }

            // Out bind 6 carries the 'Y' or 'N' result of SAVE. A null or any other string means
            // failure.
            cs.registerOutParameter(6, Types.VARCHAR, 0, 1);
            cs.execute();

            String tmp = cs.getString(6);

            ok = "Y".equals(tmp);
        }
        catch (SQLException e)
        {
            catchSQLException(e, "Profiles.setProfileOptionValueInDB");
        }
        finally
        {
            JDBC.close(cs);
        }

        return ok;
     }

    // Removes one cached value at the given level, bypassing the hierarchy.
    void clearSpecificValue( String name
                             ,ProfileOptionLevel level
                             ,String levelValue
                             ,String levelValueApplID
                             ,String levelValue2)
    {
        // Without a cache there is nothing to clear. The name is upper-cased to match the keys
        // built from canonical names.
        if(name == null || s_profileOptionValueCache == null)
            return;
        name = name.toUpperCase();
        Object key = null;
        if(level == ProfileOptionLevel.SITE)
        {
            key=buildKey(level.getLevelID(),"0","0", name);
        }
        else if(level == ProfileOptionLevel.APPL ||
                level == ProfileOptionLevel.SERVER ||
                level == ProfileOptionLevel.ORG ||
                level == ProfileOptionLevel.USER)
        {
           // These levels store "0" as the application part of the key, matching the getters and
           // setters.
           key=buildKey(level.getLevelID(),levelValue,"0", name);
        }
        else if(level == ProfileOptionLevel.RESP)
        {
           key=buildKey(level.getLevelID(),levelValue,levelValueApplID, name);
        }
        else if(level == ProfileOptionLevel.SERVRESP)
        {
           key=buildKey(level.getLevelID(),levelValue,levelValueApplID,levelValue2, name);
        }
        else
           throw new NullPointerException("level is null");


        // Only the one entry at this level is removed, and other levels of the same profile keep
        // their cached values.
        s_profileOptionValueCache.remove(key, m_ctx);
    }


    /* get displayName from DB   */
    public String getDisplayName(String name)
    {
        if (name == null)
        {
            return null;
        }

        String displayName = null;

        Connection conn = getConnection();

        if ( conn == null )
        {
            return null;
        }

        String sql = GET_DISPLAYNAME_SQL;

        OraclePreparedStatement ps = null;
        ResultSet rs = null;

        try
        {
            ps = (OraclePreparedStatement)conn.prepareStatement(sql);
            // The lookup is by upper-case internal name. No row, or an SQL error, gives null.
            ps.setString(1, name.toUpperCase());
            rs = ps.executeQuery();

            if (rs.next())
            {
                displayName = rs.getString(1);
            }
        }
        catch (SQLException e)
        {
            catchSQLException(e, "Profiles.getDisplayName");
        }
        finally
        {
            JDBC.close(ps, rs);
        }

        return displayName;
    }


    // server-resp keys are always built with level 10007
    private ProfileOptionValue buildKey( int levelID, String levelValue,
                                         String levelValueApplID,
                                         String levelValue2,
                                         String name)
    {
        // The levelID argument is ignored. Every five-part key carries level 10007, so reads,
        // writes and removals of server-resp values always land on the same cache entries.
        return new ProfileOptionValue( 10007, levelValue, levelValueApplID,
                                       levelValue2, name);
    }

    private ProfileOptionValue buildKey( int levelID, String levelValue,
                                         String levelValueApplID,
                                         String name)
    {
        return new ProfileOptionValue( levelID, levelValue, levelValueApplID,
                                       name);
    }

    /**
     * The connection passed to setDBEnvBegin is used only while at least one begin is open.
     * Otherwise a connection is fetched from the context on each call.
     */
    private Connection getConnection()
    {
        Connection conn = m_conn;

        if (conn == null || m_setDBEnvCount == 0)
        {
            conn = m_ctx.getJDBCConnection( this, m_ctx.getSessionId(), false /* not secure */ );

            // A missing connection is logged and pushed onto the error stack. Callers then return
            // false or null rather than throwing.
            if ( conn == null )
            {
               writeLog( "Profiles:  getJDBCConnection() == null", 4 );
               m_es.addMessage( "FND", "AOLJ_JAVA_EXCEPTION" );
               m_es.addToken( "MESSAGE", "Profiles:  getJDBCConnection() == null" );
            }
        }

        return conn;
    }

    private String getApplID()
    {
        return getEnv("RESP_APPL_ID");
    }

    private String getRespID()
    {
       return getEnv("RESP_ID");
    }

    /**
     * A missing USER_ID becomes "-1", so the user level is always queried. Missing responsibility,
     * application and org ids stay null and skip their levels.
     */
    private String getUserID()
    {
        String value = getEnv("USER_ID");
        if (value == null)
        {
            value = "-1";
        }

        return value;
    }

    /**
     * The node id is resolved once per instance and shared across instances through s_serverTable,
     * keyed by APPL_SERVER_ID. With no APPL_SERVER_ID the node is "-1".
     */
    private String getNodeID()
    {
        if ( m_serverID == null )
        { String serverID = getEnv( "APPL_SERVER_ID" );
          if ( serverID == null )
          { m_serverID = "-1";
          }
          else
          { m_serverID = (String) s_serverTable.get( serverID );

            if ( m_serverID == null )
            { m_serverID = String.valueOf( queryServerID( serverID ));

              // A -1 from a failed or empty lookup is cached as well, so later instances reuse it
              // without querying again.
              s_serverTable.put( serverID, m_serverID );
            }
          }
        }

        return m_serverID;
    }

    private String getOrgID()
    {
        return getEnv("ORG_ID");
    }

    private long getSessionID()
    {
      return parseLong(getEnv("ICX_SESSION_ID"), -1);
    }

    /**
     * Returns -1 when there is no connection, no fnd_nodes row for the server id, or an
     * SQLException.
     */
    private long queryServerID( String serverID )
    {
      long nodeID = -1;

      Connection conn = getConnection();

      if ( conn == null )
      { return nodeID;
      }

      String sql = GET_SERVER_ID_SQL;

      OraclePreparedStatement ps = null;
      ResultSet rs = null;

      try
      { ps = (OraclePreparedStatement)conn.prepareStatement( sql );
        ps.setString( 1, serverID );
        rs = ps.executeQuery();

        if ( rs.next())
        { nodeID = rs.getLong( 1 );
        }
      }
       catch ( SQLException e )
      { // If we cannot find the server, we will return default -1
        return nodeID;
      }
      finally
      { JDBC.close( ps, rs );
      }

      return nodeID;
    }

    /**
     * SQL errors are reported through the error stack with number, text and routine. The exception
     * is not rethrown.
     */
    private void catchSQLException(SQLException e, String routine)
    {
        if (m_log != null && m_log.isEnabled(AppsLog.EXCEPTION))
        {
            writeLog(routine + e.toString(), 4);
        }

        m_es.addMessage("FND", "SQL_PLSQL_ERROR");
        m_es.addToken("ERRNO", e.getErrorCode());
        m_es.addToken("REASON", e.toString());
        m_es.addToken("ROUTINE", routine);
        m_es.addStackTrace(e);
    }

    /**
     * A null context is rejected. The log is kept only when it is an AppsLog, and otherwise the
     * logging helpers do nothing.
     */
    private void init(AppsContext ctx)
    {
        m_ctx = ctx;

        if (m_ctx == null)
        { throw
                new IllegalArgumentException("AppsContext == null");
        }

        Log log = m_ctx.getLog();

        if (log != null && log instanceof AppsLog)
        {
            m_log = (AppsLog) log;

        }

        m_es = ctx.getErrorStack();

        // Each instance has its own local map, so overrides from setProfile never reach other
        // instances.
        m_localProfiles = new Hashtable();
    }


    private String getEnv(String name)
    {
        return m_ctx.getEnvStore().getEnv(name);
    }


    /**
     * A null or unparsable value returns defaultValue unchanged.
     */
    private long parseLong(String value, long defaultValue)
    {
        if (value != null)
        { try
          {
            defaultValue = Long.parseLong(value);
          }
          catch (Exception e)
          {}
        }

        return defaultValue;
    }

   private void writeLog(String msgTxt, int level)
   {
      if (m_log != null && m_log.isEnabled(level))
      {
         m_log.write(this, msgTxt, level);
      }
   }

   private void writeLog2(String method, String msgID, String msgTxt, int level)
   {
      if (m_log != null && m_log.isEnabled(level))
      {
       m_log.write(this, method, msgID, msgTxt, level);      }
   }

    private static void debug(String msg)
    {
    }

    /**
     * For testing
     **/
    public static void main(String args[])
    {
        // Fewer than two arguments ends the run with status 1.
        if (args.length < 2)
        { debug("<DBC> <PROFILE> [VALUE]");
          System.exit(1);
        }

        String dbc = args[0];
        String profile = args[1];
        String value = null;

        if (args.length > 2)
        { value = args[2];
        }

        Date d = new Date();

        WebAppsContext ctx = new WebAppsContext(dbc);
        Profiles profileTest = new Profiles(ctx);
        // A missing connection is only reported, and the run continues.
        Connection conn = ctx.getJDBCConnection();

        if (conn == null)
        {
            for (int i = 0; i < ctx.getErrorStack().getMessageCount(); i++)
            {
                debug(ctx.getErrorStack().nextMessage());
            }
        }

        debug("conn=" + conn);

        ctx.getSessionManager()
           .setUser(0,
                    178,
                    20872,
                    0,
                    conn);

        boolean v = ctx.getSessionManager().validateLogin("GUEST", "WELCOME");

        debug("validate: " + v);

        for (int i = 0; i < ctx.getErrorStack().getMessageCount(); i++)
        {
            debug(ctx.getErrorStack().nextMessage());
        }

        try
        {
            // Loops until an exception occurs. Each pass reads, saves at RESP level, reads, clears
            // by saving null, reads again, then sleeps five seconds.
            while (true)
            {
                debug("get profile value: " + ctx.getProfileStore().getProfile(profile));
                debug("set profile value: " + ctx.getProfileStore().saveSpecificProfile(profile, value, "RESP", "20872", "178"));
                debug("get profile value: " + ctx.getProfileStore().getProfile(profile));
                debug("set profile value: " + ctx.getProfileStore().saveSpecificProfile(profile, null, "RESP", "20872", "178"));
                debug("get profile value: " + ctx.getProfileStore().getProfile(profile));

                debug("(0) " + profile + " user level value=" + profileTest.getUserLevelProfile(profile, 0) + " [" + new Date() + "]");
                debug("(0.1) " + profile + " user level value=" + profileTest.getUserLevelProfile(profile, 0) + " [" + new Date() + "]");

                Thread.sleep(5000);

                if (args.length > 2)
                {
                    debug("(4) set = " + ctx.getProfileStore().saveSpecificProfile(profile, value, "RESP", "20872", "178") + " [" + new Date() + "]");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

   /**
    * Returns a string representation of the object in the form of
    * <code>[fully-qualified-classname@HashAddressInHex extends SuperClass respresentation {ctx.String, m_log.String, m_es.String, m_conn.String, s_serverTable.String, m_serverID.String}]</code>
    *
    * @return a string representation of this class
    */
   @Override
   public String toString()
   {
      String className = Profiles.class.getName();
      String superString = super.toString();

      String ctxString = String.valueOf(m_ctx);
      String m_logString = String.valueOf(m_log);
      String m_esString = String.valueOf(m_es);
      String m_connString = String.valueOf(m_conn);
      String s_serverTableString = String.valueOf(s_serverTable);
      String m_serverIDString = String.valueOf(m_serverID);

      // The 150 covers the fixed literal text and the hex hash, so the buffer does not grow while
      // appending.
      int capacity = 150 
                     + className.length()
                     + superString.length()
                     + ctxString.length()
                     + m_logString.length()
                     + m_esString.length()
                     + m_connString.length()
                     + s_serverTableString.length()
                     + m_serverIDString.length();
      StringBuffer result = new StringBuffer(capacity);

      result.append("[")
            .append(className).append("@")
            .append(Integer.toHexString(hashCode()))
            .append(" $Revision: 120.6.12020000.2 $ extends ")
            .append(superString).append(" {")
            .append(ctxString).append(",")
            .append(m_logString).append(",")
            .append(m_esString).append(",")
            .append(m_connString).append(",")
            .append(s_serverTableString).append(",")
            .append(m_serverIDString)
            .append("}]");

      return result.toString();

   }


    /**
     * Deletes the profile value for a Specific Responsibility, Application
     * and NodeID.
     * Supported Levels: Server-Responsibility
     * @param name name of the profile
     * @param level level of the profile
     * @param levelValue responsibility ID
     * @param levelValueApplID application ID
     * @param levelValue2 node ID
     * @return true if delete is successful, false otherwise.
     */

    public boolean deleteProfileOptionValueInDB( String name,
                                                 ProfileOptionLevel level,
                                                 String levelValue,
                                                 String levelValueApplID ,
                                                 String levelValue2)
    {
        // Only the server-resp level is accepted here. The other levels go through the
        // four-argument overload.
        if (level != ProfileOptionLevel.SERVRESP  )
        {
            throw new IllegalArgumentException("level is: "+level);
        }
        else if (name == null || levelValue == null ||
                 levelValueApplID == null || levelValue2 == null)
        {
             // Any missing argument is treated as nothing to delete and reports success without
             // touching the database.
             return true;
        }
        name = name.toUpperCase();
        Connection conn = getConnection();
        if ( conn == null )
        {
            return false;
        }
        String sql = DELETE_SERVERRESP_VALUE_SQL;
        OracleCallableStatement cs = null;
        boolean ok = false;
        try
        {
            cs = (OracleCallableStatement)conn.prepareCall(sql);
            cs.setString(1, name);

            cs.setString(2, level.getLevelName());

            cs.setString(3, levelValue);
            cs.setString(4, levelValueApplID);
            cs.setString(5, levelValue2);
            cs.registerOutParameter(6, Types.VARCHAR, 0, 1);
            cs.execute();
            String tmp = cs.getString(6);
            ok = "Y".equals(tmp);
            // The cache entry is cleared only after FND_PROFILE.DELETE returned 'Y', keeping cache
            // and database in step.
            if(ok)
            {
              clearSpecificValue( name,level,levelValue,levelValueApplID, levelValue2);
            }
        }
        catch (SQLException e)
        {
            catchSQLException(e, "Profiles.setProfileOptionValueInDB");
        }
        finally
        {
            JDBC.close(cs);
        }
        return ok;
    }

    /**
     * Deletes the profile value at the given level.
     * Supported Levels: Site, Application, Responsibility, User, Server, Org
     * @param name name of the profile
     * @param level level of the profile
     * @param levelValue Site - null/Application - application ID or
     *                                Responsibility - responsibility ID or
     *                                User - user ID or
     *                                Server - node ID or
     *                                Org - org Id.
     * @param levelValueApplID application ID
     * @return true if delete is successful, false otherwise.
     */
    public boolean deleteProfileOptionValueInDB( String name,
                                                 ProfileOptionLevel level,
                                                 String levelValue,
                                                 String levelValueApplID)
    {
        // Server-resp is rejected here. It needs the node id that only the five-argument overload
        // takes.
        if (level != ProfileOptionLevel.SITE && level != ProfileOptionLevel.RESP &&
            level != ProfileOptionLevel.APPL &&
            level != ProfileOptionLevel.USER &&
            level != ProfileOptionLevel.SERVER &&
            level != ProfileOptionLevel.ORG )
        {
            throw new IllegalArgumentException("level is: "+level);
        }
        else if (name == null)
        {
             return true;
        }
        else if (levelValue == null && level != ProfileOptionLevel.SITE)
        {
             return true;
        }
        else if (levelValueApplID == null && level == ProfileOptionLevel.RESP)
        {
             return true;
        }
        name = name.toUpperCase();
        Connection conn = getConnection();
        if ( conn == null )
        {
            return false;
        }
        String sql = DELETE_VALUE_SQL;
        OracleCallableStatement cs = null;
        boolean ok = false;
        try
        {
            cs = (OracleCallableStatement)conn.prepareCall(sql);
            cs.setString(1, name); // profile name
            cs.setString(2, level.getLevelName()); // level name
            // set level value, for Site level, it can be null
            if (levelValue == null)
            {
                cs.setNull(3, Types.VARCHAR);
            }
            else
            {
                cs.setString(3, levelValue);
            }
            // setting levelValueApplID applicable only for Responsibility level.
            if (level == ProfileOptionLevel.RESP)
            {
                cs.setString(4, levelValueApplID);
            }
            else
            {
                cs.setNull(4, Types.VARCHAR);
            }
            cs.registerOutParameter(5, Types.VARCHAR, 0, 1);
            cs.execute();
            String tmp = cs.getString(5);
            ok = "Y".equals(tmp);
            if(ok)
            {
              // The cache is cleared only for a 'Y' result, using the same key shape the readers
              // build.
              clearSpecificValue( name,level,levelValue,levelValueApplID, null);
            }
        }
        catch (SQLException e)
        {
            catchSQLException(e, "Profiles.setProfileOptionValueInDB");
        }
        finally
        {
            JDBC.close(cs);
        }
        return ok;
    }
}
