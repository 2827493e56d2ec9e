// Stand-in for the outside class oracle.ewt.statusBar.StatusBarImageItem: only the members this project uses; plain bodies.
package oracle.ewt.statusBar;

import java.awt.Image;

public class StatusBarImageItem {
    public StatusBarImageItem() {
    }

    public StatusBarImageItem(Image m_breakDisabledImage, int index, boolean flag) {
    }
}
