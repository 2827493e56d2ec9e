/*
 * The V9 Vietnamese date resources must give November and December distinct names. The short and
 * long month letters must give the same text for November.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

import oracle.apps.fnd.i18n.common.text.DateFormatter;

public class LocaleElements_viTest {

    @Test
    public void namesNovemberAndDecemberInVietnamese() throws Exception {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        GregorianCalendar cal = new GregorianCalendar(utc);
        cal.clear();
        cal.set(2026, java.util.Calendar.NOVEMBER, 5);
        Date november = cal.getTime();
        // Only the month field changes, so the second instant is the same day of the following
        // month in UTC.
        cal.set(java.util.Calendar.MONTH, java.util.Calendar.DECEMBER);
        Date december = cal.getTime();

        DateFormatter f = DateFormatter.getInstance(utc, new Locale("vi"));
        // The expected names are written with Unicode escapes, so combining marks stay separate
        // code points and the comparison is exact.
        String nov = "th\u00e1ng m\u01b0\u01a1\u0300i m\u00f4\u0323t";
        assertEquals(nov, f.format(november, DateFormatter.FORMAT_JAVA, "MMM", DateFormatter.RESOURCE_ORACLE_V9));
        assertEquals(nov, f.format(november, DateFormatter.FORMAT_JAVA, "MMMM", DateFormatter.RESOURCE_ORACLE_V9));
        assertEquals("th\u00e1ng m\u01b0\u01a1\u0300i hai",
                     f.format(december, DateFormatter.FORMAT_JAVA, "MMM", DateFormatter.RESOURCE_ORACLE_V9));
    }
}
