// Stand-in for the outside class oracle.ewt.dTree.DTreeSelectionEvent: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

public class DTreeSelectionEvent extends DTreeEvent {
    public DTreeSelectionEvent() {
    }

    public Object getNewSelectionRanges() {
        return null;
    }
}
