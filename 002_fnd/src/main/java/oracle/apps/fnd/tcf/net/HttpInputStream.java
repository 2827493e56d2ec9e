/*
 * Turns a socket carrying a series of HTTP responses into one byte stream of their bodies. Each
 * read calls ensureData, which parses a response head (readResponseHead) or a chunk-size line
 * (readChunkSize) whenever mRemaining is zero, then reads at most mRemaining bytes straight from
 * the socket. All methods share the fields under the object lock, and reconnect resets them when a
 * new socket takes over. The session id and Connection: close are taken from each head as it is
 * parsed.
 */
package oracle.apps.fnd.tcf.net;

import java.io.IOException;
import java.io.InputStream;

import java.net.Socket;

/**
 * Client side of a connection tunnelled through HTTP: reads the bodies of the server's HTTP
 * responses as one continuous stream. When the body of a response is used up, the next read
 * waits for the next response. The TCFSession response header carries the session id; the
 * value "close" ends the session and makes reads throw closeSession. A "Connection: close"
 * header tells that the server will close the socket after this response.
 */
public class HttpInputStream extends InputStream
{
  /**
   * Thrown (always this instance) when the server ends the session.
   */
  public static final IOException closeSession = new IOException("TCFSession: close");

  private InputStream mIn;
  private String mSessionId;
  private boolean mConnectionClosed = false;
  /**
   * Body bytes still unread in the current response or chunk; zero means the next read must first
   * parse a head or a chunk line.
   */
  private long mRemaining = 0;
  private boolean mChunked = false;
  private boolean mChunksDone = false;

  public HttpInputStream(Socket socket)
    throws IOException
  {
    reconnect(socket);
  }

  /**
   * Reads later responses from the given socket; an unread rest of the current response is
   * dropped.
   */
  public synchronized void reconnect(Socket socket)
    throws IOException
  {
    mIn = socket.getInputStream();
    mRemaining = 0;
    mChunked = false;
    mChunksDone = false;
    mConnectionClosed = false;
  }

  /**
   * The session id the server gave, or null before the first response.
   */
  public synchronized String getSessionId()
  {
    return mSessionId;
  }

  /**
   * True when the last response said the server closes the connection after it.
   */
  public synchronized boolean isConnectionClosed()
  {
    // True only once the closing response's body is fully consumed, so a caller does not drop the
    // socket while data remains.
    return mConnectionClosed && mRemaining == 0 && (!mChunked || mChunksDone);
  }

  public synchronized int read()
    throws IOException
  {
    if (!ensureData())
      return -1;
    int b = mIn.read();
    if (b < 0)
      return -1;
    mRemaining--;
    return b;
  }

  public synchronized int read(byte[] buf, int off, int len)
    throws IOException
  {
    if (len == 0)
      return 0;
    if (!ensureData())
      return -1;
    // Capping at mRemaining keeps a bulk read from swallowing the next response's head; for
    // example, len 100 with 30 left reads at most 30 bytes.
    int n = mIn.read(buf, off, (int)Math.min(len, mRemaining));
    if (n < 0)
      return -1;
    mRemaining -= n;
    return n;
  }

  public synchronized int available()
    throws IOException
  {
    return (int)Math.min(mRemaining, mIn.available());
  }

  /**
   * Makes body bytes available, reading the next chunk or the next response as needed.
   * @return false at the end of the socket stream
   */
  private boolean ensureData()
    throws IOException
  {
    // Loops because a head may announce an empty body (Content-Length 0, or chunked, which starts
    // at 0) and a chunk may end the body; each pass moves on until bytes are due or the socket
    // ends.
    while (mRemaining == 0)
    {
      if (mChunked && !mChunksDone)
      {
        readChunkSize();
        continue;
      }
      if (!readResponseHead())
        return false;
    }
    return true;
  }

  private void readChunkSize()
    throws IOException
  {
    String line = readLine();
    // After the first chunk, the line left over is the CRLF closing the previous chunk's data,
    // read here as an empty line.
    if (line != null && line.length() == 0)
      line = readLine();      // the CRLF ending the previous chunk
    if (line == null)
      throw new IOException("Connection closed inside a chunked response");
    int semi = line.indexOf(';');
    if (semi >= 0)
      line = line.substring(0, semi);
    // The size is hexadecimal: "1a;name=v" gives 26 once the extension is cut off.
    long size = Long.parseLong(line.trim(), 16);
    if (size == 0)
    {
      // trailer lines up to the blank line
      String trailer;
      while ((trailer = readLine()) != null && trailer.length() > 0)
        ;
      // With mChunked cleared and mRemaining at 0, ensureData goes on to parse the next response
      // head.
      mChunksDone = true;
      mChunked = false;
    }
    mRemaining = size;
  }

  /**
   * Reads a status line and headers.
   * @return false at the end of the socket stream
   */
  private boolean readResponseHead()
    throws IOException
  {
    String status = readLine();
    while (status != null && status.length() == 0)
      status = readLine();
    if (status == null)
      return false;
    if (!status.startsWith("HTTP/"))
      throw new IOException("Unexpected HTTP response: " + status);
    int sp = status.indexOf(' ');
    int code = (sp > 0) ? parseCode(status.substring(sp + 1)) : -1;
    long length = -1;
    mChunked = false;
    mChunksDone = false;
    mConnectionClosed = false;
    boolean closeSessionSeen = false;
    String line;
    while ((line = readLine()) != null && line.length() > 0)
    {
      int colon = line.indexOf(':');
      if (colon <= 0)
        continue;
      String name = line.substring(0, colon).trim();
      String value = line.substring(colon + 1).trim();
      if ("Content-Length".equalsIgnoreCase(name))
        length = Long.parseLong(value);
      else if ("Transfer-Encoding".equalsIgnoreCase(name) && value.toLowerCase().indexOf("chunked") >= 0)
        mChunked = true;
      else if ("Connection".equalsIgnoreCase(name) && "close".equalsIgnoreCase(value))
        mConnectionClosed = true;
      else if (HttpOutputStream.SESSION_HEADER.equalsIgnoreCase(name))
      {
        if ("close".equalsIgnoreCase(value))
          closeSessionSeen = true;
        else
          mSessionId = value;
      }
    }
    // The session-close header is checked before the status code, so closeSession is thrown even
    // on a non-200 response.
    if (closeSessionSeen)
      throw closeSession;
    if (code != 200)
      throw new IOException("HTTP error from server: " + status);
    // Without Content-Length and without chunking, length stays -1 and the body counts as empty,
    // so the next read looks for another response.
    mRemaining = mChunked ? 0 : Math.max(0, length);
    return true;
  }

  private static int parseCode(String s)
  {
    int sp = s.indexOf(' ');
    try
    {
      return Integer.parseInt((sp > 0) ? s.substring(0, sp) : s.trim());
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  /**
   * Reads one CRLF (or LF) terminated line of ISO-8859-1 text, without the terminator; null at
   * the end of the stream.
   */
  private String readLine()
    throws IOException
  {
    StringBuffer sb = new StringBuffer();
    int c;
    while ((c = mIn.read()) >= 0)
    {
      if (c == '\n')
      {
        int n = sb.length();
        if (n > 0 && sb.charAt(n - 1) == '\r')
          sb.setLength(n - 1);
        return sb.toString();
      }
      sb.append((char)c);
    }
    // A final line without a newline is still returned; null comes only when nothing at all was
    // read.
    return (sb.length() == 0) ? null : sb.toString();
  }
}
