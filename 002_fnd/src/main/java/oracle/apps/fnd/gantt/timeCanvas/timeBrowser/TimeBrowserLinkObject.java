/*
 * Joins link navigation with the link's positions, regions, painter and mouse handling in one
 * type.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;

// Combines the topology and the properties of a link.
public interface TimeBrowserLinkObject extends TimeBrowserLinkObjectTopology, TimeBrowserLinkObjectProperties {
    public static final String RCS_ID = "$Header: TimeBrowserLinkObject.java 120.0 2005/05/07 09:34:39 builduser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
}
