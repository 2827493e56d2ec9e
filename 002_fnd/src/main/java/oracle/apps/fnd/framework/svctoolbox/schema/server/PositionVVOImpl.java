package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---  server/PositionVVOImpl.java
// ---
// ---    Desc:
// ---  Impl class for the Position View Object.  Needs to
// ---  set the where clause parameters at runtime.
// ---------------------------------------------------------------------------
public class PositionVVOImpl extends OAViewObjectImpl
{

  public PositionVVOImpl()
  {
  }
  /**
   * Runs the position query for one position name, bound as parameter 0.
   */
  public void initQuery(String positionName)
  {
    // Clears any binds left from a previous call before rebinding.
    setWhereClauseParams(null);
    setWhereClauseParam(0, positionName);
    executeQuery();
  }
  public static final String RCS_ID = "$Header: PositionVVOImpl.java 120.2 2006/07/03 13:25:31 devuser noship $";
  public static final boolean RCS_ID_RECORDED;

  static 
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  }
}
