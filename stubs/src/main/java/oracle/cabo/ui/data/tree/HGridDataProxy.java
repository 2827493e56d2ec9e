// Stand-in for the outside interface oracle.cabo.ui.data.tree.HGridDataProxy: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.tree;

public interface HGridDataProxy extends TreeDataProxy {
}
