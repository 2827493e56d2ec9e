package oracle.apps.fnd.soa.monitor.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name: oracle.apps.fnd.soa.monitor.lov.server.WsUserNamesVOImpl.java
 Desc: Defines the view object for the LOV of user names
 */
public class WsUserNamesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WsUserNamesVOImpl.java 120.0 2008/02/05 14:57:46 devuser2 noship $";
  /**
   * Initialized when the class loads, recording RCS_ID under this package with VersionInfo. The
   * class adds no query logic of its own.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.lov.server");

  /**This is the default constructor (do not remove)*/
  public WsUserNamesVOImpl()
  {
  }
}
