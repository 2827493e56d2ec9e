/*
 * Shows the method grants of the interface whose id ViewDetailsPGCO or ViewRNCO put in the session
 * as InterfaceId, and turns grant requests into a forward to the create or revoke grant page.
 * processRequest first has the region's application module initialize InterfaceViewGrantsVO with
 * that id. It then uses the first ObjectDetailsUIVO row of the root module to decide whether the
 * selection checkbox and grant column appear. processFormRequest routes the event parameter:
 * OpenInterfaceViewDetails returns to the details page, and CreateGrants or RevokeGrants pass to
 * handleGrants, which gathers the FunctionId of each row flagged SelectFlag Y into session values.
 */
package oracle.apps.fnd.rep.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.rep.server.InterfaceViewGrantsVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.ObjectDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.PermissionsUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class ViewGrantTabRNCO extends OAControllerImpl {
  public static final String RCS_ID = "$Header: ViewGrantTabRNCO.java 120.0.12020000.2 2018/03/18 15:25:21 ebsdev2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

   
    String sInterfaceId=(String)pageContext.getSessionValue("InterfaceId");
   OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
   OAApplicationModuleImpl oaam = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
   // The grants view object is initialized before the details check below, so it is set up even
   // when the method then stops with only a dialog message.
   oaam.invokeMethod("initInterfaceViewGrantsVO",new Serializable[]{sInterfaceId});
   
   ObjectDetailsUIVOImpl objVO =
           (ObjectDetailsUIVOImpl)am.findViewObject("ObjectDetailsUIVO");
         
         if (!objVO.isExecuted() || objVO.first() == null) {
           pageContext.putDialogMessage(
             new OAException("This interface has not been initialized."));
           return;
         }

    ObjectDetailsUIVORowImpl row = (ObjectDetailsUIVORowImpl)objVO.first();
     String objectType = row.getIrepObjectType();
     // The variable lifecycle holds the scope attribute; the grant controls need the service
     // enabled for the object type, method-grant permission for the user, and a scope of PUBLIC
     // ignoring case.
     String lifecycle = row.getIrepScope();
    if(IrepUtil.isServiceEnabled(pageContext,objectType) && PermissionsUtil.performsMethodGrant(pageContext,am) && "PUBLIC".equalsIgnoreCase(lifecycle)   ){
        webBean.findChildRecursive("multipleSelection").setRendered(true);
        webBean.findChildRecursive("GrantCol").setRendered(true);
      }
      else{
        // Both items are set explicitly in each branch, so the checkbox and the grant column are
        // always shown or hidden together.
        webBean.findChildRecursive("multipleSelection").setRendered(false);
        webBean.findChildRecursive("GrantCol").setRendered(false);
      } 
  }

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModuleImpl oaam = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);    
    String event = pageContext.getParameter("event");
    if ("OpenInterfaceViewDetails".equalsIgnoreCase(event)) {
      // Subtab index 0 opens the first subtab of the details page, and the menu context is kept.
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/rep/webui/ViewDetailsPG&OA_SubTabIdx=0", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true, "Y");
    }
    else if("CreateGrants".equalsIgnoreCase(event) || "RevokeGrants".equalsIgnoreCase(event)){
        handleGrants(pageContext,webBean,event);
    }
  }
    /**
     * Builds one string from the selected rows, in view object order. For create, rows with
     * FunctionId 101 named A and 205 named B give ids "101-1:205-1" and names "'A', 'B'"; for
     * revoke the same rows give "101,205". The counter adds a separator only before the second and
     * later entries. It stays 0 when nothing is selected, which raises IREP_NO_SELECTION without
     * any forward.
     */
    private void handleGrants(OAPageContext pageContext, OAWebBean webBean,String event)
      {
      OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getApplicationModule(webBean);
      Row grantRow;
      int counter = 0;
      Number intMethodId=null;
      String operationId = "";String operationName = "";
      
      InterfaceViewGrantsVOImpl vo = (InterfaceViewGrantsVOImpl)am.findViewObject("InterfaceViewGrantsVO1");
      // A range size of -1 puts every row in the range, so getAllRowsInRange returns all rows
      // rather than one page.
      vo.setRangeSize(-1);
      Row[] vort = vo.getAllRowsInRange();
      for (int index = 0; index < vort.length; index++) {
        grantRow = vort[index];
        String selectFlag = (String)grantRow.getAttribute("SelectFlag");
        if ("Y".equalsIgnoreCase(selectFlag)) {
            if("CreateGrants".equalsIgnoreCase(event)) {
                if (counter != 0) { //separator needed
                    operationId+=":";
                    operationName+=", ";
                }
                intMethodId = (Number)grantRow.getAttribute("FunctionId");
                String id = intMethodId+"-1";
                operationId+=id;
                operationName += "'"+grantRow.getAttribute("IrepName")+"'";
                counter++;
            }
            else {
                if (counter != 0) {
                    operationId+=",";
                }
                intMethodId = (Number)grantRow.getAttribute("FunctionId");
                operationId+=intMethodId;
                counter++;
            }
        }                
      }
      if (counter == 0) {            
        throw new OAException("FND","IREP_NO_SELECTION");        
      }
      else {
        HashMap urlParams = new HashMap();
        // Both target pages get fromOIV=Y; revoke sets only WFMethodList.
        urlParams.put("fromOIV", "Y");
        if("CreateGrants".equalsIgnoreCase(event)) {
            pageContext.putSessionValue("WFMethodList", operationId);
            pageContext.putSessionValue("WFMethodNameList", operationName);
            // setForwardURL sets the forward to happen after this request's processing and ignores
            // pending messages.
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/CreateGrantPG", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, urlParams, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);  
        }
        else {
            pageContext.putSessionValue("WFMethodList", operationId);
            pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/rep/webui/RevokeGrantsPG", null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, urlParams, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
        }          
      }
      }
}
