package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * A class which represents a DBMS Job. Contains basic property
 * information of a job and methods to interact with the DBMS
 * (eg. initForEdit, delete, run, etc).
 */
public class WfJob implements WfJobConstants
{
  public static final String RCS_ID =
                    "$Header: WfJob.java 120.3 2005/10/23 21:33:56 devuser noship $";

  protected int           mJobNum;
  protected String        mInterval;
  protected String        mWhat;
  protected String        mInternalWhat;
  protected Date          mNextDate;
  protected WfJobInterval mJobInterval;
  protected Locale        mLocale       = new Locale("en", "US");
  /**
   * Oracle to_date pattern for the text getStrDateTime builds with "MM/dd/yyyy HH:mm:ss". Both
   * patterns describe the same layout and must change together.
   */
  protected final String  ORACLE_DATE_FORMAT = "MM/DD/YYYY HH24:MI:SS";

  //----------------------------------------------------------------------
  // Constructors
  //----------------------------------------------------------------------
  /**
   * Default constructor.
   */
  public WfJob()
  {
    // -1 marks a job with no number yet, and deleteJob and initForEdit refuse it.
    mJobNum    = -1;
    mInterval  = "";
    mWhat      = "";
    mNextDate  = null;
    mJobInterval = new WfJobInterval(mLocale);
  }

  /**
   * Create a WfJob-object for an existing job number.
   */
  public WfJob(int aJobNum)
  {
    // mJobInterval stays null here, and validateJobInterval reports that as NULL_INTERVAL.
    mJobNum = aJobNum;
  }

  /**
   * Create a WfJob-object based on the parameters entered.
   */
  public WfJob(int aJobNum, String aInterval, String aWhat)
  {
    mJobNum      = aJobNum;
    mInterval    = aInterval;
    mWhat        = aWhat;
    mNextDate    = null;
    mJobInterval = new WfJobInterval(mLocale);
  }

  /**
   * Create a WfJob-object and initialize it with a user entered date, 
   * and a user entered interval.
   */
  public WfJob(Date aNextDate, WfJobInterval aJobInterval)
  {
    mNextDate    = aNextDate;
    mJobInterval = aJobInterval;
  }

  //----------------------------------------------------------------------
  // Accessor methods
  //----------------------------------------------------------------------
  public  int              getJobNum()           {return mJobNum;}
  public  String           getInterval()         {return mInterval;}
  public  String           getWhat()             {return mWhat;}
  public  String           getInternalWhat()     {return mInternalWhat;}
  public  Date             getNextDate()         {return mNextDate;}
  public  WfJobInterval    getJobInterval()      {return mJobInterval;}
  public  Locale           getLocale()           {return mLocale;}

  //----------------------------------------------------------------------
  // Mutative methods
  //----------------------------------------------------------------------
  public  void setJobNum(int aJobNum)                    {mJobNum = aJobNum;}
  public  void setInterval(String aInterval)             {mInterval = aInterval;}
  public  void setWhat(String aWhat)                     {mWhat = aWhat;}
  public  void setInternalWhat(String aInternalWhat)     {mInternalWhat = aInternalWhat;}
  public  void setNextDate(Date aNextDate)               {mNextDate = aNextDate;}
  public  void setJobInterval(WfJobInterval aJobInterval)
  {
    mJobInterval = aJobInterval;
  }

  public  void setLocale(Locale aLocale)
  {
    mLocale = aLocale;
    mJobInterval.setLocale(mLocale);
  }

  //----------------------------------------------------------------------
  // Validations
  //----------------------------------------------------------------------
  /**
   * Validates the next run date. Makes a database calls to perform
   * the following checks:
   *         1. Next Run Date is in the future if it is not empty.
   * @param  aConn  The connection object.
   * @exception  WfInvalidJobException  Thrown if the validation failed.
   */
  public void validateNextDate(Connection aConn) throws WfInvalidJobException
  {
    if (mNextDate != null)
    {
      PreparedStatement  pstmt = null;
      // Fetching sysdate in the same query compares the next run date against the database clock,
      // not the JVM clock.
      String  sql = "select wf_setup.jobnextrundate(:1,:2,:3,:4,:5), sysdate from dual";

      try
      {
        pstmt = aConn.prepareStatement(sql);
        pstmt.setInt(1, mJobNum);
        pstmt.setInt(2, mJobInterval.getDays());
        pstmt.setInt(3, mJobInterval.getHours());
        pstmt.setInt(4, mJobInterval.getMinutes());
        pstmt.setInt(5, mJobInterval.getSeconds());

        ResultSet  rs = pstmt.executeQuery();

        if (!rs.next())
        {
          throw new WfInvalidJobException(getTranslatedMessage("NEXT_RUN_DATE_VAL_FAIL_ERROR"));
        }
        else
        {
          // Work with Date and Time independently
          Date  nextDate   = null;
          Date  sysDate    = null;
          // The date and time parts of each column are read separately and then joined. If either
          // part is null, the future check is skipped.
          java.sql.Date   nxtDate   = rs.getDate(1);
          java.sql.Time   nxtTime   = rs.getTime(1);
          java.sql.Date   curDate   = rs.getDate(2);
          java.sql.Time   curTime   = rs.getTime(2);

          if (nxtDate != null && nxtTime != null)
          {
            nextDate = DateFormatUtil.formatDate(nxtDate, nxtTime);
          }

          if (curDate != null && curTime != null)
          {
            sysDate = DateFormatUtil.formatDate(curDate, curTime);
          }

          // Only a negative compare fails, so a next date equal to the database time passes.
          if (nextDate != null && sysDate != null &&
             (JavaUtil.compare(nextDate, sysDate) < 0))
          {
            throw new WfInvalidJobException(getTranslatedMessage("NEXT_RUN_DATE_FUTURE_ERROR"));
          }
        }

        rs.close();
        pstmt.close();
      }
      catch (SQLException sqle)
      {
        Logger.println(sqle, 1);
        // The driver message is appended directly to the translated text, with no separator.
        throw new WfInvalidJobException(getTranslatedMessage("NEXT_RUN_DATE_VAL_FAIL_ERROR") +
                                        sqle.getMessage());
      }
    }
  }

  /**
   * Validates the job interval. It does not make any database calls.
   * The following are checked:
   *            1. Interval is null.
   *            2. Days >= 0
   *            3. 23 >= Hrs >= 0
   *            4. 59 >= Min >= 0
   *            5. 59 >= Sec >= 0
   * @exception  WfInvalidJobException  Thrown if the validation failed.
   */
  public void validateJobInterval() throws WfInvalidJobException
  {
    // Both a null interval and a range failure leave this method as WfInvalidJobException carrying
    // the translated text.
    try
    {
      if (mJobInterval == null)
      {
        throw new WfJobIntervalException(getTranslatedMessage("NULL_INTERVAL"));
      }

      mJobInterval.validate();
    }
    catch (WfJobIntervalException ije)
    {
      throw new WfInvalidJobException(ije.getMessage());
    }
  }

  //----------------------------------------------------------------------
  // DBMS Job Related Methods
  //----------------------------------------------------------------------
  /**
   * Delete the job from the database. This calls the dbms_job.remove procedure.
   *    dbms_job.remove(job IN INTEGER);
   * @param aConn       The connection object.
   * @exception  WfJobException  Thrown if error occured.
   */
  public void deleteJob(Connection aConn) throws WfJobException
  {
    if (this.mJobNum == -1)
    {
      throw new WfJobException("Invalid Job Number: " + this.mJobNum);
    }

    PreparedStatement   pstmt  = null;
    String              sql    = "begin DBMS_JOB.remove(:1); end;";

    try
    {
      pstmt  = aConn.prepareStatement(sql);
      pstmt.setInt(1, mJobNum);
      pstmt.execute();
      pstmt.close();
      // DBMS_JOB changes are transactional, so the removal is committed here and rolled back on
      // failure.
      aConn.commit();
    }
    catch (SQLException sqle)
    {
      Logger.println(sqle, 1);
      try
      {
          aConn.rollback();
          Logger.println("Rolled Back.", 1);
      }
      catch (SQLException srlbck)
      {
        Logger.println(srlbck, 1);
        // If the rollback itself fails, this exception replaces the original error, whose details
        // are only logged.
        throw new WfJobException(getTranslatedMessage("ROLL_BACK_ERROR") +
                                 ": " + srlbck.getMessage());
      }

      throw new WfJobException(sqle.getMessage());
    }
  }


  /**
   * Initialize the property fields of the WfJob object based on values
   * from the database. The property fields involve: interval, nextDate,
   * and what fields.
   * @param aConn      The Connection object.
   * @exception  WfJobException  Thrown if error occured.
   */
  public void initForEdit(Connection aConn) throws WfJobException
  {
    // IF the jobNum is -1 -- throw a exception.
    if (this.mJobNum == -1)
      throw new WfJobException("Invalid Job Number: " + this.mJobNum);

    // Prepare the select statement.
    String sql = getSqlForInitForEdit();

    try
    {
      PreparedStatement   pstmt = aConn.prepareStatement(sql);
      pstmt.setInt(1, this.mJobNum);

      ResultSet  rs = pstmt.executeQuery();

      // If no row matches, the fields keep their previous values and populateJobInterval still
      // parses whatever mInterval already holds.
      if (rs.next())
      {
        java.sql.Date   nxtDate = rs.getDate(1);
        java.sql.Time   nxtTime = rs.getTime(1);

        // A null next_date leaves mNextDate unchanged rather than clearing it.
        if (nxtDate != null && nxtTime != null)
        {
          this.mNextDate = DateFormatUtil.formatDate(nxtDate, nxtTime);
        }

        // Interval and what arrive upper-cased by the query.
        this.mInterval     = rs.getString(2);
        this.mInternalWhat = rs.getString(3);
      }

      rs.close();
      pstmt.close();

      // populate the jobinterval object based on string interval
      populateJobInterval();
    } // end try
    catch (SQLException sqle)
    {
      Logger.println(sqle, 1);
      throw new WfJobException(sqle.getMessage());
    }
    catch (WfJobIntervalException ije)
    {
      Logger.println(ije, 1);
      throw new WfJobException(ije.getMessage());
    }
  }

  /**
   * Populate the jobInterval object based on values from the current
   * jobInterval string. This method is used by initForEdit method.
   * @exception WfJobIntervalException  Thrown if failed to parse
   *                                    the individual entries.
   */
  protected void populateJobInterval() throws WfJobIntervalException
  {
    // Interval string not set
    if (JavaUtil.isNullOrEmpty(mInterval))
    {
      throw new WfJobIntervalException(getTranslatedMessage("NULL_INTERVAL"));
    }

    if (mJobInterval == null)
    {
      mJobInterval = new WfJobInterval(mLocale);
    }

    // Expected format: WF_SETUP.JOBNEXTRUNDATE(job,days,hours,minutes,seconds)
    String tmpInterval = new String(mInterval);

    int    index   = 0;

    try
    {
      // Cuts from the last ')' onward. With no ')', substring throws and the generic catch turns
      // that into WfJobIntervalException.
      tmpInterval = tmpInterval.substring(0, tmpInterval.lastIndexOf(')'));

      // Example: "WF_SETUP.JOBNEXTRUNDATE(12,1,2,30,0)" yields the tokens
      // "WF_SETUP.JOBNEXTRUNDATE(12", "1", "2", "30" and "0".
      StringTokenizer st = new StringTokenizer(tmpInterval, ",");

      // Check if tokens are valid
      while (st.hasMoreTokens())
      {
        int tokenValue = -1;

        switch (index)
        {
          // [0] function name and job number
          case 0:
            st.nextToken();
            break;

          // [1] days, followed by hours, minutes and seconds
          case 1:
            // Case 1 falls through cases 2 to 4 and reads four tokens in one pass. The example
            // sets 1 day, 2 hours, 30 minutes and 0 seconds, and then the loop finds no tokens
            // left. Too few tokens makes nextToken throw, which the generic catch converts.
            tokenValue = Integer.parseInt(st.nextToken());
            mJobInterval.setDays(tokenValue);

          // [2] hours
          case 2:
            tokenValue = Integer.parseInt(st.nextToken());
            mJobInterval.setHours(tokenValue);

          // [3] minutes
          case 3:
            tokenValue = Integer.parseInt(st.nextToken());
            mJobInterval.setMinutes(tokenValue);

          // [4] seconds
          case 4:
            tokenValue = Integer.parseInt(st.nextToken());
            mJobInterval.setSeconds(tokenValue);
            break;
        } // end cases

        index++;
      } // end while
    }
    catch (NumberFormatException ne)
    {
      throw new WfJobIntervalException(ne.getMessage());
    }
    catch (Exception e)
    {
      throw new WfJobIntervalException(e.getMessage());
    }
  }

  /**
   * Get the SQL for initialize for edit.
   */
  protected String getSqlForInitForEdit()
  {
    // Column order must match initForEdit: 1 next date, 2 interval, 3 what.
    return "SELECT next_date, upper(interval), upper(what) " +
           "FROM wf_all_jobs WHERE job = :1";
  }

  /**
   * Get the SQL for interval.
   */
  protected String getSqlForInterval()
  {
    // Both :1 and :2 take the job number. The second is embedded in the interval text, e.g.
    // 'Wf_Setup.JobNextRunDate(12,1,2,30,0)', which populateJobInterval later parses back.
    return "begin DBMS_JOB.Interval(job=>:1, "  +
             "interval=>'Wf_Setup.JobNextRunDate('||to_char(:2)||','||" +
             "to_char(:3)||','||to_char(:4)||','||to_char(:5)||','||" +
             "to_char(:6)||')' ); "         +
             "end;";
  }


  /**
   * Get the SQL for run.
   */
  protected String getSqlForRun()
  {
    return "begin DBMS_JOB.Run(job=>:1); end;";
  }


  /**
   * Get the SQL for Next Date.
   */
  protected String getSqlForNextDate()
  {
    // A null :2 makes to_date return null, so nvl schedules the job at sysdate.
    return "begin DBMS_JOB.Next_Date(job=> :1, " +
           "next_date=>nvl(to_date(:2 , :3 ), sysdate) ); end;";
  }


  /**
   * A method updates the DBMS_JOBS interval property.
   * Uses dbms_job.interval():
   *        dbms_job.interval(job IN INTEGER,
   *                          interval IN VARCHAR2);
   */
  protected void dbmsjobInterval(Connection aConn, CallableStatement aCstmt)
       throws SQLException
  {
    // aCstmt is reassigned and closed here, so the caller's reference never sees this statement.
    // No commit is issued; the caller owns the transaction.
    String sql = getSqlForInterval();

    try
    {
      aCstmt = aConn.prepareCall(sql);
      aCstmt.setInt(1, mJobNum);
      // Binding order follows getSqlForInterval: job, job again for the interval text, then days,
      // hours, minutes and seconds.
      aCstmt.setInt(2, mJobNum);
      aCstmt.setInt(3, mJobInterval.getDays());
      aCstmt.setInt(4, mJobInterval.getHours());
      aCstmt.setInt(5, mJobInterval.getMinutes());
      aCstmt.setInt(6, mJobInterval.getSeconds());
      aCstmt.execute();
    }
    finally
    {
      try
      {
        if (aCstmt != null)
          aCstmt.close();
      }
      catch (SQLException sqle)
      {
        // A close failure is only logged, so it never hides an exception thrown by execute.
        Logger.println(sqle, 3);
      }
    }
  }

  /**
   * Run the DBMS_JOB.
   * Uses dbms_job.run():
   *        dbms_job.run(job IN INTEGER);
   */
  protected void dbmsjobRun(Connection aConn, CallableStatement aCstmt) 
       throws SQLException
  {
    String sql = getSqlForRun();

    try
    {
      // The statement is created and closed here, as in dbmsjobInterval. Committing is left to the
      // caller.
      aCstmt = aConn.prepareCall(sql);
      aCstmt.setInt(1, mJobNum);
      aCstmt.execute();
    }
    finally
    {
      try
      {
        if (aCstmt != null)
          aCstmt.close();
      }
      catch (SQLException sqle)
      {
        Logger.println(sqle, 3);
      }
    }
  }


  /**
   * Updates the DBMS_JOB next run date.
   * Uses dbms_job.next_date():
   *        dbms_job.next_date(job IN INTEGER,
   *                           next_date IN DATE);
   */
  protected void dbmsjobNextDate(Connection aConn, CallableStatement aCstmt)
       throws SQLException
  {
    String sql = getSqlForNextDate();

    try 
    {
      aCstmt = aConn.prepareCall(sql);
      aCstmt.setInt(1, mJobNum);

      if (mNextDate != null)
      {
        // Formatted by getStrDateTime so the text matches ORACLE_DATE_FORMAT bound at :3.
        aCstmt.setString(2, getStrDateTime(mNextDate, mLocale));
      }
      else
      {
        aCstmt.setNull(2, Types.VARCHAR);
      }

      aCstmt.setString(3, ORACLE_DATE_FORMAT);
      aCstmt.execute();
    }
    finally
    {
      try
      {
        if (aCstmt != null)
          aCstmt.close();
      }
      catch (SQLException sqle)
      {
        Logger.println(sqle, 3);
      }
    }
  }

  /**
   * Get the container translated messages.
   */
  protected String getTranslatedMessage(String key)
  {
    // The bundle is looked up on every call with the current mLocale. An unknown key throws
    // MissingResourceException.
    return ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", mLocale).getString(key);
  }

  //----------------------------------------------------------------------
  // Misc. Static Methods
  //----------------------------------------------------------------------
  /**
   * Convert a string in the following format: "MM/dd/yyyy HH:mm:ss"
   * into a java.util.Date. Caller is responsible for parsing errors.
   * @param  aStrDateTime  The date time in String form.
   * @return Date          Converted date.
   */
  public static Date prepareDate(String aStrDateTime)
          throws ParseException
  {
    Date  nextdate    = null;

    // Null or empty input returns null instead of throwing.
    if (!JavaUtil.isNullOrEmpty(aStrDateTime))
    {
      // Uses the default locale and lenient parsing, so out-of-range fields roll over, e.g. month
      // 13 becomes January of the next year.
      nextdate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(aStrDateTime);
    }

    return nextdate;
  }

  /**
   * Get the string value representation of a java.util.Date.
   * @param  aDate    The java.util.Date value
   * @param  aLocale  The Locale Object.
   * @return String   String representation of a date.
   */
  public static String getStrDate(Date aDate, Locale aLocale)
  {
    String strDate = null;
    // A new formatter is made per call, since SimpleDateFormat instances are not thread-safe.
    return new SimpleDateFormat("MM/dd/yyyy", aLocale).format(aDate);
  }

  /**
   * Gets the string representation of a date with time.
   * @param aDate    The java.util.Date value.
   * @param aLocale  The Locale Object.
   * @return String  String representation of a date w/ time.
   */
  public static String getStrDateTime(Date aDate, Locale aLocale)
  {
    return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", aLocale).format(aDate);
  }

  /**
   * Get the string value representation of a time from a java.util.Date.
   * @param  aDate    The java.util.Date value.
   * @param  aLocale  The Locale Object.
   * @return String   String representation of a time.
   */
  public static String getStrTime(Date aDate, Locale aLocale)
  {
    String strDate = null;
    return new SimpleDateFormat("HH:mm:ss", aLocale).format(aDate);
  }

  // for debugging purposes
  public void debugPrint()
  {
    Logger.println("Job: " + mJobNum, 1);
    Logger.println("What: " + mWhat, 1);
    Logger.println("Internal What: " + mInternalWhat, 1);
    Logger.println("String Interval: " + mInterval, 1);

    if (mNextDate != null)
    {
      Logger.println("Next Date: " + mNextDate.toString(), 1);
    }
    else
    {
      Logger.println("Next Date: is null", 1);
    }

    if (mJobInterval != null)
    {
      mJobInterval.debugPrint();
    }
    else
    {
      Logger.println("Job Interval is not set", 1);
    }
  }

  public static void main(String[] args)
  {
    Locale locale = new Locale("en", "US");
    Date   date = new Date();
    // 3600000 ms is one hour, so this prints the time 10,800,000 ms (three hours) from now.
    Logger.println(getStrDateTime(new Date(date.getTime() + 3600000*3), locale), 1);
  }
}
