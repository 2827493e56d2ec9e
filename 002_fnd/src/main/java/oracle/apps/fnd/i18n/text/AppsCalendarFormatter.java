package oracle.apps.fnd.i18n.text;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.CalendarFormatter;
import oracle.apps.fnd.i18n.util.SessionInfo;

/**
 * This class provide an easy way to format a {@link java.util.Date} object
 * into a String corresponding to a specified locale.
 * <p>
 * For example, suppose we have a method <code>drawCanlendar()</code>
 * as follows:
 * <pre>
 *   public void drawCanlendar(AppsContext context)
 *   {
 *      Date today= new Date();
 *      String todayString = AppsCalendarFormatter.format(context, today, LONG);
 *      IcxPage.println(todayString);
 *   }
 * </pre>
 * <p>
 * Then it will draw as follows is if the parameter 'context' is correctly 
 * initialized.
 * <pre>
 *   AM/PMの11:53 , 2001-10-22
 *   오전11:53, 2001-10-22
 *   11:53 AM, Oct 22, 2001
 * </pre>
 */
public class AppsCalendarFormatter
{
	public static final String RCS_ID=
		"$Header: AppsCalendarFormatter.java 120.1 2005/06/03 01:25:24 devuser noship $";
	/**
	 * Evaluated once when the class loads, which records this class's version string.
	 */
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion
			(RCS_ID, "oracle.apps.fnd.i18n.text");

	/**
	 * specifies a short style.
	 * For example: 10:33 AM
	 */
	public static final int SHORT = 10;

	/**
	 * specifies a medium style.
	 * For example: Oct 22, 2001
	 */
	public static final int MEDIUM = 11;
	
	/**
	 * specifies a Date long style.
	 * For example: Monday, October 22, 2001
	 */
	public static final int LONG = 12;
	
	/**
	 * specifies a Month and Year style format.
	 * For example: 10-2001
	 */
	public static final int MONTH_YEAR= 13;
			
	/**
	 * specifies a Day of Week and Month and Date style.
	 * For example: Monday, 10-22
	 */
	public static final int DOW_MONTH_DAY = 14;

	/**
	 * specifies a time style in the 12 hour clock format.
	 * For example: 10:33 AM
	 */
	public static final int TIME_12 = 15;
	
	/**
	 * specifies a time style in the 24 hour clock format.
	 * For example: 10:33
	 */
	public static final int TIME_24 = 16;
	
	/**
	 * specifies a time style to follow a general practice in the user's
	 * locale such as 12 hour clock or 24 hour clock.
	 * For example: 10:33 AM or 10:33
	 */
	public static final int TIME_DEFAULT =	17;
	
	private static final int CACHE_SIZE = 100;
	/**
	 * Entries are never removed. CACHE_SIZE is only the initial capacity, so the table grows with
	 * every distinct locale and zone pair seen.
	 */
	private static Hashtable m_CachedCalendarFormatter=
		new Hashtable(CACHE_SIZE);
	
	private CalendarFormatter m_CalendarFormatter;
	
	/**
	 * Creates an instance with a specific AppsContext.
	 * 
	 * @param context AppsContext to get a session locale.
	 */
	public AppsCalendarFormatter(AppsContext context)
	{
		// This formatter is built from the locale alone and is neither taken from nor added to the
		// static cache, so each instance gets its own.
		m_CalendarFormatter = 
			CalendarFormatter.getInstance(SessionInfo.getUserLocale(context));
	}
	
	/**
	 * Formats a date into a date/time string.
	 * 
	 * @param date a date to be formatted into a date/time string.
	 * @param style style for format. Must be 
	 *        one of {@link #SHORT}, {@link #MEDIUM}, {@link #LONG},
	 *        {@link #MONTH_YEAR}, {@link #DOW_MONTH_DAY}, 
	 *        {@link #TIME_12}, {@link #TIME_24}, {@link #TIME_DEFAULT}
	 */
	public String format(Date date, int style)
	{
		return m_CalendarFormatter.format(date, style);
	}
	 
	/**
	 * Formats a date into a date/time string.
	 * 
	 * @param time time which to be formatted into a date/time string.
	 * @param style style for format. Must be 
	 *        one of {@link #SHORT}, {@link #MEDIUM}, {@link #LONG},
	 *        {@link #MONTH_YEAR}, {@link #DOW_MONTH_DAY}, 
	 *        {@link #TIME_12}, {@link #TIME_24}, {@link #TIME_DEFAULT}
	 */
	public String format(Timestamp time, int style)
	{
			return m_CalendarFormatter.format(time, style);
	}
	
	/**
	 * Formats a date into a date/time string according to the current locale
	 * of a user.
	 * 
	 * @param context AppsContext to get a session locale.
	 * @param date a date to be formatted into a date/time string.
	 * @param style style for format. Must be 
	 *        one of {@link #SHORT}, {@link #MEDIUM}, {@link #LONG},
	 *        {@link #MONTH_YEAR}, {@link #DOW_MONTH_DAY}, 
	 *        {@link #TIME_12}, {@link #TIME_24}, {@link #TIME_DEFAULT}
	 */
	public static String format(AppsContext context, Date date, int style)
	{
			// A null date throws NullPointerException here. Converting to Timestamp keeps the
			// millisecond value and sends both static entry points through the same cached
			// formatter.
			return format(context, new Timestamp(date.getTime()), style);
	}
	
	/**
	 * Formats a date into a date-time string according to the current locale
	 * of a user.
	 * 
	 * @param context AppsContext to get a session locale.
	 * @param time time which to be formatted into a date/time string.
	 * @param style style for format. Must be 
	 *        one of {@link #SHORT}, {@link #MEDIUM}, {@link #LONG},
	 *        {@link #MONTH_YEAR}, {@link #DOW_MONTH_DAY}, 
	 *        {@link #TIME_12}, {@link #TIME_24}, {@link #TIME_DEFAULT}
	 */
	public static String format(AppsContext context, Timestamp time, int style)
	{
		return getCalendarFormatter(SessionInfo.getUserLocale(context)).
			format(time, style);
	}
		
	/*****************************************************************
	* Gets a suitable formatter for a corresponding locale. It lokks up in the
	* cache table first and creates a new instance and puts it into the 
	* the cache table at the last.	
	*****************************************************************/
	private static CalendarFormatter getCalendarFormatter(Locale locale)
	{
		CalendarFormatter f;
		// The cache key joins the locale string with the JVM default time zone ID. For example,
		// ja_JP plus Asia/Tokyo gives ja_JPAsia/Tokyo, so changing the default zone makes later
		// calls build and cache a new formatter.
		TimeZone zone = TimeZone.getDefault();
		
		// The lookup and the put are not one atomic step. Two threads can both miss and each
		// create a formatter, and the later put replaces the earlier one.
		f = (CalendarFormatter)m_CachedCalendarFormatter.get(
					locale.toString()+zone.getID());
		if(f == null)
		{
			f = CalendarFormatter.getInstance(zone, locale);
			m_CachedCalendarFormatter.put(
						locale.toString()+zone.getID(), f);
		}
		return f;
	}
}
