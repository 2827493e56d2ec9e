// Stand-in for the outside class oracle.bali.share.util.IntegerUtils: only the members this project uses.
package oracle.bali.share.util;

public class IntegerUtils {
    private IntegerUtils() {
    }

    /** An Integer for the value, shared for small values. */
    public static Integer getInteger(int value) {
        return Integer.valueOf(value);
    }
}
