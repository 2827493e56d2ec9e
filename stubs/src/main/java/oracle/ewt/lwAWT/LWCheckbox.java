// Stand-in for the outside class oracle.ewt.lwAWT.LWCheckbox: a lightweight checkbox (or radio button in a group) that paints its box and label and fires item events.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import oracle.ewt.painter.PaintContext;

public class LWCheckbox extends LWComponent implements ItemSelectable {
    private String label;
    private boolean state;
    private LWCheckboxGroup group;
    private ItemListener itemListener;

    public LWCheckbox() {
        this(null, null, false);
    }

    public LWCheckbox(String label) {
        this(label, null, false);
    }

    public LWCheckbox(String label, boolean state) {
        this(label, null, state);
    }

    public LWCheckbox(String label, LWCheckboxGroup group, boolean state) {
        this.label = label;
        this.group = group;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        setState(state);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
        repaint();
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        if (this.state == state)
            return;
        this.state = state;
        if (state && group != null)
            group.setSelectedCheckbox(this);
        repaint();
    }

    public LWCheckboxGroup getCheckboxGroup() {
        return group;
    }

    public void setCheckboxGroup(LWCheckboxGroup group) {
        this.group = group;
        if (state && group != null)
            group.setSelectedCheckbox(this);
    }

    public Object[] getSelectedObjects() {
        return state ? new Object[] { label } : null;
    }

    public synchronized void addItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    public synchronized void removeItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.remove(itemListener, l);
    }

    protected void processMouseEvent(MouseEvent e) {
        if (isEnabled() && e.getID() == MouseEvent.MOUSE_CLICKED) {
            boolean newState = group != null ? true : !state;
            if (newState != state) {
                setState(newState);
                ItemListener l = itemListener;
                if (l != null)
                    l.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, label,
                                                     state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
            }
        }
        super.processMouseEvent(e);
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        int box = 12;
        int y = (height - box) / 2;
        g.setColor(java.awt.Color.white);
        if (group != null)
            g.fillOval(1, y, box, box);
        else
            g.fillRect(1, y, box, box);
        g.setColor(isEnabled() ? java.awt.Color.black : java.awt.Color.gray);
        if (group != null) {
            g.drawOval(1, y, box, box);
            if (state)
                g.fillOval(4, y + 3, box - 6, box - 6);
        } else {
            g.drawRect(1, y, box, box);
            if (state) {
                g.drawLine(3, y + 6, 6, y + 9);
                g.drawLine(6, y + 9, 11, y + 3);
            }
        }
        if (label != null) {
            FontMetrics fm = g.getFontMetrics();
            g.drawString(label, box + 6, (height - fm.getHeight()) / 2 + fm.getAscent());
        }
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet() || getComponentCount() > 0)
            return super.getPreferredSize();
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12));
        return addInsets(new Dimension(18 + (label == null ? 0 : fm.stringWidth(label)) + 4, Math.max(14, fm.getHeight()) + 2));
    }
}
