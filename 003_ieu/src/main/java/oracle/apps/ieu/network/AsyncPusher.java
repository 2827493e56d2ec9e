package oracle.apps.ieu.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.http.HttpConnection;
import oracle.apps.ieu.network.http.HttpRequest;
import oracle.apps.ieu.network.http.HttpResponse;
import oracle.apps.ieu.network.http.MultipartWrappedOutputStream;
import oracle.apps.ieu.network.http.SocketWrapper;

/**
  * This class establishes a connection with the server that is used
  * to transmit data from the client to the server.  After issuing an
  * HTTP request to establish connection, it is waiting for the HTTP
  * response.  Once the request is sent out, the client session can
  * write to the output stream to send the data upstream.
  **/

class AsyncPusher implements SocketWrapper
{
  public static final String RCS_ID = "$Header: AsyncPusher.java 120.0 2005/06/02 15:49:10 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

  /**
    * The connection used to send push data to the server.
    **/
  HttpConnection m_connection;

  /**
    * The output stream associated with the HTTP connection
    **/

  MultipartWrappedOutputStream m_output;

  /** 
    * The HTTP request message used to establish the underlying 
    * connection for pushing data to the server.
    **/
  private HttpRequest m_request;

  private Session m_owner;

  /**
    * Creates a new AsyncPusher and sets required properties
    **/
  protected AsyncPusher(Session owner, ConnectionInfo connectionInfo) 
    throws AmlException 
  {
    m_owner = owner;
    init(connectionInfo);
  }

  /**
    * Create the socket connection and prepare any I/O objects 
    * used in sending data to the real-time manager.
    **/
  protected synchronized void init(ConnectionInfo connectionInfo) 
    throws AmlException 
  {
    AmlException cause = null;
    
    if ((SjmLog.s_logLevel & 1) == 1)
    {
      SjmLog.write((short) 1, "AsyncPusher.init: Entering");
    }
    
    // close the old socket
    if ( m_connection != null )
    {
      // Closing the previous connection first lets init be called again to rebuild the channel. A
      // failed close is ignored so it cannot block the new connection.
      try { m_connection.close();
      }
      catch (Exception exc)
      {}
    }
     
    // Without a proxy host the connection goes straight to the server, and the proxy port is read
    // only when a proxy host is set.
    if ( connectionInfo.m_ProxyHost == null )
    {
      m_connection = new HttpConnection( connectionInfo.m_ServerHost, 
                                         connectionInfo.m_ServerPort,
                                         true, connectionInfo.m_SessionTimeout );
    }
    else
    {
      m_connection = new HttpConnection( connectionInfo.m_ServerHost, 
                                         connectionInfo.m_ServerPort,
                                         connectionInfo.m_ProxyHost, 
                                         connectionInfo.m_ProxyPort,
                                         true, connectionInfo.m_SessionTimeout );
    }

    // create channel request
    m_request = new HttpRequest();
    m_request.setMethod( "POST" );
    m_request.setURI( m_owner.getURI(true) );
    m_request.setHeader( "Pragma", "no-cache" ); // indicates do not cache
    m_request.setHeader( "Content-type", "application/octet-stream" );
    m_request.setHeader( "Content-Length", "0" );

    // send request, get response, retrying on refused connections
    for (int i = 0; i < AsyncMessageLayer.s_connectRetryCount; i++)
    {
      // Refused connections and non-200 replies keep the loop going. Any other IOException or
      // Throwable ends init at once. If s_connectRetryCount is zero or less, no request is sent
      // and init returns without error.
      try 
       {
         HttpResponse response = m_connection.sendRequest( m_request );

         if ( response.getResponseCode() != 200 )
         {
           InvalidResponseException iRE = new InvalidResponseException(response.getResponseCode(),
                                                                      response.getReason() + 
                                                                      ", From Host: " + 
                                                                      (connectionInfo.m_ProxyHost != null ? connectionInfo.m_ProxyHost : connectionInfo.m_ServerHost));
           throw (iRE);
         }

         // Clearing cause stops an earlier failed attempt from being thrown after this success,
         // and break also skips the retry wait.
         cause = null;
         break;
       } 
       catch ( InvalidResponseException ire )
       {
         if ((SjmLog.s_logLevel & 2) == 2)
         {
           SjmLog.write((short) 2, "AsyncPusher.init: ERROR Establishing Push Connection: " + ire);
         }

         cause = ire;
       
         ire.setResourceInfo(new ResourceInfo(1));
       }
      
       catch (java.net.ConnectException e2) 
       {
         // Refused connections are retried. This catch must stay ahead of the IOException one
         // because ConnectException is a subclass of it.
         if ((SjmLog.s_logLevel & 2) == 2)
         {
           SjmLog.write((short) 2, "AsyncPusher.init: ERROR Establishing Push Connection: " + e2);
         }
         cause = new AmlException("Error opening Push Channel", e2);
         cause.setResourceInfo(new ResourceInfo(1));
       }
      catch (java.io.IOException e3) 
      {
        if ((SjmLog.s_logLevel & 8) == 8)
        {
          SjmLog.write((short) 8, "AsyncPusher.init: ERROR sending request: " + e3);
        }
        throw new AmlException("Error opening push channel", e3);
      }
      catch (Throwable exc) 
      {
        if ((SjmLog.s_logLevel & 8) == 8)
        {
          SjmLog.write((short) 8, "AsyncPusher.init: Unexpected ERROR Establishing Push Connection: " + exc);
        }
        AmlException ae = new AmlException("Error opening Push Channel", exc);
        ae.setResourceInfo(new ResourceInfo(1));
        SjmLog.printStackTrace(exc);
        
        throw ae;
      }
      
      if ( i <= AsyncMessageLayer.s_connectRetryCount - 1 )
      {
        waitToRetry(connectionInfo);
      }
    } // for
    
    // cause is set here only when every attempt failed with a refused connection or a non-200
    // reply, and the last such failure is thrown.
    if ( cause != null )
    {
      if ( (SjmLog.s_logLevel & 4) == 4 )
      {
        SjmLog.write((short) 4, "AsyncPusher.init: Unable to establish Push Connection: MAX Retries Exhausted.");
      }
      throw cause;
    }

  }
  protected OutputStream getOutputStream()
  {
    // Each call returns a separate, empty in-memory buffer.
    return new ByteArrayOutputStream();
  }

  protected HttpRequest getRequest() 
  {
    return m_request;
  }

  protected HttpResponse sendRequest(HttpRequest request)
    throws IOException
  {
    return m_connection.sendRequest(request);
  }

  /**
    * @return the connection associated w/ this pusher
    **/
  protected HttpConnection getConnection()
  {
    return m_connection;
  }

  /**
   * close this socket and output stream
   **/

  @Override
  public void close()
  {
    if ( m_connection != null )
    {
      // m_connection is left set, so calling close again just retries the close.
      try { m_connection.close(); 
      }
      catch( IOException exc )
      {
      }
    }
  }

  private synchronized void waitToRetry(ConnectionInfo connectionInfo)
  {
    // The delay is m_reconnectRetryDelay seconds, e.g. 5 gives 5000 ms. Below 1 it falls back to
    // one second.
    long milliseconds = 1000L;
    if ( connectionInfo.m_reconnectRetryDelay >= 1 )
    {
      milliseconds = connectionInfo.m_reconnectRetryDelay * 1000L;
    }
     
    // wait till this much time has elapsed
    try
    {
      // wait needs this object's monitor, hence the synchronized method. The monitor is released
      // while waiting, and a notify on this pusher or an interrupt ends the delay early.
      wait(milliseconds);
    }
    catch( Exception exc )
    {
    }
  }

}
