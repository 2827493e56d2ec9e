// Stand-in for the outside class oracle.cabo.ui.laf.LookAndFeelManager: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIExtension;

public class LookAndFeelManager {
    public LookAndFeelManager() {
    }

    /**
     * Returns null in this stub, unlike the library, which returns a new default manager.
     */
    public static LookAndFeelManager createDefaultLookAndFeelManager() {
        return null;
    }

    public LookAndFeel getLookAndFeel(RenderingContext ctx) {
        return null;
    }

    public LookAndFeel getLookAndFeelById(String lafId) {
        return null;
    }

    public LookAndFeelScorer getLookAndFeelScorer(LookAndFeel baseLookAndFeel) {
        return null;
    }

    public void registerLookAndFeel(LookAndFeelScorer customScorer, LookAndFeel oaLaf) {
    }

    public void registerUIExtension(UIExtension x) {
    }

    public void unregisterLookAndFeel(LookAndFeelScorer lookAndFeelScorer) {
    }
}
