/*
 * Checks a username and password by calling the database function fnd_web_sec.validate_login on a
 * caller-supplied connection and reading its VARCHAR result.
 */
package oracle.apps.fnd.wf.apps;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.wf.common.WorkflowException;

/**
 * Authenticates a user.  Application specific implementation that
 * uses the Applications database functionality to do the
 * authentication.
 */
public class UserAuthenticator implements oracle.apps.fnd.wf.common.UserAuthenticator
{
  public static final String RCS_ID = "$Header: UserAuthenticator.java 120.1 2005/07/20 21:02:49 wfdev02 noship $";

  @Override
  public boolean isUserAuthenticated(Connection connection, String username, String password)
    throws WorkflowException
  {
    final String stmt = "BEGIN :1 :=fnd_web_sec.validate_login(:2,:3); END;";
    CallableStatement cs = null;
    String retVal = null;

    try
    {
      cs = connection.prepareCall(stmt);
      cs.registerOutParameter(1, java.sql.Types.VARCHAR);
      cs.setString(2, username);
      cs.setString(3, password);
      cs.execute();
      retVal = cs.getString(1);
    }
    catch (SQLException e)
    {
      throw new WorkflowException(this, e);
    }
    finally
    {
      try
      {
        // Only the statement is closed here; the caller's connection stays open.
        if (cs != null)
          cs.close();
      }
      catch (SQLException e) {}
    }

    // Only "Y", in any letter case, counts as authenticated; null or any other result returns
    // false. SQL errors surface as WorkflowException, while errors from closing the statement are
    // ignored.
    if ("Y".equalsIgnoreCase(retVal))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

}
