// Stand-in for the outside interface oracle.ewt.popup.ToolTipClient: gives the tool tip to show for a point of a component.
package oracle.ewt.popup;

import java.awt.Component;

public interface ToolTipClient {
    Object getToolTipValue(Component c, int x, int y);
}
