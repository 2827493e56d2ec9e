package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * View object implementation for workflow view links.
 */
public class WFViewLinkVOImpl extends OAViewObjectImpl
{


    /**
     * This is the default constructor.
     */
    public WFViewLinkVOImpl()
    {
    }


    /**
     * Queries the links of the given hierarchy.
     * @param hierarchyId
     * @return the number of rows found
     */
    public int initQuery(Number hierarchyId)
    {
        // Dropping cached rows first means rows from earlier criteria are not kept next to this
        // hierarchy's rows.
        clearCache();
        
        String whereClause = "hierarchy_id = :1";
        
        setWhereClause(whereClause); 
        // Clearing all bind values first leaves exactly one bind, index 0, which fills :1.
        setWhereClauseParams(null);
        setWhereClauseParam(0, hierarchyId);  
        executeQuery();
        return getRowCount();
    }
    
    /**
     * Queries by source region, else by target region, else by source view.
     * @param sourceRegionId
     * @param targetRegionId
     * @param sourceViewId 
     */
    public void initQuery(Number sourceRegionId, Number targetRegionId, Number sourceViewId)
    {
        clearCache();
        
        // Only the first non-null id is used; the later ones are ignored even when set.
        if (sourceRegionId != null)
        {
            String whereClause = "Source_Region_ID = :1";
            
            setWhereClause(whereClause); 
            setWhereClauseParams(null);
            setWhereClauseParam(0, sourceRegionId);
        }
        
        else if (targetRegionId != null)
        {
            String whereClause = "Target_Region_ID = :1";
            
            setWhereClause(whereClause); 
            setWhereClauseParams(null);
            setWhereClauseParam(0, targetRegionId);
        }
        
        else 
        {
            // When all three ids are null, null is bound here, and "= null" matches no row in SQL.
            String whereClause = "Source_View_ID = :1";
            
            setWhereClause(whereClause); 
            setWhereClauseParams(null);
            setWhereClauseParam(0, sourceViewId);
        }
        
        executeQuery();
    }
    
    /**
     * Queries the links pointing to the given target view; without an id the
     * current where clause is kept.
     * @param targetViewId 
     */
    public void initTargetViewQuery(Number targetViewId)
    {
        clearCache();
        
        // With a null id, the earlier where clause and its bind values are reused, so the last
        // criteria run again.
        if (targetViewId != null)
        {
            String whereClause = "TARGET_VIEW_ID = :1";
            
            setWhereClause(whereClause); 
            setWhereClauseParams(null);
            setWhereClauseParam(0, targetViewId);
        }
        
        executeQuery();
    }
    
    
    public static final String  RCS_ID="$Header: WFViewLinkVOImpl.java 120.0.12020000.3 2016/06/24 10:10:07 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
