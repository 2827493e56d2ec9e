// Stand-in for the outside class oracle.adf.mds.version.VersionUtils (the metadata repository's
// version): only the members this project uses; it names its own stand-in version.
package oracle.adf.mds.version;

public class VersionUtils {
    public VersionUtils() {
    }

    public static String getCurrentVersion() {
        return "metadata repository stand-in 1.0";
    }
}
