/*
 * Runs the database functions fnd_svc_component.encrypt and decrypt through a shared helper that
 * binds the value, executes the block and returns the function result; a null value skips the call
 * and returns null.
 */
package oracle.apps.fnd.cp.gsc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Encrypts and decrypts service component parameter values (passwords) in
 * the database, so the key never leaves it.
 */
public class SecurityUtils
{
    private SecurityUtils()
    {
    }

    public static String decrypt(Connection con, String encrypted) throws SQLException
    {
        if (encrypted == null)
            return null;
        return call(con, "begin :1 := fnd_svc_component.decrypt(:2); end;", encrypted);
    }

    public static String encrypt(Connection jdbcConn, String password)
    {
        if (password == null)
            return null;
        try
        {
            return call(jdbcConn, "begin :1 := fnd_svc_component.encrypt(:2); end;", password);
        }
        catch (SQLException e)
        {
            // encrypt turns a SQLException into the unchecked SvcComponentException, while decrypt
            // lets it propagate to the caller.
            throw new SvcComponentException("Unable to encrypt value: " + e.getMessage(), e);
        }
    }

    private static String call(Connection con, String sql, String value) throws SQLException
    {
        // Out parameter 1 receives the function result and in parameter 2 the value; the statement
        // is closed in finally even when execution fails.
        CallableStatement cs = con.prepareCall(sql);
        try
        {
            cs.registerOutParameter(1, Types.VARCHAR);
            cs.setString(2, value);
            cs.execute();
            return cs.getString(1);
        }
        finally
        {
            cs.close();
        }
    }
}
