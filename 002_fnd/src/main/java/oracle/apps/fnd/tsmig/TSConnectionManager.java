package oracle.apps.fnd.tsmig;

import java.sql.DriverManager;
import java.sql.PreparedStatement;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleDriver;

/**
  * This class obtains and maintains the connection.
  */

public class TSConnectionManager implements TSMigrationIntf {
/**
  * This static member will hold the revision string of this class
  */
    public static final String RCS_ID =
                   "$Header: TSConnectionManager.java 120.1 2007/12/26 13:54:17 smadhapp ship $";

    /**
     * The connection settings are kept in static fields so that getNewConnection() can open more
     * connections with the same credentials after init().
     */
    static String connectString = null;
    static String userName = null;
    static String password = null;
    static OracleConnection connection1 = null;
    static OracleConnection connection2 = null;

/**
  * Description: This function initializes connection
  * @param connectString: String used for making connection.
  * @param userName: Username to use for making connection.
  * @param password: Password used for making connection
  * @return boolean.
  * 		true - if connection is obtained successfully.
  *		false - otherwise.
  */

	public static boolean init(  String connectString,
					String userName,
					String password) {

		boolean result = false;

                 TSConnectionManager.connectString = connectString;
                 TSConnectionManager.userName = userName;
                 TSConnectionManager.password = password;

		try {
			// The Oracle driver is registered before the first getConnection() call so
			// DriverManager can accept the thin connect string.
			DriverManager.registerDriver(new OracleDriver());
			connection1 =(OracleConnection)DriverManager.getConnection(TSConnectionManager.connectString,
			                                                    TSConnectionManager.userName,
						                            TSConnectionManager.password);
                        // Auto-commit is off on the main connection, so its changes stay pending
                        // until a commit such as the one in releaseConnection().
                        connection1.setAutoCommit(false);
                        // The session event is set on every connection this class opens. Its
                        // result is ignored, so init() still succeeds if the ALTER SESSION fails.
                        executeDDLSt(connection1);
			result = true;
		} catch (Exception e) {
			// Any failure is logged and reported as false. The settings stored above stay recorded
			// either way.
			TSLog.addLogMessage(e.getMessage());
		}

                 return result;
	}
/**
  * Description: This function returns connection
  * @param: None
  * @return OracleConnection object
  */

	public static OracleConnection getConnection() {
		return connection1;
	}
/**
  * Description: This function opens and returns a new connection
  * @param: None
  * @return OracleConnection object
  */

	public static OracleConnection getNewConnection() {
                try {
			// Each call overwrites connection2, so only the most recent extra connection is held
			// here. releaseConnection() closes only connection1.
			connection2 =(OracleConnection)DriverManager.getConnection(connectString,
			                                                    userName,
						                            password);
                        executeDDLSt(connection2);
		} catch (Exception e) {
			TSLog.addLogMessage(e.getMessage());
		}
		return connection2;
	}
/**
  * Description: This function commits and closes the main connection
  * @param: None
  * @return boolean: true if the connection was released successfully
  */

        public static boolean releaseConnection() {
                boolean result = false;
                 try {
                        if (connection1 != null) {
                                // The main connection is committed before it is closed so its
                                // pending work, which auto-commit does not save, is kept.
                                connection1.commit();
                                connection1.close();
                                // The field is cleared so a second release does nothing and still
                                // returns true.
                                connection1 = null;
                        }
                        result = true;
                 } catch(Exception e) {
                        TSLog.addLogMessage(e.getMessage());
                 }
                 return result;
        }
        /**
  * Description: This function sets the session event on the given connection
  * @param connection: connection to alter
  * @return boolean: true if the statement was executed successfully
  */

        public static boolean executeDDLSt(OracleConnection connection)
                                                    throws Exception
        {
                PreparedStatement pStmt =null;
                String query = "alter session set events "+
                    "'14526 trace name context forever, level 1'";
                try {
                        pStmt = connection.prepareStatement(query);
                        pStmt.execute();
              } catch(Exception e) {
                         // A failed statement is reported as false rather than thrown. Only
                         // close() can throw to the caller.
                         return false;
                  } finally {
  			if (pStmt != null) {
    				pStmt.close();
                        }
                  }
		return true;
        }
}
