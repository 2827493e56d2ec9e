/*
 * Titles the role-objects detail page with the chosen role name, clears its detail table, and asks
 * the application module to load the detail rows. Unlike the other detail controllers here, it
 * sends only the main form value, as a single String argument rather than a list.
 * processFormRequest just delegates.
 */
package oracle.apps.fnd.umx.w3h.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

// ---------------------------------------------------------------------------
// ---    W3H_Role_ObjectsCO
// ---------------------------------------------------------------------------
public class W3H_Role_ObjectsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: W3H_Role_ObjectsCO.java 120.3 2008/01/31 15:16:31 w3hdev3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.webui");
  // Constructor
  public W3H_Role_ObjectsCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String mainLovFormVal = pageContext.getParameter("MainLovFormValue");
     String roleNameLov = pageContext.getParameter("MainRoleNameLov");
    String[] tokens = new String[]{"ROLE_NAME", roleNameLov};
    // With MainRoleNameLov equal to R, the ROLE_NAME token in message W3H_ROLE_OBJECTS becomes R.
    String s = pageContext.getMessage("FND", "W3H_ROLE_OBJECTS", new MessageToken[] {new MessageToken(tokens[0], tokens[1])});
    OAHeaderBean headerBean = (OAHeaderBean) webBean.findIndexedChildRecursive("RoleObjectHeader");
    headerBean.setText(s);


   OAAdvancedTableBean table = (OAAdvancedTableBean)(webBean.findChildRecursive("Detailtable"));
    // Reset before the module call below, so the table shows the reloaded rows.
    table.clearCache(pageContext);


    OAApplicationModule appModule = pageContext.getApplicationModule( webBean.findChildRecursive("RoleObjectHeader") );
    // No Class array is given here, unlike the list-passing controllers. The one argument is the
    // String read from MainLovFormValue, which is null if that parameter is absent.
    appModule.invokeMethod("W3H_Role_Objects_initDetails", new Serializable[] {mainLovFormVal} );

   }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
   }

}
