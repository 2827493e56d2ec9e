// Stand-in for the outside class oracle.ewt.statusBar.StatusBarTextItem: only the members this project uses; plain bodies.
package oracle.ewt.statusBar;

public class StatusBarTextItem {
    public StatusBarTextItem() {
    }

    public StatusBarTextItem(String string, int index, boolean flag) {
    }

    public void setText(String message) {
    }
}
