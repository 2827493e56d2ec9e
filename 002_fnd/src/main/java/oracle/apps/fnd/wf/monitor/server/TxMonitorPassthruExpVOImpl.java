package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object that supports passing values to its dynamic view link.
 *
 */
public class TxMonitorPassthruExpVOImpl extends OAViewObjectImpl {

    /**
     * Reruns the query for one outMsgid. The old parameters are cleared first, so no earlier
     * binding carries over, and the id goes into bind position 0.
     */
    public void initQuery(String outMsgid) {
        // Clear out any existing where clause parameters
        setWhereClauseParams(null);
        // Set the outMsgid parameter for the dynamic view link
        setWhereClauseParam(0, outMsgid);
        // Now that the where clause parameters are set, re-execute the query.
        executeQuery();
    }


    /**
     * This is the default constructor
     */
    public TxMonitorPassthruExpVOImpl() {
    }

     /** This is the revision control id.
      */ 
     public static final String RCS_ID="$Header: TxMonitorPassthruExpVOImpl.java 120.0 2005/05/07 11:43:43 appldev ship $"; 
 
     /** 
      * Register the revision control id.
      */ 
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");
}
