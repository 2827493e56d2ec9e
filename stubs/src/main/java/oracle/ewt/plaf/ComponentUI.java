// Stand-in for the outside class oracle.ewt.plaf.ComponentUI: the look-and-feel delegate that paints a component and gives its sizes.
package oracle.ewt.plaf;

import java.awt.Graphics;
import oracle.ewt.lwAWT.LWComponent;

public class ComponentUI {
    public ComponentUI() {
    }

    public void installUI(LWComponent c) {
    }

    public void uninstallUI(LWComponent c) {
    }

    public void paint(LWComponent c, Graphics g) {
    }
}
