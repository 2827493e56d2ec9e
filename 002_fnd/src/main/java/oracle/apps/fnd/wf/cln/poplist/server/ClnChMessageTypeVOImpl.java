/*
 * Server-side view object for a poplist that adds no query logic. The class only records its
 * version, so rows come from the framework's own OAViewObjectImpl handling.
 */
package oracle.apps.fnd.wf.cln.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnChMessageTypeVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ClnChMessageTypeVOImpl.java 120.0 2005/10/06 21:14:31 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.poplist.server");

  /**This is the default constructor (do not remove)
   */
  public ClnChMessageTypeVOImpl()
  {
  }
}
