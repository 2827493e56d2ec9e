// Stand-in for the outside class oracle.ewt.dTree.DTreeMultipleSelection: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

public class DTreeMultipleSelection {
    public DTreeMultipleSelection() {
    }
}
