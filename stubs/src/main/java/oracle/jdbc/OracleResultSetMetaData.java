// Stand-in for the outside class oracle.jdbc.OracleResultSetMetaData: only the members this project uses; plain bodies.
package oracle.jdbc;

import java.sql.SQLException;

public class OracleResultSetMetaData {
    public OracleResultSetMetaData() {
    }

    public int getColumnCount() {
        return 0;
    }

    public int getColumnDisplaySize(int index) {
        return 0;
    }

    public String getColumnName(int index) {
        return null;
    }

    public int getColumnType(int index) throws SQLException {
        return 0;
    }

    public String getColumnTypeName(int index) {
        return null;
    }

    public int getPrecision(int index) {
        return 0;
    }
}
