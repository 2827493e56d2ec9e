package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name: oracle.apps.fnd.soa.monitor.server.WsEnableVOImpl.java
 Desc: View Object implementation used when enabling WS Audit.
 */
public class WsEnableVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WsEnableVOImpl.java 120.0 2008/02/05 14:11:36 devuser2 noship $";
  /**
   * Evaluated when the class loads, which records RCS_ID with VersionInfo. The class adds nothing
   * to its base.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");

  /**This is the default constructor (do not remove)*/
  public WsEnableVOImpl()
  {
  }
}
