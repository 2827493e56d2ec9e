package oracle.apps.fnd.oam.sdk.srvc.connection;

import java.sql.Connection;
import java.util.EventListener;

/**
 * Notified by OAMConNotifier when a connection is released; the registration is dropped before the
 * call.
 */
public interface OAMConnectionListener extends EventListener

{
   public static final String RCS_ID = "$Header: OAMConnectionListener.java 120.0 2005/05/07 10:32:08 appldev noship $";

  /**
   * When a listener receives this event, it should release the required database
   * connection
   * @param pConnection This is a <code>Connection</code> object representing the
   * connection to be released.
   */
  public void releaseConnection(Connection pConnection);


}
