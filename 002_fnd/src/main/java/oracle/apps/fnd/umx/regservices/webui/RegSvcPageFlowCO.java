/*
 * Starts the registration service page flow. It copies the incoming request parameters into the
 * transaction, where the step controllers read them. If no navigation workflow is running yet, it
 * creates and starts one, using an item key taken from a database sequence. It then asks
 * OANavigation for the next page and forwards to it with regSvcStep=1.
 */
package oracle.apps.fnd.umx.regservices.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OANavigation;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for Page Flow Integration using OANavigation process methods
 * <p>
 */
public class RegSvcPageFlowCO extends OAControllerImpl {
  public static final String RCS_ID=
    "$Header: RegSvcPageFlowCO.java 120.1.12020000.2 2012/07/18 14:17:25 devuser2 ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext,
                             OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
    /*---------------------------------------------------------
     | Obtain application module and initialize a new
     | page flow process
     *------------------------------------------------------*/
    OAApplicationModule am = pageContext.getRootApplicationModule();
    // Holds the single parameter regSvcStep=1, which is added to the forward URL.
    HashMap params = new HashMap(1);
    params.put("regSvcStep", "1");
    // The pgMode request parameter is stored under two names: as pageMode for the step controllers
    // and as the transient value Mode.
    pageContext.putTransactionValue("pageMode",pageContext.getParameter("pgMode"));
    pageContext.putTransactionTransientValue("Mode",pageContext.getParameter("pgMode"));
    pageContext.putTransactionValue("roleDisplayName",pageContext.getParameter("roleDisplayName"));
    pageContext.putTransactionValue("roleOrigSystem",pageContext.getParameter("roleOrigSystem"));
    // The request's regServiceCode becomes RegSvcCode, the name the step controllers read.
    pageContext.putTransactionValue("RegSvcCode",pageContext.getParameter("regServiceCode"));
    pageContext.putTransactionValue("UmxTargetPage",pageContext.getParameter("UmxTargetPage"));
    oracle.jbo.domain.Number itemKeyNumber = null;
    // A flow that is already running keeps the item key stored earlier in the transaction.
    if (!(OANavigation.isWorkflowInProgress(pageContext)))
    {
      // One sequence value serves as the item key for both createProcess and startProcess.
      itemKeyNumber = ((OADBTransactionImpl)am.getOADBTransaction()).getSequenceValue("UMX_PAGE_FLOW_S");
      OANavigation.createProcess(pageContext,
                                 "UMXRGSVC",
                                 "UMXREGSVCPFLOW",
                                 itemKeyNumber.toString());

      OANavigation.startProcess(pageContext,
                                "UMXRGSVC",
                                "UMXREGSVCPFLOW",
                                itemKeyNumber.toString());

      // Storing the key lets getNextPage below, and later requests, find the same process.
      pageContext.putTransactionValue("itemKey",itemKeyNumber.toString());
     }

    String nextPage =
      OANavigation.getNextPage(pageContext,
                               "UMXRGSVC",
                               (String) pageContext.getTransactionValue("itemKey"),
                               "UMXREGSVCPFLOW",
                               false);

    // Forwards to the page the workflow chose, keeping the menu context and passing regSvcStep.
    pageContext.setForwardURL(nextPage,
                              OAWebBeanConstants.KEEP_MENU_CONTEXT,
                              null,
                              params,
                              true,
                              "N",
                              (byte) 0);
  }
}
