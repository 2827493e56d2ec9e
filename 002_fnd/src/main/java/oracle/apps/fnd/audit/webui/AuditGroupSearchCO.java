/*
 * Page controller that adds nothing of its own. Both the request handler and the form-submission
 * handler only call the base-class versions, so all behaviour on this page comes from the
 * inherited handling.
 */
package oracle.apps.fnd.audit.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * initial screen in audit pages
 */
public class AuditGroupSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AuditGroupSearchCO.java 120.0.12020000.2 2016/02/09 19:36:32 user01 noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
