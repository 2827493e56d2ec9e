// Stand-in for the outside class oracle.dss.util.VersionInfo (the chart beans' version
// properties): only the members this project uses; it names its own stand-in version.
package oracle.dss.util;

public class VersionInfo {
    public static final String BUILD_VERSION = "ComponentBuildVersion";
    public static final String BUILD_MODE = "ComponentBuildMode";
    public static final String RELEASE_DESCRIPTION = "ReleaseDescription";

    public VersionInfo() {
    }

    /** A version property of a product of the chart beans; null for a property it has not. */
    public static String getProperty(String productId, String componentId) {
        if (BUILD_VERSION.equals(componentId))
            return "1.0";
        if (BUILD_MODE.equals(componentId))
            return "stand-in";
        if (RELEASE_DESCRIPTION.equals(componentId))
            return "chart beans stand-in (" + productId + ")";
        return null;
    }
}
