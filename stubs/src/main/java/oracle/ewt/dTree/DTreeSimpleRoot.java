// Stand-in for the outside class oracle.ewt.dTree.DTreeSimpleRoot: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

public class DTreeSimpleRoot {
    public DTreeSimpleRoot() {
    }
}
