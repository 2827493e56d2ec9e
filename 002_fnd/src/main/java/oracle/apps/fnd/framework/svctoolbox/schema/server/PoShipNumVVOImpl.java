/*
 * Runs a view object query bound to a PO line id and a PO shipment id. initQuery clears earlier
 * bind values, sets the line id at position 0 and the shipment id at position 1, then executes, so
 * each call starts from a clean bind list.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------------
// ---    File:
// ---  server/PoShipNumVVOImpl.java
// ---
// ---    Desc:
// ---  View Impl class for the PO Shipment View Object.  Used to control
// ---  where clause parameters at runtime.
// ---------------------------------------------------------------------------
public class PoShipNumVVOImpl extends OAViewObjectImpl
{

  public PoShipNumVVOImpl()
  {
  }
  public void initQuery(Number poLineId,Number poShipmentId)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,poLineId);
    setWhereClauseParam(1,poShipmentId);
    // Executing after both binds means the rows returned match this call's pair of ids.
    executeQuery();
  }
  public static final String RCS_ID = "$Header: PoShipNumVVOImpl.java 120.2 2006/07/03 13:19:30 devuser noship $";
  public static final boolean RCS_ID_RECORDED;

  static 
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  }
}
