/*
 * A CachingGraphics buffer that adds a public way to erase its cached image while keeping what it
 * was built with.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

/**
 * A painting buffer whose colour filtering (filterRect) stays in the buffer: what is copied to
 * the screen afterwards shows the filtered colours until the buffer is cleared or reset.
 */
public class PermanentFilteringGraphics extends CachingGraphics
{
  public PermanentFilteringGraphics(Color color, Rectangle area, Font font)
  {
    // Colour, area and font are handed unchanged to CachingGraphics.
    super(color, area, font);
  }

  /**
   * Erases everything painted so far, keeping the area, colour and font.
   */
  public void clearCache()
  {
    clearImage();
  }
}
