package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.event.InputEvent;
import java.util.EventObject;

import oracle.apps.fnd.rehosted.balijle.geom.Point2D;

/**
 * A mouse event inside a time browser, with double precision coordinates in
 * the browser's units. Events are copied and translated as they are passed
 * to the regions, which become their source.
 */
public class TimeBrowserMouseEvent extends EventObject
{
  public static final String RCS_ID = "$Header: TimeBrowserMouseEvent.java noship $";

  private int m_id;
  private final long m_when;
  private final int m_modifiers;
  private double m_x;
  private double m_y;
  private final int m_clickCount;
  private final boolean m_popupTrigger;

  /**
   * @param source the object the event is for (null for none yet)
   * @param id the event id, as java.awt.event.MouseEvent ids
   */
  public TimeBrowserMouseEvent(Object source, int id, long when, int modifiers,
                               double x, double y, int clickCount, boolean popupTrigger)
  {
    super(source == null ? NO_SOURCE : source);
    m_id = id;
    m_when = when;
    m_modifiers = modifiers;
    m_x = x;
    m_y = y;
    m_clickCount = clickCount;
    m_popupTrigger = popupTrigger;
  }

  /** A copy of the event. */
  public TimeBrowserMouseEvent(TimeBrowserMouseEvent e)
  {
    this(e.getSource(), e.m_id, e.m_when, e.m_modifiers, e.m_x, e.m_y, e.m_clickCount,
         e.m_popupTrigger);
  }

  private static final Object NO_SOURCE = new Object();

  public Object getSource()
  {
    return source == NO_SOURCE ? null : source;
  }

  public void setSource(Object newSource)
  {
    source = newSource == null ? NO_SOURCE : newSource;
  }

  public int getID() { return m_id; }
  public void setID(int id) { m_id = id; }
  public long getWhen() { return m_when; }
  public int getModifiers() { return m_modifiers; }
  public double getX() { return m_x; }
  public double getY() { return m_y; }
  public int getClickCount() { return m_clickCount; }
  public boolean isPopupTrigger() { return m_popupTrigger; }

  public boolean isShiftDown() { return (m_modifiers & InputEvent.SHIFT_MASK) != 0; }
  public boolean isControlDown() { return (m_modifiers & InputEvent.CTRL_MASK) != 0; }

  public Point2D getPoint()
  {
    return new Point2D.Double(m_x, m_y);
  }

  /** Moves the point by the offsets. */
  public void translatePoint(double dx, double dy)
  {
    m_x += dx;
    m_y += dy;
  }
}
