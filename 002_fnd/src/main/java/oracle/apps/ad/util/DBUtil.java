package oracle.apps.ad.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.ad.context.OAVars;

/**
 * Opens database connections for the configuration utilities, with the connect descriptor
 * and the APPS user of the context file.
 */
public class DBUtil {

    private static final String DRIVER = "oracle.jdbc.OracleDriver";

    private OAVars mVars;
    private LogFile mLog;

    public DBUtil() {
    }

    public DBUtil(OAVars vars, LogFile log) throws SQLException {
        mVars = vars;
        mLog = log;
    }

    private void log(String msg) {
        if (mLog != null)
            mLog.info(msg);
    }

    /**
     * A connection as the APPS user of the context (s_apps_user) through the connect
     * descriptor of the file edition the context runs (s_apps_jdbc_connect_descriptor, or
     * s_apps_jdbc_patch_connect_descriptor for the patch edition).
     */
    public Connection getConnectionUsingAppsJDBCConnector(Object appsPassword) throws SQLException {
        String user = mVars.getVal("s_apps_user");
        if (user == null)
            user = "APPS";
        String descriptor = "patch".equalsIgnoreCase(mVars.getVal("s_file_edition_type"))
            ? mVars.getVal("s_apps_jdbc_patch_connect_descriptor") : null;
        if (descriptor == null)
            descriptor = mVars.getVal("s_apps_jdbc_connect_descriptor");
        return getConnectionUsingJDBCURL(user, appsPassword == null ? null : appsPassword.toString(), descriptor);
    }

    /**
     * A connection to the database of the JDBC URL or connect descriptor.
     */
    public Connection getConnectionUsingJDBCURL(String user, String password, String url) {
        if (url == null)
            throw new IllegalArgumentException("No JDBC connect descriptor");
        String jdbcUrl = url.startsWith("jdbc:") ? url : "jdbc:oracle:thin:@" + url;
        try {
            try {
                Class.forName(DRIVER);
            } catch (ClassNotFoundException e) {
                log("JDBC driver " + DRIVER + " not found; using the registered drivers");
            }
            log("Connecting to the database as " + user);
            return DriverManager.getConnection(jdbcUrl, user, password);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot connect as " + user + ": " + e.getMessage());
        }
    }
}
