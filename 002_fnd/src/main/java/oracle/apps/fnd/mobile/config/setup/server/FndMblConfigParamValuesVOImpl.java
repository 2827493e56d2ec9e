package oracle.apps.fnd.mobile.config.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class FndMblConfigParamValuesVOImpl extends OAViewObjectImpl
{
  /**This is the default constructor (do not remove)
   */
  public FndMblConfigParamValuesVOImpl()
  {
  }
  /*
   * This method will initailize the query based on application id
   */
  public void initQuery(Number appId)
  {
    // Drops rows cached for an earlier application id, then clears the old clause and its binds so
    // nothing from a previous call carries into the new query.
    clearCache();
    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClause("configuration_id in (select configuration_id from FND_MBL_CONFIGURATIONS where application_id =:1)");
    // Index 0 binds the :1 placeholder in the clause above. A null appId returns no rows, since a
    // comparison with NULL is never true in SQL.
    setWhereClauseParam(0,appId);
    executeQuery();
  }

  /**This is the name that is used to register the VO version in the
   * Version Manager
   */
  public static final String RCS_ID = "$Header: FndMblConfigParamValuesVOImpl.java 120.0.12020000.1 2015/03/09 08:07:11 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
