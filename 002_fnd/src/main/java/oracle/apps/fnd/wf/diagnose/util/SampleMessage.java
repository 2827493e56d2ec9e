package oracle.apps.fnd.wf.diagnose.util;

import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.CLOB;

/*===========================================================================+
 | DESCRIPTION                                                               |
 |   Used to create/enqueue a sample message for the diagnostic tests        |
  +===========================================================================*/



public class SampleMessage
{

  public static final String RCS_ID =
    "$Header: SampleMessage.java 120.3.12020000.5 2013/01/09 07:36:32 jdoe ship $";

  /**
   * The order of these names is also the order of the enqueue bind variables :2 to :19 in enQueue.
   */
  private String columnNames[] =
  {
    "MESSAGE_TYPE",
    "MESSAGE_STANDARD",
    "TRANSACTION_TYPE",
    "TRANSACTION_SUBTYPE",
    "DOCUMENT_NUMBER",
    "PARTYID",
    "PARTY_SITE_ID",
    "PARTY_TYPE",
    "PROTOCOL_TYPE",
    "PROTOCOL_ADDRESS",
    "USERNAME",
    "PASSWORD",
    "ATTRIBUTE1",
    "ATTRIBUTE2",
    "ATTRIBUTE3",
    "ATTRIBUTE4",
    "ATTRIBUTE5",
    "PAYLOAD"
  };

  private String messageID     = null;
  private int seqNumber        = 1;
  private Object[] columnVals     = null;
  private int numCols;
  private String name              = null;
  private String tableName         = null;
  private String packageName       = "ECX_OXTA_PKG";
  private String errorPackage      =  "ECX_ERRORLOG";
  private boolean QFlag            = true;
  private oracle.apps.fnd.oam.diagnostics.report.Section section = null;
  private oracle.apps.fnd.oam.diagnostics.report.Message message = null;
  private oracle.apps.fnd.oam.diagnostics.report.ReportContext  rc   = null;

  /**
   * Constructor that initializes column value array.
   */

  public SampleMessage(String name, String tableName,
                                          ReportContext rc, Section section)
  {
    this.name = name;
    this.tableName = tableName;
    this.section = section;
    this.rc = rc;
    // This is always 18, one slot for each column name.
    numCols = columnNames.length;
    columnVals = new Object[numCols];
  }

  /**
            * This method sets the value of the column to columnValue.
   *
   * @param  columnIndex
   * @param  columnValue
    */

  public void setValue(int columnIndex, Object columnValue)
  {
    columnVals[columnIndex] = columnValue;
  }

  /**
            * This method returns the value of the column.
   *
   * @param  columnIndex
   *
   * @return Object
    */

  public Object getValue(int columnIndex)
  {
    return columnVals[columnIndex];
  }

  /**
            * This method sets the value of messageID of this message
   * to the msgID passed by the caller
   *
   * @param  msgID
    */

  public void setMessageID(String msgID)
  {
    messageID = msgID;
  }

  /**
            * This method returns the value of MessageID
   *
   * @return String
    */

  public String getMessageID()
  {
    return messageID;
  }

  /**
            * This method sets the value of seqNumber of this message
   * to the num passed by the caller
   *
   * @param  num
    */

  public void setSeqNumber(int num)
  {
    seqNumber = num;
  }

  /**
            * This method returns the sequence number of this message.
   *
   * @return int
    */

  public int getSeqNumber()
  {
    return seqNumber;
  }

  /**
            * This method resets all values and sets them to null.
    */

  public void cleanup()
  {
    for (int i = 0; i < numCols; i++)
      columnVals[i] = null;

    messageID = null;
    seqNumber = 1;
  }

  /**
            * This method returns the number of columns in this message
   *
   * @return int
    */

  public int getColumnCount()
    {
    return numCols;
    }

  public void createBasicMessage(Connection conn, String partyId, String partySiteId,
  String protocolType, String protocolAddress, String userName, String password)
          throws SQLException, ExecutionException, ReportException
  {
    // Slots 0 to 17 follow the order of columnNames. Indexes 0 to 16 must hold Strings, because
    // enQueue casts them to String.
    columnVals[0]   =   "XML";
    columnVals[1]   =   "OAG";
    columnVals[2]   =   "ECX";
    columnVals[3]   =   "CBODO";
    columnVals[4]   =   "12";
    columnVals[5]   =   partyId;
    columnVals[6]   =   partySiteId;
    columnVals[7]   =   "I";
    columnVals[8]   =   protocolType;
    columnVals[9]   =   protocolAddress;
    columnVals[10]  =   userName;
    columnVals[11]  =   password;
    columnVals[12]  =   null;
    columnVals[13]  =   null;
    columnVals[14]  =   null;
    columnVals[15]  =   null;
    columnVals[16]  =   null;
    // The payload is the only non-String value. It is null if the temporary CLOB could not be
    // created.
    columnVals[17]  =   getTempString(conn);

  }

  private CLOB getTempString(Connection conn) throws SQLException, ExecutionException,
  ReportException
  {
        CLOB clb = null;
    try
    {
     StringBuffer sb =  new StringBuffer("This is a test message sent from the diagnostic tests of Oracle Transfer Agent, XML Gateway");
     // The loop appends 50 × 12 = 600 filler characters after the fixed sentence.
     for(int i=0; i<50;i++)
     {
        sb.append("abc123abc123");
     }
     clb = createTemporaryClob(conn);
     writeDataToClob(sb.toString(), clb);
    }
    catch(Exception ex)
    {
    // A failure is reported to the section and not rethrown, so the caller gets a null or partly
    // written CLOB.
    logError("Message : Exception: "+ex+"  Error writing clob");
    logFixInfo("Please fix the envrionment according to the error message");
    }
    return clb;
  }


  /**
            * This method enqueues the message in the OXTA agent queue.
   *
   * @param  delay
   * @param  conn
   *
   * @return the id of the enqueued message as a hex string
    */

  public String enQueue(int delay, Connection conn) throws SQLException, ExecutionException,
  ReportException
  {
    OracleCallableStatement pstEnq = null;
    String        msgID  = null;
    int i                =    0;
    logReport("Message "+getValue(8)+": Enqueue in process"+", delay = "+ delay);
    try
    {
      pstEnq =(OracleCallableStatement) conn.prepareCall
      ("begin "+packageName+".oxta_enqueue( "  +
      "     p_queue_name        => :1, " +
      "     p_message_type        => :2, " +
      "     p_message_standard    => :3, " +
      "     p_transaction_type    => :4, " +
      "     p_transaction_subtype  => :5, " +
      "     p_document_number     => :6, " +
      "     p_partyid            => :7, " +
      "     p_party_site_id         => :8, " +
      "     p_party_type          => :9, " +
      "     p_protocol_type     => :10, " +
      "     p_protocol_address   => :11, " +
      "     p_username           => :12, " +
      "     p_password           => :13, " +
      "     p_attribute1         => :14, " +
      "     p_attribute2         => :15, " +
      "     p_attribute3         => :16, " +
      "     p_attribute4         => :17, " +
      "     p_attribute5         => :18, " +
      "     p_payload           => :19 , " +
      "     p_org_msgid         => :20 , " +
      "     p_delay         => :21 , " +
      "     p_msgid              => :22 ); end;"
      );
      // i is advanced before each bind, so the binds run from :1 to :22 in the order of the PL/SQL
      // call.
      i = 0;
      pstEnq.setString(++i, name);
      // Columns 0 to 16 are bound to :2 to :18. Column 17, the payload, is bound to :19.
      for (int cols = 0; cols < 18; cols++)
      {
        if (cols < 17)
        {
          pstEnq.setString(++i, (String)getValue(cols));
        }
        else if (cols == 17)
        {
          // setObject passes the CLOB through as it is, so the payload is not converted to a
          // string.
          pstEnq.setObject(++i, getValue(cols));
        }
      }
      // :20, p_org_msgid, is always bound as null here.
      pstEnq.setString(++i, null);
      pstEnq.setInt(++i, delay);
      // After the increment, i is 22, so the getBytes(i) call below reads this OUT parameter.
      pstEnq.registerOutParameter(++i, Types.BINARY);
      pstEnq.execute();

      // The id comes back as raw bytes and is turned into a hex string.
      msgID = rawToString(pstEnq.getBytes(i));
      logReport("Message "+getValue(8)+": Message enqueued successfully");
    }

    finally
    {
        try
        {
            if (pstEnq != null)
            {
                pstEnq.close();
            }
        }
        catch (SQLException e)
        {}
        }
    return msgID;
  }

  private String rawToString(byte[] raw)
  {
    String outString = "";
    for (int i = 0; i < raw.length; i++)
    {
      // Bytes from 0 to 15 give only one hex digit, so a leading "0" keeps every byte at two
      // characters. For example, 0x0A gives "0a" and -1 gives "ff".
      if (raw[i] < 0x10 && raw[i] >= 0x00)
        outString += "0" + Integer.toHexString(raw[i] & 0x00ff);
      else
        outString += Integer.toHexString(raw[i] & 0x00ff);
    }
    // For example, the bytes {0x0A, -1} give "0AFF".
    return outString.toUpperCase();
  }

  /**
        * Creation of a temporary clob for use as payloads in queue
   *
   * @param        conn
   * @exception        SQLException
    */

  public CLOB createTemporaryClob(Connection conn) throws SQLException
  {
    OracleCallableStatement callStmt = null;
    try
    {
      // The temporary LOB is cached and lasts for the database session unless it is freed first.
      callStmt = (OracleCallableStatement) conn.prepareCall
      ("begin dbms_lob.createtemporary(:1, true, " +
      "dbms_lob.session); end;");
      callStmt.registerOutParameter(1, Types.CLOB);
      callStmt.execute();

      return (CLOB) callStmt.getObject(1);
    }
    finally
    {
      try
      {
          if (callStmt != null)
          {
              callStmt.close();
          }
      }
      catch (SQLException e)
      {}
    }
  }

  /**
            * CLOb writing utils
   *
   * @param        clob
   * @param        msg
   * @exception SQLException
   * @exception IOException
    */

  public void writeDataToClob(String msg, CLOB clob) throws SQLException, IOException
  {

    // A null message writes an empty CLOB instead of failing.
    if (msg == null)
      msg = "";

    // Get the character stream for this CLOB
    Writer output = clob.getCharacterOutputStream();

    // Data is copied in 1024-character chunks. The sample payload of about 700 characters fits in
    // one chunk.
    int bufferSize = 1024;

    // Use this buffer to receive data from the StringReader
    char[] buffer = new char[bufferSize];

    // Effective length received from the StringReader
    int length = 0;
    // Total number of characters written into the CLOB
    int totalLength = 0;

    StringReader reader = new StringReader(msg);

    while ((length = reader.read(buffer, 0, bufferSize)) > 0)
    {

      // Write newly read contents from the reader
      // into the CLOB through its character stream the
      // specified number of characters.
      output.write(buffer, 0, length);
      totalLength += length;

    }

    // Closing the writer flushes the last chunk into the CLOB.
    output.close();

  }

  public void logReport(String msgText) throws ExecutionException, ReportException
  {
    // Each call adds a new entry to the section. The message field only keeps the last one.
    message = new Message(rc,msgText,
    "info");
    section.addMessage(message);
  }

  public void logError(String errVal) throws ExecutionException, ReportException
  {
    message = new Message(rc,errVal,
    "error");
    section.addMessage(message);
  }

  public void logFixInfo(String fixInfo) throws ExecutionException, ReportException
  {
    message = new Message(rc,fixInfo,
      "attention");
    section.addMessage(message);
  }


} // end of class
