// Stand-in for the outside class oracle.ewt.graphics.ColorUtils: only the members this project uses; plain bodies.
package oracle.ewt.graphics;

import java.awt.Color;

public class ColorUtils {
    public ColorUtils() {
    }

    public static Color shadeColor(Color color, int index) {
        return null;
    }
}
