/*
 * Polls the ECX_OXTA_LOGMSG table on a background thread for the newest log row matching one
 * message id and direction, and writes what it finds into a diagnostic report section. The
 * constructor stores its inputs and starts the thread at once. run repeats the query every five
 * seconds until the row's status reads Completed or another thread clears continueToRun. It then
 * reports the last row seen, plus advice when processing is unfinished or no row appeared.
 * Exceptions are kept in errorMsg instead of being thrown.
 */
package oracle.apps.fnd.wf.diagnose.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;

/**
 * This class creates a thread which checks the status of message in ecx_oxta_logmsg and reports the result.
 */
public class CheckStatusOfMessage extends Thread
{
  //  -----------------------------------------------------------------
  //  Standard header
  //  -----------------------------------------------------------------

  public static final String RCS_ID = "$Header: CheckStatusOfMessage.java 120.1.12020000.5 2013/01/09 07:38:53 dhragarw ship $";
  private String msgID      = null;
  private Connection conn   = null;
  private String type       = null;
  private String direction  = null;
  /**
   * Set from run's catch block when an exception ends polling; it is public and also readable
   * through getErrorMsg once the thread has finished.
   */
  public String errorMsg  = null;
  /**
   * Checked before each query; it is public so another thread can set it false to stop waiting,
   * after which run reports whatever row it last saw.
   */
  public boolean continueToRun = true;
  private Section section   = null;
  private Message message   = null;
  private ReportContext rc  = null;
  private boolean msgpickedup = false;
  private String result     = null;
  private String msgStatus  = null;

  //  -----------------------------------------------------------------
  //  Constructor
  //  --------------------------------------------------------------   
  public CheckStatusOfMessage( Connection conn, String msgID,String type,String direction 
                               ,ReportContext rc, Section section) throws ExecutionException, ReportException
  {
    this.conn = conn;
    this.msgID = msgID;
    this.type = type;
    this.direction = direction;
    this.section = section;
    this.rc = rc;
    // start() comes last so every field that run reads is already assigned; the constructor
    // returns while polling is still under way.
    start();
  }

  //  -----------------------------------------------------------------
  //  Run
  //  -----------------------------------------------------------------
  public void run()
  {
    PreparedStatement selectStat = null;
    ResultSet selectRslset       = null;
    String canProceed            = "Completed";
    
    try
    {
      //polls the ecx oxta log table to get the result
      while(continueToRun)
      {  
        // A fresh statement is prepared on every pass and closed at the bottom of the loop; the
        // ORDER BY puts the newest attempt for this id and direction first.
        selectStat = conn.prepareCall( " SELECT  SENDER_MESSAGE_ID," +
                                      "  DIRECTION," +
                                      "  STATUS," +
                                      "  BEGIN_DATE," +
                                      "  REQUEST_TYPE," +
                                      "  CONTENT_LENGTH," +
                                      "  TRANSACTION_TYPE," +
                                      "  USERNAME," +
                                      "  IP_ADDRESS," +
                                      "  PROTOCOL_TYPE," +
                                      "  PROTOCOL_ADDRESS," +
                                      "  RESULT_CODE," +
                                      "  RESULT_TEXT," +
                                      "  RECEIPT_MESSAGE_ID," +
                                      "  COMPLETED_DATE," +
                                      "  EXCEPTION_TEXT " +
                                      " FROM ECX_OXTA_LOGMSG " +
                                      " WHERE SENDER_MESSAGE_ID = :1 " +
                                      " AND DIRECTION = :2 "+
                                      " ORDER BY BEGIN_DATE DESC");
        int theCount = 0;

        selectStat.setString(++theCount, msgID);
        selectStat.setString(++theCount,direction);
        selectRslset = selectStat.executeQuery();

        // Only the first, newest row is read; when no row exists yet the loop just sleeps and
        // retries.
        if (selectRslset.next())
        {
          msgpickedup = true;
          //check status
          String blank = " ";
          String exception = " ";
          // getValidString returns a single space for NULL, so this test picks out a missing
          // EXCEPTION_TEXT.
          if(getValidString(selectRslset,16).equals(blank))
          {
            exception = " ";
          }
          else
          {
            String exceptionText = getValidString(selectRslset,16);
            // Keeps at most 20 characters: a 50-character exception text is cut to its first 20,
            // an 8-character one is kept whole.
            exception = exceptionText.substring(0, Math.min(20, exceptionText.length())) ;
          }

          // Positions follow the SELECT list: 10 is PROTOCOL_TYPE, 11 PROTOCOL_ADDRESS, 15
          // COMPLETED_DATE; columns 5 to 9 and 14 are fetched but left out of the summary.
          result =  " CheckStatus :"  + getValidString(selectRslset,10) +    
          " Message : " +
          " SenderID = "         + getValidString(selectRslset,1) +
          " Direction = "        + getValidString(selectRslset,2) +
          " Status = "           + getValidString(selectRslset,3) +
          " Begin_Date = " + getValidString(selectRslset,4) +
          " Completed_Date = "   + getValidString(selectRslset,15) +   
          " Protocol Address = " + getValidString(selectRslset,11) +
          " Result Code = " + getValidString(selectRslset,12) +
          " Result Text = "   + getValidString(selectRslset,13)   +
          " Exception = "        + exception;
          
          msgStatus  = selectRslset.getString(3);  
          if (msgStatus.equalsIgnoreCase(canProceed))
          {
            // Breaking out skips the closes below; the finally block closes the statement and
            // result set instead.
            break;
          }
        }
        selectRslset.close();
        selectRslset = null;
        selectStat.close();
        selectStat = null;
        // Five-second pause between polls; an interruption throws here and lands in the catch,
        // recording errorMsg and skipping the report.
        sleep(5000);
      } 
      
      if (msgpickedup)
      {
        logReport(result);
        
        // An unfinished status can only reach this point when continueToRun was cleared before a
        // Completed row appeared.
        if( !msgStatus.equalsIgnoreCase(canProceed))
          logReport("OTA processing of Message type: " + type + 
          "  with message id = " +  msgID 
          + " not yet completed. Either re-execute the diagnostic with "
          + "increased value of 'Time to Live' parameter or execute the " +
          "'Message Monitor' Diagnostic after some time with this message id to get the latest" +
          "OTA processing status of message");
      }
      else
      {
        logReport("Message type: " + type + 
          "  with message id = " +  msgID 
          +" not yet picked-up by OTA for processing. " + 
          "1- Please verify that outbound OTA is up and running, 2- If outbound OTA is running then either re-execute " +
          "the diagnostic with increased value of 'Time to Live' parameter or execute the 'Message Monitor' Diagnostic " +
          "after some time with this message id to get the OTA processing status of message");

      }
    }
    catch(Exception e)
    {
      // Any SQL, report or interrupt failure is kept as text, since run cannot throw checked
      // exceptions.
      setErrorMsg("Exception Msg: " + e.getMessage());
    }
    finally
    {
        try
        {
          if (selectStat != null)   
            selectStat.close();
        }
        catch (SQLException e) 
        { 
        }
        try
        {
          if (selectRslset != null) 
            selectRslset.close();
        }
        catch (SQLException e) 
        { 
        }

    }  

  }

  /**
   * Reads a column as text, substituting a single space for NULL so callers can concatenate and
   * compare without null checks. If the read fails, it writes an error and a fix hint to the
   * report section and also returns a space.
   */
  private String getValidString(ResultSet rs , int index) throws ExecutionException, ReportException
  {
    String dummy = new String(" ");
    try
    {
      if (rs.getString(index) == null)
      {
        return dummy;
      }
      else
      {
        return rs.getString(index);
      }
    }
    catch (Exception e)
    {
      logError("Exception : " + e);
      logFixInfo("Please fix the envrionment according to the error message");
      return " ";
    }
  }

  //  -----------------------------------------------------------------
  //  Log the Report
  //  -----------------------------------------------------------------
  public void logReport(String msgDetail) throws ExecutionException, ReportException
  {
    // Each log method wraps the text in a Message of one severity (info here, error and attention
    // below) and appends it to the shared section.
    message = new Message(rc, msgDetail, "info");
    section.addMessage(message);
  }

  //  -----------------------------------------------------------------
  //  Log the Error
  //  -----------------------------------------------------------------
  public void logError(String msgDetail) throws ExecutionException, ReportException
  {
    message = new Message(rc, msgDetail, "error");
    section.addMessage(message);
   } 

  //  -----------------------------------------------------------------
  //  Log the Fixinfo
  //  -----------------------------------------------------------------
  public void logFixInfo(String msgDetail) throws ExecutionException, ReportException
  {
    message = new Message(rc, msgDetail, "attention");
    section.addMessage(message);
  } 

  public String getErrorMsg()
  {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg)
  {
    this.errorMsg = errorMsg;
  }
}
