/*
 * Controller for the navigation region shared by the four-step registration pages. On render it
 * marks the step named by the registerStep request parameter and shows the Submit button only on
 * step 4. On a nav bar goto it maps the chosen step to its page and forwards there, passing the
 * step along and keeping the application module. Cancel forwards to the search page without
 * retaining it.
 */
package oracle.apps.fnd.mobile.register.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;

public class MblApplPageNavRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MblApplPageNavRNCO.java 120.0.12020000.2 2014/08/13 10:27:03 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**This is the default constructor
   */
  public MblApplPageNavRNCO()
  {
  }
  
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
  
    super.processRequest(pageContext, webBean);
    
    OANavigationBarBean navBar=(OANavigationBarBean) webBean.findChildRecursive("MblApplNavBar");
    // registerStep must be present and numeric; otherwise parseInt throws NumberFormatException
    // before anything renders.
    int registerStep = Integer.parseInt(pageContext.getParameter("registerStep"));
   
    //set current step     
    navBar.setValue(registerStep);
    
    OASubmitButtonBean submitBtn =
        (OASubmitButtonBean)webBean.findIndexedChildRecursive("Submit");
        
    // A page without the Submit button fails with a not-found message instead of a null
    // dereference below.
    if (submitBtn == null){
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "Submit") };
        throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }

    // Submit stays visible only on step 4, the review page.
    if(registerStep != 4){
      submitBtn.setRendered(Boolean.FALSE);
    }
  }
  
  public void  processFormRequest(OAPageContext pageContext, OAWebBean webBean){
    
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

   String event = pageContext.getParameter(EVENT_PARAM);
    // Only goto events raised by this nav bar are handled; the value parameter carries the step
    // the user picked.
    if ("goto".equals(event) && 
      "MblApplNavBar".equals(pageContext.getParameter("source"))){

      int registerStep = Integer.parseInt(pageContext.getParameter("value"));
      String targetURL = "";
      
      switch(registerStep){
      case 1:{
        targetURL = "/oracle/apps/fnd/mobile/register/webui/MblApplicationPG";          
      }
      break;
      case 2:{
        targetURL = "/oracle/apps/fnd/mobile/register/webui/MblDistributionsPG";
      }
      break;
      case 3:{
        targetURL = "/oracle/apps/fnd/mobile/register/webui/MblConfigurationsPG";  
      }
      break;
      case 4:{
          targetURL = "/oracle/apps/fnd/mobile/register/webui/MblReviewPG";  
      }
      break;
      // Steps outside 1 to 4 are rejected with a flow error.
      default :
                  throw new OAException("ICX", "FWK_TBX_T_EMP_FLOW_ERROR");                          
      }

             
      HashMap params = new HashMap(2);
      // The target page reads this back to mark its current step, e.g. picking 3 opens the
      // configurations page with registerStep 3.
      params.put("registerStep", new Integer(registerStep));

      // True retains the application module so entered data carries across steps; "N" adds no
      // breadcrumb.
      pageContext.setForwardURL("OA.jsp?page=" + targetURL,
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                params,
                                Boolean.TRUE.booleanValue(),
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
    }

     // Checked independently of the goto branch; false here does not retain the application
     // module.
     if (pageContext.getParameter("Cancel")!=null){
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/mobile/config/setup/webui/MblSearchPG",
                                 null,
                                 OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                 null,
                                 null,
                                 Boolean.FALSE.booleanValue(),
                                 "N",
                                 OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
}
