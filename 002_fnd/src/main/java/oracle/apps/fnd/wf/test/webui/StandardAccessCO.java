/*
 * Builds and handles the standard-mode monitor test page. processRequest turns the region into a
 * size-1 header with help text, then adds a one-row table whose second cell holds a nested form
 * table: item type, item key, first page, retain option, any generated links, and the action
 * choice, with the action buttons after the table. The links come from transaction values
 * (SHOW_STANDARD_SIMPLE_LINK, STANDARD_SIMPLE_URL and the ADVANCE pair) that
 * TestMonitorUtils.doTest stores before forwarding back here, so they appear on the next render.
 * processFormRequest reads the submitted fields and hands them, with url type "S", to doTest or
 * showCode depending on which button was pressed.
 */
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

/*
 * Controller class for StandardAccess.xml
 */
public class StandardAccessCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: StandardAccessCO.java 120.0 2005/05/07 11:46:56 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.test.webui");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        // The superclass setup runs first, before any beans are added to this region.
        super.processRequest(pageContext, webBean);

        //
        // Set page header to size 1
        //
        OAHeaderBean header = (OAHeaderBean) webBean;
        // The cast assumes the controller is attached to a header region; any other bean type
        // fails here with a ClassCastException.
        header.setSize(1);

        //
        //  Add help message
        //
        OAStaticStyledTextBean headerMessageText = (OAStaticStyledTextBean)createWebBean(pageContext, webBean, "StandardHelp");
        // The three-argument createWebBean builds the item declared under this region as
        // StandardHelp. Adding it as the first indexed child puts the help text above everything
        // else.
        webBean.addIndexedChild(headerMessageText);

        //
        //  Add some space between help message
        //
        WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

        //
        //  TABLE LAYOUT for each item.
        //
        OATableLayoutBean tableLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
        OARowLayoutBean rowLayout = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");

        // The first cell holds only a spacer and pushes the form to the right. The second cell
        // holds the nested table that all form items go into.
        OACellFormatBean textCell1 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
        OACellFormatBean textCell2 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
        OASpacerCellBean tableSpaceCell = (OASpacerCellBean) createWebBean(pageContext, "SPACER_CELL");
        textCell1.addIndexedChild(tableSpaceCell);
        OATableLayoutBean nestedTableLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
        textCell2.addIndexedChild(nestedTableLayout);
        // Top alignment keeps the form at the top of its cell instead of centred against the
        // spacer cell beside it.
        textCell2.setVAlign("top");

        rowLayout.addIndexedChild(textCell1);
        rowLayout.addIndexedChild(textCell2);
        tableLayout.addIndexedChild(rowLayout);

        // The outer table is added after the help text and its spacing, so it renders below them.
        webBean.addIndexedChild(tableLayout);

        //
        //  Create SpacerRow.
        //
        OASpacerRowBean spaceRow = (OASpacerRowBean) createWebBean(pageContext, "SPACER_ROW");

        //
        //    Create Form elements.
        //
        OAMessageLovInputBean itemType = (OAMessageLovInputBean) createWebBean(pageContext, webBean, "ItemType");
        // Each bean is built from the item of the same name in this region's definition. These
        // names are also the request parameter names that processFormRequest reads back.
        OAMessageTextInputBean itemKey = (OAMessageTextInputBean) createWebBean(pageContext, webBean, "ItemKey");
        OAMessageChoiceBean firstPage = (OAMessageChoiceBean) createWebBean(pageContext, webBean, "FirstPage");
        OAMessageChoiceBean retainAMOption = (OAMessageChoiceBean) createWebBean(pageContext, webBean, "RetainCallingAM");
        OAMessageChoiceBean selectActionOption = (OAMessageChoiceBean) createWebBean(pageContext, webBean, "SelectAction");

        // The button bar is created now but is added to the outer region, not the nested table,
        // after the table is complete.
        OAFlowLayoutBean buttons = (OAFlowLayoutBean)createWebBean(pageContext, webBean, "ActionButtons");

        //
        //  Add elements to NestedTableLayout.
        //
        nestedTableLayout.addIndexedChild(itemType);
        // One spacer row instance is added after each field instead of a new bean for every gap.
        nestedTableLayout.addIndexedChild(spaceRow);

        nestedTableLayout.addIndexedChild(itemKey);
        nestedTableLayout.addIndexedChild(spaceRow);

        nestedTableLayout.addIndexedChild(firstPage);
        nestedTableLayout.addIndexedChild(spaceRow);

        // Two spacer rows in a row give a double gap before the retain option.
        nestedTableLayout.addIndexedChild(spaceRow);
        nestedTableLayout.addIndexedChild(retainAMOption);

        //
        //  Show the generated URL links, if any.
        //
        String showSimpleLink = (String)pageContext.getTransactionValue("SHOW_STANDARD_SIMPLE_LINK");
        // Both flags are null until doTest has stored them in this transaction, so a fresh page
        // shows no links.
        String showAdvanceLink = (String)pageContext.getTransactionValue("SHOW_STANDARD_ADVANCE_LINK");

        // Only the exact string "Y" shows the link. The URL serves both as the visible text and as
        // the link destination, and a spacer row goes before it.
        if ("Y".equals(showSimpleLink)) {
            OAMessageStyledTextBean simpleLinkText = (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "GoToSimple");
            String simpleLink = (String) pageContext.getTransactionValue("STANDARD_SIMPLE_URL");
            simpleLinkText.setText(pageContext, simpleLink);
            simpleLinkText.setVAlign("top");
            simpleLinkText.setDestination(simpleLink);
            nestedTableLayout.addIndexedChild(spaceRow);
            nestedTableLayout.addIndexedChild(simpleLinkText);
        }

        // This block uses GoToAdvance and STANDARD_ADVANCE_URL; its local variable names are the
        // same as in the simple block. When both flags are set, the simple link comes first.
        if ("Y".equals(showAdvanceLink)) {
            OAMessageStyledTextBean simpleLinkText = (OAMessageStyledTextBean)createWebBean(pageContext, webBean, "GoToAdvance");
            String simpleLink = (String) pageContext.getTransactionValue("STANDARD_ADVANCE_URL");
            simpleLinkText.setText(pageContext, simpleLink);
            simpleLinkText.setVAlign("top");
            simpleLinkText.setDestination(simpleLink);
            nestedTableLayout.addIndexedChild(spaceRow);
            nestedTableLayout.addIndexedChild(simpleLinkText);
        }


        //
        //  Separate Select Action option from the Links.
        //
        WFUIUtils.addSpecialVerticalSpace(pageContext, nestedTableLayout, this);
        // The action choice comes after any links, separated by the extra vertical space, so it is
        // the last field above the buttons.
        nestedTableLayout.addIndexedChild(selectActionOption);

        // The button spacer row closes the nested table and separates the form from the buttons
        // added next.
        OAWebBean rowSpacer = createWebBean(pageContext, "BUTTON_SPACER_ROW");
        nestedTableLayout.addIndexedChild(rowSpacer);

        // The buttons go into the outer region after the table layout, so they render beneath the
        // whole form.
        webBean.addIndexedChild(buttons);

        //
        //  Add space between form and button
        //
        WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

        //
        //  Set the view for 'SelectAction' to the monitor test action lookups
        //
        selectActionOption.setPickListViewUsageName("FndLookupsVO1");
        // The list shows each lookup's Meaning but submits its LookupCode. That code reaches
        // doTest as actionType and is compared there against codes such as REDIRECT_SIMPLE and
        // GET_SIMPLE_URL.
        selectActionOption.setListDisplayAttribute("Meaning");
        selectActionOption.setListValueAttribute("LookupCode");

        // Despite the variable name, this is the lookup view object behind the action choice,
        // taken from the root application module.
        OAViewObject itemTypeVO = (OAViewObject)pageContext.getRootApplicationModule().findViewObject("FndLookupsVO1");
        // The query runs only when the view object has not been executed yet, so later renders
        // reuse the rows already fetched. initQuery is called by name with the lookup type as its
        // single argument.
        if (!itemTypeVO.isExecuted()) {
            itemTypeVO.invokeMethod("initQuery", new Serializable[]{"FND_WF_MONITOR_TEST_ACTIONS"});
        }

        if (pageContext.isAMStateNew()) {
        }
    }


    /**
     * Handle form submission for a form in a region.
     * @param pageContext the current OA pageContext
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        // The parameter names match the item names used in processRequest. Any of the values may
        // be null when a field was left empty or is not on the page.
        super.processFormRequest(pageContext, webBean);

        String itemType = pageContext.getParameter("ItemType");
        String itemKey = pageContext.getParameter("ItemKey");
        String retainCallingAM = pageContext.getParameter("RetainCallingAM");
        String startingPage = pageContext.getParameter("FirstPage");
        String returnToLabel = pageContext.getParameter("ReturnLabel");
        String actionType = pageContext.getParameter("SelectAction");

        // DoAction is checked first, so if both parameters are present only doTest runs. If
        // neither is present the method does nothing. Both calls pass null as the default return
        // page, and doTest also gets null for its statement text.
        if (pageContext.getParameter("DoAction") != null) {
            // doTest
            TestMonitorUtils.doTest("S", actionType, itemType, itemKey, startingPage, returnToLabel, null, retainCallingAM, pageContext, webBean, null);
        } else if (pageContext.getParameter("ShowCode") != null) {
            // showCode
            TestMonitorUtils.showCode("S", actionType, itemType, itemKey, startingPage, returnToLabel, null, retainCallingAM, pageContext, webBean);
        }
    }

}
