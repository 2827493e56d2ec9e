// Stand-in for the outside class oracle.ewt.toolBar.ToolBarSeparator: only the members this project uses; plain bodies.
package oracle.ewt.toolBar;

public class ToolBarSeparator extends ToolBarItem {
    public ToolBarSeparator() {
    }

    public ToolBarSeparator(boolean flag) {
    }
}
