package oracle.apps.fnd.framework.webui;
import java.io.IOException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.agent.HttpAgents;
import oracle.cabo.ui.UIConstants;
import oracle.jbo.Transaction;
import oracle.jbo.common.JBOClass;

class OAPageContextImpl
  implements OAPageContext, UIConstants, OAWebBeanConstants
{

  private OAApplicationModule mInternalAppMod;
  private HttpSession mSession;
  private HttpServletRequest mRequest;
  private Dictionary mAttrDialogMessages = new Hashtable();
  private OAHttpSessionManager mSessionManager;
  private boolean mDiagnosticMode;
  private boolean mDeveloperMode;
  private String mCompatibilityMode;
  private boolean mReleaseRootAMCalled = false;
  private Agent mAgent = null;

  public void redirectToDialogPage(OADialogPage dialogPage)
  {
    // The root AM is only asked about dirtiness when it has not been released, and only when the
    // warn-about-changes flag is "Y". Dirtiness comes from either the DB transaction or the
    // "_txnIsDirty" transaction value. The request attributes must be set before the redirect so
    // the dialog page sees them.
    if("Y".equals(getTransactionValue("_warnAboutChanges")) && !mReleaseRootAMCalled && (getRootApplicationModule().getOADBTransaction().isDirty() || "Y".equals(getTransactionValue("_txnIsDirty"))))
    {
      OAJSPHelper.setRequestAttribute(getRequest(), "_dirty", Boolean.TRUE);
      OAJSPHelper.setRequestAttribute(getRequest(), "_warnAboutChanges", "Y");
    }
    OADialogManager.redirectToDialogPage(this, dialogPage);
  }

  public boolean isDialogPage(String url)
  {
    return OADialogManager.isDialogPage(url);
  }

  public void savePageLayout(OAPageLayoutBean pageLayoutBean)
  {
    OAPageLayoutHelper.savePageLayout(this, pageLayoutBean);
  }

  public void applySavedPageLayout(OAPageLayoutBean pageLayoutBean)
  {
    OAPageLayoutHelper.applySavedPageLayout(this, pageLayoutBean);
  }

  public void applySavedPageLayout(OAPageLayoutBean pageLayoutBean, boolean flag)
  {
    OAPageLayoutHelper.applySavedPageLayout(this, pageLayoutBean, flag);
  }

  public void removeSavedPageLayout()
  {
    OAPageLayoutHelper.removeSavedPageLayout(this);
  }

  public void putDialogMessage(OAException dlgMsg)
  {
    // Without a root AM the message is dropped silently.
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().putDialogMessage(dlgMsg);
  }

  public Vector getDialogMessages()
  {
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    // Null means there is no root AM; an AM with no messages may return an empty vector.
    if(rootAppMod == null)
      return null;
    return rootAppMod.getOADBTransaction().getDialogMessages();
  }

  public boolean dialogMessagesExist()
  {
    Vector dialogMessages = getDialogMessages();
    // Per-bean messages count even when there is no root AM.
    return (dialogMessages != null && dialogMessages.size() > 0) || mAttrDialogMessages.size() > 0;
  }

  public void removeDialogMessages()
  {
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().removeDialogMessages();
  }

  public void putAttrDialogMessage(OAWebBean bean, OAException dlgMsg)
  {
    // Keyed by bean, so a later message replaces the earlier one for that bean.
    // removeDialogMessages does not clear these.
    mAttrDialogMessages.put(bean, dlgMsg);
  }

  public Dictionary getAttrDialogMessages()
  {
    return mAttrDialogMessages;
  }

  void forwardDialogMessagesImmediately(String url)
  {
    // Only URLs that carry "retainAM=Y" as a first or later query parameter forward messages.
    if(url != null && (url.indexOf("&retainAM=Y") != -1 || url.indexOf("?retainAM=Y") != -1))
    {
      OAApplicationModule rootAppMod = getRootApplicationModule();
      if(rootAppMod == null)
        return;
      // Use the top-level AM, so the stored definition name matches what
      // restoreForwardedDialogMessages compares against.
      if(!rootAppMod.isRoot())
        rootAppMod = (OAApplicationModule)((OAApplicationModuleImpl)rootAppMod).getRootApplicationModule();
      // Keep the dialog messages in the transient session so the retained AM can pick them up
      if(OAPassivationUtils.isPassivationEnabled() && rootAppMod.getRetentionLevel() == 1)
      {
        Vector dialogMessages = getDialogMessages();
        if(dialogMessages != null && dialogMessages.size() > 0)
        {
          // Both keys are written together; restore needs the definition name to accept the
          // messages.
          putTransientSessionValue("_oaFwdAMDef", rootAppMod.getDefFullName());
          putTransientSessionValue("_oaFwdDialogMesgs", dialogMessages);
        }
      }
    }
  }

  private void restoreForwardedDialogMessages()
  {
    String currentUrl = getCurrentUrl();
    if(currentUrl != null && (currentUrl.indexOf("&retainAM=Y") != -1 || currentUrl.indexOf("?retainAM=Y") != -1))
    {
      if(OAPassivationUtils.isPassivationEnabled())
      {
        OAApplicationModule rootAppMod = getRootApplicationModule();
        if(rootAppMod == null)
          return;
        if(!rootAppMod.isRoot())
          rootAppMod = (OAApplicationModule)((OAApplicationModuleImpl)rootAppMod).getRootApplicationModule();
        String fwdAMDef = (String)getTransientSessionValue("_oaFwdAMDef");
        // Forwarded messages are restored only into the same root AM definition that stored them.
        // If the AM already has messages of its own, nothing is added, so nothing is duplicated.
        // The session values are left in place here; removeForwardedDialogMessages clears them.
        if(fwdAMDef != null && fwdAMDef.equals(rootAppMod.getDefFullName()))
        {
          Vector dialogMessages = getDialogMessages();
          if(dialogMessages != null && dialogMessages.size() > 0)
            return;
          Vector fwdDialogMessages = (Vector)getTransientSessionValue("_oaFwdDialogMesgs");
          if(fwdDialogMessages == null || fwdDialogMessages.size() == 0)
            return;
          int size = fwdDialogMessages.size();
          for(int i = 0; i < size; i++)
            putDialogMessage((OAException)fwdDialogMessages.elementAt(i));
        }
      }
    }
  }

  void removeForwardedDialogMessages()
  {
    // Removal is guarded by the same passivation check used when storing.
    if(OAPassivationUtils.isPassivationEnabled())
    {
      removeTransientSessionValue("_oaFwdAMDef");
      removeTransientSessionValue("_oaFwdDialogMesgs");
    }
  }

  public void forwardToProcessingPage(OAProcessingPage processingPage)
  {
    OAProcessingManager.forwardToProcessingPage(this, processingPage);
  }

  public void setSqlTraceLevel(int traceLevel)
  {
    OAApplicationModule rootAppMod = getRootApplicationModule();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().setSqlTraceLevel(traceLevel);
    // Kept in the session too, so getSqlTraceLevel works without the AM and returns 0 when never
    // set.
    putSessionValueRaw(mSession, "sqlTraceLevel", IntegerUtils.getInteger(traceLevel));
  }

  public int getSqlTraceLevel()
  {
    Integer traceLevel = (Integer)getSessionValueRaw(mSession, "sqlTraceLevel");
    return traceLevel == null ? 0 : traceLevel.intValue();
  }

  public String[] getSqlTraceSPIDs()
  {
    // A missing stack and an empty stack both return null, never an empty array. The array keeps
    // the vector's order.
    Vector spidStack = (Vector)getSessionValueRaw(mSession, "USER_SESSION_SPID_STACK");
    if(spidStack == null)
      return null;
    int size = spidStack.size();
    if(size == 0)
      return null;
    String[] spids = new String[size];
    spidStack.copyInto(spids);
    return spids;
  }

  protected boolean inPopupWindow()
  {
    if("navigate".equals(getParameter("event")))
      return true;
    if("Y".equals(getParameter("longTip")))
      return true;
    if("_LOVResFrm".equals(getParameter("_FORM")))
      return true;
    if("Y".equals(getParameter("isRTBPopup")))
      return true;
    if("Y".equals(getParameter("isReadOnlyCustomPopup")))
      return true;
    String[] baseAppModValues = getParameterValues("baseAppMod");
    String[] amUsageModeValues = getParameterValues("amUsageMode");
    String baseAppMod = null;
    String amUsageMode = null;
    if(baseAppModValues != null)
      baseAppMod = baseAppModValues[0];
    if(amUsageModeValues != null)
      amUsageMode = amUsageModeValues[0];
    // Only the first value of each parameter counts. An empty baseAppMod with usage mode "1" is
    // not a popup.
    if(baseAppMod != null && !baseAppMod.equals("") && "1".equals(amUsageMode))
      return true;
    String eventName = getParameter("event");
    // Detach and undetach events also count as popup requests.
    if(!"detach".equals(eventName) && !"undetach".equals(eventName))
      return false;
    return true;
  }

  static boolean inPopupWindow(HttpServletRequest request)
  {
    if("Y".equals(request.getParameter("longTip")))
      return true;
    if("Y".equals(request.getParameter("isRTBPopup")))
      return true;
    if("Y".equals(request.getParameter("isReadOnlyCustomPopup")))
      return true;
    return isLOVRequest(request);
  }

  static boolean isLOVRequest(HttpServletRequest request)
  {
    // Unlike the instance check, "_FORM" only needs to start with "_LOVResFrm". The "navigate",
    // detach and undetach events are not checked here.
    if(request.getParameter("_FORM") != null && request.getParameter("_FORM").indexOf("_LOVResFrm") == 0)
      return true;
    String[] baseAppModValues = request.getParameterValues("baseAppMod");
    String[] amUsageModeValues = request.getParameterValues("amUsageMode");
    String baseAppMod = null;
    String amUsageMode = null;
    if(baseAppModValues != null)
      baseAppMod = baseAppModValues[0];
    if(amUsageModeValues != null)
      amUsageMode = amUsageModeValues[0];
    if(baseAppMod != null && !baseAppMod.equals("") && "1".equals(amUsageMode))
      return true;
    return false;
  }

  public Agent getHttpAgent()
  {
    // The agent is resolved once per instance and reused.
    if(mAgent == null)
      mAgent = HttpAgents.getAgent(mRequest);
    return mAgent;
  }

  public void sendRedirect(String url)
    throws IOException
  {
    // Does not redirect now; the resolved URL is only saved in the session under
    // "_oaSendRedirectUrl".
    putSessionValue("_oaSendRedirectUrl", new OAUrl(url).createURL(this));
  }

  public boolean isAMStateNew()
  {
    return !applicationModuleStateFound();
  }

  static void setApplicationModuleStateFound(HttpSession session, String transactionId, boolean stateFound)
  {
    // Stores "Y" or "N" rather than removing the key, so "never set" stays distinguishable from
    // false.
    if(stateFound)
      getTransientSessionStore(transactionId, session).put("oaAMStateFound", "Y");
    else
      getTransientSessionStore(transactionId, session).put("oaAMStateFound", "N");
  }

  /**
   * In developer mode a missing flag is an error. Otherwise missing counts as "not found", so
   * isAMStateNew returns true.
   */
  boolean applicationModuleStateFound()
  {
    String stateFound = (String)getTransientSessionStore(getTransactionId()).get("oaAMStateFound");
    if(mDeveloperMode && stateFound == null)
      throw new OAException("FND", "FND_AMSTATE_CHECK_ERROR");
    return "Y".equals(stateFound);
  }

  public boolean isFailoverEventFired()
  {
    return OAPassivationClientUtils.isFailoverEventFired(this);
  }

  public void resetFailoverFlag()
  {
    OAPassivationClientUtils.resetFailoverFlag(this);
  }

  void putPersistentFailoverSessionFlag(String flag)
  {
    // The failover flag lives in the certified store for the current transaction id.
    mSessionManager.getCertifiedSessionStore(getTransactionId()).put("oaFI", flag);
  }

  String getPersistentFailoverSessionFlag()
  {
    return (String)mSessionManager.getCertifiedSessionStore(getTransactionId()).get("oaFI");
  }

  void removePersistentFailoverSessionFlag()
  {
    mSessionManager.getCertifiedSessionStore(getTransactionId()).remove("oaFI");
  }

  public boolean isDeveloperMode()
  {
    return mDeveloperMode;
  }

  private static void setDeveloperMode(HttpSession session, boolean developerMode)
  {
    // Only the presence of "Y" marks developer mode; false removes the key instead of storing "N".
    if(developerMode)
      putTransientSessionValueRaw(session, "FND_DEVELOPER_MODE", "Y");
    else
      removeTransientSessionValueRaw(session, "FND_DEVELOPER_MODE");
  }

  static boolean isDeveloperMode(HttpSession session)
  {
    return "Y".equals(getTransientSessionValueRaw(session, "FND_DEVELOPER_MODE"));
  }

  public boolean isDiagnosticMode()
  {
    return mDiagnosticMode;
  }

  public boolean isBackButtonTestMode()
  {
    return OAJSPHelper.isBackButtonTestMode();
  }

  public boolean isPassivationTestMode()
  {
    return OAPassivationUtils.isPassivationTestMode();
  }

  public boolean isConnectionTestMode()
  {
    return OAJSPHelper.isConnectionTestMode();
  }

  public String getCompatibilityMode()
  {
    return mCompatibilityMode;
  }

  boolean isSessionTimeoutRecoveryEnabled()
  {
    return mSessionManager.isSessionTimeoutRecoveryEnabled();
  }

  private static boolean isSessionTimeoutRecoveryEnabled(Transaction rootTxn, String compatibilityMode)
  {
    // Passivation test mode "2" always turns recovery on
    String strSessionTimeoutRecoveryEnabled = "2".equals(OAPassivationUtils.getPassivationTestMode()) ? "Y" : ((OADBTransactionImpl)rootTxn).getProfile("SESSION_TIMEOUT_RECOVERY_ENABLED");
    if(strSessionTimeoutRecoveryEnabled == null)
      strSessionTimeoutRecoveryEnabled = "N";
    return "Y".equals(strSessionTimeoutRecoveryEnabled);
  }

  boolean hasDeveloperExceptionBeenRaised(OAException dlgMsg)
  {
    Vector developerExceptions = (Vector)getTransientSessionValue("_developerExceptions");
    if(developerExceptions == null)
      return false;
    for(int i = 0; i < developerExceptions.size(); i++)
    {
      OAException developerException = (OAException)developerExceptions.elementAt(i);
      // Matches by error code only, so any earlier exception with the same code counts.
      if(developerException.getErrorCode().equals(dlgMsg.getErrorCode()))
        return true;
    }

    return false;
  }

  public void raiseDeveloperException(OAException devException)
  {
    byte dialogType = devException.getMessageType();
    String messageLabel = null;
    // Type 1 is warning, 3 confirm and 2 inform. Every other type, including 0, gets the error
    // label.
    if(dialogType == 1)
      messageLabel = getMessage("FND", "FND_DEVMODE_WARNING_CONSTANT", null);
    else
    if(dialogType == 3)
      messageLabel = getMessage("FND", "FND_DEVMODE_CONFIRM_CONSTANT", null);
    else
    if(dialogType == 2)
      messageLabel = getMessage("FND", "FND_DEVMODE_INFORM_CONSTANT", null);
    else
      messageLabel = getMessage("FND", "FND_DEVMODE_ERROR_CONSTANT", null);
    devException.setMessageLabel(messageLabel);
    Vector developerExceptions = (Vector)getTransientSessionValue("_developerExceptions");
    if(developerExceptions == null)
      developerExceptions = new Vector(5, 2);
    developerExceptions.addElement(devException);
    // Put back even when the vector already existed, so a newly created one is stored.
    putTransientSessionValue("_developerExceptions", developerExceptions);
  }

  public void raiseDeveloperException(String errorMsg)
  {
    OAException devException = new OAException(errorMsg);
    raiseDeveloperException(devException);
  }

  public OANLSServices getOANLSServices()
  {
    return getRootApplicationModule().getOADBTransaction().getOANLSServices();
  }

  public boolean isBreadCrumbUrl()
  {
    return isBreadCrumbUrl(getCurrentUrl());
  }

  public boolean isBreadCrumbUrl(String url)
  {
    if(url == null)
      return false;
    boolean isBreadCrumbURL = false;
    // Null is never a breadcrumb URL; "bcrumb=Y" may appear as the first or a later parameter.
    if(url.indexOf("&bcrumb=Y") != -1 || url.indexOf("?bcrumb=Y") != -1)
      isBreadCrumbURL = true;
    return isBreadCrumbURL;
  }

  public boolean isAkRegionInBreadCrumbList(String akRegionCode)
  {
    return isRootRegionInBreadCrumbList(akRegionCode);
  }

  public int indexOfAkRegionInBreadCrumbList(String akRegionCode)
  {
    return indexOfRootRegionInBreadCrumbList(akRegionCode);
  }

  public boolean isRootRegionInBreadCrumbList(String rootRegionCode)
  {
    return OABreadCrumbsHelper.isRootRegionInBreadCrumbList(this, rootRegionCode);
  }

  public int indexOfRootRegionInBreadCrumbList(String rootRegionCode)
  {
    return OABreadCrumbsHelper.indexOfRootRegionInBreadCrumbList(this, rootRegionCode);
  }

  public void addReleaseListener(String amDefName, String listenerClassName)
  {
    Hashtable storedListeners = (Hashtable)getSessionValueRaw(mSession, "OA_RELEASE_LISTENER_HASHTABLE");
    Hashtable listeners = storedListeners == null ? new Hashtable() : storedListeners;
    try
    {
      OAReleaseListener listener = (OAReleaseListener)JBOClass.forName(listenerClassName).newInstance();
      String transactionId = getTransactionId();
      boolean portletMode = isPortletMode(mSession, transactionId);
      String tabId = OAJSPApplicationRegistry.getTabId(this);
      // The listener is registered under the given AM definition and, when present, under the
      // internal AM's definition too. A lookup by either key then finds the same instance. An
      // existing listener for the same key is replaced.
      listeners.put(OAHttpSessionCookieImpl.getApplicationId(portletMode, transactionId, amDefName, tabId), listener);
      if(mInternalAppMod != null)
        listeners.put(OAHttpSessionCookieImpl.getApplicationId(portletMode, transactionId, mInternalAppMod.getDefFullName(), tabId), listener);
      // The table is written back only on success. Any failure to load, create or cast the class
      // surfaces as FND_INSTANTIATION_FAILED.
      putSessionValueRaw(mSession, "OA_RELEASE_LISTENER_HASHTABLE", listeners);
    }
    catch(Exception e)
    {
      throw new OAException("FND", "FND_INSTANTIATION_FAILED", new MessageToken[] {new MessageToken("CLASS", listenerClassName)}, e);
    }
  }

  public void removeReleaseListener(String amDefName)
  {
    Hashtable listeners = (Hashtable)getSessionValueRaw(mSession, "OA_RELEASE_LISTENER_HASHTABLE");
    if(listeners != null)
    {
      String transactionId = getTransactionId();
      boolean portletMode = isPortletMode(mSession, transactionId);
      String tabId = OAJSPApplicationRegistry.getTabId(this);
      // Removes from the stored table in place. Does nothing if no table has been stored.
      listeners.remove(OAHttpSessionCookieImpl.getApplicationId(portletMode, transactionId, amDefName, tabId));
      if(mInternalAppMod != null)
        listeners.remove(OAHttpSessionCookieImpl.getApplicationId(portletMode, transactionId, mInternalAppMod.getDefFullName(), tabId));
    }
  }

  public OAReleaseListener getReleaseListener(String amDefName)
  {
    OAReleaseListener listener = null;
    Hashtable listeners = (Hashtable)getSessionValueRaw(mSession, "OA_RELEASE_LISTENER_HASHTABLE");
    if(listeners != null)
    {
      String transactionId = getTransactionId();
      // Looks up only the given definition name, not the internal AM's.
      listener = (OAReleaseListener)listeners.get(OAHttpSessionCookieImpl.getApplicationId(isPortletMode(mSession, transactionId), transactionId, amDefName, OAJSPApplicationRegistry.getTabId(this)));
    }
    return listener;
  }

  public void addReleaseListener(String listenerClassName)
  {
    addReleaseListener(getRootApplicationModule().getDefFullName(), listenerClassName);
  }

  public void removeReleaseListener()
  {
    removeReleaseListener(getRootApplicationModule().getDefFullName());
  }

  // Values prefixed with "{!" or "{!!" are encrypted
  private final String convertParamValue(String strParamValue)
  {
    int offSet = -1;
    if(strParamValue != null)
    {
      // Test "{!!" before "{!", because a "{!!" value also starts with "{!". For example "{!!abc"
      // and "{!abc" both pass "abc" to decrypt. Values without either prefix, and null, are
      // returned unchanged.
      if(strParamValue.startsWith("{!!"))
        offSet = 3;
      else
      if(strParamValue.startsWith("{!"))
        offSet = 2;
      if(offSet != -1)
        strParamValue = decrypt(strParamValue.substring(offSet));
    }
    return strParamValue;
  }

  public OAWebBeanMetaData getWebBeanMetaData(OAWebBean bean)
  {
    // A metadata object cached on the bean wins. Otherwise REGION_APPLICATION_ID must hold an
    // Integer. The result is not stored back on the bean.
    OAWebBeanMetaData wbeanMD = (OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR);
    if(wbeanMD != null)
      return wbeanMD;
    String rgnCode = (String)bean.getAttributeValue(REGION_CODE);
    int appId = ((Integer)bean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
    OAWebBeanFactoryImpl webBeanFactory = (OAWebBeanFactoryImpl)getWebBeanFactory();
    wbeanMD = webBeanFactory.getWebBeanMetaData(this, rgnCode, appId);
    return wbeanMD;
  }

  public void startTimedProcedure(Object requestObject, String requestKey)
  {
    // Timing is skipped silently when no root AM exists.
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().startTimedProcedure(requestObject, requestKey);
  }

  public void endTimedProcedure(Object requestObject, String requestKey)
  {
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().endTimedProcedure(requestObject, requestKey);
  }

  public void startTimedProcedure(String procedureName, String requestKey)
  {
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().startTimedProcedure(procedureName, requestKey);
  }

  public void endTimedProcedure(String procedureName, String requestKey)
  {
    OAApplicationModule rootAppMod = getRootApplicationModuleInternal();
    if(rootAppMod == null)
      return;
    rootAppMod.getOADBTransaction().endTimedProcedure(procedureName, requestKey);
  }

  boolean isValidationDisabled()
  {
    // Precedence: the server-unvalidated attribute, then the older unvalidated attribute, then
    // isServerUnvalidated, then a flex refresh. An explicit non-"true" attribute value stops the
    // later checks.
    String serverUnvalidated = getAttributeAsFormValue(this, SERVER_UNVALIDATED_ATTR);
    if(serverUnvalidated != null)
      return "true".equals(serverUnvalidated);
    String unvalidatedOld = getAttributeAsFormValue(this, UNVALIDATED_ATTR);
    if(unvalidatedOld != null)
      return "true".equals(unvalidatedOld);
    if(isServerUnvalidated())
      return true;
    else
      return isFlexPageRefreshEvent();
  }

}
