package oracle.apps.ieu.network.http;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.Socket;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.network.AsyncMessageLayer;
import oracle.apps.ieu.network.SjmLog;

/**
 * Wraps one socket. Unless keep-alive is set, each request closes it and opens a new one.
 */
public class HttpConnection implements SocketWrapper
{
    public static final String RCS_ID =
        "$Header: HttpConnection.java 120.0 2005/06/02 15:51:27 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network.http");

    InputStream m_in;
    LineInputStream m_ls;
    DataOutputStream m_out;
    Socket m_socket;
    String m_host;
    String m_proxy;
    int m_port;
    int m_proxyPort;
    boolean m_bKeepAlive = false;
    int m_timeout;

    /**
     * construct an HttpConnection object; specify host, port, via proxy
     * @param host       the HTTP host to send messages to
     * @param port     host port number (e.g. 80)
     * @param proxy  host name - null if going direct to host
     * @param proxyPort  port number for the proxy service - 80 is used if not positive
     * @param keepAlive keep the connection open between requests
     * @param timeout   socket read timeout; stored only
     */
    public HttpConnection(String host, int port, String proxy, int proxyPort,
                          boolean keepAlive, int timeout)
    {
        m_host = host;
        m_port = port;
        m_bKeepAlive = keepAlive;
        setProxy(proxy, proxyPort);
        m_timeout = timeout;
    }

    /**
     * construct an HttpConnection object; specify host, port, via proxy
     * @param host       the HTTP host to send messages to
     * @param port     host port number (e.g. 80)
     * @param proxy  host name - null if going direct to host
     * @param proxyPort  port number for the proxy service - 80 is used if not positive
     * @param keepAlive keep the connection open between requests
     */
    public HttpConnection(String host, int port, String proxy, int proxyPort,
                          boolean keepAlive)
    {
        m_host = host;
        m_port = port;
        m_bKeepAlive = keepAlive;
        setProxy(proxy, proxyPort);
        m_timeout = 0; // no timeout
    }

    /**
     * construct an HttpConnection object; specify host, port; no proxy
     * @param host       the HTTP host to send messages to
     * @param port     host port number (e.g. 80)
     * @param keepAlive keep the connection open between requests
     * @param timeout   socket read timeout; stored only
     */
    public HttpConnection(String host, int port, boolean keepAlive,
                          int timeout)
    {
        this(host, port, null, -1, keepAlive, timeout);
    }

    /**
     * construct an HttpConnection object; specify host, port; no proxy
     * @param host       the HTTP host to send messages to
     * @param port     host port number (e.g. 80)
     * @param timeout   socket read timeout; stored only
     */
    public HttpConnection(String host, int port, int timeout)
    {
        this(host, port, false, timeout);
    }

    /**
     * construct an HttpConnection object; specify host, port; no proxy
     * @param host       the HTTP host to send messages to
     * @param port     host port number (e.g. 80)
     */
    public HttpConnection(String host, int port)
    {
        this(host, port, false, 0 /*no timeout*/);
    }

    public void setProxy(String proxy, int port)
    {
        m_proxy = proxy;
        // A non-positive proxy port falls back to 80.
        m_proxyPort = (port <= 0) ? 80 : port;
    }

    /**
     * check if KeepAlive is set as true or false
     */
    boolean isKeepAlive()
    {
        return m_bKeepAlive;
    }

    /**
     * call set 'keepAlive' parm; set to true or false
     */
    void setKeepAlive(boolean b)
    {
        m_bKeepAlive = b;
    }


    /**
     * Connect to remote host
     */
    public void connect() throws IOException
    {
        // An old socket is closed first. Close errors are ignored because a new socket replaces it
        // anyway.
        if ( m_socket != null )
        {
            try
            {
                close();
            }
            catch ( Exception e )
            {}

        }
        // Through a proxy, the socket goes to the proxy rather than the host. TCP_NODELAY is set
        // only on direct connections.
        if ( m_proxy != null )
        {
            SjmLog.write((short) 16,
                         "HttpConnection.connect: Establishing new Socket Connection to proxy!");
            m_socket = new Socket(m_proxy, m_proxyPort);
        } else
        {
            SjmLog.write((short) 16,
                         "HttpConnection.connect: Establishing new Socket Connection direct to host!");
            m_socket = new Socket(m_host, m_port);
            m_socket.setTcpNoDelay(true);
        }

        if ( AsyncMessageLayer.s_netTrace )
        {
          // The same m_in feeds LineInputStream and, later, the response body, so body reading
          // resumes exactly where header parsing stopped.
          m_in = new PushbackInputStream(new DebugInputStream(m_socket.getInputStream()));
        }
        else
        {
          m_in = new PushbackInputStream(m_socket.getInputStream());
        }
        m_ls = new LineInputStream(m_in);

        if ( AsyncMessageLayer.s_netTrace )
        {
          m_out = new DataOutputStream(new DebugOutputStream(m_socket.getOutputStream()));
        }
        else
        {
          // The output is buffered, so nothing reaches the socket until flush().
          m_out = new DataOutputStream(new BufferedOutputStream(m_socket.getOutputStream()));
        }
    }

    /**
     * Close the socket and release the streams.
     */
    public void close() throws IOException
    {
        SjmLog.write((short) 16, "HttpConnection.close Entering");

        try
        {
          if(m_socket != null)
          {
            m_socket.close();
          }
        }
        catch(IOException ioe)
        {
          throw ioe;
        }
        finally
        {
          // The fields are cleared even when close() throws, so the next request sees m_socket ==
          // null and reconnects.
          m_socket = null;
          m_in = null;
          m_ls = null;
          m_out = null;
        }
    }


    /**
     * the first half of a two-way request - this sends the request
     * but does not look for a response (leave that for getResponse)
     * Note: this call is NOT thread safe
     */
    public void justSendRequest(HttpRequest request) throws IOException
    {
        if ( m_socket == null || !m_bKeepAlive )
        {
            connect();
        }

        boolean bPost = (request.getBuffer() != null) &&
                        (request.getBuffer().size() > 0) &&
                        request.getMethod().equals("POST");

        if ( bPost ){
        }
        if ( m_proxy != null )
        {
            String uri = request.getURI();

            if ( !uri.startsWith("http://"))
            {
                uri = "http://" + m_host + ":" + m_port + uri;
                request.setURI(uri);
            }
        } else
        {
            request.setHeader("Host", m_host);
        }
        SjmLog.write((short) 16,
                     "HttpConnection: sending message:\n\t " +
                     request.getHeader());
        // writeBytes keeps only the low byte of each char. The extra CRLF ends the header block.
        m_out.writeBytes(request.getHeader());
        m_out.writeBytes("\r\n");
        m_out.flush();

        // leave it open in case caller wants to send data (for POST mesages)
        request.setOutputStream(m_out);

    }

    /**
     * Sends the request header and, for a POST request, the buffered body.
     */
    public void sjmDjustSendRequest(HttpRequest request) throws IOException
    {
        // Connecting and writing form one unit under this lock. getResponse() runs outside it, so
        // a full send and receive is not atomic.
        synchronized (this)
        {
          if ( m_socket == null || !m_bKeepAlive )
          {
              connect();
          }

          boolean bPost = ( request.getBuffer() != null &&
                          request.getBuffer().size() > 0 &&
                          request.getMethod().equals("POST"));

          if ( m_proxy != null )
          {
              String uri = request.getURI();
              if ( !uri.startsWith("http://"))
              {
                  uri = "http://" + m_host + ":" + m_port + uri;
                  request.setURI(uri);
              }
          } else
          {
              request.setHeader("Host", m_host);
          }
          SjmLog.write((short) 16,
                       "HttpConnection: sending message: \n\t" +
                       request.getHeader());
          m_out.writeBytes(request.getHeader());
          m_out.writeBytes("\r\n");
          // The body follows the header only when the buffer is non-empty and the method is
          // exactly "POST" (case-sensitive). The reset afterwards keeps a resent request from
          // repeating the body.
          if ( bPost )
          {
              request.getBuffer().writeTo(m_out);
              request.getBuffer().reset();
          }
          m_out.flush();

          // leave it open in case caller wants to send data (for POST mesages)
          request.setOutputStream(m_out);
        }
    }

    /**
     * read an HTTP response
     * this should ONLY be called after a justSendRequest() -- it's the equivalent of sendRequest(req)
     */
    public HttpResponse getResponse() throws IOException
    {
        // The first line is the status line. Header lines follow until a blank line or the end of
        // the stream.
        String line = m_ls.readLine();
        if ( AsyncMessageLayer.s_netTrace )
          SjmLog.write("HttpConnection.getResponse: Receiving response:\n " + line);

        HttpResponse response = new HttpResponse(line);
        while ( (line = m_ls.readLine()) != null )
        {
            // A blank or whitespace-only line ends the headers. The body starts at the current
            // position of m_in.
            if ( line.trim().length() <= 0 )
                    break;

            response.addHeader(line);
            if ( AsyncMessageLayer.s_netTrace )
              SjmLog.write("HttpConnection.getResponse: line:\n " + line);
        }
        response.setInputStream(m_in);

        return response;
    }


    /**
     * send a request
     * Note: this call is NOT thread safe
     */
    public HttpResponse sendRequest(HttpRequest request) throws IOException
    {
        sjmDjustSendRequest(request);
        return getResponse();
    }


    /**
     * Arguments are host, port and an optional proxy host. The proxy port is fixed at 80.
     */
    public static void main(String[] args)
    {
        try
        {
            HttpConnection hc = null;
            if ( args.length >= 3 )
                hc = new HttpConnection(args[0], Integer.parseInt(args[1]), args[2], 80, false, 0);
            else
                hc = new HttpConnection(args[0], Integer.parseInt(args[1]), 0);
            HttpRequest hr = new HttpRequest();
            hr.setMethod("GET");
            hr.setURI("/");
            hr.setHeader("Pragma", "no-cache");
            HttpResponse resp = hc.sendRequest(hr);
            InputStream in = resp.getInputStream();
            in.read(new byte[resp.getContentLength()]);
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}
