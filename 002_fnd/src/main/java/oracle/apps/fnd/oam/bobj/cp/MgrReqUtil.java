/*
 * Loads concurrent manager request and process counts from the database and keeps them as sortable
 * table rows. A retrieve method first loads the STANDARD manager when its manager list is empty.
 * It then reads chart metric rows and copies each value onto managers whose display name matches
 * the metric context. Finally it appends one string per manager to the count lists and one
 * ReqCounts row per manager to m_list. Rows from both retrieve methods pile up in the same m_list.
 * Both getList methods sort m_list with the settings kept by setSort, and mRetrieveTime holds the
 * timestamp of the last metric row read.
 */
package oracle.apps.fnd.oam.bobj.cp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class MgrReqUtil 
{
 
  public static final String RCS_ID="$Header: MgrReqUtil.java 120.2 2005/11/18 14:49:43 devuser noship $";

  /**
   * retrieveDefaultMgrList adds the same MgrBobj instances to this list and to
   * mMgrList_utilization.
   */
  private ArrayList mMgrList_pending; 
  private ArrayList mMgrList_utilization;
  /**
   * String forms of the counts, one per manager, in the order of the matching manager list; each
   * retrieve call appends again rather than replacing.
   */
  private ArrayList mPendingCount;
  private ArrayList mRunningCount;
  private ArrayList mProcessCount;  
  private Date mRetrieveTime = null; // last metrics update
  private String mUpdateTime; // last snapshot update
  
  /**
   * ReqCounts rows shown as the table; each sort puts a new list here instead of reordering the
   * old one in place.
   */
  private ArrayList       m_list;
  
  // Default sort attribute and order
  private int             m_sortAttrib = ReqCounts.COL_NAME;
  /**
   * Passed unchanged to JavaUtil.sortList as its order flag.
   */
  private boolean         m_sortOrder  = false;
  
  public static String MGR_UTILIZATION = "MGR_UTILIZATION";
  public static String MGR_PENDING = "MGR_PENDING";
  /**
   * These metric short names are bound as query parameters against
   * fnd_oam_chart_metrics.metric_short_name.
   */
  public static String METRIC_PENDING_REQ_MANAGER = "PENDING_REQ_MANAGER";
  public static String METRIC_RUNNING_REQ_MANAGER   = "RUNNING_REQ_MANAGER";
  public static String METRIC_RUNNING_PROCESS_MANAGER   = "RUNNING_PROCESS_MANAGER";
  

  public MgrReqUtil() 
  {
    this.mMgrList_pending = new ArrayList() ; 
    this.mMgrList_utilization = new ArrayList() ; 
    this.mPendingCount = new ArrayList() ; 
    this.mRunningCount = new ArrayList() ; 
    this.mProcessCount = new ArrayList() ; 
    this.m_list = new ArrayList();

  }
  
  public String getUpdateTime()
  {
  	return this.mUpdateTime ;
  }
  
  public void setUpdateTime(String pUpdateTime)
  {
  	this.mUpdateTime = pUpdateTime ;
  }
  
  /**
   * Stores the caller's list itself; a non-empty list stops retrieveMgrPendingCount from loading
   * the default manager.
   */
  public void setMgrList_pending(ArrayList pMgrList)
  {
  	this.mMgrList_pending = pMgrList ;
  }
  
  public void setMgrList_utilization(ArrayList pMgrList)
  {
  	this.mMgrList_utilization = pMgrList ;
  }
  
  public ArrayList getMgrList_pending()
  {
  	return this.mMgrList_pending ;
  }
  
  public ArrayList getMgrList_utilization()
  {
  	return this.mMgrList_utilization ;
  }
  
  /**
   * Returns the internal list, so the caller's changes show in later reads.
   */
  public ArrayList getPendingCount()
  {
    return this.mPendingCount ;
  }
  
  public ArrayList getRunningCount()
  {
    return this.mRunningCount ;
  }
  
  public ArrayList getProcessCount()
  {
    return this.mProcessCount ;
  }
  
  public Date getRetrieveTime()
  {
    return mRetrieveTime;   
  }
  
  public void setRetrieveTime(Date pTime)
  {
    this.mRetrieveTime = pTime;
  }
  
  /**
   * Set the sort attribute and order
   * The sort column and sort order varables will be used to sort the list when get list is called
   *
   * @param int     pSortAttrib the sort attribute
   * @param boolean pSortOrder   the sort order
   */  
  public void setSort(int pSortAttrib, boolean pSortOrder)
  {
    // An attribute outside COL_NAME to COL_COUNT2 is ignored as a whole, so the order is kept too;
    // setSort(5, true) leaves both settings unchanged.
    if (pSortAttrib >= ReqCounts.COL_NAME && 
        pSortAttrib <= ReqCounts.COL_COUNT2)
    {
      m_sortAttrib = pSortAttrib;
      m_sortOrder  = pSortOrder;
    }
  }
  
  /**
   * Get the current sort attribute
   */
  public int getSortAttrib()
  {
    return m_sortAttrib;
  }

  /**
   * Get the current sort order
   */
  public boolean getSortOrder()
  {
    return m_sortOrder;
  }

  /** sort the manager list
   */
  public void sortList(int pSortAttrib, boolean pOrder)
  {
    // The settings are stored first, so this sort and any later getList use them.
    setSort(pSortAttrib, pOrder);
    sortList();
  }
  /**
   * Get the entire list - sorted with the current sort settings
   */
  public ArrayList getList()
  {
    // Returns the internal list; the next sort assigns a new list to m_list, so a reference taken
    // here does not see later reorderings.
    sortList();
    return m_list;  
  }
  
  /**
   * Appends one MgrBobj per row for the STANDARD queue of application 0 to both manager lists,
   * sharing the instance; calling it again adds the rows a second time.
   */
  public void retrieveDefaultMgrList(Connection pConn) throws SQLException
  {
  	
  	PreparedStatement pstmt = pConn.prepareStatement("select application_id, user_concurrent_queue_name " +
                                                     " from fnd_concurrent_queues_vl " +
                                                     "where concurrent_queue_name='STANDARD'" +
                                                      " and application_id = 0" );
    ResultSet rs = pstmt.executeQuery();
    try 
    {

      while (rs.next())
      {
        MgrBobj mgr = new MgrBobj(rs.getInt(1), "STANDARD", rs.getString(2));
        this.mMgrList_pending.add(mgr);
        this.mMgrList_utilization.add(mgr);
      }

       
    } 
    catch (SQLException e) 
    {
      // The exception reaches the caller after the finally block has closed the cursor.
      throw e;
    } 
    finally 
    {
      // A failure while closing is dropped so it cannot replace the query's result or exception.
      try 
      {
        rs.close();
        pstmt.close();
      } 
      catch (SQLException e){ }
    
    }  
  
  } //end retrieveDefaultMgrList 
  
  /**
   * Returns a map from "applicationId_STANDARD" to the display name, so application_id 0 gives key
   * 0_STANDARD; unlike retrieveDefaultMgrList it touches no instance state.
   */
  public static Hashtable getDefaultMgrList(Connection pConn) throws SQLException
  {
  	
  	PreparedStatement pstmt = pConn.prepareStatement("select application_id, user_concurrent_queue_name " +
                                                     " from fnd_concurrent_queues_vl " +
                                                     "where concurrent_queue_name='STANDARD'" +
                                                      " and application_id = 0" );
    ResultSet rs = pstmt.executeQuery();
    Hashtable mgrList = new Hashtable();
    try 
    {
      while (rs.next())
      {
      	
       mgrList.put(""+rs.getInt(1) + "_" + "STANDARD", rs.getString(2)) ;

      }
       
    } 
    catch (SQLException e) 
    {
      throw e;
    } 
    finally 
    {
      try 
      {
        rs.close();
        pstmt.close();
      } 
      catch (SQLException e){ }
    
    }  
    
    return mgrList;
  
  } //end getDefaultMgrList 
  
  
  /**
   * Maps "applicationId_queueName" to the display name for each queue with manager_type 1; when
   * two rows give the same key, Hashtable.put keeps the last display name.
   */
  public static Hashtable retrieveMgrList(Connection pConn) throws SQLException
  {
  	
  	PreparedStatement pstmt = pConn.prepareStatement("select application_id, concurrent_queue_name, user_concurrent_queue_name " +
                                                      " from fnd_concurrent_queues_vl "+
                                                      " where manager_type = 1 ");
                                                     
    ResultSet rs = pstmt.executeQuery();
    Hashtable mgrList = new Hashtable();
    try 
    {

      while (rs.next())
      {
         
    	 mgrList.put(""+rs.getInt(1) + "_" + rs.getString(2), rs.getString(3)) ;
        
      }
    } 
    catch (SQLException e) 
    {
      throw e;
    } 
    finally 
    {
      try 
      {
        rs.close();
        pstmt.close();
      } 
      catch (SQLException e){ }
    
    } 
    return mgrList; 
  
  } //end retrieveMgrList 
  
  public void retrieveMgrPendingCount(Connection pConn) throws SQLException
  {
    // A caller can preset the list with setMgrList_pending; only an empty list triggers loading
    // the STANDARD manager, which also fills mMgrList_utilization.
    if (this.mMgrList_pending.isEmpty())
    {
      retrieveDefaultMgrList(pConn);
    }
    PreparedStatement pstmt = pConn.prepareStatement("select metric_context, value, last_update_date "+
                                                     " from fnd_oam_chart_metrics "+
                                                     "where metric_short_name = :1 ");
    // Each returned row is one manager's pending count, keyed by its display name in
    // metric_context.
    pstmt.setString(1, this.METRIC_PENDING_REQ_MANAGER);
    ResultSet rs = pstmt.executeQuery();
    try 
    {

      while (rs != null && rs.next())
      {
        
    	 String managerName = rs.getString(1);
    	 int  count = rs.getInt(2);
    	  
    	 // Every manager whose display name equals the context, ignoring case, gets the value; if
    	 // several rows match one manager, the last row read wins.
    	 for (int i=0; i<mMgrList_pending.size();i++)
    	 { 
    	   MgrBobj tmpMgr = (MgrBobj)mMgrList_pending.get(i);
    	   if (tmpMgr.getUser_oncurrent_queue_name().equalsIgnoreCase(managerName))
    	   {
    	  	  tmpMgr.setCount_pending_req(count);
    	   }//end if
    	 }//end for loop
    	 // mRetrieveTime is overwritten per row, so it ends as the timestamp of the last row read
    	 // that has both a date and a time, not necessarily the latest.
    	 java.sql.Date  date = rs.getDate(3);
    	 java.sql.Time time = rs.getTime(3);
    	 if (date != null && time != null)
    	    mRetrieveTime = DateFormatUtil.formatDate(date,time);
      }//end while
    } 
    catch (SQLException e) 
    {
      throw e;
    } 
    finally 
    {
      try 
      {
        rs.close();
        pstmt.close();
      } 
      catch (SQLException e){ }
    
    } 
     
    // Runs after the cursor is closed so each manager's final count is used; a manager with no
    // metric row adds "0".
    for (int m=0;m<mMgrList_pending.size();m++)
    {
      MgrBobj tmpMgr = (MgrBobj)mMgrList_pending.get(m);
      String str = String.valueOf(tmpMgr.getCount_pending_req());
      // add(m, ...) inserts at position m; on an empty mPendingCount this simply appends in
      // manager order.
      mPendingCount.add(m,str);
      ReqCounts tmpRow = new ReqCounts();
      tmpRow.setName(tmpMgr.getUser_oncurrent_queue_name());
      tmpRow.setCount(tmpMgr.getCount_pending_req());
      this.m_list.add(tmpRow);
    }//end for loop

  } //end retrieveMgrPendingCount 
  
   public void retrieveMgrRunning_processCount(Connection pConn) throws SQLException
  {
     if (this.mMgrList_utilization.isEmpty())
    {
      retrieveDefaultMgrList(pConn);
    }
    PreparedStatement pstmt = pConn.prepareStatement("select metric_short_name, metric_context, value, last_update_date "+
    											" from fnd_oam_chart_metrics " +
                                       			"where metric_short_name = :1 " + 
                                       			"or metric_short_name = :2" );
    // One query fetches both metrics; metric_short_name in column 1 decides which count a row
    // sets.
    pstmt.setString(1, this.METRIC_RUNNING_REQ_MANAGER);
    pstmt.setString(2, this.METRIC_RUNNING_PROCESS_MANAGER);
    ResultSet rs = pstmt.executeQuery();
    try 
    {

      while (rs != null && rs.next())
      {
        
        String metricName = rs.getString(1);
    	String managerName = rs.getString(2);
    	int count = rs.getInt(3);
    	  
    	for (int i=0; i < mMgrList_utilization.size();i++)
    	{ 
    	   MgrBobj tmpMgr = (MgrBobj)mMgrList_utilization.get(i);
    	   if (tmpMgr.getUser_oncurrent_queue_name().equalsIgnoreCase(managerName))
    	   {
    	  	  
    	  	   // Each manager thus collects a running-request count and a running-process count
    	  	   // from separate rows, which may arrive in any order.
    	  	   if (metricName.equals(this.METRIC_RUNNING_REQ_MANAGER))
    	  	   {
    	  	  	  tmpMgr.setCount_running_req(count); 
    	  	   }
    	  	   else if (metricName.equals(this.METRIC_RUNNING_PROCESS_MANAGER))
    	  	   {
    	  	  	  tmpMgr.setCount_running_process(count);
    	  	   }
    	  	  
    	   }//end if
    	}//end for loop
    	// As in retrieveMgrPendingCount, the last row with a full timestamp sets mRetrieveTime.
    	java.sql.Date  date = rs.getDate(4);
    	java.sql.Time time = rs.getTime(4);
    	if (date != null && time != null)
    	   this.mRetrieveTime = DateFormatUtil.formatDate(date,time);
      }//end while
    } 
    catch (SQLException e) 
    {
      throw e;
    } 
    finally 
    {
      try 
      {
        rs.close();
        pstmt.close();
      } 
      catch (SQLException e){ }
    
    } 
    
    int remainingProcess = 0;
    
    for (int j=0;j<mMgrList_utilization.size();j++)
    {
      MgrBobj tmpMgrProcess = (MgrBobj)mMgrList_utilization.get(j);
      int  runningProcess = 0;
      int  runningReq = 0;
      
      runningReq = tmpMgrProcess.getCount_running_req();
      runningProcess = tmpMgrProcess.getCount_running_process();
      //remaining is Running Process Count - Running Request Count
      remainingProcess = runningProcess - runningReq;
      
      // Each row puts running requests in count and running processes in count2, so COL_COUNT and
      // COL_COUNT2 sort by them.
      mRunningCount.add(j,String.valueOf(runningReq));
      mProcessCount.add(j,String.valueOf(runningProcess));
      ReqCounts tmpRow = new ReqCounts();
      tmpRow.setName(tmpMgrProcess.getUser_oncurrent_queue_name());     
      tmpRow.setCount(runningReq);
      tmpRow.setCount2(runningProcess);
      this.m_list.add(tmpRow);
    }
  } //end retrieveMgrRunning_processCount
  
  /**
   * Get a portion of the list given a range
   * This method will sort the current list and return the requested
   * range
   * @param start int the starting row - 0 to n
   * @param size int  the number of entities in the list to return
   */  
  public ArrayList getList(int start, int size) 
  {
    // A start outside 0 to listSize-1 returns an empty list. With 5 rows, getList(3, 4) returns
    // rows 3 and 4 of the sorted list, and the loop ends once i+start reaches 5.
    ArrayList returnList = new ArrayList();
    int listSize = m_list.size();
    
    sortList();

    if (start>=0&&start<listSize)
    {
      for (int i = 0; i<size; i++)
      {
        if ((i+start<listSize))
        {
          Object row =  m_list.get(i+start);
          returnList.add(row);      
        }        
        else
        {
          // Done
          i=size+1;
        }
      }
    }
    return returnList;
  }
  
  /**
   * Counts rows from both retrieve methods together, since both append to m_list.
   */
  public int size()
  {
    return m_list.size();
  }
  
  public boolean isEmpty()
  {
    return m_list.isEmpty();
  }
  
  private void sortList()
  {
    // The comparator falls back to COL_NAME for an out-of-range attribute, though setSort already
    // keeps m_sortAttrib in range.
    ReqCountsComparator comp = 
      new ReqCountsComparator(m_sortAttrib);

    // Wraps the result in a new ArrayList, so m_list is a different list instance after every
    // sort.
    m_list = new ArrayList(JavaUtil.sortList (m_list, comp, m_sortOrder));       
       
  } // sortList
  

}// end class MgrReqUtil
