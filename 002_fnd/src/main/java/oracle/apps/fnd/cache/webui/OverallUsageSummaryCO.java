package oracle.apps.fnd.cache.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.jtf.cache.CacheManager;

/**
 * Controller for the overall cache usage summary page. The statistics are refreshed on every
 * render.
 */
public class OverallUsageSummaryCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: OverallUsageSummaryCO.java 120.1 2005/08/29 11:47:19 dvalen noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID , "%packagename%");
  
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
 
   OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
   // Cached VO rows are cleared first, so the count queries set up below run again instead of
   // showing stale totals.
   am.clearVOCaches(null, true);
   
   // Update the VOs with the latest statistics
   am.invokeMethod("flushStats");
   am.invokeMethod("initTotalCacheComponentsCountVOQuery");
   am.invokeMethod("initTotalStatEnabledCacheComponentsCountVOQuery");

   
   // set the global idletime property
   OALinkBean globalIdleTime = (OALinkBean)webBean.findChildRecursive("GlobalIdleTime");
   // The idle time is divided by 60 and the int cast truncates it, so 150 shows as 2.
   int gitValue = (int)(CacheManager.getGlobalIdleTime()/60);
   globalIdleTime.setText(gitValue+"");
  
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
