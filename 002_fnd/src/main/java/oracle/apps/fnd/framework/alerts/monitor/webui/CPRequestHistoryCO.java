package oracle.apps.fnd.framework.alerts.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.alerts.monitor.server.SavedSearchNotificationsMonitorVOImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAUtility;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

public class CPRequestHistoryCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CPRequestHistoryCO.java 120.0.12020000.2 2020/02/24 09:44:13 devuser1 noship $";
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
        
    // Casting webBean requires this controller to sit on an advanced table region. Showing as many
    // rows as the profile's maximum fetch size lets every fetched row appear on one page.
    OAApplicationModuleImpl rootAM = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();   
    int maxFetchSize = OAUtility.getProfileVoMaxFetchSize((OADBTransaction)rootAM.getDBTransaction());
    ((OAAdvancedTableBean)webBean).setNumberOfRowsDisplayed(maxFetchSize);
    
    // SavedSearchNotificationsMonitorCO stores this value under the same key, so that page must
    // render earlier in the session and both key strings must stay identical.
    Object prgReqId = pageContext.getSessionValueDirect("_OA_SAVED_SRCH_ALERT_CP_ID");      
    // The alert name comes from the desc request parameter.
    String alertName = pageContext.getParameter("desc");
      
    SavedSearchNotificationsMonitorVOImpl vo = (SavedSearchNotificationsMonitorVOImpl)rootAM.findViewObject("SavedSearchNotificationsMonitorVO1");
    vo.initQueryForHistory(prgReqId,alertName);
    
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
