package oracle.apps.fnd.flex.segment.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for segment security grants, with helpers to run the
 * base query or a query for a single grant.
 */
public class FndFlexROSegSecGrantVOImpl  extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndFlexROSegSecGrantVOImpl.java 120.0.12020000.4 2019/06/19 08:46:09 devtwo noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor.
   */
  public FndFlexROSegSecGrantVOImpl()
  {
  }

  /**
   * Clears the where clause and bind values and reruns the base query.
   */
  public void initQuery()
  {
    setWhereClause(null);
    setWhereClauseParams(null);
    executeQuery();
    
    return;
  }

  public void initGetQuery(String name,
                           String granteeType,
                           String grantGuid)
  {
    // This replaces any earlier where clause. Positional index 0 binds :1, index 1 binds :2 and
    // index 2 binds :3.
    setWhereClause("NAME = :1 and GRANTEE_TYPE = :2 and GRANT_GUID = :3");
    setWhereClauseParams(null);
    setWhereClauseParam(0, name);
    setWhereClauseParam(1, granteeType);
    setWhereClauseParam(2, grantGuid);
    executeQuery();
    
    return;
  }

}
