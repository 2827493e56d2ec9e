/*
 * Renders the resource home page with the navigation tree in a side bar. processRequest creates a
 * 250-pixel side bar, nests the NavigationTreeRN region inside it and sets it as the page layout's
 * start content. processFormRequest adds nothing beyond the superclass.
 */
package oracle.apps.fnd.security.resource.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASideBarBean;

/**
 *  Controller Class for the Resource home page
 */
public class ResHomeCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: ResHomeCO.java 120.0.12020000.1 2017/02/06 13:59:13 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.webui");

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);


        // The same side bar setup as in ProdFamilyCO; keep the two in step so the tree looks the
        // same on both pages.
        OASideBarBean sideBar = (OASideBarBean)createWebBean(pageContext, "SIDE_BAR_BEAN", null, "NavigationTreeSideBar");
        sideBar.setWidth("250");
        sideBar.addIndexedChild((OAStackLayoutBean)createWebBean(pageContext, "/oracle/apps/fnd/security/resource/webui/NavigationTreeRN", null, true));

        OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
        // The page layout is prepared for rendering before the side bar is set as its start
        // content, in the same order as in ProdFamilyCO.
        pageLayoutBean.prepareForRendering(pageContext);
        pageLayoutBean.setStart(sideBar);

    };


    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

    }


}
