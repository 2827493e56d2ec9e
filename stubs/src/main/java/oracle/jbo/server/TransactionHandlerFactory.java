// Stand-in for the outside class oracle.jbo.server.TransactionHandlerFactory: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class TransactionHandlerFactory {
    public TransactionHandlerFactory() {
    }
}
