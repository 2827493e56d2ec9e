package oracle.apps.fnd.soa.monitor.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name:   oracle.apps.fnd.soa.monitor.poplist.server.WsStatusVOImpl.java
 Desc: Defines the view object for the Status poplist.
 */
public class WsStatusVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WsStatusVOImpl.java 120.0 2008/02/05 15:08:48 devuser2 noship $";
  /**
   * Evaluated when the class loads, recording RCS_ID with VersionInfo for this package. The class
   * adds no behavior of its own.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.poplist.server");

  /**This is the default constructor (do not remove)*/
  public WsStatusVOImpl()
  {
  }
}
