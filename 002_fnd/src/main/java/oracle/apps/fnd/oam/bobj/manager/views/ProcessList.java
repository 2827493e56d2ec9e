package oracle.apps.fnd.oam.bobj.manager.views;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.bobj.util.CpDbQueryException;
import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjList;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class creates a list of ProcessView object created from a SQL statement.
 */
public class ProcessList extends OAMBObjList {
    public static final String RCS_ID = "$Header: ProcessList.java 120.3 2008/01/10 15:32:43 devuser1 ship $";
    
    private String m_serviceName;
    private String m_serviceInstName;
    private int m_serviceId;
    private int m_mgrId;
    private int m_appId;
    
    /** 
     * Constructor for ProcessList, creates an empty List object.
     * @param host The name given to the base list.
     * @param serviceId The service ID of all processes in this list.
     * @param serviceName The service name of all processes in this list.
     * @param serviceInstName The service instance name of all processes in this list.
     * @param m_mgrId The manager id of all processes in this list.
     * @param m_appId The application id of all processes in this list.
     */
    public ProcessList(String host,
                       int serviceId,
                       String serviceName,
                       String serviceInstName,
                       int m_mgrId,
                       int m_appId) {
        super(host);
        this.m_serviceName = serviceName;
        this.m_serviceInstName = serviceInstName;
        this.m_serviceId = serviceId;
        this.m_appId = m_appId;
        this.m_mgrId = m_mgrId;
        m_list = new Vector();
    }
    
    /**
     * Service name, instance name and the IDs stay null or 0 here, so populateList never takes the
     * FNDOPP branch. populateActiveProcessListForNode does not need them because it reads service
     * data from each row.
     */
    public ProcessList(){
        super(null);
        m_list = new Vector();        
    }
    
    /**
     * Returns the live Vector, not a copy. Each retrieve, populate or sort assigns a new Vector,
     * so a reference held from before no longer follows the list.
     */
    public Vector getList() {
        return m_list;
    }
    
    public void addToList(ProcessView process) {
        m_list.addElement(process);
    }
    
    public void removeFromList(ProcessView process) {
        m_list.removeElement(process);
    }
    
    /**
     * Prints each ProcessView through debugPrint. An empty list prints nothing.
     */
    public void printList() {
        Enumeration e = m_list.elements();
        if (!m_list.isEmpty()){
            while(e.hasMoreElements()) {
                ProcessView pv = (ProcessView) e.nextElement();
                pv.debugPrint();
            }
        }
    }// end method
    

    
    /**
     * Creates List with data from a SQL query for the manager and application of this list,
     * then sorts it.
     * @param con The connection object
     * @throws ProcessListDataException More specific exception than SQL Exception, easier to grasp.
     */
    public void retrieveList(Connection con) throws ProcessListDataException {
        // The list must be populated before it is sorted, because sortList reorders whatever
        // m_list holds. When no sort attribute is set (m_sortAttrib below 0), the query's own
        // order is kept.
        populateList(m_mgrId, m_appId, con);
        sortList();
    }
    
    /**
     * Creates List with data from a SQL query.
     * @param mgrId The Concurrent Queue ID of processes.
     * @param appId The Application ID of processes.
     * @param con The connection object
     * @throws ProcessListDataException More specific exception than SQL Exception, easier to grasp.
     */
    public void populateList(int mgrId, int appId, Connection con) throws ProcessListDataException {
        // The list is replaced, not appended to. If a SQLException is thrown partway, m_list keeps
        // the rows read up to that point.
        m_list = new Vector();
        
        // Ordered by status group, then most recently updated first.
        final String query =
        " select concurrent_process_id, os_process_id, oracle_process_id, "+
        " session_id, process_start_date, L.meaning Process_status, CP.process_status_code, CP.gsm_internal_info" +
        " from fnd_concurrent_processes CP, fnd_lookups L " +
        " where CP.queue_application_id = :1 and CP.concurrent_queue_id = :2 and L.lookup_type(+) = 'CP_PROCESS_STATUS_CODE' " +
        " and L.lookup_code(+) = CP.process_status_code " +
        " order by "+
        " decode (Process_Status_Code,'R', 1, " +
        " 'A', 1, "+
        " 'P', 1, "+
        " 'T', 2, "+
        " 'D', 2, "+
        " 'Z', 3, "+
        " 'C', 3, "+
        " 'M', 3, "+
        " 'K', 4, "+
        " 'S', 4, "+
        " 'X', 4, "+
        "      5)," +
        " -To_Number(To_Char(Last_Update_Date, 'YYYYMMDDSSSSS'))";
        
        try {
            PreparedStatement pstmt = con.prepareStatement(query);
            // Binds are positional. :1 is the queue application ID and :2 the concurrent queue ID,
            // so swapping appId and mgrId would query another manager.
            pstmt.setInt(1, appId);
            pstmt.setInt(2, mgrId);
            ResultSet rs = pstmt.executeQuery();
            // Rows arrive in status groups: R, A and P are 1, T and D are 2, Z, C and M are 3, K,
            // S and X are 4, and any other code or NULL is 5. YYYYMMDD followed by five-digit
            // seconds past midnight gives a number that grows with Last_Update_Date, so negating
            // it lists the newest row first within a group.
            while (rs.next()) {
                int spid = rs.getInt(1);
                String sessionSPID = rs.getString(2);
                // A NULL OS process ID becomes a single space, so ProcessView never receives null
                // for it here.
                if (rs.wasNull()){
                    sessionSPID = " ";
                }//fi
                if (sessionSPID == null)
                    sessionSPID = "";
                // getInt returns 0 for NULL, so a missing Oracle process ID or session ID shows as
                // 0, not -1.
                int oraSPID = rs.getInt(3);
                int sessionID = rs.getInt(4);
                // Date and time are read from the same column and combined. If either is null, the
                // start date stays null, which getStrProcessStartDate shows as a single space.
                java.sql.Time dateObject = rs.getTime(5);
                java.sql.Date dateDate = rs.getDate(5);
                java.util.Date procStartDate;
                if (dateObject != null && dateDate !=null){
                    procStartDate = DateFormatUtil.formatDate(dateDate, dateObject);
                }else{
                    procStartDate = null;   
                }// fi
                ProcessView pt;
                String statusValue = rs.getString(6);
                String statusCode = rs.getString(7);
                String gsm_internal_info = rs.getString(8);
                pt = null;
                // Only the FNDOPP service builds views with the service ID and gsm_internal_info.
                // For other services column 8 is dropped. Each constructor runs more queries on
                // con: a running-request count, plus request details when the status is A.
                if ("FNDOPP".equals(m_serviceName))//if this is opp
                   pt = new ProcessView(spid, appId, sessionSPID, oraSPID, sessionID, statusValue, procStartDate, statusCode, m_serviceId, gsm_internal_info, con);
                 else
                   pt = new ProcessView(spid, appId, sessionSPID, oraSPID, sessionID, statusValue, procStartDate, statusCode, con);
                
                // Adding the view to this list.
                addToList(pt);
            }// end while
            
            rs.close();
            pstmt.close();
        }catch (SQLException se) {
            // Only the formatted message is carried over. The SQLException itself is not attached
            // as a cause.
            String oracleErrorMessage = SQLExceptionFormat.formatMessage(se);
            throw new ProcessListDataException(oracleErrorMessage);
        }
    }
    
    /**
     *  NOT USED AT THE MOMENT BUT LEFT HERE 4 REFERENCE
     * Returns the application ID with its short name.
     * @param appShortName The application short name.
     * @param con The Connection Object
     * @return The application ID, -1 if Exception occurs.
     */
    
    private static int getAppID(String appShortName, Connection con) {
        // Returns -1 when the lookup throws. The exception is logged, not rethrown.
        CpDbQuery dbquery = new CpDbQuery();
        int appId = -1;
        try {
            appId = dbquery.queryApplicationId(con, appShortName);
        }catch (CpDbQueryException ce) {
            Logger.println(ce, 0);
        } // end try/catch
        return appId;
    } // end method getAppID
    
    
    
    /**
     * NOT USED AT THE MOMENT BUT LEFT HERE 4 REFERENCE
     * Returns the manager ID with its short name.
     * @param mngrName The manager short name.
     * @param con The Connection Object
     * @return The manager ID, -1 if Exception occurs.
     */
    
    private static int getMgrID(String mngrName, Connection con) {
        // Returns -1 when the lookup throws. The exception is logged, not rethrown.
        CpDbQuery dbquery = new CpDbQuery();
        int mgrId = -1;
        try {
            mgrId = dbquery.queryConcurrentQueueId(con, mngrName);
        } catch (CpDbQueryException ce) {
            Logger.println(ce, 0);
        }
        return mgrId;
    }
    
    /**
     * Sorts the list using a ProcessViewComparator.
     */
    protected void sortList() {
        // JavaUtil.sortList returns a Collection, which is copied into a new Vector, so m_list is
        // replaced rather than sorted in place.
        if (m_sortAttrib > -1) {
            ProcessViewComparator ptComp = new ProcessViewComparator(m_sortAttrib);
            java.util.Collection sorted = JavaUtil.sortList(m_list , ptComp, m_sortOrder);
            
            m_list = new Vector(sorted);
        }
    } // end method sortList
    
    /**
     * This function sets the parameters of sorting.
     * @param sortattrib The index of the constant number representing an attribute.
     * @param sortorder True = ascending, false - descending.
     */
    
    // Sets the sort attribute and sort order.
    public void setSort(int sortattrib, boolean sortorder) {
        // An out-of-range attribute keeps the previous attribute, but the order flag is always
        // updated. DETAILS (7) passes this check, yet ProcessViewComparator only accepts 0 to 6
        // and reports every pair as equal for it.
        if (sortattrib >= ProcessView.MIN_ATTRIB_INDEX &&
            sortattrib <= ProcessView.MAX_ATTRIB_INDEX) {
            m_sortAttrib = sortattrib;
        }
        m_sortOrder = sortorder;
    }//end method setSort
    
    
    public String getServiceName(){
        return m_serviceName;
    }
    
    public String getServiceInstName(){
        return m_serviceInstName;
    }
     
    public int getServiceId(){
        return m_serviceId;
    }
    
    public int getAppId(){
        return m_appId;
    }
    
    public int getManagerId(){
        return m_mgrId;
    }
    
    /**
     *  Creates List with data from a SQL query.
     *  function populates process list for all active managers on the given node
     *@param con The connection object
     *@param nodeName  node name
     *@exception  ProcessListDataException  More specific exception than SQL Exception, easier to grasp.
     */
    public void populateActiveProcessListForNode(Connection con, String nodeName) throws ProcessListDataException {
        // The list is replaced. Application and manager IDs come from each row, not from this
        // list's fields, so the no-argument constructor is enough.
        m_list = new Vector();
        
        final String query =
        " select concurrent_process_id, os_process_id, oracle_process_id, "+ 
        " session_id, process_start_date, L.meaning Process_status, CP.process_status_code, " +
        " srv.service_handle, "+
        " srv.service_name, "+
        " CQ.user_concurrent_queue_name, "+
        " CP.queue_application_id, "+
        " CP.concurrent_queue_id, "+
        " srv.service_id "+
        " from fnd_concurrent_processes CP, fnd_lookups L, "+
        " fnd_cp_services_vl srv, fnd_concurrent_queues_vl CQ " +
        " where L.lookup_type(+) = 'CP_PROCESS_STATUS_CODE' "+
        " and L.lookup_code(+) = CP.process_status_code "+
        " and CP.process_status_code in ('A', 'P')"+
        " and CQ.application_id = CP.queue_application_id "+
        " and CQ.concurrent_queue_id=CP.concurrent_queue_id "+
        " and CQ.manager_type = srv.service_id "+
        " and CQ.target_node = :1 "+ 
        " order by "+
        " srv.service_id, "+
        " CQ.concurrent_queue_name, "+
        " decode (Process_Status_Code,'R', 1, " +
        " 'A', 1, "+
        " 'P', 1, "+
        " 'T', 2, "+
        " 'D', 2, "+
        " 'Z', 3, "+
        " 'C', 3, "+
        " 'M', 3, "+
        " 'K', 4, "+
        " 'S', 4, "+
        " 'X', 4, "+
        "      5)," +
        " -To_Number(To_Char(cp.Last_Update_Date, 'YYYYMMDDSSSSS'))";

        try {
            PreparedStatement pstmt = con.prepareStatement(query);
            pstmt.setString(1, nodeName);
            ResultSet rs = pstmt.executeQuery();
            // Only processes with status A or P on target_node :1 are returned. Their decode rank
            // is always 1, so the effective order is service ID, queue name, then newest update
            // first.
            while (rs.next()) {
                int spid = rs.getInt(1);
                String sessionSPID = rs.getString(2);
                // A NULL OS process ID becomes a single space, as in populateList.
                if (rs.wasNull()){
                    sessionSPID = " ";
                }//fi
                if (sessionSPID == null)
                    sessionSPID = "";
                int oraSPID = rs.getInt(3);
                int sessionID = rs.getInt(4);
                java.sql.Time dateObject = rs.getTime(5);
                java.sql.Date dateDate = rs.getDate(5);
                java.util.Date procStartDate;
                if (dateObject != null && dateDate !=null){
                    procStartDate = DateFormatUtil.formatDate(dateDate, dateObject);
                }else{
                    procStartDate = null;   
                }// fi
                String statusValue = rs.getString(6);
                String statusCode = rs.getString(7);
                String service_handle = rs.getString(8);
                String service_name = rs.getString(9);
                String queue_name = rs.getString(10);
                int appId = rs.getInt(11);
                int mgrId = rs.getInt(12);
                int service_id = rs.getInt(13);
                // Every row uses the full constructor, so the service handle, service name and
                // queue name are set, while details stay null.
                ProcessView pt = new ProcessView(spid, appId, sessionSPID, oraSPID, sessionID, statusValue, procStartDate, 
                                                statusCode, service_handle, service_id, service_name, queue_name, mgrId, con);
	           	
	       	       // Adding the view to this list.
                    addToList(pt);
            }// end while
            
            rs.close();
            pstmt.close();
        }catch (SQLException se) {
            String oracleErrorMessage = SQLExceptionFormat.formatMessage(se);
            throw new ProcessListDataException(oracleErrorMessage);
        }
    }
    
    /**
     * Manual check that lists active processes for one node and prints them. An empty catch on the
     * driver class leaves a missing driver to surface as a SQLException from getConnection.
     */
    public static void main(String args[]){
        String oracleURL = "jdbc:oracle:thin:@dbhost.example:2222:oam1159";
   
        try {
            Class.forName("oracle.jdbc.OracleDriver");
        } catch (java.lang.ClassNotFoundException e) {
        }
        try { 
            java.sql.Connection con = DriverManager.getConnection(oracleURL, "apps", "<password>");
            ProcessList test = new ProcessList();
            try{
                test.populateActiveProcessListForNode(con, "node1.example");
            } catch (ProcessListDataException e){
                Logger.print_stack_trace(e);
            }
            test.printList();
        } catch (SQLException e) { 
                Logger.print_stack_trace(e);
        }//end try
    } // end main
    
}
