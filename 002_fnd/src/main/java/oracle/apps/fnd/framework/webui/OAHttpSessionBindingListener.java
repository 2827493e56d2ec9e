package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAPassivationUtils;

/***
 * The HttpSessionBindingListener attached to the OA session.  It holds the session
 * values and activates or passivates them when it is bound to or unbound from the session.
 * @see oracle.apps.fnd.framework.webui.OAHttpSessionManager
 */

class OAHttpSessionBindingListener
  implements HttpSessionBindingListener,
             Serializable
{
  public static final String RCS_ID = "$Header: OAHttpSessionBindingListener.java 120.2.12020000.3 2016/08/01 09:25:21 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Suffix of the keys under which session stores are kept in the session values.
   */
  final static String SESSION_STORE = "_oaSessStore";

  /**
   * Accessor to ApplicationModuleCache
   */
  final static String AM_CACHE = "ApplicationModuleCache";

  /**
   * Accessor to ApplicationModuleCache for Tabs
   */
  final static String AM_CACHE_TABS = "ApplicationModuleCacheTabs";

  /**
   * Primary container to hold all the session values.
   */
  private Hashtable mSessionValues;

  /**
   * Secondary container to hold all the non-certified session values.
   */
  private transient Hashtable mSessionValuesUncertified;

  /**
   * Holds transient session values.  This transient member does not get persisted when the
   * containing object is serialized.
   */

  private transient Hashtable mTransientSessionValues;

  /**
   * The ICX login cookie.
   */
  private String mIcxCookie;

  /**
   * The primary storage key identifier for session value persistence.  This is equivalent to the
   * ICX session id.
   */
  private int mIcxSessionId;

  /**
   * The object version is only incremented after write, so the initial value is 0.
   */
  private int mObjectVersionNumber;

  /**
   * This flag is used to activate the session values only the first time
   * this object is accessed after Deserialization.
   *
   * @see valueBound()
   */
  private boolean mActivateSessionValues;

  /**
   * This flag indicates whether the session values need to be passivated.  Set to false if the user logs out.
   */
  private boolean mPassivateSessionValues;

  /**
   * This flag indicates whether backbutton session timeout recovery is
   * enabled or not.  When it is disabled, new session values go to the
   * uncertified store.
   */
  private transient boolean mSessionTimeoutRecoveryEnabled;

  /**
   *  Merged views over the certified and uncertified session stores,
   *  keyed by object key.
   */
  private transient Hashtable mMergedSessionStores = null;

  /**
   * Constructor.
   *
   * @param icxCookie the ICX login cookie value
   * @param icxSessionId the ICX session id
   */
  public OAHttpSessionBindingListener(String icxCookie, int icxSessionId)
  {
    mSessionValues = new Hashtable();
    mSessionValuesUncertified=new Hashtable();
    mIcxCookie = icxCookie;
    mIcxSessionId = icxSessionId;
    mObjectVersionNumber = 0;
    mActivateSessionValues = true;
    mPassivateSessionValues = true;
    mSessionTimeoutRecoveryEnabled = true;
  }

  /**
   * Returns the icxCookie
   *
   * @return the icxCookie
   */
  String getIcxCookie()
  {
    return mIcxCookie;
  }

  /**
   * Sets the icxCookie
   *
   * @param icxCookie
   */
  void setIcxCookie(String icxCookie)
  {
    mIcxCookie = icxCookie;
  }

  /**
   * Returns the session id
   *
   * @return the session id
   */
  int getIcxSessionId()
  {
    return mIcxSessionId;
  }

  /**
   * Sets the session id
   *
   * @param id
   */
  void setIcxSessionId(int id)
  {
    mIcxSessionId = id;
  }

  /**
   * Returns the object version number
   *
   * @return the object version number
   */
  int getObjectVersionNumber()
  {
    return mObjectVersionNumber;
  }

  /**
   * Sets the object version number
   *
   * @param versionNum
   */
  void setObjectVersionNumber(int versionNum)
  {
    mObjectVersionNumber = versionNum;
  }


  /**
   * Sets whether backbutton session timeout session recovery is enabled or not.
   *
   * @param sessionTimeoutRecoveryEnabled
   */
  void setSessionTimeoutRecoveryEnabled(boolean sessionTimeoutRecoveryEnabled)
  {
    mSessionTimeoutRecoveryEnabled = sessionTimeoutRecoveryEnabled;
  }

  /**
   * Whether back button session timeout recovery is enabled or not
   *
   * @return the flag indicating whether back button session timeout recovery
   * is enabled or not
   */
  boolean isSessionTimeoutRecoveryEnabled()
  {
    return mSessionTimeoutRecoveryEnabled;
  }

  /**
   * Puts a value in the session store with a key.
   *
   * @param key
   * @param value
   */
  void putSessionValue(String key, Object value)
  {
    //a key is kept in only one of the certified and uncertified stores
    if (OAPassivationUtils.isPassivationEnabled())
    {
       // With passivation enabled a key lives in exactly one of the two stores. This keeps the
       // certified-first lookup in getSessionValue from returning a stale copy.
       if (mSessionTimeoutRecoveryEnabled)
       {
         mSessionValues.put(key, value);
         mSessionValuesUncertified.remove(key);
       }
       else
       {
         mSessionValuesUncertified.put(key, value);
         mSessionValues.remove(key);
       }
    }
    else
    {
         // With passivation disabled only the primary store is used, and the uncertified store is
         // never touched.
         mSessionValues.put(key, value);
    }
  }

  /**
   * Retrieves a value from the session store.
   *
   * @param key
   * @return Object associated with the key in the session value store.
   */
  Object getSessionValue(String key)
  {
    Object value = null;
    //with passivation enabled, fall back to the uncertified store
    if (OAPassivationUtils.isPassivationEnabled())
    {
       value = mSessionValues.get(key);
       // Hashtable cannot hold null values, so null means the key is absent from the certified
       // store.
       if (value == null)
       {
           value=mSessionValuesUncertified.get(key);
       }
    }
    else
    {
      value = mSessionValues.get(key);
    }
    return value;
  }

  /**
   * Removes a value from the session store.
   *
   * @param key
   */
  void removeSessionValue(String key)
  {
      // Removes the key from both stores, since putSessionValue may have put it in either.
      if (OAPassivationUtils.isPassivationEnabled())
      {
        mSessionValues.remove(key);
        mSessionValuesUncertified.remove(key);
      }
      else
      {
        mSessionValues.remove(key);
      }
  }

  /**
   * Puts a value in the transient session store with a key.
   *
   * @param key
   * @param value
   */
  void putTransientSessionValue(String key, Object value)
  {
    // Created lazily, because the table is transient and is null after both construction and
    // deserialization.
    if (mTransientSessionValues == null)
      mTransientSessionValues = new Hashtable();

    mTransientSessionValues.put(key, value);
  }

  /**
   * Retrieves a value from the transient session store.
   *
   * @param key
   * @return Object associated with the key in the transient session value store.
   */
  Object getTransientSessionValue(String key)
  {
    if (mTransientSessionValues == null)
      return null;

    return mTransientSessionValues.get(key);
  }

  /**
   * Removes a value from the transient session store.
   *
   * @param key
   */
  void removeTransientSessionValue(String key)
  {
    if (mTransientSessionValues != null)
      mTransientSessionValues.remove(key);
  }

  /**
   * Returns all the keys that have been stored in the session values and in
   * the session store of the given object.
   * This method is expensive to execute and creates string array objects
   * during the execution.
   *
   * @return String array of key names associated with the session value store.
   */
  String[] getSessionValueNames(String originatingFileName)
  {
    // Collects keys from both stores plus the store for originatingFileName; duplicates are not
    // removed. The call creates that store, and with passivation enabled its cached merged view,
    // if missing.
    Vector sessionValueNames = new Vector(50);

    Enumeration keysEnum = mSessionValues.keys();
    while (keysEnum != null && keysEnum.hasMoreElements())
      sessionValueNames.addElement(keysEnum.nextElement());

    if (OAPassivationUtils.isPassivationEnabled())
    {
        keysEnum = mSessionValuesUncertified.keys();
        while (keysEnum != null && keysEnum.hasMoreElements())
          sessionValueNames.addElement(keysEnum.nextElement());
    }

    //add the keys stored in the session store
    Dictionary d=getSessionStore(originatingFileName);
    keysEnum = d.keys();
    while (keysEnum != null & keysEnum.hasMoreElements())
      sessionValueNames.addElement(keysEnum.nextElement());

    // copyInto throws ArrayStoreException if any collected key is not a String.
    String[] sessionValueNamesArray = new String[sessionValueNames.size()];

    // Copy into the String array.
    sessionValueNames.copyInto(sessionValueNamesArray);

    return sessionValueNamesArray;
  }

  /**
   * Returns all the keys that have been stored in the transient session store.
   * <br>
   *
   * @return String array of key names associated with the session value store.
   */
  String[] getTransientSessionValueNames(String originatingFileName)
  {
    Vector sessionValueNames = new Vector(50);

    // The transient table is null until the first put, and again after deserialization.
    Enumeration keysEnum = mTransientSessionValues == null ? null : mTransientSessionValues.keys();
    while (keysEnum != null && keysEnum.hasMoreElements())
      sessionValueNames.addElement(keysEnum.nextElement());

    //add the keys stored in the transient session store
    Dictionary d=getTransientSessionStore(originatingFileName);
    keysEnum = d.keys();
    while (keysEnum != null & keysEnum.hasMoreElements())
      sessionValueNames.addElement(keysEnum.nextElement());

    String[] sessionValueNamesArray = new String[sessionValueNames.size()];

    // Copy into the String array.
    sessionValueNames.copyInto(sessionValueNamesArray);

    return sessionValueNamesArray;
  }

  /**
   * Returns a session store.
   * <br>
   * If passivation is not enabled, the store is kept as a session value
   * and created on demand.
   * <br>
   * If passivation is enabled, a merged view over the certified and the
   * uncertified store is returned.  The merged store is created only once
   * and reused from then on.
   **/
  Dictionary getSessionStore(String objKey)
  {
    // With passivation enabled, callers get the cached merged view rather than a plain table.
    if (OAPassivationUtils.isPassivationEnabled())
    {
       return getMergedSessionStore(objKey);
    }
    else
    {
      // Without passivation the store is an ordinary session value under objKey plus
      // "_oaSessStore".
      String storeKey = getSessionStoreKey(objKey);

      Dictionary sessionStore = (Dictionary)getSessionValue(storeKey);
      if (sessionStore == null)
      {
        sessionStore = new Hashtable();
        putSessionValue(storeKey, sessionStore);
      }

      return sessionStore;
    }
  }

  /*
   * Returns the certified store for the store key, creating it if missing.
   */
  Dictionary getCertifiedSessionStore(String objKey, String storeKey)
  {
    Dictionary sessionStore=(Dictionary)mSessionValues.get(storeKey);
    if (sessionStore==null)
    {
      sessionStore=new Hashtable();
      mSessionValues.put(storeKey, sessionStore);
    }
    return sessionStore;
  }

  private Dictionary getUncertifiedSessionStore(String objKey,String storeKey)
  {
    Dictionary sessionStore=(Dictionary)mSessionValuesUncertified.get(storeKey);
    if (sessionStore==null)
    {
      sessionStore=new Hashtable();
      mSessionValuesUncertified.put(storeKey, sessionStore);
    }
    return sessionStore;
  }
  /**
   * Generates the key used for storing session store in session values.
   *
   * @param objKey
   * @return session store key.
   */
  static String getSessionStoreKey(String objKey)
  {
    // A null objKey yields "_oaSessStore" on its own. For example, "PageA" becomes
    // "PageA_oaSessStore", and the buffer is sized to exactly 17 characters.
    int keyLength = (objKey == null)? 0 : objKey.length();

    StringBuffer b = new StringBuffer(keyLength + SESSION_STORE.length());
    if (objKey != null)
      b.append(objKey);

    b.append(SESSION_STORE);
    return b.toString();
  }

  /**
   *  Creates a merged Store on demand from the certified+uncertified
   *  store or returns a merged Store already cached.
   * @param objKey
   * @return OAMergedSessionStore
   */
  private OAMergedSessionStore getMergedSessionStore(String objKey)
  {
    OAMergedSessionStore sessionStore = null;
    if (mMergedSessionStores == null)
    {
      mMergedSessionStores = new Hashtable(7);
    }
    else
    {
      sessionStore = (OAMergedSessionStore)mMergedSessionStores.get(objKey);
    }
    if (sessionStore == null)
    {
      final String storeKey = getSessionStoreKey(objKey);
      // Both underlying tables are created on demand, so the view always wraps two non-null tables
      // under the same store key.
      Dictionary css = getCertifiedSessionStore(objKey, storeKey);
      Dictionary ucss = getUncertifiedSessionStore(objKey, storeKey);
      // The recovery flag is captured when the view is built. The view is then cached per objKey,
      // so a later setSessionTimeoutRecoveryEnabled call does not reach it until setSessionStore,
      // removeSessionStore or activateSessionValues drops the cached entry.
      sessionStore = new OAMergedSessionStore(css,ucss,mSessionTimeoutRecoveryEnabled);
      mMergedSessionStores.put(objKey,sessionStore);
    }
    return sessionStore;
  }

  /**
   * Sets a session store.
   *
   * The stored dictionary is replaced, so the cached merged store
   * for the key is dropped as well.
   *
   * @param objKey
   * @param sessionStore
   */
  void setSessionStore(String objKey, Dictionary sessionStore)
  {
    String storeKey = getSessionStoreKey(objKey);
    // Goes through putSessionValue, so with recovery disabled the store lands in the uncertified
    // table and is removed from the certified one.
    putSessionValue(storeKey, sessionStore);
    //if the store-key gets overwritten, flush the corresponding
    //merged Store out from the cache.
    if (OAPassivationUtils.isPassivationEnabled())
    {
      removeMergedSessionStore(objKey);
    }
  }

  /**
   * Removes a session store.
   *
   * @param objKey
   */
  void removeSessionStore(String objKey)
  {
    //removeSessionValue() will take care of the certified and
    //uncertified removes
    String storeKey = getSessionStoreKey(objKey);
    removeSessionValue(storeKey);
    if (OAPassivationUtils.isPassivationEnabled())
      removeMergedSessionStore(objKey);
  }

  private void removeMergedSessionStore(String objKey)
  {
    if (mMergedSessionStores != null)
        mMergedSessionStores.remove(objKey);
  }

  /**
   * Returns a transient session store.
   *
   * @param objKey
   * @return Dictionary transient session store.
   */
  Dictionary getTransientSessionStore(String objKey)
  {
    // Uses the same key scheme as persisted stores but lives in the separate transient table.
    String storeKey = getSessionStoreKey(objKey);

    Dictionary sessionStore = (Dictionary)getTransientSessionValue(storeKey);
    if (sessionStore == null)
    {
      sessionStore = new Hashtable();
      putTransientSessionValue(storeKey, sessionStore);
    }

    return sessionStore;
  }

  /**
   * Removes a transient session store.
   *
   * @param objKey
   */
  void removeTransientSessionStore(String objKey)
  {
    String storeKey = getSessionStoreKey(objKey);
    removeTransientSessionValue(storeKey);
  }

  /**
   * Removes a session store, keeping the persisted keys in Back Button test mode.
   *
   * @param name
   * @param sm
   */
  void removeSessionStoreForTestModes(String name, OAHttpSessionManager sm)
  {
    boolean backButtonTstMode = OAJSPHelper.isBackButtonTestMode();
    // In back-button test mode, names whose removal is not enabled are left untouched.
    if (backButtonTstMode && !sm.isSessionValueRemovalEnabled(name))
    //removal is not enabled for this name
      return;

    if (!backButtonTstMode)
      removeSessionStore(name);
    else
    {
      // Removing from a Hashtable while walking its keys() Enumeration does not throw, because
      // that enumeration is not fail-fast. Only keys on the persist list survive, and the store
      // itself is kept.
      Dictionary sStore = getSessionStore(name);
      Enumeration keysEnum = sStore.keys();
      while ((keysEnum != null) && keysEnum.hasMoreElements())
      {
         Object key = keysEnum.nextElement();   //key of namevalue
         if (!sm.isInSessionValuePersistList(name,(String)key))
             sStore.remove(key);
      }
    }
  }

  /**
   * Removes raw session values, keeping the persisted keys in Back Button test mode.
   */
  void removeSessionValuesRawForTestModes(String name, OAHttpSessionManager sm)
  {
    boolean backButtonTstMode = OAJSPHelper.isBackButtonTestMode();
    if (backButtonTstMode && !sm.isSessionValueRemovalEnabled(name))
    //removal is not enabled for this name
      return;

    Enumeration keysEnum = mSessionValues.keys();
    String key=null;
    while (keysEnum != null && keysEnum.hasMoreElements())
    {
      // Assumes every key is a String; any other key type throws ClassCastException.
      key = (String)keysEnum.nextElement();
      // Store keys are skipped because the store methods handle them. AM_CACHE is spared only in
      // this certified-store loop.
      if (!key.endsWith(SESSION_STORE)
       && !key.equals(AM_CACHE)
       && !(backButtonTstMode && sm.isInSessionValuePersistList(name,key)))
        removeSessionValue(key);
    }

    keysEnum = mSessionValuesUncertified.keys();
    while (keysEnum != null && keysEnum.hasMoreElements())
    {
      key = (String)keysEnum.nextElement();
      if (!key.endsWith(SESSION_STORE)
       && !(backButtonTstMode && sm.isInSessionValuePersistList(name,key)))
        removeSessionValue(key);
    }
  }

  /**
   * Removes transient session-store, keeping the persisted keys in Back Button or
   * Passivation Test modes.
   *
   * @param name
   * @param sm
   */
  void removeTransientSessionStoreForTestModes(String name, OAHttpSessionManager sm)
  {
    boolean backButtonTstMode = OAJSPHelper.isBackButtonTestMode();
    if (backButtonTstMode && !sm.isSessionValueRemovalEnabled(name))
    //removal is not enabled for this name
      return;

    boolean passivationTstMode = OAPassivationUtils.isPassivationTestMode();
    if (!(backButtonTstMode) && !(passivationTstMode))
      removeTransientSessionStore(name);
    else
    {
      Dictionary tSStore = getTransientSessionStore(name);
      Enumeration keysEnum = tSStore.keys();
      while ((keysEnum != null) && keysEnum.hasMoreElements())
      {
         Object key = keysEnum.nextElement();   //key of namevalue
         // Passivation test mode alone keeps keys on the global OA transient list. Back-button
         // mode, with or without passivation test mode, keeps keys on the per-name list instead.
         if (!backButtonTstMode && passivationTstMode)
         {
            if (!sm.isInOATransientSessionValuePersistList((String)key))
                tSStore.remove(key);
         }
         else if (backButtonTstMode && !sm.isInTransientSessionValuePersistList(name,(String)key))
             tSStore.remove(key);
      }
    }
  }

  /**
   * Removes raw transient session values, keeping the persisted keys in Back Button or
   * Passivation Test modes.
   *
   * @param name
   * @param sm
   */
  void removeTransientSessionValuesRawForTestModes(String name, OAHttpSessionManager sm)
  {
    boolean backButtonTstMode = OAJSPHelper.isBackButtonTestMode();
    if (backButtonTstMode && !sm.isSessionValueRemovalEnabled(name))
    //removal is not enabled for this name
      return;

    boolean passivationTstMode = OAPassivationUtils.isPassivationTestMode();
    String key = null;
    Enumeration keysEnum =mTransientSessionValues == null ? null : mTransientSessionValues.keys();
    while ((keysEnum != null) && keysEnum.hasMoreElements())
    {
        key = (String)keysEnum.nextElement();
        if (!key.endsWith(SESSION_STORE))
        {
           // Outside both test modes every non-store transient value is removed.
           if (!backButtonTstMode && !passivationTstMode)
               removeTransientSessionValue(key);
           else if (!backButtonTstMode && passivationTstMode)
           {
                if (!sm.isInOATransientSessionValuePersistList(key))
                   removeTransientSessionValue(key);
           }
           //for backbutton mode and un-preserved keys, remove
           else if (backButtonTstMode && !sm.isInTransientSessionValuePersistList(name,key))
               removeTransientSessionValue(key);
        }
    }
  }

  /**
   * Removes an uncertified session store, keeping the persisted keys in
   * Passivation-Test mode.
   *
   * @param name
   * @param sm
   */
  void removeUncertifiedSessionStoreForTestModes(String name, OAHttpSessionManager sm)
  {
    boolean passivationTstMode = OAPassivationUtils.isPassivationTestMode();
    if (!(passivationTstMode))
      mSessionValuesUncertified.remove(getSessionStoreKey(name));
    else
    {
      // In passivation test mode the uncertified store is created if missing, and then only keys
      // on the OA persist list are kept.
      Dictionary uSStore = getUncertifiedSessionStore(name,getSessionStoreKey(name));

      Enumeration keysEnum = uSStore.keys();
      while ((keysEnum != null) && keysEnum.hasMoreElements())
      {
         Object key = keysEnum.nextElement();   //key of namevalue
         if (!sm.isInOASessionValuePersistList((String)key))
             uSStore.remove(key);
      }
    }
  }

  /**
   * Removes raw uncertified session values, keeping the persisted keys in Passivation-Test mode.
   */
  void removeUncertifiedSessionValuesRawForTestModes(OAHttpSessionManager sm)
  {
    boolean passivationTstMode = OAPassivationUtils.isPassivationTestMode();
    Enumeration keysEnum = mSessionValuesUncertified.keys();
    String key=null;
    while (keysEnum != null && keysEnum.hasMoreElements())
    {
      key = (String)keysEnum.nextElement();
      // removeSessionValue also clears the certified store, which holds no copy of the key if it
      // was put through putSessionValue.
      if (!key.endsWith(SESSION_STORE)
         && !(passivationTstMode && sm.isInOASessionValuePersistList(key)))
        removeSessionValue(key);
    }
  }

  /**
   * Called when the OAHttpSessionBindingListener is added to the session.
   *
   * @param event
   */
  public void valueBound(HttpSessionBindingEvent event)
  {
    //Make this check so the session values are only activated the first time.
    if (mActivateSessionValues == false)
      return;

    /*
     * Activate Session Values if we are doing global passivation (scope 1) or if
     * passivation level 2 is set without server clustering.
     */
    if ((OAPassivationUtils.isPassivationEnabled() &&
        OAPassivationUtils.getPassivationScope() == 1) ||
        (OAPassivationUtils.getPassivationLevel() == 2 &&
         !OAPassivationUtils.isServerClusteringEnabled())
       )
    {
      // Runs at most once per object: scope 1 with passivation enabled, or level 2 without
      // clustering.
      activateSessionValues(null);
      if (mSessionValues != null)
      {
        // Drops application cookie ids that were read back but have no matching module in any
        // cache.
        removeExtraAMPassivationIdValues();
      }
    }

    // Cleared even when no activation ran, so later rebinds of this object never activate.
    mActivateSessionValues = false;
  }

  /**
   * Called when the OAHttpSessionBindingListener is removed from the session.
   *
   * @param event
   */
  public void valueUnbound(HttpSessionBindingEvent event)
  {

    // Nothing to do while the session listener is being registered.
    try {
        // An unbind that happens while OAHttpSessionManager reports listener registration in
        // progress is ignored, so it neither passivates nor deletes stored values. Any exception
        // raised by this check is swallowed and the unbind goes on.
        if (event!=null)
        {
            HttpSession currentSession = event.getSession();
            if (currentSession!=null)
            {
                if (OAHttpSessionManager.isSessionListenerRegistrationInProgress(currentSession))
                    return;
            }
        }
    }
    catch (Exception e1) {}

    byte passivationScope = OAPassivationUtils.getPassivationScope();

    if (OAPassivationUtils.isPassivationEnabled())
    {
      // If performing global level (scope 1), then passivate all session values.
      if (passivationScope == 1 &&
          mPassivateSessionValues == true)
      {
        // Caches are compacted first because they live in mSessionValues, so their compacted state
        // is what gets written.
        compactAMCacheBeforeSessionExpiration();
        passivateSessionValues(null);
      }
      // Scope 0 with passivation level 2 and no clustering: delete the stored session values.
      else if (passivationScope == 0 &&
               OAPassivationUtils.getPassivationLevel() == 2 &&
               !OAPassivationUtils.isServerClusteringEnabled()
              )
      {
        // This is the same scope-0, level-2, non-clustered case in which valueBound activates.
        // Here the stored values for this ICX session are deleted rather than written.
        OAServerDelegate.deleteSessionValues(null, mIcxSessionId, OAJSPHelper.getDbcName());
      }
    }
  }

  /**
   * Convenience method.  The Application ModuleCache represents a cache of OA application modules
   * for reuse.
   *
   * @return OAApplicationModuleCache
   */
  OAApplicationModuleCache getApplicationModuleCache()
  {
    // The module cache bypasses putSessionValue and always sits in the certified store, so it is
    // part of what gets passivated.
    return (OAApplicationModuleCache)mSessionValues.get(AM_CACHE);
  }

  /**
   * To put Application ModuleCache into session-values
   */
  void putApplicationModuleCache(OAApplicationModuleCache amc)
  {
    mSessionValues.put(AM_CACHE,amc);
  }

  /**
   * Convenience method: gets ApplicationModuleCache for a specific given tab
   *
   * @return OAApplicationModuleCache
   */
  OAApplicationModuleCache getApplicationModuleCacheForTab(String tabId)
  {
    Hashtable amCacheTabs = (Hashtable)mSessionValues.get(AM_CACHE_TABS);
    if (amCacheTabs != null)
      return (OAApplicationModuleCache)amCacheTabs.get(tabId);

    return null;
  }

  /**
   * To put ApplicationModuleCache into session-values associated with a
   * particular tab.
   */
  void putApplicationModuleCacheForTab(OAApplicationModuleCache amc, String tabId)
  {
    Hashtable amCacheTabs = (Hashtable)mSessionValues.get(AM_CACHE_TABS);
    if (amCacheTabs == null)
    {
      amCacheTabs = new Hashtable();
      // The per-tab table also sits in the certified store regardless of the recovery flag.
      mSessionValues.put(AM_CACHE_TABS,amCacheTabs);
    }
    amCacheTabs.put(tabId,amc);
  }

  /**
   * To remove the ApplicationModuleCache for a specific given tab.
   */
  void removeApplicationModuleCacheForTab(String tabId)
  {
    Hashtable amCacheTabs = (Hashtable)mSessionValues.get(AM_CACHE_TABS);
    if (amCacheTabs != null)
    {
      amCacheTabs.remove(tabId);
      // The tab id is unregistered from OAMultiTabHelper only when a tab table exists.
      OAMultiTabHelper.removeTabId(tabId);
    }
  }

  /**
   * Cleanup ApplicationModuleCache associated with each tab
   */
  void clearApplicationModuleCachesForTabs()
  {
    try
    {
      Hashtable amCacheTabs = (Hashtable)mSessionValues.get(AM_CACHE_TABS);
      if (amCacheTabs != null)
      {
        // Ids are unregistered before the table is cleared. Exceptions are swallowed so that
        // invalidation can still go on.
        for (String ts : (Set<String>)amCacheTabs.keySet())
          OAMultiTabHelper.removeTabId(ts);

        amCacheTabs.clear();
      }
    }
    catch (Exception ignorable)
    {}
  }

  /**
   * Gets the AMCaches for the application module cache for tabs
   * and the primary application
   */
  List<OAApplicationModuleCache> getApplicationModuleCaches()
  {
    List amCaches = new ArrayList();

    OAApplicationModuleCache thisApplicationModuleCache = (OAApplicationModuleCache)mSessionValues.get(AM_CACHE);
    if (thisApplicationModuleCache != null)
      amCaches.add(thisApplicationModuleCache);

    Hashtable amCacheTabs = (Hashtable)mSessionValues.get(AM_CACHE_TABS);
    if (amCacheTabs != null)
      amCaches.addAll(amCacheTabs.values());

    return amCaches;
  }

  /**
   * @return all the application module caches associated with all
   * the tabs for this tab-aware application, or null if there are none.
   */
   Collection<OAApplicationModuleCache> getApplicationModuleCachesForTabs()
   {
      Hashtable amCacheTabs = (Hashtable)mSessionValues.get(AM_CACHE_TABS);
      // An empty tab table is reported as null, so callers need only a null check.
      if (amCacheTabs != null && amCacheTabs.size() > 0)
        return (Collection<OAApplicationModuleCache>)amCacheTabs.values();

      return null;
   }
   
  /**
   * @return Hashtble of OAApplicationModuleCache objects (with keys as
   * tab-ids) storing all the application module caches associated with
   * all the different tabs for this tab-aware application.
   */
   Hashtable<String, OAApplicationModuleCache> getApplicationModuleCachesForTabsRaw()
   {
      return (Hashtable)mSessionValues.get(AM_CACHE_TABS);
   }
  /**
   * Disables session passivation for all application module cache.
   * This is only necessary when the user has logged out.
   */
  void disableSessionPassivation()
  {
    // Clearing this flag stops valueUnbound from passivating at scope 1.
    mPassivateSessionValues = false;
    // Disable session passivation for the AM Cache
    OAApplicationModuleCache thisApplicationModuleCache = getApplicationModuleCache();
    if (thisApplicationModuleCache != null)
      thisApplicationModuleCache.disablePassivtionOnSessionExpiration();

    // Disable session passivation for application module cache for various tabs
    if (getApplicationModuleCachesForTabs() != null)
    {
      Collection c=(Collection)getApplicationModuleCachesForTabs();
      for (Iterator i = c.iterator(); i.hasNext(); )
      {
        OAApplicationModuleCache amCache  = (OAApplicationModuleCache)i.next();
        if (amCache != null)
          amCache.disablePassivtionOnSessionExpiration();
      }
    }
  }

  /**
   * Called when the session is being invalidated.  It clears the Application Module Caches
   * of the tabs, and then invalidates the servlet session through the Application Module
   * Cache if there is one, or directly otherwise.
   *
   * @param session
   * @param disablePassivation
   */
  void invalidateServletSession(HttpSession session, boolean disablePassivation)
  {
    // Dont passivate session value if user logs out
    if (disablePassivation)
      mPassivateSessionValues = false;

    // Before invalidating the servlet session, cleanup the app-module-caches
    //for various tabs (if any)
    clearApplicationModuleCachesForTabs();

    // The module cache invalidates the session itself when present; otherwise the session is
    // invalidated directly.
    OAApplicationModuleCache amCache = getApplicationModuleCache();
    if (amCache != null)
      amCache.invalidateServletSession(session, disablePassivation);
    else
      session.invalidate();
  }

  /**
   * Writes only mSessionValues; uncertified and transient values are never persisted. A null or
   * empty primary store deletes the database record instead of writing an empty one.
   */
  void passivateSessionValues(HttpServletRequest request)
  {
    if (mSessionValues == null || mSessionValues.isEmpty())
    {
      // If there are no session values to save, remove the ICX record from
      // the database session values table.
      OAServerDelegate.deleteSessionValues(request, mIcxSessionId, OAJSPHelper.getDbcName());
    }
    else
    {
      // Store the session values.
      int newObjectVersion = OAServerDelegate.writeSessionValues(request, mIcxSessionId,
                                                                 mSessionValues, mObjectVersionNumber, OAJSPHelper.getDbcName());
      // The version returned by the write is passed by the next read and write. For example, a
      // write passed 0 that returns 1 makes later calls pass 1.
      if (newObjectVersion != getObjectVersionNumber())
        setObjectVersionNumber(newObjectVersion);
    }
  }

  /**
   * Reads the values for mIcxSessionId at the current version and then resets the version to 0
   * before applying the result. A null result, or one that is not two elements long, leaves the
   * version at 0.
   */
  void activateSessionValues(HttpServletRequest request)
  {
    // Try getting the session values back.
    Object[] sessionValues = OAServerDelegate.readSessionValues(request, mIcxSessionId,
                                                                mObjectVersionNumber, OAJSPHelper.getDbcName());
     
    // Object version is only incremented after write, so the initial value is 0
    setObjectVersionNumber(0);

    // Replace the current session values with new containers instead of
    // clearing them, since references to the old ones may still be held.
     mSessionValues = (mSessionValues != null && mSessionValues.size() > 0) ?
                          new Hashtable()  : mSessionValues;
     // The uncertified store is always replaced with an empty table. Only mSessionValues is ever
     // written, so there is nothing to read back into it.
     mSessionValuesUncertified = new Hashtable();
     
       // Cached merged views wrap the old tables. Dropping them makes getMergedSessionStore build
       // new views over the replacement tables.
       mMergedSessionStores = null;

     // The result holds the Object Version Number at 0 and the session values at 1
     if (sessionValues != null && sessionValues.length ==2 )
     {
       if (sessionValues[0] != null)
       {
         int newObjectVersion = ((Integer)sessionValues[0]).intValue();
         if (newObjectVersion != getObjectVersionNumber())
           setObjectVersionNumber(newObjectVersion);
       }

       if (sessionValues[1] != null)
       {
         // The table read from the database replaces the primary store outright. Keys put before
         // activation are not merged in.
         mSessionValues = (Hashtable)sessionValues[1];
       }
     }
  }

  /***
   * Before the session values are passivated at the GLOBAL scope, tells every
   * Application Module Cache to compact itself.
   */
  private void compactAMCacheBeforeSessionExpiration()
  {
    Collection cachesForApps = getApplicationModuleCaches();
    if (cachesForApps == null)
      return;

    for (Iterator i = cachesForApps.iterator();i.hasNext();)
    {
      OAApplicationModuleCache appCache = (OAApplicationModuleCache)i.next();
      if (appCache != null)
      {
          appCache.compactCacheBeforeSessionExpiration();
      }
    }
  }

  /***
   * Removes application module passivation ids from the session stores
   * that no longer match an application module in any Application Module Cache.
   */
  private void removeExtraAMPassivationIdValues()
  {
    Collection cachesForApps = (Collection)getApplicationModuleCaches();
    if (cachesForApps == null || cachesForApps.isEmpty())
      return;

    // Get all of the application store dictionaries.
    Vector storeVector = getSessionStores();
    if (storeVector != null && storeVector.size() > 0)
    {
      int storeVectorSize = storeVector.size();
      for (int i = 0; i < storeVectorSize; i ++)
      {
        // Remove any extra application module passivation IDs that may be left behind.
        removeExtraAMPassivationIdValues((Dictionary)storeVector.elementAt(i), cachesForApps);
      }
    }
  }

  /***
   * Removes any application module passivation IDs from the passed in dictionary that are
   * no longer in use in the AM Cache.
   */
  private void removeExtraAMPassivationIdValues(Dictionary ssVals, Collection cachesForApps)
  {
    Enumeration keysEnum = ssVals.keys();
    while (keysEnum != null && keysEnum.hasMoreElements())
    {
      String key = (String) keysEnum.nextElement();
      // Remove application cookie keys whose application module is not in any cache
      if (key.indexOf("jbo.ApplicationCookie.") != -1)
      {
        // For example, "jbo.ApplicationCookie.MyAM" is kept only if some cache contains the module
        // key "MyAM".
        if (!isInAnyAMCache(cachesForApps, key.substring("jbo.ApplicationCookie.".length())))
          ssVals.remove(key);      
      }
    }
  }

  private static boolean isInAnyAMCache(Collection cachesForApps, String amKey)
  {
    for (Iterator i = cachesForApps.iterator(); i.hasNext();)
    {
      OAApplicationModuleCache c = (OAApplicationModuleCache)i.next();
      if (c != null && c.containsApplicationModuleKey(amKey))
        return true;
    }
    return false;
  }

  private Vector getSessionStores()
  {
    Vector storeVector = null;
    Enumeration keysEnum = mSessionValues.keys();
    while (keysEnum != null && keysEnum.hasMoreElements())
    {
      String key = (String)keysEnum.nextElement();
      // Matches "_oaSessStore" anywhere in the key, not just as a suffix.
      if (key.indexOf(SESSION_STORE) != -1)
      {
        if (storeVector == null)
          storeVector = new Vector(5);

        storeVector.addElement(getSessionValue(key));
      }
    }
    
    // Returns null when no store key exists.
    return storeVector;
  }

  /**
   * Writes the non-transient state of this listener.
   */
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    // Field order here must match readObject exactly. The fields marked transient are not written:
    // the uncertified store, the transient values, the merged-store cache and the recovery flag.
    // After deserialization the uncertified store is recreated empty and the rest come back as
    // null or false.
    out.writeObject(mSessionValues);
    out.writeObject(mIcxCookie);
    out.writeInt(mIcxSessionId);
    out.writeInt(mObjectVersionNumber);
    out.writeBoolean(mActivateSessionValues);
    out.writeBoolean(mPassivateSessionValues);
  }

  /**
   * Reads the state written by writeObject().
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    // Reads the fields in the same order and types that writeObject wrote them.
    // mActivateSessionValues is restored as written, so valueBound activates again only if the
    // flag was still true when the object was written.
    mSessionValues = (Hashtable)in.readObject();
    mSessionValuesUncertified = new Hashtable();
    mIcxCookie = (String)in.readObject();
    mIcxSessionId = in.readInt();
    mObjectVersionNumber = in.readInt();
    mActivateSessionValues = in.readBoolean();
    mPassivateSessionValues = in.readBoolean();
  }

}
