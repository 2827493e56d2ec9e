/*
 * Runs its query for one grantee key, which GrantEntityExpert.isGranteeKeyValid uses to test
 * whether any row exists.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValGranteeKeyVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValGranteeKeyVOImpl.java 120.0 2005/05/07 12:42:28 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValGranteeKeyVOImpl.java 120.0 2005/05/07 12:42:28 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValGranteeKeyVOImpl()
  {
  }

  /**
   * Clearing all bind values first stops a value from an earlier call staying bound; the key fills
   * parameter 0 before execution.
   */
  public void initQuery(String granteeKey)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,granteeKey);
    executeQuery();
  }

}
