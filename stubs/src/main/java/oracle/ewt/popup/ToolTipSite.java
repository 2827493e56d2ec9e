// Stand-in for the outside class oracle.ewt.popup.ToolTipSite: a tool tip's text and the area of the component it belongs to.
package oracle.ewt.popup;

import java.awt.Rectangle;

public class ToolTipSite {
    private final Object value;
    private final Rectangle bounds;

    public ToolTipSite(Object value, Rectangle bounds) {
        this.value = value;
        this.bounds = bounds;
    }

    public Object getValue() {
        return value;
    }

    public Rectangle getBounds() {
        return bounds;
    }
}
