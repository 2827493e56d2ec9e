// Stand-in for the outside class oracle.jbo.server.NullDBTransactionImpl: only the members this project uses; a transaction without a database.
package oracle.jbo.server;

public class NullDBTransactionImpl extends DBTransactionImpl {
    public NullDBTransactionImpl() {
    }
}
