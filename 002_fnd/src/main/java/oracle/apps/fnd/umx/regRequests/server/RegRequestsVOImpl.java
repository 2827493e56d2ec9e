/*
 * View object that narrows its query either to one registration request ID or to requests made for
 * one user ID. Each method binds the value as parameter 0 and then executes the query. The ID
 * lookup skips re-running when the same ID is already bound. The user lookup always clears the old
 * filter first.
 */
package oracle.apps.fnd.umx.regRequests.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RegRequestsVOImpl extends OAViewObjectImpl {
    private final String gClassName = "fnd.umx.RegRequestsVOImpl";
    /**
     * This is the default constructor.
     */
    public RegRequestsVOImpl() {
    }


    /**
     * A null or blank ID leaves the current filter and rows untouched. Calling twice with "42"
     * finds "42" already bound at position 0, so the second call runs no query.
     */
    public void initQueryByRegReqID(String regRequestID) {
        String fctName = null;
        final boolean logStmt = isLoggingEnabled(OAFwkConstants.PROCEDURE);

        if (logStmt) {
            fctName = gClassName + ".initQueryByRegReqID";
            writeDiagnostics(fctName + ".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(fctName, "regRequestId=" + (regRequestID==null?"null":regRequestID.toString()), OAFwkConstants.PROCEDURE);
        }

        if (regRequestID != null && !"".equals(regRequestID.trim())) {
            // check if the view object needs to be queried again with the given id.
            boolean needQuery = true;
            // The cache check applies only once the object is prepared. It assumes parameter 0
            // holds a String.
            if (isPreparedForExecution()) {
              Object[] bindParams = getWhereClauseParams();
              if ((bindParams != null) && (bindParams.length > 0)) {
                String oldRegReqID = (String) bindParams[0];
                if (regRequestID.equals(oldRegReqID)) {
                   needQuery = false;
                }
              }
            }
            if (needQuery) {
               // Replaces any earlier where clause, including a user-ID filter set by
               // initQueryByReqForUserID.
               setWhereClause("REG_REQUEST_ID = :0");
               setWhereClauseParam(0, regRequestID);
               executeQuery();
            }
        }

        if (logStmt) {
            writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
        }

    }

    public void initQueryByReqForUserID(String userID) {
        String fctName = null;
        final boolean logStmt = isLoggingEnabled(OAFwkConstants.PROCEDURE);

        if (logStmt) {
            fctName = gClassName + ".initQueryByReqForUserID";
            writeDiagnostics(fctName + ".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(fctName, "userID=" + (userID==null?"null":userID.toString()), OAFwkConstants.PROCEDURE);
        }

        //remove previous where clause
        setWhereClause(null);
        setWhereClauseParams(null);

        // The filter is cleared before this check. A null or blank user ID therefore leaves the
        // object unfiltered, and no query is run.
        if (userID != null && !"".equals(userID.trim())) {
            setWhereClause("REQUESTED_FOR_USER_ID = :0" );
            setWhereClauseParam(0, userID);
            executeQuery();
        }

        if (logStmt) {
            writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
        }
    }

    public static final String RCS_ID = "$Header: RegRequestsVOImpl.java 120.0 2005/05/07 12:16:17 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
