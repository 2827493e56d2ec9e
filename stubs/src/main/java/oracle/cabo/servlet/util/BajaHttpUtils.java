// Stand-in for the outside class oracle.cabo.servlet.util.BajaHttpUtils: only the members this project uses; plain bodies.
package oracle.cabo.servlet.util;

import oracle.cabo.servlet.BajaContext;

public class BajaHttpUtils {
    public BajaHttpUtils() {
    }

    public static void sendNotFoundError(BajaContext context) {
    }
}
