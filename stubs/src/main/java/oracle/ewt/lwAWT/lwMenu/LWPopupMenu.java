// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWPopupMenu: a column of menu items shown in a window of its own beside the component that pops it up.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FixedBorderPainter;

public class LWPopupMenu extends LWContainer {
    private Window window;

    public LWPopupMenu() {
        super(new GridLayout(0, 1));
        setBorderPainter(new FixedBorderPainter(1, 1, 1, 1));
        setBackground(new java.awt.Color(0xe0, 0xe0, 0xe0));
    }

    /** The items of the menu, in order. */
    public Enumeration getEnumeration() {
        Vector v = new Vector();
        for (int i = 0; i < getComponentCount(); i++)
            v.addElement(getComponent(i));
        return v.elements();
    }

    public boolean isPoppedUp() {
        return window != null && window.isShowing();
    }

    /** Shows the menu with its corner at (x, y) of the invoker. */
    public void popup(Component invoker, int x, int y) {
        popdown();
        Point at = invoker.getLocationOnScreen();
        Window owner = invoker instanceof Window ? (Window) invoker : javax.swing.SwingUtilities.getWindowAncestor(invoker);
        window = new Window(owner != null ? owner : new Frame());
        window.add(this);
        Dimension d = getPreferredSize();
        window.setBounds(at.x + x, at.y + y, d.width, d.height);
        window.addWindowListener(new WindowAdapter() {
            public void windowDeactivated(WindowEvent e) {
                popdown();
            }
        });
        window.setVisible(true);
    }

    public void popdown() {
        Window w = window;
        window = null;
        if (w != null) {
            w.setVisible(false);
            w.remove(this);
            w.dispose();
        }
    }
}
