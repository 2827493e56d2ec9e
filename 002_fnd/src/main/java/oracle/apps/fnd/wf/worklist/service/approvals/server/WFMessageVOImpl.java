/*
 * View object over messages that is re-queried either by Type alone or by Type together with
 * Display_Name.
 */
package oracle.apps.fnd.wf.worklist.service.approvals.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WFMessageVOImpl extends OAViewObjectImpl {
 public static final String RCS_ID="$Header: WFMessageVOImpl.java 120.0.12020000.1 2015/12/08 06:07:11 devuser1 noship $";
 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

 /**
  * This is the default constructor
  */
 public WFMessageVOImpl() {
 }

 /**
  * Drops cached rows and earlier binds, then runs the query with one bind, so rows left from an
  * earlier two-value filter disappear.
  */
 public void initQuery(String attr1) {
	 clearCache();
	 setWhereClauseParams(null);  // Always reset
	 setWhereClause(" Type=:1");
	 setWhereClauseParam(0, attr1);
	 executeQuery();
 }

/**
 * Bind indices are zero-based: attr1 fills :1 at index 0 and attr2 fills :2 at index 1, so
 * swapping the arguments swaps the filters.
 */
public void initQuery(String attr1, String attr2) {
	 clearCache();
	 setWhereClauseParams(null);  // Always reset
	 setWhereClause(" Type=:1 and Display_Name = :2");
	 setWhereClauseParam(0, attr1);
	 setWhereClauseParam(1, attr2);
	 executeQuery();
}
}
