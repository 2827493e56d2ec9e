/*
 * Serves the page that lists restricted proxy responsibilities. Rendering loads them and sets the
 * transaction page mode to ADDRESPS, which the responsibility list of values reads. Posts remove a
 * row, filter the table, reset the filter, or commit or roll back. Each action is an application
 * module method, and the request parameters are passed through as its arguments.
 */
package oracle.apps.fnd.umx.proxy.config.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

public class RestrictedProxyRespCO extends OAControllerImpl
{
  /**
   * Both names are compared against the event request parameter in processFormRequest.
   */
  private static final String FILTER_TABLE_DATA = "filterData";        //FILTER TABLE DATA EVENT
  private static final String RESET_SEARCH_EVENT = "reset";
    
  public static final String RCS_ID="$Header: RestrictedProxyRespCO.java 120.0.12020000.5 2019/01/29 13:14:35 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public RestrictedProxyRespCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am_Page=pageContext.getApplicationModule(webBean);
    am_Page.invokeMethod("getRestrictedResps");
    OAAdvancedTableBean respsTable = (OAAdvancedTableBean)webBean.findIndexedChildRecursive("RespsTable");
    // ListRespLovCO reads this mode from the same transaction to pick the responsibilities it
    // offers.
    am_Page.getOADBTransaction().putTransientValue("cPageMode","ADDRESPS");
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
         OAApplicationModule am_Page = pageContext.getApplicationModule(webBean);

             if("RemoveRespEvent".equals(pageContext.getParameter("event")))
             {
                 String relationShipId=pageContext.getParameter("RelationShipId");
                 String wfRoleName=pageContext.getParameter("WFCode");
                 // The relationship id and workflow code from the clicked row are the two
                 // arguments of RemoveRestrictedResp.
                 am_Page.invokeMethod("RemoveRestrictedResp",new Serializable[]{relationShipId,wfRoleName});
             }

            if(RESET_SEARCH_EVENT.equals(pageContext.getParameter("event")))
             {
                // Reset blanks the filter text field if the page has one, then reloads the full
                // list with the same call used on render.
                OAMessageTextInputBean messageTextInputBean = 
                    (OAMessageTextInputBean)webBean.findChildRecursive("filterValue");
                 if(null != messageTextInputBean)
                        messageTextInputBean.setText("");

                am_Page.invokeMethod("getRestrictedResps");
             }
            
            if( FILTER_TABLE_DATA.equals(pageContext.getParameter("event")))
             {
                String filterType=pageContext.getParameter("filterType");
                String filterValue=pageContext.getParameter("filterValue");
                // The filter type and value are passed exactly as posted, and filterData does the
                // filtering.
                am_Page.invokeMethod("filterData",new Serializable[]{filterType,filterValue});
             }           
         
            if(pageContext.getParameter("Apply")!=null)
                   {
                   am_Page.invokeMethod("Commit");
                   OAException msg  = new OAException("FND","AM_PARAMREGSTRY_MODIFY_CONFIRM", null,OAException.INFORMATION, null);
                   pageContext.putDialogMessage(msg); 
                   // The confirmation is queued before re-rendering the current page, and the
                   // application module is retained.
                   pageContext.forwardImmediatelyToCurrentPage(null, true,"N");
                  
                  }
            
            if(pageContext.getParameter("Cancel")!=null)
                 {
                   // Cancel discards pending changes before re-rendering.
                   am_Page.invokeMethod("rollback");
                   pageContext.forwardImmediatelyToCurrentPage(null,true,"N");
                  }
         

  }
}
