/*
 * Sets the page title and the label of the last breadcrumb on the agent edit page from the Mode
 * and AgentGUID request parameters. When AgentGUID is present, Mode "C" picks the create header
 * message and any other Mode picks the update header. When AgentGUID is absent, the create header
 * is used and the breadcrumbs are left alone.
 */
package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;

//
// REMARKS:
// This is the controller class for BesEditAgentPage Page
// ---------------------------------------------------------------------------
public class BesEditAgentPageCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: BesEditAgentPageCO.java 120.0 2005/05/07 11:37:17 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  //  Initialize the bread crumb and title.
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Mode matters only when an AgentGUID is present, and a null Mode or any value other than "C"
    // counts as update.
    String sMode = pageContext.getParameter("Mode");

    OAPageLayoutBean oPageLayout = (OAPageLayoutBean) webBean;
    String sAgentGUID = pageContext.getParameter("AgentGUID");

    if (sAgentGUID != null)
    {
      String sTitle = null;

      if ("C".equals(sMode))
        sTitle = pageContext.getMessage("FND", "WF_BESEDITAGENTHEADERCREATE", null);
      else
        sTitle = pageContext.getMessage("FND", "WF_BESEDITAGENTHEADERUPDATE", null);

      oPageLayout.setPageTitle(sTitle);
      //
      // Set the breadcrumb
      //
      OABreadCrumbsBean breadCrumbsBean = (OABreadCrumbsBean)oPageLayout.getBreadCrumbsLocator();

      // The last breadcrumb is relabelled with the page title, so three links give index 2. With
      // no breadcrumbs bean or no links, currIndex is -1 and nothing is replaced.
      int currIndex = (breadCrumbsBean == null? -1:breadCrumbsBean.getLinkCount() -1);
      if(currIndex >= 0 )
      {
           breadCrumbsBean.replaceLinkText(pageContext,currIndex,sTitle);
      }
    }
    else
      oPageLayout.setPageTitle(pageContext.getMessage("FND", "WF_BESEDITAGENTHEADERCREATE", null));
  }
}
