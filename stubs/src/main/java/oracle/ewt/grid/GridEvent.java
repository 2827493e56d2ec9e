// Stand-in for the outside class oracle.ewt.grid.GridEvent: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public class GridEvent {
    public GridEvent() {
    }

    public GridEvent(Grid m_grid, int index, int index2, int index3) {
    }

    public Cell getCell() {
        return null;
    }

    public int getRow() {
        return 0;
    }
}
