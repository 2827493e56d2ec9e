/*
 * Runs a validation query whose only where-clause parameter is a predicate string supplied by the
 * caller.
 */
package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ValPredicateVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ValPredicateVOImpl.java 120.0 2005/05/07 12:43:11 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ValPredicateVOImpl.java 120.0 2005/05/07 12:43:11 appldev noship $", "oracle.apps.fnd.schema.security.grants.server");

  public ValPredicateVOImpl()
  {
  }
  
  /**
   * The predicate is bound as a value at index 0 after earlier bindings are cleared, then the
   * query executes.
   */
  public void initQuery(String predicate)
  {
    setWhereClauseParams(null);
    setWhereClauseParam(0, predicate);
    executeQuery();
  }

}
