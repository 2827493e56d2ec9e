/*
 * Listener interface, marked with EventListener, for receiving InfiniteScrollEvent objects; each
 * event's type gives the direction and its delta the amount.
 */
package oracle.apps.fnd.gantt.scroll;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

public interface InfiniteScrollListener
  extends EventListener
{
  static public final String RCS_ID=
    "$Header: InfiniteScrollListener.java 120.0 2005/05/07 09:33:26 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  public void scrollPositionChanged(InfiniteScrollEvent event);
}
