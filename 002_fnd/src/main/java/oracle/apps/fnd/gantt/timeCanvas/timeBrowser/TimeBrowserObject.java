package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObject;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * An interface for all objects going into a TimeBrowser
 */
public interface TimeBrowserObject
    extends LayoutObject, TimeBrowserObjectProperties, TimeBrowserObjectTopology
{
  // CVS revision version (automagically updated by CVS)
  public static final String RCS_ID =
    "$Header: TimeBrowserObject.java 120.0 2005/05/07 09:34:52 appldev ship $";
  /**
   * The call runs when this interface is initialized and records RCS_ID under this package.
   * Reading RCS_ID alone, a compile-time constant, does not trigger it.
   */
  public static final boolean RCS_ID_RECORDED      =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  // Calculates the links of this object within the given container
	public void calculateLinks(TimeBrowserContainer container)
		throws ReferenceException;
  
}
