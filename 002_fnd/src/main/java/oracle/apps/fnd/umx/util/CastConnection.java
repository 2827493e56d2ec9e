package oracle.apps.fnd.umx.util;

import java.sql.Connection;

import oracle.jdbc.OracleConnection;

/**
 * This class is NOT an OA Framework Component.
 * Utility class that keeps the vendor specific JDBC cast in one place.
 */
public class CastConnection
{
    public static final String  RCS_ID = "$Header: CastConnection.java 120.0 2009/07/23 20:39:37 devuser1 noship $";


    /**
     * Convenience method to cast the generic JDBC Connection
     * to a vendor specific OracleConnection connection.
     *
     * @param conn generic JDBC Connection
     * @return the same connection as an OracleConnection
     */
    public static OracleConnection castToOracleConnection(Connection conn)
    {
      // A null connection passes through as null; any other connection that is not an
      // OracleConnection makes this cast throw ClassCastException.
      return (OracleConnection)conn;
    }
}
