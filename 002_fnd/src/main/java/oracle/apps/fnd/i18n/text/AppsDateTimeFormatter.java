/*
 * Formats and parses date-with-time values for a session by appending " HH24:MI:SS" to the
 * session's date mask and handing the combined mask to AppsDateFormatter with the Oracle mask type
 * and V9 resources. An instance builds one AppsDateFormatter in its constructor and forwards
 * format, parse, calendar and leniency calls to it, while the static methods read the session on
 * every call and use the static AppsDateFormatter methods. Parse results are converted to
 * Timestamp, and null is returned when parsing fails.
 */
package oracle.apps.fnd.i18n.text;

import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.util.SessionInfo;

 /**
  * AppsDateTimeFormatter  wraps AppsDateFormatter,
  * providing methods for formatting/parsing Oracle dates with time.
  **/

public class AppsDateTimeFormatter
{
  /** @var RCS_ID Source control version. */
  public final static String RCS_ID=
    "$Header: AppsDateTimeFormatter.java 120.3 2010/02/25 03:52:10 devuser ship $";
  /** @var RCS_ID_RECORDED Check/record version registration. */
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.text");

  //Constants
  private final static int RESOURCE_DEFAULT = AppsDateFormatter.RESOURCE_ORACLE_V9;

  // Oracle time mask appended to the session date format mask
  private final static String ORACLE_TIME_FORMAT_DEFAULT = " HH24:MI:SS";

  /**
   * Built once from the session locale and combined mask; calendar and leniency changes made
   * through this wrapper persist on it.
   */
  private AppsDateFormatter m_DateFormatter;

  public AppsDateTimeFormatter( AppsContext oContext )
  {
    Locale l_Locale = SessionInfo.getDateLocale( oContext );
    // A session mask of DD-MON-YYYY, for example, becomes DD-MON-YYYY HH24:MI:SS.
    String l_FormatMask = SessionInfo.getDateFormatMask( oContext ) +
                          ORACLE_TIME_FORMAT_DEFAULT;

    m_DateFormatter = new AppsDateFormatter(AppsDateFormatter.FORMAT_ORACLE,
                                            l_FormatMask,
                                            RESOURCE_DEFAULT,
                                            l_Locale );
  }

  public String format(Date p_date)
  {
    return m_DateFormatter.format(p_date);
  }

  public String format(Timestamp p_date)
  {
    return m_DateFormatter.format(p_date);
  }

  public static String format(AppsContext oContext, Date pDate)
  {
    // The Date becomes a Timestamp with the same millisecond value; a null pDate throws
    // NullPointerException here.
    return format(oContext, new Timestamp(pDate.getTime()));
  }

  public static String format(AppsContext oContext, Timestamp pTimestamp)
  {
    Locale l_Locale = SessionInfo.getDateLocale( oContext );

    // Session settings are read on each call, so a changed session mask or locale takes effect
    // without creating a new object.
    String l_resultString =
            AppsDateFormatter.format(pTimestamp,
                                     AppsDateFormatter.FORMAT_ORACLE,
                                     SessionInfo.getDateFormatMask( oContext )
                                                 + ORACLE_TIME_FORMAT_DEFAULT,
                                     RESOURCE_DEFAULT,
                                     l_Locale);
    return l_resultString;
  }

  public static String getDateTimeFormatMaskExample(AppsContext oContext)
  {
    // December 31, 2000 20:45:00 (month is zero based)
    GregorianCalendar l_Calendar = new GregorianCalendar(2000, 11, 31,
                                                20, 45, 0);
    Timestamp l_Timestamp = new Timestamp(l_Calendar.getTime().getTime());
    Locale l_Locale = SessionInfo.getDateLocale( oContext );

    // Applies the session's combined mask to a fixed evening time, so the sample also shows the
    // 24-hour time part.
    String l_Example = AppsDateFormatter.format(
      l_Timestamp,
      AppsDateFormatter.FORMAT_ORACLE,
      SessionInfo.getDateFormatMask( oContext ) + ORACLE_TIME_FORMAT_DEFAULT,
      RESOURCE_DEFAULT,
      l_Locale);
    return l_Example;
  }

  public Timestamp parse(String p_string)
  {
    // The wrapped parse already tries several resource sets and the numeric locale under a
    // Gregorian calendar, and gives null on failure.
    Date l_Date = m_DateFormatter.parse(p_string);
    if (l_Date == null)
      return null;
    // Converted to Timestamp with the same millisecond value.
    return new Timestamp(l_Date.getTime());
  }

  public static Timestamp parse(AppsContext oContext, String p_string)
  {
    Locale l_Locale = SessionInfo.getDateLocale( oContext );

    // Makes a single attempt with V9 resources and the session locale, unlike the instance parse;
    // any failure yields null.
    Date l_Date = AppsDateFormatter.parse(
                                    p_string,
                                    AppsDateFormatter.FORMAT_ORACLE,
                                    SessionInfo.getDateFormatMask( oContext ) +
                                    ORACLE_TIME_FORMAT_DEFAULT,
                                    RESOURCE_DEFAULT,
                                    l_Locale);
    if (l_Date == null)
      return null;
    return new Timestamp(l_Date.getTime());
  }

  public void setCalendar(int pCalendar)
  {
    // Forwarded to the wrapped formatter, which keeps its leniency across the calendar change.
    m_DateFormatter.setCalendar(pCalendar);
  }

  public void setCalendar(String pCalendar)
  {
    m_DateFormatter.setCalendar(pCalendar);
  }

/**
  * Sets the leniency of the wrapped AppsDateFormatter.
  */
  public void setLenient(boolean p_leniency)
  {
    m_DateFormatter.setLenient(p_leniency);
  }

/**
  * Returns the leniency of the wrapped AppsDateFormatter.
  */
  public boolean isLenient()
  {
    return m_DateFormatter.isLenient();
  }
}
