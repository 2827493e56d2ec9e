/*
 * Queries the services available to a user, filtered by a category code and a where clause
 * supplied by the caller. The query runs again on every call.
 */
package oracle.apps.fnd.umx.accessRequest.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RegSrvVOImpl extends OAViewObjectImpl {

    private final String gClassName = "fnd.umx.RegSrvVOImpl";
    public static final String RCS_ID = "$Header: RegSrvVOImpl.java 120.0 2005/05/07 12:13:41 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public RegSrvVOImpl() {
    }

    public void initQuery(String pUserID, String pCategoryCode,
                          String pWhereClause) {
        String apiName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            apiName = gClassName + ".initQuery";
            writeDiagnostics(apiName + ".begin",
                    "Entering Method " + apiName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(apiName,
                    "userId=" + (pUserID == null ? "null" :
                                 pUserID.toString()), OAFwkConstants.PROCEDURE);
            writeDiagnostics(apiName,
                             "categoryCode=" + (pCategoryCode == null ? "null" :
                                                pCategoryCode.toString()), OAFwkConstants.PROCEDURE);
            writeDiagnostics(apiName,
                             "whereClause=" + (pWhereClause == null ? "null" :
                                               pWhereClause.toString()), OAFwkConstants.PROCEDURE);
        }

        // Replaces any where clause from an earlier call; passing null removes the extra filter.
        setWhereClause(pWhereClause);
        // Clearing all bind values first stops parameters from an earlier call being sent with the
        // new query.
        setWhereClauseParams(null);
        // Parameters are bound by position: 0 is the user ID and 1 is the category code. The
        // query's placeholders must take them in that order.
        setWhereClauseParam(0, pUserID);
        setWhereClauseParam(1, pCategoryCode);

        // Unlike the other initQuery methods here, this one makes no check for a repeated value,
        // so the query runs every time.
        executeQuery();

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(apiName + ".end",
                    "Exiting Method " + apiName, OAFwkConstants.PROCEDURE);
        }
    }
}
