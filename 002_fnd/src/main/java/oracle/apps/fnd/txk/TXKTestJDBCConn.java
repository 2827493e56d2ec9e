/*
 * Checks whether a database login succeeds with the thin JDBC driver. It needs a username,
 * password and connect text as its first three arguments and ignores any further ones. It adds the
 * thin URL prefix to the connect text, connects, prints a success line and closes the connection.
 * Any failure is printed to standard output, and the process still ends normally.
 */
package oracle.apps.fnd.txk;

import java.sql.Connection;
import java.sql.DriverManager;

public class TXKTestJDBCConn {
    public static final String RCS_ID="$Header: TXKTestJDBCConn.java 120.1 2008/01/29 11:14:18 devuser1 ship $";

	public static void main(String[] argv){

		String driver = "oracle.jdbc.OracleDriver";
		//Check for proper usage
		if ( argv.length < 3){
		System.out.println("Usage: java oracle.apps.fnd.txk <username>"+
                    " <password> <url i.e. host:port:sid or descriptor>");
                    // Too few arguments print the usage line and exit with status 0.
                    System.exit(0);
                }
                String username = argv[0];
                String password = argv[1];
                String url = argv[2];
                // The prefix turns, for example, myhost:1521:mysid into
                // jdbc:oracle:thin:@myhost:1521:mysid.
                String urlarg = "jdbc:oracle:thin:@";

                try
                {
                  Class.forName(driver);
                  Connection conn = DriverManager.getConnection(urlarg+url, username, password);

                  System.out.println("Connection Successful");
                  conn.close();
                }
                catch (Exception e) {
                  System.out.println("TXKTestJDBCConn Exception: "+e);
                }
  }
}
