// Stand-in for the outside class oracle.cabo.ui.laf.oracle.pda.OraclePdaLookAndFeel: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.oracle.pda;

import oracle.cabo.ui.laf.LookAndFeel;

public class OraclePdaLookAndFeel extends LookAndFeel {
    public OraclePdaLookAndFeel() {
    }
}
