/*
 * Static helpers for the workflow monitor pages: they check access to a workflow item, cache the
 * item's identity, pick which view object holds it, and build error and applet launch redirects.
 * handleExternalParameters turns an external link into a redirect whose item values are encrypted.
 * On the follow-up request it decrypts them, checks them against a computed access key or the
 * item's owner role, and stores them as transaction values that isExternalAccess, isGuestMode and
 * isAnonymous read later. Any failed check goes through buildAccessError, which releases the root
 * application module and redirects to an error dialog. checkMasterQuery, getProcessWorkflowQuery
 * and executeWorkflowQuery record under MASTER_WORKFLOW and PARENT_WORKFLOW which view object
 * already holds the current workflow, so later requests can reuse it instead of querying again.
 * The only mutable static state is otherParams, which handleExternalParameters writes and
 * parseOtherParams reads while the class lock is held.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.util.AppletLauncher;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;

public class MonitorUtils implements OAWebBeanConstants
{
  public static final String RCS_ID="$Header: MonitorUtils.java 120.8.12020000.5 2018/10/03 10:02:19 devuser ship $";
  /**
   * Evaluated when the class is initialised, so the header string is registered with VersionInfo
   * before any helper runs.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");
  
  // Messages
  public static final String RET_TO_NOTIF_PAGE = "Return To Notifications";  
  /**
   * Application short name for the messages raised by buildAccessError and getDiagramURL.
   */
  public static final String FND = "FND"; 
  public static final String REASSIGN_MODE = "FND_NTF_REASSIGN_MODE";
  public static final String INVALID_REASSIGN_MODE = "WF_INVALID_REASSIGN_OPTION";
  public static final String REASSIGN = "REASSIGN";
  public static final String DELEGATE = "DELEGATE";
  public static final String TRANSFER = "TRANSFER";
  
  //
  // Workflow specific function names
  //
  public static final String WF_REASSIGN = "WF_REASSIGN";
  public static final String WF_DELEGATE = "WF_DELEGATE";
  public static final String WF_TRANSFER = "WF_TRANSFER";  
  public static final String WF_SKIP = "WF_SKIP";
  public static final String WF_RETRY = "WF_RETRY";
  public static final String WF_REWIND = "WF_REWIND";
  public static final String WF_SUSPEND = "WF_SUSPEND";
  public static final String WF_UPDATE_ATTR = "WF_UPDATE_ATTR";
  public static final String WF_MON_DATA = "WF_MON_DATA";
  public static final String WF_RESUME = "WF_RESUME";
  public static final String WF_CANCEL = "WF_CANCEL";
  
  //
  // Item Attribute Security Functions
  //
  public static final String WF_ADMIN_ITEM_FN = "WF_ADMIN_ITEM_FN";
  /**
   * getPredicate uses WF_ADMIN_ITEM_FN for ITEM_PREDICATE and WF_ADMIN_ITEM_ATTR_FN for
   * ORG_PREDICATE.
   */
  public static final String WF_ADMIN_ITEM_ATTR_FN ="WF_ADMIN_ITEM_ATTR_FN"; 

  //
  // Delimiters
  //
  public static final String SPACE = " ";
  public static final String EQUALS = "=";
    
  //
  // Predicates
  //
  public static final String NO_PREDICATE = "(1=2)";
  
  //
  // Static Params
  //
  private static String otherParams = null;

  //
  // Transaction keys for the workflow view objects
  //
  public static final String PARENT_WORKFLOW = "WF_PARENT_MASTER_VO";
  /**
   * Transaction keys that name view objects. MASTER_WORKFLOW is the view object currently holding
   * the shown workflow. PARENT_WORKFLOW is the previous master, kept while a subprocess is shown
   * so that a return to the parent can reuse it.
   */
  public static final String MASTER_WORKFLOW = "WF_MASTER_VO";
  
  //
  // View Object Names
  //
  public static final String PROCESS_VO_NAME = "WorkflowsProcessVO";  

  // Log Class Name
  public static final String CLASS_NAME = "oracle.apps.fnd.wf.monitor.webui.MonitorUtils"; 
  
  /***
  * Peforms access checks for an item.  
  */
  public static void handleExternalParameters(OAPageContext pageContext) 
  {  
    // Checks if a particular link parameter is passed
    String externalParam = pageContext.getParameter("wfExt");
    // wfExt names the external entry point. When it is set, the item values are pulled from one
    // combined parameter, encrypted, and sent to the diagram or history page in a redirect URL.
    if ((externalParam !=null) && (!"".equals(externalParam))) 
    {     
      String itemType = null;
      String itemKey = null;
      String adminMode = null;
      String accessKey = null;

      // Account for the different 'external' parameter names for diagram viewing
      synchronized (MonitorUtils.class)
      {
      // The class lock guards otherParams, because parseOtherParams reads the static field that
      // was just assigned. Diagram and advanced links use X_-prefixed names, tried first in upper
      // case and then in lower case.
      if ("FND_WFMON_DIAGRAM".equals(externalParam) ||
          "FND_WFMON_ADV".equals(externalParam))
      {
        otherParams = pageContext.getParameter("X_ITEM_TYPE");
        if ((otherParams == null) || ("".equals(otherParams))) 
        {
          otherParams = pageContext.getParameter("x_item_type");
        }
        // Uppercasing lets the uppercase identifiers passed to parseOtherParams match. It also
        // uppercases the values; for example "wfdemo x_item_key=abc" gives item type "WFDEMO" and
        // item key "ABC".
        otherParams = otherParams.toUpperCase();
        // The item type is everything before the first space of the combined value.
        int x = otherParams.indexOf(SPACE);
        itemType = otherParams.substring(0,x);
        itemKey = parseOtherParams("X_ITEM_KEY");
        adminMode = parseOtherParams("X_ADMIN_MODE");
        accessKey = parseOtherParams("X_ACCESS_KEY");
      }
      else if ("FND_FNDWFIAS".equals(externalParam)) 
      {        
        // FND_FNDWFIAS links carry the same space-separated layout under names without the X_
        // prefix.
        otherParams = pageContext.getParameter("ITEM_TYPE");
        if ((otherParams == null) || ("".equals(otherParams))) 
        {
          otherParams = pageContext.getParameter("item_type");
        }
        otherParams = otherParams.toUpperCase();
        int x = otherParams.indexOf(SPACE);
        itemType = otherParams.substring(0,x);
        itemKey = parseOtherParams("ITEM_KEY");
        adminMode = parseOtherParams("ADMIN_MODE");
        accessKey = parseOtherParams("ACCESS_KEY");
      }
      }
      
      // encryptParameter returns null without a database call when its input is null or empty, so
      // only the values that are present are encrypted.
      String encItemType = encryptParameter(pageContext, itemType);
      String encItemKey = encryptParameter(pageContext, itemKey);
      String encAdminMode = encryptParameter(pageContext, adminMode);
      String encAccessKey = encryptParameter(pageContext, accessKey);
          
      // Forward to either the Admin Monitor Diagram OR Admin Monitor History continuing with M2 re-direct
      // Note: To avoid having to encrypt itemtype and itemkey multiple times, they have been encrypted
      // at this point and will not be passed again from page to page.
      StringBuffer forward = new StringBuffer();
      // Only FND_WFMON_DIAGRAM opens the diagram page; FND_WFMON_ADV and FND_FNDWFIAS both go to
      // the history page.
      if ("FND_WFMON_DIAGRAM".equals(externalParam))
      {
        forward.append("OA.jsp?page=/oracle/apps/fnd/wf/monitor/webui/AdminMonitorDiagramGPG&akApplicationRegionId=0");     
      }
      else
      {
        forward.append("OA.jsp?page=/oracle/apps/fnd/wf/monitor/webui/AdminMonitorHistoryGPG&akApplicationRegionId=0");
      }           
      // These names (itemType, itemKey, wm, wa) are the ones read back below with getRawParameter
      // and passed to decryptParameter.
      forward.append("&itemType=" + encItemType);
      forward.append("&itemKey=" + encItemKey);
      forward.append("&wm=" + encAdminMode);
      forward.append("&wa=" + encAccessKey);
      // fExt=X makes the redirected request take the fExt branch below, which skips the early
      // return for an already cached access key.
      forward.append("&fExt=X");  // continue with M2 re-direct

      try 
      {
        pageContext.sendRedirect(forward.toString());
      } 
      catch (IOException ioe) 
      {
        // The IOException is rethrown as an unchecked OAException so the framework shows its error
        // page.
        throw OAException.wrapperException(ioe);
      }
    }  
    
    // Handle the Diagram/History page reached with encrypted item params
    String wfXAccessKey = (String) pageContext.getTransactionValue("X_ACCESS_KEY");
    String wfIsExternal = pageContext.getParameter("fExt");    
    // On the redirected external request, revalidation always runs, even when X_ACCESS_KEY is
    // already cached.
    if (wfIsExternal!=null && wfIsExternal.equals("X"))      
    {  
      // For external access modify the last breadcrumb
      // destination to include a flag that tells the History Page NOT
      // to perform state check when the user navigates to
      // Previous Processes in the flow.
      String statusExists = pageContext.getParameter("retainAM");
      // The flag goes on the next-to-last breadcrumb, the page before the current one. With three
      // links, for example, linkCount is 3 and index 1 is changed. At least two links are needed
      // so that the index is not negative.
      if ("Y".equals(statusExists))
      {
        OABreadCrumbsBean breadCrumbs = (OABreadCrumbsBean)
        pageContext.getPageLayoutBean().getBreadCrumbsLocator();
        if ( breadCrumbs != null)
        {
          int linkCount = breadCrumbs.getLinkCount();
          if (linkCount > 1)
          {
            int lastUrlIndex = linkCount -2;
            String lastUrl = breadCrumbs.getLinkDestination(lastUrlIndex);
            StringBuffer modLastUrl = new StringBuffer(lastUrl);
            modLastUrl.append("&retainAM=Y");
            breadCrumbs.replaceLinkDestination(pageContext,lastUrlIndex,
                                      modLastUrl.toString());
          }
        }
      }
    }
    // External access has already been set up for this transaction
    else if ((wfXAccessKey!=null) && (!"".equals(wfXAccessKey)))  
    {      
      // Already set up: the cached transaction values stay as they are and no new check is made.
      return;
    }

    // Raw values are read because they are still encrypted; decryptParameter turns null or empty
    // into null.
    String rawAccessKey = pageContext.getRawParameter("wa");
    String accessKey = decryptParameter(pageContext, rawAccessKey);  // pass raw access key here
    if ((accessKey == null) || ("".equals(accessKey))) 
    {
      // Nothing is cached on this path, so isExternalAccess and isGuestMode stay false for the
      // page.
      return;  // no access key, so leave control to the page
    }
    
    String rawMode = pageContext.getRawParameter("wm"); 
    String mode =  decryptParameter(pageContext, rawMode);  // pass raw mode here
    String rawItemType = pageContext.getRawParameter("itemType");
    String rawItemKey = pageContext.getRawParameter("itemKey");
    String itemType =  decryptParameter(pageContext, rawItemType);  
    // An access key other than "-1" must equal the key computed for the item and mode. "-1" means
    // no key, and the item owner is checked instead, but only when both item type and item key
    // decrypted to non-empty values.
    String itemKey =  decryptParameter(pageContext, rawItemKey);    

    // Validate the access key or verify the item owner 
    if (!"-1".equals(accessKey))
    {
      // Validate access key against item parameters
      validateAccessKey(pageContext, itemType, itemKey, accessKey, mode);
    }
    else if  ("-1".equals(accessKey))
    {
      if ((itemType != null && !"".equals(itemType)) && 
          (itemKey != null && !"".equals(itemKey)))
      {
        validateItemForUser(pageContext, itemType, itemKey);
      }
    }

    String returnToLabel = pageContext.getParameter("returnToLabel");
    String returnTo = pageContext.getParameter("returnTo");       
    String anonMode = pageContext.getParameter("wia");
    String firstPage = pageContext.getRootRegionCode();
                   
    // Assume that if the notifications return url is available that we are going to calling from the notifications page
    String notifRetUrl = (String) pageContext.getSessionValueDirect("WF_NOTIFICATION_URL");    
    // A non-empty notification return URL in the session replaces any returnTo and returnToLabel
    // from the request.
    if ((notifRetUrl != null) && (!notifRetUrl.equals(""))) 
    {
      returnToLabel = RET_TO_NOTIF_PAGE;  // default return label
      returnTo = notifRetUrl;
    }  

    // Cache method vars 
    pageContext.putTransactionValue("X_ITEM_TYPE", itemType);
    // Decrypted and raw encrypted forms are both stored, so later requests in the same transaction
    // need no further decrypt calls.
    pageContext.putTransactionValue("X_ITEM_KEY", itemKey);
    pageContext.putTransactionValue("X_RAW_ITEM_TYPE", rawItemType);
    pageContext.putTransactionValue("X_RAW_ITEM_KEY", rawItemKey);
    // This is the value isExternalAccess and isGuestMode read, and its presence makes later calls
    // return early.
    pageContext.putTransactionValue("X_ACCESS_KEY", accessKey);
    pageContext.putTransactionValue("X_RAW_ACCESS_KEY", rawAccessKey);
    pageContext.putTransactionValue("X_RETURN_LABEL", returnToLabel);
    pageContext.putTransactionValue("X_RETURN_URL", returnTo);
    pageContext.putTransactionValue("X_ADMIN_MODE", mode);
    pageContext.putTransactionValue("X_RAW_ADMIN_MODE", rawMode);
    pageContext.putTransactionValue("X_FIRST_PAGE", firstPage);
    pageContext.putTransactionValue("X_ANON_MODE", anonMode);
    pageContext.putTransactionValue("X_F_EXT", wfIsExternal);        
  }

  /***
  * Checks if the workflow item chosen is from an external link, 
  * in which case a new item is chosen or an external page is 
  * returned if the access key is valid
  */
  public static void checkAMState(OAPageContext pageContext) 
  {
    // "X" is a placeholder meaning no value, so it is never decrypted; accessKey stays null for
    // it.
    String rawAccessKey = pageContext.getRawParameter("wa");
    String accessKey = null;      
    if ((rawAccessKey != null) && (!rawAccessKey.equalsIgnoreCase("X"))) 
    { 
      accessKey = decryptParameter(pageContext, rawAccessKey);  
    }
    String rawItemType = pageContext.getRawParameter("itemType");
    String rawItemKey = pageContext.getRawParameter("itemKey");        

    // With new application module state, a request with no usable access key, no fromHome or
    // fromPortal flag, and no usable item type and key has nothing to show. The module is released
    // and the placeholder confirmation dialog is shown instead.
    if (pageContext.isAMStateNew()) 
    {            
      // Assume from Home page if no access key, from portal if the home page is not requested
      String fromHome = pageContext.getParameter("fromHome");
      String fromPortal = pageContext.getParameter("fromPortal");
      if (( ((rawAccessKey == null) || ("".equals(rawAccessKey)) || ("X".equals(rawAccessKey) ) ) 
            && ((fromHome == null) || ("".equals(fromHome)))
            && ((fromPortal == null) || ("".equals(fromPortal)) ))
        && ( ((rawItemType == null) || ("".equals(rawItemType)) || ("X".equals(rawItemType) ) )
            && ((rawItemKey == null) || ("".equals(rawItemKey)) || ("X".equals(rawItemKey) ) ) ) )
      {
        OADialogPage dialogPage = new OADialogPage((byte) 0);        
        // Releasing before the redirect means the dialog request does not carry this module's
        // state.
        pageContext.releaseRootApplicationModule();
        dialogPage.setHeaderNestedRegionCode("WF_ADMIN_CONFIRM_DUMMY");            
        dialogPage.setHeaderNestedRegionApplicationId(0);
        pageContext.redirectToDialogPage(dialogPage);          
      }
    } 
    else 
    {
      // if the new item type and keys are not equal to the current ones, OR
      // the access key passed in is different from the one used to eneter the history page
      // then redirect to a fresh history page.           
      if ( (rawItemType != null) && 
           (!"X".equals(rawItemType)) && 
           (rawItemKey != null) && 
           (!"X".equals(rawItemKey)) && 
           (rawAccessKey != null) && 
           (!"X".equals(rawAccessKey)) ) 
      {
        // Don't perform state check if this flag
        // is found in the transactionValue.
        String forceOK = 
        (String) pageContext.getTransactionValue("HISTORY_FORCE_STATECHECK_OK");
        // The skip is one-shot: the flag is cleared at once, so the next request with real item
        // parameters is checked again.
        if ("Y".equals(forceOK))
        {
          // Reset flag so this check is never missed and continue
          pageContext.putTransactionValue("HISTORY_FORCE_STATECHECK_OK","");
        }
        else
        {
          // clear all parameters before re-querying 
          String url = pageContext.getCurrentUrlForRedirect();
      
          // With no real access key (null, empty or "-1"), fExt is dropped so that
          // handleExternalParameters does not treat the redirected request as an external
          // revalidation.
          if ((accessKey == null) || ("-1".equals(accessKey)) || ("".equals(accessKey))) 
          {
            pageContext.removeParameter("fExt");  // will just force a re-query now
          }          
          // wfExt is dropped so the redirected request does not repeat the external link redirect.
          pageContext.removeParameter("wfExt");     
          // The root application module is released before redirecting, so the fresh page queries
          // the new item instead of reusing cached view objects.
          pageContext.releaseRootApplicationModule();
          pageContext.redirectImmediately(url, true, "Y");
        }
      }        
    }
  }
  
  /***
  * Builds an error message page if the access key does 
  * not match what is expected.
  * During NAVIGATION_ERROR situations, we flush the cached VO's
  * to ensure that no stale data is returned
  */
  public static void buildAccessError(OAPageContext pageContext, String itemType, String itemKey, boolean navError, String messageName) 
  {
    // The tokens fill the ITEM_TYPE and ITEM_KEY placeholders in the named FND message.
    MessageToken tokens[] = { new MessageToken("ITEM_TYPE", itemType), 
                              new MessageToken("ITEM_KEY", itemKey) };
    OAException message = new OAException(FND, messageName, tokens);
    String buttonDestination = null;
    OABreadCrumbsBean breadCrumbs = (OABreadCrumbsBean)
      pageContext.getPageLayoutBean().getBreadCrumbsLocator();
    // The dialog button returns to the next-to-last breadcrumb, the page before the failing one.
    // With fewer than two links, buttonDestination stays null.
    if ( breadCrumbs != null)
    {
      int linkCount = breadCrumbs.getLinkCount();
      if (linkCount > 1)
      {
        int lastUrlIndex = linkCount -2;
        buttonDestination = breadCrumbs.getLinkDestination(lastUrlIndex);
      }
    }
    
    OADialogPage dialogPage = new OADialogPage(OAException.ERROR,message,null,buttonDestination,null); 
    // When navError is false, the dialog is built without reusing the current page layout.
    if (!navError) 
    {
      dialogPage.setReusePageLayout(false);
    }    
    // The root application module is released for every access error, whatever navError is, so
    // cached view objects are not reused afterwards.
    pageContext.releaseRootApplicationModule();
    dialogPage.setHeaderNestedRegionCode("WF_ADMIN_CONFIRM_DUMMY");            
    dialogPage.setHeaderNestedRegionApplicationId(0);
    pageContext.redirectToDialogPage(dialogPage);
  }
  
  /**
  * Checks if the masterVOName has been queried. If not, then 
  * query the input masterVOName
  * @param OAPageContext OAPageContext
  * @param OAWebBean OAWebBean
  * @param String masterVOName
  */
  public static String checkMasterQuery(OAPageContext pageContext, OAWebBean webBean, String masterVOName)
  {
    // A cached view object name means the master query already ran in this transaction, and that
    // name is returned unchanged.
    String theVO = (String) pageContext.getTransactionValue(MASTER_WORKFLOW);
    if (theVO == null)
    {
      String rawItemType = pageContext.getRawParameter("itemType");
      String rawItemKey = pageContext.getRawParameter("itemKey");
      String itemType = null;
      String itemKey = null;

      // Item params from the Home page are not encrypted
      String fromHome = pageContext.getParameter("fromHome");
      // Item values that come from the Home page arrive in plain text; all others are decrypted.
      if ((fromHome == null) || ("".equals(fromHome))) 
      {
        itemType = decryptParameter(pageContext, rawItemType);
        itemKey = decryptParameter(pageContext, rawItemKey);
      }
      else
      {
        itemType = rawItemType;
        itemKey = rawItemKey;
      }
                                              
      // Both values must be present. Otherwise no query runs and null is returned, unless a name
      // was already cached.
      if ((itemType != null) && (itemKey != null)) 
      {      
        theVO = masterVOName;
        executeWorkflowQuery(pageContext, webBean, theVO, itemType, itemKey);
      } 
    }
    return theVO;
  }
  
  /**
  * Checks if the processing is for the guest mode
  * then pass this to the guest history layout
  * @param OAPageContext OAPageContext
  * @return isExt -> boolean indicating if access is external
  */
  public static boolean isExternalAccess(OAPageContext pageContext)
  {
    boolean isExt = false;
    String accessKey = (String) pageContext.getTransactionValue("X_ACCESS_KEY");
    // Any non-empty cached access key counts as external access, including "-1".
    if ((accessKey != null) && (!"".equals(accessKey))) 
    {
      isExt = true;
    }   
    
    return isExt;
  }
  
  /** 
  * NOTE: THIS ASSUMES THAT THE PAGE REQUIRES A VALID ACCESS KEY 
  * THIS DETERMINES WHETHER TO RE-QUERY THE ROW OR NOT GO TO THE CLIENT
  * SIDE 
  */
  public static boolean isGuestMode(OAPageContext pageContext) 
  {
    boolean isGuest = false;
    String accessKey = (String) pageContext.getTransactionValue("X_ACCESS_KEY");
    // Unlike isExternalAccess, this excludes "-1". For example, a cached key "-1" makes
    // isExternalAccess true but isGuestMode false.
    if ((accessKey != null) && (!"-1".equals(accessKey)) && (!"".equals(accessKey))) 
    {
      isGuest = true;
    }
      
    return isGuest;
  }

  /** 
  * Checks if the page was entered in anonymous mode
  */
  public static boolean isAnonymous(OAPageContext pageContext)
  {
    boolean isAnonymous = false;
    String anonMode = (String) pageContext.getTransactionValue("X_ANON_MODE");
    // X_ANON_MODE is the wia request parameter cached by handleExternalParameters.
    if ("Y".equals(anonMode))
    {
      isAnonymous = true;
    }
    
    return isAnonymous;
  }

  public static boolean isSimpleMonitor(OAPageContext pageContext)
  {
    // WHICH_MONITOR is read from the transaction; only "SS" marks the simple monitor.
    String which_monitor = (String) pageContext.getTransactionValue("WHICH_MONITOR");
    if ("SS".equals(which_monitor))
    {
      return true;
    }
    return false;
  }

  /*
   * Test if item belongs to user 
   */
  public static void validateItemForUser(OAPageContext pageContext, String itemType, String itemKey)
  {
    String curUserName = pageContext.getUserName();
    // A global monitor admin (flag "Y") may act on any item, except in the simple monitor, where
    // ownership is still checked.
    String globalMonitorAdmin = WFUIUtils.isMonitorAdminRole(pageContext, curUserName);

    // If the user is monitor admin then just return - they can control everything. UNLESS they are in a simple monitor request
    if ("Y".equals(globalMonitorAdmin) && !isSimpleMonitor(pageContext))
    {
      return; 
    }
     
    // Anonymous PL/SQL block that returns the item's OWNER_ROLE through the first bind variable,
    // with item type and key bound as the second and third.
    String queryStmt = " begin "+ 
               " SELECT OWNER_ROLE " +  
               " INTO :1 " +
               " FROM WF_ITEMS " + 
               " WHERE ITEM_TYPE = :2 and ITEM_KEY = :3; "+
               " end; " ;
    OADBTransaction oadbTransaction = (OADBTransaction)pageContext.getRootApplicationModule().getTransaction();
    CallableStatement stmt = oadbTransaction.createCallableStatement(queryStmt,OADBTransaction.DEFAULT);
    String owner = "";

    try
    {
      // The output is registered as VARCHAR with a maximum length of 320.
      stmt.registerOutParameter(1, Types.VARCHAR, 320);
      stmt.setString(2, itemType);
      stmt.setString(3, itemKey);
      stmt.execute();
      owner = stmt.getString(1);
      stmt.close();
    } 
    catch (SQLException se) 
    {
      try 
      {
        stmt.close();
      } 
      catch (Exception e) 
      {
        // Ignore
      }
      // A database error, including the case where no row matches the item, ends in the invalid
      // query keys error dialog.
      buildAccessError(pageContext, itemType, itemKey, true, "WF_INVALID_QUERY_KEYS");
    } 
    // The owner role must equal the current user name exactly, which is a case-sensitive
    // comparison.
    if (!curUserName.equals(owner))
    {
      buildAccessError(pageContext, itemType, itemKey, true, "WF_MON_INVALID_OWNER");
    }
  }

  /**
  * Validates that the key passed corresponds to the computed access key
  */    
  public static void validateAccessKey(OAPageContext pageContext, String itemType, String itemKey, 
                                        String accessKey,  String mode)
  {
    // All three values must be non-empty before any key is computed; otherwise the invalid access
    // key dialog is shown at once.
    if ((itemType != null && !"".equals(itemType)) && 
        (itemKey != null && !"".equals(itemKey)) &&
        (accessKey != null && !"".equals(accessKey)))
    {
      if ((mode == null) || ("".equals(mode))) 
      {
        // An empty mode is treated as "N", so a link with no mode and a link with mode "N" must
        // carry the same key.
        mode = "N";  // default the mode
      }
      OADBTransaction  txn = pageContext.getRootApplicationModule().getOADBTransaction();        
      Connection conn = txn.getJdbcConnection();
      String key = "";          
      
      // If the item type, item key that were passed in from the URL 
      // are wrong, the proper error page should be displayed. Hence providing error handling.
     try
     {
       // The expected key is computed from item type, item key and mode on the transaction's JDBC
       // connection.
       key = Monitor.getAccessKey(conn, itemType, itemKey, mode);
     }
     catch (Exception e)
     {
      // Eat up the exception but allow the access key validation block to handle the error properly  
     }
      // If computing the key failed, key is still "", which cannot equal the non-empty accessKey,
      // so the error dialog is shown.
      if (!key.equals(accessKey)) 
      {
        buildAccessError(pageContext, itemType, itemKey, false, "WF_INVALID_ACCESS_KEY");
      }
    } 
    else 
    {
      buildAccessError(pageContext, itemType, itemKey, false, "WF_INVALID_ACCESS_KEY");
    }
  }
  
  /**
  * Query the main simple monitor status VO
  * @param pageContext - The pageContext
  * @param bean VO Bean Id
  */
  public static void searchSSHandler(OAPageContext pageContext, OAWebBean bean) {

    // Get the query params
    String stringStatus = pageContext.getParameter("WfProcessStatus");
    // Search values come from the request fields of the simple monitor search region.
    String stringStarted = pageContext.getParameter("WfProcessStarted"); 
    String prcUserKey = pageContext.getParameter("WfProcessUserKey");
    String stringDName = pageContext.getParameter("WfItemTypeDisplayName");  
    String stringWFName = pageContext.getParameter("WfItemTypeName");

    // Invoke execute query to initialize the main ViewObject 
    String defSubString = null; 
    String userid = pageContext.getUserName();
    // initQuery takes these values by position: status, started, item type display name, user key,
    // the current user name last but one, and the item type internal name last. The null entries
    // fill the remaining positions, so the order must stay unchanged.
    Serializable[] params = {stringStatus,stringStarted,stringDName,defSubString,prcUserKey,defSubString,defSubString,defSubString,userid,stringWFName};
    OAViewObject mainView = (OAViewObject) pageContext.getApplicationModule(bean).findViewObject("SSMonitorStatusVO");
    // The query is run through the view object's initQuery method, found in the application module
    // of the given bean.
    mainView.invokeMethod("initQuery", params);
    // Don't re-query after a ppr
    pageContext.putTransactionValue("MAIN_QUERIED", "Y");
  }
  
  /**
  * Decrypts a String
  */
  private static String decryptParameter(OAPageContext pageContext, String paramString)
  {
    String paramDecrypted = null;
    // Null or empty input returns null without touching the database.
    if ((paramString != null) && (!"".equals(paramString))) 
    {      
      OADBTransaction  txn = (OADBTransaction) pageContext.getRootApplicationModule().getTransaction();        
      // Decryption is done by the database's icx_call.decrypt function in an anonymous PL/SQL
      // block.
      String sql = "begin :1 := icx_call.decrypt(:2); end;";
      CallableStatement stmt = txn.createCallableStatement(sql,OADBTransaction.DEFAULT);  
      try 
      {
        // Decrypted values longer than 2048 characters are not expected by the registered output
        // size.
        stmt.registerOutParameter(1, Types.VARCHAR, 2048); 
        stmt.setString(2,paramString);
        stmt.execute();
        paramDecrypted = stmt.getString(1);
        stmt.close();
      } 
      catch (SQLException se) 
      {
        try 
        {
          stmt.close();
        } 
        catch (Exception e1)
        {
          // Ignore
        }
        // Unlike getFwkAgent and getLangCode, a failure here is rethrown as an OAException after
        // the statement is closed.
        throw OAException.wrapperException(se);
      } 
    }
    return paramDecrypted;
  }
  
  /**
  * Encrypts a String using ICX_CALL pkg
  */  
  private static String encryptParameter(OAPageContext pageContext, String paramString)
  {
    String paramEncrypted = null;
    // Mirror of decryptParameter: null or empty input returns null, and anything else goes through
    // icx_call.encrypt.
    if ((paramString != null) && (!"".equals(paramString))) 
    {      
      OADBTransaction  txn = (OADBTransaction) pageContext.getRootApplicationModule().getTransaction();        
      String sql = "begin :1 := icx_call.encrypt(:2); end;";
      CallableStatement stmt = txn.createCallableStatement(sql,OADBTransaction.DEFAULT);  
      try 
      {
        stmt.registerOutParameter(1, java.sql.Types.VARCHAR, 2048); 
        stmt.setString(2,paramString);
        stmt.execute();
        paramEncrypted = stmt.getString(1);
        stmt.close();
      } 
      catch (SQLException se) 
      {
        try 
        {
          stmt.close();
        } 
        catch (Exception e1)
        {
          // Ignore
        }
        throw OAException.wrapperException(se);
      } 
    }
    return paramEncrypted;
  }
  
  /**
  * Method for parsing the otherParams string set from the 'wfExt' params.
  */
  private static String parseOtherParams(String identifier) 
  {
    // The caller must hold the class lock that guards otherParams. The method finds the
    // identifier, then the first '=' after it, then the first space after that. For "WFDEMO
    // X_ITEM_KEY=42 X_ADMIN_MODE=Y" and X_ITEM_KEY, it finds q=7, r=17 and n=20, and returns
    // substring(18,20), which is "42".
    int q = otherParams.indexOf(identifier); 
    int r = otherParams.indexOf(EQUALS, q);
    int n = otherParams.indexOf(SPACE, r); 

    String parsed = null;
    // For the last pair there is no following space (n is -1), so the value runs to the end;
    // X_ADMIN_MODE above yields "Y".
    if (n != -1)
    {
      parsed = otherParams.substring(r+1,n); 
    }    
    else 
    {
      parsed = otherParams.substring(r+1); 
    }
    return parsed;
  }
  
  /** 
  * Method invokes RBAC to determine whether to display RBAC-enabled
  * button or not.
  */
  public static void executeRBAC(OAPageContext pageContext, OAWebBean webBean) 
  {    
    // View Diagram function security/button
    OASubmitButtonBean viewDiagram = (OASubmitButtonBean) webBean.findIndexedChildRecursive("ViewDiagramButton");
    
    // Get handles on all RBAC-enabled items
    OASubmitButtonBean cancel = (OASubmitButtonBean) webBean.findIndexedChildRecursive("CancelButton");
    OASubmitButtonBean suspend = (OASubmitButtonBean) webBean.findIndexedChildRecursive("SuspendButton");
    OASubmitButtonBean resume = (OASubmitButtonBean) webBean.findIndexedChildRecursive("ResumeButton");
    OASubmitButtonBean rewind = (OASubmitButtonBean) webBean.findIndexedChildRecursive("RewindButton");
    OASubmitButtonBean updateAttr = (OASubmitButtonBean) webBean.findIndexedChildRecursive("UpdateItemAttrsButton");
    // Each button is found recursively by its item ID and hidden when the matching function is not
    // granted to the user.
    if (!pageContext.testFunction(WF_UPDATE_ATTR)) 
    {
      updateAttr.setRendered(false);
    }
    if (!pageContext.testFunction(WF_RESUME)) 
    {
      resume.setRendered(false);
    } 
    if (!pageContext.testFunction(WF_SUSPEND)) 
    {
      suspend.setRendered(false);
    }    
    if (!pageContext.testFunction(WF_REWIND)) 
    {
      rewind.setRendered(false);      
    }    
    if (!pageContext.testFunction(WF_CANCEL)) 
    {
      cancel.setRendered(false);       
    }    
  }
  
  /**
  * Method for logging statements if FND Diagnostics is 
  * enabled for the purposes of search
  */
  public static void WFlog(String stmt) 
  {
    try 
    {
      // Writes only when statement-level logging is enabled for the anonymous log. Any exception
      // from logging is swallowed, so a logging failure never interrupts page processing.
      AppsLog log = AppsLog.getAnonymousLog();
      if (log.isEnabled(AppsLog.STATEMENT)) 
      {
        log.write(MonitorUtils.class, stmt, AppsLog.STATEMENT);
      }
    } 
    catch (Exception e) 
    {
      // Ignore since it's only for debugging 
    }
  }

  /**
  * Logs stmt if logging is enabled for the given level.
  */
  public static void logMessage(Object obj, String stmt, int level) 
  {
    try 
    {
      AppsLog log = AppsLog.getAnonymousLog();
      // The level is chosen by the caller and is checked before writing, so disabled levels cost
      // only the isEnabled call.
      if (log.isEnabled(level)) 
      {
        log.write(obj, stmt, level);
      }
    } 
    catch (Exception e) 
    {
      // Ignore since it's only for debugging 
    }
  }
  
  /**
  * Logs statements if level is allowed
  */
  public static void logStmt(Object obj, String stmt) 
  {
    try 
    {
      // Same as WFlog, but the caller supplies the object the entry is logged against.
      AppsLog log = AppsLog.getAnonymousLog();
      if (log.isEnabled(AppsLog.STATEMENT)) 
      {
        log.write(obj, stmt, AppsLog.STATEMENT);
      }
    } 
    catch (Exception e) 
    {
      // Ignore it
    }
  }

  /**
  * Determine if user is RBAC enabled 
  */
  public static boolean isRBACUser(OAPageContext pageContext)
  {
    String itemPredicateClause = MonitorUtils.getPredicate(pageContext,"ITEM_PREDICATE");
    String orgPredicateClause = MonitorUtils.getPredicate(pageContext,"ORG_PREDICATE");     
    
    // Only when both the item and the organization predicates are the never-true condition is the
    // user treated as having no RBAC grants. Any other value, including null, counts as
    // RBAC-enabled.
    if (MonitorUtils.NO_PREDICATE.equals(itemPredicateClause) &&
                    MonitorUtils.NO_PREDICATE.equals(orgPredicateClause))
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
  * Returns the predicate clause for either items or organizations 
  */  
  public static String getPredicate(OAPageContext pageContext, String predicateType) 
  {    
    String curUserName = pageContext.getUserName();    
    FunctionSecurity functionSecurity = pageContext.getFunctionSecurity();
    String predicate = null;

    // The predicate is built from the WORKFLOW_ITEMS data context keyed on ITEM_TYPE, for the
    // current user and the item function.
    if ("ITEM_PREDICATE".equals(predicateType)) 
    {
      predicate = functionSecurity.getSecurityPredicate(functionSecurity.getFunction(WF_ADMIN_ITEM_FN),
                           functionSecurity.getDataContext(curUserName,
                       "WORKFLOW_ITEMS",
                       "ITEM_TYPE",
                       null,
                       null,
                       null,
                       null), "SET", 
                           "OTHER", null);

      // The predicate is logged at statement level to help diagnose search results.
      WFlog("!@#$Item Predicate: " + predicate);
    } 
    else if ("ORG_PREDICATE".equals(predicateType)) 
    {
      // The organization predicate uses the WORKFLOW_ITEM_ATTR_VALUES context keyed on NAME and
      // TEXT_VALUE. Any predicateType other than the two known ones returns null.
      predicate = functionSecurity.getSecurityPredicate(functionSecurity.getFunction(WF_ADMIN_ITEM_ATTR_FN),
                          functionSecurity.getDataContext(curUserName,
                       "WORKFLOW_ITEM_ATTR_VALUES",
                       "NAME",
                       "TEXT_VALUE",
                       null,
                       null,
                       null), "SET", 
                          "OTHER", null);
      WFlog("!@#$Org Predicate: " + predicate);
    }
    return predicate;
  } 

  /**
  * TRY AND RESOLVING MAIN AND RETURN MASTER VO's
  */
  public static String getProcessWorkflowQuery(OAPageContext pageContext, OAWebBean webBean) 
  {
    // The process to show is identified by the plain pItemType and pItemKey request parameters,
    // not by the encrypted item values.
    String curItemKey = pageContext.getParameter("pItemKey");
    String curItemType =  pageContext.getParameter("pItemType");
    
    String parentVO = (String) pageContext.getTransactionValue(PARENT_WORKFLOW);
    String masterVO = (String) pageContext.getTransactionValue(MASTER_WORKFLOW);
      
    // Determine from which VO to search          
    // Case 1: If PARENT is null and MASTER is null then execute query
    // and return RNCO VO    
    // Case 2: If PARENT is null and MASTER is not null and
    // we find WF in the MASTER then return MASTER VO
    // Case 3: if PARENT is null and MASTER is not null and you didn't
    // find the WF in MASTER then execute query and then return the RNCO VO
    // Case 4: If PARENT and MASTER are not null and
    // we find WF in PARENT then reset the PARENT VO and
    // return MASTER VO
    // Case 5: If PARENT and MASTER are not null and
    // we find WF in MASTER then return MASTER VO
    // if it is in neither then execute query and return RNCO VO     
    if (parentVO == null)  // Case 1 or Case 2 or Case 3
    {
      if (masterVO != null) // Case 2 or Case 3
      {
        // When the cached master already contains the requested workflow, no query runs.
        if (ProcessHierarchyRNCO.isVOContainsWorkflow(pageContext, webBean, masterVO, curItemType, curItemKey)) 
        {
          WFlog("Case 2==>> No Parent WF VO, Master WF VO: " + masterVO);
          return masterVO;
        }
      }
        
      // Case 3 or Case 1
      executeWorkflowQuery(pageContext, webBean, PROCESS_VO_NAME, curItemType, curItemKey);        
      // The old master becomes the parent. For example, master MonitorWorkflowsVO plus a
      // subprocess not found in it leads to a query of WorkflowsProcessVO, with PARENT set to
      // MonitorWorkflowsVO and MASTER set to WorkflowsProcessVO (MASTER is set by
      // executeWorkflowQuery).
      if (masterVO!=null) // Case 3
      {
        // Set the current value as parent one        
        pageContext.putTransactionValue(PARENT_WORKFLOW, masterVO);  
      }      
      // Page parameters are refreshed for the newly queried process.
      ProcessHierarchyRNCO.setPageParameters(pageContext);           
      WFlog("Case 1==>> Parent WF VO: " + masterVO + " Master WF VO: " + PROCESS_VO_NAME);
      return PROCESS_VO_NAME;
    }
    else // Case 4 or Case 5
    {
      if (masterVO!=null) // Case 4 or Case 5
      {
        // The current master is checked first, so staying within the same process needs no query.
        if (ProcessHierarchyRNCO.isVOContainsWorkflow(pageContext, webBean, masterVO, curItemType, curItemKey)) 
        {
          WFlog("Case 5==>> WF found in current, Parent WF VO: " + parentVO + ", Master WF VO: " + masterVO);
          return masterVO;
        }
      }    
      // Case 4 or Case 5 (when wf is not in current)
      // If it is not in PARENT, then it can't be in MASTER. So execute the
      // new query and set parent as master
      if (!ProcessHierarchyRNCO.isVOContainsWorkflow(pageContext, webBean, parentVO, curItemType, curItemKey)) 
      {
        // Not in the master and not in the parent: a fresh query runs. The parent entry is left as
        // it was, while executeWorkflowQuery points the master at WorkflowsProcessVO.
        executeWorkflowQuery(pageContext, webBean, PROCESS_VO_NAME, curItemType, curItemKey);           
        ProcessHierarchyRNCO.setPageParameters(pageContext);          
        WFlog("Case 3==>> Parent WF VO: " + parentVO + " Master WF VO: " + PROCESS_VO_NAME);
        return PROCESS_VO_NAME;
      }      
      
      // Case 4      
      pageContext.removeTransactionValue(PARENT_WORKFLOW);   // remove old one
      // The requested workflow is in the parent, so the parent becomes the master again and the
      // parent entry is cleared. Only one level of earlier view object is ever kept.
      pageContext.putTransactionValue(MASTER_WORKFLOW, parentVO);  // set new one
      WFlog("Case 4==>> WF found in parent, Parent WF VO removed, Master WF VO: " + parentVO);
      return parentVO;
    }
  }
  
  /** 
  * Executes the query
  * @param OAPageContext pageContext
  * @param OAWebBean webBean
  * @param String vo
  * @param String itemType
  * @param String itemKey
  */
  private static void executeWorkflowQuery(OAPageContext pageContext, OAWebBean webBean, String vo, String itemType, String itemKey) 
  {
    // The view object is looked up in the application module that owns the given bean.
    OAViewObject voBean = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(vo);
    voBean.invokeMethod("initQuery", new Serializable[]{itemType,itemKey});
    // first() makes the first result the current row, which is the row read below and by
    // getItemPK.
    voBean.first();

    // No row found for the given item keys
    if (voBean.getCurrentRow() == null)
    {                
      buildAccessError(pageContext, itemType, itemKey, true, "WF_INVALID_QUERY_KEYS");           
    } 
    // The queried view object becomes the master, and the workflow's status code is cached as
    // WF_STATE.
    pageContext.putTransactionValue(MASTER_WORKFLOW,vo);
    pageContext.putTransactionValue("WF_STATE",(String)voBean.getCurrentRow().getAttribute("StatusCode"));    
  }
  
    
  /**
  * Returns item type and key as a string array
  */
  public static String[] getItemPK(OAPageContext pageContext, OAWebBean webBean)
  {
    // MonitorWorkflowsVO is queried only when no master view object is cached yet; otherwise the
    // cached one is used.
    String vo = checkMasterQuery(pageContext, webBean, "MonitorWorkflowsVO");    
    OAViewObject voBean = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(vo);
    OARow row = (OARow)voBean.getCurrentRow();
    return new String[] {(String)row.getAttribute("ItemType"),(String)row.getAttribute("ItemKey")};
  }
  /**
  * Launches the JWS-based monitor applet
  */
  public static void launchJWSBasedApplet(OAPageContext pageContext, String pItemType, String pItemKey)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
    {
      pageContext.writeDiagnostics(CLASS_NAME, "Start of method launchJWSBasedApplet()", OAFwkConstants.STATEMENT);
    }
    // Build the wfmon applet params for additional arguments
    // Invoke JDBC setup
    OADBTransaction oadbTransaction = pageContext.getRootApplicationModule().getOADBTransaction();    
    
    // Invoke AppsContext setup
    WebAppsContext appsContext = (WebAppsContext)((OADBTransactionImpl) oadbTransaction).getAppsContext();
    
    // FRAMEWORK_AGENT
    String frameworkAgent = getFwkAgent(oadbTransaction);      
       
    // LangCode
    String langCode = getLangCode(oadbTransaction);
    
    // Encode the passed item type and key
    String encodedItemType = OAUrl.encode(pageContext, pItemType);
    // The item values are URL-encoded once and reused in both the diagram data URL and the applet
    // arguments.
    String encodedItemKey = OAUrl.encode(pageContext,pItemKey);
    
    // Diagram Data    
    String appendXmlParams = ("itemType=" + encodedItemType + "&itemKey=" + encodedItemKey + "&retainAM=Y"); 
    // getDiagramURL returns the whole run-function URL already URL-encoded, so it can sit as a
    // single value inside strParams.
    String xmlDataUrl = getDiagramURL(oadbTransaction,"WF_MONITOR_DIAGRAM_DATA",appendXmlParams);      
    
    // Resource Bundle Data     
    String appendXmlResParams = "resType=WFTKN&resPattern=WFMON&retainAM=Y";
    String xmlResUrl  = getDiagramURL(oadbTransaction, "WF_MONITOR_CRES_DATA", appendXmlResParams);    
    
    // Build URL's based on values that you already have   
    String archiveList = "/OA_JAVA/oracle/apps/fnd/jar/wfmon.jar,/OA_JAVA/oracle/apps/fnd/jar/fndaol.jar,/OA_JAVA/oracle/apps/fnd/jar/fndewt.jar,/OA_JAVA/oracle/apps/fnd/jar/fndswing.jar,/OA_JAVA/oracle/apps/fnd/jar/fndbalishare.jar,/OA_JAVA/oracle/apps/fnd/jar/fndctx.jar";  
    // The applet's user arguments are numbered name and value pairs, gpN and gvN. Each value is
    // either URL-encoded here or already encoded by getDiagramURL.
    String mainClass = "oracle.apps.fnd.wf.Monitor";
    // User params are itemtype, itemkey,langcodeset,docbase   
    String strParams = "&gp1=itemtype&gv1="+ encodedItemType
                       +"&gp2=itemkey&gv2="+ encodedItemKey
                       +"&gp3=langcodeset&gv3="+ langCode
                       +"&gp4=docbase&gv4="+ frameworkAgent
                       +"&gp5=installType&gv5=" + "EMBEDDED"
                       +"&gp6=ressUrl&gv6=" + xmlResUrl 
                       +"&gp7=dataUrl&gv7=" + xmlDataUrl
                       +"&gp8=sessionCookieName&gv8=" + appsContext.getSessionCookieName();                       
                       
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
    {
      pageContext.writeDiagnostics(CLASS_NAME, "User Arguments for Applet: " + strParams, OAFwkConstants.STATEMENT);
    }

    // Launch the applet 
    try 
    {
      // AppletLauncher builds the launch URL from the main class, the archive list and the user
      // arguments, and the browser is redirected to it.
      String launchHref = AppletLauncher.getLaunchURL(appsContext, mainClass, 
                                     archiveList, strParams, 
                                     null, null);
      pageContext.sendRedirect(launchHref);
    } 
    catch (IOException ioe) 
    {
      throw OAException.wrapperException(ioe);
    }
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
    {
      pageContext.writeDiagnostics(CLASS_NAME, "End of method launchJWSBasedApplet()", OAFwkConstants.STATEMENT);
    }
  }
  
  /**
  * Returns the value of the APPS_FRAMEWORK_AGENT
  */
  private static String getFwkAgent(OADBTransaction txn)
  {
    // FRAMEWORK_AGENT
    String querySQL = "begin select fnd_web_config.trail_slash(fnd_profile.value('APPS_FRAMEWORK_AGENT')) "+
                      "into :1 from dual; end;";
    // The framework agent profile value is passed through fnd_web_config.trail_slash in the
    // database. An empty string is returned when the query fails.
    String frameworkAgent  = ""; 
    CallableStatement callstmt  = txn.createCallableStatement(querySQL, OADBTransaction.DEFAULT);
   
    try {
    // A SQLException leaves frameworkAgent as "", and the finally block always closes the
    // statement.
    callstmt.registerOutParameter(1 , Types.VARCHAR);
      callstmt.execute();         
      frameworkAgent = callstmt.getString(1);
    } catch(SQLException se) { 
      // The SQLException handler.... - Just return frameworkAgent to be ""
    } finally {
      try{
        callstmt.close();
      }catch(SQLException se){}
    } 
    return frameworkAgent;
  }
  
  /**
  * Returns the value of the LANGCODE
  */
  private static String getLangCode(OADBTransaction txn)
  {
    // LANG CODE
    String querySQL =  "begin select substr(userenv('LANGUAGE'),instr(userenv('LANGUAGE'),'.')+1,"+
                       "length(userenv('LANGUAGE'))) into :1 from dual; end;";
    // Returns the part of the session's LANGUAGE setting after the first '.'. For a value of the
    // form LANG_TERRITORY.CHARSET it gives CHARSET. With no '.', instr yields 0 and substr starts
    // at 1, so the whole value is returned.
    String langCode = ""; 
    CallableStatement callstmt  = txn.createCallableStatement(querySQL, OADBTransaction.DEFAULT);
   
    try {
      callstmt.registerOutParameter(1 , Types.VARCHAR);
      callstmt.execute();
          
      langCode = callstmt.getString(1);
    } catch(SQLException se) { 
      // The SQLException handler.... - Just return langCode to be ""
    } finally {
      try{
        callstmt.close();
      }catch(SQLException se){} 
    } 
    return langCode;
  } 
  
  /**
  * Returns the Diagram URL
  */
  private static String getDiagramURL(OADBTransaction txn,String fnName,String additionalParams)
  {
    // Diagram (XML) URL [Extra Parameters]
    FunctionSecurity functionSecurity = txn.getFunctionSecurity();  
    // Builds the run-function URL for the named function within the transaction's current security
    // group, with the extra query parameters appended.
    String baseUrl = functionSecurity.getRunFunctionURL(functionSecurity.getFunction(fnName), null, functionSecurity.getSecurityGroup(), 
                                    additionalParams);
    try 
    {
      // The whole URL is encoded as UTF-8 so that it survives being embedded as one parameter
      // value in the applet argument string.
      return URLEncoder.encode(baseUrl, "UTF-8");
    } 
    catch (UnsupportedEncodingException e) 
    {
      throw new OAException(FND, e.getMessage());
    }  
  }
}
