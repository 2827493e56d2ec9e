package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LayoutObject defines the protocol for what LayoutManagers use to fulfill
 * layout requests. It is the union of the topological and property facets.
 *
 * @related LayoutSentry
 * @related Node
 * @related LayoutNodePromise
 * @related LayoutObjectTopology
 * @related LayoutObjectProperties
 */
public interface LayoutObject
  extends LayoutObjectTopology, LayoutObjectProperties
{
	/**
	 * The header string is registered under this package name. The boolean result is kept only as
	 * an initialized field.
	 */
	public static final String RCS_ID="$Header: LayoutObject.java 120.0 2005/05/07 09:33:50 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
   	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas" );
};
