/*
 * Checked subtype of WBException; a handler for WBException covers it too.
 */
package oracle.apps.ieb.workBlending.common.exception;

/**
 * The work item is not valid for the work blending server.
 */
public class WBInvalidWorkException extends WBException {

    public WBInvalidWorkException() {
        super();
    }

    public WBInvalidWorkException(String msg) {
        super(msg);
    }
}
