/*
 * Formats and parses dates through overloads that take a format kind (Oracle, Java or MS), a style
 * code or pattern, and a locale resource set. The shorter overloads fill in RESOURCE_JAVA for the
 * resource set. Both factories build a DefaultDateFormatter. Time zone and leniency setters act on
 * the shared calendar, which must be present first.
 */
package oracle.apps.fnd.i18n.common.text;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.Calendar;

public abstract class DateFormatter
{
    public static final String RCS_ID =
              "$Header: DateFormatter.java 120.4 2006/05/17 20:35:02 rsuzuki noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");


    /**
     * Format kind selectors, numbered 10 to 12.
     */
    public static final int FORMAT_ORACLE = 10;

    public static final int FORMAT_JAVA = 11;

    public static final int FORMAT_MS = 12;
    

    /**
     * Resource set codes with the same values as in DateFormatSymbols, where RESOURCE_ORACLE
     * aliases V9.
     */
    public static final int RESOURCE_ORACLE_V8 = 8;

    public static final int RESOURCE_ORACLE_V9 = 9;

    public static final int RESOURCE_JAVA = 7;

    public static final int RESOURCE_ORACLE = RESOURCE_ORACLE_V9;

    
    private static final int RESOURCE_DEFAULT = RESOURCE_JAVA;

    

    /**
     * Date styles are 10 to 12, time styles 20 to 22 and time-with-zone styles 30 to 32, so the
     * tens digit gives the group.
     */
    public static final int SHORT = 10;
    public static final int MEDIUM = 11;
    public static final int LONG = 12;

    public static final int SHORT_TIME = 20;
    public static final int MEDIUM_TIME = 21;
    public static final int LONG_TIME = 22;
    
    public static final int SHORT_TIME_TZ = 30;
    public static final int MEDIUM_TIME_TZ = 31;
    public static final int LONG_TIME_TZ = 32;

    /**
     * Must be set, by a subclass or through setCalendar, before setTimeZone, setLenient or
     * isLenient, since all three dereference it.
     */
    protected Calendar mCalendar;

    public static DateFormatter getInstance (Locale locale)
    {
        return new DefaultDateFormatter(locale); 
    }
    
    public static DateFormatter getInstance (TimeZone timeZone, Locale locale)
    {
        return new DefaultDateFormatter(timeZone, locale);
    }

    public abstract String format  (Date date, int format, String pattern, int localeStyle);
    
    public String format (Date date, int format)
    {
        // The second argument is the format code, and the resource set defaults to RESOURCE_JAVA
        // (7).
        return this.format (date, format, DateFormatter.RESOURCE_DEFAULT);
    };
    
    public abstract String format (Date date, int format, int localeStyle);

    public abstract String format  (Timestamp timestamp, int format, String pattern, int localeStyle);
    
    public String format  (Timestamp timestamp, int format)
    {
        return this.format(timestamp, format, DateFormatter.RESOURCE_DEFAULT);
    };
    
    public abstract String format (Timestamp timestamp, int format, int localeStyle);

    public abstract Date parse (String source, int formatType, String style, int localeStyle)
    throws ParseException;
    
    public Date parse (String source, int style) throws ParseException
    {
        // The argument named style is passed on as the format argument of the three-argument
        // parse.
        return this.parse(source, style, DateFormatter.RESOURCE_DEFAULT);
    };
    
    public abstract Date parse (String source, int format, int localeStyle)
    throws ParseException;

    public void setTimeZone (TimeZone zone)
    {
        mCalendar.setTimeZone (zone);
    };
    
    public void setTimeZone (String timeZoneID)
    {
        // TimeZone.getTimeZone returns GMT for an unrecognized ID, so a misspelled ID silently
        // gives GMT rather than an error.
        this.setTimeZone (TimeZone.getTimeZone(timeZoneID));
    };

    public void setCalendar (Calendar calendar)
    {
        mCalendar = calendar;
    }

	
    public void setLenient(boolean lenient)
	{
        mCalendar.setLenient(lenient);
    }
	
    public boolean isLenient() 
	{
        return mCalendar.isLenient();
    }
};
