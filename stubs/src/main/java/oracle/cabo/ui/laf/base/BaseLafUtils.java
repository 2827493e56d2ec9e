// Stand-in for the outside class oracle.cabo.ui.laf.base.BaseLafUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.laf.LookAndFeel;

public class BaseLafUtils {
    public BaseLafUtils() {
    }

    public static String getConfiguredURL(RenderingContext context, Object object) {
        return null;
    }

    /**
     * Returns null in this stub, unlike the library, which returns the formatted string.
     */
    public static String getFormattedString(RenderingContext rc, String fmtString, String[] strings) {
        return null;
    }

    public static String getParentFormName(RenderingContext cContext) {
        return null;
    }

    public static String getThemeIconStyle(RenderingContext oaRenderingContext) {
        return null;
    }

    public static String getThemedIconPath(RenderingContext rc, String corporateBracndingImage) {
        return null;
    }

    public static boolean isExtendFromLAF(LookAndFeel laf, String string) {
        return false;
    }
}
