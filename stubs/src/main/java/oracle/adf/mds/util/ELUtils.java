// Stand-in for the outside class oracle.adf.mds.util.ELUtils: only the members this project uses; plain bodies.
package oracle.adf.mds.util;

public class ELUtils {
    public ELUtils() {
    }

    public static boolean containsExpression(String viewName) {
        return false;
    }
}
