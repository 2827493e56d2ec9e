package oracle.apps.fnd.mobile.register.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------
// ---    File: MblApplicationVOImpl.java
// ---------------------------------------------------------------------
public class MblApplicationVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: MblApplicationVOImpl.java 120.0.12020000.1 2014/07/18 07:42:02 devuser noship $";
    /**
     * recordClassVersion runs during class initialization, so the header is registered when the
     * class is first loaded and RCS_ID_RECORDED holds the result.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public MblApplicationVOImpl() {
        super();
    }
    
    
    /**
     * This method sets the query for this VO based on the application Id param passed.
     *
     * @param applicationId
     */
    public void initQuery(String applicationId) {
        // Resets the cached rows, the filter and the binds first, so nothing from an earlier call
        // survives. If parsing below fails, the view object is left with no filter and no rows
        // fetched.
        this.clearCache();
        this.setWhereClause(null);
        this.setWhereClauseParams(null);

        Number appId = null;
        String whereClause = null;

        try {
            // A value that Number cannot parse ends the call with an OAException carrying only the
            // parse message.
            appId = new Number(applicationId);
        } catch (Exception e) {
            throw new OAException(e.getMessage());
        }

        // build the where clause of the query to be executed on this VO
        // note: parameterized query needs to be used to avoid SQL injection.
        whereClause = "application_id = :1";

        setWhereClause(whereClause);
        // Index 0 binds the :1 placeholder.
        setWhereClauseParam(0, appId);

        executeQuery();
        
    }
}
