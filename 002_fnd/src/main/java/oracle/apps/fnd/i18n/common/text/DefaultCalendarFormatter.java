package oracle.apps.fnd.i18n.common.text;

import java.sql.Timestamp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Calendar formatter built on the JDK's localized date formats for the given locale and time
 * zone (the default time zone when none is given).
 */
class DefaultCalendarFormatter extends CalendarFormatter
{
  private final Locale mLocale;
  private final TimeZone mTimeZone;

  DefaultCalendarFormatter(Locale locale)
  {
    this(TimeZone.getDefault(), locale);
  }

  DefaultCalendarFormatter(TimeZone timeZone, Locale locale)
  {
    mLocale = (locale == null) ? Locale.getDefault() : locale;
    mTimeZone = (timeZone == null) ? TimeZone.getDefault() : timeZone;
  }

  public String format(Date date, int style)
  {
    DateFormat df = getFormat(style);
    df.setTimeZone(mTimeZone);
    return df.format(date);
  }

  public String format(Timestamp date, int style)
  {
    return format((Date)date, style);
  }

  private DateFormat getFormat(int style)
  {
    switch (style)
    {
      case SHORT:
        return DateFormat.getDateInstance(DateFormat.SHORT, mLocale);
      case MEDIUM:
        return DateFormat.getDateInstance(DateFormat.MEDIUM, mLocale);
      case LONG:
        return DateFormat.getDateInstance(DateFormat.LONG, mLocale);
      case MONTH_YEAR:
        return new SimpleDateFormat("MMMM yyyy", mLocale);
      case DOW_MONTH_DAY:
        return new SimpleDateFormat("EEEE, MMMM d", mLocale);
      case TIME_12:
        return new SimpleDateFormat("h:mm a", mLocale);
      case TIME_24:
        return new SimpleDateFormat("HH:mm", mLocale);
      case TIME_DEFAULT:
        return DateFormat.getTimeInstance(DateFormat.SHORT, mLocale);
      default:
        throw new IllegalArgumentException("Unknown calendar format style: " + style);
    }
  }
}
