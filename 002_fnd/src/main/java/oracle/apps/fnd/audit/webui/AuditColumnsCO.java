/*
 * Page controller that, when the page is requested, reads the applicationID and tableID request
 * parameters and hands them to the application module's initColumns method. Form submissions get
 * only the base-class handling.
 */
package oracle.apps.fnd.audit.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * View Audit Columns
 */
public class AuditColumnsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AuditColumnsCO.java 120.0.12020000.2 2016/02/09 19:20:55 user01 noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String applicationId = pageContext.getParameter("applicationID");
    String auditTableId = pageContext.getParameter("tableID");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Arguments are positional, with the application ID first and the table ID second. The raw
    // parameter strings go through with no parsing or check here.
    am.invokeMethod("initColumns", new Serializable[] {applicationId, auditTableId});
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
