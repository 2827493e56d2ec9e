/*
 * Checks the complete size that TimeBrowserContainer reports after setCompleteBounds is given
 * overhangs. The container is built with null for all three constructor arguments.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeBrowserContainerTest {

    /**
     * The complete size includes the overhangs, as the complete width and bounds do.
     */
    @Test
    public void completeSizeIncludesOverhangs() {
        TimeBrowserContainer container = new TimeBrowserContainer(null, null, null);
        container.setCompleteBounds(10, 20, 100, 30, 5, 7);

        // A width of 100 plus overhangs of 5 and 7 gives 112. The height of 30 gets no overhang.
        assertEquals(112, container.getCompleteSize().getWidth(), 0);
        assertEquals(container.getCompleteBounds().getWidth(), container.getCompleteSize().getWidth(), 0);
        assertEquals(30, container.getCompleteSize().getHeight(), 0);
    }
}
