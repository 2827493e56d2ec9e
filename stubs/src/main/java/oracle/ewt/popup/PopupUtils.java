// Stand-in for the outside class oracle.ewt.popup.PopupUtils: shows lightweight content in a window of its own next to a place on a component.
package oracle.ewt.popup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import javax.swing.SwingUtilities;

public class PopupUtils {
    private PopupUtils() {
    }

    /** Shows the content just below the rectangle of the owner; the alignments are taken as below-left. */
    public static PopupOwner displayPopupRelativeTo(Component owner, Component content, Rectangle at, Object constraints, int[] alignments) {
        Point p = owner.getLocationOnScreen();
        Window parent = SwingUtilities.getWindowAncestor(owner);
        Window w = new Window(parent != null ? parent : new Frame());
        w.add(content);
        Dimension d = content.getPreferredSize();
        Rectangle r = at != null ? at : new Rectangle(0, 0, owner.getWidth(), owner.getHeight());
        w.setBounds(p.x + r.x, p.y + r.y + r.height, d.width, d.height);
        w.setVisible(true);
        return new PopupOwner(w);
    }
}
