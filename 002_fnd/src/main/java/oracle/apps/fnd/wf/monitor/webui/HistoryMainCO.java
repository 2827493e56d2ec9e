package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.cabo.ui.UINode;

/*
------------------------------------------------------------------------

This Main controller is associated with the Activity History pageLayout region.

Its main function is to resolve the master query, either from the process
hierarchy or through MonitorUtils.checkMasterQuery, and then use
findViewObject() to access the information of the current row.

The page header is then set with the itemKey, itemType and, if present,
the user key of the workflow.

Depending on the user, the global buttons will either be rendered or not.


------------------------------------------------------------------------*/
public class HistoryMainCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: HistoryMainCO.java 120.2 2006/07/11 06:38:24 prnayak ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
	  
	  // Both branches below assign this, so the empty value is never used for the lookup.
	  String masterQueryName ="";
	  
      // Records that this is the "A" monitor before the shared MonitorUtils calls run. The
      // self-service controller stores "SS" instead.
      pageContext.putTransactionValue("WHICH_MONITOR", "A");
      MonitorUtils.handleExternalParameters(pageContext);
	  MonitorUtils.checkAMState(pageContext);
	  // A page opened from the process hierarchy takes its master query from there. Otherwise
	  // MonitorUtils.checkMasterQuery resolves it, with "MonitorWorkflowsVO" passed in.
	  if(ProcessHierarchyRNCO.isInvokedByProcessHierarchy(pageContext)){
	     masterQueryName = MonitorUtils.getProcessWorkflowQuery(pageContext, webBean);
      }
      else{
        masterQueryName = MonitorUtils.checkMasterQuery(
                        pageContext,
                        webBean,
                        "MonitorWorkflowsVO"
                       );
      }
      // Anonymous users get the page without global buttons. The layout is prepared for rendering
      // before its buttons are cleared.
      if (MonitorUtils.isAnonymous(pageContext))
      {
        OAPageLayoutBean tableBean = pageContext.getPageLayoutBean();
        tableBean.prepareForRendering(pageContext);
        tableBean.setGlobalButtons((UINode)null);
      }


      // access current row information from the master query view object

      OAApplicationModule rootAM = pageContext.getApplicationModule(webBean);
      OAViewObject queryVO = (OAViewObject) rootAM.findViewObject(masterQueryName);

      // The header needs the master query's current row. A missing row fails here, before any
      // title is set.
      OARow currentRow= (OARow) queryVO.getCurrentRow();
      String currItemKey = (String)currentRow.getAttribute("ItemKey");
      String currItemType = (String)currentRow.getAttribute("ItemType");
      String currUserKey = (String)currentRow.getAttribute("UserKey");

     // page header display
     if (currUserKey != null && currUserKey.trim().length() > 0)
     {
        MessageToken[] tokens = { new MessageToken("WORKFLOW_IDENTIFIER", currItemKey),
																new MessageToken("WORKFLOW_TYPE", currItemType),
																new MessageToken("WORKFLOW_USER_KEY", currUserKey)
        };
        ((OAHeaderBean)webBean).setText(pageContext,
										pageContext.getMessage("FND",
															   "WF_ACTIVITY_HISTORY_FULL_TITLE",
															   tokens));
     }
     else
     {
        MessageToken[] tokens = { new MessageToken("WORKFLOW_IDENTIFIER", currItemKey),
                                  new MessageToken("WORKFLOW_TYPE", currItemType)
        };
        ((OAHeaderBean)webBean).setText(pageContext,
                                        pageContext.getMessage("FND",
                                                               "WF_ACTIVITY_HISTORY_TITLE",
                                                               tokens));
     }
  }


  public void processFormRequest(OAPageContext pageContext,OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);
  }
}
