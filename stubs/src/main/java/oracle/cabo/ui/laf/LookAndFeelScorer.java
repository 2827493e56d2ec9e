// Stand-in for the outside class oracle.cabo.ui.laf.LookAndFeelScorer: only the members this project uses.
package oracle.cabo.ui.laf;

/** Scores how well a look and feel fits a request; the base scorer scores every one 0. */
public class LookAndFeelScorer {
    public LookAndFeelScorer() {
    }

    public int scoreLookAndFeel(String lookAndFeelId) {
        return 0;
    }
}
