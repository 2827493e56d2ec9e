package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;

/**
 * A Sentry describes configuration or policy and has no direct association
 * with an onscreen entity.
 */
public interface TimeBrowserSentry extends LayoutSentry, TimeBrowserSentryProperties {

    /**
     * This interface only joins LayoutSentry and TimeBrowserSentryProperties and declares no
     * members of its own.
     */
    public static final String RCS_ID = 
	"$Header: TimeBrowserSentry.java 120.0 2005/05/07 09:34:59 appldev ship $";

    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
}
