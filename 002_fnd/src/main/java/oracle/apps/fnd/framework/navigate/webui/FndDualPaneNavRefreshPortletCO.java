/*
 * Prepares navigation state for a dual-pane navigator refresh portlet from request parameters. If
 * OANavigateUtil finds a function URL for the chosen responsibility, that URL replaces the
 * _backurl parameter and the stored responsibility ids are cleared. The parent refresh-portlet
 * controller then runs. Afterwards, non-empty parameters are copied into raw session values.
 * Responsibility, application and security group ids are kept only when no back URL was found, and
 * the menu id is removed from the session when absent.
 */
package oracle.apps.fnd.framework.navigate.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.provider.customize.webui.OARefreshPortletCO;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class FndDualPaneNavRefreshPortletCO extends OARefreshPortletCO
{
  public static final String RCS_ID =
    "$Header: FndDualPaneNavRefreshPortletCO.java 120.1 2005/06/05 18:37:43 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.navigate.webui");

  public FndDualPaneNavRefreshPortletCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String homePage = pageContext.getParameter("homePage");
    String respID = pageContext.getParameter("navRespId");
    String respApplID = pageContext.getParameter("navRespAppId");
    String secGrpID = pageContext.getParameter("navSecGrpId");
    String menuID = pageContext.getParameter("navMenuId");
    //URL of the selected responsibility's function, if any
    String backurl = OANavigateUtil.getSelectedRespFuncUrl(OAFrameworkProviderUtil.getFunctionSecurity(pageContext, webBean), respID, respApplID, secGrpID, pageContext);
    // This runs before super.processRequest below, so the replaced _backurl is already in place
    // when the parent controller runs.
    if(backurl != null) {
        pageContext.removeParameter("_backurl");
        pageContext.putParameter("_backurl", backurl);
        // Clearing the old ids here pairs with the backurl == null checks below, which keep them
        // from being stored again for this request.
        pageContext.removeSessionValueRaw("navRespId");
        pageContext.removeSessionValueRaw("navRespAppId");
    }
    super.processRequest(pageContext, webBean);

    if (homePage != null && !"".equals(homePage))
    {
      pageContext.putSessionValueRaw("homePage", homePage);
    }
    // Each id is stored only if no back URL was resolved and the parameter is non-empty; an empty
    // or missing value leaves any earlier session value untouched.
    if (backurl == null && respID != null && !"".equals(respID))
    {
      pageContext.putSessionValueRaw("navRespId", respID);
    }
    if (backurl == null && respApplID != null && !"".equals(respApplID))
    {
      pageContext.putSessionValueRaw("navRespAppId", respApplID);
    }
    if (backurl == null && secGrpID != null && !"".equals(secGrpID))
    {
      pageContext.putSessionValueRaw("navSecGrpId", secGrpID);
    }

    // Unlike the ids above, a missing or empty menu id clears the session entry, so the previous
    // request's menu does not carry over.
    if (menuID != null && !"".equals(menuID))
    {
      pageContext.putSessionValueRaw("navMenuId", menuID);
    }
    else
    {
        pageContext.removeSessionValueRaw("navMenuId");
    }
    // The first non-empty iniState wins; later requests cannot overwrite it while the session
    // value exists.
    if ( pageContext.getSessionValueRaw("iniState") == null )
    {
      String iniState = pageContext.getParameter("iniState");
      if (iniState != null && !"".equals(iniState))
      {
        pageContext.putSessionValueRaw("iniState", iniState);
      }
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
