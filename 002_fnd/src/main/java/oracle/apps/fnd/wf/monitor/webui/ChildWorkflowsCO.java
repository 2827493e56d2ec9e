/*
 * Lists the child workflows of the workflow named by the itemType, itemKey and userKey request
 * parameters, and routes button presses to monitor pages for the chosen child. processRequest
 * titles the page and runs initQuery on ChildWorkflowsVO. It then adds help text, a tip, the
 * children table with formatted status and date columns, and four hidden form parameters.
 * processFormRequest makes the selected row, or the row named by an error event, current.
 * controlButtonHandler then stores transaction values that the target pages read, such as
 * WF_MASTER_VO, and redirects to the chosen page.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Controller for the child workflows region.
 */
public class ChildWorkflowsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ChildWorkflowsCO.java 120.1 2006/02/09 02:06:22 rroe ship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAPageLayoutBean page = pageContext.getPageLayoutBean();

    // If restarting the current page, just prepare the page for rendering
    if(page.getStart() != null)
    {
      page.prepareForRendering(pageContext);
      page.setStart(null); 
    }    

    String itemType = pageContext.getParameter("itemType"); 
    String itemKey  = pageContext.getParameter("itemKey"); 
    String userKey  = pageContext.getParameter("userKey");
    
    // A user key that is non-null and not blank adds a third title token. Otherwise only the item
    // key and type are used.
    if (userKey != null && userKey.trim().length() > 0)
    {
      page.setTitle(pageContext.getMessage("FND",                
                                           "WF_MON_CHILD_WORKFLOWS_FTITLE", 
                                           new MessageToken[]{
                                           new MessageToken("WORKFLOW_IDENTIFIER",
                                                            itemKey), 
                                           new MessageToken("WORKFLOW_TYPE",
                                                            itemType), 
                                           new MessageToken("WORKFLOW_USER_KEY",  
                                                            userKey)}));
    }
    else
    {
      page.setTitle(pageContext.getMessage("FND",                
                                           "WF_MON_CHILD_WORKFLOWS_TITLE", 
                                           new MessageToken[]{
                                           new MessageToken("WORKFLOW_IDENTIFIER",
                                                            itemKey), 
                                           new MessageToken("WORKFLOW_TYPE",
                                                            itemType)}));
    }

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("ChildWorkflowsVO");
    // Runs the view object's initQuery with the parent's item type and key, so the table's rows
    // are queried for that parent.
    vo.invokeMethod("initQuery", new Serializable[] {itemType, itemKey} ); 

    String description = userKey;
    // This check does not trim, so a user key of "  " gives the short title above but still
    // appears in the help text. Null or "" falls back to the item key.
    if (description == null || description.length() == 0)
       description = itemKey;
    String helpText = pageContext.getMessage("FND",
                                           "WF_MON_CHILD_WORKFLOWS_HELP",
                                           new MessageToken[]
                                            {new MessageToken("WORKFLOW_IDENTIFIER",
                                                              description)});

    OAStaticStyledTextBean stxt = (OAStaticStyledTextBean)createWebBean(pageContext, webBean, "FndText");
    stxt.setText(pageContext, helpText);
    webBean.addIndexedChild(stxt);

    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);
    
    // The tip bean is created with the name tipBean and gets the purge tip message as its child.
    OATipBean tip = (OATipBean)createWebBean(pageContext, 
                                             "TIP_BEAN",
                                             null,
                                             "tipBean");
    String tipText = pageContext.getMessage("FND",
                                              "WF_MONITOR_TIP_PURGE",
                                              null);
                     
    tip.addIndexedChild(tipText); 
    webBean.addIndexedChild(tip);
    // The table comes from the region metadata under the name ChildrenTable and is stretched to
    // full width.
    OATableBean table = (OATableBean)createWebBean(pageContext, webBean, "ChildrenTable");
    webBean.addIndexedChild(table);
    table.setWidth("100%");
    table.setTableSelectionText(pageContext.getMessage("FND", 
                                              "WF_MONITOR_SINGLE_SELECT_TEXT",
                                              null));
    table.setTableNavigationDisplayed(true);
    // The column format list is read after this call, and the format changes below are applied to
    // it.
    table.prepareForRendering(pageContext);

    int index = -1;
    // Get the iconText object for this table.
    DataObjectList childIconTextFormats =  table.getColumnFormats();
    // Set Iconic Status
    String iconicViewName = "WfStatusSwitcher";
    Object iconicDataObject = null;
    // findChildIndex gives a column's position in the table, and the same position picks its entry
    // in the column formats list.
    index = pageContext.findChildIndex(table, iconicViewName);

    // The WfStatusSwitcher column is rendered with the icon button format.
    iconicDataObject =  ((DictionaryData)childIconTextFormats.getItem(index)).
                                          put("columnDataFormat", "iconButtonFormat");

    iconicViewName = "WfStatusTextSwitcher";
    Object textIconicDataObject = null;
    index = pageContext.findChildIndex(table, iconicViewName);

    // The WfStatusTextSwitcher column is rendered with the plain text format.
    textIconicDataObject =  ((DictionaryData)childIconTextFormats.getItem(index)).
                                          put("columnDataFormat", "textFormat");

    index = pageContext.findChildIndex(table, "WfProcessStart");
    DictionaryData info = (DictionaryData) childIconTextFormats.getItem(index);
    // Setting cellNoWrapFormat to false lets the start date cell wrap; the end date column gets
    // the same setting below.
    Object startDate = info.put("cellNoWrapFormat", Boolean.FALSE);

    index = pageContext.findChildIndex(table, "WfProcessEnd");
    info = (DictionaryData) childIconTextFormats.getItem(index);
    Object endDate = info.put("cellNoWrapFormat", Boolean.FALSE);

    // With exactly one child row, that row is preselected so the buttons work without the user
    // choosing it. With zero or several rows, nothing is preselected.
    if(vo.getRowCount() ==1) 
    ((OASingleSelectionBean)table.getTableSelection()).setSelectedIndex(0);

    // add formParameter child - wfItemType
    OAFormParameterBean wfItemType = (OAFormParameterBean) createWebBean(pageContext,
                                      webBean, "WfItemType");
    // The hidden WfItemType, WfItemKey and WfErrorEvent parameters are read back in
    // processFormRequest. A non-empty WfErrorEvent triggers the errors page path.
    webBean.addIndexedChild(wfItemType);

    // add formParameter child - wfItemKey
    OAFormParameterBean wfItemKey = (OAFormParameterBean) createWebBean(pageContext,
                                      webBean, "WfItemKey");
    webBean.addIndexedChild(wfItemKey);

    // add formParameter child - wfUserKey
    OAFormParameterBean wfUserKey = (OAFormParameterBean) createWebBean(pageContext,
                                      webBean, "WfUserKey");
    webBean.addIndexedChild(wfUserKey);
    
    // add formParameter child - wfErrorEvent
    OAFormParameterBean wfErrorEvent = (OAFormParameterBean) createWebBean(pageContext,
                                      webBean, "WfErrorEvent");
    webBean.addIndexedChild(wfErrorEvent);

  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // The parameters are tested in this order and only the first one present is handled. The four
    // buttons share one pattern: make the selected row current, then redirect to their page.
    if (pageContext.getParameter("WfMonActivitiesCtrl") != null)
    {
      // Passes the view object, its selection attribute SelectFlag, and the message key for the
      // case where no row is selected.
      WFUIUtils.setSelectCurrentRow(pageContext, 
                               webBean, 
                                "ChildWorkflowsVO", 
                                "SelectFlag",
                       "WF_MONITOR_NO_ROW_SELECTED");
      controlButtonHandler(pageContext, "WF_MONITOR_HISTORY_PAGE"); 
    }
    else if (pageContext.getParameter("WfMonDiagramCtrl") != null)
    {
      WFUIUtils.setSelectCurrentRow(pageContext, 
                               webBean, 
                                "ChildWorkflowsVO", 
                                "SelectFlag",
                       "WF_MONITOR_NO_ROW_SELECTED");
      controlButtonHandler(pageContext, "WF_MONITOR_DIAGRAM_PAGE");
    }
    else if (pageContext.getParameter("WfMonResponsesCtrl") != null)
    {
      WFUIUtils.setSelectCurrentRow(pageContext, 
                               webBean, 
                                "ChildWorkflowsVO", 
                                "SelectFlag",
                       "WF_MONITOR_NO_ROW_SELECTED");
      controlButtonHandler(pageContext, "WF_MONITOR_RESPONSES_PAGE");
    }
    else if (pageContext.getParameter("WfWorkflowDetailsButton") != null)
    {
      WFUIUtils.setSelectCurrentRow(pageContext, 
                               webBean, 
                                "ChildWorkflowsVO", 
                                "SelectFlag",
                       "WF_MONITOR_NO_ROW_SELECTED");
      controlButtonHandler(pageContext, "WF_MON_WORKFLOW_DETAILS_PAGE");
    }
    else if ((pageContext.getParameter("WfErrorEvent") != null) && 
             (pageContext.getParameter("WfErrorEvent").length() > 0))
    {
      findAndSetCurrentRow(pageContext, pageContext.getParameter("WfItemType"), 
                         pageContext.getParameter("WfItemKey"));
      controlButtonHandler(pageContext, "WF_MONITOR_ERRORS_PAGE");
    }
  }

 /**
   * Controller method to retrieve the selected row from the VO and
   * store relevant information into pageContext transactionValue HashMap.
   */
  private void controlButtonHandler(OAPageContext pageContext, String akRegionCode)
  {
    // retrieve currently selected row record 
    String viewUsageName = "ChildWorkflowsVO";
    // Reads the current row from the root application module's ChildWorkflowsVO, which the caller
    // has just set.
    OAApplicationModule rootAM = pageContext.getRootApplicationModule();
    OAViewObject rootVO = (OAViewObject) rootAM.findViewObject(viewUsageName);
    OARow child = (OARow) rootVO.getCurrentRow();

    // set any information this section needs. Flags, labels, and settings for
    // tables are the type of thing stored here.    
    pageContext.putTransactionValue("WF_STATE", (String) child.getAttribute("StatusCode"));
    // The history, responses, details and diagram query flags are cleared to empty strings on
    // every navigation.
    pageContext.putTransactionValue("WF_HISTORY_QUERIED", "");
    pageContext.putTransactionValue("WF_HISTORY_DEFCHECK", "");
    pageContext.putTransactionValue("WF_RESPONSES_QUERIED", "");
    pageContext.putTransactionValue("WF_DETAILS_QUERIED", "");
    pageContext.putTransactionValue("WF_DIAGRAM_QUERIED", "");
    // Target pages such as CancelCO look up WF_MASTER_VO and read this view object's current row.
    pageContext.putTransactionValue("WF_MASTER_VO", viewUsageName);
    
    // The URL always starts as OA.jsp with the target region code and application id 0. Other
    // parameters depend on the target.
    StringBuffer theUrl = new StringBuffer(2000);
    theUrl.append("OA.jsp");
    theUrl.append("?akRegionCode=");
    theUrl.append(akRegionCode);
    theUrl.append("&akRegionApplicationId=0");
    
    String xAccessKey = (String)pageContext.getTransactionValue("X_ACCESS_KEY");

    // The errors page gets the child's own item type and key, wfFrom=CM, and the current URL as
    // childURL. Each value is URL-encoded.
    if ("WF_MONITOR_ERRORS_PAGE".equals(akRegionCode))
    {
      //pick up the itemType and itemKey from the child row and add them to the URL as parameters
      String itemType = (String)child.getAttribute("ItemType");
      String itemKey =  (String)child.getAttribute("ItemKey");

      String childURL = pageContext.getCurrentUrl();

      theUrl.append("&wfFrom=CM");
      theUrl.append("&itemType=").append(OAUrl.encode(pageContext,itemType));
      theUrl.append("&itemKey=").append(OAUrl.encode(pageContext,itemKey));
      theUrl.append("&childURL=").append(OAUrl.encode(pageContext,childURL));
    }
    else if ((xAccessKey != null) && (!"".equals(xAccessKey)))
    {  
      // pass the parent Itemtype and ItemKey parameters with dummy values
      theUrl.append("&itemType=X&itemKey=X");
    }
    
    // perform transition to new page
    pageContext.setRedirectURL(theUrl.toString(),true,"Y");
  }

  /**
   * Controller method to find a selected row in the detail VO that matches
   * the parameter passed. This is typically used for error discovery when
   * navigating from a top level workflow to a child workflow.
   * @param pageContext current OA page context
   * @param itemType workflow item type
   * @param itemKey workflow item key
   */
  private void findAndSetCurrentRow(OAPageContext pageContext, String itemType, String itemKey)
  {
    // retrieve page VO and select row which matches current workflowtype
    String viewUsageName = "ChildWorkflowsVO";
    OAApplicationModule rootAM = pageContext.getRootApplicationModule();
    OAViewObject rootVO = (OAViewObject) rootAM.findViewObject(viewUsageName);
    OARow rootRow = null;
    boolean wasSet = false;
    String eventKeyItemType = null;
    String eventKeyItemKey = null;

    // reset positions the view object before the first row, so the first next() returns row one.
    rootVO.reset();
    // Scans only rows already fetched. Both the item type and the item key must match, and the
    // first match becomes current before the loop exits.
    for (int i = 0; i < rootVO.getFetchedRowCount(); i++)
    {
      rootRow = (OARow)rootVO.next();
      eventKeyItemType = (String)rootRow.getAttribute("ItemType");
      eventKeyItemKey =  (String)rootRow.getAttribute("ItemKey");
      if (eventKeyItemType.equals(itemType) && eventKeyItemKey.equals(itemKey))
      {   
        wasSet = rootVO.setCurrentRow(rootRow);
        break;
      }
    }
  }
}
