/*
 * Plain view object class with no behaviour beyond its base class; it only records its version
 * string when loaded.
 */
package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DummyVOImpl extends OAViewObjectImpl
{
  /**
   * This is the default constructor (do not remove).
   */
  public DummyVOImpl()
  {
  }

  public static final String RCS_ID="$Header: DummyVOImpl.java 120.0 2009/08/13 08:22:35 bwong noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
