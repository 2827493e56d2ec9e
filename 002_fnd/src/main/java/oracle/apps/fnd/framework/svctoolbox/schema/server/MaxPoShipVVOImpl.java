package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------------
// ---    File:
// ---  server/MaxPoShipVVOImpl.java
// ---
// ---    Desc:
// ---  Impl class for the Max PO Shipment View Object.  Needs to
// ---  set the where clause parameters at runtime.
// ---------------------------------------------------------------------------
public class MaxPoShipVVOImpl extends OAViewObjectImpl
{

  public MaxPoShipVVOImpl()
  {
  }
  /**
   * Runs the query for one PO line, bound as the first where clause parameter.
   */
  public void initQuery(Number poLineId)
  {
    // Dropping earlier binds first keeps a reused view object from querying with old values.
    setWhereClauseParams(null);
    setWhereClauseParam(0, poLineId);
    executeQuery();
  }
  public static final String RCS_ID = "$Header: MaxPoShipVVOImpl.java 120.2 2006/07/03 13:00:25 devuser noship $";
  public static final boolean RCS_ID_RECORDED;

  static 
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  }
}
