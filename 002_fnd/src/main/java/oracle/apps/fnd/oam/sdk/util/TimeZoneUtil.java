package oracle.apps.fnd.oam.sdk.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class is the Oracle Applications timezone toolkit.
 *
 * To convert a timezone dependent date...
 * 1. determine the source TimeZoneInfo
 * 2. determine the destination TimeZoneInfo
 * 3. call the convertTimezone method +
 *
 * NOTE: A Timezone dependent date only exists for a combination of 
 *       date and time.
 */
public class TimeZoneUtil
{
  public static final String RCS_ID =
      "$Header: TimeZoneUtil.java 120.3 2008/01/10 16:34:49 asmith ship $";
 
   private boolean mIs9iOperation = false;

   /**
    * Days per month, indexed 0 (January) to 11 to match Calendar.MONTH. The leap table differs
    * only in February.
    */
   private static final int MONTH_LENGTH[] =
   {31,28,31,30,31,30,31,31,30,31,30,31};

   private static final int LEAP_MONTH_LENGTH[] =
   {31,29,31,30,31,30,31,31,30,31,30,31};

   /**
    * Check the connection meta-data to see if the jdbc-driver and database
    * versions are 9i
    *
    * @param  conn input connection
    *
    * @return    dbIs9i
    */
   public boolean is9iOperation(Connection conn)
   {
      boolean dbIs9i = false;

      // The result is true only when the driver major version is 9 and the product version text
      // contains "9i". Any failure, including a null connection, is logged and yields false.
      try
      {
         // Get the JDBC Metadata
         DatabaseMetaData dbmd = conn.getMetaData();

         // Use the DB Product Version for determining db version
         String dbVersion = dbmd.getDatabaseProductVersion();

         // check if the DB and JDBC Drivers are 9i
         if ((dbmd.getDriverMajorVersion() == 9)
               && (dbVersion.indexOf("9i") != -1))
         {
            dbIs9i = true;
         }
      }
      catch (Exception e)
      {
         Logger.println(e, 3);
      }

      return dbIs9i;
   }

   /**
    * Converts a dateTime value from a source to a destination timezone.
    * A simple clone of the input date is returned if either timezone info
    * is null or both are equal.
    *
    * @param conn                 Connection to use
    * @param is9iOperation        not used
    * @param dateTime             dateTime to convert
    * @param srcTimezoneInfo      The source timezone
    * @param destTimezoneInfo     The destination timezone
    *
    * @return                     the converted date
    */
   public static Date convertTimezone(
         Connection conn, boolean is9iOperation, Date dateTime,
         TimeZoneInfo srcTimezoneInfo, TimeZoneInfo destTimezoneInfo)
         throws SQLException
   {
      // conn is not read here. Every non-null result is a new Date, never the input instance.
      if (dateTime == null)
         return null;

      // Equality of the infos is object identity, so two separately loaded infos for the same zone
      // still go through conversion. If either info is null, the time comes back unshifted.
      if (( srcTimezoneInfo != null) && ( destTimezoneInfo != null))
      {
         // Equal timezones; Clone the original date
         if ( srcTimezoneInfo.equals( destTimezoneInfo))
            return new Date( dateTime.getTime());

         // 8i database path
         return convertTimezone8i(dateTime, srcTimezoneInfo, destTimezoneInfo);
      }

      // Null timezone info
      return new Date( dateTime.getTime());
   }

   /**
    * Utility to convert a dateTime from a source to a destination
    * timezone.
    *
    * @param  dateTime A java.util.Date
    * @param srcTimezoneInfo source time zone info
    * @param destTimezoneInfo destination time zone info
    *
    * @return New Date which has been adjusted from the supplied source
    *         timezone to the destination one
    */
   static Date convertTimezone8i(
      Date dateTime, TimeZoneInfo srcTimezoneInfo, TimeZoneInfo destTimezoneInfo)
      throws SQLException
   {

      // Reference comparison: passing the same instance on both sides means no shift.
      if(srcTimezoneInfo == destTimezoneInfo)
          return new Date( dateTime.getTime());

      // Convert Local time to GMT time
      long localTimeMs = dateTime.getTime();
    
      double GMTDeviation = getTimzoneGMTDeviation(srcTimezoneInfo, dateTime);
      // Example: a deviation of -5 and a local time of 10:00 give 15:00 GMT.
      long timeInGMTms = localTimeMs - Math.round(GMTDeviation * 60 * 60 * 1000);

      long destDSTBeginGmtMs = 0;
      long destDSTEndGmtMs = 0;
      
      double destGMTDeviation = 0.0;

      long resultMs;
      
      // Convert GMT time to destination time

      TimeZoneInfo dstTz = destTimezoneInfo;

      // This is reached only when the method is called directly, because convertTimezone passes
      // non-null infos. The failure is reported as SQLException.
      if(dstTz == null)
         throw new SQLException("Could not find TimezoneID: " + destTimezoneInfo);

      // get the DST info for destination timezone
      if(!dstTz.mDSTFlag)
      {
         // uses same timezone
         destGMTDeviation = dstTz.mGMTDeviationHours;

         // The result is the source local time shifted by the difference of the deviations. For
         // example, -8 to +3 gives local time plus 11 hours.
         resultMs = localTimeMs -
                    Math.round((GMTDeviation - destGMTDeviation) * 60 * 60 * 1000);
      }
      else
      {
         // Get the destination begin /end dst range in gmt time
         int rowYear = dateTime.getYear() + 1900;

         // getYear counts from 1900, so 1900 is added back. The DST window comes from the year of
         // the source local time only.
         Date dstBeginTime = getDSTBeginDate(rowYear,dstTz);

         Date dstEndTime = getDSTEndDate(rowYear, dstTz);

         // times in dstBegin/EndTime are local times; while in daylight
         // savings time local time is 1 hour ahead of standard time
         destDSTBeginGmtMs = dstBeginTime.getTime() -
                             Math.round((dstTz.mGMTDeviationHours+1) * 60 * 60 * 1000);

         destDSTEndGmtMs   = dstEndTime.getTime()   -
                             Math.round(dstTz.mGMTDeviationHours * 60 * 60 * 1000);

         // The window is half-open: the begin instant counts as DST, the end instant does not.
         // When the end date precedes the begin date within the year, no instant passes both tests
         // and the standard deviation is used.
         if (timeInGMTms >= destDSTBeginGmtMs &&
             timeInGMTms <  destDSTEndGmtMs)
         {
            // Local time is 1 hour ahead of GMT time
            destGMTDeviation = dstTz.mGMTDeviationHours + 1;

            // Example: a destination deviation of -5 becomes -4 during DST. From a source at 0,
            // the result is local time minus 4 hours.
            resultMs = localTimeMs -
                       Math.round((GMTDeviation - destGMTDeviation) * 60 * 60 * 1000);
         }

         else
         {
            // Local time is in sync with GMT time
            destGMTDeviation = dstTz.mGMTDeviationHours;

            resultMs = localTimeMs -
                       Math.round((GMTDeviation - destGMTDeviation) * 60 * 60 * 1000);
         }

      } // if is using dst, else...

      return new Date(resultMs);

   } // convertTimezone8i

    /**
     * Returns the timezone deviation in hours from GMT for the given date,
     * inclusive of daylight savings time (i.e if timezone is in DST even the
     * daylight savings hours of +1 will be included in returned hours
     * @param srcTimezone source timezone
     * @param dateTime date in source local time
     * @return GMT Deviation hours for source timezone
     */
    private static double getTimzoneGMTDeviation(
        TimeZoneInfo srcTimezone, Date dateTime)
    throws SQLException
    {
        double GMTDeviation           = 0.0;

        // A null timezone is reported as SQLException rather than treated as a zero offset.
        if(srcTimezone == null)
            throw new SQLException("timezone= null");

        if(srcTimezone.mDSTFlag)
        {
            int rowYear = 1900 + dateTime.getYear();

            // Get the source begin/end dst range
            Date  srcDSTBeginGmt = getDSTBeginDate(rowYear, srcTimezone);
            Date  srcDSTEndGmt   = getDSTEndDate(rowYear, srcTimezone);

            // Test if we are in daylight savings time to determine
            // the correct Local/GMT date time offset
            double timeInHr = dateTime.getTime();

            // The input and both bounds are local times, so the comparison stays on one clock. The
            // test uses the same half-open window as convertTimezone8i.
            if(timeInHr >= srcDSTBeginGmt.getTime() &&
                    timeInHr < srcDSTEndGmt.getTime())
            {
                // Local time is 1 hour ahead of GMT time
                GMTDeviation = srcTimezone.mGMTDeviationHours+1;
            }
            else
            {
                GMTDeviation = srcTimezone.mGMTDeviationHours;
            }
        }
        else
        {
            // uses same timezone
            GMTDeviation = srcTimezone.mGMTDeviationHours;
        }

        return GMTDeviation;
    }

    /**
     * For a given year calculate deterministic start of DST for specific
     * timezone returned
     * @param timezone
     * @param inYear   - applicable year
     * @return Date representing DST start date
     */
    private static Date getDSTBeginDate(
        int inYear, TimeZoneInfo timezone)
    {
        Date startDate = null;

        // Returns null for a zone without DST, so callers must check mDSTFlag before asking for
        // the window.
        if(!timezone.mDSTFlag)
            return startDate;
        
        // A non-zero day selects a fixed date, and JDBC getInt reads a NULL column as 0, so a
        // missing day leads to the week-based rules. Date's constructor takes the year minus 1900
        // and a 0-based month. Month 3, day 10, hour 2 gives 10 March at 02:00 in the JVM default
        // timezone.
        if( timezone.mBeginDSTDay != 0)
        {
            //this is a fixed date value
            startDate = new Date
                   ( inYear - 1900     , timezone.mBeginDSTMonth-1
                   , timezone.mBeginDSTDay , timezone.mBeginDSTHour, 0);
        }
        else if( timezone.mBeginDSTWeekOfMonth != -1)
        {
            //this is a fixed day of week/month scheme, the calculation
            // respect the fact that 5th week of month is unlikely to occurr
            // in each month.
            startDate =
                    getDateFromWeekAndDay(
                        inYear                   , timezone.mBeginDSTMonth
                      , timezone.mBeginDSTWeekOfMonth, timezone.mBeginDSTDayOfWeek);

            // Only the hour is replaced; minutes and seconds stay as getDateFromWeekAndDay left
            // them.
            startDate.setHours(timezone.mBeginDSTHour);
        }
        else /* if BEGIN_DST_WEEK_OF_MONTH = -1 and BEGIN_DST_DAY=0 and BEGIN_DST_DAY_OF_WEEK <> -1 */
        {       
          /* these tz type of cases are treated as that of last occurrence of BEGIN_DST_DAY_OF_WEEK
           * That means: if BEGIN_DST_DAY_OF_WEEK = 1 (monday) then the date corresponds to the last
           * monday of the month. If the BEGIN_DST_MONTH equals to the month of calculated date then
           * that will be beginning of DST for that year, else the 4th occurence of BEGIN_DST_DAY_OF_WEEK
           * is taken as the start of DST (the max can only be 5, the case of 5 is handled above).
           * For example if BEGIN_DST_DAY_OF_WEEK = 1 and BEGIN_DST_MONTH=7 (july), then START of DST
           * is last Monday in the month of July if one exists else the 4th Monday of July.
           * */
            startDate =
                    getDateFromWeekAndDay(
                    inYear, timezone.mBeginDSTMonth, 5, timezone.mBeginDSTDayOfWeek);

           // The final branch is reached only when the week of month is exactly -1, because a NULL
           // week column reads as 0 and takes the branch above. getDateFromWeekAndDay lets the day
           // run past month end into the next month. A month mismatch here therefore means week 5
           // holds no such day.
           if((startDate.getMonth() + 1) == timezone.mBeginDSTMonth) // It is 5th weekday
            startDate.setHours(timezone.mBeginDSTHour);
           else // It is 4th weekday.
           {
             startDate =   getDateFromWeekAndDay(
                        inYear   , timezone.mBeginDSTMonth, 4, timezone.mBeginDSTDayOfWeek);
             startDate.setHours(timezone.mBeginDSTHour);
           }
        }

        return startDate;
    }


    /**
     * For a given year calculate deterministic end of DST for specific
     * timezone returned
     * @param timezone
     * @param inYear  - applicable year
     * @return Date representing DST end date
     */
    private static Date getDSTEndDate(
        int inYear, TimeZoneInfo timezone)
    {
        Date endDate = null;

        if(!timezone.mDSTFlag)
            return endDate;

        // The same three rules as getDSTBeginDate apply here, using the END_DST fields.
        if( timezone.mEndDSTDay != 0)
        {
            endDate =
                new Date(inYear - 1900, timezone.mEndDSTMonth-1, timezone.mEndDSTDay,
                         timezone.mEndDSTHour, 0);
        }
        else if( timezone.mEndDSTWeekOfMonth != -1)
        {
            //this is a fixed day of week/month scheme, the calculation
            // respect the fact that 5th week of month is unlikely to occurr
            // in each month.
            endDate =
                getDateFromWeekAndDay(
                  inYear            , timezone.mEndDSTMonth
                , timezone.mEndDSTWeekOfMonth, timezone.mEndDSTDayOfWeek);

            endDate.setHours(timezone.mEndDSTHour);
        }
        else /* if END_DST_WEEK_OF_MONTH = -1 and END_DST_DAY=0 and END_DST_DAY_OF_WEEK <> -1 */
        {       
          /* these tz type of cases are treated as that of last occurrence of END_DST_DAY_OF_WEEK
           * That means: if END_DST_DAY_OF_WEEK = 1 (monday) then the date corresponds to the last
           * monday of the month. If the END_DST_MONTH equals to the month of calculated date then
           * that will be end of DST for that year, else the 4th occurence of END_DST_DAY_OF_WEEK
           * is taken as the end of DST (the max can only be 5, the case of 5 is handled above).
           * For example if END_DST_DAY_OF_WEEK = 1 and END_DST_MONTH=11 (nov), then END of DST
           * is last Monday in the month of November if one exists else the 4th Monday of Nov.
           * */
          endDate =
                   getDateFromWeekAndDay( inYear            , 
                                          timezone.mEndDSTMonth,
                                          5             , 
                                          timezone.mEndDSTDayOfWeek);

           if((endDate.getMonth() + 1) == timezone.mEndDSTMonth) // It is 5th weekday
            endDate.setHours(timezone.mEndDSTHour);
           else // It is 4th weekday.
           {
             endDate =   getDateFromWeekAndDay(
                         inYear   , timezone.mEndDSTMonth, 4, timezone.mEndDSTDayOfWeek);
             endDate.setHours(timezone.mEndDSTHour);
           }
        }

        return endDate;
    }

    /**
     * for a given year , month in year, week in month and day of week return
     * a Date for this value. (ex: given a year of 2003 , month of
     * March (3), week of month 2, and dayOfWeek number of 1, the date of
     * the first day of the 2nd week of March 2003 is returned.
     * @param inYear
     * @param monthInYear
     * @param weekInMonth
     * @param dayOfWeek
     * @return Date value that corresponds the given date criteria;
     * if the weekOfMonth is 5 and if no possible date encountered then the
     * calculation of date is performed with the given day of week in week 4
     */
    private static Date getDateFromWeekAndDay
        ( int inYear        , int monthInYear
        , int weekInMonth   , int dayOfWeek)
    {
        // The calendar starts at the current instant, and set(year, month, day) keeps its
        // time-of-day fields. The returned Date therefore carries the current hour, minute and
        // second until a caller changes them.
        GregorianCalendar tmpCal = new GregorianCalendar();
        tmpCal.set         (inYear, monthInYear-1, 1);
        int days = getMonthLastDay(tmpCal);

        // Look for the first day of the requested week of month
        for(int day = 1; day <= days; day++)
        {
            tmpCal.set(inYear, monthInYear-1, day);
            // Weeks are Calendar.WEEK_OF_MONTH rows, which depend on the calendar's first day of
            // week; they are not counts of a weekday's occurrences. Example with Sunday first: 1
            // March 2003 is a Saturday, so week 2 starts on the 2nd and dayOfWeek 1 gives 2 March.
            if(tmpCal.get(Calendar.WEEK_OF_MONTH) == weekInMonth)
            {
                // dayOfWeek is an offset from the week's first matching day, not a
                // Calendar.DAY_OF_WEEK constant. The lenient calendar rolls an overflowing day
                // into the next month, and the DST date methods rely on that to detect a missing
                // fifth week.
                tmpCal.set(inYear, monthInYear-1, day+dayOfWeek-1);
                return tmpCal.getTime();
            }
        }

        // since we could not find the given "weekInMonth" fall back to
        // the previous week
        if(weekInMonth == 5)
        {
            // This fallback applies only to week 5; any other unmatched week returns null.
            for(int day = 1; day <= days; day++)
            {
                tmpCal.set(inYear, monthInYear-1, day);
                if(tmpCal.get(Calendar.WEEK_OF_MONTH) == weekInMonth-1)
                {
                    tmpCal.set(inYear, monthInYear-1, day+dayOfWeek-1);
                    return tmpCal.getTime();
                }
            }
        }

        return null;
    }

    /**
     * Get a TimezoneInfo instance by querying HZ_TIMEZONES_VL with the ID
     * @param conn database connection
     * @param timezoneId of the timezone to create
     * @return created TimezoneInfo
     */
    public static TimeZoneInfo getTimezoneInfo(Connection conn, int timezoneId)
    {
        // The column order here fixes the getX indexes read below, so adding or moving a column
        // shifts them.
        String sql = "SELECT TIMEZONE_ID, NAME, GLOBAL_TIMEZONE_NAME, "
                        + "GMT_DEVIATION_HOURS, DAYLIGHT_SAVINGS_TIME_FLAG, "
                        + "BEGIN_DST_MONTH, BEGIN_DST_DAY, "
                        + "BEGIN_DST_WEEK_OF_MONTH, BEGIN_DST_DAY_OF_WEEK, "
                        + "BEGIN_DST_HOUR, END_DST_MONTH, END_DST_DAY, "
                        + "END_DST_WEEK_OF_MONTH, END_DST_DAY_OF_WEEK, "
                        + "END_DST_HOUR "
                        + "FROM HZ_TIMEZONES_VL "
                        + "WHERE TIMEZONE_ID = :1";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        TimeZoneInfo info = null;

        try
        {
            stmt = conn.prepareStatement(sql);
            stmt.setInt(1, timezoneId);
            rs   = stmt.executeQuery();

            // only one row returned (if the timezone exists)
            while(rs.next())
            {
                // If several rows match, each one replaces the previous info and the last is
                // returned; if none match, the result is null.
                info = new TimeZoneInfo();

                info.mTimezoneId        = rs.getInt(1);
                info.mName              = rs.getString(2);
                info.mGlobalCode        = rs.getString(3);
                info.mGMTDeviationHours = rs.getDouble(4);

                String DSTFlag = rs.getString(5);
                if("Y".equals(DSTFlag))
                    info.mDSTFlag = true;
                else
                    info.mDSTFlag = false;

                // Months are read as strings so that a NULL column keeps the -1 default, whereas
                // getInt would turn NULL into 0. Text that is not an integer throws
                // NumberFormatException, which the SQLException handler does not catch.
                String month = rs.getString(6);
                if(month != null)
                    info.mBeginDSTMonth = Integer.parseInt(month);

                // getInt turns NULL into 0; for the day columns, 0 is what selects the week-based
                // DST rules.
                info.mBeginDSTDay         = rs.getInt(7);
                info.mBeginDSTWeekOfMonth = rs.getInt(8);
                info.mBeginDSTDayOfWeek   = rs.getInt(9);
                info.mBeginDSTHour        = rs.getInt(10);

                month = rs.getString(11);
                if(month != null)
                    info.mEndDSTMonth = Integer.parseInt(month);

                info.mEndDSTDay         = rs.getInt(12);
                info.mEndDSTWeekOfMonth = rs.getInt(13);
                info.mEndDSTDayOfWeek   = rs.getInt(14);
                info.mEndDSTHour        = rs.getInt(15);
            }
        }
        catch(SQLException e) 
        { 
           // On failure the error is logged and whatever was built is returned, usually null.
           Logger.println(e, 3);
        }
        finally
        {
           try
           {
              rs.close();
              stmt.close();
           }
           catch (Exception e)
           {
              Logger.println(e, 3);
           }
        }

        return info;
    }

   /**
    * Returns last day of a month calculated from the input calendar
    *
    * @param calendar - the calendar from which last day of month is to be derived
    * @return the day in integer at which last day of month occurs
    */
   private static final int getMonthLastDay(GregorianCalendar calendar)
   {
      // Example: February 2024 gives 29 and February 2023 gives 28.
      boolean isLong = calendar.isLeapYear(calendar.get(Calendar.YEAR));

      if (isLong)
      {
         return(LEAP_MONTH_LENGTH[calendar.get(Calendar.MONTH)]);
      }
      else
      {
        return(MONTH_LENGTH[calendar.get(Calendar.MONTH)]);
      }

   } // getMonthLastDay()

    /**
     * @param args
     */
    public static void main(String[] args)
    {
      String jdbcString = 
        "jdbc:oracle:thin:@dbhost.example:1523:oam1157";
         String userName = "apps";

        String password = "<password>";

        try
        {
           // Loads the Oracle driver class so DriverManager can serve the thin URL below.
           Class.forName("oracle.jdbc.OracleDriver" );

           Connection conn = DriverManager.getConnection (jdbcString, userName, password);
           
            runTest(conn);
        }
        catch(Exception e)
        { e.printStackTrace();}
    }

  public static int getTimezoneIDFromCode(Connection conn, String tzCode) 
  {
    // Returns -1 for a null code, a code with no row, or any SQLException, which is dropped
    // without logging. Only the first row is used.
    int tzId = -1;

    if (tzCode == null)
    {
      return tzId;
    }

    try
    {
      PreparedStatement stmt =
         conn.prepareStatement("SELECT UPGRADE_TZ_ID FROM FND_TIMEZONES_B WHERE TIMEZONE_CODE=:1 ");
      stmt.setString(1, tzCode);

      ResultSet rs = stmt.executeQuery();
      
      if( rs.next())
         tzId = rs.getInt(1);
      
      rs.close();
      stmt.close();
    }

    catch (SQLException e)
    {
    }

    return tzId;
    
  }

    /**
     * @param conn database connection
     */
    public static void runTest(Connection conn)
    {
       // Demo code.
       Vector dstEastCoast = new Vector(80);

       // GMT used as baseline
       dstEastCoast.addElement("GMT");     
       // US timezones
       dstEastCoast.addElement("America/New_York");
       dstEastCoast.addElement("America/Chicago");
       dstEastCoast.addElement("America/Denver");
       dstEastCoast.addElement("America/Los_Angeles");
       dstEastCoast.addElement("America/Anchorage");
       dstEastCoast.addElement("America/Adak");
       dstEastCoast.addElement("Pacific/Honolulu");
       dstEastCoast.addElement("America/Phoenix");
       dstEastCoast.addElement("America/Indianapolis");
       // Canada / Atlantic
       dstEastCoast.addElement("America/St_Johns");
       dstEastCoast.addElement("America/Regina");
       dstEastCoast.addElement("Atlantic/Bermuda");
       dstEastCoast.addElement("America/Havana");
       dstEastCoast.addElement("America/Miquelon");
       
       
       // Africa / Asia
       dstEastCoast.addElement("Africa/Cairo");
       dstEastCoast.addElement("Africa/Tripoli");
       dstEastCoast.addElement("Africa/Tunis");
       dstEastCoast.addElement("Asia/Dacca");
       dstEastCoast.addElement("Indian/Chagos");
       dstEastCoast.addElement("Asia/Hong_Kong");
       dstEastCoast.addElement("Asia/Calcutta");
       dstEastCoast.addElement("Asia/Tehran");
       dstEastCoast.addElement("Asia/Baghdad");
       dstEastCoast.addElement("Asia/Jerusalem");

       dstEastCoast.addElement("Asia/Tokyo");
       dstEastCoast.addElement("Asia/Amman");
       dstEastCoast.addElement("Asia/Almaty");
       dstEastCoast.addElement("Asia/Aqtobe");
       dstEastCoast.addElement("Asia/Aqtau");
       dstEastCoast.addElement("Asia/Beirut");
       dstEastCoast.addElement("Asia/Gaza");
       dstEastCoast.addElement("Asia/Riyadh");
       dstEastCoast.addElement("Asia/Damascus");
       
       dstEastCoast.addElement("Asia/Bangkok");
       dstEastCoast.addElement("Asia/Dubai");
       
       
       // Australia
       dstEastCoast.addElement("Australia/Darwin");
       dstEastCoast.addElement("Australia/Brisbane");
       dstEastCoast.addElement("Australia/Adelaide");
       dstEastCoast.addElement("Australia/Hobart");
       dstEastCoast.addElement("Australia/Sydney");
       dstEastCoast.addElement("Australia/Lord_Howe");
       // Oceania
       dstEastCoast.addElement("Indian/Cocos");
       dstEastCoast.addElement("Pacific/Gambier");
       dstEastCoast.addElement("Pacific/Marquesas");
       dstEastCoast.addElement("Pacific/Kwajalein");
       dstEastCoast.addElement("Pacific/Noumea");
       dstEastCoast.addElement("Pacific/Auckland");
       dstEastCoast.addElement("Pacific/Chatham");
       dstEastCoast.addElement("Pacific/Norfolk");
       dstEastCoast.addElement("Pacific/Pitcairn");
       dstEastCoast.addElement("Pacific/Pago_Pago");

       
       
       //London 
       dstEastCoast.addElement("Europe/London");
       // Europe
       dstEastCoast.addElement("CET");
       dstEastCoast.addElement("America/Scoresbysund");
       dstEastCoast.addElement("America/Godthab");
       dstEastCoast.addElement("Europe/Warsaw");
       dstEastCoast.addElement("Europe/Kaliningrad");
       dstEastCoast.addElement("Europe/Moscow");
       dstEastCoast.addElement("Europe/Samara");
       // Russia
       dstEastCoast.addElement("Asia/Yekaterinburg");
       dstEastCoast.addElement("Asia/Omsk");
       dstEastCoast.addElement("Asia/Krasnoyarsk");
       dstEastCoast.addElement("Asia/Irkutsk");
       dstEastCoast.addElement("Asia/Yakutsk");
       dstEastCoast.addElement("Asia/Magadan");
       dstEastCoast.addElement("Asia/Kamchatka");

       dstEastCoast.addElement("Europe/Istanbul");
       

       // South America
       dstEastCoast.addElement("America/Noronha");
       dstEastCoast.addElement("America/Belem");
       dstEastCoast.addElement("America/Sao_Paulo");
       dstEastCoast.addElement("America/Boa_Vista");
       dstEastCoast.addElement("America/Manaus");
       dstEastCoast.addElement("America/Santiago");
       dstEastCoast.addElement("Pacific/Easter");
       dstEastCoast.addElement("Atlantic/Stanley");

       try
       {
          Date dstFromTime = new Date(System.currentTimeMillis());



           String EastCoastRegion = "America/Los_Angeles";
           String RussiaLatvia = "Europe/Moscow";
           //Test the conversion from Los Angeles to Moscow
           
           int ECtimezoneid =
               getTimezoneIDFromCode(conn, EastCoastRegion);
           // An unknown code gives -1, and getTimezoneInfo then runs with that id. If no row
           // matches, the info is null and convertTimezone returns the current time unshifted.
           int RLtimezoneid =
               getTimezoneIDFromCode(conn, RussiaLatvia);

             Date latvia = (convertTimezone
                   (conn, false, dstFromTime, 
                    getTimezoneInfo(conn, ECtimezoneid),
                    getTimezoneInfo(conn, RLtimezoneid))
                          );
 
          Logger.systemOutPrintln(EastCoastRegion + "= " + dstFromTime + "     " + RussiaLatvia + " = " + latvia);


         }
        catch(Exception e)
        { 
          Logger.println(e, 3);
        }

    } // runTest()
}
