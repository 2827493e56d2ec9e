/*
 * Queries grant rows for a permission set name and overload sequence, and replaces any earlier
 * filter each time initQuery runs.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class MethodsGrantTableUIVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID = "$Header: MethodsGrantTableUIVOImpl.java 120.0.12020000.3 2013/08/24 02:10:56 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MethodsGrantTableUIVOImpl.java 120.0.12020000.3 2013/08/24 02:10:56 devuser2 ship $",
            "%packagename%");

    /**Default constructor.
     */
    public MethodsGrantTableUIVOImpl()
    {
    }
    /* Parms are passed to the view object to prime the query */
    
    public void initQuery(String pPermissionSetName, Number pOverloadSequence)
    {
        // The cache, where clause and bind values are cleared first, so rows and parameters from
        // an earlier call do not carry into the new filter.
        clearCache();
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClause("PERMISSION_SET_NAME = :1 and OVERLOAD_SEQ = :2");
        // Index 0 binds :1 and index 1 binds :2, so these two calls must stay paired with the
        // placeholders in the clause above.
        setWhereClauseParam(0,pPermissionSetName);
        setWhereClauseParam(1,pOverloadSequence);
        executeQuery();
    }
      
    public void executeQuery() {
        super.executeQuery();
    }
}
