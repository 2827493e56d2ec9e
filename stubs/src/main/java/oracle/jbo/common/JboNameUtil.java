// Stand-in for the outside class oracle.jbo.common.JboNameUtil: only the members this project uses; plain bodies.
package oracle.jbo.common;

public class JboNameUtil {
    public JboNameUtil() {
    }

    public static String flattenName(String defName) {
        return null;
    }

    public static Object getContainerPartOfName(String vuName) {
        return null;
    }

    public static boolean isFullNameValid(String moduleName) {
        return false;
    }
}
