package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.PainterProperties;

// Defined on TimeBrowserLinkObjects which provide the specific linkage information.

public interface TimeBrowserLinkObjectProperties extends Promise {
    public static final String RCS_ID = "$Header: TimeBrowserLinkObjectProperties.java 120.0 2005/05/07 09:34:40 builduser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    /**
     * Distinct single-bit values, so both together read as 0x03.
     */
    public static final int HEADER = 0x01;
    public static final int FOOTER = 0x02;

    //
    // Accessor Methods
    //

    public double getSourceX() throws ReferenceException;

    /**
     * Every accessor declares ReferenceException, so callers must propagate or handle it.
     */
    public double getSourceY() throws ReferenceException;

    public int getSourceRegion() throws ReferenceException;

    public double getDestinationX() throws ReferenceException;

    public double getDestinationY() throws ReferenceException;

    public int getDestinationRegion() throws ReferenceException;

    //
    // Painting interface
    //

    /**
     * @return Returns the link painter associated with this link.
     */
    public TimeBrowserLinkPainter getLinkPainter() throws ReferenceException;

    /**
     * @return Returns a map of the properties necessary to customize the link painter
     */
    public PainterProperties getLinkProperties() throws ReferenceException;

    //
    // Interaction interface
    //

    /**
     * @return Returns whether or not this TimeBrowserLinkObject class is the subject of this event
     */
    public boolean processLinkMouseEvent(TimeBrowserMouseEvent event, TimeBrowserLinkAttache attache) throws ReferenceException;

    /**
     * @return Returns whether or not this TimeBrowserLinkObject class is the subject of this event
     */
    public boolean processLinkMouseMotionEvent(TimeBrowserMouseEvent event, TimeBrowserLinkAttache attache) throws ReferenceException;
}
