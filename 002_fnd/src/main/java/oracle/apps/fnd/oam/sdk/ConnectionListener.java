/*
 * Abstract callback tied to one JDBC connection, kept in the package-visible field c; subclasses
 * implement closed to react when that connection is closed.
 */
package oracle.apps.fnd.oam.sdk;

import java.sql.Connection;

public abstract class ConnectionListener
{
   public static final String RCS_ID = "$Header: ConnectionListener.java 120.0.12020000.1 2020/01/02 23:29:04 asmith noship $";

   Connection c;

   public ConnectionListener(Connection connection)
   {
      this.c = connection;
   }

   /**
    * Notifies the listener that the connection has been closed
    */
   public abstract void closed();
}
