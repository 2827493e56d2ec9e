// Stand-in for the outside interface oracle.jdbc.OracleResultSetMetaData: a java.sql.ResultSetMetaData.
package oracle.jdbc;

import java.sql.ResultSetMetaData;

public interface OracleResultSetMetaData extends ResultSetMetaData {
}
