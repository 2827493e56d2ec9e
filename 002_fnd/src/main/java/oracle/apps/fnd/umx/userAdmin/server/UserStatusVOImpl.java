package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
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
        if(isLoggingEnabled(2)) {
            writeDiagnostics("fnd.umx.UserStatusVOImpl.initQuery.begin"
                     , "Entering Method initQuery of UserStatusVOImpl"
                     , 2) ;
        }
        if(isLoggingEnabled(1)) {
            writeDiagnostics("UMX", "The userId is : " +  userId
                                    , 1);
        }
        doExecuteQuery(userId);

        if(isLoggingEnabled(2)) {
            writeDiagnostics("fnd.umx.UserStatusVOImpl.initQuery.end"
                     , "Exiting Method initQuery of UserStatusVOImpl"
                     , 2) ;
        }
    }

    private void doExecuteQuery(String userId)
    {
        setWhereClause(null);
        setWhereClause("USER_ID= :1");
        setWhereClauseParams(null);
        setWhereClauseParam(0, userId);
        executeQuery();
    }
}
