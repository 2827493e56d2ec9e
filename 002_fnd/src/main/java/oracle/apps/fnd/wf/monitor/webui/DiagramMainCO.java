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
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.util.AppletLauncher;
import oracle.cabo.ui.UINode;

/**
 * Controller for the workflow status diagram page.
 */
public class DiagramMainCO extends OAControllerImpl
{
  /**
   * Evaluated once when the class is initialized, registering this file's version string under the
   * package name.
   */
  public static final String RCS_ID="$Header: DiagramMainCO.java 120.3.12020000.2 2016/12/08 15:01:39 jdoe ship $";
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
    pageContext.putTransactionValue("WHICH_MONITOR", "A");

    // Handle externally passed parameters
    MonitorUtils.handleExternalParameters(pageContext);

    // Check the state of the application module
    MonitorUtils.checkAMState(pageContext);

    // Find the master view object
    String predefVOName = "MonitorWorkflowsVO";
    // Later lookups use the returned name, not predefVOName, so the name returned here decides
    // which view object supplies the row.
    String voName = MonitorUtils.checkMasterQuery(pageContext, webBean, predefVOName);

    // Hide the global buttons for anonymous users
    OAPageLayoutBean layoutBean = pageContext.getPageLayoutBean();
    if (MonitorUtils.isAnonymous(pageContext))
    {
      // The layout bean is prepared for rendering before its global buttons are cleared; keep this
      // order when changing other layout bean properties.
      layoutBean.prepareForRendering(pageContext);
      layoutBean.setGlobalButtons((UINode)null);
    }

    // Get the item key and type from the browse layout (master) region
    OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(voName);
    // The page title and the launch both read the current row of the master view object, so that
    // view object must have a current row by this point.
    OARow row = (OARow)vo.getCurrentRow();
    String itemKey = (String)row.getAttribute("ItemKey");
    String itemType = (String)row.getAttribute("ItemType");

    String userKey = (String)row.getAttribute("UserKey");
    // A user key that is blank or only whitespace counts as absent, so the shorter title without
    // the WORKFLOW_USER_KEY token is used.
    if (userKey != null && userKey.trim().length() > 0)
    {
      MessageToken[] tokens = { new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
                                new MessageToken("WORKFLOW_TYPE",       itemType),
                                new MessageToken("WORKFLOW_USER_KEY",   userKey) };
      layoutBean.setTitle(pageContext.getMessage("FND", "WF_STATUS_DIAGRAM_FULL_TITLE", tokens));
    }
    else
    {
      MessageToken[] tokens = { new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
                                new MessageToken("WORKFLOW_TYPE",       itemType) };
      layoutBean.setTitle(pageContext.getMessage("FND", "WF_STATUS_DIAGRAM_TITLE", tokens));
    }

    // Region holding the applet
    OAStackLayoutBean appletRegion = (OAStackLayoutBean)webBean.findIndexedChildRecursive("FndNestedRegion1");

    // Check the mode of launching the applet
    boolean jwsMode = AppletLauncher.isLaunchModeJWS(appsContext);

    // In Java Web Start mode the embedded applet region is hidden and the applet is launched
    // separately. Otherwise the region renders as defined.
    if (jwsMode)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(this, "The launch mode is Java Web Start", OAFwkConstants.STATEMENT);

      // Hide the applet region and launch the applet through Java Web Start
      appletRegion.setRendered(Boolean.FALSE);
      MonitorUtils.launchJWSBasedApplet(pageContext, itemType, itemKey);
      
      // Ends setup in Java Web Start mode. Nothing else follows the block, so other modes reach
      // the same end.
      return;
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
