// Stand-in for the outside class oracle.ewt.laf.oracle.OracleLookAndFeel: only the members this project uses; plain bodies.
package oracle.ewt.laf.oracle;

public class OracleLookAndFeel {
    public OracleLookAndFeel() {
    }
}
