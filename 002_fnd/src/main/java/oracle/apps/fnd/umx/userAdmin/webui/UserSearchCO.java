/*
 * Controls the user search page: it shows any pending MessageUtil messages, turns off the
 * breadcrumbs, and otherwise relies on the framework defaults while logging entry and exit.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.umx.util.MessageUtil;

public class UserSearchCO extends OAControllerImpl {

  public static final String RCS_ID="$Header: UserSearchCO.java 120.0 2005/05/07 12:19:07 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
 /**
  * Layout and page setup logic for a region.
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      pageContext.writeDiagnostics(
        "fnd.umx.UserSearchCO.processRequest.begin",
        "Entering Method processRequest of UserSearchCO",
        OAFwkConstants.PROCEDURE);
    }
    super.processRequest(pageContext, webBean);
    // Messages are shown before the layout is adjusted; the cast below needs webBean to be the
    // page layout bean.
    MessageUtil.showMessage(pageContext);
    ((OAPageLayoutBean)webBean).setBreadCrumbEnabled(false);
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      pageContext.writeDiagnostics(
        "fnd.umx.UserSearchCO.processRequest.end",
        "Exiting Method processRequest of UserSearchCO",
        OAFwkConstants.PROCEDURE);
    }

  }

  /**
   * Logs entry and exit around the framework's default form handling.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      pageContext.writeDiagnostics(
        "fnd.umx.UserSearchCO.processFormRequest.begin",
        "Entering Method processFormRequest of UserSearchCO",
        OAFwkConstants.PROCEDURE);
    }
    super.processFormRequest(pageContext, webBean);
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      pageContext.writeDiagnostics(
        "fnd.umx.UserSearchCO.processFormRequest.end",
        "Exiting Method processFormRequest of UserSearchCO",
        OAFwkConstants.PROCEDURE);
    }

  }

}
