/*
 * A view object with no custom logic; ClnCHMsgDetailScreenAMImpl looks up its instance by name and
 * casts it to this type.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHMsgDetailScreenVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ClnCHMsgDetailScreenVOImpl.java 120.0 2005/10/06 04:39:03 builder noship $";
  /**
   * Computed when the class loads, so the header string is recorded through VersionInfo exactly
   * once.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHMsgDetailScreenVOImpl()
  {
  }
}
