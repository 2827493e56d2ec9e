package oracle.apps.fnd.oam.formsrt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.logger.Logger;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.DATE;

/*
 * Form Run Time Data Uploader
 */
public class FrmRTLoad
{
  public static final String RCS_ID =
    "$Header: FrmRTLoad.java 120.9.12020000.2 2019/11/15 21:39:48 devuser ship $";
  /**
   * Evaluated once when the class is initialised, recording RCS_ID.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");


  String m_nodeName;
  String m_oracle_home;
  String m_rti_dir;
  /**
   * Compared exactly. "UNIX", "HP" and "AIX" select column parsing and '/' paths; any other value
   * selects '\' paths. Must be non-null before upload or getRTIData.
   */
  String m_platform;
  String m_command;
  /**
   * Stored as service_type in fnd_oam_upload_status.
   */
  String m_service_type;

  String m_msg;
  int    m_msg_cqid;
  /**
   * Stays empty until parseMsg finds NODE=. A message without it then matches only a node whose
   * name equals the empty text.
   */
  String m_msg_nodeName;


  // Run Time Information Date Formats
  static final String Default_RTI_LOCALE   = "en,US";
  static final String UNIX_FORMAT = "EEE MMM dd HH:mm:ss yyyy";   // Unix date format
  static final String OTHER_FORMAT = "MM/dd/yy HH:mm:ss";           // Default date format (this should work for most "non-unix" platfroms)


  private static final String NOTSET = "**NOT*SET**";



    // Constructor
  public FrmRTLoad()
  {
    m_nodeName = null;
    m_oracle_home = null;
    m_rti_dir = null;
    m_platform = null;
    m_command = null;
    m_service_type = "Forms RTI";

    m_msg = null;
    m_msg_cqid = 0;
    m_msg_nodeName = "";
  }

  //  Constructor
  public FrmRTLoad(String nodeName, String oracle_HOME, String rti_dir,
                   String p_platform, String command,
                   String msg)
  {
    m_nodeName     = nodeName;
    m_oracle_home  = oracle_HOME;
    m_rti_dir      = rti_dir;
    m_platform     = p_platform;
    m_command      = command;
    m_service_type = "Forms RTI";

    // Setting the message
    m_msg = msg;

    m_msg_cqid = 0;
    m_msg_nodeName = "";
  }

  // Method to set the message. This can be used, in case we dont want
  // to set the message during the obj init
  public void setMessage(String msg)
  {
    m_msg = msg;
  }


  // Main Method
  public void upload(Connection c)
    throws FrmRTLoadException
  {
    try
    {

      // parseMsg must run before the node check because it fills m_msg_nodeName. With a message
      // set, a null m_nodeName throws NullPointerException, which is wrapped in
      // FrmRTLoadException.
      if (m_msg != null)
        parseMsg();

      // Only process when no message was given or the message
      // targets the node this instance is running for
      if (m_msg == null || (m_nodeName.equalsIgnoreCase(m_msg_nodeName)))
      {
        String command_to_execute = null;
        String[] envp_var = null;

        Vector vPID     =  new Vector();
        Vector vCPU = new Vector();
        Vector vMEM = new Vector();

        Vector vPID_F = new Vector();
        Vector vCPU_F = new Vector();
        Vector vMEM_F = new Vector();

        Vector command_output = getCommandOutput();
        // Servlet log entries are appended before parsing so they are split and loaded the same
        // way as the ps output.
        addRTIProcessFromServlet(command_output);
        parseCommandOutput(command_output, vPID_F, vCPU_F, vMEM_F);
        // The three vectors are filled together for each entry, so index i refers to the same
        // process in each.
        loadRTIData(c, m_msg, vPID_F, vCPU_F, vMEM_F);
      }
    }
    catch (IOException e)
    {
      // Every failure is logged and rethrown as FrmRTLoadException carrying only the message.
      Logger.println(e, 1);
      throw new FrmRTLoadException(e.getMessage());
    }
    catch (SQLException e)
    {
      Logger.println(e, 1);
      throw new FrmRTLoadException(e.getMessage());
    }
    catch (NumberFormatException e)
    {
      Logger.println(e, 1);
      throw new FrmRTLoadException(e.getMessage());
    }
    catch (NullPointerException e)
    {
      Logger.println(e, 1);
      throw new FrmRTLoadException(e.getMessage());
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      throw new FrmRTLoadException(e.getMessage());
    }
  }



  public ArrayList getRTIData()
    throws FrmRTLoadException
  {
    ArrayList results = new ArrayList();

    try
    {
      if (m_msg != null)
        parseMsg();

      // Only process when no message was given or the message
      // targets the node this instance is running for
      if (m_msg == null || (m_nodeName.equalsIgnoreCase(m_msg_nodeName)))
      {
        String command_to_execute = null;
        String[] envp_var = null;

        Vector vPID = null;

        Vector vPID_F = new Vector();
        Vector vCPU_F = new Vector();
        Vector vMEM_F = new Vector();

        Vector command_output = getCommandOutput();
        addRTIProcessFromServlet(command_output);
        parseCommandOutput(command_output, vPID_F, vCPU_F, vMEM_F);
        // Only pids whose RTI file holds a connect line are returned; nothing is written to the
        // database.
        vPID = filterRTIData(vPID_F);

        for (int i = 0; i < vPID.size(); i++)
        {
          Hashtable rt = new Hashtable();
          rt.put("pid", vPID.elementAt(i));
          rt.put("node", m_nodeName);
          // Each entry maps "pid" to the pid text and "node" to this instance's node name.
          results.add(rt);
        }
      }
    }
    catch (IOException e)
    {
      Logger.println(e, 1);
      throw new FrmRTLoadException(e.getMessage());
    }
    catch (NumberFormatException e)
    {
      Logger.println(e, 1);
      throw new FrmRTLoadException(e.getMessage());
    }
    catch (NullPointerException e)
    {
      Logger.println(e, 1);
      throw new FrmRTLoadException(e.getMessage());
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
      throw new FrmRTLoadException(e.getMessage());
    }
    return results;
  }


  // Execute the command and get the collect the output
  private Vector getCommandOutput()
    throws IOException, IndexOutOfBoundsException
  {
    Process proc = null;
    BufferedReader stdInput = null;
    BufferedReader stdError = null;
    String[] envp_var = null;

    // Added the below code to add the HP -e (UNIX95=XPG4) requirement to the ps -ef
    if (m_platform.equals("HP"))
    {
      // Set Up --------------------------
      envp_var = new String[1];
      envp_var[0] = "UNIX95=XPG4";
      // A non-null environment array replaces the inherited environment, so the child sees only
      // UNIX95=XPG4. exec(String) splits the command on whitespace without a shell, so pipes and
      // quotes in m_command are not interpreted.
      proc = Runtime.getRuntime().exec(m_command, envp_var);
    }
    else
      proc = Runtime.getRuntime().exec(m_command);
    stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
    stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
    String line = "";
    Vector commands = new Vector(5);



    // readLine until no more Lines to read
    while ( (line = stdInput.readLine()) != null)
    {
      line = line.trim();
      line.toUpperCase();

      if (m_platform.equals("UNIX") ||
        m_platform.equals("HP") ||
        m_platform.equals("AIX"))
      {
         if (line.indexOf("frmweb") >= 0
              && line.indexOf("frmsrvm") <0)
         {

            line = line.trim();
            // Columns are split on single spaces only. A matching line with fewer than three
            // space-separated columns makes substring throw StringIndexOutOfBoundsException, which
            // ends the upload.
            String fr = line.substring(line.lastIndexOf(" ")+1);

            // Get rid of the seperator between the
            // front and memory (either space or tab)
            line = line.substring(0, line.lastIndexOf(" ")).trim();
            String memory = line.substring(line.lastIndexOf(" ")+1);

            // Get rid of the seperator between the
            // tty and front (either space or tab)
            line = line.substring(0, line.lastIndexOf(" ")).trim();
            String cpu_usage = line.substring(line.lastIndexOf(" ")+1);

            // Keeps the last three columns in their own order. parseCommandOutput later reads them
            // as pid, memory and cpu, so each frmweb line of m_command must end with those three
            // columns.
            commands.addElement(cpu_usage +" "+ memory +" "+fr);

         }
      }
      else
      {
        // On other platforms a line must start with frmweb. The first token is dropped, and the
        // trimmed rest must hold pid, memory and cpu separated by whitespace.
        if (line.startsWith("frmweb"))
          commands.addElement(line.substring(line.indexOf(" ")+1).trim());
      }
    }  // end of while

    // Now, print any errors
    while ( (line = stdError.readLine()) != null)
      Logger.println(line, 1);

    stdInput.close();
    stdError.close();
    // The child is destroyed only after both of its streams have been read to the end.
    proc.destroy();
    return commands;
  }

  // Parse the command output
  private void parseCommandOutput(Vector commands, Vector vPID, Vector vCPU, Vector vMEM)
   throws NullPointerException
  {
     for (int i = 0; i < commands.size(); i++)
     {
        String output = (String)commands.elementAt(i);
        // spaceIndex returns -1 when an entry has no whitespace, and substring(0, -1) then throws
        // StringIndexOutOfBoundsException. Example: "12345 20480 1.5" gives pid "12345", memory
        // "20480" and cpu "1.5".
        int spaceIndex = spaceIndex(output.trim());
        vPID.addElement(output.substring(0, spaceIndex));
        output = output.substring(spaceIndex+1).trim();
        spaceIndex = spaceIndex(output.trim());
        vMEM.addElement(output.substring(0, spaceIndex));
        output = output.substring(spaceIndex+1).trim();
        vCPU.addElement(output);
     }
  }

  // Method to find the index where in a srting the first space of tab occurs
  private int spaceIndex(String line)
  {
    boolean found = false;
    int index = -1;

    // Returns the index of the first character that is a Unicode space or Java whitespace, so tabs
    // count as separators; -1 if there is none.
    for (int j = 0; j < line.length(); j++)
    {
      if (!found)
      {
        if ((Character.isSpaceChar(line.charAt(j))
              || (Character.isWhitespace(line.charAt(j)))))
        {
          index = j;
          found = true;
        }
      }
    }
    return index;
  }


  // Load data from RTI files
  private Hashtable readRTI(String fileName)
     throws IOException, NullPointerException, SecurityException
  {
      // Set Up --------------------------
      File rti_file = new File(fileName);
      Hashtable rti_records = null;

      if (rti_file.canRead())
      {
         BufferedReader in1 = new BufferedReader(new FileReader(rti_file));
         String line1 = null;
         rti_records = new Hashtable();

         while ((line1 = in1.readLine()) != null)
         {
            // Keys are matched by line prefix, and the value is the text after the first '='. A
            // line without '=' keeps the whole line. A later line with the same prefix overwrites
            // the earlier value.
            if (line1.startsWith("db_string"))
               rti_records.put("db_name", line1.substring(line1.indexOf("=")+1).trim());
            else if (line1.startsWith("pid"))
               rti_records.put("pid", line1.substring(line1.indexOf("=")+1).trim());
            else if (line1.startsWith("connect"))
               rti_records.put("connect_time", line1.substring(line1.indexOf("=")+1).trim());
            else if (line1.startsWith("ip"))
               rti_records.put("ipaddress", line1.substring(line1.indexOf("=")+1).trim());
            else if (line1.startsWith("user"))
               rti_records.put("username", line1.substring(line1.indexOf("=")+1).trim());
            else if (line1.startsWith("threadid"))
               rti_records.put("threadid", line1.substring(line1.indexOf("=")+1).trim());
         }
         in1.close();
      }
      else
      {
         Logger.println("The file "+fileName+" does not exist or cannot be read.",1);
      }

      // Returns null, not an empty table, when the file cannot be read. Callers treat null as no
      // RTI data.
      return rti_records;

  }   // end of function

    // Get TimeStamp from a date string in the given format
  private static Timestamp getTimestampFromStr(String dateText,
                                               Locale locale,
                                               String dateFormatStr)
    throws ParseException
  {

    // Using SImpleDateFormat to do the parsing
    SimpleDateFormat formatter = new SimpleDateFormat(dateFormatStr, locale);
    Timestamp retVal = null;

    // A null dateText returns null. Text that cannot be parsed gives time 0.
    if (dateText != null)
    {
      Date date = null;
      ParsePosition theParseData = new ParsePosition(0);

      try
      {
        // parse with a ParsePosition reports a mismatch by returning null rather than throwing, so
        // the null check below is what normally catches text that does not match.
        date = formatter.parse(dateText, theParseData);
      }
      catch (Exception e)
      {
        Logger.println("Failed to parse '" + dateText + "' with format='" + dateFormatStr + "' locale=" + locale , e , 3);
        date =  epocDate;
      }

      // parse returns null when the text does not match the format
      if (date == null)
        date = epocDate;

      retVal = new Timestamp(date.getTime());

    }

    return retVal;
  }



  // Insert into the Forms_RTI_Table
  private void insertRTIData_FRD(Connection c, int CCQID, int CQAppId,
                             String pid, String threadid, String ipaddress,
                             String node, String port, String username,
                             String connect_time, String mem, String cpu,
                             String file_name)
    throws SQLException, ParseException
  {

    // The VALUES list is positional, so binds 1 to 13 must follow the table's column order; the
    // first column takes the next sequence value.
    String sql = "INSERT INTO fnd_oam_forms_rti VALUES (fnd_oam_rti_id_s.NEXTVAL, :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13)";

    OraclePreparedStatement stmt_insert = (OraclePreparedStatement) c.prepareStatement(sql);

    // Set the Values
    stmt_insert.setInt(1, CCQID);
    stmt_insert.setInt(2, CQAppId);

    int k_pid = 0;
    if (pid !=null)
      k_pid = Integer.parseInt(pid);
    // A null pid or threadid is stored as 0; a non-numeric one throws NumberFormatException out of
    // this method.
    stmt_insert.setInt(3, k_pid);

    int k_threadid = 0;
    if (threadid !=null)
      k_threadid = Integer.parseInt(threadid);
    stmt_insert.setInt(4, k_threadid);

    if (ipaddress == null)
      ipaddress = "";

    stmt_insert.setString(5, ipaddress);
    stmt_insert.setString(6, node);
    stmt_insert.setString(7, port);


    // Set Username. We will set it here, but will be mostly updated later
    if (username == null)
      username = "";
    stmt_insert.setString(8, username);

    // Get the Timestamp from the time, we set to now.
    Timestamp ts = null;

    if (connect_time !=null)
    {
      // FOR UNIX, WE NEED TO TAKE THE SUBSTRING FROM THE
      // FRONT 24 CHARS ALONE.  OTHER WISE, IT BLOWS UP
     if (m_platform.equals("UNIX") ||
           m_platform.equals("HP") ||
           m_platform.equals("AIX"))
      {
        // The date is cut to its first 24 characters, e.g. "Tue Mar 03 09:15:42 2020". A shorter
        // value makes substring throw StringIndexOutOfBoundsException and aborts the upload.
        connect_time = connect_time.substring(0, 24);
        ts = getTimestampFromStr(connect_time, getRTIDateLocale(node), getRTIDateFormat(node, UNIX_FORMAT));
      }
      else
      {
        // 17 characters fit OTHER_FORMAT exactly, e.g. "03/03/20 09:15:42". A shorter value throws
        // as above.
        connect_time = connect_time.substring(0, 17);
        ts = getTimestampFromStr(connect_time, getRTIDateLocale(node), getRTIDateFormat(node, OTHER_FORMAT));
      }
    }
    else
    {
      // No connect time: use a time at the start of the epoch
      ts = new Timestamp(1);
    }

    stmt_insert.setDATE(9, new DATE(ts));


    // Set Memory Usage
    int mem_int = convertMemoryToInteger(mem);
    stmt_insert.setInt(10, mem_int);


    stmt_insert.setString(11, cpu);
    stmt_insert.setString(12, file_name);


    ts = new Timestamp((Calendar.getInstance().getTime()).getTime());
    stmt_insert.setDATE(13, new DATE(ts));


    // execute the query
    try
    {
      stmt_insert.executeUpdate();
    }
    catch (SQLException sqle)
     {
       // without its row there is nothing for the log row below to refer to
       Logger.println(sqle, 1);
       return;
     }
     finally
     {
        // close the statement
        try
        {
          stmt_insert.close();
        }
        catch (SQLException e)
        { }
     }

     // Record the trace file of this process in fnd_oam_frd_log.

     String trc_file_name = null;
     if (m_platform.equals("UNIX") ||
           m_platform.equals("HP") ||
           m_platform.equals("AIX"))
     {
       // A null or empty m_rti_dir, or one equal to m_oracle_home ignoring case, selects the trace
       // directory under m_oracle_home.
       if(("".equals(m_rti_dir))||(m_rti_dir == null)||(m_rti_dir.equalsIgnoreCase(m_oracle_home)))
       {
         trc_file_name = m_oracle_home +"/forms/trace/forms_"+pid+".trc";
       }
       else
       {
         trc_file_name = m_rti_dir +"/forms_"+pid+".trc";
       }
     }
     else
     {
       if(("".equals(m_rti_dir))||(m_rti_dir == null)||(m_rti_dir.equalsIgnoreCase(m_oracle_home)))
       {
         trc_file_name = m_oracle_home +"\\forms\\trace\\forms_"+pid+".trc";
       }
       else
       {
         trc_file_name = m_rti_dir +"\\forms_"+pid+".trc";
       }
     }

     Logger.println("For fnd_oam_frd_log the file name is "+trc_file_name, 1);

     // CURRVAL returns the rti_id drawn by the NEXTVAL of the insert above in this same session,
     // which ties the log row to that fnd_oam_forms_rti row. The two inserts must stay in this
     // order on one connection.
     String sql_frd = "INSERT INTO fnd_oam_frd_log VALUES(fnd_oam_rti_id_s.CURRVAL, :1, :2)";
     PreparedStatement stmt_insert_frd = c.prepareStatement(sql_frd);

     stmt_insert_frd.setString(1, trc_file_name);
     stmt_insert_frd.setString(2, "N");

     try
     {
       stmt_insert_frd.executeUpdate();
     }
     catch (SQLException sqle)
     {

     }
     finally
     {
             // close the statement
       try
       {
         stmt_insert_frd.close();
       }
       catch (SQLException e)
       { }

      }

  }

  // UpdateRTITable with the passed in values.
  private void updateRTITableData(Connection c, int rti_id,
                                  int CCQID, int CQAppId, String threadid,
                                  String ipaddress, String port, String username,
                                  String connect_time, String mem, String cpu)
    throws SQLException, ParseException
  {
    StringBuffer sql = new StringBuffer();

    sql.append("UPDATE fnd_oam_forms_rti SET mem_usage = :1 ");
    sql.append(", cpu_usage=:2 ");
    sql.append(", concurrent_queue_id = :3");
    sql.append(", queue_application_id = :4");
    sql.append(", port = :5");

    int parameterIdx = 6;

    // Optional columns are only updated when a value is present
    if(ipaddress !=null) {
      sql.append(", ipaddress = :").append(parameterIdx++);
    }

    if(threadid !=null) {
      sql.append(", threadid = :").append(parameterIdx++);
    }

    if(username !=null) {
      sql.append(", username = :").append(parameterIdx++);
    }

    if(connect_time !=null) {
      sql.append(", connect_time = :").append(parameterIdx++);
    }

    // Placeholders are numbered in the order the optional columns are appended. With only
    // ipaddress and connect_time present, they get :6 and :7, last_update_time gets :8 and rti_id
    // gets :9. The binding below must repeat the same null checks in the same order.
    sql.append(", last_update_time = :").append(parameterIdx++);
    sql.append(" WHERE rti_id = :").append(parameterIdx++);


    OraclePreparedStatement stmt_update = (OraclePreparedStatement) c.prepareStatement(sql.toString());

    // Set Memory Usage
    int mem_int = convertMemoryToInteger(mem);
    stmt_update.setInt(1, mem_int);

    // Set CPU Usage
    stmt_update.setString(2, cpu);

    // Set CCQID and CQAppId
    stmt_update.setInt(3, CCQID);
    stmt_update.setInt(4, CQAppId);

    if (port ==null)
      port = "-1";
    stmt_update.setString(5, port);

    // Restart at 6 and bind in exactly the order the SQL text was built above, or values land in
    // the wrong columns.
    parameterIdx = 6;

    if(ipaddress !=null) {
      stmt_update.setString(parameterIdx++, ipaddress);
    }

    if(threadid !=null) {
      stmt_update.setString(parameterIdx++, threadid);
    }

    if(username !=null) {
      stmt_update.setString(parameterIdx++, username);
    }

    // Get the Timestamp from the time, we set to now.
    Timestamp ts = null;
    if(connect_time !=null) {
      // The node-specific date properties are consulted here, as on insert.
      if (m_platform.equals("UNIX") ||
          m_platform.equals("HP") ||
          m_platform.equals("AIX"))
        ts = getTimestampFromStr(connect_time.substring(0, 24), getRTIDateLocale(m_nodeName), getRTIDateFormat(m_nodeName, UNIX_FORMAT));
      else
        ts = getTimestampFromStr(connect_time.substring(0, 17), getRTIDateLocale(m_nodeName), getRTIDateFormat(m_nodeName, OTHER_FORMAT));

      stmt_update.setDATE(parameterIdx++, new DATE(ts));
    }

    ts = new Timestamp((Calendar.getInstance().getTime()).getTime());
    stmt_update.setDATE(parameterIdx++, new DATE(ts));

    stmt_update.setInt(parameterIdx++, rti_id);

    // execute the query
    try
    {
      stmt_update.executeUpdate();
    }
    catch (SQLException sqle)
    {}
    finally
    {
      // close the statement
      try
      {
        stmt_update.close();
      }
      catch (SQLException e)
      { }
    }

  }


  // Format the Memory before inserting
  private int convertMemoryToInteger(String value)
  {
    // A null value throws NullPointerException here, outside the try. A value that does not parse
    // is logged and gives 0.
    value = value.trim();
    int mem_int = 0;
    float temp;

    try
    {
      if (value.endsWith("K") || value.endsWith("k"))
      {
        String temp_s = value.substring(0, value.length() -1);
        mem_int = (new Float(temp_s)).intValue();
      }
      else if (value.endsWith("M") || value.endsWith("m"))
      {
        String temp_s = value.substring(0, value.length() -1);
        Double d = Double.valueOf(temp_s);
        // M values are scaled by 1000, not 1024: "1.5M" gives 1500. K values are taken as they are
        // and the fraction is truncated, so "2.7K" gives 2.
        temp = (d.floatValue()) * 1000;
        mem_int = (new Float(temp)).intValue();
      }
      else
        mem_int = (new Float(value)).intValue();

    }
    catch (NumberFormatException e)
    {
      Logger.println(e, 1);
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
    }
    return mem_int;
  }

    // Get All the Parsing Done
  private void parseMsg() throws NumberFormatException, NullPointerException
  {
    String cqid = null;

    if (m_msg != null)
    {
      // Inital Set Up of the output string
      m_msg = m_msg.substring(m_msg.indexOf(";")+1);


      // A String will look something like this:
      // CQID=<id>;NODE=<node name>;<further entries>

      int posStart = m_msg.indexOf("CQID=");
      int posEnd = m_msg.indexOf(";");
      if ((posStart > -1) && (posEnd > -1))
      {
        // posEnd must lie after the "CQID=" prefix. An empty id such as "CQID=;" still passes and
        // parseInt throws NumberFormatException. If CQID= or ';' is missing, m_msg_cqid stays 0
        // and m_msg_nodeName stays empty.
        if (posEnd > (posStart+4))
        {
          cqid = m_msg.substring(posStart+5, posEnd);
          if (cqid != null)
            m_msg_cqid = Integer.parseInt(cqid);
          else
            m_msg_cqid = -1;

          // m_msg is rewritten here, so a second parseMsg on the same instance strips a further
          // segment. loadRTIData later receives this remainder and only tests it for null.
          m_msg = m_msg.substring(posEnd+1);
          // Now get the node information
          posStart = m_msg.indexOf("NODE=");

          if (posStart > -1)
          {
            // The node name is everything after NODE= up to the next ';', or to the end of the
            // text if there is none.
            int nodeEnd = m_msg.indexOf(";", posStart+5);
            m_msg_nodeName = (nodeEnd > -1) ? m_msg.substring(posStart+5, nodeEnd) : m_msg.substring(posStart+5);
          }
        }
      }
    }
  }



  // get RTI ID,
  private int getRti_id(Connection c, int CCQID, int CQAppId, int CPID)
      throws SQLException
  {
    String query = "SELECT rti_id FROM fnd_oam_forms_rti WHERE " + "" +
      "pid =:1  " +
      "AND upper(node) = :2  " +
      "AND queue_application_id = :3  " +
      "AND concurrent_queue_id = :4  " +
      "AND last_update_time = (SELECT MAX(last_update_time)  " +
      "FROM fnd_oam_forms_rti WHERE " +
      "pid =:5  " +
      "AND upper(node) = :6  " +
      "AND queue_application_id = :7  " +
      "AND concurrent_queue_id = :8)";
    int rti_id = -1;
    PreparedStatement stmt1 = c.prepareStatement(query);

    // Set the Values. The first 4 select the row, the next 4 find
    // its latest update time
    stmt1.setInt(1, CPID);
    // The node is compared in upper case on both sides, so the match ignores case.
    stmt1.setString(2, m_nodeName.toUpperCase());
    stmt1.setInt(3, CQAppId);
    stmt1.setInt(4,CCQID);
    stmt1.setInt(5, CPID);
    stmt1.setString(6, m_nodeName.toUpperCase());
    stmt1.setInt(7, CQAppId);
    stmt1.setInt(8, CCQID);

    // execute the query
    ResultSet rs1 = stmt1.executeQuery();
    try
    {
      // If several rows share the latest last_update_time, the last one read wins; -1 means no row
      // matched.
      while (rs1 != null && rs1.next())
        rti_id = rs1.getInt(1);
    }
    catch (SQLException sqle)
    {
      // don't throw an exception on failure here.
    }
    finally
    {
      try
      {
        rs1.close();
        stmt1.close();
      }
      catch (SQLException e)
      { }
    }
    return rti_id;
  }



  // get RTI ID, overloaded version
  private int getRti_id(Connection c, int CQAppId, int CPID)
      throws SQLException
  {
    String query = "SELECT rti_id FROM fnd_oam_forms_rti WHERE " +
      "pid =:1  " +
      "AND upper(node) = :2  " +
      "AND queue_application_id = :3  " +
      "AND last_update_time = (SELECT MAX(last_update_time)  " +
      "FROM fnd_oam_forms_rti WHERE " +
      "pid =:4  " +
      "AND upper(node) = :5  " +
      "AND queue_application_id = :6)";

    int rti_id = -1;
    PreparedStatement stmt1 = c.prepareStatement(query);

    // Set the Values. The first 3 select the row, the next 3 find
    // its latest update time
    stmt1.setInt(1, CPID);
    stmt1.setString(2, m_nodeName.toUpperCase());
    stmt1.setInt(3, CQAppId);
    stmt1.setInt(4, CPID);
    stmt1.setString(5, m_nodeName.toUpperCase());
    stmt1.setInt(6, CQAppId);

    // execute the query
    ResultSet rs1 = stmt1.executeQuery();
    try
    {
      while (rs1 != null && rs1.next())
        rti_id = rs1.getInt(1);
    }
    catch (SQLException sqle)
    {
      // don't throw an exception on failure here.
    }
    finally
    {
      try
      {
        rs1.close();
        stmt1.close();
      }
      catch (SQLException e)
      { }
    }
    return rti_id;
  }

  // Do the Final Data Loading into the Database
  private void loadRTIData(Connection c, String cqid, Vector pid, Vector cpu, Vector mem)
  throws SQLException, IOException, FrmRTProcException, SecurityException, NullPointerException, ParseException
  {
    int concurrent_id = 0;
    int pid_int = 0;


    // Change the m_msg_cqid to running
    if ((cqid != null) && (m_msg_cqid > 0))
      changeUploadStatus(c, "S", m_msg_cqid, 0, m_service_type);

    // Insert or update the run time information of each process
    for (int i = 0; i < pid.size(); i++)
    {

      // Reset Information
      String pid_ele = null;
      String rti_file_name = null;

      // Get the PID, and the status, and the node
      pid_ele = (String)pid.elementAt(i);
      if (pid_ele !=null)
        pid_int = Integer.parseInt(pid_ele);
      // Get the File Name and the path....
      if (m_platform.equals("UNIX") ||
          m_platform.equals("HP") ||
          m_platform.equals("AIX"))
      {
       // The file em_<pid>.rti is in <oracle_home>/forms/em or in the RTI dir
        if(("".equals(m_rti_dir))||(m_rti_dir == null)||(m_rti_dir.equalsIgnoreCase(m_oracle_home)))
        {
          // For pid 4321 with this layout the file is <oracle_home>/forms/em/em_4321.rti.
          rti_file_name = m_oracle_home +"/forms/em/em_"+pid_ele+".rti";
        }
        else
        {
          rti_file_name = m_rti_dir+"/em_"+pid_ele+".rti";
        }

      }
      else
      {
        if(("".equals(m_rti_dir))||(m_rti_dir == null)||(m_rti_dir.equalsIgnoreCase(m_oracle_home)))
        {
          rti_file_name = m_oracle_home +"\\forms\\em\\em_"+pid_ele+".rti";
        }
        else
        {
          rti_file_name = m_rti_dir+"\\em_"+pid_ele+".rti";
        }

      }

      Logger.println("In RTI Load. The file name of RTI File is "+rti_file_name, 1);


     // Now get the RTI Information
      Hashtable rti_records = readRTI(rti_file_name);

      // Processes without a readable RTI file or without a connect line are skipped, so they are
      // neither inserted nor updated.
      if ((rti_records != null) && (rti_records.get("connect_time") != null))
      {

        int rti_id = -1;

        // Looks up the row by pid, node and queue application id 0; the concurrent queue id is not
        // part of this lookup.
        rti_id = getRti_id(c, 0, pid_int);
        // getRti_id returns -1 when no row matches. Any id above 0 is updated in place with queue
        // id -1 and port "-1"; otherwise a new row is inserted.
        if (rti_id > 0)
          updateRTITableData(c, rti_id, -1, 0, (String)rti_records.get("threadid"),
              (String)rti_records.get("ipaddress"), "-1", (String)rti_records.get("username"),
              (String)rti_records.get("connect_time"), (String)mem.elementAt(i),
              (String)cpu.elementAt(i));
        else
        {
          // now Insert the Information into the Database
          insertRTIData_FRD(c, -1, 0, pid_ele, (String)rti_records.get("threadid"),
                  (String)rti_records.get("ipaddress"), m_nodeName, "-1", (String)rti_records.get("username"),
              (String)rti_records.get("connect_time"), (String)mem.elementAt(i),
                      (String)cpu.elementAt(i), rti_file_name);
        }
      } // end if rti_records null.
    } // end for loop
  } // end loadRTIData()

  private void changeUploadStatus(Connection c, String status, int CCQID, int CQAppID, String type)
      throws SQLException
  {
    String query = "SELECT COUNT(*) FROM fnd_oam_upload_status WHERE service_id = :1  AND service_application_id = :2  AND service_type = :3";
    OraclePreparedStatement stmt1 = null;
    PreparedStatement stmt2 = null;
    ResultSet rs1 = null;
    try
    {
      stmt2 = c.prepareStatement(query);
      stmt2.setInt(1, CCQID);
      stmt2.setInt(2, CQAppID);
      stmt2.setString(3, type);
      rs1 = stmt2.executeQuery();
      int found = 0;

      try
      {
        while (rs1 != null && rs1.next())
          found = rs1.getInt(1);
      }
      catch (SQLException sqle)
      {
        // don't throw an exception on failure here.
      }
      finally
      {
        try
        {
          rs1.close();
          stmt2.close();
        }
        catch (SQLException e)
        { }
      }

      Timestamp t = new Timestamp((Calendar.getInstance().getTime()).getTime());

      // Inserts when no status row exists for this service id, application id and type; otherwise
      // updates it.
      if (found < 1)
      {
        // INSERT
        String sql = "INSERT INTO fnd_oam_upload_status VALUES (:1, :2, :3, :4, :5, :6)";
        // The VALUES list is positional, so the binding order must follow the table's column
        // order.
        stmt1 = (OraclePreparedStatement) c.prepareStatement(sql);
        stmt1.setInt(1, CCQID);
        stmt1.setInt(2, CQAppID);
        stmt1.setString(3, type);
        stmt1.setString(4, m_nodeName);
        stmt1.setDATE(5, new DATE(t));
        stmt1.setString(6, status);

        // execute the query
        try
        {
          stmt1.executeUpdate();
        }
        catch (SQLException sqle)
        {

        }
        finally
        {
          // close the statement
          try
          {
            stmt1.close();
          }
          catch (SQLException e)
          { }
        }
      }
      else
      {
        // UPDATE
        String sql = "UPDATE fnd_oam_upload_status SET state = :1, last_upload = :2  WHERE service_id = :3  AND service_application_id = :4  AND service_type = :5";

        stmt1 = (OraclePreparedStatement) c.prepareStatement(sql);
        stmt1.setString(1, status);
        stmt1.setDATE(2, new DATE(t));
        stmt1.setInt(3, CCQID);
        stmt1.setInt(4, CQAppID);
        stmt1.setString(5, type);

        // execute the query
        try
        {
          stmt1.executeUpdate();
        }
        catch (SQLException sqle)
        {

        }
        finally
        {
          // close the statement
          try
          {
            stmt1.close();
          }
          catch (SQLException e)
          { }
        }
      }
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      // close the statement
      try
      {
        // rs1 and stmt2 were already closed above; JDBC defines close on a closed object as having
        // no effect.
        if (rs1 != null)
          rs1.close();
        if (stmt2 != null)
          stmt2.close();
        if (stmt1 != null)
          stmt1.close();
      }
      catch (SQLException e)
      { }
    }
  }

  //============================================================================
  // This method calculates the filtered result for the purpose of the RTI GUI.
  // It filters out RTI that are unused or are no longer running.
  // It calculates this by checking the existance of RTI files for
  //    each Forms process listed from "ps".
  //
  // It returns a Vector of the pids whose RTI file has a connect time.
  //
//============================================================================
  private Vector filterRTIData(Vector pid)
      throws SQLException, IOException, FrmRTProcException, SecurityException, NullPointerException, ParseException
  {
    Vector pid_processed = new Vector();
    String node = "";
    int concurrent_id = 0;
    for (int i=0; i < pid.size(); i++)
    {

      // Reset Information
      String pid_ele = null;
      String rti_file_name = null;
      int pid_int = 0;

      // Get the PID, and the status, and the node
      pid_ele = (String)pid.elementAt(i);
      // A non-numeric pid makes parseInt throw NumberFormatException, which aborts getRTIData.
      if (pid_ele !=null)
        pid_int = Integer.parseInt(pid_ele);

      // Get the File Name and the path....
      if (m_platform.equals("UNIX") ||
          m_platform.equals("HP") ||
          m_platform.equals("AIX"))
      {
      // The file em_<pid>.rti is in <oracle_home>/forms/em or in the RTI dir
        if(("".equals(m_rti_dir))||(m_rti_dir == null)||(m_rti_dir.equalsIgnoreCase(m_oracle_home)))
        {
          rti_file_name = m_oracle_home +"/forms/em/em_"+pid_ele+".rti";
        }
        else
        {
        rti_file_name = m_rti_dir+"/em_"+pid_ele+".rti";
        }
      }
      else
      {
        if(("".equals(m_rti_dir))||(m_rti_dir == null)||(m_rti_dir.equalsIgnoreCase(m_oracle_home)))
        {
          rti_file_name = m_oracle_home +"\\forms\\em\\em_"+pid_ele+".rti";
        }
        else
        {
          rti_file_name = m_rti_dir+"\\em_"+pid_ele+".rti";
        }
      }

      Logger.println("In RTI Filter. The file name of RTI File is "+rti_file_name, 1);


     // Now get the RTI Information
      Hashtable rti_records = readRTI(rti_file_name);


      // Keep only the processes that have a valid RTI record
      if ((rti_records != null) && (rti_records.get("connect_time") != null))
      {
        pid_processed.addElement((String)pid.elementAt(i));
        Logger.println("Added filter data"+(String)pid.elementAt(i), 1);
      }
    }

    return pid_processed;
  }

  private void addRTIProcessFromServlet(Vector activeProcess) throws Exception
  {
    try
    {
      // Does nothing when m_rti_dir is null, empty or not a directory.
      if (m_rti_dir != null && !"".equals(m_rti_dir))
      {
        File rtiDir = new File(m_rti_dir);

        if (rtiDir.isDirectory())
        {
          File[] files =rtiDir.listFiles();

          for (int i =0; i<files.length; i++)
          {
            String filename = files[i].getName();
            // Every file whose name starts with Servlet_RTI.log is read, so several logs may add
            // entries.
            if (filename.startsWith("Servlet_RTI.log"))
            {
              BufferedReader in1 = null;
               in1 = new BufferedReader
                                  (new InputStreamReader
                                     (
                                       new FileInputStream(m_rti_dir+"/"+filename)
                                      )
                                  );
               String line = "";
               while ( (line = in1.readLine()) != null)
               {
                  line=line.trim();

                  //getting the forms process, skipping frmsrvm
                  if (line.indexOf("frmweb")>=0 && line.indexOf("frmsrvm") <0)
                  {
                    // The pid is the text before the first space. A matching line with no space
                    // throws StringIndexOutOfBoundsException, which the IOException handler does
                    // not catch. A pid found both by ps and in a servlet log is added twice.
                    addToActiveProcesses(line.substring(0,line.indexOf(" ")), activeProcess);
                  }
                }  // end while

              in1.close();
            }
          }
        }
      }
    }
    catch (IOException e)
    {
      // Only I/O errors are logged and skipped; the upload carries on with what was collected.
      Logger.println("IO Exception in processing Form Serlvet file", 0);
    }
 }
  // This method appends information about this pid to the vector
  //(Need to do it the slow way)
  private void addToActiveProcesses(String pid, Vector activeProcess) throws IOException
  {
    String command = null;
    Process proc = null;
    BufferedReader stdInput = null;
    BufferedReader stdError = null;
    String[] envp_var = null;
    String cpu_usage = "";
    String memory = "";

    // Get the command
    if (m_platform.equals("HP") || m_platform.equals("AIX"))
      command = "ps -o pid,vsz,pcpu -p "+pid;
    else
      command = "ps -o pid,rss,pcpu -p "+pid;

    // Set Up
    if (m_platform.equals("HP"))
    {
      // Set Up --------------------------
      envp_var = new String[1];
      envp_var[0] = "UNIX95=XPG4";
      proc = Runtime.getRuntime().exec(command, envp_var);
    }
    else
      proc = Runtime.getRuntime().exec(command);

    stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
    stdError = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
    String line = "";



    // readLine until no more Lines to read
    while ( (line = stdInput.readLine()) != null)
    {
      line = line.trim();

      // Get the ID In output
      if (line.indexOf(pid) >= 0)
      {
        // The pid is matched as a substring of the line; only this pid's ps listing is read.
        line = line.trim();

        String fr = line.substring(line.lastIndexOf(" ")+1);
          // Get rid of the seperator between the
          // front and memory (either space or tab)
          line = line.substring(0, line.lastIndexOf(" ")).trim();
          String memory1 = line.substring(line.lastIndexOf(" ")+1);

          // Get rid of the seperator between the
          // tty and front (either space or tab)
          line = line.substring(0, line.lastIndexOf(" ")).trim();
          String cpu_usage1 = line.substring(line.lastIndexOf(" ")+1);

          cpu_usage = cpu_usage1.trim();
          memory = memory1.trim();
        // Same layout as in getCommandOutput. For "pid,rss,pcpu" columns the entry becomes e.g.
        // "4321 20480 0.5", which parseCommandOutput splits into pid, memory and cpu.
        activeProcess.addElement(cpu_usage +" "+ memory +" "+fr);
      } //end if
    }  // end of while

    // Now, print any errors
    while ( (line = stdError.readLine()) != null)
      Logger.println(line, 1);

    stdInput.close();
    stdError.close();
    proc.destroy();
  }


   /**
    * Retrieves date format preference to use when parsing run time info. Default is
    * the given format, however this can be over
    * ruled by a system property at one of a range of levels :-
    * e.g. OAMGCS.'node'.RTI.date.format
    * OAMGCS.RTI.date.format
    * @param node system node the preference is specified for
    * @param defaultDateFormat default format if no system preference specified
    * @return date format
    */
    private static final String getRTIDateFormat( String node, String defaultDateFormat) {

       // first check node specific property
       String dateFormat = (node == null) ? NOTSET : System.getProperty("OAMGCS."+node+".RTI.date.format", NOTSET);

       // if not defined, check for non-node specific property
       if (dateFormat.equals(NOTSET))
           dateFormat = System.getProperty("OAMGCS.RTI.date.format", NOTSET);

       // NOTSET marks an unset property, so any value actually set overrides the default.
       if (dateFormat.equals(NOTSET)) {
           dateFormat = defaultDateFormat;
       }
       return dateFormat;
    }

   /**
    * Retrives locale preference to use when parsing run time info. Default is
    * specified by {@link #Default_RTI_LOCALE}, however this can be over
    * ruled by a system property at one of a range of levels :-
    * e.g. OAMGCS.'node'.RTI.date.locate
    * OAMGCS.RTI.date.locate
    * @param node system node the preference is specified for
    * @return locale
    */
    private static final Locale getRTIDateLocale( String node) {

       // The property name is spelled "locate", and the node part is used exactly as passed in.
       String localeStr = (node == null) ? NOTSET :  System.getProperty("OAMGCS."+node+".RTI.date.locate", NOTSET);

       // if not defined, check for non-node specific property
       if (localeStr.equals(NOTSET))
           localeStr = System.getProperty("OAMGCS.RTI.date.locate", NOTSET);

       // default no sytem property specified
       if (localeStr.equals(NOTSET)) {
           localeStr = Default_RTI_LOCALE;
       }
        // Splits on ',' into language and country. "en,US" gives Locale("en", "US"), a single part
        // gives a language-only locale, and a third part is ignored.
        String split[] = localeStr.split(",", 3);


        return (split.length == 1) ? new Locale(split[0]) : new Locale(split[0], split[1]) ;
    }


    // used to do the Date Parsing
    private static final Date epocDate = new Date(0l);

} // end Form RTI parse
