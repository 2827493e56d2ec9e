// Stand-in for the outside interface oracle.ewt.dTree.DTreeDecoration: only the members this project uses; plain bodies.
package oracle.ewt.dTree;

public interface DTreeDecoration {
}
