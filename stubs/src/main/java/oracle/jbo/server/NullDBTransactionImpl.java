// Stand-in for the outside class oracle.jbo.server.NullDBTransactionImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class NullDBTransactionImpl {
    public NullDBTransactionImpl() {
    }
}
