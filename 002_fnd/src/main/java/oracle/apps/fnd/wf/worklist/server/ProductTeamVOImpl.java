/*
 * Declares a view object with no query logic of its own; loading the class records its header
 * string through VersionInfo.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProductTeamVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ProductTeamVOImpl.java 120.0 2005/05/07 11:54:08 relmgr ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

}
