package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UWQRTNodeBindValuesVOImpl extends OAViewObjectImpl {
    
    public static final String RCS_ID =
    "$Header: UWQRTNodeBindValuesVOImpl.java 120.1.12020000.2 2016/12/20 06:28:35 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.ieu.oa.server");

    /**
     * This is the default constructor (do not remove)
     */
    public UWQRTNodeBindValuesVOImpl() {
    }
  /**
   * Re-executes the query for one node and one resource.
   */
  public void initQuery( int nodeId, int resourceId)
  {
    // Clearing first stops an earlier clause or earlier bind values from mixing with these.
    setWhereClause(null);
    setWhereClauseParams(null);
    // nvl treats a null flag as 'N', so null rows are kept and only 'Y' rows are excluded. For example,
    // 'N' is kept.
    setWhereClause("node_id = :1 and RESOURCE_ID = :2 and nvl(not_valid_flag,'N') <> 'Y'");
    // Param index 0 binds :1 and index 1 binds :2.
    setWhereClauseParam(0,nodeId);
    setWhereClauseParam(1,resourceId);
    super.executeQuery();
  }
}
