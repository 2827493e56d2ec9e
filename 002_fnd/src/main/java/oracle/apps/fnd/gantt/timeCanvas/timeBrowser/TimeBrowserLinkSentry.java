package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutNodePromise;

/**
 * This class is used as the toplevel interface to the
 * TimeBrowserLinkSentryTopology.  It serves as a LayoutNodePromise.
 */
public interface TimeBrowserLinkSentry
	extends LayoutNodePromise, TimeBrowserLinkSentryTopology
{

  static final public String RCS_ID = "$Header: TimeBrowserLinkSentry.java 120.0 2005/05/07 09:34:45 appldev ship $";
  /**
   * Initializing this interface runs recordClassVersion, which registers RCS_ID under this
   * package.
   */
  static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
	
}
