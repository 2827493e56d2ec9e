package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object holding which LOV is rendered.
 */
public class LovRenderVOImpl extends OAViewObjectImpl
{

  /**
   *  RCS Identifier
   */
  public static final String RCS_ID = "$Header: LovRenderVOImpl.java 120.1 2008/01/13 09:17:45 devuser2 noship $";

  /**
   *  Record class version
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

  /**
   * This is the default constructor (do not remove)
   */
  public LovRenderVOImpl()
  {
  }
}
