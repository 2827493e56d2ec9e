// Stand-in for the outside interface oracle.ewt.grid.GridCellSelectListener: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public interface GridCellSelectListener {
}
