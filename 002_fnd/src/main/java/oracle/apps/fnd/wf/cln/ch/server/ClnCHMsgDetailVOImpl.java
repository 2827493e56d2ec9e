/*
 * A view object that inherits all query and row handling from OAViewObjectImpl and adds none of
 * its own.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHMsgDetailVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ClnCHMsgDetailVOImpl.java 120.0 2005/10/06 04:39:15 builder noship $";
  /**
   * Class loading runs this call, recording RCS_ID and the package name through
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHMsgDetailVOImpl()
  {
  }
}
