/*
 * Queries link parameter rows by hierarchy id. One overload fetches all of them and returns the
 * row count; the other picks a single row by hierarchy id and parameter order.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class WFViewLinkParamsVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID = "$Header: WFViewLinkParamsVOImpl.java 120.0.12020000.2 2016/06/24 10:14:27 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public int initQuery(Number hierarchyId) 
    {
        clearCache();

        this.setWhereClause("HIERARCHY_ID = :1");
		this.setWhereClauseParams(null);
        this.setWhereClauseParam(0, hierarchyId);
        executeQuery();
        
        // Zero when the hierarchy has no parameter rows, since the cache was cleared before the
        // query.
        return getRowCount();
    }
    
    public void initQuery(Number hierarchyId, Number paramOrder) 
    {
        clearCache();

        this.setWhereClause(null);
		this.setWhereClauseParams(null);
		// When either argument is null, the filter stays cleared and no query is executed, so the
		// view object is left with its cache emptied rather than fetching every row.
		if(hierarchyId != null && paramOrder != null)
        {
    		this.setWhereClause("HIERARCHY_ID = :1 and PARAM_ORDER = :2");
            this.setWhereClauseParam(0, hierarchyId);
            this.setWhereClauseParam(1, paramOrder);
            executeQuery();
        }
		
    }
}
