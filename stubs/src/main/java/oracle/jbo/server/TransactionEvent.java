// Stand-in for the outside class oracle.jbo.server.TransactionEvent: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class TransactionEvent {
    public TransactionEvent() {
    }

    public TransactionEvent(DBTransaction dbTransaction) {
    }

    public Object getSource() {
        return null;
    }
}
