/*
 * A Java-mode SimpleDateFormat must parse back the zone name it writes for the z letter and
 * recover the same instant.
 */
package oracle.apps.fnd.i18n.common.text;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class SimpleDateFormatTest {

    @Test
    public void parsesTheZoneNameItFormats() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat(SimpleDateFormat.FORMAT_JAVA, "yyyy-MM-dd HH:mm z", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        Date date = new Date(1767225600000L);   // 2026-01-01 00:00 UTC
        // A pattern precise only to the minute is enough, because the instant falls on a whole
        // minute.
        String text = f.format(date);
        assertEquals(date, f.parse(text));
    }
}
