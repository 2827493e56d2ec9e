/*
 * Controller for seeded user level personalization. On every form request it saves the current
 * page layout bean, if there is one. When Go was submitted, it also redirects to the table views
 * page with the submitted region code and application id at level 80. The save comes before the Go
 * check, so it happens whether or not a redirect follows.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OACustomizationCOHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/**
 * This class is used in the Seeded user level personalization
 */
public class CustJRADSeededUserLevelCO extends OAControllerImpl
implements CustomizationConstants
{
    public static final String  RCS_ID="$Header: CustJRADSeededUserLevelCO.java 120.1 2005/06/01 13:32:49 rcsuser noship $";
    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.customjrad.webui");

    public CustJRADSeededUserLevelCO() 
    {
    }

  //Saves the page layout and redirects to the table views page at seeded user level when Go is pressed
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
    {
      super.processFormRequest(pageContext,webBean);
      // The page layout bean can be null, so the save is guarded rather than called
      // unconditionally.
      OAPageLayoutBean pageBean = pageContext.getPageLayoutBean();
      if ( pageBean != null)
      {
        pageContext.savePageLayout(pageBean);
      }
      if (pageContext.getParameter("Go") != null)
      {
        // With RegionCode=ABC and RegionApplId=0 the URL is
        // OA.jsp?akRegionCode=CustomJRADTableViewsPage&akRegionApplicationId=0&custRegionCode=ABC&custRegionApplId=0&levelId=80;
        // unlike the function level, no levelValue is sent.
        String regionCode        = pageContext.getParameter("RegionCode");
        String regionApplId        = pageContext.getParameter("RegionApplId");
        // level id 80 is the seeded user level
        String url =
                             "OA.jsp" +
                             "?akRegionCode=CustomJRADTableViewsPage" +
                             "&akRegionApplicationId=0" +
                             "&custRegionCode="        + regionCode +
                             "&custRegionApplId=" + regionApplId +
                             "&levelId="        + 80;
        // The helper gets the finished URL and its result replaces it before the redirect is set.
        url = OACustomizationCOHelper.appendInqParams(pageContext,url);
        pageContext.setRedirectURL(url,true);
      }
    }
}
