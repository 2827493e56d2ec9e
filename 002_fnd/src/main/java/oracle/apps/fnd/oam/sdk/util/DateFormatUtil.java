package oracle.apps.fnd.oam.sdk.util;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class contains all the methods to display different date formates
 *
 */
public class DateFormatUtil
{
  public static final String RCS_ID = "$Header: DateFormatUtil.java 120.1 2005/10/10 06:57:35 bjones noship $";
  /**
   * hh is the 1-12 hour field, and the pattern has no AM/PM marker, so 14:30 and 02:30 both format
   * as "02:30".
   */
  private static SimpleDateFormat s_date_frmt
      = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    
  private static SimpleDateFormat s_date_frmtHH
      = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
  private static SimpleDateFormat canonicalFormat
      = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      
    
 /**
  *
  * @param date
  * @param time
  * @return java.util.Date
  *
  */

  public static Date formatDate(java.sql.Date date, Time time)
  {
      // Both arguments must be non-null; toJavaDate(java.sql.Date, Time) below substitutes
      // defaults instead.
      return toJavaDate(date.toString()+" "+time.toString(), (DateFormat) s_date_frmtHH.clone());
  }

  /**
   * Converts Date to Canonical representation: "yyyy/MM/dd HH:mm:ss"
   * @param lTime
   *
   * @return Date in String format.
   */
  public static String toCanonicalFormat(long lTime)
  {
      // Uses the JVM default time zone, giving text such as "2000/06/01 06:30:00".
      return ((DateFormat) canonicalFormat.clone()).format (new Date (lTime));
  }

 /**
  * Converts Date to the format acceptable to oracle: "yyyy-MM-dd HH:mm:ss"
  * @param lTime 
  *
  * @return Date in String format.
  */
  public static String toOracleDateFormat(long lTime)
  {
      return ((DateFormat) s_date_frmtHH.clone()).format(new Date (lTime));
  }

 /**
  * Converts  a date to Java Date.
  * If either date or time is null, it substitutes a default value
  * @param date
  * @param time
  * @return java.util.Date
  */

  public static Date toJavaDate(java.sql.Date date, Time time)
  {
      // A null date gives 1970-01-01 and a null time gives midnight, both in the default time
      // zone, so the result is not necessarily epoch zero.
      String tmstmpStr;
      String defaultTimStr = "00:00:00";
      String defaultDateStr = "1970-01-01";
      String timeStr = ((time == null)?defaultTimStr:time.toString());
      String dateStr = ((date == null) ? defaultDateStr : date.toString());
      tmstmpStr = dateStr + " " + timeStr;
      return toJavaDate(tmstmpStr, (DateFormat) s_date_frmtHH.clone());
  }

 /**
  * Converts an oracle date with a format to Java.date.
  * @param dateS
  * @param frmt
  * @return java.util.Date
  */

  public static Date toJavaDate(String dateS, DateFormat frmt)
  {
    // Returns null for a null string or format, and when parsing fails; the failure is logged, not
    // thrown. The formats are lenient and parse ignores trailing text, so "2000-13-01 00:00:00"
    // yields January 2001.
    Date lDt = null;
    if(dateS != null && frmt != null)
    {
      try
      {
        lDt = frmt.parse(dateS);
      }
      catch (ParseException lEx)
      {
        Logger.println(lEx, 3);
      }
    }
    return lDt;
  }

 /**
  * This method displays the date in DateTime format
  * @param date
  * @return Date in String format
  */

  public static String getStrDate(Date date)
  {
      String strDate = "";
      if(date!=null)
      {
          // Uses the default locale and style; a null date gives an empty string.
          DateFormat df = DateFormat.getDateTimeInstance();
          strDate = df.format(date);
      }
      return strDate;
  }

  public static void main(String[] a)
  {
     String ds = "2000-06-01 06:30:00";
     ParsePosition position = new ParsePosition(0);
     // The ParsePosition form returns null on failure instead of throwing.
     Date dt = s_date_frmt.parse(ds, position);
     Logger.println("Date="+dt, 0);

     String ds1 = "2000-06-01 08:30:00";
     ParsePosition position1 = new ParsePosition(0);
     Date dt1 = s_date_frmt.parse(ds1, position1);
     Logger.println("Date="+dt1, 0);

     String ds2 = "1999-06-01 08:30:00";
     ParsePosition position2 = new ParsePosition(0);
     Date dt2 = s_date_frmt.parse(ds2, position2);
     Logger.println("Date="+dt2, 0);


     Date dt3 = Calendar.getInstance().getTime();
     Logger.println("Fomated Date="+s_date_frmt.format(dt3), 0);

     // The pause makes the two formatted times differ by about three seconds.
     try{Thread.sleep(3000);}catch(Exception e){}
     dt3 = Calendar.getInstance().getTime();
     Logger.println("Fomated Date="+s_date_frmt.format(dt3), 0);


  }


}
