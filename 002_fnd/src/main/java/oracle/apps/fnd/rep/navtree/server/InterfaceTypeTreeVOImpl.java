/*
 * Carries only a version string, recorded with VersionInfo when the class loads; it extends no
 * framework class and holds no query logic.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;

public class InterfaceTypeTreeVOImpl {
  public static final String RCS_ID = "$Header: InterfaceTypeTreeVOImpl.java 120.0 2005/05/07 08:52:31 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.navtree.server");

  public InterfaceTypeTreeVOImpl() {
  }
}
