package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Adds no behaviour beyond OAViewObjectImpl apart from recording its version header when the class
 * loads.
 */
public class NestAMsVOImpl extends OAViewObjectImpl
{

  /**This is the default constructor (do not remove)
   */
  public NestAMsVOImpl()
  {
  }


  public static final String RCS_ID = "$Header: NestAMsVOImpl.java 120.3 2008/04/03 07:09:38 atgops1 ship $";

  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");

} // ==== END OF CLASS NestAMsVOImpl.java ====
