// Stand-in for the outside interface oracle.sql.ORADataFactory: only the members this project uses.
package oracle.sql;

import java.sql.SQLException;

/** Makes a Java object from a SQL value. */
public interface ORADataFactory {
    ORAData create(Datum d, int sqlType) throws SQLException;
}
