/*
 * A list-of-values view object without custom logic; ClnCHDocOwnerAMImpl retrieves its instance by
 * name.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHDocOwnerLOVImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ClnCHDocOwnerLOVImpl.java 120.0 2005/10/06 04:37:15 builder noship $";
  /**
   * Runs at class load and records this class's header string through VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHDocOwnerLOVImpl()
  {
  }
}
