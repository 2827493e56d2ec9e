/*
 * A date is formatted with a mask and a resource set, then parsed back, and the result must be the
 * same instant. This covers DateFormatter with database masks, the Japanese imperial and ROC
 * calendars, the two-digit year window of SimpleDateFormat, and CalendarFormatter styles.
 */
package oracle.apps.fnd.i18n.common.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import java.sql.Timestamp;

import org.junit.Test;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.apps.fnd.i18n.text.AppsCalendarFormatter;

public class DateFormatterTest {

    @Test
    public void formatsAndParsesDatabaseMasksForEnUS() throws Exception {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        GregorianCalendar cal = new GregorianCalendar(utc);
        // clear() zeroes every field, so the instant is midnight UTC exactly and can compare equal
        // to the Date that parse returns.
        cal.clear();
        cal.set(2026, java.util.Calendar.DECEMBER, 5);
        Date date = cal.getTime();

        // As AppsDateFormatter calls it: a database mask with the V9 resources.
        DateFormatter f = DateFormatter.getInstance(utc, Locale.US);
        String text = f.format(date, DateFormatter.FORMAT_ORACLE, "DD-MON-YYYY",
                               DateFormatter.RESOURCE_ORACLE_V9);
        // MON gives the month abbreviation in mixed case, and DD keeps its leading zero.
        assertEquals("05-Dec-2026", text);
        assertEquals(date, f.parse(text, DateFormatter.FORMAT_ORACLE, "DD-MON-YYYY",
                                   DateFormatter.RESOURCE_ORACLE_V9));

        // This call uses the V8 resources, and here DAY and MONTH produce the full names.
        String day = f.format(date, DateFormatter.FORMAT_ORACLE, "DAY, MONTH DD, YYYY",
                              DateFormatter.RESOURCE_ORACLE_V8);
        assertEquals("Saturday, December 05, 2026", day);

        String numeric = f.format(date, DateFormatter.FORMAT_ORACLE, "YYYY/MM/DD",
                                  DateFormatter.RESOURCE_ORACLE_V9);
        assertEquals("2026/12/05", numeric);
        assertEquals(date, f.parse(numeric, DateFormatter.FORMAT_ORACLE, "YYYY/MM/DD",
                                   DateFormatter.RESOURCE_ORACLE_V9));

        // The locale's own masks come from the base calendar bundle.
        assertEquals("12/5/26", f.format(date, DateFormatter.SHORT, DateFormatter.RESOURCE_ORACLE_V9));
    }

    /**
     * month is one-based and is shifted to the zero-based field of java.util.Calendar. clear()
     * leaves the time of day at midnight in the given zone.
     */
    private static Date day(TimeZone zone, int year, int month, int date) {
        GregorianCalendar cal = new GregorianCalendar(zone);
        cal.clear();
        cal.set(year, month - 1, date);
        return cal.getTime();
    }

    @Test
    public void formatsAndParsesEraAndYearInTheJapaneseAndRocCalendars() throws Exception {
        // As AppsDateFormatter.setCalendar does: the calendar switches the masks and the eras.
        TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
        Locale ja = new Locale("ja", "JP");
        DateFormatter jp = DateFormatter.getInstance(tokyo, ja);
        // The era and era year written by the MEDIUM mask come from the calendar set here, so
        // setCalendar must come before format.
        jp.setCalendar(Calendar.getInstance(tokyo, ja, Calendar.JAPANESE_IMPERIAL));
        Date heisei = day(tokyo, 2018, 5, 1);
        String text = jp.format(heisei, DateFormatter.MEDIUM);   // ggoooo'年'M'月'd'日'
        // The Heisei year is 2018 minus 1988, which gives 30. The escaped characters between the
        // numbers are literal text from the mask.
        assertEquals("Heisei30\u5e745\u67081\u65e5", text);
        assertEquals(heisei, jp.parse(text, DateFormatter.MEDIUM));

        // March of a leap year, in the mask goooo/M/d
        TimeZone taipei = TimeZone.getTimeZone("Asia/Taipei");
        Locale tw = new Locale("zh", "TW");
        DateFormatter roc = DateFormatter.getInstance(taipei, tw);
        roc.setCalendar(Calendar.getInstance(taipei, tw, Calendar.ROC_OFFICIAL));
        Date march = day(taipei, 2024, 3, 5);
        // The ROC year is the Gregorian year minus 1911, so 2024 gives 113. Month and day are
        // written without leading zeros.
        assertEquals("ROC113/3/5", roc.format(march, DateFormatter.SHORT));
        assertEquals(march, roc.parse("ROC113/3/5", DateFormatter.SHORT));

        // the Gregorian era list of the resources runs AD, BC
        SimpleDateFormat ad = new SimpleDateFormat(SimpleDateFormat.FORMAT_JAVA, "G yyyy", Locale.US);
        // This formatter uses the default zone, but the year is the same in any zone because the
        // instant is far from a year boundary.
        assertEquals("AD 2018", ad.format(heisei));
    }

    @Test
    public void goesBackToTheLocaleMasksWhenTheGregorianCalendarIsSetAgain() throws Exception {
        TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
        Locale ja = new Locale("ja", "JP");
        Date heisei = day(tokyo, 2018, 5, 1);
        // The expected text comes from a fresh formatter that never had another calendar set on
        // it.
        String gregorian = DateFormatter.getInstance(tokyo, ja).format(heisei, DateFormatter.MEDIUM);

        DateFormatter f = DateFormatter.getInstance(tokyo, ja);
        f.setCalendar(Calendar.getInstance(tokyo, ja, Calendar.JAPANESE_IMPERIAL));
        // Switching back to GREGORIAN must restore the locale masks and the eras as well, so the
        // output matches the fresh formatter.
        f.setCalendar(Calendar.getInstance(tokyo, ja, Calendar.GREGORIAN));
        assertEquals(gregorian, f.format(heisei, DateFormatter.MEDIUM));
    }

    @Test
    public void readsTwoDigitYearsFromTheStartDateOn() throws Exception {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        SimpleDateFormat f = new SimpleDateFormat(SimpleDateFormat.FORMAT_JAVA, "MM/dd/yy", Locale.US);
        f.setTimeZone(utc);
        // Two-digit years are read into the hundred years that begin at the start date. So January
        // 50 falls before the July start and becomes 2050, while August 50 falls after it and
        // stays 1950.
        f.set2DigitYearStart(day(utc, 1950, 7, 1));
        assertEquals(day(utc, 2050, 1, 1), f.parse("01/01/50"));
        assertEquals(day(utc, 1950, 8, 1), f.parse("08/01/50"));
    }

    @Test
    public void formatsCalendarStylesInTheCalendarOfTheLocale() {
        // A Thai session: th_TH, whose Java calendar is the Buddhist one.
        AppsContext ctx = new AppsContext(null, null, null, "NLS_LANG=THAI_THAILAND.TH8TISASCII");
        Date date = day(TimeZone.getDefault(), 2018, 5, 1);
        String medium = AppsCalendarFormatter.format(ctx, date, AppsCalendarFormatter.MEDIUM);
        // The Buddhist year is the Gregorian year plus 543, so 2018 becomes 2561. Only the ending,
        // which holds the day and year, is checked.
        assertTrue(medium, medium.endsWith(" 1, 2561"));

        // The JCAL variant: the Japanese calendar and the masks of the JCAL resources.
        Timestamp ts = new Timestamp(day(TimeZone.getTimeZone("Asia/Tokyo"), 2018, 5, 1).getTime());
        CalendarFormatter jcal = CalendarFormatter.getInstance(TimeZone.getTimeZone("Asia/Tokyo"),
                                                               new Locale("ja", "JP", "JCAL"));
        // MONTH_YEAR leaves out the day, so the text ends with the month number and a literal
        // character.
        assertEquals("Heisei30\u5e745\u6708", jcal.format(ts, CalendarFormatter.MONTH_YEAR));
    }
}
