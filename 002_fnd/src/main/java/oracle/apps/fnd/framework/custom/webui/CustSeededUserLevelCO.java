/*
 * Handles submissions of the seeded user level customization page. Every submission first saves
 * the current page layout, if a page layout bean exists. When Go was pressed, it then redirects to
 * region FNDCUSTOMTABLEVIEWSPAGE with the region code, the application id and level id 80.
 * CustomTableViewsCO in this package reads exactly these custRegionCode, custRegionApplId and
 * levelId parameters.
 */
package oracle.apps.fnd.framework.custom.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/*
 * Controller for ...webui.CustSeededUserLevel
 */
public class CustSeededUserLevelCO extends OAControllerImpl implements CustomizationConstants{
	public static final String RCS_ID = "$Header: CustSeededUserLevelCO.java 120.1 2005/06/02 13:02:06 builduser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.webui");
	
	public CustSeededUserLevelCO() {
	}
	
	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
	{
	    super.processFormRequest(pageContext, webBean);

      //0: if the layout information for this page has been modified, then
      //we have to store them.
      OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
      // The save runs before the Go check, so layout changes are kept whether or not a redirect
      // follows.
      if (pageLayout != null)
      {
        pageContext.savePageLayout(pageLayout);
      }

	    if ((pageContext.getParameter("Go") != null))
	    {
	      //user is attempting to edit the custom region associated with this function
		  String regionCode = pageContext.getParameter("RegionCode");
	    String regionAppId = pageContext.getParameter("RegionApplId");

		  // Unlike the function-level redirect, no levelValue or isDevFnLev is sent, and levelId
		  // is the last parameter. With RegionCode R and RegionApplId 7 the URL is
		  // "<jsp>?akRegionCode=FNDCUSTOMTABLEVIEWSPAGE&akRegionApplicationId=0&custRegionCode=R&custRegionApplId=7&levelId=80".
		  // A missing parameter is appended as "null".
		  StringBuffer buf = new StringBuffer();
		  buf.append(pageContext.getApplicationJSP());
		  buf.append("?");
		  buf.append("akRegionCode");
		  buf.append("=");
		  buf.append("FNDCUSTOMTABLEVIEWSPAGE");
		  buf.append("&");
		  buf.append("akRegionApplicationId");
		  buf.append("=");
		  buf.append(0);
		  buf.append("&");
		  buf.append("custRegionCode");
		  buf.append("=");
		  buf.append(regionCode);
		  buf.append("&");
		  buf.append("custRegionApplId");
		  buf.append("=");
		  buf.append(regionAppId);
      buf.append("&");
      buf.append("levelId");
      buf.append("=");
      //for the seeded user level
      buf.append(80);      
		  pageContext.setRedirectURL(buf.toString(),true);
	    }
	}
}
