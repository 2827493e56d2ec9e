/*
 * A TxnException subtype for a rollback-only ending, so callers can catch that case apart from
 * other transaction failures.
 */
package oracle.apps.jtf.aom.transaction;

/**
 * Raised when the outermost scope ends in a transaction that was marked rollback-only.
 */
public class TxnRolledBackException extends TxnException {

    public TxnRolledBackException() {
        super();
    }

    public TxnRolledBackException(String msg) {
        super(msg);
    }
}
