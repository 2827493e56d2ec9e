/*
 * Declares an application module that adds no behaviour of its own; its main method only starts
 * the framework tester for the local module configuration.
 */
package oracle.apps.ieu.workmanagement.workmodes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class WorkModesDiagnosticsAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID="$Header: WorkModesDiagnosticsAMImpl.java 120.1 2006/01/05 12:59 jdoe noship $";
  /**
   * Evaluated once at class load, so the header string reaches recordClassVersion before any
   * instance exists.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public static void main(String[] args)
  {
    launchTester("oracle.apps.ieu.workmanagement.workmodes.server", "WorkModesDiagnosticsAMLocal");
  }
}
