package oracle.apps.fnd.search.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Main search page controller. Its only own work is attaching the quick search region.
 */
public class AppsSearchMainPGCO extends OAControllerImpl
{
  public static final String RCS_ID=
  "$Header: AppsSearchMainPGCO.java 120.3 2011/03/02 10:13:29 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "%packagename%" );

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The region is added after the base setup. Passing the page title also adds a breadcrumb and
    // sets the title, unless it is the default results page title.
    super.processRequest(pageContext, webBean);
    /** Adding AppsSearch RG as quick search*/
    SearchUIUtil.addQuickAppsSearch(pageContext, pageContext.getPageLayoutBean().getTitle());
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
