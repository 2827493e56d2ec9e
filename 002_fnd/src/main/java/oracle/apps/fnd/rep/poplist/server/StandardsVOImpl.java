/*
 * View object for the standards poplist; it only registers its version, and the inherited
 * framework behaviour runs its query.
 */
package oracle.apps.fnd.rep.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class StandardsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: StandardsVOImpl.java 120.0 2005/05/07 08:54:02 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.rep.poplist.server");
}
