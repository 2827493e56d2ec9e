// Stand-in for the outside class oracle.help.web.config.PerLocaleInfo: only the members this project uses; plain bodies.
package oracle.help.web.config;

public class PerLocaleInfo {
    public PerLocaleInfo() {
    }
}
