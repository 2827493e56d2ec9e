// Stand-in for the outside class oracle.cabo.ui.laf.LookAndFeelScorer: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf;

public class LookAndFeelScorer {
    public LookAndFeelScorer() {
    }
}
