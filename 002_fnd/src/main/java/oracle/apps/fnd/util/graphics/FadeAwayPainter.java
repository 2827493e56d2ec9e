/*
 * Paints a band that blends the graphics' current color into the background, one row at a time.
 * Its size is fixed at FADE_HEIGHT pixels high with no width demand. It reports itself opaque
 * because every pixel of its area is drawn.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * Paints a band in the current graphics color that fades away into the background, marking an
 * object cut off by the visible area. The header variant (0) fades towards the top, the footer
 * variant (1) towards the bottom.
 */
public class FadeAwayPainter extends AbstractPainter
{
  /** Fades towards the top, for a header above the visible part. */
  public static final int HEADER = 0;
  /** Fades towards the bottom, for a footer below the visible part. */
  public static final int FOOTER = 1;

  /** Height of the band, in pixels. */
  private static final int FADE_HEIGHT = 11;

  private int direction;

  public FadeAwayPainter(int direction)
  {
    this.direction = direction;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, FADE_HEIGHT);
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return getMinimumSize(context);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if (width <= 0 || height <= 0)
      return;
    Color color = g.getColor();
    // Without a current color, the context's foreground is used, or plain gray when there is no
    // context; a missing background becomes white.
    if (color == null)
      color = context != null ? context.getPaintForeground() : Color.gray;
    Color background = context != null ? context.getPaintBackground() : null;
    if (background == null)
      background = Color.white;

    // For a height of 4, a HEADER band gets strengths 0.25, 0.5, 0.75 and 1.0 from top to bottom,
    // and a FOOTER band gets the reverse. The row next to the body is always at full color.
    for (int row = 0; row < height; row++)
    {
      // strength of the color on this row: full next to the body, fading towards the far edge
      double strength = (double) (direction == HEADER ? row + 1 : height - row) / height;
      // Each channel is a linear blend: a strength of 0.25, a color of 200 and a background of 255
      // give 50 + 191.25, which rounds to 241. Alpha is not carried over.
      g.setColor(new Color(
        (int) Math.round(strength * color.getRed() + (1 - strength) * background.getRed()),
        (int) Math.round(strength * color.getGreen() + (1 - strength) * background.getGreen()),
        (int) Math.round(strength * color.getBlue() + (1 - strength) * background.getBlue())));
      g.drawLine(x, y + row, x + width - 1, y + row);
    }
    // Leaves g set to the base color rather than the last row's blend.
    g.setColor(color);
  }

  public boolean isTransparent(PaintContext context)
  {
    return false;
  }
}
