/*
 * Drives the systems result region, which works together with its search region. processRequest
 * hides admin-only controls from users without the workflow admin role, makes the results table
 * full width and sortable, and formats the Subscription column as icon buttons. When the request
 * carries Mode=D and the user is an admin, it asks SystemsVO to delete its flagged rows and posts
 * a message. It then sets the results header text from whether the view object has run and found
 * rows. processFormRequest passes Name, DisplayName and MasterName from Go or GoOptions straight
 * to initQuery without keeping them in the transaction. On DeleteButton it builds a warning dialog
 * from a "count;name" reply, and the dialog's OK URL comes back here with Mode=D.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.Row;

/**
 * This Class represents the Business Events System Administration
 * Systems Header Region controller layer.
 */
public class BesSystemsHeaderCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: BesSystemsHeaderCO.java 120.0 2005/05/07 11:38:13 builduser ship $";

    /**
     * Evaluating this initializer when the class loads records RCS_ID with VersionInfo under this
     * package.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

    /**
    * Controller's processRequest method.
    */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // Always call the superclass form to initialize request information.
        // The BC4J context needs to be initialized early in the request.
        super.processRequest(pageContext, webBean);

        /* Hide the button region, the update button and the delete button
         * from users without the workflow admin role.
         */
        initPageOnRole(pageContext, webBean);

        // Set the table bean to take up all the width
        OATableBean tableBean =
		(OATableBean)webBean.findIndexedChildRecursive("SystemsTableRegion");
        tableBean.setWidth("100%");
        tableBean.setSortable(true);
		// Selection in each row is switched on or off by that row's Reference value, so systems it
		// disables cannot be picked for deletion.
		tableBean.setSelectionDisabledBindingAttr("Reference");

        // Determine the language-specific top right table header text
        tableBean.
        setTableSelectionText(pageContext.getMessage("FND",
        "WF_BESSYSTEMSTBLSLCTEXT",
        null));

		// Format the Subscription column as an icon button column.
		tableBean.prepareForRendering(pageContext);
         ((DictionaryData)tableBean.getColumnFormats().getItem(pageContext.findChildIndex(tableBean,"Subscription"))).put("columnDataFormat","iconButtonFormat");

        // Get a handle to the SystemsVO
        OAViewObject sysVO =
        (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("SystemsVO");

        // Mode=D arrives from the OK button URL of the delete dialog; the search and no-selection
        // redirects send Mode=N, which skips this block.
        String initialLoad = pageContext.getParameter("Mode");
        // The admin role is checked again here, so a Mode=D request from a user without the role
        // deletes nothing.
        if (initialLoad != null && initialLoad.equals("D")
            && PlsqlUtils.isWorkflowAdminRole(pageContext.getUserName(), pageContext.getApplicationModule(webBean).getOADBTransaction())){

            // toString() accepts whatever type the method returns, and parseInt below reads the
            // text as the number of removed rows; a null reply throws here.
            String noOfItems =
                sysVO.invokeMethod("deleteFlaggedRows").toString();

            // A reply such as "2" posts the confirmation, which carries no count token; "0" posts
            // the information message instead.
            if (Integer.parseInt(noOfItems) > 0){
                OAException confirm = new OAException( "FND"
                                                     , "WF_BESSYSTEMDELETECONFIRMATION"
                                                     , null
                                                     , OAException.CONFIRMATION
                                                     , null);
                pageContext.putDialogMessage(confirm);
            } else
            {
                //display message - no system selected for delete
                OAException noDelete = new OAException(
                            "FND", "WF_BESNOSYSTEMSELECTEDTODELETE",
                            null, OAException.INFORMATION, null);
                pageContext.putDialogMessage(noDelete);
            }

        }//end if (initialLoad != null && initialLoad.equals("D")){
        /*******************************************************************
         * Set the text of the SelectResultList region
         *  -- but only if the search is already executed
         * ****************************************************************/
        //check when the page executed
        OAHeaderBean systemsHeader =
            (OAHeaderBean)webBean.findIndexedChildRecursive("SelectResultList");

        // When the view object has run and has rows, the header keeps the text it was defined
        // with; first() also moves the current row to the first row.
        if (sysVO.isExecuted()){
            Row dataRow = sysVO.first();
            if(dataRow == null){
                systemsHeader.setText(pageContext,
                    pageContext.getMessage("FND", "WF_BESSEARCHRESULTS_NO_DATA", null));
            }
        } else {
            // Before any search, the header says that no search has been made.
            systemsHeader.setText(pageContext,
                pageContext.getMessage("FND", "WF_BESSEARCHRESULTS_NO_SEARCH", null));
        }


        // Set the width of the button region
        OATableLayoutBean tableLayoutBean =

        (OATableLayoutBean)webBean.findIndexedChildRecursive("WfButtonAlignRegion");

        // The width is set even when initPageOnRole has hidden this region.
        tableLayoutBean.setWidth("100%");

    }

    /**
    * Controller's processFormRequest method.
    */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // Always call the superclass' processFormRequest()
        super.processFormRequest(pageContext, webBean);

        // Every URL built below adds parameters beginning with '&' directly onto this value.
        String currURL = getCurentUrl();

        //*************** Handle search requests first *****************

        // Get a handle to the SystemsVO
        OAViewObject sysVO =
                        (OAViewObject)pageContext.getApplicationModule(webBean)
                                                            .findViewObject("SystemsVO");


        /******************* handle all the events ***************************/
        String          action = pageContext.getParameter("DeleteButton");


        //handle event from search bean
        if ((pageContext.getParameter("Go") != null)  || (pageContext.getParameter("GoOptions") != null))
        {

            //get a handle to the systems name parameter
            String systemsName = pageContext.getParameter("Name");
            //get a handle to the systems Display Name parameter
            String systemsDName = pageContext.getParameter("DisplayName");
            //get a handle to the systems Master name parameter
            String systemsMName = pageContext.getParameter("MasterName");

                //pass the current search parameters to the view object

                sysVO.invokeMethod("initQuery",new Serializable[] {systemsName
                                                              ,systemsDName
                                                              ,systemsMName});
                //redirect
                pageContext.setRedirectURL(currURL+"&Mode=N", true, "RS");

        }
        else if (action != null)
        {
            OADialogPage nextPage = new OADialogPage();
            nextPage.setMessageType(OAException.WARNING);
            // The reply holds the number of selected systems and a system name, packed as
            // "count;name".
            String replyMessage = (String)sysVO.invokeMethod("countSelectedRecords");

            // The reply holds the selected count and the system name separated by ';'
            int index = replyMessage.indexOf(';');

            // For "1;SYS_A", index is 1, so the count is 1 and systemName is "SYS_A"; a reply
            // without ';' gives index -1 and substring throws StringIndexOutOfBoundsException,
            // while a non-numeric prefix makes parseInt throw.
            int replyCount = Integer.parseInt(replyMessage.substring(0, index));


            // Everything after the first ';' is taken as the name, so a name that itself contains
            // ';' is kept whole.
            String systemName = replyMessage.substring(index+1);

            // Only the single-selection dialog names the system; for larger counts the name is
            // ignored.
            if (replyCount == 1)
            {
               MessageToken[] tokens =
               { new MessageToken("SYSTEM_NAME", systemName) };

               nextPage.setInstructionMessage(new OAException("FND", "WF_BES_CONFIRMDELETE_ONESYSTEM", tokens));
               // OK returns with Mode=D and retainAM=Y, so processRequest deletes the flagged rows
               // from the same application module; No leaves Mode out.
               nextPage.setOkButtonUrl(currURL + "&Mode=D&retainAM=Y&addBreadCrumb=RP");
               nextPage.setNoButtonUrl(currURL + "&retainAM=Y&addBreadCrumb=RS");
               pageContext.redirectToDialogPage(nextPage);
            }
            else if (replyCount > 1)
            {
               // The COUNT token reuses the text before ';', for example "3" from "3;SYS_A".
               MessageToken[] tokens =
               { new MessageToken("COUNT", replyMessage.substring(0, index)) };

               nextPage.setInstructionMessage(new OAException("FND", "WF_BES_CONFIRMDELETEMANYSYSTEM", tokens));
               nextPage.setOkButtonUrl(currURL + "&Mode=D&retainAM=Y&addBreadCrumb=RP");
               nextPage.setNoButtonUrl(currURL + "&retainAM=Y&addBreadCrumb=RS");
               pageContext.redirectToDialogPage(nextPage);
            }
            else
            {
                // With nothing selected, no dialog is shown, and Mode=N keeps processRequest from
                // deleting.
                pageContext.setRedirectURL(currURL+"&Mode=N", true, "RS");
            }
        }
    }

    /**
     * Base URL of the system search page, used for the redirects and both dialog buttons.
     */
    private String getCurentUrl(){
        return StringUtils.getSystemSearchURL();
    }

    private void initPageOnRole( OAPageContext pageContext, OAWebBean webBean )
    {
        // Check whether the user has the workflow admin role
        boolean isAdmin = PlsqlUtils.isWorkflowAdminRole( pageContext.getUserName(),
        pageContext.getApplicationModule( webBean ).getOADBTransaction() );

        // Each looked-up bean must exist in the region, since a null result would throw at
        // setRendered; admins keep all three.
        if (!isAdmin){
            // hide update button and delete button, and menu bar.
            OAWebBean buttonBarRegion = webBean.findIndexedChildRecursive("WfButtonAlignRegion");
            OAWebBean updateButton = webBean.findIndexedChildRecursive("Update");
            // This name matches the DeleteButton parameter that processFormRequest checks before
            // it starts a delete.
            OAWebBean deleteButton = webBean.findIndexedChildRecursive("DeleteButton");
            buttonBarRegion.setRendered(false);
            updateButton.setRendered(false);
            deleteButton.setRendered(false);
        }
    }

}
