// Stand-in for the outside class oracle.forms.ui.VButton: only the members this project uses; plain bodies.
package oracle.forms.ui;

import java.awt.Container;
import java.awt.Point;

public class VButton {
    public VButton() {
    }

    public Point getLocation() {
        return null;
    }

    public Container getParent() {
        return null;
    }

    public void setVisible(boolean visible) {
    }
}
