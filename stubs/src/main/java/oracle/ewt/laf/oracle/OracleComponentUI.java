// Stand-in for the outside class oracle.ewt.laf.oracle.OracleComponentUI: the base of the default look's component delegates; gives the look's defaults.
package oracle.ewt.laf.oracle;

import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;

public class OracleComponentUI extends ComponentUI {
    public OracleComponentUI() {
    }

    public OracleComponentUI(LWComponent c) {
    }

    public UIDefaults getUIDefaults(LWComponent c) {
        return c.getLookAndFeel().getDefaults(c);
    }
}
