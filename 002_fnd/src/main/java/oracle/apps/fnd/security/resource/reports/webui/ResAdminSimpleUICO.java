/*
 * Drives the three-tab resource admin page for allowed, denied and all resources, keeping its
 * state in transaction transient values across requests. On each render, processRequest shows a
 * return link for callers that set OriginFromOAM, caches and displays the first-access date, and
 * requeries only the selected tab's table. processFormRequest shows the Deny All button for one
 * saved search, then dispatches on the event parameter. Deny, deny-all and allow-all go through a
 * warning dialog: the handler stores the flag dialog and the AM method name capturedEvent. The
 * Confirmed postback then runs that method, and the next render shows the matching confirmation
 * message.
 */
package oracle.apps.fnd.security.resource.reports.webui;

import java.io.Serializable;
import java.sql.Date;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.security.resource.reports.server.SecurityReportsUtils;
import oracle.apps.fnd.security.resource.reports.server.SimpleUIResourceAMImpl;

/**
 * Controller for Simple UI page. This Page consists of three tabs and all the load time handling
 * of this quick page is done here.
 **/

public class ResAdminSimpleUICO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ResAdminSimpleUICO.java 120.0.12020000.2 2020/08/19 13:56:07 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.reports.webui");
  /**
   * Replaced by initLogger on every request, so all helper methods rely on a handler having called
   * it first.
   */
  private AppsLog LOGGER;
  /**
   * Followed by the cached firstAccessedDate string to form the help text; if no date was found,
   * the text ends after "since ".
   */
  private static final String PAGE_TIP = "Access data collected since ";
  /**
   * These are message names in the FND application; the two confirmation messages are thrown from
   * processRequest after a confirmed dialog.
   */
  private static final String ALLOW_ALL_RES_CONFIRM_MSG = "FND_ALLOW_ALL_RES_CONFIRM";
  private static final String DENY_ALL_RES_CONFIRM_MSG = "FND_DENY_ALL_RES_CONFIRM";
  private static final String DENY_RES_WARNING_MSG = "FND_DENY_RES_WARN";
  /**
   * The deny-all and allow-all warnings take COUNT and DATE tokens; the single deny warning takes
   * none.
   */
  private static final String DENY_ALL_RES_WARNING_MSG = "FND_DENY_ALL_RES_WARN";
  private static final String ALLOW_ALL_RES_WARNING_MSG = "FND_ALLOW_ALL_RES_WARN";
  private static final String ALLOW_DENY_WITHOUT_SELECTION_ERROR_MSG = "FND_ALLOW_DENY_WITHOUT_SELECT";
  /**
   * Published in the session under ResAdminPGURL on every render so other pages can link back
   * here.
   */
  private static final String RES_ADMIN_PG_URL = "OA.jsp?page=/oracle/apps/fnd/security/resource/reports/webui/ResAdminSimpleUIPG";

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String METHOD_NAME = this.getClass().getName()+".processRequest";
    initLogger(pageContext);
    LOGGER.write(METHOD_NAME,"BEGIN: processRequest method ",AppsLog.PROCEDURE);
    OALinkBean returnLinkBean =  (OALinkBean)webBean.findChildRecursive("returnLink");
    // A parameter value of true, in any case, is remembered for the transaction, so later requests
    // without the parameter still render the link; a present but different value leaves the link's
    // rendered state untouched and skips the stored value.
    if(pageContext.getParameter("OriginFromOAM") != null)
    {
      if(pageContext.getParameter("OriginFromOAM").equalsIgnoreCase("true"))
      {
        pageContext.putTransactionTransientValue("OriginFromOAM", "true");
        returnLinkBean.setRendered(true);
      }
    } else if(pageContext.getTransactionTransientValue("OriginFromOAM")!=null && pageContext.getTransactionTransientValue("OriginFromOAM").equals("true"))
    {
      returnLinkBean.setRendered(true);
    }
    // The lookup runs once per transaction. A null date is cached as an empty string, so the key
    // is never null afterwards and the lookup is not repeated.
    if(pageContext.getTransactionTransientValue("firstAccessedDate") == null)
    {
      Date firstAccessedDate = SecurityReportsUtils.getFirstAccessedDate(pageContext);
      String firstAccessedDateString = firstAccessedDate != null ? firstAccessedDate.toString() : "";
      pageContext.putTransactionTransientValue("firstAccessedDate",firstAccessedDateString);
    }

    pageContext.putSessionValue("ResAdminPGURL",RES_ADMIN_PG_URL);
    OAStaticStyledTextBean helpText = (OAStaticStyledTextBean) pageContext.getRootWebBean().findChildRecursive("helpText");
    helpText.setText(PAGE_TIP+pageContext.getTransactionTransientValue("firstAccessedDate"));
    // Requery the table of the currently selected tab
    resetTables(pageContext);
    // Relies on capturedEvent having been stored by a dialog handler. allowAllDR yields the
    // allow-all message; every other captured event, including denyAR, yields the deny-all
    // message. Throwing the informational OAException is how the message reaches the page.
    if(pageContext.getParameter("Confirmed") != null)
    {
      if(pageContext.getTransactionTransientValue("capturedEvent").equals("allowAllDR"))
      {
        throw new OAException("FND",ALLOW_ALL_RES_CONFIRM_MSG,null,OAException.INFORMATION,null);
      }
      else
      {
        throw new OAException("FND",DENY_ALL_RES_CONFIRM_MSG,null,OAException.INFORMATION,null);
      }
    }
  }

  /**
   *
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String METHOD_NAME = this.getClass().getName()+".processFormRequest";
    initLogger(pageContext);
    LOGGER.write(METHOD_NAME,"BEGIN: processFormRequest method ",AppsLog.PROCEDURE);
    OAApplicationModule am = pageContext.getRootApplicationModule();
    // this is to hide DenyAll button for allowedObjects
    String eventParam = pageContext.getParameter("event");
    // The saved-search poplist is looked up by the name the query bean gives it. ARDenyAll renders
    // only when its selected text is exactly "Allowed - but Never Accessed", and stays hidden when
    // the poplist is absent or has no selection.
    OAQueryBean allowedResourcesSearch = (OAQueryBean) webBean.findChildRecursive("allowedResourcesSearch");
    OAMessageChoiceBean poplist = (OAMessageChoiceBean) pageContext.getRootWebBean().findChildRecursive(allowedResourcesSearch.getPersonalizationsPoplistName());
    if(poplist != null)
    {
      String poplistval = poplist.getSelectionText(pageContext);
      if(poplistval != null && poplistval.equals("Allowed - but Never Accessed"))
      {
        pageContext.getRootWebBean().findChildRecursive("ARDenyAll").setRendered(true);
      }
      else
      {
        pageContext.getRootWebBean().findChildRecursive("ARDenyAll").setRendered(false);
      }
    } else{
      pageContext.getRootWebBean().findChildRecursive("ARDenyAll").setRendered(false);
    }
    // Only the first matching branch runs: event values come first, then the Confirmed and
    // Cancelled dialog buttons, then the update and create navigation events.
    if("allowDR".equals(eventParam))
    {
      // Allowing selected denied resources takes effect at once, with no warning dialog.
      handleAllowDR(pageContext);
    }
    else if("allowAllDR".equals(eventParam))
    {
    // This method will be used to handle the allow all denied resources
      handleAllowAllDR(pageContext);
    }
    else if ("denyAR".equals(eventParam))
    {
    // This method will handle the deny use button click for allowed resources that are never
    // accessed
      handleDenyEvent(pageContext,eventParam);
    }
    else if ("denyAllNUR".equals(eventParam))
    {
    // This method will handle the Deny All button clicked for the table whic contains the allowed but
    // never used resources.
      handleDenyAllNUR(pageContext);
    }
    else if(pageContext.getParameter("Confirmed")!=null)
    {
    // This will be executed each time when there is a confirmation dialog on an yes or Ok of that dialog
    // Once the confirmation is gotten , the appropriate method is chosen and executed.
      pageContext.removeTransactionTransientValue("dialog");
      // Holds denyAR, denyAllNUR or allowAllDR, and the same string is invoked as an application
      // module method name, so each captured event needs a matching AM method.
      String capturedEvent = (String) pageContext.getTransactionTransientValue("capturedEvent");
      LOGGER.write(METHOD_NAME,"Confirmed on "+capturedEvent,AppsLog.STATEMENT);
      am.invokeMethod(capturedEvent);
      // Reloads this page with the application module retained, so processRequest runs again with
      // the dialog flag cleared and requeries the selected table.
      pageContext.setForwardURLToCurrentPage(null,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if (pageContext.getParameter("Cancelled") != null)
    {
    // Dialog cancelled: clear the dialog flag and reload the page
      pageContext.removeTransactionTransientValue("dialog");
      pageContext.setForwardURLToCurrentPage(null,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if ("updateResource".equals(eventParam))
    {
      String METHOD_NAME1 = this.getClass().getName()+".processFormRequest";
      LOGGER.write(METHOD_NAME1,"Handling event "+eventParam,AppsLog.STATEMENT);
      String updateUrl = "OA.jsp?page=/oracle/apps/fnd/security/resource/webui/ResourceUpdatePG";
      // setForwardURL navigates once processFormRequest finishes, keeping the menu context and the
      // application module for the update page.
      pageContext.setForwardURL(
        updateUrl,
        null,
        OAWebBeanConstants.KEEP_MENU_CONTEXT,
        null,
        null,
        true, // Retain AM
        "S",
        OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if("createResource".equals(eventParam))
    {
      String METHOD_NAME1 = this.getClass().getName()+".processFormRequest";
      LOGGER.write(METHOD_NAME1,"Handling event "+eventParam,AppsLog.STATEMENT);
      String createUrl = "OA.jsp?page=/oracle/apps/fnd/security/resource/webui/ResourceCreatePG";
      // forwardImmediately leaves request processing at once instead of waiting for the handler to
      // return; the application module is again retained.
      pageContext.forwardImmediately(
        createUrl,
        null,
        OAWebBeanConstants.KEEP_MENU_CONTEXT,
        null,
        null,
        true, // Retain AM
        "S");
    }
  }

  private void initLogger(OAPageContext context){
    OADBTransactionImpl dbTrans = (OADBTransactionImpl) context.getRootApplicationModule().getOADBTransaction();
    LOGGER = ((WebAppsContext)dbTrans.getAppsContext()).getAppsLog();

  }

  /**
   * Requeries only the table of the tab currently selected in tabRN, and does nothing when tabRN
   * or the table is missing, when the index is outside 0 to 2, or while a dialog is pending.
   */
  private void resetTables(OAPageContext context)
  {
      OASubTabLayoutBean resAdminTab = (OASubTabLayoutBean) context.getRootWebBean().findChildRecursive("tabRN");
      if(resAdminTab != null)
      {
        int tabIndex = resAdminTab.getSelectedIndex(context);
        // idx = 0 maps to allowed resources, idx = 1 to denied resources, idx = 2 to all resources
        switch(tabIndex){
        case 0: {
          OAAdvancedTableBean allowedResources = (OAAdvancedTableBean) context.getRootWebBean().findChildRecursive("allowedResources");
          if(allowedResources != null && context.getTransactionTransientValue("dialog") == null)
          {
            allowedResources.queryData(context,false);
          }
          break;
        }
        case 1: {
          OAAdvancedTableBean denyResources = (OAAdvancedTableBean) context.getRootWebBean().findChildRecursive("deniedResources");
          if(denyResources != null && context.getTransactionTransientValue("dialog") == null)
          {
            denyResources.queryData(context,false);
          }
          break;
        }
        case 2: {
        OAAdvancedTableBean resourceTable = (OAAdvancedTableBean) context.getRootWebBean().findChildRecursive("allResources");
        if(resourceTable != null && context.getTransactionTransientValue("dialog") == null)
        {
          resourceTable.queryData(context,false);
        }
        }
        }
      }
  }

  /**
   * The OK and No buttons post back to this page under the item names Confirmed and Cancelled,
   * which processFormRequest detects as request parameters to run or drop the captured event.
   */
  private OADialogPage createWarningDialog(String warningMessage, MessageToken[] msg){
    OAException message = new OAException("FND",warningMessage,msg,OAException.WARNING,null);
    OADialogPage dialogPage = new OADialogPage(OAException.WARNING, message, null, "", "");
    dialogPage.setOkButtonItemName("Confirmed");
    dialogPage.setNoButtonItemName("Cancelled");
    dialogPage.setOkButtonToPost(true);
    dialogPage.setNoButtonToPost(true);
    dialogPage.setPostToCallingPage(true);
    return dialogPage;
  }

  /**
   * Only reached for denyAR. With no AllowedResources rows selected it raises an error and opens
   * no dialog; otherwise it records denyAR so confirming invokes the AM method of that name.
   */
  private void handleDenyEvent(OAPageContext context,String event)
  {
    String METHOD_NAME = this.getClass().getName()+".handleDenyEvent";
    LOGGER.write(METHOD_NAME,"BEGIN: handleDenyEvent method ",AppsLog.PROCEDURE);
    LOGGER.write(METHOD_NAME,"Handling event "+event,AppsLog.STATEMENT);
    int count = ((Integer)context.getRootApplicationModule().invokeMethod("getSelectedRowsCount",new Serializable[]{"AllowedResources"})).intValue();
    if(count == 0)
    {
      throw new OAException("FND",ALLOW_DENY_WITHOUT_SELECTION_ERROR_MSG,null,OAException.ERROR,null);
    }
    context.putTransactionTransientValue("dialog",Boolean.TRUE);
    context.putTransactionTransientValue("capturedEvent",event);
    context.redirectToDialogPage(createWarningDialog(DENY_RES_WARNING_MSG,null));
  }

  /**
   * Counts rows with the allowed resources VO's own query and current where-clause parameters, so
   * the total follows the active search; for example, 12 matching rows put "12" into the COUNT
   * token. DATE carries the cached first-access date.
   */
  private void handleDenyAllNUR(OAPageContext context)
  {
    String METHOD_NAME = this.getClass().getName()+".handleDenyAllNUR";
    LOGGER.write(METHOD_NAME,"BEGIN: handleDenyAllNUR method ",AppsLog.PROCEDURE);
    MessageToken[] denyAllTokens = null;
    OAApplicationModule am = context.getRootApplicationModule();
    LOGGER.write(METHOD_NAME,"Handling event denyAllNUR",AppsLog.STATEMENT);
 
    SimpleUIResourceAMImpl svcAmImpl = (SimpleUIResourceAMImpl)am;
    OAViewObject allowedResourcesVO = svcAmImpl.getAllowedResourcesVO1();
    String allResourcesViewObjectSrc = allowedResourcesVO.getQuery();
    Object[] countObj = allowedResourcesVO.getWhereClauseParams();

    int count = SecurityReportsUtils.getRowCount(context,allResourcesViewObjectSrc,countObj);
    String ccCount = String.valueOf(count);
    String date = (String) context.getTransactionTransientValue("firstAccessedDate");
    denyAllTokens = new MessageToken[] {new MessageToken("COUNT",ccCount),
                                        new MessageToken("DATE",date)};
    context.putTransactionTransientValue("dialog",Boolean.TRUE);
    context.putTransactionTransientValue("capturedEvent","denyAllNUR");
    context.redirectToDialogPage(createWarningDialog(DENY_ALL_RES_WARNING_MSG,denyAllTokens));
  }

  /**
   * Same empty-selection check as handleDenyEvent but on DeniedResources; on success it calls the
   * AM's allowDR and reloads the page directly, with no dialog.
   */
  private void handleAllowDR(OAPageContext context)
  {
    String METHOD_NAME = this.getClass().getName()+".handleAllowDR";
    LOGGER.write(METHOD_NAME,"BEGIN: handleAllowDR method ",AppsLog.PROCEDURE);

    OAApplicationModule am = context.getRootApplicationModule();
    int count = ((Integer)am.invokeMethod("getSelectedRowsCount",new Serializable[]{"DeniedResources"})).intValue();
    if(count == 0)
    {
      throw new OAException("FND",ALLOW_DENY_WITHOUT_SELECTION_ERROR_MSG,null,OAException.ERROR,null);
    }
    LOGGER.write(METHOD_NAME,"Handling event allowDR",AppsLog.STATEMENT);
    am.invokeMethod("allowDR");
    context.setForwardURLToCurrentPage(null,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
  }

  /**
   * Like handleDenyAllNUR, but counts the denied resources VO's query with the extra condition
   * disabled = 0, so COUNT covers only those denied rows; the captured event is allowAllDR.
   */
  private void handleAllowAllDR(OAPageContext context)
  {
    String METHOD_NAME = this.getClass().getName()+".handleAllowAllDR";
    LOGGER.write(METHOD_NAME,"BEGIN: handleAllowAllDR method ",AppsLog.PROCEDURE);
    MessageToken[] allowTokens = null;
    OAApplicationModule am = context.getRootApplicationModule();
    LOGGER.write(METHOD_NAME,"Handling event allowAllDR",AppsLog.STATEMENT);

    SimpleUIResourceAMImpl svcAmImpl = (SimpleUIResourceAMImpl)am;
    OAViewObject deniedResourcesVO = svcAmImpl.getDeniedResourcesVO1();

    String deniedResourcesViewObjectSrc = deniedResourcesVO.getQuery();
    Object[] countObj = deniedResourcesVO.getWhereClauseParams();

    int count = SecurityReportsUtils.getRowCount(context,deniedResourcesViewObjectSrc,countObj,"disabled = 0");
    String ccCount = String.valueOf(count);
    String date = (String) context.getTransactionTransientValue("firstAccessedDate");
    allowTokens = new MessageToken[] {new MessageToken("COUNT",ccCount),
                                        new MessageToken("DATE",date)};
    context.putTransactionTransientValue("dialog",Boolean.TRUE);
    context.putTransactionTransientValue("capturedEvent","allowAllDR");
    context.redirectToDialogPage(createWarningDialog(ALLOW_ALL_RES_WARNING_MSG,allowTokens));
  }

}
