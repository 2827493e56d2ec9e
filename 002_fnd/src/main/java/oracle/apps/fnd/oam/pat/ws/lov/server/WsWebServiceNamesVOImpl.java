/*
 * View object class adding nothing to OAViewObjectImpl; WsLovAMImpl.getWsWebServiceNamesVO1 looks
 * up "WsWebServiceNamesVO1" and casts it to this type.
 */
package oracle.apps.fnd.oam.pat.ws.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WsWebServiceNamesVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: WsWebServiceNamesVOImpl.java 120.0 2005/07/26 19:57:57 devuser noship $";
  /**
   * Evaluated at class initialization, this records RCS_ID with VersionInfo under this package
   * name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.ws.lov.server");
  /**This is the default constructor (do not remove)
   */
  public WsWebServiceNamesVOImpl() {
  }
}
