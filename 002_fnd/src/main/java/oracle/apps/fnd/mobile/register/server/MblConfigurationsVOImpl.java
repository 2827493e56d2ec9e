/*
 * Limits configuration rows to those whose application_id equals the given id, then executes the
 * query, so callers get the filtered rows as soon as initQuery returns.
 */
package oracle.apps.fnd.mobile.register.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------
// ---    File: MblConfigurationsVOImpl.java
// ---------------------------------------------------------------------
public class MblConfigurationsVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: MblConfigurationsVOImpl.java 120.0.12020000.1 2014/07/18 07:41:02 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public MblConfigurationsVOImpl() {
        super();
    }


    /**
     * This method sets the query to this config VO based on the application id param passed.
     *
     * @param applicationId
     */
    public void initQuery(Number applicationId) {
        // Old rows and bind values are cleared before the new filter is set, so a repeated call
        // with another id shows only that application's rows.
        this.clearCache();
        this.setWhereClause(null);
        this.setWhereClauseParams(null);        
        this.setWhereClause("application_id = :1");
        // The id is bound as a value at position 0 for :1, not joined into the SQL text.
        this.setWhereClauseParam(0, applicationId);

        executeQuery();
    }
}
