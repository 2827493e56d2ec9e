// Stand-in for the outside class oracle.ewt.graphics.FontUtils: only the members this project uses; plain bodies.
package oracle.ewt.graphics;

import java.awt.Font;

public class FontUtils {
    public FontUtils() {
    }

    public static Font getDefaultSerifFont() {
        return null;
    }
}
