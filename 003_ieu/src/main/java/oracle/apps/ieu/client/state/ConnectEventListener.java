package oracle.apps.ieu.client.state;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.RemoteServerConnectEvent;

/**
 * Receives login and connection changes for the operator. A login covers all media types at once,
 * so the media type passed with a login event records where it was seen and does not limit the
 * login; it may be null.
 */
public interface ConnectEventListener
{
  /** $Header: ConnectEventListener.java 120.0 2005/06/02 15:44:05 appldev noship $ */
  public final static String RCS_ID =
    "$Header: ConnectEventListener.java 120.0 2005/06/02 15:44:05 appldev noship $";

  /** static flag for registering class RCS & version ID while loading */
  public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client.state");

   /**
    * Notification that the operator has logged in or out across all the
    * media types.  The media type parameter is provided strictly for tracking
    * that the operator has logged in, it does not imply that the operator is
    * logged in only for that media type.
    *
    * @param event The login event generated.
    * @param mediaType The media type that the login event occurred in.
    *        The value may be null if the login is NA for all media.
    *        The operator is logged in for all media types at the same time with
    *        one login request.
    * @param loggedIn Whether the operator is logged in.
    */
  public void receiveLoginEvent( LoginEvent event, MediaType mediaType, boolean loggedIn );

   /**
    * Notification that the connection state to the UWQ Client has changed.
    *
    * @param event The connect event generated.
    * @param mediaTypes The media types affected by the connect event.
    */
  public void receiveConnectEvent( RemoteServerConnectEvent event, MediaType[] mediaTypes );

}
