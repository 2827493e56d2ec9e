// Stand-in for the outside class oracle.cabo.share.util.CaboHttpUtils: only the members this project uses; plain bodies.
package oracle.cabo.share.util;

import java.io.UnsupportedEncodingException;

public class CaboHttpUtils {
    public CaboHttpUtils() {
    }

    public static Object decodeQValueString(String accept_) {
        return null;
    }

    public static String decodeRequestParameter(String lValue, String enc, Object object) throws UnsupportedEncodingException {
        return null;
    }
}
