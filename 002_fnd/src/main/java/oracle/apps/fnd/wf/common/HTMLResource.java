package oracle.apps.fnd.wf.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import oracle.apps.fnd.common.VersionInfo;

/**
 * HTMLResource holds information about resources such
 * as images, links, child frames, etc and information
 * regarding how to retrieve the data of those resources.
 */
public class HTMLResource
{
  /** RCS ID */
  public static final String RCS_ID =
    "$Header: HTMLResource.java 120.1 2008/08/25 07:47:40 jdoe ship $";
  /** RCS ID Recorded */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.common");

  /** Resource link */
  private URL mResourceUrl;
  /** Unique name */
  private String mName;
  /** Id attribute value */
  private String mIdName;
  /** Filename */
  private String mFilename;
  /** MIME content type */
  private String mContentType;
  /** Is this resource attachable */
  private boolean mAttachable;

  /**
   * Create a HTMLResource with the following properties:
   *
   * - urlString - Link to resource to retrieve associated data
   * - name - Unique name to represent the resource, usually
   *          the tag name
   *
   * @param urlString
   *   Resource link.
   * @param name
   *   Unique name for the resource.
   * @param attachable
   *   Is the associated resource attachable.
   *
   * @exception MalformedURLException
   *   Thrown if the URL is malformed.
   */
  public HTMLResource(String urlString,
                      String name,
                      boolean attachable)
    throws MalformedURLException
  {
    // The URL constructor throws MalformedURLException for a bad string.
    this(new URL(urlString), name, attachable);
  }

  /**
   * Create a HTMLResource with the following properties:
   *
   * - urlString - Link to resource to retrieve associated data
   * - name - Unique name to represent the resource, usually
   *          the tag name
   *
   * This constructor marks the resource as attachable.
   *
   * @param urlString
   *   Resource link.
   * @param name
   *   Unique name for the resource.
   *
   * @exception MalformedURLException
   *   Thrown if the URL is malformed.
   */
  public HTMLResource(String urlString,
                      String name)
    throws MalformedURLException
  {
    this(new URL(urlString), name, true);
  }

  /**
   * Create a HTMLResource with the following properties:
   *
   * - url - Link to resource to retrieve associated data
   * - name - Unique name to represent the resource, usually
   *          the tag name
   *
   * This constructor marks the resource as attachable.
   *
   * @param url
   *   Resource link.
   * @param name
   *   Unique name for the resource.
   *
   * @exception MalformedURLException
   *   Thrown if the URL is malformed.
   */
  public HTMLResource(URL url,
                      String name)
    throws MalformedURLException
  {
    this(url, name, true);
  }

  /**
   * Creates the resource object.
   * When the resource object is created, all properties of
   * the HTML resource are defined.
   *
   * @param pResourceUrl
   *   Resource link.
   * @param pName
   *   Unique name for the resource.
   * @param pAttachable
   *  Is the associated resource attachable.
   *
   * @exception MalformedURLException
   *   Thrown if the URL is malformed.
   */
  public HTMLResource(URL pResourceUrl,
                      String pName,
                      boolean pAttachable)
    throws MalformedURLException
  {
    mResourceUrl = pResourceUrl;
    // The id name below comes from hashCode(), which this class does not override. It is a decimal
    // string that may be negative, such as "-1520", and is not guaranteed unique across resources.
    mName = pName;
    // The id name is derived from the object's hash code
    mIdName = new String((new Integer(hashCode())).toString());

    String oFile = pResourceUrl.getFile();
    // Unlike the parser's checks, a '?' at position 0 also counts here, so "?a=1" gives an empty
    // file name. Example: "/img/a.gif?v=2" gives "/img/a.gif".
    int oIndex = oFile.indexOf('?');

    if (oIndex > -1)
    {
      mFilename = oFile.substring(0, oIndex);
    }
    else
    {
      mFilename = oFile;
    }

    // Left null so the first getContentType call looks it up.
    mContentType = null;

    mAttachable = pAttachable;
  }

  /**
   * Retrieve the name of this resource. The name of the
   * resource is the one assigned by the user when
   * creating the HTMLResource object.
   *
   * @return
   *   A unique name that identifies the resource.
   */
  public String getName()
  {
    return mName;
  }

  /**
   * Set the content type of this resource to the given
   * content type.
   *
   * @param pContentType
   *   Resource content type.
   */
  public void setContentType(String pContentType)
  {
    mContentType = pContentType;
  }

  /**
   * Retrieve the type of the content of this resource.
   *
   * @return
   *   Retrieves the type of the content of this resource.
   *
   * @exception IOException
   *   Thrown if an input/ouput error occurs.
   */
  public String getContentType()
    throws IOException
  {
    // Looked up once and cached; setContentType overrides the cache. A null result is looked up
    // again on the next call.
    if (mContentType == null)
    {
      mContentType = mResourceUrl.openConnection().getContentType();
    }

    return mContentType;
  }

  /**
   * Retrieve the content encoding reported by a connection
   * to the resource.
   *
   * @return
   *   The content encoding of the resource.
   *
   * @exception IOException
   *   Thrown if an input/ouput error occurs.
   */
  public String getContentEncoding()
    throws IOException
  {
    // Not cached: every call opens a new connection.
    return mResourceUrl.openConnection().getContentEncoding();
  }

  /**
   * Wraps the given output stream in a base64 encoder.
   *
   * @param out
   *   Output stream to which encoded data is written.
   *
   * @return
   *   Output stream encoding in base64.
   *
   * @exception MessagingException
   *   Thrown if a messging exception occurs.
   */
  public OutputStream base64(OutputStream out)
    throws MessagingException
  {
    // Closing the returned stream writes out any remaining encoded bytes.
    return MimeUtility.encode(out, "base64");
  }

  /**
   * Open the connection specified by this resource and return
   * an input stream of the resource.
   *
   * @return
   *   An input stream from the specified URL.
   *
   * @exception IOException
   *   Thrown if an input/ouput error occurs.
   */
  public InputStream openStream()
    throws IOException
  {
    // Each call opens a new stream, which the caller must close.
    return mResourceUrl.openStream();
  }

  /**
   * Retrieve the URL of this HTML resource.
   *
   * @return
   *   The link
   */
  public URL getResourceUrl()
  {
    return mResourceUrl;
  }

  /**
   * Retrieve the id attribute for the resource in
   * the HTML content.
   *
   * @return
   *   The id name of the resource.
   */
  public String getIdName()
  {
    return mIdName;
  }

  /**
   * Retrieve the filename of the resource in the URL.
   *
   * @return
   *   The file part of the resource URL without arguments.
   */
  public String getFilename()
  {
    return mFilename;
  }

  /**
   * Retrieve the attachable property of this resource.
   *
   * @return
   *   true if the resource is attachable, false otherwise.
   */
  public boolean isAttachable()
  {
    return mAttachable;
  }
}
