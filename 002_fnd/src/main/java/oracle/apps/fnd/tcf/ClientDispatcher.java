package oracle.apps.fnd.tcf;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Properties;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.formsClient.UserAreaSender;
import oracle.apps.fnd.tcf.net.HttpServerConnection;
import oracle.apps.fnd.tcf.net.ServerConnection;
import oracle.apps.fnd.tcf.net.SocketServerConnection;
import oracle.apps.fnd.tcf.net.URLServerConnection;
import oracle.apps.fnd.tcf.util.InputBuffer;
import oracle.apps.fnd.tcf.util.OutputBuffer;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 * Class to establish connections to the server. Implements methods for
 * getting connections to the server and defines what is received and sent
 * between the server and the client.
 */
public class ClientDispatcher extends Dispatcher
{
  public static final String RCS_ID=
  "$Header: ClientDispatcher.java 120.3.12020000.2 2019/04/23 08:33:49 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

  public static final String VALID            = "VALID";
  public static final String EXPIRED          = "EXPIRED";
  public static final String INVALID          = "INVALID";
  public static final String DISCONNECTED     = "DISCONNECTED";

  public static final int    SOCKETS          = 0;
  public static final int    HTTP             = 1;
  public static final int    SSL              = 2;

  public static final String HTTP_STR         = "http://";
  public static final String SSL_STR          = "https://";

  public static final int CHECK_SESSION_INTERVAL = 300000; // 5 minutes in ms

  private int mMode;                    // SOCKETS, HTTP or SSL

  private String mHost; 


  private String mPort; 

  private String mProxyHost;          // Proxy for HTTP
  private String mProxyPort;          // Port for HTTP

  private String mServletZone;        // Servlet for HTTP

  private String mServiceName;        // Service name on the server

  /**
   * Stays -1 until validateSession or validateTicket sets it; checkSession treats -1 as no
   * session.
   */
  private int mSessionId = -1;

  /**
   * Built at field initialization, before the constructor body runs, so getErrorStack has a
   * context even when initVars fails.
   */
  private ClientContext mClientCtx = new ClientContext(this); // A context for the client.
  
  private ServerConnection mServerConnection;

  protected AppletLog  mLog;

  /**
   * Time of construction or of the last VALID answer to CS.
   */
  private long lastSessionCheckTime;
  
  private static final String   JINIT11728_CLASS_NAME = "oracle.jinitiator.ProxySettings";
  private static final String   PLUGIN_PROXY = "javaplugin.proxy.settings";
  private static final String   PLUGIN_USE_BROWSER = "javaplugin.proxy.usebrowsersettings";

  // Use URLServerConnection unless the "usetcfurl" property is "false";
  // otherwise the proxy is read from the plugin's properties
  private static boolean s_useURLConnection = true;

  /**
   * Read once when the class loads. Only "false", in any case, turns URL connections off. A
   * missing property, any other value or a failure while reading it keeps the default true.
   */
  static 
  {
    try 
    {
      String s = System.getProperties().getProperty("usetcfurl");
      if ("false".equalsIgnoreCase(s)) 
      {
        s_useURLConnection = false;
      }
    } 
    catch (Throwable e) {}
  }

  /**
   * Client constructor. Must be called with a servlet agent.
   * @param pServletAgent - A servlet agent needs to be specifed.
   * @param pServiceName  - Service name at the other end.
   */
  public ClientDispatcher(String pServletAgent, String pServiceName, ProxyFactory pProxyFactory)
  {
    this(pServletAgent, null, null, pServiceName, pProxyFactory);
  }

  /**
   * Client constructor. Must be called with a servlet agent.
   * @param pServletAgent - A servlet agent needs to be specifed.
   * @param pServiceName  - Service name at the other end.
   */
  public ClientDispatcher(String pServletAgent,
                          String pProxyHost, String pProxyPort,
                          String pServiceName, ProxyFactory pProxyFactory)
  {
    super(pProxyFactory);
    
    // When parsing fails, initServer is skipped and mServerConnection stays null. isConnected,
    // send and sendSynch then treat the dispatcher as not connected.
    if (initVars(pServletAgent, pProxyHost, pProxyPort, pServiceName))
    {
      initServer();
    }
  }


  /**
   * Splits the servlet agent into mode, host, port and servlet zone, then picks the proxy. Returns
   * false when the host and port part cannot be parsed. The agent must not be null, since it is
   * dereferenced before the try. Example: "srv:9000/zone" with no scheme gives SOCKETS, host
   * "srv", port "9000" and zone "/zone".
   */
  private boolean initVars(String pServletAgent,
                           String pProxyHost, String pProxyPort,
                           String pServiceName)
  {
    mLog = new AppletLog();
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "initVars(pServletAgent, pProxyHost, pProxyPort, pServiceName): START", AppletLog.PROCEDURE);

    mServiceName = pServiceName;

    // Parse out the big pieces: What mode to use
    if (startsWithString(pServletAgent, HTTP_STR))
    {
      pServletAgent = pServletAgent.substring(HTTP_STR.length());
      mMode = HTTP;
    }
    else if (startsWithString(pServletAgent, SSL_STR))
    {
      pServletAgent = pServletAgent.substring(SSL_STR.length());
      mMode = SSL;
    }
    else
    {
      mMode = SOCKETS;
    }

    if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
      mLog.write(this, "initVars(pServletAgent, pProxyHost, pProxyPort, pServiceName): mMode = " + mMode, AppletLog.STATEMENT);

    try
    {
      // Parse out the mHost and mPort and the mServletZone:
      int indColon = pServletAgent.indexOf(':');
      int indSlash = pServletAgent.indexOf('/');

      // First get the mHost
      if (indColon != -1)
        mHost = pServletAgent.substring(0, indColon);
      else if (indSlash != -1)
        mHost = pServletAgent.substring(0, indSlash);
      else
        mHost = pServletAgent;

      // Then get the mPort
      String port;
      if (indColon != -1)
      {
        // A colon that comes after the first slash makes this substring throw, so such an agent is
        // rejected by the catch below.
        if (indSlash != -1)
          port = pServletAgent.substring(indColon + 1, indSlash);
        else
          port = pServletAgent.substring(indColon + 1);

        mPort = port;
      }
      else // Use default
      {
        // Without an explicit port, HTTP gets "80" and every other mode, SOCKETS included, gets
        // "443".
        mPort = (mMode == HTTP) ? "80" : "443";
      }
      // This is only a check: a non-numeric port throws NumberFormatException, the catch below
      // turns that into false, and the constructor then skips initServer. The port is kept as a
      // String.
      Integer.parseInt(mPort);

      // Finally get the mServletZone:
      if (indSlash != -1)
        mServletZone = pServletAgent.substring(indSlash);
      else
        mServletZone = null;
    }
    catch (Exception e)
    {
      if (mLog.isEnabled(AppletLog.EXCEPTION))
        mLog.write(this, "Parsing " + pServletAgent +  " raised " +
                   StackTrace.getStackTrace(e), AppletLog.EXCEPTION);
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this, "initVars(pServletAgent, pProxyHost, pProxyPort, pServiceName): END", AppletLog.PROCEDURE);
      return false;
    }

    // Use the proxy passed in, if any
    if (pProxyHost != null && pProxyPort != null)
    {
      mProxyHost = pProxyHost;
      mProxyPort = pProxyPort;
      if(s_useURLConnection)
      {
        Properties prop = System.getProperties();
        prop.put("http.proxySet", "true");
        prop.put("http.proxyHost", mProxyHost);
        prop.put("http.proxyPort", mProxyPort);
        System.setProperties(prop);
      }
    }
    else if (!s_useURLConnection)
    {
      String proxy = getProxySettings();
      mProxyHost = getHostFromProxy(proxy);
      mProxyPort = getPortFromProxy(proxy);
    }

    // The timer starts at construction, so the first CS goes out only once CHECK_SESSION_INTERVAL
    // has passed after initVars.
    lastSessionCheckTime = System.currentTimeMillis();
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "initVars(pServletAgent, pProxyHost, pProxyPort, pServiceName): END", AppletLog.PROCEDURE); 

    return true;
  }

  /**
   * Chooses the connection class from mMode and connects right away. The proxy fields reach only
   * HttpServerConnection; URLServerConnection gets just the zone.
   */
  private void initServer()
  {
    if (mMode == SOCKETS)
      mServerConnection = new SocketServerConnection();
    else if (mMode == HTTP)
    {
      if(s_useURLConnection)
        mServerConnection = new URLServerConnection(mServletZone);
      else
        mServerConnection = new HttpServerConnection(mProxyHost, mProxyPort, mServletZone);
    }
    else if (mMode == SSL)
    {
      if(s_useURLConnection)
        mServerConnection = new URLServerConnection(mServletZone, true);
      else
        mServerConnection = new HttpServerConnection(mProxyHost, mProxyPort,
                                                     mServletZone, true);
    }

    if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
      mLog.write(this, "initServer(): mMode = " + mMode
                + " s_useURLConnection = " + s_useURLConnection, 
                AppletLog.STATEMENT); 

    // No result is returned here; callers learn whether this worked through isConnected.
    mServerConnection.connect(mHost, mPort, mServiceName, this);
  }

  /**
   * Checks to see if the Dispatcher was succesfullly connected.
   * @return true if the Dispatcher was connected, false otherwise
   */
  public boolean isConnected()
  {
    return (mServerConnection != null && mServerConnection.isConnected());
  }

  /**
   * Sends the IVS command with the parameters defined here to the server
   * and returns the ticket it replies with, or null if there is no reply.
   * @param pClientDbc the tns name of the connect string connection to the db
   * @param pClientSessionIcx the session ID from the ICX context
   * @param pClientRespAppId the responsibility application id from the ICX context
   * @param pClientRespId the responsibility id from the ICX context
   * @param pClientSecGroupId the security group id from the ICX context
   */
  public String initializeAndValidate(String pClientDbc, int pClientSessionIcx,
                                      int pClientRespAppId, int pClientRespId,
                                      int pClientSecGroupId)
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "initializeAndValidate(dbcFile, icxSession, respApplId, respId, secGrpId): START", AppletLog.PROCEDURE); 

    Item reqItem = new Item();
    reqItem.addString("IVS"); // The command
    reqItem.addString(pClientDbc);
    reqItem.addInt(pClientSessionIcx);
    reqItem.addInt(pClientRespAppId);
    reqItem.addInt(pClientRespId);
    reqItem.addInt(pClientSecGroupId);

    // A null item, from no connection or an empty answer, makes this return null.
    Item replyItem = writeSynch(reqItem, null);

    if (replyItem != null)
    {
      String ticket = replyItem.getNextString();
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "initializeAndValidate(dbcFile, icxSession, respApplId, respId, secGrpId): END", AppletLog.STATEMENT); 

      return ticket;
    }
    else
    {
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this, "Validation failed. replyItem = null", AppletLog.PROCEDURE); 
    }
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "initializeAndValidate(dbcFile, icxSession, respApplId, respId, secGrpId): END", AppletLog.PROCEDURE); 

    return null;
  }

  /**
   * Sends the IVT command with the parameters defined here to the server
   * and returns the ticket it replies with, or null if there is no reply.
   * @param pClientDbc the tns name of the connect string connection to the db
   * @param pClientSessionIcx the ICX ticket
   * @param pClientRespAppId the responsibility application id from the ICX context
   * @param pClientRespId the responsibility id from the ICX context
   * @param pClientSecGroupId the security group id from the ICX context
   */
  public String initializeAndValidate(String pClientDbc, 
                                      String pClientSessionIcx,
                                      int pClientRespAppId, int pClientRespId,
                                      int pClientSecGroupId)
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "initializeAndValidate(dbcFile, icxTicket, respApplId, respId, secGrpId): START", AppletLog.PROCEDURE); 

    Item reqItem = new Item();
    reqItem.addString("IVT"); // The command
    reqItem.addString(pClientDbc);
    reqItem.addString(pClientSessionIcx); // This will be the ticket
    reqItem.addInt(pClientRespAppId);
    reqItem.addInt(pClientRespId);
    reqItem.addInt(pClientSecGroupId);

    Item replyItem = writeSynch(reqItem, null);

    if (replyItem != null)
    {
      String ticket = replyItem.getNextString();
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this, "initializeAndValidate(dbcFile, icxTicket, respApplId, respId, secGrpId): END", AppletLog.PROCEDURE); 

      return ticket;
    }
    else
    {
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "Validation failed. replyItem = null", AppletLog.STATEMENT); 
    }
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "initializeAndValidate(dbcFile, icxTicket, respApplId, respId, secGrpId): END", AppletLog.PROCEDURE); 
    return null;
  }

  /**
   * Sends the ICX command with the given session ticket to the server.
   * This method just formats the pSessionTicket parameter into an item, then
   * passes that item over to writeItem(). 
   */
  public void initContext(String pSessionTicket)
  {
    Item reqItem = new Item();
    reqItem.addString("ICX"); // The command
    reqItem.addString(pSessionTicket);
    // Uses writeItem, so no reply is read here, unlike the validation calls that go through
    // writeSynch.
    writeItem(reqItem, null);
  }

  /**
   * Sends the VSI command to the server to validate the session for the
   * arguments listed. The session-id becomes the context for future
   * calls to the server.
   * @param pClientSession the session ID from the ICX context
   * @param pClientRespAppId the responsibility application id from the ICX context
   * @param pClientRespId the responsibility id from the ICX context
   * @param pClientSecGroupId the security group id from the ICX context
   */
  public boolean validateSession(int pClientSession, 
                                 int pClientRespAppId, int pClientRespId, 
                                 int pClientSecGroupId)
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "validateSession(sessionId, respApplId, respId, secGrpId): START", AppletLog.PROCEDURE); 

    // The id is stored before the request goes out, so it stays set even when the reply is false
    // or missing, and checkSession will then poll with it.
    mSessionId = pClientSession;

    Item reqItem = new Item();
    reqItem.addString("VSI"); // The command
    reqItem.addInt(mSessionId);
    reqItem.addInt(pClientRespAppId);
    reqItem.addInt(pClientRespId);
    reqItem.addInt(pClientSecGroupId);

    Item replyItem = writeSynch(reqItem, null);

    if (replyItem != null)
    {
      boolean valid = replyItem.getNextBoolean();
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this, "validateSession(sessionId, respApplId, respId, secGrpId): END", AppletLog.PROCEDURE); 
      return valid;
    }
    else
    {
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "validateSession(sessionId, respApplId, respId, secGrpId): Validation failed. replyItem = null", AppletLog.STATEMENT); 
    }
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "validateSession(sessionId, respApplId, respId, secGrpId): END", AppletLog.PROCEDURE); 
    return false;
  }

  /**
   * Validates the session for the argument listed, with no responsibility
   * or security group. The session-id becomes the context for future
   * calls to the server.
   * @param pClientSession the session ID from the ICX context
   */
  public boolean validateSession(int pClientSession)
  {
    return validateSession(pClientSession, -1, -1, -1);
  }

  /**
   * Sends the VST command to the server to validate the session for the
   * ticket listed. The session-id returned becomes the context for future
   * calls to the server.
   * @param pClientSession the session ticket
   * @return the session id, or -1 if there is no reply
   */
  public int validateTicket(String pClientSession, int pClientRespAppId, 
                            int pClientRespId, int pClientSecGroupId)
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "validateTicket(sessionTicket,respApplId,respId,secGrpId): START", AppletLog.PROCEDURE); 
    
    Item reqItem = new Item();
    reqItem.addString("VST"); // The command
    reqItem.addString(pClientSession);
    reqItem.addInt(pClientRespAppId);
    reqItem.addInt(pClientRespId);
    reqItem.addInt(pClientSecGroupId);

    Item replyItem = writeSynch(reqItem, null);

    if (replyItem != null)
    {
      int sessionId = replyItem.getNextInt();
      // Only a reply updates mSessionId; with no reply the previous id, or -1, is kept.
      mSessionId = sessionId;
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this, "validateTicket(sessionTicket,respApplId,respId,secGrpId): END", AppletLog.PROCEDURE); 
      return sessionId;
    }
    else
    {
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this, "Validation failed. replyItem = null", AppletLog.PROCEDURE); 
    }
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "validateTicket(sessionTicket,respApplId,respId,secGrpId): END", AppletLog.PROCEDURE); 
    return -1;
  }

  /**
   * Validates the session for the ticket listed, with no responsibility
   * or security group.
   * @param pClientSession the session ticket
   */
  public int validateTicket(String pClientSession)
  {
    return validateTicket(pClientSession, -1, -1, -1);
  }

  /**
   * Checks the state of the session on the server. Without a session id the
   * session counts as valid. Otherwise the CS command is sent to the server
   * at most once per CHECK_SESSION_INTERVAL; in between, the session counts
   * as valid. Returns DISCONNECTED if the server gives no reply.
   */
  public String checkSession()
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "checkSession(): START", AppletLog.PROCEDURE); 

    // -1 means no session has been validated or looked up yet, so there is nothing to ask the
    // server about.
    if (mSessionId == -1)
    {
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "checkSession(): VALID mSessionId = " + mSessionId, AppletLog.STATEMENT); 
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this, "checkSession(): END", AppletLog.PROCEDURE); 
      return VALID;
    }

    long currentTime = System.currentTimeMillis();
    // Example: with the last good check at 1000000 ms, a call at 1200000 returns VALID without a
    // round trip, and a call at 1300001 sends CS. Only a gap above 300000 ms counts.
    if (currentTime - lastSessionCheckTime > CHECK_SESSION_INTERVAL)
    {
      Item reqItem = new Item();
      reqItem.addString("CS"); // The command
      reqItem.addInt(mSessionId);

      Item replyItem = writeSynch(reqItem, null);
      if (replyItem == null)
      {
        if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
          mLog.write(this, "checkSession(): DISCONNECTED", AppletLog.STATEMENT); 
        if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
          mLog.write(this, "checkSession(): END", AppletLog.PROCEDURE); 

        return DISCONNECTED;
      }

      String state = replyItem.getNextString();
      // The check time moves forward only on VALID, so after EXPIRED, INVALID or any other state
      // the next call asks the server again instead of waiting another interval.
      if (VALID.equals(state))
        lastSessionCheckTime = currentTime;

      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "checkSession(): " + state, AppletLog.STATEMENT); 
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this, "checkSession(): END", AppletLog.PROCEDURE); 
      return state;
    }
    else
    {
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "checkSession(): VALID", AppletLog.STATEMENT); 
      if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
        mLog.write(this, "checkSession(): END", AppletLog.PROCEDURE); 
      return VALID;
    }
  }
  /**
   * Disconnects from the server.
   */
  public void disconnect()
  {
    if (mServerConnection != null)
    {
      mServerConnection.disconnect(this);
      // Dropping the reference makes isConnected false and turns a second disconnect into a no-op.
      mServerConnection = null;
    }
  }

  /**
   * Reports JDBC connection release.
   */
  public void releaseJDBCConnection()
  {
    Item reqItem = new Item();
    reqItem.addString("RJ");

    writeItem(reqItem, null);
  }

  /**
   * Sends everything queued in the asynchronous output buffer in one round trip and parses the
   * reply. When not connected, the queued output stays in the buffer and only NO_TCF_CONNECTION is
   * added to the error stack.
   */
  public synchronized void send()
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "send(): START", AppletLog.PROCEDURE); 

    if (!isConnected())
    {
      ErrorStack es = getErrorStack();
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "send(): isConnected = false. ErrorStack = " + es.toString(), AppletLog.STATEMENT); 

      if (es != null)
        es.addMessage("FND", "NO_TCF_CONNECTION");
      return;
    }

    StringRef pReceiveBuffer = new StringRef();
    mServerConnection.receive(mAsynchOutBuffer.toString(),pReceiveBuffer);

    // The buffer is replaced before parseInput runs, so anything written while parsing the reply
    // is queued for the next send and not mixed with what was just sent.
    mAsynchOutBuffer = new OutputBuffer();
    setOutputBuffer(mAsynchOutBuffer);

    // The reply is appended, not assigned, so any input already in mAsynchInBuffer is parsed ahead
    // of it.
    mAsynchInBuffer.append(pReceiveBuffer.mValue);

    parseInput(mAsynchInBuffer);
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "send(): END", AppletLog.PROCEDURE); 
  }


  /**
   * Builds the request in its own OutputBuffer, so a synchronous call never carries the queued
   * asynchronous output. It shares the object lock with send and sendSynch, so only one exchange
   * runs at a time.
   */
  public synchronized Item writeSynch(Item pItem, SynchronousProxy pSource)
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "writeSynch(pItem, pSource): START", AppletLog.PROCEDURE); 

    OutputBuffer ob = new OutputBuffer();
    appendItemToBuffer(pItem, pSource, ob);
    String pSynchReturn = sendSynch(ob.toString());
    Item replyItem = null;
    // No connection, a null reply and an empty reply all give a null item, which the callers treat
    // as failure.
    if (pSynchReturn != null && pSynchReturn.length() > 0)
    {
      InputBuffer ib = new InputBuffer(pSynchReturn);
      replyItem = parseItem(ib);
    }

    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "writeSynch(pItem, pSource): END", AppletLog.PROCEDURE); 
    return replyItem;
  }

  /**
   * Returns a reply from the server
   */
  public synchronized String sendSynch(String pSynchOutput)
  {
    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "sendSynch(synchInput): START", AppletLog.PROCEDURE); 


    if (!isConnected())
    {
      ErrorStack es = getErrorStack();
      if (es != null)
        es.addMessage("FND", "NO_TCF_CONNECTION");
      if (mLog != null && mLog.isEnabled(AppletLog.STATEMENT))
        mLog.write(this, "sendSynch(synchInput): isConnected = false. ErrorStack = " + es.toString(), AppletLog.STATEMENT); 

      return null;
    }

    StringRef pReceiveBuffer = new StringRef();
    mServerConnection.receiveSynch(pSynchOutput, pReceiveBuffer);

    if (mLog != null && mLog.isEnabled(AppletLog.PROCEDURE))
      mLog.write(this, "sendSynch(synchInput): END", AppletLog.PROCEDURE); 

    // The value is whatever the connection stored; writeSynch treats null and empty alike.
    return pReceiveBuffer.mValue;
  }



   public AppletLog getAppletLog()
   {
     return mLog;
   }


  /**
   * Returns the client's ErrorStack.
   * @return The client's ErrorStack object.
   */
  public ErrorStack getErrorStack()
  {
    return mClientCtx != null ? mClientCtx.getErrorStack() : null;
  }


  /**
   * Returns the mode used by this client.
   * @return The mode used by this client.
   */
  public int getMode()
  {
    return mMode;
  }


  /**
   * Returns the client's Context.
   * @return The client's Context object.
   */
  public Context getContext()
  {
    return mClientCtx;
  }


  /**
   * Initializes the client's Log Manager.
   */
  public void initLogManager(String pLoggingId, String pLogProfileName,
                             UserAreaSender pSender)
  {
    // Replaces the log of the client context, which has none before this call since ClientContext
    // builds none itself.
    if (mClientCtx != null)
      mClientCtx.setLog(new ClientLogManager(pLoggingId, pLogProfileName,
                                             pSender, this));
  }

  /**
   * Sends the getURL command to the server. The reply holds a path and a
   * query string; the query string is returned, or null if there is none.
   * @param pSessionId the session id
   * @param pTarget the target URL
   */
  public String getURL(String pSessionId, String pTarget)
  {
    Item reqItem = new Item();
    reqItem.addString("getURL"); // The command
    reqItem.addString(pSessionId); 
    reqItem.addString(pTarget); 

    Item replyItem = writeSynch(reqItem, null);
    // hasMoreSubItems guards both reads, so an empty reply also gives null.
    if (replyItem != null && replyItem.hasMoreSubItems())
    {
      String url;
      // get path
      url = replyItem.getNextString();
      if (replyItem.hasMoreSubItems()) // get query string
        url = replyItem.getNextString();
      else
        url = null;
      return url; 
    }
    return null; 
  }

  /**
   * This method is the event synchronous method called from the server
   * that originates at the server and is not a reply to a request coming
   * from the client to server.
   */
  public void alertClient(String pSynchInput, StringRef pSynchOutput)
  {
    // The incoming message and the reply built by parseSynch are kept in fields, so they stay
    // readable after the call. The reply text goes back through pSynchOutput.
    mClientAlertMessage = new InputBuffer(pSynchInput);
    mClientAlertReply = new OutputBuffer();
    parseSynch(mClientAlertMessage, mClientAlertReply);
    pSynchOutput.mValue = mClientAlertReply.toString();
  }
  protected InputBuffer mClientAlertMessage;
  protected OutputBuffer mClientAlertReply;

//-------------------------------------------------------------------------------

  private boolean startsWithString(String pheader, String pSubheader)
  {
    // A header shorter than the prefix gives false rather than an exception.
    return pheader.regionMatches(true, 0, pSubheader, 0, pSubheader.length());
  }


  /**
   * Lookup order: the browser proxy, when the plugin says to use browser settings and one is
   * found; otherwise the "http=" entry of the plugin proxy property; otherwise http.proxyHost and
   * http.proxyPort. A SecurityException stops the lookup and is ignored.
   */
  private String getProxySettings()
  {
    String host = null;
    String port = null;

    try
    {
      String proxyValue = System.getProperty(PLUGIN_PROXY);
      String useBrowser = System.getProperty(PLUGIN_USE_BROWSER);
      if (useBrowser != null && useBrowser.equalsIgnoreCase("true"))
      {
        String browserProxy = getBrowserSettings();
        if (browserProxy != null)
          return browserProxy;
      }

      if (proxyValue == null)
      {
        host = System.getProperty("http.proxyHost");
        port = System.getProperty("http.proxyPort");
      }
      else
      {
        // Example: "http=px:3128;https=px:3129" yields "px:3128". A plugin value with no "http="
        // entry gives null, without falling back to the http.proxy properties.
        int ind = proxyValue.indexOf("http=");
        if (ind != -1)
        {
          int indExcl = proxyValue.indexOf(';', ind);
          String s1;
          if (indExcl != -1)
            s1 = proxyValue.substring(ind + 5, indExcl);
          else
            s1 = proxyValue.substring(ind + 5);
          return s1;
        }
      }
    }
    catch (SecurityException e) {}

    if (host != null)
    {
      if (port != null)
        return host + ":" + port;
      else
        return host;
    }
    return null;
  }


  /**
   * Asks oracle.jinitiator.ProxySettings, through reflection, for the proxy
   * of the server URL. Returns null if that class is not available or gives
   * no proxy.
   */
  private String getBrowserSettings()
  {
    try
    {
      // Loaded by reflection so this class still links where that class is absent. Any Throwable,
      // such as a missing class or method, gives null.
      Class proxyClass = Class.forName(JINIT11728_CLASS_NAME);
      Class[] params = new Class[1];
      params[0] = Class.forName("java.net.URL");
      Method m = proxyClass.getMethod("getProxyForURL", params);
      URL objurl = new URL(HTTP_STR + mHost + ":" + mPort);
		  
      Object[] arglist = new Object[1];
      arglist[0] = objurl;
      String result = (String)m.invoke(null, arglist);
      
	 	  if (result != null)
        return result;
	 	  else
	 	    return null;
    }
    catch (Throwable t) {}
    return null;
  }


  /**
   * Splits at the first colon: "px:3128" gives "px", and a value without a colon is returned
   * whole.
   */
  private String getHostFromProxy(String pProxy)
  {
    if (pProxy == null)
      return null;

    int index = pProxy.indexOf(':');
    if (index != -1)
      return pProxy.substring(0, index);
    else
      return pProxy;
  }


  /**
   * "px:3128" gives "3128", a value without a colon gets the default "80", and null stays null.
   */
  private String getPortFromProxy(String pProxy)
  {
    if (pProxy == null)
      return null;

    int index = pProxy.indexOf(':');
    if (index != -1)
      return pProxy.substring(index + 1);
    return "80";
  }

    public ClientDispatcher(String pServletAgent, String pDbConnDummy,
                          String pServiceName, ProxyFactory pProxyFactory)
  {
    this(pServletAgent, pDbConnDummy, null, null, pServiceName, pProxyFactory);
  }

    public ClientDispatcher(String pServletAgent, String pDbConnDummy, String pProxyHost, String pProxyPort,
                          String pServiceName, ProxyFactory pProxyFactory)
  {
    super(pProxyFactory);
    
    // pDbConnDummy is not used
    if (initVars(pServletAgent, pProxyHost, pProxyPort, pServiceName))
    {
      initServer();
    }
  }

  /**
   * Client constructor. Must be called with a servlet agent.
   * @param pDbConnDummy - not used
   * @param pServiceName  - Service name at the other end.
   */
  public ClientDispatcher(String pServletAgent, String pDbConnDummy, String pServiceName)
  {
    // No ProxyFactory is given here; null is passed on to super.
    this(pServletAgent, pDbConnDummy, null, null, pServiceName, null);
  }


    /**
   * Sends the J1 command to the server to make a JDBC connection.
   * @param pUsername the username that will be used for the database connection
   * @param pPassword the password that will be used for the database connection
   */
  public void makeJDBCConnection(String pUsername, String pPassword)
  {
    Item reqItem = new Item();
    reqItem.addString("J1"); // The command
    reqItem.addString(pUsername);
    reqItem.addString(pPassword);

    writeItem(reqItem, null);
  }

  /**
   * Sends the J2 command to the server to make a JDBC connection.
   * @param pConnectId the connect id for this jdbc connection
   * @param pUsername the username that will be used for the database connection
   * @param pPassword the password that will be used for the database connection
   * @param pDbc the name of the dbc file
   */
  public void makeJDBCConnection(String pConnectId, String pUsername, 
                                 String pPassword, String pDbc)
  {
    Item reqItem = new Item();
    reqItem.addString("J2"); // The command
    reqItem.addString(pConnectId); 
    reqItem.addString(pUsername);
    reqItem.addString(pPassword);
    reqItem.addString(pDbc);

    writeItem(reqItem, null);
  }

  /**
   * Sends the IC command with the parameters defined here to the server
   * to initialize the context for the session of this connection.
   * @param pUserId - user id
   * @param pRespId - responsibility id
   * @param pRespApId - responsibility application id
   * @param pSecGroupId - security group id
   */
  public void initContext(String pUserId, String pRespId, 
                          String pRespApId, String pSecGroupId)
  {
    Item reqItem = new Item();
    reqItem.addString("IC"); // The command
    reqItem.addString(pUserId);
    reqItem.addString(pRespId);
    reqItem.addString(pRespApId);
    reqItem.addString(pSecGroupId);

    writeItem(reqItem, null);
  }


  /**
   * Sends the IC command with the parameters defined here to the server
   * to initialize the context for the session of this connection.
   * @param pService - service
   * @param pDbc - DBC file used for database connect
   * @param pMessageChannel - message channel
   * @param pServer - server
   * @param pTimeOut - time out
   * @param pLang - language
   * @param pTerritory - territory
   * @param pCharSet - character set
   */
  public void initContext(String pService, String pDbc, String pMessageChannel,
                          String pServer, String pTimeOut, String pLang, 
                          String pTerritory, String pCharSet)
  {
    Item reqItem = new Item();
    reqItem.addString("IC"); // The command
    reqItem.addString(pService);
    reqItem.addString(pDbc);
    reqItem.addString(pMessageChannel);
    reqItem.addString(pServer);
    reqItem.addString(pTimeOut);
    reqItem.addString(pLang);
    reqItem.addString(pTerritory);
    reqItem.addString(pCharSet);

    writeItem(reqItem, null);
  }

  /**
   * Sends the ICD command with the parameters defined here to the server
   * to initialize the context for the session of this connection.
   * @param pService - service
   * @param pDbc - DBC file used for database connect
   * @param pMessageChannel - message channel
   * @param pServer - server
   * @param pTimeOut - time out
   */
  public void initContext(String pService, String pDbc, String pMessageChannel,
                          String pServer, String pTimeOut)
  {
    Item reqItem = new Item();
    reqItem.addString("ICD"); // The command
    reqItem.addString(pService);
    reqItem.addString(pDbc);
    reqItem.addString(pMessageChannel);
    reqItem.addString(pServer);
    reqItem.addString(pTimeOut);

    writeItem(reqItem, null);
  }


}
