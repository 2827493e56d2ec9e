// Stand-in for the outside class oracle.sql.StructDescriptor: only the members this project uses.
package oracle.sql;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/** Names a SQL object type. Its attribute list lives in the database, so it is only known through a connection. */
public class StructDescriptor {
    private final String name;
    private final Connection connection;

    public StructDescriptor(String name, Connection conn) throws SQLException {
        if (name == null) {
            throw new SQLException("Type name is null");
        }
        this.name = name;
        this.connection = conn;
    }

    public static StructDescriptor createDescriptor(String name, Connection conn) throws SQLException {
        return new StructDescriptor(name, conn);
    }

    public String getName() {
        return name;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Always throws in this stub; the Oracle driver returns the attribute metadata it reads from
     * the database.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        throw new SQLException("The attributes of type " + name + " are only known to the database");
    }
}
