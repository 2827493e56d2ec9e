// Stand-in for the outside class oracle.help.web.config.OHWConfigurationException: only the members this project uses; plain bodies.
package oracle.help.web.config;

public class OHWConfigurationException extends RuntimeException {
    public OHWConfigurationException() {
    }
}
