/*
 * Builds, hit-tests and paints a link. layout takes the link, its root, both end regions and, for
 * each end, x, y, adjacency and direction. It returns a TimeBrowserLinkLayout that hitTest and
 * paint then take.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.ewt.painter.PaintContext;

public interface TimeBrowserLinkPainter {
    public static final String RCS_ID = "$Header: TimeBrowserLinkPainter.java 120.0 2005/05/07 09:34:43 builduser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    /**
     * ABOVE to RIGHT use codes 1 to 5, UNKNOWN is 0 and KNOWN is -1, so all seven values are
     * distinct.
     */
    public static final int ABOVE = 0x01;
    public static final int BELOW = 0x02;
    public static final int ALIGNED = 0x03;
    public static final int LEFT = 0x04;
    public static final int RIGHT = 0x05;
    public static final int UNKNOWN = 0x00;

    public static final int KNOWN = -1;

    //
    // Layout
    //

    public TimeBrowserLinkLayout layout(TimeBrowserLinkObject linkObject, TimeBrowserLinkRoot root, TimeBrowserLinkableRegion source, TimeBrowserLinkableRegion destination, double sourceX, int sourceAdjacency, double sourceY, int sourceDirection, double destinationX, int destinationAdjacency, double destinationY, int destinationDirection) throws ReferenceException;

    public boolean hitTest(TimeBrowserLinkLayout linkLayout, double x, double y);

    public void paint(PaintContext context, Graphics g, TimeBrowserLinkLayout linkLayout, double x, double y);
}
