// Stand-in for the outside class oracle.ewt.grid.Cell: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public class Cell {
    public int column;
    public int row;

    public Cell() {
    }

    public Cell(int new_col, int first_row) {
    }
}
