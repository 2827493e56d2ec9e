/*
 * Builds the agent search area of the add-to-group page when it renders and keeps its "more
 * options" state across requests. processRequest stacks the instruction text, then a table row
 * holding the WfAgentName field and the WfGoButton, then a hide/show bean that wraps
 * WfHideShowRegion. The disclosed state comes from the transaction value
 * WF_BESEVENTSSEARCHMOREOPTIONSSTATE. processFormRequest writes that value when the hide/show bean
 * posts "hide" or "show", then forwards to this page so processRequest renders the new state. The
 * DisplayDirection text is fixed to "IN", the same direction BesAddAgentToGroupCO passes to its
 * query.
 */
package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class BesAddAgentToGroupSearchCO extends OAControllerImpl {
    public static final String RCS_ID = 
        "$Header: BesAddAgentToGroupSearchCO.java 120.0 2005/05/07 11:36:48 builduser ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

    public static final int STANDARD_HSPACING = 5;
 
    public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
	{
        super.processRequest(oapagecontext, oawebbean);
        OAStackLayoutBean stacklayoutbean = 
            (OAStackLayoutBean)createWebBean(oapagecontext, "STACK_LAYOUT");
        oawebbean.addIndexedChild(stacklayoutbean);
        stacklayoutbean.addIndexedChild(createWebBean(oapagecontext, oawebbean, 
                                                      "WfInstructionText"));
        OATableLayoutBean tablelayoutbean =
            (OATableLayoutBean) createWebBean(oapagecontext, "TABLE_LAYOUT" );
        stacklayoutbean.addIndexedChild(tablelayoutbean);
        OASpacerRowBean spacerrowbean = 
            (OASpacerRowBean)createWebBean(oapagecontext, "SPACER_ROW");
        // The same spacer row bean is added here, before the search row, and again once that row
        // is filled.
        tablelayoutbean.addIndexedChild(spacerrowbean);
        OASpacerBean spacerbean =
            (OASpacerBean) createWebBean(oapagecontext, "SPACER");
        spacerbean.setWidth(40);
        OASpacerBean spacerbean1 =
            (OASpacerBean) createWebBean(oapagecontext, "SPACER");
        spacerbean1.setWidth(5);
        OARowLayoutBean rowlayoutbean =
            (OARowLayoutBean) createWebBean(oapagecontext, "ROW_LAYOUT" );
        tablelayoutbean.addIndexedChild(rowlayoutbean);
        OACellFormatBean cellformatbean =
            (OACellFormatBean)createWebBean(oapagecontext, "CELL_FORMAT");
        OACellFormatBean oacellformatbean =
            (OACellFormatBean)createWebBean(oapagecontext, "CELL_FORMAT");
        OACellFormatBean oacellformatbean1 =
            (OACellFormatBean)createWebBean(oapagecontext, "CELL_FORMAT");
        // Cells run in this order: a width-40 spacer, the name field cell, a width-5 spacer, an
        // empty cell of width "8", and the Go button cell.
        rowlayoutbean.addIndexedChild(spacerbean);
        rowlayoutbean.addIndexedChild(cellformatbean);
        rowlayoutbean.addIndexedChild(spacerbean1);
        rowlayoutbean.addIndexedChild(oacellformatbean);
        rowlayoutbean.addIndexedChild(oacellformatbean1);
        OAMessageTextInputBean msgbean =
            (OAMessageTextInputBean) createWebBean(oapagecontext, oawebbean, 
                                                   "WfAgentName");
        // The agent name input is limited to 240 characters.
        msgbean.setMaximumLength( 240 );
        cellformatbean.addIndexedChild(msgbean);
        oacellformatbean.setWidth("8");
        OAWebBean webbean = createWebBean(oapagecontext, oawebbean, 
                                          "WfGoButton");
        oacellformatbean1.addIndexedChild(webbean);
        oacellformatbean1.setHAlign("start");
        tablelayoutbean.addIndexedChild(spacerrowbean);

        OAHideShowBean hideshowbean = 
            (OAHideShowBean)createWebBean(oapagecontext, "HIDE_SHOW_BEAN",
                                          null, "moreOptions");
        stacklayoutbean.addIndexedChild(hideshowbean);
        hideshowbean.setUndisclosedText(oapagecontext.getMessage("FND", "WF_BESEVENTSSEARCHOPTIONSHIDE", null));
        hideshowbean.setDisclosedText(oapagecontext.getMessage("FND", "WF_BESEVENTSSEARCHOPTIONSSHOW", null));
        // With form submission on, toggling the bean posts the form. That post is how
        // processFormRequest receives the "hide" or "show" event.
        hideshowbean.setFormSubmitted(true);
        hideshowbean.addIndexedChild(
            (OADefaultSingleColumnBean)createWebBean(oapagecontext,
                                                     oawebbean, "WfHideShowRegion"));
        // The transaction value is null on the first visit, and null or any value other than
        // "show" collapses the options and renders the top-level Go button. "show" expands the
        // options and hides that button.
        String showDetails = null;
        showDetails = 
                (String)oapagecontext.getTransactionValue("WF_BESEVENTSSEARCHMOREOPTIONSSTATE");

        if (showDetails != null && showDetails.equals("show")) {
            hideshowbean.setDisclosed( true );
            webbean.setRendered( false );
        }else {
            hideshowbean.setDisclosed( false );
            webbean.setRendered( true );
        }
        //set Default Direction column here...
        OAMessageStyledTextBean dirSText = (OAMessageStyledTextBean)oawebbean.findIndexedChildRecursive("DisplayDirection");
        // The direction column always shows "IN", because the search controller fixes the
        // direction to "IN" instead of reading it from the page.
        dirSText.setText("IN");
	}

    public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
	{
        super.processFormRequest(oapagecontext, oawebbean);
        // Only "hide" and "show" are handled, and any other event value falls through to the base
        // behavior. The state is stored before the forward, so the re-render reads the new value.
        String type = oapagecontext.getParameter("event");
        if (type != null) {
            if (type.equals("hide") || type.equals("show") ) {
                oapagecontext.putTransactionValue("WF_BESEVENTSSEARCHMOREOPTIONSSTATE",type);
                oapagecontext.forwardImmediatelyToCurrentPage(null, true, null);
            }
        }
	}
}
