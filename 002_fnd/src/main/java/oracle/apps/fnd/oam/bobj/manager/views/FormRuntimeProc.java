package oracle.apps.fnd.oam.bobj.manager.views;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;

/**************
 *
 * A FormRuntimeProc object contains a list of attributes that holds the corresponding information
 * of Forms RTI Sessions. An object of FormRuntimeProc should be created once for each Forms RTI
 * Session.
 */
public class FormRuntimeProc
{
    // For OAM AOL Patching Purposes Only
    public static final String RCS_ID="$Header: FormRuntimeProc.java 120.3 2010/01/15 19:42:08 builduser ship $";

    private int             m_rtiID;
    private String          m_PID;
    private String          m_client_IP;
    private String          m_username;
    private String          m_nodename;
    private String          m_port;
    /**
     * m_sysDate, m_sysTime, m_connect_date and m_connect_time are only set through their setters.
     * All four must be set before setDuration is called.
     */
    private Date            m_sysDate;
    private Time            m_sysTime;
    private Date            m_connect_date;
    private Time            m_connect_time;
    private Timestamp       m_connect_timestamp;
    private int             m_mem_usage;
    private String          m_cpu_usage;
    private String          m_diagnostics;
    private String          m_log_file;
    /**
     * Stays "00:00:00" from either constructor until setDuration runs. getTimeDifference writes it
     * without zero padding, e.g. "1:2:4".
     */
    private String          m_duration;
    private Timestamp       m_last_update;

    /**
     * Column PID.
     */
    public static final int COL_PID=0;
    /**
     * Column NODE.
     */
    public static final int COL_NODE=1;
    /**
     * Column PORT.
     */
    public static final int COL_PORT=2;
    /**
     * Column MEM.
     */
    public static final int COL_MEM=3;
    /**
     * Column CPU.
     */
    public static final int COL_CPU=4;
    /**
     * Column DURATION.
     */
    public static final int COL_DURATION=5;
    /**
     * Column IP.
     */
    public static final int COL_IP=6;
    /**
     * Column USER.
     */
    public static final int COL_USER=7;
    /**
     * Column DIAGNOSTICS.
     */
    public static final int COL_DIAG=8;
    /**
     * Column LAST_UPDATE.
     */
    public static final int COL_UPDATE=9;

    /**
    * Constructor for FormRuntimeProc object.
    *
    * This constructor creates an FormRuntimeProc object, and
    * Sets all the fields to default values.
    * 1) m_rtiID=0
    * 2) m_PID="0"
    * 3) m_client_IP=""
    * 4) m_username=""
    * 5) m_nodename=""
    * 6) m_port=""
    * 7) m_connect_timestamp=null
    * 8) m_mem_usage=0
    * 9) m_cpu_usage="00:00"
    * 10) m_diagnostics=""
    * 11) m_duration="00:00:00"
    * 12) m_last_update=null
    * </pre>
    *
    */
    public FormRuntimeProc()
    {
        // m_log_file and the four date and time fields are not set here and stay null.
        m_rtiID=0;
        m_PID="0";
        m_client_IP="";
        m_username="";
        m_nodename="";
        m_port="";
        m_connect_timestamp=null;
        m_mem_usage=0;
        m_cpu_usage="00:00";
        m_diagnostics="";
        m_duration="00:00:00";
        m_last_update=null;
    }

    /**
     *
     * Constructor for FormRuntimeProc object.
     *
     * This constructor creates an FormRuntimeProc object, with
     * attributes taken from the passed parameters.
     *
     * <pre>
     * @param rtiID         The Forms RTI session ID.
     * @param PID           The Forms RTI session's unix process ID.
     * @param client_IP     The Forms client user's IP address.
     * @param username      The Forms RTI user.
     * @param nodename      The Forms RTI session's node name.
     * @param port          The Forms RTI session's port where the Forms client connects.
     * @param connect_timestamp     The Forms RTI session connect time in timestamp.
     * @param mem_usage     The Forms RTI session's memory usage in megabytes.
     * @param cpu_usage     The Forms RTI session's CPU usage in HH:mm:ss.
     * @param diagnostics   The Forms RTI session's diagnostics level, on or off.
     * @param last_update   The Forms RTI session's last update time from mtr.
     * </pre>
     *
     */
    public FormRuntimeProc(int rtiID,String PID,
                           String client_IP,String username,
                           String nodename,String port,
                           Timestamp connect_timestamp,
                           int mem_usage,String cpu_usage,
                           String diagnostics,Timestamp last_update)
    {
        m_rtiID=rtiID;
        m_PID=PID;
        m_client_IP=client_IP;
        m_username=username;
        m_nodename=nodename;
        m_port=port;
        m_connect_timestamp=connect_timestamp;
        m_mem_usage=mem_usage;
        m_cpu_usage=cpu_usage;
        m_diagnostics=diagnostics;
        // The duration is not taken from the arguments. It keeps this default until setDuration is
        // called.
        m_duration="00:00:00";
        m_last_update=last_update;
    }

    /**
     *
     * This method returns the active concurrent process IDs and their nodes
     * for the given service handle,
     * in the form of a vector of strings, where each string is in the format of
     *
     *   CPID + "_" + NODE
     *
     * </pre>
     * @param conn               database connection
     * @param serviceHandle      the service handle for the oamApplication module
     * @param nodename           the node name
     *
     * @return Vector of String of CPID_NODE
     */
    public Vector getActiveConcurrentProcessIDNode(Connection conn,String serviceHandle, String nodename) throws ProcessListDataException
    {
        String qry=null;
        PreparedStatement pstmt=null;
        PreparedStatement pstmt1=null;
        ResultSet rs=null;
        Vector queueIds    = new Vector();
        Vector processIds  =  new Vector();

        // Bind positions: without a node filter the service handle is :1; with one, the node is :1
        // and the handle :2. JDBC binds by position, so paramCount must follow the order in which
        // the filters are appended.
        int paramCount = 1;
        qry = "SELECT concurrent_queue_id FROM fnd_concurrent_queues "+
              "WHERE application_id = 0 ";
        if(nodename != null)
        {
            paramCount = 2;
            // Compares the upper-cased part of node_name before the first dot, e.g. "abc.d.e"
            // gives "ABC". The bound value is cut the same way below.
            qry += " AND upper(substr(node_name, 0, decode(instr(node_name, '.'), 0, "+
                        "length(node_name), instr(node_name, '.')-1))) =:1 ";
        }

        // manager_type is converted with TO_NUMBER so it can be compared with the numeric
        // service_id of the given handle.
        qry += " AND TO_NUMBER(manager_type) =  "
             +   "(SELECT service_id FROM fnd_cp_services "+
                  "WHERE service_handle = :"+paramCount+")";
        String qry1 = "SELECT concurrent_process_id, node_name "+
                      "FROM fnd_concurrent_processes "+
                      "WHERE PROCESS_STATUS_CODE = 'A' "+
                      "AND concurrent_queue_id = :1 "+
                      "AND queue_application_id = :2";
        try
        {
            pstmt = conn.prepareStatement(qry);
            if (nodename != null)
            {
               // Normalise the node name to match the SQL expression above: upper-case it and cut
               // it at the first dot. A dot at index 0 is left in place.
               nodename = nodename.toUpperCase();
               if (nodename.indexOf(".") > 0)
               {
                   nodename = nodename.substring(0, nodename.indexOf("."));
               }
               pstmt.setString(1, nodename);
            }
            pstmt.setString(paramCount, serviceHandle);
            rs = pstmt.executeQuery();
            while(rs != null && rs.next())
                queueIds.addElement(String.valueOf(rs.getInt(1)));
            rs.close();
            pstmt.close();

            // Runs one query per queue, preparing and closing the statement in each pass. With no
            // queues found, an empty vector is returned.
            for(int i=0; i<queueIds.size(); i++)
            {
                pstmt1 = conn.prepareStatement(qry1);
                pstmt1.setInt(1, Integer.parseInt((String)queueIds.elementAt(i)));
                // Bound to 0 to match the application_id = 0 queues selected above.
                pstmt1.setInt(2, 0);
                rs = pstmt1.executeQuery();
                while(rs != null && rs.next())
                {
                    // Entry format is CPID_NODE, using the node name as stored rather than the
                    // normalised one, e.g. "1234_abc.d".
                    processIds.addElement(String.valueOf(rs.getInt(1))+"_"+rs.getString(2));
                }
                rs.close();
                pstmt1.close();
            }
            return processIds;
        }
        catch(SQLException e)
        {
            // Only the message of the SQLException is passed on; its SQL state and error code are
            // not kept.
            throw new ProcessListDataException(e.getMessage());
        }
    }

     /**Get Concurrent Queue IDs and Node names with active processes
     *
     * This method retrieves the concurrent queue ID and node name
     * associated with a particular Forms RTI and service handle.
     * 
     * </pre>
     * @param conn               database connection
     * @param serviceHandle      the service handle for the oamApplication module
     * @param nodename           the node name
     * @return Vector of Strings (cqid_node)
     */
    public Vector getCQID_Node(Connection conn,String serviceHandle, String nodename) throws ProcessListDataException
    {
        String qry=null;
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        Vector queueIds    = new Vector();
        // Here application_id takes :1, so the node filter is :2 and the service handle is :2 or
        // :3, depending on whether a node is given.
        int paramCount = 2;

        qry =   "SELECT concurrent_queue_id, node_name FROM " +
                "fnd_concurrent_queues "                      +
                "WHERE application_id = :1 ";
        if(nodename != null)
        {
            paramCount = 3;
            qry += " AND upper(substr(node_name, 0, decode(instr(node_name, '.'), 0, " +
                        "length(node_name), instr(node_name, '.')-1))) = :2 ";
        }

        qry +=  " AND TO_NUMBER(manager_type) =  "
             +   "(SELECT service_id FROM fnd_cp_services "+
                  "WHERE service_handle = :" + paramCount + ")";

        try
        {
            pstmt = conn.prepareStatement(qry);
            pstmt.setInt(1, 0);
            if (nodename != null)
            {
               nodename = nodename.toUpperCase();
               if (nodename.indexOf(".") > 0)
               {
                   nodename = nodename.substring(0, nodename.indexOf("."));
               }
               pstmt.setString(2, nodename);
            }
            pstmt.setString(paramCount, serviceHandle);
            rs = pstmt.executeQuery();
            while(rs != null && rs.next())
                queueIds.addElement(String.valueOf(rs.getInt(1))+"_"+rs.getString(2));
            rs.close();
            pstmt.close();
            return queueIds;
        }
        catch(SQLException e)
        {
            throw new ProcessListDataException(e.getMessage());
        }
    }

    /**Get the active concurrent process ID.
     *
     * This method retrieves the ID of the active concurrent process
     * of the given concurrent queue on the given node, or -1 if none.
     * 
     * </pre>
     *
     *@param nodeName node name to search for
     */
    public int getActiveCPID(Connection conn, int qid, String nodeName) throws ProcessListDataException
    {
        PreparedStatement pstmt=null;
        ResultSet rs=null;
        String qry="SELECT concurrent_process_id "+
                   "FROM fnd_concurrent_processes "+
                   "WHERE PROCESS_STATUS_CODE = 'A' "+
                   " AND concurrent_queue_id = :1 "+
                   " AND upper(substr(node_name, 0, decode(instr(node_name, '.'), 0, "+
                        "length(node_name), instr(node_name, '.')-1))) =:2 "+
                   " AND queue_application_id = :3";
        // Returned unchanged when no active process matches.
        int pid=-1;
        String cpNodeName = "";
        // A null node name binds an empty string, which Oracle treats as NULL. The node comparison
        // then matches nothing and the result is -1.
        if (nodeName != null)
        {
           cpNodeName = nodeName.toUpperCase();
           if (cpNodeName.indexOf(".") > 0)
           {
               cpNodeName = cpNodeName.substring(0, cpNodeName.indexOf("."));
           }
        }
        try
        {
            pstmt = conn.prepareStatement(qry);
            pstmt.setInt(1, qid);
            pstmt.setString(2, cpNodeName);
            pstmt.setInt(3, 0);
            rs = pstmt.executeQuery();
            // With several active processes the last row read wins. The query has no ORDER BY, so
            // which one that is is not fixed.
            while(rs != null && rs.next())
            {
                pid = rs.getInt(1);
            }
            rs.close();
            pstmt.close();

            return pid;
        }
        catch (SQLException ex)
        {
            throw new ProcessListDataException(ex.getMessage());
        }
    }

    /**
     *This method returns the Node name associated with the concurrent queue associated with the Forms request
     */

    public String getNodeFromCQID(Connection conn, int cqid) throws ProcessListDataException
    {
        PreparedStatement preState=null;
        ResultSet rs=null;
        // Stays null when the queue ID has no row for application 0; with several rows the last
        // one read wins.
        String nodeName=null;
        String sqlStatement= "SELECT node_name FROM fnd_concurrent_queues "+
                             "WHERE application_id = :1 " +
                             " AND concurrent_queue_id = :2";
        try{
            preState = conn.prepareStatement(sqlStatement);
            preState.setInt(1,0);
            preState.setInt(2,cqid);
            rs = preState.executeQuery();
            while (rs != null && rs.next())
            {
                nodeName = rs.getString(1);
            }
            rs.close();
            preState.close();
            return nodeName;
        }
        catch(SQLException e)
        {
            throw new ProcessListDataException(e.getMessage());
        }
    }


    /**
     * this method should compose a uploadFormFileRq and pass via PackedMsg to
     * destination CPID
     */
    public void enqueue_uploadMsg(Connection conn, String cqid, int cpid, String nodename) throws ProcessListDataException
    {
        String qry="BEGIN FND_CP_GSM_IPC.Send_Custom_Message(:1,:2,:3); END; ";
        CallableStatement cstmt = null;
        // A null or empty queue ID is sent as "-1".
        if(cqid == null || cqid.equals(""))
            cqid = "-1";
        // The payload looks like "UPLOAD;CQID=12;NODE=abc". A null node name is written as
        // "NODE=null".
        String msg= "UPLOAD"+";CQID="+cqid+";NODE="+nodename;
        try
        {
            cstmt = conn.prepareCall(qry);
            cstmt.setInt(1, cpid);
            cstmt.setString(2, "Forms RTI");
            cstmt.setString(3, msg);

            cstmt.execute();
            cstmt.close();
        }
        catch (SQLException ex)
        {
            throw new ProcessListDataException(ex.getMessage());
        }
        finally
        {
            // Also runs when execute fails. Closing an already closed statement has no effect in
            // JDBC.
            if(cstmt != null)
            {
                try{cstmt.close();}catch(Exception e){}
            }
        }
    }

    /**
     * this method composes a Forms process delete message and sends it to
     * destination CPID
     */
    public void enqueue_delMsg(Connection conn, int cpid, int formPID, String nodename) throws ProcessListDataException
    {
        String qry="BEGIN FND_CP_GSM_IPC.Send_Custom_Message(:1,:2,:3); END; ";
        CallableStatement cstmt = null;
        try
        {
            // The payload looks like "FRMDEL;PID=4321;NODE=abc", with "FRM DEL" passed as the
            // second argument.
            String msg= "FRMDEL"+";PID="+formPID+";NODE="+nodename;
            cstmt = conn.prepareCall(qry);
            cstmt.setInt(1, cpid);
            cstmt.setString(2, "FRM DEL");
            cstmt.setString(3, msg);
            cstmt.execute();
            cstmt.close();
        }
        catch (SQLException ex)
        {
            throw new ProcessListDataException(ex.getMessage());
        }
        finally
        {
            if(cstmt != null)
            {
                try{cstmt.close();}catch(Exception e){}
            }
        }
    }

     /**
      * return the service status flag, like is the service Active?
     * 2 arguments: service and application
      */
     public int getServiceStatusFlag(Connection conn, int shType, int application_id) throws ProcessListDataException
     {
          String CPNM = new String();
          // 1 means active; -1 covers every other case, including a target of zero processes. For
          // example, target 2 with 2 active gives 1, and target 2 with 1 active gives -1.
          int retCode = -1;
          int sActiveProcess = 0;
          int sTargetProcess = 0;
         try {
              OracleCallableStatement cstmt=(OracleCallableStatement)conn.prepareCall("{call FND_CONCURRENT.get_manager_status(:1,:2,:3,:4,:5,:6)}");

             cstmt.setInt(1,application_id); // application ID
             cstmt.setInt(2,shType); // manager ID - Forms RDM
             cstmt.registerOutParameter(3,java.sql.Types.INTEGER); //the number of active processes
             cstmt.registerOutParameter(4,java.sql.Types.INTEGER); //target processes
             // Parameter 5 is in-out: it is bound to an empty string and registered as VARCHAR
             // with a maximum length of 31999.
             cstmt.setString(5,CPNM); //name of running
             cstmt.registerOutParameter(5,java.sql.Types.VARCHAR,0,31999);
             cstmt.registerOutParameter(6,java.sql.Types.INTEGER); // status
             cstmt.execute();
             sActiveProcess = cstmt.getInt(3);
             sTargetProcess = cstmt.getInt(4);
             cstmt.close();
         }
         catch (SQLException ex) {
             throw new ProcessListDataException(ex.getMessage());
         }
             if (sTargetProcess >0){
                  if (sActiveProcess == sTargetProcess){
                      retCode = 1; // Active
                  }
             }
         return retCode;
    }

    /**
     * Loads the address, port, connect time, usage, diagnostics flag and log file for rtiID. Only
     * sessions that also have an fnd_oam_frd_log row are found. With no row the fields keep their
     * previous values; with several rows the last one read wins.
     */
    public void retrieveData(Connection conn, int rtiID) throws ProcessListDataException
    {
        PreparedStatement pstmt=null;
        ResultSet rs=null;

        String qryForm = "SELECT ofri.ipaddress, ofri.port, ofri.connect_time, ofri.mem_usage, ofri.cpu_usage, "+
                         "frd.frd_log, frd.filename "+
                         "FROM fnd_oam_forms_rti ofri, fnd_oam_frd_log frd "+
                         "WHERE ofri.rti_id = :1 AND ofri.rti_id = frd.rti_id ";

        try
        {
            pstmt = conn.prepareStatement(qryForm);
            pstmt.setInt(1, rtiID);
            rs = pstmt.executeQuery();
            while(rs != null && rs.next())
            {
                m_client_IP = rs.getString(1);
                m_port = rs.getString(2);
                // write connect time in timestamp for comparison
                m_connect_timestamp = rs.getTimestamp(3);
                m_mem_usage = rs.getInt(4);
                m_cpu_usage = rs.getString(5);
                String frd_log = rs.getString(6);
                // "Y" in any case sets diagnostics ON. Null or any other value gives OFF.
                if (frd_log != null && frd_log.equalsIgnoreCase("Y"))
                    m_diagnostics="ON";
                else
                    m_diagnostics="OFF";
                m_log_file = rs.getString(7);
            }
            rs.close();
            pstmt.close();
        }
        catch (SQLException ex)
        {
                throw new ProcessListDataException(ex.getMessage());
        }
    }

    /**
     * Splits the millisecond gap into hours, minutes and seconds, rounding a leftover of 500 ms or
     * more up to the next second. Example: 3,723,600 ms is 1 h, 2 min and 3 s with 600 ms left, so
     * the result is "1:2:4". Hours do not wrap at 24, and a zero result becomes "0:0:1".
     */
    private String getTimeDifference(java.util.Date fromDate, java.util.Date toDate)
    {
        long diff = toDate.getTime() - fromDate.getTime();
        long diffHours = diff / 1000 / 60 / 60 ;
        long diffMinutes = (diff - diffHours * 1000 * 3600) / 1000 / 60;
        long diffSeconds = (diff - diffHours * 1000 * 3600 - diffMinutes * 60 * 1000) / 1000;

        // Leftover milliseconds in whole tenths of a second, scaled by ten on the next line so
        // that 50 stands for 500 ms.
        long remainder = (diff - diffHours * 1000 * 3600 - diffMinutes * 60 * 1000 - diffSeconds * 1000) / 100;

        remainder = remainder * 10;
        if (remainder >= 50) diffSeconds++;
        // Display 1 second if duration time is less than 1 sec.
        if (diffHours==0 && diffMinutes==0 && diffSeconds==0)
            diffSeconds=1;
        return diffHours + ":" + diffMinutes + ":" + diffSeconds;
    }

    public void setLog_file(String m_log_file)
    {
        this.m_log_file = m_log_file;
    }

    /**
     * Requires setSysDate, setSysTime, setConnect_date and setConnect_time to have been called
     * first. java.sql.Date and Time print as yyyy-mm-dd and hh:mm:ss, which, joined by a space,
     * match the parse pattern.
     */
    public void setDuration()
    {
        SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

        java.util.Date curDate = sdf.parse(m_sysDate.toString()+" "+m_sysTime.toString(),new ParsePosition(0));
        java.util.Date connDate = sdf.parse(m_connect_date.toString()+" "+m_connect_time.toString(),new ParsePosition(0));

        // A current time at or before the connect time shows "00:00:00" rather than a negative
        // span.
        if (curDate.getTime()<=connDate.getTime()) {
            m_duration = "00:00:00";
        } else {
            m_duration = getTimeDifference(connDate, curDate);
        }
    }

    public void setSysDate(Date date)
    {
        m_sysDate = date;
    }

    public void setSysTime(Time time)
    {
        m_sysTime = time;
    }

    public void setConnect_date(Date date)
    {
        m_connect_date = date;
    }
    public void setConnect_time(Time time)
    {
        m_connect_time = time;
    }

    public void setConnect_timestamp(Timestamp ts)
    {
        m_connect_timestamp = ts;
    }

    public void setLast_update(Timestamp ts)
    {
        m_last_update = ts;
    }

    public String getLog_file()
    {
        return m_log_file;
    }

    public int getRtiID()
    {
        return m_rtiID;
    }

    public String getPID()
    {
        return m_PID;
    }

    public String getClient_IP()
    {
        return m_client_IP;
    }

    public String getUsername()
    {
        return m_username;
    }

    public String getNodename()
    {
        return m_nodename;
    }

    public String getPort()
    {
        return m_port;
    }

    public Time getConnect_time()
    {
        return m_connect_time;
    }

    public Timestamp getConnect_timestamp()
    {
        return m_connect_timestamp;
    }

    public int getMem_usage()
    {
        return m_mem_usage;
    }

    public String getCpu_usage()
    {
        return m_cpu_usage;
    }

    public String getDiagnostics()
    {
        return m_diagnostics;
    }

    public String getDuration()
    {
        return m_duration;
    }

    public Timestamp getLast_update()
    {
        return m_last_update;
    }
}
