/*
 * Buffers written bytes in memory and, on flush, wraps them in one POST request with a
 * Content-Length header and sends it over the current socket. reconnect swaps the socket without
 * touching the buffer, and the session id set through setSessionId is added to every later
 * request.
 */
package oracle.apps.fnd.tcf.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import java.net.Socket;

/**
 * Client side of a connection tunnelled through HTTP: the bytes written are collected and sent
 * on flush as the body of one HTTP POST request to the server's URI. Through a proxy the request
 * names the full URL. Once the server has given a session id, each request carries it in the
 * TCFSession header so that the server can find the session again after a reconnect.
 */
public class HttpOutputStream extends OutputStream
{
  public static final String SESSION_HEADER = "TCFSession";

  private Socket mSocket;
  private OutputStream mOut;
  private final String mHost;
  private final int mPort;
  private final String mUri;
  private final boolean mUseProxy;
  private String mSessionId;
  private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream(1024);

  public HttpOutputStream(Socket socket, String host, int port, String uri, boolean useProxy)
    throws IOException
  {
    mHost = host;
    mPort = port;
    // A null or empty URI is sent as "/".
    mUri = (uri == null || uri.length() == 0) ? "/" : uri;
    mUseProxy = useProxy;
    reconnect(socket);
  }

  /**
   * Sends later requests over the given socket; data not yet flushed is kept.
   */
  public synchronized void reconnect(Socket socket)
    throws IOException
  {
    mSocket = socket;
    mOut = socket.getOutputStream();
  }

  public synchronized void setSessionId(String sessionId)
  {
    mSessionId = sessionId;
  }

  public synchronized String getSessionId()
  {
    return mSessionId;
  }

  public synchronized void write(int b)
  {
    mBuffer.write(b);
  }

  public synchronized void write(byte[] b, int off, int len)
  {
    mBuffer.write(b, off, len);
  }

  /**
   * Sends the data written since the last flush as one request; nothing is sent when no data
   * was written.
   */
  public synchronized void flush()
    throws IOException
  {
    if (mBuffer.size() == 0)
      return;
    byte[] body = mBuffer.toByteArray();
    StringBuffer head = new StringBuffer(256);
    head.append("POST ");
    if (mUseProxy)
      head.append("http://").append(mHost).append(':').append(mPort);
    head.append(mUri).append(" HTTP/1.1\r\n");
    head.append("Host: ").append(mHost).append(':').append(mPort).append("\r\n");
    head.append("Content-Type: application/octet-stream\r\n");
    // Content-Length counts the body's bytes, so the server knows where this request ends on the
    // kept-alive connection.
    head.append("Content-Length: ").append(body.length).append("\r\n");
    head.append("Connection: keep-alive\r\n");
    if (mSessionId != null)
      head.append(SESSION_HEADER).append(": ").append(mSessionId).append("\r\n");
    head.append("\r\n");
    mOut.write(head.toString().getBytes("ISO-8859-1"));
    mOut.write(body);
    mOut.flush();
    // The buffer is reset only after the write succeeds, so a failed send leaves the data to go
    // out with the next flush.
    mBuffer.reset();
  }

  /**
   * Sends pending data but leaves the socket open.
   */
  public void close()
    throws IOException
  {
    flush();
  }
}
