// Stand-in for the outside class oracle.ewt.toolBar.ToolBarRadio: a tool bar button that stays down; pressing it raises the other radio buttons of its tool bar.
package oracle.ewt.toolBar;

import java.awt.Container;
import java.awt.Image;

public class ToolBarRadio extends ToolBarCheck {
    public ToolBarRadio() {
        this(0, null);
    }

    public ToolBarRadio(int id, Image icon) {
        super(id, icon);
    }

    public void setState(boolean state) {
        if (state) {
            Container p = getParent();
            for (int i = 0; p != null && i < p.getComponentCount(); i++)
                if (p.getComponent(i) instanceof ToolBarRadio && p.getComponent(i) != this)
                    ((ToolBarRadio) p.getComponent(i)).setState0(false);
        }
        setState0(state);
    }

    private void setState0(boolean state) {
        super.setState(state);
    }

    protected void fireAction() {
        if (!getState())
            setState(true);
        ToolBarEvent e = new ToolBarEvent(this, ToolBarEvent.ITEM_ACTION, this);
        for (java.util.Enumeration en = listeners(); en.hasMoreElements(); )
            ((ToolBarActionListener) en.nextElement()).toolBarItemActionPerformed(e);
        if (getParent() instanceof ToolBar)
            ((ToolBar) getParent()).fireAction(this);
    }
}
