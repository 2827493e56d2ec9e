/*
 * Combines the sentry topology and sentry property facets, so one reference can both walk child
 * threads and report visibility.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import oracle.apps.fnd.common.VersionInfo;

public interface LayoutSentry
  extends LayoutSentryTopology, LayoutSentryProperties
{
	public static final String RCS_ID="$Header: LayoutSentry.java 120.0 2005/05/07 09:33:53 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
   	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas" );
};
