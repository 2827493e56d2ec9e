// Stand-in for the outside class oracle.ewt.graphics.ColorUtils: color helpers.
package oracle.ewt.graphics;

import java.awt.Color;

public class ColorUtils {
    private ColorUtils() {
    }

    /** The color made lighter (positive percent) or darker (negative percent). */
    public static Color shadeColor(Color color, int percent) {
        if (color == null)
            return null;
        int r = color.getRed(), g = color.getGreen(), b = color.getBlue();
        if (percent >= 0) {
            r += (255 - r) * percent / 100;
            g += (255 - g) * percent / 100;
            b += (255 - b) * percent / 100;
        } else {
            r += r * percent / 100;
            g += g * percent / 100;
            b += b * percent / 100;
        }
        return new Color(Math.max(0, Math.min(255, r)), Math.max(0, Math.min(255, g)), Math.max(0, Math.min(255, b)));
    }
}
