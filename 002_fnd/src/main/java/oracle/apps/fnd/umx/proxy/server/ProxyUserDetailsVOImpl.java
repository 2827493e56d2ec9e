/*
 * View object for one person's details. queryDetails replaces any earlier filter with PERSON_ID =
 * :1, binds the id at index 0 and runs the query.
 */
package oracle.apps.fnd.umx.proxy.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * Details (email, title, phone, manager) of one person shown in the proxy user table.
 */
public class ProxyUserDetailsVOImpl extends OAViewObjectImpl
{
    /**
     * This is the default constructor (do not remove)
     */
    public ProxyUserDetailsVOImpl()
    {
    }

    /**
     * Queries the details of the person with the given id.
     */
    public void queryDetails(Number personId)
    {
        setWhereClauseParams(null);
        setWhereClause("PERSON_ID = :1");
        setWhereClauseParam(0, personId);
        executeQuery();
    }
}
