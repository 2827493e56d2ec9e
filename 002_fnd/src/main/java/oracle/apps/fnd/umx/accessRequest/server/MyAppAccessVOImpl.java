/*
 * Loads this view object's rows for one user ID and removes single rows by their RegRequestId key.
 * initQuery binds the ID as the first where-clause parameter. When the view object is already
 * prepared with that same ID, initQuery does not run the query again. removeByReqID then works on
 * the rows this view object holds.
 */
package oracle.apps.fnd.umx.accessRequest.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.umx.util.VoHelper;

public class MyAppAccessVOImpl extends OAViewObjectImpl {
    private final String gClassName = "fnd.umx.MyAppAccessVOImpl";
    public static final String RCS_ID = "$Header: MyAppAccessVOImpl.java 120.0 2005/05/07 12:13:28 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public MyAppAccessVOImpl() {
    }

    public void initQuery(String pUserID) {
        String apiName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            apiName = gClassName + ".initQuery";
            writeDiagnostics(apiName + ".begin",
                    "Entering Method " + apiName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(apiName,
                    "userId=" + (pUserID == null ? "null" :
                                 pUserID.toString()), OAFwkConstants.PROCEDURE);
        }
        // A null or blank user ID runs no query and leaves any rows from an earlier query in
        // place.
        if ((pUserID != null) && (!"".equals(pUserID.trim()))) {
            boolean doexecute = true;
            // Only a prepared view object has an earlier binding to compare, so the query always
            // runs before the first execution. Example: calling with "1001" twice runs the query
            // once, because the second call finds params[0] equal to "1001". Calling next with
            // "1002" rebinds and runs it again.
            if (isPreparedForExecution()) {
                Object[] params = getWhereClauseParams();
                if ((params != null) && (params.length > 0)) {
                    if (pUserID.equals((String)params[0])) {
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
                // Position 0 is the only parameter this method binds, and it is the value the next
                // call compares against.
                setWhereClauseParam(0, pUserID);
                executeQuery();
            }

        }
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(apiName + ".end",
                    "Exiting Method " + apiName, OAFwkConstants.PROCEDURE);
        }
    }

    public void removeByReqID(String pReqID) {
        String apiName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            apiName = gClassName + ".removeByReqID";
            writeDiagnostics(apiName + ".begin",
                    "Entering Method " + apiName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(apiName,
                    "reqId=" + (pReqID == null ? "null" :
                                pReqID.toString()), OAFwkConstants.PROCEDURE);
        }

        // VoHelper.getKeyRow finds the row whose RegRequestId attribute matches pReqID, and that
        // row is removed from this view object.
        VoHelper.getKeyRow(this, "RegRequestId", pReqID).remove();
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(apiName + ".end",
                    "Exiting Method " + apiName, OAFwkConstants.PROCEDURE);
        }
    }
}
