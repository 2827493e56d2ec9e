// Stand-in for the outside class oracle.ewt.dTree.DTreeMultipleSelection: a tree selection that holds many items.
package oracle.ewt.dTree;

public class DTreeMultipleSelection extends DTreeSelection {
    public DTreeMultipleSelection() {
    }

    protected boolean isMultiple() {
        return true;
    }
}
