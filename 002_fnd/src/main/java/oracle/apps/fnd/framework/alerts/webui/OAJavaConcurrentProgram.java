/*
 * Adds a leveled log method to the concurrent program contract, so callers can write messages to
 * the running request's log.
 */
package oracle.apps.fnd.framework.alerts.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;

public interface OAJavaConcurrentProgram extends JavaConcurrentProgram
{
  public static final String RCS_ID = "$Header: OAJavaConcurrentProgram.java 120.0.12020000.2 2020/04/02 11:17:20 bldacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.webui");
  public void log(String s, int level);
}
