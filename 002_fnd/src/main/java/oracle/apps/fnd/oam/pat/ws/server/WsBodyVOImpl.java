package oracle.apps.fnd.oam.pat.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Class to handle the body vo
 */
public class WsBodyVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: WsBodyVOImpl.java 120.0 2005/08/12 16:21:56 devuser noship $";
  /**
   * Evaluated once when the class loads, which is when the version string gets recorded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.oam.pat.ws.server");
  /**This is the default constructor (do not remove)
   */
  public WsBodyVOImpl() {
  }
}
