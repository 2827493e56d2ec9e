/*
 * Runs this view object's query for a supplier id and a site id, binding both by position before
 * executing.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SiteIdPoVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: SiteIdPoVVOImpl.java 120.2 2006/07/03 13:44:55 builduser noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");


  // Runs the query with the parameters specified.
  public void initQuery(oracle.jbo.domain.Number pSupId, oracle.jbo.domain.Number pSiteId)
  {
    setWhereClauseParams(null);  // Always reset existing parms
    // Positions 0 and 1 follow the bind order in the query's where clause, so swapping them would
    // bind each id to the other's condition.
    setWhereClauseParam(0, pSupId);
    setWhereClauseParam(1, pSiteId);
    executeQuery();
  }
}
