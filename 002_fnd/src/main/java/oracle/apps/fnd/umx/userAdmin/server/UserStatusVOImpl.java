/*
 * Looks up the status row of one user by user id. initQuery wraps doExecuteQuery in entry,
 * statement and exit diagnostics. doExecuteQuery resets the where clause and its bind values,
 * binds the id to :1 in "USER_ID= :1" and executes. Every call replaces the previous criteria, so
 * no earlier filter carries over.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UserStatusVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: UserStatusVOImpl.java 120.0 2005/05/07 12:22:10 builder noship $";
    public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public UserStatusVOImpl()
    {

        super();
    }

    /**
     * initQuery methods
     */

    public void initQuery(String userId )
    {
        if(isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics("fnd.umx.UserStatusVOImpl.initQuery.begin"
                     , "Entering Method initQuery of UserStatusVOImpl"
                     , OAFwkConstants.PROCEDURE) ;
        }
        if(isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            writeDiagnostics("UMX", "The userId is : " +  userId
                                    , OAFwkConstants.STATEMENT);
        }
        doExecuteQuery(userId);

        if(isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics("fnd.umx.UserStatusVOImpl.initQuery.end"
                     , "Exiting Method initQuery of UserStatusVOImpl"
                     , OAFwkConstants.PROCEDURE) ;
        }
    }

    private void doExecuteQuery(String userId)
    {
        // Clears the where clause and bind values from any earlier call first. Bind index 0 set
        // below fills the positional :1.
        setWhereClause(null);
        setWhereClause("USER_ID= :1");
        setWhereClauseParams(null);
        setWhereClauseParam(0, userId);
        executeQuery();
    }
}
