/*
 * Runs this view object's query with one bind value: initQuery clears earlier bind parameters,
 * binds the given maximum shipment number at position 0, then executes.
 */
package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MaxPoShipVVOImpl extends OAViewObjectImpl
{
  public MaxPoShipVVOImpl()
  {
  }

  /**Initialize the ViewObject with the desired bind parameters before
   * running the query.
   */
  public void initQuery(oracle.jbo.domain.Number maxShipmentNumber)
    {
  // Clearing first keeps a value from an earlier call from being bound again.
  setWhereClauseParams(null); // Always reset
  setWhereClauseParam(0, maxShipmentNumber);
      executeQuery();
    }

  public static final String RCS_ID = "$Header: MaxPoShipVVOImpl.java 120.2 2006/07/03 20:15:54 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.toolbox.schema.server");
}
