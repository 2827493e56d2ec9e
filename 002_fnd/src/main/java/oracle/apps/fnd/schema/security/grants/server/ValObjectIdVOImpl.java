/*
 * Runs its query for one object id, which GrantEntityExpert.isObjectIdValid tests for at least one
 * returned row.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValObjectIdVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValObjectIdVOImpl.java 120.0 2005/05/07 12:42:46 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValObjectIdVOImpl.java 120.0 2005/05/07 12:42:46 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValObjectIdVOImpl()
  {
  }
  
  /**
   * Clearing bindings first, then binding the id at index 0, makes each execution reflect only
   * this call's id.
   */
  public void initQuery(oracle.jbo.domain.Number objId)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,objId);
    executeQuery();
  }

}
