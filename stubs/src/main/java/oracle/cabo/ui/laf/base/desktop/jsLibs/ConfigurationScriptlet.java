// Stand-in for the outside class oracle.cabo.ui.laf.base.desktop.jsLibs.ConfigurationScriptlet: only the members this project uses.
package oracle.cabo.ui.laf.base.desktop.jsLibs;

import java.io.IOException;

/** The script library that carries the page's configuration to the browser. */
public class ConfigurationScriptlet {
    private static final ConfigurationScriptlet INSTANCE = new ConfigurationScriptlet();
    private static final String SCRIPTLET_KEY = "configuration";

    private ConfigurationScriptlet() {
    }

    public static ConfigurationScriptlet sharedInstance() throws IOException {
        return INSTANCE;
    }

    /** The key under which pages ask for this scriptlet. */
    public String getScriptletKey() {
        return SCRIPTLET_KEY;
    }
}
