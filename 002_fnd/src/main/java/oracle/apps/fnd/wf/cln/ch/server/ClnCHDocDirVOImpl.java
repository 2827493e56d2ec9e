/*
 * A view object that declares only version fields and a constructor, inheriting everything else
 * from OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHDocDirVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ClnCHDocDirVOImpl.java 120.0 2005/10/06 04:36:25 builder noship $";
  /**
   * Computed once when the class loads, recording the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHDocDirVOImpl()
  {
  }
}
