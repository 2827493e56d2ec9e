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
	// Reads the file named by the JTFDBCFILE system property and splits GUEST_USER_PWD at the
	// first '/'; "a/b" gives user "a" and password "b".
	Properties properties = null;

	FileInputStream fileinputstream = null;

	try {
		String jdbcFile = System.getProperty("JTFDBCFILE");
		fileinputstream = new FileInputStream(jdbcFile);
		properties = new Properties();
		properties.load(fileinputstream);
		String jdbcString = properties.getProperty("GUEST_USER_PWD");
		int com = jdbcString.indexOf("/");
		// Any failure here, such as a missing file, property or '/', is swallowed and no session
		// is started.
		startSession("IEU", jdbcString.substring(0, com), jdbcString.substring(com + 1));
	}
	catch (Exception exception) {
	}
  }

/*
 * This private method is called from startSession()
 */
private static void startSession(String s, String s1, String s2)
        throws FrameworkException {
        // Opens a session for the "IEU" application before authenticating the guest user into it.
        FWSession fwsession = SessionService.startSession(s, true);
        Password password = new Password(s2);
        try {
            fwsession.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate(s1, password, "Authenticator.system"));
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
            SessionService.endSession(0);
        }
        catch (Exception exception) {
        }
    }

	public String getMessage(String s) {
		CommonUtil commonutil = null;
		String s1 = null;
		Vector vector = null;
		// newGetQueryResult binds "IEU" to :1 and the message name to :2, so the SQL must take
		// exactly these two binds.
		String s2 = "select fnd_message.get_string( :1, :2 ) from dual ";
		vector = new Vector();
		Vector vector1 = new Vector();
		Vector vector2 = new Vector();
		Vector vector3 = new Vector();
		try 
		{
			// The descriptor holds column names at index 0 and type names at index 1; only the
			// first type name is read.
			vector2.addElement("fnd_message.get_string");
			vector3.addElement("String");
			vector1.addElement(vector2);
			vector1.addElement(vector3);
			commonutil = new CommonUtil();
			startSession();	 // start a db session
			vector = commonutil.newGetQueryResult(s2, s, vector1);
			// With no row, elementAt throws, the exception is swallowed and null is returned.
			s1 = (String)vector.elementAt(0);		
			endSession();	// end the db session
		} 
		catch (Exception exception) {
		}
		return s1;
	}

	/**
	 * Returns at most one value: the first column of the first row, converted by the first type
	 * name. Any exception yields an empty vector.
	 */
	public Vector newGetQueryResult(String s, String s1, Vector vector) {
		Connection connection = null;
		Vector vector1 = new Vector();
		Vector vector2 = new Vector();
		Vector vector3 = new Vector();
		try {			
			ResultSet resultset = null;
			try {
				connection = TransactionScope.getNewConnection();
			} catch (Exception exception1) {
				throw exception1;
			}
			PreparedStatement ps = connection.prepareStatement(s);
			ps.setString(1, "IEU");
			ps.setString(2, s1);
			resultset = ps.executeQuery();			
			vector2 = (Vector)vector.elementAt(0);
			vector3 = (Vector)vector.elementAt(1);
			int i = 1;
			int j = 1;
			// only the first row is read
			if (resultset.next()) {
				if (vector3.elementAt(i - 1).equals("String")) {
					vector1.addElement(resultset.getString(j));
				} else if (vector3.elementAt(i - 1).equals("Integer")) {
					vector1.addElement(new Integer(resultset.getInt(j)));
				} else if (vector3.elementAt(i - 1).equals("Date")) {
					vector1.addElement(resultset.getDate(j));
				}
				i++;
				j++;
			}
			resultset.close();
			ps.close();
			TransactionScope.releaseConnection(connection);
		} catch (Exception exception4) {
		}
		return vector1;
	}

	/**
	 * Works like newGetQueryResult, but runs the SQL as given, with no bind values.
	 */
	public Vector getQueryResult(String s, Vector vector) {
		Connection connection = null;
		Statement statement = null;
		Vector vector1 = new Vector();
		Vector vector2 = new Vector();
		Vector vector3 = new Vector();
		try {
			ResultSet resultset = null;
			try {
				connection = TransactionScope.getNewConnection();
			} catch (Exception exception1) {
				throw exception1;
			}
			statement = connection.createStatement();
			resultset = statement.executeQuery(s);			
			vector2 = (Vector)vector.elementAt(0);
			vector3 = (Vector)vector.elementAt(1);
			int i = 1;
			int j = 1;
			// only the first row is read
			if (resultset.next()) {
				if (vector3.elementAt(i - 1).equals("String")) {
					vector1.addElement(resultset.getString(j));
				} else if (vector3.elementAt(i - 1).equals("Integer")) {
					vector1.addElement(new Integer(resultset.getInt(j)));
				} else if (vector3.elementAt(i - 1).equals("Date")) {
					vector1.addElement(resultset.getDate(j));
				}
				i++;
				j++;
			}
			resultset.close();
			statement.close();
			TransactionScope.releaseConnection(connection);
		} catch (Exception exception4) {
		}
		return vector1;
	}
}
