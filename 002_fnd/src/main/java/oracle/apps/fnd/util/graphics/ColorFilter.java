package oracle.apps.fnd.util.graphics;

import java.awt.Color;

/**
 * Maps a color to the color to paint instead, for example to tint or dim what is drawn through
 * a FilteringGraphics.
 */
public interface ColorFilter
{
  /**
   * Returns the filtered color for the given base color.
   */
  public Color getColor(Color base);
}
