package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Painter for drawing a group bar: a filled bar with triangular "teeth"
 * at both ends (pointing down or up), outlined in black, with an optional
 * inner "completed" bar whose width is a fraction of the usable width.
 * The settings are read from the {@link GroupBarProperties} stored as
 * "Painter Properties" paint data.
 */

public class Group2DBarPainter
  extends AbstractPainter
{
  // for use in revision control
  public final static String RCS_ID =
    "$Header: Group2DBarPainter.java 120.0 2005/05/07 09:35:15 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");



  /**
   * Returns true, since the group bar does not fill its entire bounds
   */
  public boolean isTransparent(PaintContext context)
  {
    return true;
  }
    
  /**
   * Fills the bar body and two teeth in the context foreground, outlines them in black, then draws
   * the optional completed bar inside. The graphics color is restored before returning, and so is
   * the clip if it was narrowed.
   */
  public void paint (PaintContext context, Graphics g,
    int startx, int starty, int width, int height)
  {
    Color oldColor = g.getColor();
    int originalx = startx;
    int originaly = starty;
    int originalwidth  = width;
    int originalheight = height;
    
    // Without a foreground, the bar is filled in the graphics' current color.
    Color backgroundColor = context.getPaintForeground();
    if (backgroundColor == null)
      backgroundColor = oldColor;

    int paintState = context.getPaintState();
      
    // Get properties
    GroupBarProperties properties =
      (GroupBarProperties)context.getPaintData("Painter Properties");
    // Without properties, defaults apply: not hintable, teeth down, teeth half the height, full
    // paint height, and no completed bar.
    boolean hintable   = (properties == null) ? false : properties.isHintable();
    boolean teethDown  = (properties == null) ? true  : properties.areTeethDown();

    double fractionalTeethHeight = (properties == null) ? 0.5 :
      properties.getToothFractionalHeight();
    int groupBarHeight = (properties == null) ?
      height : properties.getHeight();
    // Integer.MIN_VALUE from the properties means "use the height given to paint".
    if (groupBarHeight == Integer.MIN_VALUE)
      groupBarHeight = height;


    int outsideBorderThickness = (properties == null) ? 0        :
      properties.getFrameThickness();
    Color outsideBorderColor   = (properties == null) ? Color.black :
      properties.getFrameColor();

    float innerBarFraction     = (properties == null) ? 0.5f     :
      properties.getCompletedBarFraction();
    int innerBarThickness;
    innerBarThickness          = (properties == null) ? 0        :
      properties.getCompletedBarHeight();
    Color innerBarColor        = (properties == null) ? Color.black :
      properties.getCompletedBarColor();


    // Paint state flags: 1 = disabled, 0x10 = hinted, 4 = dimmed
    Color frameColor = backgroundColor;
    // Disabled replaces every other state. Otherwise, hinting applies only when the properties are
    // hintable, and dimming is applied after it, so both can combine.
    if ((paintState & 1) != 0)
    {
      frameColor =        ObjectPainterUtils.getDisabledColor(frameColor);
      outsideBorderColor = (outsideBorderColor == null) ? null : ObjectPainterUtils.getDisabledColor(outsideBorderColor);
      innerBarColor = (innerBarColor == null) ? null : ObjectPainterUtils.getDisabledColor(innerBarColor);
    }
    else
    {
      if (((paintState & 0x10) != 0) && hintable)
      {
      frameColor =        ObjectPainterUtils.getHintedColor(frameColor);
      outsideBorderColor = (outsideBorderColor == null) ? null : ObjectPainterUtils.getHintedColor(outsideBorderColor);
      innerBarColor = (innerBarColor == null) ? null : ObjectPainterUtils.getHintedColor(innerBarColor);
      }

      if ((paintState & 4) != 0)
      {
      frameColor =        ObjectPainterUtils.getDimmedColor(frameColor);
      outsideBorderColor = (outsideBorderColor == null) ? null : ObjectPainterUtils.getDimmedColor(outsideBorderColor);
      innerBarColor = (innerBarColor == null) ? null : ObjectPainterUtils.getDimmedColor(innerBarColor);
      }
    }

    Color borderColor = Color.white;
    if ((paintState & 1) != 0)
      borderColor = ObjectPainterUtils.getDisabledColor(borderColor);
    else
    {
      if (((paintState & 0x10) != 0) && hintable)
        borderColor = ObjectPainterUtils.getHintedColor(borderColor);
      if ((paintState & 4) != 0)
        borderColor = ObjectPainterUtils.getDimmedColor(borderColor);
    }

    Color messageColor = Color.black;
    if ((paintState & 1) != 0)
      messageColor = ObjectPainterUtils.getDisabledColor(messageColor);
    else
    {
      if (((paintState & 0x10) != 0) && hintable)
        messageColor = ObjectPainterUtils.getHintedColor(messageColor);
      if ((paintState & 4) != 0)
        messageColor = ObjectPainterUtils.getDimmedColor(messageColor);
    }

    // Draw the frame of the border.
    g.setColor(frameColor);
    // Example: a bar height of 20 with a fraction of 0.5 gives teeth 10 pixels high.
    int teethHeight = (int)(groupBarHeight * fractionalTeethHeight);

    // first, fill in background.
    Shape clip = null;
    // When the bar is narrower than a tooth, or shorter than 3, painting is clipped to the bar so
    // the teeth stay inside it. The old clip is restored at the end.
    if (   (width < teethHeight)
        || (groupBarHeight < 3))
    {
      clip = g.getClip();
      g.clipRect(startx, starty, width, groupBarHeight);
    }
    // The body excludes the teeth strip. It sits at the top when the teeth point down, and below
    // the strip otherwise.
    g.fillRect(startx, starty + (teethDown ? 0 : teethHeight),
               width,  groupBarHeight - teethHeight);

    // Then, fill in teeth of border
    g.setColor(frameColor);
    if (teethDown)
    {
      // Right triangles whose vertical edge lies on each outer side of the bar, one at each end,
      // hanging from the body's lower edge.
      g.fillPolygon(
        new int[] { startx, startx, startx + teethHeight },
        new int[] { starty + (groupBarHeight - teethHeight) - 1, starty + groupBarHeight - 1, starty + (groupBarHeight - teethHeight) - 1 },
        3 /* numpoints */);

      g.fillPolygon(
        new int[] { startx + width - 1, startx + width - 1, startx + width - teethHeight - 1 },
        new int[] { starty + (groupBarHeight - teethHeight) - 1, starty + groupBarHeight - 1, starty + (groupBarHeight - teethHeight) - 1 },
        3 /* numpoints */);
    }
    else
    {
      g.fillPolygon(
        new int[] { startx, startx, startx + teethHeight },
        new int[] { starty + teethHeight + 1, starty, starty + teethHeight + 1 },
        3 /* numpoints */);

      g.fillPolygon(
        new int[] { startx + width - 1, startx + width - 1, startx + width - teethHeight - 1 },
        new int[] { starty + teethHeight + 1, starty, starty + teethHeight + 1 },
        3 /* numpoints */);
    }

    // The outline is always black. It runs along the body edge opposite the teeth and down both
    // full sides.
    g.setColor(Color.black);
    g.drawLine(startx, starty + (teethDown ? 0 : groupBarHeight - 1), startx + width - 1, starty + (teethDown ? 0 : groupBarHeight - 1));
    g.drawLine(startx, starty, startx, starty + groupBarHeight - 1);
    g.drawLine(startx + width - 1, starty, startx + width - 1, starty + groupBarHeight - 1);


    // Move inside the frame: 2 pixels horizontally on each side, and past
    // the top edge or the teeth vertically.
    startx += 2;
    // Example with teeth down: bar height 20 and teeth 10 give an inner height of 20-13 = 7. A
    // width of 100 becomes 96.
    starty += (teethDown ? 2 : teethHeight);
    width = width - 4;
    height = groupBarHeight - (teethHeight + (teethDown ? 3 : 2));

    // Now, render the percent completion
    if (innerBarThickness > 0)
    {
      // Example: width 96 and a fraction of 0.5 give (96-4)*0.5 = 46 pixels.
      int innerBarWidth = (int)(innerBarFraction * (width - 4 /* inner margin on left & right */));

      // Leaves one more pixel of space below the frame's top edge.
      starty++;
      height--;

      // The inner bar width is a fraction of the width without a 2 pixel
      // margin on each side; the bar is centered vertically.
      g.setColor(innerBarColor);
      // Centered vertically. An odd leftover pixel is added to the bar, so the margins match.
      // Example: height 6 and thickness 3 give an offset of 1 and a drawn height of 4.
      g.fillRect(startx + 2,
                 starty + (height - innerBarThickness) / 2,
                 innerBarWidth, innerBarThickness +
                   ((height - innerBarThickness) % 2));
    }
    g.setColor(oldColor);
    // Restore the clip, if it was originally in place.
    if (clip != null)
      g.setClip(clip);
  }
  
  /**
   * This painter asks for no minimum space.
   */
  public Dimension getMinimumSize (PaintContext context) {
    return new Dimension (0,0);
  }
  
  /**
   * One shared painter, created on first use.
   */
  public static Painter getInstance()
  {
    if (_instance == null)
      _instance = new Group2DBarPainter();

    return _instance;
  }
  private static Painter _instance;

  protected Group2DBarPainter()
  {
  }
}
