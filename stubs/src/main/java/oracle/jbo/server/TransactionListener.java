// Stand-in for the outside interface oracle.jbo.server.TransactionListener: only the members this project uses.
package oracle.jbo.server;

public interface TransactionListener {
    void beforeCommit(TransactionEvent event);

    void afterCommit(TransactionEvent event);

    void beforeRollback(TransactionEvent event);

    void afterRollback(TransactionEvent event);
}
