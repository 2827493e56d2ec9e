/*
 * Stores the browser's starting layout object and its top coordinate, the state that
 * BrowserManager's scroll methods adjust; a null starting point marks the manager as cleared.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;

public class BrowserManagerImpl extends BrowserManager  {
    public static final java.lang.String RCS_ID =
	"$Header: BrowserManagerImpl.java 120.1 2005/09/26 16:55:56 pseo ship $";
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, 
				       "oracle.apps.fnd.gantt.timeCanvas");

    private LayoutObjectTopology startingPoint;
    private double startingTop;

    /**
     * Resets to the cleared state; the listener list held by the superclass is left untouched.
     */
    public void destroy() {
	clear();
    }

    public LayoutObjectTopology getStartingPoint() {
	return startingPoint;
    }

    public void setStartingPoint(LayoutObjectTopology aStartingPoint) {
	startingPoint = aStartingPoint;
    }

    public double getStartingTop() {
	return startingTop;
    }

    public void setStartingTop(double aStartingTop)  {
	startingTop = aStartingTop;
    }

    public synchronized void clear() {
	startingPoint = null;
	startingTop = 0;
    }

    public boolean isCleared() {
	return startingPoint == null;
    }

    /**
     * For example, startingTop 100 followed by scroll(30) leaves 70.
     */
    protected synchronized void _scroll(double delta) {
	// positive delta moves the topmost position up
	startingTop -= delta;	
    }
}
