package oracle.apps.fnd.oam.pat.ws.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Class to handle Status View Object
 */
public class WsStatusVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: WsStatusVOImpl.java 120.0 2005/07/26 20:05:50 devuser noship $";
  /**
   * The call runs during class initialization, so the version is recorded when the class first
   * loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.poplist.server");
  /**This is the default constructor (do not remove)
   */
  public WsStatusVOImpl() {
  }
}
