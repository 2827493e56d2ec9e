/*
 * View object class with no behaviour beyond OAViewObjectImpl; ResourceForwardsAMImpl returns its
 * instance through getResFwdEnabledFilterPVO1.
 */
package oracle.apps.fnd.security.resource.forwards.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ResFwdEnabledFilterPVOImpl extends OAViewObjectImpl {
  /**
   * This is the default constructor.
   */
  public ResFwdEnabledFilterPVOImpl() {
  }

  public void sampleResFwdEnabledFilterPVOImplExportable()
  {
  }

  public void sampleResFwdEnabledFilterPVOImplExportable2(String value)
  {
  }

    public static final String  RCS_ID = "$Header: ResFwdEnabledFilterPVOImpl.java 120.0.12020000.1 2020/01/24 13:56:26 devuser noship $";
    /**
     * Evaluated once at class initialisation, so loading the class records the header string with
     * VersionInfo under this package's name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, ResFwdEnabledFilterPVOImpl.class.getPackage().getName());
}
