/*
 * Sets the bind values of the notifications list-of-values query for one routing rule owner and
 * item type, both read from session values. The owner falls back to the logged-in user name when
 * no owner is cached. The owner's originating-system name and id come either from splitting the
 * owner at its first colon or from NtfUtil.getOrigSysInfo. processRequest and processFormRequest
 * run the same steps, so the binds are set again on every request the region handles.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class RoutingRuleNotifLovCO extends OAControllerImpl {
  public static final String RCS_ID="$Header: RoutingRuleNotifLovCO.java 120.0 2007/06/27 07:01:18 vgolla noship $";
  /**
   * Evaluated once when the class is loaded, which registers RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction tx = am.getOADBTransaction();

    // get the current routing rule owner
    String routeRuleOwner=(String) pageContext.getSessionValue("routeRuleOwner");
    // The owner is removed from the session by RoutingRulesFnCO.processRequest, so after a visit
    // to that page this fallback applies and the list shows the logged-in user's notifications.
    if (routeRuleOwner==null) routeRuleOwner=tx.getUserName();

    String origSysId="";
    String origSysName="";
    int colonIndex=routeRuleOwner.indexOf(':');

    //The ':' is only there if we have a non-ICX role
    if (colonIndex!=-1) {
      //we have a non-icx role 
      origSysName=routeRuleOwner.substring(0,colonIndex);
      // Splits at the first colon only, so "ABC:42:7" gives name "ABC" and id "42:7". A leading
      // colon gives an empty name.
      origSysId=routeRuleOwner.substring(colonIndex+1);
    } else {
      NtfUtil ntfUtil=new NtfUtil(am,tx);
      // Only the first two slots of the returned array are read: index 0 is the system name and
      // index 1 is the id.
      String [] origSysInfo=ntfUtil.getOrigSysInfo(pageContext,routeRuleOwner);
      origSysName=origSysInfo[0];
      origSysId=origSysInfo[1];
    }

    // Assign bind variables for the VO query
    OAViewObject notifsVO = (OAViewObject)am.findViewObject("NotificationsVO");
    String itemType=(String) pageContext.getSessionValue("itemType");

    // item type
    notifsVO.setWhereClauseParam(0,itemType);
    //routing rule owner
    notifsVO.setWhereClauseParam(1,routeRuleOwner);
    //origiating system name
    notifsVO.setWhereClauseParam(2,origSysName);
    //origiating system ID
    notifsVO.setWhereClauseParam(3,origSysId);
    // item type
    notifsVO.setWhereClauseParam(4,itemType);
    // item type
    notifsVO.setWhereClauseParam(5,itemType);
  }

  /*
   * ProcessFormRequest logic for a region corresponding to request events
   * generated from with in the region only
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    // Repeats the binding from processRequest on form submission, so any change to the bind order
    // has to be made in both methods.
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction tx = am.getOADBTransaction();

    // get the current routing rule owner
    String routeRuleOwner=(String) pageContext.getSessionValue("routeRuleOwner");
    if (routeRuleOwner==null) routeRuleOwner=tx.getUserName();

    String origSysId="";
    String origSysName="";
    int colonIndex=routeRuleOwner.indexOf(':');

    //The ':' is only there if we have a non-ICX role
    if (colonIndex!=-1) {
      //we have a non-icx role 
      origSysName=routeRuleOwner.substring(0,colonIndex);
      origSysId=routeRuleOwner.substring(colonIndex+1);
    } else {
      NtfUtil ntfUtil=new NtfUtil(am,tx);
      String [] origSysInfo=ntfUtil.getOrigSysInfo(pageContext,routeRuleOwner);
      origSysName=origSysInfo[0];
      origSysId=origSysInfo[1];
    }

    // Assign bind variables for the VO query
    OAViewObject notifsVO = (OAViewObject)am.findViewObject("NotificationsVO");
    String itemType=(String) pageContext.getSessionValue("itemType");

    // item type
    notifsVO.setWhereClauseParam(0,itemType);
    //routing rule owner
    notifsVO.setWhereClauseParam(1,routeRuleOwner);
    //origiating system name
    notifsVO.setWhereClauseParam(2,origSysName);
    //origiating system ID
    notifsVO.setWhereClauseParam(3,origSysId);
    // item type
    notifsVO.setWhereClauseParam(4,itemType);
    // item type
    notifsVO.setWhereClauseParam(5,itemType);
  }
}
