// Stand-in for the outside interface oracle.ewt.dTree.DTreeExpansionListener: told when tree items expand and collapse.
package oracle.ewt.dTree;

import java.util.EventListener;

public interface DTreeExpansionListener extends EventListener {
    void dTreeItemExpanding(DTreeItemEvent e);

    void dTreeItemExpanded(DTreeItemEvent e);

    void dTreeItemCollapsing(DTreeItemEvent e);

    void dTreeItemCollapsed(DTreeItemEvent e);
}
