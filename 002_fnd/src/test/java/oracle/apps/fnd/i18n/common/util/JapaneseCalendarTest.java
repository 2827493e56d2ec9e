/*
 * Adding years to a Japanese imperial calendar must cross the end of an era into the next one and
 * renumber the year within the new era.
 */
package oracle.apps.fnd.i18n.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class JapaneseCalendarTest {

    @Test
    public void addingYearsPastTheEraEndGivesTheYearOfTheNewEra() {
        TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
        Calendar cal = Calendar.getInstance(tokyo, new Locale("ja", "JP"), Calendar.JAPANESE_IMPERIAL);
        cal.setTime(new Date(1525100400000L));   // 2018-05-01 00:00 Tokyo, Heisei 30
        assertEquals(JapaneseCalendar.HEISEI, cal.get(Calendar.ERA));

        cal.add(Calendar.YEAR, 2);               // Heisei 32 is 2020, Reiwa 2

        assertEquals(JapaneseCalendar.REIWA, cal.get(Calendar.ERA));
        // The year is counted within Reiwa, not as a continuation of the Heisei count.
        assertEquals(2, cal.get(Calendar.YEAR));
    }
}
