// Stand-in for the outside class oracle.ecc.client.model.LogLevel: only the members this project uses; plain bodies.
package oracle.ecc.client.model;

import java.io.BufferedReader;
import java.sql.SQLException;

public class LogLevel {
    public static final BufferedReader ERROR = null;
    public static final SQLException WARN = null;

    public LogLevel() {
    }

    public static Object valueOf(String logLevel) {
        return null;
    }
}
