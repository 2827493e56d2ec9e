package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.jbo.Row;

/*
 * ======================================================= +o Title - GrantViewUpdateCO
 * ======================================================
 */

// ======================================================================
// Controller for the grant view/update page
// ======================================================================

public class GrantViewUpdateCO extends OAControllerImpl
{
public static final String RCS_ID = "$Header: GrantViewUpdateCO.java 120.0 2005/05/07 11:03:13 appldev noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public GrantViewUpdateCO()
  {
  }

  /**
   *  Implicit/explicit data values processing.
   *  @param pageContext holds reference to the page context object.
   *  @param webBean represents the rendered region/web bean.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String grantID = pageContext.getParameter("grantID");
    // The query runs only when grantID is given. Without it, GrantsVO keeps whatever current row
    // it already has, such as after a forward that retained the application module.
    if (grantID != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject grantsVO = (OAViewObject) am.findViewObject("GrantsVO");
    	Serializable[] params = { grantID } ;
      grantsVO.invokeMethod("initQuery", params);
      // This makes the first fetched row current, because getName below and the regions read the
      // current row.
      grantsVO.first();

      am.invokeMethod("initGrantPVO");

    }

    // Append the grant name to the page title
    String name = getName(pageContext, webBean);
    // With a name "Sales", a title "View Grant" becomes "View Grant: Sales". The cast requires
    // webBean to be a page layout bean.
    if (name != null)
    {
      OAPageLayoutBean layout = (OAPageLayoutBean) webBean;
      String title = layout.getTitle() + ": " + name;
      layout.setTitle(title);
    }

    String targetURL = pageContext.getParameter("TARGET_URL");

    // The fallback here keeps the application module (retainAM=Y), unlike the update footer's
    // cancel fallback.
    if (!isRelativeUrl(targetURL))
      targetURL = "OA.jsp?OAFunc=FND_GRANTS_SUMMARY&retainAM=Y";

    // ReturnLink is optional on this page, so a missing link is skipped rather than failing.
    OALinkBean returnLink = (OALinkBean) webBean.findChildRecursive("ReturnLink");
    if (returnLink != null)
      returnLink.setDestination(targetURL);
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

  private String getName(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject) am.findViewObject("GrantsVO");
    Row row = vo.getCurrentRow();
    // Returns null when GrantsVO has no current row.
    if (row == null)
      return null;
    return (String)row.getAttribute("Name");
  }

  // Returns true if the URL is relative to the current application

  private static boolean isRelativeUrl(String url)
  {
    if (url == null)
      return false;
    try
    {
      URI uri = new URI(url.trim());
      return uri.getScheme() == null && uri.getRawAuthority() == null;
    }
    catch (URISyntaxException e)
    {
      return false;
    }
  }

}
