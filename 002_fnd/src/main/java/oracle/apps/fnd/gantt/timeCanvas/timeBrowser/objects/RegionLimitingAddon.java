package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

/**
 * Limits the mouse operations to a part of a region, or the whole area.
 *
 *
 */

public class RegionLimitingAddon  implements MouseEventAddon {

  public static final String      RCS_ID                  = "$Header: RegionLimitingAddon.java 120.0 2005/05/07 09:35:34 appldev ship $";
  public static final boolean     RCS_ID_RECORDED         =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");


  /**
   * The calling object handles the mouse event only if the point lies within the specified insets of the region.
   *
   * In this case, _x1, _y1 indicate the number of pixels from the left, top to hit within a region
   *                _x2, _y2 indicate the number of pixels from the right, bottom to not hit within a region
   */
  public static final int INSETS          = 0;

  /**
   * The calling object handles the mouse event only if the point lies within the specified RELATIVE bounds of the region.
   *
   * In this case, _x1, _y1 indicate the FRACTION of the width, height for the left, top edge
   *                _x2, _y2 indicate the FRACTION of the width, height for the right, bottom edge
   */
  public static final int RELATIVE_LOCATED = 1;

  /**
   * The calling object handles the mouse event only if the point lies within a rectangle anchored
   * at a RELATIVE corner of the region.
   *
   * In this case, _x1, _y1 indicate the FRACTION of the width, height locating the corner
   *                _x2, _y2 indicate the width and height of the rectangle; negative values extend it
   *                         to the left or upwards
   */
  public static final int RELATIVE_CORNER = 2;

  /**
   * The calling object handles the mouse event only if the point lies within a rectangle anchored
   * relative to the left side of the region.
   *
   * In this case, _x1 scales the region's x position less the left overhang, _y1 is the FRACTION of the height
   *                _x2, _y2 indicate the width and height of the rectangle
   */
  public static final int LEFT_CORNER = 3;


  /**
   * Either addon may be null; an event routed to a null addon is reported as not consumed.
   */
  private MouseEventAddon _passthrough;
  private MouseEventAddon _default;
  /**
   * Whether the last tested point was inside the limiting rectangle. Comparing it with the new
   * result detects border crossings.
   */
  private boolean _contains;
  private boolean _dragging;  // true from a mouse press until its release

  private int _mode;
  private double _x1;
  private double _y1;
  private double _x2;
  private double _y2;


  /**
  * Creates a new <CODE>RegionLimitingAddon</CODE> with the specified passthrough
  * and default <CODE>MouseEventAddon</CODE>s.
  *
  * @param passthrough the MouseEventAddon called when the point lies inside the limiting rectangle
  * @param defaultAddon the MouseEventAddon called when the point lies outside the limiting rectangle
  */
  public RegionLimitingAddon(MouseEventAddon passthrough, MouseEventAddon defaultAddon) {
    // With this constructor the mode is INSETS and all four values are 0. The rectangle then
    // covers the region's full height and its width plus the right overhang.
    super();
    _passthrough = passthrough;
    _default = defaultAddon;
  }


  /**
   * Creates a new <CODE>RegionLimitingAddon</CODE> with the specified passthrough
   * and default <CODE>MouseEventAddon</CODE>s and the specified limiting rectangle.
   *
   * @param passthrough the MouseEventAddon called when the point lies inside the limiting rectangle
   * @param defaultAddon the MouseEventAddon called when the point lies outside the limiting rectangle
   * @param mode one of the modes defined above.
   * @param x1 interpreted according to the mode
   * @param y1 interpreted according to the mode
   * @param x2 interpreted according to the mode
   * @param y2 interpreted according to the mode
   *
   */
  public RegionLimitingAddon(MouseEventAddon passthrough, MouseEventAddon defaultAddon,  int mode, double x1, double y1, double x2, double y2) {
    super();
    _passthrough = passthrough;
    _default = defaultAddon;
    _mode = mode;
    setLimitingRectangle(x1,y1,x2,y2);
  }





  /**
   * Forwards the specified TimeBrowserMouseEvent to the passthrough addon if the point
   * lies inside the limiting rectangle, otherwise to the default addon.  Synthesized
   * entered and exited events are sent when the point crosses the rectangle's border.
   * While dragging, events go to the addon that received the press.
   *
   * @param event a TimeBrowserMouseEvent
   * @param attache the TimeBrowserAttache for the event
   *
   * @return <CODE>true</CODE> if an addon consumed the
   * TimeBrowserMouseEvent, <CODE>false</CODE> otherwise
   *
   * @exception ReferenceException an unresolved reference in the event's key path or if proxy not yet provided.
   */
  public boolean processMouseEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache) throws ReferenceException  {

    // During a drag the inside test is skipped, and the addon chosen at the press keeps receiving
    // events even after the pointer leaves the rectangle.
    if (_dragging) {
        boolean result = false;

        if (_contains) {
          if (_passthrough != null) {
            result = _passthrough.processMouseEvent(event, attache);
          }
        } else {
          if (_default != null) {
            result = _default.processMouseEvent(event, attache);
          }
        }

        // The release is forwarded first, and only then does the inside test resume. A release
        // outside, after a press inside, sends the passthrough addon its exit.
        if (event.getID() == MouseEvent.MOUSE_RELEASED) {
          boolean last = _contains;
          _contains = _isInside(event, attache);
          if (last && !_contains) {
            _fireExitedEvent(event, attache);
          }
          _dragging = false;
        }
        return result;
    } else {
      boolean last = _contains;
      _contains = _isInside(event, attache);

      if (last && !_contains) {
        _fireExitedEvent(event, attache);
        // Returning here keeps the raw exit from reaching an addon right after the synthesized
        // events.
        if (event.getID() == MouseEvent.MOUSE_EXITED) {
          // the synthesized exit event already handled this one
          return true;
        }
      }
      else if (_contains && !last) {
        _fireEnteredEvent(event, attache);
        if (event.getID() == MouseEvent.MOUSE_ENTERED) {
          // the synthesized entered event already handled this one
          return true;
        }
      }

      // The press itself is routed by the fresh inside test below. From here on, routing stays
      // fixed until the release.
      if (event.getID() == MouseEvent.MOUSE_PRESSED) {
        _dragging = true;
      }

      if (_contains) {
        if (_passthrough != null) {
          return _passthrough.processMouseEvent(event, attache);
        }
        return false;
      } else {
        if (_default != null) {
          return _default.processMouseEvent(event, attache);
        }
        return false;
      }
    }
  }

  /**
   * Forwards the specified mouse-motion event the same way as
   * <code>processMouseEvent</code> forwards mouse events.
   *
   * @param event the mouse-motion event to process
   * @param attache the TimeBrowserAttache for the event
   *
   * @return <CODE>true</CODE> if an addon consumed
   * the TimeBrowserMouseEvent, <CODE>false</CODE> otherwise.
   *
   * @see #processMouseEvent
   *
   * @exception ReferenceException an unresolved reference in the event's key path or if proxy not yet provided.
   */
  public boolean processMouseMotionEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache) throws ReferenceException {
    // Drag motion is never retested, so dragging across the border fires no entered or exited
    // events.
    if (_dragging) {
        if (_contains) {
          if (_passthrough != null) {
            return _passthrough.processMouseMotionEvent(event, attache);
          }
          return false;
        } else {
          if (_default != null) {
            return _default.processMouseMotionEvent(event, attache);
          }
          return false;
        }
    } else {

        boolean last = _contains;
        _contains = _isInside(event, attache);

        if (last && !_contains) {
          _fireExitedEvent(event, attache);
          if (event.getID() == MouseEvent.MOUSE_EXITED) {
            // the synthesized exit event already handled this one
            return true;
          }
        }
        else if (_contains && !last) {
          _fireEnteredEvent(event, attache);
          if (event.getID() == MouseEvent.MOUSE_ENTERED) {
            // the synthesized entered event already handled this one
            return true;
          }
        }

        if (_contains) {
          if (_passthrough != null) {
            return _passthrough.processMouseMotionEvent(event, attache);
          }
          return false;
        } else {
          if (_default != null) {
            return _default.processMouseMotionEvent(event, attache);
          }
          return false;
       }
    }
  }

  private void _fireExitedEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache) throws ReferenceException {
    TimeBrowserMouseEvent lastEvent;
    // A copy, so the caller's event keeps its own ID.
    lastEvent = new TimeBrowserMouseEvent(event);
    lastEvent.setID(MouseEvent.MOUSE_EXITED);
    if (_passthrough != null) {
      _passthrough.processMouseEvent(lastEvent, attache);
    }
    Rectangle2D rect = attache.getContainer().getCompleteBounds();
    // The default addon is told the pointer entered only while the point is within the container's
    // complete bounds. Leaving the container altogether sends it nothing.
    if (rect.contains(attache.getCanvasMouseEventPoint())) {
        lastEvent.setID(MouseEvent.MOUSE_ENTERED);
        if (_default != null) {
          _default.processMouseEvent(lastEvent, attache);
        }
    }
  }

  private void _fireEnteredEvent(TimeBrowserMouseEvent event, TimeBrowserAttache attache) throws ReferenceException {
    TimeBrowserMouseEvent lastEvent;
    // The same copy serves both addons, so its ID becomes MOUSE_EXITED after the passthrough addon
    // has seen it. The default addon gets that exit only while the point is within the container's
    // complete bounds.
    lastEvent = new TimeBrowserMouseEvent(event);
    lastEvent.setID(MouseEvent.MOUSE_ENTERED);
    if (_passthrough != null) {
      _passthrough.processMouseEvent(lastEvent, attache);
    }
    Rectangle2D rect = attache.getContainer().getCompleteBounds();
    if (rect.contains(attache.getCanvasMouseEventPoint())) {
        lastEvent.setID(MouseEvent.MOUSE_EXITED);
        if (_default != null) {
          _default.processMouseEvent(lastEvent, attache);
        }
    }
  }


  /**
   * The rectangle is built from the owner's bounds width and height. Every mode except LEFT_CORNER
   * widens it by the right overhang. The event point is tested as given.
   */
  private boolean _isInside(TimeBrowserMouseEvent event, TimeBrowserAttache attache) {
    Rectangle2D rect = attache.getRegion().getOwner().getBounds();
    double leftOverhang = attache.getRegion().getLeftOverhang();
    double rightOverhang = attache.getRegion().getRightOverhang();
    if (_mode == INSETS) {
        double x=getX1();
        double y=getY1();
        // With width 100, a right overhang of 10 and x1 = x2 = 5, the rectangle spans x 5 to 105.
        // The left overhang is not counted.
        double width=rect.getWidth()+rightOverhang-getX2()-x;
        double height=rect.getHeight()-getY2()-y;
        Rectangle2D test = new Rectangle2D.Double(x,y,width,height);
        return test.contains(event.getPoint());
    }
    else if (_mode == LEFT_CORNER) {
        // With rect.getX() 50, a left overhang of 10 and x1 1, the rectangle starts at x 40.
        double x=(rect.getX()-leftOverhang)*getX1();
        double y=(rect.getHeight())*getY1();
        double width=getX2();
        double height=getY2();
        Rectangle2D test = new Rectangle2D.Double(x,y,width,height);
        return test.contains(event.getPoint());
    } else if (_mode == RELATIVE_CORNER) {
        double x=(rect.getWidth()+rightOverhang)*getX1();
        double y=(rect.getHeight())*getY1();
        double width=getX2();
        double height=getY2();
        // A negative size moves the anchor: x 80 with width -20 gives the span 60 to 80.
        if (width < 0) {
            x+=width;
            width=-width;
        }
        if (height < 0) {
            y+=height;
            height=-height;
        }
        Rectangle2D test = new Rectangle2D.Double(x,y,width,height);
        return test.contains(event.getPoint());
    } else {
        // Any mode other than 0, 2 or 3 lands here. With width 100, no overhang, x1 0.25 and x2
        // 0.75, the span is 25 to 75. An x2 below x1 gives a negative width.
        double x1=(rect.getWidth()+rightOverhang)*getX1();
        double y1=(rect.getHeight())*getY1();
        double x2=(rect.getWidth()+rightOverhang)*getX2();
        double y2=(rect.getHeight())*getY2();
        Rectangle2D test = new Rectangle2D.Double(x1,y1,x2-x1,y2-y1);
        return test.contains(event.getPoint());
    }
  }

  /**
   * Returns the limiting rectangle representation mode.
   */
  public int getMode() {
      return _mode;
  }

  /**
   * Sets the mode how to interpret data for probing in/out of the limiting rectangle.
   */
  public void setMode(int mode) {
    // The new mode applies from the next inside test. _contains is not recomputed, so the next
    // event may fire a synthesized enter or exit.
    _mode = mode;
  }


  /**
   * Returns the X1 component of this rectangle's geometry.
   */
  public double getX1() {
    return _x1;
  }

  /**
   * Returns the Y1 component of this rectangle's geometry.
   */
  public double getY1() {
    return _y1;
  }


  /**
   * Returns the X2 component of this rectangle's geometry.
   */
  public double getX2() {
    return _x2;
  }

  /**
   * Returns the Y2 component of this rectangle's geometry.
   */
  public double getY2() {
    return _y2;
  }



  /**
   * Sets the limiting rectangle, interpreted according to the mode.
   */
  public void setLimitingRectangle(double x1, double y1, double x2, double y2) {
    // As with setMode, the next event is tested against the new values, which may fire a
    // synthesized enter or exit.
    _x1 = x1;
    _x2 = x2;
    _y1 = y1;
    _y2 = y2;
  }

}
