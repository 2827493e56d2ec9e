package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;

/**
 * LayoutNodePromise is an internal extension of NodePromise used in the TimeCanvas.
 * It adds no functionality of its own.
 *
 * @related LayoutObject
 * @related LayoutSentry
 * @related Node
 */

public interface LayoutNodePromise extends oracle.apps.fnd.promise.graph.NodePromise
{
	/**
	 * RCS_ID_RECORDED is not a compile-time constant, so the recordClassVersion call runs when
	 * this interface is initialized.
	 */
	public static final String RCS_ID="$Header: LayoutNodePromise.java 120.0 2005/05/07 09:33:48 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
   			VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas" );

									
}
