// Stand-in for the outside class oracle.cabo.ui.laf.oracle.desktop.OracleDesktopLookAndFeel: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.oracle.desktop;

import oracle.cabo.ui.laf.LookAndFeel;

public class OracleDesktopLookAndFeel extends LookAndFeel {
    public OracleDesktopLookAndFeel() {
    }
}
