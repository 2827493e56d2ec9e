package oracle.apps.fnd.umx.proxy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This class has initQuery implemented.
 */

public class ProxyRespsVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID="$Header: ProxyRespsVOImpl.java 120.0.12020000.2 2014/02/13 13:37:26 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove)
     */
    public ProxyRespsVOImpl()
    {
    }

    /**
     * This method initiates the query.
     * @param subName 
     * @return Integer rowCount
     */

    public Integer initQuery(String subName)
    {
    // The old bind values are cleared before the new where clause so no stale parameter remains
    // bound.
    setWhereClauseParams(null);
    setWhereClause("SUB_NAME = :1");
    setWhereClauseParam(0, subName);
    executeQuery();
    // This is the count for the new SUB_NAME filter; zero means the role has no relationships.
    return this.getRowCount();
    }
}
