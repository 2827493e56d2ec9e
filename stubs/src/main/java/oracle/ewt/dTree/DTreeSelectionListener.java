// Stand-in for the outside interface oracle.ewt.dTree.DTreeSelectionListener: told when a tree's selection changes.
package oracle.ewt.dTree;

import java.util.EventListener;

public interface DTreeSelectionListener extends EventListener {
    void dTreeSelectionChanging(DTreeSelectionEvent e);

    void dTreeSelectionChanged(DTreeSelectionEvent e);
}
