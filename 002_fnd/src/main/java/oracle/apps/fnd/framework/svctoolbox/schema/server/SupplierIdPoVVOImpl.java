/*
 * Queries by a single supplier id: initQuery resets the bind list, puts the id at position 0 and
 * executes.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SupplierIdPoVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: SupplierIdPoVVOImpl.java 120.2 2006/07/03 14:11:54 builduser noship $";
  /**
   * Set once at class load by registering the header string with VersionInfo for this package.
   */
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");


  // Runs the query with the parameter specified.
  public void initQuery(oracle.jbo.domain.Number pSupId)
  {
    setWhereClauseParams(null);  // Always reset existing parms
    setWhereClauseParam(0, pSupId);
    executeQuery();
  }
}
