package oracle.apps.fnd.oam.cp.fileops;

import java.io.IOException;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * One instance of this class retrieves successive pages of a file
 * until all pages are retrieved or an error occurs.  Pages are fetched
 * through FNDWRR.
 */
public class FileFetch
{
   public static final String RCS_ID="$Header: FileFetch.java 120.0 2005/05/07 10:41:26 appldev noship $";
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");

      
   /**
    * The data structure which holds the information about the remote file
    * to be fetched.
    */
   private FileInfo m_fileInfo = null;
   
   /**
    * The data structure used to return the information about the remote
    * file after a fetch
    */
   private PageInfo m_pageInfo = null;

   /**
    * Handle to the DB connection.  Used only by FNDWRR retrieval types.
    */
   private Connection m_conn;
   
   /**
    * Fetch delegation type.  Uses direct FNDWRR fetch
    */
   private static final int FNDFS_FETCH_METHOD = 1;

   //--------------------------------------------------------------------------
   // Constructors Section 
   //--------------------------------------------------------------------------
   
   /**
    * public constructor
    *
    * @param p_conn connection to the server that might be used in the
    *    fetch, for example, to construct a FNDWRR URL
    */
   public FileFetch(Connection p_conn)
   {
      // The connection is kept for every fetch and never closed by this class; the caller owns it.
      m_conn = p_conn;
   }

   /**
    * Replaces the connection used by later fetches.
    *
    * @param p_conn connection to the server
    */
   public void setConnection(Connection p_conn)
   {
      m_conn = p_conn;
   }

   //--------------------------------------------------------------------------
   // Fetch Methods Section
   //--------------------------------------------------------------------------

   /** 
    * Starts fetching pages using the information in the specified
    * FileInfo object.
    *
    * @param p_fileInfo information about the file to be fetched
    * @return a PageInfo object encoding the fetched page
    */
   public PageInfo getPage(
                        FileInfo p_fileInfo)
                       throws FileFetchException,
                              SQLException,
                              IOException
   {
      // Uses whatever page number the FileInfo already holds, unlike getFirstPage and getLastPage,
      // which overwrite it.
      return getPage(p_fileInfo, FNDFS_FETCH_METHOD);
   }

   /** 
    * Starts fetching the first page using the information in the
    * specified FileInfo object.
    *
    * @param p_fileInfo information about the file to be fetched
    * @return a PageInfo object encoding the fetched page
    */
   public PageInfo getFirstPage(
                        FileInfo p_fileInfo)
                        throws FileFetchException,
                               SQLException,
                               IOException
   {
      m_fileInfo = p_fileInfo;
      // Overwrites the caller's offset; for FNDFSFileInfo this is the page number sent to
      // fnd_webfile.get_url.
      m_fileInfo.setOffset(BigInteger.valueOf(1));
      return this.getPage(m_fileInfo);
   }

   /** 
    * Starts fetching the last page using the information in the
    * specified FileInfo object.
    *
    * @param p_fileInfo information about the file to be fetched
    * @return a PageInfo object encoding the fetched page
    */
   public PageInfo getLastPage(
                        FileInfo p_fileInfo)
                       throws FileFetchException,
                              SQLException,
                              IOException
   {
      m_fileInfo = p_fileInfo;
      // -1 requests the last page; the returned page's offset carries the page number from the
      // Page-Number header, or -1 if the header was absent.
      m_fileInfo.setOffset(BigInteger.valueOf(-1));
      return this.getPage(m_fileInfo);
   }

   /** 
    * Starts fetching using the information in the specified
    * FileInfo object through the FNDWRR page retrieval methods.
    *
    * @param p_fileInfo information about the file to be fetched
    * @param p_fetchMethod fetching method to be used.
    *    See <code>FNDFS_FETCH_METHOD</code>.
    *
    * @return a PageInfo object encoding the fetched page
    */
   private PageInfo getPage(FileInfo p_fileInfo,
                            int p_fetchMethod)
                    throws FileFetchException,
                           SQLException,
                           IOException
   {
      // p_fetchMethod is not read; every fetch goes through FNDFSFileFetch.
      FNDFSFileFetch fetchObj = new FNDFSFileFetch(p_fileInfo);
      m_pageInfo = fetchObj.getPage(m_conn);
      // This only drops the fetcher's file info; the HTTP connection stays open inside the
      // returned page until closePageStream.
      fetchObj.releaseAllResources();
      
      return m_pageInfo;
   }

}
