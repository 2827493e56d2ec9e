/*
 * Runs its query for one group name, which GrantEntityExpert.validateGroupName uses and throws on
 * when no row returns.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValGroupNameVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValGroupNameVOImpl.java 120.0 2005/05/07 12:42:33 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValGroupNameVOImpl.java 120.0 2005/05/07 12:42:33 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValGroupNameVOImpl()
  {
  }

  /**
   * Bind values are cleared before the name is bound as parameter 0, so each call replaces the
   * previous binding and result.
   */
  public void initQuery(String groupName)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,groupName);
    executeQuery();
  }

}
