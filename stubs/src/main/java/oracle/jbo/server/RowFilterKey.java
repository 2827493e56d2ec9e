// Stand-in for the outside class oracle.jbo.server.RowFilterKey: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class RowFilterKey {
    public RowFilterKey() {
    }
}
