// Stand-in for the outside class oracle.ewt.dTree.DTreeSimpleRoot: a root item holding its children in a list; always expanded.
package oracle.ewt.dTree;

public class DTreeSimpleRoot extends DTreeSimpleParent implements DTreeRootItem {
    public DTreeSimpleRoot() {
    }

    public boolean isExpanded() {
        return true;
    }
}
