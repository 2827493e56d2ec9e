package oracle.apps.fnd.wf.test.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;

/**************************************************************************
 *
 *  DESCRIPTION: Controller for the root regions of the sample
 *               workflow monitor
 *            
 *************************************************************************/
public class MonitorAccessCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MonitorAccessCO.java 120.0 2005/05/07 11:46:52 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.test.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean)
  {
    // Base processing runs before any children are appended.
    super.processRequest(pageContext, webBean);

    // Show the quick links.
    pageContext.getPageLayoutBean().setQuickLinksShown(true);
    
     // Overview text.
    webBean.addIndexedChild((OAStaticStyledTextBean)createWebBean(pageContext, webBean, "FndText"));
    // Separates the overview text from the tip.
    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // Tip.
    OATipBean tipBean = (OATipBean)createWebBean(pageContext, "TIP_BEAN", null, "tipBean");
    // Tip text is read from the FND message dictionary with no tokens.
    tipBean.addIndexedChild(pageContext.getMessage("FND", "WF_MONTST_HELP_TIP", null));
    webBean.addIndexedChild(tipBean);
    WFUIUtils.addSpecialVerticalSpace(pageContext, webBean, this);

    // Both sub-regions are created from items declared under this region.
    OAHeaderBean standardRegion = 
            (OAHeaderBean)createWebBean(pageContext, webBean, "StandardRegion");
    OAHeaderBean guestRegion = 
            (OAHeaderBean)createWebBean(pageContext, webBean, "GuestRegion");
    // Add order is display order: the standard region first, then the guest region.
    webBean.addIndexedChild(standardRegion);
    webBean.addIndexedChild(guestRegion);
  }
}
