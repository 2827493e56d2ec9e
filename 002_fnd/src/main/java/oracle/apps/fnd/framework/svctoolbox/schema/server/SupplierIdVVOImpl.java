/*
 * Executes this view object's query filtered by one supplier id, passed to initQuery and bound as
 * the first where-clause value.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SupplierIdVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: SupplierIdVVOImpl.java 120.2 2006/07/03 14:17:52 builduser noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");


  // Runs the query with the parameter specified.
  public void initQuery(oracle.jbo.domain.Number pSupId)
  {
    setWhereClauseParams(null);  // Always reset existing parms
    setWhereClauseParam(0, pSupId);
    // Must come after the bind; executing first would use whatever value position 0 held before.
    executeQuery();
  }

}
