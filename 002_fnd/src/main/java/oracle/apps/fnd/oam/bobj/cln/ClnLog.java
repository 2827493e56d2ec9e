package oracle.apps.fnd.oam.bobj.cln;

import java.io.Reader;
import java.io.StringWriter;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.clninfra.ClnConstants;
import oracle.apps.fnd.oam.sdk.clninfra.ClnException;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *  This class holds information about a given log assoicated with a task, 
 *  including its contents. File name information is contained as well 
 *  as job key and task id.  Information is stored in database.
 *----------------------------------------------------------------------
 */
public class ClnLog implements ClnConstants
{
  public static final String RCS_ID = 
                       "$Header: ClnLog.java 120.1 2008/01/10 15:53:58 devuser ship $";

  //---------------------------------------------------------------------------
  // Variables
  //---------------------------------------------------------------------------
  private int mLogId    = -1;
  private String mJobKey   = null;
  private String mTaskId   = null;
  private String mType    = null;
  private String mNodeName  = null;
  private String mFileName  = null;
  private String mContents  = null;
  private Date mLastUpdateDate  = null;

  //---------------------------------------------------------------------------
  // SQL Statements.
  //---------------------------------------------------------------------------
  private static final String SQL_GET_LOG_INFO = 
" Select log_id, job_key, task_id, type, node_name, file_name, contents, "         +
" last_update_date "                                                       +
" From fnd_oam_clone_logs "                                                            +
" Where log_id = :1 ";

  //---------------------------------------------------------------------------
  // Constructors
  //---------------------------------------------------------------------------
  /**
   * Default constructor creates empty log for setting.
   */
  public ClnLog()
  {
  }

  /**
   * Constructor is used to instantiate an instance of the clone log
   * based on key.  The remaining values are retrieved from the database
   * at a later time.
   *
   *  @param pLogId    Log Identification
   */
  public ClnLog(int pLogId)
  {
    setLogId(pLogId);
  }

  /**
   * Constructor is used to create a log entry.
   *
   *  @param pLogId     Log Identification
   *  @param pJobKey    Job Identification
   *  @param pTaskId    Task Identification
   *  @param pType      Type of log
   *  @param pNodeName  Identification of node work was performed against
   *  @param pFileName  Filename associated with log
   *  @param pLastUpdateDate Date entry last updated.
   */
  public ClnLog(int pLogId, String pJobKey, String pTaskId, String pType, 
                     String pNodeName, String pFileName, Date pLastUpdateDate)
  {
    setLogId(pLogId);
    setJobKey(pJobKey);
    setTaskId(pTaskId);
    setType(pType);
    setNodeName(pNodeName);
    setFileName(pFileName);
    setLastUpdateDate(pLastUpdateDate);
  }


  /**
   * Constructor is used to create a log entry including its contents.
   *
   *  @param pLogId     Log Identification
   *  @param pJobKey    Job Identification
   *  @param pTaskId    Task Identification
   *  @param pType      Type of log
   *  @param pNodeName  Identification of node work was performed against
   *  @param pFileName  Filename associated with log
   *  @param pLastUpdateDate Date entry last updated.
   *  @param pContents  Contents of log file
   */
  public ClnLog(int pLogId, String pJobKey, String pTaskId, String pType, 
                     String pNodeName, String pFileName, Date pLastUpdateDate,
                     String pContents)
  {
    setLogId(pLogId);
    setJobKey(pJobKey);
    setTaskId(pTaskId);
    setType(pType);
    setNodeName(pNodeName);
    setFileName(pFileName);
    setLastUpdateDate(pLastUpdateDate);
    setContents(pContents);
  }

  //---------------------------------------------------------------------------
  // Getter methods
  //---------------------------------------------------------------------------
  public int getLogId()
  {
    return mLogId;
  }

  public String getJobKey()
  {
    return mJobKey;
  }

  public String getTaskId()
  {
    return mTaskId;
  }

  public String getType()
  {
    return mType;
  }

  public String getNodeName()
  {
    return mNodeName;
  }

  public String getFileName()
  {
    return mFileName;
  }

  public Date getLastUpdateDate()
  {
    return mLastUpdateDate;
  }

  public String getContents()
  {
    return mContents;
  }

  //---------------------------------------------------------------------------
  // Setter methods
  //---------------------------------------------------------------------------
  public void setLogId(int pLogId)
  {
    mLogId = pLogId;
  }

  public void setJobKey(String pJobKey)
  {
    mJobKey = pJobKey;
  }

  public void setTaskId(String pTaskId)
  {
    mTaskId = pTaskId;
  }

  public void setType(String pType)
  {
    mType = pType;
  }

  public void setNodeName(String pNodeName)
  {
    mNodeName = pNodeName;
  }

  public void setFileName(String pFileName)
  {
    mFileName = pFileName;
  }

  public void setLastUpdateDate(Date pLastUpdateDate)
  {
    mLastUpdateDate = pLastUpdateDate;
  }

  public void setContents(String pContents)
  {
    mContents = pContents;
  }

  /**
   * Method retrieves the log's information, including its contents,
   * based on the log id.
   *
   * @param pConn connection to be used in retrieval
   */
  public void retrieve(Connection pConn) throws ClnException
  {
    // Each row found overwrites the fields. When no row matches, the object keeps its prior values
    // and no error is raised.
    PreparedStatement st = null;

    try
    {
      // Create query retrieving the log specifics.
      st = pConn.prepareStatement(SQL_GET_LOG_INFO);

      // Set value to be looked up.
      st.setInt(1, getLogId());

      // Execute the query.
      ResultSet rset = st.executeQuery();

      // Walk through information setting values.
      while (rset.next())
      {
        // Retrieve each value from the database for the statement.
        setLogId(rset.getInt(1));
        setJobKey(rset.getString(2));
        setTaskId(rset.getString(3));
        setType(rset.getString(4));
        setNodeName(rset.getString(5));
        setFileName(rset.getString(6));

        // Contents are messaes stored in clob.  Needs to be retrieved
        // from database in chunks.
        Clob argClob = rset.getClob(7);
        int segSize = 10240; // 10K chunks. 
        char [] buffer = new char[segSize];
        Reader inReader = argClob.getCharacterStream();
        StringWriter outwriter = new StringWriter();
        int bytesRead = 0;

        while ((bytesRead = inReader.read(buffer)) != -1)
        {
          outwriter.write(buffer, 0, bytesRead);
        }

        setContents(outwriter.toString());

        // Close the contents writer.
        outwriter.close();

        // Close the contents reader.
        inReader.close();

        // Local date and time are stored as separate objects 
        // in the database.
        java.sql.Date lastDate = rset.getDate(8);
        Time lastTime = rset.getTime(8);

        // If both date and time exist, combine to local date.
        if (lastDate != null && lastTime != null)
        {
          // Place combined date and time into variable.
          setLastUpdateDate(DateFormatUtil.formatDate(lastDate, lastTime));
        }
      }

      // Close the resultset.
      rset.close();

      // Close the statement retrieving contents.
      st.close();
      // The reference is cleared so the finally block does not close the statement a second time.
      st = null;
    }
    catch (Exception e)
    {
      // Any failure, whether SQL, CLOB read or date formatting, is logged and rethrown as a
      // ClnException naming the log id.
      Logger.println(e, 3);
      throw new ClnException("Error while retrieving log info for log id: " + 
                             getLogId(), e);
    }
    finally
    {
      if (st != null)
        try { st.close(); } catch (SQLException s) { } finally { st = null; }
    }
  }

  /**
   * Method is used to display the contents of the log.  
   * Information displayed is components of the log.
   *
   * @result String string description of log.
   */
  public String toString()
  {
    // The summary leaves out contents so that large logs stay readable. A null update date prints
    // as *NULL*.
    StringBuffer sb = new StringBuffer();

    sb.append("Log ID: ").append(getLogId()).append(" ");
    sb.append("Job Key: ").append(getJobKey()).append(" ");
    sb.append("Task ID: ").append(getTaskId()).append(" ");
    sb.append("Type: ").append(getType()).append(" ");
    sb.append("Node Name: ").append(getNodeName()).append(" ");
    sb.append("File Name: ").append(getFileName()).append(" ");

    // Display the last updated date.
    Date lastUpdated = getLastUpdateDate();
    if (lastUpdated != null)
      sb.append("Last Updated: ").append(lastUpdated.toString()).append(" ");
    else
      sb.append("Last Updated: ").append("*NULL*").append(" ");

    return sb.toString();
  }
}
