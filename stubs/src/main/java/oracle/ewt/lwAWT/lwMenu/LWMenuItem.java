// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWMenuItem: a lightweight menu item painting its label and firing action events when chosen.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;

public class LWMenuItem extends LWComponent {
    private String label;
    private String actionCommand;
    private ActionListener actionListener;
    private boolean armed;

    public LWMenuItem() {
        this(null);
    }

    public LWMenuItem(String label) {
        this.label = label;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
        repaint();
    }

    public String getActionCommand() {
        return actionCommand != null ? actionCommand : label;
    }

    public void setActionCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    /** Chooses the item: fires its action and closes the menu it is in. */
    protected void activate() {
        for (Container p = getParent(); p != null; p = p.getParent())
            if (p instanceof LWPopupMenu) {
                ((LWPopupMenu) p).popdown();
                break;
            }
        ActionListener l = actionListener;
        if (l != null)
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
    }

    protected void processMouseEvent(MouseEvent e) {
        if (isEnabled()) {
            switch (e.getID()) {
            case MouseEvent.MOUSE_ENTERED:
                armed = true;
                repaint();
                break;
            case MouseEvent.MOUSE_EXITED:
                armed = false;
                repaint();
                break;
            case MouseEvent.MOUSE_RELEASED:
                if (contains(e.getX(), e.getY()))
                    activate();
                break;
            default:
            }
        }
        super.processMouseEvent(e);
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        if (armed) {
            g.setColor(new Color(0x33, 0x66, 0x99));
            g.fillRect(0, 0, width, height);
        }
        if (label != null) {
            FontMetrics fm = g.getFontMetrics();
            g.setColor(!isEnabled() ? Color.gray : armed ? Color.white : Color.black);
            g.drawString(label, 18, (height - fm.getHeight()) / 2 + fm.getAscent());
        }
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12));
        return new Dimension(36 + (label == null ? 0 : fm.stringWidth(label)), fm.getHeight() + 6);
    }
}
