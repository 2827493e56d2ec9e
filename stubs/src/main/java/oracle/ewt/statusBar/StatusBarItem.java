// Stand-in for the outside class oracle.ewt.statusBar.StatusBarItem: only the members this project uses; plain bodies.
package oracle.ewt.statusBar;

public class StatusBarItem {
    public StatusBarItem() {
    }
}
