/*
 * Runs a validation query that takes a single responsibility name as its where-clause parameter.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValResponsibilityNameVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValResponsibilityNameVOImpl.java 120.0 2005/05/07 12:43:19 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValResponsibilityNameVOImpl.java 120.0 2005/05/07 12:43:19 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValResponsibilityNameVOImpl()
  {
  }
  
  /**
   * Resets all bind values, binds the name at position 0 and executes, dropping results from
   * earlier calls.
   */
  public void initQuery(String respName)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0, respName);
    executeQuery();
  }

}
