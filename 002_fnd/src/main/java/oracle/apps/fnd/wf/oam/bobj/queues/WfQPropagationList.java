package oracle.apps.fnd.wf.oam.bobj.queues;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * WfQPropagationList class is an object that represents
 * the list of Workflow Queues.
 *
 */

public class WfQPropagationList {
 
   public static final String RCS_ID =
         "$Header: WfQPropagationList.java 120.4 2007/12/21 13:22:55 devuser ship $";

   // A WfQPropagationList is represented by an ArrayList of WfQElem's
   ArrayList  m_list;
   
   // Each WfQPropagationList is specific to a particular apps.  One WfQPropagationList
   // cannot contain information about Workflow Queues from different apps.
   private String      m_appsName;

   // Define how this ArrayList on WfQElem's is sorted.
   // Note: WfQElem is the element that this ArrayList contains.
   // sortAttrib is corresponds to the WfQElem variables.
   private int         m_sortAttrib=0;  // see WfQPropComparator.java for int->sortAtt mapping
   private boolean     m_sortOrder=true;

   // Define last update date.  This is to tell when this WfQPropagationList was
   // last refreshed with data from the corresponding apps.
   private Date        m_lastUpdateDate = new Date();

    /**
     * Creates an empty list.
     */
    public WfQPropagationList() {
        m_list=new ArrayList();
    }

    /**
     * Creates an empty list for the given apps.
     */
    public WfQPropagationList(String appsName) {
        m_appsName = appsName;
        m_list=new ArrayList();
    }

   /**
    * Returns the Applications name that this WfQPropagationList corresponds to
    */
    public String getAppsName() {
        return m_appsName;
    }
    
    /**
     * Returns the lastupdated value
     * @return date that WfQPropagationList was last refreshed.
     */
    public Date getLastUpdateDate() {
        return m_lastUpdateDate;
    }
    
   /**
    * Sets the lastupdate date value to the system date. In practice, this is
    * called when retrieveQueueList is called after successfully
    * retrieving data from the db.
    */
    private void setLastUpdateDate() {
        m_lastUpdateDate = new Date();  // initialize with today's date
    }
    
   /**
    * Sets the sort attribute (i.e. which column
    * we are sorted on.)
    * @param sortAttrib Attribute we are sorting on (corresponding to column
    *                   we are sorting on).
    * @param sortOrder  true = ascending, false = descending order
    */
    public void setSort(int sortAttrib, boolean sortOrder) {
        // Attributes outside 0..5 are ignored without error, and the order passed with them is
        // ignored too.
        if (sortAttrib >= 0 && sortAttrib <= 5) {
            m_sortAttrib=sortAttrib;
            m_sortOrder=sortOrder;
        }
    }
    
   /**
    * gets the all important sort attribute, a descriminant.
    * @return sort attribute, a descriminant.
    */
    public int getSortAttrib() {
        return m_sortAttrib;
    }
    
    /**
     * Return the order in which to sort
     * @return  sort order; true = ascending, false = descending
     */
    public boolean getSortOrder() {
        return m_sortOrder;
    }
    
    /**
     * combine both setSort and sortList together into a public version of sortList
     * @param sortAttrib sort attribute, a descriminant.
     * @param sortOrder  true = ascending, false = descending
     */
    public void sortList(int sortAttrib, boolean sortOrder) {
        // setSort may reject the attribute, and the list is then sorted with the previous
        // settings.
        setSort(sortAttrib, sortOrder);
        sortList();
    }
    
    /**
     * Get directly access to the underlying ArrayList.
     * @return the ArrayList of WfQElements.
     */
    public ArrayList getList() {
        // The returned list is the live one; changes to it show up in this object until the next
        // sort replaces it.
        sortList();  // Always return a sorted list
        return m_list;
    }
    
    /**
     * Get directly access to the WfQElem index in the list
     * @param index index of related WfQElem you want to return
     * @return a WfQElem corresponding to that index
     */
    public WfQElem get(int index) {
        // No sort happens here, so the index follows the last sort or, before any sort, insertion
        // order. debugPrint reads through this and prints in that same order.
        return (WfQElem)(m_list.get(index)); 
    }
    
    /**
     * This method sorts the list and returns a part of it.
     * @param start start index of list
     * @param count the maximum number of elements to return.
     * @return a sorted ArrayList of WfQElem's
     */
    public ArrayList getList(int start, int count) {
        ArrayList temp = new ArrayList();
        int size = m_list.size();

        sortList();

        // A start outside 0..size-1 or a count of 0 or less returns an empty list. With size 10,
        // start 8 and count 5, elements 8 and 9 come back.
        if (start >=0 && start < size) {
            for (int i=0; i<count; i++) {
                if (i+start < size) {
                    temp.add(m_list.get(i+start));
                }
                else i=(count+1);
            }
        }

        return temp;
    }    

   /**
    * adds a WQElem to the underlying arraylist
    */   
    public void addToList(WfQElem elem) {
        m_list.add(elem);
    }

   /**
    * removes a WQElem from the underlying arraylist
    */   
    public void removeFromList(WfQElem elem) {
        m_list.remove(elem);
    }

   /**
    * return the count of array length.
    * @return int array size
    */
    public int size() {
        return m_list.size();
    }
    
   /**
    * determine whether or not the list (really, the array) is empty.
    * @return true if empty, false otherwise
    */
    public boolean isEmpty() {
        return m_list.isEmpty();
    }
    
   /**
     * Wrapper for sorting, depends upon the sort variables found in the class.
     */    
    private void sortList() {
        WfQPropComparator comp = new WfQPropComparator(m_sortAttrib);
        // A new ArrayList replaces m_list on every sort, so a list returned by an earlier getList
        // call no longer sees later additions.
        m_list = new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder));
   }
    
   /**
    * Debugging method, iterate through array and print out each WfQElem content
    */
    public void debugPrint() {
        if (isEmpty())
          Logger.println("Empty List.", 0);
        else {
           for (int i=0; i< size(); i++) {
              get(i).debugPrint();
            }
        }
    }

   /**
    * Retrieves list of queue names associated with the system whose connection is passed in.
    * @param conn connection for apps we want to retrieve queueNames from
    * @param qNames Vector of queue names.  This is returned an output param.
    * @exception SQLException on database errors.
    */
    private void retrieveQnames(Connection conn, Vector qNames) throws SQLException {
        String qnames_sql = "SELECT distinct(queue_name) FROM wf_agents "+
                             "WHERE queue_name is not null AND system_guid = hextoraw(wf_core.translate('WF_SYSTEM_GUID'))";

        Statement  stmt = null;
        ResultSet set = null ;
        
        try {
            stmt = conn.createStatement();
            set = stmt.executeQuery(qnames_sql);
                 
            while(set.next()) {
                qNames.add(set.getString(1));
            }
            
        } catch(SQLException sqle) {
            Logger.println(sqle.getMessage(), 1) ;
            Logger.println(sqle, 1) ;
            throw sqle;
        } finally {
            // Close errors are ignored so that an exception from the query is the one that reaches
            // the caller.
            try {
                if (set != null) set.close();
                if (stmt != null) stmt.close();
            } catch(SQLException sqle) {}
        }
    }
    
  /**
    * Retrieves list of system names associated with the system whose connection is passed in.
    * @param conn connection for apps we want to retrieve system names from
    * @param sNames Vector of system names.  This is returned an output param.
    * @exception SQLException on database errors.
    */
    private void retrieveSystemnames(Connection conn, Vector sNames) throws SQLException {
            // Both branches select only outbound SQLNET agents of the local system, identified by
            // the WF_SYSTEM_GUID value. The first pairs each with every inbound SQLNET agent of
            // another system except WF_ERROR. The second adds one AQ$_LOCAL row per agent.
            String qnames_sql = "select OA.GUID OGUID, OA.NAME,  OA.QUEUE_NAME OQUEUE, "+
                                "upper(substr(TA.ADDRESS, instr(TA.ADDRESS, '@')+1)) TOSYSTEM "+
                                "from WF_AGENTS OA, WF_AGENTS TA "+
                                "where OA.SYSTEM_GUID = hextoraw(wf_core.translate('WF_SYSTEM_GUID')) "+
                                "and OA.PROTOCOL = 'SQLNET' "+
                                "and OA.DIRECTION = 'OUT' "+
                                "and TA.SYSTEM_GUID != hextoraw(wf_core.translate('WF_SYSTEM_GUID')) "+
                                "and TA.PROTOCOL = 'SQLNET' "+
                                "and TA.DIRECTION = 'IN' "+
                                "and TA.NAME != 'WF_ERROR' "+
                                "union all "+
                                "select A.GUID OGUID, A.NAME, A.QUEUE_NAME OQUEUE, 'AQ$_LOCAL' TOSYSTEM "+
                                "from WF_AGENTS A "+
                                "where A.SYSTEM_GUID = hextoraw(wf_core.translate('WF_SYSTEM_GUID')) "+
                                "and A.PROTOCOL = 'SQLNET' "+
                                "and A.DIRECTION = 'OUT' ";

        Statement  stmt = null;
        ResultSet set = null ;
        
        try {
            stmt = conn.createStatement();
            set = stmt.executeQuery(qnames_sql);
            
            while(set.next()) {
                // Only column 4, TOSYSTEM, is kept. An address like Q@sys1 yields SYS1, and every
                // local outbound SQLNET agent adds AQ$_LOCAL through the second branch. Duplicates
                // are kept and only repeat values in the IN list.
                sNames.add(set.getString(4));
            }
            
        } catch(SQLException sqle) {
            Logger.println(sqle.getMessage(), 1) ;
            Logger.println(sqle, 1) ;
            throw sqle;
        } finally {
            try {
                if (set != null) set.close();
                if (stmt != null) stmt.close();
            } catch(SQLException sqle) {}
        }
    }
    
    /**
     * Builds the propagation query with both name lists inlined as quoted literals rather than
     * bind variables.
     */
    private String getSQL(Vector sNames, Vector qNames) {

        // System name = references "TO_SYSTEM" column and queue_names = queue names 
        String sql =      "SELECT qname,destination,process_name,schedule_disabled,last_error_msg, last_error_date, last_error_time," +
                          "schema,session_id, propagation_window, latency, instance,start_date,start_time,last_run_date,last_run_time, " +
                          "current_start_date,current_start_time,next_run_date,next_run_time,total_time,total_number,max_number," +
                          "max_bytes,avg_number,avg_size,avg_time,failures,total_bytes "+     
                          "FROM dba_queue_schedules "+
                          "WHERE destination in (";
        
        if (sNames != null && sNames.size()>0) {
            Enumeration sEnum = sNames.elements();
            int i=0;
            while (sEnum.hasMoreElements()) {
                 i++;
                 // quotes inside the value are doubled for the SQL literal
                 sql+=("'"+String.valueOf((String)sEnum.nextElement()).replace("'", "''")+"'");
                 // A comma follows every value except the last, so names A and B give 'A','B'.
                 if (i<sNames.size()) {
                    sql+=(",");
                 }
            }
        }
        else {
            // An empty or null name list yields IN (null), which matches no row, so the query runs
            // and returns nothing instead of failing on an empty IN list.
            sql+="null";
        }
        sql+=") ";
        // Queue names are compared with schema||'.'||qname, so only names from wf_agents written
        // in owner.queue form can match a schedule row.
        sql+="AND schema||'.'||qname in (";
        if (qNames != null && qNames.size()>0) {
            Enumeration qEnum = qNames.elements();
            int i=0;
            while (qEnum.hasMoreElements()) {
                 i++;
                 // Quotes are doubled here as well, so a name like O'X becomes 'O''X'.
                 sql+=("'"+String.valueOf((String)qEnum.nextElement()).replace("'", "''")+"'");
                 if (i<qNames.size()) {
                    sql+=(",");
                 }
            }
        }
        else {
            sql+="null";
        }
        sql+=") ";
        
        return sql;
    }
    
    /**
     * Fills the list with dummy data.
     */
    public void retrieveDummyData( ) {
        // Replaces the list with 12 placeholder entries named Qname0 through Qname11; the
        // last-update date is not changed.
        m_list = new ArrayList();
        for (int i=0; i<12; i++) {
            // check constructor in WfQElem.java for init data possibilities
            addToList(new WfQElem("Qname"+String.valueOf(i), (String)null, (String)null, (String)null, (String)null, (java.sql.Date)null, (String)null, (String)null, "blah", -1, -1, -1, (java.sql.Date)null, (String)null, (java.sql.Date)null, (String)null,  
                                  (java.sql.Date)null, (String)null, (java.sql.Date)null, (String)null, -1, -1, -1, -1, (double)(-1), -1, -1, -1, -1));
        }
    }
    
   /**
    * downloads data from the apps database whose connection is passed in.
    * 
    * @param conn connection to the apps database we want to populate this list with.
    * @exception WfQException on database errors.
    */
    public void retrieveQueueList(Connection conn) throws WfQException {
        // The list is replaced before any query runs, so earlier entries are dropped even when a
        // query below fails.
        m_list = new ArrayList();

        Vector qNames = new Vector();
        Vector sNames = new Vector();
        
        // Both name lists must be filled before getSQL, which turns them into the two IN lists.
        try {
            // Retrieve queueNames from the connection        
            retrieveQnames(conn, qNames);
            
            // Retrieve systemNames from the connection
            retrieveSystemnames(conn, sNames);

            // Retrieve propagation information
            String sql = getSQL(sNames, qNames);

            Statement stmt = conn.createStatement();
            ResultSet res = stmt.executeQuery(sql);
            
            while(res.next()) {
                String qname                  = res.getString(1);
                String destination            = res.getString(2);
                String processName            = res.getString(3);
                String scheduleDisabled       = res.getString(4);
                String lastErrorMsg           = res.getString(5);
                java.sql.Date lastErrorDate   = res.getDate(6);
                String lastErrorTime          = res.getString(7);
                String schema                 = res.getString(8);
                String sessionID              = res.getString(9);
                int propagationWindow         = res.getInt(10);    // returns 0 if null
                int latency                   = res.getInt(11);    // returns 0 if null
                int instance                  = res.getInt(12);    // returns 0 if null
                java.sql.Date startDate       = res.getDate(13);          
                String startTime              = res.getString(14);
                java.sql.Date lastRunDate     = res.getDate(15);
                String lastRunTime            = res.getString(16);
                java.sql.Date currentStartDate = res.getDate(17);
                String currentStartTime       = res.getString(18);
                java.sql.Date nextRunDate     = res.getDate(19);
                String nextRunTime            = res.getString(20);
                int totalTime                 = res.getInt(21);
                int totalNumber               = res.getInt(22);
                int maxNumber                 = res.getInt(23);
                int maxBytes                  = res.getInt(24);
                double avgNumber              = res.getDouble(25);
                int avgSize                   = res.getInt(26);
                int avgTime                   = res.getInt(27);
                int failures                  = res.getInt(28);
                int totalBytes                = res.getInt(29);
                
                // Reverse status for what it is expected for GUI
                if (scheduleDisabled!= null && scheduleDisabled.equals("Y")) {
                    scheduleDisabled = "N";
                }
                else if (scheduleDisabled != null && scheduleDisabled.equals("N")) {
                    scheduleDisabled = "Y";
                }
                
                addToList(new WfQElem(qname, destination, processName, scheduleDisabled, lastErrorMsg, lastErrorDate, lastErrorTime, schema, sessionID, propagationWindow, latency, instance, startDate, startTime, lastRunDate, lastRunTime, currentStartDate, currentStartTime, nextRunDate, nextRunTime, totalTime, totalNumber, maxNumber, maxBytes, avgNumber, avgSize, avgTime, failures, totalBytes));
            }
            
            // The date moves only after every row was read. On SQLException it keeps its previous
            // value while the list stays empty or partly filled.
            setLastUpdateDate();
            
            // Close result set and statement
            res.close();
            stmt.close();    
        } catch (SQLException sqle) {

            // A failure in any of the three queries is logged and rethrown as WfQException with
            // the formatted message only.
            String errMsg = SQLExceptionFormat.formatMessage(sqle);
            
           Logger.println(errMsg, 1) ;
           Logger.println(sqle, 1) ;
	      throw new WfQException(errMsg);
        }

    }
    
    /**
     * main for debugging purposes
	 * @param args Command-line parameters
     */
    public static void main(String[] args) {
        
        String jdbcurl = "jdbc:oracle:thin:@dbhost.example:1521:oamv1153";

        try {
            Class.forName ("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException cnfe) {
        
            Logger.println(cnfe, 1) ;
        }

        try {
            Connection conn = DriverManager.getConnection(jdbcurl, "apps", "<password>");
            WfQPropagationList  myQList = new WfQPropagationList();
            
            if (conn==null) {
                Logger.println("Null Connection", 0);
            }
            
            try {
                myQList.retrieveQueueList(conn);
            } catch (WfQException cde) {
            
                Logger.println(cde, 1) ;
            }
            myQList.debugPrint();

        } catch (SQLException sqle) {

            Logger.println(sqle, 1) ;
        }
    }
}
