// Stand-in for the outside class oracle.ewt.dTree.DTreeToolTipClient: gives a tree's tool tip as the label of the item under the mouse.
package oracle.ewt.dTree;

import java.awt.Component;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;

public class DTreeToolTipClient implements ToolTipClient {
    private static final DTreeToolTipClient INSTANCE = new DTreeToolTipClient();

    public DTreeToolTipClient() {
    }

    public static DTreeToolTipClient getToolTipClient() {
        return INSTANCE;
    }

    public ToolTipSite getToolTipSite(Component c, int x, int y) {
        if (!(c instanceof DTree))
            return null;
        DTreeItem item = ((DTree) c).getItemAt(x, y);
        if (item == null || item.getLabel() == null)
            return null;
        return new ToolTipSite(item.getLabel(), new java.awt.Rectangle(item.getX(), item.getY(), item.getSize().width, item.getSize().height));
    }
}
