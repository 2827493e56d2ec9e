/*
 * Remote interface extending UwqRemoteRef: one call obtains an agent for a name and session, and
 * two calls add or remove a server event listener. Every method declares IOException, so each call
 * site must handle an I/O failure.
 */
package oracle.apps.ieu.server;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentIF;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.network.SessionId;
import oracle.apps.ieu.network.UwqRemoteRef;

public interface UWQServerIF extends UwqRemoteRef
{
  // RCS Version support. DO NOT MODIFY.
  public static final String RCS_ID =
  "$Header: UWQServerIF.java 120.0 2005/06/02 15:42:17 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.server");

 /*
  * Returns the remote agent for the given agent name and session.
  */
  public UWQAgentIF getRemoteAgent(String sAgentName, SessionId sid, UWQServerEventListenerIF listener)
                   throws IOException;
  /**
   * Registration and removal take the same listener type that getRemoteAgent accepts.
   */
  public void addServerEventListener(UWQServerEventListenerIF listener) throws IOException;
  public void removeServerEventListener(UWQServerEventListenerIF listener) throws IOException;


}
