// Stand-in for the outside class oracle.jbo.server.OAJboNullDBTransactionImpl: only the members this project uses.
package oracle.jbo.server;

public class OAJboNullDBTransactionImpl extends NullDBTransactionImpl {
    public OAJboNullDBTransactionImpl() {
    }
}
