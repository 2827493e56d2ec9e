package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/*
 * ======================================================= +o Title -
 * GrantsDataGlobalMainRegionCO ======================================================
 */

// ======================================================================
// Controller for the GrantsDataGlobalMainRegion components
// Queries the global data grants for the grant id
// ======================================================================

public class GrantsDataGlobalMainRegionCO extends OAControllerImpl
{
public static final String RCS_ID = "$Header: GrantsDataGlobalMainRegionCO.java 120.0 2005/05/07 11:03:17 appldev noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");

  /**
   *  Implicit/explicit data values processing.
   *  @param pageContext holds reference to the page context object.
   *  @param webBean represents the rendered region/web bean.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

  	// grantID may be null. It is passed to the query as is, whereas GrantViewUpdateCO skips its
  	// query when grantID is null.
  	String grantID = pageContext.getParameter("grantID");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    OAViewObject globalDataGrantsVO = (OAViewObject) am.findViewObject("GlobalDataGrantsVO");

    Serializable[] params = { grantID } ;

    // The query runs on every render of this region, not only the first one.
    globalDataGrantsVO.invokeMethod("initQuery", params);
  }

  /**
   *  Implicit/explicit form events processing.
   *  @param pageContext holds reference to the page context object.
   *  @param webBean represents the rendered region/web bean.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }

}
