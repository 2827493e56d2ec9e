/*
 * Lists the database connections that the connection pool reports as locked. Each one is marked as
 * leaked or not, with its stack trace and how long it has been held. retrieveList walks the pool's
 * locked connections, builds a ConnNode for each and can filter them by leak state. getList and
 * the paged getList then sort with ConnComparator by the stored attribute and order. unsetSort
 * turns sorting off and leaves the list in its current order.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.security.DBConnObj;
import oracle.apps.fnd.security.DBConnObjPool;
import oracle.apps.fnd.security.DbcoPoolEventCodes;

public class LockedConnList
{

  public static final String RCS_ID =
    "$Header: LockedConnList.java 120.1 2005/06/08 01:46:04 devone noship $";

  private ArrayList m_list;

  private String m_appsName;

  private String mUpdateTime;

  private String mNode;

  private String mPID;

  /**
   * Sorting starts on the leaked flag; -1, set by unsetSort, means no sorting.
   */
  private int m_sortAttrib = ConnNode.COL_LEAKED; //Default Sort Attrib
  private boolean m_sortOrder = false;
  /**
   * Cleared by setSort and unsetSort, and set after each sort.
   */
  private boolean sorted = false;

  public LockedConnList()
  {
    m_list = new ArrayList();
  }

  public LockedConnList(String appsName)
  {
    this.m_appsName = appsName;
    m_list = new ArrayList();
  }

  public ConnNode get(int index)
  {
    return (ConnNode)m_list.get(index);
  }

  public ArrayList getList()
  {
    sortList();
    return m_list;
  }

  public String getAppsName()
  {
    return m_appsName;
  }

  public void setUpdateTime(String updateTime)
  {
    this.mUpdateTime = updateTime;
  }

  public String getUpdateTime()
  {
    return this.mUpdateTime;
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
   * Same as passing a null filter, which keeps every locked connection.
   */
  public void retrieveList(Connection conn) throws Exception
  {
    retrieveList (conn, null);
  }

  /* filter: "yes" keeps only leaked connections, "no" only live ones */
  public void retrieveList(Connection conn, String filter) throws Exception
  {
    // The list is cleared first, so it only holds the latest snapshot of the pool.
    if (!m_list.isEmpty())
    {
      m_list.clear();
    }

    try
    {
      int i = 0;
      DBConnObjPool.getInstance().getStatistics();
      DbcoPoolEventCodes events = (DbcoPoolEventCodes)DBConnObjPool.getInstance().getEventCodes();
      Enumeration lockedConnections = DBConnObjPool.getInstance().getLockedConnections();
      while (lockedConnections != null && lockedConnections.hasMoreElements())
      {
        boolean cont = true;
        DBConnObj connObj = (DBConnObj)lockedConnections.nextElement();
        Thread t = connObj.getBorrowingThread();
        ConnNode connNode = new ConnNode();
        connNode.setStacktrace(connObj.getStackTrace());
        connNode.setDuration(getDuration(connObj.getTimeStamp()));
        // A connection counts as leaked only when its borrowing thread is known and no longer
        // alive; a null thread counts as live.
        if ((t != null) && !t.isAlive())
        {
          // A filter of "no", in any case, drops leaked connections and "yes" drops live ones;
          // null or any other text keeps both.
          if (filter != null && filter.equalsIgnoreCase("no"))
          {
            cont = false;
          }
          connNode.setLeaked(true);
        }
        else
        {
          if (filter != null && filter.equalsIgnoreCase("yes"))
          {
            cont = false;
          }
          connNode.setLeaked(false);
        }
        if (cont == true)
        {
          m_list.add(connNode);
        }
      }
    }
    catch (Exception e)
    {
      // The error is logged and rethrown unchanged; connections added before it stay in the list.
      Logger.println(e, 1);
      throw e;
    }
  }


  /**
   * Formats the time since timestamp as hours:minutes:seconds without zero padding and rounds the
   * leftover milliseconds. For a difference of 3,723,600 ms this gives 1 hour, 2 minutes, 3
   * seconds and 600 ms. 600/100*10 is 60, which is at least 50, so seconds becomes 4 and the
   * result is "1:2:4".
   */
  private String getDuration(long timestamp)
  {
    //get current time
    long curDate = Calendar.getInstance().getTime().getTime();

    // A timestamp at or after the current time yields this fixed padded string.
    if (curDate <= timestamp)
      return "00:00:00";


    long diff = (curDate - timestamp);
    long hours = (diff/1000/60/60);
    long minutes = (diff  - hours*(1000*3600))/1000/60;
    long seconds = (diff  - hours*(1000*3600) - minutes*(60*1000))/1000;
    long milis = (diff - hours*(1000*3600) - minutes*(60*1000) - seconds*1000);

    // Because of integer division this is true when the leftover is 500 ms or more: 499 gives 40
    // and 500 gives 50.
    if ((milis/100*10) >= 50)
      seconds = seconds + 1;
    // A positive held time under half a second still shows as 0:0:1 rather than 0:0:0.
    if (hours == 0 && minutes == 0 && seconds == 0)
      seconds = 1l;

    StringBuffer returnStr = new StringBuffer();
    returnStr.append(hours);
    returnStr.append(":");
    returnStr.append(minutes);
    returnStr.append(":");
    returnStr.append(seconds);
    return returnStr.toString();
  }


  /**
   * An attribute outside COL_LEAKED to COL_DUR is ignored together with its order flag, but the
   * sorted flag is still cleared.
   */
  public void setSort (int sortAttrib, boolean order)
  {
    if (sortAttrib >= ConnNode.COL_LEAKED && sortAttrib <= ConnNode.COL_DUR)
    {
      m_sortAttrib = sortAttrib;
      m_sortOrder = order;
    }
    sorted = false;
  }

  public void unsetSort ()
  {
    m_sortAttrib = -1;
    m_sortOrder = false;
    sorted = false;
  }

  public int getSortAttrib()
  {
    return  m_sortAttrib ;
  }

  public boolean getSortOrder()
  {
    return  m_sortOrder ;
  }

  public void sortList (int sortAttrib, boolean order)
  {
    setSort (sortAttrib, order);
    sortList ();
  }

  private void sortList ()
  {
    // When the attribute is -1, the list is left in its current order.
    if( m_sortAttrib>=0)
    {
      ConnComparator comp = new ConnComparator(m_sortAttrib);
      m_list = new ArrayList(JavaUtil.sortList(m_list,
                                               comp,
                                               m_sortOrder));
      sorted = true;
    }
  }

  public ArrayList getList (int pageStart, int pageSize)
  {

    ArrayList pageList = new ArrayList();

    int  totalElements = m_list.size();

    sortList ();

    if (pageStart < 0 || pageStart >= totalElements)
      return pageList;

    for (int i = 0; i < pageSize; i++)
    {
      if ( i + pageStart < totalElements )
      {
        pageList.add(m_list.get(i + pageStart));
      }
      else
      {
        i = pageSize + 1;
      }
    }
    return pageList;
  }
}
