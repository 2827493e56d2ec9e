/*
 * Queries lookup rows by lookup type. Each public method rebinds its parameters and runs the query
 * again, and two of them return whether any row came back.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ResponseResultLkpVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ResponseResultLkpVOImpl.java 120.0.12020000.3 2020/03/22 05:23:41 rkent noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void getResultResponses(String lookup_type) {
	// Drops any where clause and binds earlier calls left in place, then binds only index 0.
	setWhereClause(null);
	setWhereClauseParams(null);
	setWhereClauseParam(0, lookup_type);
    executeQuery();
    return ;
  }

  public Boolean validate(String lookup_type,String responseValue) {
	setWhereClause(null);
	// The added clause uses :2, which is filled from index 1, while index 0 carries the lookup
	// type.
	setWhereClause("LOOKUP_CODE = :2");
	setWhereClauseParam(0, lookup_type);
	setWhereClauseParam(1, responseValue);
	executeQuery();
	return getRowCount() > 0;
  }

  public Boolean hasMultipleResponses(String lookupType) {
    this.setWhereClause(null);
    this.setWhereClauseParams(null);
    setWhereClauseParam(0, lookupType);
    executeQuery();

    // Any non-empty result counts, so a single row already yields true.
    return getRowCount() > 0;
  }
}
