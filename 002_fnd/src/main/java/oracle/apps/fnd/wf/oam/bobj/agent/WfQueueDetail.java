/*
 * Loads the settings of one Advanced Queuing queue into a bean, looked up by owner and name in the
 * all_queues dictionary view. A caller sets owner and name, either through the two-argument
 * constructor or the setters, and then calls retrieveQueueDetail with a connection it already
 * holds. That method binds the two keys into the query built by getSql and copies the nine
 * selected columns into the fields through the setters. After that the getters or debugPrint
 * expose the values.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfQueueDetail  {

  public static final String RCS_ID = "$Header: WfQueueDetail.java 120.2.12020000.2 2016/04/01 23:42:11 qdev ship $";

  private String mOwner = null;
  private String mName = null;
  private String mQTable = null;
  /**
   * The int fields start at -1 and the String fields at null. They keep those values until
   * retrieveQueueDetail finds a matching row, so -1 means nothing was loaded; a loaded SQL NULL
   * arrives as 0 from getInt instead.
   */
  private int mQID = -1;
  private String mQType = null;
  private int mMaxRetries = -1;
  private int mRetryDelay = -1;
  private String mEnqueueEnabled = null;
  private String mDequeueEnabled = null;
  private String mRetention = null;
  private String mUserComment = null;



  public WfQueueDetail() {
  }

  /**
   * Only the two lookup keys are set here; the queue settings stay unloaded until
   * retrieveQueueDetail runs.
   */
  public WfQueueDetail(String owner, String name) {
    setOwner(owner);
    setName(name);
  }


  // Get Methods

  public String getOwner() {
    return mOwner;
  }

  public String getName() {
    return mName;
  }

  public String getQTable() {
    return mQTable;
  }

  public int getQID() {
    return mQID;
  }

  public String getQType() {
    return mQType;
  }

  public int getMaxRetries() {
    return mMaxRetries;
  }

  public int getRetryDelay() {
    return mRetryDelay;
  }

  public String getEnqueueEnabled() {
    return mEnqueueEnabled;
  }

  public String getDequeueEnabled() {
    return mDequeueEnabled;
  }

  public String getRetention() {
    return mRetention;
  }

  public String getUserComment() {
    return mUserComment;
  }


  // Set Methods

  public void setOwner(String owner) {
    mOwner = owner;
  }

  public void setName(String name) {
    mName = name;
  }

  public void setQTable(String qtable) {
    mQTable = qtable;
  }

  public void setQID(int qid) {
    mQID = qid;
  }

  public void setQType(String qType) {
    mQType = qType;
  }

  public void setMaxRetries(int maxRetries) {
    mMaxRetries = maxRetries;
  }

  public void setRetryDelay(int rd) {
    mRetryDelay = rd;
  }

  public void setEnqueueEnabled(String ee) {
    mEnqueueEnabled = ee;
  }

  public void setDequeueEnabled(String de) {
    mDequeueEnabled = de;
  }

  public void setRetention(String retention) {
    mRetention = retention;
  }

  public void setUserComment(String comment) {
    mUserComment = comment;
  }


  // retrieve and set queue detail
  public void retrieveQueueDetail(Connection conn)
    throws WfQueueDetailException {
    // Precondition: both keys must be present, or the query is never prepared and a
    // WfQueueDetailException is thrown.
    if(    JavaUtil.isNullOrEmpty(getOwner())
        || JavaUtil.isNullOrEmpty(getName())) {
      throw new WfQueueDetailException("Owner or Name is null.");
    } // end if ( empty owner and/or name )

    String sql = getSql();

    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      // Owner binds to parameter 1 and name to parameter 2, matching the order of the :1 and :2
      // markers in getSql.
      stmt = conn.prepareStatement(sql);
      stmt.setString(1, getOwner());
      stmt.setString(2, getName());
      rs = stmt.executeQuery();

    // if got a queue
    if(rs.next()) {
      // Only the first row is read. With no matching row no setter runs, so the object keeps
      // whatever values it held before. Column indexes 1 to 9 follow the SELECT list order in
      // getSql, so the two must change together.
      setQTable(rs.getString(1));
      setQID(rs.getInt(2));
      setQType(rs.getString(3));
      setMaxRetries(rs.getInt(4));
      setRetryDelay(rs.getInt(5));
      setEnqueueEnabled(rs.getString(6));
      setDequeueEnabled(rs.getString(7));
      setRetention(rs.getString(8));
      setUserComment(rs.getString(9));
    } // end if (got queue )
    }
    catch(SQLException sqle) {
      // The SQL error is logged and then rethrown as a WfQueueDetailException carrying only its
      // message text.
      Logger.println(sqle, 1);
      throw new WfQueueDetailException(sqle.getMessage());
    }
    finally {
      // The result set is closed before its statement; the connection is left open because it
      // belongs to the caller.
      try {
        if(rs != null) {
          rs.close();
        }
        if(stmt != null) {
          stmt.close();
        }
      }
    catch(SQLException sqle) {
      Logger.println(sqle, 1);
      throw new WfQueueDetailException(sqle.getMessage());
      }
    } // end finally

  }

  private String getSql() {
    String sql;

    StringBuilder sqlBuff = new StringBuilder(1024);
    sqlBuff.append("SELECT aq.queue_table, aq.qid, aq.queue_type, ");
    sqlBuff.append("aq.max_retries, aq.retry_delay, aq.enqueue_enabled, ");
    sqlBuff.append("aq.dequeue_enabled, aq.retention, aq.user_comment ");
    // The :1 and :2 markers are positional and are filled by the setString calls in
    // retrieveQueueDetail.
    sqlBuff.append("FROM all_queues aq WHERE aq.owner = :1 AND aq.name = :2 ");

    sql = sqlBuff.toString();
    return sql;
  }


  /**
   * Logs every field at level 1, including the -1 and null values of a bean that was never loaded.
   */
  public void debugPrint() {
    Logger.println("Owner: " + getOwner(), 1);
    Logger.println("Name: " + getName(), 1);
    Logger.println("QTable: " + getQTable(), 1);
    Logger.println("QID: " + getQID(), 1);
    Logger.println("Qtype: " + getQType(), 1);
    Logger.println("Max Retries: " + getMaxRetries(), 1);
    Logger.println("Retry Delay: " + getRetryDelay(), 1);
    Logger.println("EnQ Enabled: " + getEnqueueEnabled(),
                   1);
    Logger.println("DeQ Enabled: " + getDequeueEnabled(),
                   1);
    Logger.println("Retention: " + getRetention(), 1);
    Logger.println("User Comments: " + getUserComment(),
                   1);
  }


  /**
   * Only loads the Oracle JDBC driver class and logs a ClassNotFoundException if that class is
   * absent.
   */
  public static void main(String args[]) {

    String url = "jdbc:oracle:thin:@dbhost.example:1531:oamv1153";
    try {
      Class.forName("oracle.jdbc.OracleDriver");
    } // end try
    catch(ClassNotFoundException e) {
      Logger.println(e, 1);
    }
  }
}
