/*
 * AWT event for a scroll request. Its event id is SCROLL_CHANGED, its type field holds DECREMENT
 * or INCREMENT, and a double delta gives the amount. Code that handles it uses
 * InfiniteScrollListener.
 */
package oracle.apps.fnd.gantt.scroll;

import java.awt.AWTEvent;

import oracle.apps.fnd.common.VersionInfo;

public class InfiniteScrollEvent extends AWTEvent
{
  static public final String RCS_ID=
    "$Header: InfiniteScrollEvent.java 120.0 2005/05/07 09:33:25 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  /**
   * 2000 lies above AWTEvent.RESERVED_ID_MAX (1999), the id range AWT leaves for user events.
   */
  static public final int SCROLL_CHANGED = 2000;

  /**
   * Stored in the separate type field, not passed as the AWT id.
   */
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

  public InfiniteScrollEvent(Object source, int id, int type,double delta)
  {
    super(source,id);

    _delta = delta;
    _type = type;
  }
}
