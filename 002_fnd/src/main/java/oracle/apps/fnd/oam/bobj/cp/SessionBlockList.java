/*
 * Loads the sessions that hold locks which concurrent manager processes are waiting on, and serves
 * them as a sortable, pageable list. retrieveList empties the list and refills it with one
 * SessionBlock per holding lock found. getList and the paged getList re-sort the list with
 * SessionBlockComparator, using the column and order set through setSort, before they read it.
 */
package oracle.apps.fnd.oam.bobj.cp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class SessionBlockList
{
  public static final String RCS_ID =
    "$Header: SessionBlockList.java 120.1 2005/10/10 11:09:50 devuser2 noship $";

  private ArrayList m_list;
  /**
   * m_appsName stays null when the no-argument constructor is used, and in this class only
   * getAppsName reads it.
   */
  private String m_appsName;
  private String mUpdateTime= "";
  private int m_sortAttrib = SessionBlock.COL_AUDSID;
  private boolean m_sortOrder = false;

  public SessionBlockList()
  {
    m_list = new ArrayList();
    mUpdateTime="";
  }

  public SessionBlockList(String in_appsName)
  {
    mUpdateTime="";
    m_appsName = in_appsName;
    m_list = new ArrayList();
  }

  /**
   * Indexes the list in its current order, which is retrieval order until a sort has run; an index
   * outside 0..size()-1 throws IndexOutOfBoundsException.
   */
  public SessionBlock get(int i)
  {
    return (SessionBlock)m_list.get(i);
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
   * Replaces the current contents rather than adding to them.
   */
  public void retrieveList(Connection conn) throws SQLException
  {
    if (!m_list.isEmpty())
    {
      // EMPTY the List of Objects now...
      m_list.clear();
    }

    // Starts from concurrent processes in the listed queues and follows each one's session to the
    // lock it waits on (lockwait = kaddr). It then finds v$lock rows on the same id1/id2 with
    // request = 0, which are locks held rather than requested, and reports the holder's session.
    // decode turns lmode 1-6 into mode names and any other value into '?'.
    String  sql = "select hs.audsid, hs.program, hs.osuser, hs.process, " +
                  " hs.machine, hl.type, hl.id1, hl.id2, " +
                  " decode(hl.lmode, 1, 'NULL', 2, 'ROW SHARE', 3, 'ROW EXCLUSIVE', " +
                  " 4, 'SHARE', 5, 'SHARE ROW EXCLUSIVE', 6, 'EXCLUSIVE', '?') " +
                  " from fnd_concurrent_processes p, v$session ws, v$lock wl,  v$lock hl, " +
                  " v$session hs " +
                  " where p.queue_application_id = 0 " +
                  " and p.concurrent_queue_id in (1,4) " +
                  " and p.session_id = ws.audsid " +
                  " and ws.lockwait is not null " +
                  " and ws.lockwait = wl.kaddr " +
                  " and wl.id1 = hl.id1 and wl.id2 = hl.id2 " +
                  " and hl.sid = hs.sid and hl.request = 0" ;

    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = stmt.executeQuery();

    try
    {
      // Each result row becomes one SessionBlock, with columns 1-9 mapped in select order and the
      // decoded mode last.
      while (rs != null &&  rs.next()) {

        SessionBlock sB = new SessionBlock();
        sB.setAudsid( rs.getInt(1) );
        sB.setProgram(rs.getString(2));
        sB.setOsuser(rs.getString(3));
        sB.setProcess(rs.getString(4));
        sB.setMachine(rs.getString(5));
        sB.setLockType(rs.getString(6));
        sB.setResourceID1(rs.getInt(7));
        sB.setResourceID2(rs.getInt(8));
        sB.setMode(rs.getString(9));

        m_list.add( sB );
      }
    }
    catch(SQLException e)
    {
      // errors while reading the rows are ignored; the rows read so far are kept
    }
    finally
    {
      try
      {
        rs.close();
        stmt.close();
      }
      catch(SQLException e)
      {
      }
    }
  }

  /**
   * A column outside the range is ignored along with its order, keeping the previous sort.
   */
  public void setSort( int sortAttrib, boolean sortOrder )
  {
    if( sortAttrib >= SessionBlock.COL_AUDSID &&
        sortAttrib <= SessionBlock.COL_MODE )
    {
      m_sortAttrib = sortAttrib;
      m_sortOrder  = sortOrder;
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

  public void sortList( int sortAttrib, boolean sortOrder )
  {
    setSort( sortAttrib, sortOrder );
    sortList();
  }

  /**
   * m_list is replaced by a new list on each call, so lists returned by earlier getList() calls
   * are no longer the list this class keeps.
   */
  private void sortList()
  {
    SessionBlockComparator sBC =
      new SessionBlockComparator( m_sortAttrib );

    m_list = new ArrayList( JavaUtil.sortList( m_list,
                                               sBC,
                                               m_sortOrder ) );
  }

  /**
   * For example, with 3 rows, getList(1, 10) returns rows 1 and 2 and then ends the loop. A
   * startRow outside 0..size()-1 or a numRows of 0 or less gives an empty list.
   */
  public ArrayList getList( int startRow, int numRows )
  {
    ArrayList outListRef = new ArrayList();
    int maxSize = m_list.size();

    sortList();

    if( startRow < 0 ||
        startRow >= maxSize )
    {
      // startRow is invalid
    }
    else
    {
      int curRow = 0;
      for( curRow = 0; curRow < numRows; curRow++ )
      {
        if( ( curRow + startRow ) < maxSize )
        {
          outListRef.add( m_list.get( startRow + curRow ) );
        }
        else
        {
          // No more elements, so break out of the for-loop
          curRow = numRows + 1;
        }
      }  // end for-loop
    }  // end else

    return outListRef;
  }
}
