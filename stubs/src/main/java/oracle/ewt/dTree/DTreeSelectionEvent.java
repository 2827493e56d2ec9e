// Stand-in for the outside class oracle.ewt.dTree.DTreeSelectionEvent: the selected items of a tree are changing or changed.
package oracle.ewt.dTree;

public class DTreeSelectionEvent extends DTreeEvent {
    private final DTreeRangeSet oldRanges;
    private final DTreeRangeSet newRanges;

    public DTreeSelectionEvent(DTree source, int id, DTreeRangeSet oldRanges, DTreeRangeSet newRanges) {
        super(source, id);
        this.oldRanges = oldRanges;
        this.newRanges = newRanges;
    }

    public DTreeRangeSet getNewSelectionRanges() {
        return newRanges;
    }
}
