package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.OASessionCookie;
import oracle.apps.fnd.framework.OASessionCookieHelper;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jbo.ApplicationModule;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.http.HttpSessionCookieImpl;

/**
*   OAHttpSessionCookieImpl
*   Class that contains all the stateful information for an OA Framework Session.
*/
public class OAHttpSessionCookieImpl extends HttpSessionCookieImpl implements OASessionCookie, Serializable, OAFwkConstants
{

  public static final String RCS_ID =
    "$Header: OAHttpSessionCookieImpl.java 120.20.12020000.7 2016/07/13 10:36:15 spunam ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Constructor for use during the cookie creation process.
   */
  public OAHttpSessionCookieImpl(String amDefKey, String amPoolKey,
                                 String icxCookie, ApplicationPool amFactory)
  {
    super(amDefKey,amPoolKey,amFactory);

    mIcxCookie = icxCookie;

    // Captured once from the global passivation setting. After this, only
    // disablePassivationOnTimeout changes it.
    mPassivationEnabledOnTimeout = OAPassivationUtils.isPassivationEnabled();

    setSingleThreaded(true);
  }

  public String getIcxCookie()
  {
    // The accessors share the base sync lock with the validation and release paths, so a value
    // cannot change in the middle of one of those calls.
    synchronized (getSyncLock())
    {
      return mIcxCookie;
    }
  }

  public void setIcxCookie(String value)
  {
    synchronized (getSyncLock())
    {
      mIcxCookie = value;
    }
  }

  // Validates the ICX session for the given AM against the current request
  // and sets the passed in icxCookie on the AM when it is valid.
  public void validateIcxCookie(OAApplicationModule am, String icxCookie)
  {
    synchronized (getSyncLock())
    {
      // When there is no HTTP request, this returns without touching the AM's cookie. This covers
      // a timeout, and the time after a release or reset has cleared the request and response.
      if(isTimedoutRelease() || mServletRequest == null ||
         mServletResponse == null)
      {
        //This request thread is not processing an HTTP request.
        //Hence no need to call WebRequestUtil Methods. Simply return.
        return;
      }

      AppsContext appsContext = ((OADBTransactionImpl)am.getTransaction()).getAppsContext();
      // Starts as VALID, so an AM whose context is not a WebAppsContext gets the cookie set as
      // validated without any web check.
      String      retVal      = "VALID";
      boolean     portletMode = false;
      if ( appsContext instanceof WebAppsContext )
      {
        am.clearAOLJErrorStack();
          String          foName   = OAPageBean.getFunctionName(mServletRequest, am);
          Function        function = null;

          // With no function name the function stays null, and null is what goes to
          // validateContext.
          if(foName != null)
          {
            function = new FunctionSecurity((AppsContext)appsContext).getFunction(foName);
          }
          portletMode = OAPageContextImpl.isPortletMode(mServletRequest.getSession(true),
                                                        OAJSPHelper.getTransactionId(mServletRequest));
        ((OADBTransactionImpl)am.getTransaction()).setPortletMode(portletMode);
              // In portlet mode the cookie is set directly and the method returns. The
              // VALID/EXPIRED_PUBLIC handling below never runs for it.
              if (portletMode)
          {
            OAApplicationModuleImpl amImpl = (OAApplicationModuleImpl)am;
                 if (Diagnostic.isOn())
                 {
        Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " +
                   icxCookie + ">: OAApplicationModule.setCookie is called.");
      }
            amImpl.setCookie(icxCookie);

                amImpl.setSessionCookieId(OASessionCookieHelper.getSessionCookieId(this));
                if (Diagnostic.isOn())
                 {
          Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " +
                         icxCookie + ">: OAApplicationModule.setCookie completed " +
                         "successfully.\nICX Session Values after OAApplicationModule.setCookie:\n" +
                         amImpl.getIcxSessionValuesDiagnostics(icxCookie));
                 }
            return;
          }
          else
          {
            try
            {
              if (Diagnostic.isOn())
             {
              Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " +
                             icxCookie + ">: WebRequestUtil.validateContext is called.");
             }
                // Runs before the WebRequestUtil call so that a POST already carries the launch
                // text attributes when validation runs.
                setPrePostLaunchTextOnRequest();
                retVal = WebRequestUtil.validateContext(mServletRequest,
                                                        mServletResponse,
                                                        (WebAppsContext)appsContext,
                                                        function);
                if (Diagnostic.isOn())
               {
                Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " +
                               icxCookie + ">: WebRequestUtil.validateContext returned " +
                               "status = " + retVal + ".\nICX Session Values after " +
                               "WebRequestUtil.validateContext:\n" +
                               ((OAApplicationModuleImpl)am).getIcxSessionValuesDiagnostics(icxCookie));
               }
            }
            catch(IOException e)
            {
              ((OAApplicationModuleImpl)am).resetCookie(null);  // reset the cookie if an error occurs so that no assumptions will be made about the value of the cookie
              throw OAException.wrapperException(e);
            }
          }
        }

      OAApplicationModuleImpl oamImpl = (OAApplicationModuleImpl)am;
    	// EXPIRED_PUBLIC is accepted like VALID. Any other status, null included, marks the cookie
    	// as invalid instead.
    	if ("VALID".equals(retVal) || "EXPIRED_PUBLIC".equals(retVal))
    	{
        try
        {
          // The validated flag brackets only setCookie and setSessionCookieId. The finally clears
          // it even if either call throws.
          oamImpl.setCookieValidated(true);
          oamImpl.setCookie(icxCookie);
          oamImpl.setSessionCookieId(OASessionCookieHelper.getSessionCookieId(this));
        }
        finally
        {
          oamImpl.setCookieValidated(false);
      }
    	}
      else
    	{
        // The status itself is stored as the cookie value. A null status also raises any error
        // left on the AOLJ stack.
        oamImpl.resetCookie(retVal);
        // if an AOLJ error is set on the stack, raise it instead of only
        // marking the cookie as invalid
        if (retVal == null)      // if retVal == null, web ICX terminated with error
        {                        // and aolj error stack should contain error
          OAException icxError = am.processAOLJErrorStack();
          if (icxError != null)
          {
            throw icxError;
          }
        }
    	}
    }
  }

  /**
   * Same flow as validateIcxCookie, but it checks rather than sets the cookie and returns the
   * status. With no request, or a non-web context, the result is VALID.
   */
  public String checkIcxCookie(OAApplicationModule am,
                               boolean originatorIsClientImpl)
  {
    String retVal="VALID";
    synchronized (getSyncLock())
    {
      if(isTimedoutRelease() || mServletRequest == null ||
         mServletResponse == null)
      {
        //This request thread is not processing an HTTP request.
        //Hence no need to call WebRequestUtil Methods. Simply return.
        return retVal;
      }

      AppsContext appsContext = ((OADBTransactionImpl)am.getTransaction()).getAppsContext();
      if ( appsContext instanceof WebAppsContext )
      {
        am.clearAOLJErrorStack();
          String          foName   = OAPageBean.getFunctionName(mServletRequest, am);
          Function        function = null;

          if(foName != null)
          {
            function = new FunctionSecurity((AppsContext)appsContext).getFunction(foName);
          }
          if (OAPageContextImpl.isPortletMode(mServletRequest.getSession(true),
                                              OAJSPHelper.getTransactionId(mServletRequest)))
          {
            OAApplicationModuleImpl amImpl = (OAApplicationModuleImpl)am;
                 if (Diagnostic.isOn())
                 {
        Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " +
                   getIcxCookie() + ">: OAApplicationModule.checkCookie is called.");
      }
            retVal = amImpl.checkCookie(true);
                 if (Diagnostic.isOn())
                 {
          Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " +
                         getIcxCookie() + ">: OAApplicationModule.checkCookie returned " +
                         "status = " + retVal + ".");
                 }
            // Portlet mode records the session cookie id only for VALID. The non-portlet path
            // below also accepts EXPIRED_PUBLIC.
            if ("VALID".equals(retVal))
            {
              amImpl.setSessionCookieId(OASessionCookieHelper.getSessionCookieId(this));
            }
            return retVal;
          }
          else
          {
            try
            {
              if (Diagnostic.isOn())
              {
              Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " +
                             getIcxCookie() + ">: WebRequestUtil.checkContext is called.");
              }
                setPrePostLaunchTextOnRequest();
                // Checks against the ICX cookie read from the request, not the one held in
                // mIcxCookie.
                retVal = WebRequestUtil.checkContext(mServletRequest, mServletResponse,
                                                     (WebAppsContext)appsContext,
                                                     OAJSPHelper.getIcxCookie(mServletRequest),
                                                     function);
                if (Diagnostic.isOn())
               {
                Diagnostic.println("\n<ICX_SessionValues_Diagnostics - ICX Cookie = " +
                getIcxCookie() + ">: WebRequestUtil.checkContext returned " +
                           "status = " + retVal + ".");
               }
            }
            catch(IOException e)
            {
              ((OAApplicationModuleImpl)am).resetCookie(null);  // reset the cookie if an error occurs so that no assumptions will be made about the value of the cookie
              throw OAException.wrapperException(e);
            }
          }
        }

      OAApplicationModuleImpl oamImpl = (OAApplicationModuleImpl)am;

      if ("VALID".equals(retVal) || "EXPIRED_PUBLIC".equals(retVal))
      {
        // On success the AM gets the cookie held by this object, not the one read from the
        // request.
        oamImpl.resetCookie(getIcxCookie());
        oamImpl.setSessionCookieId(OASessionCookieHelper.getSessionCookieId(this));
      }
      else
      {
        oamImpl.resetCookie(retVal);
        // if an AOLJ error is set on the stack, raise it instead of only
        // marking the cookie as invalid
        if (retVal == null)      // if retVal == null, web ICX terminated with error
        {                        // and aolj error stack should contain error
          OAException icxError = am.processAOLJErrorStack();
          if (icxError != null)
          {
            throw icxError;
          }
        }
      }
    }
    return retVal;
  }

  private void setPrePostLaunchTextOnRequest()
  {
    if (mServletRequest == null)
    {
      return;
    }
    // Only POST requests receive the default launch text. Other methods leave the request
    // unchanged.
    if("POST".equals(mServletRequest.getMethod()))
    {
      // POST requests get default pre and post launch text on the request
      OAJSPHelper.setRequestAttribute(mServletRequest, "PRE_LAUNCH_TEXT", "<html><head></head><body>");
      OAJSPHelper.setRequestAttribute(mServletRequest, "POST_LAUNCH_TEXT", "</body></html>");
    }
  }

  public boolean equals(Object o)
  {
    if ( o != null && o instanceof OAHttpSessionCookieImpl )
    {
      OAHttpSessionCookieImpl sc = (OAHttpSessionCookieImpl) o;

      if ( ! super.equals(o) )
        return false;

      // A null ICX cookie makes this object unequal to every cookie, including itself.
      if ( mIcxCookie == null || ! mIcxCookie.equals(sc.mIcxCookie) )
        return false;

      return true;
    }

    return false;
  }


  public HttpServletRequest getServletRequest()
  {
    synchronized (getSyncLock())
    {
      return mServletRequest;
    }
  }

  public void setServletRequest(HttpServletRequest sreq)
  {
    synchronized (getSyncLock())
    {
      mServletRequest = sreq;
    }
  }

  public HttpServletResponse getServletResponse()
  {
    synchronized (getSyncLock())
    {
      return mServletResponse;
    }
  }

  public void setServletResponse(HttpServletResponse sres)
  {
    synchronized (getSyncLock())
    {
      mServletResponse = sres;
    }
  }

  //---------------------------------------------------------------------------
  //---------------------------- Base-Class Overrides -------------------------
  //---------------------------------------------------------------------------

  public ApplicationModule useApplicationModule(
    boolean            bFailoverOptimization,
    long               passivationIdValue)
  {
    synchronized (getSyncLock())
    {
    ApplicationModule am = null;

    // reservation state before the checkout decides whether to initialize
    boolean appModuleReserved = isApplicationModuleReserved();

    am = super.useApplicationModule(bFailoverOptimization,
                                    passivationIdValue);

    // During release, reset or timeout the reset flag is set. A checkout made inside those calls
    // therefore skips both initialization and validation.
    if ( ! isAMResetInProgress() &&
         am instanceof OAApplicationModule )
    {
        // An AM that was not reserved before this checkout is initialized. One that was already
        // reserved gets its stored passivation id rewritten and its ICX session revalidated.
        if ( ! appModuleReserved )
      {
          initializeApplicationModule((OAApplicationModule)am);
        }
      else
        {
          restoreValue();

          validateIcxSessionOnReservedAM((OAApplicationModule)am);
        }
    }

    return am;
    }
  }

  public void releaseApplicationModule(int releaseFlag,
                                       long passivationIdValue)
  {
    synchronized (getSyncLock())
    {
      try
      {
          setAMResetInProgress(true);

          boolean doCheckin  = OASessionCookieHelper.isCheckin(releaseFlag);
          boolean doPDUpdate = OASessionCookieHelper.isManageState(releaseFlag);
          boolean appModuleReserved = this.isApplicationModuleReserved();
          // Release work is initiated only for a check-in of an AM that is currently reserved.
          boolean doInitiateRelease = doCheckin && appModuleReserved;

          if (doInitiateRelease)
          {
              // make sure we reset the cookie before any subsequent operations
              // involving the AM
            OASessionCookieHelper.resetApplicationModule(this,
                                                         doCheckin,
                                                         doPDUpdate);
          }

          // Runs after the helper reset, so the base release sees an AM whose cookie has already
          // been reset.
          super.releaseApplicationModule(releaseFlag,
                                         passivationIdValue);

        // remove the stored passivation id for this application
        if (! isTimedoutRelease() && mServletRequest != null)
        {
          deleteValue(mServletRequest, false);
        }

        // Records a timed-out check-in made without state management.
        // unmanagedTimedoutReleaseOccurred reads this flag.
        if (isTimedoutRelease() && appModuleReserved && doCheckin &&
            !doPDUpdate)
        {
          setUnmanagedTimedoutReleaseOccurred(true);
        }
      }
      finally
      {
        // The request and response are always dropped here. Until setSessionCookieUserData runs
        // again, the ICX checks return early.
        setAMResetInProgress(false);
        mServletRequest = null;
        mServletResponse = null;
      }
    }
  }


  public void releaseApplicationModule(boolean releaseType,
                                       boolean updateDbState)
  {
    // Flip the params to release flag and call releaseApplicationModule
    releaseApplicationModule(
      OASessionCookieHelper.getReleaseFlag(releaseType,updateDbState));
  }
  public void releaseApplicationModule(boolean releaseType,
                                       boolean updateDbState,
                                       boolean forceRelease)
  {
    releaseApplicationModule(
      OASessionCookieHelper.getReleaseFlag(releaseType,updateDbState));
  }

  public void resetState()
  {
    synchronized (getSyncLock())
    {
      try
      {
          setAMResetInProgress(true);

        // reset the cookie before any subsequent operations involving the AM
        OASessionCookieHelper.resetApplicationModule(this);

        super.resetState();

          // remove the stored passivation id for this application
          if (! isTimedoutRelease() && mServletRequest != null)
          {
            deleteValue(mServletRequest, false);
          }
        }
      finally
      {
        setAMResetInProgress(false);
        mServletRequest = null;
        mServletResponse = null;
      }
    }
  }

  public void timeout()
  {
    synchronized (getSyncLock())
    {
      try
      {
        setAMResetInProgress(true);
        // While this flag is set, every helper that tests isTimedoutRelease skips request-bound
        // work. The finally clears it.
        setTimedoutRelease(true);

        // reset the cookie before any subsequent operations involving the AM
        OASessionCookieHelper.timeoutApplicationModule(this);

        super.timeout();
      }
      finally
      {
        setAMResetInProgress(false);
        setTimedoutRelease(false);
        mServletRequest = null;
        mServletResponse = null;
      }
    }
  }


  void setSessionCookieUserData(HttpSession sess,
                                HttpServletRequest sreq,
                                HttpServletResponse sres,
                                String icxCookie)
  {
    synchronized (getSyncLock())
    {
      // The setters take the same lock again. This is allowed because Java monitors are reentrant.
      setIcxCookie(icxCookie);
      setServletRequest(sreq);
      setServletResponse(sres);
    }
  }


  /*----------------------------------------------------------------------
   * OPTIMIZATION SUPPORT
   *---------------------------------------------------------------------*/

  /**
   * determine whether or not failover is enabled for this session
   */
  public boolean isFailoverEnabled()
  {
    synchronized (getSyncLock())
    {
      // Only -1 defers to the base class. 0 reports failover as disabled, any other value as
      // enabled.
      return (mFailoverEnabled == -1 ?
              super.isFailoverEnabled() : mFailoverEnabled != 0);
    }
  }

  /**
   * Sets the failover enabled state; -1 defers to the base class.
   */
  public void setFailoverEnabledInternal(byte failoverSetting)
  {
    synchronized (getSyncLock())
    {
      mFailoverEnabled=failoverSetting;
    }
  }

  /**
   * Stores the current passivation id in the session store of the request's
   * transaction so that later requests can read it with readValue.
   */
  public void writeValue(Object handoff)
  {
    // This condition must match the one in readValue, or a value written here could not be read
    // back.
    if ((OAPassivationUtils.isPassivationEnabled() &&
         OAPassivationUtils.getPassivationScope() == 1) ||
         (OAPassivationUtils.getPassivationLevel() == 2 && !OAPassivationUtils.isServerClusteringEnabled()))
    {
      if (handoff instanceof HttpServletRequest)
      {
        String postAMReleaseVal = getValue();
        // A value of "-1" means there is no passivation id, so nothing is stored.
        if (!String.valueOf(-1).equals(postAMReleaseVal))
        {
          synchronized (handoff)
          {
            HttpServletRequest servletRequest = (HttpServletRequest)handoff;
            HttpSession httpSess = servletRequest.getSession(true);
            OAPageContextImpl.getSessionStore(OAJSPHelper.getTransactionId(servletRequest), httpSess)
              .put(getPassivationIdSessionKey(), postAMReleaseVal);
          }
        }
      }
    }
  }

  /**
   * returns the value previously stored into the session store
   * using writeValue method
   */
  public String readValue(Object pIdWritter)
  {
    String failoverVal=null;
    if ((OAPassivationUtils.isPassivationEnabled() &&
         OAPassivationUtils.getPassivationScope() == 1) ||
         (OAPassivationUtils.getPassivationLevel() == 2 && !OAPassivationUtils.isServerClusteringEnabled()))
    {
      if (pIdWritter instanceof HttpServletRequest)
      {
        synchronized (pIdWritter)
        {
          HttpServletRequest servletRequest = (HttpServletRequest)pIdWritter;
          // getSession(true) creates a session if none exists. deleteValue uses getSession(false)
          // and never creates one.
          HttpSession httpSess = servletRequest.getSession(true);
          failoverVal = (String)OAPageContextImpl.getSessionStore(OAJSPHelper.getTransactionId(servletRequest), httpSess)
            .get(getPassivationIdSessionKey());
        }
      }
    }
    return failoverVal;
  }

  /**
   * returns the key under which the passivation id is stored, made of a
   * fixed prefix and the application id.
   */
  private String getPassivationIdSessionKey()
  {
    // The key is "jbo.ApplicationCookie." followed by the application id. For example, id "A1"
    // gives "jbo.ApplicationCookie.A1", and a null id gives just the prefix. deleteValue builds
    // the same prefix inline, so the two must stay in step.
    String appId = getApplicationId();
    String amName = "jbo.ApplicationCookie.";
    int storeNameLength = 0;
    if (appId != null)
    {
      storeNameLength = appId.length();
    }
    StringBuffer keyString =
      new StringBuffer(storeNameLength + amName.length());

    keyString.append(amName);
    if (appId != null)
    {
      keyString.append(appId);
    }
    return keyString.toString();
    }

  /**
   * Removes the stored passivation id from the session store, either when
   * forced or when the cookie is not managed and holds no passivation id.
   */
  public void deleteValue(Object objectCtx,
                          boolean forceClearValue)
  {
    // Removal happens when forced, or when the cookie is not managed, holds no passivation id (-1)
    // and the context is a request.
    if((forceClearValue) ||
       (!OASessionCookieHelper.getManagedCheckinFlag(this) &&
         getPassivationId() == -1 &&
        objectCtx instanceof HttpServletRequest))
    {
      synchronized (objectCtx)
      {
        HttpServletRequest servletRequest = (HttpServletRequest)objectCtx;
        HttpSession httpSess = servletRequest.getSession(false);
        if (httpSess != null)
        {
          OAPageContextImpl.getSessionStore(OAJSPHelper.getTransactionId(servletRequest), httpSess)
            .remove("jbo.ApplicationCookie." + getApplicationId());
        }
      }
    }
  }

  private void restoreValue()
  {
      // Writes the stored value again only when a passivation id was reserved but none is current,
      // and a live non-timeout request is present.
      if (getReservedPassivationId() != -1 &&
          getPassivationId() == -1 &&
          !isTimedoutRelease() && mServletRequest != null)
    {
      //write the value for next user
        writeValue(mServletRequest);
    }
  }

  public void reservePassivationId(Object callCtx)
  {
    synchronized (getSyncLock())
    {
        // Failover is forced on only for the duration of the base reservation. The finally returns
        // it to -1, which defers to the base class.
        if(OAPassivationUtils.isPassivationEnabled() &&
           isApplicationModuleReserved())
      {
          // set the optimization to ON for this reserving thread
          setFailoverEnabledInternal((byte)1);
      }
        try
      {
        super.reservePassivationId(callCtx);
      }
      finally
      {
            // set the optimization back to "get state from super" mode
      setFailoverEnabledInternal((byte)-1);
      }
    }
  }


  /*---------------------------------------------------------------------------
  * Support for ICX session values on AM:
  *--------------------------------------------------------------------------*/

    private void initializeApplicationModule(OAApplicationModule am)
  {
    try
    {
      /* Set the flag before you start off, so that every useAppModule()
         called while initialization is not ended will skip ICX validation
         of the reserved AM. */
        setAMInitializationInProgress(true);

        reservePassivationId();

        if (!isTimedoutRelease() && mServletRequest != null)
        {
            writeValue(mServletRequest);
        }

        try
        {
            OASessionCookieHelper.initializeApplicationModule(this, am);
        }
        finally
        {
            // An INVALID_PUBLIC cookie leaves validation pending, so a later checkout in the same
            // request validates again.
            if(!"INVALID_PUBLIC".equals(am.getCookie()))
      {
        //Reset the flag so that we dont need to validate the cookie again.
              resetIcxSessionValidationRequired();
      }
        }

        // an AM without existing state needs the DBC name set here
        if (!OAPassivationUtils.applicationModuleStateExists(am) &&
            mServletRequest != null)
        {
            String dbc = OAJSPHelper.getDbcName();
            if (dbc == null)
            {
                // An AM with no saved state cannot proceed without a DBC name.
                throw new OAException("FND",
                                      "FND_COOKIE_HAS_NO_DBC");
            }
            am.setDbcFullName(dbc);
        }
    }
    finally
    {
      setAMInitializationInProgress(false);
    }
  }


  /**
   * Validates the ICX session of a reserved AM when the validation is
   * required for this request.
   */
  private void validateIcxSessionOnReservedAM(OAApplicationModule am)
  {
    //If new AM in initializeAM phase, then return and don't validate cookie.
    // else you will have perpetual recursion
    if (isAMInitializationInProgress())
  {
    return;
  }

    if (isIcxSessionValidationRequired(am))
  {
      try
      {
        OASessionCookieHelper.validateIcxSession(this, am, true);
      }
      finally
      {
          if(!"INVALID_PUBLIC".equals(am.getCookie()))
      {
        //Reset the flag so that we dont need to validate the cookie again.
            resetIcxSessionValidationRequired();
      }
    }
  }
  }

  private boolean isIcxSessionValidationRequired(OAApplicationModule am)
  {
      // we don't care about icx validation on timeout
    if (!isTimedoutRelease() && mServletRequest != null)
    {
    // Validation happens once per request and application id, unless the checkout obtained a new
    // connection. A new connection forces validation even when the attribute is already set.
    return OASessionCookieHelper.gotNewConnectionOnCheckout(this, am) ||
             (OAJSPHelper.getRequestAttribute(mServletRequest,
                                              getIcxSessValRequestAttrName())
              == null);
    }
    return false;
  }

  /**
   * Sets the Request attribute to indicate completion of a reserved AM
   * validation.
   */
  private void resetIcxSessionValidationRequired()
  {
      // we don't care about icx validation on timeout
    if (!isTimedoutRelease() && mServletRequest != null)
    {
    String icxSessValRequestAttrName = getIcxSessValRequestAttrName();
    // The attribute is written once, as "Y". Its name is "icxSessValidated" followed by the
    // application id; for example, id "A1" gives "icxSessValidatedA1".
    if (OAJSPHelper.getRequestAttribute(mServletRequest,
                                            icxSessValRequestAttrName) == null)
    {
      OAJSPHelper.setRequestAttribute(mServletRequest,
                                      icxSessValRequestAttrName, "Y");
    }
  }
  }

  /**
   * Gets the Request attribute name to be used for checking whether
   * reserved AM validation is required.
   */
  private String getIcxSessValRequestAttrName()
  {
    String appId = getApplicationId();
    String requestAttrName = "icxSessValidated";

    // Optimize based on known length of the attribute.
    int icxSessValLength = 0;

    if (appId != null)
    {
      icxSessValLength= appId.length();
    }

    StringBuffer keyString = new StringBuffer(requestAttrName.length()
      + icxSessValLength);

    keyString.append(requestAttrName);
    if (appId != null)
    {
      keyString.append(appId);
    }
    return keyString.toString();
  }


  private void setTimedoutRelease(boolean timedOut)
  {
    mTimedoutRelease = timedOut;
  }

  private boolean isTimedoutRelease()
  {
    return mTimedoutRelease;
  }

  public void disablePassivationOnTimeout()
  {
    synchronized (getSyncLock())
    {
      mPassivationEnabledOnTimeout = false;
      // This also marks the cookie as timed out. Request-bound work is skipped until timeout's
      // finally sets the flag back to false.
      mTimedoutRelease = true;
    }
  }

  public boolean isPassivationEnabledOnTimeout()
  {
    synchronized (getSyncLock())
    {
      return mPassivationEnabledOnTimeout;
    }
  }

  boolean unmanagedTimedoutReleaseOccurred()
  {
    synchronized (getSyncLock())
    {
      return mUnmanagedTimedoutReleaseOccurred;
    }
  }

  private void setUnmanagedTimedoutReleaseOccurred(boolean unmanagedTimedout)
  {
    // Not synchronized itself; it is only called from inside the release method's lock.
    mUnmanagedTimedoutReleaseOccurred = unmanagedTimedout;
  }

  /**
   * Builds the application id from the user full name and the application
   * definition name ("userFullName_appDefFullName") when overrideSuffix is
   * set, otherwise from the application definition name alone; the suffix
   * is appended in both cases.
   */
  static String getApplicationId(boolean overrideSuffix,
                                 String userFullName,
                                 String appDefFullName,
                                 String suffix)
  {
    // Null comes back if either name is null, even when overrideSuffix is false and the user name
    // is not used. Example: ("U", "AM", "S") gives "U_AMS" when overrideSuffix is set, and "AMS"
    // when it is not.
    if (userFullName == null || appDefFullName == null)
    {
      return null;
    }
    if (suffix == null)
    {
      suffix = "";
    }

    String baseSuffix;
    if(overrideSuffix)
    {
      StringBuffer fullName =
        new StringBuffer(userFullName.length() + appDefFullName.length()  + 1);
      fullName.append(userFullName).append('_').append(appDefFullName);
      baseSuffix = fullName.toString();
    }
    else
    {
      baseSuffix = appDefFullName;
    }

    return baseSuffix + suffix;
  }

  /**
   * Returns the application module definition name, stripping everything up
   * to and including the first underscore when overrideSuffix is set.
   */
  static String getApplicationModuleDefinitionName(
    boolean overrideSuffix,
    String  appDefFullName)
  {
    if (appDefFullName == null)
    {
      return null;
    }

    String amDefClassName;
    if(overrideSuffix)
    {
      // For example, "U_AM" gives "AM". A name with no underscore, or one ending in its only
      // underscore such as "AM_", is returned unchanged. A user name that contains "_" leaves part
      // of itself in the result.
      int firstUnderscore = appDefFullName.indexOf("_");
      if (firstUnderscore < 0 ||
          firstUnderscore + 1 >= appDefFullName.length())
      {
        amDefClassName = appDefFullName;
      }
      else
      {
        amDefClassName = appDefFullName.substring(firstUnderscore + 1);
      }
    }
    else
    {
      amDefClassName = appDefFullName;
    }

    return amDefClassName;
  }

  /**
   * Marks in the user data whether AM initialization on this cookie is in
   * progress.
   */
  private final void setAMInitializationInProgress(boolean initInProgress)
  {
    if (initInProgress)
    {
      // These flags live in the cookie's user data and are cleared by removing the key, not by
      // storing "N".
      getUserData().put("inHttpInitAM", "Y");
    }
    else
    {
      getUserData().remove("inHttpInitAM");
    }
  }

  private final boolean isAMInitializationInProgress()
  {
    return "Y".equals(getUserData().get("inHttpInitAM"));
  }

  private final void setAMResetInProgress(boolean resetInProgress)
  {
    if (resetInProgress)
    {
      getUserData().put("inHttpResetAM", "Y");
    }
    else
    {
      getUserData().remove("inHttpResetAM");
    }
  }

  private final boolean isAMResetInProgress()
  {
    return "Y".equals(getUserData().get("inHttpResetAM"));
  }

  /**
   * Only the ICX cookie is written. The transient request, response and flag fields are not
   * restored by readObject; it resets mFailoverEnabled to -1.
   */
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    out.writeObject(mIcxCookie);
  }

  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    mIcxCookie = (String)in.readObject();
    mFailoverEnabled = -1;
  }


  private String mIcxCookie;
  /**
   * -1 means defer to the base class's failover setting. See isFailoverEnabled.
   */
  private transient byte mFailoverEnabled = -1;
  private transient boolean mTimedoutRelease = false;
  private transient boolean mPassivationEnabledOnTimeout;
  private transient boolean mUnmanagedTimedoutReleaseOccurred = false;

  /**
   * Set for each request through setSessionCookieUserData, and set to null at the end of every
   * release, reset and timeout.
   */
  private transient HttpServletRequest mServletRequest;
  private transient HttpServletResponse mServletResponse;


}
