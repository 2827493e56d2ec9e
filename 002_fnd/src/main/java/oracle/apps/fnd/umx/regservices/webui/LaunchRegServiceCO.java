/*
 * Drives a page where a user picks a registration service and launches its page flow. On each
 * render it asks the application module to run initQuery and selects the first entry of the
 * SelectedRegService control. When a request carries Launch, it fetches the chosen service code
 * from the application module. It then builds a parameter map of fixed defaults plus up to three
 * name/value pairs taken from the request. The code, the parameters and a callback pointing at
 * AppsLocalLogin.jsp are handed to RegURLGenerator.launchPageFlow. The application module must
 * offer methods under the exact names given to invokeMethod.
 */
package oracle.apps.fnd.umx.regservices.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;
import oracle.apps.fnd.umx.util.regURL.URLInfo;

public class LaunchRegServiceCO extends OAControllerImpl {

  public static final String RCS_ID=
    "$Header: LaunchRegServiceCO.java 120.0 2005/05/07 12:16:20 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   public LaunchRegServiceCO() {
   }

  /**
   * Procedure to handle the processRequest event
   */
  public void  processRequest(OAPageContext pageContext, OAWebBean webBean) { 
    
    super.processRequest(pageContext, webBean);
    // initQuery runs before the selection is set, so index 0 refers to the freshly queried rows.
    pageContext.getApplicationModule(webBean).invokeMethod("initQuery"); 
    OASingleSelectionBean cb = (OASingleSelectionBean)webBean.findChildRecursive("SelectedRegService");
    // Selects the first entry every time processRequest runs, so an earlier choice is not kept
    // across renders.
    cb.setSelectedIndex(0);
  }

  /**
   * Procedure to handle any ProcessForm requests
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    
    super.processFormRequest(pageContext, webBean);
    // Any request carrying a Launch parameter starts the launch; all other requests get only the
    // superclass handling.
    if(pageContext.getParameter("Launch") != null)
    {
      String launchableUrl = null;
      
      launchableUrl = (String) pageContext.getApplicationModule(webBean).invokeMethod("getRegServiceCode");
      // A null code stops the request with an OAException, before any URL or parameters are built.
      if ( launchableUrl == null )
        throw new OAException("DEVUSER:ERROR:Reg Service Code is null");

      HashMap params = new HashMap();
      
      // default parameters for returning to the guest login page
      params.put("UmxOrigPageLinkName", "Login");
      params.put("UmxDisplayReturnUrl", "Y");
      params.put("menuName", "UMX_GUEST_HOME_PAGE_MENU");
      // Byte.toString gives the decimal text, so the stored value is the string "4".
      params.put("menuContextAction", (new Byte((byte)4)).toString());
      params.put("UmxOriginatingPage", "AppsLocalLogin.jsp");
      params.put("UmxTargetPage", "AppsLocalLogin.jsp");
      
      String param1 = pageContext.getParameter("Param1");
      String value1 = pageContext.getParameter("Value1");
      
      String param2 = pageContext.getParameter("Param2");
      String value2 = pageContext.getParameter("Value2");
      
      String param3 = pageContext.getParameter("Param3");
      String value3 = pageContext.getParameter("Value3");
      
      // A pair is added only when both name and value are present, and an empty name still passes.
      // Because the pairs are added after the defaults, Param1=menuName with Value1=X replaces the
      // default menuName.
      if ((param1 != null) && (value1 != null)) {
        params.put(param1, value1);
      }
      if ((param2 != null) && (value2 != null)) {
        params.put(param2, value2);
      }
      if ((param3 != null) && (value3 != null)) {
        params.put(param3, value3);
      }
      
      // The same map goes into this callback info and into launchPageFlow, and this one URLInfo is
      // passed as both the fourth and fifth arguments.
      URLInfo callbackInfo = 
        URLInfo.createAbsoluteURLInfo("AppsLocalLogin.jsp", params, "Login");
      
      RegURLGenerator.launchPageFlow(pageContext, launchableUrl, 
                                     null, 
                                     params,
                                     callbackInfo,
                                     callbackInfo);
     }
    return;
  }

}
