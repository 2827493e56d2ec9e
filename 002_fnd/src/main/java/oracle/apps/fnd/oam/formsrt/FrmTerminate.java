package oracle.apps.fnd.oam.formsrt;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.logger.Logger;

/**
 * This class is responsible for running the FRMDEL command to terminate an Oracle Forms process
 * @version $Revision: 120.3.12020000.2 $
 * @see oracle.apps.fnd.oam.formsrt.FrmRTProc 
 *
 */
public class FrmTerminate {

  public static final String RCS_ID="$Header: FrmTerminate.java 120.3.12020000.2 2012/09/27 14:48:29 devlead ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  /** The message received from queue */
  private String m_msg;
  /** The node where Forms are running */
  private String m_forms_node;
  /** The pid parsed from the message */
  private String m_msg_pid;
  /** The node parsed from the message */
  private String m_msg_node;
  
  /**
   * Constructor
   */
  public FrmTerminate() {
    m_msg        = "";
    m_forms_node = "";
    m_msg_pid    = "";
    m_msg_node   = "";
  }

  /**
   * Constuctor
   * @param node The node where Forms are running
   */
  public FrmTerminate(String node) {
    m_msg        = "";
    m_forms_node = node;
    m_msg_pid    = "";
    m_msg_node   = "";
  }


  /**
   * Constuctor
   * @param node The node where Forms are running
   * @param msg The message received from queue
   */
  public FrmTerminate(String node, String msg) {
    // The parsed pid and node stay null here until parseMsg sets them; a null pid is handled later
    // and a null node never matches the forms node.
    m_msg        = msg;
    m_forms_node = node;
  }

  /**
   * Set the message
   * @param msg The message received from queue
   */
  public void setMessage(String msg){
    m_msg = msg;
  }

  /**
   *  Set the node
   * @param node The node where Forms are running
   */
  public void setFormsNode(String node) {
    m_forms_node = node;
  }

  /**
   * Get the message
   * @return The message received from queue
   */
  public String getMessage(){
    return m_msg;
  }

  /**
   *  Get the node
   * @return The node where Forms are running
   */
  public String getFormsNode() {
    return m_forms_node;
  }

  /**
   * This method parses the message received from queue
   * @param msg The message received from queue
   * @throws NullPointerException Thrown if the message is null
   */
  private void parseMsg(String msg) throws NullPointerException {
    if  (msg != null) {
      // Skips to after the first semicolon: "FRMDEL;PID=2209;NODE=host" leaves
      // "PID=2209;NODE=host", idx1 is 0 and idx2 is 8, so the pid is "2209". The pid needs at
      // least one character; otherwise the earlier pid and node stay.
      String mTmp = msg.substring(msg.indexOf(";")+1);
      int idx1 = mTmp.indexOf("PID=");
      int idx2 = mTmp.indexOf(";");

      if (idx1 > -1 && idx2 > -1 && (idx2 > (idx1+4))) {
          //for greeter signal message, it is: FRMDEL;PID=<pid>;NODE=<node>
          m_msg_pid = mTmp.substring(idx1+4, idx2);

          mTmp = mTmp.substring(idx2+1);//mTmp is now NODE=<node>
          m_msg_node = mTmp.substring(mTmp.indexOf("NODE=")+5).trim();
      }//if
    }//if
  }//parseMsg

  /**
   *  Get the managed thread ID by the process ID and threanding node.
   * @param dbCon The database connection
   * @param pid The thread's process ID
   * @param threadNode The node where the thread is running
   * @return The thread ID
   * @throws SQLException Thrown when there are any database problems
   */
  public int getThreadID(Connection dbCon, String pid, String threadNode)
  throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rset = null;
    int tID = -1;

    try {

      String qtStatement =
      "SELECT threadid FROM fnd_oam_forms_rti WHERE pid = :1  AND upper(node) = :2  AND queue_application_id = :3 ";
      // A non-numeric pid throws NumberFormatException, which passes out unchanged.
      int iPid = Integer.parseInt(pid);

      stmt = dbCon.prepareStatement(qtStatement);
      stmt.setInt(1, iPid);
      stmt.setString(2, threadNode.toUpperCase());
      // Only rows with queue application id 0 are matched.
      stmt.setInt(3, 0);

      rset = stmt.executeQuery();

      while ( (rset != null) && rset.next() ) {
        // -1 is returned when no row matches.
        tID = rset.getInt(1); //the last row's thread ID is kept
      }
    } catch (SQLException e) {
      // Rethrown unchanged; the finally block still closes the result set and statement.
      throw e;
    } finally{
      try {
       //close statement
       if(rset != null){
         rset.close();
       }
       if(stmt != null){
         stmt.close();
       }
      } catch (SQLException e) {
      }
    }

    return tID;
  }//getThreadID

  /**
   * This method is used to terminate an Oracle Forms process
   * @param msg The message received from queue
   * @param os The OS type
   * @throws FrmTerminateException Thrown if the command cannot be run
   */
  public void processMsg(String msg, String os)
  throws FrmTerminateException {
    setMessage(msg);
    //process sending queue message
    processMsg(os);
  }

  /**
   * This method is used to terminate an Oracle Forms process
   * @param os The OS type
   * @throws FrmTerminateException Thrown if the command cannot be run
   */
  public void processMsg(String os) throws FrmTerminateException {
  try {
        parseMsg(m_msg);

        //also need check the threading FRD node is the same as the current running node.
        if (m_forms_node.equalsIgnoreCase(m_msg_node)) {
          String pid = (m_msg_pid == null) ? "" : m_msg_pid.trim();
          // The pid must be a positive decimal number before it reaches the kill command.
          if (!isProcessId(pid)) {
            throw new FrmTerminateException("Invalid PID in FRMDEL message: " + pid);
          }
          String cmd = "";
          // cmd is only used in the log line; the command actually run is the argument array
          // below, on every OS type.
          if (os.equals("UNIX")) {
            cmd = "kill -9" +
            " " + pid;
          } else {//NT
            cmd = "kill -9" +
            " " + pid;
          }
          // An argument array runs kill without a shell, so the pid is passed as one argument. The
          // 2-second wait gives kill time to finish before its process handle is destroyed; its
          // exit status is not read.
          Process p = Runtime.getRuntime().exec(new String[] {"kill", "-9", pid});
          Thread.sleep(2000);
          p.destroy();
          Logger.println(
                   "Successfully run the FRMDEL command:"+cmd, 1);
        }
      }
      catch (IOException e) {
        Logger.println(e, 1);
        throw new FrmTerminateException(e.getMessage());
      }
      catch (Exception e) {
        Logger.println(e, 1);
        throw new FrmTerminateException(e.getMessage());
      }
  }

  /**
   * Checks that the given value is a positive decimal process ID
   * @param pid The process ID
   * @return true if the value is a positive decimal number
   */
  private static boolean isProcessId(String pid) {
    // Digits only, so signs, spaces and blanks are rejected. parseInt then rejects values above
    // Integer.MAX_VALUE, and the > 0 check rejects "0" and "000".
    if (pid == null || pid.length() == 0) {
      return false;
    }
    for (int i = 0; i < pid.length(); i++) {
      char c = pid.charAt(i);
      if (c < '0' || c > '9') {
        return false;
      }
    }
    try {
      return Integer.parseInt(pid) > 0;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Sends a sample FRMDEL message whose node matches the forms node, so processMsg goes on to kill
   * the given pid.
   */
  public static void main(String[] args) {
  String node = "formshost.example";//for Unix PC
  String theMsg = "FRMDEL;PID=2209;NODE=formshost.example";//for Unix Pc
  String theOS = "UNIX";
  FrmTerminate t = null;

  try {
    t = new FrmTerminate(node, theMsg);
    t.processMsg(theOS);
  } catch (FrmTerminateException e) {
    Logger.println(e, 1);
  }

  }//main

}//FrmTerminate
