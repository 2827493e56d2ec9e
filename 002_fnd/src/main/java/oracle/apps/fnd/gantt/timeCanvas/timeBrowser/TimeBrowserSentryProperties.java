package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentryProperties;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Time-related properties of a Sentry.
 */
public interface TimeBrowserSentryProperties extends LayoutSentryProperties {

    public static final String RCS_ID = 
	"$Header: TimeBrowserSentryProperties.java 120.0 2005/05/07 09:35:01 appldev ship $";

    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    /**
     * These are -2^60 and 2^60-1, the bounds for open-ended start and end times. The span between
     * them, about 2^61, still fits in a long.
     */
    public static final long TIME_NEGATIVE_INFINITY = -1152921504606846976L;
    public static final long TIME_POSITIVE_INFINITY = 1152921504606846975L;

    /**
     * Interrogates the Sentry for the object's starting time.
     */
    public long getStartingTime() throws ReferenceException;

    /**
     * Interrogates the Sentry for the object's ending time.
     */
    public long getEndingTime() throws ReferenceException;

}
