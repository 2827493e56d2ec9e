/*
 * Turns tracing of a running forms process on or off from a text message of the form
 * "prefix;PID=n;NODE=host;FLAG=ON|OFF". processMsg parses the message into pid, node and flag
 * fields and acts only when the message node matches this object's forms node. It then builds a
 * platform-specific command for that process, runs it and waits for it to finish, and records the
 * result in fnd_oam_frd_log through updateFRD_log. The parsed fields are state shared between
 * these steps, so updateFRD_log and the ID lookups must follow parseMsg. Any exception inside
 * processMsg is logged and rethrown as FrmFRDException.
 */
package oracle.apps.fnd.oam.formsrt;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.logger.Logger;

public class FrmFRD
{
  public static final String RCS_ID = "$Header: FrmFRD.java 120.6 2011/04/19 13:08:43 devuser3 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  /**
   * Name of the node this instance serves; messages for other nodes are ignored, and the
   * comparison ignores case.
   */
  private String m_forms_node;
  private String m_msg;
  /**
   * This field and the two below it are filled by parseMsg from the current message.
   */
  private String m_msg_pid;
  private String m_msg_node;
  private String m_msg_flag;

  /**
   * Flag values are compared without case, so "on" also starts tracing.
   */
  public static final String STATUS_ON = "ON";
  public static final String STATUS_OFF = "OFF";

    public FrmFRD()
    {
        m_msg = "";
        m_forms_node = "";
        m_msg_pid = "";
        m_msg_node = "";
        m_msg_flag = "";
    }

    public FrmFRD(String forms_node)
    {
        m_msg = "";
        m_forms_node = forms_node;
        m_msg_pid = "";
        m_msg_node = "";
        m_msg_flag = "";
    }

    /**
     * Unlike the other constructors, this one leaves the pid, node and flag fields null until
     * parseMsg assigns them.
     */
    public FrmFRD(String forms_node, String msg)
    {
        m_msg = msg;
        m_forms_node = forms_node;
    }

    public void setMessage(String msg)
    {
        m_msg = msg;
    }

    public void setFormsNode(String forms_node)
    {
        m_forms_node = forms_node;
    }

    public String getMessage()
    {
        return m_msg;
    }

    public String getFormsNode()
    {
        return m_forms_node;
    }

    /**
     * Drops everything up to the first ";" (nothing, if there is none), then reads PID, NODE and
     * FLAG in that order, looking for each key in what remains after the previous ";". For
     * "FRD;PID=2209;NODE=formshost.example;FLAG=ON" the fields become "2209", "formshost.example"
     * and "ON". A missing or empty PID leaves all three fields unchanged, and a missing or empty
     * NODE leaves the node and flag unchanged.
     */
    private void parseMsg(String msg)
        throws NullPointerException
    {
        // parse out PID
        if (msg != null)
        {
            int begidx = msg.indexOf(";");
            msg = msg.substring(begidx + 1);
            begidx = msg.indexOf("PID=");
            int endidx = msg.indexOf(";");
            if (begidx > -1  &&  endidx > -1  &&  endidx > begidx + 4)
            {
                m_msg_pid = msg.substring(begidx + 4, endidx);
                msg = msg.substring(endidx + 1);
                begidx = msg.indexOf("NODE=");
                endidx = msg.indexOf(";");
                if (begidx > -1  &&  endidx > -1  &&  endidx > begidx + 5)
                {
                    m_msg_node = msg.substring(begidx + 5, endidx);
                    msg = msg.substring(endidx + 1);
                    begidx = msg.indexOf("FLAG=");
                    // The flag takes the rest of the string, trimmed, so it needs no trailing ";".
                    m_msg_flag = msg.substring(begidx + 5).trim();
                }
            }
        }
    }

    /**
     * Returns the threadid of the row with the latest last_update_time for this pid, the node in
     * upper case and queue_application_id 0. If several rows share that time, the last one read
     * wins, and -1 means no row was found. The pid must parse as an integer; otherwise
     * NumberFormatException is thrown before any query runs.
     */
    public int getThreadID(Connection conn, String pid, String node)
        throws SQLException, NumberFormatException
    {
        int thread_id = -1;
        String sql =
            "SELECT threadid " +
            "FROM fnd_oam_forms_rti " +
            "WHERE pid = :1 " +
            " AND upper(node) = :2 " +
            " AND queue_application_id = :3 " +
            " AND last_update_time = " +
                "(SELECT MAX(last_update_time) " +
                " FROM fnd_oam_forms_rti " +
                " WHERE pid = :4 " +
                " AND upper(node) = :5 " +
                " AND queue_application_id = :6)";

        int i_pid = Integer.parseInt(pid);

        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setInt(1, i_pid);
        // Uppercasing the argument matches the upper(node) applied to the column, so the node
        // comparison ignores case.
        stmt.setString(2, node.toUpperCase());
        stmt.setInt(3, 0);
        stmt.setInt(4, i_pid);
        stmt.setString(5, node.toUpperCase());
        stmt.setInt(6, 0);

        ResultSet rs = stmt.executeQuery();
        try
        {
            // A read error here is swallowed, so the caller gets -1 or the last value read instead
            // of an exception; errors from preparing or running the query still propagate.
            while (rs != null  &&  rs.next())
                thread_id = rs.getInt(1);
        }
        catch (SQLException e) { }
        finally
        {
            try
            { 
                rs.close(); 
                stmt.close(); 
            }
            catch (SQLException e) { }
        }

        return thread_id;
    }

    /**
     * Same lookup as getThreadID, but it returns rti_id, the key updateFRD_log uses for its
     * update.
     */
    public int getRti_ID(Connection conn, String pid, String node)
        throws SQLException, NumberFormatException
    {
        int rti_id = -1;
        String sql =
            "SELECT rti_id " +
            "FROM fnd_oam_forms_rti " +
            "WHERE pid = :1 " +
            " AND upper(node) = :2 " +
            " AND queue_application_id = :3 " +
            " AND last_update_time = " +
                "(SELECT MAX(last_update_time) " +
                " FROM fnd_oam_forms_rti " +
                " WHERE pid = :4 " +
                " AND upper(node) = :5 " +
                " AND queue_application_id = :6)";

        int i_pid = Integer.parseInt(pid);

        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setInt(1, i_pid);
        stmt.setString(2, node.toUpperCase());
        stmt.setInt(3, 0);
        stmt.setInt(4, i_pid);
        stmt.setString(5, node.toUpperCase());
        stmt.setInt(6, 0);

        ResultSet rs = stmt.executeQuery();
        try
        {
            while (rs != null  &&  rs.next())
                rti_id = rs.getInt(1);
        }
        catch (SQLException e) { }
        finally
        {
            try
            {
                rs.close();
                stmt.close();
            }
            catch (SQLException e) { }
        }

        return rti_id;
    }

    public void processMsg(Connection conn, String msg, String forms_home, String tracedir, String platform)
        throws FrmFRDException
    {
        // The message is stored first so the four-argument form parses it.
        setMessage(msg);
        processMsg(conn, forms_home, tracedir, platform);
    }

    public void processMsg(Connection conn, String forms_home, String tracedir, String platform)
        throws FrmFRDException
    {
      try
      {
        parseMsg(m_msg);

        String add_to_log = "N";
        // A message for another node does nothing at all, including no log update.
        if (m_forms_node.equalsIgnoreCase(m_msg_node))
        {
            String kill_comm = "";
            String file_loc = "";
            String file_name = "";
            int thread_id = -1;

            // A non-numeric PID fails here with NumberFormatException, and a zero or negative one
            // is rejected; both end as FrmFRDException.
            int i_pid = Integer.parseInt(m_msg_pid);
            if (i_pid <= 0)
                throw new FrmFRDException("Invalid PID: " + m_msg_pid);

            // Only platforms other than UNIX, HP and AIX fetch the thread id, since their command
            // is given the thread id rather than the PID.
            if (!(platform.equals("UNIX") || platform.equals("HP") || platform.equals("AIX")))
            {
                Logger.println("getting thread id for windows", 1);

                thread_id = getThreadID(conn, m_msg_pid, m_msg_node);
            }

            // ON sends USR1 on UNIX, HP and AIX, or runs frmctrl with argument 1 elsewhere, and
            // sets the trace file path. With PID 2209 and a trace directory /t that differs from
            // forms_home, the file is /t/forms_2209.trc; when the two are equal, it goes under
            // forms_home/forms/trace.
            if (m_msg_flag.equalsIgnoreCase(STATUS_ON))
            {
                if (platform.equals("UNIX") || platform.equals("HP") || platform.equals("AIX"))
                {
                    kill_comm = "kill -USR1 " + i_pid;
                    if (tracedir.equalsIgnoreCase(forms_home))
                        file_loc = forms_home + "/forms/trace/forms_" + m_msg_pid;
                    else
                        file_loc = tracedir + "/forms_" + m_msg_pid;

                    Logger.println("UNIX kill command: "+ kill_comm, 1);
                }
                else
                {
                    kill_comm = forms_home + "\\bin\\frmctrl -send " + thread_id + " 1";
                    if (tracedir.equalsIgnoreCase(forms_home))
                        file_loc = forms_home + "\\forms\\trace\\forms_" + m_msg_pid;
                    else
                        file_loc = tracedir + "\\forms_" + m_msg_pid;

                    Logger.println("windows kill command: "+ kill_comm, 1);
                }

                add_to_log = "Y";
                file_name = file_loc + ".trc";
            }
            else if (m_msg_flag.equalsIgnoreCase(STATUS_OFF))
            {
                // OFF sends HUP, or runs frmctrl with argument 0, and records no file name.
                if (((platform.equals("UNIX")) || (platform.equals("HP")) || platform.equals("AIX")))
                {
                    kill_comm = "kill -HUP " + i_pid;
                    Logger.println("kill_comm unix:" + kill_comm, 1);
                }
                else
                {
                    kill_comm = forms_home + "\\bin\\frmctrl -send " + thread_id  + " 0";
                    Logger.println("kill_comm win:" + kill_comm, 1);
                }
            }

            // launch FRD comm
            Process frd_proc = Runtime.getRuntime().exec(kill_comm);
            // A flag other than ON or OFF leaves the command empty, so Runtime.exec throws
            // IllegalArgumentException, which the generic catch wraps. Waiting here means the log
            // is updated only after the command has exited, and destroy in finally releases the
            // process even if the wait is interrupted.
            try
            {
                frd_proc.waitFor();
            }
            finally
            {
                frd_proc.destroy();
            }

            // ON records "Y" with the trace file name; OFF records "N" and leaves filename
            // untouched.
            Logger.println("Ran the FRD command:" + kill_comm, 1);

            // update frd_log
            if (m_msg_flag.equalsIgnoreCase(STATUS_ON))
                updateFRD_log(conn, add_to_log, file_name);
            else
                updateFRD_log(conn, add_to_log, null);
        }
      }
      catch (IOException e)
      {
          Logger.println(e, 1);
          throw new FrmFRDException(e.getMessage());
      }
      catch (SQLException e)
      {
          Logger.println(e, 1);
          throw new FrmFRDException(e.getMessage());
      }
      catch (Exception e)
      {
          // The generic catch also covers NumberFormatException and the exception thrown for a bad
          // PID, so callers only see FrmFRDException carrying the message.
          Logger.println(e, 1);
          throw new FrmFRDException(e.getMessage());
      }
    }

    /**
     * Looks up the latest rti_id for the parsed pid and node, then sets frd_log and, when fname is
     * non-empty, filename. With a file name the statement is "UPDATE fnd_oam_frd_log SET frd_log =
     * :1 , filename = :2  WHERE rti_id = :3"; without one, the key is bound at :2. Errors from the
     * update itself are swallowed, so the caller does not learn that a write failed.
     */
    public void updateFRD_log(Connection conn, String frd_log, String fname)
        throws SQLException
    {
        int rti_id = getRti_ID(conn, m_msg_pid, m_msg_node);
        if (rti_id > 0)
        {
            String updtsql = "UPDATE fnd_oam_frd_log SET frd_log = :1 ";
            // argidx tracks which placeholder holds rti_id, moving from 2 to 3 when a file name is
            // bound.
            int argidx = 2;
            if (fname != null  &&  !fname.equals(""))
            {
                updtsql += ", filename = :2 ";
                argidx = 3;
            }
            updtsql += " WHERE rti_id = :" + argidx;

            PreparedStatement updtstmt = conn.prepareStatement(updtsql);

            updtstmt.setString(1, frd_log);
            if (fname != null  &&  !fname.equals(""))
                updtstmt.setString(2, fname);
            updtstmt.setInt(argidx, rti_id);
            try
            {
                updtstmt.executeUpdate();
            }
            catch (SQLException e) { }
            finally
            {
                try{ updtstmt.close(); }
                catch (SQLException e) { }
            }
            Logger.println("Done for FRD flag update.", 1);
        }
        else
        {
            Logger.println("No RTI data found for pid=" + m_msg_pid + " on node " + m_msg_node, 1);
        }
    }

    /**
     * Sample run of processMsg with a fixed ON message for a UNIX node.
     */
    public static void main(String[] args)
    {
        Connection conn = null;
        String forms_node = "formshost.example";
        String msg = "FRD;PID=2209;NODE=formshost.example;FLAG=ON";
        String forms_home = "";
        String traceDir = "";
        String platform = "UNIX";
            
        try
        {
            FrmFRD f = new FrmFRD(forms_node, msg);
            f.processMsg(conn, forms_home, traceDir, platform);
        }
        catch (FrmFRDException e) { Logger.println(e, 1); }
    }
}
