/*
 * Builds selection attributes that hold only the connection, under the key Const.CONNECTION. A
 * null connection leaves the table empty, because set drops null values.
 */
package oracle.apps.fnd.common.pool;

import java.sql.Connection;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.VersionInfo;

/**
 * The attributes a connection is handed back to a pool with.
 */
public class ConnectionAttributes extends SelectionAttributes
{
  public static final String RCS_ID = "$Header: ConnectionAttributes.java 120.0 2005/05/07 09:30:10 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool");

  public ConnectionAttributes(Connection conn)
  {
    set(Const.CONNECTION, conn);
  }
}
