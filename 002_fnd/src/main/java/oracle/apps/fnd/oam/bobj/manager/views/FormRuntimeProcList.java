/*
 * Loads Forms runtime processes from the database into a list of FormRuntimeProc objects, joined
 * to live database sessions and user names, and serves them sorted and paged. retrieveList clears
 * and refills the list, optionally filtered by queue and by a node or user name pattern.
 * setUploadData separately reads the last upload time and status. Sort settings are kept in fields
 * and applied on every getList call, which replaces the list with a sorted copy; get and size use
 * the list as it was last sorted or loaded.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Comparator;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class FormRuntimeProcList {

  static public final String RCS_ID =
    "$Header: FormRuntimeProcList.java 120.0 2005/05/07 10:19:43 appldev noship $";
  
  /**
   * Holds the rows from the last retrieveList; each getList call replaces it with a sorted copy,
   * while get(int) reads it without sorting.
   */
  private ArrayList m_list;
  private String m_appsName;
  private String m_updateTime;
  private Timestamp m_upload_time;
  private String m_upload_status;

  /**
   * Current sort column and order; they change only through setSort, which rejects columns outside
   * COL_PID..COL_UPDATE.
   */
  private int m_sortAttrib = FormRuntimeProc.COL_PID; 
  private boolean m_sortOrder = true;
  
  public FormRuntimeProcList() {
    m_list = new ArrayList();
  }

  public FormRuntimeProcList(String appsName) {
    m_appsName = appsName;
    m_list = new ArrayList();
  }

  public FormRuntimeProc get(int index) {
    return (FormRuntimeProc)m_list.get(index);
  }

  public ArrayList getList() {
    // Sorts before returning and hands back the internal list itself, so changes the caller makes
    // alter this object's state.
    sortList();
    return m_list;
  }

  public String getAppsName() {
    return m_appsName;
  }

  public void setUpdateTime(String updateTime) {
    m_updateTime = updateTime;
  }

  public String getUpdateTime() {
    return m_updateTime;
  }

  public Timestamp getUpload_time() {
    return m_upload_time;
  }

  public String getUpload_status() {
    return m_upload_status;
  }
  
  public int size() {
    return m_list.size();
  }

  public boolean isEmpty() {
    return m_list.isEmpty();
  }
  
  /***
    * Retrieves the list of form processes, optionally restricted to
    * one concurrent queue. If the queue id is 0, all processess
    * on all queues are retrieved.
    * 
    */
    
  public void retrieveList(Connection conn, int queue_id, 
                           String colName, String colVal, String opType) throws ProcessListDataException {
    
    // The list is cleared first, so a query that fails mid-way leaves it holding only the rows
    // read before the error.
    if (!m_list.isEmpty())
      m_list.clear();
    
    String sql = null; 
    String userId;
    String pid;
    Time time = null;
    Timestamp connect_time = null;
    Date connect_date = null;
    int mem_usage;
    String cpu_usage;
    String frd_log_status;
    Time sysTime = null;
    Date sysDate = null;
    Timestamp last_update_time = null;    
      
    // DISTINCT covers the whole selected row, not just user_name. A session matches when its
    // process is the pid or "pid:threadid", and when its terminal or machine name, cut at the
    // first dot, equals the node cut the same way, ignoring case; e.g. "appsrv.domain" matches
    // "APPSRV".
    sql = "SELECT distinct(ffsv.user_name), ofri.rti_id, ofri.pid, "+
          "ofri.ipaddress, ofri.node, ofri.port, ofri.connect_time, "+
          "ofri.mem_usage, ofri.cpu_usage, frd.frd_log, SYSDATE, "+
          "ofri.last_update_time, ofri.threadid " +
          "FROM fnd_oam_forms_rti ofri, fnd_oam_frd_log frd, gv$session vs, fnd_form_sessions_v ffsv " +
	         "WHERE ofri.queue_application_id = 0" +
		" AND ofri.rti_id = frd.rti_id" +
	        " AND (vs.process = TO_CHAR(ofri.pid) OR vs.process = CONCAT(CONCAT(TO_CHAR(ofri.pid), ':'),TO_CHAR(ofri.threadid)))" +
	        " AND (upper(substr(terminal, 0, decode(instr(terminal, '.'), 0, length(terminal), instr(terminal, '.')-1)))= upper(substr(ofri.node, 0, decode(instr(ofri.node, '.'), 0, length(ofri.node), instr(ofri.node, '.')-1)))" +
                " OR upper(substr(machine, 0, decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1)))= upper(substr(ofri.node, 0, decode(instr(ofri.node, '.'), 0, length(ofri.node), instr(ofri.node, '.')-1))) )" +
                " AND vs.audsid=ffsv.audsid";

    // Counts bind positions: the queue filter, if any, takes :1 and the name filter takes the next
    // one. E.g. queue_id 5 with a node filter gives :1 and :2. A queue_id of 0 or less adds no
    // queue filter.
    int colPosition = 0;
    if (queue_id > 0) {
         colPosition = colPosition+1;
        sql = sql + " AND ofri.concurrent_queue_id = :1 ";
    }  
      
    // The name filter applies only when all three arguments are non-null; the column is compared
    // upper-cased so it matches the upper-cased pattern.
    if (colName != null && colVal != null && opType != null) {
         colPosition = colPosition+1;
        if ("node".equals(colName)) {
            sql = sql + " AND upper(ofri.node) LIKE :" + colPosition;
        } else if ("username".equals(colName)) {
            sql = sql + " AND upper(ffsv.user_name) LIKE :" + colPosition;
        }
    } 
    
    try {
      PreparedStatement st = conn.prepareStatement(sql);
      
      if (queue_id > 0) {
         st.setInt(1, queue_id);
      }
        
      if (colName != null && colVal != null && opType != null) {
         // Turns the raw value into the LIKE pattern bound at the position counted above.
         colVal = getParamBaseOperator(colName, colVal, opType);
         st.setString(colPosition, colVal);
      }
      
      ResultSet rset = st.executeQuery();

      while (rset != null && rset.next()) {
        userId = rset.getString(1);
        int rti_id = rset.getInt(2);
        // The pid is read as a number and turned into text so that a thread id can be appended
        // below.
        pid = String.valueOf(rset.getInt(3));
        String ipaddress = rset.getString(4);
        String server = rset.getString(5);
        String port = rset.getString(6);       
        // Column 7 is read as time, timestamp and date, and SYSDATE in column 11 as time and date,
        // to feed the setters below.
        time = rset.getTime(7);
        connect_time = rset.getTimestamp(7);
        connect_date = rset.getDate(7);
        mem_usage = rset.getInt(8);
        cpu_usage = rset.getString(9);
        frd_log_status = rset.getString(10);
        sysTime = rset.getTime(11);
        sysDate = rset.getDate(11);
        last_update_time = rset.getTimestamp(12);
        int tid = rset.getInt(13);
        
      // A non-zero thread id gives "pid:tid"; e.g. 4512 and 3 become "4512:3", the same form the
      // query matches against the session process.
      if (tid != 0) {
         pid = pid + ":"+ tid;
        }

        // Only "Y", in any case, means logging is on; null or any other value is shown as OFF.
        if ((frd_log_status == null)||(!frd_log_status.equalsIgnoreCase("Y"))) {
          frd_log_status = "OFF";
        } else {
          frd_log_status = "ON";
        }
                                    
        FormRuntimeProc frp =
            new FormRuntimeProc(rti_id, pid, ipaddress, userId, server, port,
                                connect_time, mem_usage, cpu_usage, frd_log_status, last_update_time);
      
        frp.setConnect_time(time);
        frp.setConnect_date(connect_date);
        frp.setSysDate(sysDate);
        frp.setSysTime(sysTime);
        // Called last, after every date and time value on the process has been set.
        frp.setDuration();
        m_list.add(frp);
        
      }

      rset.close();
      st.close();

    } catch (SQLException ex) {
      // SQL errors are logged and rethrown as ProcessListDataException carrying the formatted
      // message.
      String errMsgTxt = SQLExceptionFormat.formatMessage(ex);
      Logger.println(ex, 1);
      throw new ProcessListDataException(errMsgTxt);
    }
  }

  /**
   * Builds a LIKE pattern from the trimmed, upper-cased value: "0" matches anywhere, "1" uses the
   * value alone, "2" matches the start and "3" the end. E.g. " abc " with "2" gives "ABC%". Any
   * other code gives an empty string, and colName is not used.
   */
  private String getParamBaseOperator(String colName, String colVal, String opType)     {
   String retVal = "";

   if (opType.equals("0")) {
     retVal = "%" +colVal.trim().toUpperCase()+ "%";
   } else if (opType.equals("1")) {
     retVal = colVal.trim().toUpperCase();
   } else if (opType.equals("2")) {
     retVal = colVal.trim().toUpperCase() +"%";
   } else if (opType.equals("3")) {
     retVal = "%" +colVal.trim().toUpperCase();
   }
                                                        
    return retVal;
  }

    /***
      * Accesses fnd_oam_upload_status table to retrieve the time of last upload.
      */
 public void setUploadData(Connection conn, int instanceID)
                           throws ProcessListDataException {

   // Maps state C to Completed, S to Started and a null state to Not Available, and passes other
   // states through; the application id is bound as 0.
   String sql =
     "SELECT last_upload, decode(nvl(state, 'Not Available'),'C','Completed','S','Started', state) " +
     "FROM fnd_oam_upload_status " +
     "WHERE service_id = :1 AND service_application_id = :2 AND service_type = 'Forms RTI'";

     try {
         PreparedStatement st = conn.prepareStatement(sql);

         st.setInt(1, instanceID);
         st.setInt(2, 0);
      
         ResultSet rset = st.executeQuery();
      
         // If several rows match, the last one read wins; if none match, the upload fields keep
         // their earlier values.
         while (rset != null && rset.next()) {
             m_upload_time = rset.getTimestamp(1);
             m_upload_status = rset.getString(2);
         }
      
         rset.close();
         st.close();
      
     } catch (SQLException ex) {
         String errMsgTxt = SQLExceptionFormat.formatMessage(ex);
         Logger.println(ex, 1);
         throw new ProcessListDataException(errMsgTxt);
     }
 }


 
 public void setSort(int attrib, boolean order) {
     // An attribute outside the range leaves both the attribute and the order unchanged.
     if (attrib >= FormRuntimeProc.COL_PID && attrib <= FormRuntimeProc.COL_UPDATE) {
         m_sortAttrib = attrib;
         m_sortOrder = order;
     }
 }
 
 public int getSortAttrib() {
     
     return m_sortAttrib; 
 }
 
 public boolean getSortOrder() {
     
     return m_sortOrder; 
 }

    /***
      * Sorts the list on the given attribute in the given 
      * order.
      */
 public void sortList(int attrib, boolean order) {     
     setSort(attrib, order);
     // Even when setSort rejects the attribute, the list is still resorted with the current
     // settings.
     sortList();
 }
 
 private void sortList() {
     
     Comparator co = new FormRuntimeProcComparator(m_sortAttrib);  
     
     // Sorts by m_sortAttrib through JavaUtil.sortList and stores a fresh ArrayList holding the
     // result.
     m_list = new ArrayList(JavaUtil.sortList(m_list, co, m_sortOrder)); 
 }
 
 /**
  * Returns one page of the sorted list: up to pageSize items, starting at startingVal. A start
  * below 0 or past the end, or a pageSize of 0 or less, gives an empty list. E.g. 7 items with
  * start 5 and page size 5 give items 5 and 6.
  */
 public ArrayList getList(int startingVal, int pageSize) {
     
     ArrayList alist = new ArrayList();
     int msize = m_list.size();
     
    sortList();

     if(startingVal<0 || startingVal >= msize) {
     } else {
     
          for (int i=0; i<pageSize; i++) {
              
             // Once the index runs past the end, i is set above pageSize to end the loop.
             if (i+startingVal < msize) 
                  alist.add(m_list.get(i+startingVal));
             else
                  i = pageSize+1;
          }
     }
     
     return alist;
 }
    
}
