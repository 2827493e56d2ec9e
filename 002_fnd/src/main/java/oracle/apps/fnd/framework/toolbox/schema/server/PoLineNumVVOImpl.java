/*
 * Runs this view object's query with two bind values: initQuery clears earlier bind parameters,
 * binds maxLineNumber at position 0 and lineNumberLimit at position 1, then executes.
 */
package oracle.apps.fnd.framework.toolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PoLineNumVVOImpl extends OAViewObjectImpl
{
  public PoLineNumVVOImpl()
  {
  }

  /**Initialize the ViewObject with the desired bind parameters before
   * running the query.
   */
  public void initQuery(oracle.jbo.domain.Number maxLineNumber, oracle.jbo.domain.Number lineNumberLimit) {
  // Clearing first drops values left from an earlier call, so only the two values bound below are
  // in effect.
  setWhereClauseParams(null); // Always reset
  setWhereClauseParam(0, maxLineNumber);
  // Positions follow argument order, so swapping the two arguments swaps their roles in the query.
  setWhereClauseParam(1, lineNumberLimit);
      executeQuery();
  }

  public static final String RCS_ID = "$Header: PoLineNumVVOImpl.java 120.2 2006/07/03 20:39:10 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.toolbox.schema.server");
}
