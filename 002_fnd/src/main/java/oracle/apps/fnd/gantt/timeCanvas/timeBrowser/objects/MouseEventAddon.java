package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Interface for mouse events addons for the TimeBrowserContainer
 */

public interface MouseEventAddon {

    /**
     * Both methods receive the attache the addon sits in, return true when they processed the
     * event, and may throw ReferenceException.
     */
    public static final String RCS_ID = "$Header: MouseEventAddon.java 120.0 2005/05/07 09:35:27 devuser ship $";
    /**
     * Evaluated when the interface is initialized, so the version is recorded as a side effect.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

    /**
     * Mouse events handling called by TimeBrowserContainer.
     * @param event Mouse event
     * @param attache Attache where mouse addon is located
     * @return true if Mouse event is processed
     */
    public boolean processMouseEvent(
                                     TimeBrowserMouseEvent event,
                                     TimeBrowserAttache attache
                                    ) throws ReferenceException;

    /**
     * Mouse motion events handling called by TimeBrowserContainer.
     * @param event Mouse motion event
     * @param attache Attache where mouse addon is located
     * @return true if Mouse motion event is processed
     */
    public boolean processMouseMotionEvent(
                                           TimeBrowserMouseEvent event,
                                           TimeBrowserAttache attache
                                          ) throws ReferenceException;
}
