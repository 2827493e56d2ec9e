package oracle.apps.fnd.security.menufunction.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.jbo.Row;

/**
 * Controller for the hierarchy grid that shows the menu tree under a menu code.
 */
public class MenuHGridCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MenuHGridCO.java 120.0 2005/05/07 10:59:14 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Initialize the HGrid early in the request cycle.
    ((OAHGridBean)webBean).prepareForRendering(pageContext);

    // Clear the cache to re-execute the view objects for all
    // the levels.
    ((OAHGridBean)webBean).clearCache(pageContext);

    OAApplicationModule amMgr = pageContext.getApplicationModule(webBean);

    // Use the passed in menuCode if it exists or find it in the form.
    String menuCode = pageContext.getParameter("Code");

    // A missing or blank Code falls back to the first row of MenuEditVO, or of
    // PermissionSetsEditVO when the AM has no MenuEditVO, so the grid serves both menu and
    // permission set pages.
    if ( menuCode == null || "".equals(menuCode.trim())){
         OAViewObjectImpl menuEditVO    = (OAViewObjectImpl)amMgr.findViewObject("MenuEditVO");
         if ( menuEditVO == null )
            menuEditVO = (OAViewObjectImpl)amMgr.findViewObject("PermissionSetsEditVO");

         // One of the two view objects must exist, or menuEditVO is null here.
         Row editCodeRow = menuEditVO.first();

         if ( editCodeRow != null )
            menuCode  = (String)editCodeRow.getAttribute("Code");
   }

    // menuCode can still be null when the fallback view object has no rows; it is passed on as is.
    amMgr.invokeMethod("initMenusHGridVO", new Serializable[] {menuCode});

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
