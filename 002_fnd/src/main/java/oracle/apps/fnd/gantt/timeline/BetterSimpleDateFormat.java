/*
 * SimpleDateFormat whose constructors each set a calendar and time zone explicitly after the
 * superclass setup. Constructors without a Calendar argument create a Calendar in the default time
 * zone, built for the given locale when one is passed. They then set that same default time zone
 * on the format.
 */
package oracle.apps.fnd.gantt.timeline;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

public class BetterSimpleDateFormat extends SimpleDateFormat {
   public static final String RCS_ID = "$Header: BetterSimpleDateFormat.java 120.0 2005/05/07 09:35:58 appldev ship $";
   public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeline");

   public BetterSimpleDateFormat() {
      super();
      setCalendar(Calendar.getInstance());
      setTimeZone(Calendar.getInstance().getTimeZone());
   }

   public BetterSimpleDateFormat(String pattern) {
      super(pattern);
      setCalendar(Calendar.getInstance());
      setTimeZone(Calendar.getInstance().getTimeZone());
   }

   public BetterSimpleDateFormat(String pattern, Locale locale) {
      super(pattern, locale);
      setCalendar(Calendar.getInstance(locale));
      setTimeZone(Calendar.getInstance(locale).getTimeZone());
   }

   public BetterSimpleDateFormat(String pattern, 
      DateFormatSymbols formatData) {
      super(pattern, formatData);
      setCalendar(Calendar.getInstance());
      setTimeZone(Calendar.getInstance().getTimeZone());
   }

   public BetterSimpleDateFormat(String pattern, Locale locale, Calendar calendar, TimeZone zone ) {
      super(pattern, locale);
      // setTimeZone runs after setCalendar so the passed zone applies to the calendar just
      // installed; in the other order the calendar's own zone would replace it.
      setCalendar(calendar);
      setTimeZone(zone);
   }

   public BetterSimpleDateFormat(String pattern, DateFormatSymbols formatData, Calendar calendar, TimeZone zone ){
      super(pattern, formatData);
      setCalendar(calendar);
      setTimeZone(zone);
   }

}
