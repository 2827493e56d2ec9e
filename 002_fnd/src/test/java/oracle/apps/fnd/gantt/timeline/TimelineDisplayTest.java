/*
 * Configures a TimelineDisplay entirely through setters, then counts the listeners on the
 * manager's PropertyChangeSupport before and after destroy. The test installs that support object
 * itself so it can read the listener list directly.
 */
package oracle.apps.fnd.gantt.timeline;

import static org.junit.Assert.assertEquals;

import java.beans.PropertyChangeSupport;

import oracle.apps.fnd.gantt.timelineManager.TimelineManager;

import org.junit.Test;

public class TimelineDisplayTest {

    /**
     * A display built with the no-argument constructor and set up through setters has no default
     * mode factory; destroy still runs to the end and detaches the display from its manager.
     */
    @Test
    public void destroyAfterSetterConfiguration() {
        TimelineManager manager = new TimelineManager();
        PropertyChangeSupport managerListeners = new PropertyChangeSupport(manager);
        manager.setPropertyChangeSupport(managerListeners);

        TimelineDisplay display = new TimelineDisplay();
        display.setManager(manager);
        display.setRange(new Range(manager));
        display.setRules(new Rule[] { new TodayRule(manager, 0, Double.POSITIVE_INFINITY) });
        display.setModes(new Mode[] { new DefaultModeFactory(manager).getDaysMode() });
        // Exactly one listener sits on the manager once setup is done. destroy is expected to take
        // it off, leaving zero.
        assertEquals(1, managerListeners.getPropertyChangeListeners().length);

        display.destroy();

        assertEquals(0, managerListeners.getPropertyChangeListeners().length);
    }
}
