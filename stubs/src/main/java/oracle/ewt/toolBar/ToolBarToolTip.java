// Stand-in for the outside class oracle.ewt.toolBar.ToolBarToolTip: only the members this project uses; plain bodies.
package oracle.ewt.toolBar;

public class ToolBarToolTip {
    public ToolBarToolTip() {
    }

    public ToolBarToolTip(ToolBar m_toolBar) {
    }
}
