/*
 * Runs its query for one responsibility id; GrantEntityExpert tests it for rows and reads the name
 * and application short name from the first row.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValResponsibilityIdVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValResponsibilityIdVOImpl.java 120.0 2005/05/07 12:43:15 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValResponsibilityIdVOImpl.java 120.0 2005/05/07 12:43:15 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValResponsibilityIdVOImpl()
  {
  }
  
  /**
   * Bindings are cleared before the id is bound at index 0, so each caller's query starts fresh.
   */
  public void initQuery(oracle.jbo.domain.Number respId)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0, respId);
    executeQuery();
  }

}
