package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object for editing permission sets.
 */
public class PermissionSetsEditVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: PermissionSetsEditVOImpl.java 120.0 2005/05/07 10:58:14 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");



  /**
   * This is the default constructor (do not remove)
   */
  public PermissionSetsEditVOImpl()
  {
  }

  // Binds the given id and executes the query; blank input is ignored
  public void initQuery(String query)
  {
      // A null or whitespace-only id leaves the previous query and its results in place.
      if (query != null && !("".equals(query.trim())))
      {
          // Earlier binds are cleared before the id is bound as parameter 0 and the query runs.
          setWhereClauseParams(null);
          setWhereClauseParam(0,query);
          executeQuery();
      }
  }


}
