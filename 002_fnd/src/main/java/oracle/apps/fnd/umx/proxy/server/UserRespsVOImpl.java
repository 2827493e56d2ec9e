/*
 * View object of a user's responsibilities. initQuery clears earlier binds, filters on SUB_NAME =
 * :1 with the role name bound at index 0 and executes, replacing any previous result.
 */
package oracle.apps.fnd.umx.proxy.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * The responsibilities of the user a proxy acts for.
 */
public class UserRespsVOImpl extends OAViewObjectImpl
{
    /**
     * This is the default constructor (do not remove)
     */
    public UserRespsVOImpl()
    {
    }

    /**
     * Queries the responsibilities of the given role (user) name.
     * @param subName role name of the user
     */
    public void initQuery(String subName)
    {
        setWhereClauseParams(null);
        setWhereClause("SUB_NAME = :1");
        setWhereClauseParam(0, subName);
        executeQuery();
    }
}
