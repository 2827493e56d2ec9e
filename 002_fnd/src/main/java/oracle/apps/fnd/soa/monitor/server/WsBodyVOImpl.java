package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name: WsBodyVOImpl.java
 Desc: View object implementation for the XML Body of a message.
 */
public class WsBodyVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WsBodyVOImpl.java 120.0 2008/02/05 14:12:04 devuser2 noship $";
  /**
   * Evaluated when the class loads, recording RCS_ID with VersionInfo. No query logic is added
   * here.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");

  /**This is the default constructor (do not remove)*/
  public WsBodyVOImpl()
  {
  }
}
