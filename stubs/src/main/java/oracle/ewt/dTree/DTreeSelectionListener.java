// Stand-in for the outside interface oracle.ewt.dTree.DTreeSelectionListener: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

public interface DTreeSelectionListener {
}
