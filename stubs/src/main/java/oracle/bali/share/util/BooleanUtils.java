// Stand-in for the outside class oracle.bali.share.util.BooleanUtils: only the members this project uses.
package oracle.bali.share.util;

public class BooleanUtils {
    private BooleanUtils() {
    }

    /** The shared Boolean object for the value. */
    public static Boolean getBoolean(boolean value) {
        return value ? Boolean.TRUE : Boolean.FALSE;
    }
}
