/*
 * Checked exception for business-rule errors. A null message is replaced by an empty string, so
 * getMessage returns "" instead of null.
 */
package oracle.apps.fnd.oam.em.rest.exception;

/**
 * Implementation for any business exceptions
 */
public class BusinessException extends Exception {
    public static final String RCS_ID = "$Header: BusinessException.java 120.0 2009/08/05 12:32:42 devuser noship $";
    
    public BusinessException(String message) {
        super((message == null?"":message));
    }
}
