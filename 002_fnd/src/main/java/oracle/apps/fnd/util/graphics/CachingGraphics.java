/*
 * Adds a copy-to-screen step to FilteringGraphics. The constructor and resetCache both go through
 * prepare, painting goes into the inherited image, and drawCache copies that image out.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * An off-screen buffer for painting without flicker: paint into it, then copy it to the screen
 * with drawCache. resetCache starts a fresh buffer for a new area.
 */
public class CachingGraphics extends FilteringGraphics
{
  /**
   * A buffer for the area, starting with the given colour and font.
   */
  public CachingGraphics(Color color, Rectangle area, Font font)
  {
    prepare(color, area, font);
  }

  /**
   * Empties the buffer and sets it up for the given area, colour and font.
   */
  public void resetCache(Color color, Rectangle area, Font font)
  {
    // prepare keeps the existing image when the new area has the same size and only wipes it, so
    // repeated resets do not allocate.
    prepare(color, area, font);
  }

  /**
   * Copies what was painted into the buffer onto the screen graphics, at the buffer's area.
   */
  public void drawCache(Graphics screenG)
  {
    // The image's top-left corner goes to the area's top-left corner, matching the translation
    // that prepare set up.
    if (mImage != null)
      screenG.drawImage(mImage, mBounds.x, mBounds.y, null);
  }
}
