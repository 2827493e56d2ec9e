/*
 * Queries the rows for one resource through RESOURCE_ID = :1, keeping the view object's own
 * statement and replacing only its where clause.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UWQRefreshVOImpl extends OAViewObjectImpl { 

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public UWQRefreshVOImpl() {
  }



  /**
   * Queries the rows of the given resource without a fetch limit.
   * @param resourceId
   */
 public void initQuery(int resourceId) {
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClause("RESOURCE_ID = :1 ");
    // Any int runs the query; there is no empty-value guard.
    setWhereClauseParam(0, resourceId);
    // A fetch size of -1 removes the limit, so all rows of the resource are fetched.
    setMaxFetchSize(-1);
    executeQuery();
}

  public static final String RCS_ID= "$Header: UWQRefreshVOImpl.java 120.1.12020000.1 2013/01/17 10:21:47 devuser1 noship $"; 
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.oa.server");

}
