/*
 * Opens a framework session, runs a one-row database query and ends the session, mainly to look up
 * a translated message string. getMessage builds a descriptor of two vectors (column names, then
 * type names), calls startSession, passes the descriptor to newGetQueryResult and finally calls
 * endSession. The session user name and password come from a properties file named by the
 * JTFDBCFILE system property. Each public method catches and drops its exceptions, so a failure
 * shows up as a null message or an empty vector, not as a thrown error.
 */
package oracle.apps.ieu.uwqui.util;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;

/**
 * CommonUtil class is for utility methods.
 */
public class CommonUtil 
{
    public static final String RCS_ID="$Header: CommonUtil.java 120.1 2008/01/24 09:24:14 builder1 ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion
          (RCS_ID, "oracle.apps.ieu.uwqui.util");


    /**
     * start an user session using guest user and establish a database
     * connection. this has to be called in every method that needs
     * to use datebase connection
     */
  public static void startSession()
  {
	Properties properties = null;

	FileInputStream fileinputstream = null;

	try {
		// The GUEST_USER_PWD entry is split at its first slash, so "a/b/c" gives user "a" and
		// password "b/c"; with no slash indexOf returns -1, substring throws, and the catch leaves
		// no session started.
		String jdbcFile = System.getProperty("JTFDBCFILE");
		fileinputstream = new FileInputStream(jdbcFile);
		properties = new Properties();
		properties.load(fileinputstream);
		String jdbcString = properties.getProperty("GUEST_USER_PWD");
		int com = jdbcString.indexOf("/");
		startSession("IEU", jdbcString.substring(0, com), jdbcString.substring(com + 1));
	}
	catch (Exception exception) {
	}
  }

/*
 * This private method is called from startSession()
 */
private static void startSession(String appName, String userName, String passwordText)
        throws FrameworkException {
        // Starts a session for the named application, authenticates the user with the
        // "Authenticator.system" authenticator, and attaches the resulting context to the session;
        // an authentication FrameworkException goes back to startSession(), which discards it.
        FWSession fwsession = SessionService.startSession(appName, true);
        Password password = new Password(passwordText);
        try {
            fwsession.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate(userName, password, "Authenticator.system"));
            return;
        }
        catch (FrameworkException frameworkexception) {
            throw frameworkexception;
        }
    }

   /**
     * end a user session. This must be called after every method that
     * needs to use database connection
     */
   public static void endSession() {
        try {
            // Any failure while ending the session is ignored, so this can be called even when no
            // session was opened.
            SessionService.endSession(0);
        }
        catch (Exception exception) {
        }
    }

	/**
	 * Returns null if any step throws, including the case where the query returns no row and
	 * elementAt(0) fails on the empty result.
	 */
	public String getMessage(String messageName) {
		CommonUtil commonutil = null;
		String message = null;
		Vector result = null;
		String sql = "select fnd_message.get_string( :1, :2 ) from dual ";
		result = new Vector();
		Vector descriptor = new Vector();
		Vector columnNames = new Vector();
		Vector typeNames = new Vector();
		try 
		{
			columnNames.addElement("fnd_message.get_string");
			typeNames.addElement("String");
			descriptor.addElement(columnNames);
			descriptor.addElement(typeNames);
			commonutil = new CommonUtil();
			startSession();	 // start a db session
			result = commonutil.newGetQueryResult(sql, messageName, descriptor);
			message = (String)result.elementAt(0);		
			endSession();	// end the db session
		} 
		catch (Exception exception) {
		}
		return message;
	}

	/**
	 * Binds "IEU" to :1 and messageName to :2, then converts column 1 of the first row using the
	 * first type name in descriptor element 1. Only "String", "Integer" and "Date" are recognised;
	 * any other type name yields an empty vector.
	 */
	public Vector newGetQueryResult(String sql, String messageName, Vector descriptor) {
		Connection connection = null;
		Vector result = new Vector();
		Vector columnNames = new Vector();
		Vector typeNames = new Vector();
		try {			
			ResultSet resultset = null;
			try {
				connection = TransactionScope.getNewConnection();
			} catch (Exception exception) {
				throw exception;
			}
			PreparedStatement ps = connection.prepareStatement(sql);
			ps.setString(1, "IEU");
			ps.setString(2, messageName);
			resultset = ps.executeQuery();			
			columnNames = (Vector)descriptor.elementAt(0);
			typeNames = (Vector)descriptor.elementAt(1);
			// Both counters are raised only once after the single read, so only column 1 is ever
			// converted; for example, type "Integer" with a value of 42 gives the vector [42].
			int typeIndex = 1;
			int column = 1;
			// only the first row is read
			if (resultset.next()) {
				if (typeNames.elementAt(typeIndex - 1).equals("String")) {
					result.addElement(resultset.getString(column));
				} else if (typeNames.elementAt(typeIndex - 1).equals("Integer")) {
					result.addElement(new Integer(resultset.getInt(column)));
				} else if (typeNames.elementAt(typeIndex - 1).equals("Date")) {
					result.addElement(resultset.getDate(column));
				}
				typeIndex++;
				column++;
			}
			resultset.close();
			ps.close();
			TransactionScope.releaseConnection(connection);
		} catch (Exception exception) {
		}
		return result;
	}

	/**
	 * Works like newGetQueryResult but runs sql unchanged through a plain Statement, without bind
	 * variables.
	 */
	public Vector getQueryResult(String sql, Vector descriptor) {
		Connection connection = null;
		Statement statement = null;
		Vector result = new Vector();
		Vector columnNames = new Vector();
		Vector typeNames = new Vector();
		try {
			ResultSet resultset = null;
			try {
				connection = TransactionScope.getNewConnection();
			} catch (Exception exception) {
				throw exception;
			}
			statement = connection.createStatement();
			resultset = statement.executeQuery(sql);			
			columnNames = (Vector)descriptor.elementAt(0);
			typeNames = (Vector)descriptor.elementAt(1);
			int typeIndex = 1;
			int column = 1;
			// only the first row is read
			if (resultset.next()) {
				if (typeNames.elementAt(typeIndex - 1).equals("String")) {
					result.addElement(resultset.getString(column));
				} else if (typeNames.elementAt(typeIndex - 1).equals("Integer")) {
					result.addElement(new Integer(resultset.getInt(column)));
				} else if (typeNames.elementAt(typeIndex - 1).equals("Date")) {
					result.addElement(resultset.getDate(column));
				}
				typeIndex++;
				column++;
			}
			resultset.close();
			statement.close();
			TransactionScope.releaseConnection(connection);
		} catch (Exception exception) {
		}
		return result;
	}
}
