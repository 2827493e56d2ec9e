// Stand-in for the outside class oracle.adf.mds.version.VersionUtils: only the members this project uses; plain bodies.
package oracle.adf.mds.version;

public class VersionUtils {
    public VersionUtils() {
    }

    public static String getCurrentVersion() {
        return null;
    }
}
