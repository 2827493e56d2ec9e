// Stand-in for the outside class oracle.cabo.ui.laf.NameOnlyScorer: only the members this project uses.
package oracle.cabo.ui.laf;

/** Scores only the look and feel of the given id, through the base scorer; others score 0. */
public class NameOnlyScorer extends LookAndFeelScorer {
    private final String mLafId;
    private final LookAndFeelScorer mBase;

    public NameOnlyScorer(String lafId, LookAndFeelScorer base) {
        mLafId = lafId;
        mBase = base;
    }

    public int scoreLookAndFeel(String lookAndFeelId) {
        if (mLafId == null || !mLafId.equals(lookAndFeelId)) {
            return 0;
        }
        return (mBase == null) ? 1 : mBase.scoreLookAndFeel(lookAndFeelId);
    }
}
