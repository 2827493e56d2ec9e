/*
 * Sets a TimelineManager to seven days over 700 pixels in UTC and checks the linear mapping
 * between time and position in both directions, including a time before the window. It then takes
 * the base occluded groupings for the days mode and checks each interval's length in time and in
 * pixels, and that its position agrees with the manager.
 */
package oracle.apps.fnd.gantt.timelineManager;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.gantt.timeline.DefaultModeFactory;

import org.junit.Test;

public class TimelineManagerTest {

    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * A week shown on 700 pixels: a time maps to its pixel and back, and the day grouping of the
     * mode factory divides the window into seven intervals of 100 pixels.
     */
    @Test
    public void mapsTimeToPositionAndBack() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        Calendar cal = Calendar.getInstance(utc, Locale.US);
        cal.clear();
        cal.set(2024, Calendar.MARCH, 4);
        long start = cal.getTimeInMillis();

        TimelineManager manager = new TimelineManager();
        manager.setWidth(700);
        manager.setStartingTime(start);
        manager.setEndingTime(start + 7 * DAY);
        assertEquals(start + 7 * DAY, manager.getEndingTime());

        // 700 pixels over 7 days is 100 pixels a day. One and a half days in gives 150, and one
        // day before the start gives -100.
        assertEquals(150.0, manager.getPosition(start + DAY + DAY / 2), 1e-6);
        assertEquals(start + DAY + DAY / 2, manager.getTime(150.0));
        assertEquals(-100.0, manager.getPosition(start - DAY), 1e-6);
        assertEquals(start - DAY, manager.getTime(-100.0));

        DefaultModeFactory modes = new DefaultModeFactory(manager);
        modes.setLocalization(Locale.US, cal, utc);
        Enumeration e = manager.generateBaseOccludedGroupings(new Grouping[] { modes.getDaysMode() });
        // The test does not rely on the enumeration's order; the starting positions are sorted
        // before the first and last are checked.
        List positions = new ArrayList();
        while (e.hasMoreElements()) {
            Interval day = (Interval) e.nextElement();
            assertEquals(DAY, day.getEndingTime() - day.getStartingTime());
            assertEquals(100.0, day.getEndingPosition() - day.getStartingPosition(), 1e-6);
            assertEquals(day.getStartingPosition(), manager.getPosition(day.getStartingTime()), 1e-6);
            positions.add(new Double(day.getStartingPosition()));
        }
        Collections.sort(positions);
        assertEquals(7, positions.size());
        assertEquals(0.0, ((Double) positions.get(0)).doubleValue(), 1e-6);
        assertEquals(600.0, ((Double) positions.get(6)).doubleValue(), 1e-6);
    }
}
