// Stand-in for the outside class oracle.ewt.toolBar.ToolBarEvent: only the members this project uses; plain bodies.
package oracle.ewt.toolBar;

public class ToolBarEvent {
    public ToolBarEvent() {
    }

    public ToolBarItem getItem() {
        return null;
    }

    public Object getSource() {
        return null;
    }
}
