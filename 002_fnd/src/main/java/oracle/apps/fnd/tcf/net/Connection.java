/*
 * Runs the per-session wire protocol, where every frame is a 4-byte big-endian length followed by
 * UTF-8 text. readHandshake must run first: it checks the peer's title and version and replies
 * with HANDSHAKE_RESPONSE. After that, each dispatchRoundTrip call reads one frame of the form
 * "type:payload" and passes the payload to a ServerDispatcher through receive or receiveSynch. It
 * then writes back "R:" plus the result, or an "E:" or "X:" error frame. As an
 * HttpSessionBindingListener it adds itself to the SocketServer's shared mConnections map when
 * bound and removes itself when unbound, first releasing the dispatcher's JDBC connection.
 */
package oracle.apps.fnd.tcf.net;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.ServerDispatcher;
import oracle.apps.fnd.tcf.SocketServer;
import oracle.apps.fnd.tcf.util.StringRef;

public class Connection implements HttpSessionBindingListener
{
  public static final String RCS_ID = "$Header: Connection.java 120.4.12020000.3 2018/02/16 08:46:45 devuserone ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.net");

  private static final String DISCONNECTED = "D";
  private static final String LISTENING = "L";
  private static final String PROCESSING ="P";

  /**
   * Title plus "v" plus major plus "." plus minor plus ".", sent back on a good handshake; its
   * char length also caps the handshake frame size readHandshake accepts.
   */
  private static String HANDSHAKE_RESPONSE =
                          (SocketServer.TITLE + "v" + SocketServer.VERSION_MAJOR + "." + SocketServer.VERSION_MINOR + ".");


  /**
   * Set to null by readyForDestroy, so setContext and free must only be called before that.
   */
  private ServerDispatcher mServerDispatcher;

  private SocketClientConnection mSocketClient;
  private String mState;
  private SocketServer m_socketServer;
  private String m_sessionId;
  private String m_clientHost;
  private AppsLog m_log;
  /**
   * When non-null, writeBigUTF also sets the HTTP Content-length header for each reply frame; when
   * null, no header is set.
   */
  private HttpServletResponse m_response;
  /**
   * Starts true and is checked after every dispatch, so a setAuthStatus(false) during receive
   * turns that reply into an authorization error frame.
   */
  private boolean m_AuthStatus;

  public Connection(SocketServer socketServer, String clientHost)
  {
    m_socketServer = socketServer;
    m_clientHost = clientHost;

    // Both helpers are given this connection as their owner.
    mServerDispatcher = new ServerDispatcher(this);
    mSocketClient = new SocketClientConnection(this);

    m_log = (AppsLog)m_socketServer.getLog();
    m_AuthStatus = true;
  }

  public boolean getAuthStatus()
  {
    return m_AuthStatus;
  }

  public void setAuthStatus(boolean Auth)
  {
    m_AuthStatus = Auth;
  }

  public String getSessionId()
  {
    return m_sessionId;
  }

  public void setSessionId(String sessionId)
  {
    m_sessionId = sessionId;
  }

  public SocketServer getSocketServer()
  {
    return m_socketServer;
  }

  public String getState()
  {
    return mState;
  }

  /**
   * Reads one request frame, dispatches it and writes one reply frame; it always returns true, so
   * read failures reach the caller only as IOExceptions from readBigUTF.
   */
  public boolean dispatchRoundTrip(DataInputStream mIn, DataOutputStream mOut)
                                                      throws IOException {
    String xml = readBigUTF(mIn);

    // The type is everything before the first colon: "S:<x/>" gives type "S" and data "<x/>". With
    // no colon, indexOf returns -1 and substring throws before the try, so the exception
    // propagates to the caller.
    int indexOfColon = xml.indexOf(":");
    String requestType = xml.substring(0, indexOfColon);
    String xmlData = xml.substring(indexOfColon+1, xml.length());

    StringRef response = new StringRef();

    try {
      if (requestType.equals("A")) {
        mServerDispatcher.receive(xmlData, response);
      }
      else if (requestType.equals("S")) {
        mServerDispatcher.receiveSynch(xmlData, response);
      }
      else {
        // Any other type dispatches nothing.
        response.mValue=null;
      }

      // Checked after dispatch, so the dispatcher has already run when a failed authorization
      // replaces the reply with a non-closing "E:" frame.
      if (getAuthStatus() == false) {
        if(m_log.isEnabled(AppsLog.ERROR))
        {
          m_log.write(this,
                        "TCF Authorization failure",
                        AppsLog.ERROR);
        }
        writeError("TCF Session Authorization failure", mOut, false);
        return true;
      }
    } catch(Throwable t) {
      if(m_log.isEnabled(AppsLog.EXCEPTION))
      {
        m_log.write(this, t, AppsLog.EXCEPTION);
      }

      writeError("Unexpected error " + t + " raised", mOut, false);
      return true;
    }

    writeBigUTF(mOut, "R:", response.mValue);
    return true;
  }

  public void setResponse(HttpServletResponse response) {
    m_response = response;
  }

  /**
   * Releases the JDBC connection once and drops the dispatcher; later calls do nothing.
   */
  public void readyForDestroy() {
    if (mServerDispatcher != null) {
      mServerDispatcher.releaseJDBCConnection();
      mServerDispatcher = null;
    }
  }

  /**
   * Returns true only when title, major and minor all match. A matching title with a different
   * version still gets the handshake reply but returns false, while a wrong title or a bad length
   * gets a closing "X:" error.
   */
  public boolean readHandshake(DataInputStream mIn, DataOutputStream mOut)
  throws IOException
  {
    try
    {
      // Reads the length byte by byte instead of with readInt, so the four raw bytes can be echoed
      // as text in the error message.
      int ch1 = mIn.read();
      int ch2 = mIn.read();
      int ch3 = mIn.read();
      int ch4 = mIn.read();

      if ((ch1 | ch2 | ch3 | ch4) < 0)
        throw new EOFException();
      // Big-endian: bytes 0,0,0,12 give 12.
      int length = (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);

      // Bounds the buffer allocated next. A peer speaking another protocol usually fails here: an
      // HTTP request starting with "GET " gives 'G' (0x47) in the top byte, a length above a
      // billion.
      if (length < 0 || length > HANDSHAKE_RESPONSE.length())
      {
        String msg = "" + (char)ch1 + (char)ch2 + (char)ch3 + (char)ch4;
        if (m_log.isEnabled(AppsLog.ERROR))
          m_log.write(this, "invalid TCF packet sent (length " + length +
                          ", \"" + msg + "\"), possibly improper protocol",
                        AppsLog.ERROR);
        writeError("Invalid TCF handshake '" + msg + "..' sent", mOut);
        return false;
      }

      byte[] msgBuffer = new byte[length];
      mIn.readFully(msgBuffer);

      String msg = new String(msgBuffer, "UTF8");
      // Each 'v' and '.' is a separate delimiter, so "TITLEv1.2." splits into the title, "1" and
      // "2"; a TITLE containing either character would be split as well.
      StringTokenizer st = new StringTokenizer(msg, "v.");
      String title   = "";
      String version1= "";
      String version2= "";

      if (st.hasMoreTokens())
        title = st.nextToken();
      if (st.hasMoreTokens())
        version1 = st.nextToken();
      if (st.hasMoreTokens())
        version2 = st.nextToken();

      if (title.equals(SocketServer.TITLE))
      {
        // Sent as a frame with an empty body before the version check, so the peer gets the
        // server's version even when the versions differ.
        writeBigUTF(mOut, HANDSHAKE_RESPONSE, "");
        if (version1.equals(SocketServer.VERSION_MAJOR) &&
            version2.equals(SocketServer.VERSION_MINOR))
          return true;
        else
          return false;
      }
      else
      {
        writeError("Invalid TCF handshake '" + msg + "..' sent", mOut);
        return false;
      }
    }
    catch (UnsupportedEncodingException e)
    {
      if (m_log.isEnabled(AppsLog.EXCEPTION))
        m_log.write(this, "Connection.readHandshake hit: " + e, AppsLog.EXCEPTION);

      return true;
    }
  }

  /**
   * Reads one frame: a 4-byte int length, then that many UTF-8 bytes. A negative length throws
   * IOException, and a short stream throws EOFException, which ConnectionThread treats as the
   * client closing.
   */
  private String readBigUTF(DataInputStream mIn) throws IOException {

    String xml = "";

    try {
      int length = mIn.readInt();
      if (length < 0)
        throw new IOException("Invalid TCF packet length " + length);
      // readBytes grows its buffer as data arrives rather than allocating the declared length up
      // front.
      byte[] strBuffer = readBytes(mIn, length);
      xml = new String(strBuffer, "UTF8");
    } catch(UnsupportedEncodingException e) {
      if(m_log.isEnabled(AppsLog.EXCEPTION))
        m_log.write(this, "ConnectionThread.readBigUTF hit: " + e, AppsLog.EXCEPTION);
    }

    if(m_log.isEnabled(AppsLog.STATEMENT))
      m_log.write(this, "TCF (r " + xml.length() + ") - " + xml, AppsLog.STATEMENT);

    return xml;
  }

  /**
   * Reads exactly length bytes in chunks of at most 8192; a length of 0 returns an empty array
   * without reading.
   */
  private static byte[] readBytes(DataInputStream in, int length)
    throws IOException
  {
    byte[] chunk = new byte[8192];
    ByteArrayOutputStream buf =
      new ByteArrayOutputStream(Math.min(length, chunk.length));
    int remaining = length;
    while (remaining > 0)
    {
      int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
      if (n < 0)
        throw new EOFException();
      buf.write(chunk, 0, n);
      remaining -= n;
    }
    return buf.toByteArray();
  }

  /**
   * The length prefix counts header plus body in UTF-8 bytes, not chars: header "R:" with body "é"
   * gives 2 + 2 = 4.
   */
  private void writeBigUTF(DataOutputStream mOut,
                                  String xmlHeader,
                                  String xml) throws IOException
  {
    if(m_log.isEnabled(AppsLog.STATEMENT))
    {
      int logLength = xmlHeader.length() + xml.length();
      m_log.write(this, "TCF (s " + logLength + ") - " + xmlHeader + xml, AppsLog.STATEMENT);
    }

    try
    {
      byte [] headerBytes = xmlHeader.getBytes("UTF8");
      byte [] dataBytes = xml.getBytes("UTF8");
      int dataLength = headerBytes.length + dataBytes.length;

      if (m_response != null)
      {
        // The frame plus its 4-byte prefix, 8 in the example above; the header has to be set
        // before the body is written and the response commits.
        String contentLength = String.valueOf(dataLength + 4);
        m_response.setHeader("Content-length", contentLength);
      }

      mOut.writeInt(dataLength);
      mOut.write(headerBytes);
      mOut.write(dataBytes);
      mOut.flush();
    } catch(UnsupportedEncodingException e) {
      if(m_log.isEnabled(AppsLog.EXCEPTION))
        m_log.write(this, "ConnectionThread.writeBigUTF hit: " + e, AppsLog.EXCEPTION);
    }
  }

  /**
   * Uses the "X:" prefix when close is true and "E:" otherwise. Unlike writeBigUTF it does not
   * flush, does not set Content-length, and ignores every exception.
   */
  public static void writeError(String msg, DataOutputStream mOut, boolean close)
  {
    try
    {
      String xml;

      if (close)
        xml = "X:" + msg;
      else
        xml = "E:" + msg;

      byte [] dataBytes = xml.getBytes("UTF8");
      mOut.writeInt(dataBytes.length);
      mOut.write(dataBytes);
    }
    catch(Exception e)
    {
    }
  }

  /**
   * Defaults to the closing "X:" form.
   */
  public static void writeError(String msg, DataOutputStream mOut)
  {
    writeError(msg, mOut, true);
  }

  public String toString()
  {
    return "Session ID \"" + m_sessionId + "\" connected to " + m_clientHost;
  }

  /**
   * Called by the servlet container when this object is put into a session. It registers under
   * m_sessionId while locked on the map, so the session id must be set before binding.
   */
  public void valueBound(HttpSessionBindingEvent event)
  {
    if(m_log.isEnabled(AppsLog.STATEMENT))
      m_log.write(this, "Connection " + m_sessionId + " bound - " + this, AppsLog.STATEMENT);

    synchronized(m_socketServer.mConnections)
    {
      m_socketServer.mConnections.put(m_sessionId, this);
    }
  }

  /**
   * Called when the session drops this object; it releases the JDBC connection before removing the
   * map entry.
   */
  public void valueUnbound(HttpSessionBindingEvent event)
  {
    if(m_log.isEnabled(AppsLog.STATEMENT))
      m_log.write(this, "Connection " + m_sessionId + " UNbound - " + this, AppsLog.STATEMENT);

    readyForDestroy();

    synchronized(m_socketServer.mConnections)
    {
      m_socketServer.mConnections.remove(m_sessionId);
    }
  }

  public void setContext(AppsContext ctx)
  {
    mServerDispatcher.setContext(ctx);
  }

  /**
   * Frees the dispatcher's AppsContext if one was set.
   */
  public void free()
  {
    AppsContext ctx = mServerDispatcher.getContext();
    if (ctx != null)
    {
      ctx.free();
    }
  }
}
