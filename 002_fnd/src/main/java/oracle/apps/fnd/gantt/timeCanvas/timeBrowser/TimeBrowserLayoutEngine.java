package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * This interface is implemented in order to control how objects are laid out
 * in the browser.  Implementations also create the spatial storage used for
 * laid-out items.
 */
public interface TimeBrowserLayoutEngine {
    
    /**
     * Lays out <code>command</code> and returns its container.
     *
     * @param command The <code>TimeBrowserObject</code> for which this method must
     *                generate a container.
     * @param browser The browser which will be displaying the object.
     * @param timeStart  The starting time for the laid-out region.
     * @param timeEnd  The ending time for the laid-out region.
     * @param parameters A Hashtable of layout parameters, if any.
     */
    public abstract
    TimeBrowserContainer layoutObject(
            TimeBrowserObject command,
            TimeBrowser browser,
            double x,
            double y,
            double time,
            double direction,
            long timeStart,
            long timeEnd,
            java.util.Hashtable parameters)
            throws ReferenceException;
    
    
    /**
     * Lays out the whole graph of the browser.
     *
     * @param browser The browser to lay out.
     * @param x The x-coordinate of the left boundary of the graph.
     * @param y The y-coordinate of the top boundary of the graph.
     * @param startingTime The starting time for the laid-out region.
     * @param endingTime The ending time for the laid-out region.
     * @param parameters A Hashtable of layout parameters, if any.
     *
     * @return The TimeBrowserRootContainer of the laid-out structure.
     */
    public abstract
    TimeBrowserRootContainer layoutGraph(
            TimeBrowser browser,
            double x,
            double y,
            long startingTime,
            long endingTime,
            java.util.Hashtable parameters)
            throws ReferenceException;
    
    
    /**
     * Creates a spatial storage structure.
     */
    public abstract
    BrowserSpatialAccessMethod createStorage();
    
    
    /**
     * Creates a spatial storage structure described by the given string.
     */
    public abstract
    BrowserSpatialAccessMethod createStorage(String name);
    
    
    /**
     * Interface fields are implicitly public, static and final. The recordClassVersion call below
     * runs once, when the interface is initialized, and its result is kept in RCS_ID_RECORDED.
     */
    public static final String RCS_ID = "$Header: TimeBrowserLayoutEngine.java 120.0 2005/05/07 09:34:33 builduser ship $";
    public static final boolean RCS_ID_RECORDED =
            oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
}
