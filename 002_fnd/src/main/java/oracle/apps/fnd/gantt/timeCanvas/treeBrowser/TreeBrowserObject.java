package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObject;

/**
 * A tree node that takes part in the tree browser layout,
 * combining the layout object with the tree browser properties.
 */
public interface TreeBrowserObject
   extends LayoutObject, TreeBrowserObjectProperties
{
  public static final String RCS_ID = "$Header: TreeBrowserObject.java 120.0 2005/05/07 09:35:46 appldev ship $";
    /**
     * Initializing this constant records the header for the package when this interface is
     * initialized.
     */
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");
}
