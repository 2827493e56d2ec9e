/*
 * Runs a validation query that takes a single object name as its only where-clause parameter.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValObjectNameVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValObjectNameVOImpl.java 120.0 2005/05/07 12:42:58 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValObjectNameVOImpl.java 120.0 2005/05/07 12:42:58 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValObjectNameVOImpl()
  {
  }
  
  /**
   * Any earlier bindings are cleared, the name is bound at index 0, and the query runs with it.
   */
  public void initQuery(String objName)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0, objName);
    executeQuery();
  }

}
