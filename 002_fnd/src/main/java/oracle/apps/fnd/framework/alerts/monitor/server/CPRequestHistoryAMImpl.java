/*
 * Gives typed access to two view object instances that this application module finds by instance
 * name. Each getter casts the lookup result to the expected view object class, so an instance
 * registered under that name with a different class fails with a ClassCastException at the call.
 */
package oracle.apps.fnd.framework.alerts.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class CPRequestHistoryAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID = "$Header: CPRequestHistoryAMImpl.java 120.0.12020000.2 2020/02/24 09:30:44 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.monitor.server");

  public CPRequestHistoryAMImpl()
    {}

  public void sampleCPRequestHistoryAMImplExportable()
    {}
  public void sampleCPRequestHistoryAMImplExportable2(String tmpString)
    {}
  public SavedSearchNotificationsMonitorVOImpl getSavedSearchNotificationsMonitorVO1()
    {
        return (SavedSearchNotificationsMonitorVOImpl)findViewObject("SavedSearchNotificationsMonitorVO1");
    }

  public CPPhaseVOImpl getCPPhaseVO1()
    {
        return (CPPhaseVOImpl)findViewObject("CPPhaseVO1");
    }

  /**
   * Starts the framework tester for this module, passing the package name and the
   * CPRequestHistoryAMLocal configuration name.
   */
  public static void main(String[] args)
    {
      launchTester("oracle.apps.fnd.framework.alerts.monitor.server", "CPRequestHistoryAMLocal");
    }
}
