/*
 * Splits a multipart byte stream into parts by matching the delimiter byte by byte and pushing
 * back any partial match, which is then returned as data. Callers call nextPart, then readHeaders,
 * then read until -1, and repeat. Because m_partEnd starts true, every read before the first
 * nextPart returns -1.
 */
package oracle.apps.ieu.network.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Hashtable;

/**
 * Reads a multipart stream as MultipartOutputStream writes it: each part is
 * introduced by CRLF "--" boundary CRLF and header lines ending with an
 * empty line; the stream ends with CRLF "--" boundary "--". The bytes of
 * the current part are read until its end (isPartEnd); nextPart moves to
 * the next part, and isStreamEnd tells when there is none.
 */
public class MultipartInputStream extends InputStream
{
  public static final String RCS_ID = "$Header: MultipartInputStream.java noship $";

  private final PushbackInputStream m_in;
  private final byte[] m_delimiter;
  private final Hashtable m_headers = new Hashtable();
  private boolean m_partEnd = true;
  private boolean m_streamEnd;
  private boolean m_started;

  public MultipartInputStream(InputStream in, byte[] boundary)
  {
    m_delimiter = new byte[boundary.length + 4];
    m_delimiter[0] = '\r';
    m_delimiter[1] = '\n';
    m_delimiter[2] = '-';
    m_delimiter[3] = '-';
    System.arraycopy(boundary, 0, m_delimiter, 4, boundary.length);
    // The pushback room is the delimiter length plus two. read pushes back at most the delimiter
    // length minus one, and the first nextPart pushes back four bytes.
    m_in = new PushbackInputStream(in, m_delimiter.length + 2);
  }

  public boolean isPartEnd() { return m_partEnd; }

  public boolean isStreamEnd() { return m_streamEnd; }

  /** The headers of the current part (names in lower case). */
  public Hashtable getHeaders() { return m_headers; }

  /**
   * Moves to the next part, skipping what is left of the current one.
   *
   * @return false when the stream has no further part
   */
  public boolean nextPart() throws IOException
  {
    if (m_streamEnd)
      return false;
    if (!m_started)
    {
      m_started = true;
      // The first delimiter may come without its leading CRLF.
      byte[] head = new byte[2];
      int n = m_in.read(head);
      if (n > 0)
        m_in.unread(head, 0, n);
      // Pushing CR LF in front of a leading -- lets read match the first delimiter with the same
      // full pattern as the later ones.
      if (n == 2 && head[0] == '-' && head[1] == '-')
      {
        m_in.unread(new byte[] { '\r', '\n' });
      }
      m_partEnd = false;
    }
    while (!m_partEnd)
    {
      // read returns -1 either at a delimiter, which sets m_partEnd, or at the end of the stream;
      // the break ends the loop if a -1 ever leaves m_partEnd false.
      if (read() == -1 && !m_partEnd)
        break;
    }
    if (m_streamEnd)
      return false;
    // After the delimiter comes "--" (end of stream) or CRLF (a new part).
    int c1 = m_in.read();
    int c2 = m_in.read();
    // A stream that ends right after the delimiter also counts as the end.
    if (c1 == '-' && c2 == '-' || c1 == -1)
    {
      m_streamEnd = true;
      return false;
    }
    m_headers.clear();
    m_partEnd = false;
    return true;
  }

  /** Reads the header lines of the part, up to the empty line. */
  public void readHeaders() throws IOException
  {
    StringBuffer line = new StringBuffer();
    while (true)
    {
      int c = m_in.read();
      if (c == -1)
      {
        m_streamEnd = true;
        return;
      }
      if (c == '\n')
      {
        String s = line.toString().trim();
        if (s.length() == 0)
          return;
        int colon = s.indexOf(':');
        if (colon > 0)
          m_headers.put(s.substring(0, colon).trim().toLowerCase(), s.substring(colon + 1).trim());
        line.setLength(0);
      }
      else if (c != '\r')
      {
        line.append((char) c);
      }
    }
  }

  /** The next byte of the part, or -1 at the end of the part or stream. */
  public int read() throws IOException
  {
    if (m_partEnd || m_streamEnd)
      return -1;
    int c = m_in.read();
    if (c == -1)
    {
      m_partEnd = true;
      m_streamEnd = true;
      return -1;
    }
    if (c != m_delimiter[0])
      return c;
    // Could be the delimiter: look ahead.
    byte[] buf = new byte[m_delimiter.length];
    buf[0] = (byte) c;
    int n = 1;
    while (n < buf.length)
    {
      int r = m_in.read();
      if (r == -1)
        break;
      buf[n++] = (byte) r;
      if (buf[n - 1] != m_delimiter[n - 1])
        break;
    }
    // Example with boundary b: the bytes CR LF -- b match all five delimiter bytes and end the
    // part. CR CR LF -- b fails at the second byte, so the first CR is data and the second starts
    // the match.
    if (n == m_delimiter.length && buf[n - 1] == m_delimiter[n - 1])
    {
      m_partEnd = true;
      return -1;
    }
    // The bytes after c, including the one that broke the match, go back to the stream so they are
    // checked again.
    m_in.unread(buf, 1, n - 1);
    return c;
  }

  public int read(byte[] buffer, int start, int length) throws IOException
  {
    int i = 0;
    while (i < length)
    {
      int c = read();
      if (c == -1)
        break;
      buffer[start + i++] = (byte) c;
    }
    // Returns -1 only when nothing was read and length is positive; a short count means the part
    // ended.
    return (i == 0 && length > 0) ? -1 : i;
  }

  public int available() throws IOException
  {
    // At most one byte is promised, since any further bytes may belong to a delimiter.
    return (m_partEnd || m_streamEnd) ? 0 : Math.min(m_in.available(), 1);
  }

  public void close() throws IOException
  {
    m_in.close();
  }
}
