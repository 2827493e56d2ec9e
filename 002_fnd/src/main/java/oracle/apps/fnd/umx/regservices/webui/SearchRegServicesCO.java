/*
 * Runs the registration-process search page. On render it shows a message through MessageUtil and
 * clears the simple-search instruction text of the SearchRN query region. On submit it turns a
 * create button or a chosen row action into a forward: create, update and duplicate all go to the
 * UMX_REGSVC_START function and differ only in the pgMode they pass (CR, UP, DUP), while role
 * details goes to UMX_SEARCH_ROLE_VIH. Row actions arrive as request parameters prefixed _umx,
 * which carry both the action name and the selected row's keys.
 */
package oracle.apps.fnd.umx.regservices.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.umx.util.MessageUtil;

/**
 * Controller for the Search Registration Processes page
 */
public class SearchRegServicesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SearchRegServicesCO.java 120.2 2005/12/29 11:39:53 dev01 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /** 
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  { 
    super.processRequest(pageContext, webBean);
    MessageUtil.showMessage(pageContext);
    // SearchRN is looked up anywhere below this region and cast to a query bean. Passing null then
    // leaves simple search with no instruction text.
    OAQueryBean qryBean = (OAQueryBean)webBean.findChildRecursive("SearchRN");
    qryBean.setSimpleSearchInstructionTexts(null);
    
  }
  
   
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
     
    // Create is a button rather than a table action, so it is detected by its parameter being
    // present, whatever its value.
    if ((pageContext.getParameter("CreateRegProcess")) != null)
    {
       HashMap dParams = new HashMap();
       dParams.put("pgMode", "CR");
       // The arguments are the function name, the menu context, the menu name, the parameters, the
       // retain-AM flag and the breadcrumb flag. So the current menu is kept, the application
       // module is not retained, and a breadcrumb is added. Create sends only pgMode.
       pageContext.forwardImmediately("UMX_REGSVC_START",
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                       null,
                                       dParams, false, "Y");
    }
    
    // Action name for "Update Reg Process" action on VO results table
    String umxUpdateRegProcess = "UPDATE_REG_PROCESS";
    
    // The constant comes first in equals, so a request without _umxChosenAction yields false
    // instead of failing.
    if (umxUpdateRegProcess.equals(pageContext.getParameter("_umxChosenAction"))) 
    {
       // The selected row's service code, role display name and role origin system each come from
       // their own _umx parameter. Any that are absent go into the map as null.
       String qryRegSvcCode = pageContext.getParameter("_umxRegServiceCode");
       String qryRoleDisplayName = pageContext.getParameter("_umxRoleDisplayName");
       String qryRoleOrigSysCode = pageContext.getParameter("_umxRoleOrigSystem");
    
       HashMap dParams = new HashMap();
       dParams.put("pgMode", "UP");
       dParams.put("regServiceCode", qryRegSvcCode);
       dParams.put("roleDisplayName", qryRoleDisplayName);
       dParams.put("roleOrigSystem", qryRoleOrigSysCode);
       dParams.put("UmxTargetPage", "UMX_SEARCH_REG_PROCESSES");
       
       pageContext.forwardImmediately("UMX_REGSVC_START",
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                       null,
                                       dParams, false, "Y");
    }

    // Action name for "Duplicate Reg Process" action on VO results table
    String umxDuplicateRegProcess = "DUPLICATE_REG_PROCESS";
 
    // Duplicate sends the same keys as update; only pgMode differs.
    if (umxDuplicateRegProcess.equals(pageContext.getParameter("_umxChosenAction"))) 
    {
       String qryRegSvcCode = pageContext.getParameter("_umxRegServiceCode");
       String qryRoleDisplayName = pageContext.getParameter("_umxRoleDisplayName");
       String qryRoleOrigSysCode = pageContext.getParameter("_umxRoleOrigSystem");
    
       HashMap dParams = new HashMap();
       dParams.put("pgMode", "DUP");
       dParams.put("regServiceCode", qryRegSvcCode);
       dParams.put("roleDisplayName", qryRoleDisplayName);
       dParams.put("roleOrigSystem", qryRoleOrigSysCode);
       dParams.put("UmxTargetPage", "UMX_SEARCH_REG_PROCESSES");
       
       pageContext.forwardImmediately("UMX_REGSVC_START",
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                       null,
                                       dParams, false, "Y");
    }

    // Action name for "Role Details" action on VO results table
    String umxRoleDetails = "ROLE_DETAILS";
 
    if (umxRoleDetails.equals(pageContext.getParameter("_umxChosenAction"))) 
    {
       // Role details needs only the role's internal name, sent as AccessRoleName, along with the
       // same UmxTargetPage entry.
       String qryRoleName = pageContext.getParameter("_umxRoleName");
       
       HashMap dParams =  new HashMap();
       dParams.put("AccessRoleName", qryRoleName);
       dParams.put("UmxTargetPage", "UMX_SEARCH_REG_PROCESSES");
       
       pageContext.forwardImmediately("UMX_SEARCH_ROLE_VIH",
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                       null,
                                       dParams, false, "Y");
    }  
  }
  
}
