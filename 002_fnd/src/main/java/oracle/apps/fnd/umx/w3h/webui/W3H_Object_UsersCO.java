/*
 * Sets the object-users detail page's header from the selected object name and starts the
 * application module's detail load with the current filter values. All the work happens in
 * processRequest, when the page renders. It reads the request parameters, builds and sets the
 * header message, then passes one list of filter values to W3H_Object_Users_initDetails.
 * processFormRequest only delegates to the superclass, so form submits get no handling of their
 * own here.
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

// ---------------------------------------------------------------------------
// ---    W3H_Object_UsersCO
// ---------------------------------------------------------------------------
public class W3H_Object_UsersCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: W3H_Object_UsersCO.java 120.3 2008/02/04 14:48:53 w3hdev1 noship $";
  /**
   * Evaluated once when the class is initialized, which registers RCS_ID with VersionInfo; the
   * boolean exists so the call runs as a static field initializer.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.webui");
  // Constructor
  public W3H_Object_UsersCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String mainLovFormVal = pageContext.getParameter("MainLovFormValue");
    String userNameLov = pageContext.getParameter("UsrFilterUserName");
    String objectNameLov = pageContext.getParameter("MainObjectNameLov");
    String globalGrantVal = pageContext.getParameter("ObjFilterGlobalGrant");
    String[] tokens = new String[]{"OBJECT_NAME", objectNameLov};
    // With MainObjectNameLov equal to X, the OBJECT_NAME token of message W3H_OBJECT_USERS in
    // application FND is filled with X.
    String s = pageContext.getMessage("FND", "W3H_OBJECT_USERS", new MessageToken[] {new MessageToken(tokens[0], tokens[1])});
    OAHeaderBean headerBean = (OAHeaderBean) webBean.findIndexedChildRecursive("ObjectUserHeader");
    headerBean.setText(s);

    OAApplicationModule appModule = pageContext.getApplicationModule( webBean.findChildRecursive("ObjectUserHeader") );
    // Positions are fixed: index 0 is the main form value, 1 the user name filter and 2 the global
    // grant filter. The object name only titles the header. A missing parameter is added as null,
    // so later indexes never shift.
    ArrayList p_formValues = new ArrayList();
    p_formValues.add(mainLovFormVal);
    p_formValues.add(userNameLov);
    p_formValues.add(globalGrantVal);
    appModule.invokeMethod("W3H_Object_Users_initDetails", new Serializable[] {p_formValues} , new Class[] {p_formValues.getClass()} );

 }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
   }

}
