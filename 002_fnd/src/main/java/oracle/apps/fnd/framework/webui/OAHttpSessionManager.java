package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.bali.share.util.IntegerUtils;

/**
 * <b>Note:</b> This class should be used by framework code only and
 * should not be accessed by any page developers, model developers or consumers.
 * This class encapsulates all framework dependencies on the servlet
 * session. In addition to methods that mirror the servlet APIs, it also has
 * methods that can manipulate data that is stored in the servlets session
 *
 */
class OAHttpSessionManager implements OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OAHttpSessionManager.java 120.5.12020000.4 2016/08/01 09:24:41 devuser ship $";

  /**
   * Evaluated when the class loads, which records RCS_ID with VersionInfo for this package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  // Session key that we use to store OA's session binding listener
  private final static String SESSION_BINDING_LISTENER = "_oaSessListener";

  // Session key that we use to indicate that the session binding listener
  // registration is in progress for the session.
  private final static String SESSION_LISTENER_REGISTRATION_IN_PROGRESS = "_oaSessListRegInProg";

  // Suffix of the session key under which a qualifier's transient store is kept.
  private final static String TRANSIENT_STORE = "_oaTransStore";

  // Session key that we use for each qualifier to store OA's Session value key persist list.
  private final static String SESSION_VALUE_KEY_PERSIST_LIST = "_oaSessKeyPerList";
  
  // Session key that we use for each qualifier to indicate whether the session value 
  // removal for the qualifier is enabled.
  private final static String SESSION_VALUE_REMOVAL_ENABLED = "_oaSessVRemEnabled";

  /**
   * Fixed at construction; see the constructor for why mSessionBindingListener is never null.
   */
  private HttpSession mSession;
  private OAHttpSessionBindingListener mSessionBindingListener;

  /**
   * Shared by all sessions and filled lazily by loadOASessionValuePersistList.
   */
  private static transient Hashtable mOASessionValuePersistList = null;
  
  /**
   * Shared by all sessions and filled lazily by loadOATransientSessionValuePersistList.
   */
  private static transient Hashtable mOATransientSessionValuePersistList = null;


  /**
   * Any instance always has a listener. The constructor refuses a null session and a session where
   * registerSessionBindingListener has not yet stored one, and the field is never reassigned
   * afterwards.
   */
  public OAHttpSessionManager(HttpSession pSession)
  {
    if (pSession == null)
      throw new OAException("FND", "FND_ILLEGAL_SESSION_VALUE");

    mSession = pSession;

    mSessionBindingListener =
        (OAHttpSessionBindingListener) pSession.getValue(SESSION_BINDING_LISTENER);

    if (mSessionBindingListener == null)
      throw new OAException("FND", "FND_SESSION_MGR_INST_ERROR");
  }

  /**
   * Returns the per-session object used as the alternate lock, creating it and storing it under
   * "_oaSessLock" on first use. Callers hold the session's monitor around this call, so two
   * threads cannot both see null and store two different lock objects.
   */
  static Object getSessionLock(HttpSession pSession)
  {
    Object sessionLock = pSession.getValue("_oaSessLock");

    if (sessionLock == null)
    {
      // A new Byte is made on purpose rather than boxing or calling Byte.valueOf. Those return one
      // cached instance shared by the whole JVM, so every session would lock the same object and
      // unrelated sessions would block each other.
      sessionLock = new Byte((byte) 1);
      pSession.putValue("_oaSessLock", sessionLock);
    }

    return sessionLock;
  }

    // Register the session binding listener if it is the first request
    // in the session
    static boolean registerSessionBindingListener(HttpSession pSession, 
                                                  HttpServletRequest pRequest)
    {
        // Stays false when the listener is created here or when the stored iCX id matches the
        // cookie's.
        boolean portletModeChangedFromPortalToStandAlone = false;
        
        OAJSPHelper.loadDbcAndServerInfo(pRequest);
      
        String icxCookie = OAJSPHelper.getIcxCookie(pRequest);
  
        // Normally, we would acquire a lock on the session and do this
        // block of code. But the application developer can potentially
        // invalidate the session in some arbitary point of time. If this
        // happens, the calling thread will be blocked forever on the
        // session lock. Hence we create an alternate locking mechanism
        // that ensures that the calling thread wouldn't be blocked forever.
  
        Object sessionLock = null;
  
        // Only the lookup of the lock object is done under the session monitor. The registration
        // below runs under the stored lock object instead, as the comment above explains.
        synchronized(pSession)
        {
          sessionLock = getSessionLock(pSession);
        }
  
        synchronized(sessionLock)
        {
          OAHttpSessionBindingListener listener =
              (OAHttpSessionBindingListener) pSession.getValue(SESSION_BINDING_LISTENER);

          // Only the first request of a session builds the listener. It records the cookie and its
          // decrypted id so later requests can detect a change of iCX session.
          if (listener == null)
          {
            // Decrypt the iCX cookie.
            int iCXSessionId = OAServerDelegate.decryptIcxCookie(icxCookie, pRequest);
  
            listener = new OAHttpSessionBindingListener(icxCookie, iCXSessionId);
  
            // The in-progress flag is set before the listener is stored and cleared in finally. So
            // isSessionListenerRegistrationInProgress returns true only while the put runs, and
            // the flag never stays set if putValue throws.
            try
            {
              // Mark the registration as in progress while the listener is
              // being put into the session.
              pSession.putValue(SESSION_LISTENER_REGISTRATION_IN_PROGRESS, "Y");

              pSession.putValue(SESSION_BINDING_LISTENER, listener);
            }
            finally
            {
              // Now that registration is complete remove the state key
              // we set up so we know we are in the process of registering.
              pSession.removeValue(SESSION_LISTENER_REGISTRATION_IN_PROGRESS);
            }
          }
          else
          {
              int iCXSessionId = listener.getIcxSessionId();
  
              // Decrypt the iCX cookie.
              int decryptedIcxId = OAServerDelegate.decryptIcxCookie(icxCookie, pRequest);
  
              // A differing id makes the method return true whether or not the request is in
              // portlet mode. The listener is moved to the new cookie and id only in portlet mode,
              // so outside it the old id stays stored and the next call sees the same mismatch.
              if (iCXSessionId != decryptedIcxId)
              {
                portletModeChangedFromPortalToStandAlone = true;
                
                // If the request is a portlet request, indicate the 
                // session may be shared.
                String transactionId = OAJSPHelper.getTransactionId(pRequest);
                if (OAPageContextImpl.isPortletMode(pSession, transactionId))
                {
                  // Set the specified icxCookie
                  listener.setIcxCookie(icxCookie);
                    
                  // Set the decrypted id
                  listener.setIcxSessionId(decryptedIcxId);
                }
              }
          }
        }
        
        return portletModeChangedFromPortalToStandAlone;
    }

  /**
   * Returns null when no listener is stored in the session. The static helpers then read and write
   * the servlet session directly.
   */
  static OAHttpSessionBindingListener getSessionBindingListener(HttpSession pSession)
  {
    return (OAHttpSessionBindingListener) pSession.getValue(SESSION_BINDING_LISTENER);
  }

  void setSessionTimeoutRecoveryEnabled(boolean pFlag)
  {
    if (mSessionBindingListener != null)
      mSessionBindingListener.setSessionTimeoutRecoveryEnabled(pFlag);
  }

  boolean isSessionTimeoutRecoveryEnabled()
  {
    // Reports false when there is no listener.
    return (mSessionBindingListener != null ?
            mSessionBindingListener.isSessionTimeoutRecoveryEnabled() :
            false);
  }

  static void disableSessionPassivation(HttpSession pSession)
  {
    OAHttpSessionBindingListener listener = getSessionBindingListener(pSession);

    if (listener != null)
    {
      listener.disableSessionPassivation();
    }
  }

  /**
   * WARNING: Do not call this method from page developer, model developer or
   * consumer code as it may invalidate the underlying web server session.
   * Any framework code that calls this method should present an appropriate
   * user interface warning.
   */
  static void invalidateServletSession(HttpSession pSession, boolean pInvalidateSessionValues)
  {
    OAHttpSessionBindingListener listener = getSessionBindingListener(pSession);

    // pInvalidateSessionValues has an effect only through the listener. Without one, the session
    // is simply invalidated.
    if (listener != null)
    {
      listener.invalidateServletSession(pSession, pInvalidateSessionValues);
    }
    else
    {
      pSession.invalidate();
    }
  }

  void passivateSessionValues(HttpServletRequest pRequest)
  {
    passivateSessionValues(mSessionBindingListener, mSession, pRequest);
  }

  static void passivateSessionValues(HttpSession pSession, HttpServletRequest pRequest)
  {
    passivateSessionValues(getSessionBindingListener(pSession), pSession, pRequest);
  }

  private static void passivateSessionValues(OAHttpSessionBindingListener pSessionBindingListener,
                                             HttpSession pSession,
                                             HttpServletRequest pRequest)
  {
    // Without a listener, nothing is passivated.
    if (pSessionBindingListener != null)
    {
      // check for whether we're cluster enabled or not.  If not, we want
      // to include the session to be passivated
      // otherwise
      // put the listener back in so it can be passivated upon session
      // going out of scope.
      if (OAPassivationUtils.isServerClusteringEnabled() == false)
      {
        // The request is passed to the Session Binding Listener, which
        // passivates the session values.
        pSessionBindingListener.passivateSessionValues(pRequest);
      }
      else
      {
        // Normally, we would acquire a lock on the session and do this
        // block of code. But the application developer can potentially
        // invalidate the session in some arbitary point of time. If this
        // happens, the calling thread will be blocked forever on the
        // session lock. Hence we create an alternate locking mechanism
        // that ensures that the calling thread wouldn't be blocked forever.
        Object sessionLock = null;

        synchronized(pSession)
        {
          sessionLock = getSessionLock(pSession);
        }

        synchronized(sessionLock)
        {
          // Set the "state" key while the listener is put back into the session.
          try
          {
            pSession.putValue(SESSION_LISTENER_REGISTRATION_IN_PROGRESS, "Y");
            pSession.putValue(SESSION_BINDING_LISTENER, pSessionBindingListener);
          }
          finally
          {
            // Now that registration is complete remove the state key
            // we set up so we know we are in the process of registering.
            pSession.removeValue(SESSION_LISTENER_REGISTRATION_IN_PROGRESS);
          }

        }
      }
    }
  }
  
  static boolean isSessionListenerRegistrationInProgress(HttpSession pSession)
  {
    // Null-safe. Returns true only between the put of the in-progress flag and its removal.
    return (pSession != null) && ("Y".equals(pSession.getValue(SESSION_LISTENER_REGISTRATION_IN_PROGRESS)));
  }

  // Returns one of the following
  //    "VALID"
  //    "INVALID"
  //    "INVALID_PUBLIC"
  //    "EXPIRED"
  //    "REDIRECT"
  // or null if any of the arguments is null.

static String handleIcxSessionBoundaryEvents( HttpSession pSession,
                                               HttpServletRequest pRequest,
                                               OAApplicationModule pRootApplicationModule )
    {
      // Any cookie value other than the four markers, including null, is reported as "VALID" and
      // nothing is released. Invalid cookies release with false; expired or redirected ones
      // release with true.
      String returnValue = null;

      // The application module is released when the iCX session is
      // invalid, expired or redirected.
      if ( (pRootApplicationModule != null) &&
           (pSession != null) &&
           (pRequest != null) )
      {
        OAApplicationModule rootAM = pRootApplicationModule;

        // A nested module is replaced by its root so that the root's cookie is checked. The cast
        // requires the module to be an OAApplicationModuleImpl.
        if (!rootAM.isRoot())
        {
          rootAM = (OAApplicationModule)((OAApplicationModuleImpl)rootAM).getRootApplicationModule();
        }

        returnValue = rootAM.getCookie();

        if ("INVALID".equals(returnValue) || "INVALID_PUBLIC".equals(returnValue) )
        {
            OAPageContextImpl.performReleaseApplicationModule(pRequest, pSession, false);
        }
        else if ("EXPIRED".equals(returnValue) || "REDIRECT".equals(returnValue) )
        {
            OAPageContextImpl.performReleaseApplicationModule(pRequest, pSession, true);
        }
        else
        {
            returnValue = "VALID";
        }
      }

      return returnValue;
    }

    static void handleSessionBoundaryEvents(OAPageContextImpl pRootPageContext, boolean pNewSession)
    {
        OAPassivationClientUtils.handleFailoverEvent(pRootPageContext, pNewSession);
    }

    static String handleIcxSessionChange(OAPageContext pPageContext,
                                         PageContext pJspPageContext,
                                         HttpSession pSession,
                                         HttpServletRequest pRequest,
                                         boolean pCacheOnly)
    {
      // Stays null when pCacheOnly is set; in that case only the cached decrypted id is dropped
      // and no redirect is built. Otherwise the servlet session and its values are invalidated, a
      // new session is opened, and a new transaction is created for the same cookie.
      String redirectUrl = null;

      // Handles a change of the iCX session.

      if (pCacheOnly)
      {
        // Remove the cached value of the decrypted iCX session id.
        removeCachedDecryptedIcxSessionId(pSession);
      }
      else
      {
        // Need to re-authenticate - i.e. build a url to redirect to
        // with a newly created transaction.
        invalidateServletSession(pSession, true);

        // This will make sure that the temp session object survives
        // till we get a redirect.
        pRequest.getSession(true);

        String transactionId = OAServerDelegate.createTransaction(pRequest, OAJSPHelper.getIcxCookie(pRequest));

        // Take the current request url and remove any existing transaction id
        // parameters from it.
        String currentRequestUrl = OAPageBean.getCurrentRequestUrl(pPageContext,
                                                                   pJspPageContext,
                                                                   pRequest);

        // Both spellings of the transaction id parameter are removed first, so the appended id is
        // the only one in the URL.
        currentRequestUrl = OAUrl.removeParamFromUrlString(currentRequestUrl, new String[] { "transactionid", "_ti" } );

        StringBuffer targetUrl = new StringBuffer(currentRequestUrl);
        targetUrl.append("&transactionid=").append(transactionId);
        
        String url=targetUrl.toString();
        
        // The URL goes through URLMgr only when MAC or MAC-lite is enabled and the request's MAC
        // is valid. Otherwise it is returned as built.
        if ((OAPageBean.isMacEnabled(pRequest)||OAPageBean.isMacLiteEnabled(pRequest)) && OAPageBean.isMACValid(pRequest))
          url = URLMgr.processOutgoingURL(url, OAPageBean.getMACKeyStatic(pJspPageContext));

        redirectUrl = url;
      }

      return redirectUrl;
    }

    static boolean isIcxSessionValid(OAApplicationModule pRootApplicationModule)
    {
      // pRootApplicationModule must not be null. A nested module is resolved to its root, as in
      // handleIcxSessionBoundaryEvents.
      if (!pRootApplicationModule.isRoot())
      {
        pRootApplicationModule = (OAApplicationModule)((OAApplicationModuleImpl)pRootApplicationModule).getRootApplicationModule();
      }

      return isIcxSessionValid(pRootApplicationModule.getCookie());
    }

  static boolean isIcxSessionValid(String pCookie)
  {
    // Null counts as invalid here. Any value other than the four markers is valid.
    boolean isValid =  ( (pCookie != null)                   &&
                         (!"INVALID".equals(pCookie))        &&
                         (!"EXPIRED".equals(pCookie))        &&
                         (!"REDIRECT".equals(pCookie))       &&
                         (!"INVALID_PUBLIC".equals(pCookie)) );

    return isValid;
  }

  static boolean isIcxSessionChanged(HttpSession pSession, HttpServletRequest pRequest, String pCookie)
  {
    boolean icxSessionChanged = false;

    // Some servlet containers may invalidate a session without adjusting
    // a surrounding locks that are in effect.  As such, we need to make sure that if the
    // session has been invalidated, that we do consider it for being unchanged.

    OAHttpSessionBindingListener listener = getSessionBindingListener(pSession);

    // The decrypted id is compared only while a listener exists. Without one, the session is
    // reported as unchanged.
    if (listener == null)
    {
      // Session has been invalidated.
      icxSessionChanged = false;
    }
    else
    {
      // Lookup the integer representation of the icx session and compare
      // it to the id represented by the new cookie.
      int decryptIcxSessionId = OAServerDelegate.decryptIcxCookie(pCookie, pRequest);

      if (listener.getIcxSessionId() != decryptIcxSessionId)
      {
        icxSessionChanged = true;
      }
    }

    return icxSessionChanged;
  }

  static int getCachedDecryptedIcxSessionId(HttpSession pSession)
  {
    // -1 means nothing is cached, so a cached value of -1 cannot be told apart from no entry.
    int decryptedIcxSessionId = -1;

    Integer cachedIntValue = (Integer) pSession.getValue("_oaIcxSessD");

    if (cachedIntValue != null)
    {
      decryptedIcxSessionId = cachedIntValue.intValue();
    }

    return decryptedIcxSessionId;
  }

  static void cacheDecryptedIcxSessionId(HttpSession pSession, int pDecryptedIcxSessionId)
  {
    // Stored directly in the servlet session under "_oaIcxSessD", even when a listener exists.
    pSession.putValue("_oaIcxSessD", IntegerUtils.getInteger(pDecryptedIcxSessionId));
  }

  static void removeCachedDecryptedIcxSessionId(HttpSession pSession)
  {
    pSession.removeValue("_oaIcxSessD");
  }

  Dictionary getSessionStore(String pQualifier)
  {
    return getSessionStore(mSessionBindingListener, pQualifier, mSession);
  }

  static Dictionary getSessionStore(String pQualifier, HttpSession pSession)
  {
    return getSessionStore(getSessionBindingListener(pSession), pQualifier, pSession);
  }

  private static Dictionary getSessionStore(OAHttpSessionBindingListener pSessionBindingListener,
                                            String pQualifier,
                                            HttpSession pSession)
  {
    Dictionary map = null;

    // Without a listener, the store is kept in the session under getSessionStoreKey(pQualifier)
    // and created empty on first access, so this branch never returns null.
    if (pSessionBindingListener != null)
    {
      map = pSessionBindingListener.getSessionStore(pQualifier);
    }
    else
    {
      String key = OAHttpSessionBindingListener.getSessionStoreKey(pQualifier);

      map = (Dictionary) pSession.getValue(key);

      // Create the store on first use.
      if (map == null)
      {
        map = new Hashtable();
        pSession.putValue(key, map);
      }
    }

    return map;
  }

    // Sets the store for the qualifier through the session binding listener
    // if there is one, otherwise directly in the session.
    void setSessionStore(String pQualifier, Dictionary pMap)
    {
        setSessionStore(mSessionBindingListener, pQualifier, pMap, mSession);
    }

    private static void setSessionStore(OAHttpSessionBindingListener pSessionBindingListener,
                                        String pQualifier,
                                        Dictionary pMap,
                                        HttpSession pSession)
    {

        if (pSessionBindingListener != null)
        {
            pSessionBindingListener.setSessionStore(pQualifier, pMap);
        }
        else
        {
            pSession.putValue(OAHttpSessionBindingListener.getSessionStoreKey(pQualifier), pMap);
        }
    }

    // Returns the certified session store for the qualifier from the
    // session binding listener.
    Dictionary getCertifiedSessionStore(String pQualifier)
    {
      // Relies on the constructor's guarantee that mSessionBindingListener is not null.
      return mSessionBindingListener.getCertifiedSessionStore(pQualifier,
                                                              OAHttpSessionBindingListener.getSessionStoreKey(pQualifier));
    }

    // This method is used so that we can manipulate some of the values
    // in the data dictionary only during the test modes.
    // The map that is fetched is also directly updated and hence no
    // 'certification' is needed.
    void removeSessionStoreForTestModes(String pQualifier)
    {
        boolean testButtonMode = OAJSPHelper.isBackButtonTestMode();

        // In back-button test mode, nothing is removed for a qualifier whose removal flag is "N".
        // Outside that mode this check is skipped, even though isSessionValueRemovalEnabled would
        // return false there.
        if (testButtonMode && !isSessionValueRemovalEnabled(pQualifier))
            return;

        if (mSessionBindingListener != null)
        {
            mSessionBindingListener.removeSessionStoreForTestModes(pQualifier, this);
        }
        else
        {
            // Outside test mode the whole store is dropped. In test mode only keys on neither OA's
            // persist list nor the qualifier's are removed.
            if (!testButtonMode)
            {
                mSession.removeValue(OAHttpSessionBindingListener.getSessionStoreKey(pQualifier));
            }
            else
            {
                Dictionary map = (Dictionary) mSession.getValue(OAHttpSessionBindingListener.getSessionStoreKey(pQualifier));

                if (map != null)
                {
                    for (Enumeration e = map.keys(); e != null && e.hasMoreElements(); )
                    {
                        Object key = e.nextElement();

                        if (!isInSessionValuePersistList(pQualifier, (String)key))
                        {
                            // Removing while enumerating the keys; the Hashtable
                            // key enumeration does not throw a
                            // ConcurrentModificationException.
                            map.remove(key);
                        }
                    }
                }
            }
        }
    }

    // This method is used so that we can manipulate some of the raw session
    // values only during the test modes.
    // The values are directly updated and hence no 'certification' is needed.
    void removeSessionValuesRawForTestModes(String pQualifier)
    {
        boolean testButtonMode = OAJSPHelper.isBackButtonTestMode();

        if (testButtonMode && !isSessionValueRemovalEnabled(pQualifier))
            return;

        if (mSessionBindingListener != null)
        {
            mSessionBindingListener.removeSessionValuesRawForTestModes(pQualifier, this);
        }
        else
        {
            // getValueNames returns an array, so removing attributes inside the loop does not
            // disturb the iteration.
            String[] keys = mSession.getValueNames();

            if (keys != null)
            {
                for (int i=0; i < keys.length; i++)
                {
                    String key = keys[i];

                    // Now, check to see if we need to remove this key, ONLY IF it does not fall into
                    // any of the OAF-related keys.
                    if (!key.endsWith("_oaSessStore") &&
                        !key.equals("ApplicationModuleCache") &&
                        !(testButtonMode && isInSessionValuePersistList(pQualifier, key))
                        )
                    {
                        mSession.removeValue(key);
                    }
                }
            }
        }
    }

    Dictionary getTransientSessionStore(String pQualifier)
    {
        return getTransientSessionStore(mSessionBindingListener, pQualifier, mSession);
    }

    static Dictionary getTransientSessionStore(String pQualifier, HttpSession pSession)
    {
        return getTransientSessionStore(getSessionBindingListener(pSession), pQualifier, pSession);
    }

    private static Dictionary getTransientSessionStore(OAHttpSessionBindingListener pSessionBindingListener,
                                                       String pQualifier,
                                                       HttpSession pSession)
    {
        String key = null;
        Dictionary map = null;

        if (pSessionBindingListener != null)
            map = pSessionBindingListener.getTransientSessionStore(pQualifier);
        else
        {
            key = getTransientSessionStoreKey(pQualifier);

            map = (Dictionary) pSession.getValue(key);

            // Create the store on first use.
            if (map == null)
            {
                map = new Hashtable();
                pSession.putValue(key, map);
            }     
        }

        return map;
    }

    // Returns the qualifier followed by "_oaTransStore".
    private static String getTransientSessionStoreKey(String pQualifier)
    {
        // The key is the qualifier followed by TRANSIENT_STORE: null gives "_oaTransStore" and
        // "abc" gives "abc_oaTransStore". The buffer is sized to the exact length, 3 + 13 = 16 for
        // "abc".
        int qLength = (pQualifier == null) ? 0 : pQualifier.length();
        StringBuffer key = new StringBuffer(qLength + TRANSIENT_STORE.length());

        if (pQualifier != null)
        {
            key.append(pQualifier);
        }

        key.append(TRANSIENT_STORE);

        return key.toString();
    }

    // This method is used so that we can perform session maintenance wrt
    // even transient maps.
    // The map that is fetched is also directly updated and hence no
    // 'certification' is needed.
    void removeTransientSessionStoreForTestModes(String pQualifier)
    {
        boolean testButtonMode = OAJSPHelper.isBackButtonTestMode();

        if (testButtonMode && !isSessionValueRemovalEnabled(pQualifier))
            return;

        if (mSessionBindingListener != null)
        {
            mSessionBindingListener.removeTransientSessionStoreForTestModes(pQualifier, this);
        }
        else
        {
            boolean passivationMode = OAPassivationUtils.isPassivationTestMode();

            // Three cases. With no test mode the whole store is removed. Passivation test mode
            // alone keeps only keys on OA's transient persist list. Back-button test mode keeps
            // keys on OA's transient list or on the qualifier's list.
            if (!testButtonMode && !passivationMode)
            {
                mSession.removeValue(getTransientSessionStoreKey(pQualifier));
            }
            else
            {
                Dictionary map = (Dictionary) mSession.getValue(getTransientSessionStoreKey(pQualifier));

                if (map != null)
                {
                    for (Enumeration e = map.keys(); e != null && e.hasMoreElements(); )
                    {
                        // In the two scenarios, we will want to:
                        //   (a) in passivationTest mode only, remove unless the key is in
                        //       OA's transient persist list
                        //   (b) in backButton mode, remove unless the key is in the
                        //       transient persist list for the qualifier
                        String key = (String)e.nextElement();

                        // In passivation test mode alone, isInOATransientSessionValuePersistList
                        // does not keep "_oaTrFailoverInd", so the failover indicator is removed
                        // here as well.
                        if (!testButtonMode && passivationMode)
                        {
                            if (!isInOATransientSessionValuePersistList(key))
                            {
                                // Removing while enumerating the keys; the Hashtable
                                // key enumeration does not throw a
                                // ConcurrentModificationException.
                                map.remove(key);
                            }
                        }
                        else if (testButtonMode && !isInTransientSessionValuePersistList(pQualifier, key))
                        {
                            // Removing while enumerating the keys; the Hashtable
                            // key enumeration does not throw a
                            // ConcurrentModificationException.
                            map.remove(key);
                        }
                    }
                }
            }
        }
    }

    // This method is used so that we can perform session maintenance wrt
    // the unqualified transient map.
    // The map that is fetched is also directly updated and hence no
    // 'certification' is needed.
    void removeTransientSessionValuesRawForTestModes(String pQualifier)
    {
        boolean testButtonMode = OAJSPHelper.isBackButtonTestMode();

        if (testButtonMode && !isSessionValueRemovalEnabled(pQualifier))
            return;

        if (mSessionBindingListener != null)
        {
            mSessionBindingListener.removeTransientSessionValuesRawForTestModes(pQualifier, this);
        }
        else
        {
            boolean passivationMode = OAPassivationUtils.isPassivationTestMode();

            if (!testButtonMode && !passivationMode)
            {
                // This acts on the unqualified transient store ("_oaTransStore"). pQualifier only
                // selects the persist list and the removal flag.
                mSession.removeValue(getTransientSessionStoreKey(null));
            }
            else
            {
                Dictionary map = (Dictionary) mSession.getValue(getTransientSessionStoreKey(null));

                if (map != null)
                {
                    for (Enumeration e = map.keys(); e != null && e.hasMoreElements(); )
                    {
                        // In the two scenarios, we will want to:
                        //   (a) in passivationTest mode only, remove unless the key is in
                        //       OA's transient persist list
                        //   (b) in backButton mode, remove unless the key is in the
                        //       transient persist list for the qualifier
                        String key = (String)e.nextElement();

                        if (!testButtonMode && passivationMode)
                        {
                            if (!isInOATransientSessionValuePersistList(key))
                            {
                                // Removing while enumerating the keys; the Hashtable
                                // key enumeration does not throw a
                                // ConcurrentModificationException.
                                map.remove(key);
                            }
                        }
                        else if (testButtonMode && !isInTransientSessionValuePersistList(pQualifier, key))
                        {
                            // Removing while enumerating the keys; the Hashtable
                            // key enumeration does not throw a
                            // ConcurrentModificationException.
                            map.remove(key);
                        }
                    }
                }
            }
        }
    }

    // Removes the uncertified session store values for the qualifier
    // during the test modes; only done for managed sessions.
    void removeUncertifiedSessionStoreForTestModes(String pQualifier)
    {
        if (mSessionBindingListener != null)
        {
            mSessionBindingListener.removeUncertifiedSessionStoreForTestModes(pQualifier, this);
        }
    }

    // Removes the uncertified raw session values during the test modes;
    // only done for managed sessions.
    void removeUncertifiedSessionValuesRawForTestModes()
    {
        if (mSessionBindingListener != null)
        {
            mSessionBindingListener.removeUncertifiedSessionValuesRawForTestModes(this);
        }
    }

    static void removeSessionStores(HttpSession pSession, String pQualifier, boolean pKeepSessionBindingListenersActive)
    {
        OAHttpSessionBindingListener listener = getSessionBindingListener(pSession);

        if (listener != null)
        {
            // With listeners kept active, each store is emptied except for its failover indicator:
            // "oaFI" in the session store and "_oaTrFailoverInd" in the transient store. Otherwise
            // both stores are dropped entirely.
            if (pKeepSessionBindingListenersActive == false)
            {
            listener.removeSessionStore(pQualifier);
            listener.removeTransientSessionStore(pQualifier);
            }
            else
            {
                // Clear out the map, keeping only the failover indicator.
                Dictionary topMap = listener.getSessionStore(pQualifier);
                
                for (Enumeration e = topMap.keys(); e != null && e.hasMoreElements(); )
                {
                    Object aKey = e.nextElement();
                    
                    if (aKey.equals("oaFI") == false)
                    {
                        topMap.remove(aKey);
                    }
                }                    
        
                // Do the same thing for the transient map:
                Dictionary transientMap = listener.getTransientSessionStore(pQualifier);
                
                for (Enumeration e = transientMap.keys(); e != null && e.hasMoreElements(); )
                {
                    Object aKey = e.nextElement();
                    
                    if (aKey.equals("_oaTrFailoverInd") == false)
                    {
                        transientMap.remove(aKey);
                    }
                }
            }
        }
        else
        {
          if (pKeepSessionBindingListenersActive == false)
          {
            pSession.removeValue(OAHttpSessionBindingListener.getSessionStoreKey(pQualifier));
            pSession.removeValue(getTransientSessionStoreKey(pQualifier));     
          }
          else
          {
            Dictionary topMap = (Dictionary) pSession.getValue(OAHttpSessionBindingListener.getSessionStoreKey(pQualifier));
            Object aKey = null;

            // Either store may be missing from the session. A missing store is left alone rather
            // than created.
            if (topMap != null)
            {
              for (Enumeration e = topMap.keys(); e != null && e.hasMoreElements(); )
              {
                aKey = e.nextElement();
                  
                if (aKey.equals("oaFI") == false)
                {
                  topMap.remove(aKey);
                }
              }                    
            }
            
            // Do the same thing for the transient map:
            Dictionary transientMap = (Dictionary) pSession.getValue(getTransientSessionStoreKey(pQualifier)); 
            
            if (transientMap != null)
            {
              for (Enumeration e = transientMap.keys(); e != null && e.hasMoreElements(); )
              {
                aKey = e.nextElement();
                  
                if (aKey.equals("_oaTrFailoverInd") == false)
                {
                  transientMap.remove(aKey);
                }
              }
            }
          }
        }
    }

    void putSessionValueRaw(String pAttributeName, Object pValue)
    {
    putSessionValueRaw(mSessionBindingListener, mSession, pAttributeName, pValue);
    }

    static void putSessionValueRaw(HttpSession pSession, String pAttributeName, Object pValue)
    {
        putSessionValueRaw(getSessionBindingListener(pSession), pSession, pAttributeName, pValue);
    }

    private static void putSessionValueRaw(OAHttpSessionBindingListener pSessionBindingListener,
                                           HttpSession pSession,
                                           String pAttributeName,
                                           Object pValue)
    {
        if (pSessionBindingListener != null)
            pSessionBindingListener.putSessionValue(pAttributeName, pValue);
        else
            pSession.putValue(pAttributeName, pValue);
    }

    Object getSessionValueRaw(String pAttributeName)
    {
        return getSessionValueRaw(mSessionBindingListener, mSession, pAttributeName);
    }

    static Object getSessionValueRaw(HttpSession pSession, String pAttributeName)
    {
        return getSessionValueRaw(getSessionBindingListener(pSession), pSession, pAttributeName);
    }

    private static Object getSessionValueRaw(OAHttpSessionBindingListener pSessionBindingListener,
                                             HttpSession pSession,
                                             String pAttributeName)
    {
        // Without a session binding listener (a non managed session) the
        // values are fetched directly from the servlet session.
        Object value = null;

        if (pSessionBindingListener != null)
        {
          value = pSessionBindingListener.getSessionValue(pAttributeName);
        }
        else
        {
          value = pSession.getValue(pAttributeName);
        }

        return value;
    }

    void removeSessionValueRaw(String pAttributeName)
    {
        removeSessionValueRaw(mSessionBindingListener, mSession, pAttributeName);
    }

    static void removeSessionValueRaw(HttpSession pSession, String pAttributeName)
    {
        removeSessionValueRaw(getSessionBindingListener(pSession), pSession, pAttributeName);
    }

    private static void removeSessionValueRaw(OAHttpSessionBindingListener pSessionBindingListener,
                                              HttpSession pSession,
                                              String pAttributeName)
    {
        if (pSessionBindingListener != null)
            pSessionBindingListener.removeSessionValue(pAttributeName);
        else
            pSession.removeValue(pAttributeName);
    }

    void putTransientSessionValueRaw(String pAttributeName, Object pValue)
    {
        putTransientSessionValueRaw(mSessionBindingListener, mSession, pAttributeName, pValue);
    }

    static void putTransientSessionValueRaw(HttpSession pSession, String pAttributeName, Object pValue)
    {
        putTransientSessionValueRaw(getSessionBindingListener(pSession), pSession, pAttributeName, pValue);
    }

    private static void putTransientSessionValueRaw(OAHttpSessionBindingListener pSessionBindingListener,
                                                    HttpSession pSession,
                                                    String pAttributeName,
                                                    Object pValue)
    {
        // Without a listener, raw transient values live in the unqualified transient store
        // ("_oaTransStore"). That store is created on first access, even by a get or a remove.
        if (pSessionBindingListener != null)
            pSessionBindingListener.putTransientSessionValue(pAttributeName, pValue);
        else
            getTransientSessionStore(null, pSession).put(pAttributeName, pValue);
    }

    Object getTransientSessionValueRaw(String pAttributeName)
    {
        return getTransientSessionValueRaw(mSessionBindingListener, mSession, pAttributeName);
    }

    static Object getTransientSessionValueRaw(HttpSession pSession, String pAttributeName)
    {
        return getTransientSessionValueRaw(getSessionBindingListener(pSession), pSession, pAttributeName);
    }

    private static Object getTransientSessionValueRaw(OAHttpSessionBindingListener pSessionBindingListener,
                                                      HttpSession pSession,
                                                      String pAttributeName)
    {
        if (pSessionBindingListener != null)
            return pSessionBindingListener.getTransientSessionValue(pAttributeName);
        else
            return getTransientSessionStore(null, pSession).get(pAttributeName);
    }

    void removeTransientSessionValueRaw(String pAttributeName)
    {
        removeTransientSessionValueRaw(mSessionBindingListener, mSession, pAttributeName);
    }

    static void removeTransientSessionValueRaw(HttpSession pSession, String pAttributeName)
    {
        removeTransientSessionValueRaw(getSessionBindingListener(pSession), pSession, pAttributeName);
    }

    private static void removeTransientSessionValueRaw(OAHttpSessionBindingListener pSessionBindingListener,
                                                       HttpSession pSession,
                                                       String pAttributeName)
    {
        if (pSessionBindingListener != null)
            pSessionBindingListener.removeTransientSessionValue(pAttributeName);
        else
            getTransientSessionStore(null, pSession).remove(pAttributeName);
    }

    String[] getSessionValueNames(String pQualifier)
    {
      return getSessionValueNames(mSessionBindingListener, mSession, pQualifier);
    }

    private static String[] getSessionValueNames(OAHttpSessionBindingListener pSessionBindingListener,
                                                 HttpSession pSession,
                                                 String pQualifier)
    {
      if (pSessionBindingListener != null)
      {
          return pSessionBindingListener.getSessionValueNames(pQualifier);
      }
      else
      {
          String[] sessionValueNames = null;

            // 50 is only the initial capacity. Names from the servlet session come first, then the
            // keys of the qualifier's store, which is created if missing.
            Vector retVal = new Vector(50);
            String[] names = pSession.getValueNames();

            if (names != null)
            {
              for (int i = 0; i < names.length; i++)
            {
                    retVal.addElement(names[i]);
                }
            }

            for (Enumeration e = OAHttpSessionManager.getSessionStore(pQualifier, pSession).keys();
                 e != null & e.hasMoreElements(); )
            {
            retVal.addElement(e.nextElement());
            }

            sessionValueNames = new String[retVal.size()];
            retVal.copyInto(sessionValueNames);

            return sessionValueNames;
        }
    }

    String[] getTransientSessionValueNames(String pQualifier)
    {
      return getTransientSessionValueNames(mSessionBindingListener, mSession, pQualifier);
    }

    private static String[] getTransientSessionValueNames(OAHttpSessionBindingListener pSessionBindingListener,
                                                          HttpSession pSession,
                                                          String pQualifier)
    {
      if (pSessionBindingListener != null)
      {
          return pSessionBindingListener.getTransientSessionValueNames(pQualifier);
      }
      else
      {
          String[] sessionValueNames = null;

          // Unqualified transient names come before the qualifier's. Both stores are created if
          // missing.
          Vector retVal = new Vector(50);

          // The unqualified transient values first
          for (Enumeration e = OAHttpSessionManager.getTransientSessionStore(null, pSession).keys();
                 e != null & e.hasMoreElements(); )
            {
            retVal.addElement(e.nextElement());
            }

          // then the ones for the qualifier
          for (Enumeration e = OAHttpSessionManager.getTransientSessionStore(pQualifier, pSession).keys();
                 e != null & e.hasMoreElements(); )
            {
            retVal.addElement(e.nextElement());
            }

            sessionValueNames = new String[retVal.size()];
            retVal.copyInto(sessionValueNames);

            return sessionValueNames;
        }
    }

    static OAApplicationModuleCache getApplicationModuleCache(HttpSession pSession)
    {
      OAApplicationModuleCache cache = null;

      OAHttpSessionBindingListener listener = getSessionBindingListener(pSession);

      if (listener != null)
      {
          cache = listener.getApplicationModuleCache();
      }
      else
      {
        // Stored under "ApplicationModuleCache", a name that removeSessionValuesRawForTestModes
        // always keeps.
        cache = (OAApplicationModuleCache) pSession.getValue("ApplicationModuleCache");
      }

      return cache;
    }

    static void putApplicationModuleCache(HttpSession pSession, OAApplicationModuleCache pCache)
    {
      OAHttpSessionBindingListener listener = getSessionBindingListener(pSession);

      if (listener != null)
      {
        listener.putApplicationModuleCache(pCache);
      }
      else
      {
        pSession.putValue("ApplicationModuleCache", pCache);
      }
    }

    static OAApplicationModuleCache getApplicationModuleCacheForTab(HttpSession pSession, String pTabId)
    {

      OAApplicationModuleCache cache = null;

      OAHttpSessionBindingListener listener = getSessionBindingListener(pSession);

      if (listener != null)
      {
        cache = listener.getApplicationModuleCacheForTab(pTabId);
      }
      else
      {
          // pTabId must not be null, because Hashtable.get throws on a null key.
          Hashtable mapOfTabs = (Hashtable) pSession.getValue("ApplicationModuleCacheTabs");

          if (mapOfTabs != null)
          {
              cache = (OAApplicationModuleCache) mapOfTabs.get(pTabId);
        }
      }

      return cache;
    }
    
    static Set<String> getAllTabIdList(HttpSession pSession)
    {
        Hashtable mapOfTabs = null;
        Set<String> tabIdSet = null;
      
        OAHttpSessionBindingListener listener = getSessionBindingListener(pSession);

        // Use the raw map of the tab caches from the listener, or the map
        // stored directly in the session.
        if (listener != null)
        {
            mapOfTabs = listener.getApplicationModuleCachesForTabsRaw();
        }
        else
        {
            mapOfTabs = (Hashtable) pSession.getValue("ApplicationModuleCacheTabs");
        }

        if (mapOfTabs != null)
        {
            // keySet is a live view of the tab map, so later puts and removals show through it.
            // The result is null when no tab map exists yet.
            tabIdSet = mapOfTabs.keySet();
        }
      
        return tabIdSet;      
    }

    static void putApplicationModuleCacheForTab(HttpSession pSession, OAApplicationModuleCache pCache, String pTabId)
    {
      OAHttpSessionBindingListener listener = getSessionBindingListener(pSession);

      if (listener != null)
      {
        listener.putApplicationModuleCacheForTab(pCache, pTabId);
      }
      else
      {
          // Hashtable rejects null keys and values, so pTabId and pCache must not be null here.
          // The tab map is created on the first put.
          Hashtable mapOfTabs = (Hashtable) pSession.getValue("ApplicationModuleCacheTabs");

          if (mapOfTabs == null)
          {
              mapOfTabs = new Hashtable();
              pSession.putValue("ApplicationModuleCacheTabs", mapOfTabs);
            }

        mapOfTabs.put(pTabId, pCache);
      }
    }

    static void removeApplicationModuleCacheForTab(HttpSession pSession, String pTabId)
    {
      OAHttpSessionBindingListener listener = getSessionBindingListener(pSession);

      // Only the branch without a listener clears the tab id mapping in OAMultiTabHelper. With a
      // listener, only its removeApplicationModuleCacheForTab is called.
      if (listener != null)
      {
        listener.removeApplicationModuleCacheForTab(pTabId);
      }
      else
      {
          // clear out the bi directional mapping between tabId qualifier and sessionId.
          OAMultiTabHelper.removeTabId(pTabId);

          if (pSession != null)
          {
              Hashtable mapOfTabs = (Hashtable) pSession.getValue("ApplicationModuleCacheTabs");

              if (mapOfTabs != null)
            {
              mapOfTabs.remove(pTabId);
          }
      }
    }
    }
    
    // This method adds a value key into the value persist list for a qualifier.
    void addSessionValueKeyToPersistList(String pQualifier, String pValueKey)
    {
      // Persist lists are kept only in back-button test mode; elsewhere this call does nothing.
      // The list is created on first use, and a key already present is not added twice.
      if (OAJSPHelper.isBackButtonTestMode())
      {
        Vector oaSessionValueKeyPersistList = getSessionValueKeyPersistList(pQualifier);

        if (oaSessionValueKeyPersistList == null)
        {
          oaSessionValueKeyPersistList = new Vector();
          setSessionValueKeyPersistList(pQualifier, oaSessionValueKeyPersistList);
        }

        if (!oaSessionValueKeyPersistList.contains(pValueKey))
        {
          oaSessionValueKeyPersistList.addElement(pValueKey);
        }
      }
    }

    // This method indicates whether the session value removal is enabled
    // for a qualifier or not. 
    // It returns false, if it is not in the backButton mode.
    // Otherwise, if the value for the value remove enabled flag for the qualifier 
    // is "N", then it will return false. In other cases,
    // it will return true.
    boolean isSessionValueRemovalEnabled(String pQualifier)
    {
      if(OAJSPHelper.isBackButtonTestMode())
      {
        return !"N".equals(mSession.getValue(getSessionValueRemovalEnabledKey(pQualifier)));   
      }  
      
      return false;
    }
        
    // This method is used to enable or disable the session value removal for a 
    // qualifier.
    // If the value is false, the value remove enabled flag is set to N;
    // If the value is true, the value remove enabled flag is cleared.
    void setSessionValueRemovalEnabled(String pQualifier, boolean pFlag)
    {
      if(OAJSPHelper.isBackButtonTestMode())
      {
        // Enabling removes the flag instead of storing a value, because
        // isSessionValueRemovalEnabled treats an absent flag as enabled. Outside back-button test
        // mode, neither direction changes anything.
        String flag = pFlag ? null : "N";
        
        if(flag == null)
        {
          mSession.removeValue(getSessionValueRemovalEnabledKey(pQualifier));
        }
        else
        {
          mSession.putValue(getSessionValueRemovalEnabledKey(pQualifier), flag); 
        }  
      }       
    }

    // This method returns true if the pValueKey is defined in OA's value persist list or 
    // if it is defined in the value persist list for pQualifier
    boolean isInSessionValuePersistList(String pQualifier, String pValueKey)
    {
        Vector oaSessionValueKeyPersistList = null;
        // The per-qualifier list is read only when the key is not already on OA's list. If the
        // qualifier has no list, only OA's list counts.
        if (!isInOASessionValuePersistList(pValueKey) && 
            ((oaSessionValueKeyPersistList = getSessionValueKeyPersistList(pQualifier)) == null ||
              !oaSessionValueKeyPersistList.contains(pValueKey)))
        {          
            return false;
        }
      
        return true;    
    }
  

    // This method returns the session value removal enabled key for a qualifier
    // using the following syntax
    //    If pQualifier is null, then the return value is "_oaSessVRemEnabled"
    //    If pQualifier is not null, then the return value is pQualifier + "_oaSessVRemEnabled"
    private String getSessionValueRemovalEnabledKey(String pQualifier)
    {
       int qLength = (pQualifier == null) ? 0 : pQualifier.length();
       StringBuffer key = new StringBuffer(qLength + SESSION_VALUE_REMOVAL_ENABLED.length());

       if (pQualifier != null)
       {
           key.append(pQualifier);
       }

       key.append(SESSION_VALUE_REMOVAL_ENABLED);

       return key.toString();          
    }

    // This method returns true if the pValueKey is defined in OA's transient value persist list
    // or if it is defined in the value persist list for pQualifier
    boolean isInTransientSessionValuePersistList(String pQualifier, String pValueKey)
    {
        Vector oaSessionValueKeyPersistList = null;

        // Uses the same per-qualifier list as isInSessionValuePersistList; only the OA-wide list
        // differs.
        if (!isInOATransientSessionValuePersistList(pValueKey) && 
            ((oaSessionValueKeyPersistList = getSessionValueKeyPersistList(pQualifier)) == null ||
              !oaSessionValueKeyPersistList.contains(pValueKey)))
        {          
            return false;
        }
      
        return true;    
    }    

    // This method returns true if the session value key is in OA's session value persist list
    
    boolean isInOASessionValuePersistList(String pValueKey)
    {   
      // Check the OA value key persist list
      // Also, if it finds out that it is dialog page that is being processed
      // return true. We do this using a fuzzy logic. We simply have to find 
      // some sort of match that has the string 'dialog' or 'breadcrumb' as part of it
      // Keep in mind that this transaction may not be directly related with this one. They
      // could have been generated from another transaction and possibly a link on the
      // current page.
      loadOASessionValuePersistList();
      
      // pValueKey must not be null. The match is case-sensitive: "dialogPage" is kept by the
      // prefix test and "myDialog" is not. "breadcrumb" may occur anywhere, so "navbreadcrumbList"
      // is kept while "navBreadcrumbList" is not.
      if (pValueKey.startsWith("dialog") ||
          pValueKey.indexOf("breadcrumb") != -1 ||
          mOASessionValuePersistList.containsKey(pValueKey))
      {          
          return true;
      }
      
      return false;    
    }
    
    // This method returns true if the session value key is in OA's transient session value persist list
    boolean isInOATransientSessionValuePersistList(String pValueKey)
    {   
      // Check the OA transient value key persist list. Outside the passivation
      // test mode the transient failover indicator is always kept as well.
      loadOATransientSessionValuePersistList();
      
      // && binds tighter than ||, so this reads as (not in passivation test mode AND the key is
      // "_oaTrFailoverInd") OR the key is listed. In passivation test mode the failover indicator
      // is kept only if listed, and the list loaded below does not contain it.
      if ((!OAPassivationUtils.isPassivationTestMode() && pValueKey.equals("_oaTrFailoverInd") ||
          (mOATransientSessionValuePersistList.containsKey(pValueKey))))
      {          
          return true;
      }
      
      return false;    
    }
    
    /**
     * Built once per loaded class and shared by all sessions. The back-button test mode is read
     * only on this first call, so whether "PAGE_STATE_MGR" is kept depends on the mode in effect
     * then, not on later changes.
     */
    private static synchronized void loadOASessionValuePersistList()
    {
      if (mOASessionValuePersistList == null)
      {
        // 23 is only the initial capacity; the values stored are placeholders, and only the keys
        // are looked up.
        mOASessionValuePersistList = new Hashtable(23); 
        
        // These are the value keys that need to be persisted to help with the
        // orderly maintenance of the page level transactions.
        mOASessionValuePersistList.put(OAWebBeanConstants.PAGE_TITLE.toString(), "");
        mOASessionValuePersistList.put("pageLayoutInUse", "");
        mOASessionValuePersistList.put("releaseRootAppMod", "");
        mOASessionValuePersistList.put("releaseAllRootAppMods", "");
        mOASessionValuePersistList.put("oaFI","");
        mOASessionValuePersistList.put("oaLastUrl","");
        
        if (OAJSPHelper.isBackButtonTestMode())
        {
          mOASessionValuePersistList.put("PAGE_STATE_MGR","");
        }
      }
    }
    
    /**
     * Built once per loaded class, like loadOASessionValuePersistList. "PAGE_STATE_MGR" is
     * included only if back-button test mode was on at the first call.
     */
    private static synchronized void loadOATransientSessionValuePersistList()
    {
      if (mOATransientSessionValuePersistList == null)
      {
        mOATransientSessionValuePersistList = new Hashtable(23); 
        
        // These are the value keys that need to be persisted to help with the
        // orderly maintenance of the page level transactions.
        mOATransientSessionValuePersistList.put("_developerExceptions","");
        mOATransientSessionValuePersistList.put("_ExtraParameters", "");
        mOATransientSessionValuePersistList.put("_phpLoginUrl", "");
        mOATransientSessionValuePersistList.put("_oaFwdAMDef", "");
        mOATransientSessionValuePersistList.put("_oaFwdDialogMesgs", "");
        
        if (OAJSPHelper.isBackButtonTestMode())
        {
            mOATransientSessionValuePersistList.put("PAGE_STATE_MGR","");
        }
      }
    }    
    // This method returns the session value key persist list Vector for a qualifier
    private Vector getSessionValueKeyPersistList(String pQualifier)
    {    
        return (Vector)mSession.getValue(getSessionValueKeyPersistListKey(pQualifier)); 
    }
    
    // This method sets the session value key persist list Vector for a qualifier
    private void setSessionValueKeyPersistList(String pQualifier, Vector pList)
    {    
        mSession.putValue(getSessionValueKeyPersistListKey(pQualifier), pList);
    }

    // Returns the qualifier followed by "_oaSessKeyPerList".
    private String getSessionValueKeyPersistListKey(String pQualifier)
    {
       // Same pattern as the transient store key: null gives "_oaSessKeyPerList" and "abc" gives
       // "abc_oaSessKeyPerList".
       int qLength = (pQualifier == null) ? 0 : pQualifier.length();
       StringBuffer key = new StringBuffer(qLength + SESSION_VALUE_KEY_PERSIST_LIST.length());

       if (pQualifier != null)
       {
           key.append(pQualifier);
       }

       key.append(SESSION_VALUE_KEY_PERSIST_LIST);

       return key.toString();
    }

}
