/*
 * Checks how the periods mode of DefaultModeFactory places times against period starts at 100, 200
 * and 300 ms.
 */
package oracle.apps.fnd.gantt.timelineManager;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import oracle.apps.fnd.gantt.timeline.DefaultModeFactory;

import org.junit.Test;

public class GroupingMakerTest {

    /**
     * A time that is exactly the start of a later period belongs to that period, and its prior
     * period is the one just before it.
     */
    @Test
    public void periodStartBelongsToItsOwnPeriod() {
        DefaultModeFactory modes = new DefaultModeFactory(new TimelineManager());
        modes.setPeriodStartDates(new Date[] { new Date(100), new Date(200), new Date(300) });
        GroupingMaker periods = (GroupingMaker) modes.getPeriodsMode();

        // 200 is itself a period start, so it maps to 200, and 250 lies in the same period. The
        // unit before the one starting at 300 begins at 200.
        assertEquals(200, periods.getThisUnitStartingTime(200));
        assertEquals(200, periods.getThisUnitStartingTime(250));
        assertEquals(200, periods.getPriorUnitStartingTime(300));
    }
}
