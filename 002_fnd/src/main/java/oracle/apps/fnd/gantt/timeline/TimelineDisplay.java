package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.Interval;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Lightweight timeline strip that paints a tick per mode interval, rule lines and a bevelled
 * border. It repaints on property changes from its manager, its range and any Rule.
 */
public class TimelineDisplay
  extends LWComponent
  implements Serializable, Cloneable, PropertyChangeListener
{
  public static final String RCS_ID=
    "$Header: TimelineDisplay.java 120.3 2006/09/21 05:35:59 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

  private TimelineManager manager = null;
  private DefaultModeFactory defaultFactory = null;
  private TimelineDisplayManager displayManager = null;

  // lock on displayLock to ensure that modes, modePainters,
  // modeTickWidths, modeIndices, rules, and range are kept
  // consistent

  private Mode[] modes = null;
  protected Hashtable modeIndices = null;
  private Painter[] modePainters = null;
  private int[] modeTickWidths = null;
  private int modePainterOverlap = 20;
  private double horizontalScale = 1.0;
  private boolean borderDrawn = true;
  private Range range;
  private Rule[] rules;
  protected Object displayLock = new Object();

  private ImmInsets insets = new ImmInsets(1, 1, 1, 1);

  public TimelineDisplay()
  {
  }

  /**
   * Modes must be set before the tick painters and widths, because both setters check the array
   * length against modes. setModes also resets them, so the two-element arrays given afterwards
   * replace those defaults and must match the two modes.
   */
  public TimelineDisplay(TimelineManager manager, TimelineDisplayManager dm)
  {
    this();
    setManager(manager);
    setDisplayManager(dm);

    setRange(new Range(manager));
    setRules(new Rule[] {new TodayRule(manager, 0, 1.0)});
    defaultFactory = new DefaultModeFactory(manager);
    setModes(new Mode[] {defaultFactory.getWeeksMode(),
                          defaultFactory.getDaysMode()});
    setTickPainters(new Painter[] {new FlatTickPainter(Color.black), new FlatTickPainter(Color.gray)});
    setTickWidths(new int[] {2, 1});
  }

  /**
   * Detaches from the previous manager first so it no longer triggers repaints here. A null
   * argument throws NullPointerException after the field is already cleared.
   */
  public void setManager(TimelineManager manager)
  {
    if (this.manager != null)
      this.manager.removePropertyChangeListener(this);
    this.manager = manager;
    manager.addPropertyChangeListener(this);
  }

  public TimelineManager getManager()
  {
    return manager;
  }

  public void setDisplayManager(TimelineDisplayManager dm)
  {
    this.displayManager = dm;
  }
  
  public TimelineDisplayManager getDisplayManager()
  {
    return this.displayManager;
  }

  /**
   * Each mode becomes a key mapped to its array index. If a mode appears twice, the later index
   * wins. Painters reset to all null, so no ticks are drawn until setTickPainters is called again.
   * Widths reset to 2.
   */
  public void setModes(Mode[] newModes)
  {
    synchronized (displayLock)
    {
      modes = newModes;
      modeIndices = new Hashtable(newModes.length);
      for (int i = 0; i < newModes.length; i++)
      {
        modeIndices.put(newModes[i], new Integer(i));
      }
      setTickPainters(null); // ensure the tick painter array is the same size as the mode array.
      setTickWidths(null);   // ensure the tick width array is the same size as the mode array.
    }
  }

  public Mode[] getModes()
  {
    synchronized (displayLock)
    {
      // Returns a shallow copy. It throws NullPointerException if no modes were ever set, as with
      // the no-argument constructor.
      return (Mode[]) modes.clone();
    }
  }
  /**
   * Requires modes to be set, since the length is checked against them. The given array is stored
   * as is, so later changes to it by the caller show up in painting. A null entry means that mode
   * paints no tick.
   */
  public void setTickPainters(Painter[] inTicks)
    throws IllegalArgumentException
  {
    synchronized (displayLock)
    {
      if (inTicks != null)
      {
        if (inTicks.length != modes.length)
          throw (new IllegalArgumentException("Painter array must be same size as Mode array"));

        modePainters = inTicks;
      } else
      {
        modePainters = new Painter[modes.length];
        for (int i = 0; i < modes.length; i++)
        {
          modePainters[i] = null;
        }
      }
    }
  }

  public Painter[] getTickPainters()
  {
    synchronized (displayLock)
    {
      return (Painter[]) modePainters.clone();
    }
  }
  /**
   * Same length rule as the painters. Null gives every mode a width of 2 pixels.
   */
  public void setTickWidths(int[] widths)
    throws IllegalArgumentException
  {
    synchronized (displayLock)
    {
      if (widths != null)
      {
        if (widths.length != modes.length)
          throw (new IllegalArgumentException("Tick width array must be same size as Mode array"));

        modeTickWidths = widths;
      } else
      {
        modeTickWidths = new int[modes.length];
        for (int i = 0; i < modes.length; i++)
        {
          modeTickWidths[i] = 2;
        }
      }
    }
  }

  public int[] getTickWidths()
  {
    synchronized (displayLock)
    {
      return (int[]) modeTickWidths.clone();
    }
  }



  /**
   * Set the amount in pixels that two neighboring areas with the same
   * mode can overlap each other.  This is so that two intervals that
   * span a long part of the timeline, such as an interval from June 1st
   * to Dec 6th, can be drawn without all of the ticks in the middle being
   * drawn.
   * <p>
   * The default value for this is 20.
   */
  public void setModePainterOverlap(int n)
  {
    synchronized (displayLock)
    {
      modePainterOverlap = n;
    }
  }

  /**
   * Get the amount in pixels that two neighboring areas with the same
   * mode can overlap each other.  This is so that two intervals that
   * span a long part of the timeline, such as an interval from June 1st
   * to Dec 6th, can be drawn without all of the ticks in the middle being
   * drawn.
   */
  public int getModePainterOverlap()
  {
    return modePainterOverlap;
  }

  /**
   * Set the scale factor to be used when determining a grouping's area on
   * the display.  A scale of 2.0 implies that there are 2 pixels per time
   * unit on the display.
   */
  public void setHorizontalScale(double n)
  {
    horizontalScale = n;
  }

  /**
   * Get the scale factor to be used when determining a grouping's area on
   * the display.  A scale of 2.0 implies that there are 2 pixels per time
   * unit on the display.
   */
  public double getHorizontalScale()
  {
    return horizontalScale;
  }

  /**
   * Set whether a border is drawn around the display.
   */
  public void setBorderDrawn(boolean on)
  {
    borderDrawn = on;
  }

  /**
   * Get whether a border is drawn around the display.
   */
  public boolean isBorderDrawn()
  {
    return borderDrawn;
  }

  /**
   * Get this object's Range
   */
  public Range getRange()
  {
    return range;
  }

  /**
   * Set this object's Range
   */
  public void setRange(Range range)
  {
    synchronized (displayLock)
    {
      if (this.range != null)
        this.range.removePropertyChangeListener(this);
      this.range = range;
      if (range != null)
        range.addPropertyChangeListener(this);
    }
  }

  /**
   * Get this object's array of Rules
   */
  public Rule[] getRules()
  {
    return rules;
  }

  /**
   * Set this object's array of Rules
   */
  public void setRules(Rule[] rules)
  {
    synchronized (displayLock)
    {
      if (this.rules != null)
      {
        for (int i = 0; i < this.rules.length; i++)
          this.rules[i].removePropertyChangeListener(this);
      }
      this.rules = rules;
      if (rules != null)
      {
        for (int i = 0; i < rules.length; i++)
          rules[i].addPropertyChangeListener(this);
      }
    }
  }

  // Used to update display of this object based on data model changes
  public void propertyChange(PropertyChangeEvent e)
  {
    if (e.getSource() == manager)
    {
      propertyChangeForManager(e);
    }

    if (e.getSource() == range)
    {
      propertyChangeForRange(e);
    }

    if (e.getSource() instanceof Rule)
    {
      propertyChangeForRule(e);
    }
  }

  protected void propertyChangeForManager(PropertyChangeEvent e)
  {
    // Names are compared by reference, so the event must carry the same string constant for a
    // repaint to happen.
    if (e.getPropertyName() == "Starting Time" || e.getPropertyName() == "Scale")
      repaint();
  }

  /**
   * Repaints only the strip between the old and new edge position, rather than the whole
   * component. Old and new values must be Long. Example: scale 1.0, left inset 1, old position
   * 100, new 140. start drops to 99, then 100 and 141 after the inset, then repaint(99, top, 43,
   * ...) covers pixels 99 through 141.
   */
  protected void propertyChangeForRange(PropertyChangeEvent e)
  {
    // Prepare to make the minimum region of this display invalid in the
    // graphics system.
    int start, end, temp;

    if (e.getPropertyName() == "Starting Time" ||
      e.getPropertyName() == "Ending Time")
    {
      // Don't make this component invalid if it isn't visible
      if (!getRange().isVisible())
        return;

      // Only draw the minimum needed of the background.
      long oldTime = ((Long) e.getOldValue()).longValue();
      long newTime = ((Long) e.getNewValue()).longValue();

      start = (int) (manager.getPosition(oldTime) * getHorizontalScale());
      end = (int) (manager.getPosition(newTime) * getHorizontalScale());
      // The extra pixel always goes on the side of the old edge: end++ when moving left, start--
      // when moving right.
      if (start > end)
      {
        temp = start;
        start = end;
        end = temp;
        end++;
      } else
      {
        start--;
      }
      start += _getInsets().left;
      end += _getInsets().left;

      repaint(start - 1, _getInsets().top,
        end + 1 - (start - 1),
        getSize().height - _getInsets().top - _getInsets().
        bottom);
    } else if (e.getPropertyName() == "Visible")
    {
      // Only draw the minimum needed of the background from the range start
      // to the range end.
      start = (int) (manager.getPosition(getRange().getStartingTime()) *
        getHorizontalScale()) + _getInsets().left;
      end = (int) (manager.getPosition(getRange().getEndingTime()) *
        getHorizontalScale()) + _getInsets().left;

      start--;
      end++;

      // Unlike a time change, this covers the full height including the top and bottom insets.
      repaint(start, 0, end - start, (getSize()).height);
    }
  }

  protected void propertyChangeForRule(PropertyChangeEvent e)
  {
    repaint();
  }

  /**
   * Each visible rule is drawn as a vertical line whose x comes only from its time and the scale.
   * xoffset and width play no part in it. A new painter is built per rule per paint.
   */
  protected void paintRules(Graphics g,
    boolean background,
    int xoffset, int yoffset, int width, int height)
  {
    int i;

    synchronized (displayLock)
    {
      if (rules == null)
        return;

      TickPainterProperties tppc = new TickPainterProperties();

      tppc.setTickDirection(0);
      tppc.setTimelineOrientation(0);
      tppc.setRange(getRange());
      tppc.setTimeline(this);
      PaintContext pc = tppc.getConfiguredPaintContext(this.getPaintContext());

      for (i = 0; i < rules.length; i++)
      {
        if (rules[i].isVisible() == false)
          continue;

        Painter rulePainter = new FlatTickPainter(rules[i].getColor());

        rulePainter.paint(pc, g,
          (int) (manager.getPosition(rules[i].getTime()) *
          getHorizontalScale()),
          yoffset,
          rules[i].getWidth(), height);
      }
    }
  }

  /**
   * Background mode draws a plain black rectangle. Per drawRect it spans width+1 by height+1
   * pixels. Otherwise a bevel is drawn from look-and-feel colors. Only the disabled (1) and
   * recessed (4) state bits change it, and the color and font are restored on exit.
   */
  protected void paintBorder(Graphics g,
    boolean background,
    int xoffset, int yoffset, int width, int height)
  {
    if (background)
    {
      g.setColor(Color.black);
      g.drawRect(xoffset, yoffset, width, height);
      return;
    }

    PaintContext pc = getPaintContext();

    Color oldColor = g.getColor();
    Font oldFont = g.getFont();
    UIDefaults uid = pc.getPaintUIDefaults();
    int state = pc.getPaintState();
    Color controlDkShadow =
      uid.getColor(oracle.ewt.LookAndFeel.CONTROL_DK_SHADOW);

    boolean isDisabled = (state & 1) != 0;
    boolean isRecessed = (state & 4) != 0;
    boolean isFocused = (state & 2) != 0;
    boolean isPressed = (state & 8) != 0;

// first, fill in the corners entirely with the windows foreground color.

    g.setColor(uid.getColor(oracle.ewt.LookAndFeel.WINDOW));
    // Clears 2x2 corner squares so the bevel below looks rounded.
    g.fillRect(xoffset, yoffset, 2, 2);
    g.fillRect(xoffset + width - 2, yoffset, 2, 2);
    g.fillRect(xoffset + width - 2, yoffset + height - 2, 2, 2);
    g.fillRect(xoffset, yoffset + height - 2, 2, 2);

// determine colors.

    Color defaultColor = uid.getColor(oracle.ewt.LookAndFeel.CONTROL);
    Color dark = new Color(193, 209, 230);

    Color shadow = uid.getColor(oracle.ewt.LookAndFeel.CONTROL_SHADOW);
    Color whiteish = uid.getColor(oracle.ewt.LookAndFeel.
      CONTROL_LT_HIGHLIGHT).brighter();
    Color white = uid.getColor(oracle.ewt.LookAndFeel.CONTROL_HIGHLIGHT);
    Color gray = uid.getColor(oracle.ewt.LookAndFeel.CONTROL);

    Color darker;
    Color lighter;
    Color color;

    if (isRecessed)
    {
      darker = controlDkShadow;
      lighter = uid.getColor(oracle.ewt.LookAndFeel.WINDOW);
      color = controlDkShadow;
    } else
    {
      lighter = shadow;
      darker = Color.white;
      color = dark;
    }

    // A disabled border uses one flat color in place of the bevel.
    if (isDisabled)
    {
      darker = lighter;
      color = lighter;
    }

// x,y are at the top left corner of the border.
// x+width-1,y+height-1 is at the bottom right corner.

    int right = xoffset + width - 1;
    int bottom = yoffset + height - 1;

    if (isBorderDrawn())
    {
      g.setColor(darker);
      g.drawLine(right, isAdjacentChartAbove() ? yoffset : yoffset + 1, right,
        isAdjacentChartBelow() ? bottom : bottom - 1); //top-to-bottom, right

      if (!isAdjacentChartBelow())
        g.drawLine(right - 1, bottom - 1, right - 1, bottom - 1);

      if (isAdjacentChartBelow())
      {
        g.setColor(
          lighter); //'Bottom' of TOP chart is repainted in lighter since recessed area overlaps it.
        g.drawLine(xoffset, bottom, right - 1, bottom); //bottom

      } else
        g.drawLine(xoffset + 1, bottom, right - 1, bottom); //bottom

      g.setColor(color);
      g.drawLine(xoffset, isAdjacentChartAbove() ? yoffset : yoffset + 2,
        xoffset,
        isAdjacentChartBelow() ? bottom : bottom - 1); //top-to-bottom, left

      if (isAdjacentChartAbove())
      {
        g.setColor(
          lighter); //'Top' of BOTTOM chart is repainted in lighter since recessed area overlaps it.
        g.drawLine(xoffset + 1, yoffset, right, yoffset); //top

      } else
        g.drawLine(xoffset + 2, yoffset, right - 1, yoffset); //top

      g.setColor(lighter); //'Bottom' of TOP chart is repainted in lighter since recessed area overlaps it.

      if (!isAdjacentChartBelow())
      {
        g.drawLine(xoffset + 1, bottom, xoffset + 1, bottom); //bottom
      }

      if (!isAdjacentChartAbove())
      {
        g.drawLine(right, yoffset + 1, right, yoffset + 1);
        g.setColor(color);
        g.drawLine(xoffset + 1, yoffset + 1, xoffset + 1,
          yoffset + 1);
      }
    }

    g.setColor(oldColor);
    g.setFont(oldFont);
  }

  /**
   * Paints one tick per non-occluded interval, ending at the interval's start position. Intervals
   * whose start lies more than modePainterOverlap outside the clip are skipped. Example: clip x
   * 200, width 300, overlap 20, scale 1 keeps starts from 180 through 520. The Graphics must have
   * a clip set. Each interval's starting grouping must be one of the current modes, or the index
   * lookup yields null.
   */
  protected void paintNonOccludedTicks(Mode[] paintGroupings,
    Graphics g, boolean background,
    int xoffset, int yoffset, int width, int height, boolean clockwise1)
  {
    Rectangle cr = g.getClipBounds();

    if (getManager() == null)
      return;

    TickPainterProperties tppc = new TickPainterProperties();

    tppc.setTickDirection(0);
    tppc.setTimelineOrientation(0);
    tppc.setTimeline(this);

    Enumeration e = getManager().generateNonOccludedGroupings(paintGroupings);

    // Paint a tick at the start of each interval near the clip area.
    while (e.hasMoreElements())
    {
      Interval i = (Interval) e.nextElement();

        double rt1 = i.getStartingPosition() * getHorizontalScale() -
          getModePainterOverlap();
        double rt2 = cr.x + cr.width;
        double lt1 = i.getStartingPosition() * getHorizontalScale() +
          getModePainterOverlap();
        double lt2 = cr.x;
        if (rt1 > rt2 || lt1 < lt2)
          continue;

      Integer modeIndex = (Integer) modeIndices.get(i.getStartingGrouping());
      // Each getter copies its array under the lock. The two copies are taken separately.
      int[] newModeTickWidths = getTickWidths();
      int modeTickWidth = newModeTickWidths[modeIndex.intValue()];
      Painter[] newModePainters = getTickPainters();
      Painter p = newModePainters[modeIndex.intValue()];

      if (p == null) //if there is null painter then it will ignore.
        continue;

      PaintContext pc = tppc.getConfiguredPaintContext(this.getPaintContext());

      p.paint(pc, g, (int) (i.getStartingPosition() * getHorizontalScale()) -
        modeTickWidth,
        yoffset, modeTickWidth, height);

    } // while (e.hasMoreElements() )
  }

  // Returns the insets used around the display.
  public ImmInsets _getInsets()
  {
    return insets;
  }

  // Returns whether there is an adjacent chart.
  private boolean isAdjacentChartAbove()
  {
    // Both adjacency checks return false, so the border is always drawn with corners on all four
    // sides.
    return false;
  }

  private boolean isAdjacentChartBelow()
  {
    return false;
  }

  /**
   * Returns null rather than throwing if cloning fails.
   */
  public Object clone()
  {
    try
    {
      return super.clone();
    } catch (Exception ce)
    {
      return null;
    }
  }

  // method which frees the reference of the tick width array to null
  private void destroyTickWidths()
  {
    modeTickWidths = null;
  }

  // method which sets reference to painters to null
  private void destroyTickPainters()
  {
    setTickPainters(null);
  }

  // method which sets the reference of all modes to null
  private void destroyModes()
  {
    for (int i = 0; i < modes.length; i++)
         modeIndices.remove(modes[i]);

    modeIndices.clear();
    modes =null;
  }

  /*
  - This method destroys all rules of the class and sets the references to null.
 */
 public void destroyRules()
  {
    if (rules != null)
    {
      for (int i = 0; i < rules.length; i++)
      {
        if (rules[i] != null)
        {
          ((TodayRule) rules[i]).removePropertyChangeListener(this);
          ((TodayRule) rules[i]).destroy();
          rules[i] = null;
        }
      }
      rules = null;
    }
  }


 // This method removes the reference of range property change listener from the class and sets to null.
  public void destroyRange()
  {
    if (range != null)
    {
      range.removePropertyChangeListener(this);
         range = null;
     }

  }
 
 // method which removes the property change listener from the manager
  private void destroyManager()
  {
    if (manager != null)
    {
      manager.removePropertyChangeListener(this);
     }

    manager = null;
  }

  /*
   - A method to clean the references of  all properties that have been added like the property change listener
     is removed and the properties if any are called for destroy and  references are set to null.
  */
  public void destroy()
  {
    destroyTickWidths();
    destroyTickPainters();
    destroyModes();
    if (defaultFactory != null)
      defaultFactory.destroy();
    defaultFactory = null;
    destroyRules();
    destroyRange();
    destroyManager();
   
  }

}
