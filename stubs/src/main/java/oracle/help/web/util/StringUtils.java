// Stand-in for the outside class oracle.help.web.util.StringUtils: only the members this project uses; plain bodies.
package oracle.help.web.util;

public class StringUtils {
    public StringUtils() {
    }

    public static String[] splitString(String apps, String string) {
        return null;
    }
}
