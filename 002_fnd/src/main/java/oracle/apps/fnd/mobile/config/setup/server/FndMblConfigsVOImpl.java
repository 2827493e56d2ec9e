package oracle.apps.fnd.mobile.config.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class FndMblConfigsVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor (do not remove)
   */
  public FndMblConfigsVOImpl()
  {
  }
  /*
   * This method will initailize the query based on application id
   */
  public void initQuery(Number applId)
  {
    // Same reset as the parameter values query. Cached rows, the old clause and its binds are
    // cleared before the new filter is applied.
    clearCache();
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClause("application_id = :1");
    // Index 0 binds :1. A null applId returns no rows, since = NULL is never true in SQL.
    setWhereClauseParam(0,applId);
    executeQuery();
  }

  /**This is the name that is used to register the VO version in the
   * Version Manager
   */
  public static final String RCS_ID = "$Header: FndMblConfigsVOImpl.java 120.0.12020000.1 2015/03/09 08:06:10 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
