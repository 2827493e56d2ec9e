/*
 * Base for date and time formatting that sends a generic format(Object) call to abstract
 * Timestamp, Date and Number overloads, and wraps those in String-returning conveniences. Static
 * factories pass time and date style codes, plus a flag saying which parts are wanted, to a
 * private get(). That method checks the codes and builds a SimpleDateFormat, falling back to a
 * fixed pattern when locale resources are missing. A Calendar and a NumberFormat held per instance
 * back the time zone and leniency accessors, equals, hashCode and clone.
 */
package oracle.apps.fnd.i18n.common.text;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.Calendar;

public abstract class  DateFormat extends Format
{
    public static final String RCS_ID="$Header: DateFormat.java 120.2 2011/11/14 18:48:12 rsuzuki ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");

    /**
     * setTimeZone, getTimeZone, setLenient, isLenient, equals and clone all dereference this, so
     * it must be set before any of them is called.
     */
    protected Calendar mCalendar;
    /**
     * hashCode, equals and clone dereference this, so it must be non-null before those calls.
     */
    protected NumberFormat mNumberFormat;

    public static final int ERA_FIELD = 0;
    public static final int YEAR_FIELD = 1;
    public static final int MONTH_FIELD = 2;
    public static final int DATE_FIELD = 3;
    public static final int HOUR_OF_DAY1_FIELD = 4;
    public static final int HOUR_OF_DAY0_FIELD = 5;
    public static final int MINUTE_FIELD = 6;
    public static final int SECOND_FIELD = 7;
    public static final int MILLISECOND_FIELD = 8;
    public static final int DAY_OF_WEEK_FIELD = 9;
    public static final int DAY_OF_YEAR_FIELD = 10;
    public static final int DAY_OF_WEEK_IN_MONTH_FIELD = 11;
    public static final int WEEK_OF_YEAR_FIELD = 12;
    public static final int WEEK_OF_MONTH_FIELD = 13;
    public static final int AM_PM_FIELD = 14;
    public static final int HOUR1_FIELD = 15;
    public static final int HOUR0_FIELD = 16;
    public static final int TIMEZONE_FIELD = 17;
    public static final int TIMEZONE_HOUR_FIELD = 18;
    public static final int TIMEZONE_MINUTE_FIELD = 19;
    public static final int NANOSECOND_FIELD = 20;
    public static final int CENTURY_FIELD = 21;
    public static final int ISO_WEEK_OF_YEAR_FIELD = 22;

    /**
     * Date styles run from 10 to 12. Time styles also accept the time-zone variants 30 to 32, and
     * get rejects every value in between, such as 20.
     */
    public static final int SHORT = 10;
    public static final int MEDIUM = 11;
    public static final int LONG = 12;

    public static final int SHORT_TZ = 30;

    public static final int MEDIUM_TZ = 31;

    public static final int LONG_TZ = 32;

    /**
     * Both defaults are MEDIUM (11).
     */
    private static final int FORMAT_TYPE_DATE_DEFAULT = MEDIUM;
    private static final int FORMAT_TYPE_TIME_DEFAULT = MEDIUM;



    public final StringBuffer format(Object obj, StringBuffer sBuf, FieldPosition fPos)
    {
        // Timestamp must be tested before Date because java.sql.Timestamp extends java.util.Date.
        // In the reverse order, timestamps would reach the Date overload instead.
        if(obj instanceof Timestamp)
        {
            return format((Timestamp)obj, sBuf, fPos);
        }
        else if(obj instanceof Date)
        {
            return format((Date)obj, sBuf, fPos);
        }
        else if(obj instanceof Number)
        {
            return format((Number)obj, sBuf, fPos);
        }
        else
        {
            // Any other type ends up here, and so does null, since instanceof is false for null.
            throw new IllegalArgumentException("Cannot format given Object as a Date");
        }
    }

    public abstract StringBuffer format(Timestamp ts, StringBuffer sbuf, FieldPosition fpos);
    public abstract StringBuffer format(Date date, StringBuffer sbuf, FieldPosition fpos);
    public abstract StringBuffer format(Number number, StringBuffer sbuf, FieldPosition fpos);

    public final String format(Date date)
    {
        // Each call starts with an empty buffer and a field position for field 0, and returns only
        // the text the overload appended.
        return format(date, new StringBuffer(), new FieldPosition(0)).toString();
    }
    public final String format(Timestamp ts)
    {
        return format(ts, new StringBuffer(), new FieldPosition(0)).toString();
    }
    public final String format(Number number)
    {
        return format(number, new StringBuffer(), new FieldPosition(0)).toString();
    }
    public abstract Date parse(String text, ParsePosition pos);

    public Date parse(String text) throws ParseException
    {
        // The abstract parse signals failure by leaving the index at 0, and the error index it set
        // becomes the exception's offset. Any result that leaves the index at 0 is treated as a
        // failure, whatever date was returned.
        ParsePosition pos = new ParsePosition(0);
        Date date = parse(text, pos);
        if(pos.mIndex == 0)
        {
            throw new ParseException("Unparseable date: \"" + text + "\"", pos.mErrorIndex);
        }
        return date;
    }

    public Object parseObject(String text, ParsePosition pos)
    {
        // Lets generic Format callers parse, handing back the Date as an Object.
        return parse(text, pos);
    }

    // Field flags passed to get(): 1 = time, 2 = date, 3 = date and time.
    public static final DateFormat getTimeInstance() 
    {
        // For a time-only format, the date style 0 is never checked, because get replaces it with
        // -1 when bit 2 of the flags is clear.
        return get(
                FORMAT_TYPE_TIME_DEFAULT,
                0,
                1,
                Locale.getDefault());
    }

    public static final DateFormat getTimeInstance(int style) 
    {
        return get(style, 0, 1, Locale.getDefault());
    }

    public static final DateFormat getTimeInstance(int style, Locale locale) 
    {
        return get(style, 0, 1, locale);
    }

    public static final DateFormat getDateInstance()
    {
        // This is the date-only counterpart, where the time style 0 becomes -1 inside get.
        return get(
                0, 
                FORMAT_TYPE_DATE_DEFAULT,
                2,
                Locale.getDefault());
    }

    public static final DateFormat getDateInstance(int style)
    {
        return get(0, style, 2, Locale.getDefault());
    }

    public static final DateFormat getDateInstance(int style, Locale locale)
    {
        return get(0, style, 2, locale);
    }

    public static final DateFormat getDateTimeInstance()
    {
        return get(
                FORMAT_TYPE_TIME_DEFAULT,
                FORMAT_TYPE_DATE_DEFAULT,
                3,
                Locale.getDefault());
    }

    public static final DateFormat getDateTimeInstance(int dateStyle, int timeStyle)
    {
        // The arguments swap order here because get takes the time style first. For example,
        // getDateTimeInstance(SHORT, LONG) passes time style 12 and date style 10.
        return get(timeStyle, dateStyle, 3, Locale.getDefault());
    }

    public static final DateFormat getDateTimeInstance(
            int dateStyle, 
            int timeStyle,
            Locale locale)
    {
        return get(timeStyle, dateStyle, 3, locale);
    }

    public static final DateFormat getInstance()
    {
        // Gives the same result as getDateTimeInstance(): both styles MEDIUM and the default
        // locale.
        return getDateTimeInstance(FORMAT_TYPE_DATE_DEFAULT, FORMAT_TYPE_TIME_DEFAULT);
    }

    public void setCalendar(Calendar newCalendar) 
    {
        this.mCalendar = newCalendar;
    }

    public Calendar getCalendar()
    {
        return mCalendar;
    }

    public void setTimeZone(TimeZone zone)
    {
        mCalendar.setTimeZone(zone);
    }

    public TimeZone getTimeZone()
    {
        return mCalendar.getTimeZone();
    }
    
    public static synchronized Locale[] getAvailableLocales()
    {
        // The locale list comes straight from java.text.DateFormat. The method synchronizes on the
        // class.
        return java.text.DateFormat.getAvailableLocales();
    }

    public void setNumberFormat(NumberFormat nf)
    {
        mNumberFormat = nf;
    }

    public NumberFormat getNumberFormat()
    {
        return mNumberFormat;
    }

    public void setLenient(boolean lenient)
    {
        mCalendar.setLenient(lenient);
    }

    public boolean isLenient()
    {
        return mCalendar.isLenient();
    }

    public int hashCode() 
    {
        // The hash depends only on the number format. Since equals also requires equal number
        // formats, equal objects get equal hashes.
        return mNumberFormat.hashCode();
    }
    
    public boolean equals(Object object) 
    {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        DateFormat other = (DateFormat) object;

        // Two formats are equal when they have the same concrete class, first day of week, minimal
        // days in the first week, leniency, time zone and number format. No other calendar state
        // is compared.
        return (
                (mCalendar.getFirstDayOfWeek() == other.mCalendar.getFirstDayOfWeek()) &&
                (mCalendar.getMinimalDaysInFirstWeek() == other.mCalendar.getMinimalDaysInFirstWeek()) &&
                (mCalendar.isLenient() == other.mCalendar.isLenient()) &&
                mCalendar.getTimeZone().equals(other.mCalendar.getTimeZone()) &&
                mNumberFormat.equals(other.mNumberFormat));
    }

    public Object clone() 
    {
        // The copy gets its own calendar and number format clones, so setTimeZone or setLenient on
        // one instance leaves the other unchanged.
        DateFormat other = (DateFormat) super.clone();
        other.mCalendar = (Calendar)mCalendar.clone();
        other.mNumberFormat = (NumberFormat)mNumberFormat.clone();
        return other;
    }

    /**
     * Bit 1 of field asks for time validation and bit 2 for date validation. A part that was not
     * asked for is forced to -1 before the SimpleDateFormat is built.
     */
    private static DateFormat get(int timeStyle, 
                                  int dateStyle, 
                                  int field, 
                                  Locale locale)
    {
        if ((field & 1) != 0) 
		{
            // Valid time styles are 10 to 12 or 30 to 32. For example, 15 passes the first two
            // tests but fails the third (15 > 12 and 15 < 30), so it throws.
            if(timeStyle < SHORT || 
               timeStyle > LONG_TZ || 
               (timeStyle > LONG && timeStyle < SHORT_TZ))
			{
                throw new IllegalArgumentException("Illegal time style " + timeStyle);
			}
        } 
		else 
		{
            timeStyle = -1;
        }

        if ((field & 2) != 0) 
		{
            // Date styles accept only 10 to 12, so a time-zone style such as 31 is rejected here.
            if (dateStyle < SHORT || dateStyle > LONG) 
			{
                throw new IllegalArgumentException("Illegal date style " + dateStyle);
            }
        }
		else
		{
            dateStyle = -1;
        }

        try
		{
            return new SimpleDateFormat(timeStyle, dateStyle, locale);
        }
		catch(MissingResourceException ex)
		{
            // Missing locale resources give a fixed "M/d/yy h:mm a" pattern with MEDIUM (11) as
            // the first argument. The requested styles and locale are dropped.
            return new SimpleDateFormat(FORMAT_TYPE_TIME_DEFAULT, "M/d/yy h:mm a");
        }
    }
}
