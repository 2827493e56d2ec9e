/*
 * Builds the days mode of a DefaultModeFactory with weeks starting on Monday, US English and UTC.
 * It then reads the narrow minor label for seven days in a row, beginning on a Sunday, and expects
 * the letters in Sunday-to-Saturday order.
 */
package oracle.apps.fnd.gantt.timeline;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.gantt.timelineManager.TimelineManager;

import org.junit.Test;

public class DefaultModeFactoryTest {

    /**
     * With the week starting on Monday, the narrowest day labels still name each day by its own
     * letter, Sunday to Saturday.
     */
    @Test
    public void narrowDayLettersWithMondayStart() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Calendar cal = Calendar.getInstance(utc, Locale.US);
        // clear drops the current time of day, so the day begins at midnight UTC.
        cal.clear();
        cal.set(2024, Calendar.MARCH, 3); // a Sunday
        long sunday = cal.getTimeInMillis();

        DefaultModeFactory modes = new DefaultModeFactory(new TimelineManager());
        modes.setStartingDay(Calendar.MONDAY);
        modes.setLocalization(Locale.US, cal, utc);
        Mode days = modes.getDaysMode();

        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < 7; i++)
            letters.append(days.getMinorNumAbbrevString(sunday + i * 24L * 60 * 60 * 1000));
        assertEquals("SMTWTFS", letters.toString());
    }
}
