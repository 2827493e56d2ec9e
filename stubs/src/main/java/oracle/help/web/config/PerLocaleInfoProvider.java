// Stand-in for the outside class oracle.help.web.config.PerLocaleInfoProvider: only the members this project uses; plain bodies.
package oracle.help.web.config;

public class PerLocaleInfoProvider {
    public PerLocaleInfoProvider() {
    }
}
