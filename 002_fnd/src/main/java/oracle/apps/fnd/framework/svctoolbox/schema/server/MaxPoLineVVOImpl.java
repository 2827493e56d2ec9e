package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------------
// ---    File:
// ---  server/MaxPoLineVVOImpl.java
// ---
// ---    Desc:
// ---  Impl class for the Max PO Line View Object.  Needs to
// ---  set the where clause parameters at runtime.
// ---------------------------------------------------------------------------
public class MaxPoLineVVOImpl extends OAViewObjectImpl
{

  public MaxPoLineVVOImpl()
  {
  }
  /**
   * Runs the query for one PO header, bound as the first where clause parameter.
   */
  public void initQuery(Number poHeaderId)
  {
    // Clears earlier binds first so a previous call's values cannot carry over.
    setWhereClauseParams(null);
    setWhereClauseParam(0, poHeaderId);
    executeQuery();
  }
  public static final String RCS_ID = "$Header: MaxPoLineVVOImpl.java 120.2 2006/07/03 12:54:24 devuser noship $";
  public static final boolean RCS_ID_RECORDED;

  static 
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  }
}
