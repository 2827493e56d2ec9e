/*
 * Counts sessions by wait event from v$session_wait into SessionWait rows, storing the count in
 * total_wait, and serves them sorted and paged. retrieveList only loads rows in query order.
 * getList and sortList sort m_list with a SessionWaitComparator built from the stored key and
 * order, replacing the list on each sort.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class SessionWaitEvents
{
   public static final String RCS_ID = "$Header: SessionWaitEvents.java 120.0 2005/05/07 10:14:53 builder noship $";

   /**
    * Replaced by a new ArrayList on every sort, so lists returned earlier by getList() do not
    * follow later sorts.
    */
   private ArrayList m_list;
   private String m_appsName;
   private String mUpdateTime = "";
   private int m_sortAttrib = SessionWait.COL_EVENT;
   private boolean m_sortOrder = false;

   public SessionWaitEvents()
   {
      m_list = new ArrayList();
   }

   public SessionWaitEvents(String appsName)
   {
      m_appsName = appsName;
      m_list = new ArrayList();
   }

   public SessionWait get(int i)
   {
      return (SessionWait) m_list.get(i);
   }

   public ArrayList getList()
   {
      sortList();
      return m_list;
   }

   public void setUpdateTime(String updateTime)
   {
     mUpdateTime = updateTime;
   }

   public String getUpdateTime()
   {
     return mUpdateTime;
   }

   public String getAppsName()
   {
      return m_appsName;
   }

   public int size()
   {
      return m_list.size();
   }

   public boolean isEmpty()
   {
      return m_list.isEmpty();
   }

   /**
    * Stores the sort settings, then loads; the sort itself is applied later, by getList or
    * sortList.
    */
   public void retrieveList(Connection connection, int sortAttrib,
         boolean sortOrder) throws DBStatusException
   {
      setSort(sortAttrib,sortOrder);
      retrieveList(connection); 
   }

   public void retrieveList(Connection connection) 
      throws DBStatusException
   {
      // Cleared before the query runs, so after a SQLException the list holds only the rows read
      // before the failure; the exception is logged and rethrown as DBStatusException.
      if (!m_list.isEmpty())
         m_list.clear();

      ResultSet rs = null;
      final String query = "select event, count(*)"
                         + " from v$session_wait group by event";


      try
      {
         PreparedStatement ps = connection.prepareStatement (query);

         rs = ps.executeQuery();
        
         while (rs != null && rs.next())
         {
            // The counter restarts at 1 for each row: column 1 is the event name and column 2 is
            // its count.
            int i = 1;
            SessionWait sessWait = new SessionWait();
            sessWait.setEventName(rs.getString(i++));
            // The session count per event goes into total_wait; the other numeric fields keep
            // their -1 defaults.
            sessWait.setTotal_wait(rs.getInt(i++));
            
            m_list.add(sessWait);
         }
         rs.close();
         ps.close();
      }
      catch(SQLException e)
      {
        String msg = SQLExceptionFormat.formatMessage(e);
        Logger.println(e, 1);
        throw new DBStatusException(msg);
      }
   }

   private static String getSessCountSql()
   {
    return "select inst_id, count(*) from gv$session group by inst_id";
   }

   /**
    * Accepts keys from COL_EVENT to COL_TOTAL_WAIT (0 to 4). Any other value, COL_MAX_WAIT
    * included, leaves both the key and the order unchanged.
    */
   public void setSort(int sortAttrib, boolean sortOrder)
   {
      // don't set any values for invalid values
      if (sortAttrib >= SessionWait.COL_EVENT &&
            sortAttrib <= SessionWait.COL_TOTAL_WAIT )
      {
         m_sortAttrib = sortAttrib;
         m_sortOrder = sortOrder;
      }
   }

   public int getSortAttrib()
   {
      return m_sortAttrib;
   }

   public boolean getSortOrder()
   {
      return m_sortOrder;
   }

   public void sortList(int sortAttrib, boolean sortOrder)
   {
      setSort(sortAttrib,sortOrder);
      sortList();
   }

   /**
    * A fresh comparator is built from the current key, and the sorted result is copied into a new
    * ArrayList.
    */
   private void sortList()
   {
      SessionWaitComparator comparator = new SessionWaitComparator(m_sortAttrib);
      java.util.List temp = JavaUtil.sortList(m_list, comparator,m_sortOrder);
      m_list = new ArrayList(temp);
   }

   /**
    * Returns up to stepWidth sorted rows starting at startIndex; an out-of-range start, or a
    * stepWidth of zero or less, gives an empty list. The loop stops by pushing i past stepWidth
    * once the end of the list is reached.
    */
   public ArrayList getList(int startIndex, int stepWidth)
   {
      ArrayList tempList = new ArrayList();
      int listSize = m_list.size();
      sortList();
      // don't set any values for invalid values
      if (startIndex < 0 || startIndex >= listSize)
         return tempList;

      for (int i = 0; i < stepWidth; i++)
      {
         if ((i + startIndex) < listSize)
         {
            tempList.add(m_list.get(i + startIndex));
         }
         else i = stepWidth + 1;
      }
      return tempList;
   }
}
