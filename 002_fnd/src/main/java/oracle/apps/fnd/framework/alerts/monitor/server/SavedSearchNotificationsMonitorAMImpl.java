/*
 * Gives typed access to the saved-search notification view object and the phase view object. It
 * uses the same instance names as CPRequestHistoryAMImpl, and each getter casts the lookup result,
 * so an instance with a different class under that name fails with a ClassCastException.
 */
package oracle.apps.fnd.framework.alerts.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class SavedSearchNotificationsMonitorAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID = "$Header: SavedSearchNotificationsMonitorAMImpl.java 120.0.12020000.2 2020/02/24 09:33:56 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.monitor.server");

  public SavedSearchNotificationsMonitorAMImpl()
    {}

  public void sampleSavedSearchNotificationsMonitorAMImplExportable()
    {}
  public void sampleSavedSearchNotificationsMonitorAMImplExportable2(String tmpString)
    {}
  public SavedSearchNotificationsMonitorVOImpl getSavedSearchNotificationsMonitorVO1()
    {
        return (SavedSearchNotificationsMonitorVOImpl)findViewObject("SavedSearchNotificationsMonitorVO1");
    }

  public static void main(String[] args)
    {
      // Starts the framework tester for this module under the
      // SavedSearchNotificationsMonitorAMLocal configuration name.
      launchTester("oracle.apps.fnd.framework.alerts.monitor.server", "SavedSearchNotificationsMonitorAMLocal");
    }

  public CPPhaseVOImpl getCPPhaseVO1()
    {
        return (CPPhaseVOImpl)findViewObject("CPPhaseVO1");
    }
}
