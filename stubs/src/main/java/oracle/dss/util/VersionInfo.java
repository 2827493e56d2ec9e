// Stand-in for the outside class oracle.dss.util.VersionInfo: only the members this project uses; plain bodies.
package oracle.dss.util;

public class VersionInfo {
    public VersionInfo() {
    }

    public static String getProperty(String productId, String componentId) {
        return null;
    }
}
