// Stand-in for the outside class oracle.jbo.server.TransactionEvent: only the members this project uses.
package oracle.jbo.server;

public class TransactionEvent {
    private final DBTransaction mSource;

    public TransactionEvent() {
        this(null);
    }

    public TransactionEvent(DBTransaction source) {
        mSource = source;
    }

    public Object getSource() {
        return mSource;
    }
}
