package oracle.apps.fnd.umx.responsibility.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object for the Excluded Item status list.
 */

public class ExcludedItemVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ExcludedItemVOImpl.java 120.0.12020000.1 2014/12/24 10:49:01 dev02 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public ExcludedItemVOImpl()
  {
  }

public void initQuery(String whereClause, String findItem)
{
	// Binds go by position: whereClause first, findItem second, matching the placeholders in the
	// view object query. This replaces any earlier bind values before the query runs.
	setWhereClauseParams(new Object[]
                  { whereClause, findItem});
  executeQuery();
}

}
