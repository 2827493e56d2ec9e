/*
 * Drives the subscriptions result region, which works together with a search region.
 * processRequest hides admin-only controls from users without the workflow admin role and sets up
 * the results table. When the request carries Mode=D and the user is an admin, it also asks
 * SubscriptionsVO to delete its flagged rows and posts a message. It then sets the results header
 * text from whether the view object has run and found rows, and re-runs initQuery from search
 * criteria kept in the transaction under SystemName, SourceType, Event and Status.
 * processFormRequest writes those criteria on Go or GoOptions. On Delete it builds a warning
 * dialog whose OK URL comes back here with Mode=D.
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
import oracle.jbo.Row;

/**
 * This Class represents the Business Events System Administration 
 * Subcriptions Header Region controller layer.
 */
public class BesSubscriptionsHeaderCO extends OAControllerImpl {

  public static final String RCS_ID = "$Header: BesSubscriptionsHeaderCO.java 120.2 2011/05/31 09:48:50 jsmith ship $";

  /**
   * Evaluating this initializer when the class loads records RCS_ID with VersionInfo under this
   * package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  /**
   *  Controller's processRequest method.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    // Always call the superclass form to initialize request information.
    // The BC4J context needs to be initialized early in the request.
    super.processRequest(pageContext, webBean);
    
    /* Hide the button region, the update switcher and the delete button
       from users without the workflow admin role. */
    initPageOnRole(pageContext, webBean);

    // Set properties of the table bean here
    OATableBean tableBean =
      (OATableBean)webBean.findIndexedChildRecursive("SubscriptionsTableRegion");
    tableBean.setWidth("100%");

    // Set the custom text that is displayed in the table top right
    tableBean.
      setTableSelectionText(pageContext.getMessage("FND", 
                                                   "WF_BESSUBSCRTBLSLCTEXT", 
                                                   null));
    // Selection in each row is switched on or off by that row's BesDeleteFlag value, so rows it
    // disables cannot be chosen for deletion.
    tableBean.setSelectionDisabledBindingAttr("BesDeleteFlag");

    // Set the width of the button region
    OATableLayoutBean tableLayoutBean =
      (OATableLayoutBean)webBean.findIndexedChildRecursive("WfButtonAlignRegion");
    tableLayoutBean.setWidth("100%");

    // Get a handle to the SubscriptionsVO
    OAViewObject subsVO =
      (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("SubscriptionsVO");

    // Mode=D comes back from the OK button URL of the delete dialog built in processFormRequest;
    // any other value, or none, skips the delete.
    String initialLoad = pageContext.getParameter("Mode");
    // The role is checked again here, not only through the hidden buttons, so a Mode=D request
    // from a user without the admin role deletes nothing and goes straight on to the header setup.
    if (initialLoad != null && initialLoad.equals("D")
        && PlsqlUtils.isWorkflowAdminRole(pageContext.getUserName(), pageContext.getApplicationModule(webBean).getOADBTransaction())) {
      // The result is cast to String and holds the number of rows removed; Integer.parseInt below
      // throws NumberFormatException if it is null or not numeric.
      String noOfItems = 
        (String)subsVO.invokeMethod("deleteFlaggedRows");
      // For example, a reply of "3" posts the confirmation with COUNT=3, while "0" means nothing
      // was flagged, so only the information message is shown.
      if (Integer.parseInt(noOfItems) > 0) {
        MessageToken[] tokens =
        { new MessageToken("COUNT", noOfItems) };
        OAException confirm = new OAException("FND", "WF_BES_SUBSCRPTN_DELETECONFIRM", tokens, OAException.CONFIRMATION, null);
        pageContext.putDialogMessage(confirm);
        pageContext.removeParameter("Mode");
      } else {
        //display message - no subscription selected for delete
        OAException noDelete = new OAException(
                                    "FND", "WF_BESNOSUBSCRSELECTEDTODELETE",
                                    null, OAException.INFORMATION, null);
        pageContext.putDialogMessage(noDelete);
      }//end if (Integer.parseInt(noOfItems) > 0) { 
    }//end if (initialLoad != null && initialLoad.equals("D")){
    /*******************************************************************
     * Set the text of the SelectResultList region
     *  -- but only if the search is already executed 
     * ****************************************************************/
    OAHeaderBean subscriptionsHeader =
          (OAHeaderBean)webBean.findIndexedChildRecursive("SelectResultList");

      // When the view object has run and has rows, the header keeps the text it was defined with;
      // first() also moves the current row to the first row.
      if (subsVO.isExecuted()){
          Row dataRow = subsVO.first();
          if(dataRow == null){
              subscriptionsHeader.setText(pageContext,
                  pageContext.getMessage("FND", "WF_BESSEARCHRESULTS_NO_DATA", null));
          }
      } else {
          // Before any search, the header says that no search has been made.
          subscriptionsHeader.setText(pageContext,
              pageContext.getMessage("FND", "WF_BESSEARCHRESULTS_NO_SEARCH", null));
      }

      /** If any of the previously selected search parameters 
       *  still exist in the transaction values, 
       *  re-initialize the query with them.
      */
      String systemName = (String) pageContext.getTransactionValue("SystemName");
      String sourceType = (String) pageContext.getTransactionValue("SourceType");
      String event = (String) pageContext.getTransactionValue("Event");
      String status = (String) pageContext.getTransactionValue("Status");
      // The flag is true when at least one of the four stored values is non-null and non-empty;
      // for example, SystemName null, SourceType "" and Event set gives true.
      boolean isSessionPresent = false;
      if(systemName != null && !"".equals(systemName)) isSessionPresent = true;
      else if(sourceType != null && !"".equals(sourceType)) isSessionPresent = true;
      else if(event != null && !"".equals(event)) isSessionPresent = true;
      else if(status != null && !"".equals(status)) isSessionPresent = true;
      // The query is re-run on every render that finds stored criteria, after the header text was
      // already chosen from the view object's earlier state; all four values are passed, including
      // null or empty ones.
      if(isSessionPresent){
        OAViewObject subsViewObj = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("SubscriptionsVO");
        subsViewObj.invokeMethod("initQuery", new Serializable[]{systemName, sourceType, event, status});
      }
  }

  /**
   *  Controller's processFormRequest method.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
  {
  // Always call the superclass form to initialize request information.
  // The BC4J context needs to be initialized early in the request.
  super.processFormRequest(pageContext, webBean);
  
  // Every URL built below adds parameters beginning with '&' directly onto this value.
  String currURL = getCurrentUrl();

  //*************** Handle search requests first *****************
  
  // Get a handle to the SubscriptionsVO
  OAViewObject subsVO =
    (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("SubscriptionsVO");

  if (pageContext.getParameter("Go") != null || pageContext.getParameter("GoOptions") != null)
  {
    String systemName = pageContext.getParameter("SystemName");
    String sourceType = pageContext.getParameter("SourceType");
    String event = pageContext.getParameter("Event");
    String status = pageContext.getParameter("Status");
    
    // Store the current search criteria so that they can used to perfrom a
    // requery if the user is deleting a row(s)
    pageContext.putTransactionValue("SystemName",systemName);
    pageContext.putTransactionValue("SourceType",sourceType);
    pageContext.putTransactionValue("Event",event);
    pageContext.putTransactionValue("Status",status);
    
    
    //pass the current search parameters to the view object
    subsVO.invokeMethod("initQuery", new Serializable[] {systemName, sourceType, event, status});

    // Redirect, this will result in a separate get
    pageContext.setRedirectURL(currURL, true, "RS");
  }
  else if (pageContext.getParameter("Delete") != null)
  {
    OADialogPage nextPage = new OADialogPage();
    nextPage.setMessageType(OAException.WARNING);
    // The reply is read as a numeric string; parseInt below throws on a null or non-numeric value.
    String selRows = (String)subsVO.invokeMethod("countSelectedRecords");
    String eventName = null;
    String systemName = null;

    int noOfItems = Integer.parseInt(selRows);

    if (noOfItems == 1)
    {
      // reset places the iterator before the first row, so the scan starts at row one however the
      // view object was left.
      subsVO.reset();
      Row row = null;
      while (subsVO.hasNext())
      {
        row = subsVO.next();
        // The first row whose SelectFlag is "Y" is used; if none matches, eventName and systemName
        // stay null and the tokens carry null values.
        if ("Y".equals(row.getAttribute("SelectFlag")))
        {
          eventName = (String)row.getAttribute("EventName");
          systemName = (String)row.getAttribute("SystemName");
          break;
        }
      }

      MessageToken[] tokens =
        { new MessageToken("EVENT_NAME", eventName), 
          new MessageToken("SYSTEM", systemName) };
  
      nextPage.setInstructionMessage(new OAException("FND", "WF_BES_CONFIRMDELETE_ONESUBSRP", tokens));
      // OK returns here with Mode=D and retainAM=Y, so processRequest works on the same
      // application module with the selections still flagged and deletes them; the No URL leaves
      // Mode out, so nothing is deleted.
      nextPage.setOkButtonUrl(currURL + "&Mode=D&retainAM=Y&addBreadCrumb=RS");
      nextPage.setNoButtonUrl(currURL + "&retainAM=Y&addBreadCrumb=RS");
      pageContext.redirectToDialogPage(nextPage);
    }
    else if (noOfItems > 1)
    {
      // The COUNT token uses the reply string as returned, for example "4".
      MessageToken[] tokens =
        { new MessageToken("COUNT", selRows) };

      nextPage.setInstructionMessage(new OAException("FND", "WF_BES_CONFIRMDELETEMANYSUBSRP", tokens));
      nextPage.setOkButtonUrl(currURL + "&Mode=D&retainAM=Y&addBreadCrumb=RS");
      nextPage.setNoButtonUrl(currURL + "&retainAM=Y&addBreadCrumb=RS");
      pageContext.redirectToDialogPage(nextPage);
    }
    else
    {
      // This will result in a separate get
      pageContext.setRedirectURL(currURL, true, "RS");
    }
  }

}

  /**
   * Base URL for the redirects and for both dialog buttons.
   */
  private String getCurrentUrl()
  {
    return StringUtils.getSubscriptionSearchURL();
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
        OAWebBean updateButton = webBean.findIndexedChildRecursive("UpdateSwitcher");
        OAWebBean deleteButton = webBean.findIndexedChildRecursive("Delete");

        buttonBarRegion.setRendered(false);
        updateButton.setRendered(false);
        deleteButton.setRendered(false);
    }
  }  

}
