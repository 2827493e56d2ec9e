package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.Interval;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * A timeline display that paints one row per mode, with an optional
 * highlighted range behind the rows.
 */
public class Timeline extends TimelineDisplay
{
  public final static String RCS_ID =
    "$Header: Timeline.java 120.3 2006/09/21 05:34:39 devuser ship $";

  /**
   * This is evaluated when the class is initialized, so the version is recorded on class load.
   */
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

  private boolean orientedUp = false;
  private boolean topRowMajor = true;

  /**
   * Constructs a Timeline.
   */
  public Timeline()
  {
    super();

    _setLookAndFeel();
    setFont(new Font("SansSerif",Font.BOLD,12));
  }

  /**
   * Constructs a Timeline with an initial timeline manager and timeline display
   * manager.
   */
  public Timeline(TimelineManager manager, TimelineDisplayManager displayManager)
  {
    super(manager, displayManager);

    _setLookAndFeel();
  }

  private void _setLookAndFeel()
  {
    Color topcolor = ColorUtils.shadeColor(getPaintContext().getPaintUIDefaults().getColor(LookAndFeel.CONTROL), -20);
    setBackground(new Color(210,222,238));
    setFont(new Font("SansSerif",Font.BOLD,12));
  }

  /**
   * Sets the display manager.
   */
  public void setDisplayManager(TimelineDisplayManager displayManager)
  {
    if (getDisplayManager() != null)
    {
    }

    super.setDisplayManager(displayManager);
  }

  /**
   * Sets the modes used for this Gantt Chart.
   */
  public void setModes(Mode[] modes)
  {
    super.setModes(modes);
  }

  public Mode[] getModes()
  {
    return super.getModes();
  }

  //
  // Component sizing.
  //

  /**
   * Returns the preferred Width x Height of this Timeline.  The height is
   * the sum of the preferred heights of the mode painters.
   * @return a Dimension that represents the preferred width and height
   */
  public Dimension getPreferredSize()
  {
    int height = 0;
    for (int i = 0; i < getModes().length; i++)
    {
      height += getModes()[i].getPainter().getPreferredSize(getPaintContext()).height;
    }
    // The width is fixed at 300, and the height is the sum of the row heights plus 2. With no
    // modes the result is 300 x 2.
    return new Dimension(300, height + 2);
  }

  /**
   * Returns the minimum Width x Height of this Timeline.  The height is
   * the sum of the minimum heights of the mode painters.
   * @return a Dimension that represents the minimum width and height
   */
  public Dimension getMinimumSize()
  {
    int height = 0;
    for (int i = 0; i < getModes().length; i++)
    {
      height += getModes()[i].getPainter().getMinimumSize(getPaintContext()).height;
    }
    return new Dimension(300, height + 2);
  }

  /**
   * Returns the maximum Width x Height of this Timeline.  The height is
   * the sum of the maximum heights of the mode painters.
   * @return a Dimension that represents the maximum width and height
   */
  public Dimension getMaximumSize()
  {
    int height = 0;
    for (int i = 0; i < getModes().length; i++)
    {
      height += getModes()[i].getPainter().getMaximumSize(getPaintContext()).height;
    }
    return new Dimension(300, height + 2);
  }


  /**
   * Sets whether rows are stacked from the bottom up.
   */
  public void setOrientedUp(boolean orientedUp)
  {
    this.orientedUp = orientedUp;
  }

  /**
   * Returns whether rows are stacked from the bottom up.
   */
  public boolean isOrientedUp()
  {
    return orientedUp;
  }

  /**
   * Sets whether the painter of the first row is treated as the major one.
   */
  public void setTopRowMajor(boolean topRowMajor)
  {
    this.topRowMajor = topRowMajor;
  }

  /**
   * Returns whether the painter of the first row is treated as the major one.
   */
  public boolean isTopRowMajor()
  {
    return topRowMajor;
  }

  public void paintInterior(Graphics graphics)
  {
    _paintInterior(graphics, false,
                   getBackground(), getSize().width);
  }

  public void print(Graphics graphics)
  {
    // When printing, the range colour is derived from a fixed grey instead of the component
    // background.
    _paintInterior(graphics, true, new Color(210,210,210), getSize().width);
  }

  protected void _paintInterior(Graphics graphics, boolean printer, Color backgroundColor, int width)
  {
    Shape clip = graphics.getClip();
    ImmInsets insets = _getInsets();
    // Interior painting works in coordinates relative to the insets and is clipped to the interior
    // size.
    graphics.translate(insets.left, insets.top);
    int x = 0;
    int y = 0;
    int w = width - insets.left - insets.right;
    int h = getSize().height - insets.top - insets.bottom;

    graphics.clipRect(0, 0, w, h);

    Rectangle clipBounds2 = graphics.getClipBounds();
    PaintContext paintContext = getPaintContext();

    Color graphicsColor = graphics.getColor();
    Font graphicsFont = graphics.getFont();

    UIDefaults uidefaults = paintContext.getPaintUIDefaults();

    int paintState = paintContext.getPaintState();
    Color shadowsColor = uidefaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);

    boolean useShadows = ((paintState & 1) != 0);
    boolean inTable = ((paintState & 4) != 0);
    boolean selected = ((paintState & 2) != 0);
    boolean pressed = ((paintState & 8) != 0);

    // The range fill is clamped to both the interior and the current clip. An empty, reversed or
    // fully off-screen range draws nothing.
    if (getRange() != null && getRange().isVisible())
    {
      graphics.setColor(getRange().getRangeColor(backgroundColor));

      int minClip = Math.max(x, clipBounds2.x);
      int minClipY = Math.max(y, clipBounds2.y);
      int maxClip = Math.min(x + w, clipBounds2.x + clipBounds2.width);
      int maxClipY = Math.min(y + h, clipBounds2.y + clipBounds2.height);

      int startingPosition = (int)getManager().getPosition(getRange().getStartingTime());
      int endingPosition = (int)getManager().getPosition(getRange().getEndingTime());

      int xPos = Math.max(minClip, startingPosition);
      int endingXPos = Math.min(maxClip, endingPosition);

      if (xPos < endingXPos)
      {
        graphics.fillRect(xPos, minClipY,
                          endingXPos - xPos, maxClipY - minClipY);
      }
    }

    paintRows(graphics, printer, x, y, w, h);
    paintRules(graphics, printer, x, y, w, h);

    // The translation is undone and the clip restored before the border is painted, so the border
    // uses full component coordinates outside the interior clip.
    graphics.translate(-insets.left, -insets.top);

    // Restore the clip
    graphics.setClip(clip);

    if (isBorderDrawn())
    {
      paintBorder(graphics, printer, 0, 0, getSize().width, getSize().height);
    }
  }

  protected void paintRows(Graphics graphics, boolean printer,
                           int x, int y, int width, int height)
  {
    int currentY = 0;
    // When oriented up, rows stack from the bottom: the offset is reduced before painting.
    // Otherwise it grows after painting. Either way, row i occupies [currentY, currentY +
    // rowHeight).
    if (orientedUp)
    {
      currentY = height;
    }

    Rectangle clipBounds = graphics.getClipBounds();

    for (int i = 0; i < getModes().length; i++ )
    {
      // Row heights use the preferred height, matching getPreferredSize, not the component's
      // actual height.
      int rowHeight = getModes()[i].getPainter().getPreferredSize(getPaintContext()).height;
      if (orientedUp)
      {
        currentY -= rowHeight;
      }

      // Inclusive bounds, so a row that only touches the clip edge is still painted.
      if (currentY + rowHeight >= clipBounds.y && currentY <= clipBounds.y + clipBounds.height)
      {
        paintRow(i, graphics, printer, x, currentY, width, rowHeight);
      }

      if (!orientedUp)
      {
        currentY += rowHeight;
      }

    }
  }

  protected void paintRow(int rowNum, Graphics graphics, boolean printer, int x,
                          int y, int width, int height)
  {
    Rectangle clipBounds = graphics.getClipBounds();

    // The modes from row 0 up to rowNum inclusive drive the interval grouping. rowNum must be
    // below getModes().length.
    Mode modes[] = new Mode[rowNum + 1];
    System.arraycopy(getModes(), 0, modes, 0, rowNum + 1);

    // With no manager nothing is painted for the row.
    if (getManager() == null)
      return;

    // A transparent row shows the ticks of the rows above it.
    boolean clipped = false;
    // A transparent row first paints the ticks of the rows above it, excluding its own row. For
    // row 0 that set is empty.
    if (getModes()[rowNum].getPainter().isTransparent(getPaintContext()))
    {
      Mode displayedModes[] = new Mode[rowNum];
      System.arraycopy(getModes(), 0, displayedModes, 0, rowNum);
      paintNonOccludedTicks(displayedModes, graphics, printer, x, y, width, height, true);

      clipped = true;
    }

    // Intervals of this row, split where the modes up to this row place ticks.
    Enumeration intervals = getManager().generateBaseOccludedGroupings(modes);

    ModePainterProperties painterProperties = new ModePainterProperties();
    painterProperties.setTickDirection(isOrientedUp() ? 1 : 0);
    painterProperties.setTimelineOrientation(0);
    painterProperties.setPrinting(printer);
    painterProperties.setTimeline(this);
    painterProperties.setRange(getRange());

    while (intervals.hasMoreElements())
    {
      Interval interval = (Interval)intervals.nextElement();
      // Intervals are culled against the clip, widened on both sides by the painter overlap, so
      // that painting which spills past an interval's edges is still drawn.
      if (interval.getStartingPosition() - getModePainterOverlap()
          > clipBounds.x + clipBounds.width)
      {
        continue;
      }
      if (interval.getEndingPosition() + getModePainterOverlap() < clipBounds.x)
      {
        continue;
      }

      // By default, both tick ends use this row's tick width and painter. A grouping found in
      // modeIndices switches that end to the tick of the matching mode.
      int startingWidth = getTickWidths()[rowNum];
      Painter startingUIMode = getTickPainters()[rowNum];
      int endingWidth = getTickWidths()[rowNum];
      Painter endingUIMode = getTickPainters()[rowNum];

      Integer startingInt = (Integer)modeIndices.get(interval.getStartingGrouping());
      if (startingInt != null)
      {
        startingWidth = getTickWidths()[startingInt.intValue()];
        startingUIMode = getTickPainters()[startingInt.intValue()];
      }
      Integer endingInt = (Integer)modeIndices.get(interval.getEndingGrouping());
      if (endingInt != null)
      {
        endingWidth = getTickWidths()[endingInt.intValue()];
        endingUIMode = getTickPainters()[endingInt.intValue()];
      }

      // Only row 0 can be major, and only when topRowMajor is set.
      painterProperties.setMajor(isTopRowMajor() && rowNum == 0);
      painterProperties.setMode(getModes()[rowNum]);
      painterProperties.setModeStartingTime(interval.getStartingTime());
      painterProperties.setModeEndingTime(interval.getEndingTime());
      painterProperties.setStartingTickPainter(startingUIMode);
      painterProperties.setStartingTickGrouping(interval.getStartingGrouping());
      painterProperties.setStartingTickWidth(startingWidth);
      painterProperties.setEndingTickPainter(endingUIMode);
      painterProperties.setEndingTickGrouping(interval.getEndingGrouping());
      painterProperties.setEndingTickWidth(endingWidth);

      PaintContext paintContext = painterProperties.getConfiguredPaintContext(getPaintContext());

      // x and width both come from truncated scaled positions, so adjacent intervals share an edge
      // with no gap or overlap. For example, a start of 2.5 and an end of 5.5 give x 2 and width
      // 3, and the next interval starts at 5.
      getModes()[rowNum].getPainter().paint(paintContext,
                                            graphics, (int)(interval.getStartingPosition() * getHorizontalScale()),
                                            y,
                                            (int) (interval.getEndingPosition() * getHorizontalScale()) -
                                            (int) (interval.getStartingPosition() * getHorizontalScale()),
                                            height);
    }
  }

  /** Used for debugging purposes.
   */
  public String toString()
  {
    return ("[Timeline @" + Integer.toHexString(super.hashCode())+"]");
  }

  /** Used to free resources ready for GC.
   */
  public void destroy()
  {
    // Background and font are cleared before the superclass releases its own resources.
    setBackground(null);
    setFont(null);
    super.destroy();
  }
}
