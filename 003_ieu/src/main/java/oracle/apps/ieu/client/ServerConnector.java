package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.dbAccess.Timeout;

class ServerConnector extends Timeout
{
  // RCS_ID
  public static final String RCS_ID = "$Header: ServerConnector.java 120.0.12020000.1 2012/06/26 03:51:10 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

  // ------------------------------
  // Constants
  // ------------------------------
  public static long  RECONNECT_INTERVAL         = 60000L;
  public static long  NETWORK_LAYER_RECONNECT_WAIT = 30000L;

  // ------------------------------
  // Data Members
  // ------------------------------

  private UWQClient           m_client = null;
  private ConnectionData      m_connectionData = null;
  private String              m_userID = null;
  boolean                     m_started = false;

  // ------------------------------
  // Constructor
  // ------------------------------
  ServerConnector(long millis)
  {
    super(millis);
  }

  // ------------------------------
  // Set the data
  // ------------------------------
  void setData(String  userID,
               UWQClient client,
               ConnectionData data)
  {
    m_userID = userID;
    m_client = client;
    m_connectionData = data;
  }

  // ----------------------------
  // The work method, is called in regular intervals
  // to try reconnecting to the server.
  // ----------------------------
  public boolean action()
  {
    // An expired server session means reconnecting would be pointless, so retries stop.
    if (m_client.getProviderWrapper().isServerSessionTimedout())
    {
      Logger.writeInfo(
          "ServerConnector.action() ",
          "Server session timeout will not reconnect to server");
      return true;
    }

    try
    {
      // The previous data is passed in and replaced on every attempt.
      m_connectionData = ClientDBUtils.getUWQServer(m_userID, m_connectionData);

      // Set the connection state data in this object
      m_client.setConnectionData(m_userID,m_connectionData);

      // Log in to the server again
      m_client.login(false);
    }
    catch(ClientException exp)
    {
      if (exp.isRebindRequired())
      {
        // Retries immediately on the next interval, without checking the connection state.
        return false;
      }
    }
    catch(Exception exp)
    {
      // We are already disconnected... ignore any errors
      // in getting the server name.
    }


    // If we are connected, break out of the ServerConnector thread.
    // Otherwise Timeout again and reconnect.
    if (m_client.isServerConnected())
    {
      return true;
    }
    else
    {
      return false;
    }
  }
}
