package oracle.apps.fnd.umx.responsibility.lov.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/**
 * Controller for the mutual exclusion list of values.
 */
public class AddMutualSmartCO extends OAControllerImpl {

	public static final String RCS_ID = "$Header: AddMutualSmartCO.java 120.0.12020000.1 2014/12/24 11:11:17 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
			(RCS_ID, "%packagename%");
	/**
	 * Passed as the second argument to initMutualExclusionQuery. ADDMENU is sent for type "M" and
	 * ADDFUNCTION for every other type.
	 */
	public static final String ADDFUNCTION = "1";
	public static final String ADDMENU = "2";

	/**
	 * Layout and page setup logic for a region.
	 *@param pageContext the current OA page context
	 *@param webBean the web bean corresponding to the region
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		super.processRequest(pageContext, webBean);

		OAMessageChoiceBean selectTypeBean =
			(OAMessageChoiceBean) webBean.findChildRecursive("SelectType");
		String sSelectType = pageContext.getParameter("SelectType");
		String sMenuId = (String) pageContext.getSessionValue("MenuID");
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

		OAApplicationModule am = pageContext.getApplicationModule(webBean);
		// This controller must be attached to a list of values bean, because any other bean type
		// fails this cast.
		OAListOfValuesBean lovbean = (OAListOfValuesBean)webBean;

		// Any event other than lovFilter only flags the selection in the session and returns
		// without querying.
		if(!(pageContext.getParameter("event").equalsIgnoreCase("lovFilter"))){
			pageContext.putSessionValue("SelectedItem","Y");
			return;
		}

		String sMenuId =(String) pageContext.getSessionValue("MenuID");
		String sRespId =(String) pageContext.getSessionValue("RespID");
		String sApplId =(String) pageContext.getSessionValue("ApplID");
		String sType = (String) pageContext.getSessionValue("Type");

		String sAddFunctionOrMenu = null;
		// Only an exact, case-sensitive "M" selects menus; any other type, including no type in
		// the session, selects functions.
		if("M".equals(sType)){
			sAddFunctionOrMenu = ADDMENU;
		} else {
			sAddFunctionOrMenu = ADDFUNCTION;
		}
		// The argument order is menu id, function-or-menu flag, responsibility id, then
		// application id.
		am.invokeMethod("initMutualExclusionQuery",
				new Serializable[]{sMenuId, sAddFunctionOrMenu, sRespId, sApplId});
	}
}
