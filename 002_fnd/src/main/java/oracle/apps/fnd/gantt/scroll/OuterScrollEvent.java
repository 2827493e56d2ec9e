/*
 * Event for a change in an outer scroll position. It derives from EwtEvent rather than AWTEvent
 * and otherwise mirrors InfiniteScrollEvent: an id, a DECREMENT or INCREMENT type and a double
 * delta.
 */
package oracle.apps.fnd.gantt.scroll;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.event.EwtEvent;

public class OuterScrollEvent extends EwtEvent
{
  static public final String RCS_ID=
    "$Header: OuterScrollEvent.java 120.0 2005/05/07 09:33:34 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  /**
   * Passed as the event id; the direction codes go in the separate type field.
   */
  static public final int POSITION_CHANGED = 2000;

  static public final int DECREMENT = 2001;
  static public final int INCREMENT = 2002;

  private double _delta;
  private int _type;

  public double getDelta()
  {
    return _delta;
  }

  public int getType()
  {
    return _type;
  }

  public OuterScrollEvent(Object source, int id, int type,double delta)
  {
    super(source,id);

    _delta = delta;
    _type = type;
  }
}
