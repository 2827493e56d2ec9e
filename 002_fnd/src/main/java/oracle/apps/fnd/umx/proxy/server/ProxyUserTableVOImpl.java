/*
 * View object listing proxy grants. initQuery clears the old binds, filters on GRANTEE_KEY with
 * the given name bound to :1 and executes, so each call replaces the previous result.
 */
package oracle.apps.fnd.umx.proxy.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * The proxy grants of the current user: one row per person allowed to act for the user, with
 * the grant's dates and the responsibilities it covers.
 */
public class ProxyUserTableVOImpl extends OAViewObjectImpl
{
    /**
     * This is the default constructor (do not remove)
     */
    public ProxyUserTableVOImpl()
    {
    }

    /**
     * Queries the grants given to the named grantee.
     * @param granteeKey user name of the proxy
     */
    public void initQuery(String granteeKey)
    {
        setWhereClauseParams(null);
        setWhereClause("GRANTEE_KEY = :1");
        setWhereClauseParam(0, granteeKey);
        executeQuery();
    }
}
