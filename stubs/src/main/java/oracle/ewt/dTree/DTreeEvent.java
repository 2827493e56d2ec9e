// Stand-in for the outside class oracle.ewt.dTree.DTreeEvent: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

public class DTreeEvent {
    public DTreeEvent() {
    }
}
