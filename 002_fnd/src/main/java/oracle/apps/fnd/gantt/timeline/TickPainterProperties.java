package oracle.apps.fnd.gantt.timeline;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**
 * This class encapsulates the data that is in the PaintContext of the
 * Painter rendering a tick.
 *
 */

public class TickPainterProperties implements PainterProperties
{
  public static final String RCS_ID =
    "$Header: TickPainterProperties.java 120.0 2005/05/07 09:36:15 devbuild ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

  /** Timeline orientation: left to right */
  public static final int LEFT_TO_RIGHT = 0;
	/** Timeline orientation: right to left */
  public static final int RIGHT_TO_LEFT = 1;
	/** Timeline orientation: top to bottom */
  public static final int TOP_TO_BOTTOM = 2;
	/** Timeline orientation: bottom to top */
  public static final int BOTTOM_TO_TOP = 3;
	/** Use to specify tick goes down */
  public static final int TICKS_DOWN = 0;
	/** Use to specify tick goes up */
  public static final int TICKS_UP = 1;
  /** Use to specify tick goes down (to the left, for vertical) */
  public static final int TICKS_LEFT = 0;
	/** Use to specify tick goes up (to the right, for vertical) */
  public static final int TICKS_RIGHT = 1;


  /**
   * TICKS_DOWN and TICKS_LEFT share 0, and TICKS_UP and TICKS_RIGHT share 1; which one applies
   * depends on the orientation. Unset fields default to 0: left to right, ticks down, not
   * printing.
   */
  private int _tickDirection;
  private int _timelineOrientation;
  /**
   * A null range means no highlight. The painters also skip a range that is not visible.
   */
  private Range _range;
  private TimelineDisplay _timeline;
  private boolean _printing;

  public Range getRange()
  {
    return _range;
  }

  public void setRange(Range _range)
  {
    this._range = _range;
  }

  public int getTimelineOrientation()
  {
    return _timelineOrientation;
  }

  public void setTimelineOrientation(int _timelineOrientation)
  {
    this._timelineOrientation = _timelineOrientation;
  }

  public int getTickDirection()
  {
    return _tickDirection;
  }

  public void setTickDirection(int _tickDirection)
  {
    this._tickDirection = _tickDirection;
  }

  public TimelineDisplay getTimeline()
  {
    return _timeline;
  }

  public void setTimeline(TimelineDisplay _timeline)
  {
    this._timeline = _timeline;
  }

  // utilities
  public boolean isPrinting()
  {
    return _printing;
  }

  public void setPrinting(boolean _printing)
  {
    this._printing = _printing;
  }

  // implemented interface methods
  public PaintContext getConfiguredPaintContext(PaintContext context)
  {
      // Each call returns a new ConfiguredContext around this object and the given context, so
      // changes made to these properties later are visible through it.
      return new ConfiguredContext(this, context);
    }

}
