/*
 * View object implementation with no code of its own: all behavior comes from OAViewObjectImpl,
 * and it only registers its version string when the class loads.
 */
package oracle.apps.fnd.umx.accessRoles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DummyDataVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: DummyDataVOImpl.java 120.0 2005/05/07 12:23:02 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor (do not remove).
   */
  public DummyDataVOImpl()
  {
  }
}
