/*
 * Loads the user-functions detail for the selected user and titles the page with that user's name.
 * processRequest clears the detail table and packs six filter values into a list. It invokes
 * W3H_User_Functions_initDetails on the module found through the UserFunctionHeader bean, then
 * builds and sets the header text. The header is set after the load rather than before; the two
 * steps share no data. processFormRequest only delegates.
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
// ---    W3H_User_FunctionsCO
// ---------------------------------------------------------------------------
public class W3H_User_FunctionsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: W3H_User_FunctionsCO.java 120.5 2008/01/31 15:17:08 w3hdev3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.webui");
  // Constructor
  public W3H_User_FunctionsCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
     String mainLov_formVal = pageContext.getParameter("MainLovFormValue");
     String functionNameFilter = pageContext.getParameter("FnFilterNameValue");
     String functionNameFilterType = pageContext.getParameter("FnFilterNameType");
     String globalGrantFilterVal = pageContext.getParameter("FnFilterGlobalGrant");
     String restrictGlobalGrantVal = pageContext.getParameter("FnFilterRestrictGlobalGrant");
    String functionTypeFilterType = pageContext.getParameter("FnFilterFnType");
   String showFunctions = pageContext.getParameter("ShowFunctions");

    OAAdvancedTableBean table = (OAAdvancedTableBean)(webBean.findChildRecursive("Detailtable"));
    // Cleared before the module call, so the table is not left with state from an earlier request.
    table.clearCache(pageContext);

    // The list order differs from the order the parameters were read: 0 main form value, 1 name
    // filter value, 2 global grant, 3 restrict global grant, 4 function type, 5 name filter type.
    // The receiving method sees only these positions.
    ArrayList p_formValues = new ArrayList();
    p_formValues.add(mainLov_formVal);
    p_formValues.add(functionNameFilter);
    p_formValues.add(globalGrantFilterVal);
    p_formValues.add(restrictGlobalGrantVal);
    p_formValues.add(functionTypeFilterType);
    p_formValues.add(functionNameFilterType);
     Serializable[] methodParams = new Serializable[] {p_formValues};
    // ArrayList is named explicitly, so the lookup matches a module method declared with that
    // parameter type.
    Class[] paramClassTypes = new Class[] { p_formValues.getClass() };

    OAApplicationModule appModule2 = pageContext.getApplicationModule( webBean.findChildRecursive("UserFunctionHeader") );
    appModule2.invokeMethod("W3H_User_Functions_initDetails", methodParams, paramClassTypes);

    String usr = pageContext.getParameter("MainUserNameLov");
    String[] tokens = new String[]{"USER_NAME", usr};
    String s = pageContext.getMessage("FND", "W3H_USER_FUNCTIONS", new MessageToken[] {new MessageToken(tokens[0], tokens[1])});
    OAHeaderBean headerBean = (OAHeaderBean) webBean.findIndexedChildRecursive("UserFunctionHeader");
    headerBean.setText(s);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
   }

}
