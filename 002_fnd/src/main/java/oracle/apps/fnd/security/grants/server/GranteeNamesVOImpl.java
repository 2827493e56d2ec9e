package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
 * View object for grantee names, queried with a single bind value.
 */
public class GranteeNamesVOImpl extends OAViewObjectImpl
{

    /**
     * This is the default constructor (do not remove)
     */
    public GranteeNamesVOImpl()
    {
    }

    public void initQuery(String bind)
    {
        // Clearing all parameters before binding index 0 drops values left by a previous query.
        // first() then moves to the first row after executeQuery runs the query with the new binding.
        setWhereClauseParams(null);
        setWhereClauseParam(0, bind);
        executeQuery();
        first();
    }

    public static final String RCS_ID = "$Header: GranteeNamesVOImpl.java 120.0 2005/05/07 11:01:48 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");

}
