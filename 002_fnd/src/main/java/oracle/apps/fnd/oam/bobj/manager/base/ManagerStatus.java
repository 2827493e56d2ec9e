package oracle.apps.fnd.oam.bobj.manager.base;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

/**
 * <p>Represents the status of a  manager.</p>
 * <p>This consists the following properties:</p>
 * <br>
 * <ul>
 * <li><strong>Name -</strong> Name of the Manager</li>
 * <li><strong>AppName -</strong> Application name of the manager</li>
 * <li><strong>UpDownStatus -</strong> this property will have the status of the manager (UP, WARNING, DOWN or DEACTIVATED)</li>
 * <li><strong>UpSince -</strong> what time (timestamp) the manager started</li>
 * <li><strong>SleepSec -</strong> Manager's sleep seconds (number of seconds between polling the database)</li>
 * <li><strong>DiagSwitch -</strong> Manager's diagnostic level</li>
 * <li><strong>NodeName -</strong> Node where the manager is running</li>
 * <li><strong>TimeStamp -</strong> Last time the status was retrieved from DB</li>
 * <li><strong>TargetProcesses -</strong> Target processes (concurrency)</li>
 * <li><strong>ActiveProcesses -</strong> Active processes (concurrency)</li>
 * </ul>
 */

public class ManagerStatus {
    public static final String RCS_ID ="$Header: ManagerStatus.java 120.4 2008/01/10 15:16:41 devuser ship $";

    protected String mName;
    protected String mAppName;
    protected String mUpDownStatus;
    protected java.util.Date mUpSince;
    protected int mSleepSec;
    protected String mDiagSwitch;
    protected java.lang.String mNodeName;
    protected java.util.Date mTimeStamp;

    /**
     * Ids and process counts start at -1, meaning not yet known; the status procedure overwrites
     * the counts once it has run.
     */
    protected int mManagerID = -1;
    protected int mApplicationID = -1;
    protected int mSumTargetProc = -1;
    protected int mSumActualProc = -1;
    /**
     * Status code starts at 0 and is only meaningful after retrieve_svc_inst_status has filled it.
     */
    protected int mStatusCode;
    protected String mStatusMesg;
    protected int mErrorCode;
    protected String mErrorMessage;
    
    /**
     * <p>Default Constructor</p>
     */
    
    public ManagerStatus(){
        mName = null;
        mAppName = null;
        mUpDownStatus = null;
        mUpSince = null;
        mSleepSec = -1;
        mDiagSwitch = null;
        mNodeName = null;
        mTimeStamp = null;
        mSumTargetProc= -1;
        mSumActualProc= -1;
        
    }
    /**
     * <p>Constructor that accepts id of the manager and application.</p>
     * 
     * @param pManagerId The ID for the manager. (<code>fnd_concurrent_queues.concurrent_queue_id</code>)
     * @param pApplicationId The ID for the application of the manager. (<code>fnd_concurrent_queues.application_id</code>)
     * @param pConnection Database  Connection
     * 
     * @exception ManagerStatusException if retrieving the status from the database fails
     */
    public ManagerStatus(int pManagerId, int pApplicationId, Connection pConnection)
        throws ManagerStatusException
    {
        mManagerID = pManagerId;
        mApplicationID = pApplicationId;
        
        mName = null;
        mAppName = null;
        mUpDownStatus = null;
        mUpSince = null;
        mSleepSec = -1;
        mDiagSwitch = null;
        mNodeName = null;
        mTimeStamp = null;
        
        // Loads the status straight away, so this constructor needs a live connection and can
        // throw.
        this.retrieveStatus(pConnection);
        
    }
       
    /**
     * Calls FND_OAM.get_svc_inst_status to fetch the process counts,
     * status and error details of the manager, then derives the status flag.
     */
    public void retrieve_svc_inst_status(int pManagerId, int pApplicationId, Connection pConnection)
        throws ManagerStatusException
    {
        // Positional binds: :1 and :2 are inputs, :3 through :8 are out parameters read back below
        // by the same index.
        String stmt = 
            "BEGIN " +
            "FND_OAM.get_svc_inst_status(:1, :2, :3, :4, :5, :6, :7, :8); " +
            "END;";
        
        try {
            OracleCallableStatement ostmt = (OracleCallableStatement)pConnection.prepareCall(stmt);

            // The procedure takes the application id first and the manager id second, the reverse
            // of this method's parameter order.
            ostmt.setInt(1,pApplicationId);
            ostmt.setInt(2,pManagerId);
            ostmt.registerOutParameter(3,Types.INTEGER );    // p_sum_targ_proc
            ostmt.registerOutParameter(4,Types.INTEGER );    // p_sum_act_proc
            ostmt.registerOutParameter(5,Types.INTEGER );    // p_status_code
            // Text out parameters need a maximum length; 31999 sets how much of the message can
            // come back.
            ostmt.registerOutParameter(6,Types.VARCHAR,0,31999); // p_status_mesg
            ostmt.registerOutParameter(7,Types.INTEGER );    // p_err_code
            ostmt.registerOutParameter(8,Types.VARCHAR,0,31999); // p_err_mesg
            ostmt.execute();
            mSumTargetProc = ostmt.getInt(3);
            mSumActualProc = ostmt.getInt(4);
            mStatusCode = ostmt.getInt(5);
            mStatusMesg = ostmt.getString(6);
            mErrorCode = ostmt.getInt(7);
            mErrorMessage = ostmt.getString(8);
            
            ostmt.close();
            
            // Maps the status code just read to the UP/WARNING/DOWN/DEACTIVATED flag.
            this.setStatusFlag();
            
            
        }catch ( SQLException sqe ) {
            String tempMsg = oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat.formatMessage(sqe);
                      
            // Adds the procedure's error text from the last successful call in front of the SQL
            // error; before any call that text is null.
            tempMsg = mErrorMessage+" : "+tempMsg;
            throw new ManagerStatusException(tempMsg);
        } 
    }
    
     /**
     * <p>Constructor that accepts the name and application name of the manager.</p>
     * 
     * @param pName The name of the manager
     * @param pAppName The application name of the manager (<code>fnd_concurrent_queues_vl.application_name</code>)
     */
    public ManagerStatus(String pName, String pAppName){
        // Ids stay at -1 here, and retrieveStatus binds those ids, so build with ids before
        // refreshing.
        mName = pName;
        mAppName = pAppName;
        mUpDownStatus = null;
        mUpSince = null;
        mSleepSec = -1;
        mDiagSwitch = null;
        mNodeName = null;
        mTimeStamp = null;
    }
  
    
    /**
     * <p>Constructor that accepts id of the manager and application.</p>
     * 
     * @param pManagerId The ID for the manager. (<code>fnd_concurrent_queues.concurrent_queue_id</code>)
     * @param pApplicationId The ID for the application of the manager. (<code>fnd_concurrent_queues.application_id</code>)
     */
    public ManagerStatus(int pManagerId, int pApplicationId){
        // Does not touch the database; counts stay -1 and the flag stays null until retrieveStatus
        // is called.
        mManagerID = pManagerId;
        mApplicationID = pApplicationId;
        mName = null;
        mAppName = null;
        mUpDownStatus = null;
        mUpSince = null;
        mSleepSec = -1;
        mDiagSwitch = null;
        mNodeName = null;
        mTimeStamp = null;
    }
    
        
    /** Getter for property target processes.
     * 
     *@return Value of property target processes. (Concurrency)
     */
    public int getTargetProcesses() {

        return mSumTargetProc;
    }

     /** Getter for property active processes.
      * 
     *@return Value of property active processes. (Concurrency)
    */
   
    public int getActiveProcesses(){
       
    	return mSumActualProc;
    	   
    }
    
    
        
    /**
     * Getter on Up/Down Status Flag
     * @return the current Up/Down status flag
     */    
    public String getUpDownStatus() {
        
        return mUpDownStatus;
    }

    /** Getter for property mStatusCode.
     * @return Value of property mStatusCode.
    */
   
    public int getStatusCode() {

        return mStatusCode;
    }
    
    
    /**
     * Getter on the time when the manager went up
     * @return the when the manager went up (timestamp)
     */    
    public java.util.Date getUpSince() {
        return mUpSince;
    }
    
    /**
     * Getter on the time when the manager went up
     * @return the date/time in string type when it went up.
     */    
    public String getStrUpSince() {
       
        return DateFormatUtil.getStrDate(mUpSince);
    }
    
    /**
     * Getter on Sleep Second
     * @return the number of seconds between polling the database
     */      
    public int getSleepSec() {
        return mSleepSec;
    }
    
    /**
     * Getter on Time Stamp
     * @return the  time in the status was retrieved from the database
     */      
    public java.util.Date getTimeStamp() {
        return mTimeStamp;
    }
    
    /**
     * Getter on Time Stamp
     * @return the time in the status was retrieved from the database in string type.
     */      
    public String getStrTimeStamp() {
        return DateFormatUtil.getStrDate(mTimeStamp);
    }
    
    /**
     * Getter on NodeName
     * @return the name of the node where the manager is running
     */
    public String getNodeName() {
        return mNodeName;
    }
    
    /**
     * Getter on Diag switch
     * @return the Manager's diagnostic level
     */
    public String getDiagSwitch() {
        return mDiagSwitch;
    }
    
    /**
     * Setter on the Active Processes property
     * @param pSumActualProc
     */
    public void setActiveProcesses(int pSumActualProc) {
        mSumActualProc = pSumActualProc;
    }

    /**
     * Setter on the Target Processes property
     * @param pSumTargetProc
     */
    public void setTargetProcesses(int pSumTargetProc) {
        mSumTargetProc = pSumTargetProc;
    }
        
    /**
     * Setter on the Diag Switch property
     * @param pDiagSwitch
     */    
    public void setDiagSwitch(String pDiagSwitch) {
        mDiagSwitch = pDiagSwitch;
    }
    
     /**
     * Setter on the NodeName property
     * @param pNodeName
     */
    public void setNodeName(String pNodeName) {
        mNodeName = pNodeName;
    }

    /**
     * Setter on the Sleep Second
     * @param pSleepSec
     */
    public void setSleepSec(int pSleepSec) {
        mSleepSec = pSleepSec;
    }
    
    /**
     * Setter on the TimeStamp
     * @param pTimeStamp
     */
    public void setTimeStamp(java.util.Date pTimeStamp) {
        mTimeStamp = pTimeStamp;
    }
    
    /**
     * Setter on the Up/Down Status Flag
     * @param pUpDownStatus
     */
    public void setUpDownStatus(java.lang.String pUpDownStatus) {
        mUpDownStatus = pUpDownStatus;
    }
    
    /**
     * Setter on the UpSince time
     */
    public void setUpSince(java.util.Date pUpSince) {
        mUpSince = pUpSince;
    }
    
        
    /**
     * <p>Refreshes the status of the manager by retrieving information from the
     * <code>fnd_concurrent_queues</code>, <code>fnd_concurrent_processes</code> and
     * <code>fnd_concurrent_queues_vl</code> tables.</p>
     * 
     * @param pConnection Database connection
     *
     */
    public void retrieveStatus(Connection pConnection)
       throws ManagerStatusException {
    
        // Each query binds the manager id as :1 and the application id as :2.
        String mg_status_query = 
             " SELECT  sleep_seconds, diagnostic_level, work_start " +
            
             " FROM fnd_concurrent_queues " +
             " WHERE concurrent_queue_id = :1 AND application_id = :2";
    
        
        
        // Sorted by oracle_process_id descending, and only the first row is read, so the process
        // with the highest id supplies the node and start time.
        String mg_query = 
             " SELECT node_name, process_start_date " +
            
             " from fnd_concurrent_processes " +
             " WHERE concurrent_queue_id = :1 AND queue_application_id = :2 ORDER BY oracle_process_id desc";
    
        
        String mg_status_query_target =
           " SELECT target_node " +
           " from fnd_concurrent_queues_vl " +
           " WHERE concurrent_queue_id = :1 AND application_id = :2";
    
        try
        {
            
            PreparedStatement mg_status_stmt = pConnection.prepareStatement(mg_status_query);
            
            mg_status_stmt.setInt(1, mManagerID);
            mg_status_stmt.setInt(2, mApplicationID);
            
            ResultSet mg_status_rs = mg_status_stmt.executeQuery();
            
            if (mg_status_rs.next())
            {
                
                mSleepSec =  mg_status_rs.getInt(1);
                mDiagSwitch = mg_status_rs.getString(2);
                // work_start is read as both a date and a time and joined into one value; if
                // either part is null, mUpSince is left as it was.
                java.sql.Time tTime = mg_status_rs.getTime(3);
                java.sql.Date tDate = mg_status_rs.getDate(3);
        
                if ( tTime != null && tDate != null )
                    mUpSince = DateFormatUtil.formatDate(tDate, tTime);
                
                // Process counts, status and timestamp are refreshed only when the queue row
                // exists; otherwise they keep their earlier values.
                retrieve_svc_inst_status(mManagerID, mApplicationID, pConnection);
                this.setStatusFlag();       
                mUpDownStatus = this.getStatusFlag();
                mTimeStamp = new java.util.Date(); //now
                                    
               
            }
            
            
            mg_status_rs.close();
            mg_status_stmt.close();
           
            //==========================================   
                 
            PreparedStatement mg_stmt = pConnection.prepareStatement(mg_query);
            
            mg_stmt.setInt(1, mManagerID);
            mg_stmt.setInt(2, mApplicationID);
            
            ResultSet mg_rs = mg_stmt.executeQuery();
            
            // Runs after the queue query, so a non-null process_start_date replaces the work_start
            // value in mUpSince.
            if (mg_rs.next())
            {
                
               mNodeName =  mg_rs.getString(1);
               java.sql.Time tTime = mg_rs.getTime(2);
               java.sql.Date tDate = mg_rs.getDate(2);
               if ( tTime != null && tDate != null )
                 mUpSince = DateFormatUtil.formatDate(tDate, tTime);
                                    
               
            }
            
            
            mg_rs.close();
            
            mg_stmt.close();
           
            //==========================================   
            
            PreparedStatement mg_status_stmt_target = 
                pConnection.prepareStatement(mg_status_query_target);
            
            mg_status_stmt_target.setInt(1, mManagerID);
            mg_status_stmt_target.setInt(2, mApplicationID);
            
            ResultSet mg_status_rs_target = mg_status_stmt_target.executeQuery();
            
            // Runs last, so target_node always replaces the node taken from the process row, even
            // when target_node is null.
            if (mg_status_rs_target.next())
            {
                
               mNodeName =  mg_status_rs_target.getString(1);
               
                  
               
            }
            
            
            mg_status_rs_target.close();
            
            mg_status_stmt_target.close();
         
        }catch ( SQLException sqe ) {
            // Any SQL failure in the three queries ends up here as a ManagerStatusException
            // carrying the formatted message.
            String tempMsg = SQLExceptionFormat.formatMessage(sqe);
            throw new ManagerStatusException(tempMsg);
        } 
        
    }
    
    /**
     * Derives and sets the status flag value based on the status code value
     */
    private void setStatusFlag(){
       
       // Only codes 0 to 3 set the flag; -1 and any other code leave the previous flag in place,
       // which may be null.
       switch(mStatusCode){
       case -1:      
             break;
       case 0 :
            mUpDownStatus = "UP";
            break; 
       case 1 :
            mUpDownStatus = "WARNING";
            break;   
       case 2 :
            mUpDownStatus = "DOWN";
            break;   
       case 3 :
            mUpDownStatus = "DEACTIVATED"; 
            break;
       }
       
    }
    
    /**
    * Getter on Status Flag (UP, WARNING, DOWN or DEACTIVATED)
    * @return the current Status Flag of the manager
    */    
    public String getStatusFlag(){      
       return mUpDownStatus;
    }
    
    
    /**
     * Writes every field, including the raw status and error details, to standard output through
     * the Logger.
     */
    public void debugPrint(){
        Logger.systemOutPrintln("Manager Name: "+mName);
        Logger.systemOutPrintln("Application Name: "+mAppName);
        Logger.systemOutPrintln("Up/Down Status: "+mUpDownStatus);
        Logger.systemOutPrintln("Up Since: "+mUpSince);
        Logger.systemOutPrintln("Sleep Seconds: "+mSleepSec);
        Logger.systemOutPrintln("Diag Switch: "+mDiagSwitch);
        Logger.systemOutPrintln("Node name: "+mNodeName);
        Logger.systemOutPrintln("Time Stamp: "+mTimeStamp);
        Logger.systemOutPrintln("mManagerID: "+mManagerID);
        Logger.systemOutPrintln("mApplicationID: "+mApplicationID);
        Logger.systemOutPrintln("mSumTargetProc: "+mSumTargetProc);
        Logger.systemOutPrintln("mSumActualProc: "+mSumActualProc);
        Logger.systemOutPrintln("mStatusCode: "+mStatusCode);
        Logger.systemOutPrintln("mStatusMesg: "+mStatusMesg);
        Logger.systemOutPrintln("mErrorCode: "+mErrorCode);
        Logger.systemOutPrintln("mErrorMessage: "+mErrorMessage);
        
    }
    
   
    /**
     * Stand-alone check: opens a thin JDBC connection, refreshes one manager's status and closes
     * the connection.
     */
    public static void main(String[] args)
    {
       
        String url = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";

        try {
            Class.forName ("oracle.jdbc.OracleDriver");
            
            Connection con = DriverManager.getConnection( url, "apps", "<password>");
    
   
            tRetrieveStatus(con);
          
            con.close();
            Logger.systemOutPrintln("Done");
         } catch (Exception e) { Logger.print_stack_trace(e); }
     } 
    
    static void tRetrieveStatus(Connection con)
        throws Exception{
        
        Logger.systemOutPrintln("*******Test:tRetrieveStatus");

        // The two-int constructor does no query, so the status is fetched by the explicit call
        // below; arguments are manager id, then application id.
        ManagerStatus mgSt = new ManagerStatus(1149,272);
        
       
        mgSt.retrieveStatus(con);
    }
    
   
}
