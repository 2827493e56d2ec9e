/*
 * View object class with no logic of its own; WsLovAMImpl.getWsUserNamesVO1 casts the
 * "WsUserNamesVO1" instance to this type.
 */
package oracle.apps.fnd.oam.pat.ws.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WsUserNamesVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: WsUserNamesVOImpl.java 120.0 2005/07/26 19:54:40 devuser noship $";
  /**
   * Registers RCS_ID with VersionInfo under this package when the class initializes.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.lov.server");
  /**This is the default constructor (do not remove)
   */
  public WsUserNamesVOImpl() {
  }
}
