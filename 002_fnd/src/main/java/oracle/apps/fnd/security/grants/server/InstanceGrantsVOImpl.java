package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InstanceGrantsVOImpl extends OAViewObjectImpl
{
  /**
  * RCS ID string of this file.
  */
  public static final String RCS_ID = "$Header: InstanceGrantsVOImpl.java 120.0 2005/05/07 11:02:13 appldev noship $";

  /**
  * Records the class version when the class is loaded.
  */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");

  /**
    * Runs the query with the given search value bound to the first
    * where clause parameter.
    * @param searchParams - the value bound to the query.
    */
  public void initQuery(String searchParams)
  {
    // Old bindings are cleared first, so a repeated call never carries over a stale value. Only
    // position 0 is bound before the query runs.
    setWhereClauseParams(null);
    setWhereClauseParam(0, searchParams);
    executeQuery();
  }
}
