// Stand-in for the outside class oracle.ewt.dTree.DTreeItemEvent: an item of a tree is expanding, collapsing or being activated.
package oracle.ewt.dTree;

public class DTreeItemEvent extends DTreeEvent {
    private final DTreeItem item;

    public DTreeItemEvent(DTree source, int id, DTreeItem item) {
        super(source, id);
        this.item = item;
    }

    public DTreeItem getItem() {
        return item;
    }
}
