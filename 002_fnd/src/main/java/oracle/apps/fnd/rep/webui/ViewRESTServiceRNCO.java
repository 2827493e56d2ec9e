/*
 * Shows and manages the REST deployment of the interface view whose id the session holds as
 * InterfaceId. processRequest sets up the region's application module with the derived
 * RESTSERVICEDOC entry and the interface id. It looks up the REST logging status to decide whether
 * a design-logs button appears, then asks the module whether the view is deployed and lets
 * handleWebBean switch between the deployed and undeployed layouts. processFormRequest deploys or
 * undeploys through ClientAccess, then reloads the page with a confirmation. For the ViewDetails
 * and LoginServiceInterfaceDetails events it forwards to the interface details page or to the
 * details of the AuthnServices interface.
 */
package oracle.apps.fnd.rep.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.isg.client.IREPException;
import oracle.apps.fnd.isg.impl.ClientAccess;
import oracle.apps.fnd.rep.server.InterfaceMasterVOImpl;
import oracle.apps.fnd.rep.server.InterfaceMasterVORowImpl;
import oracle.apps.fnd.rep.server.LogConfigurationStatusVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class ViewRESTServiceRNCO extends OAControllerImpl {
	public static final String RCS_ID =
		"$Header: ViewRESTServiceRNCO.java 120.0.12020000.4 2020/08/09 13:32:15 ebsdev3 noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

	/**
	 * Layout and page setup logic for a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
		super.processRequest(pageContext, webBean);

		OAApplicationModuleImpl oaam =
			(OAApplicationModuleImpl) pageContext.getApplicationModule(webBean);
		OADBTransaction transaction = oaam.getOADBTransaction();
		String sInterfaceId = (String) pageContext.getSessionValue("InterfaceId");

		Number parentTypeId = null;

		// The session id is parsed to an int and passed with the type RESTSERVICEDOC and
		// FND_OBJECTS; the int that IrepUtil.createDerivedEntry returns becomes the parent type
		// id.
		parentTypeId =
				new Number(
					IrepUtil.createDerivedEntry(
						transaction, Integer.parseInt(sInterfaceId),
						"RESTSERVICEDOC", "FND_OBJECTS"));

		// The Class array names the jbo Number parameter type for the method lookup; the call
		// below passes a String and uses the two-argument form.
		oaam.invokeMethod(
			"initInterfaceWSDLUrlVO", new Serializable[] { parentTypeId },
			new Class[] { Number.class });

		oaam.invokeMethod(
			"initInterfaceViewUIVO", new Serializable[] { sInterfaceId });

		Number interfacenum = null;

		try {
			interfacenum = new Number(sInterfaceId);
		} catch (Exception e) {
			throw new OAException("Interface id is not numeric.");
		}

		int thisinterface = interfacenum.intValue();
		OAViewObject logstatselectedVO =
			(OAViewObject) oaam.findViewObject("LogConfigurationStatusVO1");
		// Both bind parameters take the same interface id; reset moves back before the first row,
		// so next returns the first row of the result.
		logstatselectedVO.setWhereClauseParam(0, thisinterface);
		logstatselectedVO.setWhereClauseParam(1, thisinterface);
		logstatselectedVO.executeQuery();

		if (logstatselectedVO != null) {
			logstatselectedVO.reset();
		}

		String logEnabled = "";

		LogConfigurationStatusVORowImpl logStatrow =
			(LogConfigurationStatusVORowImpl) logstatselectedVO.next();
		if (logStatrow != null) {
			// With no row, or a Restenabled value other than "enabled" in any letter case, the
			// logs button keeps its declared rendering.
			logEnabled = (String)logStatrow.getAttribute("Restenabled");
		}

		if ((logEnabled != null) && (logEnabled.toLowerCase().equals("enabled"))) {
			OAButtonBean restLogs =
				(OAButtonBean) webBean.findIndexedChildRecursive("restDesignLogs");
			// log instance id is the interface id offset by the numeric value of 'R'
			int newinterface =
					thisinterface + Character.getNumericValue('R');
			// The destination is set and the button rendered only if the region contains it.
			if (restLogs != null) {
				String restLogDeDestination =
					"OA.jsp?page=/oracle/apps/fnd/soa/log/webui/WsLogDetailsPG" +
					"&retainAM=Y&instanceId=" + (newinterface);
				restLogs.setDestination(restLogDeDestination);
				restLogs.setRendered(true);
			}
		}

		Serializable[] deadParms = { oaam.invokeMethod("isViewDeployed") };

		handleWebBean(oaam, webBean, (Boolean) deadParms[0]);
	}

	/**
	 * Procedure to handle form submissions for form elements in a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
		super.processFormRequest(pageContext, webBean);

		OAApplicationModuleImpl am =
			(OAApplicationModuleImpl) pageContext.getRootApplicationModule();
		OAApplicationModuleImpl oaam =
			(OAApplicationModuleImpl) pageContext.getApplicationModule(webBean);

		String event = pageContext.getParameter("event");
		String messageName = null;

		// Setup shared by both events: the view id comes from the session, and the display name is
		// fetched before any deployment change for use in the confirmation message.
		if ("deploy".equalsIgnoreCase(event) ||
				"undeploy".equalsIgnoreCase(event)) {
			String deploymentType = "REST";
			Boolean isSelected = true;
			String viewDisplayName = null;
			int viewId;
			String operation;
			ClientAccess client = new ClientAccess();
			String sInterfaceId =
				(String) pageContext.getSessionValue("InterfaceId");
			viewId = Integer.parseInt(sInterfaceId);
			viewDisplayName =
					(String) oaam.invokeMethod("getViewDisplayName");

			if ("deploy".equalsIgnoreCase(event)) {
				String alias = pageContext.getParameter("RESTServiceAlias");

				// The alias checks run in order (empty, non-ASCII, containing a space), each with
				// its own FND message, and all happen before anything is saved.
				if (alias.length() == 0) {
					throw new OAException(
						"FND", "IREP_SERVICE_ALIAS_NOT_ENTERED");
				} else if (!IrepUtil.isAscii(alias)) {
					throw new OAException("FND", "IREP_SERVICE_ALIAS_INVALID");
				} else if (IrepUtil.hasSpace(alias)) {
					throw new OAException(
						"FND", "IREP_SERVICE_ALIAS_WHITESPACE");
				}

				// With no REST operation selected the event stops here, before the update and
				// commit.
				isSelected =
						(Boolean) oaam.invokeMethod("isViewOperationSelected");

				if (isSelected == false) {
					throw new OAException("FND", "IREP_NO_REST_SELECTION");
				}
			
				Serializable[] parameters =
				{};
				// The selected method details are updated and committed before deployRESTService
				// is called, so a failing deployment comes after the commit.
				oaam.invokeMethod(
					"updateInterfaceViewRESTMethodDetailsVO", parameters);
				Serializable[] commit =
				{};
				oaam.invokeMethod(
					"commit", commit);
				
				operation = "DEPLOY";
				messageName = "IREP_CONFIRM_DEPLOY";

				// Both exception kinds go to IrepUtil.handleException with the operation name
				// DEPLOY or UNDEPLOY.
				try {
					client.deployRESTService(
						pageContext, viewId, deploymentType, alias);
				} catch (IREPException e) {
					IrepUtil.handleException(
						pageContext, operation, e);
				} catch (Exception e) {
					IrepUtil.handleException(
						pageContext, operation, e);
				}
			}

			if ("undeploy".equalsIgnoreCase(event)) {

				operation = "UNDEPLOY";
				messageName = "IREP_CONFIRM_UNDEPLOY";

				try {
					client.unDeployService(pageContext, viewId, deploymentType);
				} catch (IREPException e) {
					IrepUtil.handleException(
						pageContext, operation, e);
				} catch (Exception e) {
					IrepUtil.handleException(
						pageContext, operation, e);
				}
			}

			// The INTERFACENAME token fills the confirmation chosen above; the immediate forward
			// to the current page keeps the AM, so processRequest rebuilds the region with the new
			// deployment state.
			MessageToken[] interfaceName =
			{ new MessageToken("INTERFACENAME", viewDisplayName) };
			pageContext.putDialogMessage(new OAException("FND", messageName,
							interfaceName, OAException.CONFIRMATION, null));
			pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
		}

		if ("ViewDetails".equalsIgnoreCase(event)) {
			pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/ViewDetailsPG&OA_SubTabIdx=0",
							null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
							null, true, "Y");
		}


		if ("LoginServiceInterfaceDetails".equalsIgnoreCase(event)) {
			InterfaceMasterVOImpl irpVO =
				(InterfaceMasterVOImpl) am.findViewObject(
					"InterfaceMasterVO2");
			// The security interface is found by its class name in InterfaceMasterVO2 of the root
			// module, and its ClassId drives the forward; no row means an exception.
			irpVO.initQuery("oracle.apps.fnd.services.rest.impl.security.AuthnServices");
			InterfaceMasterVORowImpl iMasterRow =
				(InterfaceMasterVORowImpl) irpVO.first();
			if (iMasterRow == null)
				throw new OAException("Security Details not initialized.");

			PageForwarderUtil.forwardToInterfaceDetailsPage(
				iMasterRow.getClassId(), pageContext, true);
		}
	}

	/**
	 * When deployed, hides the not-deployed cell and the deploy button and shows the deployed,
	 * pipeline and WADL cells. If InterfaceWSDLUrlVO2 has fetched rows, its first row supplies the
	 * alias, shown read-only in data-text style, and the WADL link target from WsdlUrl. When not
	 * deployed, the alias field is cleared and the undeploy button hidden; cells not named in a
	 * branch keep their declared rendering.
	 */
	private void handleWebBean(OAApplicationModuleImpl am, OAWebBean compBean,
			boolean isDeployed) {

		if (isDeployed) {
				compBean.findChildRecursive("RESTNotDeployedCell").setRendered(false);	
				compBean.findChildRecursive("RESTDeployedCell").setRendered(true);
				compBean.findChildRecursive("RESTPipelineCell").setRendered(true);
				compBean.findChildRecursive("RESTWadlCell").setRendered(true);
				compBean.findChildRecursive("RESTDeploy").setRendered(false);

			OAViewObjectImpl ivo =
				(OAViewObjectImpl) am.findViewObject("InterfaceWSDLUrlVO2");
			if (null != ivo) {
				// getFetchedRowCount counts rows already fetched, so this check runs no new query.
				if (ivo.getFetchedRowCount() > 0) {
					Row row = ivo.first();
					OAMessageTextInputBean aliasText =
						(OAMessageTextInputBean) compBean.findChildRecursive(
							"RESTServiceAlias");
					aliasText.setText((String) row.getAttribute("ServiceAlias"));
					aliasText.setReadOnly(true);
					aliasText.setCSSClass("OraDataText");
					OALinkBean wsdlLink =
						(OALinkBean) compBean.findChildRecursive(
							"RESTWadlLink");
					wsdlLink.setDestination(
						(String) row.getAttribute("WsdlUrl"));
				}
			}
		} else {
			OAMessageTextInputBean aliasText =
				(OAMessageTextInputBean) compBean.findChildRecursive(
					"RESTServiceAlias");
			aliasText.setText("");
			compBean.findChildRecursive("RESTUndeploy").setRendered(false);
		}
	}


}
