/*
 * Self-service version of the workflow responses page. It records "SS" as WHICH_MONITOR, resolves
 * the master view object against SSMonitorStatusVO, and titles the header with the current row's
 * user key. It then runs the NotificationsListVO query for that row's item type and key. The first
 * render passes fixed filters; once doSearch has set WF_RESPONSES_QUERIED, later renders reuse the
 * To Do, FYI and Closed values that the Go handler stored in the session. A DETAILS event
 * redirects to the response details page and carries the displayed result along.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.cabo.ui.UINode;

public class ResponsesMainSSCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ResponsesMainSSCO.java 120.2 2005/11/23 03:27:31 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");


  public ResponsesMainSSCO()
  {
  }

  /**
   * Layout and page setup logic for a region with ControllerClass
   * property set to:
   *  oracle.apps.fnd.wf.monitor.webui.ResponsesMainSSCO
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    pageContext.putTransactionValue("WHICH_MONITOR", "SS");
    MonitorUtils.handleExternalParameters(pageContext);
    MonitorUtils.checkAMState(pageContext);

    String actualVO = MonitorUtils.checkMasterQuery(pageContext,
                                      webBean, "SSMonitorStatusVO");

    // For anonymous access the page layout is prepared and then its global buttons are cleared, so
    // those buttons are not shown.
    if (MonitorUtils.isAnonymous(pageContext))
    {
      OAPageLayoutBean page = pageContext.getPageLayoutBean();

      page.prepareForRendering(pageContext);
      page.setGlobalButtons((UINode) null);
    }

    OAViewObject masterVO = (OAViewObject)
      pageContext.getApplicationModule(webBean).findViewObject(actualVO);

    // The master view object must have a current row; it supplies the item type and key for the
    // query and the user key for the title.
    OARow master = (OARow)masterVO.getCurrentRow();
    String itemType  = (String)master.getAttribute("ItemType");
    String itemKey   = (String)master.getAttribute("ItemKey");
    String userKey   = (String)master.getAttribute("UserKey");

    // The title's only token is filled from the user key, not the item key; a null user key is
    // passed through as is.
    MessageToken [] tokens = { new MessageToken("WORKFLOW_IDENTIFIER", userKey) };

    String title = pageContext.getMessage("FND", "WF_SS_RESPONSES_TITLE", tokens);

    // The controller's region must be a header bean, or this cast fails.
    OAHeaderBean header = (OAHeaderBean)webBean;

    header.setText(pageContext, title);

    String queried = (String) pageContext.getTransactionValue("WF_RESPONSES_QUERIED");

    if (! "Y".equals(queried))
    {
      // The first query passes "true" (Boolean.TRUE.toString()) for the to do and closed filters
      // and null for FYI, followed by item type and item key. No checkbox defaults are read here.
      Serializable params[] =
      {
        Boolean.TRUE.toString(),
        null,
        Boolean.TRUE.toString(),
        itemType,
        itemKey
      };

      doSearch(pageContext, webBean, params);
    }
    else
    {
      // These values are stored only by the Go handler; if the flag is "Y" but Go was never
      // pressed, all three are null.
      String todo      = (String) pageContext.getSessionValue("WF_RESPONSES_TODO");
      String fyi       = (String) pageContext.getSessionValue("WF_RESPONSES_FYI");
      String close     = (String) pageContext.getSessionValue("WF_RESPONSES_CLOSED");
      Serializable[] params = { todo,
                                fyi,
                                close,
                                itemType,
                                itemKey };

      doSearch(pageContext, webBean, params);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region with ControllerClass property set to:
   *  oracle.apps.fnd.wf.monitor.webui.ResponsesMainSSCO
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // WfResponseEvent carries the row action; only DETAILS is handled.
    String eventName = pageContext.getParameter("WfResponseEvent");

    // View Details
    if ("DETAILS".equals(eventName))
    {
      boolean isGuest = MonitorUtils.isGuestMode(pageContext);

      String regionCode = null;
      String notificationId = pageContext.getParameter("WfNotificationId");
      // The displayed result text goes to the details page as the result parameter.
      String result = pageContext.getParameter("WfResultDisplay");

      // If in Guest Mode then use WF_SSG_MON_NTF_RESP_DET_PAGE else WF_SS_MON_NTF_RESP_DET_PAGE
      if (isGuest)
      {
        regionCode = "WF_SSG_MON_NTF_RESP_DET_PAGE";
      }
      else
      {
        regionCode = "WF_SS_MON_NTF_RESP_DET_PAGE";
      }

      // Example: a non-guest session with nid 42 builds
      // OA.jsp?akRegionCode=WF_SS_MON_NTF_RESP_DET_PAGE&akRegionApplicationId=0&nid=42&result=
      // followed by the text encoded by OAUrl.encode. Only the result is encoded.
      StringBuffer jumpURL = new StringBuffer(500);

      jumpURL.append("OA.jsp");
      jumpURL.append("?akRegionCode=").append(regionCode);
      jumpURL.append("&akRegionApplicationId=").append("0");
      jumpURL.append("&nid=").append(notificationId);
      jumpURL.append("&result=").append(OAUrl.encode(pageContext, result));

      pageContext.setRedirectURL(jumpURL.toString(), true, "Y");
    }

    // Handle Go button click
    if (pageContext.getParameter("Go") != null)
    {
      // The master view object name comes from WF_MASTER_VO, which the results controller sets.
      // This branch does not call checkMasterQuery again.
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

      // A checkbox left unchecked sends no parameter, so each null becomes "N".
      if (todo== null)        { todo = "N"; }
      if (fyi == null)        { fyi  = "N"; }
      if (closed == null)     { closed = "N"; }


      Serializable[] params = { todo,
                                fyi,
                                closed,
                                itemType,
                                itemKey };

      // Remember the checkbox values for later requests
      pageContext.putSessionValue("WF_RESPONSES_TODO", todo);
      pageContext.putSessionValue("WF_RESPONSES_FYI", fyi);
      pageContext.putSessionValue("WF_RESPONSES_CLOSED", closed);

      // doSearch sets the queried flag, so the next processRequest reads these session values
      // back.
      doSearch(pageContext, webBean, params);
    }
  }

  /**
   * Runs the notification query, then marks it done in the transaction. An exception from initQuery
   * leaves the flag unset.
   */
  private void doSearch(OAPageContext pageContext, OAWebBean webBean, Serializable[] params)
  {
    // Retrieve the view object instance
    OAViewObject vo = (OAViewObject)
      pageContext.getApplicationModule(webBean).findViewObject("NotificationsListVO");

    vo.invokeMethod("initQuery", params);

    // processRequest reads this flag to decide whether to use fixed filters or session values; the
    // results controller resets it to "" before each jump.
    pageContext.putTransactionValue("WF_RESPONSES_QUERIED", "Y");
  }


}
