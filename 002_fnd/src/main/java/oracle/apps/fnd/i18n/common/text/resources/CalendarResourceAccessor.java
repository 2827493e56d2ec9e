package oracle.apps.fnd.i18n.common.text.resources;

import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 *   This is an abstract class for accessing to the calendar resource data.
 *   The classes which extend this class must implement these
 *   abstract methods. The calendar resources are related to localized
 *   messages such as date and time format patterns, eras and time zone names.
 *   <p>This class retrieves the localized calendar resources based
 *   on the specified Locale instance.
 *   <p><strong>NOTE</strong>: The <code>getInstance(Locale)</code> method
 *   instantiates the DefaultCalendarResourceAccessor class and caches
 *   the instance per locale.
 *
 *   @see java.util.Calendar
 */
public abstract class CalendarResourceAccessor
{
  public static final String RCS_ID =
    "$Header: CalendarResourceAccessor.java 120.0 2005/05/07 08:27:12 builduser noship $";
  /**
   * Evaluated once when the class is loaded, so the header string above is passed to VersionInfo
   * on first use of this class.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.i18n.common.text.resources");

  // Format types for common DateFormat routines
  /**
   * Specifies date only format type
   */
  public static final int SHORT = 10;
  /**
   * Date styles use 10 to 14, time-only styles 15 to 17, and combined styles 20 to 22 and 30 to
   * 32. The mask methods switch on these values, so every constant must stay distinct.
   */
  public static final int MEDIUM = 11;
  public static final int LONG = 12;
  public static final int MONTH_YEAR = 13;
  public static final int DOW_MONTH_DAY = 14;

  /**
   * Specifies time only format type
   */
  public static final int TIME_12 = 15;
  public static final int TIME_24 = 16;
  public static final int TIME_DEFAULT = 17;

  /**
   * Specifies date and short time format type
   */
  public static final int SHORT_TIME = 20;
  /**
   * Specifies date and medium time format type
   */
  public static final int MEDIUM_TIME = 21;
  /**
   * Specifies date and long time format type
   */
  public static final int LONG_TIME = 22;

  /**
   * Specifies date, time and time zone format type
   */
  public static final int SHORT_TIME_TZ = 30;
  /**
   * Specifies date, time and time zone format type
   */
  public static final int MEDIUM_TIME_TZ = 31;
  /**
   * Specifies date, time and time zone format type
   */
  public static final int LONG_TIME_TZ = 32;

  // Cache size for each component type
  private static final int CACHE_SIZE_RESOURCE_ACCESSOR = 100;
  /**
   * These are initial capacities, not limits. A Hashtable grows past them, so each cache keeps
   * every key ever requested.
   */
  private static final int CACHE_SIZE_FORMAT_MASK = 15;

  // caches for each component 
  private static Hashtable m_CashedCalendarResourceAccessor = 
            new Hashtable(CACHE_SIZE_RESOURCE_ACCESSOR);
  /**
   * The three mask caches are keyed by locale.toString() followed by the style number. For
   * example, Locale.US with MEDIUM gives "en_US11". The accessor cache is keyed by the Locale
   * object itself.
   */
  private static Hashtable m_CachedDateFormatMask = 
            new Hashtable(CACHE_SIZE_FORMAT_MASK);
  private static Hashtable m_CachedTimeFormatMask = 
            new Hashtable(CACHE_SIZE_FORMAT_MASK);
  private static Hashtable m_CachedDateTimeFormatMask = 
            new Hashtable(CACHE_SIZE_FORMAT_MASK);


  /******************************************************************
   *
   * Static factory methods
   * 
   ******************************************************************/
	
  /**
   * Returns an instance of this class that selects the resources appropriate
   * for the given locale.
   */
  public static CalendarResourceAccessor getInstance(Locale locale)
  {
    return getCalendarResourceAccessor(locale);
  }


  /******************************************************************
   *
   * Private factory methods
   * 
   ******************************************************************/
  private static CalendarResourceAccessor getCalendarResourceAccessor(
                                                                      Locale locale)
  {
    // retrieve a CalendarResourceAccessor instance
    CalendarResourceAccessor resAcc = 
              (CalendarResourceAccessor) m_CashedCalendarResourceAccessor.get(
                                                                              locale);

    // Hashtable get and put are each synchronized, but not as a pair. Two threads asking for a new
    // locale at once may both build an accessor, and the later put is the one kept. A null locale
    // makes Hashtable throw NullPointerException.
    if (resAcc == null)
    {
      // make a new instance, if not found in the cache for the locale
      // by default
      resAcc = new DefaultCalendarResourceAccessor(locale);

      // cache a new instance
      m_CashedCalendarResourceAccessor.put(locale, resAcc);
    }
    return resAcc;
  }


  /******************************************************************
   *
   * Public static methods
   * 
   ******************************************************************/

  /**
   * Returns time format pattern string
   * from the resource accessor based on the given locale and time format style.
   */
  public static String getTimeFormatMask(int timeFormat, Locale locale)
  {
    // A null locale throws NullPointerException here, before any lookup.
    String timeMask = (String)m_CachedTimeFormatMask.get(locale.toString() + timeFormat);
    if (timeMask == null) {
        CalendarResourceAccessor r = getInstance(locale);

        // Each _TZ style yields the same pattern as its plain style; no zone pattern is appended
        // here. Any other value, including TIME_12 and TIME_24, falls back to the medium time
        // pattern.
        switch(timeFormat) {
          case SHORT:
            timeMask = r.getShortTimePattern();
            break;
          case MEDIUM:
            timeMask = r.getMediumTimePattern();
            break;
          case LONG:
            timeMask = r.getLongTimePattern();
            break;
          case SHORT_TIME_TZ:
            timeMask = r.getShortTimePattern();
            break;
          case MEDIUM_TIME_TZ:
            timeMask = r.getMediumTimePattern();
            break;
          case LONG_TIME_TZ:
            timeMask = r.getLongTimePattern();
            break;
          default:
            timeMask = r.getMediumTimePattern();
            break;
        }
    }

    // This also runs on cache hits, storing the same value again. Hashtable rejects null values,
    // so an accessor that returns a null pattern makes this throw NullPointerException.
    m_CachedTimeFormatMask.put(locale.toString() + timeFormat, timeMask);
    return timeMask;
  }
  /**
   * Returns date format pattern string (called "date format mask" in Oracle)
   * from the resource accessor based on the given locale and date format style.
   */
  public static String getDateFormatMask(int dateFormat, Locale locale)
  {
    String dateMask = (String)m_CachedDateFormatMask.get(locale.toString() + dateFormat);
    if (dateMask == null) {
        CalendarResourceAccessor r = getInstance(locale);

        // Only SHORT, MEDIUM and LONG are distinct here. Every other style, including the time and
        // combined ones, returns the medium date pattern.
        switch (dateFormat) {
          case SHORT:
            dateMask = r.getShortDatePattern();
            break;
          case MEDIUM:
            dateMask = r.getMediumDatePattern();
            break;
          case LONG:
            dateMask = r.getLongDatePattern();
            break;
          default:
            dateMask = r.getMediumDatePattern();
            break;
        }
    }

    m_CachedDateFormatMask.put(locale.toString() + dateFormat, dateMask);
    return dateMask;
  }


  /**
   * Returns date format pattern string (called "date format mask" in Oracle)
   * from the resource accessor based on the given locale and date format style.
   * In addition to the date formats, this method can return time formats.
   */
  public static String getDateTimeFormatMask(int dateTimeFormat, Locale locale)
  {
    String dateTimeMask = (String)m_CachedDateTimeFormatMask.get(locale.toString() + dateTimeFormat);
    if (dateTimeMask == null) {
        CalendarResourceAccessor r = getInstance(locale);

        // Unlike the other mask methods, this switch handles every style constant. Unknown values
        // still fall back to the medium date pattern.
        switch (dateTimeFormat) {
          case SHORT:
            dateTimeMask = r.getShortDatePattern();
            break;
          case MEDIUM:
            dateTimeMask = r.getMediumDatePattern();
            break;
          case LONG:
            dateTimeMask = r.getLongDatePattern();
            break;
          case MONTH_YEAR:
            dateTimeMask = r.getMonthYearDatePattern();
            break;
          case DOW_MONTH_DAY:
            dateTimeMask = r.getDowMonthDayDatePattern();
            break;
          case TIME_12:
            dateTimeMask = r.get12TimePattern();
            break;
          case TIME_24:
            dateTimeMask = r.get24TimePattern();
            break;
          case TIME_DEFAULT:
            dateTimeMask = r.getTimePattern();
            break;
          // The combined styles vary only the date part. The time part is always the default time
          // pattern, never the short, medium or long time pattern.
          case SHORT_TIME:
            dateTimeMask = r.getShortDatePattern() + " " + 
                           r.getTimePattern();
            break;
          case MEDIUM_TIME:
            dateTimeMask = r.getMediumDatePattern() + " " + 
                           r.getTimePattern();
            break;
          case LONG_TIME:
            dateTimeMask = r.getLongDatePattern() + " " + 
                           r.getTimePattern();
            break;
          // Parts are joined with single spaces. For example, SHORT_TIME_TZ is short date + " " +
          // default time + " " + zone pattern, and the default accessor gives "zzzz" as the zone
          // pattern.
          case SHORT_TIME_TZ:
            dateTimeMask = r.getShortDatePattern() + " " + 
                           r.getTimePattern() + " " + 
                           r.getTimeZonePattern();
            break;
          case MEDIUM_TIME_TZ:
            dateTimeMask = r.getMediumDatePattern() + " " + 
                           r.getTimePattern() + " " + 
                           r.getTimeZonePattern();
            break;
          case LONG_TIME_TZ:
            dateTimeMask = r.getLongDatePattern() + " " + 
                           r.getTimePattern() + " " + 
                           r.getTimeZonePattern();
            break;
          default:
            dateTimeMask = r.getMediumDatePattern();
            break;
        }
    }

    m_CachedDateTimeFormatMask.put(locale.toString() + dateTimeFormat, dateTimeMask);
    return dateTimeMask;
  }


  /******************************************************************
   *
   * Abstract methods (implemented in subclass)
   * 
   ******************************************************************/
	
  abstract public String getShortDatePattern();
  abstract public String getMediumDatePattern();
  abstract public String getLongDatePattern();
  abstract public String getDowMonthDayDatePattern();
  abstract public String getMonthYearDatePattern();

  abstract public String get12TimePattern();
  abstract public String get24TimePattern();
  abstract public String getTimePattern();
  abstract public String getShortTimePattern();
  abstract public String getMediumTimePattern();
  abstract public String getLongTimePattern();

  /**
   * The default accessor stores the Time_AM_PM resource here and parses it as an integer, where 0
   * selects 12-hour time.
   */
  abstract public String getAmPmTimeElement();
  abstract public String[] getAmPmMarkers();
  abstract public String getStartDow();
  abstract public String getTimeZonePattern();
  /**
   * Rows follow the DateFormatSymbols.getZoneStrings layout.
   */
  abstract public String[][] getTimeZoneResources();
  abstract public String[] getEraResources();
  abstract public String[] getShortEraResources();
  abstract public String[] getHijrahShortMonthResources();
  abstract public String[] getHijrahLongMonthResources();
  abstract public String[] getJapaneseEraResources();
  abstract public String[] getJapaneseShortEraResources();
  abstract public String[] getHijrahEraResources();
  abstract public String[] getHijrahShortEraResources();
  abstract public String[] getThaiEraResources();
  abstract public String[] getThaiShortEraResources();
  abstract public String[] getChinaEraResources();
  abstract public String[] getChinaShortEraResources();
}
