/*
 * A list-of-values view object with no custom code; ClnCHDocNumAMImpl fetches its instance by name
 * with findViewObject.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHDocNumLOVImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ClnCHDocNumLOVImpl.java 120.0 2005/10/06 04:36:50 builder noship $";
  /**
   * Initialized on class load, handing RCS_ID and the package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHDocNumLOVImpl()
  {
  }
}
