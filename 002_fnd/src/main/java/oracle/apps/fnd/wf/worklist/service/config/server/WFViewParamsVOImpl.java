package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * View object implementation for workflow view parameters.
 */
public class WFViewParamsVOImpl extends OAViewObjectImpl
{


    /**
     * This is the default constructor.
     */
    public WFViewParamsVOImpl()
    {
    }

    // Binds the view id to the first bind variable of the base query
    public int initQuery(Number viewId)
    {
        clearCache();
        // Dropping any where clause from an earlier call leaves the base query's :1 as the only
        // bind, which index 0 fills.
        setWhereClause(null); 
        setWhereClauseParams(null); 
        setWhereClauseParam(0, viewId);
        executeQuery();
        return getRowCount();
    }

    public static final String  RCS_ID="$Header: WFViewParamsVOImpl.java 120.0.12020000.2 2015/03/05 08:45:11 asmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
