package oracle.apps.fnd.tcf.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.util.StringRef;

/**
 *  HttpServerConnection represents a client side connection to
 *  a SocketServer over HTTP, optionally through a proxy and/or SSL.
 */
public class HttpServerConnection extends SocketServerConnection
{
  public final static String RCS_ID =
    "$Header: HttpServerConnection.java 120.3 2010/10/22 12:22:27 jdoe ship $";

  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  private static final boolean DEBUG  = false;
  private static final String SLASH   = "/";
  private static final String CR_LF   = "\r\n";
  private static final String COLON   = ":";
  private static final String DEFAULT_ZONE = URLServerConnection.DEFAULT_ZONE;
  private static final String SERVLET_NAME = URLServerConnection.SERVLET_NAME;
  private static final String DEFAULT_URI  = URLServerConnection.DEFAULT_URI;

  // --------------------------------------------------------------------------------
  // Instance data
  // --------------------------------------------------------------------------------
  private HttpInputStream m_his;
  private HttpOutputStream m_hos;

  private String m_host = null;
  private int    m_port = -1;
  private String m_proxyHost = null;   // proxy host name if any
  private int    m_proxyPort = -1;     // proxy port if any

  private String m_uri;                // uri of the servlet
  private String m_servletZone;        // servlet zone

  private SSLSocketFactory m_socketFactory;

  private boolean ssl_mode;

  protected final static String USER_AGENT =
    "User-Agent: Oracle Proxy Enabled SSL Socket";

  /**
   * The port is parsed at construction, so a non-numeric proxyPort throws NumberFormatException
   * here. A null proxyPort leaves -1, which turns proxying off even when a proxy host is set.
   */
  public HttpServerConnection(String proxyHost, String proxyPort,
                               String servletZone, boolean sslMode)
  {
    m_proxyHost = proxyHost;
    if ( proxyPort != null )
      m_proxyPort = Integer.parseInt(proxyPort);

    if (servletZone != null) {
      m_servletZone = servletZone;

      // Concatenate the URI and the servlet's name
      if (servletZone.endsWith(SLASH)) {
        m_uri = servletZone + SERVLET_NAME;
      }
      else {
        m_uri = servletZone + SLASH + SERVLET_NAME;
      }
    }
    else {
      // Only m_uri gets a default here; m_servletZone stays null, and getAgent appends it as it
      // is.
      m_uri = DEFAULT_URI;
    }

    ssl_mode = sslMode;

  }

  public HttpServerConnection(String proxyHost, String proxyPort,
                              String servletZone)
  {
    this(proxyHost, proxyPort, servletZone, false);
  }

  // --------------------------------------------------------------------------------
  // ServerConnection interface
  // --------------------------------------------------------------------------------

  /**
   *  Connects to the server.
   */
  protected boolean connectSocket(String host, String port) throws IOException
  {
    m_host = host;
    m_port = Integer.parseInt(port);

    // The proxy is used only when both a host and a port were given.
    boolean useProxy = (m_proxyHost != null) && (m_proxyPort != -1);

    if (ssl_mode ) {
      // Create socket
      Socket proxySocket=null;
      if (useProxy) {
        // In SSL mode the proxy is first asked to open a tunnel, and TLS is then run over it. A
        // refused tunnel makes the connect report false rather than throw.
        proxySocket = makeProxyConnection(m_proxyHost, m_proxyPort,  
                                              m_host, m_port);
        if (proxySocket == null)
          return false;
      }
      // The factory is kept because reconnect reuses it instead of fetching a new one.
      m_socketFactory = initSSLFactory();
      mSocket = makeSSLConnection(proxySocket, m_socketFactory, m_host, m_port);
    }
    else { // not ssl mode
      if (useProxy) {
        mSocket = new Socket(m_proxyHost, m_proxyPort);
      }
      else {
        mSocket = new Socket(m_host, m_port);
      }
    }

    // Construct input and output streams with special HTTP header processing
    m_his = new HttpInputStream(mSocket);
    m_hos = new HttpOutputStream(mSocket, m_host, m_port, m_uri, useProxy);

    mIn  = new DataInputStream(m_his);
    mOut = new DataOutputStream(m_hos);

    return true;
  }


  /**
   *  Send the handshake.  HttpServerConnection remembers the session ID
   *  returned by the server so that it can be sent again after a
   *  reconnect.
   */
  protected String sendHandshake() throws IOException
  {
    String resp = super.sendHandshake();
    // This runs after the handshake so that the response carrying the session ID has already been
    // read. Copying it into the output stream lets later requests, including those after a
    // reconnect, send it.
    String sessionID = m_his.getSessionId();
    m_hos.setSessionId(sessionID);
    return resp;
  }

  /**
   * Reads the server's reply, prefixed with a section marker and ':'.
   * "R:" carries the result, "E:" yields null, "X:" reports a server
   * error and "A:" is a call back to the client, answered before
   * reading on.
   */

  protected String readReply(String request) throws IOException
  {
    boolean clientCall = false;
    String msg = "";
    String response = null;
    String section = "";
    StringRef response_ref = new StringRef();

    do {
      try{
        // A socket error or end of stream leads to one reconnect, a resend of the whole request
        // and one more read. A second failure propagates to the caller.
        msg = readBigUTF(mIn);
      }
      catch (SocketException se){
        mState = DISCONNECTED;
        reconnect();
        writeBigUTF(mOut,request);
        msg = readBigUTF(mIn);
      }
      catch (EOFException eof){
        mState = DISCONNECTED;
        reconnect();
        writeBigUTF(mOut,request);
        msg = readBigUTF(mIn);
      }

      // Replies have the form "<section>:<body>" and are split at the first colon. For example,
      // "R:a:b" gives the section "R" and the response "a:b".
      int i = msg.indexOf(':');
      section = msg.substring(0,i);
      response = msg.substring(i+1,msg.length());

      // An unknown section leaves clientCall unchanged. It therefore ends the loop, returning its
      // body, unless it follows an "A:" reply.
      if (section.equals("R")) {
        clientCall = false;
      }
      else if (section.equals("E")) {
        return null;
      }
      else if (section.equals("X")) {
        throw new IOException("Error on server - \"" + response + "\"");
      }
      else if (section.equals("A")) {
        // The loop keeps reading until a reply that is not a call back arrives.
        clientCall = true;
        // answer the call back with the value of the string reference
        writeBigUTF(mOut,response_ref.mValue);
      }

    } while (clientCall);

    return response;
  }

  /**
   *  Override to reconnect when the connection has been closed or
   *  the write fails.
   */
  protected void writeBigUTF(DataOutputStream dos, String msg) throws IOException
  {
    // first, check whether the connection has been closed
    if (m_his.isConnectionClosed()) {
      // connection has been closed we'll try to reconnect
      mState = DISCONNECTED;
      // Reconnecting before the write keeps the message from being written to a socket the server
      // has already closed.
      reconnect();
    }

    // then write the message
    try {
      super.writeBigUTF(dos, msg);
    }
    catch (IOException ioe) {
      // Only one retry is made; if it fails, the IOException reaches the caller.
      mState = DISCONNECTED;
      reconnect();
      super.writeBigUTF(dos, msg);    // retry once after reconnecting
    }
  }


  /**
   *  Disconnect from the socket.  And signal to the server that the
   *  client is disconnecting.
   *
   */
  public void disconnect(ClientDispatcher clientDispatcher)
  {
    // This reconnects so that the disconnect notice in super.disconnect goes over a live socket.
    // If the reconnect fails, the state is forced to DISCONNECTED and super.disconnect still runs.
    if (mState != DISCONNECTED) {    // reconnect first unless already disconnected
      try {
        reconnect();
      }
      catch (IOException ioe) {
        mState = DISCONNECTED;
      }
    }
    super.disconnect(clientDispatcher);
  }


  /**
   *  Reconnect to a user requested server.
   */
  public void reconnect() throws IOException
  {
    // Routing mirrors connectSocket. In SSL mode m_socketFactory must already be set by
    // connectSocket. Unlike connectSocket, a refused proxy tunnel throws here.
    boolean useProxy = (m_proxyHost != null) && (m_proxyPort != -1);

    if (useProxy) {
      if (ssl_mode) {
        Socket proxySocket = makeProxyConnection(m_proxyHost, m_proxyPort,  
                                                  m_host, m_port);
        if (proxySocket == null)
          throw new IOException ("Failed to reconnect to proxy - aborting");
        mSocket = makeSSLConnection(proxySocket, m_socketFactory, m_host, m_port);
      }
      else { // no ssl
        mSocket = new Socket(m_proxyHost, m_proxyPort);
      }
    }
    else {  // direct connection
      if (ssl_mode) {
        mSocket = makeSSLConnection(null, m_socketFactory, m_host, m_port);
      }
      else {
        mSocket = new Socket(m_host, m_port);
      }
    }

    // Both streams are moved to the new socket before the state becomes READY. If anything above
    // throws, the state stays as the caller left it.
    m_hos.reconnect(mSocket);
    m_his.reconnect(mSocket);
    mState = READY;
  }

  protected String getAgent(String host, String port)
  {
    String protocol;
    if ( ssl_mode ) {
      protocol = "https";
    }
    else
      protocol = "http";

    return protocol + "://" + host +":" + port + m_servletZone;
  }

  private String[] mDomCiphers = {
                    "SSL_RSA_WITH_RC4_128_SHA",
                    "SSL_RSA_EXPORT_WITH_RC4_40_MD5" };
  private String[] mExpCiphers = {
                    "SSL_RSA_EXPORT_WITH_RC4_40_MD5"};

  // Make proxy connection; tunnels through the proxy with CONNECT in ssl mode
  private Socket makeProxyConnection(String proxy_host, int proxy_port, 
                        String host, int port) throws IOException
  {
    Socket output = null;
    Socket proxy_socket=null;

    proxy_socket = new Socket(proxy_host,proxy_port);
    if (ssl_mode) {
      String http_delim = "HTTP/1.";

      // CONNECT asks the proxy for a raw TCP tunnel to host:port. The blank line ends the request
      // headers.
      String connectLine = "CONNECT " + host + ":" +
                            port + " HTTP/1.1" + CR_LF +
                            USER_AGENT + CR_LF + CR_LF;
      DataInputStream in = new DataInputStream(proxy_socket.getInputStream());
      OutputStream out = proxy_socket.getOutputStream();
      out.write(connectLine.getBytes(), 0, connectLine.length());
      out.flush();

      int statusLen = 3;
      String statusLine;
      int statusCode;
      // Header lines are read up to the blank line that ends the proxy's response, or up to end of
      // stream.
      while ((statusLine = in.readLine()) != null &&
              statusLine.length() != 0)  {
        if ( statusLine.startsWith(http_delim)) {
          // skip the minor version digit and the following blank
          int pos = http_delim.length() + 2;
          String statusStr = statusLine.substring(pos, pos+statusLen);
          statusCode = Integer.parseInt(statusStr);
          // Any code above 200 counts as refusal. When several status lines arrive, the last one
          // decides.
          if ( statusCode > 200 ) {
            // cleanup
            output = null;
          }
          else
            output = proxy_socket;
         }
      }
      // Make sure message is read through
      in.skipBytes(in.available());
      // The result is null when the proxy refused or sent no status line.
      return output;
    }
    else
      return output;
  }

  /**
   * Any failure to get the default factory yields null instead of an exception.
   */
  private SSLSocketFactory initSSLFactory() {
    try {
      javax.net.SocketFactory factory =
              SSLSocketFactory.getDefault();
      return (SSLSocketFactory) factory;
    }
    catch (Exception e) {
      return null;
    }
  }
  // socket is for the case proxy and direct connection
  private SSLSocket makeSSLConnection(Socket socket, 
                      SSLSocketFactory factory, String host, int port)
                throws IOException
  {
    SSLSocket retval=null;
    if ( socket != null ) {
      // With autoClose true, closing the SSL socket also closes the underlying proxy socket.
      retval = (SSLSocket)factory.createSocket(socket, 
                                  host, port, true);
    }
    else
      retval = (SSLSocket)factory.createSocket(host, port);
    // Starting the handshake here makes TLS failures surface as an IOException from this call
    // rather than on the first write.
    retval.setUseClientMode(true);
    // Check during the handshake that the certificate matches the host
    SSLParameters params = retval.getSSLParameters();
    params.setEndpointIdentificationAlgorithm("HTTPS");
    retval.setSSLParameters(params);
    // Start handshake
    retval.startHandshake();

    String protocol = retval.getSession().getProtocol();

    return retval;
  }

}
