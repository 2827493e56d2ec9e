/*
 * Titles the role-users detail page with the selected role, clears three detail tables, and asks
 * the application module to load user rows filtered by user name, assignment status, assignment
 * type and user status. processRequest runs these steps in order, so all cached table state is
 * dropped before W3H_Role_Users_initDetails reloads. The module is looked up through the
 * RoleUserTable bean, not the header. processFormRequest only delegates.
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
// ---    W3H_Role_UsersCO
// ---------------------------------------------------------------------------
public class W3H_Role_UsersCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: W3H_Role_UsersCO.java 120.5 2008/05/26 10:46:52 w3hdev1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.webui");
  // Constructor
  public W3H_Role_UsersCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
     String mainLovFormVal = pageContext.getParameter("MainLovFormValue");
    String usernameLov = pageContext.getParameter("UsrFilterUserName");

    String assStatusLov = pageContext.getParameter("UsrFilterAssStatus");
    String assTypeLov = pageContext.getParameter("UsrFilterAssType");
    String usrStatusLov = pageContext.getParameter("UsrFilterUsrStatus");
    String roleNameLov = pageContext.getParameter("MainRoleNameLov");

    String[] tokens = new String[]{"ROLE_NAME", roleNameLov};
    String s = pageContext.getMessage("FND", "W3H_ROLE_USERS", new MessageToken[] {new MessageToken(tokens[0], tokens[1])});
    OAHeaderBean headerBean = (OAHeaderBean) webBean.findIndexedChildRecursive("RoleUserHeader");
    headerBean.setText(s);


   OAAdvancedTableBean table = (OAAdvancedTableBean)(webBean.findChildRecursive("B"));
    table.clearCache(pageContext);
   table = (OAAdvancedTableBean)(webBean.findChildRecursive("I"));
    table.clearCache(pageContext);
   table = (OAAdvancedTableBean) (webBean.findChildRecursive("D"));
    table.clearCache(pageContext);


    String n="RoleUserTable";
    // This bean only locates the application module for its region; the module returned here is
    // the one that receives the initDetails call below.
    OAApplicationModule appModule = pageContext.getApplicationModule( webBean.findChildRecursive(n) );
    // Five positional entries: 0 main form value, 1 user name, 2 assignment status, 3 assignment
    // type, 4 user status. Absent parameters stay as null entries, so the positions hold.
    ArrayList p_formValues = new ArrayList();
    p_formValues.add(mainLovFormVal);
    p_formValues.add(usernameLov);
    p_formValues.add(assStatusLov);
    p_formValues.add(assTypeLov);
    p_formValues.add(usrStatusLov);
    appModule.invokeMethod("W3H_Role_Users_initDetails", new Serializable[] {p_formValues} , new Class[] {p_formValues.getClass()} );

   }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
   }
}
