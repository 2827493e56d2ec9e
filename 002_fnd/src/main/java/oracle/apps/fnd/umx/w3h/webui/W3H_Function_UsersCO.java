/*
 * Sets up the function-users report region and handles its Go button. On render it titles the
 * header from the W3H_FUNCTION_USERS message with the selected function, clears the detail table's
 * cache, and passes the main LOV value and the user-name filter to the module's init method. On Go
 * it initialises the roles detail for the entered user and forwards to the roles page, keeping the
 * module.
 */
package oracle.apps.fnd.umx.w3h.webui;

import java.io.Serializable;
import java.util.ArrayList;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

public class W3H_Function_UsersCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: W3H_Function_UsersCO.java 120.3 2008/01/31 15:16:11 dev_three noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Set by HomePageCO from MainLovFormValue_Function when the report is W3H_FUNCTION_USERS.
    String strMainLovFormValue = pageContext.getParameter("MainLovFormValue");
    String strUsrFilterUserName = pageContext.getParameter("UsrFilterUserName");
    String objName = pageContext.getParameter("MainFunctionNameLov");

    // The FUNCTION_NAME token in the message is filled from the function LOV's value.
    MessageToken tokens[] = { new MessageToken("FUNCTION_NAME", 
                                               objName) };
    String strHeaderName = pageContext.getMessage("FND", 
                                                  "W3H_FUNCTION_USERS", 
                                                  tokens); 
    OAHeaderBean header = 
      (OAHeaderBean)webBean.findIndexedChildRecursive("FuncUserHeader");

    header.setText(strHeaderName);

    OAAdvancedTableBean upTable = 
      (OAAdvancedTableBean)webBean.findChildRecursive("Detailtable");

    // Clears the table's cached state before the module re-initialises the rows for these
    // criteria.
    upTable.clearCache(pageContext);

    // Uses the application module that owns the FuncUserHeader region.
    OAApplicationModule am = 
      pageContext.getApplicationModule(webBean.findChildRecursive("FuncUserHeader"));
    
    // Position matters: index 0 holds the main LOV value and index 1 the user-name filter. The
    // list is sent as one Serializable argument declared as ArrayList.
    ArrayList args = new ArrayList();
    args.add(strMainLovFormValue);
    args.add(strUsrFilterUserName);

    Serializable[] paramObj = new Serializable[1];
    paramObj[0] = args;

    Class[] argsType = new Class[1];
    argsType[0] = args.getClass();

    am.invokeMethod("W3H_Function_Users_initDetails", paramObj, argsType);


  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     String gotroleusers="";
     super.processFormRequest(pageContext, webBean);
           if(pageContext.getParameter("Go")!=null)
        {
          
          // The entered UserName is the only argument to the roles init method.
          gotroleusers=pageContext.getParameter("UserName");
          OAApplicationModule am1 = pageContext.getApplicationModule(webBean);
                    Serializable[] paramObj = new Serializable[1];
                    paramObj[0] = gotroleusers;
                
                    am1.invokeMethod("W3H_Function_UsersRoles_initDetails", paramObj);
                    
    // Forwards to the roles page with the module retained, so the state set up by
    // W3H_Function_UsersRoles_initDetails is still there on that page.
    pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/umx/w3h/webui/W3H_Function_UsersRolesPG", 
                              null, 
                              OAWebBeanConstants.REMOVE_MENU_CONTEXT, 
                              null, 
                              null, 
                              true, // retain AM
                              "N", 
                              OAWebBeanConstants.IGNORE_MESSAGES);
                        }
  }

}
