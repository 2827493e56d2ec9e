// Stand-in for the outside class oracle.cabo.ui.laf.minimal.pda.MinimalPdaLookAndFeel: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.minimal.pda;

import oracle.cabo.ui.laf.LookAndFeel;

public class MinimalPdaLookAndFeel extends LookAndFeel {
    public MinimalPdaLookAndFeel() {
    }
}
