/*
 * Holds one Forms session's identity and resource counters (logical and physical reads, CPU, PGA,
 * UGA) together with database and start timestamps, and offers JDBC helpers that look up related
 * rows. The static helpers getRti_ID and pidExist turn a process id and node into a runtime row id
 * or a check against live gv$session rows. The instance helpers find an active concurrent process
 * for a service on a node, check whether it has FORMS60_OAM_FRD set to ON, read a session's
 * diagnostic flag, and send an on/off diagnostic message through FND_CP_GSM_IPC. Each helper
 * prepares its own statements on the caller's connection and rethrows a SQLException as
 * FrmSessionException. setDuration derives the elapsed time from the four date and time fields, so
 * those must be set first.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Vector;

public class FrmSession {
    
    public static final String RCS_ID="$Header: FrmSession.java 120.0 2005/05/07 10:14:34 builder noship $";
    
   
    /**
     * Defaults to "0"; enqueue_diagMsg and FrmSessionComparator treat only the text before the
     * first colon as the process id.
     */
    private String m_rti_PID;        // pid:threadid
    private String m_form;
    private int m_audsid;
    private String m_userName;
    private String m_responsibility;
    private String m_application;
    
    /**
     * Counters are stored exactly as given; nothing in this class computes or checks them.
     */
    private int m_session_LRs;
    private int m_session_PRs;
    private int m_CPU;
    private int m_PGA;
    private int m_UGA;
    
    
    /**
     * Database time at sampling and session start; setDuration joins each date with its time to
     * get the elapsed interval, so all four must be non-null before it is called.
     */
    private Date m_sysDate;
    private Time m_sysTime;
    private Date m_startDate;
    private Time m_startTime;
    
    /**
     * Text "h:m:s" with unpadded parts, e.g. "1:2:4", the shape
     * FrmSessionComparator.compareDuration parses.
     */
    private String m_duration;      // computed by setDuration()
    /**
     * setMachine removes any text up to a backslash before storing; the full constructor stores
     * the value unchanged.
     */
    private String m_machine;
    private String m_terminal;
    /**
     * Key that getDiagnostics uses to read fnd_oam_frd_log.
     */
    private int m_rtiID;
    
    
    // column indices
    public final static int COL_FORM=0;
    /**
     * Column codes run from 0 to 11 with no gaps; FrmSessionComparator accepts only this range and
     * uses COL_LRS for any other value, so a new column must stay inside the range and be handled
     * there.
     */
    public final static int COL_AUDSID=1;
    public final static int COL_PID=2;
    public final static int COL_USERNAME=3;
    public final static int COL_RESP=4;
    public final static int COL_APP=5;
    public final static int COL_LRS=6;
    public final static int COL_PRS=7;
    public final static int COL_CPU=8;
    public final static int COL_PGA=9;
    public final static int COL_UGA=10;
    public final static int COL_DURATION=11;
    
    /**
     * Search field codes share the values 0 to 3 with the COL_ codes, so a value alone does not
     * tell the two sets apart.
     */
    public final static int SEARCH_FORM=0;
    public final static int SEARCH_USERNAME=1;
    public final static int SEARCH_RESPONSIBILITY=2;
    public final static int SEARCH_APPLICATION=3;
    
 

    /**
     * Starts with a PID of "0" and an empty machine and terminal, so those can be read without a
     * null check; the other text and date fields stay null, so setDuration and string sorting need
     * them set first.
     */
    public FrmSession() {
        this.m_rti_PID="0";
        this.m_form=null;
        this.m_audsid=0;
        this.m_userName=null;
        this.m_responsibility=null;
        this.m_application=null;
        
        this.m_session_LRs=0;
        this.m_session_PRs=0;
        this.m_CPU=0;
        this.m_PGA=0;
        this.m_UGA=0;
        
        this.m_sysDate=null;
        this.m_sysTime=null;
        this.m_startDate=null;
        this.m_startTime=null;
        this.m_duration=null;
        this.m_machine="";
        this.m_terminal="";
        this.m_rtiID=0;
    }
    
    /**
     * Assigns each argument as given: machine is not trimmed the way setMachine does it, and
     * duration is not recomputed.
     */
    public FrmSession(String rti_PID, String form, int audsid, String userName, String responsibility,
        String application, int session_LRs, int session_PRs,
        int cpu, int pga, int uga, Date sysDate,Time sysTime,
        Date startDate, Time startTime,
        String duration, String machine, String terminal, int rti_id) {
        
        this.m_rti_PID=rti_PID;
        this.m_form=form;
        this.m_audsid=audsid;
        this.m_userName=userName;
        this.m_responsibility=responsibility;
        this.m_application=application;
        
        this.m_session_LRs=session_LRs;
        this.m_session_PRs=session_PRs;
        this.m_CPU=cpu;
        this.m_PGA=pga;
        this.m_UGA=uga;
        
        this.m_sysDate=sysDate;
        this.m_sysTime=sysTime;
        this.m_startDate=startDate;
        this.m_startTime=startTime;
        this.m_duration=duration;
        this.m_machine=machine;
        this.m_terminal=terminal;
        this.m_rtiID=rti_id;
    }
    
    // enqueue diagnostic message (pid and on/off flag)
    public void enqueue_diagMsg(Connection conn, String pid, String value,
                 int concurrentProcessID, String node)
                                                            throws FrmSessionException
    {
        // Sends a custom message to the process given by concurrentProcessID through the
        // FND_CP_GSM_IPC.Send_Custom_Message PL/SQL call, with the fixed text "Forms FRD" as its
        // second argument.
        CallableStatement cstmt=null;
        String plsqlSQL="BEGIN FND_CP_GSM_IPC.Send_Custom_Message(:1,:2,:3);" +
                         " END; ";
        
        // Drops a thread suffix, so "1234:5" becomes "1234"; a colon at position 0 leaves the pid
        // as it is.
        int pos=pid.indexOf(":");
        if(pos > 0) pid=pid.substring(0, pos);
        
        // For pid "1234", node "node1" and value "ON" the message is
        // "FRD;PID=1234;NODE=node1;FLAG=ON".
        String msg="FRD;PID="+pid+";NODE="+node+";FLAG="+value;
                
                
        try{
            cstmt=conn.prepareCall(plsqlSQL);
            cstmt.setInt(1, concurrentProcessID);
            cstmt.setString(2, "Forms FRD");
            cstmt.setString(3, msg);
            cstmt.execute();
            // The statement is closed here and again in finally; JDBC treats a close on a closed
            // statement as having no effect.
            cstmt.close();
        }
        catch(SQLException sqle){
            // Only the message text is kept; the SQL state and the cause are not passed on.
            throw new FrmSessionException(sqle.getMessage());
        }
        finally{
            if(cstmt!=null){
                try{
                    cstmt.close();
                }
                catch(Exception exp){}
            }
        }
        
    }
    
    // this method assumes that there is only one active concurrent process for a manager on one node;
    // the process found in the first queue that has an active process is returned, -1 if none.
    public int getActiveConcurrentProcessID(Connection conn,
                   String serviceHandle,  String serviceNode)
                                                                throws FrmSessionException
    {
        // Returns -1 when no queue matches or when no matching queue has a process with status
        // 'A'.
        PreparedStatement pstmt=null, p2stmt=null;
        ResultSet rs=null;
        
        // Queue ids are stored as strings and parsed back to int before binding.
        Vector queueID=new Vector(1);
        int processID=-1;
                
        // service_node, service_handle, use them to search in 
        // fnd_concurrent_queues to find matching 
        // node_name (for node_name, compare string in the first part before first period),
        // managerType (for this value, compare integer value)
        // and application_id=0
        // then put the query result (one or more than one queue IDs) into a vector
        
        String node_name="";
        // Reduces the node to its upper-case name before the first period, so "nodea.sub" becomes
        // "NODEA"; a null node searches with an empty string, which Oracle binds as NULL, so no
        // queue matches.
        if(serviceNode!=null){
            node_name=serviceNode.toUpperCase();
            int dpos=node_name.indexOf(".");
            if(dpos > 0) node_name=node_name.substring(0, node_name.indexOf("."));
        }
        
        // Applies the same short-name rule to the stored node_name and matches the manager type,
        // as a number, to the service id whose handle is the second bind.
        String queueSQL="SELECT concurrent_queue_id FROM fnd_concurrent_queues " +
            "WHERE upper(substr(node_name, 0, " +
            "decode(instr(node_name, '.'), 0, length(node_name), instr(node_name, '.')-1))) =:1 " +
            " AND application_id = 0 " +
            "AND TO_NUMBER(manager_type) =  " +
            " (SELECT service_id FROM fnd_cp_services WHERE service_handle = :2 )";
            
        String processSQL="SELECT concurrent_process_id FROM fnd_concurrent_processes " +
             "WHERE PROCESS_STATUS_CODE = 'A' AND concurrent_queue_id = :1 " +
             "AND queue_application_id = 0";
        
        try{
            pstmt=conn.prepareStatement(queueSQL);
            pstmt.setString(1, node_name);
            pstmt.setString(2, serviceHandle);
            rs=pstmt.executeQuery();
            while(rs!=null && rs.next()){
                queueID.addElement(String.valueOf(rs.getInt(1)));
            }
            pstmt.close();
            
            // get the active concurrent Process on the node and under the manager handle
            boolean foundActiveID=false;
            // Once a queue yields an active process, no further queues are queried; within that
            // queue the last row read wins, so with several active processes the result depends on
            // row order.
            for(int i=0;i<queueID.size();i++){
                if(!foundActiveID){
                   p2stmt=conn.prepareStatement(processSQL);
                   p2stmt.setInt(1, Integer.parseInt((String)queueID.elementAt(i)));
                   rs=p2stmt.executeQuery();
                   while(rs!=null && rs.next()){
                       processID=rs.getInt(1);
                       foundActiveID=true;
                   }
                }
            } 
            rs.close();
            if(p2stmt!=null) p2stmt.close();
            
        }
        catch(SQLException sqle){
            throw new FrmSessionException(sqle.getMessage());
        }
        finally{
            
            // A failure while closing is rethrown from finally, which replaces any exception
            // already on its way out of the try block.
            if (rs != null){
                try{
                    rs.close();
                }
                catch(SQLException sqle){
                    throw new FrmSessionException(sqle.getMessage());
                }
            }
            
            if (pstmt != null){
                try{
                    pstmt.close();
                    pstmt=null;
                }
                catch(SQLException sqle){
                    throw new FrmSessionException(sqle.getMessage());
                }
            }
            
            if (p2stmt != null){
                try{
                    p2stmt.close();
                    p2stmt=null;
                }
                catch(SQLException sqle){
                    throw new FrmSessionException(sqle.getMessage());
                }
            }
        }
        return processID;
    }
    
    // get FORMS60_OAM_FRD from environment context variable to see if the concurrent process supports collecting forms session logs
    // returns false when no record has been found
    public boolean supportFRD(Connection conn, int processID)
                                                         throws FrmSessionException
    {
        PreparedStatement pstmt=null;
        ResultSet rs=null;
          
        // Reads the FORMS60_OAM_FRD variable recorded for the process; the stored name is
        // upper-cased before the match, so its case does not matter.
        String web_sql="SELECT value FROM fnd_env_context " +
          " WHERE CONCURRENT_PROCESS_ID = :1 " +
          " AND upper(variable_name) = :2 ";  
        String value=null;
        
        try{
            pstmt=conn.prepareStatement(web_sql);
            pstmt.setInt(1, processID);
            pstmt.setString(2, "FORMS60_OAM_FRD");
            rs=pstmt.executeQuery();
            
            // With several rows, the last value read is used.
            while(rs!=null && rs.next()){
                value=rs.getString(1);
            }
            
            rs.close();
            pstmt.close();
        }
        catch(SQLException sqle){
            throw new FrmSessionException(sqle.getMessage());
        }
        finally{
            
            if (rs != null){
                try{
                    rs.close();
                }
                catch(SQLException sqle){
                    throw new FrmSessionException(sqle.getMessage());
                }
            }
            
            if (pstmt != null){
                try{
                    pstmt.close();
                    pstmt=null;
                }
                catch(SQLException sqle){
                    throw new FrmSessionException(sqle.getMessage());
                }
            }
        }
        // True only for "ON" in any case; no row, a null value or any other text gives false.
        return (value!=null && value.equalsIgnoreCase("ON")) ? true : false;
    }
    
    
    // get FRD_LOG from table fnd_oam_frd_log using rti_id, returned as "ON" or "OFF"
    public String getDiagnostics(Connection conn, int rti_id)
                                         throws FrmSessionException
    {
        PreparedStatement pstmt=null;
        ResultSet rs=null;
          
        String logSQL="SELECT frd_log FROM fnd_oam_frd_log " +
          " WHERE rti_id = :1";
        // Stays empty when no row exists, which maps to "OFF" below.
        String value="";
        String valState="";
        
        try{
            pstmt=conn.prepareStatement(logSQL);
            pstmt.setInt(1, rti_id);
            rs=pstmt.executeQuery();
            
            // With several rows for the id, the last one read decides the result.
            while(rs!=null && rs.next()){
                value=rs.getString(1);
            }
            
            rs.close();
            pstmt.close();
        }
        catch(SQLException sqle){
            throw new FrmSessionException(sqle.getMessage());
        }
        finally{
            
            if (rs != null){
                try{
                    rs.close();
                }
                catch(SQLException sqle){
                    throw new FrmSessionException(sqle.getMessage());
                }
            }
            
            if (pstmt != null){
                try{
                    pstmt.close();
                    pstmt=null;
                }
                catch(SQLException sqle){
                    throw new FrmSessionException(sqle.getMessage());
                }
            }
        }
        
        // Only "Y" in any case means on; null, "N" or anything else is reported as "OFF".
        if(value!=null && value.equalsIgnoreCase("Y")){
            valState="ON";
        }
        else{
            valState="OFF";
        }
        return valState;
    }
    
    
    // getRti_ID - return rti_id for this running session
    public static int getRti_ID(Connection conn, String pid_thread, String node)
                                         throws FrmSessionException
    {
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        
        String mynode, pid_s, threadid_s=null;
        // Splits "4321:7" into pid "4321" and thread "7"; with no colon after the first character,
        // the whole text is the pid and no thread filter is added.
        int pos=pid_thread.indexOf(":");
        if(pos > 0){
            pid_s=pid_thread.substring(0, pos);
            threadid_s=pid_thread.substring(pos+1);
        }
        else{
            pid_s=pid_thread;
        }
        // Keeps the text after the first slash; a node without a slash is used whole.
        pos=node.indexOf("/");
        
        // assume the format is like java.net.InetAddress UNKNOWN/203.0.113.50
        if(pos > 0){
            mynode=node.substring(pos+1);
        }
        else
            mynode=node;
               
        String frdSQL="SELECT rti_id FROM fnd_oam_forms_rti " +
                  " WHERE upper(node) = :1 " +
                  " AND pid = :2 ";            
        // The thread condition is added only when a thread id was given, matching the optional
        // third bind below.
        if(threadid_s!=null)
           frdSQL+=" and threadid=:3";
           
        // Stays 0 when no row matches; with several rows the last one read is returned.
        int rti_id=0;
        try{
            pstmt=conn.prepareStatement(frdSQL);
            pstmt.setString(1, mynode.toUpperCase());
            // A pid or thread that is not an integer raises NumberFormatException, which is not
            // wrapped in FrmSessionException.
            pstmt.setInt(2, Integer.parseInt(pid_s));
            if(threadid_s!=null)
                pstmt.setInt(3, Integer.parseInt(threadid_s));
                
            rs=pstmt.executeQuery();
            
            while(rs!=null && rs.next()){
                rti_id=rs.getInt(1);
            }
            
            rs.close();
            pstmt.close();
        }
        catch(SQLException sqle){
            throw new FrmSessionException(sqle.getMessage());
        }
        finally{
            
            if (rs != null){
                try{
                    rs.close();
                }
                catch(SQLException sqle){
                    throw new FrmSessionException(sqle.getMessage());
                }
            }
            
            if (pstmt != null){
                try{
                    pstmt.close();
                    pstmt=null;
                }
                catch(SQLException sqle){
                    throw new FrmSessionException(sqle.getMessage());
                }
            }
        }
        return rti_id;
        
    }
    
    
    
    
     // pidExist - determine if the pid exists in gv$session using pid and node_name
    public static boolean pidExist(Connection conn, String pid, String node_name)
                                         throws FrmSessionException
    {
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        
        String w_node_name="";
        // Uses the same short-name rule as getActiveConcurrentProcessID: upper-cased and cut at
        // the first period.
        if(node_name!=null){
            w_node_name=node_name.toUpperCase();
            int dpos=w_node_name.indexOf(".");
            if(dpos > 0) w_node_name=
                      w_node_name.substring(0, w_node_name.indexOf("."));
        }    
        
        // Counts sessions across all instances whose OS process equals pid and whose terminal or
        // machine, shortened the same way, equals the node; Oracle reads a substr start of 0 as 1.
        String pidSQL="SELECT count(*) FROM gv$session " +
                  " WHERE process = :1 AND (upper(substr(terminal, 0, " +
                  "decode(instr(terminal, '.'), 0, length(terminal), instr(terminal, '.')-1))) =:2 " +
                  "OR upper(substr(machine, 0, " +
                  "decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1))) = :3)";            
        
        int rec_num=0;
        try{
            pstmt=conn.prepareStatement(pidSQL);
            // pid is bound as text, so it must match the process column exactly.
            pstmt.setString(1, pid);
            pstmt.setString(2, w_node_name);
            pstmt.setString(3, w_node_name);
            
            rs=pstmt.executeQuery();
            while(rs!=null && rs.next()){
                rec_num=rs.getInt(1);
            }
            
            rs.close();
            pstmt.close();
        }
        catch(SQLException sqle){
            throw new FrmSessionException(sqle.getMessage());
        }
        finally{
            
            if (rs != null){
                try{
                    rs.close();
                }
                catch(SQLException sqle){
                    throw new FrmSessionException(sqle.getMessage());
                }
            }
            
            if (pstmt != null){
                try{
                    pstmt.close();
                    pstmt=null;
                }
                catch(SQLException sqle){
                    throw new FrmSessionException(sqle.getMessage());
                }
            }
        }
        // True when at least one session matches.
        return (rec_num>0) ? true : false;
    }

    

    public String getRti_PID(){
        return this.m_rti_PID;
    }
    
    public String getForm(){
        return this.m_form;
    }
    
    public int getAudsid(){
        return this.m_audsid;
    }
    
    public String getUserName(){
        return this.m_userName;
    }
    
    public String getResponsibility(){
        return this.m_responsibility;
    }
    
    public String getApplication(){
        return this.m_application;
    }
   
    public int getSession_LRs(){
        return this.m_session_LRs;
    }
    
    public int getSession_PRs(){
        return this.m_session_PRs;
    }
   
    public int getCPU(){
        return this.m_CPU;
    }
    
    public int getPGA(){
        return this.m_PGA;
    }
    
    public int getUGA(){
        return this.m_UGA;
    }
    
    public java.sql.Date getSysDate(){
        return this.m_sysDate;
    }
    
    public java.sql.Time getSysTime(){
        return this.m_sysTime;
    }
    
    public java.sql.Date getStartDate(){
        return this.m_startDate;
    }
    
    public java.sql.Time getStartTime(){
        return this.m_startTime;
    }
    
    /**
     * Stays null for a default-constructed session until either setDuration variant is called.
     */
    public String getDuration(){
        return this.m_duration;
    }
    
    public String getMachine(){
        return this.m_machine;
    }
   
    public String getTerminal(){
        return this.m_terminal;
    }
    
    public int getRtiID(){
        return this.m_rtiID;
    }
    
    
    ////////////////////////////////////////////////////////////////////
    // Set methods

    public void setRti_PID(String value) {
        m_rti_PID=value;
    }
    
    public void setForm(String value) {
        m_form=value;
    }
    
    public void setAudsid(int value) {
        m_audsid=value;
    }
    
    public void setUserName(String value) {
        m_userName=value;
    }
    
    public void setResponsibility(String value) {
        m_responsibility=value;
    }
    
    public void setApplication(String value) {
        m_application=value;
    }
   
    public void setSession_LRs(int value) {
        m_session_LRs=value;
    }
    
    public void setSession_PRs(int value) {
        m_session_PRs=value;
    }
   
    public void setCPU(int value) {
        m_CPU=value;
    }
    
    public void setPGA(int value) {
        m_PGA=value;
    }
    
    public void setUGA(int value) {
        m_UGA=value;
    }
    
    public void setSysDate(java.sql.Date value) {
        m_sysDate=value;
    }
    
    public void setSysTime(java.sql.Time value) {
        m_sysTime=value;
    }
    
    public void setStartDate(java.sql.Date value) {
        m_startDate=value;
    }
    
    public void setStartTime(java.sql.Time value) {
        m_startTime=value;
    }
    
    public void setDuration(String value) {
        m_duration=value;
    }
    
    public void setMachine(String value) {
        // Trims, then drops everything up to the first backslash, so "DOMAIN\HOST" becomes "HOST";
        // a leading backslash is kept, and null is stored as null.
        if (value != null) {
            value = value.trim();
            int p = value.indexOf("\\");
            if (p > 0)
                value = value.substring(p+1);
        }
        m_machine=value;
    }
   
    public void setTerminal(String value ) {
        m_terminal=value;
    }
    
    public void setRtiID(int value) {
        m_rtiID=value;
    }
    
    
     /**
      * Parses each date and time pair as "yyyy-MM-dd HH:mm:ss" from their java.sql toString forms,
      * so precision is whole seconds. If the database time is not later than the start, the result
      * is "0:0:0"; otherwise getTimeDifference formats the gap. Parsing with a ParsePosition
      * returns null rather than throwing on bad text, so all four fields must hold valid values.
      */
     public void setDuration(){
        
        
        java.util.Date sysDateTime = null;
        java.util.Date startDateTime = null;
        
        // compute diff between sysdate+systime and start date+start time
        java.text.SimpleDateFormat sdf = 
            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            
        // Get sysdate and systime from FrmSession
        sysDateTime = sdf.parse(this.m_sysDate.toString() + " " + this.m_sysTime.toString(), new java.text.ParsePosition(0));
        // Get start date and start time
        startDateTime = sdf.parse(this.m_startDate.toString() + " " + this.m_startTime.toString(), new java.text.ParsePosition(0));
            
        // Equal times give "0:0:0" here, not the one-second minimum that getTimeDifference would
        // apply.
        if (sysDateTime.getTime() <= startDateTime.getTime())
            m_duration = "0:0:0";
        else
            m_duration = getTimeDifference(startDateTime, sysDateTime);
    }
    
    // get hours, minutes, seconds from time difference in ms
    private String getTimeDifference(java.util.Date startTime, java.util.Date endTime){
        long ms, hours, minutes, seconds;
        // Hours are not capped at 24, so a two-day gap shows as 48 hours.
        ms = endTime.getTime() - startTime.getTime();
        hours = ms/1000/60/60;
        minutes = (ms-hours*1000*60*60)/1000/60;
        seconds = (ms-hours*1000*60*60-minutes*60*1000)/1000;
        
        // Rounds up when 500 ms or more are left over, because the remainder is cut to tenths and
        // then scaled. For example, 3,723,600 ms gives 1 h, 2 min, 3 s and 600 ms; 6*10=60 is at
        // least 50, so the result is "1:2:4". A 450 ms remainder gives 40, so no rounding happens.
        // Rounding does not carry into minutes.
        if (((ms-hours*1000*60*60-minutes*60*1000-seconds*1000)/100 * 10) >= 50)
            seconds++;
        // Any positive gap under half a second is reported as one second, never as "0:0:0".
        if (hours==0 && minutes == 0 && seconds == 0)
            seconds = 1;
            
        // Parts are not zero-padded, e.g. "0:5:9".
        return hours+":"+minutes+":"+seconds;
    }   
    
}
