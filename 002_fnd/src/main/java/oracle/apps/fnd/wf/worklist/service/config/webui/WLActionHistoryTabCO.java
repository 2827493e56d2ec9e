package oracle.apps.fnd.wf.worklist.service.config.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.wf.worklist.service.config.server.WFRegionVOImpl;
import oracle.apps.fnd.wf.worklist.service.config.server.WFRegionVORowImpl;
import oracle.jbo.domain.Number;

/**
 * Controller for the action history tab: creates, shows and deletes the
 * action history region of a message.
 */


public class WLActionHistoryTabCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: WLActionHistoryTabCO.java 120.0.12020000.2 2014/01/17 14:18:02 jdoe noship $";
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

    // The message type and name are read from the transaction and identify the message whose
    // history region is shown.
    String messageType = (String) pageContext.getTransactionValue("MessageType");
    String messageName = (String) pageContext.getTransactionValue("MessageName");
    Serializable[] parameters = { messageType, messageName };

    // These four beans must exist in the region, since each one is dereferenced below.
    OATipBean ActionHistoryTip =
                  (OATipBean)webBean.findChildRecursive("ActionHistoryTip");
    OATipBean NoActionHistoryTip =
                  (OATipBean)webBean.findChildRecursive("NoActionHistoryTip");
    OAHeaderBean WLAMRegionDetails =
                  (OAHeaderBean)webBean.findChildRecursive(
                      "WLAMRegionDetails");

    OAPageButtonBarBean deleteButtonLayout =
                  (OAPageButtonBarBean)webBean.findChildRecursive("deleteButtonLayout");

    //is this message configure for action history?
    if( !((Boolean) am.invokeMethod("doConfigureHistory",parameters)).booleanValue())
    {
      // Without history configuration, only the no-history tip shows; the details and the delete
      // buttons are hidden.
      NoActionHistoryTip.setRendered(Boolean.TRUE);
      ActionHistoryTip.setRendered(Boolean.FALSE);
      WLAMRegionDetails.setRendered(Boolean.FALSE);
      deleteButtonLayout.setRendered(Boolean.FALSE);
    }
    else
    {
        // set up correct history region
        Number historyRegionId = (Number) am.invokeMethod("initHistoryRegion", parameters);
        // A null id leaves the configure layout visible and the details and delete beans at their
        // existing rendered state.
        if( historyRegionId != null)
        {
            // The id is passed as a String, and the same String form is stored as RegionID below,
            // where WLConfigAMRegionRNCO reads it back as a String.
            am.invokeMethod("initViewDetails",new Serializable[]{historyRegionId.toString()});
            OARowLayoutBean configLayout =
                          (OARowLayoutBean)webBean.findChildRecursive("ConfigureHistoryLayout");
            configLayout.setRendered(Boolean.FALSE);

            WLAMRegionDetails.setRendered(Boolean.TRUE);
            deleteButtonLayout.setRendered(Boolean.TRUE);

            // setting up session vars for region and region key used by controllers
            pageContext.putTransactionValue("RegionID",historyRegionId.toString());
            // getHistoryRegionKey takes no arguments, so it stays after initHistoryRegion in this
            // sequence.
            pageContext.putTransactionValue("RegionKey", (String) am.invokeMethod("getHistoryRegionKey"));
        }
    }
  }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        OAApplicationModule am = pageContext.getApplicationModule(webBean);


        // The event name is matched without regard to case.
        if ("ConfigHistoryEvent".equalsIgnoreCase(pageContext.getParameter("event")))
        {
            //2.a Get message type and name
            String messageType = (String) pageContext.getTransactionValue("MessageType");
            String messageName = (String) pageContext.getTransactionValue("MessageName");
            //3 call create region
            Number historyRegionId = (Number) am.invokeMethod("createHistoryRegion",
                                                        new Serializable[]{ messageType, messageName });
            //4 call create view
            am.invokeMethod("initViewDetails",new Serializable[]{historyRegionId.toString()});

            //6. replace session vars to reflect new region details
            pageContext.putTransactionValue("RegionID", historyRegionId.toString());
            pageContext.putTransactionValue("RegionKey", (String) am.invokeMethod("getHistoryRegionKey"));

        // 7 forward to the same page
            pageContext.forwardImmediatelyToCurrentPage(null, true, "N");
        }

      // handling delete of history region

      if (pageContext.getParameter("delete") != null)
      {
        // RegionID is captured here, ahead of the removeTransactionVariables call below.
        Serializable parameters[] = { (String) pageContext.getTransactionValue("RegionID")};

        //delete region and all assoc. view setups
        // 2a get region row
        WFRegionVOImpl regionVO = (WFRegionVOImpl)am.findViewObject("WFRegionVO_History");
        // The first row of WFRegionVO_History is taken as the history region; it is fetched before
        // the views are deleted and removed only afterwards.
        WFRegionVORowImpl region = (WFRegionVORowImpl) regionVO.first();

        //2 call am method to handle delete
        am.invokeMethod("deleteExistingRegionViews",parameters);

        //2a clear the transaction vars
        am.invokeMethod("removeTransactionVariables");
        //remove history region from view object
        region.remove();

        //3 fwd to same page
        MessageToken[] tokens = { new MessageToken("MESSAGE_NAME", (String) pageContext.getTransactionValue("MessageDisplayName"))  };

        // This is a confirmation message, not an error; it is queued as a dialog message so it
        // shows on the page reached by the forward.
        OAException dialog = new OAException("FND", "WF_WL_ACTION_HISTORY_DELETED",
                                                     tokens, OAException.CONFIRMATION, null);

        pageContext.putDialogMessage(dialog);
        pageContext.forwardImmediatelyToCurrentPage(null, true, "N");
      }
    }
}
