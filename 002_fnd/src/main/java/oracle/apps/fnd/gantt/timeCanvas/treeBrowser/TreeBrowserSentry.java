package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentry;

/**
 * A tree sentry that takes part in the tree browser layout,
 * combining the layout sentry with the tree browser sentry properties.
 */
public interface TreeBrowserSentry
   extends LayoutSentry, TreeBrowserSentryProperties

{
  public static final String RCS_ID =
      "$Header: TreeBrowserSentry.java 120.0 2005/05/07 09:35:50 appldev ship $";
  /**
   * Initializing this constant records the header for the package when this interface is
   * initialized.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(
          RCS_ID,
          "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

}
