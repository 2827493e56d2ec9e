// Stand-in for the outside class oracle.bali.share.util.IntegerUtils: only the members this project uses; plain bodies.
package oracle.bali.share.util;

public class IntegerUtils {
    public IntegerUtils() {
    }

    public static Integer getInteger(int timezoneId) {
        return null;
    }
}
