/*
 * Runs the view object's query with an optional extra where clause, passed in as a string by the
 * caller, but only when the query has not yet been prepared for execution.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AvailRegSrvcVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
            "$Header: AvailRegSrvcVOImpl.java 120.0 2005/05/07 12:19:27 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    // This is the default constructor (do not remove).
    public AvailRegSrvcVOImpl() {
    }

    /**
     * Once the view object is prepared for execution, this does nothing beyond logging, so a later
     * call with a different clause does not re-run the query.
     */
    public void initQuery(String sDataSecWhereClause) {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
            writeDiagnostics("fnd.umx.AvailRegSrvcVOImpl.initQuery.begin",
                             "Entering Method initQuery of AvailRegSrvcVOImpl",
                             OAFwkConstants.PROCEDURE);

        if (isLoggingEnabled(OAFwkConstants.STATEMENT))
            writeDiagnostics("UMX",
                             "The sDataSecWhereClause is : " + sDataSecWhereClause,
                             OAFwkConstants.STATEMENT);

            if (!this.isPreparedForExecution()){
                StringBuffer sWhereClause = new StringBuffer(1000);

                // Bind values and any earlier where clause are cleared first, so a query run
                // without a clause is not still filtered by a previous one.
                this.setWhereClauseParams(null);
                this.setWhereClause(null);

                // A null or empty clause leaves the query unfiltered.
                if (sDataSecWhereClause != null && !sDataSecWhereClause.equals("")) {               
                    sWhereClause.append(sDataSecWhereClause);
                    this.setWhereClause(sWhereClause.toString());
                }
                this.executeQuery();
            }

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
            writeDiagnostics("fnd.umx.AvailRegSrvcVOImpl.initQuery.end",
                             "Exiting Method initQuery of AvailRegSrvcVOImpl",
                             OAFwkConstants.PROCEDURE);
    }

}
