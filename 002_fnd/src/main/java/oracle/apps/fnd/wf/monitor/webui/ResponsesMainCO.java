/*
 * Lists the notification responses of one workflow. processRequest records "A" as WHICH_MONITOR,
 * finds the master view object and takes the item key, item type and optional user key from its
 * current row to title the header. It then runs the NotificationsListVO query with To Do, FYI and
 * Closed filters. The WF_RESPONSES_QUERIED transaction flag, set by doSearch, chooses where the
 * filters come from: the checkbox defaults on the first render, or the session values that
 * processFormRequest saves on Go. processFormRequest also redirects to a notification's response
 * details page on a DETAILS event.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.cabo.ui.UINode;

public class ResponsesMainCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ResponsesMainCO.java 120.7 2008/09/17 12:56:46 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");


  public ResponsesMainCO()
  {
  }

  /**
   * Layout and page setup logic for a region with ControllerClass
   * property set to:
   *  oracle.apps.fnd.wf.monitor.webui.ResponsesMainCO
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    pageContext.putTransactionValue("WHICH_MONITOR", "A");
    MonitorUtils.handleExternalParameters(pageContext);
    MonitorUtils.checkAMState(pageContext);

    String actualVO;

    // When the page is opened from the process hierarchy the master view object name comes from
    // getProcessWorkflowQuery; otherwise checkMasterQuery resolves it, with MonitorWorkflowsVO
    // passed as the default.
    if (ProcessHierarchyRNCO.isInvokedByProcessHierarchy(pageContext))
    {
      actualVO = MonitorUtils.getProcessWorkflowQuery(pageContext, webBean);
    }
    else
    {
      actualVO = MonitorUtils.checkMasterQuery(pageContext, webBean, "MonitorWorkflowsVO");
    }

    if (MonitorUtils.isAnonymous(pageContext))
    {
      // For anonymous access the page layout is prepared and then its global buttons are cleared,
      // so those buttons are not shown.
      OAPageLayoutBean page = pageContext.getPageLayoutBean();

      page.prepareForRendering(pageContext);
      page.setGlobalButtons((UINode) null);
    }

    OAViewObject masterVO = (OAViewObject)
      pageContext.getApplicationModule(webBean).findViewObject(actualVO);

    // The master view object must have a current row, because the title and the query both depend
    // on its ItemKey and ItemType.
    OARow master = (OARow)masterVO.getCurrentRow();
    String itemKey = (String)master.getAttribute("ItemKey");
    String itemType = (String)master.getAttribute("ItemType");
    String userKey = (String)master.getAttribute("UserKey");

    //  If userKey is present then return the WF_PARTICIPANT_RESPONSE_FTITLE
    //   otherwise return WF_PARTICIPANT_RESPONSES_TITLE
    if (userKey != null && userKey.trim().length() > 0)
    {
       // A user key of only blanks trims to length 0, so it takes the else branch and the title
       // without the user key.
       MessageToken [] tokens = { new MessageToken("WF_ID", itemKey),
                                new MessageToken("WF_TYPE", itemType),
                                new MessageToken("WF_UKEY", userKey) };

       String title = pageContext.getMessage("FND",
                                         "WF_PARTICIPANT_RESPONSE_FTITLE",
                                          tokens);
       // The region this controller is attached to must be a header bean, or this cast fails.
       OAHeaderBean header = (OAHeaderBean)webBean;

       header.setText(pageContext, title);
    }
    else
    {
      MessageToken [] tokens = { new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
                                new MessageToken("WORKFLOW_TYPE", itemType) };

      String title = pageContext.getMessage("FND",
                                            "WF_PARTICIPANT_RESPONSES_TITLE",
                                            tokens);
      OAHeaderBean header = (OAHeaderBean)webBean;
  
      header.setText(pageContext, title);
    }

    // The three checkboxes are looked up anywhere below this region by item name, and each must
    // exist and carry a defaultValue attribute for the lines below.
    OAMessageCheckBoxBean todoNotifs = (OAMessageCheckBoxBean)
      webBean.findIndexedChildRecursive("WfTodoNotificationsCheckbox");

    OAMessageCheckBoxBean fyiNotifs = (OAMessageCheckBoxBean)
      webBean.findIndexedChildRecursive("WfFyiNotificationsCheckbox");

    OAMessageCheckBoxBean closed = (OAMessageCheckBoxBean)
      webBean.findIndexedChildRecursive("WfClosedCheckbox");

    // Read default values from the checkbox beans
    String todo = todoNotifs.getAttributeValue("defaultValue").
                              toString().equals("Y")? "on" : "N";
    // Defaults are mapped to the same form the session keeps: a default of "Y" becomes "on", and
    // any other value, such as "N", becomes "N".
    String fyi  = fyiNotifs.getAttributeValue("defaultValue").
                              toString().equals("Y")? "on" : "N";
    String close = closed.getAttributeValue("defaultValue").
                              toString().equals("Y")? "on" : "N";

    // doSearch sets this flag to "Y". The results controller resets it to "" before it jumps to
    // this page, so each new visit starts from the checkbox defaults.
    String queried = (String) pageContext.getTransactionValue("WF_RESPONSES_QUERIED");

    if (! "Y".equals(queried))
    {
      // The filter order is to do, FYI, closed, then item type and item key, the order in which
      // initQuery receives its arguments; the else branch and the Go handler use the same order.
      Serializable[] params = { todo,
                                fyi,
                                close,
                                itemType,
                                itemKey };

      // Use the checkbox defaults on the first query
      pageContext.putSessionValue("WF_RESPONSES_TODO",   todo);
      pageContext.putSessionValue("WF_RESPONSES_FYI",    fyi);
      pageContext.putSessionValue("WF_RESPONSES_CLOSED", close);

      // After this call the flag is "Y", so later renders take the else branch and reuse the saved
      // session values.
      doSearch(pageContext, webBean, params);
    }
    else
    {
      // These are the values stored on the first render or by the last Go submit, normally "on" or
      // "N".
      String todoCheck     = (String) pageContext.getSessionValue("WF_RESPONSES_TODO");
      String fyiCheck      = (String) pageContext.getSessionValue("WF_RESPONSES_FYI");
      String closedCheck   = (String) pageContext.getSessionValue("WF_RESPONSES_CLOSED");

      // Set to current values
      if ("on".equals(todoCheck))
        todoNotifs.setValue(pageContext, "Y");
      else
        todoNotifs.setValue(pageContext, "N");

      // Only "on" displays as checked ("Y"); "N", any other value and a missing session value all
      // display as "N".
      if ("on".equals(fyiCheck))
        fyiNotifs.setValue(pageContext, "Y");
      else
        fyiNotifs.setValue(pageContext, "N");

      if ("on".equals(closedCheck))
        closed.setValue(pageContext, "Y");
      else
        closed.setValue(pageContext, "N");

      // The session values go to the query unchanged, so the checkboxes and the query stay in
      // step.
      Serializable[] params = { todoCheck,
                                fyiCheck,
                                closedCheck,
                                itemType,
                                itemKey };

      doSearch(pageContext, webBean, params);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region with ControllerClass property set to:
   *  oracle.apps.fnd.wf.monitor.webui.ResponsesMainCO
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // WfResponseEvent names the action a row link raised; only DETAILS is handled here.
    String eventName = pageContext.getParameter("WfResponseEvent");

    if ("DETAILS".equals(eventName))
    {
      // Guest sessions are sent to the guest version of the details page.
      boolean isGuest = MonitorUtils.isGuestMode(pageContext);

      String regionCode = null;
      String notificationId = pageContext.getParameter("WfNotificationId");

      if (isGuest)
      {
        regionCode = "WF_G_NOTIF_RESP_DETAILS_PAGE";
      }
      else
      {
        regionCode = "WF_NOTIF_RESPONSE_DETAILS_PAGE";
      }

      // Example: a non-guest session with WfNotificationId 123 builds
      // OA.jsp?akRegionCode=WF_NOTIF_RESPONSE_DETAILS_PAGE&akRegionApplicationId=0&nid=123.
      StringBuffer jumpURL = new StringBuffer(500);

      jumpURL.append("OA.jsp");
      jumpURL.append("?akRegionCode=").append(regionCode);
      jumpURL.append("&akRegionApplicationId=").append("0");
      jumpURL.append("&nid=").append(notificationId);

      pageContext.setRedirectURL(jumpURL.toString(), true, "Y");
    }

    // Handle Go button click
    if (pageContext.getParameter("Go") != null)
    {
      // WF_MASTER_VO is put into the transaction by the results controller, from VOType or
      // defaulting to MonitorWorkflowsVO. The Go handler does not check the process hierarchy
      // again.
      String actualVO = (String) pageContext.getTransactionValue("WF_MASTER_VO");

      OAViewObject masterVO = (OAViewObject)
        pageContext.getApplicationModule(webBean).findViewObject(actualVO);

      OARow master = (OARow)masterVO.getCurrentRow();
      String itemType = (String)master.getAttribute("ItemType");
      String itemKey = (String)master.getAttribute("ItemKey");

      // Retrieve the status of all checkboxes
      String todo   = pageContext.getParameter("WfTodoNotificationsCheckbox");
      String fyi    = pageContext.getParameter("WfFyiNotificationsCheckbox");
      String closed = pageContext.getParameter("WfClosedCheckbox");

      // An unchecked box submits no request parameter, so null means not selected and is stored as
      // "N".
      if (todo== null)        { todo = "N"; }
      if (fyi == null)        { fyi  = "N"; }
      if (closed == null)     { closed = "N"; }

      Serializable[] params = { todo,
                                fyi,
                                closed,
                                itemType,
                                itemKey };

      // These values are saved before the search so the next processRequest, which then sees the
      // flag as "Y", restores both the checkboxes and the query from them.
      pageContext.putSessionValue("WF_RESPONSES_TODO",   todo);
      pageContext.putSessionValue("WF_RESPONSES_FYI",    fyi);
      pageContext.putSessionValue("WF_RESPONSES_CLOSED", closed);

      doSearch(pageContext, webBean, params);
    }
  }

  /**
   * Runs initQuery on the NotificationsListVO in this region's application module, passing the
   * five filter values, and marks the responses as queried. The flag is set only after initQuery
   * returns, so an exception leaves it unchanged.
   */
  private void doSearch(OAPageContext pageContext, OAWebBean webBean, Serializable[] params)
  {
    // Retrieve the view object instance
    OAViewObject vo = (OAViewObject)
      pageContext.getApplicationModule(webBean).findViewObject("NotificationsListVO");

    vo.invokeMethod("initQuery", params);
  
    // Mark the responses as queried
    pageContext.putTransactionValue("WF_RESPONSES_QUERIED", "Y");
  }

}
