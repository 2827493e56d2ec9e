// Stand-in for the outside class oracle.jbo.Version: only the members this project uses.
package oracle.jbo;

public class Version {
    private static final String VERSION = "stand-in";

    public Version() {
    }

    /**
     * Always gives this fixed text, while ADF returns its own release number.
     */
    public static String getAsString() {
        return VERSION;
    }
}
