package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAddTableRowBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.jbo.domain.Date;

/**
 * Controller for the page that raises the business event
 * oracle.apps.wf.event.system.signup.
 * The page shows the event name and event key fields and a table
 * of event parameters.
 */

public class SignupCO extends OAControllerImpl {
  public static final String RCS_ID =
    "$Header: SignupCO.java 120.0 2005/05/07 11:38:30 devbuild ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Called upon to process a HTTP GET request
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
    
    // The role check runs before any bean setup. Users without the workflow administrator role are
    // sent to an error dialog instead of this page.
    initPageOnRole(pageContext, webBean);

    // set the table properties
    final OATableBean table =
      (OATableBean)webBean.findIndexedChildRecursive("WfNestedTableRegion");
    table.setTableSelectionText(pageContext.getMessage("FND",
                                                       "WF_SELECT_PARAMETERS_AND",
                                                       null));
    
    table.setWidth("95%");

    /*
     * Create an 'Add row webBean' that provides
     * the functionality to add a row to the Event Parameters Table
     */
    OAAddTableRowBean addRow =
      (OAAddTableRowBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                       "ADD_TABLE_ROW_BEAN");
    // Each press of the add-row button adds one blank parameter row.
    addRow.setRows(1); // display 1 row
    // label of the add row button
    addRow.setText(pageContext.getMessage("FND", "FND_ADD_ANOTHER_ROW_BUTTON",
                                          null));
    // enable insert operation on event parameters table
    table.setInsertable(true);
    table.setColumnFooter(addRow);
    
    /*
     * Obtain the attribute values for the Event Header
     */ 
    OAViewObject evntList = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("EventListVO");
    String eventName = "oracle.apps.wf.event.system.signup";
    Serializable[] params = {eventName};
    // The event name is the only argument passed to the view object's initQuery method. It is the
    // same fixed name later shown in the field and raised on Save.
    evntList.invokeMethod("initQuery",params);
    
    
    // initialize the event name text field
    final OAMessageTextInputBean event =
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("WfEventName");
    event.setText(eventName);

    // The fixed name is stored as a page parameter so the confirmation token below reads it even
    // when the request carries no EventName.
    pageContext.putParameter("EventName", eventName);

    // if this is the page after the 'Save' operation
    // display a confirmation message
    if (pageContext.getParameter("MSG") != null) {
      final MessageToken tokens[] =
      { new MessageToken("EVENT_NAME", pageContext.getParameter("EventName")) };
      pageContext.putDialogMessage(new OAException("FND", "WF_BES_CONFIRM_RAISEEVENT",
                                              tokens,
                                              OAException.CONFIRMATION, null));
    }

    /*
     * set the default values for the event parameter table
     */

    OAViewObject vo =
      (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("EventParameterVO");
    // if no records are already present, add a blank record
    if (vo.first() == null) {
      vo.executeQuery();
      vo.insertRow(vo.createRow());
    }
    
    
    OAMessageDateFieldBean sendDate = (OAMessageDateFieldBean) webBean.findIndexedChildRecursive("WfSendDate");
    // The date comes from the database transaction, not the middle-tier clock. It is formatted
    // with the user's NLS settings so the tip shows a sample in the user's own date format.
    Date curDate = pageContext.getRootApplicationModule().
                                      getOADBTransaction().getCurrentDBDate();
    String dateString = pageContext.getOANLSServices().dateToString(curDate);
    sendDate.setTip(pageContext.getMessage(
      "FND",
      "WF_DATE_FORMAT_TIP",
      new MessageToken[] {
        new MessageToken("DATE_STRING", dateString) }));
    
  } // processrequest
  

  /**
   * Called upon to process a HTTP POST request
   * @param pageContext
   * @param webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    /*
     * build a url that is redirected back to the same page after event raising
     */
    String url =
      StringUtils.getExternalSystemURL() + "MSG=Y&EventName=";

     OAApplicationModuleImpl am =
      (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);

    /*
     * Save Button was pressed to raise the event
     */
    if (pageContext.getParameter("WfSaveButton") != null) {

      // fixed event name; event key and upload option come from the request
      String eventName = "oracle.apps.wf.event.system.signup";
      // The key and upload option are passed to RaiseEvent as they arrive and may be null.
      String key = pageContext.getParameter("WfEventKey");
      String saveAll = pageContext.getParameter("WfUploadOption");

      // invoke the AM method to raise the event
      try {
        am.invokeMethod("RaiseEvent",
                        new Serializable[] { eventName, key, saveAll });
      } catch (Exception e) {
        // Any failure from the application module is rethrown, so the re-query and redirect below
        // never run for a failed raise.
        throw OAException.wrapperException(e);
      }

      /*
       * re-query the event data and event parameter view objects
       * after the event has been raised
       */
      am.findViewObject("EventDataVO").executeQuery();
      // Both view objects are re-queried before the redirect so the reloaded page shows data from
      // after the raise.
      am.findViewObject("EventParameterVO").executeQuery();

      // get the event name that was raised
      // assign that to URL and redirect to the same page
      url += eventName;
      
      pageContext.setRedirectURL(url, true, "Y");
    }

    /*
     * if delete button was pressed in the event parameters table
     * delete all the selected rows in that table
     */
    else if (pageContext.getParameter("WfDeleteButton") != null) {

      OAViewObject vo =
        (OAViewObject)am.findViewObject("EventParameterVO");
      vo.invokeMethod("deleteRows");
    }

  } // processFormRequest
  
  /*
   * Only workflow administrators may use this page; other users are
   * redirected to an error dialog
   */
  private void initPageOnRole(OAPageContext pageContext, OAWebBean webBean){
    // An administrator returns here and the page builds normally. Everyone else gets the error
    // dialog.
    if (PlsqlUtils.isWorkflowAdminRole(pageContext.getUserName(), pageContext.getApplicationModule(webBean).getOADBTransaction()))
        return;
      
      OADialogPage page = new OADialogPage();

      page.setMessageType(OAException.ERROR);
      page.setInstructionMessage(new OAException("FND", "WF_BES_ADMIN_ROLE_ERROR_MSG"));
      page.setOkButtonLabel(pageContext.getMessage("FND", "WF_BES_ADMIN_ROLE_ERROR_BUTTON", null));
      // The dialog's OK button leads to the system search page with the application module
      // retained.
      page.setOkButtonUrl(StringUtils.getSystemSearchURL() + "&retainAM=Y&addBreadCrumb=RS");

      pageContext.redirectToDialogPage(page);
    }

}
