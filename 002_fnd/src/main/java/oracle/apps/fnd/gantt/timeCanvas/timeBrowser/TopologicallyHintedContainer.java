/*
 * Holds two links on top of a plain time browser container: one to the next container and one to
 * the previous container. Both links are null until they are set. Each setter stores only its own
 * reference and does not update the other container, so a caller that wants a two-way chain must
 * set both directions.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;

/**
 * A container linked to the previous and next containers of the same thread.
 */
public class TopologicallyHintedContainer extends TimeBrowserContainer {

    public static final String RCS_ID = "$Header: TopologicallyHintedContainer.java 120.0 2005/05/07 09:35:02 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
    /**
     * This is null for the last container in the chain or until it is set; setting it does not set
     * the neighbour's previous link.
     */
    private TopologicallyHintedContainer nextThreadContainer;
    private TopologicallyHintedContainer previousThreadContainer;

    public TopologicallyHintedContainer(TimeBrowserObject predecessor, BrowserSpatialAccessMethod storage, TimeBrowser browser) {
	super(predecessor, storage, browser);
    }

    public TopologicallyHintedContainer getNextThreadContainer() {
	return nextThreadContainer;
    }

    public void setNextThreadContainer(TopologicallyHintedContainer ntc) {
	nextThreadContainer = ntc;
    }

    public TopologicallyHintedContainer getPreviousThreadContainer() {
	return previousThreadContainer;   
    }

    public void setPreviousThreadContainer(TopologicallyHintedContainer ptc) {
	previousThreadContainer = ptc;   
    }
}
