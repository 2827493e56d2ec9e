/*
 * Reads a short summary of workflow purge concurrent requests over JDBC and holds it in fields
 * that the getters expose. retrievePurgeSummary runs two queries on one Statement. The first fills
 * the scheduled-request fields from the earliest row by requested start date. The second fills the
 * completed-request fields from the most recent row by completion date. Both queries share a
 * 16-column select list read by position, and two private formatters turn millisecond gaps into
 * "HH:MM:SS" strings for the wait time and the duration.
 */
package oracle.apps.fnd.wf.oam.bobj.purge;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *
 * Class to store a brief WorkFlow Purge Summary
 * typically the summary includes the next
 * scheduled purge request, and the information
 * pertaining to the last completed request.
 *
 */

public class WfPurgeSummary
{

    public static final String RCS_ID="$Header: WfPurgeSummary.java 120.3 2007/12/21 13:06:24 jdoe ship $";

    // data for the next scheduled request
    private int      mNextScheduledReqID    = -1;
    private String   mNextScheduledRequestor;
    private String   mNextScheduledStatus;
    private String   mNextScheduledPhase;
    /**
     * Holds an "HH:MM:SS" string; it stays null when either the database time or the requested
     * start is missing.
     */
    private String   mNextScheduledWaitTime;
    private Date     mNextScheduledStartTime;
    private String   mNextScheduledParameters;

    // data for the last completed request
    private int     mLastComplReqID         = -1;
    private String  mLastComplRequestor;
    /**
     * Holds "HH:MM:SS" from the actual start to the actual completion; it is left unset when
     * either timestamp is null.
     */
    private String  mLastComplDuration;
    private String  mLastComplStatus;
    private Date    mLastComplEndTime;
    private String   mLastComplParameters;


    /**
     * Leaves both IDs at -1 and every other field null until retrievePurgeSummary fills them.
     */
    public WfPurgeSummary()
    {

    }

    /**
     * Sets only the IDs, requestors, scheduled status and phase, and the duration; the times,
     * wait, parameters and completed status stay null, so the string date getters return an empty
     * string.
     */
    public WfPurgeSummary(int  reqID_N, String requestor_N, String status_N,
                          String phase_N,int  reqID_L, String requestor_L,
                          String duration_L
                          )
    {
        this.mNextScheduledReqID   =  reqID_N;
        this.mNextScheduledRequestor = requestor_N;
        this.mNextScheduledStatus = status_N;
        this.mNextScheduledPhase = phase_N;
        this.mLastComplReqID     = reqID_L;
        this.mLastComplRequestor = requestor_L;
        this.mLastComplDuration = duration_L;
    }


    /**
     * Stays -1 until a scheduled row is read or an ID is passed to the constructor.
     */
    public int getNSReqID()
    {
      return this.mNextScheduledReqID;
    }

    public String getNSRequestor()
    {
      return this.mNextScheduledRequestor;
    }

    public String getNSStatus()
    {
        return this.mNextScheduledStatus;
    }

    public String getNSPhase()
    {
        return this.mNextScheduledPhase;
    }

    public String getNSWaitTime()
    {
          return this.mNextScheduledWaitTime;
    }
    public Date getNSReqStTime()
    {
        return this.mNextScheduledStartTime;
    }
    /**
     * Formats the scheduled start with a SHORT date style and a LONG time style for the given
     * locale; with no start time it logs and returns an empty string.
     */
    public String  getStrNSReqStDate(Locale locale)
    {
       String retValue= "";
       if(mNextScheduledStartTime != null)
       {
          DateFormat dateFormat =
                   DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                  DateFormat.LONG,
                                                  locale);
          retValue = dateFormat.format(mNextScheduledStartTime);
       }
       else
       {
          Logger.println("mDueDate is null", 1);
       }

       return retValue;
    }


    public String getNSParameters()
    {
          return mNextScheduledParameters;
    }


    public int getLCReqID()
    {
       return this.mLastComplReqID;
    }

    public String getLCRequestor()
    {
      return this.mLastComplRequestor;
    }

    public String getLCDuration()
    {
       return this.mLastComplDuration;
    }

    public String getLCStatus()
    {

      return this.mLastComplStatus;
    }

    public Date getLCEndTime()
    {
      return this.mLastComplEndTime;
    }

    /**
     * Uses the same SHORT date, LONG time formatting on the completion time, and returns an empty
     * string when that time is null.
     */
    public String  getStrLCEndTime(Locale locale)
    {
       String retValue= "";
       if(mLastComplEndTime != null)
       {
          DateFormat dateFormat =
                   DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                  DateFormat.LONG,
                                                  locale);
          retValue = dateFormat.format(mLastComplEndTime);
       }
       else
       {
          Logger.println("mDueDate is null", 1);
       }


       return retValue;

    }

    /**
      *@return String having the parameters of the last completed request
    */
    public  String  getLCParameters()
    {
      return mLastComplParameters;
    }





    /**
     * Logs at level 0; the start time goes through toString only when it is non-null, so a missing
     * value prints as null.
     */
    public void debugPrint()
    {

      Logger.println("Printing Purge Summary: ", 0);

      // print the next scheduled request values
      Logger.println("NS Req ID : " + getNSReqID(), 0);
      Logger.println("NS Requestor : " + getNSRequestor(), 0);
      Logger.println("NS Status : " + getNSStatus(), 0);
      Logger.println("NS Phase : " + getNSPhase(), 0);
      Logger.println("NS Wait : " + getNSWaitTime(), 0);

      Date tempTime  = getNSReqStTime();
      String timeStr = null;
      if(tempTime != null)
      {
           timeStr = tempTime.toString();
      }

      Logger.println("NS Req St Time: " + timeStr, 0);

      //print the last completed request values
      Logger.println("LC Req ID : " + getLCReqID(), 0);
      Logger.println("LC Requestor : " + getLCRequestor(), 0);
      Logger.println("LC Duration : " + getLCDuration(), 0);
      Logger.println("LC Completed Time : " + getLCEndTime(), 0);

    }


    /**
      * method to retrieve the purge request summary
      *
      *@param conn : Connection
      *@exception WfPurgeSummaryException if the queries fail
    */
    public void retrievePurgeSummary(Connection conn)
    throws WfPurgeSummaryException
    {
        try
        {
          // One Statement serves both queries, and a new executeQuery on a Statement closes its
          // previous ResultSet, so all reads from rsO must finish before the completed-request
          // query runs.
          Statement stmt = conn.createStatement();
          // retrieve the next scheduled purge request
          ResultSet rsO = stmt.executeQuery(getSQLForNS());
          // Only the first row is used, which is the earliest requested start because of the
          // ascending sort. With no row, the scheduled fields keep whatever values they already
          // had.
          if(rsO.next())
          {
             // Positions follow getSQLForNS: 12 is the user name, 13 and 14 are the phase and
             // status from fnd_amp_private, 15 is the database sysdate and 16 is the argument
             // text.
             this.mNextScheduledReqID  = rsO.getInt(1);
             this.mNextScheduledRequestor = rsO.getString(12);
             this.mNextScheduledPhase     = rsO.getString(13);
             this.mNextScheduledStatus    = rsO.getString(14);


             // Column 15 is read as both a date and a time part, and the two go to
             // DateFormatUtil.formatDate only when both are present.
             java.sql.Date currentDate  = rsO.getDate(15);
             java.sql.Time currentTime = rsO.getTime(15);

             Date currDate = null;
             if(currentDate != null && currentTime != null)
             {
                currDate = DateFormatUtil.formatDate(currentDate,currentTime);
             }
             java.sql.Date reqStDate   = rsO.getDate(6);
             java.sql.Time reqStTime   = rsO.getTime(6);
             Date reqStartDt = null;
             if(reqStDate != null && reqStTime != null)
             {
                 reqStartDt = DateFormatUtil.formatDate(reqStDate,reqStTime);
             }

             // calculate the wait time

             if(currDate != null && reqStartDt != null )
             {    double diff = currDate.getTime() - reqStartDt.getTime();

                  // A start later than sysdate gives a negative diff and is shown as 00:00:00. For
                  // a positive case, a start at 09:58:55.4 with sysdate 10:00:00 gives 64,600 ms,
                  // which formats as 00:01:05.
                  if(diff >= 0)
                  {
                      this.mNextScheduledWaitTime =
                                    getTimeDifference(reqStartDt,  currDate);
                  }
                  else
                  {
                      this.mNextScheduledWaitTime = getStringTime(0);
                  }


             }

             // the requested start date (6th column) is the start time

             mNextScheduledStartTime = null;
             // The start time is set only when both parts of column 6 exist; otherwise the null
             // assigned just above remains, clearing any value from an earlier call.
             if(reqStTime != null && reqStDate != null)
             {
                  mNextScheduledStartTime = DateFormatUtil.formatDate
                                                     (reqStDate,reqStTime);
             }

             mNextScheduledParameters = rsO.getString(16);

          } // if the row exists

          // retrieve the values for the last completed request
          ResultSet rs = stmt.executeQuery(getSQLForLC());

          // The first row is the latest completion because of the descending sort; here column 6
          // is the actual start date and column 15 the actual completion date.
          if(rs.next())
          {

             this.mLastComplReqID  = rs.getInt(1);
             this.mLastComplRequestor = rs.getString(12);

            java.sql.Date reqStDate1   = rs.getDate(6);
            java.sql.Time reqStTime1  =  rs.getTime(6);

            Date reqStartDt1 = null;
            if(reqStDate1 != null && reqStTime1 != null)
            {
                 reqStartDt1 = DateFormatUtil.formatDate
                                                (reqStDate1,reqStTime1);
            }

            java.sql.Date reqEndDate1   = rs.getDate(15);
            java.sql.Time reqEndTime1  =  rs.getTime(15);
            Date reqEndDt1 = null;
            if(reqEndDate1 != null  && reqEndTime1 != null)
            {
                 reqEndDt1 = DateFormatUtil.formatDate
                                                (reqEndDate1,reqEndTime1);
            }

            // This reset keeps a row without completion parts from leaving an earlier value in
            // place.
            this.mLastComplEndTime = null;
            if(reqEndTime1 != null && reqEndDate1 != null)
            {
                   this.mLastComplEndTime =  DateFormatUtil.formatDate
                                                 (reqEndDate1,reqEndTime1);
            }

            // The duration is computed only when both timestamps exist; otherwise the previous
            // value stays.
            if(reqStartDt1 != null && reqEndDt1 != null)
            {
                 this.mLastComplDuration =
                          getTimeDifference(reqStartDt1, reqEndDt1);
            }

            // Column 14 is the status from get_status; column 13, the phase, is not read for the
            // completed request.
            this.mLastComplStatus = rs.getString(14);
            mLastComplParameters = rs.getString(16);

          }


          // rsO was already closed by the JDBC rule when the second query ran on the same
          // Statement.
          rs.close();
          stmt.close();

        }catch(SQLException sqlE)
        {
              Logger.println(sqlE, 1);
              // Only the SQL message is carried into WfPurgeSummaryException, after the full
              // SQLException is logged.
              throw new WfPurgeSummaryException(sqlE.getMessage());
        }
    }



    /**
     * Builds the scheduled-request query for the program named in the filter, limited to phase
     * codes I, P and R, earliest requested start first. The select list order sets the positions
     * read in retrievePurgeSummary, so adding or moving a column shifts every later index.
     */
    private String getSQLForNS()
    {

       StringBuilder sql =  new StringBuilder( );

       sql.append("Select R.Request_ID, R.Phase_Code,");
       sql.append("R.Status_Code, R.Priority, ");
       sql.append("R.Request_Date,R.Requested_Start_Date, ");
       sql.append(" R.Hold_Flag, R.Parent_Request_Id,");
       sql.append(" CP.Concurrent_Program_Name, CP.Enabled_Flag,");
       // The Program column is the description followed by the program name in parentheses, or the
       // program name alone when the description is null.
       sql.append(" Decode (");
       sql.append("R.Description, NULL, ");
       sql.append("CP.User_Concurrent_Program_Name, ");
       sql.append("R.Description||' ('||");
       sql.append("CP.User_Concurrent_Program_Name||')')Program, ");
       sql.append(" U.user_name, ");
       sql.append("fnd_amp_private.get_phase(R.Phase_code,R.Status_code,");
       sql.append("R.hold_flag,CP.Enabled_flag,R.Requested_Start_Date,");
       sql.append("R.Request_ID), ");
       sql.append("fnd_amp_private.get_status("
                    +"R.Phase_code,R.Status_code,");
       sql.append("R.hold_flag,CP.Enabled_flag,R.Requested_Start_Date,");
       sql.append("R.Request_ID), ");
       // Selecting sysdate as column 15 measures the wait time against the database clock rather
       // than the JVM clock.
       sql.append("sysdate, R.argument_text");
       sql.append(" From");
       sql.append(" Fnd_Concurrent_Programs_vl CP, ");
       sql.append(" Fnd_User U,");
       sql.append(" Fnd_Concurrent_Requests R");
       sql.append(" Where ");
       sql.append(" CP.Application_ID = R.Program_Application_ID");
       sql.append(" And CP.Concurrent_Program_ID = R.Concurrent_Program_ID ");
       sql.append(" And CP.Concurrent_Program_Name = 'FNDWFPR'");
       sql.append(" And R.Phase_Code IN ('I', 'P', 'R')");
       sql.append(" And U.User_ID = R.Requested_By ");
       sql.append( " order by R.requested_start_date asc");


       return sql.toString();

    }

    /**
     * Builds the completed-run query for the same program, keeping rows with a non-null completion
     * date, newest first; unlike the scheduled query, column 6 is Actual_Start_Date and column 15
     * is ACTUAL_COMPLETION_DATE.
     */
    private String getSQLForLC()
    {

       StringBuilder sql =  new StringBuilder( );

       sql.append(" Select R.Request_ID, R.Phase_Code,");
       sql.append("R.Status_Code, R.Priority, ");
       sql.append("R.Request_Date,R.Actual_Start_Date,");
       sql.append(" R.Hold_Flag, R.Parent_Request_Id,");
       sql.append(" CP.Concurrent_Program_Name,");
       sql.append(" CP.Enabled_Flag,");
       sql.append(" Decode (");
       sql.append("R.Description, NULL, ");
       sql.append("CP.User_Concurrent_Program_Name, ");
       sql.append("R.Description||' ('||");
       sql.append("CP.User_Concurrent_Program_Name||')')Program, ");
       sql.append(" U.user_name,  fnd_amp_private.get_phase(R.Phase_code,");
       sql.append("R.Status_code,R.hold_flag,CP.Enabled_flag,");
       sql.append("R.Requested_Start_Date,R.Request_ID), ");
       sql.append("fnd_amp_private.get_status(R.Phase_code,R.Status_code,");
       sql.append("R.hold_flag,CP.Enabled_flag,R.Requested_Start_Date,");
       sql.append("R.Request_ID), ");
       sql.append("R.ACTUAL_COMPLETION_DATE,  R.argument_text");
       sql.append(" From");
       sql.append(" Fnd_Concurrent_Programs_vl CP, ");
       sql.append(" Fnd_User U,");
       sql.append(" Fnd_Concurrent_Requests R");
       sql.append(" Where ");
       sql.append(" CP.Application_ID = R.Program_Application_ID");
       sql.append(" And CP.Concurrent_Program_ID = R.Concurrent_Program_ID ");
       sql.append(" And CP.Concurrent_Program_Name = 'FNDWFPR'");
       // nvl turns a null phase into 0, so those rows fail the 'C' test.
       sql.append(" And nvl(R.Phase_Code,0) = 'C'");
       sql.append(" And U.User_ID = R.Requested_By ");
       sql.append(" And R.ACTUAL_COMPLETION_DATE is not null ");
       sql.append(" order by R.ACTUAL_COMPLETION_DATE desc");


      return sql.toString();

    }

    // returns the string time difference in the format "HH:MM:SS"
    private String getTimeDifference(Date start, Date end)
    {
       // Splits the gap by integer division into hours, then minutes and seconds from what
       // remains; hours are not capped, so a 26-hour gap prints as 26:00:00.
       long diff = end.getTime() - start.getTime();

       long diffSeconds = 0;
       long diffMinutes = 0;
       long diffHours = 0;

       diffHours =  (diff / 1000 / 60 / 60  );

       diffMinutes = ((diff - diffHours*1000*3600)/1000/60);

       diffSeconds = (( diff -diffHours*1000*3600-diffMinutes*60*1000)
                            /1000);

       // temp is the leftover milliseconds cut to tenths and scaled by 10, so temp >= 50 means at
       // least 500 ms and rounds the seconds up. For example, 3,725,600 ms gives 1 h 2 min 5 s
       // with 600 ms left, so temp is 60 and the result is 01:02:06.
       long temp =  (diff - diffHours*1000*3600
                                        -diffMinutes*60*1000
                                         - diffSeconds*1000) / 100 * 10;

       if(temp >= 50)
       {
            diffSeconds = diffSeconds + 1;
       }

       // carry over when rounding reaches a full minute or hour
       if (diffSeconds >= 60)
       {
            diffSeconds = 0;
            diffMinutes = diffMinutes + 1;
       }

       if (diffMinutes >= 60)
       {
            diffMinutes = 0;
            diffHours = diffHours + 1;
       }

       // A zero gap, or one under 500 ms, is reported as 00:00:01 and never as 00:00:00.
       if(diffHours == 0 && diffMinutes == 0 && diffSeconds == 0)
       {
            diffSeconds = 1;

       }


       String timeString_Hours = "";
       String timeString_Minutes = "";
       String timeString_Seconds = "";

       // Each part is zero-padded to two digits, and values of 10 or more keep all their digits.
       if(diffHours < 10)
       {
            timeString_Hours = "0" + diffHours;
       }
       else
       {
            timeString_Hours = "" +diffHours;
       }

       if(diffMinutes < 10)
       {
              timeString_Minutes = "0" + diffMinutes;
       }
       else
       {
            timeString_Minutes = "" + diffMinutes;
       }


       if(diffSeconds < 10)
       {
          timeString_Seconds = "0" + diffSeconds;
       }
       else
       {
          timeString_Seconds = "" + diffSeconds;
       }

       String timeString = timeString_Hours + ":" + timeString_Minutes +
                                          ":"+ timeString_Seconds;
       return timeString;
    }


    // converts a difference given in days into the format "HH:MM:SS"
    private String getStringTime(double differenceDays)
    {

      // Converts days to milliseconds and then applies the same split and rounding as
      // getTimeDifference; for example, 0.5 days gives 43,200,000 ms and 12:00:00.
      long    difference = (long)(  ( 24*60*60 * 1000 ) * differenceDays);

      long    diffSeconds = 0;
      long    diffMinutes = 0;
      long    diffHours = 0;

      diffHours =
        (difference / 1000 / 60 / 60 ); // reminder is in ms

      diffMinutes = ( ( difference - diffHours*1000*3600 )
        / 1000 / 60 ); // reminder is in ms

      diffSeconds =
        (( difference - diffHours*1000*3600 -
                 diffMinutes*60*1000 ) / 1000);

      long temp =  (difference - diffHours*1000*3600 -diffMinutes*60*1000
                    - diffSeconds*1000) / 100 * 10;

      if(temp >= 50)
      {
        diffSeconds = diffSeconds + 1;
      }

      if (diffSeconds >= 60)
      {
        diffSeconds = 0;
        diffMinutes = diffMinutes + 1;
      }

      if ( diffMinutes >= 60 )
      {
        diffMinutes = 0;
        diffHours = diffHours + 1;
      }

      // Unlike getTimeDifference, a zero result stays 00:00:00, which is what the future-start
      // wait path gets when it passes 0.
      if(diffHours == 0 && diffMinutes == 0 && diffSeconds == 0)
      {
        diffSeconds = 0;
      }

      String timeString_Hours   = "";
      String timeString_Minutes = "";
      String timeString_Seconds = "";

      if(diffHours < 10)
      {
        timeString_Hours = "0" + diffHours;
      }
      else
      {
        timeString_Hours = "" + diffHours;
      }

      if(diffMinutes < 10)
      {
        timeString_Minutes = "0" + diffMinutes;
      }
      else
      {
        timeString_Minutes = "" + diffMinutes;
      }


      if(diffSeconds < 10)
      {
        timeString_Seconds = "0" + diffSeconds;
      }
      else
      {
        timeString_Seconds = "" + diffSeconds;
      }

      String timeString = timeString_Hours+":"+timeString_Minutes+
                          ":"+ timeString_Seconds;
      return timeString;
    }



    /**
     * Standalone run that loads the Oracle JDBC driver, opens a connection, fills a summary and
     * logs it; a retrieval error is logged and the summary is still printed.
     */
    public static void main(String [] args) {

      String          dbconnection    = "jdbc:oracle:thin:"
                                   +"@dbhost.example:1531:oamv1153";
      Connection      conn            = null;

      try {
        // A missing driver class is only logged, and execution continues to getConnection.
        Class.forName("oracle.jdbc.OracleDriver");
      } catch(ClassNotFoundException cnfe){
        Logger.println(cnfe, 1);
      }//end try-catch

      try {
        conn=DriverManager.getConnection
                                      (dbconnection, "apps","<password>" );

        WfPurgeSummary purgeSummary = new WfPurgeSummary();

        if(conn == null)
        {
            Logger.println("Null Connection", 0);
        }

        try
        {
          purgeSummary.retrievePurgeSummary(conn);
        }
        catch(WfPurgeSummaryException pE)
        {
             Logger.println(pE, 1);
        }

        purgeSummary.debugPrint();
      } catch(SQLException sqle) {
        Logger.println(sqle, 1);
      }//end try-catch
    }


}
