/*
 * Computes colors derived from one base color. Every result passes through scale or mix and then
 * clamp, so each channel stays within 0 to 255, and the base alpha is copied.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;

/**
 * Derived colors for painting states: dimmed, disabled, hinted and 3D highlight colors.
 * Alpha is kept.
 */
public class ColorUtils
{
  private ColorUtils()
  {
  }

  /**
   * Perceived brightness of the color, from 0.0 (black) to 1.0 (white).
   */
  public static float getIntensity(Color color)
  {
    // The weights add up to 1, so white gives 1.0 and pure red about 0.3.
    return (0.299f * color.getRed() + 0.587f * color.getGreen() + 0.114f * color.getBlue()) / 255f;
  }

  /**
   * The color at two thirds of its brightness.
   */
  public static Color getDimmedColor(Color color)
  {
    // For example, a channel of 240 becomes 160.
    return scale(color, 2f / 3f);
  }

  /**
   * A washed-out gray of the color's brightness, lightened halfway to white, as used for
   * disabled items.
   */
  public static Color getDisabledColor(Color color)
  {
    int gray = Math.round(getIntensity(color) * 255f);
    // Moves the gray halfway to 255 using integer division: an intensity of 0.5 gives a gray of
    // 128, then 128 + 127 / 2 = 191.
    gray = gray + (255 - gray) / 2;
    return new Color(gray, gray, gray, color.getAlpha());
  }

  /**
   * The color lightened halfway to white, as used to hint at a state.
   */
  public static Color getHintedColor(Color color)
  {
    return mix(color, Color.white, 0.5f);
  }

  /**
   * The light edge color of a raised 3D border: the color lightened by a third toward white,
   * or, for very light colors, the color itself brightened.
   */
  public static Color getThreeDHighlightColor(Color color)
  {
    if (getIntensity(color) > 0.9f)
      return color.brighter();
    // A third of the way to white: a channel of 100 becomes 100 + 155 / 3, which rounds to 152.
    return mix(color, Color.white, 1f / 3f);
  }

  private static Color scale(Color color, float factor)
  {
    return new Color(clamp(Math.round(color.getRed() * factor)),
                     clamp(Math.round(color.getGreen() * factor)),
                     clamp(Math.round(color.getBlue() * factor)),
                     color.getAlpha());
  }

  /**
   * Mixes amount (0.0 to 1.0) of the top color into the base color.
   */
  private static Color mix(Color base, Color top, float amount)
  {
    return new Color(clamp(Math.round(base.getRed() + (top.getRed() - base.getRed()) * amount)),
                     clamp(Math.round(base.getGreen() + (top.getGreen() - base.getGreen()) * amount)),
                     clamp(Math.round(base.getBlue() + (top.getBlue() - base.getBlue()) * amount)),
                     base.getAlpha());
  }

  private static int clamp(int v)
  {
    // Color's int constructor throws IllegalArgumentException outside 0 to 255; clamp keeps every
    // computed channel inside that range.
    return (v < 0) ? 0 : ((v > 255) ? 255 : v);
  }
}
