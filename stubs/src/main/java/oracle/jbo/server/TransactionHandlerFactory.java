// Stand-in for the outside class oracle.jbo.server.TransactionHandlerFactory: only the members this project uses.
package oracle.jbo.server;

public class TransactionHandlerFactory {
    public TransactionHandlerFactory() {
    }
}
