package oracle.apps.fnd.framework;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.SessionCookieImpl;

/**
 * Implements a session cookie that manages the application module available for the
 * session.
 */
public class OASessionCookieImpl
  extends SessionCookieImpl
  implements OASessionCookie, Serializable, OAFwkConstants
{
  // RCS Keyword
  public static final String RCS_ID="$Header: OASessionCookieImpl.java 120.1 2005/06/05 14:47:37 builduser noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  // The ICX session cookie value
  private String mIcxCookie;
  // Optimization for mFailoverEnabled
  private transient byte mFailoverEnabled = -1;
  // Indicator for timedoutRelease case
  private transient boolean mTimedoutRelease = false;
  // Indicator for mPassivationEnabledOnTimeout helper
  private transient boolean mPassivationEnabledOnTimeout;
  /**
   * Constructs a session cookie implementation that manages the application module for the
   * session.
   *
   * @param userSessionId a unique identifier for the session.
   * @param idCookie the identifier for the application module configuration.
   * @param icxCookie the ICX session cookie value.
   * @param pool the application pool to checkout the application module from and check it back in to.
   */
  public OASessionCookieImpl(String userSessionId, String idCookie, String icxCookie, ApplicationPool pool)
  {
    super(userSessionId, idCookie, pool);

    // The passivation setting is read only once, when the cookie is built.
    this.mIcxCookie = icxCookie;
    // Retrieve the passivation flag once at creation.
    mPassivationEnabledOnTimeout = OAPassivationUtils.isPassivationEnabled() ;

  }

  public String getIcxCookie()
  {
    synchronized (getSyncLock())
    {
      return mIcxCookie;
    }
  }

  public void setIcxCookie(String icxCookie)
  {
    synchronized (getSyncLock())
    {
      mIcxCookie = icxCookie;
    }
  }

  public void validateIcxCookie(OAApplicationModule am, String icxCookie)
  {
    synchronized (getSyncLock())
    {
      // During a timed-out release the module's cookie is not updated.
      if (isTimedoutRelease())
        return;

      if (Diagnostic.isOn())
        Diagnostic.println("\n<ICX_SessionValues_Diagnostics>" +
                           ": OAApplicationModule.setCookie is called.");
      am.setCookie(icxCookie);
      // Storing the id lets validateIcxSession detect later session or application changes.
      am.setSessionCookieId(OASessionCookieHelper.getSessionCookieId(this));

      if (Diagnostic.isOn())
        Diagnostic.println("\n<ICX_SessionValues_Diagnostics>" +
                           ": OAApplicationModule.setCookie completed successfully.\n" +
                           "ICX Session Values after OAApplicationModule.setCookie:\n" +
                           am.getIcxSessionValuesDiagnostics(icxCookie));
    }
  }

  public String checkIcxCookie(OAApplicationModule am, boolean verifyAppsContext)
  {
    // During a timed-out release "VALID" is returned without consulting the module.
    String retVal = "VALID";

    synchronized (getSyncLock())
    {
      if (isTimedoutRelease())
        return retVal;

      if (Diagnostic.isOn())
        Diagnostic.println("\n<ICX_SessionValues_Diagnostics>" +
                           ": OAApplicationModule.checkCookie is called.");

      retVal = am.checkCookie(verifyAppsContext);

      if (Diagnostic.isOn())
        Diagnostic.println("\n<ICX_SessionValues_Diagnostics>" +
                           ": OAApplicationModule.checkCookie returned status = " +
                           retVal + ".");

      // The session cookie id is recorded only for a valid result.
      if ("VALID".equals(retVal))
        am.setSessionCookieId(OASessionCookieHelper.getSessionCookieId(this));
    }

    return retVal;
  }

  public boolean equals(Object object)
  {
    if ((object == null) || !(object instanceof OASessionCookieImpl))
      return false;

    OASessionCookieImpl cookie = (OASessionCookieImpl) object;

    if (!super.equals(object))
      return false;

    // A cookie with a null ICX cookie never equals another cookie, not even itself.
    if ((mIcxCookie == null) || !mIcxCookie.equals(cookie.getIcxCookie()))
      return false;

    return true;
  }

  /**
   * Checks out an application module for a user session, while dealing
   * with optional timeout value.
   *
   * @param allowCheckout true, if you want to fetch the application module irrespective of
   *   whether or not a previous checkout is in effect, within this application, for this user session.
   * @param timeout value specifies the time that this method should wait before
   *   throwing a <CODE>CantUseMoreThanOneAMException</CODE>
   * @return application module for this user session.
   */
  public ApplicationModule useApplicationModule(boolean allowCheckout, long timeout)
  {
    ApplicationModule am = null;
    synchronized (getSyncLock())
    {
      // Reservation is read before checkout. A first checkout initializes the module, while repeat
      // use only revalidates it with inTransaction true.
      boolean alreadyCheckedOut = isApplicationModuleReserved();

      am = super.useApplicationModule(allowCheckout, timeout);

      // Do not initialize the application module while a release or reset is in progress.
      if (!isAMResetInProgress() && am instanceof OAApplicationModule)
      {
        if (!alreadyCheckedOut)
          OASessionCookieHelper.initializeApplicationModule(this, (OAApplicationModule) am);
        else
          OASessionCookieHelper.validateIcxSession(this, (OAApplicationModule) am, alreadyCheckedOut);
      }
    }

    return am;
  }

  public void releaseApplicationModule(int releaseFlag, long timeout)
  {
    synchronized (getSyncLock())
    {
      try
      {
        // Set the flag and proceed with the am processing
        setAMResetInProgress(true);
        boolean doCheckin = OASessionCookieHelper.isCheckin(releaseFlag);
        boolean manageState = OASessionCookieHelper.isManageState(releaseFlag);

        // Reset runs only when checking in a reserved module, but the superclass release always
        // runs.
        if (doCheckin && isApplicationModuleReserved())
          OASessionCookieHelper.resetApplicationModule(this,doCheckin,manageState);

        super.releaseApplicationModule(releaseFlag, timeout);
      }
      finally
      {
        // Clearing the marker lets later useApplicationModule calls initialize again.
        setAMResetInProgress(false);
      }
    }
  }

  public void releaseApplicationModule(boolean doCheckin, boolean changeScope)
  {
    // changeScope maps to the manageState bit of the release flag.
    releaseApplicationModule(OASessionCookieHelper.getReleaseFlag(doCheckin, changeScope));
  }

  public void releaseApplicationModule(boolean doCheckin,
                                       boolean changeScope,
                                       boolean removeDescendantTransactions)
  {
    releaseApplicationModule(OASessionCookieHelper.getReleaseFlag(doCheckin, changeScope));
  }

  public void resetState()
  {
    synchronized (getSyncLock())
    {
      try
      {
        // The marker is set first so that module fetches during the reset skip initialization.
        setAMResetInProgress(true);
        OASessionCookieHelper.resetApplicationModule(this);
        super.resetState();
      }
      finally
      {
        setAMResetInProgress(false);
      }
    }
  }

  public void timeout()
  {
    synchronized (getSyncLock())
    {
      try
      {
        // Set the flag and proceed with the am processing
        setAMResetInProgress(true);

        // Indicates that this is a timeout case, so the icx checks
        // are bypassed.
          setTimedoutRelease(true);
        // The timed-out flag is already set here, so ICX checks during the release this triggers
        // are bypassed.
        OASessionCookieHelper.timeoutApplicationModule(this);
        super.timeout();
      }
      finally
      {
        setAMResetInProgress(false);
          setTimedoutRelease(false);
        }
    }
  }

  /**
   * Optimized mFailoverEnabled version.
   * @return true if Session supports Failover.
   */
  public boolean isFailoverEnabled()
  {
    // Use the cached value when it is known
    synchronized(getSyncLock())
    {
     // -1 means unset and defers to the superclass. 0 reports false, any other value true.
     if(mFailoverEnabled == -1 )
       return super.isFailoverEnabled();
       return mFailoverEnabled != 0;
   }
  }

  public void setFailoverEnabledInternal(byte enabled)
  {
    synchronized(getSyncLock())
    {
    mFailoverEnabled = enabled ;
  }
  }

 /**
  *
  * @param val true while a timed out release is in progress
  */
  private void setTimedoutRelease(boolean val)
  {
   // This method has no lock of its own. Its callers hold the sync lock.
   mTimedoutRelease = val;
  }
 /**
  *
  * @return boolean
  */
  private boolean isTimedoutRelease()
 {
   return mTimedoutRelease;
 }

  public void disablePassivationOnTimeout()
  {
    synchronized(getSyncLock())
    {
      // Also mark the timed out release so that the icx checks are bypassed.
    mPassivationEnabledOnTimeout = false;
     // This stays true until a timeout's finally block clears it.
     mTimedoutRelease = true;
    }
  }

  public boolean isPassivationEnabledOnTimeout()
  {
    synchronized(getSyncLock())
    {
    return mPassivationEnabledOnTimeout;
  }
  }
  // Marks that a release or reset of the application module is in progress.
  private final void setAMResetInProgress(boolean inProgress)
  {
    // User data marker read by isAMResetInProgress, which blocks module initialization in
    // useApplicationModule.
    if (inProgress)
      getUserData().put("inResetAM", "Y");
    else
      getUserData().remove("inResetAM");
  }

  private final boolean isAMResetInProgress()
  {
    return "Y".equals(getUserData().get("inResetAM"));
  }

  private final void writeObject(ObjectOutputStream out) throws IOException
  {
    // Only the ICX cookie is written here. Transient fields come back as Java defaults, so
    // readObject resets mFailoverEnabled to -1.
    out.writeObject(mIcxCookie);
  }

  private final void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    // The read must mirror writeObject.
    mIcxCookie = (String) in.readObject();
    mFailoverEnabled = -1;
  }
}
