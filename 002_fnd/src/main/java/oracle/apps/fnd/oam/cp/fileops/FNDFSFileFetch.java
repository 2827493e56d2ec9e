package oracle.apps.fnd.oam.cp.fileops;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

/** 
 * Fetches file pages from nodes running FNDFS.
 */
public class FNDFSFileFetch
{
   public static final String RCS_ID="$Header: FNDFSFileFetch.java 120.5 2008/01/11 06:14:43 devuser1 ship $";
   /**
    * Evaluated once when the class is loaded, so the version is recorded as a side effect of first
    * use of the class.
    */
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");
      
   /** 
    * Blob of information about the fetchable file.
    */
   private FNDFSFileInfo m_fileInfo;

   /**
    * Bound as parameter 11; the database uses this profile option's value as page size only when
    * parameter 10 is null.
    */
   private final static String PAGE_SIZE_PROFILE_OPTION =
      "OAM_LINES_PER_PAGE";
   
   // FNDWRR response headers.
   private final static String FNDWRR_OFFSET_HEADER = "Page-Number";
   private final static String FNDWRR_LENGTH_HEADER = "Page-Length";
   private final static String FNDWRR_EOF_HEADER = "EOF-Flag";
   /**
    * Only the presence of this header on a 2xx response matters; its value becomes the error code
    * of the thrown FileFetchException.
    */
   private final static String FNDWRR_FNDFS_ERROR_HEADER = "FNDFS-Error";
   /**
    * Only the charset parameter of this header is used, as the page encoding.
    */
   private final static String FNDWRR_CONTENT_TYPE_HEADER = "Content-Type";

   /**
    * Constructor for an FNDFS file fetch implementation.
    */
   public FNDFSFileFetch(FileInfo p_fileInfo)
   {
      // Any FileInfo other than FNDFSFileInfo fails this cast with ClassCastException, because the
      // fetch needs getters only that class has.
      m_fileInfo = (FNDFSFileInfo) p_fileInfo;
   }

   /** 
    * Gets a page of the remote file represented by the FileInfo blob
    * that was passed to the constructor.
    *
    * @return a PageInfo object representing the in-transit page.
    */
   public PageInfo getPage(Connection p_conn)
      throws FileFetchException, SQLException, IOException
   {
      // Declared outside the try so the catch blocks can disconnect the connection and the header
      // values remain available for building the page info.
      URL url = null;
      HttpURLConnection urlConn = null;
      BigInteger startOffset = null;
      BigInteger startLength = null;
      String encoding = null;
      
      try
      {
         // The URL comes back from fnd_webfile.get_url; a null or empty result is reported as
         // FND_WEBFILE/INVALID before any connection is opened.
         String fndwrrURL = constructURLFromFileInfo(p_conn);

         if ((fndwrrURL == null) || (fndwrrURL.equals("")))
         {

            throw new FileFetchException("FNDFS",
                                         "FND_WEBFILE",
                                         "INVALID",
                                         "Invalid URL to FNDWRR.");
         }

         url = new URL(fndwrrURL);
         urlConn = (HttpURLConnection) url.openConnection();
         
         // This sends the request; the header lookups below all read this same response.
         int responseCode = urlConn.getResponseCode();

         //--------------------------------------------------------------------
         // Error handling: an HTTP 4xx or 5xx response code is reported as a
         // failure.  On a 2xx response, FNDWRR may still report a failure
         // through an FNDFS-Error header; in that case a line is read from
         // FNDWRR's stream, which should be the error message.
         //--------------------------------------------------------------------

         if ((responseCode >= 400) && (responseCode <= 599))
         {
            // HTTP response code indicates unsuccessful operation.
            throw new FileFetchException("FNDFS",
                                         "HTTP",
                                         Integer.toString(responseCode),
                                         "");
         }

         //--------------------------------------------------------------------
         // On a 2xx response, check for FNDFS errors and parse the FNDFS
         // page-related headers from the response.
         //--------------------------------------------------------------------

         if ((responseCode >= 200) && (responseCode <= 299))
         {
            // Runs before the page headers are parsed, so an FNDFS failure is reported as such and
            // not as a malformed Page-Number or Page-Length.
            checkForFNDFSErrors(urlConn);
            
            // A missing header becomes -1, which by this class's convention means the last page.
            startOffset = getHeaderValue(
                urlConn.getHeaderField(FNDWRR_OFFSET_HEADER),
                FNDWRR_OFFSET_HEADER);

            startLength = getHeaderValue(
                urlConn.getHeaderField(FNDWRR_LENGTH_HEADER),
                FNDWRR_LENGTH_HEADER);
            
            String ctype = urlConn.getHeaderField(FNDWRR_CONTENT_TYPE_HEADER);
            // Null when Content-Type is absent or has no charset, leaving the choice of decoding
            // to whoever reads the page.
            encoding = getCharset(ctype);
         }
      }
      //-----------------------------------------------------------------------
      // Before rethrowing, disconnect the URLConnection if an exception was
      // caught.
      //-----------------------------------------------------------------------
      catch(MalformedURLException e)
      {
         // Thrown by the URL constructor, before openConnection, so no connection exists here to
         // disconnect.
         throw new FileFetchException("FNDFS",
                                      "FND_WEBFILE",
                                      "INCORRECT_URL",
                                      e.getMessage());
      }
      catch(java.io.IOException f)
      {
         if (urlConn != null)
         {
            urlConn.disconnect();
         }
         
         throw f;
      }
      catch(FileFetchException g)
      {
         if (urlConn != null)
         {
            urlConn.disconnect();
         }
         
         throw g;
      }
      catch(java.sql.SQLException h)
      {
         if (urlConn != null)
         {
            urlConn.disconnect();
         }
         
         throw h;
      }

      // Reached for any response code outside 400-599; outside 200-299 the headers are not parsed,
      // so offset, length and encoding stay null.
      FNDFSPageInfo pageInfo =
         new FNDFSPageInfo(m_fileInfo.getSourceNodeName(),
                           m_fileInfo.getSourceFileName());
      pageInfo.setOffset(startOffset);
      pageInfo.setLength(startLength);
      // Ownership of the open connection passes to the page info; it is disconnected only by
      // closePageStream.
      pageInfo.setPageConnection(urlConn);
      pageInfo.setPageEncoding(encoding);

      return pageInfo;
   }

   /** 
    * Releases all resources held by this object immediately. This can
    * be called after the page stream is closed.
    */
   public void releaseAllResources()
   {
      m_fileInfo = null;      
   }

   //--------------------------------------------------------------------------
   // Auxiliary Functions Section
   //--------------------------------------------------------------------------
   
   /** 
    * Constructs an FND_WEBFILE-specific FNDWRR URL from the file
    * information blob for the file to be fetched.
    *
    * @param p_conn connection to the DB where FND_WEBFILE is installed.
    *
    * @return String containing the URL to FNDWRR to retrieve the requested
    *    data.
    */
   private String constructURLFromFileInfo(Connection p_conn)
           throws SQLException
   {
      String fndwrrURL = null;
      CallableStatement stmt = null;

      try
      {
         // Named-parameter PL/SQL call whose return value goes to bind 1; bind indices here must
         // stay aligned with the setters below.
         stmt = p_conn.prepareCall(
          "{:1 = call fnd_webfile.get_url("+
          "file_type => :2, "+
          "id => :3, "+
          "gwyuid => :4, "+
          "two_task => :5, "+
          "expire_time => :6, "+
          "source_file => :7, "+
          "source_node => :8, "+
          "page_no => :9, "+
          "page_size => nvl(:10, fnd_profile.value(:11)), "+
          "dest_file => :12, "+
          "dest_node => :13)}");
           
         stmt.setInt(2, m_fileInfo.getFileType());
         stmt.setBigDecimal(3, m_fileInfo.getID());
         stmt.setString(4, m_fileInfo.getGwyUID());
         stmt.setString(5, m_fileInfo.getTwoTask());
         // getExpiryTime is not consulted; every call binds the same value.
         stmt.setInt(6, 5); // fixed expiration time
         stmt.setString(7, m_fileInfo.getSourceFileName());
         stmt.setString(8, m_fileInfo.getSourceNodeName());
         // A page number of -1 is passed through unchanged and asks for the last page.
         stmt.setInt(9, m_fileInfo.getPageNumber().intValue());
         // setLength must have been called on the file info, because a null page size throws
         // NullPointerException here.
         stmt.setInt(10, m_fileInfo.getLength().intValue());
         
         stmt.setString(11, PAGE_SIZE_PROFILE_OPTION);
         stmt.setString(12, null);
         stmt.setString(13, null);
   
         ((OracleCallableStatement) stmt).registerOutParameter(1, Types.VARCHAR, 0, 31999);

         // The URL is read from the registered out parameter afterwards, not from a result set.
         stmt.executeQuery();
         
         fndwrrURL = stmt.getString(1);
      }
      finally
      {
         // Close failures are ignored so they cannot replace the returned URL or a SQLException
         // already propagating.
         try
         {
             stmt.close();
         }
         catch(Exception e)
         {
         }
      }

      return fndwrrURL;
   }

   /** 
    * Check FNDWRR response header and error stream for any FNDFS errors, and
    * throws an exception if found.
    *
    * @param p_urlConn HTTP connection to retrieve page from
    *
    * @exception FileFetchException if an FNDFS error is found.
    */
   private void checkForFNDFSErrors(HttpURLConnection p_urlConn)
           throws FileFetchException
   {
      // A null value means FNDWRR reported no FNDFS error and the method returns without reading
      // the body.
      String errCode = p_urlConn.getHeaderField(FNDWRR_FNDFS_ERROR_HEADER);

      if (errCode != null)
      {
         // Error was thrown by FNDWRR.
         try
         {
            // Only the first line of the body is read as the message, decoded with the platform
            // default charset.
            BufferedReader errStream =
               new BufferedReader(
                  new InputStreamReader(p_urlConn.getInputStream()));
                     
            String line = errStream.readLine();
            
            errStream.close();
            
            // Not caught below, because that catch takes only IOException.
            throw new FileFetchException(
               "FNDFS",
               "FNDFS",
               errCode,
               line);
         }
         catch(IOException e)
         {
            // The error message could not be read; continue without
            // raising an exception.
         }
      }
   }
   
   /** 
    * Processes and returns the specified response value.  This method
    * also interprets the header values and throws an exception if
    * they have an invalid format.
    *
    * @param p_headerValue the value of the header to process
    * @param p_headerName the name of the header to reference
    *   in exceptions.
    */
   private BigInteger getHeaderValue(
           String p_headerValue, String p_headerName)
           throws FileFetchException
   {
      BigInteger returnLong = null;
      
      try
      {
         //--------------------------------------------------------------------
         // If the header was not found, assume that the last page is being
         // indicated by FNDWRR.  This convention is used in all header value
         // processing by this method.
         //--------------------------------------------------------------------
         
         if (p_headerValue != null)
         {
            // A non-numeric, empty or blank value raises FileFetchException with the header name
            // as code and the raw value as message; "3" gives 3.
            returnLong = new BigInteger(p_headerValue);
         }
         else
         {
            returnLong = new BigInteger("-1");
         }
      }
      catch(NumberFormatException e)
      {
         throw new FileFetchException(
            "FNDFS",
            "FNDFS",
            p_headerName,
            p_headerValue);
      }

      return returnLong;
   }

   /** 
    * Parse the character encoding from a Content-Type HTTP header field.
    */
   private String getCharset(String ctype)
   {
       String charset = null;
       final String marker = "charset=";

       if (ctype == null)
       {
           return charset;
       }
            
       // Case-sensitive search; for "text/plain; charset=UTF-8" this yields "UTF-8".
       int start = ctype.indexOf(marker);
       if (start != -1)
       {
           charset = ctype.substring(start + marker.length()).trim();
       }

       return charset;
   }
}
