// Stand-in for the outside class oracle.ewt.dTree.DTreeItemEvent: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

public class DTreeItemEvent extends DTreeEvent {
    public DTreeItemEvent() {
    }

    public DTreeItem getItem() {
        return null;
    }
}
