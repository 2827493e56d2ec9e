// Stand-in for the outside class oracle.jbo.server.DefaultTxnHandlerFactoryImpl: only the members this project uses.
package oracle.jbo.server;

public class DefaultTxnHandlerFactoryImpl extends TransactionHandlerFactory {
    public DefaultTxnHandlerFactoryImpl() {
    }
}
