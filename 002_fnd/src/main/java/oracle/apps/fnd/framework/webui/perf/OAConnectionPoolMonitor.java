/*
 * Declares a servlet that overrides none of the HttpServlet methods, so each request gets the
 * default inherited handling, and that records its class version when the class is initialized.
 */
package oracle.apps.fnd.framework.webui.perf;

import javax.servlet.http.HttpServlet;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Connection pool monitor servlet.
 *
 */
public class OAConnectionPoolMonitor extends HttpServlet
{
  public static final String RCS_ID = "$Header: OAConnectionPoolMonitor.java 120.2 2011/03/29 09:19:17 sette ship $";
  /**
   * The initializer is not a compile-time constant, so recordClassVersion runs during class
   * initialization and registers the header under this package; the boolean keeps its result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.perf");




}
