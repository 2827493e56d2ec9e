package oracle.apps.fnd.framework.alerts.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * This is an extension of the base class that can be used to add customised
 * behavior to the CPPhaseVO component.
 *
 ***************************************************************************
 */
public class CPPhaseVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: CPPhaseVOImpl.java 120.0.12020000.2 2020/02/24 09:26:07 devuser noship $";
  /**
   * Evaluated once when the class is initialized, so the version string is recorded as soon as the
   * class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.monitor.server");

    public void sampleCPPhaseVOImplExportable()
      {}
    public void sampleCPPhaseVOImplExportable2(String tmpString)
      {}
}
