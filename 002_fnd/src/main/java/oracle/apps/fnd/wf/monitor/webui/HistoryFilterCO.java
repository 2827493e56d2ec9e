/*
 * Builds the activity history filter region and runs the activity query behind it. processRequest
 * lays out two rows: a nine-cell row with the type and status labels and two checkbox subtables,
 * then a button row holding Go. Two transaction values steer it: all checkboxes are pre-checked
 * unless WF_HISTORY_DEFCHECK is "N", and the default query runs only while WF_HISTORY_QUERIED is
 * not "Y". processFormRequest reruns the query from the submitted checkboxes when Go is pressed.
 * Both paths pass doSearch the same eleven values in a fixed order: five type flags, four status
 * flags, then the root item type and item key.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;

/*
----------------------------------------------------------------
Controller for HistoryFilter page
----------------------------------------------------------------
*/
public class HistoryFilterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: HistoryFilterCO.java 120.0 2005/05/07 11:45:14 appldev ship $";
  /**
   * Records RCS_ID with VersionInfo when the class is initialised; the boolean keeps the result of
   * that call.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");


  /**
   * Rebuilds the whole filter layout on every render, then either defaults the checkboxes or
   * leaves them alone, and fires the default query at most once per transaction.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Add vertical space
    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // Filter row; the order in which cells are added below fixes their left-to-right column order.
    OARowLayoutBean rowLayout = (OARowLayoutBean)
      createWebBean(pageContext,"ROW_LAYOUT" );

    // layout column 1 = spacer
    OACellFormatBean cell1 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    // layout column 2 = "Activity Type" text field
    OACellFormatBean cell2 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    // layout column 3 = spacer
    OACellFormatBean cell3 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    // layout column 4 = Selected option checkboxes
    OACellFormatBean cell4 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    // layout column 5 = spacer
    OACellFormatBean cell5 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    // layout column 6 = spacer
    OACellFormatBean cell6 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    // layout column 7 = "Activity Status" text field
    OACellFormatBean cell7 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    // layout column 8 = spacer
    OACellFormatBean cell8 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    // layout column 9 = Status options checkboxes
    OACellFormatBean cell9 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    // layout column 1 spacer
    OASpacerCellBean spacerCell = (OASpacerCellBean)
      createWebBean(pageContext,"SPACER_CELL");

    // One spacer bean instance is added to cell1 and cell6 here, and to buttonCell1 further down.
    cell1.addIndexedChild(spacerCell);
    cell6.addIndexedChild(spacerCell);

    // Column Spacer length
    cell3.setWidth("8");
    // Only the spacers in cell3 and cell8 get a width; cell5 is left empty with no width set.
    cell8.setWidth("8");

    // Activity (Type) label
    cell2.setHAlign("end");
    // Labels are top-aligned so they line up with the first checkbox in the top-aligned cells 4
    // and 9.
    cell2.setVAlign("top");
    cell7.setHAlign("end");
    cell7.setVAlign("top");

    // Creates the label items named ActivityType and ActivityStatus under this region and places
    // them in cells 2 and 7.
    cell2.addIndexedChild(createWebBean(pageContext,webBean, "ActivityType"));
    cell7.addIndexedChild(createWebBean(pageContext,webBean, "ActivityStatus"));

    // layout subtables for types & status
    OATableLayoutBean typeLayoutTable = (OATableLayoutBean)
      createWebBean(pageContext,"TABLE_LAYOUT");

    // Each subtable groups one set of checkboxes: typeLayoutTable goes in cell4, statusLayoutTable
    // in cell9.
    OATableLayoutBean statusLayoutTable = (OATableLayoutBean)
      createWebBean(pageContext,"TABLE_LAYOUT");

    // Options checkboxes
    cell4.setVAlign("top");
    cell9.setVAlign("top");

    // link up elements
    // |cell1|cell2|cell3|cell4|cell5|cell6|cell7|cell8|cell9|
    webBean.addIndexedChild(rowLayout);
    // Cells are appended in column order 1 to 9; changing this order reshuffles the visible
    // columns.
    rowLayout.addIndexedChild(cell1);
    rowLayout.addIndexedChild(cell2);
    rowLayout.addIndexedChild(cell3);
    rowLayout.addIndexedChild(cell4);
    rowLayout.addIndexedChild(cell5);
    rowLayout.addIndexedChild(cell6);
    rowLayout.addIndexedChild(cell7);
    rowLayout.addIndexedChild(cell8);
    rowLayout.addIndexedChild(cell9);

    // Checkbox subtables go into the cells that were top-aligned above.
    cell4.addIndexedChild(typeLayoutTable);
    cell9.addIndexedChild(statusLayoutTable);

    // Add the options checkbox children
    typeLayoutTable.addIndexedChild(createWebBean(pageContext,webBean, "WfTodoNotificationsCheckbox"));
    // Type group: five checkboxes. The names given here are the ones findIndexedChildRecursive and
    // getParameter look up later, so they must stay in step.
    typeLayoutTable.addIndexedChild(createWebBean(pageContext,webBean, "WfFyiNotificationsCheckbox"));
    typeLayoutTable.addIndexedChild(createWebBean(pageContext,webBean, "WfFunctionsCheckbox"));
    typeLayoutTable.addIndexedChild(createWebBean(pageContext,webBean, "WfStandardCheckbox"));
    typeLayoutTable.addIndexedChild(createWebBean(pageContext,webBean, "WfEventsCheckbox"));
    // Status group: four checkboxes.
    statusLayoutTable.addIndexedChild(createWebBean(pageContext,webBean, "WfActiveCheckbox"));
    statusLayoutTable.addIndexedChild(createWebBean(pageContext,webBean, "WfCompleteCheckbox"));
    statusLayoutTable.addIndexedChild(createWebBean(pageContext,webBean, "WfErrorCheckbox"));
    statusLayoutTable.addIndexedChild(createWebBean(pageContext,webBean, "WfSuspendCheckbox"));

    // layout the buttons

    // Add vertical space between results table
    webBean.addIndexedChild(createWebBean(pageContext,"BUTTON_SPACER_ROW"));

    // "Go" Button
    OAWebBean GoButton = createWebBean(pageContext,webBean, "GoButton");

    // Second row for the Go button, added after BUTTON_SPACER_ROW so it renders below the filter
    // row.
    OARowLayoutBean rowButtonLayout = (OARowLayoutBean)
      createWebBean(pageContext,"ROW_LAYOUT" );

    // layout cells
    OACellFormatBean buttonCell1 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    OACellFormatBean buttonCell2 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    OACellFormatBean buttonCell3 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    OACellFormatBean buttonCell4 = (OACellFormatBean)
      createWebBean(pageContext,"CELL_FORMAT");

    // buttonCell2 and buttonCell3 stay empty, so Go sits in the fourth column, start-aligned.
    buttonCell1.addIndexedChild(spacerCell);
    buttonCell4.addIndexedChild(GoButton);
    buttonCell4.setHAlign("Start");

    // link button cells into the button row
    // |cell1|cell2|cell3|cell4|
    rowButtonLayout.addIndexedChild(buttonCell1);
    rowButtonLayout.addIndexedChild(buttonCell2);
    rowButtonLayout.addIndexedChild(buttonCell3);
    rowButtonLayout.addIndexedChild(buttonCell4);

    // Added last, so the button row is the final child of the region.
    webBean.addIndexedChild(rowButtonLayout);

    // doSearch sets WF_HISTORY_QUERIED to "Y"; processFormRequest sets WF_HISTORY_DEFCHECK to "N"
    // after a Go search.
    String dataLoaded = (String)pageContext.getTransactionValue("WF_HISTORY_QUERIED");
    String fixVOValue = (String)pageContext.getTransactionValue("WF_HISTORY_DEFCHECK");

    // form the initQuery parameters from defaulted checkbox values
    OAMessageCheckBoxBean todoCheckbox = null;
    // The checkbox references stay null unless the defaulting block below runs.
    OAMessageCheckBoxBean fyiCheckbox = null;
    OAMessageCheckBoxBean functionsCheckbox = null;
    OAMessageCheckBoxBean standardCheckbox = null;
    OAMessageCheckBoxBean eventsCheckbox = null;
    OAMessageCheckBoxBean activeCheckbox = null;
    OAMessageCheckBoxBean completeCheckbox = null;
    OAMessageCheckBoxBean errorCheckbox = null;
    OAMessageCheckBoxBean suspendCheckbox = null;

    // check all checkboxes unless defaulting has been switched off
    // after a user-driven search
    if ( !"N".equals(fixVOValue) )
    {
      // Finds the checkbox created above by its item name anywhere under webBean, then forces it
      // checked.
      todoCheckbox = (OAMessageCheckBoxBean)
        webBean.findIndexedChildRecursive("WfTodoNotificationsCheckbox");
      // Setting CHECKED_ATTR to TRUE overrides any state the user left, which is why defaulting
      // stops once a Go search has set the flag to "N".
      todoCheckbox.setAttributeValue(CHECKED_ATTR, Boolean.TRUE);

      fyiCheckbox = (OAMessageCheckBoxBean)
        webBean.findIndexedChildRecursive("WfFyiNotificationsCheckbox");
      fyiCheckbox.setAttributeValue(CHECKED_ATTR, Boolean.TRUE);

      functionsCheckbox = (OAMessageCheckBoxBean)
        webBean.findIndexedChildRecursive("WfFunctionsCheckbox");
      functionsCheckbox.setAttributeValue(CHECKED_ATTR, Boolean.TRUE);

      standardCheckbox = (OAMessageCheckBoxBean)
         webBean.findIndexedChildRecursive("WfStandardCheckbox");
      standardCheckbox.setAttributeValue(CHECKED_ATTR, Boolean.TRUE);

      eventsCheckbox = (OAMessageCheckBoxBean)
         webBean.findIndexedChildRecursive("WfEventsCheckbox");
      eventsCheckbox.setAttributeValue(CHECKED_ATTR, Boolean.TRUE);

      activeCheckbox = (OAMessageCheckBoxBean)
         webBean.findIndexedChildRecursive("WfActiveCheckbox");
      activeCheckbox.setAttributeValue(CHECKED_ATTR, Boolean.TRUE);

      completeCheckbox = (OAMessageCheckBoxBean)
         webBean.findIndexedChildRecursive("WfCompleteCheckbox");
      completeCheckbox.setAttributeValue(CHECKED_ATTR, Boolean.TRUE);

      errorCheckbox = (OAMessageCheckBoxBean)
         webBean.findIndexedChildRecursive("WfErrorCheckbox");
      errorCheckbox.setAttributeValue(CHECKED_ATTR, Boolean.TRUE);

      suspendCheckbox = (OAMessageCheckBoxBean)
         webBean.findIndexedChildRecursive("WfSuspendCheckbox");
      suspendCheckbox.setAttributeValue(CHECKED_ATTR, Boolean.TRUE);
    }

    // if we haven't loaded the data yet, then call initQuery with
    // the default checkbox values ( all Checked )
    if ( !("Y".equals(dataLoaded)) )
    {
      // get the current root from the master view object
      String masterVOName = (String) pageContext.getTransactionValue("WF_MASTER_VO");
      // Root item type and key come from the current row of the master view object named by
      // WF_MASTER_VO.
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject masterVO = (OAViewObject) am.findViewObject(masterVOName);
      OARow currentRow = (OARow) masterVO.getCurrentRow();
      String rootItemType = (String) currentRow.getAttribute("ItemType");
      String rootItemKey = (String) currentRow.getAttribute("ItemKey");

      // Each flag is sent as the string "true" or "false"; with defaulting on, all nine are
      // "true".
      doSearch(pageContext, webBean, new Serializable[] {
        todoCheckbox.isChecked()?Boolean.TRUE.toString():Boolean.FALSE.toString() ,
        fyiCheckbox.isChecked()?Boolean.TRUE.toString():Boolean.FALSE.toString() ,
        functionsCheckbox.isChecked()?Boolean.TRUE.toString():Boolean.FALSE.toString() ,
        standardCheckbox.isChecked()?Boolean.TRUE.toString():Boolean.FALSE.toString() ,
        eventsCheckbox.isChecked()?Boolean.TRUE.toString():Boolean.FALSE.toString() ,
        activeCheckbox.isChecked()?Boolean.TRUE.toString():Boolean.FALSE.toString() ,
        completeCheckbox.isChecked()?Boolean.TRUE.toString():Boolean.FALSE.toString() ,
        errorCheckbox.isChecked()?Boolean.TRUE.toString():Boolean.FALSE.toString() ,
        suspendCheckbox.isChecked()?Boolean.TRUE.toString():Boolean.FALSE.toString() ,
        rootItemType,
        rootItemKey } );
    }
  }


  // When user clicks the Go button, we requery the table with the options
  // that have been clicked.  If the user leaves either the type or the
  // status group without a selection, an error is raised.

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Runs the base form handling before this controller's own handling.
    super.processFormRequest(pageContext, webBean);

    // Go was pressed when its name appears as a request parameter.
    if (pageContext.getParameter("GoButton") != null)
    {
      String masterVOName = (String) pageContext.getTransactionValue("WF_MASTER_VO");
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject masterVO = (OAViewObject) am.findViewObject(masterVOName);
      OARow currentRow = (OARow) masterVO.getCurrentRow();
      String rootItemType = (String) currentRow.getAttribute("ItemType");
      String rootItemKey = (String) currentRow.getAttribute("ItemKey");
      // Each counter ends as 0 or 1 and only records whether its group has any selection.
      int countNtf = 0;
      int countStatus = 0;

      // Get the correct selections from the UI checkboxes
      String wfTodoNotificationsCheckbox = pageContext.getParameter("WfTodoNotificationsCheckbox");
      // An unchecked box is not submitted, so its parameter is null; a checked box yields its
      // submitted value, which is passed to doSearch as is rather than as "true"/"false".
      String wfFyiNotificationsCheckbox = pageContext.getParameter("WfFyiNotificationsCheckbox");
      String wfFunctionsCheckbox = pageContext.getParameter("WfFunctionsCheckbox");
      String wfStandardCheckbox = pageContext.getParameter("WfStandardCheckbox");
      String wfEventsCheckbox = pageContext.getParameter("WfEventsCheckbox");
      String wfActiveCheckbox = pageContext.getParameter("WfActiveCheckbox");
      String wfCompleteCheckbox = pageContext.getParameter("WfCompleteCheckbox");
      String wfErrorCheckbox = pageContext.getParameter("WfErrorCheckbox");
      String wfSuspendCheckbox = pageContext.getParameter("WfSuspendCheckbox");

      if ( (wfTodoNotificationsCheckbox != null) ||
            (wfFyiNotificationsCheckbox != null) ||
            (wfFunctionsCheckbox != null) ||
            (wfEventsCheckbox != null) ||
            (wfStandardCheckbox != null) )
       countNtf++;

      // The status group is counted on its own, so a type-only selection still fails the check
      // below.
      if ( (wfActiveCheckbox != null) ||
            (wfCompleteCheckbox != null) ||
            (wfErrorCheckbox != null) ||
            (wfSuspendCheckbox != null) )
        countStatus++;

       // throw error if no checkboxes have been selected

       if ( (countNtf == 0) || (countStatus == 0) )
          throw new OAException("FND", "WF_MON_HIST_FILTER_NO_CHECKED");

       // fire another query
      doSearch(pageContext, webBean, new Serializable[] {
        wfTodoNotificationsCheckbox,
        wfFyiNotificationsCheckbox ,
        wfFunctionsCheckbox ,
        wfStandardCheckbox  ,
        wfEventsCheckbox ,
        wfActiveCheckbox ,
        wfCompleteCheckbox ,
        wfErrorCheckbox ,
        wfSuspendCheckbox ,
        rootItemType,
        rootItemKey } );

        // Switches off checkbox defaulting for later renders in this transaction.
        pageContext.putTransactionValue("WF_HISTORY_DEFCHECK","N");

        // For external access, also sets HISTORY_FORCE_STATECHECK_OK to "Y" in the transaction.
        if (MonitorUtils.isExternalAccess(pageContext))
          pageContext.putTransactionValue("HISTORY_FORCE_STATECHECK_OK","Y");

    }
  }


 /**
 * Execute new filtered query.
 **/
  private void doSearch (OAPageContext pageContext, OAWebBean webBean, Serializable[] initParams)
  {
    // Looks up AllActivitiesVO in the application module for webBean; the callers fetch the master
    // view object the same way.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject allVO = ((OAViewObject)am.findViewObject ("AllActivitiesVO"));
    // Calls initQuery by name with the eleven values in the order both callers build them.
    allVO.invokeMethod("initQuery", initParams);

    // Set only after initQuery returns, so if it throws the flag stays unset and the next
    // processRequest runs the default query again.
    pageContext.putTransactionValue("WF_HISTORY_QUERIED","Y");
  }
}
