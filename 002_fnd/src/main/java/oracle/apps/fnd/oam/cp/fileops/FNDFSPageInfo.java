package oracle.apps.fnd.oam.cp.fileops;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * Encapsulates the results of a file fetch of a page from one
 * of the target node types.
 */
public class FNDFSPageInfo
    implements PageInfo
{
   public static final String RCS_ID="$Header: FNDFSPageInfo.java 120.0 2005/05/07 10:41:24 appldev noship $";
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");

   /**
    * The resource name/location.
    */
   private String m_fileName;
   
   /**
    * The name of the node on which the target file resides.
    */
   private String m_fileNode;
   
   /**
    * The page number of the file's current page.
    */
   private BigInteger m_offset;

   /**
    * The length of the file's current page.
    */
   private BigInteger m_length;

   /**
    * The current page's stream; read from this stream to get the raw page
    * information.
    */
   private InputStream m_pageStream;

   /**
    * Connection handed over by FNDFSFileFetch; this object disconnects it in closePageStream.
    */
   private HttpURLConnection m_urlConn;

   /**
    * Encoding of the fetched page; null if none was given.
    */
   private String m_encoding;

   //--------------------------------------------------------------------------
   // Constructors Section 
   //--------------------------------------------------------------------------
   
   /**
    * public constructor
    */
   public FNDFSPageInfo(String p_fileNode, String p_fileName)
   {
      m_fileNode = p_fileNode;
      m_fileName = p_fileName;
      m_offset = null;
      m_length = null;
      m_pageStream = null;
   }
       
   //--------------------------------------------------------------------------
   // Accessors + Modifiers Section
   //--------------------------------------------------------------------------

   /** 
    * Returns the page number of the current page.
    */
   public BigInteger getOffset()
   {
      return m_offset;
   }

   /** 
    * Modifier for the page number of the current page.
    *
    * @param p_offset the page number of the current page.
    */
   public void setOffset(BigInteger p_offset)
   {
      m_offset = p_offset;
   }

   /** 
    * Returns the length of the current page.
    */
   public BigInteger getLength()
   {
      return m_length;
   }

   /** 
    * Modifier for the length of the current page.
    *
    * @param p_length the length of the current page.
    */
   public void setLength(BigInteger p_length)
   {
      m_length = p_length;
   }

   /** 
    * Opens a page stream that can be used to read from.
    *
    * @return opened stream that can be used to read the
    * page from.
    */
   public InputStream openPageStream()
       throws IOException
   {
       // Get HTTP body stream
       if (m_pageStream == null)
       {
           // Opened on first call and cached, so repeated calls return the same stream;
           // setPageConnection or setPageStream must come first.
           m_pageStream = m_urlConn.getInputStream();
       }
       
       return m_pageStream;
   }

   /** 
    * Modifier for the page stream object.
    *
    * @param p_pageStream object to use for raw byte access to the page.
    */
   public void setPageStream(InputStream p_pageStream)
   {
      // A stream set here is returned by openPageStream in place of the connection's body stream.
      m_pageStream = p_pageStream;
   }

   /**
    * Call once, after the stream is open; both references are cleared, so the page cannot be
    * reopened afterwards.
    */
   public void closePageStream()
      throws IOException
   {
       m_pageStream.close();
       m_pageStream = null;
       
       // Release the HTTP connection as well.
       m_urlConn.disconnect();
       m_urlConn = null;
   }

   public void setPageConnection(HttpURLConnection p_urlConn)
   {
       m_urlConn = p_urlConn;
   }

   /**
    * Encoding of the fetched page; null if none was given.
    */
   public String getPageEncoding()
   {
       return m_encoding;
   }

   /**
    * Encoding of the fetched page; null if none was given.
    */
   public void setPageEncoding(String p_encoding)
   {
       m_encoding = p_encoding;
   }
}
