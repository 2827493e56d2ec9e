package oracle.apps.fnd.wf.test.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;

/**************************************************************************
 *
 *  DESCRIPTION: Controller for "Anonymous Access" sub-region of
 *               Test Workflow Monitor page.
 *                                                       
 *************************************************************************/
@SuppressWarnings("unchecked")
public class AnonymousAccessCO extends OAControllerImpl
{
  /**
   * Header string passed to VersionInfo below; the boolean is computed once, when the class is
   * initialized.
   */
  public static final String RCS_ID="$Header: AnonymousAccessCO.java 120.0 2005/05/07 11:46:49 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.test.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Base processing runs first; everything below appends to the region after it. The region must
    // be a header bean, or the cast on the next line fails.
    super.processRequest(pageContext, webBean);

    ((OAHeaderBean)webBean).setSize(1);

    // Header text.
    webBean.addIndexedChild((OAStaticStyledTextBean)createWebBean(pageContext, webBean, "AnonOverview"));
    // One of these follows each block so that overview, help and tip are visually separated.
    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // Help text.
    webBean.addIndexedChild((OAStaticStyledTextBean)createWebBean(pageContext, webBean, "AnonHelp"));
    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // Tip.
    OATipBean tipBean = (OATipBean)createWebBean(pageContext, "TIP_BEAN", null, "tipBean");
    // Tip text is read from the FND message dictionary with no tokens, so the message must not
    // need any.
    tipBean.addIndexedChild(pageContext.getMessage("FND", "WF_MONTST_ANON_TEST_TIP", null));
    webBean.addIndexedChild(tipBean);
    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // Create layout beans.  First, a table layout with one row, two cells.
    OATableLayoutBean tableLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // Both cells use the same style; only their children differ.
    OARowLayoutBean rowLayout = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    // The left cell holds only a spacer, so the right cell's fields appear indented under the help
    // text.
    OACellFormatBean leftCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean rightCell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

    // Left hand side indents the right hand cell black box fashion.
    leftCell.addIndexedChild((OASpacerCellBean)createWebBean(pageContext, "SPACER_CELL"));

    // Right hand side, a nested table with one column.
    OATableLayoutBean nestedTableLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    // Top alignment keeps the inputs at the top of the row whatever the left cell's height.
    rightCell.addIndexedChild(nestedTableLayout);
    rightCell.setVAlign("top");
    // Left cell is added before the right one; swapping them would put the indent on the far side.
    rowLayout.addIndexedChild(leftCell);
    rowLayout.addIndexedChild(rightCell);
    tableLayout.addIndexedChild(rowLayout);
    // The whole table goes after the tip, so it renders below it.
    webBean.addIndexedChild(tableLayout);

    // Spacer row to use for handsome formatting.
    OASpacerRowBean spacerRow = (OASpacerRowBean)createWebBean(pageContext, "SPACER_ROW");

    // Input text.
    OAMessageTextInputBean itemTypeField =
          (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ItemTypeA");
    // These item names are the same names read with getParameter in processFormRequest; rename
    // both together.
    OAMessageTextInputBean itemKeyField = (OAMessageTextInputBean)createWebBean(pageContext, webBean, "ItemKeyA");
    OAMessageTextInputBean firstPageField =
      (OAMessageTextInputBean)createWebBean(pageContext, webBean, "FirstPageA");
    OAMessageTextInputBean adminModeField =
      (OAMessageTextInputBean)createWebBean(pageContext, webBean, "AdminModeA");

    // Item selector.
    OAMessageChoiceBean selectActionField =
          (OAMessageChoiceBean)createWebBean(pageContext, webBean, "SelectActionA");

    // Buttons.
    OAFlowLayoutBean actionButtons =
      (OAFlowLayoutBean)createWebBean(pageContext, webBean, "ActionButtonsA");

    // Grab the transaction data about the URLs.
    String showSimpleLink = (String)pageContext.getTransactionValue("SHOW_ANON_SIMPLE_LINK");
    // Only the exact value "Y" shows a link; null or any other value hides it.
    String showAdvanceLink = (String)pageContext.getTransactionValue("SHOW_ANON_ADVANCE_LINK");

    // Add to the nested table.
    nestedTableLayout.addIndexedChild(itemTypeField);
    // The same spacer instance is added between every pair of fields.
    nestedTableLayout.addIndexedChild(spacerRow);
    nestedTableLayout.addIndexedChild(itemKeyField);
    nestedTableLayout.addIndexedChild(spacerRow);
    nestedTableLayout.addIndexedChild(firstPageField);
    nestedTableLayout.addIndexedChild(spacerRow);
    nestedTableLayout.addIndexedChild(adminModeField);
    nestedTableLayout.addIndexedChild(spacerRow);
    // Optional link rows come after the admin mode field and before the action picker.
    if ("Y".equals(showSimpleLink))
    {
      OAMessageStyledTextBean goToSimpleLink = 
        (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "GoToSimpleA");
      // The URL is both the visible text and the target, so users see exactly where the link
      // leads.
      String simpleUrl = (String)pageContext.getTransactionValue("ANON_SIMPLE_URL");
      goToSimpleLink.setText(pageContext, simpleUrl);
      goToSimpleLink.setVAlign("top");
      goToSimpleLink.setDestination(simpleUrl);
      // Each link brings its own leading spacer, so a hidden link leaves no empty gap.
      nestedTableLayout.addIndexedChild(spacerRow);
      nestedTableLayout.addIndexedChild(goToSimpleLink);
    }

    if ("Y".equals(showAdvanceLink)) 
    {
      OAMessageStyledTextBean goToAdvanceLink = 
        (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "GoToAdvanceA");
      String advanceUrl = (String)pageContext.getTransactionValue("ANON_ADVANCE_URL");
      goToAdvanceLink.setText(pageContext, advanceUrl);
      goToAdvanceLink.setVAlign("top");
      goToAdvanceLink.setDestination(advanceUrl);
      nestedTableLayout.addIndexedChild(spacerRow);
      nestedTableLayout.addIndexedChild(goToAdvanceLink);
    }

    // Extra space separates the fields and links from the action picker.
    WFUIUtils.addSpecialVerticalSpace(pageContext, nestedTableLayout, this);
    nestedTableLayout.addIndexedChild(selectActionField);
    // Closes the nested table with button spacing before the buttons are added below the table.
    nestedTableLayout.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER_ROW"));

    // Display the buttons.
    webBean.addIndexedChild(actionButtons);

    // Wire up the action picker to the lookups VO.
    selectActionField.setPickListViewUsageName("FndLookupsVO2");  
    // The list shows Meaning but submits LookupCode, so SelectActionA arrives as the code.
    selectActionField.setListDisplayAttribute("Meaning");  
    selectActionField.setListValueAttribute("LookupCode");

    // Only initialize the lookups VO if it hasn't been executed yet.
    OAViewObject lookupsVo = 
          (OAViewObject)pageContext.getRootApplicationModule().findViewObject("FndLookupsVO2");
    // FndLookupsVO2 is a separate view object from the FndLookupsVO used by GuestAccessCO. Its
    // query runs once, and later requests reuse the rows already fetched.
    if (!lookupsVo.isExecuted())
    {
      Serializable[] parameters = 
        new Serializable[]{"FND_WF_MONITOR_TEST_ACTIONS"};
      // The single parameter is the lookup type, which limits the choices to the test actions.
      lookupsVo.invokeMethod("initQuery", parameters); 
    }
    
    // First time through, initialize the values.
    if (pageContext.isAMStateNew())
    {
      // Defaults are set only while the application module state is new, so later requests keep
      // what the user entered.
      firstPageField.setText(pageContext, "HISTORY");
      adminModeField.setText(pageContext, "N");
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
    String itemType = pageContext.getParameter("ItemTypeA");
    String itemKey = pageContext.getParameter("ItemKeyA");
    String adminMode = pageContext.getParameter("AdminModeA");
    String firstPage = pageContext.getParameter("FirstPageA");
    String dbcFile = pageContext.getParameter("DbcFileA");
    // Any of these is null when its field was not posted.
    String selectAction = pageContext.getParameter("SelectActionA"); 

    // Do the action if asked.
    if (pageContext.getParameter("DoActionA") != null)
    {
      // The run button is checked first, so if both names are posted the test runs and no code is
      // shown. Neither button means nothing happens. This region has no return label or retain
      // field, so nulls go in their places; only this region passes a dbc file.
      TestMonitorUtils.doTest("A", selectAction, itemType, itemKey, firstPage, 
                                                                null, adminMode, null, pageContext, 
                                                        webBean, dbcFile);
    } 
    else if (pageContext.getParameter("ShowCodeA") != null)
    {
      // Just display the code, not actually running the code.
      TestMonitorUtils.showCode("A", selectAction, itemType, itemKey, firstPage, 
                                                                null, adminMode, null, pageContext, 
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
    OARowLayoutBean rowLayout = 
      (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    OACellFormatBean cellFormat = 
      (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    // An empty inner table is the cell's first child, ahead of the spacing and labels.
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
    // All three labels get the same style even though at most two are displayed.
    secondLabel.setCSSClass("OraInstructionText");
    thirdLabel.setCSSClass("OraInstructionText");

    // Add text.
    firstLabel.setText(pageContext, firstLine);
    secondLabel.setText(pageContext, secondLine);
    // Text is set on every label, including ones given null.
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
    WFUIUtils.addSpecialVerticalSpace(pageContext, 
                                              cellFormat, this);
  }
}
