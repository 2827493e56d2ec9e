/*
 * Controller for the side navigation region. On every render it disables the HGridLink link. Form
 * posts only delegate to the default controller behaviour.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class SideNavRNCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: SideNavRNCO.java 120.0.12020000.1 2018/03/05 08:22:13 builder1 noship $"; 
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        // The link is disabled on every render, not only the first one, so it stays disabled after
        // posts as well.
        OALinkBean link =
            (OALinkBean)webBean.findChildRecursive("HGridLink");
        link.setDisabled(true);
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }
}
