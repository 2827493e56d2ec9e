/*
 * Checks that ModeMaker.calcTimeZoneOffset, given a zone that is half an hour off the hour, moves
 * the major label of the minutes mode by the full offset. The JVM default zone is set to UTC for
 * the test and restored in the finally block, so later tests see the zone they started with.
 */
package oracle.apps.fnd.gantt.timeline;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.gantt.timelineManager.TimelineManager;

import org.junit.Test;

public class ModeMakerTest {

    /**
     * A preferred zone half an hour off the whole hours (UTC+5:30 against a default of UTC)
     * shifts the labels by five and a half hours.
     */
    @Test
    public void halfHourZoneOffsetKeepsTheMinutes() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone utc = TimeZone.getTimeZone("UTC");
        try {
            TimeZone.setDefault(utc);
            Calendar cal = Calendar.getInstance(utc, Locale.US);
            cal.clear();
            cal.set(2024, Calendar.MARCH, 4, 10, 0);
            long tenOClock = cal.getTimeInMillis();

            DefaultModeFactory modes = new DefaultModeFactory(new TimelineManager());
            modes.setLocalization(Locale.US, cal, utc);
            ModeMaker minutes = (ModeMaker) modes.getMinutesMode();
            minutes.calcTimeZoneOffset(TimeZone.getTimeZone("Asia/Kolkata"));

            // 10:00 UTC plus 5 hours 30 minutes gives 15:30.
            assertEquals("15:30", minutes.getMajorLongString(tenOClock));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
