package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * The interface for LayoutEngines that layout LinkableObjects
 */
public interface TimeBrowserLinkableLayoutEngine {

	// RCS ID
	static final public String RCS_ID = "$Header: TimeBrowserLinkableLayoutEngine.java 120.0 2005/05/07 09:34:47 appldev ship $";
	/**
	 * This runs recordClassVersion when the interface is initialized, which registers RCS_ID under
	 * this package. TimeBrowserLinkRoot.getRootStorage asks the browser's layout engine for
	 * createStorage with the name "Link Storage". Both layout methods take the objectsToContainers
	 * table and the link root that TimeBrowserLinkRoot holds.
	 */
	static final public boolean RCS_ID_RECORDED = VersionInfo
			.recordClassVersion(
					RCS_ID,
					"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

	
	/**
	 * Implements layout for supplied TimeBrowserObject
	 *
	 * @param object       Object to layout
	 * @param browser      Browser, and parent canvas if obj is the root of the
	 *                     graph
	 * @param width	       Width of the object on canvas
	 * @param startingTime Time representing the left boundary of
	 *                     'object'
	 * @param endingTime   Time representing the right boundary of
	 *                     'object'
	 * @param context      Context for this object
	 * @return             TimeBrowserContainer representing the root
	 * @exception ReferenceException
	 */
	public TimeBrowserContainer layoutObject(TimeBrowserObject object,
			TimeBrowser browser,
			double x,
			double y,
			double width,
			double height,
			long startingTime,
			long endingTime,
			Hashtable objectsToContainers,
			TimeBrowserContext context,
			TimeBrowserLinkRoot outer)
			throws ReferenceException;

	/**
	 * Implements layout for the graph including links
	 */
	public TimeBrowserRootContainer layoutGraph(
					TimeBrowser browser, // the browser being laid
					double width,        // width of the graph
					double height,       // height of the graph
					long left,           // leftmost time to lay
					long right,           // Latest time you can lay up until
					Hashtable objectsToContainers,  // Previous affected
													// TimeBrowserLaidObject to the
													// viewport they where laid in
					TimeBrowserContext context,		// Our past Context
					TimeBrowserLinkRoot outer)  // Link root
			throws ReferenceException;
	
	/**
  * Creates and returns a graphics storage method
  */
	public BrowserSpatialAccessMethod createStorage();
	
	/*
	 * Creates and returns a named graphics storage method
	 */
	public BrowserSpatialAccessMethod createStorage(String name);
	
}
