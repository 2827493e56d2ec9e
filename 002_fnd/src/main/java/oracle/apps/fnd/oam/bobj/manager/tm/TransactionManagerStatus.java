/*
 * Adds transaction manager figures to the base manager status, read from the database: counts of
 * timeout events, an estimated availability percentage, and the queue's sleep interval, diagnostic
 * level, start time and node. retrieveStatus is the entry point. On one connection it calls the
 * inherited retrieve_svc_inst_status and then the three local retrievals in a fixed order. Each is
 * keyed by the inherited manager and application IDs and writes straight into fields. The three
 * local figures start at -1 so that a value that was never filled can be told apart.
 */
package oracle.apps.fnd.oam.bobj.manager.tm;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatus;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatusException;
import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

//==============================================================================
//
//    Uses:  Connection
//           Prepared Statement
//           
//
//==============================================================================

public class TransactionManagerStatus extends ManagerStatus {

    public static final String RCS_ID =
    "$Header: TransactionManagerStatus.java 120.2 2008/01/10 15:27:08 devuser ship $";


    //Data Members
    int mTimeoutRequests;
    /**
     * Filled from the count of event types 2 and 3 for the queue; debugPrint labels it as timeouts
     * from insufficient processes.
     */
    int mTimeoutProcesses;
    /**
     * Availability as a percentage, derived from a product of per-process ratios; -1 until it is
     * computed or set.
     */
    float mProbabilityAvail;
    




    /**
     * Each constructor sets the same -1 markers after the base constructor runs.
     */
    public TransactionManagerStatus()
    {
        super();
        mTimeoutRequests = -1;
        mTimeoutProcesses = -1;
        mProbabilityAvail = -1;

    }
    
     
    public TransactionManagerStatus(String nodeName, String full)
    {
        super(nodeName, full);
        mTimeoutRequests = -1;
        mTimeoutProcesses = -1;
        mProbabilityAvail = -1;

        
    }

    /**
     * main uses this form. retrieveStatus later reads the inherited mManagerID and mApplicationID,
     * not these parameters directly.
     */
    public TransactionManagerStatus(int queueId, int appId)
    {
        super(queueId, appId);
        mTimeoutRequests = -1;
        mTimeoutProcesses = -1;
        mProbabilityAvail = -1;

    }

    

    public int getTimeoutProcesses()
    {
        return mTimeoutProcesses;
    }
    
    

    public int getTimeoutRequests()
    {
        return mTimeoutRequests;
    }


    public float getProbabilityAvail()
    {
        return mProbabilityAvail;
    }

    
    public void setTimeoutProcesses(int p)
    {
        mTimeoutProcesses = p;
    }

    public void setTimeoutRequests(int p)
    {
        mTimeoutRequests = p;
    }


    public void setProbabilityAvail(float p)
    {
        mProbabilityAvail = p;
    }



    //
    //  TASK    : Retrieve service, basic, timeout and availability
    //            information of the manager.
    //  PARAMS  : Connection Object - An open DB Connection
    //
    public void retrieveStatus(Connection receivedConn) 
    throws ManagerStatusException
    {
        // The steps run in order. If one throws, the later steps are skipped and their fields keep
        // earlier values, such as -1.
        try
        {
            retrieve_svc_inst_status(mManagerID,mApplicationID,receivedConn);
            retrieveBasicStatusInfo(mManagerID,mApplicationID,receivedConn);
            retrieveTimeoutInfo(mManagerID,mApplicationID,receivedConn);
            retrieveAvailabilityInfo(mManagerID,mApplicationID,receivedConn);
            
        }
        catch(ManagerStatusException e)
        {
            // The exception is rethrown unchanged; catching it here has no other effect.
            throw e;
        }
    }


    //
    //  TASK    : Estimate the availability percentage from the product
    //            of the busy fractions of all active processes.
    //  PARAMS  : Queue id, queue application id, open DB Connection
    //
    public void retrieveAvailabilityInfo(
                                        int queueId, int queueAppId, 
                                        Connection conn)
    throws ManagerStatusException
    {
        // For each active process whose last transaction has ended, computes the transaction's
        // length divided by the time since it started.
        String query = "SELECT ((LAST_TXN_END-LAST_TXN_START)/(SYSDATE-LAST_TXN_START)) "+
                       " FROM fnd_concurrent_processes "+
                       " WHERE LAST_TXN_END>LAST_TXN_START AND "+
                       "concurrent_queue_id = :1 AND queue_application_id = :2 "+ 
                       "AND process_status_code = :3";
                              

        PreparedStatement PrepStat ;
        ResultSet resultset;


        try
        {
            
            // 1 is the identity for the running product below.
            float overallFail = 1.0f;

            PrepStat = conn.prepareStatement(query);
            
            PrepStat.setInt(1, queueId);
            PrepStat.setInt(2, queueAppId);
            PrepStat.setString(3,"A");

            resultset = PrepStat.executeQuery();

            // The first row is handled apart from the rest, so that an empty result gives a
            // product of 0 (full availability) rather than the untouched 1.
            if(resultset.next())
            {
                float singleFail = resultset.getFloat(1);
                overallFail *= singleFail;
            }
            else
            {
                //no active processes
                overallFail =0.0f;
            }

            // The cursor has already consumed the first row, so this loop multiplies in rows two
            // onward.
            while(resultset.next())
            {
                float singleFail = resultset.getFloat(1);
                overallFail *= singleFail;
            }

            // Example: ratios 0.5 and 0.2 give 0.1, so 100 - 10 = 90. A single ratio of 0.25 gives
            // 75, and no rows give 100.
            mProbabilityAvail = 100 - (overallFail*100);
            resultset.close();
            PrepStat.close();

        }
        catch(SQLException e)
        {
            // On a database error the field keeps its previous value and the caller gets only the
            // formatted message.
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new ManagerStatusException(msg);
        }
                
    }



    //
    //  TASK    : Count the timeout events caused by insufficient
    //            processes and by long running requests.
    //  PARAMS  : Queue id, queue application id, open DB Connection
    //
    public void retrieveTimeoutInfo(int queueId, int queueAppId, 
                                    Connection conn)
    throws ManagerStatusException
    {
        // Counts every type 2 or 3 event for the queue, with no time limit, unlike the last-hour
        // queries in TMEventList.
        String query2 = " SELECT  count(*) "+
                       "FROM fnd_tm_events WHERE concurrent_queue_id =:1 AND queue_application_id = :2 "+
                       "AND event_type IN ( 2, 3)";
        // Counts type 4 events for the queue, also over all time.
        String query1 = " SELECT  count(*) "+
                               "FROM fnd_tm_events WHERE concurrent_queue_id = :1 AND queue_application_id = :2 "+
                               "AND event_type = 4";

        PreparedStatement PrepStat;
        ResultSet resultset;


        try
        {
            // query2 runs first and fills mTimeoutProcesses. The same variables are then reused
            // for query1, after the first statement is closed.
            PrepStat = conn.prepareStatement(query2);
            PrepStat.setInt(1, queueId);
            PrepStat.setInt(2, queueAppId);
            
            resultset = PrepStat.executeQuery();

            // count(*) with no GROUP BY always returns one row, so this test only guards the read.
            if(resultset.next()){
              mTimeoutProcesses = resultset.getInt(1);
            }
            
            resultset.close();
            PrepStat.close();

            PrepStat = conn.prepareStatement(query1);
            PrepStat.setInt(1, queueId);
            PrepStat.setInt(2, queueAppId);
            
            resultset = PrepStat.executeQuery();

            if(resultset.next()){
              mTimeoutRequests = resultset.getInt(1);
            }
            
            resultset.close();
            PrepStat.close();

        }
        catch(SQLException e)
        {
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new ManagerStatusException(msg);
        }

    }


    //
    //  TASK    : Retrieve sleep seconds, diagnostic level, start time
    //            and target node of the queue.
    //  PARAMS  : Queue id, queue application id, open DB Connection
    //
    public void retrieveBasicStatusInfo(int queueId, int queueAppId, 
                                    Connection conn)
    throws ManagerStatusException
    {
        // Sleep time, diagnostic level and start time come from the base queue table, and the
        // target node comes from the _vl view in a second query.
        String query = " SELECT  sleep_seconds, diagnostic_level, work_start "+
                       " FROM fnd_concurrent_queues"+
                       " WHERE concurrent_queue_id = :1 AND application_id = :2" ;

        String query1 = " SELECT target_node from fnd_concurrent_queues_vl"+
                      " WHERE concurrent_queue_id = :1 AND application_id = :2";

        PreparedStatement PrepStat;
        ResultSet resultset;


        try
        {
            PrepStat = conn.prepareStatement(query);
            PrepStat.setInt(1, queueId);
            PrepStat.setInt(2, queueAppId);
            
            resultset = PrepStat.executeQuery();

            // If no queue matches, the inherited fields keep their earlier values.
            if(resultset.next()){
              mSleepSec = resultset.getInt(1);
              mDiagSwitch = resultset.getString(2);

              Time dt_time = resultset.getTime(3);
              Date dt_date = resultset.getDate(3);

              // The start time is formatted only when both the date and time parts are present;
              // otherwise mUpSince is left as it was.
              if(dt_date != null && dt_time !=null)
              {
                mUpSince = DateFormatUtil.formatDate(dt_date, dt_time);
              }
              

            }
            
            resultset.close();
            PrepStat.close();

            PrepStat = conn.prepareStatement(query1);
            PrepStat.setInt(1,queueId);
            PrepStat.setInt(2,queueAppId);

            resultset = PrepStat.executeQuery();

            // When a row exists, mNodeName is overwritten with the queue's target node.
            if(resultset.next())
                mNodeName = resultset.getString(1);

            resultset.close();
            PrepStat.close();




        }
        catch(SQLException e)
        {
            String msg = SQLExceptionFormat.formatMessage(e);
            throw new ManagerStatusException(msg);
        }

    }

   

    
    /**
     * Prints the base class output first, then the three figures, which may still be -1.
     */
    public void debugPrint()
    {
        super.debugPrint();
        Logger.systemOutPrintln("Timeouts Long running Requests:"+mTimeoutRequests);
        Logger.systemOutPrintln("Timeouts Insufficient Processes:"+mTimeoutProcesses);
        Logger.systemOutPrintln("Estimated Availability:"+mProbabilityAvail);

    }
    

    //
    //  TASK    : TESTING PURPOSES ONLY.
    //
    public static void main(String args[])
    {
        // Test driver: connects, fills a status for a fixed queue and application ID, and prints
        // it.
        String connString = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";


        try{
           Class.forName("oracle.jdbc.OracleDriver");
        }catch(ClassNotFoundException e)
        {
        Logger.print_stack_trace(e);
        }

        try{
           Connection conn = 
            DriverManager.getConnection(connString,"apps","<password>");
            
            TransactionManagerStatus tms = new TransactionManagerStatus(223,0);
                            
           if(conn==null)
            Logger.systemOutPrintln("Null Connection");
           try{
           
           // A ManagerStatusException is only logged, so debugPrint still runs and shows whatever
           // fields were filled before the failure.
           tms.retrieveStatus(conn);
           }
           catch(ManagerStatusException e)
           {
            Logger.print_stack_trace(e);
           }

           tms.debugPrint();



        }
        catch(SQLException e){ Logger.print_stack_trace(e); }

    }

    
}
