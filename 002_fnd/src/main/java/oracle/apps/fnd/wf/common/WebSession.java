package oracle.apps.fnd.wf.common;

import java.util.Hashtable;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.fnd.security.Utils;

/**
 * Holds one WebAppsContext session shared by a reference count. Each successful createSession adds
 * one user and each close removes one. The context is freed only when the count returns to zero.
 */
public final class WebSession
{
  public static final String RCS_ID = "$Header: WebSession.java 120.8.12020000.2 2012/07/16 12:49:09 skandepu ship $";
  public static final boolean RCS_ID_RECORD =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  /******************************Constants*********************************/
  /**************************************************************************/
  private static final String CLASS_PREFIX = WebSession.class.getName() + ".";


  /****************************Instance Variable***************************/
  /**************************************************************************/
  private int mUserId, mRespId, mAppId;
  private WebAppsContext mWACtx;
  private String mReturnMessage;
  private String mLanguage;
  private String mTerritory;
  private String mNumerics;
  private String mDateFormat;
  private String mDateLanguage;
  private String mSort;

  /**
   * True from the first successful createSession until close drops the count to zero. It decides
   * whether createSession builds a new context or only verifies the existing one.
   */
  private boolean mInitialized = false; //Intiially false.
  /**
   * Static, so createSession and close on every WebSession instance serialize on this one monitor,
   * not just calls on the same object.
   */
  private static final String mGateKeeper = "GateKeeper"; //Global variable syncking purposes.
  private int mSessionCount = 0;

  private String mDbcfile;

  private Log mLog; //Log Object that we use for printing out Trace statements.

  /**
   * This flag is maintained to let the client know that the underlying session that created
   * this webSession Object has been recreated. Clients should use the flag to determine if they
   * should discard cookies and initilaize their Webtop objects.
   */
  private boolean mSessionRecreated = false;

  /*****************************Public Methods****************************/
  public boolean createSession(Log pLog,
                              int pUserId, int pRespId, int pAppId)
  {
    // The user, responsibility and application ids are stored only on the first successful call.
    // Later calls keep the stored ids and only verify or rebuild the session with them.
    final String METHOD_PREFIX = CLASS_PREFIX + "createSession(int, int, int): ";

    // Only the first non-null log is kept; later calls cannot replace it.
    if(mLog == null)
    {
      //Writing to the local variable only if it has not been initialized before..
      mLog = pLog;
    }

    writeLog(this, METHOD_PREFIX + "BEGIN {" + RCS_ID + "} {" + pUserId +"} {" +
             pRespId +"} {" + pAppId+"}", 2);

    // Read again on every call; when the property is unset the stored value is kept. The
    // JTFDBCFILE fallback below applies only on the first-time path.
    mDbcfile = System.getProperty("dbcfile", mDbcfile);

    synchronized(mGateKeeper)
    {
      // Later calls create nothing here. A failed verification returns false without counting this
      // caller.
      if(mInitialized)
      {
        //object has been initialized before.

        //Verify
        if(!verifySession())
        {
          mReturnMessage = "Unable to verify established session -> " + mReturnMessage;

          writeLog(this, METHOD_PREFIX + "END {" + mReturnMessage + "}", 2);

          return false;
        }

      }
      else
      {
        //This is the first time around.
        if(mDbcfile == null)
        {
          mDbcfile = System.getProperty("JTFDBCFILE");
        }

        if(mDbcfile == null)
        {
          mReturnMessage = "DBC File is null";

          writeLog(this, METHOD_PREFIX + "END {" + mReturnMessage + "}", 2);

          return false;
        }

        mUserId = pUserId;
        mRespId = pRespId;
        mAppId  = pAppId;


        // Any leftover context is released before a new one is built, so its user session is
        // disabled rather than left open.
        if(mWACtx != null)
        {
          //This part may never be entered in the ideal world!
          //But when errors occur one never knows!!
          writeLog(this, METHOD_PREFIX + "WebAppsContext is not null. Releasing and creating a new one", 1);
          writeLog(this, METHOD_PREFIX + "Disabling user session", 1);
          mWACtx.disableUserSession(mWACtx.getSessionCookieValue());
          writeLog(this, METHOD_PREFIX + "Freeing WebAppsContext", 1);
          mWACtx.freeWebAppsContext();
          mWACtx = null; //Destory reference.
        }

        writeLog(this, METHOD_PREFIX + "Initializing the WebAppsContext to create a new session", 1);
        //Create a new WebAppsContext.
        mWACtx = new WebAppsContext(mDbcfile);

        String lUserId = String.valueOf(mUserId);

        //Create the session.
        if(!createWebSession(mWACtx, mUserId, mRespId, mAppId))
        {
          // On failure mInitialized stays false and the count is not raised, so the next call
          // tries a full creation again.
          mReturnMessage = mWACtx.getErrorStack().getAllMessages();

          writeLog(this, METHOD_PREFIX + "END Failed to create a Web Session {" + mReturnMessage + "}", 2);
          return false;
        }

        writeLog(this, METHOD_PREFIX + "Getting the default  NLS context for the WebAppsContext SESSION ID {" +
                        getCurrentSessionId() + "}", 1);
        //Get the NLS context for this user and save the variable.
        mLanguage  =  mWACtx.getProfileStore().getSpecificProfile("ICX_LANGUAGE", lUserId, null, null);
        mTerritory =  mWACtx.getProfileStore().getSpecificProfile("ICX_TERRITORY", lUserId, null, null);
        mNumerics  =  mWACtx.getProfileStore().getSpecificProfile("ICX_NUMERIC_CHARACTERS", lUserId, null, null);
        mDateFormat = mWACtx.getProfileStore().getSpecificProfile("ICX_DATE_FORMAT_MASK", lUserId, null, null);
        mDateLanguage =  mWACtx.getProfileStore().getSpecificProfile("ICX_DATE_LANGUAGE", lUserId, null, null);
        mSort =  mWACtx.getProfileStore().getSpecificProfile("ICX_NLS_SORT", lUserId, null, null);

        // The profile values above are read once, here. resetNLSContext restores these values, not
        // values read later.
        mInitialized = true; //Set this to true;

        //Set the mSessionRecreated flat to true when an new session has been created
        //so that we can discard the cookies and the newly created session takes effect.
        writeLog(this, METHOD_PREFIX + "Set the mSessionRecreated flag to true when a new session is " +
                                    "created to discard all the cookies", 1);
        // createWebSession has just set the flag false for a first creation. It is forced true
        // here so the first getMacUrl also discards any cookies the client already holds.
        mSessionRecreated = true;
      }

      // Counted only on success, on both the first-time and the verified path. close must be
      // called once per true return.
      mSessionCount ++; //Increment the session count.
      writeLog(this, METHOD_PREFIX + "Session count {" + mSessionCount + "}", 1);

      //Notify all the waiting threads that the webSession
      //creation is finished and they can grab the monitor!
      mGateKeeper.notifyAll();
    }

    writeLog(this, METHOD_PREFIX + "END returning TRUE", 2);

    return true;
  }

  /**
   * Returns true when the current cookie validates and checkSession reports VALID. Otherwise the
   * old session is disabled and freed, and a new one is built with the stored ids. That rebuild
   * marks the session recreated while mInitialized is set. Returns false only when there is no
   * context or the rebuild fails.
   */
  public boolean verifySession()
  {
    //Check if this webSession has a WebAppsContext attached to it.

    final String METHOD_PREFIX = CLASS_PREFIX + "verifySession: ";

    writeLog(this, METHOD_PREFIX + "BEGIN", 2);

    if(mWACtx == null)
    {
      mReturnMessage = "verifySession -> WebAppsContext is null";
      return false;
    }

    //WebAppContext is active
    if(mWACtx.validateSession(mWACtx.getSessionCookieValue(), true))
    {
      writeLog(this, METHOD_PREFIX + "validateSession returned true. Checking session state.", 1);

      String lState = mWACtx.checkSession();
      writeLog(this, METHOD_PREFIX + "Session state -> {" + lState + "}", 1);

      // Any state other than exactly "VALID" leads to a rebuild.
      if("VALID".equals(lState))
      {
        writeLog(this, METHOD_PREFIX + "END {The session and cookie are valid. Returning TRUE}", 2);
        return true;
      }
      else
      {
        writeLog(this, METHOD_PREFIX + "END {Session state is not valid. Creating a new session}", 2);

        if(mWACtx != null)
        {
          writeLog(this, METHOD_PREFIX + "WebAppsContext is not null. Releasing and creating a new one", 1);
          writeLog(this, METHOD_PREFIX + "Disabling user session", 1);
          mWACtx.disableUserSession(mWACtx.getSessionCookieValue());
          writeLog(this, METHOD_PREFIX + "Freeing WebAppsContext", 1);
          mWACtx.freeWebAppsContext();
          mWACtx = null; //Destory reference.
        }

        writeLog(this, METHOD_PREFIX + "Initializing the WebAppsContext to create a new session", 1);
        //Create a new WebAppsContext.
        mWACtx = new WebAppsContext(mDbcfile);

        String lUserId = String.valueOf(mUserId);

        //Create the session
        return createWebSession(mWACtx, mUserId, mRespId, mAppId);
      }
    }
    else //session is not valid.
    {

      writeLog(this, METHOD_PREFIX + "ValidateSession returned false. Creating a new session", 1);

      if(mWACtx != null)
      {
        writeLog(this, METHOD_PREFIX + "WebAppsContext is not null. Releasing and creating a new one", 1);
        writeLog(this, METHOD_PREFIX + "Disabling user session", 1);
        mWACtx.disableUserSession(mWACtx.getSessionCookieValue());
        writeLog(this, METHOD_PREFIX + "Freeing WebAppsContext", 1);
        mWACtx.freeWebAppsContext();
        mWACtx = null; //Destory reference.
      }

      writeLog(this, METHOD_PREFIX + "Initializing the WebAppsContext to create a new session", 1);
      //Create a new WebAppsContext.
      mWACtx = new WebAppsContext(mDbcfile);

      String lUserId = String.valueOf(mUserId);

      //Create the session
      writeLog(this, METHOD_PREFIX + "END [calling createWebSession]", 2);
      return createWebSession(mWACtx, mUserId, mRespId, mAppId);
    }
  }

  /**
   * Passes null for all optional settings, so each of them falls back to the stored profile value.
   */
  public boolean setNLSContext(String pLanguage, String pTerritory)
  {
    return setNLSContext(pLanguage, pTerritory, null, null, null, null);
  }

  //In addition to language and territory user can call setNLSContext with
  //numerics, dateformat, datelanguage and nlssort as parameters.
  public boolean setNLSContext(String pLanguage, String pTerritory,
                                     String pDateFormat, String pDateLanguage,
                                     String pNumerics, String pSort)
  {
    // Language and territory are passed on as given, even when null or empty. Only date format,
    // date language, numerics and sort fall back to the stored profile values. The change stays on
    // the context until resetNLSContext is called.
    final String METHOD_PREFIX = CLASS_PREFIX + "setNLSContext(String, String, " +
                                 "String, String,String, String,String, String): ";

    String lToLanguage = "";
    String lToTerritory = "";
    String lToNumerics = "";
    String lToDateFormat = "";
    String lToDateLanguage = "";
    String lToSort = "" ;

    if(mWACtx == null)
    {
      mReturnMessage = "setNLSContext -> WebAppsContext is null";

      writeLog(this, METHOD_PREFIX + "BEGIN/END {" + mReturnMessage + "}", 2);

      return false;
    }

    writeLog(this, METHOD_PREFIX + "BEGIN { LANGUAGE=" + pLanguage + ", TERRITORY=" + pTerritory +
                  ", SESSION ID=" + getCurrentSessionId() + "}" +
                   ", NLS_DATE_FORMAT="+ pDateFormat +
                   ", NLS_DATE_LANGUAGE="+ pDateLanguage +
                   ",  NLS_NUMERIC_CHARACTERS= " +pNumerics +
                   ", NLS_SORT=" +pSort + "}" , 2);

    //If the passed value is not null or an empty string, use it;
    //otherwise fall back to the value retrieved from the user's profile.
    if(pDateFormat != null && !pDateFormat.equalsIgnoreCase(""))
       lToDateFormat = pDateFormat;
    else
       lToDateFormat = mDateFormat;


    if(pDateLanguage != null && !pDateLanguage.equalsIgnoreCase(""))
       lToDateLanguage = pDateLanguage;
    else
       lToDateLanguage = mDateLanguage;

    if(pNumerics != null && !pNumerics.equalsIgnoreCase(""))
       lToNumerics = pNumerics;
    else
       lToNumerics = mNumerics;


    if(pSort != null && !pSort.equalsIgnoreCase(""))
       lToSort = pSort;
    else
       lToSort = mSort;




    //Set this NLS Context temporarily.
    if(mWACtx.setNLSContext(null, pLanguage, lToDateFormat, lToDateLanguage,
                            lToNumerics, lToSort, pTerritory))
    {
      // true
    }
    else
    {
      mReturnMessage = mWACtx.getErrorStack().getAllMessages();

      writeLog(this, METHOD_PREFIX + "END {" + mReturnMessage + "}", 2);

      return false;
    }

    writeLog(this, METHOD_PREFIX + "END. Returning TRUE", 2);

    return true;
  }

  /**
   * Restores the profile values read when the session was first created.
   */
  public boolean resetNLSContext()
  {
    final String METHOD_PREFIX = CLASS_PREFIX + "resetNLSContext: ";

    if(mWACtx == null)
    {
      mReturnMessage = "resetNLSContext -> WebAppsContext is null";

      writeLog(this, METHOD_PREFIX + "BEGIN/END {" + mReturnMessage + "}", 2);

      return false;
    }

    writeLog(this, METHOD_PREFIX + "BEGIN { LANGUAGE=" + mLanguage + ", TERRITORY=" + mTerritory +
                ", SESSION ID=" + getCurrentSessionId() + "}", 2);

    //Resetting the NLS context to the users profile settings
    if (!mWACtx.setNLSContext(null, mLanguage, mDateFormat, mDateLanguage,
                              mNumerics, mSort, mTerritory))
    {
      mReturnMessage = mWACtx.getErrorStack().getAllMessages();

      writeLog(this, METHOD_PREFIX + "END {" + mReturnMessage + "}", 2);

      return false;
    }

    writeLog(this, METHOD_PREFIX + "END. Return TRUE", 2);

    return true;
  }

  String getReturnMessage()
  {
    return this.mReturnMessage;
  }


  /**
   * Creates the session with the local creator authority, applies the application and
   * responsibility, then tags the database session. Callers always pass mWACtx, so the error stack
   * read on failure belongs to the failing context.
   */
  private boolean createWebSession(WebAppsContext pWACtx,
                                  int pUserId, int pRespId, int pAppId)
  {
    //internal method that will create a WebAppsContext session.

    final String METHOD_PREFIX = CLASS_PREFIX + "createWebSession(WebAppsContext, int, int, int): ";

    writeLog(this, METHOD_PREFIX + "BEGIN {" + pUserId + ", " +
                  pRespId + ", " + pAppId + "}", 2);

    if(pWACtx == null)
    {
      mReturnMessage = "createWebSession -> WebAppsContenxt is null";

      writeLog(this, METHOD_PREFIX + "END {" + mReturnMessage + "}", 2);

      return false;
    }

    Hashtable lAttribs = new Hashtable();
    lAttribs.put(Const.CREATOR_AUTHORITY, Const.LOCAL_AUTHORITY);

    if(!pWACtx.createSession(pUserId, null, lAttribs))
    {
      //Create session failed.
      mReturnMessage = mWACtx.getErrorStack().getAllMessages();

      writeLog(this, METHOD_PREFIX + "END createSession failed -> {" + mReturnMessage + "}", 2);

      return false;
    }

    //Update the session context with the appropriate responsibility values
    if(!pWACtx.updateSessionContext(pAppId, pRespId, 0))
    {
      //UpdatekSessionCOntext failed
      mReturnMessage = mWACtx.getErrorStack().getAllMessages();

      writeLog(this, METHOD_PREFIX + "END UpdateSessionContext failed -> {" + mReturnMessage + "}", 2);

      return false;
    }

    // Module "gsm" matches GSM_MODULE_TYPE. The action carries the thread name so each thread's
    // database session can be told apart, e.g. "WFMailerOAF:Thread-3".
    pWACtx.tagDBSession("gsm",
                       "WFMailerOAF"+":"+Thread.currentThread().getName());

    writeLog(this, METHOD_PREFIX + "Web Session ID " + pWACtx.getCurrentSessionId() +
                 " is Tagged with -> {WFMailerOAF" + ":" + Thread.currentThread().getName() +
                 "} in (g)v$session ", 2);
    //Set the mSessionRecreated flat to true when an new session has been created
    //so that we can discard the cookies and the newly created session takes effect.
    if(!mInitialized)
    {
      mSessionRecreated = false; //This is the first time around.
    }
    else
    {
      //Something wrong happened and the session is being recreated.
      mSessionRecreated = true;
    }

    writeLog(this, METHOD_PREFIX + "END. Returning TRUE", 2);

    //Assume all is well.
    return true;
  }

  /**
   * Returns {cookie name, cookie value}, or null when there is no context.
   */
  public String[] getSessionCookie()
  {
    final String METHOD_PREFIX = CLASS_PREFIX + "getSessionCookie: ";

    writeLog(this, METHOD_PREFIX + "BEGIN", 2);

    if(mWACtx == null)
    {
      return null;
    }
    else
    {
      String[] lSessionCookie = new String[2];

      lSessionCookie[0] = mWACtx.getSessionCookieName();
      lSessionCookie[1] = mWACtx.getSessionCookieValue();

      writeLog(this, METHOD_PREFIX + "END {" + lSessionCookie[0] + ", " +
                   lSessionCookie[1] + "}", 2);

      return lSessionCookie;
    }
  }

   /**
    * Drops one user. Only the last user disables the user session, frees the context and clears
    * mInitialized, so the next createSession starts over. With no context it returns without
    * touching the count.
    */
   void close()
  {
    //Free up the WebAppsContext and destroy the session.
    final String METHOD_PREFIX = CLASS_PREFIX + "close: ";

    writeLog(this, METHOD_PREFIX + "BEGIN", 2);

    if (mWACtx == null)
    {
      //This should never happen!
      writeLog(this, METHOD_PREFIX + "END {mWACtx is null. Returning without doing anything}", 1);

      return;
    }
    else
    {
      //Do this in a synchronized manner.
      synchronized(mGateKeeper)
      {
        mSessionCount--;
        writeLog(this, METHOD_PREFIX + "Session count {" + mSessionCount +
                                       "}", 1);

        if(mSessionCount == 0)
        {
          //No more users of this session; release it.

          writeLog(this, METHOD_PREFIX + "Disabling user session", 1);
          mWACtx.disableUserSession(mWACtx.getSessionCookieValue());
          writeLog(this, METHOD_PREFIX + "Freeing WebAppsContext", 1);
          mWACtx.freeWebAppsContext(); //Release WebApps context
          mWACtx = null; //Destroy reference.

          mInitialized = false; //this webSession object is no more intialized
                                //new WebAppsContext recreation is needed!

        }

        mGateKeeper.notifyAll(); //notify all the waiting threads.
      }
    }

    writeLog(this, METHOD_PREFIX + "END", 2);

    return;
  }

  /**
   * Builds and closes a throwaway session. True means a session could be created for these ids.
   * The null log means nothing is written.
   */
  public static boolean validateConnection(int pUserId, int pRespId, int pAppId)
  {
    // A fresh instance starts with a count of zero, so a successful close releases its context at
    // once. The lock is still shared with every other instance.
    WebSession lTempWs = new WebSession(); //declare a temporary webSession.

    if(lTempWs.createSession(null, pUserId, pRespId, pAppId))
    {
      lTempWs.close();
      return true; //no problem
    }
    else
    {
      lTempWs.mSessionCount++; //count this attempt so close releases any context it built.
      lTempWs.close();
      return false; //no validation
    }
  }

  /**
   * Verifies or rebuilds the session, discards client cookies if the session was recreated, then
   * signs the URL with the session MAC.
   */
  public String getMacUrl(String fwkUrl, HTTPClient_2 httpClt) throws HTTPClientException
  {
    final String METHOD_PREFIX = CLASS_PREFIX + "getMacUrl(String fwkurl, HTTPClient httpClt): ";

    writeLog(this, METHOD_PREFIX + "BEGIN", 2);

    HMAC lMac;
    synchronized(mGateKeeper)
    {
    //this will check if session recreated and take care of cookied accordingly!
    boolean lValidateSession = verifySession();
    // The result is only logged. The URL is signed with whatever context verifySession left in
    // place.
    writeLog(this, METHOD_PREFIX + "ValidateSession value is ->" + lValidateSession, 2);


    // The flag is cleared even when httpClt is null, so in that case no cookies are discarded on
    // any later call.
    if(isSessionRecreated())
    {
      //the underlying session has been recreated. We need to discard all the cookies.
      writeLog(this, METHOD_PREFIX + "Discarding cookies since the session was recreated", 1);

      //discard cookies in this client object.
      if(httpClt != null)
      {
        httpClt.discardAllCookies();
        writeLog(this, METHOD_PREFIX + "Discarded cookies since the session was recreated", 1);
      }

      //set the flag back to false. will be used again if the session is re-created.
      setSessionRecreated(false);

    }

      lMac = mWACtx.getSessionMAC();
    }

    writeLog(this, METHOD_PREFIX + "END ", 2);


    return (Utils.processOutgoingURL(fwkUrl, lMac));
  }

  public int getCurrentSessionId()
  {
    //This api has to return the current session Id.
    if(mWACtx != null)
    {
      return mWACtx.getCurrentSessionId();
    }
    else
    {
      // -1 stands for no context.
      return -1; //invalid webAppsContext.
    }
  }

  public boolean isInitialized()
  {
    return mInitialized;
  }

  //Get and Set methods for session recreated.
  public void setSessionRecreated(boolean pFlag)
  {
    mSessionRecreated = pFlag;
  }

  public boolean isSessionRecreated()
  {
    return mSessionRecreated;
  }

  /**
   * Writes nothing when no log was given, as with validateConnection.
   */
  private void writeLog(Object obj, String msg, int event)
  {
    if(mLog != null)
    {
      mLog.write(obj, msg, event);
    }
  }//end internal method writeLog().
}
