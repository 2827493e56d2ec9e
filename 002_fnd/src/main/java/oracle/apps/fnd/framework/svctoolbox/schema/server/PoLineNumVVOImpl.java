/*
 * Runs a view object query bound to two Number values, a header id and a line id, through
 * initQuery. That method resets the bind list, binds both values by position and executes the
 * query.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------------
// ---    File:
// ---  server/PoLineNumVVOImpl.java
// ---
// ---    Desc:
// ---  View Impl class for the PO Line View Object.  Used to control
// ---  where clause parameters at runtime.
// ---------------------------------------------------------------------------
public class PoLineNumVVOImpl extends OAViewObjectImpl
{

  public PoLineNumVVOImpl()
  {
  }
  public void initQuery(Number poHeaderId, Number poLineId)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,poHeaderId);
    // Position 1 is the second bind placeholder, so passing the arguments in the other order would
    // bind each id to the other's placeholder.
    setWhereClauseParam(1,poLineId);
    executeQuery();
  }
  public static final String RCS_ID = "$Header: PoLineNumVVOImpl.java 120.2 2006/07/03 13:12:57 devuser noship $";
  public static final boolean RCS_ID_RECORDED;

  static 
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  }
}
