/*
 * View object class that adds nothing beyond recording its version header, so all querying and row
 * behavior comes from OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.personalization.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ViewLevelVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ViewLevelVOImpl.java 120.1 2005/06/02 09:29:30 pkguser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public ViewLevelVOImpl()
  {
  }
}
