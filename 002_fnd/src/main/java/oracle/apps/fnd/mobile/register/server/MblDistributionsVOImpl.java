/*
 * A view object that reloads its rows for one application: initQuery discards cached rows and any
 * earlier filter, then binds the given id to the single placeholder and runs the query.
 */
package oracle.apps.fnd.mobile.register.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MblDistributionsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: MblDistributionsVOImpl.java 120.0.12020000.1 2014/07/18 07:40:41 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**This is the default constructor
   */
  public MblDistributionsVOImpl()
  {
  }
  
  public void initQuery(oracle.jbo.domain.Number appId)
  {    
    clearCache();
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClause("application_id = :1");
    // Index 0 fills the :1 placeholder.
    setWhereClauseParam(0, appId);
    executeQuery();
  }

}
