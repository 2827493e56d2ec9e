/*
 * View object whose query can be rerun so that it returns only rows whose List_Key matches one
 * value.
 */
package oracle.apps.fnd.wf.worklist.service.approvals.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WFAppTypeCreateVOImpl extends OAViewObjectImpl {
 public static final String RCS_ID="$Header: WFAppTypeCreateVOImpl.java 120.0.12020000.1 2015/12/08 07:04:03 devuser1 noship $";
 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

 /**
  * This is the default constructor
  */
 public WFAppTypeCreateVOImpl() {
 }

 /**
  * Clearing the cache and the old parameters before setting the single bind at index 0 keeps stale
  * rows and binds out of the result; a null attr1 makes List_Key = null, which matches no rows.
  */
 public void initQuery(String attr1) {
	 clearCache();
	 setWhereClauseParams(null);  // Always reset
	 setWhereClause(" List_Key=:1");
	 setWhereClauseParam(0, attr1);
	 executeQuery();
 }
}
