package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

public class GrantDefineCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: GrantDefineCO.java 120.0 2005/05/07 11:02:49 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // determine search source, and set transaction value.
    String searchSource = pageContext.getParameter("SEARCH_SOURCE");
    String targetURL = pageContext.getParameter("TARGET_URL");
    // A rejected TARGET_URL is kept as null, so later pages fall back to their default return
    // page.
    if(targetURL != null && !isNavigableURL(targetURL))
    {
      targetURL = null;
    }
    String grantID = pageContext.getParameter("grantID");

    // set subtitle depending on action on target grant
    this.setTitle(pageContext, webBean);

    // TARGET_URL is saved only together with SEARCH_SOURCE. A TARGET_URL sent alone is not kept
    // for later steps.
    if(searchSource != null)
    {
      // if searchSource is not null, grant searching wants to modify a grant
      // and the source of the code must be saved on a tranaction variable
      pageContext.putTransactionValue("SEARCH_SOURCE", searchSource);
      pageContext.putTransactionValue("TARGET_URL", targetURL);
    }
    // --------------
    //
    //  AM SETUP
    //
    // --------------
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // if grantID is not set, create a new grant;
    // otherwise duplicate the given grant
    if((grantID == null) || ("".equals(grantID)))
    {
      // Grantee key, grantee type and MENU_ID as the secured object go to createGrant as received,
      // possibly null.
      String gnteeKey = pageContext.getParameter("GRANTEE_KEY");
      String gnteeType = pageContext.getParameter("GRANTEE_TYPE");
      String securedObjectID = pageContext.getParameter("MENU_ID");
      // create grant
      am.invokeMethod("createGrant", new Serializable[]{gnteeKey, gnteeType, securedObjectID});
    }
    else
    {
      // init single grant
      OAViewObject view = (OAViewObject)am.findViewObject("GrantsVO");
      // Duplication runs only while GrantsVO has no current row. Returning to this step with the
      // same grantID therefore does not copy the grant again.
      Serializable[] params = {grantID};
      // duplicate only if no current rows
      if(view.getCurrentRow() == null)
      {
        view.invokeMethod("initQuery", params);
        // Makes the queried grant the current row before duplicateGrant runs.
        view.first();
        // duplicate
        am.invokeMethod("duplicateGrant");
     }
    }
    // initGrantPVO
    am.invokeMethod("initGrantPVO");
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
  
  // --------------------------------------------------------------------------
  // --- This method calculates and sets the page title to an appropriate value
  // --- based on input parameters.
  // ---------------------------------------------------------------------------
  private void setTitle(OAPageContext pageContext, OAWebBean webBean)
  {
    String action = pageContext.getParameter("action");
    if(action != null)
    {
      // Kept in the transaction so GrantDataContextCO can build the same title prefix on later
      // requests.
      pageContext.putTransactionValue("action", action);
      // get action string to output
      String preArg = pageContext.getMessage("FND", "FND_GRANTS_GNT_"+action+"_LABEL", null);
      String originalTitle = ((OAPageLayoutBean)webBean).getTitle();
      // set title
      String finalTitle = preArg + " " + originalTitle;
      ((OAPageLayoutBean)webBean).setTitle(finalTitle);
    }
  }

  /**
   * Accepts a URL with no colon, or one whose first colon follows '/', '?' or '#'. Otherwise only
   * an http or https scheme, ignoring case and blanks. E.g. "OA.jsp?x=1:2" passes.
   */
  private static boolean isNavigableURL(String url)
  {
    int colon = url.indexOf(':');
    if(colon < 0)
    {
      return true;
    }
    for(int i = 0; i < colon; i++)
    {
      char c = url.charAt(i);
      if(c == '/' || c == '?' || c == '#')
      {
        return true;
      }
    }
    String scheme = url.substring(0, colon).trim().toLowerCase();
    return "http".equals(scheme) || "https".equals(scheme);
  }

}
