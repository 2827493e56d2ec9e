package oracle.apps.fnd.umx.responsibility.lov.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the excluded item list of values.
 */
public class ExculedItemLOVCO extends OAControllerImpl {

	public static final String RCS_ID = "$Header: ExculedItemLOVCO.java 120.0.12020000.1 2014/12/24 11:11:45 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
			(RCS_ID, "%packagename%");
	/**
	 * Layout and page setup logic for a region.
	 *@param pageContext the current OA page context
	 *@param webBean the web bean corresponding to the region
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		super.processRequest(pageContext, webBean);
	}

	/**
	 * Procedure to handle form submissions for form elements in
	 * a region.
	 *@param pageContext the current OA page context
	 *@param webBean the web bean corresponding to the region
	 */
	public void processFormRequest(OAPageContext pageContext,
			OAWebBean webBean) {
		super.processFormRequest(pageContext, webBean);

		String sRespId = (String) pageContext.getSessionValue("RespID");
		String sApplId = (String) pageContext.getSessionValue("ApplID");
		// Only a lovFilter event re-runs the query; every other event leaves the current rows as
		// they are.
		if(!(pageContext.getParameter("event").equalsIgnoreCase("lovFilter"))){
			return;
		}
		OAApplicationModule am = pageContext.getApplicationModule(webBean);
		// The application id comes before the responsibility id here, which is the reverse of
		// their order in the mutual exclusion query.
		am.invokeMethod("initExculedItemQuery", new Serializable[]{sApplId, sRespId});
	}

}
