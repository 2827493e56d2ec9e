package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class GrantsFunctionSetCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GrantsFunctionSetCO.java 120.0 2005/05/07 11:03:29 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormData(pageContext, webBean);

    // This runs after the base form data handling, so MenuName and MenuId are on the request
    // before processFormRequest handlers run.
    setMenuId(pageContext);
  }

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
  }

  private void setMenuId(OAPageContext pageContext)
  {
      String menuName = pageContext.getParameter("MenuName");
      // A null, empty or whitespace-only MenuName skips the lookup and leaves MenuId unset here.
      if (menuName != null && !"".equals(menuName.trim()))
      {
         // Only the emptiness check uses the trimmed form. The untrimmed name is upper-cased in
         // the default locale, e.g. "abc" becomes "ABC", and written back before the lookup.
         menuName = menuName.toUpperCase();
         pageContext.putParameter("MenuName",menuName);
         Serializable[] parameters = { menuName };
         oracle.jbo.domain.Number menuId = (oracle.jbo.domain.Number)pageContext.getRootApplicationModule().invokeMethod("getMenuId",parameters);
         pageContext.putParameter("MenuId",menuId);
       }
   }

}
