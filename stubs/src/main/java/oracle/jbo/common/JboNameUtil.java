// Stand-in for the outside class oracle.jbo.common.JboNameUtil: only the members this project uses.
package oracle.jbo.common;

public class JboNameUtil {
    public JboNameUtil() {
    }

    /** The dotted name with dots turned into underscores. */
    public static String flattenName(String name) {
        return name == null ? null : name.replace('.', '_');
    }

    /** The part of a dotted name before its last dot; null when there is none. */
    public static String getContainerPartOfName(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(0, dot);
    }

    /** Whether every dot-separated part is a Java identifier. */
    public static boolean isFullNameValid(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        String[] parts = name.split("\\.", -1);
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if (p.length() == 0 || !Character.isJavaIdentifierStart(p.charAt(0))) {
                return false;
            }
            for (int j = 1; j < p.length(); j++) {
                if (!Character.isJavaIdentifierPart(p.charAt(j))) {
                    return false;
                }
            }
        }
        return true;
    }
}
