/*
 * Lays the saved page layout over the page on every render. The cast in processRequest requires
 * the bean this controller is attached to to be the page layout bean itself; any other bean type
 * fails with a ClassCastException. The layouts applied here are the ones stored by savePageLayout
 * in form handlers such as CustSeededUserLevelCO and CustomTableViewsCO.
 */
package oracle.apps.fnd.framework.custom.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/**
 * Controller implementation that applies the saved page layout.
 */
public class CustomPageLayoutCO extends OAControllerImpl implements CustomizationConstants{
	public static final String RCS_ID = "$Header: CustomPageLayoutCO.java 120.1 2005/06/02 12:33:15 builduser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.custom.webui");
	
	/**
	 *  Constructor.
	 */
	public CustomPageLayoutCO() {
	}
	
	public void processRequest(OAPageContext pageContext, OAWebBean webBean) 
	{
		// The superclass builds the page's default state first, so the saved layout has something
		// to override.
		super.processRequest(pageContext, webBean);

		//if we are seeing this page, we should always apply the saved page layout on top of
		//the BC4J layout.
    pageContext.applySavedPageLayout((OAPageLayoutBean) webBean, false);

	}
}
