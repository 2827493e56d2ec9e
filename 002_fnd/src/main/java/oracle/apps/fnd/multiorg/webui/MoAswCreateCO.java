package oracle.apps.fnd.multiorg.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;

/**
 * Controller that starts the creation of a new operating unit.
 */
public class MoAswCreateCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MoAswCreateCO.java 120.0 2005/05/07 08:58:52 buildacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // Cancel must exist in the region; otherwise the cast result is null and the next line fails.
    OASubmitButtonBean cancelButton = (OASubmitButtonBean)webBean.findChildRecursive("Cancel");
    // Cancel submits without validation, so the user can leave with required fields still empty.
    cancelButton.setUnvalidated(true);

    OAApplicationModule am = pageContext.getRootApplicationModule();
    // Pending changes in the root module's transaction are discarded before createOU, so edits
    // from an earlier page are not committed along with the new unit.
    am.getTransaction().rollback();
    am.invokeMethod("createOU", null);
      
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
