/*
 * Extends Graphics by forwarding every drawing call to a Graphics2D on a private ARGB image, so
 * painting goes into memory and can be processed before it is used. prepare sizes the image to an
 * area and translates its graphics so callers keep their own coordinates. g() creates a 1x1 buffer
 * on first use if prepare was never called. filterRect rewrites pixel colors through a
 * ColorFilter, and subclasses read mImage and mBounds to copy the result elsewhere.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import java.text.AttributedCharacterIterator;

/**
 * A Graphics that draws into an off-screen image covering a given area, and can afterwards
 * filter the colours of what was drawn in a rectangle through a ColorFilter (for example to
 * tint or dim a range). Coordinates are those of the area's owner: the image starts at the
 * area's top-left corner.
 */
public class FilteringGraphics extends Graphics
{
  /**
   * The backing image is TYPE_INT_ARGB, so undrawn pixels stay transparent; it is null until the
   * first prepare.
   */
  protected BufferedImage mImage;
  /**
   * Graphics of mImage that every public drawing method forwards to; it is replaced on each
   * prepare.
   */
  protected Graphics2D mG;
  /**
   * The area the image covers, in caller coordinates, with width and height of at least 1.
   */
  protected Rectangle mBounds;

  /**
   * An empty graphics; nothing is drawn until prepare is called.
   */
  public FilteringGraphics()
  {
  }

  /**
   * Starts a fresh, transparent image for the area (null or empty areas get a 1x1 image) with
   * the given colour and font.
   */
  protected void prepare(Color color, Rectangle area, Font font)
  {
    // The area is copied, so later changes to the caller's Rectangle do not move the buffer.
    Rectangle r = (area == null) ? new Rectangle(0, 0, 1, 1) : new Rectangle(area);
    if (r.width <= 0)
      r.width = 1;
    if (r.height <= 0)
      r.height = 1;
    // The old graphics is disposed before a new one is made, so each prepare leaves exactly one
    // live Graphics2D on the image.
    if (mG != null)
      mG.dispose();
    // A same-sized image is reused and wiped; any other size gets a new image.
    if (mImage == null || mImage.getWidth() != r.width || mImage.getHeight() != r.height)
      mImage = new BufferedImage(r.width, r.height, BufferedImage.TYPE_INT_ARGB);
    else
      clearImage();
    mBounds = r;
    mG = mImage.createGraphics();
    // Maps caller coordinates onto image pixels: for an area at (100, 50), drawing at (100, 50)
    // lands on pixel (0, 0).
    mG.translate(-r.x, -r.y);
    if (color != null)
      mG.setColor(color);
    if (font != null)
      mG.setFont(font);
  }

  protected void clearImage()
  {
    if (mImage == null)
      return;
    // One zeroed row buffer is written to every row, which sets each pixel to fully transparent
    // black.
    int[] clear = new int[mImage.getWidth()];
    for (int y = 0; y < mImage.getHeight(); y++)
      mImage.setRGB(0, y, clear.length, 1, clear, 0, clear.length);
  }

  /**
   * Replaces the colour of every pixel drawn so far in the rectangle by the colour the filter
   * gives for it.
   */
  public void filterRect(int x, int y, int width, int height, ColorFilter filter)
  {
    if (mImage == null || filter == null)
      return;
    // The rectangle is moved into image space and cut to the image. With mBounds at (100, 50) and
    // a 200x20 image, filterRect(90, 55, 30, 10) touches pixels x 0 to 19 and y 5 to 14.
    Rectangle r = new Rectangle(x - mBounds.x, y - mBounds.y, width, height)
                    .intersection(new Rectangle(0, 0, mImage.getWidth(), mImage.getHeight()));
    if (r.isEmpty())
      return;
    for (int py = r.y; py < r.y + r.height; py++)
    {
      for (int px = r.x; px < r.x + r.width; px++)
      {
        int argb = mImage.getRGB(px, py);
        // Color(argb, true) keeps the pixel's alpha, so the filter sees transparency as well.
        Color c = filter.getColor(new Color(argb, true));
        // RGB comes from the filter and alpha from the pixel, except that a fully transparent
        // pixel takes the filter's alpha. A pixel of 0x00000000 filtered to opaque red becomes
        // 0xFFFF0000, while a pixel with alpha 0x80 keeps 0x80.
        if (c != null)
          mImage.setRGB(px, py, (c.getRGB() & 0x00FFFFFF) | (argb & 0xFF000000) |
                                ((argb >>> 24) == 0 ? (c.getAlpha() << 24) : 0));
      }
    }
  }

  private Graphics2D g()
  {
    // Lazily prepares a 1x1 buffer at the origin, so drawing before any prepare does not fail but
    // mostly falls outside the image.
    if (mG == null)
      prepare(null, null, null);
    return mG;
  }

  /**
   * The child graphics draws into the same image and starts with this graphics' current
   * translation and clip.
   */
  public Graphics create()
  {
    return g().create();
  }

  public void translate(int x, int y)
  {
    g().translate(x, y);
  }

  public Color getColor()
  {
    return g().getColor();
  }

  public void setColor(Color c)
  {
    g().setColor(c);
  }

  public void setPaintMode()
  {
    g().setPaintMode();
  }

  public void setXORMode(Color c)
  {
    g().setXORMode(c);
  }

  public Font getFont()
  {
    return g().getFont();
  }

  public void setFont(Font font)
  {
    g().setFont(font);
  }

  public FontMetrics getFontMetrics(Font f)
  {
    return g().getFontMetrics(f);
  }

  public Rectangle getClipBounds()
  {
    return g().getClipBounds();
  }

  public void clipRect(int x, int y, int width, int height)
  {
    g().clipRect(x, y, width, height);
  }

  public void setClip(int x, int y, int width, int height)
  {
    g().setClip(x, y, width, height);
  }

  public Shape getClip()
  {
    return g().getClip();
  }

  public void setClip(Shape clip)
  {
    g().setClip(clip);
  }

  public void copyArea(int x, int y, int width, int height, int dx, int dy)
  {
    g().copyArea(x, y, width, height, dx, dy);
  }

  public void drawLine(int x1, int y1, int x2, int y2)
  {
    g().drawLine(x1, y1, x2, y2);
  }

  public void fillRect(int x, int y, int width, int height)
  {
    g().fillRect(x, y, width, height);
  }

  /**
   * Clears the rectangle to transparent, so that what lies under the buffer shows through.
   */
  public void clearRect(int x, int y, int width, int height)
  {
    Graphics2D gg = g();
    java.awt.Composite old = gg.getComposite();
    // Graphics.clearRect would paint with the background color, but the Clear composite sets
    // pixels to transparent instead. The previous composite is restored so later drawing blends
    // normally.
    gg.setComposite(java.awt.AlphaComposite.Clear);
    gg.fillRect(x, y, width, height);
    gg.setComposite(old);
  }

  public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    g().drawRoundRect(x, y, width, height, arcWidth, arcHeight);
  }

  public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight)
  {
    g().fillRoundRect(x, y, width, height, arcWidth, arcHeight);
  }

  public void drawOval(int x, int y, int width, int height)
  {
    g().drawOval(x, y, width, height);
  }

  public void fillOval(int x, int y, int width, int height)
  {
    g().fillOval(x, y, width, height);
  }

  public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    g().drawArc(x, y, width, height, startAngle, arcAngle);
  }

  public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
  {
    g().fillArc(x, y, width, height, startAngle, arcAngle);
  }

  public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints)
  {
    g().drawPolyline(xPoints, yPoints, nPoints);
  }

  public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints)
  {
    g().drawPolygon(xPoints, yPoints, nPoints);
  }

  public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints)
  {
    g().fillPolygon(xPoints, yPoints, nPoints);
  }

  public void drawString(String str, int x, int y)
  {
    g().drawString(str, x, y);
  }

  public void drawString(AttributedCharacterIterator iterator, int x, int y)
  {
    g().drawString(iterator, x, y);
  }

  public boolean drawImage(Image img, int x, int y, ImageObserver observer)
  {
    return g().drawImage(img, x, y, observer);
  }

  public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer)
  {
    return g().drawImage(img, x, y, width, height, observer);
  }

  public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer)
  {
    return g().drawImage(img, x, y, bgcolor, observer);
  }

  public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor,
                           ImageObserver observer)
  {
    return g().drawImage(img, x, y, width, height, bgcolor, observer);
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1,
                           int sx2, int sy2, ImageObserver observer)
  {
    return g().drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1,
                           int sx2, int sy2, Color bgcolor, ImageObserver observer)
  {
    return g().drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
  }

  public void dispose()
  {
    // the buffer stays usable; only graphics created from it are disposed by their owners
  }
}
