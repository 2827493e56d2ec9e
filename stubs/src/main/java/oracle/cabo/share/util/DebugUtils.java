// Stand-in for the outside class oracle.cabo.share.util.DebugUtils: only the members this project uses; plain bodies.
package oracle.cabo.share.util;

public class DebugUtils {
    public DebugUtils() {
    }

    /**
     * Gives null here; the library returns the exception's stack trace as text.
     */
    public static String getStackTraceAsString(Exception e) {
        return null;
    }
}
