/*
 * Controller that, when a form submission carries a Go parameter, turns the submitted region code,
 * region application id and function name into a redirect to the view update page at level 5,
 * flagged with isDevFnLev=Y. Without Go it only runs the base form handling.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class CustJRADFunctionLevelCO  extends OAControllerImpl implements CustomizationConstants
{
  public static final String  RCS_ID="$Header: CustJRADFunctionLevelCO.java 120.1 2005/06/01 13:30:28 rcsuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.customjrad.webui");

  //Redirects to the view update page at function level when Go is pressed
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The base handling runs first, and the redirect is set only after it.
    super.processFormRequest(pageContext,webBean);
    if (pageContext.getParameter("Go") != null)
    {
      String regionCode        = pageContext.getParameter("RegionCode");
      String regionApplId        = pageContext.getParameter("RegionApplId");
      // With RegionCode=XYZ, RegionApplId=0 and FunctionName=F, the URL ends
      // custRegionCode=XYZ&custRegionApplId=0&levelId=5&levelValue=F&isDevFnLev=Y; values are
      // concatenated as they are, so a missing parameter becomes the text null.
      String levelValue   = pageContext.getParameter("FunctionName");
      // level id 5 is the function level
      String url =
                           "OA.jsp" +
                           "?akRegionCode=CustomJRADViewUpdatePage" +
                           "&akRegionApplicationId=0" +
                           "&custRegionCode="        + regionCode +
                           '&' + "custRegionApplId" + '=' + regionApplId +
                           '&' + "levelId" + '='        + 5 +
                           '&' + "levelValue" + '='        + levelValue +
                           '&' + "isDevFnLev" +"=Y";
      // The helper's result replaces the URL, so whatever it adds follows the level parameters.
      url = OACustomizationCOHelper.appendInqParams(pageContext,url);
      pageContext.setRedirectURL(url,true);
    }
  }
}
