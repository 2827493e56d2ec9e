// Stand-in for the outside class oracle.ewt.toolBar.ToolBarItem: only the members this project uses; plain bodies.
package oracle.ewt.toolBar;

public class ToolBarItem {
    public ToolBarItem() {
    }

    public int getID() {
        return 0;
    }
}
