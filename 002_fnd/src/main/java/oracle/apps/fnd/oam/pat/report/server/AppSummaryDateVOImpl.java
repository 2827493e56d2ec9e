/*
 * Runs the per-application usage query that PatQueryBuilder.queryAppUsageBlogic builds for a given
 * user and application, keeping the base SQL and the sort apart so either can change without
 * losing the other. InitPrivateQuery is the only method here that fills execQuery, which a later
 * rebuild depends on. setOrderByClause remembers sorts, and executeQuery puts base SQL and sort
 * back together whenever the query text is null or empty. Failures are rethrown as OAException.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.oam.pat.util.PatQueryBuilder;

public class AppSummaryDateVOImpl extends OAViewObjectImpl
{
    public final static String RCS_ID="$Header: AppSummaryDateVOImpl.java 120.2 2005/07/25 15:09:38 mjones noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");

    /**
     * This is the default constructor
     */
     
    public AppSummaryDateVOImpl()
    {
     
    }

    private String orderByClaus = "";
    /**
     * Holds the last non-empty sort; a later setOrderByClause call with null or empty does not
     * overwrite it.
     */
    private String orderByClausBuffer = "";
    private String execQuery = "";
    
    public void setOrderByClaus(String orderByClaus) {
        this.orderByClaus = orderByClaus;
    }
    
    public String getOrderByClaus() {
        return orderByClaus;
    }
    
    public void setOrderByClausBuffer(String orderByClausBuffer) {
        this.orderByClausBuffer = orderByClausBuffer;
    }
    
    public String getOrderByClausBuffer() {
        return orderByClausBuffer;
    }

    public void setExecQuery(String execQuery) {
        this.execQuery = execQuery;
    }
    
    public String getExecQuery() {
        return execQuery;
    }

    public void InitPrivateQuery( String userName, String appName) { 

        String appbase_sql = "";
        try {
            appbase_sql = PatQueryBuilder.queryAppUsageBlogic(  userName,  appName );
            setQuery(appbase_sql);      
            setExecQuery(appbase_sql);
            // A sort remembered from an earlier setOrderByClause is appended at once, so a fresh
            // query keeps the previous ordering.
            if( null != this.getOrderByClausBuffer() &&  !"".equals(this.getOrderByClausBuffer()) ) {
                setQuery(appbase_sql + " order by " + this.getOrderByClausBuffer() ); 
                executeQuery();
            } else
                executeQuery();
        } catch (Exception e) {
            throw OAException.wrapperException(e);
        }
    }
    
    public void setOrderByClause(String clause) {
        setOrderByClaus(clause);

        if( null != this.getOrderByClaus() &&  !"".equals(this.getOrderByClaus()) )
            this.setOrderByClausBuffer( this.getOrderByClaus() );
        
        // The framework receives the clause as given, including null or empty, even while the
        // buffer keeps an older value.
        super.setOrderByClause( this.getOrderByClaus() );
    }
    
    public void executeQuery() {
        try {
            
            // The rebuild uses execQuery, which stays the empty string until InitPrivateQuery has
            // run.
            if( "".equals(getQuery()) || null == getQuery() ) {
                String appbase_sql = getExecQuery();
                String sort = (null != getOrderByClaus() && !"".equals(getOrderByClaus())) ? getOrderByClaus() : getOrderByClausBuffer();
                setQuery((null == sort || "".equals(sort)) ? appbase_sql : appbase_sql + " order by " + sort);
            }
                
            super.executeQuery();
        } catch (Exception e) {
            throw OAException.wrapperException(e);
        }
    }
    
}
