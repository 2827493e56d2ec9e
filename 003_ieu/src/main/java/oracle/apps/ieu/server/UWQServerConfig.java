/*
 * Loads this server's identity and tuning parameters from the IEO server tables into the static
 * fields inherited from UWQServerDefaultParams, and registers the running instance back into those
 * tables. loadServerConfiguration drives startup: it resolves the bind address and reads the
 * server row, then calls checkForDuplicateInstance, loadServerParams and
 * initializeRuntimeInfoTable, and finally ComponentInfoUpdate, which runs initializeComponentTable
 * and updateServerLocationInfo. The static fields declared at the end are shared state, and each
 * step reads values an earlier step wrote, so the call order matters. Every method borrows a
 * DBConnection from the server's DBAccess and releases it when done. backupNodeStarted checks
 * whether the server row now carries another node's IP address, and reinitServerParams rereads a
 * small subset of parameters.
 */
package oracle.apps.ieu.server;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.DBAccess;
import oracle.apps.ieu.util.dbAccess.DBConnection;

/**
 * This class reads the configuration from the Database table and sets the static
 * variables of UWQServerDefaultParams
 * 
 */
public class UWQServerConfig extends UWQServerDefaultParams implements UWQServerDBParams
{
    /**
     * Source-control header string; VersionInfo records it under the package name when the class
     * initializes.
     */
    public final static String RCS_ID = "$Header: UWQServerConfig.java 120.1 2005/06/22 09:46:03 appldev ship $";
    /**
     * Holds the result of recording RCS_ID, so the registration happens as a side effect of static
     * initialization.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server");
    
    /**
     * This method reads the configuration information from the database
     */
    public static void loadServerConfiguration() throws Exception
    {
        // Uses the launcher's shared Trace, so log output and level follow whatever setTraceLevel
        // last applied.
        Trace trace = UWQServerLauncher.trace;
        String method = "loadServerConfiguration() ";
        
        if ( trace.doTrace(Trace.LEVEL_TRACE) )
        {
            trace.write(Trace.LEVEL_TRACE, method + "Entering");
        }
        // The connection taken here is used only for the server-row query and is released in the
        // finally block further down, before the later steps borrow their own connections.
        UWQServerImpl impl = UWQServerImpl.getServerInstance();
        DBConnection dbConnection = impl.getDBAccess().getDBConnection(10);
        Connection connection = dbConnection.getConnection();
        UWQServerImpl.getServerInstance();
        
        // get the bind address
        try 
        {
            // The helper is found and called by reflection, so this class has no compile-time
            // dependency on it. If the class or method is absent, or the call fails, only a
            // warning is logged and s_networkAddress keeps its previous value;
            // updateServerLocationInfo later falls back to the IP address when it is null or
            // empty.
            Class helperClass = Class.forName("oracle.apps.ieo.icsm.serverWrapper.Helper");
            Method getBindAddress = helperClass.getMethod("getBindAddress", new Class[0]);
            Object[] args2 = {};
            // getBindAddress is invoked with no arguments, and the returned InetAddress is reduced
            // to its textual host address.
            InetAddress address = (InetAddress)getBindAddress.invoke(helperClass, args2);
            s_networkAddress = address.getHostAddress();
            
            if ( trace.doTrace(Trace.LEVEL_TRACE) )
            {
                trace.write(Trace.LEVEL_TRACE, method + "bind address :" + s_networkAddress);
            }

        }
        catch (Exception e) 
        {
          if (trace.doTrace(Trace.LEVEL_WARN) ) 
          {
            trace.write(Trace.LEVEL_WARN, method + "exception getting bind address");
          }
        }
        PreparedStatement pStmtServerConfiguration = null;
        ResultSet rsServerConfiguration = null;
        boolean entryFound = false;
        
        try
        {
            // Joins the server, server type and component definition tables. It matches on this
            // server's name, the UWQ type UUID and the component definition named UWQServerImpl,
            // and requires that the component definition belongs to that type.
            pStmtServerConfiguration = connection.prepareStatement("SELECT a.SERVER_ID, a.MEMBER_SVR_GROUP_ID, a.USING_SVR_GROUP_ID, b.TYPE_ID, b.RT_REFRESH_RATE, b.MAX_MAJOR_LOAD_FACTOR, b.MAX_MINOR_LOAD_FACTOR, c.COMP_DEF_ID , a.USER_ADDRESS FROM IEO_SVR_SERVERS a, IEO_SVR_TYPES_B b, IEO_SVR_COMP_DEFS c WHERE a.SERVER_NAME = :1 AND b.TYPE_UUID = :2 AND c.COMP_DEF_NAME = :3 AND c.SERVER_TYPE_ID = b.TYPE_ID");
            pStmtServerConfiguration.setString(1, SERVER_NAME);
            pStmtServerConfiguration.setString(2, UWQ_GUID.toString()); // server type uuid
            pStmtServerConfiguration.setString(3, "UWQServerImpl"); // component name
            rsServerConfiguration = pStmtServerConfiguration.executeQuery();
            // If several rows match, each one overwrites the fields, so the values of the last row
            // returned are kept; entryFound records that at least one row matched.
            while ( rsServerConfiguration.next() )
            {
                entryFound = true;
                
                s_lServerID = rsServerConfiguration.getLong(1);             // SELECT_SERVER_ID
                s_lMemberServerGroup = rsServerConfiguration.getLong(2);    // SELECT_MEMBER_SERVER_GROUP
                s_lUsingServerGroup = rsServerConfiguration.getLong(3);     // SELECT_USING_SERVER_GROUP
                s_lServerTypeID = rsServerConfiguration.getLong(4);         // SELECT_SERVER_TYPE_ID
                // The refresh rate is read in minutes. It later sets the status updater period and
                // the duplicate-instance window, both converted with *60*1000.
                s_iRefreshRate = rsServerConfiguration.getInt(5);           // SELECT_REFRESH_RATE
                s_iMaxMajorLoadFactor = rsServerConfiguration.getLong(6);   // SELECT_MAX_MAJOR_LOAD_FACTOR
                s_iMaxMinorLoadFactor = rsServerConfiguration.getLong(7);   // SELECT_MAX_MINOR_LOAD_FACTOR
                s_lComponentDefinitionID = rsServerConfiguration.getLong(8);// SELECT_SVR_COMP_DEF
            }
        }
        catch( Exception e )
        {
        }
        finally
        {
            try
            {
                // Each close has its own try so that a failure, including one caused by a
                // statement that was never created, does not prevent the later closes or the
                // connection release.
                rsServerConfiguration.close();
            } 
            catch (Exception e) 
            {
            }    
            try
            {
                pStmtServerConfiguration.close();
            } 
            catch (Exception e) 
            {
            }                
            try
            {
                dbConnection.releaseConnection();
            } 
            catch (Exception e) 
            {
            }   
        }

        // Startup cannot continue without s_lServerID and s_lServerTypeID, because every later
        // query binds them.
        if ( !entryFound )
        {
            throw new IllegalStateException("Entry for Server [" + SERVER_NAME + "] not found in Database");
        }
        if ( trace.doTrace(Trace.LEVEL_TRACE) )
        {
            trace.write(Trace.LEVEL_TRACE, method + "Server Entry found in DB");
        }
        // The summary is built only when INFO tracing is on, so the StringBuilder work is skipped
        // otherwise.
        if ( trace.doTrace(Trace.LEVEL_INFO) )
        {
            StringBuilder sb = new StringBuilder("");
            sb.append(method).append("\n")
              .append("   Server ID: ").append(s_lServerID).append("\n")
              .append("   Member Server Group: ").append(s_lMemberServerGroup).append("\n")
              .append("   Using Server Group: ").append(s_lUsingServerGroup).append("\n")
              .append("   Server Type ID: ").append(s_lServerTypeID).append("\n")
              .append("   Refresh Rate: ").append(s_iRefreshRate).append("\n")
              .append("   Max Major Load Factor: ").append(s_iMaxMajorLoadFactor).append("\n")              
              .append("   Max Minor Load Factor: ").append(s_iMaxMinorLoadFactor).append("\n")
              .append("   Component Def ID: ").append(s_lComponentDefinitionID);
            
            trace.write(Trace.LEVEL_INFO, sb.toString());
        }
        
        if ( trace.doTrace(Trace.LEVEL_TRACE) )
        {
            trace.write(Trace.LEVEL_TRACE, method + "Loaded Server :" + s_lServerID);
        }

        // The duplicate check gets its own connection. The finally block releases it even when
        // checkForDuplicateInstance throws; that exception propagates and the remaining startup
        // steps do not run.
        DBConnection dupCheckConnection = impl.getDBAccess().getDBConnection(10);
        try
        {
            checkForDuplicateInstance(dupCheckConnection.getConnection());
        }
        finally
        {
            dupCheckConnection.releaseConnection();
        }
        
        // Parameters are loaded after the duplicate check and before the runtime row and component
        // registration, so values such as SERVER_PORT and the trace level are already set when
        // those steps use them.
        loadServerParams();
        
        // Runs after checkForDuplicateInstance because this method may insert a runtime row
        // stamped with SYSDATE and the current server state; the check must inspect the row as
        // left by an earlier run, not one written by this startup.
        initializeRuntimeInfoTable();
        
        // Called directly, not on a thread, so component and location registration finish before
        // this method returns.
        new ComponentInfoUpdate().updateComponentInformation();
   
        if ( trace.doTrace(Trace.LEVEL_TRACE) )
        {
            trace.write(Trace.LEVEL_TRACE, method + "Leaving..");
        }

    }    
    
    /**
     * Does the check to see whether a duplicate server instance is already running
     */
    public static void checkForDuplicateInstance(Connection conn) throws Exception
    {
        // Requires s_lServerID and s_iRefreshRate to be set, which loadServerConfiguration does
        // before calling this. The caller owns conn; this method closes only its own statements.
        Trace trace = UWQServerLauncher.trace;        
        String method = "checkForDuplicateInstance() ";
        
        if ( trace.doTrace(Trace.LEVEL_TRACE) )
        {
            trace.write(Trace.LEVEL_TRACE, method + "Entering");
        }
        
        // retry once or twice before we say that another instance is already running
        int iAttempts = 0;
        // Ends up true only if the last completed comparison saw a recently updated runtime row
        // with a positive status.
        boolean bRaiseError = false;
        final String SQL_GET_CURRENT_DB_TIME = "SELECT SYSDATE FROM DUAL";
        final String SQL_GET_LAST_UPDATE_TIME = "SELECT STATUS, LAST_UPDATE_DATE FROM IEO_SVR_RT_INFO " +
                "WHERE SERVER_ID = :1";
        
        Statement stmtCurrentDBTime = null;
        PreparedStatement pStmtLastUpdateDate = null;
        try
        {
            // Both statements are created once and reused on every attempt; the last-update
            // statement is re-bound each time.
            stmtCurrentDBTime = conn.createStatement();
            pStmtLastUpdateDate = conn.prepareStatement(SQL_GET_LAST_UPDATE_TIME);
            
            do
            {
                ResultSet rsCurrentDBTime = null;
                java.sql.Timestamp dbCurrentTime = null;
                try
                {
                    // The current time comes from the database clock, as LAST_UPDATE_DATE does, so
                    // the age comparison does not depend on this host's clock.
                    rsCurrentDBTime = stmtCurrentDBTime.executeQuery(SQL_GET_CURRENT_DB_TIME);
                    while ( rsCurrentDBTime.next() )
                    {
                        dbCurrentTime = (java.sql.Timestamp)rsCurrentDBTime.getObject(1);
                        if ( trace.doTrace(Trace.LEVEL_TRACE) )
                        {
                            trace.write(Trace.LEVEL_TRACE, method + "Current DB Time : " + dbCurrentTime);
                        }
                    }
                }
                catch( Exception e )
                {
                }
                finally
                {
                    try
                    {
                        rsCurrentDBTime.close();
                    }
                    catch( Exception e )
                    {
                    }
                }
   
                ResultSet rsLastUpdateDate = null;
                java.sql.Timestamp dbLastUpdateTime = null;
                int iServerStatus = 0;
                try
                {
                    // Binding inside the loop reuses the prepared statement on each attempt.
                    pStmtLastUpdateDate.setLong(1, s_lServerID);
                    
                    rsLastUpdateDate = pStmtLastUpdateDate.executeQuery();
                    // When no runtime row exists, iServerStatus stays 0 and dbLastUpdateTime stays
                    // null, so the comparison below treats the server as not running.
                    while ( rsLastUpdateDate.next() )
                    {
                        iServerStatus = rsLastUpdateDate.getInt(1);
                        dbLastUpdateTime = (java.sql.Timestamp)rsLastUpdateDate.getObject(2);
                        if ( trace.doTrace(Trace.LEVEL_TRACE) )
                        {
                            trace.write(Trace.LEVEL_TRACE, method + "Last update DB Time : " + dbLastUpdateTime);
                        }
                        
                    }
                }
                catch( Exception e )
                {
                }
                finally
                {
                    try
                    {
                        rsLastUpdateDate.close();
                    }
                    catch( Exception e )
                    {
                    }                
                }
                
                // compare the times
                long lCurrTime = 0; 
                long lLastUpdateTime = 0;

                lCurrTime = dbCurrentTime.getTime();
                // A null LAST_UPDATE_DATE leaves lLastUpdateTime at 0, which makes the age equal
                // to the full current time and so never inside the window.
                if ( dbLastUpdateTime != null )
                {
                    lLastUpdateTime = dbLastUpdateTime.getTime();
                }
                
                if ( trace.doTrace(Trace.LEVEL_TRACE) )
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append(method).append("\n")
                      .append("Server Status : ").append(iServerStatus).append("\n")
                      .append("Current DB Time : ").append(lCurrTime).append("\n")
                      .append("Last update DB Time : ").append(lLastUpdateTime);
                    trace.write(Trace.LEVEL_TRACE, sb.toString());
                }
                
                // Another instance is suspected only when the status is positive and the row was
                // updated within one refresh period. With a refresh rate of 1 the window is 60000
                // ms: an update 30000 ms old counts as an attempt, while one 90000 ms old, or any
                // row with status 0, validates at once.
                if ( iServerStatus > 0 && 
                     ( lCurrTime - lLastUpdateTime ) < ( s_iRefreshRate * 60 * 1000 ))
                {
                    // Two suspicious readings in a row are needed before giving up; a single clean
                    // reading on any attempt breaks out with bRaiseError false.
                    iAttempts++;
                    bRaiseError = true;                
                }
                else
                {
                    if ( trace.doTrace(Trace.LEVEL_TRACE) )
                    {
                        trace.write(Trace.LEVEL_TRACE, method + "Validated!!");
                    }          
                    bRaiseError = false;
                    break;
                }
                
                try
                {
                    if ( trace.doTrace(Trace.LEVEL_WARN) )
                    {
                        trace.write(Trace.LEVEL_WARN, method + 
                                " Another server Instance may be running " +
                                " Waiting for another cycle to confirm ..."
                                );
                    }                
                    // Waits one refresh period plus 5000 ms (65000 ms for a rate of 1), so a live
                    // instance has time to write a newer timestamp before the next reading. The
                    // sleep also runs after the second suspicious reading, just before the loop
                    // condition ends it.
                    Thread.sleep(s_iRefreshRate * 60 * 1000 + 5000);
                }
                catch( Exception e)
                {
                }
            }
            while ( iAttempts < 2 );
        }
        catch( Exception e )
        {
        }
        finally
        {
            try
            {
                stmtCurrentDBTime.close();
            } 
            catch (Exception e) 
            {
            }
            try
            {
                pStmtLastUpdateDate.close();
            } 
            catch (Exception e) 
            {
            }
        }
        
        // The exception propagates to loadServerConfiguration or backupNodeStarted, which treat it
        // as a refusal to run alongside the other instance.
        if ( bRaiseError )
        {
            throw new Exception("Server [" + SERVER_NAME 
                    + "] already " + "running.. Cannot start duplicate instance");
        }
                
        if ( trace.doTrace(Trace.LEVEL_TRACE) )
        {
            trace.write(Trace.LEVEL_TRACE, method + "Leaving");
        }
    }
    
    /**
     * Checks if the backup node started to serve
     */
    public static boolean backupNodeStarted()
    {
        // Returns true only when the stored IP differs from s_ipAddress and the reclaim steps
        // below then fail with an exception.
        Trace trace = UWQServerLauncher.trace;        
        String method = "backupNodeStarted() ";
        boolean backupNodeStarted = false;
        // s_ipAddress is set by updateServerLocationInfo, so before this server has registered its
        // location there is nothing to compare and the result is false.
        if ( s_ipAddress == null )
        {
            return backupNodeStarted;
        }
        final String query = "select " +
                "IP_ADDRESS " +
                "from ieo_svr_servers " +
                "where server_id = :1";
        
        UWQServerImpl impl = UWQServerImpl.getServerInstance();
        DBConnection dbConnection = impl.getDBAccess().getDBConnection(10);
        
        PreparedStatement pStmt = null;
        ResultSet rs = null;
        try 
        {
            Connection conn = dbConnection.getConnection();
            pStmt = conn.prepareStatement(query);
            pStmt.setLong(1, s_lServerID);
            rs = pStmt.executeQuery();
            String ipAddress = null;
            // Only the last matching row's IP_ADDRESS is kept; a null IP_ADDRESS leaves
            // backupNodeStarted false.
            while ( rs != null && rs.next() )
            {
                ipAddress = rs.getString(1);
            }
            if ( trace.doTrace(Trace.LEVEL_TRACE) )
            {
                trace.write(Trace.LEVEL_TRACE, "failover ip :" + ipAddress);
            }
                       
            // A different IP in the server row means another node has recorded its location
            // against this server ID since this node registered.
            if ( ipAddress != null && !ipAddress.equals(s_ipAddress) )
            {
                backupNodeStarted = true;
            }
            // Reclaims the row on the same connection. If the other node is still updating the
            // runtime row, checkForDuplicateInstance throws, the catch below logs it and the flag
            // stays true. Otherwise the protocol map and location are rewritten with this node's
            // values and the flag is cleared.
            if ( backupNodeStarted )
            {
                checkForDuplicateInstance(conn);
                // Relies on s_lCompID, set earlier by initializeComponentTable.
                initializeProtocolMap();
                updateServerLocationInfo();
                // Clearing the flag after a successful reclaim makes the method report false, so
                // the caller keeps running.
                backupNodeStarted = false;
            }
        } 
        catch (Exception e) 
        {
            trace.printStackTrace(e);
        } 
        finally 
        {
            try
            {
                rs.close();
            } 
            catch (Exception e) 
            {
            }
            try
            {
                pStmt.close();
            } 
            catch (Exception e) 
            {
            }
            // The connection is released after the reclaim steps, which share conn with
            // checkForDuplicateInstance but take their own connections for the protocol map and
            // location updates.
            if (dbConnection != null) 
            {
                dbConnection.releaseConnection();
            }    
        }
        
        if ( backupNodeStarted )
        {
            if ( trace.doTrace(Trace.LEVEL_WARN) )
            {
                trace.write(Trace.LEVEL_WARN, method + 
                        " back up node started!!! Will shutdown!!!"
                        );
            }         
        }
        return backupNodeStarted;
        
    } // Method backupNodeStarted
    
    /**
     * Updates the server's startup information (IP address, host name and
     * network address) in the database
     */
    public static void updateServerLocationInfo()
    {
        final String method = "initializeRuntimeInfoTable() ";
        Trace trace = UWQServerLauncher.trace;
        
        // Besides writing the row, this method sets s_ipAddress, SERVER_HOST and, if it was empty,
        // s_networkAddress as shared state for backupNodeStarted and other readers.
        UWQServerImpl impl = UWQServerImpl.getServerInstance();
        DBConnection dbConnection = impl.getDBAccess().getDBConnection(10);
        
        PreparedStatement pStmt = null;
        try 
        {
            Connection conn = dbConnection.getConnection();
            // The local host's address becomes s_ipAddress, the value backupNodeStarted later
            // compares against the IP stored in the database.
            s_ipAddress = java.net.InetAddress.getLocalHost().getHostAddress();
            // Resolving the textual address back to an InetAddress allows getHostName to perform a
            // lookup for the host name.
            java.net.InetAddress localAddress = java.net.InetAddress.getByName(s_ipAddress);
            java.lang.String hostname = localAddress.getHostName();
            SERVER_HOST = hostname;
            int i = 1;
            // The bind address from loadServerConfiguration takes priority; when it could not be
            // obtained, the local IP is used as the network address.
            if (s_networkAddress == null || s_networkAddress.equals("")) {
              s_networkAddress = s_ipAddress;
            }
            // prepareCall returns a CallableStatement, which is a PreparedStatement, so the
            // anonymous PL/SQL block runs through executeUpdate with four positional binds filled
            // in order by i.
            pStmt = conn.prepareCall("BEGIN IEU_PVT.UPDATE_SERVER_STARTUP_INFO( :1, :2, :3, :4 ); END;");
            pStmt.setLong(i++, s_lServerID);
            pStmt.setString(i++, s_ipAddress);
            pStmt.setString(i++, hostname);
            pStmt.setString(i++, s_networkAddress);
            pStmt.executeUpdate();
        } 
        catch (Exception e) 
        {
            // Failures are only logged and never rethrown, so startup and failover continue even
            // if the location row was not updated.
            if ( trace.doTrace(Trace.LEVEL_ERROR) )
            {
                trace.write(Trace.LEVEL_ERROR, method + "Error ");
                trace.printStackTrace(e);
            }
        } 
        finally 
        {
            try
            {
                pStmt.close();
            } 
            catch (Exception e) 
            {
            }
            if (dbConnection != null) 
            {
                dbConnection.releaseConnection();
            }
        }
    } // Method updateServerLocationInfo
    
    /**
     * Makes sure the Runtime Info Table has an entry for this server and starts
     * the thread that periodically updates the server status
     */
    public static void initializeRuntimeInfoTable()
    {
        PreparedStatement pStmt = null;
        PreparedStatement pStmtUpdate = null;
        Connection conn = null;
        ResultSet rs = null;
        Trace trace = UWQServerLauncher.trace;
        String method = "initializeRuntimeInfoTable() ";
        
        // Must run after loadServerConfiguration has set s_lServerID, s_iRefreshRate and the load
        // factors, because all of them are written here.
        UWQServerImpl impl = UWQServerImpl.getServerInstance();
        DBConnection dbConnection = impl.getDBAccess().getDBConnection(10);
        
        try {
          conn = dbConnection.getConnection();
          pStmt = conn.prepareStatement("SELECT * FROM  IEO_SVR_RT_INFO WHERE SERVER_ID = :1");
          pStmt.setLong(1, s_lServerID);
          
          rs = pStmt.executeQuery();
          
          boolean bRunTimeEntryExists = false;
          // Only the existence of a row matters; its columns are not read.
          while ( rs.next() ) 
          {
            bRunTimeEntryExists = true;
          }
          if ( !bRunTimeEntryExists )
          {
            if ( trace.doTrace(Trace.LEVEL_WARN) )
            {
              trace.write(Trace.LEVEL_WARN, method + "Server Entry not present in Runtime info table");
            }
                

            // A missing row is created with the launcher's current server state, SYSDATE and the
            // configured maximum load factors. An existing row is left as it is here.
            pStmtUpdate = conn.prepareStatement("INSERT INTO IEO_SVR_RT_INFO ( SERVER_ID, STATUS, LAST_UPDATE_DATE, MAJOR_LOAD_FACTOR, MINOR_LOAD_FACTOR, EXTRA )  VALUES( :1, :2, SYSDATE, :3, :4, :5 )");
            pStmtUpdate.setLong(1, s_lServerID);
            pStmtUpdate.setInt(2, UWQServerLauncher.getServerState());
            pStmtUpdate.setLong(3, s_iMaxMajorLoadFactor);
            pStmtUpdate.setLong(4, s_iMaxMinorLoadFactor);
            pStmtUpdate.setString(5, "");
            pStmtUpdate.executeUpdate(); 

          }
       
          // The updater period is the refresh rate in milliseconds, e.g. a rate of 1 gives 60000.
          // The thread is created and submitted on every call, whether or not the row already
          // existed.
          m_CServerStatusUpdater = new UWQServerStats(s_iRefreshRate*1000*60);
  
          m_CServerStatusUpdater.setName("UWQStatusUpdatorThread");
          // The updater is handed to the server's thread pool rather than started here;
          // m_CServerStatusUpdater keeps the reference.
          impl.getThreadPool().addRunnable(m_CServerStatusUpdater, true);
          
        } 
        catch (Exception e) 
        {
          // Errors are only logged, so a failed insert or thread submission does not stop startup.
          if ( trace.doTrace(Trace.LEVEL_ERROR) )
          {
            trace.write(Trace.LEVEL_ERROR, method + "Error ");
            trace.printStackTrace(e);
          }
            
        } 
        finally 
        {
          try
          {
            // The three closes share one try, so the first failing close skips the rest; the
            // connection is still released below.
            rs.close();
            pStmt.close();
            pStmtUpdate.close();  
          } 
          catch (Exception e) 
          {
          }
          if (dbConnection != null) 
          {
            dbConnection.releaseConnection();
          }
          
        }
    } // Method initializeRuntimeInfoTable

    /**
     * This method is responsible for registering this server's main component
     * with the database
     */
    public static void initializeComponentTable()
    {
        PreparedStatement pStmtInsert = null;
        ResultSet rsComponentTable = null;
        Connection connComp = null;
        Trace trace = UWQServerLauncher.trace;
        String method = "initializeComponentTable() ";
          
        UWQServerImpl impl = UWQServerImpl.getServerInstance();
        // Needs s_lServerID and s_lComponentDefinitionID from loadServerConfiguration, and leaves
        // s_lCompID set for initializeProtocolMap.
        DBConnection dbConnection = impl.getDBAccess().getDBConnection(10);
        
        PreparedStatement pStmtComponentTable = null;
        PreparedStatement pStmtCompIdSelect =null;
        PreparedStatement pStmtUpdate = null;   
        try 
        {         
          final String SQL_GET_COMPONENT_ID = "SELECT COMP_ID FROM  IEO_SVR_COMPS " +
              "WHERE SERVER_ID = :1 AND IEO_SVR_COMPS.COMP_DEF_ID = :2";
          connComp = dbConnection.getConnection();
          pStmtComponentTable = connComp.prepareStatement(SQL_GET_COMPONENT_ID);
          pStmtComponentTable.setLong(1, s_lServerID);
          pStmtComponentTable.setLong(2, s_lComponentDefinitionID);
          
          rsComponentTable = pStmtComponentTable.executeQuery();
          boolean bRunTimeEntryExists = false;
          // When several components match, s_lCompID ends up as the last COMP_ID returned.
          while ( rsComponentTable.next() ) 
          {
            bRunTimeEntryExists = true;
            s_lCompID = rsComponentTable.getLong(1);
          }
          
          if ( !bRunTimeEntryExists )
          {
            if ( trace.doTrace(Trace.LEVEL_WARN) )
            {
              trace.write(Trace.LEVEL_WARN, method + "Server Entry not present in Component table. inserting..");
            }
                
            // The new COMP_ID comes from the database sequence inside the INSERT, so it is not
            // known to this code until the select below reads it back.
            pStmtInsert = connComp.prepareStatement("INSERT INTO IEO_SVR_COMPS (COMP_ID,SERVER_ID,COMP_DEF_ID,COMP_NAME)  VALUES(  IEO_SVR_COMPS_S1.NEXTVAL, :1, :2, :3 )");
            pStmtInsert.setLong(1, s_lServerID);
            pStmtInsert.setLong(2, s_lComponentDefinitionID);
            pStmtInsert.setString(3, "UWQServerImpl");
            pStmtInsert.executeUpdate();

            final String SQL_SEL_COMPO_ID = "SELECT COMP_ID FROM IEO_SVR_COMPS " +
              "WHERE SERVER_ID= :1 AND IEO_SVR_COMPS.COMP_DEF_ID = :2";


            pStmtCompIdSelect = connComp.prepareStatement(SQL_SEL_COMPO_ID);
            pStmtCompIdSelect.setLong(1, s_lServerID);
            pStmtCompIdSelect.setLong(2, s_lComponentDefinitionID);
             
            // This reassigns rsComponentTable, so the finally block closes only this second result
            // set.
            rsComponentTable = pStmtCompIdSelect.executeQuery();

            while (rsComponentTable.next())
              s_lCompID = rsComponentTable.getLong(1);

          }
          else
          {
            // update the component name
            final String SQL_UPDATE_COMPONENT_ID = "UPDATE IEO_SVR_COMPS " +
              "SET COMP_NAME = :1 WHERE SERVER_ID = :2 AND COMP_ID = :3";

            // For an existing component only the name is rewritten; COMP_ID and the definition
            // link stay unchanged.
            pStmtUpdate = connComp.prepareStatement(SQL_UPDATE_COMPONENT_ID);
            pStmtUpdate.setString(1, "UWQServerImpl");
            pStmtUpdate.setLong(2, s_lServerID);
            pStmtUpdate.setLong(3, s_lCompID);
            pStmtUpdate.executeUpdate();
          }

          
        } 
        catch (Exception e) 
        {
          // Errors are only logged, so s_lCompID may keep an earlier value, or its default, when
          // registration fails.
          if ( trace.doTrace(Trace.LEVEL_ERROR) )
          {
            trace.write(Trace.LEVEL_ERROR, method + "failed ");
            trace.printStackTrace(e);
          }
            
        } 
        finally 
        {
          try
          {
            // Each resource is checked for null and closed in its own try, so every opened
            // statement gets its close attempt even if an earlier close fails.
            if (rsComponentTable != null)
            {
              try { rsComponentTable.close(); } catch (Exception e) {}
            }
            if (pStmtComponentTable != null)
            {
              try { pStmtComponentTable.close(); } catch (Exception e) {}
            }
            if (pStmtInsert != null)
            {
              try { pStmtInsert.close(); } catch (Exception e) {}
            }
            if (pStmtCompIdSelect != null)
            {
              try { pStmtCompIdSelect.close(); } catch (Exception e) {}
            }
            if (pStmtUpdate != null)
            {
              try { pStmtUpdate.close(); } catch (Exception e) {}
            }
          } 
          catch (Exception e) 
          {
          }
          if (dbConnection != null) 
          {
            dbConnection.releaseConnection();
          }
        }
    } // Method initializeComponentTable

    /**
     * This method is responsible for registering this server's main component's
     * network protocol information with the database
     */
    public static void initializeProtocolMap()
    {
        PreparedStatement pStmtProtoMap = null;
        PreparedStatement pStmtProtoInsert = null;
        PreparedStatement pStmtProtoUpdate = null;
        ResultSet rsProtoMap = null;
        Connection connProto = null;
        Trace trace = UWQServerLauncher.trace;
        String method = "initializeProtocolMap() ";
        
        // Depends on s_lCompID from initializeComponentTable and on SERVER_PORT and
        // NETWORK_PROTOCOL as set by loadServerParams or defaults.
        UWQServerImpl impl = UWQServerImpl.getServerInstance();
        DBAccess dbAccess = impl.getDBAccess();
        DBConnection dbConnection = dbAccess.getDBConnection(10);
        
        try 
        {
          connProto = dbConnection.getConnection();

          // The DBAccess user and login IDs fill the audit columns of the insert or update.
          int user_id = dbAccess.getUserID();
          int login_id = dbAccess.getLoginID();
             
          final String SQL_GET_PROTOCOL_MAP = "SELECT * FROM  IEO_SVR_PROTOCOL_MAP " +
            "WHERE COMP_ID = :1";
          
          pStmtProtoMap = connProto.prepareStatement(SQL_GET_PROTOCOL_MAP);
          pStmtProtoMap.setLong(1, s_lCompID);
          
          rsProtoMap = pStmtProtoMap.executeQuery();
          
          boolean bProtoEntryExists = false;
          while ( rsProtoMap.next() ) 
          {
            bProtoEntryExists = true;
          }
            
          pStmtProtoInsert = null;
          if ( !bProtoEntryExists ) 
          {
            if ( trace.doTrace(Trace.LEVEL_WARN) )
            {
              trace.write(Trace.LEVEL_WARN, method + "Component Entry not present in Map table. inserting..");
            }
                
            // A new mapping stores this component's protocol and port, with the same user ID as
            // creator and last updater and SYSDATE for both dates.
            pStmtProtoInsert = connProto.prepareStatement("INSERT INTO IEO_SVR_PROTOCOL_MAP ( COMP_ID, WIRE_PROTOCOL, CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE, LAST_UPDATE_LOGIN, PORT, EXTRA )  VALUES( :1, :2, :3, SYSDATE, :4, SYSDATE, :5, :6, :7 )");
            pStmtProtoInsert.setLong(1, s_lCompID);
            pStmtProtoInsert.setString(2, NETWORK_PROTOCOL);
            pStmtProtoInsert.setLong(3, user_id);
            pStmtProtoInsert.setLong(4, user_id);
            pStmtProtoInsert.setLong(5, login_id);
            pStmtProtoInsert.setInt(6, SERVER_PORT);
            pStmtProtoInsert.setString(7, "");
            pStmtProtoInsert.executeUpdate();
          }
          else
          {
            // update the port and protocol
            final String SQL_UPDATE_PROTOCOL_MAP = "UPDATE IEO_SVR_PROTOCOL_MAP " +
              " SET PORT = :1, WIRE_PROTOCOL = :2, LAST_UPDATED_BY = :3, LAST_UPDATE_DATE = SYSDATE, " +
              " LAST_UPDATE_LOGIN = :4 WHERE COMP_ID = :5";
              
            pStmtProtoUpdate = connProto.prepareStatement(SQL_UPDATE_PROTOCOL_MAP);
            pStmtProtoUpdate.setInt(1, SERVER_PORT);
            pStmtProtoUpdate.setString(2, NETWORK_PROTOCOL);
            pStmtProtoUpdate.setLong(3, user_id);
            pStmtProtoUpdate.setLong(4, login_id);
            pStmtProtoUpdate.setLong(5, s_lCompID);
            pStmtProtoUpdate.executeUpdate();
          }
        
        } 
        catch (Exception e) 
        {
          // Errors are only logged, so the caller continues even if the protocol map was not
          // written.
          if ( trace.doTrace(Trace.LEVEL_ERROR) )
          {
            trace.write(Trace.LEVEL_ERROR, method + "failed ");
            trace.printStackTrace(e);
          }
            
        } 
        finally 
        {
          try
          {
              // The closes share one try, so a failing close skips the ones after it; the
              // connection release below is outside that try.
              if (rsProtoMap != null)
                rsProtoMap.close();
              if (pStmtProtoMap != null)
                pStmtProtoMap.close();
              if (pStmtProtoInsert != null)
                pStmtProtoInsert.close();
              if (pStmtProtoUpdate != null)
                pStmtProtoUpdate.close();
        
          } 
          catch (Exception e) 
          {
          }
          if (dbConnection != null) 
          {
              dbConnection.releaseConnection();
          }
        }
    } // Method initializeProtocolMap
    
    /**
     * This method reads essential parameter values from the database and sets the
     * corresponding static variables of UWQServerDefaultParams
     * 
     */
    public static void reinitServerParams() throws Exception
    {
        Trace trace = UWQServerLauncher.trace;
        String method = "reinitServerParams() ";
        
        if ( trace.doTrace(Trace.LEVEL_INFO) )
        {
            trace.write(Trace.LEVEL_INFO, method + "entering");
        } 
        
        UWQServerImpl impl = UWQServerImpl.getServerInstance();
        // Requires s_lServerID and s_lServerTypeID from loadServerConfiguration. Unlike
        // loadServerParams it ignores command-line settings and reads only three parameters.
        DBConnection dbConnection = impl.getDBAccess().getDBConnection(10);
        Connection connection = dbConnection.getConnection();
        
        final String SQL_UWQ_SVR_PARAMS = "SELECT a.PARAM_NAME, a.DATA_TYPE, b.VALUE " +
        		"FROM  IEO_SVR_PARAMS a, IEO_SVR_VALUES b " +
        		" WHERE b.SERVER_ID= :1 AND a.PARAM_ID = b.PARAM_ID " +
        		" AND a.TYPE_ID = :2";
        
        PreparedStatement pStmtServerParams = null;
        ResultSet rsServerParams = null;
        
        try
        {
            pStmtServerParams = connection.prepareStatement(SQL_UWQ_SVR_PARAMS);
            pStmtServerParams.setLong(1, s_lServerID);
            pStmtServerParams.setLong(2, s_lServerTypeID);
            
            rsServerParams = pStmtServerParams.executeQuery();
            
            while ( rsServerParams.next() )
            {
                String param = rsServerParams.getString(1); // PARAM_NAME
                String value = rsServerParams.getString(3); // VALUE

                if ( trace.doTrace(Trace.LEVEL_INFO) )
                {
                    trace.write(Trace.LEVEL_INFO, method + "Retrieving Attribute [" + param + 
                            "][" + value + "]");
                }
                try
                {
                    if ( param.equals("TRACE_LEVEL") )
                    {
                        setTraceLevel(value);
                    }
                    else if ( param.equals("TIMEOUT_WAIT_TIME") )
                    {
                        // Stored values are seconds and kept in milliseconds, e.g. "30" becomes
                        // 30000.
                        TIMEOUT_WAIT_TIME = CommonUtils.getInt(value)*1000;
                    }
                    else if ( param.equals("MAX_TIMEOUT_DURATION") )
                    {
                        MAX_TIMEOUT_DURATION = CommonUtils.getInt(value)*1000;
                    }                
                }
                catch(Exception e)
                {
                    // A value that fails to convert skips only that parameter; earlier assignments
                    // stay in effect.
                    continue;
                }                
            }
        }
        catch( Exception e )
        {}
        finally
        { 
            if ( rsServerParams != null )
                rsServerParams.close();
            if ( pStmtServerParams != null )
                pStmtServerParams.close();
            // Closing happens in finally before the release; a close failure here propagates and
            // skips the release.
            dbConnection.releaseConnection();
        }
    }
    
    /**
     * The keywords are matched case-insensitively and each replaces TRACE_LEVEL with a fixed mask.
     * Any other text is converted as an integer and OR-ed into the current level, so numeric
     * values can only add bits, e.g. a current level of 2 with "4" gives 6.
     */
    private static void setTraceLevel(String trcLevel) throws Exception
    {
        Trace trace = UWQServerLauncher.trace;
        if ( trcLevel.equalsIgnoreCase("verbose") )
        {
            TRACE_LEVEL = 65535;
        }
        else if ( trcLevel.equalsIgnoreCase("info") )
        {
            TRACE_LEVEL = 4087;                        
        }
        else if ( trcLevel.equalsIgnoreCase("all") )
        {
            TRACE_LEVEL = 4095;                            
        }              
        else if ( trcLevel.equalsIgnoreCase("error") )
        {
            TRACE_LEVEL = 4082;                        
        }
        else if ( trcLevel.equalsIgnoreCase("warning") )
        {
            TRACE_LEVEL = 4083;                        
        }
        else
        {
            TRACE_LEVEL |= CommonUtils.getInt(trcLevel);
        }
        // Trace output is switched to the file and the new level is applied; both calls pass the
        // launcher's security token.
        trace.setOutFlag(Trace.FILE_OUT, UWQServerLauncher.s_securityToken);
        trace.setLvl(TRACE_LEVEL, UWQServerLauncher.s_securityToken);
    }
    
    /**
     * This method reads the parameter values from the database and sets the corresponding
     * static variables of UWQServerDefaultParams
     * 
     */
    public static void loadServerParams() throws Exception
    {
        Trace trace = UWQServerLauncher.trace;
        
        String method = "loadServerParams() ";
 
        // Requires s_lServerID and s_lServerTypeID. Exceptions from preparing or running the query
        // propagate to loadServerConfiguration and stop startup.
        UWQServerImpl impl = UWQServerImpl.getServerInstance();
        DBConnection dbConnection = impl.getDBAccess().getDBConnection(10);
        Connection connection = dbConnection.getConnection();
        
        final String SQL_UWQ_SVR_PARAMS = "SELECT a.PARAM_NAME, a.DATA_TYPE, b.VALUE " +
                "FROM  IEO_SVR_PARAMS a, IEO_SVR_VALUES b " +
                " WHERE b.SERVER_ID= :1 AND a.PARAM_ID = b.PARAM_ID " +
                " AND a.TYPE_ID = :2";
        
        PreparedStatement pStmtServerParams = connection.prepareStatement(SQL_UWQ_SVR_PARAMS);
        pStmtServerParams.setLong(1, s_lServerID);
        pStmtServerParams.setLong(2, s_lServerTypeID);
        ResultSet rsServerParams = pStmtServerParams.executeQuery();

        // Parameters are applied in the order the rows arrive; a name that appears more than once
        // ends with its last value.
        while ( rsServerParams.next() )
        {
            String param = rsServerParams.getString(1); // PARAM_NAME
            String value = rsServerParams.getString(3); // VALUE

            if ( trace.doTrace(Trace.LEVEL_TRACE) )
            {
                trace.write(Trace.LEVEL_TRACE, method + "Retrieving Attribute [" + param + "]");
            }
            
            try
            {
                // Several parameters are assigned only when the matching command-line option was
                // not loaded, so options given at launch override the database.
                if ( param.equals("MAX_NUM_POOL_THREADS") )
                {
                    // set the thread count, only if this is not specified on the command line
                    if ( !CommandLineProcessor.isLoaded("max_num_threads") )
                    {
                        MAX_NUM_POOL_THREADS = CommonUtils.getInt(value);
                    }
                }
                else if ( param.equals("MIN_NUM_POOL_THREADS") )
                {
                    // set the thread count, only if this is not specified on the command line
                    if ( !CommandLineProcessor.isLoaded("min_num_threads") )
                    {
                        MIN_NUM_POOL_THREADS = CommonUtils.getInt(value);
                    }
                }
                else if ( param.equals("TRACE_LEVEL") )
                {
                    // Any one of the five trace-level command-line options blocks the database
                    // trace level.
                    if ( !(CommandLineProcessor.isLoaded("trace_level_debug") ||
                            CommandLineProcessor.isLoaded("trace_level_warn") || 
                            CommandLineProcessor.isLoaded("trace_level_info") || 
                            CommandLineProcessor.isLoaded("trace_level_error") || 
                            CommandLineProcessor.isLoaded("trace_level_int")) )

                    {
                        setTraceLevel(value);
                    }
                }
                else if ( param.equals("ENABLE_INTERACTION_BLENDING") )
                {
                    if ( !CommandLineProcessor.isLoaded("enable_ib") )
                    {
                        // set the enable interaction blending param
                        ENABLE_INTERACTION_BLENDING = CommonUtils.getBoolean(value);
                    }
                }
                else if ( param.equals("TIMEOUT_WAIT_TIME") )
                {
                    // TIMEOUT_WAIT_TIME, MAX_TIMEOUT_DURATION, MCM_TIMEOUT_DURATION,
                    // LOAD_CALC_RATE and RECONN_WAIT_TIME are stored in seconds and converted to
                    // milliseconds; SESSION_TIMEOUT and SESSION_CLOSE_DELAY are kept as read.
                    TIMEOUT_WAIT_TIME = CommonUtils.getInt(value)*1000;
                }
                else if ( param.equals("MAX_TIMEOUT_DURATION") )
                {
                    MAX_TIMEOUT_DURATION = CommonUtils.getInt(value)*1000;
                }
                else if ( param.equals("MCM_TIMEOUT_DURATION") )
                {
                    MCM_TIMEOUT_DURATION = CommonUtils.getInt(value)*1000;
                }
                
                else if ( param.equals("SERVER_PORT") )
                {
                    if ( !CommandLineProcessor.isLoaded("port") )
                    {
                        SERVER_PORT = CommonUtils.getInt(value);
                    }
                }
                else if ( param.equals("LOAD_CALC_RATE") )
                {
                    LOAD_CALCULATE_RATE = CommonUtils.getInt(value)*1000;
                }
                else if ( param.equals("SESSION_TIMEOUT") )
                {
                    SESSION_TIMEOUT = CommonUtils.getInt(value);
                }
                else if ( param.equals("SESSION_CLOSE_DELAY") )
                {
                    SESSION_CLOSE_DELAY = CommonUtils.getInt(value);
                }
                else if ( param.equals("NETWORK_TRACE_LEVEL") )
                {
                    if ( !CommandLineProcessor.isLoaded("network_trace_level") )
                    {
                        // The integer value is cast to short, so only its low 16 bits are kept.
                        NETWORK_TRACE_LEVEL = (short)CommonUtils.getInt(value);
                    }
                }
                else if ( param.equals("NETWORK_TRACE_FILE") )
                {
                    NETWORK_TRACE_FILE = value;
                }
                else if ( param.equals("NETWORK_TRACE") )
                {
                    NETWORK_TRACE = CommonUtils.getBoolean(value);
                }
                else if ( param.equals("NETWORK_OBJECT_NUMBER") )
                {
                    NETWORK_OBJECT_NUMBER = CommonUtils.getInt(value);
                }
                else if ( param.equals("NETWORK_USER_NUMBER") )
                {
                    NETWORK_USER_NUMBER = CommonUtils.getInt(value);
                }
                else if ( param.equals("RECONN_WAIT_TIME") )
                {
                    // The database name RECONN_WAIT_TIME sets the field
                    // SERVER_RECONNECT_WAIT_TIME.
                    SERVER_RECONNECT_WAIT_TIME = CommonUtils.getInt(value)*1000;
                }
                else if ( param.equals("RUN_AO_IN_SIMULATION") )
                {
                    if ( !CommandLineProcessor.isLoaded("fake_ao") )
                    {
                        FAKE_AO = CommonUtils.getBoolean(value);
                    }
                }
                else if ( trace.doTrace(Trace.LEVEL_WARN) )
                {
                    trace.write(Trace.LEVEL_WARN, method + "Parameter [" + param + "] not Found");
                }
            }
            catch( Exception e ) 
            {
                // A value that cannot be converted skips that parameter alone and keeps the
                // field's previous value.
                continue;
            }
        }
        
        // The close calls share one try, and the connection is released after it, outside it.
        try
        {
            if ( rsServerParams != null )
                rsServerParams.close();
            if ( pStmtServerParams != null )
                pStmtServerParams.close();
        }
        catch(Exception e){}
        dbConnection.releaseConnection();
    }
    
    /**
     * Prints the parameters , that was read from the DB table, to the
     * trace log at INFO level of logging
     */
    public static void printServerParams()
    {
        Trace trace = UWQServerLauncher.trace;
        // The launcher's version information is printed first, whatever the trace level.
        UWQServerLauncher.printVersionInfo();
        String method = "printServerParams() ";
        // The values printed are the current statics, so after loadServerParams they show database
        // values merged with command-line overrides and defaults.
        if ( trace.doTrace(Trace.LEVEL_INFO) )
        {

            trace.write(Trace.LEVEL_INFO,
                    method 
                    + "Max Pool Threads [" + MAX_NUM_POOL_THREADS + "]\n"
                    + "    Min Pool Threads [" + MIN_NUM_POOL_THREADS + "]\n"
                    + "    Trace Level [" + TRACE_LEVEL + "]\n"
                    + "    Trace File Name [" + TRACE_FILE_NAME + "]\n"
                    + "    Enable LNA [" + ENABLE_LNA + "]\n"
                    + "    Database Connection Count [" + MAX_NUM_DB_CONNECTIONS + "]\n"
                    + "    Timeout Wait Time [" + TIMEOUT_WAIT_TIME + "]\n"
                    + "    Maximum Timeout Duration [" + MAX_TIMEOUT_DURATION + "]\n"
                    + "    MCM Timeout Duration [" + MCM_TIMEOUT_DURATION + "]\n"
                    + "    Server Port [" + SERVER_PORT + "]\n"
                    + "    Load Calculate Rate [" + LOAD_CALCULATE_RATE + "]\n"
                    + "    Use AOLJ [" + USE_AOLJ + "]\n"
                    + "    Session Timeout [" + SESSION_TIMEOUT + "]\n"
                    + "    Session Close Delay [" + SESSION_CLOSE_DELAY + "]\n"
                    + "    Network Trace Flag [" + NETWORK_TRACE + "]\n"
                    + "    Network Trace Level [" + NETWORK_TRACE_LEVEL + "]\n"
                    + "    Network Trace File [" + NETWORK_TRACE_FILE + "]\n"
                    + "    Network Object Number [" + NETWORK_OBJECT_NUMBER + "]\n"
                    + "    Network User Number [" + NETWORK_USER_NUMBER + "]\n"
                    + "    Server Reconnect Wait Time [" + SERVER_RECONNECT_WAIT_TIME + "]\n"
                    + "    Enable Ineraction Blending [" + ENABLE_INTERACTION_BLENDING + "]\n"
                    + "    Enable Session History [" + ENABLE_SESSION_TRACE + "]"
                    );
        }
    }

    /**
     * Implements Runnable so it can be handed to a thread, but loadServerConfiguration calls
     * updateComponentInformation directly.
     */
    static class ComponentInfoUpdate implements Runnable
    {
        public void updateComponentInformation()
        {   
            Trace trace = UWQServerLauncher.trace;
            String method = "ComponentInfoUpdate.run() ";

            if ( trace.doTrace(Trace.LEVEL_TRACE) )
            {
              trace.write(Trace.LEVEL_TRACE, method + "Updating the Component Information for :" + SERVER_NAME);
            }
              
            // Component registration runs before the location update. Both methods catch and log
            // their own errors, so this catch only sees exceptions they let escape.
            try
            {
              initializeComponentTable();
              updateServerLocationInfo();
            }
            catch( Exception e)
            {
              if ( trace.doTrace(Trace.LEVEL_ERROR) )
              {
                trace.write(Trace.LEVEL_ERROR, method + "Error in updating Component Info :" + e.getMessage());
              }
            }
        }

        
        @Override
        public void run() 
        {
            // Run on a thread, it performs the same registration as a direct call.
            updateComponentInformation();
        }
        
    }
    
    /**
     * Parses the given string as a long
     */
    private static long getLong(String tmp)
    {
        // Long.parseLong throws NumberFormatException for null, empty or non-numeric input, and
        // the exception reaches the caller.
        long lTmp = 0;
        return Long.parseLong(tmp);
    }    

    /**
     * Set by initializeRuntimeInfoTable to the status updater it submits; each call replaces the
     * reference.
     */
    static UWQServerStats m_CServerStatusUpdater = null;

    /** server identifier from the database */
    public static long s_lServerID = 0;
    /** Server type identifier from the database for this server */
    public static long s_lServerTypeID = 0;
    /** Member server group for this server */
    public static long s_lMemberServerGroup;
    /** Using server group for this server */
    public static long s_lUsingServerGroup;    

    /** Maximum Major load factor for this server */
    public static long s_iMaxMajorLoadFactor = 0;

    /** Maximum Minor load factor for this server */
    public static long s_iMaxMinorLoadFactor = 0;   

    /**
     * Interval, in minutes, at which the server status is updated in the DB
     */
    public static int s_iRefreshRate = 1;
    /** Component Definition Identifier for this server */
    public static long s_lComponentDefinitionID;
    /** Component Identifier for this server */
    public static long s_lCompID;
    /** Network address the server is bound to */
    public static String s_networkAddress;
    /** IP address of the host on which this server is running */
    public static String s_ipAddress;
}
