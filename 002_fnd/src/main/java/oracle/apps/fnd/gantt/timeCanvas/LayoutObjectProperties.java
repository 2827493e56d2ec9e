package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LayoutObjectProperties defines the property facet of the protocol
 * LayoutManagers use to fulfill layout requests.
 *
 * @related LayoutObjectProperties
 * @related LayoutObjectTopology
 * @related LayoutNodePromise
 * @related Promise
 */
public interface LayoutObjectProperties
  extends oracle.apps.fnd.promise.Promise
{	
	public static final String RCS_ID="$Header: LayoutObjectProperties.java 120.0 2005/05/07 09:33:51 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
   	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas" );

  /**
   * A sentinel that no finite measurement can equal. Unlike NaN it equals itself, so callers can
   * test it with ==.
   */
  public static final double RELATIVE=Double.NEGATIVE_INFINITY;


  

  /**
   * Every property read may throw ReferenceException, so callers must handle it on each access.
   */
  public double getTopSeparation()
    throws oracle.apps.fnd.promise.ReferenceException;
  public boolean isVisible()
    throws oracle.apps.fnd.promise.ReferenceException;
  public double getHeaderHeight()
    throws oracle.apps.fnd.promise.ReferenceException;
  public double getFooterHeight()
    throws oracle.apps.fnd.promise.ReferenceException;
  public double getChildrenHeight()
    throws oracle.apps.fnd.promise.ReferenceException;
  
}
