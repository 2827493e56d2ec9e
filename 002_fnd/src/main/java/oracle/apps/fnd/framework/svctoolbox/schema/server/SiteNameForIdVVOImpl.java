/*
 * Looks up rows for a given supplier and site pair, binding the supplier id at position 0 and the
 * site id at position 1.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SiteNameForIdVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: SiteNameForIdVVOImpl.java 120.2 2006/07/03 13:56:43 builduser noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");


  // Runs the query with the parameters specified.
  public void initQuery(oracle.jbo.domain.Number pSupId, oracle.jbo.domain.Number pSiteId)
  {
    setWhereClauseParams(null);  // Always reset existing parms
    setWhereClauseParam(0, pSupId);
    setWhereClauseParam(1, pSiteId);
    // Runs only after both binds are set, so the query sees this call's values.
    executeQuery();
  }

}
