/*
 * Runs SQL against the diagnostic log and application tables over the JDBC connection taken from
 * the context, and maps the rows into transfer objects. Execution statistics count log rows of the
 * last timeFrame days by status. Top failed tests rank test classes by failure percentage, and
 * each test's display name comes from one of two lookups chosen by the release name, which is read
 * once and cached in a static field shared by all instances. Each query method closes only its
 * result set and statement in finally, logging any close error instead of throwing it.
 */
package oracle.apps.fnd.oam.em.diagnostics.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.em.diagnostics.to.ApplicationInfo;
import oracle.apps.fnd.oam.em.diagnostics.to.ExecutionStatisticsInfo;
import oracle.apps.fnd.oam.em.diagnostics.to.TestExecutionStatisticsInfo;
import oracle.apps.fnd.oam.em.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.em.rest.log.Logger;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;

public class StatisticsDAO
{
    public static final String RCS_ID="$Header: StatisticsDAO.java 120.2 2009/11/25 11:24:27 devuser noship $";
    private static final String MODULE_CODE=StatisticsDAO.class.getName();
    /**
     * Source of every connection and the context passed to each Logger call; it is also the lock
     * object in getConnection.
     */
    private AppsContext mCtx=null;
    
    /**
     * Static, so after the first read every instance reuses the value; it stays null while the
     * query returns no row, and the query then runs again on the next call.
     */
    private static String mAppVersion=null;

    /**
     * This method returns the connection object from context
     */
    private Connection getConnection()
    {
        Connection connection=null;
        // Locking on the shared context means two threads using the same context never call
        // getJDBCConnection at the same time.
        synchronized(mCtx)
        {
            connection=mCtx.getJDBCConnection();
        }
        return connection;
    }

    /**
     * decode maps status 0 to success, 3 to warning and 1, -1 or -2 to failure; any other status
     * adds to none of the three sums. Subtracting :1 from sysdate goes back that many days. With
     * no matching rows each SUM is NULL, and JDBC getInt returns 0 for NULL, so all counts come
     * out 0.
     */
    private static final String STATISTCS_QUERY="select SUM(decode(status,0,1,0)) SuccessCount, "+
                                                       "SUM(decode(status,3,1,0)) WarningCount, "+
                                                       "SUM(decode(status,1,1,-1,1,-2,1,0)) FailCount "+
                                                "from jtf_diagnostic_log "+
                                               "where creation_date between (sysdate - :1) and sysdate ";    
    /**
     * This method fetches the execution statistics and returns an Execution Statistics info object
     * @param appShortName
     * @param timeFrame
     * @return
     * @throws SQLException
     */
    public ExecutionStatisticsInfo getExecutionStatistics(String appShortName,int timeFrame)
    throws SQLException
    {
        Connection connection=null;
        PreparedStatement statement=null;
        ResultSet rs=null;
        ExecutionStatisticsInfo statInfo=new ExecutionStatisticsInfo(appShortName);
        try
        {
            connection=getConnection();
            // Only the exact, case-sensitive value "ALL" drops the application filter; "all" is
            // used as an application name. A null appShortName throws NullPointerException here.
            boolean isAppSpecific=appShortName.equals("ALL")?false:true;
            // The filter is appended after the date condition, so :2 is always the second bind
            // position.
            String query=isAppSpecific?(STATISTCS_QUERY+" and appname=:2"):STATISTCS_QUERY;
            statement=connection.prepareStatement(query);
            statement.setInt(1,timeFrame);
            if(isAppSpecific)
                statement.setString(2,appShortName);
            rs=statement.executeQuery();
            // An aggregate with no group by returns one row, so this branch runs whenever the
            // query succeeds.
            if(rs.next())
            {
                statInfo.setSuccessCount(rs.getInt(1));
                statInfo.setWarningCount(rs.getInt(2));
                statInfo.setFailureCount(rs.getInt(3));
            }
        }
        finally
        {
            try
            {
                if(rs!=null)
                {
                    rs.close();
                }
            }
            catch(Exception exp)
            {
                Logger.write(mCtx,MODULE_CODE,exp,Logger.UNEXPECTED);
            }
            try
            {
                if(statement!=null)
                {
                    statement.close();
                }
            }
            catch(Exception exp)
            {
                Logger.write(mCtx,MODULE_CODE,exp,Logger.UNEXPECTED);
            }
        }
        return statInfo;
    }

    /**
     * FailPercent is failures divided by the rows whose sequence is not 0, times 100 and floored;
     * for example 3 failures over 8 such rows gives 37.5, floored to 37. NULLIF turns a zero
     * denominator into NULL, so the division yields NULL instead of an error.
     */
    private static final String TOP_FAILED_TESTS_QUERY_PREFIX="select * from( "+
                                                                  "select appname, groupname, testclassname, "+
                                                                         "FLOOR((SUM(decode(status,1,1,-1,1,-2,1,0))/NULLIF(SUM(decode(sequence,0,0,1)),0))*100) FailPercent "+
                                                                    "from jtf_diagnostic_log "+
                                                                   "where creation_date between (sysdate - :1) and sysdate ";

    /**
     * rownum is applied outside the ordered inner query, so at most five rows with the highest
     * FailPercent come back. FailPercent > 0 also drops the NULL results of a zero denominator,
     * because NULL > 0 is not true.
     */
    private static final String TOP_FAILED_TESTS_QUERY_SUFIX="group by appname, groupname, testclassname "+
                                                              "order by FailPercent desc) "+
                                                              "where rownum < 6 and FailPercent > 0 ";
    
    /**
     * This method fetches the Top failed tests and returns it as an array of TestExecutionStatisticsInfo
     * @param appShortName
     * @param timeFrame
     * @return
     * @throws SQLException
     */
    public ArrayList getTopFailedTests(String appShortName,int timeFrame)
    throws SQLException
    {
        Connection connection=null;
        PreparedStatement statement=null;
        ResultSet rs=null;
        ArrayList failedTests=new ArrayList();
        String query=null;
        try
        {
            connection=getConnection();
            boolean isAppSpecific=appShortName.equals("ALL")?false:true;
            // The leading and trailing spaces keep the condition apart from the prefix's date
            // clause and the suffix's group by.
            String appSpecificCondition=isAppSpecific?" and appname=:2 ":"";
            // Example: for "FND" the SQL reads ... and sysdate and appname=:2 group by ... where
            // rownum < 6 ...
            query=TOP_FAILED_TESTS_QUERY_PREFIX+appSpecificCondition+TOP_FAILED_TESTS_QUERY_SUFIX;
            statement=connection.prepareStatement(query);
            statement.setInt(1,timeFrame);
            if(isAppSpecific)
                statement.setString(2,appShortName);
            rs=statement.executeQuery();
            while(rs.next())
            {
                TestInfo testInfo=new TestInfo(rs.getString(1),rs.getString(2),rs.getString(3));
                // Runs a name lookup for every row; on the first call it may also run the release
                // query, and an SQLException from that query propagates out of this method.
                loadTestName(testInfo);
                TestExecutionStatisticsInfo testStatInfo=new TestExecutionStatisticsInfo(testInfo);
                // FailPercent is already floored in SQL, so getInt loses nothing.
                testStatInfo.setFailPercentage(rs.getInt(4));
                failedTests.add(testStatInfo);
            }
        }
        finally
        {
            try
            {
                if(rs!=null)
                {
                    rs.close();
                }
            }
            catch(Exception exp)
            {
                Logger.write(mCtx,MODULE_CODE,exp,Logger.UNEXPECTED);
            }
            try
            {
                if(statement!=null)
                {
                    statement.close();
                }
            }
            catch(Exception exp)
            {
                Logger.write(mCtx,MODULE_CODE,exp,Logger.UNEXPECTED);
            }
        }
        return failedTests;
    }

    /**
     * This method loads the test name from the QA tool repository
     * up to release 12.0.4, or from the diagnostics test otherwise.
     * @param testInfo
     */
    private void loadTestName(TestInfo testInfo)
     throws SQLException
    {
        // Result is cached after the first successful read, so later rows reuse it.
        String appVersion=getAppsVersion();
        boolean postR1204=isPostR1204(appVersion);
        if(!postR1204) // Check for releases up to 12.0.4
        {
            try
            {
                oracle.apps.jtf.regress.qatool.TestInfo testInfoObj=
                    QAManagerFacade.getTestByClassName(testInfo.getAppShortName(),
                                                        testInfo.getGroupName(),
                                                        testInfo.getExecutableName());
                // A null lookup result leaves the test name unset; any exception is logged below
                // and the row is still returned.
                if(testInfoObj!=null)
                    testInfo.setTestName(testInfoObj.getTestName());
            }
            catch(Exception exp)
            {
                Logger.write(mCtx,MODULE_CODE,exp,Logger.UNEXPECTED);
            }
        }
        else //Check for releases after 12.0.4
        {
            try
            {
                Test test=new Test(testInfo.getAppShortName(),
                                                       testInfo.getGroupName(),
                                                       testInfo.getExecutableName(),
                                                       false);
                // Any exception from building the Test is logged and the test name stays unset, so
                // one failed lookup does not stop the listing.
                testInfo.setTestName(test.getTestName());
            }
            catch(Exception oe)
            {
                Logger.write(mCtx,MODULE_CODE,oe,Logger.UNEXPECTED);
            }        
        }        
    }

    /**
     * Splits the release name on dots and compares its parts as numbers. Examples: "11.5.10" gives
     * false since 11 < 12; "12.1.1" gives true since the second part is 1; "12.0.6" gives true
     * since 6 > 4; "12.0.4" and "12.0" give false; a name with one part gives false. A non-numeric
     * part makes parseInt throw NumberFormatException.
     */
    private static boolean isPostR1204(String appVersion)
    {
        // split takes a regular expression, so the dot is escaped to match a literal dot.
        String version[]=appVersion.split("\\.");
        boolean postR1204=false;
        if(version.length>=2)
        {
            if(Integer.parseInt(version[0])<12) // Before release 12
            {
                postR1204=false;
            }
            else
            if(Integer.parseInt(version[1])>0) // 12.1 or later
            {
                postR1204=true;
            }
            else // 12.0. Check the RUP number
            {
                // Only 12.0 names with a third part can be later than 12.0.4.
                if(version.length>2)
                {
                    if(Integer.parseInt(version[2])>4)
                        postR1204=true;
                    else
                        postR1204=false;
                }
            }
        }
        return postR1204;
    }
    
    /**
     * Only the first row returned is used.
     */
    private static final String APPS_VERSION_QUERY = "select release_name from fnd_product_groups";
    
    /**
     * This method fetches the Applications version details
     * and returns it as a string
     * @return
     */
    private String getAppsVersion()
    throws SQLException
    {
        // Lazy check without a lock, so two threads may both run the query and store the same
        // value.
        if(mAppVersion==null)
        {
            Connection connection=null;
            PreparedStatement statement=null;
            ResultSet rs=null;
             try
             {
                 connection=getConnection();
                 statement=connection.prepareStatement(APPS_VERSION_QUERY);
                 rs=statement.executeQuery();
                 if(rs.next())
                 {
                     mAppVersion=rs.getString(1);
                 }
             }
             finally
             {
                 try
                 {
                     if(rs!=null)
                     {
                         rs.close();
                     }
                 }
                 catch(Exception exp)
                 {
                     Logger.write(mCtx,MODULE_CODE,exp,Logger.UNEXPECTED);
                 }
                 try
                 {
                     if(statement!=null)
                     {
                         statement.close();
                     }
                 }
                 catch(Exception exp)
                 {
                     Logger.write(mCtx,MODULE_CODE,exp,Logger.UNEXPECTED);
                 }
             }
        }
        return mAppVersion;
    }

    /**
     * UNION adds the fixed SYSTEM_TESTS row to the applications found in the diagnostic app table
     * and removes duplicate rows; the order by sorts the combined result by display name.
     */
    private static final String APPLICATIONS_QUERY="select 'SYSTEM_TESTS' as APP_SHORT_NAME ,'HTML Platform' as APP_NAME from dual "+
                                                   "UNION "+
                                                   "select b.application_short_name  as APP_SHORT_NAME, "+
                                                          "b.application_name as APP_NAME "+
                                                    "from fnd_application_vl b, "+
                                                   "jtf_diagnostic_app c "+
                                                   "where b.application_short_name=c.appid "+
                                                   "order by APP_NAME ";
    
    /**
     * This method fetches the details of all the registered applications
     * and returns it as an array of ApplicationInfo objects
     * @return
     * @throws SQLException
     */
    public ArrayList getRegisteredApplications()
    throws SQLException
    {
        Connection connection=null;
        PreparedStatement statement=null;
        ResultSet rs=null;
        ArrayList apps=new ArrayList();
        try
        {
            connection=getConnection();
            statement=connection.prepareStatement(APPLICATIONS_QUERY);
            rs=statement.executeQuery();
            while(rs.next())
            {
                // Column 1 is the short name and column 2 the display name, in the order of the
                // select list.
                ApplicationInfo app=new ApplicationInfo(rs.getString(1),rs.getString(2));
                apps.add(app);
            }
        }
        finally
        {
            try
            {
                if(rs!=null)
                {
                    rs.close();
                }
            }
            catch(Exception exp)
            {
                Logger.write(mCtx,MODULE_CODE,exp,Logger.UNEXPECTED);
            }
            try
            {
                if(statement!=null)
                {
                    statement.close();
                }
            }
            catch(Exception exp)
            {
                Logger.write(mCtx,MODULE_CODE,exp,Logger.UNEXPECTED);
            }
        }
        return apps;
    }

    /**
     * A null context fails only later, when getConnection synchronizes on it.
     */
    public StatisticsDAO(AppsContext ctx)
    {
        mCtx=ctx;
    }
}
