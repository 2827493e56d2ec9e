package oracle.apps.fnd.soa.monitor.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name: oracle.apps.fnd.soa.monitor.lov.server.WsWebServiceNamesVOImpl.java
 Desc: Defines the view object for the LOV of web service names
 */
public class WsWebServiceNamesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WsWebServiceNamesVOImpl.java 120.0 2008/02/05 14:58:42 devuser2 noship $";
  /**
   * Initialized when the class loads, which records RCS_ID with VersionInfo under this package. No
   * query logic is added beyond the base class.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.lov.server");

  /**This is the default constructor (do not remove)*/
  public WsWebServiceNamesVOImpl()
  {
  }
}
