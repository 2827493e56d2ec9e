package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * View object implementation for workflow views.
 */
public class WFViewVOImpl extends OAViewObjectImpl
{



    /**
     * This is the default constructor.
     */
    public WFViewVOImpl()
    {
    }

    // Binds the view id to the first bind variable of the base query
    public void initQuery(Number viewId)
    {
        clearCache();
        // Removes the view_key clause that the other overload adds; if it stayed, its :2 would be
        // unbound once the bind values are cleared.
        setWhereClause(null);  
        setWhereClauseParams(null); 
        setWhereClauseParam(0, viewId);
        executeQuery();
    }

    // The base query uses :1 for the view id; the view key is bound as :2
    public void initQuery(String viewKey, Number viewId)
    {
        clearCache();
        setWhereClause("view_key = :2");  
        setWhereClauseParams(null); 
        // Index 0 fills :1 and index 1 fills :2, so swapping these two calls would compare the key
        // against the id.
        setWhereClauseParam(0, viewId);
        setWhereClauseParam(1, viewKey);
        executeQuery();
    }

    public void sampleWFViewVOImplExportable()
    {
    }

    public void sampleWFViewVOImplExportable2(String viewKey)
    {
    }

    public static final String  RCS_ID="$Header: WFViewVOImpl.java 120.0.12020000.2 2015/03/05 09:51:20 asmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
