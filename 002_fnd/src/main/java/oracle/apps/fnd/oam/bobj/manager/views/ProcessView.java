package oracle.apps.fnd.oam.bobj.manager.views;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class holds the data of one concurrent manager process and of the
 * request it is currently processing.
 */
public class ProcessView {
    public static final String RCS_ID = "$Header: ProcessView.java 120.1 2005/10/12 12:54:04 devuser2 noship $";
    
    /**
     * Constants that define values of data columns to be sorted.
     */
    public final static int STATUS = 0;
    public final static int SPID = 1;
    public final static int SESSION_ID = 2;
    public final static int ORA_SPID = 3;
    public final static int REQUEST_ID = 4;
    public final static int RUNNING_REQUESTS = 5;
    public final static int START_DATE = 6;
    public final static int DETAILS = 7;
    /**
     * Bounds checked by ProcessList.setSort. ProcessViewComparator compares only 0 to 6, so
     * DETAILS sorts nothing.
     */
    public final static int MIN_ATTRIB_INDEX = 0;
    public final static int MAX_ATTRIB_INDEX = 7;


    /**
     * Constants that define the type of status that exists in the system. Gotten from 
     * fnd_concurrent_processes table in Applsys.
     */


    public static final String ACTIVE_CODE 	  			= "A";
    
    
    /**
     * Codes S and K mark a process as deactivated or terminated. Such a process reports 0 running
     * requests and null details.
     */
    public static final String DEACTIVATED_CODE 			= "S";
    public static final String TERMINATED_CODE				= "K";

    
    
    
    /** Manager Process variables */
    int mMgrID = -1;
    /**
     * -1 marks an ID that has not been set.
     */
    int mMgrAppID = -1;
    String mStatus;
    String mStatusCode;
    String mMgrSPID;
    int mMgrSessionID = -1;
    int mMgrOraSPID = -1;
    /** Request being processed status */
    int mReqID = -1;
    String mReqSPID;
    int mReqSessionID = -1;
    String mReqOraSPID;
    Date mProcStartDate;
    
    /** Service variables */
    String mServiceType = null;
    int mServiceId = -1;
    String mServiceName = null;
    String mManagerName = null;
    int mConcQID = -1;
    /**
     * Stays 0 until retrieveRunningRequestCount succeeds.
     */
    int mRunningRequests = 0;


    /** GSM details */
    String mDetails;
    
    
    /**
     * Constructor for ProcessView
     * @param mgrProcessID The Manager Process ID (ID of the row)
     * @param mgrAppID The Application ID of the manager.
     * @param mgrSPID The Manager SPID
     * @param mgrOraSPID Manager's Oracle SPID
     * @param mgrSessionID Manager's running session
     * @param statusValue The status description
     * @param mgrProcStartDate The start date of the process
     * @param statusCode The status for identification (Activating, Terminating, etc.)
     * @param serviceType The service handle
     * @param serviceID The service ID
     * @param serviceName The service name
     * @param managerName The manager name
     * @param cpQueueID The concurrent queue ID
     * @param connection The connection object
     */
    public ProcessView(int mgrProcessID, int mgrAppID, String mgrSPID,
                       int mgrOraSPID, int mgrSessionID, String statusValue,
                       Date mgrProcStartDate, String statusCode, String serviceType,
                       int serviceID, String serviceName, String managerName,
                       int cpQueueID, Connection connection) {
        //Process info
        mMgrID = mgrProcessID;
        mMgrAppID = mgrAppID;
        mMgrSPID = mgrSPID;
        mStatus = statusValue;
        mStatusCode = statusCode;
        mMgrSessionID = mgrSessionID;
        mMgrOraSPID = mgrOraSPID;
        mProcStartDate = mgrProcStartDate;
        
        //Service info
        mServiceType = serviceType;
        mServiceId = serviceID;
        mServiceName = serviceName;
        mManagerName = managerName;
        mConcQID = cpQueueID;
        // mStatusCode must already be assigned, because the count checks
        // isDeactivatedOrTerminated. A failed count is logged and leaves mRunningRequests at 0.
        try {
            this.mRunningRequests = retrieveRunningRequestCount(connection);
        } catch (Exception ce) {
            Logger.println(ce, 0);
        }
        // statusCode must not be null, since equalsIgnoreCase is called on it. Only A, in either
        // case, loads request details; every other code gets the defaults.
        if (this.mStatusCode.equalsIgnoreCase(ProcessView.ACTIVE_CODE))
            setRequestInfo(connection);
        else
            setDefaultRequestInfo();
    }// Constructor
    
    /**
     * This is a partial version of ProcessView, without service information.
     */
    public ProcessView(int mgrProcessID, int mgrAppID, String mgrSPID,
                       int mgrOraSPID, int mgrSessionID, String statusValue,
                       Date mgrProcStartDate, String statusCode, Connection connection) {
        //Process info
        mMgrID = mgrProcessID;
        mMgrAppID = mgrAppID;
        mMgrSPID = mgrSPID;
        mStatus = statusValue;
        mStatusCode = statusCode;
        mMgrSessionID = mgrSessionID;
        mMgrOraSPID = mgrOraSPID;
        mProcStartDate = mgrProcStartDate;
        // Same order rule as the full constructor: the status code is set before the count, and a
        // failed count leaves 0.
        try {
            this.mRunningRequests = retrieveRunningRequestCount(connection);
        } catch (Exception ce) {
            Logger.println(ce, 0);
        }
        if (this.mStatusCode.equalsIgnoreCase(ProcessView.ACTIVE_CODE))
            setRequestInfo(connection);
        else
            setDefaultRequestInfo();
    }// Constructor
    
    
    /**
     * This is a partial version of ProcessView, with only the service ID
     * and the GSM details as service information.
     */
    public ProcessView(int mgrProcessID,
                       int mgrAppID,
                       String mgrSPID,
                       int mgrOraSPID,
                       int mgrSessionID,
                       String statusValue,
                       Date mgrProcStartDate,
                       String statusCode,
                       int mServiceId,
                       String mDetails, 
                       Connection connection) {
        //Process info
        mMgrID = mgrProcessID;
        mMgrAppID = mgrAppID;
        mMgrSPID = mgrSPID;
        mStatus = statusValue;
        mStatusCode = statusCode;
        mMgrSessionID = mgrSessionID;
        mMgrOraSPID = mgrOraSPID;
        mProcStartDate = mgrProcStartDate;
        this.mServiceId = mServiceId;
        this.mDetails = mDetails;
        // Same order rule as the full constructor: the status code is set before the count, and a
        // failed count leaves 0.
        try {
            this.mRunningRequests = retrieveRunningRequestCount(connection);
        } catch (Exception ce) {
            Logger.println(ce, 0);
        }
        if (this.mStatusCode.equalsIgnoreCase(ProcessView.ACTIVE_CODE))
            setRequestInfo(connection);
        else
            setDefaultRequestInfo();
    }// Constructor
    
    /**
     * Default request information populator
     */
    public void setDefaultRequestInfo() {
        // -1 and a single space are the "no request" markers shown for processes that are not
        // active.
        mReqID = -1;
        mReqSPID = " ";
        mReqSessionID = -1;
        mReqOraSPID = " ";
    } // end method setDefaultRequestInfo
    
    /**
     * Requests information populator
     * @param con Connection
     */
    public void setRequestInfo(Connection con) {
        // Constructors call this only for status A. The K branch, which picks the highest request
        // ID with status X, is reached only by outside callers.
        String requestStatementQuery = new String();
        if (mStatusCode.equalsIgnoreCase(ProcessView.ACTIVE_CODE)) {
            requestStatementQuery =
            " select R.request_id, R.os_process_id, R.oracle_process_id, R.oracle_session_id from fnd_concurrent_requests R " +
            " where R.controlling_manager = :1 and " +
            " R.status_code in ('R','T')";
        }else if (mStatusCode.equalsIgnoreCase(ProcessView.TERMINATED_CODE)) {
            requestStatementQuery =
            " select R.request_id, R.os_process_id, R.oracle_process_id, R.oracle_session_id from fnd_concurrent_requests R " +
            " where R.request_id =  (select Max(R1.request_id) from fnd_concurrent_requests R1 where R1.controlling_manager = :1 and " +
            " R1.status_code = 'X') ";
        } // fi
        try {
            PreparedStatement pstmt = con.prepareStatement(requestStatementQuery);
            // mMgrID is the concurrent process row ID, matched against controlling_manager.
            pstmt.setInt(1, mMgrID);
            ResultSet rs = pstmt.executeQuery();
            
            // Only the first matching row is used. With no row, the request fields keep their
            // prior values, which for a new object are -1 and null, not the single-space defaults.
            if (rs.next()) {
                mReqID = rs.getInt(1);
                
                mReqSPID = rs.getString(2);
                if (rs.wasNull())
                    mReqSPID = " ";
                
                mReqOraSPID = rs.getString(3);
                if (rs.wasNull())
                    mReqOraSPID = " ";
                
                // getInt returns 0 for NULL, so wasNull restores the -1 marker.
                mReqSessionID = rs.getInt(4);
                if (rs.wasNull())
                    mReqSessionID = -1;
            } // fi
            
            rs.close();
            pstmt.close();
        }catch (SQLException se) {
            // Errors are logged, not thrown, so the object is still built with the request fields
            // it had.
            Logger.print_stack_trace(se);
            Logger.println(se.getMessage(), 1);
        }
    }// end method setRequestInfo
    
    /**
     * Returns the manager ID of process.
     * @return The manager ID
     */
    public int getManagerID() {
        return mMgrID;
    }
    
    /**
     * Returns the manager Application ID of process.
     * @return The manager Application ID
     */
    public int getManagerAppID() {
        return mMgrAppID;
    }
    
    /**
     * Returns the manager SPID of process.
     * @return The manager SPID
     */
    public String getManagerSPID() {
        return mMgrSPID;
    }
    
    /**
     * Returns the status of process.
     * @return The manager Status
     */
    public String getStatus() {
        return mStatus;
    }
    
    /**
     * Returns the status code of process.
     * @return The status code
     */
    public String getStatusCode() {
        return mStatusCode;
    }
    
    /**
     * Returns the manager session ID of process.
     * @return The manager session ID
     */
    public int getManagerSessionID() {
        return mMgrSessionID;
    }
    
    /**
     * Returns the manager oracle SPID of process.
     * @return The oracle SPID
     */
    public int getManagerOraSPID() {
        return mMgrOraSPID;
    }
    
    /**
     * Returns the request ID of process being processed.
     * @return The request ID
     */
    public int getRequestID() {
        return mReqID;
    }
    
    /**
     * Returns the Request SPID of process being processed.
     * @return The request SPID
     */
    public String getRequestSPID() {
        return mReqSPID;
    }
    
    /**
     * Returns the Request Session ID of process being processed.
     * @return The request session ID
     */
    public int getRequestSessionID() {
        return mReqSessionID;
    }
    
    /**
     * Returns the Request Oracle SPID of process.
     * @return The request Oracle SPID
     */
    public String getRequestOraSPID() {
        return mReqOraSPID;
    }
    
    /**
     * Returns the process Start Date of process.
     * @return The date of the beginning of process
     */
    public Date getProcessStartDate() {
        return mProcStartDate;
    }
    
    /**
     * Returns the start date of process in a string format.
     * @return Formatted date, a single space if mProcStartDate = null.
     */
    public String getStrProcessStartDate() {
        String strDate;
        if (mProcStartDate != null)
            strDate = DateFormatUtil.getStrDate(mProcStartDate);
        else
            strDate = " ";
        return strDate;
    }
    
    /**
     * Returns the service type
     * @return The service type
     */
    public String getmServiceType() {
        return mServiceType;
    }
    
    /**
     * Returns the service ID
     * @return The service ID
     */
    public int getServiceId() {
        return mServiceId;
    }
    
    /**
     * Returns the service name.
     * @return The service name
     */
    public String getServiceName() {
        return mServiceName;
    }
    
    /**
     * Returns the manager name.
     * @return The manager name
     */
    public String getManagerName() {
        return mManagerName;
    }
    
    /**
     * Returns the concurrent Q ID.
     * @return The concurrent queue ID
     */
    public int getConcurrentQID() {
        return mConcQID;
    }
    
    /**
     * Sets the running requests in the process.
     * @param cntRequests The running requests.
     */
    public void setRunningRequests(int cntRequests) {
        this.mRunningRequests = cntRequests;
    }
    
    /**
     * Returns the running request in the process.
     * @return The running requests.
     */
    public int getRunningRequests() {
        return this.mRunningRequests;
    }
    
    /**
     * Sets the GSM details (context)
     * @param details The details.
     */
    public void setDetails(String details) {
        this.mDetails = details;
    }
    
    /**
     * Gets the GSM details (context)
     * @return GSM details, null if the process is deactivated or terminated
     */
    public String getDetails() {
        // Any stored details are hidden while the status is S or K.
        if (isDeactivatedOrTerminated()) {
            return null;
        }// fi
        return this.mDetails;
    }
    
    /**
      * This method returns true if the process is deactivated or Terminated
      * @return boolean true if the process is deactivated or terminated else false.
      */
    public boolean isDeactivatedOrTerminated() {
        boolean returnValue = false;
         
         // Comparison is case-sensitive here, while the constructors use equalsIgnoreCase for A,
         // so a lowercase s or k does not count as deactivated.
         if (  DEACTIVATED_CODE.equals(mStatusCode) 
            || TERMINATED_CODE.equals(mStatusCode) 
           ) 
            returnValue = true;
       
        return returnValue;
      
    } // end method isDeactivatedOrTerminated
    
    /**
     * This function is needed since it does not come with the data
     * Updates the request count
     */
    public int retrieveRunningRequestCount(Connection con) throws Exception {
        // Counts distinct requests in phase R whose post-processing action is not marked
        // completed. The outer join lets requests with no action row through, because completed is
        // NULL for them. Besides returning the count, this also stores it in mRunningRequests.
        int returnValue;
        if (isDeactivatedOrTerminated()) {
            returnValue = 0;
        } // fi/else
        else {
            returnValue = mRunningRequests;
            final String requestStatementQuery =
            "select count(unique concurrent_request_id) " +
            "from fnd_conc_pp_actions pp, fnd_concurrent_requests fcr "+
            "where (completed is NULL or completed <> 'Y') and " +
            "fcr.request_id = pp.concurrent_request_id (+) "+
            "and fcr.phase_code = 'R' "+
            "and processor_id = :cpid ";
            
            try {
                PreparedStatement pstmt = con.prepareStatement(requestStatementQuery);
                // The named placeholder :cpid is bound by position 1.
                pstmt.setInt(1, mMgrID);
                ResultSet rs = pstmt.executeQuery();
                
                while(rs.next()) {
                    mRunningRequests = rs.getInt(1);
                } // end while
                
                // Close failures are ignored so that a count already read is still returned.
                try {
                    rs.close();
                } // end try
                catch (SQLException nulle) {
                    // nothing to do
                }
                try {
                    pstmt.close();
                } // end try
                catch (SQLException nulle) {
                    // nothing to do
                }
                returnValue = mRunningRequests;
            }
            catch (SQLException se) {
                // Logged and rethrown. The constructors catch it and keep the count at 0.
                Logger.println(se, 0);
                throw se;
            } // end catch SQLException
        } // end else
        return returnValue;
      
    } // end method retrieveRunningRequestCount
    
    public void debugPrint() {
        Logger.systemOutPrintln("Status: " + mStatus);
        Logger.systemOutPrintln("Status Code: " + mStatusCode);
        Logger.systemOutPrintln("Mgr SPID: " + mMgrSPID);
        Logger.systemOutPrintln("Mgr SessionID: " + mMgrSessionID);
        Logger.systemOutPrintln("Mgr OraSPID: " + mMgrOraSPID);
        Logger.systemOutPrintln("Mgr ReqID: " + mReqID);
        Logger.systemOutPrintln("Mgr ReqSPID: " + mReqSPID);
        Logger.systemOutPrintln("Mgr ReqSessionID: " + mReqSessionID);
        Logger.systemOutPrintln("Mgr ReqOraSPID: " + mReqOraSPID);
        Logger.systemOutPrintln("Mgr mServiceType: " + mServiceType);
        Logger.systemOutPrintln("Mgr mServiceId: " + mServiceId);
        Logger.systemOutPrintln("Mgr mServiceName: " + mServiceName);
        Logger.systemOutPrintln("Mgr mManagerName: " + mManagerName);
        Logger.systemOutPrintln("Mgr Service Id: " + mServiceId);
        Logger.systemOutPrintln("Mgr Concurrent Q ID: " + mConcQID);
        Logger.systemOutPrintln("Mgr App Q ID: " + mMgrAppID);


    }
    
    
} // end class ProcessView
