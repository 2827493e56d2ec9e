package oracle.apps.fnd.oam.bobj.workshift;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.bobj.OAMBObjList;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Holds Workshift objects in m_list plus a key lookup table. populateList rebuilds both together.
 */
public class WorkshiftList extends OAMBObjList {

   public static final String RCS_ID =
         "$Header: WorkshiftList.java 120.3 2008/01/10 15:51:57 rsmith ship $";
   
    private String mAppsName;
    /**
     * Created only in populateList, so key lookups return null and addToList fails until
     * populateList has run.
     */
    private Hashtable mKeyObjMap;

    private static final String clNm = "oaobw.WorkshiftList";
    private static final boolean DEBUG = false;


    public WorkshiftList() {
        super(null);
        m_list = new Vector();
        // The sort index range 0 to 11 matches the range WorkshiftComparator accepts.
        this.setMinMaxSortIndexes(0, 11);
    }
    public WorkshiftList(String appsName) {
        super(appsName);
        mAppsName = appsName;
        m_list = new Vector();
        this.setMinMaxSortIndexes(0, 11);
    }
    
    /**
     * Returns a copy, so changes made by callers do not alter this list.
     */
    public ArrayList getList() {
        return new ArrayList(m_list);
    }

    /**
     * Fetch a workshift object using its generated key.
     * @param key the key of the OAMBObject
     * @return the OAMBObject matching the given key
     */
    public Workshift get(String key) {
        Workshift workshift = null;
        // Returns null when the key is null, is unknown, or the list has never been populated.
        if(key != null && mKeyObjMap != null) {
            workshift = (Workshift) mKeyObjMap.get(key);
        }//end if key
        return workshift;
    }

    /**
     * Function to fetch a workshift object using explicitly passing in the 
     * application_id and id values.
     * @param id the id 
     * @param applicationID the application id
     * @return OAMBObject the object matching the key <id> and <application_id>
     */
    public Workshift get(int id, int applicationID) {
        return get(Workshift.createKey(id, applicationID));
    }
    
    public String getAppsName() {
        return mAppsName;
    }
    
    /**
     * Method to add to our vector
     * @param obj the Workshift object to add
     */
    public void addToList(Workshift obj) {
        // The vector keeps duplicates, but an object with an existing key replaces the earlier one
        // in the lookup table. Hashtable rejects a null key, so obj.getKey() must not be null.
        m_list.add(obj);
        mKeyObjMap.put(obj.getKey(), obj);
    }//end addToList

    /**
     * Method used to remove an object from the list
     * @param obj the object to be removed
     */
    public void removeFromList(Workshift obj) {
        if(obj == null) {
            return;
        }//end if
        if(m_list != null) {
            // Vector.remove drops only the first element equal to obj.
            m_list.remove(obj);
        }//end if m_list
        if(mKeyObjMap != null && obj.getKey() != null) {
            mKeyObjMap.remove(obj.getKey());
        }//end if mKeyObjMap
    }//end removeFromList

    /**
     * Method used to return the number of objects in this list
     * @return int size of the vector
     */
    public int size() {
        return m_list.size();
    }//end size

    /**
     * Method to check if this Vector is empty
     * @return boolean true if this vector has no elements, else false
     */
    public boolean isEmpty() {
        return m_list.isEmpty();
    }//end isEmpty
    
    /**
     * Method used to query for a particular workshift object given its key 
     * information like id and application_id
     * @param conn the connection object to be used for the query
     * @param id the id value to use for the query
     * @param app_id the application_id value to use for the query
     * @throw SQLException: when query execution error occurs, or in nested calls
     * @return Workshift: the found workshift object
     */ 
    public static Workshift retrieveObject(Connection conn,int id, 
                                            int app_id) 
                                             throws SQLException,
                                             WsListDataException {

        Workshift ws = null;
        // The column order must match the indexes read by fetchData.
        String retrQuery = "SELECT application_id, "
                + "concurrent_time_period_id, "
                + "concurrent_time_period_name, "
                + "description, "
                + "start_time, "
                + "end_time, "
                + "from_week_day, "
                + "to_week_day , "
                + "specific_date "
                + "FROM fnd_concurrent_time_periods "
                + "where concurrent_time_period_id=:1 "
                + "and application_id=:2";

       	PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(retrQuery);
            ps.setInt(1,id);
            ps.setInt(2,app_id);
            rs = ps.executeQuery();
            // Only the first matching row is used, and null is returned when no row matches.
            if(rs.next()) {
                // fetchData is an instance method, so a throwaway list is built just to call it.
                WorkshiftList list = new WorkshiftList(null);
                ws = list.fetchData(rs);
            }//end if rs.next
        } finally {
        	// Close failures are swallowed so they cannot replace an exception thrown by the
        	// query.
        	if (rs != null)
        	{
        		try { rs.close(); } catch (Exception ex) { }
        	}
        	if (ps !=null)
        	{
        		try { ps.close(); } catch (Exception ex) { }
        	}
        }//end finally
        return ws;
    }


    /**
     * Internal method.Collate the Workshift object data from the result set
     */
    private Workshift fetchData(ResultSet rs) throws SQLException  {
        // Expects the cursor on a row whose columns follow the order of the SELECT lists in this
        // class.
        int appID = rs.getInt(1);
        int id = rs.getInt(2);
        String name = rs.getString(3);
        String desc = rs.getString(4);
        // A NULL description becomes an empty string, while a NULL name stays null.
        if(rs.wasNull()) {
            desc= "";
        }//end if desc
        // getInt returns 0 for SQL NULL, so wasNull must be checked right after each read. The
        // value -1 marks a missing value: a NULL end_time becomes -1 rather than 0.
        int startTime = rs.getInt(5);
        if(rs.wasNull()) {
            startTime = -1;
        }//end if startTime
        int endTime = rs.getInt(6);
        if(rs.wasNull()) {
            endTime = -1;
        }//end if endTime
        int fromWeekDay = rs.getInt(7);
        if(rs.wasNull()) {
            fromWeekDay = -1;
        }//end if fromWeekDay
        int toWeekDay = rs.getInt(8);
        if(rs.wasNull()) {
            toWeekDay = -1;
        }//end if toWeekDay
        Date sDate = rs.getDate(9);
        java.util.Date sD = null;
        if(sDate != null) {
            // Converted through milliseconds so the Workshift receives a plain java.util.Date.
            long ms = sDate.getTime();
            sD = new java.util.Date(ms);
        }//end if sDate not null
        // Collate the Workshift from this record
        Workshift ws = new Workshift(appID,id,
                name, desc, startTime,
                endTime, fromWeekDay, toWeekDay,
                sD);
        return ws;
    }

    /**
     * To load the list by fetching data from database for the list related 
     * table.
     * populateList method would come in handy for applications wishing to 
     * reuse previously created <code>WorkshiftList</code> without the overhead 
     * of creating a new list, sorting it again. This method will repopulate the
     * vector reusing the same object,thereby reducing the list creation and 
     * sorting overheads.
     * This list will be sorted using the current sort attribute.
     * @param conn a <code>java.sql.Connection</code> instance
     * @throws WsListDataException if a database access error occurs
     */
    public void populateList(Connection conn) throws WsListDataException {
        String methodName = "populateList";
        Logger.println(clNm,methodName,"In",0);
       
        String retrQuery = "SELECT application_id, "
                + "concurrent_time_period_id, "
                + "concurrent_time_period_name, "
                + "description, "
                + "start_time, "
                + "end_time, "
                + "from_week_day, "
                + "to_week_day , "
                + "specific_date "
                + "FROM fnd_concurrent_time_periods";
 		// clear vector and reset the key lookup table
        if(!this.isEmpty()) {
            m_list.clear();
        }//end if list not empty
        // A new table on each call drops the keys of workshifts no longer returned. It must exist
        // before the loop because addToList writes to it.
        mKeyObjMap = new Hashtable(100);
        try {
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(retrQuery);
            while(rs.next()) {
                // Rows are appended in database order and sorted once, after all rows are read,
                // using the current sort attribute.
                this.addToList(fetchData(rs));
            }//end while            
            // Close DB artifacts
            rs.close();
            stmt.close();
            // Sort this list
            this.sortList();
        } catch(SQLException e) {
            String msg = e.getMessage();
            // Only the message of the SQLException is kept. Rows read before a failure stay in the
            // list unsorted.
            throw new WsListDataException(msg);
        }//end catch        
        Logger.println(clNm,methodName,"Out",0);
    }//end populateList

    /**
     * Internal method. Function to print the contents of this vector 
     * using system.out. Only for development use
     */
    public void debugPrint() {
        if(this.isEmpty()) {
            Logger.systemOutPrintln("Empty List");
        } else {
            for(int i=0; i<this.size();i++) {
                Workshift ws = (Workshift)this.get(i);
                ws.debugPrint();
            }//end for
            Logger.systemOutPrintln("Total: "+this.size());
        }//end else
    }//end debugPrint

    /**
     * Internal method that sets the comparator for this class
     */
    protected void setComparator() {
        // Reuses the existing comparator and only updates its attribute, so a changed sort
        // attribute takes effect on the next sort.
        if(m_comparator == null) {
            m_comparator = new WorkshiftComparator(m_sortAttrib);
        } else {
            ((WorkshiftComparator)m_comparator).setSortAttrib(m_sortAttrib);
        }//end else
    }

    /**
     * Development harness that prints one workshift, then the list before and after populateList.
     */
    public static void main(String args[]) {
        String connStr = "jdbc:oracle:thin:@dbhost.example:1521:OAMV115D";
        try {
          Class.forName("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException e1) {};
          try {
            Connection conn = DriverManager.getConnection(connStr,"apps","<password>");
            WorkshiftList list = new WorkshiftList();
            try {
                retrieveObject(conn,0,0).debugPrint();
            } catch(WsListDataException dataEx) {
                Logger.systemOutPrintln(dataEx.getMessage());
            }
            Logger.systemOutPrintln("Print the Original list");
            list.debugPrint();
            try { 
                list.populateList(conn);
            } catch(WsListDataException pListEx) {
                Logger.systemOutPrintln(pListEx.getMessage());
            }
            Logger.systemOutPrintln("Print the Second  list");
            list.debugPrint();
        } catch (SQLException ex) {
            Logger.systemOutPrintln("\n*** SQLException caught ***\n");
            // Walks the chain of SQLExceptions so that every chained error is printed.
            while (ex != null) {
              Logger.systemOutPrintln("SQLState: " +
              ex.getSQLState ());
              Logger.systemOutPrintln("Message:  " +
              ex.getMessage ());
              Logger.systemOutPrintln("Vendor:   " +
              ex.getErrorCode ());
              ex = ex.getNextException ();
            }//end while
        }//end catch
    }//end main
}//end WorkshiftList
