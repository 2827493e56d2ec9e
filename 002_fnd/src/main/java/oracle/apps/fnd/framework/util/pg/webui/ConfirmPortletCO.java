package oracle.apps.fnd.framework.util.pg.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 * Controller for the portlet creation confirmation page.
 */
public class ConfirmPortletCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: ConfirmPortletCO.java 120.1 2009/08/12 11:06:27 relmgr noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.webui");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        
        // funcName is filled into the FUNCTION_NAME token of the same message CreatePortletPopupCO
        // shows after creating a function. The value is whatever the request carries, including
        // null.
        String functionName = pageContext.getParameter("funcName");
        MessageToken[] msgToken = {new MessageToken("FUNCTION_NAME", functionName)};
        pageContext.putDialogMessage (new OAException("FND", "FWK_RGN_CONFIRMATION_CLOSE_MSG", msgToken, OAException.CONFIRMATION, null) );       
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

        // On browser Back navigation the submit is not processed and a dialog page is shown
        // instead.
        if (pageContext.isBackNavigationFired(true))
        {           
            pageContext.redirectToDialogPage (new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR) );
        }
    }

}
