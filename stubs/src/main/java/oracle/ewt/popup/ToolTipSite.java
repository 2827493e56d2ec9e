// Stand-in for the outside class oracle.ewt.popup.ToolTipSite: only the members this project uses; plain bodies.
package oracle.ewt.popup;

import java.awt.Rectangle;

public class ToolTipSite {
    public ToolTipSite() {
    }

    public ToolTipSite(String m_breakPendingTipStr, Rectangle rectangle) {
    }
}
