/*
 * Checked base exception: callers must catch or declare it or one of its subclasses.
 */
package oracle.apps.ieb.workBlending.common.exception;

/**
 * Failure reported by the work blending server.
 */
public class WBException extends Exception {

    public WBException() {
        super();
    }

    public WBException(String msg) {
        super(msg);
    }
}
