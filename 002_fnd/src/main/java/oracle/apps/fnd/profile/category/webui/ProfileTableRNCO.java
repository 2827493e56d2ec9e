package oracle.apps.fnd.profile.category.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ProfileTableRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProfileTableRNCO.java 120.1 2005/08/09 14:59:32 bwalker noship $";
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
    OAApplicationModule am = pageContext.getRootApplicationModule();
    // Runs on every submission from this region, whatever control posted it, and only after the
    // superclass handling. Any button handler must therefore expect the root application module's
    // RemoveDuplicateRowsFromTable to have run as well.
    am.invokeMethod("RemoveDuplicateRowsFromTable");
  }

}
