/*
 * Builds a left-button press with no source component and expects HintingAddon.processMouseEvent
 * to return false for it, given a null second argument.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import static org.junit.Assert.assertFalse;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;

import org.junit.Test;

public class HintingAddonTest {

    /**
     * A press is no hint event, so the addon leaves it to the next handler.
     */
    @Test
    public void pressIsNotReportedAsHandled() {
        TimeBrowserMouseEvent press =
            new TimeBrowserMouseEvent(null, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_MASK, 5, 5, 1, false);

        assertFalse(new HintingAddon().processMouseEvent(press, null));
    }
}
