/*
 * Lets a link move to its two end objects.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutNodePromise;
import oracle.apps.fnd.promise.ReferenceException;

public interface TimeBrowserLinkObjectTopology extends LayoutNodePromise {
    public static final String RCS_ID = "$Header: TimeBrowserLinkObjectTopology.java 120.0 2005/05/07 09:34:41 builduser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    /**
     * DEGREE matches the two edge indices, SOURCE_EDGE 0 and DESTINATION_EDGE 1.
     */
    public static final int DEGREE = 2;

    public static final int SOURCE_EDGE = 0;
    public static final int DESTINATION_EDGE = 1;

    //
    // Accessor Methods
    //

    public TimeBrowserObject moveToSource() throws ReferenceException;

    public TimeBrowserObject moveToDestination() throws ReferenceException;
}
