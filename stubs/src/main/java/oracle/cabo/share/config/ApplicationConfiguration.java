// Stand-in for the outside class oracle.cabo.share.config.ApplicationConfiguration: only the members this project uses; plain bodies.
package oracle.cabo.share.config;

public class ApplicationConfiguration {
    public static final Object DEBUG_PARTIAL_RESPONSES = null;

    public static final Object DISABLE_FOCUS_SAVE = null;

    public ApplicationConfiguration() {
    }
}
