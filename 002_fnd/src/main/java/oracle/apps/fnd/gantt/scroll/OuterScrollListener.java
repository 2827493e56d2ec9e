/*
 * Listener interface, marked with EventListener, for receiving OuterScrollEvent objects; each
 * gives a direction type and a double delta.
 */
package oracle.apps.fnd.gantt.scroll;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

public interface OuterScrollListener
  extends EventListener
{
  static public final String RCS_ID=
    "$Header: OuterScrollListener.java 120.0 2005/05/07 09:33:35 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  public void outerPositionChanged(OuterScrollEvent event);
}
