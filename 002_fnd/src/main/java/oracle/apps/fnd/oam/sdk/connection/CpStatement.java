/*
 * A package-private interface that adds only a header constant to JDBC Statement.
 */
package oracle.apps.fnd.oam.sdk.connection;

import java.sql.Statement;

interface CpStatement extends Statement {
    public static final String RCS_ID = "$Header: CpStatement.java 120.2 2008/01/10 16:16:31 buser ship $";
}
