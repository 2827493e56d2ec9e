// Stand-in for the outside class oracle.jbo.common.PropertyManager: only the members this project uses; plain bodies.
package oracle.jbo.common;

public class PropertyManager {
    public PropertyManager() {
    }

    public static boolean is323Compatible() {
        return false;
    }
}
