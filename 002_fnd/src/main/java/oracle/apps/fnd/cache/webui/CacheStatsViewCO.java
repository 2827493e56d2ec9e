package oracle.apps.fnd.cache.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Read-only view of one component's statistics. Update forwards to the update page with the same
 * component id.
 */
public class CacheStatsViewCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: CacheStatsViewCO.java 120.1 2005/08/29 11:46:32 kjones noship $";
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
	
    OAApplicationModule oam = pageContext.getApplicationModule (webBean);
		
	// flushStats runs before the display view object is initialised for the requested component.
	oam.invokeMethod ("flushStats");
    // initialise the display VO for the requested component
    String compId = pageContext.getParameter ("CaCompId");
    Serializable params []  = { compId };
    oam.invokeMethod ("initCacheStatsDisplayVO", params);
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
    if (pageContext.getParameter ("Update") != null)
    {
      // Both CaCompId and FromPG are carried to the update page so it can load the component and
      // know where the user came from.
      HashMap parameters = new HashMap (1);
      String componentId = pageContext.getParameter ("CaCompId");
      parameters.put ("CaCompId" , componentId);
      String fromPage = pageContext.getParameter ("FromPG");
      parameters.put ("FromPG", fromPage);
      pageContext.forwardImmediately
         ("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheStatsUpdatePG",
          null,
          OAWebBeanConstants.KEEP_MENU_CONTEXT,
          "",
          parameters,
          true,
          "Y");
    }
  }
}
