// Stand-in for the outside class oracle.ewt.laf.oracle.OracleComponentUI: only the members this project uses; plain bodies.
package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;

public class OracleComponentUI {
    public OracleComponentUI() {
    }

    public OracleComponentUI(LWComponent comp) {
    }

    public Object getUIDefaults(LWComponent comp) {
        return null;
    }
}
