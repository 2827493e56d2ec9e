/*
 * A tree that switches among three layouts by swapping the decoration that draws the lines between
 * items. It can also hold back repaints: freezeRepaints and unfreezeRepaints keep a counter, and
 * the overridden repaint does nothing while it is above zero. Events go through processEventImpl,
 * the method subclasses override.
 */
package oracle.apps.fnd.hierarchy.style;

import java.awt.AWTEvent;
import java.awt.Point;

import oracle.ewt.dTree.DTree;

/**
 * A tree that can be shown in three presentation styles: vertical (the
 * default look), interleaved and organization chart, each with its own
 * lines between items. Repaints can be frozen while many items change.
 */
public class StyleTree extends DTree
{
  public static final String RCS_ID = "$Header: StyleTree.java noship $";

  public static final int VERTICAL = 0;
  public static final int INTERLEAVED = 1;
  public static final int ORGCHART = 2;

  private int m_style = VERTICAL;
  private int m_interItemSpace = 8;
  private int m_interLevelSpace = 24;
  private int m_freezeCount;

  public StyleTree()
  {
  }

  /** The presentation style: VERTICAL, INTERLEAVED or ORGCHART. */
  public int getPresentationStyle()
  {
    return m_style;
  }

  /** Sets the presentation style; an unknown style is ignored. */
  public void setPresentationStyle(int style)
  {
    // Setting the same style again, or a value outside 0 to 2, returns without invalidating or
    // repainting.
    if (style == m_style || style < VERTICAL || style > ORGCHART)
      return;
    m_style = style;
    // Vertical uses no decoration, which is the tree's plain look.
    if (style == INTERLEAVED)
      setDecoration(new InterleavedLines());
    else if (style == ORGCHART)
      setDecoration(new OrgChartLines());
    else
      setDecoration(null);
    // The canvas is invalidated before the repaint so items are laid out again for the new style;
    // a frozen tree skips the repaint.
    invalidateCanvas();
    repaint();
  }

  /** Space between neighbouring items (org chart and interleaved styles). */
  public int getInterItemSpace()
  {
    return m_interItemSpace;
  }

  public void setInterItemSpace(int space)
  {
    // Only the value is stored; nothing is laid out or repainted here.
    m_interItemSpace = space;
  }

  /** Space between levels of the tree (org chart and interleaved styles). */
  public int getInterLevelSpace()
  {
    return m_interLevelSpace;
  }

  public void setInterLevelSpace(int space)
  {
    m_interLevelSpace = space;
  }

  /** Stops repaints until unfreezeRepaints is called as often. */
  public void freezeRepaints()
  {
    m_freezeCount++;
  }

  public void unfreezeRepaints()
  {
    // Calls nest: after two freezes, the first unfreeze leaves the count at 1 and the second
    // brings it to 0 and repaints once. An unfreeze with nothing frozen does nothing.
    if (m_freezeCount > 0 && --m_freezeCount == 0)
      repaint();
  }

  public void repaint()
  {
    if (m_freezeCount == 0)
      super.repaint();
  }

  /**
   * Converts a point of the component (such as a mouse position) to the
   * coordinates the items are laid out in.
   */
  public Point convertOuterToCanvas(int x, int y)
  {
    // Returns the point unchanged, so here both coordinate systems coincide.
    return new Point(x, y);
  }

  protected void processEvent(AWTEvent event)
  {
    // Routes every event through processEventImpl, so a subclass overrides that method and calls
    // the superclass version for events it does not handle.
    processEventImpl(event);
  }

  /** Handles an event; subclasses handle their own events and pass the rest on. */
  protected void processEventImpl(AWTEvent event)
  {
    super.processEvent(event);
  }
}
