package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;

/**
 * Controller for the "more" search region. It lays out the search fields in two columns with a Go
 * button under them, and it clears the fields when the region is in the hidden state.
 */
public class MonitorMoreSearchSSCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MonitorMoreSearchSSCO.java 120.0 2005/05/07 11:45:36 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  public MonitorMoreSearchSSCO()
  {
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Always call super.processRequest() so the parent controller in the
    // extension hierarchy can perform its processing.
    super.processRequest(pageContext, webBean);

    // Children render in the order they are added, so this space renders above the field row.
    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    //create main table layout ROW
    OARowLayoutBean mainSSTableRow = (OARowLayoutBean)createWebBean(pageContext,
                                 "ROW_LAYOUT");

    webBean.addIndexedChild(mainSSTableRow);

    // Add First Cell (For holding SpaceCell) and properly format
    OACellFormatBean cellFormat1 = (OACellFormatBean)createWebBean(pageContext,
                                 "CELL_FORMAT");

    OACellFormatBean cellFormat2 = (OACellFormatBean)createWebBean(pageContext,
                                 "CELL_FORMAT");

    // Create a spacer cell shared by both cells
    OASpacerCellBean spaceCell  = (OASpacerCellBean)createWebBean(pageContext,
                                "SPACER_CELL");

    // The one spacer bean instance is added to both cells here and to cell1 and cell2 of the
    // button row. Changing its properties affects every place it appears.
    cellFormat1.addIndexedChild(spaceCell);
    cellFormat2.addIndexedChild(spaceCell);

    //Add cellFormat and insert
    mainSSTableRow.addIndexedChild(cellFormat1);

    // Create CellFormatBean for the first column
    OACellFormatBean cellFormat3 = (OACellFormatBean)createWebBean(pageContext,
                                     "CELL_FORMAT");
    // The final cell order is cellFormat1, cellFormat3, cellFormat2, cellFormat4: spacer, first
    // field column, spacer, second field column.
    mainSSTableRow.addIndexedChild(cellFormat3);

    mainSSTableRow.addIndexedChild(cellFormat2);

    // Add another CellFormatBean for second cell
    OACellFormatBean cellFormat4 = (OACellFormatBean)createWebBean(pageContext,
                                     "CELL_FORMAT");

    mainSSTableRow.addIndexedChild(cellFormat4);

    //Create a page table as a child of main row layout for two or more cells
    OATableLayoutBean col1SSTable = (OATableLayoutBean)createWebBean(pageContext,
                                                             "TABLE_LAYOUT");
    OATableLayoutBean col2SSTable = (OATableLayoutBean)createWebBean(pageContext,
                                                             "TABLE_LAYOUT");

    // Add each TABLE_LAYOUT to each cell
    cellFormat3.addIndexedChild(col1SSTable);
    cellFormat4.addIndexedChild(col2SSTable);

    // Add beans for process started, item type and user key
    col1SSTable.addIndexedChild(createWebBean(pageContext, webBean, "WfProcessStarted"));

    // Process started and item type stack in the first column. User key sits alone in the second.
    col1SSTable.addIndexedChild(createWebBean(pageContext, webBean, "WfItemTypeDisplayName"));

    col2SSTable.addIndexedChild(createWebBean(pageContext, webBean, "WfProcessUserKey"));

    // Top alignment keeps the one-field second column level with the first field of the two-field
    // first column.
    cellFormat3.setVAlign("top");

    cellFormat4.setVAlign("top");

    // Create GO button
    OASubmitButtonBean buttonGo =  (OASubmitButtonBean)createWebBean(pageContext, webBean, "MoreGo");

    // Create a new row for the button
    webBean.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER_ROW"));

    //create main table layout ROW
    OARowLayoutBean mainSSRow = (OARowLayoutBean)createWebBean(pageContext,
                                 "ROW_LAYOUT");

    //add cellFormatBeans for the button row
    OACellFormatBean cell1 = (OACellFormatBean)createWebBean(pageContext,
                                     "CELL_FORMAT");
    // The button row reads spacer, spacer, an empty cell 125 wide, then the Go button. Changing
    // that width shifts the button sideways.
    OACellFormatBean cell2 = (OACellFormatBean)createWebBean(pageContext,
                                     "CELL_FORMAT");
    OACellFormatBean cell3 = (OACellFormatBean)createWebBean(pageContext,
                                     "CELL_FORMAT");
    OACellFormatBean cell4 = (OACellFormatBean)createWebBean(pageContext,
                                     "CELL_FORMAT");


    //Align style create first cell to add onto the left side spacer cell
    cell1.addIndexedChild(spaceCell);
    //make a spacer cell
    cell2.addIndexedChild(spaceCell);
    //set width for cell3
    cell3.setWidth("125");
    //Align the button under the other fields
    cell4.addIndexedChild(buttonGo);
    //End alignment
    cell4.setHAlign("Start");
    mainSSRow.addIndexedChild(cell1);
    mainSSRow.addIndexedChild(cell2);
    mainSSRow.addIndexedChild(cell3);
    mainSSRow.addIndexedChild(cell4);

    // add into main controlTable
    webBean.addIndexedChild(mainSSRow);
    // The item type internal name is carried as a form value, so it is posted back with the
    // search.
    webBean.addIndexedChild((OAFormValueBean)createWebBean(pageContext,
                                     webBean,"WfItemTypeName"));
  }

  /**
   * Process Form request
   **/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // The state is read from the transaction, not the request. A null value means nothing is
    // cleared.
    String hideShowState = (String) pageContext.getTransactionValue("hideShowState");
    // Go takes precedence. When Go submitted the form, the search runs and the fields keep their
    // values even if the state is "hide".
    if (pageContext.getParameter("MoreGo") != null)
    {
      MonitorUtils.searchSSHandler(pageContext, webBean);
    }
    else if ((hideShowState != null) && (hideShowState.equals("hide")))
    {
      //Get the search fields and clear them.
      OAWebBeanDataAttribute processStartedItem = (OAWebBeanDataAttribute) webBean.findIndexedChildRecursive("WfProcessStarted");
      OAWebBeanDataAttribute processUserKeyItem = (OAWebBeanDataAttribute) webBean.findIndexedChildRecursive("WfProcessUserKey");
      OAWebBeanDataAttribute itemTypeDisplayNameItem  = (OAWebBeanDataAttribute) webBean.findIndexedChildRecursive("WfItemTypeDisplayName");
      OAWebBeanDataAttribute roleDisplayNameItem  = (OAWebBeanDataAttribute) webBean.findIndexedChildRecursive("WfRoleDisplayName");

      // Precondition: all four items exist under webBean. Each must be found for the cast and
      // setValue to succeed.
      processStartedItem.setValue(pageContext, null);
      processUserKeyItem.setValue(pageContext, null);
      itemTypeDisplayNameItem.setValue(pageContext, null);
      roleDisplayNameItem.setValue(pageContext, null);
    }
  }
}
