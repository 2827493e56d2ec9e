/*
 * Calls RangeDragSupport.autoscrolled on a display that has a manager and a display manager but no
 * range. The dragging flag is set directly, and the test checks the manager's starting time
 * afterwards.
 */
package oracle.apps.fnd.gantt.timeline.addons;

import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;

import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.gantt.timeline.TimelineDisplayManager;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;

import org.junit.Test;

public class RangeDragSupportTest {

    /**
     * Autoscrolling a drag on a display without a range still scrolls the timeline.
     */
    @Test
    public void autoscrollWithoutRange() {
        TimelineManager manager = new TimelineManager();
        manager.setWidth(700);
        manager.setStartingTime(0);
        // 700 pixels over 700000 ms gives 1000 ms per pixel. The expected start of 100000
        // therefore corresponds to a shift of 100 pixels.
        manager.setEndingTime(700000);
        TimelineDisplay display = new TimelineDisplay();
        display.setManager(manager);
        display.setDisplayManager(new TimelineDisplayManager(manager));

        RangeDragSupport support = new RangeDragSupport();
        support._addSupport(display, InputEvent.BUTTON1_MASK);
        support.dragging = true;
        support.autoscrolled(display, 102, 100);

        assertEquals(100000, manager.getStartingTime());
    }
}
