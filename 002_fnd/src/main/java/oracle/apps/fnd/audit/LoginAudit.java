package oracle.apps.fnd.audit;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

/**
 * Utilities for login audit.
 */
public class LoginAudit
{
	public static final String RCS_ID =
     "$Header: LoginAudit.java 120.4 2007/09/28 18:54:11 signondev noship $";
  public static final String RCS_ID_RECORDED =
  VersionInfo.recordVersion(RCS_ID,LoginAudit.class);

  /**
   * Anonymous PL/SQL block: bind 1 receives the function result as an OUT value and bind 2 carries
   * the user id in.
   */
  private static final String SQL_INVALID_LOGIN_COUNT =
      " BEGIN " +
      " :1:=FND_SIGNON.get_invalid_logins(:2); " +
      " END;";

	/**
	 * Returns the number of the number of unsuccessful logins for a user
	 * since that user last logged in. Returns -1
	 * if the function fails.
	 * @param pUserName	the name of the user to retrieve the number of
	 * unsuccessful login count for.
	 * @param context 	the <code>WebAppsContext</code> object for
	 * these services
	 * @exception IllegalArgumentException if there is an error with the
	 * value passed in
	*/
	public int getUnsuccessfulLogins(String pUserName, WebAppsContext context)
	{
    /* Needs to return -1 upon exception a new message is logged in the top
     * ErrorStack location */

    final String METHOD_NAME =
      "getUnsuccessfulLogins(String,WebAppsContext)";

    // -1 is the value returned on every failure path of both overloads, so callers test for -1
    // rather than catching exceptions.
    int intReturn = -1;
		int userId;

		// Null arguments throw instead of returning -1, which keeps caller mistakes apart from
		// lookup or database failures.
		if(pUserName == null)
      throw new IllegalArgumentException("pUserName must not be null");

    if(context == null)
      throw new IllegalArgumentException("WebAppsContext must not be null");

    //go get the user id associated with the user name
		userId=context.getUserIdFromName(pUserName);

    // A user name that resolves to -1 is reported on the error stack and returned as -1 before any
    // connection is taken.
    if(userId == -1)
    {
      context.getErrorStack().addMessage("FND","SECURITY_APPL_USERID_INVALID");
			return(-1);
    }

    intReturn = getUnsuccessfulLogins(userId, context);

		return(intReturn);
	}
	/**
	 * Returns the number of the number of unsuccessful logins for a user
	 * since that user last logged in. Returns -1
	 * if the function fails.
	 * @param userId	the user id of the user to retrieve the number of
	 * unsuccessful login count for.
	 * @param context 		the <code>WebAppsContext</code> object for
   * these services
	 * @exception IllegalArgumentException if there is an error with the
	 * value passed in
	*/
	public int getUnsuccessfulLogins(int userId, WebAppsContext context)
	{
    /* Needs to return -1 upon exception a new message is logged in the top
     * ErrorStack location */

    final String	METHOD_NAME = "getUnsuccessfulLogins(int,WebAppsContext)";

    if(context == null)
      throw new IllegalArgumentException("WebAppsContext must not be null");

	  OracleCallableStatement stmt = null;
		Connection conn;

		conn = context.getJDBCConnection(METHOD_NAME);

		if ( conn != null )
		{
			try
			{
        //get the invalid login value

        stmt = (OracleCallableStatement)conn.prepareCall(
          SQL_INVALID_LOGIN_COUNT);

        // The Oracle-specific type definition is set before execute so the driver knows the column
        // type ahead of time.
        stmt.defineColumnType(1,Types.INTEGER);

				//stuff in the param to get the invalid login count
				stmt.setInt(2,userId);

        //register the OUT param
        stmt.registerOutParameter(1,Types.INTEGER);

        stmt.execute();

        // The finally block still runs after this return, so the statement is closed and the
        // connection released before the count reaches the caller.
        return(stmt.getInt(1));
			}
			catch(SQLException s)
			{
				// The SQL error code, text, routine name and stack trace go to the context's error
				// stack; the caller only sees -1.
				ErrorStack es = context.getErrorStack();
				es.addMessage("FND","SQL_PLSQL_ERROR");
				es.addToken("ERRNO", s.getErrorCode());
				es.addToken("REASON", s.toString());
				es.addToken("ROUTINE", METHOD_NAME);
				es.addStackTrace(s);

				return (-1) ;
			}
			finally
			{
        // Runs on success and failure alike; the statement is closed before the context connection
        // is released.
        JDBC.close(stmt);

        //close the connection from the context
        context.releaseJDBCConnection();
			}
		}
		else
		{
			// No connection was obtained, so there is nothing to close or release here.
			ErrorStack es = context.getErrorStack();
			es.addMessage("FND","NO CONNECTION");
			es.addToken("ROUTINE", METHOD_NAME);
			es.addMessage("FND","GETLOCALJDBCCONNECTION FAILED");
			return (-1);
		}
	}
}
