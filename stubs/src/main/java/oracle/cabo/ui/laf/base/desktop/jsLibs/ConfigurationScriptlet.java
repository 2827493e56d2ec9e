// Stand-in for the outside class oracle.cabo.ui.laf.base.desktop.jsLibs.ConfigurationScriptlet: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.desktop.jsLibs;

import java.io.IOException;

public class ConfigurationScriptlet {
    public ConfigurationScriptlet() {
    }

    public static Object sharedInstance() throws IOException {
        return null;
    }
}
