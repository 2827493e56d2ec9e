// Stand-in for the outside class oracle.jrad.version.Version (the page metadata extension's
// version): only the members this project reads; it names its own stand-in version.
package oracle.jrad.version;

public class Version {
    public static final String VER_FULL = "page metadata extension stand-in 1.0";
    public static final String BUILD_NUM = "1";

    private Version() {
    }
}
