/*
 * Decides which activity administration buttons show in a region's button row and turns a press of
 * one of them into a redirect to the matching action page. processRequest reads the monitor admin
 * flag and the workflowStatus, activityStatus and activityType request parameters, which
 * ActivityDetailsCO puts on the page context, and hides, shows or disables the six buttons to
 * match. processFormRequest finds the first pressed button, picks the guest or regular region code
 * for it and calls handleButton. handleButton sets WF_ADMIN_BUTTON_HANDLED to Y, so a later
 * processFormRequest call that sees the flag returns without redirecting again. It also keeps the
 * current URL in the transaction.
 */
package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;

/**
 * Controller for ...webui.ActivityAdminButtons
 */
public class ActivityAdminButtonsCO extends OAControllerImpl
{
  /**
   * Its initializer runs the class version registration once, when the class is initialized.
   */
  public static final String RCS_ID="$Header: ActivityAdminButtonsCO.java 120.0 2005/05/07 11:44:32 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui" );

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The admin check yields a string, and only the exact value Y opens the administration branch
    // below.
    String canAdmin = WFUIUtils.isMonitorAdminRole(pageContext, pageContext.getUserName());
    String workflowStatus = pageContext.getParameter( "workflowStatus" );
    String activityStatus = pageContext.getParameter( "activityStatus" );

    ((OATableLayoutBean)webBean).setWidth("100%");
    // The button cell is aligned to the end edge and the bottom, with a fixed height of 27.
    OACellFormatBean buttonCellBean = (OACellFormatBean)webBean.findIndexedChildRecursive("ButtonCell");
    buttonCellBean.setHAlign("end");
    buttonCellBean.setHeight("27");
    buttonCellBean.setVAlign("bottom");
    OASubmitButtonBean viewDiagramButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("ViewDiagramButton");
    OASubmitButtonBean suspendButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("SuspendButton");
    OASubmitButtonBean resumeButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("ResumeButton");
    OASubmitButtonBean retryButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("RetryButton");
    OASubmitButtonBean skipButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("SkipButton");
    OASubmitButtonBean reassignButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("ReassignButton");
    // Administration needs the Y flag and a workflow and activity that are not finished. For
    // example, workflowStatus FORCE goes to the else branch and hides every action button. A
    // missing status parameter is null, and it passes these negated checks because
    // "COMPLETE".equals(null) is false.
    if ("Y".equals(canAdmin)
         && (!"COMPLETE".equals(workflowStatus))
         && (!"FORCE".equals(workflowStatus))
         && (!"COMPLETE_WITH_ERRORS".equals(workflowStatus))
         && (!"COMPLETE".equals(activityStatus)))
    {
      String activityType = pageContext.getParameter( "activityType" );
      // The three buttons are hidden first and at most one is shown again, so they are mutually
      // exclusive. Retry and skip keep their rendered state here and stay visible.
      reassignButton.setRendered(false);
      resumeButton.setRendered(false);
      suspendButton.setRendered(false);
      if ("PROCESS".equals(activityType))
      {
        // A suspended PROCESS activity shows only resume, with retry and skip greyed out. Any
        // other PROCESS status shows suspend. A NOTICE shows reassign. Any other type shows none
        // of the three.
        if ("SUSPEND".equals(activityStatus))
        {
          resumeButton.setRendered(true);
          retryButton.setDisabled(true);
          skipButton.setDisabled(true);
        } else
        {
          suspendButton.setRendered(true);
        }
      } else
      if ("NOTICE".equals(activityType))
      {
        reassignButton.setRendered(true);
      }
    } else
    {
      // No administration allowed: only the view diagram button may remain
      if ("WF_G_MONITOR_DIAGRAM_PAGE".equals(pageContext.getRootRegionCode()) || "WF_MONITOR_DIAGRAM_PAGE".equals(pageContext.getRootRegionCode()))
      {
        // already on the diagram page, so hide the view diagram button
        viewDiagramButton.setRendered(false);
      }
      // All five action buttons are hidden in this branch. View diagram survives unless the root
      // region is one of the two diagram pages.
      suspendButton.setRendered(false);
      resumeButton.setRendered(false);
      retryButton.setRendered(false);
      skipButton.setRendered(false);
      reassignButton.setRendered(false);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    boolean isGuestMode = MonitorUtils.isGuestMode(pageContext) ;
    // The flag check comes before any button lookup, so a request that already redirected does
    // nothing further here.
    if ("Y".equals(pageContext.getParameter("WF_ADMIN_BUTTON_HANDLED")))
    {
      // already handled by a previous admin button, so just return.
      return;
    }
    String regionCode="";
    // The else-if chain handles only the first button parameter found, in this fixed order, even
    // if several are present.
    if (pageContext.getParameter ("ViewDiagramButton") != null)
    {
      // Each button has a guest region code, marked by the G_ infix, used when MonitorUtils
      // reports guest mode.
      if (isGuestMode)
        regionCode="WF_G_MONITOR_DIAGRAM_PAGE";
      else
        regionCode="WF_MONITOR_DIAGRAM_PAGE";
      handleButton(pageContext, regionCode);
    }
    else
    if (pageContext.getParameter ("SuspendButton") != null)
    {
      if (isGuestMode)
        regionCode="WF_G_MON_SUSP_ACT_PAGE" ;
      else
        regionCode="WF_MON_SUSP_ACT_PAGE" ;
      handleButton(pageContext, regionCode);
    }
    else
    if (pageContext.getParameter ("ResumeButton") != null)
    {
      if (isGuestMode)
        regionCode="WF_G_MON_RESUME_ACT_PAGE" ;
      else
        regionCode="WF_MON_RESUME_ACT_PAGE" ;
      handleButton(pageContext, regionCode);
    }
    else
    if (pageContext.getParameter ("SkipButton") != null)
    {
      if (isGuestMode)
        regionCode="WF_G_MON_SKIP_PAGE" ;
      else
        regionCode="WF_MON_SKIP_PAGE" ;
      handleButton(pageContext, regionCode);
    }
    else
    if (pageContext.getParameter ("RetryButton") != null)
    {
      if (isGuestMode)
        regionCode="WF_G_MON_RETRY_PAGE" ;
      else
        regionCode="WF_MON_RETRY_PAGE" ;
      handleButton(pageContext, regionCode);
    }
    else
    if (pageContext.getParameter ("ReassignButton") != null)
    {
      if (isGuestMode)
        regionCode="WF_G_MONITOR_REASSIGN_PAGE" ;
      else
        regionCode="WF_MONITOR_REASSIGN_PAGE" ;
      handleButton(pageContext, regionCode);
    }
  }


  /**
   * Sets the handled flag, stores the cancel URL and then builds and sets the redirect. It is
   * called once per pressed button with the region code chosen by processFormRequest.
   */
  private void handleButton( OAPageContext pageContext, String regionCode)
  {
    // mark as handled so later admin buttons skip the redirect
    pageContext.putParameter("WF_ADMIN_BUTTON_HANDLED", "Y");
    // save current URL
    pageContext.putTransactionValue("WF_ADMIN_CANCEL_URL", pageContext.getCurrentUrlForRedirect());

    // setup redirect
    StringBuffer buf = new StringBuffer(500);
    // For example, a regular user pressing Suspend without external access gets
    // OA.jsp?akRegionCode=WF_MON_SUSP_ACT_PAGE&akRegionApplicationId=0.
    buf.append("OA.jsp");
    buf.append("?akRegionCode=").append(regionCode);
    buf.append("&akRegionApplicationId=").append("0");
    // Here itemType, itemKey and wa all carry the literal X, not the values of the current item.
    if (MonitorUtils.isExternalAccess(pageContext))
    {
      // external access: pass placeholder security parameters
      buf.append("&itemType=").append("X");
      buf.append("&itemKey=").append("X");
      buf.append("&wa=").append("X");
    }
    pageContext.setRedirectURL(buf.toString(), true, "Y");
  }
}
