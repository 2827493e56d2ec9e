package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.cabo.ui.UINode;

/**
 * Controller for the administration confirmation page.
 */
public class AdminConfirmationCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: AdminConfirmationCO.java 120.0.12020000.2 2015/01/28 09:38:22 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Constructor
   */
  public AdminConfirmationCO()
  {
  }

  /**
   * Process page request.
   */
  public void processRequest(OAPageContext pg, OAWebBean webBean)
  {
    super.processRequest(pg, webBean);

    // Clear the start region of the page layout.
    OAPageLayoutBean pageLayout = pg.getPageLayoutBean();
    if (pageLayout != null)
    {
      // The layout is prepared before its start region is cleared.
      pageLayout.prepareForRendering(pg);
      pageLayout.setStart(null);
    }

    // In anonymous mode, clear the session flag and hide the global buttons.
    if ("Y".equals(pg.getSessionValue("WF_MONITOR_ANON_MODE")))
    {
      // This one-shot flag is set by AdminTaskHelper for anonymous access; removing it keeps later
      // pages in the session unaffected.
      pg.removeSessionValue("WF_MONITOR_ANON_MODE");
      // Global buttons are hidden only when a page layout exists.
      if (pageLayout != null) pageLayout.setGlobalButtons((UINode) null);
    }
  }
}
