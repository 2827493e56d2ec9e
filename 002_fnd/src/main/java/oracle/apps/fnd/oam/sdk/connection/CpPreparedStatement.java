/*
 * A package-private interface that adds only a header constant to JDBC PreparedStatement.
 */
package oracle.apps.fnd.oam.sdk.connection;

import java.sql.PreparedStatement;

interface CpPreparedStatement extends PreparedStatement {
  public static final String RCS_ID = "$Header: CpPreparedStatement.java 120.1 2005/06/09 16:58:15 auser noship $";
}
