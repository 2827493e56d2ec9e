/*
 * Titles the user-responsibilities page with the selected user's name and clears three detail
 * tables. It then asks the application module to load the user's roles, filtered by role name,
 * assignment status and role type, along with two display-category choices. processRequest runs
 * the header, the table reset and the module call in that order, and locates the module through
 * the UserRespTable bean. processFormRequest adds nothing beyond the superclass.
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
// ---    W3H_User_ResponsibilitiesCO
// ---------------------------------------------------------------------------
public class W3H_User_ResponsibilitiesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: W3H_User_ResponsibilitiesCO.java 120.4 2008/01/31 15:17:53 w3hdev3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.webui");
  // Constructor
  public W3H_User_ResponsibilitiesCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
     String mainLov_formVal = pageContext.getParameter("MainLovFormValue");


     String roleName = pageContext.getParameter("RoleName");
     String assignmentStatus = pageContext.getParameter("Assignmentstatus");
     String roleType = pageContext.getParameter("Roletype");

    String showAssignmentCategory= pageContext.getParameter("ShowAssignments");
      String showRoleCategory= pageContext.getParameter("ShowRoles");
    String usrName = pageContext.getParameter("MainUserNameLov");

    String[] tokens =  new String[]{"USER_NAME", usrName};
    // One token array serves the message lookup. USER_NAME takes the value of MainUserNameLov,
    // which is used nowhere else.
    MessageToken[] messageTokens = new MessageToken[] {new MessageToken(tokens[0], tokens[1])};
    pageContext.getMessage("FND", "W3H_USER_RESPONSIBILITIES", messageTokens);
    String headerText = pageContext.getMessage("FND", "W3H_USER_RESPONSIBILITIES", messageTokens);
     OAHeaderBean headerBean = (OAHeaderBean) webBean.findIndexedChildRecursive("UserRespHeader");
    headerBean.setText(headerText);


    // Tables Both, Inherited and direct are each cleared before the reload. Each one must be
    // present, or clearCache throws on a null reference.
    OAAdvancedTableBean table = (OAAdvancedTableBean)(webBean.findChildRecursive("Both"));
    table.clearCache(pageContext);
      table = (OAAdvancedTableBean)(webBean.findChildRecursive("Inherited"));
    table.clearCache(pageContext);
      table = (OAAdvancedTableBean) (webBean.findChildRecursive("direct"));
    table.clearCache(pageContext);

    OAApplicationModule appModule =pageContext.getApplicationModule(webBean.findChildRecursive("UserRespTable"));

    // Six positional entries: 0 main form value, 1 role name, 2 assignment status, 3 role type, 4
    // show-assignments choice, 5 show-roles choice. Changing the order or the count changes what
    // the receiving method reads at each index.
    ArrayList p_formValues = new ArrayList();
    p_formValues.add(mainLov_formVal);
    p_formValues.add(roleName);
    p_formValues.add(assignmentStatus);
    p_formValues.add(roleType);

    p_formValues.add(showAssignmentCategory);
    p_formValues.add(showRoleCategory);

    // The single argument is declared as ArrayList through p_formValues.getClass().
    appModule.invokeMethod("W3H_User_Responsibilities_initDetails", new Serializable[] {p_formValues} , new Class[] {p_formValues.getClass()} );

   }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
   }

}
