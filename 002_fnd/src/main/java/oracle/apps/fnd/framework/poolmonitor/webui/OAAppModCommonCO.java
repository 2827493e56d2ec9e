package oracle.apps.fnd.framework.poolmonitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for a Framework APP_MOD Region
 */
public class OAAppModCommonCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: OAAppModCommonCO.java 120.1 2005/06/05 20:07:30 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processRequest(pageContext, webBean);

    // Every controller in this package calls this through super first. Outside diagnostic mode,
    // each of their pages is replaced by an insufficient-privileges error dialog.
    if (!pageContext.isDiagnosticMode())
    {
      OAException msg = new OAException("FND", "FND_INSUFF_PRIVILEGES");
      
      OAException info = null;
      
      OADialogPage dialogPage = new OADialogPage(OAException.ERROR, msg, info, null, null);

      // The dialog does not reuse the layout or the menu of the page it replaces.
      dialogPage.setReusePageLayout(false);
      dialogPage.setReuseMenu(false);
      pageContext.redirectToDialogPage(dialogPage);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

}
