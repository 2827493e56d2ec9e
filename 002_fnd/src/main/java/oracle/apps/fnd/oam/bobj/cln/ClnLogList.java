package oracle.apps.fnd.oam.bobj.cln;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.clninfra.ClnConstants;
import oracle.apps.fnd.oam.sdk.clninfra.ClnException;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Represents a list of clone logs
 */

public class ClnLogList implements ClnConstants
{
  //Member variables.


  public static final String RCS_ID="$Header: ClnLogList.java 120.2 2008/01/10 15:54:36 devuser ship $";

  // constants to refer to attribs of the list
  /** attrib = Log Id */
  public static final int D_LOG_ID          = 0;
  /** attrib = Job Definition Key */
  public static final int D_JOB_KEY          = 1;
  /** attrib = Task Id*/
  public static final int D_TASK_ID          = 2;
  /** attrib = Log Type */
  public static final int D_TYPE        = 3;
  /** attrib = Node Name*/
  public static final int D_NODE_NAME        = 4;
  /** attrib = File Name*/
  public static final int D_FILE_NAME        = 5;
  /** attrib = Last Update Date*/
  public static final int D_LAST_UPDATE_DATE        = 6;


  /** minimal valid attrib index */
  public static final int D_MIN             = 0;
  /** maximal valid attrib index */
  public static final int D_MAX             = 6;



  // Sort and display options of the list
  private int     m_sortAttrib = 0;
  /**
   * Passed unchanged to JavaUtil.sortList as its order flag when the list is sorted.
   */
  private boolean m_sortOrder = false;
  /**
   * Starts false, so the first getList call sorts. setSort sets it false again, and sortList sets
   * it true.
   */
  private boolean m_isSorted = false;


  protected ArrayList m_list = new ArrayList();



  /**
   * Rows arrive with the highest log_id first. That order holds only until getList or sortList
   * re-sorts by m_sortAttrib.
   */
  private static final String SQL_GET_LOGS_FOR_JOB_TASK =
      " Select log_id, job_key, task_id, type, node_name, file_name, last_update_date " +
      " From fnd_oam_clone_logs " +
      " Where job_key = :1 " +
      " and task_id = :2 " +
      " Order by log_id desc ";


  public ClnLogList()
  {
  }


  /**
   * method to clear the list
   */
  public void clear()
  {
    if (!m_list.isEmpty())
    {
      m_list.clear();
    }
  }


  /**
   * method to get the list
   * @return ArrayList
   */
  public ArrayList getList()
  {
    // Sorts lazily, then returns the internal list itself rather than a copy, so caller edits
    // change this object.
    if (!m_isSorted)
    {
      sortList();
    }

    return m_list;
  }


  /**
   * method to get the element at index
   * @param index int index in the list
   * @return ClnLog at that index
   */
  public ClnLog get(int index)
  {
    // Does not trigger a sort, so the index follows the current order, sorted or not. An
    // out-of-range index throws IndexOutOfBoundsException.
    return (ClnLog)m_list.get(index);
  }


  /**
   * method to get a list of size and starting at index startIndex: [startIndex, size]
   * @param startIndex int
   * @param size int
   * @return ArrayList
   */
  public ArrayList getList(int startIndex, int size)
  {
    ArrayList result = new ArrayList();

    int listSize = m_list.size();


    if (!m_isSorted)
    {
      sortList();
    }

    // A startIndex outside the list, or a size of zero or less, yields an empty list. Example:
    // with 5 logs, startIndex 3 and size 10 return the elements at 3 and 4.
    if ((startIndex >= 0) && (startIndex < listSize))
    {
      for (int i = 0; i < size; i++)
      {
        if ((i + startIndex) < listSize)
        {
          result.add(m_list.get(i + startIndex));
        }
        else
        {
          // step out of the loop - no more logs in the list
          i = size + 1;
        }
      }
    }

    return result;
  }

  /**
   * method to append an instance of ClnLog to the List
   * @param p ClnLog
   */
  public void addToList(ClnLog p)
  {
    m_list.add(p);
  }


  /**
   * method to append the content of a ClnLogList to the List
   * @param p ClnLogList
   */
  public void addToList(ClnLogList p)
  {
    if (p != null)
    {
      // Copies in p's current order, without sorting p first.
      for (int i = 0; i < p.size(); i++)
      {
        addToList(p.get(i));
      }
    }
  }

  /**
   * method to remove an instance of ClnLog from the List
   * @param p ClnLog
   */
  public void removeFromList(ClnLog p)
  {
    // Removes only the first element equal to p; if none matches, the list is unchanged.
    m_list.remove(p);
  }


  /**
   * method to return the size of the list
   * @return int
   */
  public int size()
  {
    return m_list.size();
  }



  /**
   * method to check whether the list is empty
   * @return boolean
   */
  public boolean isEmpty()
  {
    return m_list.isEmpty();
  }


  /**
   * method to specify how the list is sorted
   * @param attrib int
   * @param order boolean
   */
  public void setSort( int attrib,boolean order )
  {
    // An attribute outside D_MIN..D_MAX is ignored, leaving the previous options and sorted state
    // in place.
    if (( attrib >= D_MIN ) && ( attrib <= D_MAX ))
    {
      m_sortAttrib = attrib;
      m_sortOrder = order;
      m_isSorted = false;
    }
  }


  /**
   * method to get the sort attribute
   * @return int
   */
  public int getSortAttrib()
  {
    return m_sortAttrib;
  }


  /**
   * method to get the sort order
   * @return boolean
   */
  public boolean getSortOrder()
  {
    return m_sortOrder;
  }




  /**
   * method for sorting
   * @param attrib int
   * @param order boolean
   */
  public void sortList( int attrib,boolean order )
  {
    //first, set the sort options
    setSort( attrib,order );
    // Sorts even when setSort rejected the attribute, using the previous options.
    sortList();
  }


  /**
   * private method for sorting
   */
  private void sortList()
  {
    //the actual sort
    ClnLogComparator comparator = new ClnLogComparator(m_sortAttrib);

    // Replaces m_list with a new list, so lists returned by earlier getList calls no longer
    // reflect this object.
    m_list = new ArrayList(JavaUtil.sortList(m_list, comparator, m_sortOrder));

    m_isSorted = true;
  }



  /**
   * Method to print the contents of the list
   */
  public void debugPrint()
  {
    for (int i = 0; i < size(); i++)
    {
      Logger.systemOutPrintln(get(i).toString());
    }
  }



  /**
   * method to retrieve all logs for a given job and task
   * @param conn Connection
   * @param jobKey String
   * @param taskId String
   * @throws ClnException
   */
  public void retrieve(Connection conn, String jobKey, String taskId) throws ClnException
  {
    PreparedStatement pstmt = null;
    ResultSet rset;


    // Retrieve replaces any earlier contents instead of appending to them.
    if (!isEmpty())
    {
      clear();
    }

    try
    {
      pstmt = conn.prepareStatement(SQL_GET_LOGS_FOR_JOB_TASK);

      pstmt.setString(1, jobKey);
      pstmt.setString(2, taskId);

      rset = pstmt.executeQuery();

      while (rset.next())
      {
        int      logId = rset.getInt(1);
        String   logJobKey = rset.getString(2);
        String   logTaskId = rset.getString(3);
        String   logType = rset.getString(4);
        String   nodeName = rset.getString(5);
        String   fileName = rset.getString(6);

        Date fmtdt = null;
        // Date and time are read separately from the same column and then combined. A null
        // last_update_date leaves the log's date null.
        java.sql.Date sqldt = rset.getDate(7);
        Time sqltm = rset.getTime(7);

        if(sqldt != null && sqltm != null){
          fmtdt = DateFormatUtil.formatDate(sqldt, sqltm);
        }

        addToList(new ClnLog(logId, logJobKey, logTaskId, logType, nodeName, fileName, fmtdt));
      }
      rset.close();

      //Free up resources

      pstmt.close();
      // Nulled so the finally block does not close it a second time.
      pstmt = null;
    }
    catch (SQLException e)
    {
      // If a row fails partway through, the logs added so far stay in the list.
      Logger.println(e, 3);
      throw new ClnException("Error while retrieving log info for job: " + jobKey + " and task: " + taskId, e);
    }
    finally
    {
      // A failure while closing is swallowed so it cannot replace the ClnException already being
      // thrown.
      if (pstmt != null)
      {
        try
        {
          pstmt.close();
          pstmt=null;
        }
        catch (SQLException ignore) { }
      }

    }
  }


  /**
   * Loads the logs for a fixed job and task, prints them, then loads the first log's contents.
   * Errors are only logged.
   */
  public static void main(String args[])
  {
    String dbconn = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";

    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException cnfe)
    {
      Logger.print_stack_trace(cnfe);
    }

    try
    {
      Connection conn = DriverManager.getConnection(dbconn, "apps", "<password>");


      ClnLogList jobs = new ClnLogList();
      jobs.retrieve(conn, "75_oamdev", "2");
      jobs.debugPrint();

      // Throws if the query returned no logs.
      jobs.get(0).retrieve(conn);

      Logger.systemOutPrintln("Contents: " + jobs.get(0).getContents());

      conn.close();

    }
    catch (Exception x)
    {
      Logger.print_stack_trace(x);
    }
  }
}
