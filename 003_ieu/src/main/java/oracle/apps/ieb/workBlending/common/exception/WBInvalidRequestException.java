/*
 * Checked subtype of WBException for a request the server refused; a handler for WBException
 * catches it.
 */
package oracle.apps.ieb.workBlending.common.exception;

/**
 * The work blending server rejected the request as invalid.
 */
public class WBInvalidRequestException extends WBException {

    public WBInvalidRequestException() {
        super();
    }

    public WBInvalidRequestException(String msg) {
        super(msg);
    }
}
