/*
 * Runs this view object's query for one supplier id, which initQuery binds as the only
 * where-clause value after clearing any earlier binds.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SupNameForIdVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: SupNameForIdVVOImpl.java 120.2 2006/07/03 14:02:36 builduser noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");


  // Runs the query with the parameter specified.
  public void initQuery(oracle.jbo.domain.Number pSupId)
  {
    setWhereClauseParams(null);  // Always reset existing parms
    setWhereClauseParam(0, pSupId);
    // Results replace the rows from any earlier execution.
    executeQuery();
  }



}
