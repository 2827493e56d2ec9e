/*
 * Each of the three lookup methods swaps whatever filter the view had for a single bound condition
 * on one column (menu, object or instance set) and re-executes the query. A null or blank id makes
 * the call do nothing, so the previous filter and fetched rows stay as they were.
 */
package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Map view object for Grants EO 
 */
public class GrantsMapVOImpl extends OAViewObjectImpl 
{

  public GrantsMapVOImpl() {
  }

  public void getGrantsByMenuId(String menuId)
  {
    if (menuId != null && !("".equals(menuId.trim()))) {
      // Both the clause and its bind values are cleared first so that a filter or parameter left
      // by an earlier lookup cannot carry into the new query.
      setWhereClause(null);
      setWhereClauseParams(null);
      setWhereClause("menu_id = :1");
      setWhereClauseParam(0, menuId);
      executeQuery();
    }
  }

  public void getGrantsByObjectId(String objectId)
  {
    if (objectId != null && !("".equals(objectId.trim()))) {
      setWhereClause(null);
      setWhereClauseParams(null);
      setWhereClause("object_id = :1");
      setWhereClauseParam(0, objectId);
      executeQuery();
    }
  }
  public void getGrantsByInstanceSetId(String instanceSetId)
  {
    if (instanceSetId != null && !("".equals(instanceSetId.trim()))) {
      setWhereClause(null);
      setWhereClauseParams(null);
      setWhereClause("instance_set_id = :1");
      setWhereClauseParam(0, instanceSetId);
      executeQuery();
    }
  }

  public static final String RCS_ID="$Header: GrantsMapVOImpl.java 120.0 2005/05/07 10:57:03 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID,
                                                       "oracle.apps.fnd.security.menufunction.server" );

}
