// Stand-in for the outside class oracle.cabo.share.config.AccessibilityMode: only the members this project uses; plain bodies.
package oracle.cabo.share.config;
import oracle.cabo.ui.UINode;

public class AccessibilityMode {
    public static final Object DEFAULT_MODE = null;

    public static final Object INACCESSIBLE_MODE = null;

    public static final UINode SCREEN_READER_MODE = null;

    public AccessibilityMode() {
    }

    public static boolean isInaccessibleMode(Configuration configuration) {
        return false;
    }
}
