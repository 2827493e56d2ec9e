/*
 * Posts one Java-serialized object to a fixed URL and hands back the raw response stream. The
 * constructor fixes the target and rejects null. sendPostMessage opens a new connection on each
 * call, so one instance can be posted through repeatedly, as the retry loop in DALUtil does.
 */
package oracle.apps.ieu.servlet.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;

import oracle.apps.fnd.common.VersionInfo;

public class HttpMessage
{
  // Constants

  public static final String RCS_ID = "$Header: HttpMessage.java 120.0 2005/06/02 15:59:18 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.util");


  // Data

  protected URL m_servlet = null;


  // Constructors
  
  /**
   * HttpMessage() is the constructor for the class.
   *
   *
   */
  public HttpMessage(URL url)
  {
    if (url == null)
    {
      throw new IllegalArgumentException("HttpMessage<init> URL cannot be null");
    }

    m_servlet = url;
  }


  // Methods
  
  /**
   * sendPostMessage() sends a Serializable object to the servlet specified in
   * URL included in the context of this object.
   *
   *
   */
  public InputStream sendPostMessage(Serializable object)
    throws IOException
  {
    InputStream inputStream = null;

    if (object == null)
    {
      throw new IllegalArgumentException(
        "HttpMessage<sendPostMessage> :Object cannot be null");
    }

    URLConnection urlConnection = m_servlet.openConnection();

    urlConnection.setDoInput(true);
    urlConnection.setDoOutput(true);
    urlConnection.setUseCaches(false);

    // The header value is the literal prefix followed directly by the payload's fully qualified
    // class name, with no separator.
    urlConnection.setRequestProperty("Content-Type", "java-internal" + object.getClass().getName());

    ObjectOutputStream objectOutputStream = new ObjectOutputStream(
      urlConnection.getOutputStream());

    objectOutputStream.writeObject(object);
    objectOutputStream.flush();
    // The body is written and closed before getInputStream, which sends the request and reads the
    // reply; the caller owns the returned stream and must close it.
    objectOutputStream.close();

    inputStream = urlConnection.getInputStream();

    return inputStream;
  }

}
