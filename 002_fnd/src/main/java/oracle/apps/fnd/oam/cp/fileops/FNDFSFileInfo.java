package oracle.apps.fnd.oam.cp.fileops;

import java.math.BigDecimal;
import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * Encapsulates information needed for FNDFS to correctly fetch a file.
 */
public class FNDFSFileInfo
   implements FileInfo
{
   public static final String RCS_ID="$Header: FNDFSFileInfo.java 120.0 2005/05/07 10:41:23 appldev noship $";
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");
   
   /*
    * The file type of the remote resource.
    */
   private int m_fileType;
   
   /*
    * The request ID associated with the remote resource.
    */
   private BigDecimal m_ID;

   /*
    * The registered login ID for FND_WEBFILE.
    */
   private String m_gwyUID;
   
   /*
    * The registered connect string for FND_WEBFILE.
    */
   private String m_twoTask;
   
   /*
    * The expire time for the registered connection.
    */
   private BigDecimal m_expiryTime;
   
   /*
    * The resource name/location.
    */
   private String m_sourceFileName;

   /*
    * The name of the node on which the target file resides.
    */
   private String m_sourceNodeName;

   /*
    * The page number to read.  Note that the page number is one-based.
    * The special value -1 indicates the last page.
    */
   private BigInteger m_pageNumber;

   /*
    * The size of the page.
    */
   private BigInteger m_pageSize;

   /*
    * The seek point in the resource.
    */
   private int m_seekPoint;
   
   //--------------------------------------------------------------------------
   // Constructors Section 
   //--------------------------------------------------------------------------

   /**
    * public constructor
    */
   public FNDFSFileInfo()
   {
   }

   //--------------------------------------------------------------------------
   // Modifiers Section
   //--------------------------------------------------------------------------

   /** 
    * Modifier for common connection information
    *
    * @param p_gwyUID FND_WEBFILE registered gateway user ID
    * @param p_twoTask FND_WEBFILE registered two task name
    * @param p_expiryTime expiration time for the session
    */
   public void setConnectionInfo(String p_gwyUID,
                                 String p_twoTask, 
                                 BigDecimal p_expiryTime)
   {
      setGwyUID(p_gwyUID);
      setTwoTask(p_twoTask);
      // FNDFSFileFetch always binds a fixed expire_time and does not read the value stored here.
      setExpiryTime(p_expiryTime);
   }
      
   /** 
    * Modifier for common source file information
    *
    * @param p_sourceNodeName name of the node on which the remote resource
    *    resides
    * @param p_sourceFileName name of the resource
    * @param p_fileType the type of the resource to be fetched
    * @param p_offset the page number to be fetched
    * @param p_requestID the ID number of the request to which the resource is
    *    associated that is to be fetched
    */
   public void setSourceFileInfo(String p_sourceNodeName,
                                 String p_sourceFileName,
                                 int p_fileType,
                                 int p_offset,
                                 BigDecimal p_requestID)
                         throws IllegalArgumentException
   {
      // Fields are set in this order, so an invalid file type throws after node and file name are
      // stored, leaving page number and ID unchanged.
      setSourceNodeName(p_sourceNodeName);
      setSourceFileName(p_sourceFileName);
      setFileType(p_fileType);
      // The offset is a one-based page number, or -1 for the last page.
      setPageNumber(BigInteger.valueOf(p_offset));
      setID(p_requestID);
   }

   /** 
    * Getter for the constant representing the remote resource type.
    *
    * @see FileConstants
    */
   public int getFileType()
   {
      return m_fileType;
   }

   /** 
    * Modifier for the remote file type.  If the file type is set to something
    * other than defined values within FileConstants, this method
    * will throw an IllegalArgumentException.
    *
    * @see FileConstants
    * @throws IllegalArgumentException unknown file type specified.
    */
   public void setFileType(int p_fileType)
                            throws IllegalArgumentException
   {
      // The range 1 to 13 matches PROCESS_LOG through GENERIC_BINARY in FileConstants; a new file
      // type there also needs this bound raised.
      if ((p_fileType < 1) || (p_fileType > 13))
      {
         throw new IllegalArgumentException("Invalid file type specified.");
      }

      m_fileType = p_fileType;
   }

   /** 
    * Getter for the request ID.
    */
   public BigDecimal getID()
   {
      return m_ID;
   }

   /** 
    * Modifier for the request ID.
    *
    * @param p_ID the request ID to use for this fetch request.
    */
   public void setID(BigDecimal p_ID)
   {
      m_ID = p_ID;
   }

   /** 
    * Getter for the FND_WEBFILE registered uid
    */
   public String getGwyUID()
   {
      return m_gwyUID;
   }

   /** 
    * Modifier for the FND_WEBFILE registered uid
    *
    * @param p_gwyUID the FND_WEBFILE registered uid to use for the session
    */
   public void setGwyUID(String p_gwyUID)
   {
      m_gwyUID = p_gwyUID;
   }

   /** 
    * Getter for the FND_WEBFILE two_task
    */
   public String getTwoTask()
   {
      return m_twoTask;
   }

   /** 
    * Modifier for the FND_WEBFILE two_task
    *
    * @param p_twoTask the FND_WEBFILE two_task to use for the session
    */
   public void setTwoTask(String p_twoTask)
   {
      m_twoTask = p_twoTask;
   }
   
   /** 
    * Getter for the registered gateway UID expiration time.
    */
   public BigDecimal getExpiryTime()
   {
      return m_expiryTime;
   }

   /** 
    * Modifier for the registered gateway UID expiration time.
    * 
    * @param p_expiryTime the expiration time for the session.
    */
   public void setExpiryTime(BigDecimal p_expiryTime)
   {
      m_expiryTime = p_expiryTime;
   }

   /** 
    * Getter for the name of the remote resource file.
    */
   public String getSourceFileName()
   {
      return m_sourceFileName;
   }

   /** 
    * Modifier for the name of the remote resource file.
    *
    * @param p_sourceFileName the resource name/location
    */
   public void setSourceFileName(String p_sourceFileName)
   {
      m_sourceFileName = p_sourceFileName;
   }

   /** 
    * Getter for the name of the node on which the remote file resides.
    */
   public String getSourceNodeName()
   {
      return m_sourceNodeName;
   }

   /** 
    * Modifier for the name of the node on which the remote file resides.
    *
    * @param p_sourceNodeName name of the node on which the remote file
    *                         resides.
    */
   public void setSourceNodeName(String p_sourceNodeName)
   {
      m_sourceNodeName = p_sourceNodeName;
   }

   /** 
    * Getter for the remote file page number desired.  Remember, the page
    * number is one-based.
    */
   public BigInteger getPageNumber()
   {
      return m_pageNumber;
   }

   /** 
    * Modifier for the remote file page number desired.
    */
   public void setPageNumber(BigInteger p_pageNumber)
   {
      m_pageNumber = p_pageNumber;
   }

   /**
    * Implementation of the FileInfo interface. 
    */
   public void setOffset(BigInteger p_offset)
   {
      // Offset and page number share one field, so FileFetch's setOffset(1) or setOffset(-1)
      // replaces any page number set earlier.
      m_pageNumber = p_offset;
   }

   /**
    * Implementation of the FileInfo interface.
    */
   public void setLength(BigInteger p_length)
   {
      // This is the page size bound to fnd_webfile.get_url, and it must be set before a fetch.
      m_pageSize = p_length;
   }

   /**
    * Null until setLength is called.
    */
   public BigInteger getLength()
   {
      return m_pageSize;
   }
}
