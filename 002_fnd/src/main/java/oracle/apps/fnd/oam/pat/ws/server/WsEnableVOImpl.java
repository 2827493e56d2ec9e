package oracle.apps.fnd.oam.pat.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Class to handle the enable vo
 */
public class WsEnableVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: WsEnableVOImpl.java 120.0 2005/07/27 03:36:15 devuser noship $";
  /**
   * Runs during class initialization, so the version is recorded on first use of the class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.server");
  /**This is the default constructor (do not remove)
   */
  public WsEnableVOImpl() {
  }
}
