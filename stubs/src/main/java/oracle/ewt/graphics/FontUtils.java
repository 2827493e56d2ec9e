// Stand-in for the outside class oracle.ewt.graphics.FontUtils: font helpers.
package oracle.ewt.graphics;

import java.awt.Font;

public class FontUtils {
    private static final Font SERIF = new Font("Serif", Font.PLAIN, 12);

    private FontUtils() {
    }

    public static Font getDefaultSerifFont() {
        return SERIF;
    }
}
