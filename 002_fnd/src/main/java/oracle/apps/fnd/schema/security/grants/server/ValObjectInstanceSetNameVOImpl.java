/*
 * Runs a validation query bound by two values, an object name and an instance set name, in that
 * positional order.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValObjectInstanceSetNameVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValObjectInstanceSetNameVOImpl.java 120.0 2005/05/07 12:42:54 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValObjectInstanceSetNameVOImpl.java 120.0 2005/05/07 12:42:54 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValObjectInstanceSetNameVOImpl()
  {
  }
  
  /**
   * Clearing first resets both positions; the object name must go to index 0 and the set name to
   * index 1, or the query compares them against the wrong columns.
   */
  public void initQuery(String objName, String objInstSetName)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0,objName);
    setWhereClauseParam(1,objInstSetName);
    executeQuery();
  }

}
