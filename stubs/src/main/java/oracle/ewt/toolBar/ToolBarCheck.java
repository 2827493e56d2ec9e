// Stand-in for the outside class oracle.ewt.toolBar.ToolBarCheck: a tool bar button that stays down or up, each press turning it.
package oracle.ewt.toolBar;

import java.awt.Image;

public class ToolBarCheck extends ToolBarButton {
    private boolean state;

    public ToolBarCheck() {
        this(0, null);
    }

    public ToolBarCheck(int id, Image icon) {
        super(id, icon);
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
        repaint();
    }

    protected boolean isDown() {
        return state || super.isDown();
    }

    protected void fireAction() {
        setState(!state);
        super.fireAction();
    }
}
