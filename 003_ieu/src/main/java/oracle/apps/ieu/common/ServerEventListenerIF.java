package oracle.apps.ieu.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Callback for events and errors coming from a server. Either method may throw IOException back to
 * the code that delivers the event.
 */
public interface ServerEventListenerIF
{
  public static final String RCS_ID = "$Header: ServerEventListenerIF.java 120.0 2005/06/02 15:51:48 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.common");

  /**
   * Called when a server event is received
   * @param event           The event received from the server
   */
  public void receiveServerEvent(UWQEvent event) throws IOException;

  /**
   * Called to notify of an error from the server side.
   *
   * @param error           The error event
   */
  public void receiveServerError(UWQEvent error) throws IOException;
}
