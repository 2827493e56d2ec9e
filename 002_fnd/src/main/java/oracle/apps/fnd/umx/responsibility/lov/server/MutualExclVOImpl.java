/*
 * Runs the existing mutual-exclusion query after binding its positional parameters from the four
 * values the caller supplies.
 */
package oracle.apps.fnd.umx.responsibility.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object for the UMX existing mutual exclusion list.
 */

public class MutualExclVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: MutualExclVOImpl.java 120.0.12020000.2 2016/04/28 12:56:44 dev04 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public MutualExclVOImpl()
  {
  }

	public void initQuery(String whereClause, String findItemType,
			String newResp, String newRespApp) {
		// Indexes are zero-based. The same four values fill two groups in the same order: newResp,
		// newRespApp, whereClause and findItemType at 0 to 3, then again at 4 to 7. The query's
		// placeholders must follow that layout. whereClause is bound as a value, not appended as
		// SQL.
		setWhereClauseParam(0, newResp);
		setWhereClauseParam(1, newRespApp);
		setWhereClauseParam(2, whereClause);
		setWhereClauseParam(3, findItemType);
		setWhereClauseParam(4, newResp);
		setWhereClauseParam(5, newRespApp);
		setWhereClauseParam(6, whereClause);
		setWhereClauseParam(7, findItemType);
		executeQuery();
	}
}
