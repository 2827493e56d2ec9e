/*
 * View object for the proxy report list of values; it adds nothing to OAViewObjectImpl except
 * registering its version header.
 */
package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProxyReportLOVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ProxyReportLOVVOImpl.java 120.0 2005/05/07 12:45:35 buildacct noship $";
  /**
   * Runs once at class initialization, handing RCS_ID to VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public ProxyReportLOVVOImpl()
  {
  }
}
