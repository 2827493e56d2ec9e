/*
 * View object whose initQuery refreshes it to show only rows with one List_Key value.
 */
package oracle.apps.fnd.wf.worklist.service.approvals.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WFConfiguredMsgVOImpl extends OAViewObjectImpl {
 public static final String RCS_ID="$Header: WFConfiguredMsgVOImpl.java 120.0.12020000.1 2015/12/08 06:08:36 devuser1 noship $";
 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

 /**
  * This is the default constructor
  */
 public WFConfiguredMsgVOImpl() {
 }

 /**
  * The cache and old binds are dropped before :1 is bound at index 0 and the query runs last;
  * passing null finds nothing, because a comparison with null is never true in SQL.
  */
 public void initQuery(String attr1) {
	 clearCache();
	 setWhereClauseParams(null);  // Always reset
	 setWhereClause(" List_Key=:1");
	 setWhereClauseParam(0, attr1);
	 executeQuery();
 }
}
