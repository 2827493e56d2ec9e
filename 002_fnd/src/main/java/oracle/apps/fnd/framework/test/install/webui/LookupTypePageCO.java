/*
 * On a form submit that carries a Go parameter, reads the SearchLkpType and SearchMeaning request
 * values and invokes the root application module's search method with both, in that order, after
 * the superclass has handled the request.
 */
package oracle.apps.fnd.framework.test.install.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class LookupTypePageCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: LookupTypePageCO.java 120.2 2005/06/07 14:04:15 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.test.install.webui");

    /**
     * Default no op constructor
     */
    public LookupTypePageCO() {
    }

    @Override
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        // Only the presence of Go is tested; any other submit ends after the superclass call.
        if (pageContext.getParameter("Go") != null) {
            String lookupType =
                pageContext.getParameter("SearchLkpType");
            // Both values are passed even if null or empty, and their order in the array must
            // match the search method's lookupType, meaning parameters.
            String meaning =
                pageContext.getParameter("SearchMeaning");
            // now execute search method passing lookupType and meaning
            pageContext.getRootApplicationModule().invokeMethod("search",
                                                                new Serializable[] {
                                                                lookupType,
                                                                meaning
                                                                });
        }
    }

}
