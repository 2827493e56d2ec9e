package oracle.apps.fnd.wf.test.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;

/**************************************************************************
 *
 *  DESCRIPTION: Controller for "Mailer Framework Guest Access" sub-region of
 *               Test Workflow Monitor page.
 *                                                       
 *************************************************************************/
@SuppressWarnings("unchecked")
public class GuestAccessCO extends OAControllerImpl
{
  /**
   * Header string passed to VersionInfo below; the boolean is computed once, when the class is
   * initialized.
   */
  public static final String RCS_ID="$Header: GuestAccessCO.java 120.0 2005/05/07 11:46:50 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.test.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Base processing runs first. The region must be a header bean, or the following cast fails.
    super.processRequest(pageContext, webBean);

    ((OAHeaderBean)webBean).setSize(1);

    // Help text only; there's no regions text.
    webBean.addIndexedChild((OAStaticStyledTextBean)createWebBean(pageContext, webBean, "GuestHelp"));
    // Unlike the anonymous region, there is no overview text and no tip, just help and then space.
    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // Create layout beans.  First, a table layout with one row, two cells.
    OATableLayoutBean tableLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // Table, row and two cells, the same indent layout as the anonymous region.
    OARowLayoutBean rowLayout = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    OACellFormatBean leftCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    // The left cell will hold only a spacer, which indents the right cell.
    OACellFormatBean rightCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

    // Left hand side indents the right hand cell black box fashion.
    leftCell.addIndexedChild((OASpacerCellBean)createWebBean(pageContext, "SPACER_CELL"));

    // Right hand side, a nested table with one column.
    OATableLayoutBean nestedTableLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    rightCell.addIndexedChild(nestedTableLayout);
    // Top alignment keeps the inputs at the top of the row.
    rightCell.setVAlign("top");
    rowLayout.addIndexedChild(leftCell);
    rowLayout.addIndexedChild(rightCell);
    tableLayout.addIndexedChild(rowLayout);
    // The table goes after the help text, so it renders below it.
    webBean.addIndexedChild(tableLayout);

    // Spacer row to use for handsome formatting.
    OASpacerRowBean spacerRow = (OASpacerRowBean)createWebBean(pageContext, "SPACER_ROW");

    // Create beans for user interface.
    OAMessageLovInputBean itemTypeField = 
                (OAMessageLovInputBean)createWebBean(pageContext, webBean, "ItemTypeG");
    // Item type is an LOV input here, not plain text; the other options are choice lists. Item
    // names match the parameters read in processFormRequest.
    OAMessageTextInputBean itemKeyField = (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ItemKeyG");
    OAMessageChoiceBean firstPageField = 
                (OAMessageChoiceBean)createWebBean(pageContext, webBean, "FirstPageG");
    OAMessageChoiceBean retainCallingAmField = 
                (OAMessageChoiceBean)createWebBean(pageContext, webBean, "RetainCallingAMG");
    OAMessageChoiceBean adminModeField = 
                (OAMessageChoiceBean)createWebBean(pageContext, webBean, "AdminModeG");
    OAMessageChoiceBean selectActionField = 
          (OAMessageChoiceBean)createWebBean(pageContext, webBean, "SelectActionG");

    // Buttons.
    OAFlowLayoutBean actionButtons =
      (OAFlowLayoutBean)createWebBean(pageContext, webBean, "ActionButtonsG");

    // Add to the nested table.
    nestedTableLayout.addIndexedChild(itemTypeField);
    // The same spacer instance is reused between every pair of fields.
    nestedTableLayout.addIndexedChild(spacerRow);
    nestedTableLayout.addIndexedChild(itemKeyField);
    nestedTableLayout.addIndexedChild(spacerRow);
    nestedTableLayout.addIndexedChild(firstPageField);
    nestedTableLayout.addIndexedChild(spacerRow);
    // Two spacers in a row, so the gap above the retain field is double the others.
    nestedTableLayout.addIndexedChild(spacerRow);
    nestedTableLayout.addIndexedChild(retainCallingAmField);
    nestedTableLayout.addIndexedChild(spacerRow);
    nestedTableLayout.addIndexedChild(adminModeField);
   
    // Grab the transaction data about the redirect URLs.
    String showSimpleLink = (String)pageContext.getTransactionValue("SHOW_GUEST_SIMPLE_LINK");
    // Only the exact value "Y" shows a link; null or anything else hides it.
    String showAdvanceLink = (String)pageContext.getTransactionValue("SHOW_GUEST_ADVANCE_LINK");

    // Link rows come after the admin mode field and before the action picker.
    if ("Y".equals(showSimpleLink))
    {
      OAMessageStyledTextBean goToSimpleLink = 
        (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "GoToSimpleG");
      // The URL is both the visible text and the target.
      String simpleUrl = (String)pageContext.getTransactionValue("GUEST_SIMPLE_URL");
      goToSimpleLink.setText(pageContext, simpleUrl);
      goToSimpleLink.setVAlign("top");
      goToSimpleLink.setDestination(simpleUrl);
      // Each link brings its own leading spacer, so a hidden link leaves no gap.
      nestedTableLayout.addIndexedChild(spacerRow);
      nestedTableLayout.addIndexedChild(goToSimpleLink);
    }

    if ("Y".equals(showAdvanceLink)) 
    {
      OAMessageStyledTextBean goToAdvanceLink = 
        (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "GoToAdvanceG");
      String advanceUrl = (String)pageContext.getTransactionValue("GUEST_ADVANCE_URL");
      goToAdvanceLink.setText(pageContext, advanceUrl);
      goToAdvanceLink.setVAlign("top");
      goToAdvanceLink.setDestination(advanceUrl);
      nestedTableLayout.addIndexedChild(spacerRow);
      nestedTableLayout.addIndexedChild(goToAdvanceLink);
    }

    // Extra space before the action picker.
    WFUIUtils.addSpecialVerticalSpace(pageContext, nestedTableLayout, this);
    nestedTableLayout.addIndexedChild(selectActionField);
    // Button spacing closes the nested table; the buttons themselves are added below it.
    nestedTableLayout.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER_ROW"));

    // Display the buttons.
    webBean.addIndexedChild(actionButtons);

    // Separates the buttons from the optional code display that follows.
    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // If set, display the simple API redirect call.
    if ("Y".equals(pageContext.getTransactionValue("SHOW_GUEST_SIMPLE_REDIRECT_CALL")))
    {
      // The code lines are appended after the buttons, so they render last. The third line is null
      // here, so when GUEST_REDIRECT_CALL is absent the label shown under the first line has no
      // text.
      buildCodeDisplay((String)pageContext.getTransactionValue("GUEST_SIMPLE_GETREDIRECT_CALL"),
                       (String)pageContext.getTransactionValue("GUEST_REDIRECT_CALL"),
                       null, pageContext, webBean);
    }

    // Wire up the action picker to the lookups VO.
    selectActionField.setPickListViewUsageName("FndLookupsVO");  
    // The list shows Meaning but submits LookupCode, so SelectActionG arrives as the code.
    selectActionField.setListDisplayAttribute("Meaning");  
    selectActionField.setListValueAttribute("LookupCode");

    // Only initialize the lookups VO if it hasn't been executed yet.
    OAViewObject lookupsVo = 
          (OAViewObject)pageContext.getRootApplicationModule().findViewObject("FndLookupsVO");
    // The query runs once, and later requests reuse the rows already fetched.
    if (!lookupsVo.isExecuted())
    {
      Serializable[] parameters = 
        new Serializable[]{"FND_WF_MONITOR_TEST_ACTIONS"};
      // The lookup type limits the choices to the test actions.
      lookupsVo.invokeMethod("initQuery", parameters); 
    }
    
    if (pageContext.isAMStateNew())
    {
    }
  }

  /**
   * Process form requests for a region. A primary responsibility
   * of processFormRequest is to wire up functional logic to buttons.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Base handling runs before the button checks.
    super.processFormRequest(pageContext, webBean);

    // Get parameters.
    String itemType = pageContext.getParameter("ItemTypeG");
    String itemKey = pageContext.getParameter("ItemKeyG");
    String retainCallingAm = pageContext.getParameter("RetainCallingAMG");
    String adminMode = pageContext.getParameter("AdminModeG");
    String firstPage = pageContext.getParameter("FirstPageG");
    String returnLabel = pageContext.getParameter("ReturnLabelG");
    // Any of these is null when its field was not posted.
    String selectAction = pageContext.getParameter("SelectActionG"); 

    // Do the action if asked.
    if (pageContext.getParameter("DoActionG") != null)
    {
      // The run button is checked first, so it wins if both are posted; neither means nothing
      // happens. The return label and retain flag are passed through, and no dbc file is passed.
      TestMonitorUtils.doTest("G", selectAction, itemType, itemKey, firstPage, 
                                returnLabel, adminMode, retainCallingAm, pageContext, 
                                                  webBean, null);
    } 
    else if (pageContext.getParameter("ShowCodeG") != null)
    {
      // Just display the code, not actually running the code.
      TestMonitorUtils.showCode("G", selectAction, itemType, itemKey, firstPage, 
                                returnLabel, adminMode, retainCallingAm, pageContext, 
                                            webBean);
    }
  }

  // Private method to put up the corresponding code lines as text.
  private void buildCodeDisplay(String firstLine,
                                String secondLine,
                                String thirdLine,
                                OAPageContext pageContext,
                                OAWebBean webBean)
  {
    // Grab and build together the needed layout beans.
    OATableLayoutBean tableLayout = 
      (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // Row and cell that hold the code lines.
    OARowLayoutBean rowLayout = 
      (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    OACellFormatBean cellFormat = 
      (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    // An empty inner table is the cell's first child.
    cellFormat.addIndexedChild((OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT"));  
    cellFormat.setVAlign("top");
    rowLayout.addIndexedChild(cellFormat);
    tableLayout.addIndexedChild(rowLayout);
    // The block is appended at the end of the given bean, after whatever it already holds.
    webBean.addIndexedChild(tableLayout);

    // Grab and build the needed label beans. 
    OAStaticStyledTextBean firstLabel = 
      (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL");

    OAStaticStyledTextBean secondLabel = 
      (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL");

    OAStaticStyledTextBean thirdLabel = 
      (OAStaticStyledTextBean)createWebBean(pageContext, "LABEL");

    // Our spacer row for adding empty space.
    OASpacerRowBean spacerRow = 
      (OASpacerRowBean)createWebBean(pageContext, "SPACER_ROW");

    // Set the css gray stylings.
    firstLabel.setCSSClass("OraInstructionText");
    // All three labels get the same style though at most two are shown.
    secondLabel.setCSSClass("OraInstructionText");
    thirdLabel.setCSSClass("OraInstructionText");

    // Add text.
    firstLabel.setText(pageContext, firstLine);
    // Text is set on every label, including ones given null.
    secondLabel.setText(pageContext, secondLine);
    thirdLabel.setText(pageContext, thirdLine);

    // Add some extra space around the labels.
    WFUIUtils.addSpecialVerticalSpace(pageContext, 
                                                cellFormat, this);
    cellFormat.addIndexedChild(firstLabel);
    // The first line always shows; exactly one of the other two follows it.
    cellFormat.addIndexedChild(spacerRow);

    // Show the second line if present, otherwise the third.
    if (secondLine != null)
    {
      // The second line wins whenever it is non-null; the third is then never shown.
      cellFormat.addIndexedChild(secondLabel);
    }
    
    else
    {
      // Reached only when the second line is null.
      cellFormat.addIndexedChild(thirdLabel);
    }
    
    // Add some breather space.
    WFUIUtils.addSpecialVerticalSpace(pageContext, cellFormat, 
                                          this);
  }
}
