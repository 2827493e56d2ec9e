// Stand-in for the outside interface oracle.ewt.popup.ToolTipClient: gives the tool tip (text and area) for a point of a component.
package oracle.ewt.popup;

import java.awt.Component;

public interface ToolTipClient {
    ToolTipSite getToolTipSite(Component c, int x, int y);
}
