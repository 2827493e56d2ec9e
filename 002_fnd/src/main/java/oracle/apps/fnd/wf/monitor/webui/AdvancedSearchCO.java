/*
 * Controller for the workflow monitor's advanced search page. processRequest builds the search
 * form in code as two side-by-side field tables, a Go/Clear button row and a collapsible "more
 * search" region. It refills the fields from transaction-scoped history values, and it can start a
 * query on its own, either for errors or for an item named by an access key. processFormRequest
 * handles the show/hide toggle by redirecting, and handles Go by calling executeVOQuery.
 * executeVOQuery writes the submitted values back into those same history keys, which the next
 * processRequest reads. The MAIN_AUTOQUERY transaction value is set to "N" after an automatic
 * query so that later renders in the transaction do not repeat it.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

/**
 * Page controller whose two entry points share state only through page-context transaction values,
 * not through instance fields.
 */
public class AdvancedSearchCO extends OAControllerImpl {
  public static final String RCS_ID="$Header: AdvancedSearchCO.java 120.6.12020000.3 2016/02/25 18:36:51 devuser ship $";
  /**
   * Evaluated once when the class is initialized, registering the header string with VersionInfo
   * under this package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // Stores "A" under WHICH_MONITOR before external parameters are handled, so anything run
    // afterwards in this request sees the value already set.
    pageContext.putTransactionValue("WHICH_MONITOR", "A");

    // handle external parameters first
    MonitorUtils.handleExternalParameters(pageContext);
    
    // initialize all resources used on the page
    OAStaticStyledTextBean helpText = (OAStaticStyledTextBean) createWebBean(pageContext,
                                            webBean, "HelpText_srch");
    // Added first so the help text renders above every other child that this method appends to
    // webBean.
    webBean.addIndexedChild(helpText);

    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // create a four-cell row to hold two separate fields tables
    // with appropriate spacing before each
    OATableLayoutBean tableLayout = (OATableLayoutBean)
                        createWebBean(pageContext, "TABLE_LAYOUT");
    // One row with four cells: cells 1 and 3 hold spacers, and cells 2 and 4 hold the two field
    // tables, giving each table a gap on its left.
    OARowLayoutBean rowLayout = (OARowLayoutBean)
                        createWebBean(pageContext, "ROW_LAYOUT");
    OACellFormatBean cellFormat_1 = (OACellFormatBean)
                        createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean cellFormat_2 = (OACellFormatBean)
                        createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean cellFormat_3 = (OACellFormatBean)
                        createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean cellFormat_4 = (OACellFormatBean)
                        createWebBean(pageContext, "CELL_FORMAT");

    // spacer cell between two tables
    OASpacerCellBean spacerCell =
                      (OASpacerCellBean) createWebBean(pageContext, "SPACER_CELL");
    // The same spacer bean instance is added as a child of both spacer cells, and later of two
    // button-row cells as well.
    cellFormat_1.addIndexedChild(spacerCell);
    cellFormat_3.addIndexedChild(spacerCell);
    // first table
    OATableLayoutBean tableLayout1 = (OATableLayoutBean)
                        createWebBean(pageContext, "TABLE_LAYOUT");
    cellFormat_2.addIndexedChild(tableLayout1);
    // Top alignment keeps both tables level at the top even though the second table holds more
    // entries than the first.
    cellFormat_2.setVAlign("top");
    // second table
    OATableLayoutBean tableLayout2 = (OATableLayoutBean)
                        createWebBean(pageContext, "TABLE_LAYOUT");
    cellFormat_4.addIndexedChild(tableLayout2);
    cellFormat_4.setVAlign("top");

    rowLayout.addIndexedChild(cellFormat_1);
    rowLayout.addIndexedChild(cellFormat_2);
    rowLayout.addIndexedChild(cellFormat_3);
    rowLayout.addIndexedChild(cellFormat_4);
    tableLayout.addIndexedChild(rowLayout);
    webBean.addIndexedChild(tableLayout);

    // add spacer
    OASpacerRowBean spacerRow = (OASpacerRowBean)
      createWebBean(pageContext, "SPACER_ROW");
                                          

    // first table
    OAMessageLovInputBean itemType =
      (OAMessageLovInputBean) createWebBean(pageContext, webBean,
                                            "WfItemTypeDisplayName");
    // Hidden form value for the owner role's internal name; WfOwnerRoleDisplay is the visible
    // part, filled in below according to the user's access.
    OAFormValueBean WfOwnerRole =
       (OAFormValueBean) createWebBean(pageContext, webBean, "WfOwnerRole");
    OAMessageStyledTextBean WfOwnerRoleDisplay =
       (OAMessageStyledTextBean) createWebBean(pageContext, webBean,
                                               "WfOwnerRoleDisplay");

   OAMessageTextInputBean internalName =
   (OAMessageTextInputBean) createWebBean(pageContext, webBean, "WfItemTypeName2");

   OAMessageTextInputBean pUserKey =
     (OAMessageTextInputBean) createWebBean(pageContext, webBean, "WfProcessUserKey");
   OAMessageTextInputBean pItemKey =
     (OAMessageTextInputBean) createWebBean(pageContext, webBean, "WfProcessItemKey");
  OAMessageChoiceBean pStatus = (OAMessageChoiceBean)
    createWebBean(pageContext, webBean, "WfProcessStatus");

    // select list for the process start period
    OAMessageChoiceBean pStartList = (OAMessageChoiceBean)
      createWebBean(pageContext, webBean, "WfProcessStartList");

    tableLayout1.addIndexedChild(itemType);
    // The single spacerRow bean is reused between several fields in both tables.
    tableLayout1.addIndexedChild(spacerRow);
    tableLayout1.addIndexedChild(internalName);
    tableLayout1.addIndexedChild(spacerRow);
    tableLayout1.addIndexedChild(WfOwnerRole);
    tableLayout1.addIndexedChild(WfOwnerRoleDisplay);
        
    String webUsername = pageContext.getUserName();
    // Only the string "Y" counts as admin in this method; any other result, including null, is
    // treated as a standard user.
    String isMonitorAdmin = WFUIUtils.isMonitorAdminRole(pageContext, webUsername);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String ownerRoleDisplayVector = (String)pageContext.getTransactionValue("ownerRoleDisplayBeanHistory");
    String wfUserOrigSysVector=(String)pageContext.getTransactionValue("wfUserOrigSysHistory");
    // Monitor admins get an owner-role LOV. It starts empty when no owner history exists, when the
    // history is blank, or when the stored orig system is VIRTUAL_ORIG_SYS; otherwise it is seeded
    // with the previous owner and DO_QUERY is set to "true".
    if("Y".equals(isMonitorAdmin)){
        if(ownerRoleDisplayVector == null || ownerRoleDisplayVector.trim().equals("") || "VIRTUAL_ORIG_SYS".equals(wfUserOrigSysVector)){
      WfOwnerRoleDisplay.addIndexedChild(new NtfUtil(am,am.getOADBTransaction()).getUserLOV(pageContext, "WfOwnerRole", null, "/oracle/apps/fnd/wf/monitor/webui/AdminMonitorSearchPG", "0"));
        }else{
          WfOwnerRoleDisplay.addIndexedChild(new NtfUtil(am,am.getOADBTransaction()).getUserLOV(pageContext, "WfOwnerRole", ownerRoleDisplayVector, "/oracle/apps/fnd/wf/monitor/webui/AdminMonitorSearchPG", "0"));
          pageContext.putTransactionValue("DO_QUERY","true");
        }    
    }
    else if (MonitorUtils.isRBACUser(pageContext)){ 
      if(ownerRoleDisplayVector == null || ownerRoleDisplayVector.trim().equals("") || "VIRTUAL_ORIG_SYS".equals(wfUserOrigSysVector)){
          WfOwnerRoleDisplay.addIndexedChild(new NtfUtil(am,am.getOADBTransaction()).getUserLOV(pageContext, "WfOwnerRole", null, "/oracle/apps/fnd/wf/monitor/webui/AdminMonitorSearchPG", "0"));        
      }else{
          WfOwnerRoleDisplay.addIndexedChild(new NtfUtil(am,am.getOADBTransaction()).getUserLOV(pageContext, "WfOwnerRole", ownerRoleDisplayVector, "/oracle/apps/fnd/wf/monitor/webui/AdminMonitorSearchPG", "0"));
          pageContext.putTransactionValue("DO_QUERY","true");
      }    
    }  
    else {
          // Every other user cannot choose an owner; the field shows their own role display name,
          // obtained through the application module, as fixed data text.
          WfOwnerRoleDisplay.setText((String)am.invokeMethod("getRoleDisplayName", new Serializable[]{ webUsername }));
          WfOwnerRoleDisplay.setCSSClass("OraDataText");
    }


    // second table
    tableLayout2.addIndexedChild(pItemKey);
    // The order of the addIndexedChild calls sets the display order in the second table: item key,
    // user key and status, then start period.
    tableLayout2.addIndexedChild(spacerRow);
    tableLayout2.addIndexedChild(pUserKey);
    tableLayout2.addIndexedChild(pStatus);
    tableLayout2.addIndexedChild(spacerRow);

    tableLayout2.addIndexedChild(pStartList);
    
    // initialize fields with page transactionValue history
    String typeInternalDispBeanHistory = (String)pageContext.getTransactionValue("typeInternalDispBeanHistory");
    String itemKeyBeanHistory = (String)pageContext.getTransactionValue("itemKeyBeanHistory");
    String userKeyBeanHistory = (String)pageContext.getTransactionValue("userKeyBeanHistory");
    String typeDisplayBeanHistory = (String)pageContext.getTransactionValue("typeDisplayBeanHistory");
    String workflowStatusBeanHistory = (String)pageContext.getTransactionValue("workflowStatusBeanHistory");
    String startedBeanHistory = (String)pageContext.getTransactionValue("startedBeanHistory");
    
    if ((typeInternalDispBeanHistory != null) && !(typeInternalDispBeanHistory.trim().equals(""))) {
      internalName.setText(pageContext, typeInternalDispBeanHistory);
    }
    
    if ((itemKeyBeanHistory != null) && !(itemKeyBeanHistory.trim().equals(""))) {
      pItemKey.setText(pageContext, itemKeyBeanHistory);
    }
    
    if ((userKeyBeanHistory != null) && !(userKeyBeanHistory.trim().equals(""))) {
      pUserKey.setText(pageContext, userKeyBeanHistory);
    }
    
    if ((typeDisplayBeanHistory != null) && !(typeDisplayBeanHistory.trim().equals(""))) {
      // The item-type LOV is restored with setValue and the choice lists with setSelectionValue;
      // the text inputs use setText.
      itemType.setValue(pageContext, typeDisplayBeanHistory);
    }
    
    if ((workflowStatusBeanHistory != null) && !(workflowStatusBeanHistory.trim().equals(""))) {
      pStatus.setSelectionValue(pageContext, workflowStatusBeanHistory);
    }
    
    if ((startedBeanHistory != null) && !(startedBeanHistory.trim().equals(""))) {
      pStartList.setSelectionValue(pageContext, startedBeanHistory);
    }
    
    // Restores the hidden owner-role value from the same history that chose the LOV seed above, so
    // the visible and hidden owner values stay consistent.
    if ((ownerRoleDisplayVector != null) && !(ownerRoleDisplayVector.trim().equals(""))) {
      WfOwnerRole.setText(pageContext, ownerRoleDisplayVector);
    }
    
    OASubmitButtonBean button = (OASubmitButtonBean)createWebBean(pageContext, webBean, "GoButton");
    webBean.addIndexedChild(createWebBean(pageContext, "BUTTON_SPACER_ROW"));
    
    // The button row mirrors the field row's four-cell layout: two spacer cells, then an empty
    // cell 150 wide, then the start-aligned Go button. A spacer and the Clear button follow after
    // the four cells.
    OARowLayoutBean buttonRowGo = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
    OACellFormatBean buttonFormat1Go = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean buttonFormat2Go = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean buttonFormat3Go = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean buttonFormat4Go = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
    
    buttonFormat1Go.addIndexedChild(spacerCell);
    buttonFormat2Go.addIndexedChild(spacerCell);
    buttonFormat3Go.setWidth("150");
    buttonFormat4Go.addIndexedChild(button);
    buttonFormat4Go.setHAlign("start");
    
    buttonRowGo.addIndexedChild(buttonFormat1Go);
    buttonRowGo.addIndexedChild(buttonFormat2Go);
    buttonRowGo.addIndexedChild(buttonFormat3Go);
    buttonRowGo.addIndexedChild(buttonFormat4Go);

    OAWebBean buttonSpacerBean = createWebBean(pageContext, "BUTTON_SPACER");    
    buttonRowGo.addIndexedChild(buttonSpacerBean);
    
    OAButtonBean clearButton = (OAButtonBean)createWebBean(pageContext, webBean, "ClearButton");        
    buttonRowGo.addIndexedChild(clearButton);  
    webBean.addIndexedChild(buttonRowGo);    

    // Add hidden fields to preserve the "Process started by" and item type values
    OAFormValueBean processStartedByInternal = (OAFormValueBean)createWebBean(pageContext, webBean, "StartedByInternal");
    // Hidden fields that carry values for the more-search region; they are restored from
    // startedByInternalHistory and itemTypeBeanHistory further down.
    OAFormValueBean processItemType = (OAFormValueBean)createWebBean(pageContext, webBean, "WfItemTypeName");
    webBean.addIndexedChild(processStartedByInternal);
    webBean.addIndexedChild(processItemType);
    
    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // Add hide/show region for more search fields.
    OAHideShowBean moreInfoXMLBean = (OAHideShowBean)createWebBean(pageContext, "HIDE_SHOW_BEAN", null, "moreBean");
    webBean.addIndexedChild(moreInfoXMLBean);
    moreInfoXMLBean.setUndisclosedText(pageContext.getMessage("FND",
                                             "WF_MONITOR_SHOW_SEARCH_TEXT", null));
    moreInfoXMLBean.setDisclosedText(pageContext.getMessage("FND",
                                             "WF_MONITOR_HIDE_SEARCH_TEXT", null));
    // Setting form-submitted makes toggling the region submit the form, which produces the
    // show/hide event handled in processFormRequest.
    moreInfoXMLBean.setFormSubmitted(true);

    // The MoreSearch region is added as a sibling of the hide/show bean, so its visibility is set
    // explicitly below from the stored state.
    OAStackLayoutBean moreSearchRN =
        (OAStackLayoutBean)createWebBean(pageContext, webBean, "MoreSearch");
    webBean.addIndexedChild(moreSearchRN);
  
    // Restore the hidden field values from history.
    String processStartedByTransVector = (String)pageContext.getTransactionValue("startedByInternalHistory");
    String itemTypeBeanHistory = (String)pageContext.getTransactionValue("itemTypeBeanHistory");

    if ((processStartedByTransVector != null) && !(processStartedByTransVector.trim().equals(""))) {
      processStartedByInternal.setText(pageContext, processStartedByTransVector);
    }
    
    if ((itemTypeBeanHistory != null) && !(itemTypeBeanHistory.trim().equals(""))) {
      processItemType.setText(pageContext, itemTypeBeanHistory);
    }

    // Determine whether the hide/show bean should be hidden or not.
    String hideShowState = (String)pageContext.getTransactionValue("WF_HIDESHOW_STATE");
    
    // Only the exact value "show" discloses the region; null, "hide" or any other value keeps it
    // collapsed and unrendered.
    if ((hideShowState != null) && hideShowState.equals("show")) {
        moreSearchRN.setRendered(true);
        moreInfoXMLBean.setDisclosed(true);
    } else {
        moreInfoXMLBean.setDisclosed(false);
        moreSearchRN.setRendered(false);
    }

    // run the errors query requested through the adminErrorQuery parameter
    String externalQuery = pageContext.getParameter("adminErrorQuery");
    // MAIN_AUTOQUERY gates both automatic queries. A null value allows them, and only "N" blocks
    // them.
    String autoQuery = (String)pageContext.getTransactionValue("MAIN_AUTOQUERY");
    
    // The errors query runs when the request has adminErrorQuery=Y and the automatic query has not
    // already been marked done.
    if (("Y".equals(externalQuery)) && 
        (!"N".equals(autoQuery)))
    { 
      
      // Admins keep uName null and both orig-system strings empty, so the errors query is not
      // limited to one user. Standard users pass their own name and the orig-system pair returned
      // as elements 0 and 1.
      String origSys = "";
      String origSysName = "";
      String uName = null;
      
      
      // Assume Standard User, query his own errors
      if (!"Y".equals(isMonitorAdmin)) {     
        uName = webUsername;
        Vector origSysInfo = WFUIUtils.getOrigSysInfo(pageContext, uName);
        origSys = (String)origSysInfo.elementAt(0);
        origSysName = (String)origSysInfo.elementAt(1);
      }   
      
      OAMessageChoiceBean statusChoice = (OAMessageChoiceBean)
                                webBean.findIndexedChildRecursive("WfProcessStatus"); 
      OAMessageChoiceBean startDateChoice = (OAMessageChoiceBean)
                                webBean.findIndexedChildRecursive("WfProcessStartList"); 

      // Sets the status and start-period defaults to ERROR and THIS_WEEK, so the form shows the
      // criteria that match the errors query run just below.
      statusChoice.setDefaultValue("ERROR");
      startDateChoice.setDefaultValue("THIS_WEEK");

      Serializable[] testparam3 = { uName, origSys, origSysName }; 
     
      OAViewObject runvo = (OAViewObject)am.findViewObject("MonitorWorkflowsVO");
      runvo.invokeMethod("initErrorsQuery", testparam3);
      // Only the transaction value changes here. The local autoQuery read earlier is not
      // refreshed, so the access-key check below still sees the value from before.
      pageContext.putTransactionValue("MAIN_AUTOQUERY", "N");
    }
    // run the query for the item passed in with an access key

    String existingFlow = null;
    String flowType = null;
    String accessKey = (String)pageContext.getTransactionValue("X_ACCESS_KEY");
    // Runs a query for an item passed in through the X_ACCESS_KEY transaction value, under the
    // same MAIN_AUTOQUERY gate.
    if (accessKey!=null && !"".equals(accessKey) && 
        (!"N".equals(autoQuery))){

        OAViewObject runNow = (OAViewObject)am.findViewObject("MonitorWorkflowsVO");
        boolean queryExecuted = false;
        // If the view object has already been executed, the flag is set to "N" and the method
        // returns at once. In that case the breadcrumb adjustment and setDefaultParams below are
        // skipped for this request.
        queryExecuted = runNow.isExecuted();
        if(queryExecuted)
        {
          pageContext.putTransactionValue("MAIN_AUTOQUERY", "N");
          return;
        }
        
        // existingFlow holds X_ITEM_TYPE and flowType holds X_ITEM_KEY.
        existingFlow = (String)pageContext.getTransactionValue("X_ITEM_TYPE");
        flowType = (String)pageContext.getTransactionValue("X_ITEM_KEY");
        // Without an item type nothing is queried here and MAIN_AUTOQUERY is left unchanged.
        if(existingFlow!=null && !"".equals(existingFlow)){ 

          internalName.setValue(pageContext, existingFlow);    
          // With an item key the search targets that item. Without one, the start period defaults
          // to LAST_2_WEEKS so the item-type query is bounded by date.
          if(flowType!=null && !"".equals(flowType)){
              pItemKey.setValue(pageContext, flowType);
          } else {
              pStartList.setDefaultValue("LAST_2_WEEKS");    
          }

          String uName = null;  

          if (!"Y".equals(isMonitorAdmin))
          {
            uName = webUsername;
          }

          // The 14-element argument array is positional: index 1 is the start-list default, index
          // 3 is the item key, index 11 is uName and index 12 is the item type, and every other
          // slot is null. When an item key was given, index 1 holds whatever default the
          // start-list bean already has.
          runNow.invokeMethod("initQuery", 
                              new Serializable[] { null, 
                                                   pStartList.getDefaultValue(), 
                                                   null, 
                                                   flowType, 
                                                   null, 
                                                   null, 
                                                   null, 
                                                   null, 
                                                   null, 
                                                   null, 
                                                   null, 
                                                   uName, 
                                                   existingFlow, 
                                                   null});

          pageContext.putTransactionValue("MAIN_AUTOQUERY", "N");
        }
    }  

    // When a breadcrumb locator exists, the fExt parameter is stripped from its last link. That
    // link sits at index linkCount-1, for example index 2 when there are three links.
    OABreadCrumbsBean breadCrumbsLocator = 
          (OABreadCrumbsBean) pageContext.getPageLayoutBean().getBreadCrumbsLocator();
    if(breadCrumbsLocator != null) {
        String lastLinkDestination = OAUrl.removeParamFromUrlString( breadCrumbsLocator.getLastLinkDestination(), new String[] {"fExt"});
        breadCrumbsLocator.replaceLinkDestination(pageContext, breadCrumbsLocator.getLinkCount()-1,lastLinkDestination);        
    }
    // Runs last on the normal path, after all transaction values used above have been read.
    setDefaultParams(pageContext);
  }

  /**
   * Only two submissions are acted on here: a show/hide toggle and a Go press. Any other
   * submission does nothing beyond the superclass handling.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);

    // handle moreSearch hide/show event
    String event = pageContext.getParameter("event");
    
    if ("show".equals(event) || "hide".equals(event)) {
      // The toggle state is saved before redirecting, so the processRequest of the redirected page
      // reads it and renders or hides the MoreSearch region.
      pageContext.putTransactionValue("WF_HIDESHOW_STATE", event);
      String url = pageContext.getCurrentUrlForRedirect();
      pageContext.removeParameter("fExt"); 
      pageContext.setRedirectURL(url, true, "Y");
    } else if (pageContext.getParameter("GoButton") != null) {
      // execute the search query
      executeVOQuery(pageContext, webBean);
    }
  }
  /**
   * When WF_MASTER_VO is non-empty and WF_PARENT_MASTER_VO is also non-empty, the parent replaces
   * the master; for example a master of "X" and a parent of "Y" leave the master as "Y". The
   * parent key is then removed in every case, so without a master it is simply discarded.
   */
  public void setDefaultParams(OAPageContext pageContext){

    String masterVO = (String)pageContext.getTransactionValue("WF_MASTER_VO");
    if(masterVO != null && !"".equals(masterVO)){
      String parentMasterVO = (String)pageContext.getTransactionValue("WF_PARENT_MASTER_VO");
      if(parentMasterVO != null && !"".equals(parentMasterVO)){
        pageContext.putTransactionValue("WF_MASTER_VO",parentMasterVO);
      }
    }
    pageContext.removeTransactionValue("WF_PARENT_MASTER_VO");
  }
  
  /**
   * Copies the submitted field values into the history keys that processRequest reads back, then
   * runs the search through WFSearchManager.
   */
  public void executeVOQuery(OAPageContext pageContext,
                    OAWebBean webBean) {
  
    String itemTypeDisplayName = pageContext.getParameter("WfItemTypeDisplayName");
    String itemTypeName = pageContext.getParameter("WfItemTypeName2");
    String WfOwnerRole = pageContext.getParameter("WfOwnerRole");
    String processItemKey = pageContext.getParameter("WfProcessItemKey");
    String processUserKey = pageContext.getParameter("WfProcessUserKey");
    String processStatus = pageContext.getParameter("WfProcessStatus");
    String choiceStartDate = pageContext.getParameter("WfProcessStartList");
   
    String startedBy = pageContext.getParameter("StartedByInternal");
    String showItemType = pageContext.getParameter("WfItemTypeName");

    String activityPerformer = pageContext.getParameter("RespondentInternal");
    String activityPerformerRole = pageContext.getParameter("WfRespondentRoleDisplay");
    String activityNumDays = pageContext.getParameter("WfActivityProgressDays");
    String activityStatus = pageContext.getParameter("WfActivityStatusDisplay");
  
    // Unlike the other inputs, the orig system is read from the transaction value wfUserOrigSys1
    // rather than from the request. It is copied to wfUserOrigSysHistory, which processRequest
    // compares with VIRTUAL_ORIG_SYS.
    String wfUserOrigSys=(String) pageContext.getTransactionValue("wfUserOrigSys1");
    // store entered values in page transaction variables
    pageContext.putTransactionValue("typeDisplayBeanHistory", itemTypeDisplayName);
    pageContext.putTransactionValue("typeInternalDispBeanHistory", itemTypeName);
    pageContext.putTransactionValue("ownerRoleDisplayBeanHistory", WfOwnerRole);
    pageContext.putTransactionValue("itemKeyBeanHistory", processItemKey);
    pageContext.putTransactionValue("userKeyBeanHistory", processUserKey);
    pageContext.putTransactionValue("workflowStatusBeanHistory", processStatus);
    pageContext.putTransactionValue("startedBeanHistory", choiceStartDate);
    pageContext.putTransactionValue("wfUserOrigSysHistory", wfUserOrigSys);
    // Set transaction variables for values in advanced search page.
    String hideShowState = (String)pageContext.getTransactionValue("WF_HIDESHOW_STATE");
      
    // More-search values are saved only while the region is shown. When it is collapsed, their
    // earlier history entries stay as they were.
    if ((hideShowState != null) && hideShowState.equals("show"))
    {
      pageContext.putTransactionValue("startedByInternalHistory", startedBy);
      pageContext.putTransactionValue("itemTypeBeanHistory", showItemType);
      pageContext.putTransactionValue("respondentInternalHistory", activityPerformer);
      pageContext.putTransactionValue("respondentRoleDisplayHistory", activityPerformerRole);
      pageContext.putTransactionValue("activityProgressDaysHistory", activityNumDays);
      pageContext.putTransactionValue("activityStatusDisplayHistory", activityStatus);
    }
    
    // Created after all history is saved, so the search runs with the values that the next render
    // will also display.
    WFSearchManager searchManager = new WFSearchManager(pageContext);
    searchManager.executeSearchQuery(pageContext, webBean);
  }
}
