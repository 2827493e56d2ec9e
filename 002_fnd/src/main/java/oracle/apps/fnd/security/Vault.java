/*
 * Runs the fnd_vault get and put calls as anonymous PL/SQL blocks on the JDBC connection of the
 * applications context, using one callable statement per call. Both methods note whether the
 * thread already had a context before getting one. Afterwards they release the context only when
 * they created it, so a caller's context stays in place. Database errors come back as unchecked
 * exceptions that keep the SQLException as their cause.
 */
package oracle.apps.fnd.security;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.WebAppsContext;

/**
 * Reads and writes secrets kept in the database vault (the fnd_vault package), by module and
 * name, through the connection of the current thread's applications context.
 */
public class Vault
{
  /**
   * Bind 1 is the OUT result and binds 2 and 3 are module and name; get registers and sets them in
   * that order.
   */
  private static final String GET_VAULT_STMT = "begin :1 := fnd_vault.get(:2,:3); end;";
  private static final String PUT_VAULT_STMT = "begin fnd_vault.put(:1,:2,:3); end;";

  private Vault()
  {
  }

  /**
   * Returns the secret stored under the module and name, or null when there is none.
   * @throws RuntimeException when the database call fails
   */
  public static String get(String module, String name)
  {
    // Read before getAppsContext, since that call may create a context; the flag decides in
    // finally whether to release it.
    boolean preexistingContext = oracle.apps.fnd.sso.Utils.isAppsContextAvailable();
    WebAppsContext context = oracle.apps.fnd.sso.Utils.getAppsContext();
    CallableStatement stmt = null;
    try
    {
      Connection conn = context.getJDBCConnection();
      stmt = conn.prepareCall(GET_VAULT_STMT);
      stmt.registerOutParameter(1, Types.VARCHAR);
      stmt.setString(2, module);
      stmt.setString(3, name);
      stmt.execute();
      return stmt.getString(1);
    }
    catch (SQLException e)
    {
      throw new RuntimeException("Vault lookup failed for " + module + "/" + name + ": " +
                                 e.getMessage(), e);
    }
    finally
    {
      // The statement was prepared on the context's connection, so it is closed before the context
      // is released.
      close(stmt);
      if (!preexistingContext)
        oracle.apps.fnd.sso.Utils.releaseAppsContext();
    }
  }

  /**
   * Stores the secret under the module and name, replacing any earlier value.
   * @throws RuntimeException when the database call fails
   */
  public static void put(String module, String name, String secret)
  {
    boolean preexistingContext = oracle.apps.fnd.sso.Utils.isAppsContextAvailable();
    WebAppsContext context = oracle.apps.fnd.sso.Utils.getAppsContext();
    CallableStatement stmt = null;
    try
    {
      Connection conn = context.getJDBCConnection();
      stmt = conn.prepareCall(PUT_VAULT_STMT);
      stmt.setString(1, module);
      stmt.setString(2, name);
      stmt.setString(3, secret);
      stmt.execute();
    }
    catch (SQLException e)
    {
      throw new RuntimeException("Vault store failed for " + module + "/" + name + ": " +
                                 e.getMessage(), e);
    }
    finally
    {
      close(stmt);
      if (!preexistingContext)
        oracle.apps.fnd.sso.Utils.releaseAppsContext();
    }
  }

  /**
   * Close errors are swallowed so that cleanup in finally cannot replace the returned value or the
   * exception already being thrown.
   */
  private static void close(CallableStatement stmt)
  {
    if (stmt != null)
    {
      try
      {
        stmt.close();
      }
      catch (SQLException ignored)
      {
        // nothing to do
      }
    }
  }
}
