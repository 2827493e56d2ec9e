// Stand-in for the outside interface oracle.ewt.grid.GridRowSelectListener: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public interface GridRowSelectListener {
}
