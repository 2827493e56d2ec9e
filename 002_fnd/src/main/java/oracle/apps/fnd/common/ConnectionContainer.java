/*
 * Declares a holder for a JDBC Connection, read with getConnection and replaced with
 * setConnection.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;

public interface ConnectionContainer
{
  public final static String RCS_ID =
    VersionInfo.recordVersion("$Header: ConnectionContainer.java 120.4 2010/04/23 22:59:20 jdoe noship $",
                              "oracle.apps.fnd.common");

  public Connection getConnection();

  public void       setConnection(Connection conn);
}
