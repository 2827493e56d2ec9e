// Stand-in for the outside class oracle.jbo.Version: only the members this project uses; plain bodies.
package oracle.jbo;

public class Version {
    public Version() {
    }

    public static String getAsString() {
        return null;
    }
}
