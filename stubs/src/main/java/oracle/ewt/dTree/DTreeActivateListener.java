// Stand-in for the outside interface oracle.ewt.dTree.DTreeActivateListener: told when a tree item is activated (double-clicked or Enter).
package oracle.ewt.dTree;

import java.util.EventListener;

public interface DTreeActivateListener extends EventListener {
    void dTreeItemActivate(DTreeItemEvent e);
}
