package oracle.apps.fnd.oam.sdk.util;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.jdbc.OracleCallableStatement;

/**
 * This class provides functionality to retrieve certain entity attributes 
 * from the database using JDBC calls.
 */
public class CpDbQuery
{
    /**
     * No method in this class closes or commits the Connection it is given; the caller owns it.
     * Each method opens and closes its own statement.
     */
    public static final String RCS_ID = "$Header: CpDbQuery.java 120.6.12020000.3 2021/08/18 16:36:26 devuser ship $";

    /**
     * Retreive the current value for the specified profile option.
     * @param conn connection to the target database
     * @param profileOption Name of User Profile Option
     * @return current value of the specified profile option
     * @throws java.sql.SQLException 
     */
    public static String getProfileOptionValue(Connection conn, 
                                               String profileOption)
                                               throws SQLException
    {
        String value = null;
        // A null or empty option name returns null without touching the database.
        if (JavaUtil.isNullOrEmpty(profileOption))
            return value;
        final String sql =
            "{call FND_PROFILE.get(:1, :2)}";
        OracleCallableStatement cstmt = null;
        try {
            cstmt = (OracleCallableStatement)conn.prepareCall(sql);
            cstmt.setString(1, profileOption);
            // The option value is read through a VARCHAR out parameter declared with a maximum of
            // 500 characters.
            cstmt.registerOutParameter(2, java.sql.Types.VARCHAR, 0, 500);
            cstmt.execute();
            value = cstmt.getString(2);
            return value;
        } catch (SQLException e) {
            throw e;
        } finally {
            try {
                // If prepareCall throws, cstmt is still null and close raises
                // NullPointerException. The catch swallows it, so the caller sees the original
                // SQLException. Every finally block in this class relies on the same pattern.
                cstmt.close();
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Retrieves record count for Oracle table by executing a query string.
     * Invoke as follows:
     * <pre><code>
     *  int count = CpDbQuery.getTableCount(conn,
     *                                      "SELECT count(*) FROM table");
     * </code></pre>
     * @param conn           Oracle JDBC Connection
     * @param sqlStmt        SQL Statement to execute
     * @return table record count
     * @throws java.sql.SQLException
     */
    public static int getTableCount(Connection conn,
                                    String sqlStmt)
                                    throws SQLException
    {
        int tableCount = 0;
        PreparedStatement pstmt = null;
        ResultSet         rs    = null;

        try {
            pstmt = conn.prepareStatement(sqlStmt);
            rs = pstmt.executeQuery();
            // Only the first column of the first row is read, and a query returning no rows gives
            // 0. Any query whose first column is an integer works here, not only count(*).
            if ( rs.next() ) {
                tableCount = rs.getInt(1);
            }
            // The result set is closed only on success. On an error, closing the statement in
            // finally also closes any result set it produced, as JDBC requires.
            rs.close();
        } catch (SQLException e) {
            throw e;
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // do nothing
            }
        }
        return tableCount;
    } // END: getTableCount(Connection, String)


    /**
     * Returns a two-element array {db_name, db_domain} read from v$parameter in a single query.
     */
    public static String[] getDBNameAndDomain(Connection conn)
                                    throws SQLException
    {
        String dbName = "";
        String dbDomain = "";
        String[] ret = new String[2];


        String sqlStmt = "select name, value from v$parameter where upper(name) in ('DB_NAME','DB_DOMAIN')";

        PreparedStatement pstmt = null;
        ResultSet         rs    = null;

        try {
            pstmt = conn.prepareStatement(sqlStmt);
            rs = pstmt.executeQuery();
            // Rows come back in no fixed order, so each is matched by name rather than by
            // position. The name is upper-cased because the filter uses upper(name) while the
            // returned name keeps its stored case.
            while ( rs.next() ) {

                String paramName = rs.getString(1);
                String paramValue = rs.getString(2);

                if ( paramName.toUpperCase().equals("DB_NAME")) {
                    dbName = paramValue;
                } else if ( paramName.toUpperCase().equals("DB_DOMAIN")) {
                    dbDomain = paramValue;
                }
            }
            
            // An entry stays null, not empty, when its parameter is missing or blank. ret[0] holds
            // the name and ret[1] the domain.
            if (!JavaUtil.isNullOrEmpty(dbName))
                ret[0] = dbName;
 
            if (!JavaUtil.isNullOrEmpty(dbDomain))
                ret[1] = dbDomain;
            
        } catch (SQLException e) {
            throw e;
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // do nothing
            }
        }
        return ret;
    } // END: getDBNameAndDomain(Connection)


    /**
     * Retrieves record count for Oracle table by executing a query string.
     * Invoke as follows:
     * <pre><code>
     *  int count = CpDbQuery.getTableCount(conn,
     *                                      "SELECT count(*) FROM table");
     * </code></pre>
     * @param conn           Oracle JDBC Connection
     * @param sqlStmt        SQL Statement to execute
     * @param whereCriteria  ArrayList of Criteria objects
     * @return table record count
     * @throws java.sql.SQLException
     */
    public static int getTableCount(Connection conn,
                                    String sqlStmt,
                                    ArrayList  whereCriteria)
                                    throws SQLException
    {
        int tableCount = 0;
        PreparedStatement pstmt = null;
        ResultSet         rs    = null;

        try {

            String sql = sqlStmt;
            // WHERE is appended only when criteria exist, and the binds are set under the same
            // test, so placeholders and bound values stay in step. sqlStmt must therefore not
            // already contain a WHERE clause. Example: "SELECT count(*) FROM fnd_application_vl "
            // plus one application_id criterion.
            if (!JavaUtil.isNullOrEmpty(whereCriteria)) {
                sql += " WHERE ";
                sql += SQLUtil.createWherePartWithBindVar( whereCriteria );
            }
            
            pstmt = conn.prepareStatement(sql);
            
            if (!JavaUtil.isNullOrEmpty(whereCriteria)) {
                SQLUtil.setBindVariables(pstmt, whereCriteria);
            }
            
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                tableCount = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {
            throw e;
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // do nothing
            }
        }
        return tableCount;
    } // END: getTableCount(Connection, String, ArrayList)


    /**
     * Retrieve data group id for specified data group name.
     * Invoke as follows:
     * <pre><code>
     *  int dgid = CpDbQuery.queryDataGroupId(conn, "data_group_name");
     * </code></pre>
     * @param conn           Oracle JDBC Connection
     * @param dataGroupName  APPS DATA Group Name
     * @return APPS data group id
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     *
     */
    public static int queryDataGroupId(Connection conn,
                                       String dataGroupName)
                                       throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int    dataGroupId = -1;

        final String sql = 
                   "SELECT data_group_id " +
                   "FROM fnd_data_groups " +
                   " WHERE data_group_name = :1 ";
        try {
            
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, dataGroupName);
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                dataGroupId = rs.getInt(1);
                // unlikely but if the value retrieved is NULL,
                // set dataGroupId to -1.
                if (rs.wasNull())
                    dataGroupId = -1;
            }
            rs.close();

        } catch (SQLException e) {
             // SQL errors are logged here, not thrown, despite the throws clause, and the method
             // goes on with -1. Because -1 also triggers the not-found log below, a failed query
             // logs two lines.
             Logger.systemOutPrintln(buildMsg("1018", e));
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        // Callers must test for a negative result. This method never throws CpDbQueryException.
        if (dataGroupId < 0)
           Logger.systemOutPrintln(CpUtil.encodeMsgID("1018"));

        return dataGroupId;
    } // END: queryDataGroupId()
    
    
    /**
     * Retrieve name of data group specified by data group id.
     * Invoke as follows:
     * <pre><code>
     *  String dgName = CpDbQuery.queryDataGroupName(conn, id);
     * </code></pre>
     * @param conn           Oracle JDBC Connection
     * @param dataGroupId    APPS DATA Group Id
     * @return APPS data group name
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     *
     */
    public static String queryDataGroupName(Connection conn,
                                      int dataGroupId)
                                      throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String dataGroupName = null;

        final String sql = 
                   "SELECT data_group_name " +
                   "FROM fnd_data_groups " +
                   " WHERE data_group_id = :1 ";
        try {
            
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, dataGroupId);
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                dataGroupName = rs.getString(1);
            }
            rs.close();

        } catch (SQLException e) {
             Logger.systemOutPrintln(buildMsg("1018", e));
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        // A null result means either no row or a failed query. Both cases are logged and nothing
        // is thrown.
        if (dataGroupName == null)
           Logger.systemOutPrintln(CpUtil.encodeMsgID("1018"));

        return dataGroupName;
    } // END: queryDataGroupName()


   /**
    * This method will retrieve the concurrent processor name given 
    * the concurrent processor id and the associated application id for
    * that processor.  
    * Invoke as follows:
    * <pre><code>
    *  String processName = CpDbQuery.queryLibraryName(conn, 17000, 2);
    * </code></pre>
    * @param conn            Oracle JDBC Connection
    * @param processId       Concurrent Request Process Id
    * @param applicationId   Application Id
    * @return processor name, if found
    * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
    */
    public static String queryLibraryName(Connection conn, 
                                          int processId, 
                                          int applicationId)
                                          throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String procName = null;

        final String sql =
                   "SELECT concurrent_processor_name " +
                   "FROM fnd_concurrent_processors " +
                   "WHERE application_id = :1 " +            
                   "AND  concurrent_processor_id = :2 ";

        try {
            pstmt = conn.prepareStatement(sql);
            // The binds follow the SQL, not the signature: applicationId fills :1 and processId
            // fills :2. The call queryLibraryName(conn, 17000, 2) therefore looks up processor
            // 17000 under application 2.
            pstmt.setInt(1, applicationId);
            pstmt.setInt(2, processId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                procName = rs.getString(1);
            }
            rs.close();
        } catch (SQLException e) {   
            String msg = buildMsg("1004", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        if (procName == null) {
            String msg = CpUtil.encodeMsgID("1004");
            throw new CpDbQueryException(msg);
        }

        return procName;
    } // END queryLibraryName(Connection, int, int)

    
   /**
    * This method will retrieve the concurrent processor id for the 
    * specified concurrent processor name.  
    * Invoke as follows:
    * <pre><code>
    *  int processId = CpDbQuery.queryLibraryId(conn, "FND_CP_PVC");
    * </code></pre>
    * @param conn            Oracle JDBC Connection
    * @param processName     Concurrent processor name
    * @return concurrent request process id, if found
    * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
    */
    public static int queryLibraryId(Connection conn, String processName)
                                     throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int procId = -1;

        final String sql =
                   "SELECT concurrent_processor_id " +
                   "FROM fnd_concurrent_processors " +
                   "WHERE upper(concurrent_processor_name) = :1 ";

        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, processName.toUpperCase());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                procId = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {   
            String msg = buildMsg("1004", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        if (procId < 0) {
            String msg = CpUtil.encodeMsgID("1004");
            throw new CpDbQueryException(msg);
        }

        return procId;
    } // END queryLibraryId(Connection, String)


    /**
     * This method will retrieve the application under which the 
     * concurrent processor is registered given its concurrent 
     * processor id. 
     * Invoke as follows:
     * <pre><code>
     *  int appId = CpDbQuery.queryProcessAppId(conn, 17000);
     * </code></pre>
     * @param conn            Oracle JDBC Connection
     * @param processId       Concurrent Request Process Id
     * @return APPS Application Id, if found
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     */
    public static int queryProcessAppId(Connection conn, int processId)
                                        throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int appId = -1;

        final String sql =
                   "SELECT application_id " +
                   "FROM fnd_concurrent_processors " +
                   " WHERE concurrent_processor_id = :1 ";

        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, processId);
            rs = pstmt.executeQuery();
            if (rs.next() && rs.getRow() > 0) {
                appId = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {
             String msg = buildMsg("1002", e);
             throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        // Throws 1002 when no processor has this id. -1 marks not found, so only non-negative ids
        // are returned.
        if (appId < 0) {    
            String msg = CpUtil.encodeMsgID("1002");               
            throw new CpDbQueryException(msg);
        }
        return appId;
    } // END queryProcessAppId(Connection, int)
      
   /**
    * This method will retrieve the concurrent processor's service_handle by 
    * service_id obtained from fnd_cp_services
    * Invoke as follows:
    * <pre><code>
    *  String svcHandle = CpDbQuery.queryProcessServiceHandle(conn, 17000);
    * </code></pre>
    * @param conn            Oracle JDBC Connection
    * @param processId       Concurrent Request Process Id
    * @return service_handle, if found, else null
    * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
    */
    public static String queryProcessServiceHandle(Connection conn, int processId) 
                                       throws CpDbQueryException
    {
        // processId is matched against fnd_concurrent_processes.concurrent_process_id, and
        // manager_type is joined to fnd_cp_services.service_id. No row gives null rather than an
        // exception.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String svcHandle = null;

        final String sql = 
            " select fs.service_handle " + 
            " from \tfnd_concurrent_processes fcp,  fnd_cp_services fs " + 
            " where fs.service_id = fcp.manager_type " + 
            " and fcp.concurrent_process_id = :1 ";

        try {
                pstmt = conn.prepareStatement(sql);
                pstmt.setInt(1, processId);
                rs = pstmt.executeQuery();
                if (rs.next())
                    svcHandle = rs.getString(1);

                rs.close();
        } catch (SQLException e) {
            // Errors here carry only the formatted SQL message, without the message id that
            // buildMsg adds elsewhere.
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
       return svcHandle; 
   } // End queryProcessServiceHandle
    
   /**
    * This method will retrieve the application id given its
    * application name.
    * Invoke as follows:
    * <pre><code>
    *  int appId = CpDbQuery.queryApplicationId(conn, "Application Name");
    * </code></pre>
    * @param conn            Oracle JDBC Connection
    * @param appName         APPS Application Name
    * @return APPS application id, if found
    * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
    */
    public static int queryApplicationId(Connection conn, String appName)
                                         throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int appId = -1;

        final String sql =
                   "SELECT application_id " +
                   "FROM fnd_application_vl " +
                   "WHERE upper(application_name) = :1 ";

        try {
            pstmt = conn.prepareStatement(sql);
            // The application name from fnd_application_vl is matched case-insensitively. A null
            // appName raises NullPointerException, which is not wrapped.
            pstmt.setString(1, appName.toUpperCase());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                appId = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {   
            String msg = buildMsg("1002", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        // Throws 1002 when no application name matches.
        if (appId < 0)  {   
            String msg = CpUtil.encodeMsgID("1002");  
            throw new CpDbQueryException(msg);
        }
        
        return appId;
    } // END queryApplicationId(Connection, String)

    
    /**
     * With shortName false this delegates to the name-based overload. With true it matches
     * fnd_application.application_short_name case-insensitively. Both throw 1002 when nothing
     * matches.
     */
    public static int queryApplicationId(Connection conn, String appName, boolean shortName)
                                throws CpDbQueryException
    {
        // Search by long name
        if (!shortName)
            return queryApplicationId(conn, appName);

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int appId = -1;
        
        final String sql =
                   "SELECT application_id " +
                   "FROM fnd_application A " +                            
                   " WHERE  upper(application_short_name) = :1 ";      
        
        // appName is upper-cased before the try block, so a null value fails here before any
        // statement is prepared.
        appName = appName.toUpperCase();
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, appName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                appId = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {   
            String msg = buildMsg("1002", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        if (appId < 0) {  
            String msg = CpUtil.encodeMsgID("1002");  
            throw new CpDbQueryException(msg);
        }
        
        return appId;
    } // queryApplicationId(Connection, String, boolean)


    /**
     * Retrieve component id given component display name
     * Invoke as follows:
     * <pre><code>
     *  int appId = CpDbQuery.queryComponentId(conn, "Component Display Name");
     * </code></pre>
     * @param conn            Oracle JDBC Connection
     * @param componentName   APPS Component name (display name)
     * @return component id, if found
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     *
     */
    public static int queryComponentId(Connection conn, String componentName)
                                       throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int    componentId = -1;

        final String sql = 
                   "SELECT component_id " +
                   "FROM fnd_app_components_vl " +
                   "WHERE upper(display_name) = :1 ";
        try {
            pstmt = conn.prepareStatement(sql);
            // The display name is compared case-insensitively on both sides.
            pstmt.setString(1, componentName.toUpperCase());
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                componentId = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {
            String msg = buildMsg("3100", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        // Throws 3100 when no component display name matches.
        if (componentId < 0) {
            String msg = CpUtil.encodeMsgID("3100");
            throw new CpDbQueryException(msg);
        }

        return componentId;
    } // END: queryComponentId()    
    /**
     * Retrieve program name and short name for concurrent program specified 
     * by program id.
     * @param conn            Oracle JDBC Connection
     * @param programId   Concurrent Program Id
     * @return array holding the APPS concurrent program name and short name,
     *         entries are null if not found
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     *
     */
    public static String[] getProgramNameAndShortName(Connection conn,
                                                int programId)
                                                throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String[] returnValues = new String[2];
        final String sql = 
                " SELECT user_concurrent_program_name, concurrent_program_name " +
                " FROM fnd_concurrent_programs_vl " +
                " WHERE concurrent_program_id = :1 ";
        
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, programId);
            rs = pstmt.executeQuery();
            // The loop keeps the values of the last row read. With no row both entries stay null
            // and nothing is thrown.
            while ( rs.next() ) {
                returnValues[0] = rs.getString(1);
                returnValues[1] = rs.getString(2);                
            }
        } catch (SQLException e) {
            String msg = buildMsg("1000", e);
            throw new CpDbQueryException(msg);
        } finally {
            // Closing the statement first also closes rs under JDBC, so the later rs.close has no
            // further effect. Both closes are null-checked, so a failed prepare leaves nothing to
            // close.
            if ( pstmt != null ) {
                try {
                    pstmt.close();
                } catch (SQLException e) {
                    // Do nothing
                }
            }
            if(rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    // Do nothing
                }
            }
        }
        return returnValues;
    } // END: getProgramNameAndShortName()
    /**
     * Retrieve name of concurrent program specified by program id.
     * Invoke as follows:
     * <pre><code>
     *  String progName = CpDbQuery.queryProgramName(conn, id);
     * </code></pre>
     * @param conn            Oracle JDBC Connection
     * @param programId   Concurrent Program Id
     * @return APPS concurrent program name, if found
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     *
     */
    public static String queryProgramName(Connection conn, 
                                    int programId)
                                    throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String    programName = null;
        final String sql =
                   "SELECT user_concurrent_program_name " +
                   "FROM fnd_concurrent_programs_vl " +
                   "WHERE concurrent_program_id = :1 ";
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, programId);
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                programName = rs.getString(1);
            }
            rs.close();
        } catch (SQLException e) {
            String msg = buildMsg("1000", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        // A SQL NULL name is treated the same as no row and throws 1000.
        if (programName == null) {
            String msg = CpUtil.encodeMsgID("1000");
            throw new CpDbQueryException(msg);
        }
        return programName;
    } // END: queryProgramName(Connection, int)


    /**
     * Retrieve display name of concurrent program specified by its short name.
     * @param conn            Oracle JDBC Connection
     * @param programName  Concurrent Program short name
     * @return APPS concurrent program display name, if found
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     *
     */
    public static String queryProgramName(Connection conn, 
                                    String programName)
                                    throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String    programDisplayName = null;
        final String sql =
                   "SELECT user_concurrent_program_name " +
                   "FROM fnd_concurrent_programs_vl " +
                   "WHERE concurrent_program_name = :1 ";
        try {
            pstmt = conn.prepareStatement(sql);
            // The match on concurrent_program_name, the short name, is exact and case-sensitive,
            // e.g. "FNDCPBWV".
            pstmt.setString(1, programName);
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                programDisplayName = rs.getString(1);
            }
            rs.close();
        } catch (SQLException e) {
            String msg = buildMsg("1000", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        if (programDisplayName == null) {
            String msg = CpUtil.encodeMsgID("1000");
            throw new CpDbQueryException(msg);
        }
        return programDisplayName;
    } // END: queryProgramName(Connection, String)
    
    /**
     * Retrieve name of application specified by application id.
     * Invoke as follows:
     * <pre><code>
     *  String appName = CpDbQuery.queryApplicationName(conn, id);
     * </code></pre>
     * @param conn            Oracle JDBC Connection
     * @param applicationId  Concurrent Program Application Id
     * @return APPS application name, if found
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     *
     */
    public static String queryApplicationName(Connection conn, int applicationId) 
                                        throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String    appName = "";
        final String sql =
                   "SELECT application_name " +
                   "FROM fnd_application_vl " +
                   " WHERE application_id = :1 ";
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, applicationId);
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                // No row and a SQL NULL name both yield an empty string, so an unknown id returns
                // "" rather than throwing.
                appName = rs.getString(1);
                if (rs.wasNull()) {
                    appName = "";
                }
            }
            rs.close();
        } catch (SQLException e) {
             String msg = buildMsg("1002", e);
             throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        if (appName == null) {
            String msg = CpUtil.encodeMsgID("1002");
            throw new CpDbQueryException(msg);
        }
        return appName;
    } // END: queryApplicationName()
    
    
    /**
     * Retrieve short name of application specified by application id.
     * @param conn            Oracle JDBC Connection
     * @param applicationId  Concurrent Program Application Id
     * @return APPS application short name, if found
     *         BLANK (empty) string, if not found
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException  
     *
     */
    public static String queryApplicationShortName(Connection conn, int applicationId)
                                       throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String    appName = "";
        final String sql =
                   "SELECT A.application_short_name " +
                   " FROM fnd_application A, fnd_Application_tl ATL " +
                   " WHERE  A.application_id = :1 " +
                   " and ATL.application_id = A.application_id " +
                   " and ATL.language(+)=USERENV('LANG') " ;

        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, applicationId);
            rs = pstmt.executeQuery();
            // No row and a SQL NULL short name both yield an empty string, as the javadoc states,
            // and nothing is thrown.
            if ( rs.next() ) {
                appName = rs.getString(1);
                if (rs.wasNull()) {
                    appName = "";
                }
            }
            rs.close();
        } catch (SQLException e) {
             String msg = buildMsg("1002", e);
             throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        return appName;
    } // END: queryApplicationShortName()



    /**
     * Determines if an application ID corresponds to an existing application.
     * @param conn Oracle JDBC Connection
     * @param applicationId Concurrent Program Application Id
     * @return true if application ID exists
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     */
    public static boolean validApplicationId(Connection conn, int applicationId)
                                             throws CpDbQueryException
    {
        int rowCount = 0;
                
        final String table   = "fnd_application_vl";
        final String column  = "application_id";
        // 4 is java.sql.Types.INTEGER, which matches the Integer criterion value below.
        final int    type    = 4;
        final String sqlSelect = "SELECT count(*) FROM " + table + " ";
        
        ArrayList array = new ArrayList(1);
        Criteria crit = new Criteria(1,
                                     column,
                                     type,
                                     new Integer(applicationId),
                                     "=");
        array.add(crit);
         
        try {
            rowCount = getTableCount(conn, sqlSelect, array);
        } catch (SQLException e) {
           String msg  = SQLExceptionFormat.formatMessage(e);
           throw new CpDbQueryException(msg);
        }

        // Any positive count means the id exists, so duplicate rows make no difference.
        if (rowCount > 0)
            return true;
        else
            return false;
    } // END: validApplicationId()


    /**
     * Retrieve workshift id given workshift name
     * Invoke as follows:
     * <pre><code>
     *  int wsid = CpDbQuery.queryWorkshiftId(conn, "Work Shift Name");
     * </code></pre>
     * @param conn            Oracle JDBC Connection
     * @param workshiftName   APPS Workshift name
     * @return workshift id, if found
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     *
     */
    public static int queryWorkshiftId(Connection conn,String workshiftName)
                                       throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int    workshiftId = -1;
        final String sql = 
                   "SELECT concurrent_time_period_id " +
                   "FROM fnd_concurrent_time_periods " +
                   "WHERE concurrent_time_period_name = :1 ";
        try {
            pstmt = conn.prepareStatement(sql);
            // The match is exact. A missing workshift returns -1 rather than throwing, unlike
            // queryWorkshiftName.
            pstmt.setString(1, workshiftName);
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                workshiftId = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {
            String msg  = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        return workshiftId;
    } // END: queryWorkshiftId()
    
    
    public static String queryWorkshiftName(Connection conn,int workshiftId)
                                    throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String    workshiftName = null;
        final String sql = 
                   "SELECT concurrent_time_period_name " +
                   "FROM fnd_concurrent_time_periods " +
                   "WHERE concurrent_time_period_id = :1 ";
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, workshiftId);
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                workshiftName = rs.getString(1);
            }
            rs.close();
        } catch (SQLException e) {
            String msg = buildMsg("1508", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        // Throws 1508 when the id has no row or its name is NULL.
        if (workshiftName == null) {
            String msg = CpUtil.encodeMsgID("1508");
            throw new CpDbQueryException(msg);
        }
        
        return workshiftName;
    } // END: queryWorkshiftName()
    
    
    /**
     * Retrieve description for workshift specified by workshift name
     * @param conn            Oracle JDBC Connection
     * @param workshiftName   Name of workshift
     * @return workshift description, if found
     *         BLANK (empty) string, if not found
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     */
    public static String queryWorkshiftDescription(Connection conn, String workshiftName)
                                       throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String    description = "";
        final String sql = 
                   "SELECT description " +
                   "FROM fnd_concurrent_time_periods " +
                   "WHERE concurrent_time_period_name = :1 ";
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, workshiftName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                description = rs.getString(1);
            }
            // Watch for NULL values 
            if (description == null) {
                description = "";
            }
            rs.close();
        } catch (SQLException e) {
            String msg  = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        return description;
    } // END: queryWorkshiftDescription()


    /**
     * Determines if a workshift ID corresponds to an existing workshift.
     * @param conn Oracle JDBC Connection
     * @param workshiftId Workshift Id
     * @return true if workshift ID exists
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     */
    public static boolean validWorkshiftId(Connection conn, int workshiftId)
                                           throws CpDbQueryException
    {
        int rowCount = 0;
                
        final String table   = "fnd_concurrent_time_periods";
        final String column  = "concurrent_time_period_id";
        final int    type    = 4;
        final String sqlSelect = "SELECT count(*) FROM " + table + " ";
        
        ArrayList array = new ArrayList(1);
        Criteria crit = new Criteria(1,
                                     column,
                                     type,
                                     new Integer(workshiftId),
                                     "=");
        array.add(crit);
         
        try {
            rowCount = getTableCount(conn, sqlSelect, array);
        } catch (SQLException e) {
            String msg  = buildMsg("1508", e);
            throw new CpDbQueryException(msg);
        }

        // Any positive count means the workshift id exists.
        if (rowCount > 0)
            return true;
        else
            return false;
    } // END: validWorkshiftId()


    /**
     * This method will retrieve the complex rule id given 
     * the complex rule name and and associated application id.
     * Invoke as follows:
     * <pre><code>
     *  int complexRuleId  = CpDbQuery.queryComplexRuleId(conn, 
     *                                                    "complex rulename",
     *                                                    appId);
     * </code></pre>
     * @param conn            Oracle JDBC Connection
     * @param complexRuleName Concurrent complex rule name
     * @param applicationId   APPS Application Id
     * @return Complex Rule Id associated with the given name
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException  
     */
    public static int queryComplexRuleId(Connection conn, String complexRuleName, 
                                   int	applicationId)
                                   throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int complexRuleId = -1;

        final String sql =
                   "SELECT complex_rule_id " +
                   "FROM fnd_concurrent_complex_rules " +
                   "WHERE complex_rule_name = :1 " +           
                   " AND   application_id = :2 ";

        try {
            pstmt = conn.prepareStatement(sql);
            // Both the name and the application id must match, so the same name under another
            // application is not found.
            pstmt.setString(1, complexRuleName);
            pstmt.setInt(2, applicationId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                complexRuleId = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {   
            String msg = buildMsg("1211", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        // Throws 1211 when no rule matches the name and application pair.
        if (complexRuleId < 0) {  
            String msg = CpUtil.encodeMsgID("1211");
            throw new CpDbQueryException(msg);
        }
        
        return complexRuleId;
    } // END queryComplexRuleId(Connection, String, int)

    /**
     * This method will retrieve the complex rule name given
     * the complex rule id.
     * Invoke as follows:
     * <pre><code>
     *  String complexRuleName  = CpDbQuery.queryComplexRuleName(conn,
     *                                                    complexRuleId);
     * </code></pre>
     * @param conn            Oracle JDBC Connection
     * @param complexRuleId   Concurrent complex rule id
     * @return Complex Name associated with the given ID
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException  
     */
    public static String queryComplexRuleName(Connection conn, int complexRuleId)
                                   throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String complexRuleName = null;

        final String sql =
                   "SELECT complex_rule_name " +
                   "FROM fnd_concurrent_complex_rules " +
                   "WHERE complex_rule_id = :1 ";

        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, complexRuleId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                complexRuleName = rs.getString(1);
            }
            rs.close();
        } catch (SQLException e) {   
            String msg = buildMsg("1211", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        // Throws 1211 when the id has no row or its name is NULL.
        if (complexRuleName == null) {  
            String msg = CpUtil.encodeMsgID("1211");
            throw new CpDbQueryException(msg);
        }
        
        return complexRuleName;
    } // END queryComplexRuleName(Connection, int)
    /**
     * Determines if an complex rule ID corresponds to an existing
     * complex rule.
     * @param conn Oracle JDBC Connection
     * @param complexRuleId Complex Rule Id
     * @return true if complex rule ID exists
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     */
    public static boolean validComplexRuleId(Connection conn, int complexRuleId)
                                             throws CpDbQueryException
    {
        int rowCount = 0;
                
        final String table   = "fnd_concurrent_complex_rules";
        final String column  = "complex_rule_id";
        final int    type    = 4;
        final String sqlSelect = "SELECT count(*) FROM " + table + " ";
        
        ArrayList array = new ArrayList(1);
        Criteria crit = new Criteria(1,
                                     column,
                                     type,
                                     new Integer(complexRuleId),
                                     "=");
        array.add(crit);
         
        try {
            rowCount = getTableCount(conn, sqlSelect, array);
        } catch (SQLException e) {
            String msg = buildMsg("1210", e);
            throw new CpDbQueryException(msg);
        }

        // Any positive count means the complex rule id exists.
        if (rowCount > 0)
            return true;
        else
            return false;
    } // END: validComplexRuleId()
    
    /**
     * This method will retrieve concurrent queue id given concurrent
     * queue name.
     * Invoke as follows:
     * <pre><code>
     *  int qId  = CpDbQuery.queryConcurrentQueueId(conn, "queuename");
     * </code></pre>
     * @param conn            Oracle JDBC Connection
     * @param queueName  Concurrent queue name
     * @return concurrent request queue id, if found
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     */
    public static int queryConcurrentQueueId(Connection conn,
				 String queueName)
                                 throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int queueId = -1;

        final String sql =
                   "SELECT concurrent_queue_id " +
                   "FROM fnd_concurrent_queues_vl " +
                   "WHERE user_concurrent_queue_name= :1 ";

        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, queueName);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                queueId = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {   
           String msg = buildMsg("1000", e);
           throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        // Only the -1 sentinel counts as not found here. Any other negative id read from the table
        // is returned as is.
        if (queueId == -1) {
            String msg = CpUtil.encodeMsgID("1000");
            throw new CpDbQueryException(msg);
        }

        return queueId;
    } // END queryConcurrentQueueId(Connection, String)
    
    /**
     * This method will retrieve concurrent queue name given concurrent
     * queue id.
     * Invoke as follows:
     * <pre><code>
     *  String qName  = CpDbQuery.queryConcurrentQueueName(conn, "1000");
     * </code></pre>
     * @param conn            Oracle JDBC Connection
     * @param queueId        Concurrent request queue id
     * @return concurrent request queue name, if found, else empty string
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
	 */
    public static String queryConcurrentQueueName(Connection conn,
				 String queueId)
                                 throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String queueName = null;

        final String sql =
                   "SELECT user_concurrent_queue_name " +
                   "FROM fnd_concurrent_queues_vl " +
                   "WHERE concurrent_queue_id= :1 ";

        try {
            pstmt = conn.prepareStatement(sql);
            // queueId arrives as text and is parsed here, e.g. "1000" becomes 1000. A non-numeric
            // value raises NumberFormatException, which is not a SQLException and so is not
            // wrapped in CpDbQueryException.
            pstmt.setInt (1, Integer.parseInt (queueId));
            rs = pstmt.executeQuery();
            if (rs.next()) {
                queueName = rs.getString(1);
            }
            rs.close();
        } catch (SQLException e) {   
           String msg = buildMsg("1000", e);
           throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        // An unknown id yields an empty string, whereas queryConcurrentQueueId throws when nothing
        // matches.
        if (queueName == null) {
	  queueName = "";
        }

        return queueName;
    } // END queryConcurrentQueueName(Connection, String)
   

    /**
     * This method will retrieve type id (program id, complex rule id,
     * request class id, oracle id or user id) for the specified 
     * object name.  
     * Invoke as follows:
     * <pre><code>
     *  int typeId = CpDbQuery.queryTypeId(conn, "String","");
     * </code></pre>
     * @param conn            Oracle JDBC Connection
     * @param name            name of "related" object
     * @param type          corresponding to request type type  
     * @return APPS Type id associated (program or argument id)
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException  
     * @note program name uses the user-friendly string for query
     */
    public static int queryTypeId(Connection conn,
                                String name, String type)
                                throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int typeId = -1;
        String sql;
        // Type codes are P (program, matched by its user-visible name), C (complex rule), R
        // (request class), O (Oracle user) and U (application user). Any other code, including a
        // different letter case, throws 1208 before a statement is created. A null type raises
        // NullPointerException.
        if (type.equals("P")) {
            sql =
            "SELECT concurrent_program_id " +
            "FROM fnd_concurrent_programs_vl " +
            "WHERE user_concurrent_program_name = :1 ";
        } else if (type.equals("C")) {
            sql =
            "SELECT complex_rule_id " +
            "FROM fnd_concurrent_complex_rules " +
            "WHERE complex_rule_name = :1 ";
        } else if (type.equals("R")) {
            sql =
            "SELECT request_class_id " +
            "FROM fnd_concurrent_request_class " +
            "WHERE request_class_name = :1 ";
        } else if (type.equals("O")) {
            sql =
            "SELECT oracle_id " +
            "FROM fnd_oracle_userid " +
            "WHERE oracle_username = :1 ";
        } else if (type.equals("U")) {
            sql =
            "SELECT user_id " +
            "FROM fnd_user " +
            "WHERE user_name = :1 ";
        } else {
            String msg = CpUtil.encodeMsgID("1208");
            throw new CpDbQueryException(msg);
        }
        
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, name);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                typeId = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {   
            String msg = buildMsg("1208", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        // Throws 1208 when no object of the given type has this name.
        if (typeId < 0) {   
            String msg = CpUtil.encodeMsgID("1208");
            throw new CpDbQueryException(msg);
        }

        return typeId;
    } // END queryTypeId(Connection, String, String)
    
    /**
     * This method will retrieve description for the specified type
     * (Program, Complex Rule, Request Class, Oracle User or User) 
     * @param conn            Oracle JDBC Connection
     * @param type          corresponding to request type type  
     * @param name            name of "related" object
     * @return APPS Type description
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException  
     */
    public static String queryTypeDescription(Connection conn,                                    
                                    String type, String name)
                                    throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String description = "";

        String sql = null;
        String preDescription = "";
        String typeName = name;
        String typeCode = type;
                
        // These are the same codes as in queryTypeId, but here the argument order is (type, name),
        // the reverse of queryTypeId's (name, type).
        if (typeCode.equals("P")) {
            sql =
            "SELECT user_concurrent_program_name, description " +
            " FROM fnd_concurrent_programs_vl " +
            " WHERE user_concurrent_program_name = :1 ";
        } else if (typeCode.equals("C")) {
            sql =
            "SELECT complex_rule_name, description " +
            " FROM fnd_concurrent_complex_rules " +
            " WHERE complex_rule_name = :1 ";
        } else if (typeCode.equals("R")) {
            sql =
            "SELECT request_class_name, description " +
            " FROM fnd_concurrent_request_class " +
            " WHERE request_class_name = :1 ";
        } else if (typeCode.equals("O")) {
            sql =
            "SELECT oracle_username, description " +
            " FROM fnd_oracle_userid " +
            " WHERE oracle_username = :1 ";
        } else if (typeCode.equals("U")) {
            sql =
            "SELECT user_name, description " +
            " FROM fnd_user " +
            " WHERE user_name = :1 ";
        } else {
            String msg = CpUtil.encodeMsgID("1208");
            throw new CpDbQueryException(msg);
        }
        
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, typeName);
            rs = pstmt.executeQuery();
            if (rs.next()) {                
                preDescription = rs.getString(1);
                if(rs.wasNull())
                    preDescription = "";
                // Only the description column is returned. SQL NULL and a missing row both give an
                // empty string, so an unknown object and an object without a description look the
                // same to the caller.
                description = rs.getString(2);
                if(rs.wasNull())
                    description = "";
                
            }
            rs.close();
        } catch (SQLException e) {   
           String msg = buildMsg("1208", e);
           throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        
        return description;
    } // END queryTypeDescription(Connection, String, String)
    
       
    /**
     * This method will retrieve name of object associated with 
     * a defined type id. (ie. Program, Complex Rule, Request Class, 
     * Oracle User or User) 
     * @param conn            Oracle JDBC Connection
     * @param typeId        Id of the object
     * @param type          corresponding to request type type  
     * @return APPS Type name associated with given id
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException  
     */
    public static String queryTypeName(Connection conn, 
                                 int typeId, String type)
                                 throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String typeName = "";
        String sql = null;

        // Unlike queryTypeId, an id with no row returns an empty string instead of throwing.
        if (type.equals("P")) {
            sql =
            "SELECT user_concurrent_program_name FROM fnd_concurrent_programs_vl " +
            " WHERE concurrent_program_id = :1 ";
        } else if (type.equals("C")) {
            sql =
            "SELECT complex_rule_name FROM fnd_concurrent_complex_rules " +
            " WHERE complex_rule_id = :1 ";
        } else if (type.equals("R")) {
            sql =
            "SELECT request_class_name FROM fnd_concurrent_request_class " +
            " WHERE request_class_id = :1 ";
        } else if (type.equals("O")) {
            sql =
            "SELECT oracle_username FROM fnd_oracle_userid " +
            " WHERE oracle_id = :1 ";
        } else if (type.equals("U")) {
            sql =
            "SELECT user_name FROM fnd_user " +
            " WHERE user_id = :1 ";
        } else {
            String msg = CpUtil.encodeMsgID("1208");
            throw new CpDbQueryException(msg);
        }

        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, typeId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
               typeName = rs.getString(1);
               if(rs.wasNull())
                 typeName = "";
             } 
             rs.close();
        } catch (SQLException e) {   
            String msg = buildMsg("1208", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        
        return typeName;
    } // END queryTypeName(Connection, int, String)
    
    /**
     * Determines if an type ID corresponds to an existing type
     * (Program, Complex Rule, Request Class, Oracle User or User)
     * @param conn Oracle JDBC Connection
     * @param typeId Type Id
     * @param type Type of Request
     * @return true if type ID exists
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     */
    public static boolean validTypeId(Connection conn, 
                                int typeId, String type)
                                throws CpDbQueryException
    {
        int rowCount = 0;
        String sqlStmt = null;
        
        // 4 is the value of java.sql.Types.INTEGER, which matches the Integer value carried by
        // each criterion.
        final int type_type = 4;
        
        ArrayList array = new ArrayList(1);

        // Each branch pairs a count query on one table with a single integer equality criterion on
        // that table's id column. getTableCount supplies the WHERE clause.
        if (type.equals("P")) {
            sqlStmt = "SELECT count(*) FROM fnd_concurrent_programs_vl ";
            array.add(new Criteria (1,
                      "concurrent_program_id", type_type, new Integer(typeId), "="));
        } else if (type.equals("C")) {
            sqlStmt = "SELECT count(*) FROM fnd_concurrent_complex_rules ";
            array.add(new Criteria (1,
                      "complex_rule_id", type_type, new Integer(typeId), "="));
        } else if (type.equals("R")) {
            sqlStmt = "SELECT count(*) FROM fnd_concurrent_request_class ";
            array.add(new Criteria (1,
                      "request_class_id", type_type, new Integer(typeId), "="));
        } else if (type.equals("O")) {
            sqlStmt = "SELECT count(*) FROM fnd_oracle_userid ";
            array.add(new Criteria (1,
                      "oracle_id", type_type, new Integer(typeId), "="));
        } else if (type.equals("U")) {
            sqlStmt = "SELECT count(*) FROM fnd_user ";
            array.add(new Criteria (1,
                      "user_id", type_type, new Integer(typeId), "="));
        } else {
            String msg = CpUtil.encodeMsgID("1208");
            throw new CpDbQueryException(msg);
        }
        try {
            rowCount = getTableCount(conn, sqlStmt, array);
        } catch (SQLException e) {
            String msg = buildMsg("1208", e);
            throw new CpDbQueryException(msg);
        }
        
        if (rowCount > 0)
            return true;
        else
            return false;
    } // END: validTypeId()  
    
    /**
     * This method will retrieve the complex line id given 
     * the defined line parameters.  
     * Invoke as follows:
     * <pre><code>
     *  int complexLineId = CpDbQuery.queryComplexLineId(conn, 
     *         applicationId, ruleId, include, type, typeAppId, typeId);
     * </code></pre>
     * @param conn              Oracle JDBC Connection
     * @param applicationId   Application Id of the complex rule
     * @param ruleId      Complex rule id
     * @param include       Include flag
     * @param type            Type code
     * @param typeAppId       Application id of the type
     * @param typeId             Type id
     * @return APPS Complex Line Id associated with line definition
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     */
    public static int queryComplexLineId(Connection conn,
                                         int applicationId, 
                                         int ruleId,
                                         String include,
                                         String type,
                                         int    typeAppId, 
                                         int typeId)    
                                         throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int lineId = -1; 

        final String sql =
                   "SELECT complex_rule_line_id " +
                   "FROM fnd_concurrent_complex_lines " +
                   "WHERE application_id = :1 " +
                   "AND complex_rule_id = :2 " +
                   "AND include_flag = :3 " +
                   "AND type_code = :4 " +
                   "AND type_application_id = :5 " +
                   "AND type_id = :6 ";

        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, applicationId);
            pstmt.setInt(2, ruleId);
            // The binds follow the SQL order :1 to :6. include and type are bound as strings and
            // compared exactly.
            pstmt.setString(3, include);
            pstmt.setString(4, type);
            pstmt.setInt(5, typeAppId);
            pstmt.setInt(6, typeId );
            rs = pstmt.executeQuery();
            if (rs.next()) {
                lineId = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {   
            String msg = buildMsg("1210", e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        // Throws 1210 when no line matches all six values.
        if (lineId < 0) {      
            String msg = CpUtil.encodeMsgID("1210");
            throw new CpDbQueryException(msg);
        }
            
        return lineId;
    } // END queryComplexLineId(Connection, int, int, String, String, int, int)  
    /**
     * This method will retrieve a user id given the application user name.
     * Invoke as follows:
     * <pre><code>
     *  int appUserId = CpDbQuery.queryApplicationUserId(conn, "ANONYMOUS");
     * </code></pre>
     * @param conn            Oracle JDBC Connection
     * @param userName        Application User Name
     * @return APPS Application User Id, if found
     * @throws oracle.apps.fnd.oam.sdk.util.CpDbQueryException if not found
     */
    public static int queryApplicationUserId(Connection conn, 
                                             String userName)
                                             throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int userId = -1;

        final String sql = "SELECT user_id FROM fnd_user"
                     + "  WHERE user_name = :1 ";
        
        try {
            pstmt = conn.prepareStatement(sql);
            // Only the input is upper-cased. The column is compared as stored, so a user whose
            // stored name holds lower-case letters is not found. queryUserID upper-cases both
            // sides instead.
            pstmt.setString(1, userName.toUpperCase());
            rs = pstmt.executeQuery();
            if (rs.next())
                userId = rs.getInt(1);

            rs.close();
        } catch (SQLException e) {
           String msg = buildMsg("1212", e);
           throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
               // We don't care what happens here
            }
        }
        
        if (userId < 0) {
            String msg = CpUtil.encodeMsgID("1212");
            throw new CpDbQueryException(msg);
        }

        return userId;
    } // END queryApplicationUserId(connection, String)
    
    
    /**
     * Only an enabled PLATFORM lookup whose code equals the node's platform_code is returned. The
     * result is an empty string when the node, the lookup, or its meaning is missing.
     */
    public static String queryNodePlatform(Connection conn, String nodeName)
                                            throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String    udNodePlatform = "";
        final String sql =
                   "SELECT fl.meaning " +
                   "FROM fnd_nodes fn, fnd_lookups fl " +
                   " WHERE fl.lookup_type = 'PLATFORM' " +
                   " and fl.lookup_code = fn.platform_code " +
                   " AND fl.enabled_flag = 'Y' " +
                   " AND fn.node_name = :1 ";
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, nodeName);
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                udNodePlatform = rs.getString(1);
                if (rs.wasNull()) {
                    udNodePlatform = "";
                }
            }
            rs.close();
        } catch (SQLException e) {
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        return udNodePlatform;

    } //END: queryNodePlatform


        
    public static String queryLanguageCode(Connection conn, 
                                           String nlsLang,
                                           String nlsTerritory)
                                           throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String    langCode = "";

        final String sql =
                   "SELECT language_code " +
                   "FROM fnd_languages " +
                   " WHERE upper(iso_language) = :1 " +
                   " AND upper(iso_territory) = :2 " ;
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, nlsLang.toUpperCase());
            pstmt.setString(2, nlsTerritory.toUpperCase());
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                langCode = rs.getString(1);
                if (rs.wasNull()) {
                    langCode = "";
                }
            }
            rs.close();
        } catch (SQLException e) {
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        // No match or a NULL code falls back to "US". Both inputs are upper-cased and compared
        // against upper() columns, so the match is case-insensitive. A null argument raises
        // NullPointerException before this point.
        if (langCode.equals("")) {
            langCode = "US";
        }
        return langCode;
    } //END: queryLanguageCode

    /**
     * Maps an internal printer style name to its display name. No row or NULL gives an empty
     * string.
     */
    public static String queryPrintStyleDisplay(Connection conn, 
                                                String printerStyleName)
                                                throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String    style = "";

        final String sql =
                   "SELECT user_printer_style_name " +
                   "FROM fnd_printer_styles_vl " +
                   " WHERE printer_style_name = :1 ";
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, printerStyleName);
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                style = rs.getString(1);
                if (rs.wasNull()) {
                    style = "";
                }
            }
            rs.close();
        } catch (SQLException e) {
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        return style;
    } //END: queryPrintStyleDisplay()
    
    
    /**
     * A service id with no row returns null, without throwing.
     */
    public static String queryDebugChangeAction(Connection conn, int serviceId)
                                                throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String debugChangeAction = null;

        final String sql =
                "SELECT debug_change_action " +
                "FROM fnd_cp_services " +
                "WHERE service_id = :1 ";

        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, serviceId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                debugChangeAction = rs.getString(1);
            }
            rs.close();
        } catch (SQLException e) {   
           String msg  = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        return debugChangeAction;
    } // END queryDebugChangeAction()


    /**
     * A service id with no row returns null, without throwing.
     */
    public static String queryDebugType(Connection conn, int serviceId)
                                                throws CpDbQueryException
    {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        String debugType = null;

        final String sql =
                "SELECT debug_type " +
                "FROM fnd_cp_services " +
                "WHERE service_id = :1 ";

        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, serviceId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                debugType = rs.getString(1);
            }
            rs.close();
        } catch (SQLException e) {   
            String msg  = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        return debugType;
    } // END queryDebugType()
    
    /**
     * Matches case-insensitively on both sides. No match returns -1 instead of throwing.
     */
    public static int queryUserID(Connection conn, String userName) 
                                     throws CpDbQueryException
    {
        int userId = -1;
        // A null name is rejected before any statement is prepared.
        if (userName == null || userName == "")
        {
            throw new CpDbQueryException("Null or Empty User Name.");
        }
        final String sql = 
                    "SELECT user_id from fnd_user " +
                    " WHERE upper(user_name) = :1 ";
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userName.toUpperCase());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                userId = rs.getInt(1);
            }
            rs.close();
        } catch (SQLException e) {   
           String msg  = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
        
        return userId;

    } // End queryUserID
    
    /**
     * Returns a workflow role's name, found case-insensitively by its display name. Only roles
     * whose ORIG_SYSTEM appears in wf_directory_partitions_vl are considered. If several roles
     * share a display name, the first row returned wins.
     */
    public static String queryWorkFlowRoleID(Connection conn, String displayName) 
                                       throws CpDbQueryException
    {
        String roleName = "";
        if (displayName == null || displayName == "")
            throw new CpDbQueryException("Null or Empty User Name.");
        final String sql =
                         "select WFR.name " +
                         "from wf_roles WFR, wf_directory_partitions_vl WFD " +
                         "where  WFR.ORIG_SYSTEM = WFD.ORIG_SYSTEM " +
                         " and upper(wfr.display_name) = :1 ";

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, displayName.toUpperCase());
            rs = pstmt.executeQuery();
            if (rs.next()) {
                roleName = rs.getString(1);
            }
            rs.close();
        } catch (SQLException e) {   
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        if ( (roleName == null) || (roleName.trim() == "")) 
        {           
            String msg = CpUtil.encodeMsgID("1212");
             throw new CpDbQueryException(msg);
        }
        return roleName;
    } // End queryWorkFlowRoleID

    public static String querySvcCompParamVal(Connection conn, int componentId, 
                                              String paramName)
                                              throws CpDbQueryException
    {
        String paramValue = "";
        OracleCallableStatement cstmt = null;
        final String sql = 
        "begin :1 := fnd_svc_component.retrieve_parameter_value(:2, :3); end;";
        try {
            cstmt = (OracleCallableStatement)conn.prepareCall(sql);
            
            // The function result comes back through :1, read into a buffer sized at 3000
            // characters.
            cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 3000);
            // paramName fills :2, the function's first argument, and componentId fills :3, its
            // second. That is the reverse of this method's own argument order.
            cstmt.setString(2, paramName);
            cstmt.setInt(3, componentId);            
            cstmt.execute();        
            paramValue = cstmt.getString (1);
            return paramValue;
        } catch (SQLException e) {
            String msg  = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                cstmt.close();
            } catch (Exception e) {
                // do nothing
            }
        }
        
    } // End querySvcCompParamVal
        
    public static String querySvcCompTypeDispName(Connection conn, String componentType)
                                                  throws CpDbQueryException
    {
        String displayName = "";
        // Only the translation in the session language, USERENV('LANG'), is matched. No row yields
        // "", while a NULL display_name yields null.
        final String sql = 
                        " SELECT display_name " +
                        " FROM fnd_svc_comp_types_tl " + 
                        " WHERE component_type = :1 " + 
                        " AND language = userenv('LANG') ";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, componentType);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                displayName = rs.getString(1);
            }      
    
        } catch (SQLException e) {
            String msg  = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }
       return displayName;
    } // End querySvcCompTypeDispName
    
    
    public static int queryMaxConcurrentProcessID(Connection conn, int queueId, int applId)
                                    throws CpDbQueryException
    {
        int maxId = -1;
        final String sql = 
        "SELECT max(concurrent_process_id) from fnd_concurrent_processes " + 
        " where CONCURRENT_QUEUE_ID = :1 " + 
        " and QUEUE_APPLICATION_ID = :2 ";
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, queueId);
            pstmt.setInt(2, applId);
            rs = pstmt.executeQuery();            
            if (rs.next()) {
               // MAX over no matching rows still returns one row holding NULL, and getInt maps SQL
               // NULL to 0. So a queue with no processes yields 0 here, not -1. The -1 default
               // stays only if no row comes back at all.
               maxId = rs.getInt(1);
            }   
            rs.close();
        } catch (SQLException e) {
            String msg  = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        return maxId;
    }

    public static int queryMaxConcurrentProcessID( Connection conn, int managerType )
									                       throws CpDbQueryException
    {
        int maxId = -1;
        
        // A negative manager type is rejected before any query runs.
        if ( managerType < 0 )
            throw new CpDbQueryException("Manager Type < 0.");
        
        final String sql = 
            "SELECT max(concurrent_process_id) from fnd_concurrent_processes " + 
            " where manager_type = :1 ";
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, managerType );
            rs = pstmt.executeQuery();            
            if ( rs.next() ) {
               // As in the other overload, no process with this manager type gives one NULL row,
               // which getInt turns into 0, not -1.
               maxId = rs.getInt(1);
            }   
            rs.close();
        } catch (SQLException e) {
            String msg  = SQLExceptionFormat.formatMessage(e);
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // Do nothing
            }
        }

        return maxId;
    } // End queryMaxConcurrentProcessID


    /**
     * Retrieve current system and 1 day ago date from database
     * @param conn            Oracle JDBC Connection
     * @return dates in an array of format Date.  First is the 
     *         current date with time, second is 1 day ago date
     * @exception oracle.apps.fnd.oam.sdk.util.CpDbQueryException
     */
    public final static Date[] querySystemDate(Connection conn)
                                   throws CpDbQueryException 
    {
       // Both values come from one statement, so the second is exactly 24 hours before the first,
       // e.g. 10:15:00 today and 10:15:00 yesterday.
       final String sql = "select sysdate, sysdate - 1 from dual";
       final Date[] dates = new Date[2];
       Statement stmt = null;
       ResultSet rs = null;
       try {
           stmt = conn.createStatement();
           rs = stmt.executeQuery(sql);
           if (rs.next()) {
               // The same column is read as a Date and as a Time and merged by DateFormatUtil,
               // because java.sql.Date alone drops the time of day. If either part is null, that
               // slot of the array stays null.
               java.sql.Date date = rs.getDate(1);
               java.sql.Time time = rs.getTime(1);
               if (date != null && time != null)
                   dates[0] = DateFormatUtil.formatDate(date, time);
               date = rs.getDate(2);
               time = rs.getTime(2);
               if (date != null && time != null)
                   dates[1] = DateFormatUtil.formatDate(date, time);
           }
           rs.close();
       } catch ( SQLException sqle ) {
           String msg = SQLExceptionFormat.formatMessage( sqle );
           throw new CpDbQueryException(msg);
       } finally {
           try {
               stmt.close();
           } catch (Exception e) {
               // do nothing
           }
       }
       return dates;
    } // End querySystemDate


    /**
     * Only the first row is read, and the result is null when the table has no rows.
     */
    public final static String queryApplicationsSystemName(Connection conn)
                                   throws CpDbQueryException 
    {
       final String sql = 
           "select applications_system_name from fnd_product_groups";
       String systemName = null;
       Statement stmt = null;
       ResultSet rs = null;
       try {
           stmt = conn.createStatement();
           rs = stmt.executeQuery(sql);
           if (rs.next()) {
               systemName = rs.getString(1);
           }
           rs.close();
       } catch ( SQLException sqle ) {
           String msg = SQLExceptionFormat.formatMessage( sqle );
           throw new CpDbQueryException(msg);
       } finally {
           try {
               stmt.close();
           } catch (Exception e) {
               // do nothing
           }
       }
       return systemName;
    } // End queryApplicationsSystemName

    public final static String queryRequestOutputFileType(Connection conn, int requestId)
                                   throws CpDbQueryException 
    {
       // For a request with several outputs, the first row's file type is returned in whatever
       // order the view yields rows. With no row the result is null.
       final String sql = 
           "select file_type from fnd_conc_req_outputs_v where request_id = :1 ";
       String fileType = null;
       PreparedStatement pstmt = null;
       ResultSet rs = null;
       try {
           pstmt = conn.prepareStatement(sql);
           pstmt.setInt(1, requestId);
           rs = pstmt.executeQuery();
           if (rs.next()) {
               fileType = rs.getString(1);
           }
           rs.close();
       } catch ( SQLException sqle ) {
           String msg = SQLExceptionFormat.formatMessage( sqle );
           throw new CpDbQueryException(msg);
       } finally {
           try {
               pstmt.close();
           } catch (Exception e) {
               // do nothing
           }
       }
       return fileType;
    } // End queryRequestOutputFileType


    /**
     * Sets security context to allow application procedures to operate.
     * @param userId user id to set security context for
     * @param respId responsibility id
     * @param respAppId responsibility application id
     * @param connection database connection
     */
    public static void setSecurityContext(int    userId,
                                          int    respId,
                                          int    respAppId,
                                          Connection connection)
                                          throws CpDbQueryException
    {
        // Both calls run in one anonymous block, so bless_next_init always runs immediately before
        // apps_initialize on the same session.
        final String sql = "BEGIN fnd_global.bless_next_init('FND_PERMIT_0005'); fnd_global.apps_initialize(:1, :2, :3); END;";
        CallableStatement cstmt = null;
        try {
            cstmt = connection.prepareCall(sql);
            cstmt.setInt(1, userId);
            cstmt.setInt(2, respId);
            cstmt.setInt(3, respAppId);
            cstmt.executeQuery();
        } catch (SQLException e) {
           String msg = SQLExceptionFormat.formatMessage(e);
           throw new CpDbQueryException(msg);
        } finally {
            try {
                cstmt.close();
            } catch (Exception e) {
                // do nothing
            }
        }

    } // End setSecurityContext

    public static String getFndMessage(Connection conn)
                          throws CpDbQueryException
    {
        final String sql = "{:1 = call fnd_message.get()}";
        OracleCallableStatement cstmt = null;
        String message;
        try {
            cstmt = (OracleCallableStatement)conn.prepareCall(sql);
            // The function result is read through an out buffer sized at 10000 characters.
            cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 10000);
            cstmt.executeQuery();
            message = cstmt.getString(1);
            return message;
        } catch ( SQLException sqle ) {
            String msg = SQLExceptionFormat.formatMessage( sqle );
            throw new CpDbQueryException(msg);
        } finally {
            try {
                cstmt.close();
            } catch (Exception e) {
                // do nothing
            }
        }
    }


    public static Date getSysdate(Connection conn)
                          throws CpDbQueryException
    {
        Date sysdate = null;
        final String sql = "SELECT sysdate from dual";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {            
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                java.sql.Date date = rs.getDate(1);
                java.sql.Time time = rs.getTime(1);
                // The date and time parts of sysdate are read separately and merged. The method
                // returns null if either part is missing.
                if (date != null && time != null)
                    sysdate = DateFormatUtil.formatDate(date, time);
            }
            rs.close();
        } catch ( SQLException sqle ) {
            String msg = SQLExceptionFormat.formatMessage( sqle );
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // do nothing
            }
        }
        return sysdate;
    } // End getSysdate


    /**
     * processAppId is bound to application_id and processId to concurrent_queue_id. manager_type
     * is returned as a string, or null when there is no row.
     */
    public static String queryManagerType(Connection conn, int processAppId,
                                          int processId)
						                  throws CpDbQueryException
    {
        String managerType = null;
        final String sql = 
	        "SELECT manager_type from fnd_concurrent_queues " +
            " where application_id = :1 " + 
            " and concurrent_queue_id = :2 ";
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            pstmt = conn.prepareStatement(sql);
            pstmt.setInt(1, processAppId );
            pstmt.setInt(2, processId);
            rs = pstmt.executeQuery();
            if ( rs.next() ) {
                managerType = rs.getString (1);
            }
            rs.close();
        } catch ( SQLException sqle ) {
            String msg = SQLExceptionFormat.formatMessage( sqle );
            throw new CpDbQueryException(msg);
        } finally {
            try {
                pstmt.close();
            } catch (Exception e) {
                // do nothing
            }
        }
       return managerType;
    } // End queryManagerType


    /**
     * Joins the encoded message id with the formatted SQL error text, so callers see both in one
     * message.
     */
    private static String buildMsg(String msgId, SQLException e)
    {
        String message = SQLExceptionFormat.formatMessage(e);
        return CpUtil.buildMsg(CpUtil.encodeMsgID(msgId), message);
    }

    /**
     * Manually test the query methods.
     * @param args
     */
    public static void main(String args[]) 
    {
        String url = "jdbc:oracle:thin:@dbhost.example:1525:oamdev";
        Connection conn = null;
        try {
            // Loading the driver class registers it with DriverManager. A missing class is ignored
            // here and shows up as the getConnection failure printed below.
            Class.forName("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException e) {
            // do nothing
        }
        try {
            conn = DriverManager.getConnection(url, "apps", "<password>");
            Logger.systemOutPrintln("VALID Cp Prog Name: " + queryProgramName(conn, "FNDCPBWV"));
            Logger.systemOutPrintln("VALID APPID: " + validApplicationId(conn, -1));
            Logger.systemOutPrintln("VALID COMPLEX RULE ID: " + validComplexRuleId(conn, 0));
            Logger.systemOutPrintln("VALID TYPE ID: " + validTypeId(conn, 1061, "U"));
            Logger.systemOutPrintln("VALID WORKSHIFT ID: " + validWorkshiftId(conn, 5));
            Logger.systemOutPrintln("VALID APP SHORT NAME: " + queryApplicationShortName(conn, 0));
            conn.close();
        } catch (Exception e) {
            Logger.systemOutPrintln(e.getMessage());
        }
    } 

}
