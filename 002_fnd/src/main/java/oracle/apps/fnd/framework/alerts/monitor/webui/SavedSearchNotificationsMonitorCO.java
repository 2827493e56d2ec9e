package oracle.apps.fnd.framework.alerts.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.alerts.monitor.server.SavedSearchNotificationsMonitorVOImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class SavedSearchNotificationsMonitorCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SavedSearchNotificationsMonitorCO.java 120.0.12020000.2 2020/02/24 09:47:14 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.monitor.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

        super.processRequest(pageContext, webBean);      
        
        OAApplicationModule rootAM = pageContext.getRootApplicationModule();       
        
        // This cast requires the SavedSearchNotificationsMonitorVO1 instance on the root
        // application module to be a SavedSearchNotificationsMonitorVOImpl.
        SavedSearchNotificationsMonitorVOImpl vo = (SavedSearchNotificationsMonitorVOImpl)rootAM.findViewObject("SavedSearchNotificationsMonitorVO1");
        // The id returned by initQuery is stored so CPRequestHistoryCO can read it back under the
        // same key. Each render of this page overwrites the earlier value.
        Object prgReqId = vo.initQuery();
        
        //reset the cp value
        pageContext.putSessionValueDirect("_OA_SAVED_SRCH_ALERT_CP_ID", prgReqId);
        
        
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  
  }
}
