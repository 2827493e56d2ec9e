// Stand-in for the outside class oracle.bali.share.util.BooleanUtils: only the members this project uses; plain bodies.
package oracle.bali.share.util;

public class BooleanUtils {
    public BooleanUtils() {
    }

    public static boolean getBoolean(boolean userCustomizable) {
        return false;
    }
}
