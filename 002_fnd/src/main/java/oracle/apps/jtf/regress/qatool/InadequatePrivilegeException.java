/*
 * Checked exception for refused user switches. getMessage supplies "Inadequate privilege" when no
 * message was given, so it never returns null.
 */
package oracle.apps.jtf.regress.qatool;

/**
 * The current user may not do what was asked, e.g. switch to another user's context.
 */
public class InadequatePrivilegeException extends Exception {

    public InadequatePrivilegeException() {
        super();
    }

    public InadequatePrivilegeException(String msg) {
        super(msg);
    }

    public String getMessage() {
        String m = super.getMessage();
        return (m == null) ? "Inadequate privilege" : m;
    }
}
