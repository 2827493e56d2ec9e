package oracle.apps.fnd.i18n.common.text;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class DateFormatterTest {

    @Test
    public void formatsAndParsesDatabaseMasksForEnUS() throws Exception {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        GregorianCalendar cal = new GregorianCalendar(utc);
        cal.clear();
        cal.set(2026, java.util.Calendar.DECEMBER, 5);
        Date date = cal.getTime();

        // As AppsDateFormatter calls it: a database mask with the V9 resources.
        DateFormatter f = DateFormatter.getInstance(utc, Locale.US);
        String text = f.format(date, DateFormatter.FORMAT_ORACLE, "DD-MON-YYYY",
                               DateFormatter.RESOURCE_ORACLE_V9);
        assertEquals("05-Dec-2026", text);
        assertEquals(date, f.parse(text, DateFormatter.FORMAT_ORACLE, "DD-MON-YYYY",
                                   DateFormatter.RESOURCE_ORACLE_V9));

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
}
