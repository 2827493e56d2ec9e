/*
 * A NativeProfileStore that hands every read, save, clear and load to its own Profiles object,
 * built from the AppsContext. Reads fill in missing user, responsibility application and
 * responsibility ids from the context's environment before calling Profiles. Saves optionally
 * validate the value first and then pick a Profiles setter by level code, turning any failure into
 * false. Cloning gives a new store with a fresh Profiles object for another context, but it copies
 * the log and the validation switch. setDBEnvBegin and setDBEnvEnd must be called as a pair around
 * loads made on a private connection.
 */
package oracle.apps.fnd.profiles;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.VersionInfo;

/**
* The ExtendedProfileStore class is a profile store that delegates the
* reading, saving and clearing of profile values to a Profiles object.
*/
public class ExtendedProfileStore extends NativeProfileStore
{

    public static final String RCS_ID =
            "$Header: ExtendedProfileStore.java 120.3 2005/10/05 14:32:53 mjones ship $";
    /**
     * Registers the header string under the package name when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles");

    // environment key that switches on profile value validation
    private static final String FND_PROFILE_VALIDATION_ENABLED = "FND_PROFILE_VALIDATION_ENABLED";

    /**
   * The Profiles object this store delegates to.
   */
    private Profiles m_profiles;

    /**
   * The AppsContext context used by the client
   */
    private AppsContext m_ctx;

    /**
   * The apps log to write to
   */
    private AppsLog m_log;

    /**
   * True if we are validating profiles according to their SQL validation
   */
    private boolean m_profileValidationEnabled;

    /**
   * Creates a store for the given context.
   * @param pContext The Apps Context used to initialize this object
   */
    public ExtendedProfileStore(AppsContext pContext)
    {
        super(pContext);
        // init runs after the superclass constructor and sets the context, the Profiles object,
        // the validation switch and the log.
        init(pContext);
    }

    /**
   * This constructor is used when cloning this object by passing the new context and the
   * store we were cloned from.
   * @param pContext The new AppsContext we are cloned with
   * @param pClx The store that we were cloned from
   */
    protected ExtendedProfileStore(AppsContext pContext, ExtendedProfileStore pClx)
    {
        super(pContext, pClx);

        // Each copy gets its own Profiles object for the new context, so cached values are not
        // shared with the source store.
        m_profiles = new Profiles(pContext);
        m_ctx = pContext;
        m_log = pClx.m_log;
        // The validation switch and log are copied from the source store, not read again from the
        // new context's environment.
        m_profileValidationEnabled = pClx.m_profileValidationEnabled;
    }

    /**
   * Retrieves the value of the profile for the current user.  A NULL return
   * value indicates that the profile does not have a set value.
   * @param pName the name of the AOL profile to retrieve
   * @return the value of the profile with name pName
   */
    public String getProfile(String pName)
    {
        // Ids missing from the environment arrive as null, and getSpecificProfileFromDB applies
        // its own defaults to them.
        return
                getSpecificProfile(pName, m_ctx.getEnvStore().getEnv("USER_ID"), m_ctx.getEnvStore().getEnv("RESP_APPL_ID"),
                                   m_ctx.getEnvStore().getEnv("RESP_ID"));
    }

    /**
   * Retrieves the value of the specified profile.
   * @param pName the name of the AOL profile to retrieve
   * @param pUserId the user id, NULL will assume by default the current user
   * @param pAppId the application id, NULL will assume by default the current application
   * @param pRespId the responsibility id, NULL will assume by default the current responsibility
   * @return the value of the profile with name pName and specified levels
   */
    public String getSpecificProfile(String pName, String pUserId,
                                     String pAppId, String pRespId)
    {
        // No connection is passed; reads always go through the Profiles object.
        return getSpecificProfileFromDB(pName, pUserId, pAppId, pRespId, null);
    }

    /**
   * Retrieves the value of the specified profile.
   * @param pName the name of the AOL profile to retrieve
   * @param pUserId the user id, NULL will assume by default the current user
   * @param pAppId the application id, NULL will assume by default the current application
   * @param pRespId the responsibility id, NULL will assume by default the current responsibility
   * @param pConnection not used by this implementation
   * @return the value of the profile with name pName and specified levels
   */
    public String getSpecificProfileFromDB(String pName, String pUserId,
                                           String pAppId, String pRespId,
                                           Connection pConnection)
    {

        // Only the user id has a final default: if the argument and the USER_ID environment value
        // are both null, "-1" is used. For example, a call with a null user in a context with no
        // USER_ID reads with user "-1".
        if (pUserId == null)
        {
            pUserId = m_ctx.getEnvStore().getEnv("USER_ID");
            if (pUserId == null)
            {
                pUserId = "-1";
            }
        }

        // The application and responsibility ids fall back to the environment, but they may still
        // be null after this.
        if (pAppId == null)
        {
            pAppId = m_ctx.getEnvStore().getEnv("RESP_APPL_ID");
        }

        if (pRespId == null)
        {
            pRespId = m_ctx.getEnvStore().getEnv("RESP_ID");
        }

        // Profiles takes the ids in the order application, responsibility, user, which differs
        // from this method's parameter order.
        return m_profiles.getProfile(pName, pAppId, pRespId, pUserId, null,
                                     null);
    }

    /**
   * Saves the profile value for the specified level, validating it first if
   * validation is enabled.  Valid levels are "USER", "RESP", "APPL", "SITE",
   * "SERVER" and "ORG".
   * @param  pName the name of the AOL profile to save
   * @param  pValue the profile value to save
   * @param  pLevel the code representing the level to save data against
   * @param  pLevelId the AOL id of the level, to save the data on, for example the
   *         user id, the responsibility id, etc, depending on the level (specified)
   * @param  pSecondaryId the AOL id of the secondary level, used at the "RESP" level
   * @return true if the save of the profile was successful.
   */
    public boolean saveSpecificProfile(String pName, String pValue,
                                       String pLevel, String pLevelId,
                                       String pSecondaryId)
    {
        // Uses the validation switch read from the environment when the store was set up.
        return saveSpecificProfile(pName, pValue, pLevel, pLevelId,
                                   pSecondaryId,
                                   m_profileValidationEnabled);
    }

    /**
   * Saves the profile value for the specified level.  Valid levels are
   * "USER", "RESP", "APPL", "SITE", "SERVER" and "ORG".
   * @param  pName the name of the AOL profile to save
   * @param  pValue the profile value to save
   * @param  pLevel the code representing the level to save data against
   * @param  pLevelId the AOL id of the level, to save the data on, for example the
   *         user id, the responsibility id, etc, depending on the level (specified)
   * @param  pSecondaryId the AOL id of the secondary level, used at the "RESP" level
   * @param  pValidate indicates if the value should be validated against the profile's SQL validation
   * @return true if the save of the profile was successful; false on failed validation,
   *         an unknown level or an error.
   */
    public boolean saveSpecificProfile(String pName, String pValue,
                                       String pLevel, String pLevelId,
                                       String pSecondaryId,
                                       boolean pValidate)
    {

        // encapsulate the save with any validation checks
        if (pValidate && !m_profiles.validateProfile(pName, pValue))
        {
            // A value that fails validation is rejected before anything is written.
            return false;
        }

        // Stays false for a level code that matches no branch.
        boolean bSaveSuccessful = false;

        // Every exception is swallowed and reported as false, including NumberFormatException from
        // parseLong. For example, level "USER" with id "abc" returns false.
        try {

            // Level codes must match exactly and are case-sensitive, so "user" or "RESPONSIBILITY"
            // save nothing and return false.
            if ("USER".equals(pLevel))
            {
                bSaveSuccessful =
                        m_profiles.setUserLevelProfile(pName, pValue,
                                                       Long.parseLong(pLevelId));
            } else if ("RESP".equals(pLevel))
            {
                // RESP is the only level that needs both ids; a null secondary id makes parseLong
                // throw, which gives false.
                bSaveSuccessful =
                        m_profiles.setRespLevelProfile(pName, pValue,
                                                       Long.parseLong(pLevelId),
                                                       Long.parseLong(pSecondaryId));
            } else if ("APPL".equals(pLevel))
            {
                bSaveSuccessful =
                        m_profiles.setApplLevelProfile(pName, pValue, Long.parseLong(pLevelId));
            } else if ("SITE".equals(pLevel))
            {
                // SITE ignores both ids.
                bSaveSuccessful = m_profiles.setSiteLevelProfile(pName, pValue);
            } else if ("SERVER".equals(pLevel))
            {
                bSaveSuccessful =
                        m_profiles.setServerLevelProfile(pName, pValue, Long.parseLong(pLevelId));
            } else if ("ORG".equals(pLevel))
            {
                bSaveSuccessful =
                        m_profiles.setOrgLevelProfile(pName, pValue, Long.parseLong(pLevelId));
            }
        } catch (Exception e)
        {
        }

        return bSaveSuccessful;
    }

    /**
   * Clears a specific level profile.
   * @param  pName the name of the AOL profile to clear
   * @param  pLevel the level whose profile to clear
   * @param  pId the id of the level value
   * @param  pAppId the application id data corresponding to the level if necessary
   * @param  pRespId the responsibility id data corresponding to the level if necessary
   */
    public void clearSpecificProfile(String pName, ProfileOptionLevel pLevel,
                                     String pId, String pAppId,
                                     String pRespId)
    {
        // A null name is a silent no-op, while a null level throws, so the name is checked first.
        if (pName == null)
        {
            return;
        }
        if (pLevel == null)
        {
            throw new NullPointerException("Null Level");
        }

        // The id, application id and responsibility id are passed as given, with no defaults from
        // the environment.
        m_profiles.clearSpecificValue(pName, pLevel, pId, pAppId, pRespId);
    }

    /**
   * Clears the cached profile values.
   */
    public void clear()
    {
        // Delegates to Profiles.clear.
        m_profiles.clear();
    }

    /**
   * Loads all of the profiles matching the given name mask for an application.
   * @param pProfileName the profile name mask, as per the SQL condition "like"
   * @param pAppName the application short name
   * @return the result of the underlying Profiles load
   */
    public boolean loadMatchingProfiles(String pProfileName, String pAppName)
    {
        // Returns whatever Profiles reports for the load.
        return m_profiles.loadMatchingProfiles(pProfileName, pAppName);
    }


    /**
   * Sets the profile value for this user, validating it first if validation is enabled.
   * @param  pName the name of the AOL profile to set the value of
   * @param  pValue the profile value to set
   * @return true if the set of the profile was successful.
   */
    public boolean setProfile(String pName, String pValue)
    {

        // Uses the validation switch read from the environment when the store was set up.
        return setProfile(pName, pValue, m_profileValidationEnabled);
    }

    /**
   * Sets the profile value for this user.
   * @param  pName the name of the AOL profile to save
   * @param  pValue the profile value to set
   * @param  pValidate indicates if the value should be validated against the profile's SQL validation
   * @return true if the set of the profile was successful.
   */
    public boolean setProfile(String pName, String pValue, boolean pValidate)
    {

        // encapsulate the save with any validation checks
        if (pValidate && !m_profiles.validateProfile(pName, pValue))
        {
            // A value that fails validation is rejected before setProfile is called.
            return false;
        }
        // Which level this write goes to is decided by Profiles.setProfile.
        return m_profiles.setProfile(pName, pValue);
    }

    /**
    * Returns a copy of this store bound to the given context, made with the
    * copy constructor, or null if the context is null or is the current one.
    */
    public Object clone(Context pCtx)
    {
        // A null context, or the very same context object, gives null rather than a copy, so
        // callers must handle a null result.
        if (pCtx == null || pCtx == m_ctx)
        {
            // The context is missing or is the same one, so return null
            return null;
        }

        // Uses the copy constructor, which builds a new Profiles object for pCtx.
        ExtendedProfileStore profiles = new ExtendedProfileStore((AppsContext)pCtx, this);
        return profiles;
    }

    /**
   * Passes the connection to use for acquiring profiles to the Profiles object.
   * After all profiles are loaded setDBEnvEnd should be called.
   * @param pConn The connection object private connection to the DB to acquire profiles
   * with.
   */
    public void setDBEnvBegin(Connection pConn)
    {
        // Must be followed by setDBEnvEnd once the profiles are loaded.
        m_profiles.setDBEnvBegin(pConn);
    }

    /**
    * Tells the Profiles object to go back to its normal connection.
    */
    public void setDBEnvEnd()
    {
        // Ends the window opened by setDBEnvBegin.
        m_profiles.setDBEnvEnd();
    }

    /********************** PRIVATE METHODS  **********************/

    /**
   * Sets up the context, the Profiles object, the validation switch and the log.
   * @param pContext The AppsContext passed to a constructor
   */
    private void init(AppsContext pContext)
    {
        // The context is stored before the Profiles object is built and before the environment is
        // read.
        m_ctx = pContext;
        m_profiles = new Profiles(pContext);

        // read the validation switch from the environment
        if (m_ctx.getEnvStore() != null)
        {
            // Validation is on only when the environment value equals "true", ignoring case. A
            // missing value, any other text or a missing environment store leaves it false.
            m_profileValidationEnabled =
                    "true".equalsIgnoreCase(pContext.getEnvStore().getEnv(FND_PROFILE_VALIDATION_ENABLED));
        }

        // Setup our logger
        Log l = m_ctx.getLog();
        // The log is kept only if it is an AppsLog with STATEMENT logging enabled; otherwise m_log
        // stays null, and clones copy that null.
        if (l != null && (l instanceof AppsLog) && ((AppsLog)l).isEnabled(AppsLog.STATEMENT))
        {
            m_log = (AppsLog)l;
        }
    }

    private static void debug(String pMsg)
    {
    }
}
