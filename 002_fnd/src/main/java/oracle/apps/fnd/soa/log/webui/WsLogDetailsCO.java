package oracle.apps.fnd.soa.log.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;

public class WsLogDetailsCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: WsLogDetailsCO.java 120.2 2011/05/26 13:22:53 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.log.webui");
    
    private static final String SOA_LOGS_PURGE_SUCCESS = "FND_SOA_DATE_INVALID";
    
  /**
   * Layout and page setup logic for the log details page.
   * @param pageContext the current OA page request's page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String instanceId = pageContext.getParameter("instanceId");
    String isError = pageContext.getParameter("isError");
    OAViewObject vo;
    int purgedCount=0;
    // NoPurged is put by WsLogDetailsRNCO after a purge and holds the deleted count as a string. A
    // non-numeric value throws NumberFormatException.
    String PurgedLogs=(String)pageContext.getTransactionValue ( "NoPurged" );
    if(PurgedLogs!=null && !"".equals(PurgedLogs)){
         purgedCount=Integer.parseInt(PurgedLogs);
    }
    // The success message appears only when at least one log was deleted. The value is then
    // removed so the message is not shown again on the next request.
    if(purgedCount>0)
    {
    	pageContext.putDialogMessage(new OAException("FND","FND_SOA_LOG_DELETE_SUCCESS",null,OAException.CONFIRMATION,null));
    	pageContext.removeTransactionValue ("NoPurged");
    }
    /* Get the InterfaceDesignErrors VO, setup the WHERE clause and execute 
     */
    vo = (OAViewObject)am.findViewObject("InterfaceDesignErrorsVO1");        
    vo.setWhereClause("CLASS_ID = :1");
    // Bind :1 is parameter index 0. A missing or non-numeric instanceId throws
    // NumberFormatException here.
    vo.setWhereClauseParam(0, Integer.parseInt(instanceId));
    vo.executeQuery();
    
    /*
     * Display Errors table only when errors are present
     */
    if(vo.getRowCount() > 0)
    {
      ((OAHeaderBean)webBean.findIndexedChildRecursive("ErrorDetailRN")).setRendered(true);
    }
    // isError is compared without regard to case. When it is absent, the Logs region stays
    // visible.
    if ( "Y".equalsIgnoreCase ( isError ) ) {
    /*
     * Hide the Logs region for error instances
     */
    ((OAStackLayoutBean)webBean.findIndexedChildRecursive("LogRegion")).setRendered(false);
    }
    
    
    
  }

  /**
   * Procedure to handle form submissions for form elements in the page.
   * @param pageContext the current OA page request's page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
