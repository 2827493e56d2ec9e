package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutSentryProperties;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * The elements required to manage a tree browser sentry element.
 * The property interface that a Tree browser sentry must implement in order
 * to function in the tree browser.
 */
public interface TreeBrowserSentryProperties 
  extends LayoutSentryProperties
{
  public static final String RCS_ID = "$Header: TreeBrowserSentryProperties.java 120.0 2005/05/07 09:35:51 appldev ship $";
    /**
     * Initializing this constant calls recordClassVersion, so the header is recorded when this
     * interface is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

  /**
   * Returns the indentation of the children of this sentry in pixels from the label left edge of their parent.
   *
   * @exception ReferenceException if this sentry's reference is no longer valid
   * @return indentation in pixels
   */
  public int getIndentation()
    throws ReferenceException;

}
