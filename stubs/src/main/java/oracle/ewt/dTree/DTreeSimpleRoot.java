// Stand-in for the outside class oracle.ewt.dTree.DTreeSimpleRoot: a root item holding its children in a list.
package oracle.ewt.dTree;

public class DTreeSimpleRoot extends DTreeRootItem {
    public DTreeSimpleRoot() {
    }
}
