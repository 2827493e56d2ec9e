// Stand-in for the outside class oracle.ewt.toolBar.ToolBarCheck: only the members this project uses; plain bodies.
package oracle.ewt.toolBar;

public class ToolBarCheck extends ToolBarItem {
    public ToolBarCheck() {
    }
}
