/*
 * Builds the error summary region for one workflow item. processRequest reads the current row of
 * the master view object, runs the activity errors query for that item, sets the header title,
 * then calls buildError once per error row. buildError appends a block of labeled fields for each
 * row to the region passed in. The query covers the whole item, or only one process activity when
 * the processActivity parameter is present. Values are also stored in the page context as
 * transaction values (WF_ADMIN_OK_TO, WF_ACTIVITY_VO) and request parameters (workflowStatus,
 * activityStatus, activityType).
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.cabo.ui.UINode;

/**
 * Controller for the workflow error summary region.
 */
public class ErrorSummaryCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ErrorSummaryCO.java 120.1 2006/02/09 02:07:24 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Hide the global buttons for anonymous users
    OAPageLayoutBean layoutBean = null;
    // The layout bean is prepared for rendering before its global buttons are cleared; for other
    // users layoutBean stays null here and is fetched again further down.
    if (MonitorUtils.isAnonymous(pageContext))
    {
      layoutBean = pageContext.getPageLayoutBean();
      layoutBean.prepareForRendering(pageContext);
      layoutBean.setGlobalButtons((UINode)null);
    }

    // Optional process activity used to filter the errors shown
    String processActivity = pageContext.getParameter("processActivity");

    // flag Error link
    String wfFrom = pageContext.getParameter("wfFrom");
    // The raw wfFrom value is stored as given, so a request without that parameter stores null.
    pageContext.putTransactionValue("WF_ADMIN_OK_TO", wfFrom);

    // Find the master view object
    String predefVOName = "MonitorWorkflowsVO";
    // Later lookups use the view object name returned here rather than predefVOName.
    String vn = MonitorUtils.checkMasterQuery(pageContext, webBean, predefVOName);

    // Setup the global context
    OAViewObject vo  = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(vn);
    // The master view object must have a current row; its attributes are cast straight to String.
    OARow row        = (OARow)vo.getCurrentRow();
    String itemType  = (String)row.getAttribute("ItemType");
    String itemKey   = (String)row.getAttribute("ItemKey");
    String userKey   = (String)row.getAttribute("UserKey");
    // workflowStatus comes from the item's StatusCode, while activityStatus is fixed to ERROR
    // because this region lists only errored activities.
    pageContext.putParameter("workflowStatus", (String)row.getAttribute("StatusCode"));
    pageContext.putParameter("activityStatus", "ERROR");

    // We query the VO differently based on whether the passed in parameter is there or not
    OAViewObject ap = null;
    // If either itemType or itemKey is null, ap stays null, so size below is 0 and no error blocks
    // are built; the title is still set from these values.
    if (itemType != null && itemKey != null)
    {
      ap = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ActivityErrorsVO"); 
      // With a process activity the query is narrowed by a third argument through
      // initActivityQuery; otherwise initItemQuery gets only the type and key.
      if (processActivity != null)
      {
        Serializable[] parameters = { itemType, itemKey, processActivity };
        ap.invokeMethod("initActivityQuery", parameters);
      }
      else
      {
        // Query the errors of the whole item
        Serializable[] parameters = { itemType, itemKey };
        ap.invokeMethod("initItemQuery", parameters);
      }
    }
    
    // Remember which activity VO this page uses
    pageContext.putTransactionValue("WF_ACTIVITY_VO", "ActivityErrorsVO");

    // If wfFrom = 'M' and start is not null, null out the start value
    layoutBean = pageContext.getPageLayoutBean();
    // The start region is cleared only when it exists and wfFrom is M; any other wfFrom, including
    // null, keeps it.
    if (layoutBean.getStart() != null)
    {
      if ("M".equals(wfFrom))
      {
        layoutBean.prepareForRendering(pageContext);
        layoutBean.setStart(null);
      }
    }

    // create dynamic header title
    if (userKey != null && userKey.trim().length() > 0)
    {
      // A user key that is null or only whitespace selects the shorter title without the
      // WORKFLOW_USER_KEY token.
      MessageToken[] tokens = { new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
                                new MessageToken("WORKFLOW_TYPE", itemType),
                                new MessageToken("WORKFLOW_USER_KEY", userKey) };
      ((OAHeaderBean)webBean).setText(pageContext, pageContext.getMessage("FND", "WF_MON_ERROR_FULL_TITLE", tokens));
    }
    else
    {
      MessageToken[] tokens = { new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
                                new MessageToken("WORKFLOW_TYPE", itemType) };
      ((OAHeaderBean)webBean).setText(pageContext, pageContext.getMessage("FND", "WF_MON_ERROR_TITLE", tokens));
    }

    // shared labels
    Hashtable labels = new Hashtable(10);
    // The labels are resolved once here and shared by every buildError call instead of being
    // looked up per row.
    labels.put("ACTIVITY_TYPE", pageContext.getMessage("FND", "WF_ACTIVITY_TYPE", null));
    labels.put("ERROR_NAME",    pageContext.getMessage("FND", "WF_ERROR_NAME", null));
    labels.put("ERROR_MESSAGE", pageContext.getMessage("FND", "WF_ERROR_MESSAGE", null));
    labels.put("ERROR_STACK",   pageContext.getMessage("FND", "WF_ERROR_STACK", null));
    labels.put("ACTIVITY_NAME", pageContext.getMessage("FND", "WF_FAILED_ACTIVITY2", null));
    
    OARow currRow = null;
    // The loop runs getRowCount() times and calls next() on each pass; size is also handed to
    // buildError so it can choose the layout.
    int size = ap == null ? 0 : ap.getRowCount();
    for (int i = 0; i < size; i++)
    {
      currRow = (OARow)ap.next();
      buildError(pageContext, webBean, currRow, itemType, itemKey, labels, size);
    }
  }

  /**
   * Form submissions get no handling beyond the framework default.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  //
  // Private methods
  //
  private void buildError(OAPageContext pageContext, OAWebBean webBean, 
                          OARow row, String itemType, String itemKey, 
                          Hashtable labels,
                          int size)
  {
    // This parameter is overwritten for each row, so after the loop it holds the last row's
    // activity type.
    pageContext.putParameter("activityType", (String)row.getAttribute("ActivityType"));
    String activityDisplayName = (String)row.getAttribute("ActivityDisplayName");
    
    // create some processing containers
    OATableLayoutBean tl = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // tl is a one-row table with two cells: cx holds a spacer that indents the block, and cf holds
    // the field table act.
    OARowLayoutBean   rl = (OARowLayoutBean)  createWebBean(pageContext, "ROW_LAYOUT");
    OACellFormatBean  cx = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean  cf = (OACellFormatBean) createWebBean(pageContext, "CELL_FORMAT");
    rl.addIndexedChild(cx);
    rl.addIndexedChild(cf);
    tl.addIndexedChild(rl);

    // spacer cell
    OASpacerCellBean sp = (OASpacerCellBean)createWebBean(pageContext, "SPACER_CELL");
    cx.addIndexedChild(sp);

    // This is where the actual activity information's shown
    OATableLayoutBean act = (OATableLayoutBean) createWebBean(pageContext, "TABLE_LAYOUT");
    cf.addIndexedChild(act);
    
    // Spacer row
    OASpacerRowBean sr = (OASpacerRowBean)createWebBean(pageContext, "SPACER_ROW");
    // hbAct is set only in the multi-error branch. The spacer row sr is a single bean added to act
    // again between each pair of fields.
    OAHeaderBean hbAct = null;

    // Show the activity name as a field when filtered to one activity or when
    // there is a single error; otherwise give each error its own header
    if ((pageContext.getParameter("ProcessActivity") != null) || size == 1)
    {
      // When a ProcessActivity parameter is present or there is exactly one error, tl goes
      // directly under the region and the activity name becomes an ordinary labeled field.
      webBean.addIndexedChild(tl);

      // Activity
      OAMessageStyledTextBean ms1 = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
      ms1.setText(pageContext, activityDisplayName);
      ms1.setLabel((String)labels.get("ACTIVITY_NAME"));
      ms1.setCSSClass("OraDataText");
      ms1.setLabelCSSClassName("OraPromptText");
      act.addIndexedChild(ms1);    
    }
    else
    {
      // Otherwise each error gets its own header, titled with its activity name through
      // WF_FAILED_ACTIVITY, and tl is nested under that header; for example, three error rows give
      // three headers.
      hbAct = (OAHeaderBean) createWebBean(pageContext, "HEADER");
      String mbg = pageContext.getMessage("FND", "WF_FAILED_ACTIVITY",
        new MessageToken[]{ new MessageToken("ACTIVITY_IDENTIFIER", activityDisplayName) }
      );
      hbAct.setText(pageContext, mbg);
      webBean.addIndexedChild(hbAct);

      // Hide the activity admin buttons when several errors are listed
      OAContentFooterBean oacfb = (OAContentFooterBean) pageContext.getPageLayoutBean().getContentFooter();
      // The ActivityAdminButtons table in the page content footer is hidden whenever this branch
      // runs. This assumes both the footer and the table exist.
      OATableLayoutBean table = (OATableLayoutBean) (oacfb.findIndexedChildRecursive("ActivityAdminButtons"));
      table.setRendered(false);
      hbAct.addIndexedChild(tl);
    }    

    // Spacer row
    act.addIndexedChild(sr);
    
    // Activity type
    OAMessageStyledTextBean ms2 = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
    // The display form of the activity type is shown, while the ActivityType attribute itself goes
    // only into the activityType parameter.
    ms2.setText(pageContext, (String)row.getAttribute("ActivityTypeDisplay"));
    ms2.setLabel((String)labels.get("ACTIVITY_TYPE"));
    ms2.setCSSClass("OraDataText");
    ms2.setLabelCSSClassName("OraPromptText");
    act.addIndexedChild(ms2);
    
    // Spacer row
    act.addIndexedChild(sr);
    
    // Error name
    OAMessageStyledTextBean ms3 = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
    ms3.setText(pageContext, (String)row.getAttribute("ErrorName"));
    ms3.setLabel((String)labels.get("ERROR_NAME"));
    ms3.setCSSClass("OraDataText");
    ms3.setLabelCSSClassName("OraPromptText");
    act.addIndexedChild(ms3);
    
    // Spacer row
    act.addIndexedChild(sr);
    
    // Error message
    OAMessageStyledTextBean ms4 = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
    ms4.setText(pageContext, (String)row.getAttribute("ErrorMessage"));
    ms4.setLabel((String)labels.get("ERROR_MESSAGE"));
    ms4.setCSSClass("OraDataText");
    ms4.setLabelCSSClassName("OraPromptText");
    // The error message and, below, the error stack are top-aligned, unlike the earlier fields.
    ms4.setVAlign("top");
    act.addIndexedChild(ms4);
    
    // Spacer row
    act.addIndexedChild(sr);
    
    // Error stack
    OAMessageStyledTextBean ms5 = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
    ms5.setText(pageContext, (String)row.getAttribute("ErrorStack"));
    ms5.setLabel((String)labels.get("ERROR_STACK"));
    ms5.setCSSClass("OraDataText");
    ms5.setLabelCSSClassName("OraPromptText");
    ms5.setVAlign("top");
    act.addIndexedChild(ms5);
  }
}
