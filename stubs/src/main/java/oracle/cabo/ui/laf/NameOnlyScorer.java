// Stand-in for the outside class oracle.cabo.ui.laf.NameOnlyScorer: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf;

public class NameOnlyScorer {
    public NameOnlyScorer() {
    }

    public NameOnlyScorer(String lafId, LookAndFeelScorer baseLafScorer) {
    }
}
