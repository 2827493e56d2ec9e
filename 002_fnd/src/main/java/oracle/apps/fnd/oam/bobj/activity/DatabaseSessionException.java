/*
 * Checked exception thrown by the session data methods, usually carrying a message formatted from
 * a SQLException.
 */
package oracle.apps.fnd.oam.bobj.activity;

public class DatabaseSessionException extends Exception {
    public static final String RCS_ID = "$Header: DatabaseSessionException.java 120.0 2005/05/07 10:14:28 builder noship $";
    
    public DatabaseSessionException() {}
    public DatabaseSessionException(String message) {
        super(message);
    }
}
