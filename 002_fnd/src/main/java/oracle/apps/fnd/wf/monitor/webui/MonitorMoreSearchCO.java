package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

/**
 * Controller for Monitor Advanced Search page
 */
public class MonitorMoreSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MonitorMoreSearchCO.java 120.2 2007/10/12 13:28:10 dev03 ship $";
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

    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // Create a table to hold our components
    OATableLayoutBean table =
            (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");

    // Create a row to hold the cells
    OARowLayoutBean row =
            (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");

    // Layout is one row: a spacer cell on the left and a cell holding table1, which receives the
    // search fields.
    OACellFormatBean leftCell =
            (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

    OACellFormatBean rightCell =
            (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");


    // Put a spacer cell in the left cell
    OASpacerCellBean spacer=
            (OASpacerCellBean)createWebBean(pageContext, "SPACER_CELL");
    leftCell.addIndexedChild(spacer);

    // Put a table into the right cell, create a table to hold layout
    OATableLayoutBean table1 =
            (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    rightCell.addIndexedChild(table1);

    // Top alignment keeps the fields at the top of the row.
    rightCell.setVAlign("top");

    // Add these cells to row
    row.addIndexedChild(leftCell);
    row.addIndexedChild(rightCell);

    // Add row to table
    table.addIndexedChild(row);

    // Add table to the Advanced Search page
    webBean.addIndexedChild(table);


    // Create Row Spacers
    OASpacerRowBean spacerRow =
            (OASpacerRowBean)createWebBean(pageContext, "SPACER_ROW");



    // Add Respondent, Respondent Role Display, Activity Progress Days
    // and Activity Status Display beans

    OAFormValueBean respondentInternal =
        (OAFormValueBean)createWebBean(pageContext, webBean, "RespondentInternal");

    // The hidden form value is added to webBean itself rather than table1, so it never takes a
    // visible slot in the layout.
    webBean.addIndexedChild(respondentInternal);

    OAMessageStyledTextBean respondentRoleDisplay =
        (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "WfRespondentRoleDisplay");

    OAMessageTextInputBean activityProgressDays =
        (OAMessageTextInputBean)createWebBean(pageContext, webBean, "WfActivityProgressDays");

    OAMessageChoiceBean activityStatusDisplay =
        (OAMessageChoiceBean)createWebBean(pageContext, webBean, "WfActivityStatusDisplay");

    table1.addIndexedChild(activityStatusDisplay);
    // The same spacer row bean is added twice, once between each pair of fields.
    table1.addIndexedChild(spacerRow);
    table1.addIndexedChild(respondentRoleDisplay);
    table1.addIndexedChild(spacerRow);

    table1.addIndexedChild(activityProgressDays);

    // Read transaction values

    String respondentInternalHistory =
        (String)pageContext.getTransactionValue("respondentInternalHistory");

    String respondentRoleDisplayHistory =
        (String)pageContext.getTransactionValue("respondentRoleDisplayHistory");

    String activityProgressDaysHistory =
        (String)pageContext.getTransactionValue("activityProgressDaysHistory");

    String activityStatusDisplayHistory =
        (String)pageContext.getTransactionValue("activityStatusDisplayHistory");

    String state =
        (String)pageContext.getTransactionValue("WF_HIDESHOW_STATE");
    // WF_HIDESHOW_STATE must be set before this page renders. Unlike processFormRequest, this line
    // does not check it for null, so a missing value throws here.
    if (state.equals("show"))
    {
        // The two branches differ only in the initial value passed to the LOV. A saved respondent
        // that is blank or only whitespace is passed as null.
        if (respondentInternalHistory != null &&
            !respondentInternalHistory.trim().equals(""))
        {
            NtfUtil ntfUtil = new NtfUtil(pageContext.getApplicationModule(webBean),
                         pageContext.getApplicationModule
                         (webBean).getOADBTransaction());
            respondentRoleDisplay.addIndexedChild(ntfUtil.getUserLOV
                                                  (pageContext, "RespondentInternal",
                                                   respondentInternalHistory,
                                                   "/oracle/apps/fnd/wf/monitor/webui/AdminMonitorSearchPG",
                                                   "0"));
        }
        else
        {
            NtfUtil ntfUtil = new NtfUtil(pageContext.getApplicationModule(webBean),
                         pageContext.getApplicationModule
                         (webBean).getOADBTransaction());
            respondentRoleDisplay.addIndexedChild(ntfUtil.getUserLOV
                                                  (pageContext, "RespondentInternal",
                                                   null,
                                                   "/oracle/apps/fnd/wf/monitor/webui/AdminMonitorSearchPG",
                                                   "0"));
        }
        // Now set the text...
	    respondentInternal.setText(pageContext, respondentInternalHistory);
	    // History values are restored only in the "show" state. A null history simply leaves the
	    // field empty.
	    respondentRoleDisplay.setText(pageContext, respondentRoleDisplayHistory);
        activityProgressDays.setText(pageContext, activityProgressDaysHistory);
	    activityStatusDisplay.setSelectionValue(pageContext, activityStatusDisplayHistory);
    }

  }

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Check the state of the hide and show link, clean up bean internal references
    String buttonState = (String)pageContext.getTransactionValue("WF_HIDESHOW_STATE");
    // "hide" clears the three field values and all four history transaction values. The status
    // choice bean keeps its value, but its history is removed, so it is not restored on the next
    // "show".
    if (buttonState != null && buttonState.equals("hide"))
    {
        // These lookups use the same item names under which processRequest created the beans.
        OAWebBeanDataAttribute  respondentRoleDisplay =
                          (OAWebBeanDataAttribute)webBean.findIndexedChildRecursive(
                              "WfRespondentRoleDisplay");

        OAWebBeanDataAttribute respondentInternal =
                          (OAWebBeanDataAttribute)webBean.findIndexedChildRecursive(
                              "RespondentInternal");

        // Reset internal value for only activity progress days also others
        OAWebBeanDataAttribute activityProgressDays =
                  (OAWebBeanDataAttribute)webBean.findIndexedChildRecursive(
                      "WfActivityProgressDays");

        // This could be messy but needs to be nulled out so the internal
        // Values are also reset.  Also clear transaction values.  
        respondentRoleDisplay.setValue(pageContext, null);
        respondentInternal.setValue(pageContext, null);
        activityProgressDays.setValue(pageContext, null);
        pageContext.removeTransactionValue("respondentInternalHistory");
        pageContext.removeTransactionValue("respondentRoleDisplayHistory");
        pageContext.removeTransactionValue("activityProgressDaysHistory");
        pageContext.removeTransactionValue("activityStatusDisplayHistory");

    }
  }
}
