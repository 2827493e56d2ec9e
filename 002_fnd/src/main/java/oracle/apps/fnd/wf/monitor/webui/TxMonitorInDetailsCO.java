/*
 * Drives the inbound transaction details page. On each render it queries the inbound details view
 * object using the msgId and triggerId request parameters. When the root application module's
 * isPassthrough(msgId) returns true, it points the DocumentId link at the outbound details page.
 * It then asks the application module to convert status and party type values for the IN
 * direction. On submit, the View XML button forwards to the XML page with the same msgId and keeps
 * the application module.
 */
package oracle.apps.fnd.wf.monitor.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.wf.monitor.server.TxMonitorAMImpl;

public class TxMonitorInDetailsCO extends OAControllerImpl {

  public static final String RCS_ID="$Header: TxMonitorInDetailsCO.java 120.1.12020000.2 2012/07/12 13:47:51 jmaddila ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.wf.monitor.webui");

 /**
  * Prefix of the DocumentId link: the outbound trigger id is appended right after triggerId=, then
  * MSG_PARAM and the message id, so T7 and M3 give ...triggerId=T7&msgId=M3.
  */
 public static final String OUT_DETAILS_PG =
"OA.jsp?OAFunc=TxMonitorOutDetailsPG&retainAM=Y&addBreadCrumb=Y&triggerId=" ;
 public static final String MSG_PARAM = "&msgId=";
  public static final String LOG_PROFILE_NAME = "ECX_UTL_LOG_DIR";
  public static final String INBOUND = "IN";

   public TxMonitorInDetailsCO() {
  }


  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String msgId = pageContext.getParameter("msgId");
    String triggerId = pageContext.getParameter("triggerId");

    OAViewObject vo = 
      (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("TxMonitorInDetailsExpVO");
    // Arguments go in the order msgId, triggerId, and either may be null when the request lacks
    // that parameter.
    vo.invokeMethod("initQuery", 
     new Serializable[]{msgId, triggerId});
    TxMonitorAMImpl am =
                (TxMonitorAMImpl)pageContext.getRootApplicationModule();

     if (am.isPassthrough(msgId))
     {
       // Document Id link.. launches Outbound Details page

       String outTrigId = am.getTriggerIdForMsg();

       // launch the outbound details page with triggerId
       StringBuffer dest = new StringBuffer(OUT_DETAILS_PG);
       // getTriggerIdForMsg takes no message id, and it is only called here, after
       // isPassthrough(msgId) has returned true.
       dest.append(outTrigId.toString());
       dest.append(MSG_PARAM);
       dest.append(msgId);
       ((OAMessageStyledTextBean)webBean.findChildRecursive
        ("DocumentId")).setDestination(dest.toString());
    }

    // The same one-element array goes to both application module methods, so both receive the IN
    // direction.
    Serializable[] param = {INBOUND};
    am.invokeMethod("changeStatusFromNum",param);

    am.invokeMethod("changePartyType",param);

  }


  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("ViewXMLBtn") != null)
    {
       String msgId = pageContext.getParameter("msgId");
       HashMap params = new HashMap();
       params.put("msgId", msgId);
       // forward the URL to display the XML and return
       // to the same page
       pageContext.setForwardURL("TXMONITORXMLPG",
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null,
                                  params,
                                  true, // Retain AM
                                  "Y",
                                  OAWebBeanConstants.IGNORE_MESSAGES);

    }
  }


}
