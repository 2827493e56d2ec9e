// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem: a menu item with an on/off check mark.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEventMulticaster;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import oracle.ewt.painter.PaintContext;

public class LWCheckboxMenuItem extends LWMenuItem implements ItemSelectable {
    private boolean state;
    private ItemListener itemListener;

    public LWCheckboxMenuItem() {
        this(null, false);
    }

    public LWCheckboxMenuItem(String label) {
        this(label, false);
    }

    public LWCheckboxMenuItem(String label, boolean state) {
        super(label);
        this.state = state;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
        repaint();
    }

    public Object[] getSelectedObjects() {
        return state ? new Object[] { getLabel() } : null;
    }

    public synchronized void addItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    public synchronized void removeItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.remove(itemListener, l);
    }

    protected void activate() {
        state = !state;
        ItemListener l = itemListener;
        if (l != null)
            l.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getLabel(),
                                             state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
        super.activate();
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        super.paintInterior(g, pc, width, height);
        if (state) {
            int y = height / 2;
            g.drawLine(5, y, 8, y + 3);
            g.drawLine(8, y + 3, 13, y - 3);
        }
    }
}
