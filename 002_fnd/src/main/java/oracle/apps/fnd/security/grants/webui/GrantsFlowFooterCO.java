/*
 * Drives the footer of the multi-step grant wizard. processRequest sizes the footer table, points
 * Cancel at the exit URL, and builds a navigation bar named grantsNavBean from the grantsStep
 * parameter, showing Submit only on the last step. processFormRequest either commits and redirects
 * to a confirmation dialog, or maps a navigation-bar click to a target region and forwards there
 * with the new grantsStep. Both methods read the transaction values ACTION, GRANT_TYPE and
 * TARGET_URL.
 */
package oracle.apps.fnd.security.grants.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;

/**
 * Controller for the MultiStep Wizard
 */
public class GrantsFlowFooterCO extends OAControllerImpl
{
	public static final String RCS_ID="$Header: GrantsFlowFooterCO.java 120.0 2005/05/07 11:03:25 appldev noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");

	/**
	 * Layout and page setup logic for a region.
	 * @param pageContext the current OA page context
	 * @param webBean the web bean corresponding to the region
	 */
	public void processRequest(OAPageContext pageContext,
														 OAWebBean webBean)
	{

		super.processRequest(pageContext, webBean);

		// When no TARGET_URL transaction value is set, the exit URL falls back to the grants
		// summary function.
		String pageExitTarget = (String)pageContext.getTransactionValue("TARGET_URL");

		if(pageExitTarget==null){
			 pageExitTarget = "OA.jsp?OAFunc=FND_GRANTS_SUMMARY&retainAM=N";
		 }

		// setup footer table width
		OATableLayoutBean footerTable = (OATableLayoutBean)webBean.findIndexedChildRecursive("FooterTable");
		footerTable.setWidth("100%");
		OACellFormatBean cancelCell = (OACellFormatBean)webBean.findIndexedChildRecursive("CancelCell");
		cancelCell.setWidth("100%");
		OACellFormatBean navCell = (OACellFormatBean)webBean.findIndexedChildRecursive("NavCell");
		navCell.setWidth("100%");

		OAButtonBean cancelButton = (OAButtonBean)webBean.findIndexedChildRecursive("CancelButton");
		// Cancel leaves the wizard for the exit URL computed above.
		cancelButton.setDestination(pageExitTarget);

		// setup Navigation bar
		OANavigationBarBean navBean = (OANavigationBarBean)createWebBean(pageContext,"NAVIGATION_BAR");
		navBean.setFormSubmitted(true);
		// This name must match the source parameter checked in processFormRequest, or step clicks
		// are not recognised.
		navBean.setName("grantsNavBean");
		String grantsStep = pageContext.getParameter("grantsStep");
		// grantsStep must be a numeric string; a missing or non-numeric value makes parseInt throw
		// NumberFormatException.
		int currentStep = Integer.parseInt(grantsStep);
		navBean.setValue(currentStep);
		int maxSteps;
		// Function grants have three steps and any other grant type has six; the bar is bounded to
		// 1..maxSteps.
		if("FUNCTION_GRANT".equals((String)pageContext.getTransactionValue("GRANT_TYPE"))){
			maxSteps = 3;
		}else{
			maxSteps = 6;
		}
		navBean.setMinValue(1);
		navBean.setMaxValue(maxSteps);
		navCell.addIndexedChild(navBean);

		// show submit button on last step
		OACellFormatBean submitCell = (OACellFormatBean)webBean.findIndexedChildRecursive("SubmitCell");
		// Submit is shown only when the current step is the last one, for example step 3 of 3 or
		// step 6 of 6.
		if(currentStep != maxSteps)
		{
			submitCell.setRendered(false);
		}
	}

	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean){

		super.processFormRequest(pageContext, webBean);

		String pageExitTarget = (String)pageContext.getTransactionValue("TARGET_URL");

		if(pageExitTarget==null){
			// This fallback is built from getApplicationJSP and carries no retainAM flag, unlike
			// the one in processRequest.
			pageExitTarget = pageContext.getApplicationJSP() + "?OAFunc=FND_GRANTS_SUMMARY";
		}

		// user clicked submit
		if(pageContext.getParameter("SubmitButton") != null)
		{
			// The transaction is committed before the root application module is released, so the
			// released module holds no pending changes.
			pageContext.getRootApplicationModule().getTransaction().commit();
			String action = (String)pageContext.getTransactionValue("ACTION");
			String confirmMessage = null;
			if("CREATE".equals(action))
			{
				confirmMessage = "FND_GRANTS_GNT_CREATE_CONFIRM";
			}
			else
			{
				confirmMessage ="FND_GRANTS_GNT_UPDATE_CONFIRM";
			}
			OAException oae = new OAException("FND",confirmMessage);
			// The confirmation dialog's button leads to the exit URL.
			OADialogPage dialogPage = new OADialogPage(OAException.CONFIRMATION, oae, null, pageExitTarget , null  );
			pageContext.releaseRootApplicationModule();
			pageContext.redirectToDialogPage(dialogPage);

		}
		// check if user clicked a step in the navigation bar
		else if(  "goto".equals(pageContext.getParameter("event")) &&
							"grantsNavBean".equals(pageContext.getParameter("source")))
		{
			// The clicked step number comes from the value parameter posted by the navigation bar.
			int newStep = Integer.parseInt(pageContext.getParameter("value"));
			String targetRegion = null;

			// Check what kind of grant we are working on to choose
			// correct sub-tab ui-flow
			String grantType = (String)pageContext.getTransactionValue("GRANT_TYPE");
 			if("FUNCTION_GRANT".equals(grantType))
			{
				// Steps outside 1..3 match no case, so targetRegion stays null.
				switch(newStep){
					case 1:
						targetRegion = "FND_GRANTS_CFG_G";
						break;
					case 2:
						targetRegion = "FND_GRANTS_CFG_FS";
						break;
					case 3:
						targetRegion = "FND_GRANTS_CFG_C";
						break;
				}
			}
			else if ( "DATA_GRANT".equals(grantType))
			{
				// special handle data instance step
				// user could choose this step but
				// no instance selected.
				String regionName = null;
				// Step 5 depends on the instance type stored in the current GrantsVO row rather
				// than on a fixed region.
				if(newStep==5)
				{
					String instanceType = pageContext.getParameter("InstanceType");
					String postedInstanceType = getInstanceType(pageContext);
					if("GLOBAL".equals(postedInstanceType) && instanceType==null)
					{
						// A stored type of GLOBAL with no posted InstanceType sends the user back
						// to step 4.
						newStep = 4;
					}
					
					else if("SET".equals(postedInstanceType))
					{
						regionName = "FND_GRANTS_CDG_DSS";
					}
					else if("INSTANCE".equals(postedInstanceType))
					{
						regionName = "FND_GRANTS_CDG_DSI";
					}
					else if("GLOBAL".equals(postedInstanceType))
					{
						// A stored type of GLOBAL with a posted InstanceType skips instance
						// selection, for example 5 becomes 6 and the confirmation region.
						newStep++;
						regionName = null;
					}

				}

				switch(newStep)
				{
					case 1:
						targetRegion = "FND_GRANTS_CDG_O";
						break;
					case 2:
						targetRegion = "FND_GRANTS_CDG_G";
						break;
					case 3:
						targetRegion = "FND_GRANTS_CDG_FS";
						break;
					case 4:
						targetRegion = "FND_GRANTS_CDG_DS";
						break;
					case 5:
						// regionName is null when the stored type matches none of the checks
						// above.
						targetRegion = regionName;
						break;
					case 6:
						targetRegion = "FND_GRANTS_CDG_C";
						break;
				}

			}

			HashMap hashMap = new HashMap(2);
			// The forwarded grantsStep is the adjusted step, which processRequest reads back to
			// set the bar and the Submit cell.
			hashMap.put("grantsStep",new Integer(newStep));
			pageContext.setForwardURL(targetRegion, OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
															hashMap,true,
															"N",OAWebBeanConstants.IGNORE_MESSAGES);


		}
	}

	private  String getInstanceType(OAPageContext pageContext){
		String ret=null;
	 // Returns the InstanceType attribute of GrantsVO's current row as a string, or null when that
	 // attribute is null.
	 if(((OAViewObject)pageContext.getRootApplicationModule().findViewObject("GrantsVO")).getCurrentRow().getAttribute("InstanceType")!=null)
		ret=((OAViewObject)pageContext.getRootApplicationModule().findViewObject("GrantsVO")).getCurrentRow().getAttribute("InstanceType").toString();
	 return ret;
	}

}
