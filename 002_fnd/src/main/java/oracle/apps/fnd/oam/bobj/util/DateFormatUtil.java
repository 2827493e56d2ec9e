/*
 * Converts between JDBC date and time values, strings and java.util.Date using fixed patterns held
 * in static SimpleDateFormat fields. The conversion methods clone the shared formatter on each
 * call, because SimpleDateFormat keeps mutable state. formatDate and both toJavaDate overloads end
 * in the string overload, which logs a parse failure and returns null.
 */
package oracle.apps.fnd.oam.bobj.util;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class DateFormatUtil
{
  public static final String RCS_ID = "$Header: DateFormatUtil.java 120.1 2005/10/10 05:04:24 jdoe noship $";
  /**
   * Uses the 12-hour pattern (hh) and is read only by main; the conversion methods use the 24-hour
   * HH form below.
   */
  private static SimpleDateFormat s_date_frmt = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
  private static SimpleDateFormat s_date_frmtHH = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  private static SimpleDateFormat canonicalFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

  /**
   * Joins the JDBC forms yyyy-mm-dd and hh:mm:ss with a space and parses the result as 24-hour
   * time; unlike toJavaDate, it does not default null arguments.
   */
  public static java.util.Date formatDate(java.sql.Date pODate, java.sql.Time poTime)
    { String lStrDate = null;

          lStrDate = pODate.toString() + " " + poTime.toString();
      return DateFormatUtil.toJavaDate(lStrDate, (DateFormat) DateFormatUtil.s_date_frmtHH.clone());
    }

    /**
     * Formats milliseconds since the epoch in the default time zone, for example "2000/06/01
     * 06:30:00"; toOracleDateFormat gives the same layout with dashes.
     */
    public static String toCanonicalFormat(long pLDate)
  {
          Date lDate = new Date(pLDate);
          return ((DateFormat) DateFormatUtil.canonicalFormat.clone()).format(lDate);
  }

    public static String toOracleDateFormat(long pLDate)
  {
          Date lDate = new Date(pLDate);
          return ((DateFormat) DateFormatUtil.s_date_frmtHH.clone()).format(lDate);
  }

    public static java.util.Date toJavaDate(java.sql.Date pODate, java.sql.Time poTime)
    { String lStrDate = null;
          java.sql.Time lOTime = null;
          java.sql.Date lODate = null;

      // A null time becomes midnight and a null date becomes 1970-01-01, so two nulls give local
      // midnight on that day.
      if( poTime == null )
              lOTime = java.sql.Time.valueOf("00:00:00");
          else
          lOTime = poTime;

          if( pODate == null )
              lODate = java.sql.Date.valueOf("1970-01-01");
          else
              lODate = pODate;

          lStrDate = lODate.toString() + " " + lOTime.toString();

      return DateFormatUtil.toJavaDate(lStrDate, (DateFormat) DateFormatUtil.s_date_frmtHH.clone());
    }

    public static java.util.Date toJavaDate(String pStrDate, DateFormat pODateFrmt)
    { java.util.Date lDate = null;

      // A null text or format skips parsing and returns null; a ParseException also returns null
      // after it is logged at level 3.
      if((pStrDate != null) && (pODateFrmt != null))
          try
          {
              lDate = pODateFrmt.parse(pStrDate);
          }
          catch (ParseException pe)
          {
        Logger.println(pe, 3);
      }

      return lDate;

    }


    public static String getStrDate(java.util.Date pODate)
    {
      String lStr = "";

          if(pODate != null)
          {
              // Uses the default locale's date-time style; a null date yields an empty string.
              DateFormat lDateFrmt = DateFormat.getDateTimeInstance();
              lStr = lDateFrmt.format(pODate);
          }

      return lStr;
    }


    public static void main(String args[])
    {
        String lStr = "2000-06-01 06:30:00";

        ParsePosition lPPos = new ParsePosition(0);

        DateFormatUtil.s_date_frmt.parse(lStr, lPPos);


        lStr = "2000-06-01 08:30:00";
        lPPos = new ParsePosition(0);

        DateFormatUtil.s_date_frmt.parse(lStr, lPPos);


        lStr = "1999-06-01 08:30:00";
        lPPos = new ParsePosition(0);

        DateFormatUtil.s_date_frmt.parse(lStr, lPPos);

        try
        {
            Thread.sleep(3000);
        }catch(Exception e){}
    }
}
