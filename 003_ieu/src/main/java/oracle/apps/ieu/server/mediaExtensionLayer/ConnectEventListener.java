package oracle.apps.ieu.server.mediaExtensionLayer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.RemoteServerConnectEvent;

/**
 * An interface defining methods a listener
 * should implement to receive connection changed events
 */

public interface ConnectEventListener
{
  public static final String RCS_ID =
   "$Header: ConnectEventListener.java 120.0 2005/06/02 15:49:35 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensionLayer");

  /**
   * Called once for each connection change event that is passed to this listener.
   */
  public void receiveConnectEvent(RemoteServerConnectEvent theEvent);
}
