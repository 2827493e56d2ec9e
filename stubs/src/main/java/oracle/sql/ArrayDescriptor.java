// Stand-in for the outside class oracle.sql.ArrayDescriptor: only the members this project uses.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

/** Names a SQL collection type. */
public class ArrayDescriptor {
    private final String name;
    private final Connection connection;

    /**
     * The type is never looked up here, so an unknown name passes; the real class throws for it.
     */
    public ArrayDescriptor(String name, Connection conn) throws SQLException {
        if (name == null) {
            throw new SQLException("Type name is null");
        }
        this.name = name;
        this.connection = conn;
    }

    public static ArrayDescriptor createDescriptor(String name, Connection conn) throws SQLException {
        return new ArrayDescriptor(name, conn);
    }

    public String getName() {
        return name;
    }

    /** The element type is defined in the database; without it the collection type name is given. */
    public String getBaseName() {
        return name;
    }

    public Connection getConnection() {
        return connection;
    }
}
