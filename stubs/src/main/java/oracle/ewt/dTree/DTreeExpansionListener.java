// Stand-in for the outside interface oracle.ewt.dTree.DTreeExpansionListener: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

public interface DTreeExpansionListener {
}
