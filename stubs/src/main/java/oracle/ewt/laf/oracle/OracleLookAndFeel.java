// Stand-in for the outside class oracle.ewt.laf.oracle.OracleLookAndFeel: the default look and feel.
package oracle.ewt.laf.oracle;

import oracle.ewt.LookAndFeel;

public class OracleLookAndFeel extends LookAndFeel {
    public OracleLookAndFeel() {
        super("Oracle");
    }
}
