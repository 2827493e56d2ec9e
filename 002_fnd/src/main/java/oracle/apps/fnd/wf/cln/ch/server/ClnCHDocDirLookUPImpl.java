/*
 * A lookup view object whose query and row behaviour are all inherited from OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHDocDirLookUPImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ClnCHDocDirLookUPImpl.java 120.0 2005/10/06 04:36:12 builder noship $";
  /**
   * Class loading triggers this call, which records RCS_ID against this package through
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHDocDirLookUPImpl()
  {
  }
}
