/*
 * Adds one property, visibility, to a layout node promise; like the other layout accessors, the
 * call may throw ReferenceException.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;

public interface LayoutSentryProperties
  extends LayoutNodePromise
{		
	public static final String RCS_ID="$Header: LayoutSentryProperties.java 120.0 2005/05/07 09:33:54 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
   	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas" );

  public boolean isVisible()
    throws oracle.apps.fnd.promise.ReferenceException;
  
}
