// Stand-in for the outside class oracle.ewt.dTree.DTreeRangeSet: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

public class DTreeRangeSet {
    public DTreeRangeSet() {
    }

    public int getCount() {
        return 0;
    }

    public DTreeRange getRange(int i) {
        return null;
    }
}
