package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.util.AppletLauncher;
import oracle.cabo.ui.UINode;

/**
 * Controller for the self-service workflow status diagram page.
 */
public class DiagramMainSSCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DiagramMainSSCO.java 120.1.12020000.2 2016/12/12 13:19:53 jdoe ship $";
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
    OADBTransactionImpl trans = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    WebAppsContext appsContext = (WebAppsContext)trans.getAppsContext();

    // Set transaction value for page context
    pageContext.putTransactionValue("WHICH_MONITOR", "SS");

    // Handle externally passed parameters
    MonitorUtils.handleExternalParameters(pageContext);

    // Check the state of the application module
    MonitorUtils.checkAMState(pageContext);

    // Find the master view object
    String predefVOName = "SSMonitorStatusVO";
    // Later lookups use the returned name, not predefVOName.
    String voName = MonitorUtils.checkMasterQuery(pageContext, webBean, predefVOName);

    // Hide the global buttons for anonymous users
    OAPageLayoutBean layoutBean = pageContext.getPageLayoutBean();
    if (MonitorUtils.isAnonymous(pageContext))
    {
      layoutBean.prepareForRendering(pageContext);
      layoutBean.setGlobalButtons((UINode)null);
    }

    // Get the item key and type from the browse layout (master) region
    OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(voName);
    OARow row = (OARow)vo.getCurrentRow();

    String userKey = (String)row.getAttribute("UserKey");
    // The self-service title carries only the user key, with no item type or item key token.
    MessageToken[] tokens = { new MessageToken("WORKFLOW_IDENTIFIER", userKey) };
    layoutBean.setTitle(pageContext.getMessage("FND", "WF_SS_DIAGRAM_TITLE", tokens));

    // Item key and item type are still needed here because the Java Web Start launch identifies
    // the workflow by them, not by the user key.
    String itemKey = (String)row.getAttribute("ItemKey");
    String itemType = (String)row.getAttribute("ItemType");

    // Check the mode of launching the applet
    boolean jwsMode = AppletLauncher.isLaunchModeJWS(appsContext);

    // Unlike the administrator diagram page, no applet region is hidden here before the Java Web
    // Start launch.
    if (jwsMode)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "The launch mode is Java Web Start", OAFwkConstants.STATEMENT);

      MonitorUtils.launchJWSBasedApplet(pageContext, itemType, itemKey);

      return;
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
