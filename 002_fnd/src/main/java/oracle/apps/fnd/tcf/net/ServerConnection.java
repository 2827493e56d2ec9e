package oracle.apps.fnd.tcf.net;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 * ServerConnection represents a client side connection to a server.
 *  Works with the socket server protocol, SPv1.1.
 *
 */
public interface ServerConnection
{
  public final static String RCS_ID =
    "$Header: ServerConnection.java 120.0 2005/05/07 11:12:34 builder ship $";

  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  // Connection states
  public final static String DISCONNECTED = "D";
  /**
   * Connection states are single-letter strings, so they are compared by value.
   */
  public final static String READY        = "R";
  public final static String WAITING      = "W";

  // Handshake string used when connecting to socket server defines protocol version
  public static final String TITLE         = "TCF/SP";
  public static final String VERSION_MAJOR = "1";
  public static final String VERSION_MINOR = "1";
  /**
   * This evaluates to "TCF/SPv1.1". Changing any of the version parts changes the handshake string
   * that is sent.
   */
  public static final String HANDSHAKE_MSG = TITLE + "v" + VERSION_MAJOR + "." + VERSION_MINOR;

  /**
   * Gets the connection's state.
   *
   * @return state connection's state
   */
  String getState();


  /**
   * Returns true if the connection is currently connected.
   */
  boolean isConnected();


  /**
   * Connects to the server at the specified host and port.
   */
  boolean connect(String host, String port, String servletZone,
                  ClientDispatcher clientDispatcher);


  /**
   * Disconnect from the server.
   */
  void disconnect(ClientDispatcher clientDispatcher);



  /**
   * Sends a message to the server and awaits a reply.
   */
  void receiveSynch(String msg, StringRef result);

  /**
   * Sends a message to the server and awaits a reply
   * after returning from current function and after client has
   * decoded the return value [if there is any].
   */
  void receive(String msg, StringRef result);

}  // interface
