/*
 * Validates a login by calling a database function with the user name and password and reading
 * back a flag; any answer other than Y, in either case, is a failed login. The connection comes
 * from the transaction scope and is released in finally, after the statement is closed.
 */
package oracle.apps.jtf.security.base;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * Checks user names and passwords against the applications user store.
 */
public class Authenticator {

    private static final String VALIDATE_LOGIN_SQL =
        "begin :1 := fnd_web_sec.validate_login(:2, :3); end;";

    public Authenticator() {
    }

    /**
     * Returns normally when the password is the user's password, else throws
     * CredentialIncorrectException.
     */
    public void check(String username, Password password) {
        Connection conn = null;
        CallableStatement cs = null;
        String result;
        try {
            conn = TransactionScope.getConnection();
            cs = conn.prepareCall(VALIDATE_LOGIN_SQL);
            cs.registerOutParameter(1, Types.VARCHAR);
            cs.setString(2, username);
            // A null Password is sent as SQL null rather than failing here; asString is
            // package-private, so only code in this package can get the password as a String.
            cs.setString(3, password == null ? null : password.asString());
            cs.execute();
            result = cs.getString(1);
        } catch (SQLException e) {
            // Database errors surface as FrameworkException, not as a failed login, so callers can
            // tell an outage from wrong credentials.
            throw new FrameworkException(e, "validate_login " + username);
        } finally {
            if (cs != null) {
                try {
                    cs.close();
                } catch (SQLException e) {
                }
            }
            TransactionScope.releaseConnection(conn);
        }
        // A null result also counts as a failure, because equalsIgnoreCase(null) is false.
        if (!"Y".equalsIgnoreCase(result))
            throw new CredentialIncorrectException("Invalid user name or password for " + username);
    }
}
