// Stand-in for the outside class oracle.jdbc.OracleDriver: the database server is not here, so every connection is refused.
package oracle.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers itself with DriverManager and accepts the "jdbc:oracle:" URLs; a connect attempt reads
 * the host and port out of the URL and fails, naming them, as no database server is reachable.
 */
public class OracleDriver implements Driver {
    private static final String PREFIX = "jdbc:oracle:";
    private static final Pattern DESC_HOST = Pattern.compile("\\(\\s*HOST\\s*=\\s*([^)\\s]+)\\s*\\)", Pattern.CASE_INSENSITIVE);
    private static final Pattern DESC_PORT = Pattern.compile("\\(\\s*PORT\\s*=\\s*([^)\\s]+)\\s*\\)", Pattern.CASE_INSENSITIVE);
    private static final Pattern DESC_NAME = Pattern.compile("\\(\\s*(SID|SERVICE_NAME)\\s*=\\s*([^)\\s]+)\\s*\\)", Pattern.CASE_INSENSITIVE);

    private static OracleDriver registered;

    static {
        register();
    }

    private static synchronized void register() {
        if (registered == null) {
            try {
                registered = new OracleDriver();
                DriverManager.registerDriver(registered);
            } catch (SQLException e) {
                registered = null;
            }
        }
    }

    public OracleDriver() {
    }

    public boolean acceptsURL(String url) throws SQLException {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String rest = url.substring(PREFIX.length());
        int colon = rest.indexOf(':');
        String kind = colon < 0 ? rest : rest.substring(0, colon);
        String target = colon < 0 ? "" : rest.substring(colon + 1);
        if ("kprb".equals(kind)) {
            throw new SQLException("No server-side (in-database) connection is available for " + url, "08001");
        }
        int at = target.lastIndexOf('@');
        if (at < 0 && target.indexOf('(') < 0 && target.indexOf(':') < 0) {
            throw new SQLException("No database address given in " + url, "08001");
        }
        String address = at < 0 ? target : target.substring(at + 1);
        String[] hp = hostAndPort(address);
        throw new SQLException("Cannot connect to the database at host " + hp[0] + " port " + hp[1]
                               + (hp[2] == null ? "" : " (" + hp[2] + ")")
                               + ": no database server is reachable from here", "08001");
    }

    /** Host, port and SID/service of an address in any of the forms: host:port:sid, //host:port/service, (DESCRIPTION=...). */
    static String[] hostAndPort(String address) {
        String a = address.trim();
        if (a.startsWith("(")) {
            Matcher h = DESC_HOST.matcher(a);
            Matcher p = DESC_PORT.matcher(a);
            Matcher n = DESC_NAME.matcher(a);
            return new String[] { h.find() ? h.group(1) : "(none)", p.find() ? p.group(1) : "1521",
                                  n.find() ? n.group(2) : null };
        }
        if (a.startsWith("//")) {
            a = a.substring(2);
        }
        String name = null;
        int slash = a.indexOf('/');
        if (slash >= 0) {
            name = a.substring(slash + 1);
            a = a.substring(0, slash);
        }
        String host = a;
        String port = "1521";
        int c1 = a.indexOf(':');
        if (c1 >= 0) {
            host = a.substring(0, c1);
            String p = a.substring(c1 + 1);
            int c2 = p.indexOf(':');
            if (c2 >= 0) {
                name = p.substring(c2 + 1);
                p = p.substring(0, c2);
            }
            port = p;
        }
        return new String[] { host, port, name };
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("No logger");
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return new DriverPropertyInfo[0];
    }

    public boolean jdbcCompliant() {
        return false;
    }
}
