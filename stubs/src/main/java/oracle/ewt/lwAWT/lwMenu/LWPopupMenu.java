// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWPopupMenu: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Rectangle;
import java.awt.SystemColor;
import java.util.Enumeration;

public class LWPopupMenu {
    public LWPopupMenu() {
    }

    public void add(Object menuItem) {
    }

    public void add(Object item, int pos) {
    }

    public Object getComponent(int index) {
        return null;
    }

    public int getComponentCount() {
        return 0;
    }

    public Enumeration getEnumeration() {
        return null;
    }

    public Rectangle getSize() {
        return null;
    }

    public boolean isPoppedUp() {
        return false;
    }

    public void popdown() {
    }

    public void popup(Object g, int x, int height) {
    }

    public void remove(Object sep) {
    }

    public void removeAll() {
    }

    public void setBackground(SystemColor control) {
    }
}
