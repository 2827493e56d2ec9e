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

public class W3H_Object_RolesRespCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: W3H_Object_RolesRespCO.java 120.4 2008/03/10 16:08:41 dev_four noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    // Sets the header from the object name, then loads the roles and responsibilities for the
    // chosen object and role name.
    super.processRequest(pageContext, webBean);

    String strMainLovFormValue = pageContext.getParameter("MainLovFormValue");
    String strObjectName= pageContext.getParameter("MainObjectNameLov");
    String strRoleName = pageContext.getParameter("RoleName");

    MessageToken tokens[]={new MessageToken("OBJECT_NAME",strObjectName)};
    String strHeaderName = pageContext.getMessage("FND",
                                                  "W3H_OBJECT_ROLESRESP",
                                                  tokens);

    OAHeaderBean header = (OAHeaderBean)
                          webBean.
                          findIndexedChildRecursive("ObjectRoleHeader");

    header.setText(strHeaderName);

    OAAdvancedTableBean upTable = (OAAdvancedTableBean)webBean.
                                  findChildRecursive("Detailtable");
    // Clearing the table cache before the initDetails call makes the table show the newly queried
    // rows.
    upTable.clearCache(pageContext);

    OAApplicationModule am =
        pageContext.getApplicationModule(webBean.
                                         findChildRecursive("ObjectRoleHeader"));

    // The application module reads the list by position: MainLovFormValue first, then RoleName. It
    // is passed as one argument declared as ArrayList.
    ArrayList args = new ArrayList();
    args.add(strMainLovFormValue);
    args.add(strRoleName);

    Serializable[] paramObj = new Serializable[1];
    paramObj[0] = args;

    Class[] argsType = new Class[1];
    argsType[0] = args.getClass();

    am.invokeMethod("W3H_Object_RolesResp_initDetails", paramObj, argsType);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // This region has no form events of its own; only the default handling runs.
    super.processFormRequest(pageContext, webBean);

  }

}
