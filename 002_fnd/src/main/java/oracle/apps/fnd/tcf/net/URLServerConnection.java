package oracle.apps.fnd.tcf.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.common.Version;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.tcf.ClientDispatcher;

/**
 * Sends each framed message as its own HTTP POST to a servlet, instead of over a held socket.
 */
public class URLServerConnection extends SocketServerConnection
{
  public static final String RCS_ID =
    "$Header: URLServerConnection.java 120.3.12020000.4 2019/04/19 10:53:18 builder2 ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  private static final String SLASH = "/";
  static String DEFAULT_ZONE;
  static String SERVLET_NAME;
  final static String DEFAULT_URI;
  private static final String TCF_SESSION = "TCFSession";
  private static final String TCF_INIT_SESSION = "TCFStart";

  //
  //  instance variables
  //
  private String      m_uri;
  private String      m_protocol;
  private String      m_servletZone;
  private Vector      m_cookies = new Vector(2,1);
  private URL         m_url;
  private HttpURLConnection   m_conn;

  /**
   * Static initializers run in textual order. The s_usingJinit11 initializer below must stay ahead
   * of the second static block, or its false would overwrite the value that block sets.
   */
  static
  {
    if(Version.major.intValue() == 11) 
    {
        DEFAULT_ZONE = "/oa_servlets";
        SERVLET_NAME = "oracle.apps.fnd.tcf.SocketServer";
    } 
    else 
    {
        DEFAULT_ZONE = "/OA_HTML";
        SERVLET_NAME = "AppsTCFServer";
    }
    // On major version 11 this gives "/oa_servlets/oracle.apps.fnd.tcf.SocketServer". Otherwise it
    // gives "/OA_HTML/AppsTCFServer".
    DEFAULT_URI = DEFAULT_ZONE + SLASH + SERVLET_NAME;
  }
  private static boolean s_usingJinit11 = false;
  //
  //  creator/contructor methods
  //
  public URLServerConnection(String pServletZone, boolean secure)
  {
    if (pServletZone != null)
    {
      m_servletZone =  pServletZone;
      // "/zone/" and "/zone" both give "/zone/" followed by the servlet name.
      if(pServletZone.endsWith("/"))
        m_uri = pServletZone + SERVLET_NAME;  // URI = servletZone . servlet name
      else
        m_uri = pServletZone + "/" + SERVLET_NAME;  // URI = servletZone . servlet name
    }
    else
      m_uri = DEFAULT_URI;

      // m_protocol always holds one of these two literals, which the == tests elsewhere rely on.
      if (secure)
        m_protocol = "https://";
      else
        m_protocol = "http://";
  }
  
  static
  {
      // Manual cookie handling is turned on by a "1.1" runtime, or by a JNLPAppletContext class
      // that loads and instantiates. Every error is swallowed, so the flag then stays false.
      try
      {
        String version = System.getProperties().getProperty("java.version");

        if(version != null)
        {
          if(version.startsWith("1.1"))
          {
            s_usingJinit11 = true;
          }
        }

        try
        {
          Class jnlpACClass =  Class.forName(
            "oracle.apps.fnd.formsClient.jnlp.JNLPAppletContext");

          if(jnlpACClass != null)
          {
            Object jnlpacObj = jnlpACClass.newInstance();
            s_usingJinit11 = true;
          }
        }
        catch(Exception e)
        {
        }
      }
      catch(Throwable t)
      {
      }
    }

  public URLServerConnection(String pServletZone)
  {
    this(pServletZone, false);
  }
  
//
//  overridden methods (SocketServerConnection)
//

  /**
   *  Create a URL connection to the given host, and port.  This routine does not
   *  check whether the server connection is up.  This conclusion is left to
   *  sendHandshake.
   */
  protected boolean connectSocket(String pHost, String pPort)
    throws IOException
  {
    // No network I/O happens here. Only the URL is built, and the first POST happens in the
    // handshake.
    try
    {
      String urlString;
      if(m_protocol=="http://" && pPort.equals("80") || m_protocol=="https://" && pPort.equals("443"))
      {
        urlString = m_protocol + pHost + m_uri ;
      }
      else
      {
        urlString = m_protocol + pHost + ":" + pPort + m_uri ;
      }

      m_url = new URL(urlString);
      return true;
    }
    catch(MalformedURLException e)
    {
      if (mLog.isEnabled(AppletLog.EXCEPTION))
        mLog.write(this, StackTrace.getStackTrace(e), AppletLog.EXCEPTION);

      ErrorStack errStack = getErrorStack();  // retrieve a reference to the err stack
      if (errStack != null)
      {
        errStack.addMessage("FND", "NO_TCF_SERVER");
        errStack.addToken("AGENT", m_agent);
      }

      return false;
    }
  }

  /**
   *
   * @return 
   * @throws IOException
   */
  protected String sendHandshake()
    throws IOException
  {
    try
    {
      // The superclass handshake calls this class's writeBigUTF and readBigUTF, so it runs as one
      // POST and its response. Any IOException becomes null, so connect fails through its normal
      // false path.
      return super.sendHandshake();  // attempt a handshake
    }
    catch(IOException e)
    {
      if (mLog.isEnabled(AppletLog.EXCEPTION))
      {
        mLog.write(this,"Unable to connect to TCF server", AppletLog.EXCEPTION);
        mLog.write(this, StackTrace.getStackTrace(e), AppletLog.EXCEPTION);
      }

      ErrorStack errStack = getErrorStack();

      if (errStack != null)
      {
        errStack.addMessage("FND", "NO_TCF_SERVER");
        errStack.addToken("AGENT", m_agent);
      }

      return null;
    }
  }

  /**
   *
   * @param pOut
   * @param pStr
   * @throws IOException
   */
  protected void writeBigUTF(DataOutputStream pOut, String pStr)
    throws IOException
  {
    try
    {
      byte[] utf8 = pStr.getBytes("UTF8"); // convert msg to utf8
      int sz = utf8.length;

      // open a new connection to the url

      m_conn = (HttpURLConnection)m_url.openConnection();
      m_conn.setDoOutput(true);

      // add a session header; the handshake uses the start header,
      // later messages the session header.  The header value
      // stays the same for the duration of a session.

      String val = Integer.toHexString(hashCode());
      // This tests identity. It matches because sendHandshake passes the same interned literal.
      if (pStr == "TCF/SPv1.1")
      {
        m_conn.setRequestProperty(TCF_INIT_SESSION, val);
      }
      else
      {
          m_conn.setRequestProperty(TCF_SESSION, val);
      }

      // set the content-length and type
      // headers and turn off caching
      
       m_conn.setRequestProperty("Content-Length", String.valueOf(sz+4));
       m_conn.setRequestProperty("Content-type", "application/octet-stream");
       m_conn.setRequestProperty("Cache-Control", "no-cache");
      

      // send a cookie if using JInitiator

      putCookies();

      // send the message

      OutputStream out = m_conn.getOutputStream();
      DataOutputStream oos = new DataOutputStream(out);
      oos.writeInt(sz);
      oos.write(utf8, 0, sz);
      // Closing the stream finishes the request body.
      oos.close();
    }
    catch(UnsupportedEncodingException e)
    {
      if (mLog.isEnabled(AppletLog.EXCEPTION))
        mLog.write(this, StackTrace.getStackTrace(e), AppletLog.EXCEPTION);
    }
  }

  /**
   *
   * @param pIn
   * @return 
   * @throws IOException
   */
  protected String readBigUTF(DataInputStream pIn)
    throws IOException
  {
    // pIn is not used in this implementation 

    InputStream httpIn = m_conn.getInputStream();
    // getInputStream sends the request and waits for the response, so the response headers,
    // including any Set-Cookie, are only available after it.
    getCookies();   // look for and save a new cookie if using JInit
    String response = super.readBigUTF(new DataInputStream(httpIn));
    httpIn.close();
    return response;
  }

  /**
   *  Tells the TCF server to close the session and marks this connection
   *  as disconnected.
   * @param pClientDisp
   */
  public void disconnect(ClientDispatcher pClientDisp)
  {
    OutputStream httpOut;
    InputStream httpIn;
    DataOutputStream oos;

    // This runs only once per connection. The state is cleared before any I/O, so a failed close
    // request is not retried.
    if(mState == "D")
      return;

    mState = "D";

    try
    {
      m_conn = (HttpURLConnection)m_url.openConnection();
      m_conn.setDoOutput(true);

      // send the session header with a close marker

      String val = Integer.toHexString(hashCode());
      // A "close" prefix on the session value asks the server to end the session. The request
      // carries no body.
      m_conn.setRequestProperty(TCF_SESSION, "close" + val);

      // close connection

      m_conn.setRequestProperty("Connection", "close");
      
     
      // send no content

       m_conn.setRequestProperty("Content-Length", String.valueOf(0));
       m_conn.setRequestProperty("Content-type", "application/octet-stream");
      

      // send a cookie if using JInitiator

      putCookies();

      // close everything

      httpOut = m_conn.getOutputStream();
      oos = new DataOutputStream(httpOut);
      httpOut.flush();
      httpOut.close();
      // Reading the response is what makes the close request complete. Every IOException here is
      // ignored.
      httpIn = m_conn.getInputStream();
      httpIn.close();
      m_conn.disconnect();
    }
    catch(IOException e)
    {
    }
  }
  private void getCookies()
  {
    if(!s_usingJinit11)
      return;

    // Header index 0 is the status line, which has no key. The scan starts at 1 and stops at the
    // first missing key.
    int i=1;
    while(true)
    {
      String headerField;
      String nextField = m_conn.getHeaderFieldKey(i);
      if(nextField == null)
        break;
      if(nextField.equalsIgnoreCase("Set-Cookie"))
      {
        headerField = m_conn.getHeaderField(i);
        if(headerField != null && !"".equals(headerField.trim()))
        {
          HttpCookie.parseSetCookieValue(headerField, m_cookies);
        }
      }
      i++;
    }
  }

  // look for existing cookies using JInitiator
  // and send the result if found
  private void putCookies()
  {
    // This does nothing unless s_usingJinit11 is set. The cookies sent are only those that
    // getCookies stored.
    if(!s_usingJinit11)
      return;

    if(m_cookies.size() == 0)
    {
      m_conn.setRequestProperty("Cookie", "");
    }
    else
    {
      String cookieValue = HttpCookie.makeCookieHeaderValue(m_cookies);
      m_conn.setRequestProperty("Cookie", cookieValue);
    }
  }

  protected String getAgent(String pHost, String pPort)
  {
    if(m_protocol=="http://" && pPort.equals("80") || m_protocol=="https://" && pPort.equals("443"))
      return m_protocol + pHost + m_servletZone;
    else
      return m_protocol + pHost + ":" + pPort + m_servletZone;
  }

}  // URLServerConnection
