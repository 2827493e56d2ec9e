/*
 * Queries by supplier id and site id: each call to initQuery drops earlier binds, sets the two ids
 * in order and runs the query.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SiteIdVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: SiteIdVVOImpl.java 120.2 2006/07/03 13:50:47 builduser noship $";
  /**
   * Evaluated once when the class loads, registering the header string with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");


  // Runs the query with the parameters specified.
  public void initQuery(oracle.jbo.domain.Number pSupId, oracle.jbo.domain.Number pSiteId)
  {
    setWhereClauseParams(null);  // Always reset existing parms
    setWhereClauseParam(0, pSupId);
    setWhereClauseParam(1, pSiteId);
    executeQuery();
  }
}
