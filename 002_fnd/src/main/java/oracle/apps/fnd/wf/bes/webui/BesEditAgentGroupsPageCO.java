/*
 * Sets the title of the agent group edit page. It uses the update title when an AgentGUID is
 * present and the mode is not C, and the create title otherwise. When a GUID is present, the last
 * breadcrumb link is relabelled with the same title, and on every request the button alignment
 * region is stretched to full width.
 */
package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;

public class BesEditAgentGroupsPageCO extends OAControllerImpl
{

    public static final String RCS_ID = "$Header: BesEditAgentGroupsPageCO.java 120.0 2005/05/07 11:37:12 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

    public BesEditAgentGroupsPageCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        String mode = pageContext.getParameter("Mode");
        OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
        if(pageContext.getParameter("AgentGUID") != null)
        {
            String title;
            if("C".equals(mode))
                title = pageContext.getMessage("FND", "WF_BESEDITAGTGRPHEADERCREATE", null);
            else
                title = pageContext.getMessage("FND", "WF_BESEDITAGTGRPHEADERUPDATE", null);
            pageLayout.setPageTitle(title);
            OABreadCrumbsBean breadCrumbs = (OABreadCrumbsBean)pageLayout.getBreadCrumbsLocator();
            // lastLink is -1 when there is no breadcrumbs bean or it has no links, so
            // replaceLinkText is skipped in both cases.
            int lastLink = breadCrumbs != null ? breadCrumbs.getLinkCount() - 1 : -1;
            if(lastLink >= 0)
                breadCrumbs.replaceLinkText(pageContext, lastLink, title);
        } else
        {
            // Without a GUID only the page title is set; the breadcrumbs keep their text.
            pageLayout.setPageTitle(pageContext.getMessage("FND", "WF_BESEDITAGTGRPHEADERCREATE", null));
        }
        ((OATableLayoutBean)webBean.findIndexedChildRecursive("WfButtonAlignRegion")).setWidth("100%");
    }
}
