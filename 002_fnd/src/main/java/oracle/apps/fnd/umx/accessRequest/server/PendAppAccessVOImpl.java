/*
 * Runs the pending-access query for one registration request ID, bound as the first where-clause
 * parameter. It does not run the query again when the same ID is already bound on a prepared view
 * object.
 */
package oracle.apps.fnd.umx.accessRequest.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PendAppAccessVOImpl extends OAViewObjectImpl {
    private final String gClassName = "fnd.umx.PendAppAccessVOImpl";
    public static final String RCS_ID = "$Header: PendAppAccessVOImpl.java 120.0 2005/05/07 12:13:37 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * This is the default constructor (do not remove).
     */
    public PendAppAccessVOImpl() {
    }

    public void initQuery(String pRegReqId) {
        String apiName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            apiName = gClassName + ".initQuery";
            writeDiagnostics(apiName + ".begin",
                    "Entering Method " + apiName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(apiName,
                    "reqId=" + (pRegReqId == null ? "null" :
                                pRegReqId.toString()), OAFwkConstants.PROCEDURE);
        }
        // A null or blank ID runs no query and leaves the current rows unchanged.
        if ((pRegReqId != null) && (!"".equals(pRegReqId.trim()))) {
            boolean doexecute = true;
            // Only a prepared view object has an earlier binding to compare, so the query always
            // runs before the first execution. Example: with "55" bound and prepared, a new call
            // with "55" sets doexecute to false. A call with "56" rebinds and runs the query.
            if (isPreparedForExecution()) {
                Object[] params = getWhereClauseParams();
                if ((params != null) && (params.length > 0)) {
                    // The cast expects position 0 to hold a String, which is true when this method
                    // did the binding.
                    if (pRegReqId.equals((String)params[0])) {
                        doexecute = false;
                    }
                }
                if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
                    if ((params != null) && (params.length > 0)) {
                        writeDiagnostics(apiName,
                                "params[0]=" + params[0], OAFwkConstants.PROCEDURE);
                    } else {
                        writeDiagnostics(apiName, "params is null.", OAFwkConstants.PROCEDURE);
                    }
                    writeDiagnostics(apiName, "doexecute=" + doexecute, OAFwkConstants.PROCEDURE);
                }
            }
            if (doexecute) {
                setWhereClauseParam(0, pRegReqId);
                executeQuery();
            }

        }
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(apiName + ".end",
                    "Exiting Method " + apiName, OAFwkConstants.PROCEDURE);
        }

    }

}
