/*
 * Runs its query for one object instance set id; GrantEntityExpert.isInstanceSetIdValid reports
 * whether it returned any row.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValObjectInstanceSetIdVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValObjectInstanceSetIdVOImpl.java 120.0 2005/05/07 12:42:50 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValObjectInstanceSetIdVOImpl.java 120.0 2005/05/07 12:42:50 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValObjectInstanceSetIdVOImpl()
  {
  }
  
  /**
   * Existing bind values are dropped before the id is bound at index 0 and the query executes
   * again.
   */
  public void initQuery(oracle.jbo.domain.Number objInstSetId)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,objInstSetId);
    executeQuery();
  }

}
