// Stand-in for the outside interface oracle.jdbc.OracleSavepoint: a java.sql.Savepoint.
package oracle.jdbc;

import java.sql.Savepoint;

public interface OracleSavepoint extends Savepoint {
}
