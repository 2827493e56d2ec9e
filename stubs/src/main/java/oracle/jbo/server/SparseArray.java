// Stand-in for the outside class oracle.jbo.server.SparseArray: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class SparseArray {
    public SparseArray() {
    }
}
