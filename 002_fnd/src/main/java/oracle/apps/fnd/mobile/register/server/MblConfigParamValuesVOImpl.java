/*
 * Loads the parameter values that belong to one application's configurations, then runs the query
 * at once. The application is reached indirectly: a subquery turns its id into configuration ids,
 * and those ids filter the rows.
 */
package oracle.apps.fnd.mobile.register.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------
// ---    File: MblConfigParamValuesVOImpl.java
// ---------------------------------------------------------------------
public class MblConfigParamValuesVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: MblConfigParamValuesVOImpl.java 120.0.12020000.1 2014/07/18 07:41:24 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public MblConfigParamValuesVOImpl() {
        super();
    }

    /**
     * This method sets the query on this parameter values VO based on the application Id passed as a param.
     *
     * @param applicationId
     */
    public void initQuery(Number applicationId) {
        // Cached rows and earlier bind values are dropped first, so rows or binds from a previous
        // application cannot carry into this query.
        this.clearCache();
        this.setWhereClause(null);
        this.setWhereClauseParams(null);    
        this.setWhereClause("configuration_id in (select configuration_id from FND_MBL_CONFIGURATIONS where application_id =:1)");
        // Position 0 is the first bind, matched by :1 in the clause above.
        this.setWhereClauseParam(0, applicationId);

        executeQuery();        
    }
}
