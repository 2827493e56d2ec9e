/*
 * Checked exception for failed service invocation. A null message becomes an empty string before
 * it reaches Exception.
 */
package oracle.apps.fnd.oam.em.rest.exception;

/**
 * Generic exception
 */
public class InvocationException extends Exception {
    public static final String RCS_ID = "$Header: InvocationException.java 120.0 2009/08/05 12:32:21 devuser noship $";
    
    public InvocationException(String message) {
        super((message == null?"":message));
    }
}
