/*
 * Shows a read-only review of a worklist configuration and runs the commit-then-choose flow. On a
 * normal render, processRequest has the application module load review and history data. It then
 * fills fixed beans whose IDs are built from 1-based region and view positions, shows at most five
 * views per region, and binds each view's attribute and parameter tables to view objects named by
 * region and view id. On submit, processFormRequest commits through the application module and
 * removes the dynamic objects. It then shows a Yes/No dialog that posts back to this page with
 * FromDialogPage=yes, and the buttons forward to the verify page or the landing page.
 */
package oracle.apps.fnd.wf.worklist.service.config.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.wf.worklist.service.config.server.WFReviewViewVOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class WLConfigReviewPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WLConfigReviewPGCO.java 120.0.12020000.3 2014/12/22 10:22:33 jdoe noship $";
  /**
   * Evaluated when the class loads, so registering the header string with VersionInfo happens as a
   * side effect of class initialisation.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    // The dialog built in processFormRequest posts back with FromDialogPage=yes. In that case the
    // page is not rebuilt, so the data-loading calls below do not run again after the commit and
    // the removal of dynamic objects, and processFormRequest handles the Yes or No button instead.
    if(("yes").equalsIgnoreCase(pageContext.getParameter("FromDialogPage"))){
        return;
      }
    /*
     * Populate data for Review Region
    */
      
    am.invokeMethod("initMsgAttrReviewVO");


    //HistoryRegion start
    am.invokeMethod("populateHistoryData");
    // populateHistoryData runs first, so this view object holds the history rows when it is read
    // here.
    OAViewObject historyVO = (OAViewObject)am.findViewObject("WFRegionVO_History");
    // A range size of -1 makes getAllRowsInRange return every row instead of one page of rows.
    historyVO.setRangeSize(-1);
    Row[] historyRows = historyVO.getAllRowsInRange();

	// The action history header is switched on only when at least one row exists; with zero rows
	// it keeps the rendered state the page definition gives it.
	if(historyRows.length > 0)
	{
		OAHideShowHeaderBean actionhistoryRegHdr = (OAHideShowHeaderBean)webBean.findChildRecursive("ActionHistoryRegion");
		actionhistoryRegHdr.setRendered(Boolean.TRUE);
	}

    Number currRegionId = null;
    
    Number currViewId = null;
    
    OAHideShowHeaderBean hdrBean = null;
    
    pageContext.getMessage("FND", "WF_WL_REGION_TITLE_FORMAT",null);
    
    // Prefix for every view header: the header text is this format, a space, then the view's
    // title.
    String msgViewTitleFormat = pageContext.getMessage("FND", "WF_WL_VIEW_TITLE_FORMAT",null);
    
    int i=0;
    // Region i fills beans whose IDs carry position i+1, so the page must declare beans for as
    // many regions as there are rows; a missing ID makes findChildRecursive return null and the
    // following setText call throws.
    for(i=0;i<historyRows.length;i++)
    {
      currRegionId = (Number)historyRows[i].getAttribute("RegionId");
      // These three IDs carry no region index, so each pass writes the same three beans and the
      // last row's values are the ones that render.
      OAMessageStyledTextBean regName = (OAMessageStyledTextBean)webBean.findChildRecursive("HistoryRegionName");
      OAMessageStyledTextBean regDesc = (OAMessageStyledTextBean)webBean.findChildRecursive("HistoryRegionDescription");
      OAMessageStyledTextBean regSeq = (OAMessageStyledTextBean)webBean.findChildRecursive("HistoryRegionSequence");
      
      regName.setText((String)historyRows[i].getAttribute("Title"));
      regDesc.setText((String)historyRows[i].getAttribute("Description"));
      // Sequence is cast to Number and converted with toString, so a null Sequence throws
      // NullPointerException.
      regSeq.setText(((Number)historyRows[i].getAttribute("Sequence")).toString());
      
      // Each region has its own view object named by its id, for example region id 42 gives
      // WFReviewViewVO_42; it must already exist in the application module, or the cast and
      // setRangeSize fail.
      WFReviewViewVOImpl viewVO = (WFReviewViewVOImpl)am.findViewObject("WFReviewViewVO_"+currRegionId);
      viewVO.setRangeSize(-1);
      Row[] viewArr = viewVO.getAllRowsInRange();
      int j = 0;
      int numOfRows = 0;
      // at most five views are shown per region
      if(viewArr.length < 5)
      {
        // Worked cap: 3 views give numOfRows 3 and beans View1 to View3; 8 views give numOfRows 5,
        // so only the first five rows are shown.
        numOfRows = viewArr.length;
      }
      else numOfRows = 5;
      for(j=0;j<numOfRows;j++)
      {
        currViewId = (Number)viewArr[j].getAttribute("ViewId");
        // Positions are 1-based in the IDs: region index 0 with view index 2 gives
        // HistoryRegion1View3Hdr.
        hdrBean = (OAHideShowHeaderBean)webBean.findChildRecursive("HistoryRegion"+(i+1)+"View"+(j+1)+"Hdr");
        hdrBean.setRendered(Boolean.TRUE);
        OAMessageStyledTextBean viewTitleTxt = (OAMessageStyledTextBean)webBean.findChildRecursive("HistoryRegion"+(i+1)+"View"+(j+1)+"Title");
        OAMessageStyledTextBean viewDescTxt = (OAMessageStyledTextBean)webBean.findChildRecursive("HistoryRegion"+(i+1)+"View"+(j+1)+"Desc");
        OAMessageStyledTextBean viewSeqTxt = (OAMessageStyledTextBean)webBean.findChildRecursive("HistoryRegion"+(i+1)+"View"+(j+1)+"Sequence");
        OAMessageStyledTextBean viewTypeTxt = (OAMessageStyledTextBean)webBean.findChildRecursive("HistoryRegion"+(i+1)+"View"+(j+1)+"Type");
        OAMessageStyledTextBean viewImplClass = (OAMessageStyledTextBean)webBean.findChildRecursive("HistoryRegion"+(i+1)+"View"+(j+1)+"ImplClass");
        OAMessageStyledTextBean viewImplMethod = (OAMessageStyledTextBean)webBean.findChildRecursive("HistoryRegion"+(i+1)+"View"+(j+1)+"ImplMethod");
        
        hdrBean.setText(msgViewTitleFormat+" "+viewArr[j].getAttribute("Title"));
        viewTitleTxt.setText((String)viewArr[j].getAttribute("Title"));
        viewDescTxt.setText((String)viewArr[j].getAttribute("Description"));
        viewSeqTxt.setText(((Number)viewArr[j].getAttribute("Sequence")).toString());
        viewTypeTxt.setText((String)viewArr[j].getAttribute("ViewType"));
        
        // For SQL views the ImplClass and ImplMethod fields are hidden; any other ViewType,
        // including null, shows them filled from the row.
        if(("SQL").equals((String)viewArr[j].getAttribute("ViewType")))
        {
          viewImplClass.setRendered(Boolean.FALSE);
          viewImplMethod.setRendered(Boolean.FALSE);
        }
        else
        {
          viewImplClass.setText((String)viewArr[j].getAttribute("ImplClass"));
          viewImplMethod.setText((String)viewArr[j].getAttribute("ImplMethod"));
        }
        
        //Table 1
        OAAdvancedTableBean attrTable = (OAAdvancedTableBean)webBean.findChildRecursive("HistoryRegion"+(i+1)+"View"+(j+1)+"AttrTable");
        // Region 42 with view 7 binds this table to WFReviewViewAttrVO_42_7, which must exist in
        // the application module when the table renders.
        attrTable.setViewUsageName("WFReviewViewAttrVO_"+currRegionId+"_"+currViewId);
        //Table 2
        OAAdvancedTableBean paramTable = (OAAdvancedTableBean)webBean.findChildRecursive("HistoryRegion"+(i+1)+"View"+(j+1)+"ParamsTable");
        // Same naming as the attribute table, for example WFReviewViewParamsVO_42_7.
        paramTable.setViewUsageName("WFReviewViewParamsVO_"+currRegionId+"_"+currViewId);
        
      }
    }
  }
  
  /**
   * Event handling logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    if(pageContext.getParameter("submitButton") != null)
    {
      // The commit runs before removeDynamicBC4JObjects, so it happens while the dynamically
      // created objects still exist.
      am.invokeMethod("commitConfiguration");
      am.invokeMethod("removeDynamicBC4JObjects");
      
      // The display name fills the MESSAGE_NAME token of the confirmation text and is read from
      // the transaction, so an earlier page must have stored it there.
      MessageToken nameToken = new MessageToken("MESSAGE_NAME", (String)pageContext.getTransactionValue("MessageDisplayName"));
      OAException committedMsg = new OAException("FND", "WF_WL_CONFIG_COMMITTED", new MessageToken[] { nameToken });
      OAException verifyMsg = new OAException("FND", "WF_WL_CONFIG_VERIFY");
        
      /*Show Yes or No options*/
      OADialogPage dialogPage = new OADialogPage(OAException.CONFIRMATION, committedMsg, verifyMsg, "", "");
    
      /*Retrieve buttons labels from message dictionary*/
      String yes = pageContext.getMessage("FND", "YES", null);
      String no = pageContext.getMessage("FND", "NO", null);
    
      /*Set item names and form values to submit on dialog page*/
      dialogPage.setOkButtonItemName("VerifyConfig");
      // Yes posts VerifyConfig and No posts CompleteConfig; because both post to the calling page,
      // these names reach the two branches below as request parameters.
      dialogPage.setNoButtonItemName("CompleteConfig");
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      dialogPage.setPostToCallingPage(true);

      /*Set flag to identify this dialog page*/
      Hashtable<String,String> formParams = new Hashtable<String,String>(1);
      // processRequest checks this value, case-insensitively, to skip rebuilding the page when the
      // dialog posts back.
      formParams.put("FromDialogPage", "yes");
      dialogPage.setFormParameters(formParams);


      /*Set buttons labels on dialog page*/
      dialogPage.setOkButtonLabel(yes);
      dialogPage.setNoButtonLabel(no);

      /*Display dialog page*/
      pageContext.redirectToDialogPage(dialogPage);


    }
    else if(pageContext.getParameter("VerifyConfig") != null)
    {
      // Yes: the four transaction values are passed on as URL parameters, and the verify page's
      // controller reads them back with getParameter and stores them in its own transaction.
      String msgName = (String)pageContext.getTransactionValue("MessageName");
      String msgType = (String)pageContext.getTransactionValue("MessageType"); 
      String msgNameStr = (String)pageContext.getTransactionValue("MessageDisplayName");
      String msgTypeStr = (String)pageContext.getTransactionValue("TypeDisplayName");
      HashMap params = new HashMap(4);
      params.put("MessageName",msgName);
      params.put("MessageType",msgType);
      params.put("MessageDisplayName",msgNameStr);
      params.put("TypeDisplayName",msgTypeStr);
      // The root application module is released, and the forward passes false for keeping it, so
      // the next page starts with fresh application module state.
      pageContext.releaseRootApplicationModule();
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigVerifyPG",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                                null,
                                params,
                                Boolean.FALSE.booleanValue(),
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if(pageContext.getParameter("CompleteConfig") != null)
    {
      // No: returns to the landing page with no parameters, after releasing the root application
      // module in the same way.
      pageContext.releaseRootApplicationModule();
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/worklist/service/config/webui/WLConfigLandingPG",
                                                    null,
                                                    OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                                    null,
                                                    null,
                                                    Boolean.FALSE.booleanValue(),
                                                    "N",
                                                    OAWebBeanConstants.IGNORE_MESSAGES);
      
    }
  }
  
}
