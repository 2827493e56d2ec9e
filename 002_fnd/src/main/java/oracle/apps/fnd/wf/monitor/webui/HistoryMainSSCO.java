package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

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

This Main controller is associated with the Self Service Activity History
pageLayout region.

Its main function is to perform MonitorUtils.checkMasterQuery and then use
findViewObject() to access the information of the current row.

The page header is then set with the user key of the workflow, and the
notification activities query is initialized once per transaction.

------------------------------------------------------------------------*/
public class HistoryMainSSCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: HistoryMainSSCO.java 120.0 2005/05/07 11:45:18 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);

	  // Records that this is the "SS" monitor before the shared MonitorUtils calls run. The master
	  // query is always resolved through checkMasterQuery with "SSMonitorStatusVO".
	  pageContext.putTransactionValue("WHICH_MONITOR", "SS");
      MonitorUtils.handleExternalParameters(pageContext);
	  MonitorUtils.checkAMState(pageContext);
      String masterQueryName =
        MonitorUtils.checkMasterQuery(pageContext, webBean,
                                      "SSMonitorStatusVO");
      if (MonitorUtils.isAnonymous(pageContext))
      {
        OAPageLayoutBean tableBean = pageContext.getPageLayoutBean();
        tableBean.prepareForRendering(pageContext);
        tableBean.setGlobalButtons((UINode)null);
      }

     // access current row information from SSMonitorStatusVO

      OAApplicationModule appMod = pageContext.getApplicationModule(webBean);
      OAViewObject masterPageVO = (OAViewObject)appMod.findViewObject(masterQueryName);

      OARow currentRow= (OARow) masterPageVO.getCurrentRow();


      // Only the user key goes into the header. It fills WORKFLOW_IDENTIFIER even when it is null
      // or blank, because no shorter title is chosen here.
      String currUserKey = (String)currentRow.getAttribute("UserKey");

     // page header display

        MessageToken[] tokens = { new MessageToken("WORKFLOW_IDENTIFIER", currUserKey)
        };
        ((OAHeaderBean)webBean).setText(pageContext,
                                        pageContext.getMessage("FND",
                                                               "WF_SS_HISTORY_TITLE",
                                                               tokens));

    // Get the correct select statement for NtfActivitiesVO
    String dataLoaded = (String)pageContext.getTransactionValue("WF_HISTORY_QUERIED");
     // NtfActivitiesVO is initialised only while WF_HISTORY_QUERIED is not "Y", so later requests
     // in the same transaction keep the loaded result.
     if ( !("Y".equals(dataLoaded)) )
     {
		String currItemKey = (String)currentRow.getAttribute("ItemKey");
        String currItemType = (String)currentRow.getAttribute("ItemType");
        // This looks up the view object in the root application module, not in appMod from webBean
        // as used above.
        OAApplicationModule rootAM = pageContext.getRootApplicationModule(); 
        OAViewObject notification = (OAViewObject) rootAM.findViewObject("NtfActivitiesVO");
        // The arguments are item type, then item key, taken from the master query's current row.
        notification.invokeMethod("initQuery", new Serializable[] {currItemType,currItemKey});
		pageContext.putTransactionValue("WF_HISTORY_QUERIED","Y");

	 }

  }


  public void processFormRequest(OAPageContext pageContext,OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);
  }
}
