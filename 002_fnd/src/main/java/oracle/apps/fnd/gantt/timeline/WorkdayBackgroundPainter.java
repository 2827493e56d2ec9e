package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.gantt.timelineManager.WorkdayProvidingGrouping;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * A class that paints a background that has two pastels: one for weekdays, one for weekends.
 * The first can be used to color work times; the second can be used to color non-work times.
 * Colors are picked based on division by groupings.  The maximum time span that may be displayed for
 * this painter to be used may also be passed in--otherwise, resolution can get so low that even 
 * off-hours through working days can get colored non-work.
 */
public class WorkdayBackgroundPainter extends AbstractPainter {
  public static final String RCS_ID = "$Header: WorkdayBackgroundPainter.java 120.0 2005/05/07 09:36:22 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

  private TimelineManager manager;
  private Color weekday;
  private Color weekend;
  private WorkdayProvidingGrouping grouping;
  private double minimumScale;
  /**
   * Factor from manager positions to painted pixels: pixel = position * pinch.
   */
  private double pinch;

  /** Create a WorkdayBackgroundPainter with the given WorkdayProvidingGrouping,
    * the given TimelineManager, a couple of weekday/weekend colors, a minimum scale
    * at which we'll display non-working hours as different times at all, and a pinch. */
  public WorkdayBackgroundPainter(WorkdayProvidingGrouping grouping, TimelineManager manager, Color weekday, Color weekend, double minimumScale, double pinch)  {
    this.grouping = grouping;
    this.manager = manager;
    this.weekday = weekday;
    this.weekend = weekend;
    this.minimumScale = minimumScale;
    this.pinch = pinch;
  }

  public Dimension getMinimumSize(PaintContext pc) {
    // The background imposes no size of its own.
    return new Dimension(0, 0);
  }
  
  /** Set the color that will be used to color the "weekdays". */
  public void setWeekday(Color c) {
    weekday = c;
  }
  /** Set the color that will be used to color the "weekends". */
  public void setWeekend(Color c) {
    weekend = c;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height) {
    Rectangle rectangle = g.getClipBounds();
    // With no clip set, the full painting bounds are used instead.
    int clipLeft = (rectangle==null ? x : rectangle.x);
    int clipRight = (rectangle==null ? x + width : rectangle.x + rectangle.width);
    int clipTop = (rectangle==null ? y : rectangle.y);
    int  clipBottom = (rectangle==null ? y+height : rectangle.y + rectangle.height);

    // Fill the whole background with the "weekday" color (later we'll overwrite in chunks)
    g.setColor(weekday);
    // This base fill is all that shows when the scale is below minimumScale.
    g.fillRect(clipLeft, clipTop, clipRight - clipLeft, clipBottom - clipTop);

    // If we're scaled so small that we're not interested in seeing differences, bail out.
    if (manager.getScale() < minimumScale) {
      return;
    }

    // Figure out how to divide into "weekend" chunks...
    long time = grouping.getThisUnitStartingTime(manager.getTime(clipLeft / pinch));
    long rightTime = manager.getTime(clipRight / pinch);
    while (time < rightTime) {
      // Work-time units are painted again in the weekday color over the base fill.
      Color color = (grouping.isNonWorkTime(time) == true ? weekend : weekday);
      long mark2 = grouping.getThisUnitEndingTime(time);
  
      // Example: position 120.5 with pinch 2 gives pixel 241.
      int firstPixel = (int)(manager.getPosition(time) * pinch);
      int lastPixel = (int)(manager.getPosition(mark2) * pinch);

      g.setColor(color);
      g.fillRect(firstPixel, clipTop, (lastPixel - firstPixel), clipBottom - clipTop);
      // The loop ends once a unit starts at or after the time at the right clip edge.
      time = grouping.getNextUnitStartingTime (time);
    }
  }
  
}
