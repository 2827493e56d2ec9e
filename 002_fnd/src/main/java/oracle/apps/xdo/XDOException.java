/*
 * Checked exception of the report code; DataProcessor and FOProcessor wrap each underlying failure
 * in it with the cause attached.
 */
package oracle.apps.xdo;

/**
 * Failure of the report publisher: a template, data or output that cannot be processed.
 */
public class XDOException extends Exception {

    public XDOException() {
        super();
    }

    public XDOException(String msg) {
        super(msg);
    }

    public XDOException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
