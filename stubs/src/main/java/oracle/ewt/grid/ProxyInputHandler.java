// Stand-in for the outside class oracle.ewt.grid.ProxyInputHandler: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public class ProxyInputHandler {
    public ProxyInputHandler() {
    }

    public CellInputHandler getCellInputHandler(Grid grid, int row, int col) {
        return null;
    }

    public boolean validateFocus(Grid grid, int row, int col) {
        return false;
    }
}
