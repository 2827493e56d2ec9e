/*
 * Builds the details page for one activity of the workflow that is current in the master view
 * object. The name of that view object comes from the WF_MASTER_VO transaction value. Its current
 * row supplies the item type, key and user key for the header title. The rowSource parameter
 * selects either the ActivityDetailsFullVO or the ActivityDetailsFullHVO query and the matching
 * pair of definition and status regions. At the end the page stores the chosen view object name as
 * WF_ACTIVITY_VO. It also publishes workflowStatus, activityType and activityStatus as parameters.
 * ActivityAdminButtonsCO reads these with getParameter, so they only affect the buttons if that
 * controller runs after this method.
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
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.cabo.ui.UINode;

/**
 * Controller for ...webui.ActivityDetails
 */
public class ActivityDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ActivityDetailsCO.java 120.1 2006/02/09 02:05:18 prnayak ship $";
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

    // For anonymous users the page layout is prepared for rendering and its global buttons are
    // then cleared.
    if (MonitorUtils.isAnonymous(pageContext))
    {
      // Anonymous user: hide the global buttons
      OAPageLayoutBean pageBn = pageContext.getPageLayoutBean();
      pageBn.prepareForRendering(pageContext);
      pageBn.setGlobalButtons((UINode)null);
    }

    String activityName = pageContext.getParameter("processActivity");
    String historyId = pageContext.getParameter("rowId");
    String source = pageContext.getParameter("rowSource");

    // Expects WF_MASTER_VO to name a view object in this application module that has a current
    // row.
    String masterVoName = (String)pageContext.getTransactionValue("WF_MASTER_VO");
    OAViewObject masterVo= (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(masterVoName);
    OARow masterRow = (OARow)masterVo.getCurrentRow();
    String itemType = (String)masterRow.getAttribute("ItemType");
    String itemKey  = (String)masterRow.getAttribute("ItemKey");
    String userKey = (String)masterRow.getAttribute("UserKey");
    OAHeaderBean activityHeader = (OAHeaderBean)webBean.findIndexedChildRecursive("MainRegion");
    // A user key that is null or only whitespace selects the shorter title with two tokens. For
    // example, "  " trims to length 0 and gives WF_MON_ACTIVITY_DETAILS_TITLE.
    if (userKey != null && userKey.trim().length() > 0)
    {
      activityHeader.setText(pageContext, pageContext.getMessage("FND", "WF_MON_ACTIVITY_DETAILS_FTITLE", new MessageToken[]{
            new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
            new MessageToken("WORKFLOW_TYPE", itemType),
            new MessageToken("WORKFLOW_USER_KEY", userKey) }));
    } else
    {
      activityHeader.setText(pageContext, pageContext.getMessage("FND", "WF_MON_ACTIVITY_DETAILS_TITLE", new MessageToken[]{
            new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
            new MessageToken("WORKFLOW_TYPE", itemType) }));
    }
    OARow row = null;
    String defRegionCode = "";
    String statusRegionCode = "";
    String activityVo = "";
    OAViewObject voImpl;
    // Only the exact value R uses ActivityDetailsFullVO with three query arguments. Any other
    // value, null included, uses ActivityDetailsFullHVO and adds rowId as a fourth argument.
    if ("R".equals(source))
    {
      activityVo =  "ActivityDetailsFullVO" ;
      voImpl = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(activityVo);
      voImpl.invokeMethod("initQuery", new Serializable[]{itemType, itemKey, activityName});
      defRegionCode = "DefRegionR" ;
      statusRegionCode = "StatusRegionR" ;
    }  else
    {
      activityVo =  "ActivityDetailsFullHVO" ;
      voImpl = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(activityVo);
      voImpl.invokeMethod("initQuery", new Serializable[]{itemType, itemKey, activityName, historyId});
      defRegionCode = "DefRegionH" ;
      statusRegionCode = "StatusRegionH" ;
    }
    // Only the first row of the query is read, and the activity type and status below come from
    // it.
    row = (OARow)voImpl.first();
    // This is the same MainRegion bean already found as activityHeader.
    OAHeaderBean mainRegion = (OAHeaderBean)webBean.findIndexedChildRecursive("MainRegion");

    // The R or H suffix of the region codes matches the view object that was queried, so the
    // regions show the same source's rows.
    OADefaultSingleColumnBean defRegionBean = (OADefaultSingleColumnBean)createWebBean(pageContext, mainRegion, defRegionCode);
    OADefaultSingleColumnBean statusRegionBean = (OADefaultSingleColumnBean)createWebBean(pageContext, mainRegion, statusRegionCode);
    mainRegion.addIndexedChild(defRegionBean);
    mainRegion.addIndexedChild(statusRegionBean);

    // stores the activity vo name in the transaction
    pageContext.putTransactionValue("WF_ACTIVITY_VO", activityVo);

    // **** setup status parameters
    String workflowStatus = (String)masterRow.getAttribute("StatusCode");
    // These three parameters drive the button rules in ActivityAdminButtonsCO. For example,
    // activityType PROCESS with activityStatus SUSPEND shows resume there.
    String activityType = (String)row.getAttribute("ActivityType");
    String activityStatus = (String)row.getAttribute("ActivityStatus");
    pageContext.putParameter("workflowStatus", workflowStatus);
    pageContext.putParameter("activityType", activityType);
    pageContext.putParameter("activityStatus", activityStatus);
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
  }
}
