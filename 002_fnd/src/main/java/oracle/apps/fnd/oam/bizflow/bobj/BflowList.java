/*
 * Keeps a set of Bflow objects in two structures at once: an ordered list for display and paging,
 * and a Hashtable keyed by biz flow key for lookup. The retrieve methods build SQL over the
 * standard, custom and rollup flow tables and turn each row into a Bflow. load, loadAssoc,
 * removeNotExisting and toXML only forward to each Bflow in list order. Sorting is lazy: setSort
 * records the attribute and order and clears m_isSorted, and the next getList call sorts.
 * addToList and removeFromList update both structures.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

import com.sun.java.util.collections.ArrayList;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

public class BflowList
{
    public static final String RCS_ID =
        "$Header: BflowList.java 120.2 2008/01/10 16:44:45 devuser ship $";

    /**
     * Flows in their current order. sortList swaps in a new ArrayList, so a list returned by an
     * earlier getList keeps its old order.
     */
    private ArrayList mList = null;
    /**
     * Flows by biz flow key, used by get(String). If two flows share a key, the later one replaces
     * the earlier one here, but both stay in mList.
     */
    private Hashtable mTable = null;

    // Variables for sorting
    public static final int D_FLOW_DISPLAY_NAME = 0;
    /**
     * Sort keys read by BflowComparator. D_MIN and D_MAX mark the range that setSort and the
     * comparator accept.
     */
    public static final int D_FlOW_MONITORED_FLAG = 1;
    public static final int D_COUNT_ALERTS = 2;
    public static final int D_IS_CUSTOM = 3;
    public static final int D_RUP_LAST_UPDATED = 4;
    
    public static final int D_MIN = 0;
    public static final int D_MAX = 4;
    
    private int     m_sortAttrib = D_FLOW_DISPLAY_NAME;
    /**
     * Passed to JavaUtil.sortList118 as its order flag.
     */
    private boolean m_sortOrder = false;
    /**
     * Set only by sortList and cleared only by setSort. While it is false, the next getList call
     * sorts first.
     */
    private boolean m_isSorted = false;
    
    private static boolean DEBUG = true;
    
    public BflowList()
    {
        mList = new ArrayList();
        mTable = new Hashtable();
    }
    
    public void clear()
    {
        // Empties only the ordered list; the entries in mTable remain.
        if (!mList.isEmpty())
        {
            this.mList.clear();
        }
    }
    
    
    public void setSort(int key, boolean sortOrder)
    {
        // An out-of-range key is ignored with no error, and the previous attribute, order and
        // sorted state stay as they were.
        if ((key >= D_MIN) && (key <= D_MAX))
        {
            m_sortAttrib = key;
            m_sortOrder = sortOrder;            
            m_isSorted = false;
        }
    }
    
    public int getSortAttrib()
    {
        return (m_sortAttrib);
    }
    
    public boolean getSortOrder()
    {
        return (m_sortOrder);
    }
    
    /**
     * Sorts at once. With an invalid key, setSort changes nothing, so this re-sorts by the current
     * attribute and order.
     */
    public void sortList(int key, boolean sortOrder)
    {
        setSort(key, sortOrder);
        sortList();
    }
    
    
    public ArrayList getList()
    {
        if (m_isSorted == false)
        {
            sortList();
        }
        
        return (mList);
    }
    
    /**
     * Index into the current order, which is the insertion order until the first sort.
     */
    public Bflow get(int index)
    {
        return((Bflow)mList.get(index));
    }

    public Bflow get(String key)
    {
        return((Bflow)mTable.get(key));
    }
    
    /**
     * Returns a page of the sorted list. For example, with 10 flows, index 8 and size 5, it copies
     * items 8 and 9, then stops at i=2. An index below 0 or at or past the end returns an empty
     * list.
     */
    public ArrayList getList(int index, int size)
    {
        ArrayList tempList = new ArrayList();
        int totSize = mList.size();
        
        if (m_isSorted == false)
        {
            sortList();
        }
        
        if ( (index >= 0) && (index < totSize) )
        {
            for (int i = 0; i < size; ++i)
            {
                if ((i+index) < totSize)
                {
                    tempList.add(mList.get(i+index));
                }
                else
                {
                    // Moving i past size ends the loop once the end of the list is reached.
                    i = size+1;
                }
            }
        }
        
        return (tempList);
    }
    
    public void addToList(Bflow flow)
    {
        this.mList.add(flow);
        // Also index the flow by its key for lookups
        this.mTable.put(flow.getBizFlowKey(), flow);      
    }
    
    /* This is used to merge multiple lists of bizflows.
     */
    public void addToList(BflowList flowlist)
    {
        // A null list adds nothing. Otherwise each flow is added in the other list's current
        // order, so keys shared by both lists are replaced in mTable.
        if (  flowlist != null )
        {
            for (int i=0; i<flowlist.size(); i++)
            {
              addToList(flowlist.get(i));
            }
        }
    }
    
    /**
     * Removes the first element equal to the flow, and the table entry for its key.
     */
    public void removeFromList(Bflow flow)
    {
        this.mList.remove(flow);
        this.mTable.remove(flow.getBizFlowKey());
    }
    
    public int size()
    {
        return(this.mList.size());
    }
    
    public boolean isEmpty()
    {
        return (this.mList.isEmpty());
    }
    
    /**
     * Uses equality through indexOf, not a key lookup in mTable; null always gives false.
     */
    public boolean exists(Bflow mFlow)
    {
        boolean result = false;
        
        if ( mFlow != null)
        {
            int index = mList.indexOf(mFlow);
            if (index >= 0) result = true;
        }
        return result;
    }
    
    /**
     * Forwards to each flow in list order. The first BflowException stops the loop and leaves the
     * later flows untouched.
     */
    public void removeNotExisting(Connection conn)
    throws BflowException
    {
        for(int i=0; i<size(); i++)
        {
            
            Bflow flow = get(i);
            flow.removeNotExisting(conn);
        }
    }    
    
    /**
     * Builds a comparator for the current attribute and replaces mList with a new sorted copy.
     */
    private void sortList()
    {
        BflowComparator compFlows = new BflowComparator(m_sortAttrib);
        mList = new ArrayList(JavaUtil.sortList118(mList, compFlows, m_sortOrder));
        m_isSorted = true;
    }

    protected void toXML(StringBuffer buffer, Bflow pFlow)
    {
        for (int i=0; i<size(); i++)
        {
            Bflow flow = get(i);
            flow.toXML(buffer, pFlow);
        }
    }
    
    /**
     * Replaces the contents with the top-level flows and their rollup counts. mEnabledOnly limits
     * the results to monitored flows, and includeCust adds the custom top-level flows.
     */
    public void retrieveKeyFlowsRollup(Connection conn, boolean mEnabledOnly,
                                       boolean includeCust)    
    throws BflowException
    {
        PreparedStatement stmt = null;
        
        // Both structures are cleared only when mList has entries.
        if (!mList.isEmpty())
        {
            mList.clear();
            mTable.clear();
        }
        
        try
        {            
            String str = "select " +
                "bf.biz_flow_key, bf.monitored_flag, bf.is_top_level, " +
                " bf.flow_display_name, bf.description, " +
                "bfri.count_alerts, " +
                " bfri.count_errored_requests, bfri.count_errored_work_items, " +
                " bfri.setup_status, bfri.test_status, " +
                "bfri.diagnostic_test_status, " +
                " bfri.last_update_date " +
                " from fnd_oam_bf_vl bf, fnd_oam_bf_rollup_info bfri " +
                " where bf.is_top_level='Y' ";
            
            if(mEnabledOnly)
                str = str + " and bf.monitored_flag = 'Y' ";
                
            // The Oracle (+) outer join keeps top-level flows that have no rollup row; their count
            // columns come back NULL.
            str = str + " and bf.biz_flow_key = bfri.biz_flow_key (+) ";
            
            // Drops standard flows whose key is also a top-level custom flow, so only the custom
            // row from the union below stands for that key.
            str = str + " and bf.biz_flow_key not in " +
              " (select fb.biz_flow_key from fnd_oam_bf_cust fb where fb.is_top_level='Y') ";
            
            if ( includeCust )
            {               
                str = str + " union " +
                "select bfc.biz_flow_key, bfc.monitored_flag, " +
                "bfc.is_top_level," +
                " bfc.flow_display_name, bfc.description, bfri2.count_alerts, " +
                "  bfri2.count_errored_requests, bfri2.count_errored_work_items," +
                " bfri2.setup_status, bfri2.test_status," +
                " bfri2.diagnostic_test_status," +
                " bfri2.last_update_date " +
                " from fnd_oam_bf_cust_vl bfc, fnd_oam_bf_rollup_info bfri2 " +
                " where bfc.is_top_level='Y' " ;
                  
                if(mEnabledOnly)
                    str = str + " and bfc.monitored_flag = 'Y' ";
                
                str = str + " and bfc.biz_flow_key = bfri2.biz_flow_key (+) ";
            }

            // The SQL is built only from constant fragments chosen by the two boolean flags.
            stmt = conn.prepareStatement(str);
            ResultSet rset = stmt.executeQuery();
            
            while (rset.next())
            {
                String bizFlowKey = rset.getString(1);
                boolean isCust = false;
                
                // A key that starts with Bflow.PREFIX_CUSTOM marks a custom flow. This is worked
                // out from the key itself, not from which half of the union the row came from.
                if (bizFlowKey.startsWith(Bflow.PREFIX_CUSTOM))
                    isCust = true;
                
                String monitored_flag = rset.getString(2);
                String is_top_level = rset.getString(3);
                String flowDisplayName = rset.getString(4);
                String description = rset.getString(5); 
                
                
                // A NULL count or status becomes -1, so missing rollup data is told apart from a
                // real zero.
                int countAlerts = rset.getInt(6);                
                if ( rset.wasNull() ) countAlerts = -1;
                
                int countErroredReqs = rset.getInt(7);                
                if ( rset.wasNull() ) countErroredReqs = -1;
                
                int countErroredWorkItems = rset.getInt(8);                
                if ( rset.wasNull() ) countErroredWorkItems = -1;
                
                int setupStatus = rset.getInt(9);                
                if ( rset.wasNull() ) setupStatus = -1;
                
                int testStatus = rset.getInt(10);                
                if ( rset.wasNull() ) testStatus = -1;
                
                int diag_testStatus = rset.getInt(11);                
                if ( rset.wasNull() ) 
                    diag_testStatus = -1;
                
                // Column 12 is read twice, as a date and as a time, and the two are combined. If
                // either is null, the rollup date stays null.
                java.sql.Date sqlDate = rset.getDate(12);
                java.sql.Time sqlTime = rset.getTime(12);
                java.util.Date ludt = null;

                if (sqlDate != null && sqlTime != null)
                    ludt = DateFormatUtil.formatDate(sqlDate, sqlTime);

                Bflow pFlow = new Bflow(bizFlowKey);
                pFlow.setMonitoredFlag(monitored_flag);
                pFlow.setIsRoot(BflowUtil.convertYNFlag(is_top_level));
                pFlow.setFlowDisplayName(flowDisplayName);
                pFlow.setDescription(description);              
                pFlow.setCountAlerts(countAlerts);
                pFlow.setCountErroredRequests(countErroredReqs);
                pFlow.setCountErroredWorkItems(countErroredWorkItems);
                pFlow.setSetupStatus(setupStatus);
                pFlow.setTestStatus(testStatus);
                pFlow.setDiagnosticTestStatus(diag_testStatus);
                pFlow.setRollupLastUpdateDate(ludt);
                pFlow.setIsCustom(isCust);
 
                addToList(pFlow);  
            }   

            rset.close();
            stmt.close();
        }
        catch(SQLException sqle)
        {
            Logger.println(sqle, 0);
            // The SQL error is rethrown as a BflowException that carries its message.
            throw new BflowException("Error while retrieving key flows: " + 
                sqle.getMessage());
        }
    }
  
    /**
     * Works in two passes. First it adds a bare Bflow for every top-level key and records each one
     * in pHash. Then it asks each flow to load its definition and children, passing pHash. The
     * list is not cleared first.
     */
    public void retrieveKeyFlows(Connection conn, boolean includeCust)    
    throws BflowException
    {
        Hashtable pHash = new Hashtable();
  
        try
        {
            String str = "select biz_flow_key from fnd_oam_bf where " + 
                "is_top_level='Y' ";
            // Unlike the rollup query, this one skips custom keys that are also standard top-level
            // keys, so the standard entry wins here.
            if (includeCust)
                str = str + " union select biz_flow_key " +
                    " from fnd_oam_bf_cust where is_top_level='Y' " +
                    " and biz_flow_key not in (select fb.biz_flow_key " +
                    "  from fnd_oam_bf fb where is_top_level='Y')";

            PreparedStatement stmt = conn.prepareStatement(str);
            ResultSet rs = stmt.executeQuery();

            while(rs.next())
            {
                String pkey = rs.getString(1);
                // Only the key is set at this point; its other fields are filled in by
                // retrieveDefinition in the second pass.
                Bflow pFlow = new Bflow(pkey);
                // So that it is easy to check if a pFlow is root it can
                //be added to mList even before it is loaded    
                addToList(pFlow);
                pHash.put(pkey, pFlow);
            }

            rs.close();
            stmt.close();
        }
        
        catch(SQLException sqle)
        {
            Logger.println(sqle, 0);
            throw new BflowException("Error while retrieving key flows: " + 
                                       sqle.getMessage());
        }

        for(int i=0; i<size(); i++)
        {
        
            Bflow flow = get(i);
            flow.retrieveDefinition(conn, includeCust);
            flow.retrieveChildren(conn, includeCust, pHash);
        }
    }
    
    /**
     * Starts a full load with an empty shared Hashtable and no parent flow.
     */
    public void load(Connection conn, String mOwner)
    throws BflowLoadException
    {
        load(conn, mOwner, new Hashtable(), null);
    }

    
    // Retrieves all custom bizflows
    public void retrieveFlowsCust(Connection conn)    
    throws BflowException
    {
        
        // Reads every custom flow, top-level or not, and appends it without clearing the existing
        // contents.
        String str = "select biz_flow_key, monitored_flag, " +
            "is_top_level, flow_display_name, description " +
            " from fnd_oam_bf_cust_vl ";
        
        Bflow pFlow ;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try
        {
            
            pstmt = conn.prepareStatement(str);
            rs = pstmt.executeQuery();
            
            while ( rs.next() )
            {
                
                String bizFlowKey = rs.getString(1);
                String monitored_flag = rs.getString(2);
                String is_top_level = rs.getString(3);
                String flowDisplayName = rs.getString(4);
                String description = rs.getString(5);
                
                pFlow = new Bflow(bizFlowKey, flowDisplayName,
                                  description, monitored_flag,
                                  BflowUtil.convertYNFlag(is_top_level));
                addToList(pFlow);
            }
            
            rs.close();
            pstmt.close();
        }
        catch(SQLException sqle)
        {
            Logger.println(sqle, 0);
            // Only the SQL message is kept in the BflowException.
            throw(new BflowException(sqle.getMessage()));
        }
    }
   
    
    /**
     * Forwards to each flow in list order with the same shared Hashtable and parent flow. The
     * first BflowLoadException stops the loop.
     */
    protected void load(Connection conn, String mOwner, Hashtable pHash,
                         Bflow pFlow)
    throws BflowLoadException
    {
        for(int i=0; i<size(); i++)
        {
            Bflow flow = (Bflow)mList.get(i);
            flow.load(conn, mOwner, pHash, pFlow);

        }
    }

    /**
     * Forwards loadAssoc to each flow in list order with the same parent and owner.
     */
    protected void loadAssoc(Connection conn,Bflow pFlow, String mOwner)
    throws BflowLoadException
    {
        for(int i=0; i<size(); i++)
        {
            Bflow flow = (Bflow)mList.get(i);
            flow.loadAssoc(conn, pFlow, mOwner);

        }
    }

    public void debugPrint()
    {
        for(int i=0; i<size(); i++)
        {
            Bflow pFlow = (Bflow)mList.get(i);
            Logger.systemOutPrintln(pFlow.toString());
        }
    }
    
    /**
     * Command-line check: connects through the Oracle thin driver, loads the monitored top-level
     * flows including custom ones with their rollups, and prints each flow. Any exception is
     * caught and ignored.
     */
    public static void main(String[] args)
    {
        String url = "jdbc:oracle:thin:@dbhost.example:2222:oam1159";

        try
        {
            Class.forName( "oracle.jdbc.OracleDriver" );
        }
        catch( ClassNotFoundException e )
        {
        }
        try
        { 
            DriverManager.registerDriver (new oracle.jdbc.OracleDriver());
            Connection conn = DriverManager.getConnection(url,"apps", "<password>");
            BflowList list = new BflowList();
            list.retrieveKeyFlowsRollup(conn, true, true);
            list.debugPrint();
            conn.close();
        }
        catch (Exception e)
        {
        }
    }
}
