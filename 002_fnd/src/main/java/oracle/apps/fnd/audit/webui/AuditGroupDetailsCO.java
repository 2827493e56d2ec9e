/*
 * Page controller that, when the page is requested, reads the applicationID and auditGroupID
 * request parameters and passes them to the application module's initDetails method. Form
 * submissions get only the base-class handling.
 */
package oracle.apps.fnd.audit.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * View Audit Group Details
 */
public class AuditGroupDetailsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AuditGroupDetailsCO.java 120.0.12020000.3 2016/02/11 05:59:42 user01 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String applID = pageContext.getParameter("applicationID");
    String groupID = pageContext.getParameter("auditGroupID");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // The argument order is application ID first, then group ID. The strings are passed exactly as
    // read from the request, unparsed and unchecked.
    am.invokeMethod("initDetails", new Serializable[] {applID, groupID});
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
