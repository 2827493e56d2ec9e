/*
 * Loads daily chart rows for a date range. InitPrivateQuery asks PatQueryBuilder for SQL built
 * from the two date strings, installs it with setQuery and runs it, so every call replaces the
 * previous query and its rows.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.oam.pat.util.PatQueryBuilder;

// ---------------------------------------------------------------------
// ---    File:
// ---                  
// ---    DailyChartVOImpl.java
// ---
// ---    Description:
// ---      Daily chart View Object
// ---------------------------------------------------------------------
public class DailyChartVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID=
        "$Header: DailyChartVOImpl.java 120.2 2005/07/25 15:15:39 jdoe noship $";
        
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");

    /**
     * Constructor does nothing. 
     */
    public DailyChartVOImpl()
    {

    }

    /**
     * Initialize Private Query.
     */
    public void InitPrivateQuery (String startDate, String endDate) {

    
    try {
        
        // The dates are passed through untouched as strings; nothing here parses or checks them.
        String query =  PatQueryBuilder.queryDailyChartBlogic (startDate, endDate );
        
        setQuery (query);
        executeQuery();

    }
    catch (Exception e){
        // Any failure in building or running the query is rethrown wrapped as an OAException,
        // which needs no throws clause on this method.
        throw OAException.wrapperException(e);
    }
    } 
}
