package oracle.apps.ieu.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.DBAccess;
import oracle.apps.ieu.util.dbAccess.DBConnection;
import oracle.apps.ieu.util.dbAccess.Timeout;

/**
 * Contains the needed code to display and update server statistics.
 * <BR>
 * <H3>Threads Used:</H3>
 * No threads are used directly in this class.
 * @see UWQServerLauncher
 */

public class UWQServerStats extends Timeout
{
    /**
     * A Timeout subclass whose action() performs the periodic status write, with the backup check
     * enabled.
     */
    public final static int SERVER_STAT_PRIORITY = 1;
    public static final String RCS_ID = "$Header: UWQServerStats.java 120.2 2005/08/18 10:11:36 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.server");

    /*-------------------------------------------------------  PUBLIC  --*/
    /*------------------------------------------------------------------*/

    /**
     * Creates a new stats object with the given update interval
     */
    public UWQServerStats(long  updateInterval)
    {
        // The interval is handed to Timeout; UWQServerImpl must already be allocated.
        super(updateInterval);
        m_CUWQServer = UWQServerImpl.getServerInstance();
        setNodeId();
    }

    /**
     * Creates a new stats object with the default timeout interval
     */
    public UWQServerStats()
    {
       // Uses Timeout's default interval.
       this.m_CUWQServer = UWQServerImpl.getServerInstance();
       setNodeId();
    }

    /**
     * A wrapper for forcing a server status update. <BR>
     */
    public void updateServerStatus()
    {
        updateServerStatus(false);
        // Retries the node id lookup, which returns at once after it has succeeded, so earlier
        // writes may go out without a node id.
        setNodeId();
    }

    /*
      Try and retrieve value of node id from server wrapper depot (SWDepot)
    */
    public static void setNodeId()
    {
       String logPrefix = "setNodeId() ";
       // -1 means "not yet found". Once parsed, the lookup never runs again; failed lookups repeat
       // on every call.
       if(s_nodeId != -1)
        return;

       Trace trace = UWQServerLauncher.getTraceObject();
       try
       {
                Object[] param={};
                Class[]        paramType={};
                java.lang.reflect.Method aGetNodeMethod;
                Class appClass3 = Class.forName("oracle.apps.ieo.icsm.serverWrapper.SWDepot");
                // A Class object is passed as the target, which works only when getICSMID is
                // static.
                Object oDepot = appClass3;

                aGetNodeMethod = appClass3.getMethod("getICSMID", paramType);
                String sNodeId = (String)aGetNodeMethod.invoke(oDepot, param);
                // A non-numeric id throws NumberFormatException, caught below, and s_nodeId stays
                // -1.
                s_nodeId = Integer.parseInt(sNodeId);
                trace.write(UWQServerLauncher.SERVER_INFO,"Node Id " + s_nodeId);
        }
        catch(Exception e)
        {
            trace.printStackTrace(e);
            trace.write(UWQServerLauncher.SERVER_WARN,"Node Id not present failover functionality may not work properly");
        }
    }


    /**
     * Method to help when this object is used in a Timeout.
     */
    public boolean action()
    {
        try
        {
            updateServerStatus(true);
        }
        catch(Exception e)
        {
            UWQServerLauncher.getTraceObject().printStackTrace(e);
        }

        // Always returns false. Update failures are logged here and not propagated.
        return false;
    }

    /**
     * Override for triggering a Timeout call.
     * Always returns true, so every timeout triggers an update.
     */
    public boolean isUpdateRequired()
    {
        return true;
    }


    /**
     * Override for cleaning up any resources.
     */
    public void gc()
    {
    }

    /**
     * Writes the runtime info of this server to the database.
     * With the backup check, the server shuts down and exits
     * if the backup node has started.
     */
    public void updateServerStatus(boolean performBackupCheck)
    {
         String logPrefix = "updateServerStats() {" +UWQServerConfig.SERVER_NAME + "}" ;
         Trace trace = UWQServerLauncher.getTraceObject();

        // Dependent on the UWQServerImpl allocating first.
        int iNumAgents = m_CUWQServer.getAgentList().size();

        int newNumAgents = m_CUWQServer.getAgentList().size();

        // Without a database connection, nothing is written and no backup check happens.
        DBAccess  dba = UWQServerImpl.getDBAccess();

        //check to see if DB is connected...not really worth doing anything if there is no database connectivity!!
        if( !dba.isConnected() )
            return;

        // Only the periodic path (action) passes true. The no-argument wrapper passes false, so
        // startup and shutdown writes never exit the process.
        if(performBackupCheck )
        {
            //are we the backup node????
            if(UWQServerConfig.backupNodeStarted())
            {
                // shut down and exit.
                ( UWQServerImpl.getServerInstance()).shutdown(1000,false);
                // Exits with status 0 after stopping the server.
                System.exit(0);
            }
        }

         // This connection is released in the finally block, including when the call fails.
         m_dbConn = dba.getDBConnection();

        Connection          dbConn   = m_dbConn.getConnection();
        CallableStatement  cstmt    = null;
        CallableStatement  cstmt1    = null;
        // Set the agent and thread count in the database

        if (s_nodeId == -1)
        {
            if (trace.doTrace(UWQServerLauncher.SERVER_TRACE))
                trace.write(UWQServerLauncher.SERVER_TRACE, logPrefix + "updating Server Runtime Info ");
        }
        else
        {
            if (trace.doTrace(UWQServerLauncher.SERVER_TRACE))
                trace.write(UWQServerLauncher.SERVER_TRACE, logPrefix + "updating Server Runtime Info and node id" );
        }

       printServerStatus(newNumAgents);

        // Make a simple naive attempt at some load factor.
        int load_factor = newNumAgents + (2 * newNumAgents);
        int serverState = UWQServerLauncher.getServerState();

        // Transitional states are negated. STOPPED 1 gives -1, START_PENDING 2 gives -2 and
        // STOP_PENDING 3 gives -3, while RUNNING 4 and FAILURE 0 are stored as they are.
        if ( serverState < UWQServerLauncher.SERVICE_RUNNING &&
             serverState > UWQServerLauncher.SERVICE_FAILURE)
        {
            // Transitional states are stored negated.
            serverState -= 2 * serverState;
        }

        try
        {
           // Without a node id, the five-parameter call is used; otherwise the V2 call, with the
           // node id as parameter 3.
           if(s_nodeId == -1)
            {
                cstmt = dbConn.prepareCall(s_rtStmtUpdateString);
                cstmt.setLong(1, UWQServerConfig.s_lServerID );
                cstmt.setInt(2,serverState);
                // The load factor is three times the agent count, e.g. 5 agents give 15.
                cstmt.setInt(3,load_factor);
                cstmt.setInt(4,newNumAgents);
                cstmt.setString(5," ");
                cstmt.executeUpdate();
            }
            else
            {
                //update node id in addition to existing values
                cstmt1 = dbConn.prepareCall(s_rtStmtUpdateString1);
                cstmt1.setLong(1,UWQServerConfig.s_lServerID);
                cstmt1.setInt(2,serverState);
                cstmt1.setInt(3,s_nodeId);
                cstmt1.setInt(4, load_factor );
                cstmt1.setInt(5, newNumAgents );
                cstmt1.setString(6, " ");
                cstmt1.executeUpdate();
            }
        }
        catch (SQLException e)
        {
            // reset the connection, we'll try again on the next update.
            trace.printStackTrace(e);
            // On an SQLException the connection is reset and the method returns. The finally block
            // still closes the statements and releases the connection.
            dba.resetConnection();
            return;
        }
        catch (Exception e)
        {
            // Other exceptions are only logged, and the connection is not reset.
            if (trace.doTrace(UWQServerLauncher.SERVER_ERROR))
                trace.write(UWQServerLauncher.SERVER_ERROR, logPrefix+ "Failed to update Runtime info" + "\n" + e.toString());
        }
        finally
        {
            try
            {
                if(cstmt != null)
                    cstmt.close();
            }
            catch (Exception ex) {} // ignore it.
            try
            {
                if(cstmt1 != null)
                    cstmt1.close();
            }
            catch (Exception ex) {} // ignore it.
            if (m_dbConn != null)
                m_dbConn.releaseConnection();
        }
    }

    /**
     * Mainly for debugging, very useful to the server ops people.
     */
    public void printServerStatus()
    {
        Trace trace = UWQServerLauncher.getTraceObject();

        // Dependent on the UWQServerImpl allocating first.
        int iNumAgents = this.m_CUWQServer.getAgentList().size();

        try
        {
            if (trace.doTrace(UWQServerLauncher.SERVER_TRACE))
                trace.write(UWQServerLauncher.SERVER_TRACE, "\nNumber of Agents :" + iNumAgents + "\n" + "Thread Pool Size :" + UWQServerImpl.getThreadPool().getNumThreads());
        }
        catch(Exception e){}
    }



    /**
     * Takes the agent count already read by the caller, so the traced count matches the written
     * one.
     */
    private void printServerStatus(int iNumAgents)
    {
       Trace trace = UWQServerLauncher.getTraceObject();
       try
       {
            if (trace.doTrace(UWQServerLauncher.SERVER_TRACE))
                trace.write(UWQServerLauncher.SERVER_TRACE, "\nNumber of Agents :" + iNumAgents + "\n" + "Thread Pool Size :" +  UWQServerImpl.getThreadPool().getNumThreads());
    }
    catch(Exception e){}
    }






    /*------------------------------------------------------  PROTECTED  --*/
    /*-----------------------------------------------------------------------*/

    protected UWQServerImpl    m_CUWQServer = null;

    /** Previously allocated agents */
    protected int              m_lastUpdatedAgentCount = 0;
    /** What was the status of the server */
    protected int              m_iStatus = UWQServerLauncher.getServerState();
    /** What was the load factor */
    protected int              m_iBaseLoadFactor = 0;
    /** What is the current load factor */
    protected int              m_iCurrentLoadFactor = 0;
    /** Connection */
    protected DBConnection    m_dbConn = null;


    /*--------------------------------------------------------  PRIVATE  --*/
    /*-----------------------------------------------------------------------*/

    // UPDATE the current state of the Server

    private static String s_rtStmtUpdateString =
                  new String("BEGIN " +
                             "IEO_SVR_UTIL_PVT.UPDATE_RT_INFO(" +
                             " :1, :2, :3, :4, :5 ); " +
                             "END;");

    /**
     * Same as the first statement, plus the node id as the third bind.
     */
    private static String s_rtStmtUpdateString1 =
               new String("BEGIN " +
                           "IEO_SVR_UTIL_PVT.UPDATE_RT_INFO_V2(" +
                           " :1, :2, :3, :4, :5, :6 ); " +
                           "END;");

    /**
     * Shared by all instances; stays -1 until a lookup succeeds.
     */
    private static int s_nodeId = -1;
}
