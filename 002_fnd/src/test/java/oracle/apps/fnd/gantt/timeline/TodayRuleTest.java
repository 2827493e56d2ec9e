/*
 * Checks that a TodayRule puts one listener on its manager once the rule has a listener of its
 * own, and that destroy takes it off again. The test installs its own PropertyChangeSupport on the
 * manager so it can count those listeners.
 */
package oracle.apps.fnd.gantt.timeline;

import static org.junit.Assert.assertEquals;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.apps.fnd.gantt.timelineManager.TimelineManager;

import org.junit.Test;

public class TodayRuleTest {

    /**
     * Destroying a rule that still has a listener takes its scale listener off the manager.
     */
    @Test
    public void destroyRemovesTheScaleListener() {
        TimelineManager manager = new TimelineManager();
        PropertyChangeSupport managerListeners = new PropertyChangeSupport(manager);
        manager.setPropertyChangeSupport(managerListeners);

        TodayRule rule = new TodayRule(manager);
        // This listener does nothing; it only has to be present when destroy runs.
        rule.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
            }
        });
        assertEquals(1, managerListeners.getPropertyChangeListeners().length);

        rule.destroy();

        assertEquals(0, managerListeners.getPropertyChangeListeners().length);
    }
}
