/*
 * Prepares a shuttle control on each page render. It asks the page's application module to run two
 * initialization methods, first InitAvailiableShuttleItems and then InitTrackedShuttleItems, both
 * invoked by name with no arguments. Form submissions go straight to the base class.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class ConfigureShuttleCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ConfigureShuttleCO.java 120.1 2005/07/25 14:22:18 auser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");

  public ConfigureShuttleCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    am.invokeMethod("InitAvailiableShuttleItems");

    // Invoked by name, so renaming the application-module method would only show up as a failure
    // at runtime.
    am.invokeMethod("InitTrackedShuttleItems");
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
