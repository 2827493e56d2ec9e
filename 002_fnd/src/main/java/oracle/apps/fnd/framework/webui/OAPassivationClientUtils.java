package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;

/*===========================================================================
 DESCRIPTION :
 
   This internal class implements reusable algorithms for the passivation 
   framework for the client side of the framework, including the failover
   detection mechanism.
=============================================================================*/
class OAPassivationClientUtils implements OAWebBeanConstants
{
  // Read this file source system identifier and revision number
  public static final String RCS_ID= 
    "$Header: OAPassivationClientUtils.java 120.10.12020000.3 2021/02/23 05:40:48 devuser1 ship $";

  // Track this file in a file version table
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  // Transient indicator constant for failover
  static final String TRANS_FAILOVER_INDICATOR_FLAG = "_oaTrFailoverInd";
 
  /**
   * Runs once per JVM. Initialization is marked done only after the properties are loaded, so an
   * invalid test mode throws before that point and the next request tries again. The method is
   * synchronized so two first requests can't both load.
   */
  static synchronized void loadSystemProperties(HttpServletRequest req)
  {
    // Load system properties for passivation testing
    if (OAPassivationUtils.systemPropertiesInitialized())
      return;
    
    Properties props = new Properties();
    
    String passMode = getPassivationTestMode(req);

    if (Diagnostic.isOn())
      Diagnostic.println("Passivation test mode = " + passMode);   

    props.put("oa.passivation.testmode", passMode);
    
    String passLevel = null;
    
    // Test modes "1" and "2" force REQUEST level and ignore the site profile. Only "0" reads
    // PASSIVATION_LEVEL from the profile.
    boolean testing = !"0".equals(passMode);

    if (testing)
    {
      passLevel = "REQUEST";
    }
    else
    {
      passLevel = OAServerDelegate.getSiteProfileValue(req, 
                                                       "PASSIVATION_LEVEL");
    }
    
    // Properties rejects null values, so a missing profile value leaves the key unset instead.
    if (passLevel != null)
      props.put("PASSIVATION_LEVEL", passLevel);

    OAPassivationUtils.loadSystemProperties(props);
    
    // COARSE GRAIN LOCK
    OAPassivationUtils.setSystemPropertiesInitialized(true); 
  }
  
  /**
   * Returns "0" when neither the cookie nor the system property holds a non-empty value. An empty
   * cookie falls through to the system property.
   */
  private static String getPassivationTestMode(HttpServletRequest req)
  {
    String mode = "0";
    
    // If a cookie with passivation test mode exists, this takes precedence
    // over all other modes.
    String cookieValue = OAJSPHelper.getValueFromCookie(
                           "OAPassivationTestMode", req.getCookies());

    if (cookieValue != null && cookieValue.length() > 0)
    {
      validatePassivationTestMode(cookieValue);
      mode = cookieValue;
    }
    else
    {
      // No cookie with passivation mode exists.  Using the oa.passivation.testmode
      // system property.

      String sysValue = System.getProperty("oa.passivation.testmode");

      if (sysValue != null && sysValue.length() > 0)
      {
        validatePassivationTestMode(sysValue);
        mode = sysValue;
      }
    }
    
    return mode;
  }
  
  /**
   * Only the exact strings "0", "1" and "2" are accepted. Padded or other values raise
   * FND_ILLEGAL_PASSTEST_MODE.
   */
  private static void validatePassivationTestMode(String mode)
  {
    if (!(mode.equals("0") || 
          mode.equals("1") ||
          mode.equals("2")))
    {
      MessageToken[] tokens = { new MessageToken("TEST_MODE_VAL", mode) };
      throw new OAException("FND", "FND_ILLEGAL_PASSTEST_MODE", tokens);
    }
  }
  
  // Buster logic to handle passivation test mode
  static void finalizeRequest(OAPageContext pageContext, String jspName)
  {
    // Does nothing outside passivation test mode, so normal requests keep their transient state.
    if (pageContext == null)
      return;
        
    if (!pageContext.isPassivationTestMode())
      return;
      
    OAApplicationModule rootAM = pageContext.getRootApplicationModule();
    OADBTransactionImpl tx = null;
    
    if (rootAM != null)
      tx = (OADBTransactionImpl)rootAM.getTransaction();
      
    // This code is used to perform a buster rollback and to zap the transient
    // transaction values. These operations are for passivation testing only and
    // ensure that the product code observes the coding standards for the
    // passivation system.

    if (tx != null)
    {      
      // Step 1:  Db rollback.
      
      if (Diagnostic.isOn())
        Diagnostic.println("Passivation test mode operation - Performing a database rollback at the " +
                           "end of page processing before forwarding to any other page to " +
                           "guarantee that there is no uncommitted post operations.  An " +
                           "operation to ensure that the product code observes the coding " +
                           "standards for the passivation framework."); 
      
      // The rollback comes before the transient values are cleared, so state left by uncommitted
      // posts is lost just as it would be on passivation.
      tx.executeCommand("rollback");
        
      // Step 2:  Remove any transient transaction values
    
      if (Diagnostic.isOn())
        Diagnostic.println("Passivation test mode operation - Removing the transient " +
                           "transaction values at the end of page processing before " +
                           "forwarding to any other page.  An operation to ensure that " +
                           "the product code observes the coding standards for the " +
                           "passivation framework."); 
    
      Enumeration transValues = tx.getTransientValueNames();
      
      while (transValues != null && transValues.hasMoreElements())
        tx.removeTransientValue((String)transValues.nextElement());
    }
  
    // Step 3:  Remove any transient AM instance values

    if (rootAM != null && (rootAM instanceof OAApplicationModuleImpl))
    {
      OAApplicationModuleImpl amimpl = (OAApplicationModuleImpl)rootAM;
    
      Enumeration transValues = amimpl.getTransientValueNames();
    
      while (transValues != null && transValues.hasMoreElements())
        amimpl.removeTransientValue((String)transValues.nextElement());

      // Now invalidate any VO instance values
    
      String[] viewObjectNames = amimpl.getViewObjectNames();
    
      // A null name array is treated as no view objects.
      int size = viewObjectNames == null ? 0 : viewObjectNames.length;
    
      for (int i = 0; i < size; i++)
      {
        ViewObject vo = amimpl.findViewObject(viewObjectNames[i]);
    
        if (vo != null && vo instanceof OAViewObjectImpl)
        {
          OAViewObjectImpl oaVO = (OAViewObjectImpl)vo;
      
          Enumeration voTransValues = oaVO.getTransientValueNames();
    
          while (voTransValues != null && voTransValues.hasMoreElements())
            oaVO.removeTransientValue((String)voTransValues.nextElement());
        }
      }
    }

    // Step 4:  Remove any transient session template values
    
    if (jspName == null)
    {
      // Session stores are cleared only when no JSP name is given, that is, at the end of the
      // request rather than before a forward.
      if (Diagnostic.isOn())
        Diagnostic.println("Passivation test mode operation - Removing the transient session values at the end of the request.  An operation to ensure that the product code observes the coding standards for the passivation framework.");

      // This cast assumes the page context is an OAPageContextImpl.
      OAPageContextImpl pci = (OAPageContextImpl)pageContext;
  
      // The transaction id is read first because it names the stores removed below.
      String sessionValueStoreId = pageContext.getTransactionId();
      
      pci.removeTransientSessionValuesRawForTestModes();
      pci.removeTransientSessionStoreForTestModes(sessionValueStoreId);

      pci.removeUncertifiedSessionValuesRawForTestModes();
      pci.removeUncertifiedSessionStoreForTestModes(sessionValueStoreId);
    }
  }
  
  /**
   * The result is cached in a byte on the page context: -1 means not yet checked, 1 means fired, 0
   * means not fired. Only the first call in a request reads the session.
   */
  static boolean isFailoverEventFired(OAPageContextImpl pageContext)
  { 
    if (pageContext.mFailoverEventFired != -1)
      return (pageContext.mFailoverEventFired == 1);
    
    boolean eventFired = false;   
    
    // A failover is detected when the transient indicator is missing while
    // the persistent indicator is still present.
    
    Object failoverPacket = pageContext.getTransientSessionValue(TRANS_FAILOVER_INDICATOR_FLAG);
    
    if (failoverPacket == null)
    {
      // Failover transient ID was not set.  If not present, set
      // in both persistent and transient FOLDERs.
      
      if (!persistentSessionValueExists(pageContext))
      {
        // Persistent value does not exist for the current transaction.
        // Then set it.  Be sure to set it before setting the transient
        // value.  Failover event is not considered fired.
        
        writePersistentSessionValue(pageContext);
        // The transient value is a marker only; its presence is checked, never its value.
        pageContext.putTransientSessionValue(TRANS_FAILOVER_INDICATOR_FLAG, "0");  
      }
      else 
      {
        // The persistent instance value already exists.  A failover
        // has occurred.
        
        eventFired = true; 
      }
    }
    else
    {
      // Transient indicator exists.
      
      if (!persistentSessionValueExists(pageContext))
      {
        // Persistent indicator is missing; write it again.
        
        writePersistentSessionValue(pageContext);
      }
    }
    
    // Both a fresh write and a repaired persistent value count as not fired.
    pageContext.mFailoverEventFired = (byte)(eventFired ? 1 : 0);
    
    return eventFired;
  }
  
  static boolean isFailoverEventFiredInternal(OAPageContextImpl pageContext)
  {  
    // This check sits before the cache test so it runs on every call in developer mode.
    if (pageContext.isDeveloperMode() && OAPassivationUtils.isServerClusteringEnabled())
    {
      String message = "Application server clustering has been enabled.  " + 
                       "Time to change OA framework internal failover detection mechanism.";
                       
      pageContext.raiseDeveloperException(message);
    }
    
    if (pageContext.mFailoverEventFiredInternal != -1)
      return (pageContext.mFailoverEventFiredInternal == 1);
 
    boolean eventFired = false;   
    
    // At level 1 a failover flag already in the AM session suppresses detection, and no indicator
    // is written.
    if (OAPassivationUtils.getPassivationLevel() != 1)
    {
      eventFired = isFailoverEventFired(pageContext);
    }
    else
    {
      // Same detection as isFailoverEventFired, but only when the AM session
      // failover indicator does not exist.
        
      Object failoverPacket = pageContext.getTransientSessionValue(TRANS_FAILOVER_INDICATOR_FLAG);
        
      if (failoverPacket == null)
      {
        // Failover transient ID was not set.  If not present, set in both 
        // persistent and transient FOLDERs.
        
        if (!sessionValueExists(pageContext))
        {
          // AM session persistent failover indicator does not exist.
            
          if (!persistentSessionValueExists(pageContext))
          {
            // Persistent value does not exist for the current transaction.
            // Then set it.  Be sure to set it before setting the transient
            // value.  Failover event is not considered fired.
            
            writePersistentSessionValue(pageContext);
            pageContext.putTransientSessionValue(TRANS_FAILOVER_INDICATOR_FLAG, "0");  
          }
          else 
          {
            // The persistent instance value already exists.  A failover
            // has occurred.
            
            eventFired = true; 
          }
        }
      }
      else
      {
        // Transient indicator exists.
        
        if (!persistentSessionValueExists(pageContext))
        {
          // Persistent indicator is missing; write it again.
          
          writePersistentSessionValue(pageContext);
        }
      }
    }
    
    pageContext.mFailoverEventFiredInternal = (byte)(eventFired ? 1 : 0);
    
    return eventFired;
  }
  
  /**
   * Clears unless the cached result is 0, so both "fired" (1) and "not yet checked" (-1) remove
   * the indicators. Afterwards the cache reads 0, so later checks in this request report no
   * failover.
   */
  static void resetFailoverFlag(OAPageContextImpl pageContext)
  {
    if (pageContext.mFailoverEventFired == 0) return;
      
    pageContext.removeTransientSessionValue(TRANS_FAILOVER_INDICATOR_FLAG);    
    
    resetPersistentSessionValue(pageContext);
    
    pageContext.mFailoverEventFired = 0;
  }
  
  /**
   * Level 2 stores the flag only in the AM folder. Level 1 stores it in both the ICX session and
   * the AM folder. Other levels use the ICX session alone.
   */
  private static void writePersistentSessionValue(OAPageContextImpl pageContext)
  {
    byte passivationLevel = OAPassivationUtils.getPassivationLevel();
    
    if (passivationLevel == 2)
    {
      // Set failover flag in the AM folder
      pageContext.putPersistentFailoverSessionFlag("0");
    }
    else
    {     
      // Set failover flag in the ICX session
      // Note:  Item length MUST be less than 30 characters
              
      OAHttpSessionBindingListener sessionBindingListener = 
           OAHttpSessionManager.getSessionBindingListener(pageContext.getSession());
      
      // Without a session binding listener, the ICX cookie comes from the request instead.
      if (sessionBindingListener == null)
      {
        String icxSessionCookie = OAJSPHelper.getIcxCookie(pageContext.getRequest());
              
        OAServerDelegate.setIcxSessionAttribute(
          pageContext.getRootApplicationModule(), 
          getFailoverIcxSessionAttrKey(pageContext.getTransactionId()), 
          icxSessionCookie, true);
  
        // Caching the cookie under "oaFI" lets readPersistentSessionValue skip the ICX session
        // query.
        pageContext.putTransientSessionValue("oaFI", icxSessionCookie);      
      }
      else 
      {
        // This is the normal scenario.
        
        String icxSessionCookie = sessionBindingListener.getIcxCookie();
         
        OAServerDelegate.setIcxSessionAttribute(
          pageContext.getRootApplicationModule(), 
          getFailoverIcxSessionAttrKey(pageContext.getTransactionId()), 
          icxSessionCookie, true);
  
        pageContext.putTransientSessionValue("oaFI", icxSessionCookie);
      }
             
      if (passivationLevel == 1)
      {
        pageContext.putPersistentFailoverSessionFlag("0");
      }
    }
  }
  
  /**
   * Mirrors writePersistentSessionValue level by level, so every store written there is cleared
   * here.
   */
  private static void resetPersistentSessionValue(OAPageContextImpl pageContext)
  {
    byte passivationLevel = OAPassivationUtils.getPassivationLevel();
    
    if (passivationLevel == 2)
    {
      pageContext.removePersistentFailoverSessionFlag();
    }
    else
    {   
      // A little more challenging here.  The ICX cookie MUST be cleared up
      // in order to ensure that the failover indicator is no longer set
      OAServerDelegate.clearIcxSessionAttribute(
        pageContext.getRootApplicationModule(), 
        getFailoverIcxSessionAttrKey(pageContext.getTransactionId()), 
        true);
      
      pageContext.removeTransientSessionValue("oaFI");
      
      // Finally, done with resetting failover discovery flag in ICX session.
      // If failover log value exists in the AM session, that has to be cleared
      // up as well.
         
      if (passivationLevel == 1)
      {
        pageContext.removePersistentFailoverSessionFlag();
      }
    }
  }
  
  private static String readPersistentSessionValue(OAPageContextImpl pageContext)
  {
    if (OAPassivationUtils.getPassivationLevel() == 2)
    {
      return pageContext.getPersistentFailoverSessionFlag();  
    }
    else
    {
      // Check the cached value before querying the ICX session
      String failoverIcxCookie = (String)pageContext.getTransientSessionValue("oaFI");
      
      // Only a cache miss queries the ICX session; a found value is cached for later calls.
      if (failoverIcxCookie == null)
      {
        String icxSessionAttrKey = getFailoverIcxSessionAttrKey(pageContext.getTransactionId());
        
        failoverIcxCookie = OAServerDelegate.getIcxSessionAttribute(
          pageContext.getRootApplicationModule(), icxSessionAttrKey);

        if (failoverIcxCookie != null && failoverIcxCookie.equals(icxSessionAttrKey))
        {
          // A value equal to the attribute key itself is treated as missing.
          failoverIcxCookie = null;
        }

        if (failoverIcxCookie != null)
          pageContext.putTransientSessionValue("oaFI", failoverIcxCookie);
      }
      
      return failoverIcxCookie;
    }
  }
  
  /**
   * Below level 2, a stored value counts only when it equals the current ICX cookie, so a value
   * written under another ICX session reads as absent.
   */
  private static boolean persistentSessionValueExists(OAPageContextImpl pageContext)
  {
    String persistentSessionValue = readPersistentSessionValue(pageContext);

    if (persistentSessionValue != null) 
    {          
      if (OAPassivationUtils.getPassivationLevel() == 2)
      {
        // Value is kept in the AM session
        return true;  
      }
      else 
      {
        // Ensure that the persistent session flag matches the ICX cookie
      
        OAHttpSessionBindingListener sessionBindingListener = 
             OAHttpSessionManager.getSessionBindingListener(pageContext.getSession());
      
        String icxSessionCookie = null;
      
        if (sessionBindingListener == null)
          icxSessionCookie = OAJSPHelper.getIcxCookie(pageContext.getRequest());
        else 
          icxSessionCookie = sessionBindingListener.getIcxCookie();
      
        if (persistentSessionValue.equals(icxSessionCookie))
          return true;  
      }
    }
    
    return false;
  }
  
  private static boolean sessionValueExists(OAPageContextImpl pageContext)
  {
    return (pageContext.getPersistentFailoverSessionFlag() != null); 
  }
  
  /**
   * The key is the compacted transaction id followed by "oaFI", at most 30 characters. A null id
   * gives "oaFI" alone, shared by all transactions.
   */
  private static String getFailoverIcxSessionAttrKey(String transactionId)
  {
    if (transactionId == null)
      return "oaFI";
    
    String compactedTransactionId = compactTransactionId(transactionId);
  
    StringBuffer buff = new StringBuffer(compactedTransactionId.length() + "oaFI".length());
  
    buff.append(compactedTransactionId).append("oaFI");
    
    return buff.toString();
  }
  
  private static String compactTransactionId(String transactionId)
  {
    if (transactionId == null)
      return transactionId;
    
    String result = transactionId;
    
    int length = transactionId.length();
    int maxLength = 30;
    
    maxLength -= "oaFI".length();
    
    // Keeps the last 26 characters. For example, a 40-character id becomes substring(14), 26
    // characters, and 30 characters with "oaFI" added.
    if (length > maxLength)
    {
      int begin = length - maxLength;
      result = transactionId.substring(begin);
    }
    
    return result;
  }
  
  /**
   * Stateless framework pages, callers passing skip, and dialog pages never check for failover.
   */
  static void handleFailoverEvent(OAPageContextImpl pageContext, boolean skipFailoverDetection)
  {
    // First, check and see if this is a stand alone request i.e. no failover even possible.
    if (skipFailoverDetection || isStatelessFrameworkPage(pageContext))
      return;
    
    // Also, bypass failover logic if this is currently a dialog page.
            
    if (pageContext.isDialogPage(pageContext.getCurrentUrl()))
      return;

    if (isFailoverEventFired(pageContext))
    {
      OAApplicationModule rootAM = pageContext.getRootApplicationModule();
      if (rootAM != null)
      {
        Object prop = rootAM.getProperty("SESSION_TIMEOUT_RECOVERY_ENABLED");
        
        if (prop != null)
        {
          // "Y" returns before the internal check below, so a recoverable AM never redirects here.
          if ("Y".equals(prop))
          {
            // This AM is able to recover from state loss.
            return;
          }
          else if ("N".equals(prop))
          {
            // This AM is not able to recover from state loss.
            redirectToDialogPageOnFailover(pageContext, false);
            return;
          }
          else if (pageContext.isDeveloperMode())
          {
            StringBuffer buff = new StringBuffer(100);
            buff.append("The application module custom property, ");
            buff.append("SESSION_TIMEOUT_RECOVERY_ENABLED");
            buff.append(" value ").append(prop).append(" is illegal.");
            // An illegal value falls through to the page-level recovery setting after the
            // developer exception is raised.
            pageContext.raiseDeveloperException(buff.toString());
          }
        }
        
        OADBTransactionImpl tx = (OADBTransactionImpl)rootAM.getTransaction();
        
        // The redirect reason false marks detection by isFailoverEventFired.
        if (tx != null && !pageContext.isSessionTimeoutRecoveryEnabled())
        {
          redirectToDialogPageOnFailover(pageContext, false);
          return;
        }
      }
    }
      
    // At level 2 the internal check is skipped. Otherwise it can still redirect, with reason true,
    // when no failover fired above.
    if (OAPassivationUtils.getPassivationLevel() != 2 && isFailoverEventFiredInternal(pageContext))
      redirectToDialogPageOnFailover(pageContext, true);
  }
  
  /**
   * With reason false and test mode "1", a developer test error is shown. Diagnostic or developer
   * mode shows a state-loss error. Other cases get the generic dialog type 2.
   */
  private static void redirectToDialogPageOnFailover(OAPageContextImpl pageContext, 
                                                     boolean redirectReason)
  {  
    // Quick check to see if a failover occurred and diagnostics are enabled
    writeFailoverEventDiagnostics(pageContext);
  
    OADialogPage dialogPage = null;
    
    // Failover detected while passivation test mode "1" is active

    if (!redirectReason && 
        "1".equals(OAPassivationUtils.getPassivationTestMode()))
    {
      OAException warning = new OAException("FND", "FND_DEV_FAILOVER_PTEST_ERROR");
      
      dialogPage = new OADialogPage(OAException.ERROR, null, warning, null, null);
      dialogPage.setPageTitleProductCode("FND");
      dialogPage.setPageTitleMessageName("FND_STATE_LOSS_ERROR_TITLE");
      dialogPage.setDeveloperMode(true);
      
      pageContext.releaseRootApplicationModule();
    }
    else if (pageContext.isDiagnosticMode() || pageContext.isDeveloperMode())
    {
      MessageToken[] tokens = new MessageToken[1];
      tokens[0] = new MessageToken("HOME", "FND_GLOBAL_PRMPT_HOME", true);
      OAException warning = new OAException("FND", "FND_DEV_FAILOVER_STATE_ERROR", tokens);
      
      dialogPage = new OADialogPage(OAException.ERROR, null, warning, null, null);
      dialogPage.setPageTitleProductCode("FND");
      dialogPage.setPageTitleMessageName("FND_STATE_LOSS_ERROR_TITLE");
      if (pageContext.isDeveloperMode())
        dialogPage.setDeveloperMode(true);
      
      pageContext.releaseRootApplicationModule();
    }
    else
    { 
      // Generate a more user friendly error page.
      
      dialogPage = new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR);
    }
    
    if (dialogPage != null)
    {
      dialogPage.setReleaseAllRootApplicationModules(true);
      pageContext.releaseRootApplicationModule();
      pageContext.redirectToDialogPage(dialogPage);
    }
  }
  
  private static void writeFailoverEventDiagnostics(OAPageContextImpl pageContext)
  {
    // Writes only when diagnostics and developer mode are both on; the ICX cookie is never
    // printed.
    if (Diagnostic.isOn() && pageContext.isDeveloperMode())
    {
      HttpSession session = pageContext.getSession();
      String sessionId = session.getId();
      String icxSessionCookieId = null;
      OAHttpSessionBindingListener sessionBindingListener = OAHttpSessionManager.getSessionBindingListener(session);

      if (sessionBindingListener == null)
        icxSessionCookieId = OAJSPHelper.getIcxCookie(pageContext.getRequest());
      else 
        icxSessionCookieId = sessionBindingListener.getIcxCookie();

      // The session cookie value is masked to keep it out of the log
      String icxCookieDisplay = icxSessionCookieId == null ? "null" : "******";
      
      Diagnostic.println(
        "<DialogPage_Diagnostics - " + "ICX Cookie = " + icxCookieDisplay + ">:\n" +
        "Failover Event Diagnostics: New HTTP session detected.  Redirecting to " + 
        "dialog page to report state loss.\n" + 
        "HTTP Session ID = " + sessionId + ", " +  "ICX Session Cookie = " + 
        icxCookieDisplay + ", " + "Transaction ID = " + pageContext.getTransactionId());  
    }
  }
  
  /**
   * Runs only in developer mode; a null error path means nothing is raised.
   */
  static void registerPassivationFieldException(OAPageContextImpl pageContext)
  {
    // Find any previously recorded passivation errors.
    
    if (!pageContext.isDeveloperMode())
      return;
    
    String fieldPath = OAPassivationUtils.getPassivationFieldErrors();
    
    if (fieldPath == null)
      return;
    
    OAException warning = new OAException(fieldPath, OAException.WARNING);
    
    pageContext.raiseDeveloperException(warning);
  }
  
  static boolean isStatelessFrameworkPage(OAPageContextImpl pageContext)
  {
    if (OAHomePageHelper.isStatelessHomePage(pageContext) || 
        OAHomePageHelper.isGlobalHomeAMReleasePage(pageContext.getRequest()))
      return true;
    
    if (pageContext == null)
      return false;
    
    String jspName = pageContext.getParameter("page");   
    
    // This is a prefix match, so every page under the poolmonitor webui path counts as stateless.
    if (jspName != null && jspName.startsWith("/oracle/apps/fnd/framework/poolmonitor/webui"))
      return true;
    
    return false;
  }
}
