package oracle.apps.fnd.framework;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAUtility;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Transaction;

/**
 *
 * Server side implementation of various utilities for OASessionCookie.
 *
 * @see OASessionCookie
 *
 */
public class OASessionCookieHelper implements OAFwkConstants
{
  // RCS Keyword
  public static final String RCS_ID="$Header: OASessionCookieHelper.java 120.8 2011/07/08 07:09:11 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");


  // Sql for initializing Fnd_date class
  private final static String _SQL_INITIALIZE_FND_DATE = "declare  dateFormat varchar2(240) := :1;  " +
                                                    "plsql_block varchar2(240) := 'begin fnd_date.initialize_with_calendar(:2, null, :3); end;';" +
                                                    "begin  if fnd_release.major_version >= 12 and fnd_release.minor_version > 0 then " +
                                                    "   execute immediate plsql_block using dateFormat, nvl(fnd_profile.value('FND_FORMS_USER_CALENDAR'),'GREGORIAN');" +
                                                    "  else    fnd_date.initialize(dateFormat);  end if;end;";

  /**
   * Checks if the checkin flag is set in the releaseFlag parameter.
   *
   * @param releaseFlag the release flag of {@link SessionCookie#releaseApplicationModule(int)}.
   *
   * @return true if the checkin flag is set.
   */
  public static boolean isCheckin(int releaseFlag)
  {
    // Bit value 1 of the release flag is checkin, so flags 1 and 3 return true and flags 0 and 2
    // return false.
    return ((releaseFlag & 1) > 0);
  }

  /**
   * Checks if the manageState flag is set in the releaseFlag parameter.
   *
   * @param releaseFlag the release flag of {@link SessionCookie#releaseApplicationModule(int)}.
   *
   * @return true if the manageState flag is set.
   */
  public static boolean isManageState(int releaseFlag)
  {
    // Bit value 2 is manageState, so flags 2 and 3 return true.
    return ((releaseFlag & 2) > 0);
  }

  /**
   * Derives the releaseFlag of {@link SessionCookie#releaseApplicationModule(int)} from the
   * checkin and manageState parameters.
   *
   * @param checkin the checkin flag.
   * @param manageState the manageState flag.
   *
   * @return the releaseFlag.
   */
  public static int getReleaseFlag(boolean checkin, boolean manageState)
  {
    // This is the inverse of isCheckin and isManageState: checkin adds 1 and manageState adds 2,
    // so both together give 3.
    if (manageState && checkin)
      return 3;

    if (checkin)
      return 1;

    if (manageState)
      return 2;

    return 0;
  }

  /**
   * Initializes the application module after checking it out from the pool.
   *
   * @param cookie the session cookie that manages the application module.
   * @param am the application module that has been checked out from the pool.
   */
  public static void initializeApplicationModule(OASessionCookie cookie,
                                                       OAApplicationModule am)
  {
    // The finally block always clears the in-progress marker, even when initialization throws, so
    // later in-transaction validations are not skipped for good.
    try
    {
      // Mark that application module initialization is in progress
      setAMInitializationInProgress(cookie,true);
      // Clear the managed checkin flag
      setManagedCheckinFlag(cookie, false);
      // Pool checkout handling and its log entry run only when the module has no existing
      // passivated state.
      if (!OAPassivationUtils.applicationModuleStateExists(am))
      {
        am.afterPoolCheckout();
        // Log the checkout timestamp
        long lockTimestamp = ((OAApplicationModuleImpl)am).getLockTimestamp();
        Transaction txn = am.getTransaction();

        if(txn instanceof OADBTransaction && ((OADBTransaction)txn).isLoggingEnabled(OAFwkConstants.STATEMENT)){
            String icxSessionId = getSessionCookieId(cookie) ;
            String checkedoutAtTimestamp =new Timestamp(lockTimestamp).toString();
            // The initial capacity is the fixed wording plus both variable parts. A null id is
            // appended as the text "null".
            StringBuffer str = new StringBuffer(
                                  70 +
                                  (icxSessionId == null ? 0 : icxSessionId.length()) +
                                   checkedoutAtTimestamp.length());

                str.append("The application module for the session cookie, ");
                str.append(icxSessionId);
                str.append(", was checked out at ");
                str.append(checkedoutAtTimestamp);
              ((OADBTransaction)txn).writeDiagnostics(cookie,str.toString(), OAFwkConstants.STATEMENT);

        }
      }

      // ICX validation runs on every first checkout, whether or not state was restored, and it
      // runs before the locking mode is set.
      validateIcxSession(cookie,am,false);

      Transaction txn =am.getTransaction();
      // Every checkout leaves the transaction in locking mode 2. It is written only when it
      // differs.
      if (txn.getLockingMode() != 2) {
      txn.setLockingMode(2);
      }

      // The profile fetch limit is applied only to modules without existing state.
      if (!OAPassivationUtils.applicationModuleStateExists(am))
      {
        initializeVOMaxFetchSize(am);
      }
    }
    finally
    {
      setAMInitializationInProgress(cookie,false);
    }
  }

  /**
   * resetState uses this overload. It only clears the managed checkin flag.
   */
  public static void resetApplicationModule(OASessionCookie cookie)
  {
    setManagedCheckinFlag(cookie, false);
  }
  /**
   * Resets the application module before checking it in to the pool.
   *
   * @param cookie the session cookie that manages the application module.
   * @param checkin specifies whether the application module needs to be checked in to the pool.
   * @param manageState specifies if the application module state is to be managed.
   */
  public static void resetApplicationModule(OASessionCookie cookie, boolean checkin,
                                                  boolean manageState)
  {
    // After this method the managed checkin flag equals manageState when checking in, and it is
    // cleared otherwise.
    if (checkin)
    {
      // Callers reach this under releaseApplicationModule, which marks a reset in progress, so
      // this fetch does not initialize or revalidate the module.
      ApplicationModule am = cookie.useApplicationModule(false);
      if (am instanceof OAApplicationModuleImpl)
      {
        OAApplicationModuleImpl amImpl = (OAApplicationModuleImpl) am;

        // Record the release timing
        long now = System.currentTimeMillis();
        amImpl.setReleaseTimestamp(now);

        // Log the release only when the state is not managed
        if ( ! manageState)
        {
          Transaction txn = amImpl.getTransaction();
          if(txn instanceof OADBTransaction && ((OADBTransaction)txn).isLoggingEnabled(OAFwkConstants.STATEMENT)){
              String icxSessionId = getSessionCookieId(cookie) ;
              String checkedinAtTimestamp =new Timestamp(now).toString();
              StringBuffer str = new StringBuffer(
                                    90 +
                                    (icxSessionId == null ? 0 : icxSessionId.length()) +
                                     checkedinAtTimestamp.length());

                  str.append("The application module for the session cookie, ");
                  str.append(icxSessionId);
                  str.append(", was released with its state reset at ");
                  str.append(checkedinAtTimestamp);
                ((OADBTransaction)txn).writeDiagnostics(cookie,str.toString(), OAFwkConstants.STATEMENT);
             }
        }

        // Mark the release as a managed state release
        if (manageState)
          amImpl.setManagedStateRelease(manageState);
      }
  // The flag set here is what timeoutApplicationModule later reads to act on a module checked in
  // with managed state.
  if(manageState)
      //set mananged state information
     setManagedCheckinFlag(cookie,true);
  else
     setManagedCheckinFlag(cookie,false);
    }
  else
   setManagedCheckinFlag(cookie, false);
  }

  /**
   * Handles session timeout. Checks in the application module to a passivation store
   * if possible, else checks it in to the pool.
   *
   * @param cookie the session cookie that manages the application module.
   */
  public static void timeoutApplicationModule(OASessionCookie cookie)
  {
    // Only act if the application module is reserved, or was checked in with
    // managed state and not passivated
    if (!cookie.isApplicationModuleReserved() && !(getManagedCheckinFlag(cookie) && (cookie.getPassivationId() == -1)))
      return;

    // This may be a non-OA module. In that case only the release at the end runs.
    ApplicationModule am = cookie.useApplicationModule(false);
    if (am instanceof OAApplicationModuleImpl)
    {
      OAApplicationModuleImpl amImpl = (OAApplicationModuleImpl) am;

      // Record the timeout timing
      long now = System.currentTimeMillis();
      amImpl.setTimeoutTimestamp(now);
      Transaction txn = amImpl.getTransaction();
      if(txn instanceof OADBTransaction && ((OADBTransaction)txn).isLoggingEnabled(OAFwkConstants.STATEMENT)){
          String icxSessionId = getSessionCookieId(cookie) ;
          String timedoutAtTimestamp =new Timestamp(now).toString();
          StringBuffer str = new StringBuffer(
                                70 +
                                (icxSessionId == null ? 0 : icxSessionId.length()) +
                                 timedoutAtTimestamp.length());

              str.append("The application module for the session cookie, ");
              str.append(icxSessionId);
              str.append(", was timed out at ");
              str.append(timedoutAtTimestamp);
            ((OADBTransaction)txn).writeDiagnostics(cookie,str.toString(), OAFwkConstants.STATEMENT);
         }
    }

    // If passivation is enabled, passivate before timing out
    if (OAPassivationUtils.isPassivationEnabled() &&
        cookie.isPassivationEnabledOnTimeout() &&
        (OAPassivationUtils.getPassivationScope() == 1) &&
        (am instanceof OAApplicationModule) &&
        (((OAApplicationModule) am).getRetentionLevel() == 1) &&
        (OAPassivationUtils.applicationModuleStateExists((OAApplicationModule) am)))
    {
      // Failover is forced on only for this managed-state release. Resetting it to -1 makes
      // isFailoverEnabled defer to the superclass again.
      try
      {
        // Passivate here
        cookie.setFailoverEnabledInternal((byte) 1);
        cookie.releaseApplicationModule(3); // checkin and manage state
      }
      finally
      {
        // Whatever happens release state values for mFailoverEnabled optimization
        cookie.setFailoverEnabledInternal((byte) -1);
      }
    }
    else // Passivation not enabled
    {
      // Flag 1 checks the module in without requesting managed state.
      cookie.releaseApplicationModule(1);
    }
  }

  /**
   * Sets or clears the attribute indicating the application module is checked in to the pool
   * with its state managed when released back to the session.
   *
   * @param cookie the session cookie that manages the application module.
   * @param manageState true to set the attribute, false to clear it.
   */
  private static void setManagedCheckinFlag(OASessionCookie cookie, boolean manageState)
  {
    // The flag is kept only when passivation level and scope are both 1. Otherwise setting does
    // nothing and getManagedCheckinFlag returns false.
    if ((OAPassivationUtils.getPassivationLevel() == 1) &&
        (OAPassivationUtils.getPassivationScope() == 1))
    {
      // With no user data, the flag is silently not recorded.
      Hashtable userData = cookie.getUserData();
      if (userData != null)
      {
        if (manageState)
          userData.put("_oaManagedCheckin", "Y");
        else
          userData.remove("_oaManagedCheckin");
      }
    }
  }

  /**
   * Checks if the attribute indicating the application module is checked in to the pool
   * when released back to the session is set.
   *
   * @param cookie the session cookie that manages the application module.
   */
  public static boolean getManagedCheckinFlag(OASessionCookie cookie)
  {
    if ((OAPassivationUtils.getPassivationLevel() == 1) &&
        (OAPassivationUtils.getPassivationScope() == 1))
    {
      Hashtable userData = cookie.getUserData();
      if (userData != null)
        return "Y".equals(userData.get("_oaManagedCheckin"));
      else
        return false;
    }
    else
      return false;
  }

  /**
   * Derives the unique session cookie id from the session cookie. The session cookie id is constructed
   * such that it is unique for each session, application module name and application module configuration
   * combination.
   *
   * @param cookie the session cookie that manages the application module.
   *
   * @return the unique session cookie id.
   */
  public static final String getSessionCookieId(OASessionCookie cookie)
  {
    // The id is the session id and application id joined by an underscore. For example, "ABC" and
    // "AM1" give "ABC_AM1" with capacity 3+3+1=7.
    String userSessionId = cookie.getSessionId();
    String idCookie = cookie.getApplicationId();

    int totalLen = (userSessionId == null ? 0 : userSessionId.length()) +
                   (idCookie == null ? 0 : idCookie.length()) + 1;
    if (totalLen == 0)
      return null;

    StringBuffer buff = new StringBuffer(totalLen);
    if (userSessionId != null)
      buff.append(userSessionId);

    if (idCookie != null)
    {
      // The underscore is added only when both parts exist, so an id without a session part has no
      // separator.
      if (userSessionId != null)
        buff.append('_');

      buff.append(idCookie);
    }

    return buff.toString();
  }

  /**
   * Derives the unique session id from the session cookie id extracted from the session
   * cookie.
   *
   * @param sessionCookieId the session cookie id extracted from the session cookie.
   *
   * @return the unique session id.
   */
  public static final String getSessionId(String sessionCookieId)
  {
    // The result is the text before the first underscore, so "ABC_AM1" gives "ABC". An id with no
    // underscore gives null, and a session id that itself contains an underscore is cut short.
    if (sessionCookieId == null)
      return null;

    String sessionId = null;
    int firstUnderscore = sessionCookieId.indexOf('_');
    if (firstUnderscore >= 0)
      sessionId = sessionCookieId.substring(0, firstUnderscore);

    return sessionId;
  }

  /**
   * Synchronizes server side values with their client counterparts.
   *
   * @param cookie the session cookie that manages the application module.
   * @param am the application module to be synchronized, if any.
   * @param inTransaction true, if in a transaction.
   */
  public static void validateIcxSession(OASessionCookie cookie, OAApplicationModule am,
                                         boolean inTransaction)
  {
    // Skip validation within a transaction while the application module
    // initialization is in progress.
    if (inTransaction && isAMInitializationInProgress(cookie))
      return;

    OAApplicationModule oaam = am;
    // This cast requires the module's transaction to be an OADBTransactionImpl.
    AppsContext actx = ((OADBTransactionImpl)(oaam.getOADBTransaction())).getAppsContext();
    AppsLog allog = (AppsLog)actx.getLog();
    allog.setAsyncDBMode();

    try
    {
      // Without an ICX cookie nothing is validated, yet the finally block still clears the
      // reconnect indicators and the cookie-init flags.
      String icxCookie = cookie.getIcxCookie();
      if (icxCookie == null)
          return;
      // Branch order matters. A new connection, a changed ICX cookie or a changed session cookie
      // id each trigger a full validation. Only a change in session values also reinitializes
      // fnd_date, and otherwise the lighter check is used.
      String sessionCookieId = getSessionCookieId(cookie);
      // New connection on checkout
      if (gotNewConnectionOnCheckout(cookie,oaam))
      {
        cookie.validateIcxCookie(oaam, icxCookie);
      }
      // ICX cookie in the AM does not match the one on the session cookie
     else if (!icxCookie.equals(oaam.getCookie()))
     {
       cookie.validateIcxCookie(oaam, icxCookie);
     }
      // Also discover Session / Application changes
      else if(sessionCookieId != null && !sessionCookieId.equals(oaam.getSessionCookieId()))
      {
        cookie.validateIcxCookie(oaam, icxCookie);
      }
      // If the ICX session values have changed, validate the cookie
     else if(oaam.icxSessionValuesChanged(icxCookie))
     {
       cookie.validateIcxCookie(oaam, icxCookie);
       // Reinitialize fnd_date with the date format of the session
       initialize_fnd_date(((OADBTransactionImpl)(oaam.getOADBTransaction())).getAppsContext());
     }
     else
     {
       cookie.checkIcxCookie(oaam, true);
     }
     // This is reached only when validation completed without an early return or an exception.
     oaam.afterCookieInitInternal();
    }
    finally
    {
      // Clear the reconnect indicators
      resetAMReconnectIndicators(cookie,oaam);
      oaam.resetAfterCookieInitFlags();
    }
  }
  /**
   * if we reconnected the database connection now or earlier.
   * @param cookie : Session Cookie
   * @param appMod : Application Module
   */
  public static boolean gotNewConnectionOnCheckout(OASessionCookie cookie,OAApplicationModule appMod)
  {
    // A marker on either the cookie or the module session environment counts as a new connection.
    return("Y".equals(cookie.getUserData().get("_oaNewConn")) ||
                  "Y".equals(appMod.getSession().getEnvironment().get("_oaNewConn")));
  }

  /**
   * Removes the new connection indicators from the cookie and the application module session.
   *
   * @param cookie : Session Cookie
   * @param appMod : Application Module
   */
  private final static void resetAMReconnectIndicators(OASessionCookie cookie,OAApplicationModule appMod)
  {
    // Both markers are removed after every validation, so a reconnect is reported only once.
    cookie.getUserData().remove("_oaNewConn");
    appMod.getSession().getEnvironment().remove("_oaNewConn");
  }
  /**
   * Initializes the maximum fetch size of all view objects in the application module
   * from the profile value.
   *
   * @param am the application module to be synchronized, if any.
   * @see #initializeVOMaxFetchSizeRecursive
   */
  private static final void initializeVOMaxFetchSize(OAApplicationModule am)
  {
    // A positive limit is raised by one, so a profile value of 200 becomes 201. Zero or negative
    // values pass through unchanged.
    int maxFetchSize = OAUtility.getProfileVoMaxFetchSize(am.getOADBTransaction());
    // Increase a positive limit by 1.
    if (maxFetchSize > 0)
      maxFetchSize += 1;

    initializeVOMaxFetchSizeRecursive(am, maxFetchSize);
  }

  /**
   * Sets the maximum fetch size of the view objects of the application module.
   *
   * @param am the application module whose view objects to initialize.
   * @param maxFetchSize the maximum fetch size to set.
   */
  private static final void initializeVOMaxFetchSizeRecursive(ApplicationModule am,
                                                                   int maxFetchSize)
  {
    String[] viewObjects = am.getViewObjectNames();

    // A null name list sets nothing. Otherwise the names are visited from last to first.
    int i = (viewObjects == null) ? 0 : viewObjects.length;

    while (i-- > 0)
    {
      am.findViewObject(viewObjects[i]).setMaxFetchSize(maxFetchSize);
    }

    String[] nestedAms = am.getApplicationModuleNames();
    int j = (nestedAms == null) ? 0 : nestedAms.length;
    while (j-- > 0)
    {
      initializeVOMaxFetchSizeRecursive(am.findApplicationModule(nestedAms[j]), maxFetchSize);
    }
  }
 /**
  *
  * We set the flag by putting a known value on the cookie's user data.
  *
  * @param cookie : Session Cookie
  * @param inProgress : Value to set to
  */
  private final static void setAMInitializationInProgress(OASessionCookie cookie,boolean inProgress)
  {
     if(inProgress)
     {
      // This key is shared with isAMInitializationInProgress and must match it.
      cookie.getUserData().put("inInitAM", "Y");
     }
     else
     {
      cookie.getUserData().remove("inInitAM");
     }
  }
  /**
   *
   * Is the application module initialization in progress?
   *
   * @param cookie : Session Cookie
   */
  private final static boolean isAMInitializationInProgress(OASessionCookie cookie)
  {
    return "Y".equals(cookie.getUserData().get("inInitAM"));
  }

  /**
    * Initializing fnd_date application common java classes ...
    * using the NLSDateFormat from the connection
    */
  private static void initialize_fnd_date(AppsContext actx)
  {
    // Only :1, the NLS date format, is bound here. The inner :2 and :3 are bound by execute
    // immediate, with the calendar defaulting to GREGORIAN. Releases up to 12.0 call plain
    // fnd_date.initialize instead.
    PreparedStatement s = null;
    try
    {
      s = actx.getJDBCConnection().prepareStatement(_SQL_INITIALIZE_FND_DATE);
      s.setString(1, actx.getNLSLocale().getNLSDateFormat());
      s.execute();
    }
    catch(Exception e)
    {
      // Any failure becomes an OAException whose message starts with the full SQL text.
      throw new OAException(_SQL_INITIALIZE_FND_DATE+e.getMessage());
    }
    finally
    {
      // Close errors are swallowed so they cannot replace the outcome of the execute.
      try
     {
       if (s != null)
        s.close();
     }
     catch(Exception e){}
    }
  }
}
