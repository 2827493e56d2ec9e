/*
 * Runs its query for one user name, which GrantEntityExpert.validateUserName throws on when no row
 * returns.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValUserNameVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValUserNameVOImpl.java 120.0 2005/05/07 12:43:24 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValUserNameVOImpl.java 120.0 2005/05/07 12:43:24 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValUserNameVOImpl()
  {
  }

  /**
   * Earlier bindings are cleared, then the user name fills parameter 0 before the query runs.
   */
  public void initQuery(String userName)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0, userName);
    executeQuery();
  }

}
