/*
 * Unchecked exception of the transaction scopes. TransactionScope.end wraps a failed commit or
 * rollback in it, keeping the SQLException as cause.
 */
package oracle.apps.jtf.aom.transaction;

/**
 * Raised when a transaction scope cannot be opened, committed or closed.
 */
public class TxnException extends RuntimeException {

    public TxnException() {
        super();
    }

    public TxnException(String msg) {
        super(msg);
    }

    public TxnException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
