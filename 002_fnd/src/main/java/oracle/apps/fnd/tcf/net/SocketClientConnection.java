package oracle.apps.fnd.tcf.net;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 *  SocketClientConnection represents a client's state on a server side,
 *  the class is the partner class to SocketServerConnection.
 *
 */
public class SocketClientConnection implements ClientConnection
{
  public final static String RCS_ID =
    "$Header: SocketClientConnection.java 120.1 2005/08/22 04:37:42 asmith ship $";

  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  // --------------------------------------------------------------------------------
  // Instance data
  // --------------------------------------------------------------------------------
  private Connection mConnection;     // communication channel to the server that houses the client.

  /**
   * This wraps the server-side Connection of one client. The reference is stored as given, with no
   * null check.
   */
  public SocketClientConnection(Connection connection)
  {
    mConnection = connection;
  }

  // --------------------------------------------------------------------------------
  // ClientConnection interface
  // --------------------------------------------------------------------------------

  public void alertClient(String msg, StringRef result)
  {
  }

} // class SocketClientConnection
