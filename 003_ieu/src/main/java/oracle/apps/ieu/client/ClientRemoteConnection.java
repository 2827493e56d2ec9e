/*
 * Manages one client's link to the UWQ server over the shared asynchronous message layer (AML).
 * The constructor configures the AML unless the static flag says it is already set, and registers
 * a network event listener. reconnect() drops any old session and opens a new one, trying the user
 * address, DNS name and IP address in turn. getRemoteServer and getRemoteAgent then fetch and
 * cache the remote references through that session, and both need the session ID and connection
 * info set by connect(). Failures raised by these methods reach callers as ClientException through
 * buildException, and close() clears all cached state.
 */
package oracle.apps.ieu.client;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQAgentIF;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.network.AmlEventListener;
import oracle.apps.ieu.network.AmlException;
import oracle.apps.ieu.network.AmlStubException;
import oracle.apps.ieu.network.AsyncMessageLayer;
import oracle.apps.ieu.network.CallTimeoutException;
import oracle.apps.ieu.network.ConnectionInfo;
import oracle.apps.ieu.network.ProtocolException;
import oracle.apps.ieu.network.SessionId;
import oracle.apps.ieu.network.SessionUnavailableException;
import oracle.apps.ieu.server.UWQServerIF;

public class ClientRemoteConnection
{
    public static final String RCS_ID="$Header: ClientRemoteConnection.java 120.0 2005/06/02 15:55:01 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

    public ClientRemoteConnection(int callTimeout, 
                                                int monitorPollTime, 
                                                String dnsName,
                                                short portNum,
                                                boolean securePort,
                                                UWQClient owner )
    {
        // The AML is configured statically, so only the settings passed by the first constructor
        // take effect until close() clears the flag.
        if(! s_amlSet) {
          AsyncMessageLayer.configureAML( callTimeout,
                                                     monitorPollTime,
                                                     dnsName,
                                                     portNum,
                                                     securePort);
          s_amlSet = true;
        }
        
        m_owner = owner;
        m_netListener = new NetworkEventListener(this, m_owner);
        registerEventListener(m_netListener );
    }
    
    /**
     * Overloaded constructor to set the number of retry attempts when an AML error 
     * happens.
     * @param callTimeout AML call time out
     * @param monitorPollTime AML monitoring time interval
     * @param dnsName DNS name of the AML server
     * @param portNum AML port number
     * @param securePort AML secure port
     * @param owner UWQ Client handle
     * @param uwqRetryCount AML retry count
     */
    public ClientRemoteConnection(int callTimeout, 
                                                int monitorPollTime, 
                                                String dnsName,
                                                short portNum,
                                                boolean securePort,
                                                UWQClient owner,
                                                int uwqRetryCount )
    {
     // Delegates to the main constructor, then replaces the default of 3 attempts both on this
     // instance and in the AML.
     this(callTimeout,monitorPollTime,dnsName,portNum,securePort,owner);
     m_connectRetryCount = uwqRetryCount;
     AsyncMessageLayer.setConnectRetryCount(uwqRetryCount);
    }
    

    public void registerEventListener( AmlEventListener listener )
    {
        Logger.writeLog("ClientRemoteConnection.registerEventListener", null);

        AsyncMessageLayer.registerListener(listener);
    }

    /**
     * Returns the number of retry attempts used when an AML error happens.
     */
    public int getRetryCount()
    {
      return m_connectRetryCount;
    } 

    /**
     * Synchronized with the other connection methods, so the server reference is fetched once and
     * then served from the cache until close().
     */
    public synchronized UWQServerIF getRemoteServer() throws ClientException
    {
        final String METHOD = "ClientRemoteConnection.getRemoteServer() ";
        // If connect() has not run, both fields are null and the exception carries the
        // no-connection event. If session creation failed, the exception reports the server name
        // and port last tried.
        if(m_connectionInfo == null || m_SID == null ) {
          throw buildException(null);
        }

        if( m_remoteServer == null ) {
            try{
                Logger.writeInfo(METHOD, "Getting UWQ Server...");
                m_remoteServer = (UWQServerIF)AsyncMessageLayer.getServerEntryPoint(m_SID);
                //reset error published state; so that first failure will send an event
                m_netListener.resetErrorPublished();
                Logger.writeInfo(METHOD, "Remote call success!!!");
            }catch(SessionUnavailableException exp )
            {
                Logger.writeError( METHOD, "Error Retrieving Server: " + exp );
                //the session may be stale -- just give up for now
                throw buildException(exp);
            }
        }
        return m_remoteServer;
    }


    /**
     * The user name is recorded even when the call then fails. The server reference is fetched
     * first if absent, then the agent lookup runs up to m_connectRetryCount times. With the
     * default of 3, two timeouts followed by a success return the agent, while three timeouts end
     * in buildException with the last timeout. With a count of 0 no call is made and the cached
     * reference, which is null, is returned.
     */
    public synchronized UWQAgentIF getRemoteAgent(String userName) throws ClientException
    {
        final String METHOD = "ClientRemoteConnection.getRemoteAgent() ";
        m_userID = userName;
        
        if(m_connectionInfo == null || m_SID == null ) {
          throw buildException(null);
        }

        if(m_remoteAgent == null )
        {
            if (m_remoteServer == null)
            {
                getRemoteServer();
            }
      
            AmlException toThrow = null;
     
            for(int i=0; i<m_connectRetryCount; i++) {
                try {
                    Logger.uwqTrace(METHOD, "before");
                    UWQTransportImpl uwqListener = m_owner.getClientEventListener();
                    m_remoteAgent = m_remoteServer.getRemoteAgent(userName, m_SID, uwqListener);
                    Logger.uwqTrace(METHOD, "after");
                    // Clearing toThrow here means a success after earlier failures is not reported
                    // as an error.
                    toThrow = null;
                    break;
                } catch(CallTimeoutException timeoutEx) {
                    Logger.writeError(METHOD, "Reattempting timed out call!");
                    toThrow = timeoutEx;
                } 
                catch(Throwable exp )
                {
                    //we want to save this exception; if we get no connection, lets reattempt.
                    toThrow = m_owner.getErrorHandler().genericCatchBlock(exp);
                    //issues might be recoverable, lets retry else throw error
                    if(! ((ClientException) toThrow).isRecoverable() ) {
                      break;
                    }
                }
            }//retry loop

            if( toThrow != null )
            {
                Logger.writeError(METHOD, "Error retrieving Agent reference!");
                throw buildException(toThrow);
            }
        }
        return m_remoteAgent;
    }
  

    /**
     * Closing first destroys the old session and drops the cached references before the new
     * session replaces them.
     */
    public synchronized void reconnect(String host, ConnectionData data) throws ClientException
    {
        close();
        connect(host, data);
    }

    public ConnectionInfo getConnectionInfo() {
        return m_connectionInfo;
    }    

    /**
     * Errors from disposing the listener or destroying the session are swallowed, so the remaining
     * fields are always cleared. Afterwards isValid() is false and both getters throw until a new
     * connect.
     */
    public synchronized void close()
    {
        try {
          m_netListener.dispose();
        }catch(Exception exp) {
          //ignore..
        }
        s_amlSet = false;
        m_remoteAgent =null;
        m_remoteServer =null;
        m_connectionInfo = null;
        if(m_SID != null) {
            try{
              AsyncMessageLayer.destroySession( m_SID );
            }catch(Exception exp) {
              //ignore..
            }
        }
        m_SID = null;
        Logger.writeLog("ClientRemoteConnection.close() ", "leaving");
    }


    /**
     * True only once connect() and both getters have succeeded since the last close().
     */
    public boolean isValid() {
        if(m_remoteServer!=null && m_remoteAgent!= null && m_SID != null && m_connectionInfo != null) {
           return true;
        }
        return false;
    }

    private void connect(String host, ConnectionData data) throws ClientException
    {
        final String METHOD = "ClientRemoteConnection.connect() ";
        Logger.writeLog(METHOD, "entering.");

        Logger.writeInfo(METHOD, "Server details " + data );

        if( data == null ) {
          UWQEvent evt = new UWQEvent("IEU_UWQ_NO_UWQ_SVR_CONNECTION");
          throw new ClientException(evt);
        }

        int connected = 0;
          
          String uadServer = data.m_userAddress;
          String dnsServer = data.m_dnsName;
          String ipServer = data.m_ipAddress;
          ConnectionInfo connectionInfo = data.m_connectionInfo;
          Throwable lastException = null;
          
        // Each pass uses the first non-empty candidate among user address, DNS name and IP
        // address, and clears its local copy so it is not tried again. Example: with no user
        // address but both a DNS name and an IP set, the first pass uses the DNS name. If that
        // fails with an ordinary error, the second pass uses the IP, and if that fails too the
        // loop ends. With no candidates at all, one attempt is made with the server name already
        // in connectionInfo.
        while(connected == 0)
        {
              try
              {
                if(uadServer != null && uadServer.length() != 0)
                {
                  Logger.writeLog( METHOD, "trying uad " +uadServer);
                  uadServer = null;
                  connectionInfo.setServerName( data.m_userAddress);
                }
                else if(dnsServer != null && dnsServer.length() != 0)
                {
                  Logger.writeLog( METHOD, "trying dns " +dnsServer);
                  dnsServer = null;
                  connectionInfo.setServerName( data.m_dnsName);
                }
                else if(ipServer !=null && ipServer.length() != 0)
                {
                  Logger.writeLog( METHOD, "trying ip" +ipServer);
                  ipServer = null;
                  connectionInfo.setServerName( data.m_ipAddress);
                }
                // Stored before the session is created, so that on failure buildException reports
                // the server name and port just tried.
                m_connectionInfo = connectionInfo;
                m_SID = AsyncMessageLayer.createClientSession( host, connectionInfo);
                connected = 1;
                lastException = null;
              }
              catch( ProtocolException pe )
              {
                // Unlike ordinary errors, this ends the loop and leaves any remaining addresses
                // untried.
                Logger.writeError( METHOD, "Possible AML Version mismatch!");
                //we just break out, no retry needed
                lastException = pe;
                break;
              }
              catch( AmlStubException se )
              {
                Logger.writeError( METHOD, "Possible UWQ Version mismatch!");
                //we just break out, no retry needed
                lastException = se;
                break;
              }
              catch( Throwable exp )
              {
                lastException = exp;
              }
              //we quit if success or if no more strings to try..
              if( lastException == null ||
                  (uadServer == null && dnsServer == null && ipServer ==null ) ) {
                break;
              }
            } //while

          
          if(connected == 0 )
          {
            Logger.writeError(METHOD, "Server Connection Failed!");
            throw buildException(lastException);
          }
          else
          {
            Logger.writeInfo(METHOD, 
                "Connected To " + connectionInfo.getServerName() + " : "+connectionInfo.getServerPort());
          }
        }


    /**
     * A ClientException is returned as is, with its flags unchanged. Anything else, including
     * null, becomes a new ClientException: the no-connection event when no connection info is
     * known, otherwise event 61 carrying the server name and port as data nodes. Only these newly
     * built exceptions get the rebind flag.
     */
    ClientException buildException(Throwable exception)
    {
        ClientException cExp = null;
        UWQEvent event = null;
        UWQDataNode node = null;
      
        if(exception != null && exception instanceof ClientException) {
          cExp = (ClientException)exception;
        } else {
        
          //construct reasonable event or condition to wrap up our custom msgs
          
          if(m_connectionInfo == null ) {
  
            event = new UWQEvent("IEU_UWQ_NO_UWQ_SVR_CONNECTION");
          
          }else {
            event = new UWQEvent(61);
            //add both port and dns name to exception data
            node = new UWQDataNode("IEU_UWQ_DNS_NAME", m_connectionInfo.getServerName());
            UWQDataNode portNode = new UWQDataNode("IEU_UWQ_SERVER_PORT", Integer.toString(m_connectionInfo.getServerPort()));
            Vector nodes = new Vector(2);
            nodes.addElement(node);
            nodes.addElement(portNode);
            event.setEventData(nodes);
          }

         cExp = new ClientException(event);
         //always set this
         cExp.setRebindRequired(true);
        }
                
        return cExp;
    }


    public SessionId getSessionID(){
      return m_SID;
    }
    
    /**
     * Returns false while there is no session, whatever is passed.
     */
    protected boolean checkSessionID(SessionId sessionId) {  
     if(m_SID!=null)              
           return m_SID.equals(sessionId);
     return false;
   }

   
    private UWQServerIF m_uwqServer;
    private SessionId m_SID;
    private String m_userID;
    private AmlEventListener m_amlListener;
    private ConnectionInfo m_connectionInfo;
    private UWQAgentIF m_remoteAgent;
    private UWQServerIF m_remoteServer;
    private UWQClient   m_owner;
    /**
     * Number of agent lookup attempts in getRemoteAgent; the seven-argument constructor replaces
     * this default.
     */
    protected int       m_connectRetryCount = 3;
    //global flag: the AML is configured only while this is false;
    //close() resets it so that a reconnect configures it again.
    private static boolean s_amlSet = false; 
    
    //listener for aml error and exception
    private NetworkEventListener m_netListener;
}
