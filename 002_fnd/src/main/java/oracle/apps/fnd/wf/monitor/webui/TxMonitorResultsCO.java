/*
 * Runs the search for the transaction monitor results page and shows the matching table. It reads
 * the request parameters that the search page forwards, and Direction chooses between the inbound
 * and outbound summary view objects, each queried through initQuery with a positional array. After
 * the query, the application module converts numeric statuses to text, and the table for the other
 * direction is hidden. On submit, the Resend button asks the application module to resend outbound
 * messages and reloads the same page with a confirmation.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class TxMonitorResultsCO extends OAControllerImpl {

  public static final String RCS_ID="$Header: TxMonitorResultsCO.java 120.0 2005/05/07 11:46:22 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.wf.monitor.webui");

  public TxMonitorResultsCO() {

  }

  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      //  The base class create the bean and populate results
    super.processRequest(pageContext, webBean);

    // The search page sets Direction to IN or OUT, and the later calls on vo and table depend on
    // one of the two branches below having run.
    String direction =  pageContext.getParameter("Direction");
    String processingStatus = pageContext.getParameter("ProcessingStatus");
    String generationStatus = pageContext.getParameter("GenerationStatus");
    String deliveryStatus = pageContext.getParameter("DeliveryStatus");

    String retry = pageContext.getParameter("RetryStatus");

    String type = pageContext.getParameter("TransactionType");
    String subtype = pageContext.getParameter("TxSubtype");
    String locCode = pageContext.getParameter("LocCode");
    String tpName = pageContext.getParameter("TPName");

    String docId = pageContext.getParameter("DocumentId");
    String siteName = pageContext.getParameter("SiteName");

    String partyType = pageContext.getParameter("PartyType");
    String from = pageContext.getParameter("From");
    String to = pageContext.getParameter("To");

    OAViewObject vo = null;

    if (direction.equals("IN"))
    {

       vo =
          (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("TxMonitorSummaryInExpVO");

        // The inbound filter has ten values, and their order must match the parameters of the view
        // object's initQuery; processingStatus is the only status passed.
        Serializable[] key = {type,
                                     subtype ,
                                     docId,
                                     processingStatus,
                                     partyType,
                                     from,
                                     to,
                                     locCode,
                                     tpName,
              siteName};


         vo.invokeMethod("initQuery", key);


    }
    else if (direction.equals("OUT"))
    {

       vo =
          (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("TxMonitorSummaryOutExpVO");

         // The outbound filter has twelve values: generation, delivery and retry statuses, in that
         // order, take the place of the single processing status, and the rest keep the inbound
         // order.
         Serializable[] key = {type,
                                     subtype ,
                                     docId,
                                     generationStatus ,
                                     deliveryStatus ,
                                     retry ,
                                     partyType,
                                     from,
                                     to,
                                     locCode,
                                     tpName,
              siteName};

         vo.invokeMethod("initQuery", key);


    }

    if (vo.isExecuted())
     { // change status from numeric to strings

       OAApplicationModule am = pageContext.getApplicationModule(webBean);
 // The method receives the Direction string, IN or OUT, as its only argument.
 Serializable[] param = {direction};
       am.invokeMethod("changeStatusToString",param);
    }

    OATableBean table = null;
  vo.reset();


                // Each direction hides the table meant for the other one and sets the region
                // heading, so IN hides ResultsTableOut and shows Inbound Search Results.
                if ("IN".equals(direction))
    {
     table= (OATableBean)webBean.findIndexedChildRecursive("ResultsTableOut");
     table.setRendered(false);
     ((OADefaultSingleColumnBean)webBean).setText("Inbound Search Results");
    }
    else if ("OUT".equals(direction))
    {
     // For outbound, rows whose ResendDisabled attribute is true cannot be selected in
     // ResultsTableOut.
     table= (OATableBean)webBean.findIndexedChildRecursive("ResultsTableIn");
     table.setRendered(false);
     ((OADefaultSingleColumnBean)webBean).setText("Outbound Search Results");

    ((OATableBean)webBean.findIndexedChildRecursive("ResultsTableOut"))
                    .setSelectionDisabledBindingAttr("ResendDisabled");
    }

                table.setWidth("100%");

   }


  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("ResendButton") != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // It is invoked with a null argument array, so the method takes no parameters from this
      // controller.
      am.invokeMethod("resendOutboundMsgs",null);

      // Notify the user about the result of the re-send
      String msgTxt = pageContext.getMessage("ECX", "ECX_TXMON_RESEND_CONFIRM", null);
      // The confirmation is queued before the forward below, which ends the current request and
      // reloads the page with the application module retained.
      pageContext.putDialogMessage(new OAException(msgTxt, OAException.CONFIRMATION));

      // refresh the page
      pageContext.forwardImmediatelyToCurrentPage(null, true,
                     "Y");
     }

  }

}
