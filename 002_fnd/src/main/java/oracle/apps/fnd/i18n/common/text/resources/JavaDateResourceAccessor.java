/*
 * Supplies date-formatting strings for one locale from the Java class library. Month, weekday and
 * AM/PM names come from a DateFormatSymbols built in the constructor. Eras, Hijrah month names and
 * time zone strings come from the CalendarResourceAccessor fetched once for the same locale.
 * Unlike the bundle-based accessors, the two-digit year start text and the leniency flag are fixed
 * values, not locale data. A SimpleDateFormat is kept only to supply the two-digit year start as a
 * Date.
 */
package oracle.apps.fnd.i18n.common.text.resources;

import java.lang.reflect.Method;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class uses full sets of Java class library as the properties.
 */
class JavaDateResourceAccessor extends DateResourceAccessor
{
  public static final String RCS_ID =
    "$Header: JavaDateResourceAccessor.java 120.1 2006/08/25 21:29:58 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources");
  
  /////////////////////////////////////////////////////////////////////////////
  //
  // Instance Variables
  //
  /////////////////////////////////////////////////////////////////////////////
  private SimpleDateFormat m_SimpleDateFormat;
  /**
   * Single source of the Gregorian month, weekday and AM/PM names; it is set in the constructor
   * and not reassigned.
   */
  private DateFormatSymbols m_DateFormatSymbols;
  /**
   * Looked up once in the constructor, so every era, Hijrah and time zone request from this object
   * goes to the same accessor.
   */
  private CalendarResourceAccessor m_CalRes;

  /////////////////////////////////////////////////////////////////////////////
  //
  // Constructor
  //
  /////////////////////////////////////////////////////////////////////////////
  public JavaDateResourceAccessor(Locale locale)
  {
    m_CalRes = CalendarResourceAccessor.getInstance(locale);
    // The pattern is never used to format or parse anything. The object exists so that
    // get2DigitYearStart has a SimpleDateFormat for this locale to query.
    m_SimpleDateFormat = new SimpleDateFormat("mm-dd-yyyy" /*just a dummy*/, locale);
    m_DateFormatSymbols = new DateFormatSymbols(locale);
  }

  /////////////////////////////////////////////////////////////////////////////
  //
  // Methods for the Format of Year
  //
  /////////////////////////////////////////////////////////////////////////////
  public String[] getEras() 
  {
    return m_CalRes.getEraResources();
  } 
  public String[] getShortEras() 
  {
    return m_CalRes.getShortEraResources();
  } 

  /////////////////////////////////////////////////////////////////////////////
  //
  // Methods for the Format of Month
  //
  /////////////////////////////////////////////////////////////////////////////
  public String[] getShortMonthNames()
  {
    // DateFormatSymbols returns 13 month entries, the last for a thirteenth month that some
    // calendars have, so callers should not assume a length of 12.
    return m_DateFormatSymbols.getShortMonths();
  }
  public String[] getMonthNames()
  {
    return m_DateFormatSymbols.getMonths();
  }
  public String[] getHijrahShortMonthNames()
  {
    return m_CalRes.getHijrahShortMonthResources();
  }

  public String[] getHijrahMonthNames()
  {
    return m_CalRes.getHijrahLongMonthResources();
  }

  /////////////////////////////////////////////////////////////////////////////
  //
  // Methods for the Day of Week
  //
  /////////////////////////////////////////////////////////////////////////////
  public String[] getShortDowNames()
  {
    // The array is indexed by the Calendar day constants, Sunday at 1 through Saturday at 7, so
    // element 0 holds no day name.
    return m_DateFormatSymbols.getShortWeekdays();
  }
  public String[] getDowNames()
  {
    return m_DateFormatSymbols.getWeekdays();
  }

  /////////////////////////////////////////////////////////////////////////////
  //
  // Methods for other formats
  //
  /////////////////////////////////////////////////////////////////////////////
  public String[] getAmPmMarkers()
  {
    return m_DateFormatSymbols.getAmPmStrings();
  }

  public String[][] getTimeZoneStrings()
  {
    return m_CalRes.getTimeZoneResources();
  }

  /////////////////////////////////////////////////////////////////////////////
  //
  // Methods for the Miscellaneous
  //
  /////////////////////////////////////////////////////////////////////////////
  public Date get2DigitYearStart() {
    // default returned when the lookup below fails
    Date date;
    // Month 0 is January, and day 0 rolls back one day under the calendar's default lenient
    // handling. The fallback is therefore the last day of December 1949, at midnight in the
    // default time zone.
    date = (new GregorianCalendar(1950, 0, 0)).getTime();
    try{
      // SimpleDateFormat.get2DigitYearStart() is called through reflection.
      Method method = SimpleDateFormat.class.getMethod("get2DigitYearStart", null);
      // On success this replaces the fallback with the start held by m_SimpleDateFormat. A missing
      // method or any exception from the invocation leaves the fallback unchanged.
      date = (Date)method.invoke(m_SimpleDateFormat, null);
    }
    catch(NoSuchMethodException e){ ; }
    catch(Exception e){ ; }
    return date;
  }
  public String get2DigitYearStartAsString() {
    // The same value is returned for every locale, and it does not depend on the Date returned by
    // get2DigitYearStart.
    return "1950";
  }
  public boolean isLenient() 
  {
    // Always strict, whatever the locale, unlike the bundle-based accessors, which read a flag.
    return false;
  }
}
