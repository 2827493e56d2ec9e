/*
 * A view object that adds nothing of its own, so all querying and row handling are inherited from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHDetailsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ClnCHDetailsVOImpl.java 120.0 2005/10/06 04:35:06 builder noship $";
  /**
   * Evaluated once at class load, recording RCS_ID with VersionInfo under this package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHDetailsVOImpl()
  {
  }
}
