/*
 * A package-private interface that adds only a header constant to JDBC CallableStatement.
 */
package oracle.apps.fnd.oam.sdk.connection;

import java.sql.CallableStatement;

interface CpCallableStatement extends CallableStatement {
   public static final String RCS_ID = "$Header: CpCallableStatement.java 120.1 2005/06/09 16:58:10 auser noship $";
}
