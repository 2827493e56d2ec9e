/*
 * Keeps a list of BrowserRecalculateListener objects and passes each recalculation, scroll and
 * freeze request to them in the order they were added. Subclasses supply the shared scroll state
 * through _scroll and the clear/isCleared pair. scroll and scrollWithoutRepaint update that state
 * first and only then call the listeners, so each listener already sees the new position. One
 * variant runs the calculation on a separate thread and waits only a bounded time for it.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.browser.BrowserModel;

public abstract class BrowserManager implements BrowserModel {
    public static final java.lang.String RCS_ID =
	"$Header: BrowserManager.java 120.1 2005/09/26 16:56:14 pseo ship $";
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, 
				       "oracle.apps.fnd.gantt.timeCanvas");
    /**
     * Duplicates are kept, so a listener added twice is called twice; removeElement drops only its
     * first occurrence.
     */
    private Vector listeners = new Vector();

    /**
     * Empties and then drops the list; every later call that reads the listeners throws
     * NullPointerException, so this must be the last call.
     */
    public void destory() {
	listeners.removeAllElements();
	listeners = null;
    }

    public synchronized void addBrowserRecalculateListener(BrowserRecalculateListener abrl) {
	listeners.addElement(abrl);
    }

    public synchronized void removeBrowserRecalculateListener(BrowserRecalculateListener abrl) {
	listeners.removeElement(abrl);
    }
    
    /**
     * Returns a copy of the list as an array, so callers can iterate it while listeners are added
     * or removed.
     */
    public synchronized BrowserRecalculateListener[] getBrowserRecalculateListeners() {
	BrowserRecalculateListener[] rv = new BrowserRecalculateListener[listeners.size()];
	listeners.copyInto(rv);
	return rv;
    }

    public synchronized void calculateImmediately() {
	for (int i=0;i<listeners.size();i++) 
	    ((BrowserRecalculateListener)(listeners.elementAt(i))).calculateImmediately();
    }

    public synchronized void calculateImmediatelyAndUnfreeze() {
	for (int i=0;i<listeners.size();i++) 
	    ((BrowserRecalculateListener)(listeners.elementAt(i))).calculateImmediatelyAndUnfreeze();
    }

    public boolean calculateImmediatelyWithTimeout(int timeOutInMS) {
        return calculateImmediatelyWithTimeout(timeOutInMS,null);
    }

    /**
     * @param fd this Runnable is run on the calculating thread after calculateImmediately completes
     **/
    public boolean calculateImmediatelyWithTimeout(int timeOutInMS,final Runnable fd) {
        // A one-element array lets the anonymous thread set a flag that this method reads after
        // the join.
        final boolean[] calcDone = new boolean[1]; calcDone[0] = false;

        Thread calcThread = new Thread(toString()+"'s calculate & fork thread") { //$NON-NLS-1$
                public void run() {
                    // The worker iterates a cloned snapshot of the list, not the live Vector.
                    Vector calcV = (Vector)(listeners.clone());
                    for (int i=0;i<calcV.size();i++) 
                        ((BrowserRecalculateListener)(calcV.elementAt(i))).calculateImmediately();
                    if (fd != null)
                        fd.run();
                    calcDone[0] = true;
                }
            };    
        calcThread.start();
        try {                
            // Waits at most timeOutInMS milliseconds; if the worker is still running it keeps going in
            // the background.
            calcThread.join(timeOutInMS);
        } catch (InterruptedException ie) {}
        
        // True only if the worker, including fd, finished within the wait. A timeout of 0 makes
        // join wait with no limit. An interrupt ends the wait early and returns the flag as it
        // stands.
        return calcDone[0];
    }
        

    public synchronized void recalculate() {
	for (int i=0;i<listeners.size();i++) 
	    ((BrowserRecalculateListener)(listeners.elementAt(i))).recalculate();
    }

    public synchronized void recalculateAndUnfreeze() {
	for (int i=0;i<listeners.size();i++) 
	    ((BrowserRecalculateListener)(listeners.elementAt(i))).recalculateAndUnfreeze();
    }

    public abstract void clear();
    public abstract boolean isCleared();

    public void scroll(double delta) {
	_scroll(delta);

	for (int i=0;i<listeners.size();i++) 
	    ((BrowserRecalculateListener)(listeners.elementAt(i))).scroll(delta);
    }

    public void scrollWithoutRepaint(double delta) {
	_scroll(delta);

	for (int i=0;i<listeners.size();i++) 
	    ((BrowserRecalculateListener)(listeners.elementAt(i))).scrollWithoutRepaint(delta);
    }

    protected abstract void _scroll(double delta);

    public void freeze() {
	for (int i=0;i<listeners.size();i++) 
	    ((BrowserRecalculateListener)(listeners.elementAt(i))).freeze();
    }

    public void unfreeze() {
	for (int i=0;i<listeners.size();i++) 
				((BrowserRecalculateListener)(listeners.elementAt(i))).unfreeze();
		}
}
