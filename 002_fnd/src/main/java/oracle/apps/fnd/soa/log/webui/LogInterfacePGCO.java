package oracle.apps.fnd.soa.log.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;

/**
 * Controller for the log interface search page.
 */
public class LogInterfacePGCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: LogInterfacePGCO.java 120.0 2010/04/09 15:53:18 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        OAFormValueBean logSeverity =
            (OAFormValueBean)webBean.findIndexedChildRecursive("LogSeverity");


        String severity = pageContext.getParameter("LogSeverity");


        // The hidden LogSeverity field is filled from the request only when both the parameter and
        // the bean exist. Otherwise it keeps its current value.
        if (severity != null && logSeverity != null)
            logSeverity.setValue(pageContext, severity);
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        if (pageContext.getParameter("SimpleSearchGo") !=
            null) {
            OAHGridBean hGrid =
                (OAHGridBean)webBean.findIndexedChildRecursive("HGridSearchRN");
            // Clearing the cache on Go makes the grid rebuild from the new search results rather
            // than its stored tree.
            hGrid.clearCache(pageContext);
        }

        if (pageContext.getParameter("Cancel") != null) {
            // Cancel goes to the landing page without a dialog message.
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/soa/log/webui/LogLandingPG",
                                      null,
                                      OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                      null,
                                      null,
                                      true, // Retain AM
                                      "Y",
                                      (byte) 0);

        }
    }
}
