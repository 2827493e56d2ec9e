// Stand-in for the outside class oracle.ewt.dTree.DTreeToolTipClient: gives a tree's tool tip as the label of the item under the mouse.
package oracle.ewt.dTree;

import java.awt.Component;
import oracle.ewt.popup.ToolTipClient;

public class DTreeToolTipClient implements ToolTipClient {
    private static final DTreeToolTipClient INSTANCE = new DTreeToolTipClient();

    public DTreeToolTipClient() {
    }

    public static DTreeToolTipClient getToolTipClient() {
        return INSTANCE;
    }

    public Object getToolTipValue(Component c, int x, int y) {
        if (!(c instanceof DTree))
            return null;
        DTreeItem item = ((DTree) c).getItemAt(x, y);
        return item == null ? null : item.getLabel();
    }
}
