/*
 * Titles the role-functions detail page with the chosen role name, resets its detail table, and
 * asks the application module to load function rows for the current filters. In processRequest the
 * header is set first, the table cache is cleared next, and W3H_Role_Functions_initDetails is
 * invoked last with a four-entry list, so the load follows the reset. processFormRequest adds
 * nothing beyond the superclass.
 */
package oracle.apps.fnd.umx.w3h.webui;

import java.io.Serializable;
import java.util.ArrayList;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

// ---------------------------------------------------------------------------
// ---    W3H_Role_FunctionsCO
// ---------------------------------------------------------------------------
public class W3H_Role_FunctionsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: W3H_Role_FunctionsCO.java 120.4 2008/05/20 19:11:17 w3hdev2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.webui");
  // Constructor
  public W3H_Role_FunctionsCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    super.processRequest(pageContext, webBean);
    String mainLovFormVal = pageContext.getParameter("MainLovFormValue");
    String functionNameFilterType = pageContext.getParameter("FnFilterNameType");
    String filterName = pageContext.getParameter("FnFilterNameValue");
    String functionTypeFilterType = pageContext.getParameter("FnFilterFnType");
    String roleNameLov = pageContext.getParameter("MainRoleNameLov");
    String[] tokens = new String[]{"ROLE_NAME", roleNameLov};
    // The role name from MainRoleNameLov fills the ROLE_NAME token of message W3H_ROLE_FUNCTIONS;
    // the role name itself is never sent to the module.
    String s = pageContext.getMessage("FND", "W3H_ROLE_FUNCTIONS", new MessageToken[] {new MessageToken(tokens[0], tokens[1])});
    OAHeaderBean headerBean = (OAHeaderBean) webBean.findIndexedChildRecursive("RoleFuncHeader");
    headerBean.setText(s);


   OAAdvancedTableBean table = (OAAdvancedTableBean)(webBean.findChildRecursive("Detailtable"));
    // Cleared before initDetails runs, so the table does not carry cached state from an earlier
    // request into the reload.
    table.clearCache(pageContext);


    OAApplicationModule appModule = pageContext.getApplicationModule( webBean.findChildRecursive("RoleFuncHeader") );
    // Order is the contract: 0 is the main form value, 1 the name filter type, 2 the name filter
    // value and 3 the function type filter. The Class array below names ArrayList, taken from
    // p_formValues.getClass(), for the method lookup.
    ArrayList p_formValues = new ArrayList();
    p_formValues.add(mainLovFormVal);
    p_formValues.add(functionNameFilterType);
    p_formValues.add(filterName);
    p_formValues.add(functionTypeFilterType);
    appModule.invokeMethod("W3H_Role_Functions_initDetails", new Serializable[] {p_formValues} , new Class[] {p_formValues.getClass()} );

   }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
   }

}
