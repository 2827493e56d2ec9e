// Stand-in for the outside class oracle.cabo.share.config.ApplicationConfiguration: only the members this project uses.
package oracle.cabo.share.config;

public class ApplicationConfiguration {
    public static final String DEBUG_PARTIAL_RESPONSES = "debugPartialResponses";
    public static final String DISABLE_FOCUS_SAVE = "disableFocusSave";

    private ApplicationConfiguration() {
    }
}
