/*
 * Exception for validation failures that carries either a message with an optional cause, or a
 * Hashtable of errors for the caller to read.
 */
package oracle.apps.fnd.oam.sdk.clninfra;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class ClnValidationException extends OAMException {

    public static final String RCS_ID =
            "$Header: ClnValidationException.java 120.0 2005/05/07 10:37:01 " +
            "appldev noship $";

    protected Hashtable mErrors;

    public ClnValidationException() {
        super();
    }

    public ClnValidationException(Hashtable errors) {
        super();
        mErrors = errors;
    }

    public ClnValidationException(String msg) {
        super(msg);
    }
    public ClnValidationException(String msg, Throwable e) {
        super(msg, e);
    }

    /**
     * Returns the table given to the constructor; it stays null with the other constructors unless
     * set later.
     */
    public Hashtable getErrors() {
        return mErrors;
    }

} // ClnValidationException
