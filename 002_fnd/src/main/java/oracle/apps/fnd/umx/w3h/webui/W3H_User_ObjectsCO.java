/*
 * Titles the user-objects detail page with the selected user's name and loads object rows through
 * the application module. processRequest reads the parameters, clears the detail table and sets
 * the header. It then invokes W3H_User_Objects_initDetails with a two-entry list.
 * processFormRequest only delegates.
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
// ---    W3H_User_ObjectsCO
// ---------------------------------------------------------------------------
public class W3H_User_ObjectsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: W3H_User_ObjectsCO.java 120.3 2008/01/31 15:17:25 w3hdev3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.webui");


  // Constructor
  public W3H_User_ObjectsCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processRequest(pageContext, webBean);
    String mainLovFormVal = pageContext.getParameter("MainLovFormValue");
     // Read from its own request parameter, not from a main LOV field, and placed in the list at
     // index 1.
     String objectName = pageContext.getParameter("ObjectName");
     String usernameLov = pageContext.getParameter("MainUserNameLov");
     OAAdvancedTableBean table = (OAAdvancedTableBean)(webBean.findChildRecursive("Detailtable"));
    // The reset comes before the header and the module call. The table must exist under ID
    // Detailtable, or clearCache fails on a null reference.
    table.clearCache(pageContext);

    String[] tokens = new String[]{"USER_NAME", usernameLov};
    // MainUserNameLov supplies USER_NAME for message W3H_USER_OBJECTS; the user name is never sent
    // to the module.
    String s = pageContext.getMessage("FND", "W3H_USER_OBJECTS", new MessageToken[] {new MessageToken(tokens[0], tokens[1])});
    OAHeaderBean headerBean = (OAHeaderBean) webBean.findIndexedChildRecursive("UserObjectHeader");
    headerBean.setText(s);
    String n="UserObjectHeader";
    OAApplicationModule appModule = pageContext.getApplicationModule( webBean.findChildRecursive(n) );
    // Index 0 holds the main form value and index 1 the object name. Absent parameters become null
    // entries at the same positions.
    ArrayList p_formValues = new ArrayList();
    p_formValues.add(mainLovFormVal);
    p_formValues.add(objectName);
    appModule.invokeMethod("W3H_User_Objects_initDetails", new Serializable[] {p_formValues} , new Class[] {p_formValues.getClass()} );



  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
   }

}
