/*
 * View object class whose rows ResourceForwardsAMImpl creates from rules and commits, and whose
 * row cache clearCache empties; it adds nothing to OAViewObjectImpl.
 */
package oracle.apps.fnd.security.resource.forwards.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ServerForwardsVOImpl extends OAViewObjectImpl {
  /**
   * This is the default constructor.
   */
  public ServerForwardsVOImpl() {
  }

  public void sampleServerForwardsVOImplExportable()
  {
  }

  public void sampleServerForwardsVOImplExportable2(String value)
  {
  }

    public static final String  RCS_ID = "$Header: ServerForwardsVOImpl.java 120.0.12020000.1 2020/01/24 14:10:51 devuser noship $";
    /**
     * Evaluated once at class initialisation, registering the header string with VersionInfo under
     * this package's name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, ServerForwardsVOImpl.class.getPackage().getName());
}
