/*
 * Paints the thumb of an InfiniteScrollbar in one orientation and reports its minimum size. paint
 * fills the thumb, then reads three bits of the paint state. Bit 4 skips all edges, bit 1
 * (pressed) skips the dark edge and grip marks, and bit 2 flips each grip mark's shading. The grip
 * marks are small diagonal "grippies" drawn in a zigzag of two staggered rows, centred along the
 * thumb. The static helper __drawGrippy draws one mark. The leftover constants size and space
 * these marks.
 */
package oracle.apps.fnd.gantt.scroll;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

class InfiniteScrollbarThumbPainter extends AbstractPainter
{
  static public final String RCS_ID=
    "$Header: InfiniteScrollbarThumbPainter.java 120.0 2005/05/07 09:33:29 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  /**
   * Each grippy occupies a 3x3 pixel cell.
   */
  static private final int _GRIPPY_SIZE = 3;
  /**
   * Gap between grippies along the thumb's length, used by the horizontal thumb.
   */
  static private final int _ORIENTATION_GRIPPY_GAP = 1;
  static private final int _PERPENDICULAR_GRIPPY_GAP = 2;
  /**
   * Distance between the starts of successive grippies in the drawing loops, 3 pixels of mark plus
   * 1 of gap.
   */
  static private final int _GRIPPY_STRIDE = 4;

  static private final int _MINIMUM_ORIENTATION_GRIPPY_SIZE = 7;
  /**
   * Height of the two-row grippy band across the thumb, used to centre it.
   */
  static private final int _MINIMUM_PERPENDICULAR_GRIPPY_SIZE = 8;

  static private final int _MINIMUM_THUMB_PERPENDICULAR_SIZE = 14;

  /**
   * 7 + 2 * (3 - 1) = 11 pixels along the scroll direction.
   */
  static private final int _MINIMUM_THUMB_ORIENTATION_SIZE =
    _MINIMUM_ORIENTATION_GRIPPY_SIZE + 2 * (_GRIPPY_SIZE - 1);

  /**
   * Fixed at construction; InfiniteScrollbarUI keeps one shared instance per orientation.
   */
  private boolean _isHorizontal;

  public InfiniteScrollbarThumbPainter(boolean horizontal)
  {
    _isHorizontal = horizontal;
  }

  /**
   * Horizontal gives 11 wide by 14 high, vertical 14 wide by 11 high.
   */
  public Dimension getMinimumSize(PaintContext pc)
  {
    if (_isHorizontal)
    {
      return new Dimension(_MINIMUM_THUMB_ORIENTATION_SIZE,
                           _MINIMUM_THUMB_PERPENDICULAR_SIZE);
    }
    else
    {
      return new Dimension(_MINIMUM_THUMB_PERPENDICULAR_SIZE,
                           _MINIMUM_THUMB_ORIENTATION_SIZE);
    }
  }

  public void paint(PaintContext pc, Graphics g, int xstart, int ystart,
                    int width, int height)
  {
    // Restored at the end so the caller's Graphics color is left unchanged.
    Color oldColor = g.getColor();
    UIDefaults defaults = pc.getPaintUIDefaults();
    int state = pc.getPaintState();

    g.setColor(defaults.getColor(LookAndFeel.CONTROL));

    // Trims one pixel from each long side, so a horizontal thumb of height 14 is filled from
    // ystart+1 with height 12.
    if (_isHorizontal)
      {
        ystart++;
        height -= 2;
      }
    else
      {
        xstart++;
        width -= 2;
      }

      // Inclusive last pixel, computed after the trim so edges are drawn inside the filled area.
      int xend = xstart + width - 1;
      int yend = ystart + height - 1;

    g.fillRect(xstart, ystart, width, height);

    // *** No need to draw the border when the thumb is disabled.
    if ((state & 4) == 0)
    {
      // Pressed thumbs get only the light top and left edges below, with no dark edge or grippies.
      boolean pressed = ((state & 1) != 0);
  
      Color liteHilite = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
  
      if (!pressed)
      {
        // The corner pixel plus this line give a dark right edge on a horizontal thumb and a dark
        // bottom edge on a vertical one.
        g.setColor(defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW));
  
        // Draw near-black edge on bottom/right
        g.drawLine(xend, yend, xend, yend);
        if (_isHorizontal)
        {
          g.drawLine(xend, ystart+1, xend, yend-1);
        }
        else
        {
          g.drawLine(xstart + 1, yend, xend - 1, yend);
        }
  
  
        Color gripShadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
  
        // Passed to __drawGrippy as its reverse flag.
        boolean isActive = ((state & 2) != 0);
  
        // Horizontal spacing is 1 pixel and vertical 2, so the vertical layout is looser.
        int minorGrippySize = _isHorizontal ? _ORIENTATION_GRIPPY_GAP
                                            : _PERPENDICULAR_GRIPPY_GAP;
  
        int majorGrippySize = _PERPENDICULAR_GRIPPY_GAP;
  
        int length = _isHorizontal ? width : height;
        // The OR with 1 makes the count odd: a horizontal width of 48 gives 48 / (3 * 4) = 4, then
        // 4 | 1 = 5.
        int grippyCount =
          (length / (_GRIPPY_SIZE * (_GRIPPY_SIZE + minorGrippySize)))
          | 0x1;
  
        // The OR already makes the count at least 1, so this turns a lone grippy into 2; a width
        // of 11 gives 0 | 1 = 1, then 2.
        if (grippyCount < 2)
        {
          grippyCount = 2;
        }
  
        // Horizontal, 5 grippies: 3*5 + 4*1 = 19 pixels, which sets the start so the row is
        // centred along the thumb.
        int containerSize = _GRIPPY_SIZE * grippyCount +
                            (grippyCount - 1) * minorGrippySize;
        // The second row sits 5 pixels below (or right of) the first.
        int nearShadow_offset = 3 + majorGrippySize;
  
        if (_isHorizontal)
        {
            // A width of 60 with 5 grippies starts at xstart + (60 - 19) / 2 = xstart + 20.
            int grippyX = xstart + ((width - containerSize) / 2);
            int grippyY1 = ystart + ((height - _MINIMUM_PERPENDICULAR_GRIPPY_SIZE) / 2);
            int grippyY2 = grippyY1 + nearShadow_offset;
            // Grippies alternate between the lower row (grippyY2) and upper row (grippyY1), moving
            // 4 pixels each step, which gives the zigzag; an odd count starts and ends on the
            // lower row.
            while (grippyCount > 0)
            {
                __drawGrippy(g, grippyX, grippyY2,
                             liteHilite, gripShadow, isActive);
                grippyCount--;
                grippyX += _GRIPPY_STRIDE;
                if (grippyCount > 0)
                  {
                    __drawGrippy(g, grippyX, grippyY1,
                                 liteHilite, gripShadow, isActive);
                    grippyCount--;
                    grippyX += _GRIPPY_STRIDE;
                  }
            }
        }
        else
        {
            // Same layout rotated: grippies advance down the thumb and alternate between the right
            // column (grippyX2) and left column (grippyX1).
            int grippyY = ystart + ((height - containerSize) / 2);
            int grippyX1 = xstart + ((width - _MINIMUM_PERPENDICULAR_GRIPPY_SIZE)/ 2);
            int grippyX2 = grippyX1 + nearShadow_offset;
            while (grippyCount > 0)
            {
                __drawGrippy(g, grippyX2, grippyY,
                             liteHilite, gripShadow, isActive);
                grippyCount--;
                grippyY += _GRIPPY_STRIDE;
                if (grippyCount > 0)
                  {
                    __drawGrippy(g, grippyX1, grippyY,
                                 liteHilite, gripShadow, isActive);
                    grippyCount--;
                    grippyY += _GRIPPY_STRIDE;
                  }
            }
        }
      }
  
      // The light top and left edges are drawn whether or not the thumb is pressed, but not when
      // it is disabled.
      g.setColor(liteHilite);
  
  
      // Highlight the top/left sides of thumb
      g.drawLine(xstart, ystart, xend - 1, ystart);
      g.drawLine(xstart, ystart, xstart, yend - 1);
    }

    g.setColor(oldColor);
}

  // The position of the dark shade depends on the reverse flag.
  static void __drawGrippy(Graphics g, int xstart, int ystart,
                           Color lite, Color medium, boolean reverse)
  {
    // Draws a two-pixel light diagonal from (x+1, y+2) to (x+2, y+1), plus one light dot and a
    // medium diagonal.
    g.setColor(lite);
    g.drawLine(xstart + 1, ystart + 2, xstart + 2, ystart + 1);
      
    // With reverse the dot goes at (x+2, y+2) and the origin moves up-left by 2, so the medium
    // diagonal lands at (x, y+1)-(x+1, y), above-left of the light one. Without reverse the dot is
    // at (x+1, y+1) and the medium diagonal at (x+2, y+3)-(x+3, y+2), below-right.
    if (reverse)
    {
      g.drawLine(xstart + 2, ystart + 2, xstart + 2, ystart + 2);
      xstart -= 2;
      ystart -= 2;
    }
    else
    {
      g.drawLine(xstart + 1, ystart + 1, xstart + 1, ystart + 1);
    }
    g.setColor(medium);
    g.drawLine(xstart + 2, ystart + 3, xstart + 3, ystart + 2);
  }

  public int getRepaintFlags(PaintContext pc)
  {
    // 7 is 1 | 2 | 4, the same three state bits paint tests.
    return 7;
  }
}
