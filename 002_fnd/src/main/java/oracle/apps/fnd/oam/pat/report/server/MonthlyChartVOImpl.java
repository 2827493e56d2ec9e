/*
 * Loads monthly chart rows for a date range. InitPrivateQuery builds SQL with
 * PatQueryBuilder.queryMonthlyChartBlogic from the two date strings, installs it with setQuery and
 * runs it, so each call discards the previous query and its rows.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.oam.pat.util.PatQueryBuilder;

// ---------------------------------------------------------------------
// ---    File:
// ---                  
// ---    MonthlyChartVOImpl.java
// ---
// ---    Description:
// ---      Monthly chart View Object
// ---------------------------------------------------------------------
public class MonthlyChartVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID=
        "$Header: MonthlyChartVOImpl.java 120.2 2005/07/25 15:25:20 jdoe noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");

    /**
     * Constructor does nothing. 
     */
    public MonthlyChartVOImpl()
    {

    }

    /**
     * Initialize Private Query.
     */
    public void InitPrivateQuery (String startDate, String endDate) {

    try {
        
        // Both dates go to the builder as strings, with no parsing or checking here.
        String query =  PatQueryBuilder.queryMonthlyChartBlogic (startDate, endDate);
        setQuery (query);
        executeQuery();
    }
    catch (Exception e) {
       // Failures in building or running the query are rethrown wrapped in an unchecked
       // OAException.
       throw OAException.wrapperException(e);
    }
    } 
}
