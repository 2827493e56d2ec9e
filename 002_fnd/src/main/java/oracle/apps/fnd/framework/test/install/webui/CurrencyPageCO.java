/*
 * On a form submit that carries a Go parameter, reads the SearchStartDate request value and
 * invokes the root application module's search method with it as the only argument; any other
 * submit does nothing beyond the superclass call.
 */
package oracle.apps.fnd.framework.test.install.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class CurrencyPageCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: CurrencyPageCO.java 120.2 2005/06/07 14:02:01 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.test.install.webui");

    /**
     * default do nothing constructor
     */
    public CurrencyPageCO() {
    }

    @Override
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // Only the presence of Go is tested, so its value does not matter.
        if (pageContext.getParameter("Go") != null) {
            // The date goes on as the raw request string, possibly null, with no parsing here.
            String startDate =
                pageContext.getParameter("SearchStartDate");
            // now execute search method passing startDate
            pageContext.getRootApplicationModule().invokeMethod("search",
                                                                new Serializable[] {
                                                                startDate
                                                                });
        }
    }

}
