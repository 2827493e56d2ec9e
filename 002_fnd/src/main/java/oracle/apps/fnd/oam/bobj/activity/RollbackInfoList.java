/*
 * Reads rollback segment statistics from v$rollstat joined with v$rollname into RollbackInfo rows,
 * then serves them sorted and paged. Loading and sorting are separate steps: retrieveList fills
 * m_list in query order. getList and sortList then sort it with a RollbackInfoComparator built
 * from the stored key and order.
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

public class RollbackInfoList
{
   public static final String RCS_ID = "$Header: RollbackInfoList.java 120.0 2005/05/07 10:14:49 builder noship $";

   /**
    * Replaced by a new ArrayList on every sort, so lists returned earlier by getList() do not
    * follow later sorts.
    */
   private ArrayList m_list;
   private String m_appsName;
   private String mUpdateTime = "";
   private int m_sortAttrib = RollbackInfo.COL_NAME;
   private boolean m_sortOrder = false;

   public RollbackInfoList()
   {
      m_list = new ArrayList();
   }

   public RollbackInfoList(String appsName)
   {
      m_appsName = appsName;
      m_list = new ArrayList();
   }

   public RollbackInfo get(int i)
   {
      return (RollbackInfo) m_list.get(i);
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
    * Stores the sort settings first; the rows are only sorted later, when getList or sortList is
    * called.
    */
   public void retrieveList(Connection connection, int sortAttrib,
         boolean sortOrder) throws DBStatusException
   {
      setSort(sortAttrib,sortOrder);
      retrieveList(connection); 
   }

   /**
    * Replaces the list with one RollbackInfo per segment row. A SQLException is logged and
    * rethrown as DBStatusException with a formatted message.
    */
   public void retrieveList(Connection connection) 
      throws DBStatusException
   {
      // Cleared before the query runs, so a failure leaves only the rows read before the error.
      if (!m_list.isEmpty())
         m_list.clear();

      ResultSet rs = null;

      // The sizes come back in megabytes with two decimals; for example, 3145728 bytes becomes
      // 3.0, and 1572864 becomes 1.5.
      final String query = "select name, extents, "
              + "round(rssize/1024/1024, 2), "
              + "round(optsize/1024/1024, 2), "
              + "round(hwmsize/1024/1024, 2), "
              + "wraps, extends, status from" 
              + " v$rollStat rs, v$rollname rn where rs.usn = rn.usn";
      try
      {
         PreparedStatement ps = connection.prepareStatement (query);

         rs = ps.executeQuery();
        
         while (rs != null && rs.next())
         {
            // The counter restarts at 1 for each row, so the setters below must stay in the same
            // order as the select list.
            int i = 1;
            RollbackInfo rinfo = new RollbackInfo();
            rinfo.setName(rs.getString(i++));
            rinfo.setExtents(rs.getInt(i++));
            rinfo.setRsSize(rs.getFloat(i++));
            rinfo.setOptSize(rs.getFloat(i++));
            rinfo.setHwmSize(rs.getFloat(i++));
            rinfo.setWraps(rs.getInt(i++));
            rinfo.setExtends(rs.getInt(i++));
            rinfo.setStatus(rs.getString(i++));
            
            m_list.add(rinfo);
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

   /**
    * Keys outside COL_NAME to COL_STATUS are ignored, and the sort order is left unchanged along
    * with them.
    */
   public void setSort(int sortAttrib, boolean sortOrder)
   {
      // don't set any values for invalid values
      if (sortAttrib >= RollbackInfo.COL_NAME &&
            sortAttrib <= RollbackInfo.COL_STATUS )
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
      RollbackInfoComparator comparator = new RollbackInfoComparator(m_sortAttrib);
      java.util.List temp = JavaUtil.sortList(m_list, comparator,m_sortOrder);
      m_list = new ArrayList(temp);
   }

   /**
    * Returns up to stepWidth sorted rows starting at startIndex. For example, with 3 rows,
    * startIndex 1 and stepWidth 5 give rows 1 and 2. An out-of-range start, or a stepWidth of zero
    * or less, gives an empty list.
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
