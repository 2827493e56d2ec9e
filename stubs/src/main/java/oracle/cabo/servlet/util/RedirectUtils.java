// Stand-in for the outside class oracle.cabo.servlet.util.RedirectUtils: only the members this project uses; plain bodies.
package oracle.cabo.servlet.util;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

public class RedirectUtils {
    public RedirectUtils() {
    }

    public static Page getRedirectPage(String url) {
        return null;
    }

    public static Page getRedirectPage(BajaContext ctx, Object page) {
        return null;
    }
}
