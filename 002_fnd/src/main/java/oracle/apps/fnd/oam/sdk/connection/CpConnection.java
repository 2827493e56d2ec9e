/*
 * A public interface that extends JDBC Connection with nothing but a header constant.
 */
package oracle.apps.fnd.oam.sdk.connection;

import java.sql.Connection;

public    
interface CpConnection extends Connection {
   public static final String RCS_ID = "$Header: CpConnection.java 120.3 2008/01/10 16:14:30 buser ship $";

}
