package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * An interface providing intimate data into the internal behaviour
 * if the TimeBrowser event system
 *
 */
public interface TimeBrowserRegion
    extends TimeBrowserArea
{
  // CVS revision version (automagically updated by CVS)
  public static final String RCS_ID =
    "$Header: TimeBrowserRegion.java 120.0 2005/05/07 09:34:56 appldev ship $";
  /**
   * The call runs when this interface is initialized and records RCS_ID under this package.
   * Reading RCS_ID alone does not trigger it, because RCS_ID is a compile-time constant.
   */
  public static final boolean RCS_ID_RECORDED      =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
   * Checks whether this region is the lowest one that can intercept
   * a specified mouse event
   * @param e Mouse event to intercept
   */
  public boolean isLowestRecipient(TimeBrowserMouseEvent e)
    throws ReferenceException;

  /**
   * Return the parent Container for this region.
   */
  public TimeBrowserContainer getOwner();
}
