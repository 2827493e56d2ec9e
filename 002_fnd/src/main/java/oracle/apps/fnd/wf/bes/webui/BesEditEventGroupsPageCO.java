/*
 * Sets the page title and the last breadcrumb label on the event group edit page, then stretches
 * the button layout regions to full width. When EventGUID is present, Mode "C" gives the create
 * header and any other Mode gives the update header. When EventGUID is absent, the create header
 * is used and the breadcrumbs are left alone.
 */
package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;

//---------------------------------------------------------------------------
//
// REMARKS:
// This is the controller class for the BesEditEventGroups Page
//---------------------------------------------------------------------------
public class BesEditEventGroupsPageCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: BesEditEventGroupsPageCO.java 120.0 2005/05/07 11:37:24 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  //Initialize the bread crumb and title.
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
     
    OAPageLayoutBean oPageLayout = (OAPageLayoutBean) webBean;
    String sMode = pageContext.getParameter("Mode");
    String sEnabledTitle = null;
    String sGroupGUID = pageContext.getParameter("EventGUID");

    if ( sGroupGUID != null )
    {
      if ("C".equals(sMode))
        sEnabledTitle = pageContext.getMessage("FND", "WF_BESEDITEVTGRPHEADERCREATE", null);
      else
        sEnabledTitle = pageContext.getMessage("FND", "WF_BESEDITEVTGRPHEADERUPDATE", null);

      oPageLayout.setPageTitle(sEnabledTitle);
      //
      // Set the breadcrumb
      //
      OABreadCrumbsBean breadCrumbsBean = (OABreadCrumbsBean)oPageLayout.getBreadCrumbsLocator();

      // The last breadcrumb is relabelled with the page title, so two links give index 1. With no
      // breadcrumbs bean or no links, the value is -1 and the relabel is skipped.
      int currIndex = (breadCrumbsBean == null? -1:breadCrumbsBean.getLinkCount() -1);
      if(currIndex >= 0 )
      {
           breadCrumbsBean.replaceLinkText(pageContext,currIndex,sEnabledTitle);
      }
    }
    else
      oPageLayout.setPageTitle(pageContext.getMessage("FND", "WF_BESEDITEVTGRPHEADERCREATE",
                                                      null));

    ((OATableLayoutBean)webBean.findIndexedChildRecursive("WfButtonAlignRegion")).setWidth("100%");
    ((OATableLayoutBean)webBean.findIndexedChildRecursive("FndHelpButtonsLayout")).setWidth("100%");
    ((OATableLayoutBean)webBean.findIndexedChildRecursive("WfButtonAlignRegion")).setWidth("100%");

  }
}
