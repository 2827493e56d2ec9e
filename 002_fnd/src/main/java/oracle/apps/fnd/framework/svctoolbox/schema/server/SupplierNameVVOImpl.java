/*
 * Runs this view object's query for a supplier name given as a String, binding it as the sole
 * positional where-clause value before executing.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SupplierNameVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: SupplierNameVVOImpl.java 120.2 2006/07/03 14:23:51 builduser noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");


  // Runs the query with the parameter specified.
  public void initQuery(String pSupName)
  {
    setWhereClauseParams(null);  // Always reset existing parms
    // The name is bound unchanged, with no trimming or case change.
    setWhereClauseParam(0, pSupName);
    executeQuery();
  }


}
