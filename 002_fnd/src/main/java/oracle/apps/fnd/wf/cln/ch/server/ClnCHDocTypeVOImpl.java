/*
 * A view object whose only members are version fields and a constructor; the rest comes from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHDocTypeVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ClnCHDocTypeVOImpl.java 120.0 2005/10/06 04:38:20 builder noship $";
  /**
   * Set once at class load by recording RCS_ID under this package with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHDocTypeVOImpl()
  {
  }
}
