/*
 * Builds one DateFormatter for a time zone and locale, using the defaults for null arguments. When
 * the locale calls for another calendar system, it gives that formatter a Calendar of that type
 * before any formatting is done. Both format methods then pass straight through to it.
 */
package oracle.apps.fnd.i18n.common.text;

import java.sql.Timestamp;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.i18n.common.util.Calendar;

/**
 * Calendar formatter for the given locale and time zone (the default time zone when none is
 * given): formats with the locale's masks for the style (CalendarResourceAccessor) in the
 * calendar the locale names: the variant JCAL the Japanese one, ROCCAL the ROC one, and a locale
 * whose Java calendar is the Buddhist one (th_TH) the Buddhist one; else the Gregorian one.
 */
class DefaultCalendarFormatter extends CalendarFormatter
{
  /**
   * Built once in the constructor, and its calendar is replaced only there, so the calendar choice
   * is fixed for the life of the object.
   */
  private final DateFormatter mFormatter;

  DefaultCalendarFormatter(Locale locale)
  {
    this(TimeZone.getDefault(), locale);
  }

  DefaultCalendarFormatter(TimeZone timeZone, Locale locale)
  {
    if (locale == null)
      locale = Locale.getDefault();
    if (timeZone == null)
      timeZone = TimeZone.getDefault();
    mFormatter = DateFormatter.getInstance(timeZone, locale);
    int type = calendarType(locale);
    if (type != Calendar.GREGORIAN)
      mFormatter.setCalendar(Calendar.getInstance(timeZone, locale, type));
  }

  /**
   * The variant is checked before the Java calendar type, so a Thai locale with the JCAL variant
   * still gets the Japanese calendar.
   */
  private static int calendarType(Locale locale)
  {
    if ("JCAL".equalsIgnoreCase(locale.getVariant()))
      return Calendar.JAPANESE_IMPERIAL;
    if ("ROCCAL".equalsIgnoreCase(locale.getVariant()))
      return Calendar.ROC_OFFICIAL;
    if ("buddhist".equals(java.util.Calendar.getInstance(locale).getCalendarType()))
      return Calendar.THAI_BUDDHA;
    return Calendar.GREGORIAN;
  }

  public String format(Date date, int style)
  {
    return mFormatter.format(date, style);
  }

  public String format(Timestamp date, int style)
  {
    return mFormatter.format(date, style);
  }
}
