// Stand-in for the outside class oracle.jbo.server.DefaultTxnHandlerFactoryImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class DefaultTxnHandlerFactoryImpl {
    public DefaultTxnHandlerFactoryImpl() {
    }
}
