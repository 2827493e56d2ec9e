// Stand-in for the outside interface oracle.sql.ORAData: only the members this project uses.
package oracle.sql;

import java.sql.Connection;
import java.sql.SQLException;

/** A Java object that can turn itself into a SQL value. */
public interface ORAData {
    Datum toDatum(Connection c) throws SQLException;
}
