// Stand-in for the outside class oracle.cabo.share.config.AccessibilityMode: only the members this project uses.
package oracle.cabo.share.config;

/** The accessibility modes a configuration can ask for, under Configuration.ACCESSIBILITY_MODE. */
public final class AccessibilityMode {
    public static final AccessibilityMode DEFAULT_MODE = new AccessibilityMode("default");
    public static final AccessibilityMode INACCESSIBLE_MODE = new AccessibilityMode("inaccessible");
    public static final AccessibilityMode SCREEN_READER_MODE = new AccessibilityMode("screenReader");

    private final String mName;

    private AccessibilityMode(String name) {
        mName = name;
    }

    public static boolean isInaccessibleMode(Configuration configuration) {
        return configuration != null
            && INACCESSIBLE_MODE.equals(configuration.getProperty(Configuration.ACCESSIBILITY_MODE));
    }

    public String toString() {
        return mName;
    }
}
