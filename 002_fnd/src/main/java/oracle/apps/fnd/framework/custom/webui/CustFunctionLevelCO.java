/*
 * Redirects a function-level customization request to the view update page. When a submission
 * carries a Go parameter, processFormRequest reads RegionCode, RegionApplId and FunctionName from
 * the request. It then builds a URL on the application JSP that targets region
 * FNDCUSTOMVIEWUPDATEPAGE in application 0, passing the region to customize, a fixed level id of
 * 5, the function name as the level value, and isDevFnLev=Y. Any other submission only runs the
 * superclass handling.
 */
package oracle.apps.fnd.framework.custom.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/*
 * Controller for ...webui.CustFunctionLevel
 */
public class CustFunctionLevelCO extends OAControllerImpl implements CustomizationConstants{
	public static final String RCS_ID = "$Header: CustFunctionLevelCO.java 120.1 2005/06/02 12:31:00 builduser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.webui");
	
	public CustFunctionLevelCO() {
	}
	
	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) 
	{
	    // The superclass form processing runs before any redirect is chosen, so framework handling
	    // happens on every submission.
	    super.processFormRequest(pageContext, webBean);

	    // Only the presence of Go matters; its value is never read.
	    if ((pageContext.getParameter("Go") != null))
	    {
	      //user is attempting to edit the custom region associated with this function
		  String regionCode = pageContext.getParameter("RegionCode");
	    String regionAppId = pageContext.getParameter("RegionApplId");
      String functionName = pageContext.getParameter("FunctionName");

		  // Request values are appended as received, so a missing parameter shows up as the text
		  // "null". With RegionCode R, RegionApplId 7 and FunctionName F the result is
		  // "<jsp>?akRegionCode=FNDCUSTOMVIEWUPDATEPAGE&akRegionApplicationId=0&custRegionCode=R&custRegionApplId=7&levelId=5&levelValue=F&isDevFnLev=Y".
		  StringBuffer buf = new StringBuffer();
		  buf.append(pageContext.getApplicationJSP());
		  buf.append("?");
		  buf.append("akRegionCode");
		  buf.append("=");
		  buf.append("FNDCUSTOMVIEWUPDATEPAGE");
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
      //for function level, we always redirect with a fixed level id
      buf.append(5);
      buf.append("&");
      buf.append("levelValue");
      buf.append("=");
      //for this function level customization, the level value is the name of the function.
      buf.append(functionName);
      buf.append("&");
      buf.append("isDevFnLev");
      buf.append("=Y");
		  pageContext.setRedirectURL(buf.toString(),true);
	    }
	}
}
