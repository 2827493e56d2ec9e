/*
 * A view object class with no behaviour of its own; the application module looks it up as
 * OAAppModPoolMonitorPVO1 and sets Rendered on its first row.
 */
package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class OAAppModPoolMonitorPVOImpl extends OAViewObjectImpl
{

  public OAAppModPoolMonitorPVOImpl()
  {
  }

 public static final String RCS_ID = "$Header: OAAppModPoolMonitorPVOImpl.java 120.1 2005/06/05 19:36:10 atgops1 noship $";

 /**
  * Registers RCS_ID with VersionInfo when the class loads.
  */
 public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");

} // ==== END OF CLASS OAAppModPoolMonitorPVOImpl.java ===
