/*
 * Builds a page that lists a workflow's activities for an administration task named by the
 * currentTask parameter. It reads the item type and key from the current row of the view object
 * named by the WF_MASTER_VO transaction value. For the REWIND task it picks StartedActivitiesVO, a
 * help message, a tip and the no-activities text. It then runs initQuery with the item type and
 * key. The page is built in order: help text, vertical space, the tip for REWIND, and the
 * ActivityTable region. The table's first five children are bound to the chosen view object, and
 * its control bar is hidden.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;

/**
 * Controller for ...webui.AdminActivitySelect
 */
public class AdminActivitySelectCO extends OAControllerImpl implements WFConstants
{
  public static final String RCS_ID="$Header: AdminActivitySelectCO.java 120.0 2005/05/07 11:44:41 appldev ship $";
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

    // Expects WF_MASTER_VO to name a view object with a current row, whose ItemType and ItemKey
    // identify the workflow.
    String masterAmName = (String)pageContext.getTransactionValue("WF_MASTER_VO");
    OAViewObject masterAm = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(masterAmName);
    OARow row = (OARow)masterAm.getCurrentRow();
    String itemType = (String)row.getAttribute("ItemType");
    String itemKey  = (String)row.getAttribute("ItemKey");

    String currentTask = pageContext.getParameter( "currentTask" );

    String amName = null;
    String helpText = null;
    String tipText = null;
    String noSubProcMsg = pageContext.getMessage("FND", "WF_MON_NO_SUBPROCESSES_FOUND", null);
    String noActMsg = pageContext.getMessage("FND", "WF_MON_NO_ACTIVITIES_FOUND", null);
    // The view object lookup, help message and empty-table text below depend on these three
    // values, and only the REWIND branch assigns them.
    if ("REWIND".equals(currentTask))
    {
      // rewind lists the started activities
      amName = "StartedActivitiesVO";
      helpText ="WF_MON_REWIND_SELECT_HELP";
      tipText = noActMsg;
    }
    Serializable[] initParams = new Serializable[]{itemType, itemKey};

    OAViewObject voImpl = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(amName);
    voImpl.invokeMethod("initQuery", initParams);

    OAStaticStyledTextBean fndText = null;
    // The help paragraph is created from the FndText item as a child of this region, with its text
    // taken from the helpText message.
    fndText = (OAStaticStyledTextBean)createWebBean(pageContext, webBean, "FndText");
    fndText.setText(pageContext, pageContext.getMessage("FND", helpText, null));
    webBean.addIndexedChild(fndText);

    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    OATipBean tipBean = null;
    if ("REWIND".equals(currentTask))
    {
      tipBean = (OATipBean)createWebBean(pageContext,"TIP_BEAN");
      tipBean.addIndexedChild(pageContext.getMessage("FND", "WF_MON_REWIND_ACTIVITIES_TIP", null));
      webBean.addIndexedChild((OAWebBean)tipBean);
    }
    
    OATableBean tabBean = null;

    // TABLE
    tabBean = (OATableBean)createWebBean(pageContext,webBean,"ActivityTable");
    webBean.addIndexedChild((OAWebBean)tabBean);
    // TABLE Children
    OAWebBean tabChild = null;
    // Exactly the first five table children get the view usage, so the ActivityTable region must
    // have at least five. Each column then reads from the view object chosen above.
    int totNumberElements = 5;
    for (int i = 0; i < totNumberElements; i++)
    {
      tabChild = (OAWebBean)tabBean.getIndexedChild(i);
      tabChild.setViewUsageName(amName);
    }
    // The table shows this text in place of rows when the query returns nothing, for REWIND the
    // no-activities message.
    tabBean.setAlternateText(tipText);
    // END TABLE
    tabBean.setWidth("100%");
    tabBean.prepareForRendering(pageContext);
    tabBean.setControlBarDisplayed(false);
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
