// Stand-in for the outside class oracle.ewt.grid.ProxyPainter: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public class ProxyPainter {
    public ProxyPainter() {
    }

    public Object getPainter(Grid grid, int row, int col) {
        return null;
    }
}
