package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class represents a region that has LayoutContainers
 * which can have links associated.
 */
public interface TimeBrowserLinkableRegion
	extends TimeBrowserRegion
{
	static final public String RCS_ID = "$Header: TimeBrowserLinkableRegion.java 120.0 2005/05/07 09:34:49 appldev ship $";
  /**
   * The call runs when this interface is initialized and records RCS_ID under this package.
   * Reading RCS_ID alone does not trigger it, because RCS_ID is a compile-time constant.
   */
  static final public boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
  	
	/**
	 * Get vector of all containers that have inward links from
	 * any containers other than that of its own
	 */
	public Vector getOutwardLinks();

  /**
   * Get vector of all containers that have outward links to
   * any containers other than that of its own
   */
	public Vector getInwardLinks();

}
