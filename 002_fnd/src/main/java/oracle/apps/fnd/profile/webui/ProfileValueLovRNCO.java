/*
 * A controller for a list-of-values region that adds no behavior of its own: both the request and
 * the form-request phases are passed straight to OAControllerImpl. Any setup or event handling for
 * this region therefore comes from the base class and the region's own definition.
 */
package oracle.apps.fnd.profile.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ProfileValueLovRNCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: ProfileValueLovRNCO.java 120.0 2005/10/28 08:28 jsmith noship $";
    /**
     * Registers the header string with VersionInfo once, when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     *
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
    }

    /**
     *
     * Handle form submissions for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }

}
