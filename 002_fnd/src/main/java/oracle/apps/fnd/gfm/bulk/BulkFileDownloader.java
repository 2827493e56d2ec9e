/*
 * Finds stored files in fnd_lobs whose columns match optional filter properties and writes each
 * one's content to a local directory. downloadFiles hands the class's own query and bind-name list
 * to downloadFilesI. That method prepares the target directory with makeDownloadDirectory, fills
 * the query's positional binds from getBinds, and copies each matching LOB to disk. A failure on
 * one file is logged and the loop moves on to the next row. uploadFiles is blocked and always
 * throws.
 */
package oracle.apps.fnd.gfm.bulk;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gfm.LOB;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Relies on appsContext, log and the filter-name constants inherited from BulkFileManager.
 */
public class BulkFileDownloader extends BulkFileManager
{
  public static final String RCS_ID=
    "$Header: BulkFileDownloader.java 120.8 2006/10/13 13:00:20 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.bulk");

  /**
   * Each filter takes three binds, so a null value makes its clause true and switches it off,
   * while a value turns it into a like match. For example, FILE_NAME=report binds "%report%" to
   * :1, :2 and :3. The two dates are compared with equality, and distinct drops duplicate id/name
   * rows.
   */
  private static String DOWNLOAD_SQL =
    "select distinct file_id, file_name " + 
    "from   fnd_lobs " + 
    "where " +
    "  (:1 is null or (:2 is not null and file_name like :3)) and " +
    "  (:4 is null or (:5 is not null and file_content_type like lower(:6))) and " +
    "  (:7 is null or (:8 is not null and program_name like :9)) and " +
    "  (:10 is null or (:11 is not null and program_tag like upper(:12))) and " +
    "  (:13 is null or (:14 is not null and upload_date =  :15)) and " +
    "  (:16 is null or (:17 is not null and expiration_date = :18)) and " +
    "  (:19 is null or (:20 is not null and language like upper(:21))) and " +
    "  (:22 is null or (:23 is not null and oracle_charset like upper(:24))) and " + 
    "  (:25 is null or (:26 is not null and file_format like upper(:27))) ";
  
  // The order of boundVariables MUST match those in the SQL
  private static final String [] DOWNLOAD_SQL_BIND_VARIABLES =
  {
    FILE_NAME,
    FILE_NAME,
    FILE_NAME,

    FILE_CONTENT_TYPE,
    FILE_CONTENT_TYPE,
    FILE_CONTENT_TYPE,

    PROGRAM_NAME,
    PROGRAM_NAME,
    PROGRAM_NAME,

    PROGRAM_TAG,
    PROGRAM_TAG,
    PROGRAM_TAG,

    UPLOAD_DATE,
    UPLOAD_DATE,
    UPLOAD_DATE,

    EXPIRATION_DATE,
    EXPIRATION_DATE,
    EXPIRATION_DATE,

    LANGUAGE,
    LANGUAGE,
    LANGUAGE,

    ORACLE_CHARSET,
    ORACLE_CHARSET,
    ORACLE_CHARSET,

    FILE_FORMAT,
    FILE_FORMAT,
    FILE_FORMAT,
  };

  protected BulkFileDownloader (AppsContext ctx)
  {
    super (ctx);
  }

  /**
   * Downloads LOBs to a directory.
   * @param properties filter properties
   * @param downloadDirectory directory where files should be placed
   * @param createDirectory true if the directory should be created, otherwise false
   * @param replaceDirectory true if a fully qualified file name inside the download directory should be used as is, otherwise false
   * @param lineBreak line break style
   * @throws IOException
   * @throws SQLException
   */
  public void downloadFiles (Properties properties, 
                             String downloadDirectory, 
                             boolean createDirectory, 
                             boolean replaceDirectory, 
                             int lineBreak) 
    throws IOException, SQLException
  {
    // Subclasses may pass other SQL, but its first two columns must be the numeric id and the
    // name, and the bind names must line up one per placeholder.
    downloadFilesI (properties, downloadDirectory, createDirectory, replaceDirectory, lineBreak, DOWNLOAD_SQL, DOWNLOAD_SQL_BIND_VARIABLES);
  }

  protected void downloadFilesI (Properties properties, 
                                 String downloadDirectory, 
                                 boolean createDirectory, 
                                 boolean replaceDirectory, 
                                 int lineBreak,
                                 String sql,
                                 String [] boundVariables) 
    throws IOException, SQLException
  {
    Connection connection = appsContext.getJDBCConnection (this);

    // Throws NoSuchDirectoryException if the directory is still missing, before any statement is
    // prepared.
    downloadDirectory = makeDownloadDirectory (downloadDirectory, createDirectory);
    // Stored absolute names are kept only below this folder
    String downloadRoot = new File (downloadDirectory).getCanonicalPath ();
    // The trailing separator keeps a sibling such as /data/outside from passing the prefix test
    // against root /data/out.
    downloadRoot = downloadRoot.endsWith (File.separator) ? downloadRoot : downloadRoot + File.separator;

    OraclePreparedStatement selectStmt = (OraclePreparedStatement) connection.prepareStatement (sql);

    // Fixes the fetch types up front: a number for file_id and a VARCHAR of at most 256 characters
    // for file_name.
    selectStmt.defineColumnType (1, Types.NUMERIC);
    selectStmt.defineColumnType (2, Types.VARCHAR, 256);

    String [][] binds = getBinds (boundVariables, properties);

    // JDBC binds are 1-based, hence index + 1. Date filters are bound as strings too, so the
    // database converts them when it compares.
    for (int index = 0; index < binds.length; index++)
      selectStmt.setString (index + 1, binds[index][1]);

    ResultSet lobResults = selectStmt.executeQuery ();

    LOB lob = null;

    while (lobResults.next ())
     {
      // WARNING: This fetch order must match the DOWNLOAD_SQL file_id, file_name order.
      long fileID     = lobResults.getLong (1);
      String fileName = lobResults.getString (2);
      File file = new File (fileName);
      // Reset on each row so the catch block can tell whether this row's getLOB succeeded, rather
      // than reporting the previous row's LOB.
      lob = null;

      try
      {  
        lob = LOB.getLOB (connection, fileID);

        BufferedOutputStream os;
        // A stored absolute path is used as is only when replaceDirectory is set and its canonical
        // form lies under downloadRoot. Otherwise only the last name component is kept. For
        // example, /tmp/x/report.txt becomes downloadDirectory/report.txt, and rows sharing a base
        // name overwrite one another.
        if (file.isAbsolute () && replaceDirectory && file.getCanonicalPath ().startsWith (downloadRoot))
          os = new BufferedOutputStream (new FileOutputStream (fileName));
        else
          os = new BufferedOutputStream (new FileOutputStream (downloadDirectory + File.separator + file.getName ()));

        // lineBreak is passed straight through to LOB.writeDataTo.
        lob.writeDataTo (os, lineBreak);
        os.close ();
        String info = FILE_ID + "=" + lob.getFileID () + ", " + FILE_NAME + "=" + lob.getFileName ();
        // Each row logs either success or failure, and an exception ends only that row, not the
        // loop.
        log ("DOWNLOAD SUCCESSFUL: " + info, 1);
      }
      catch (Exception e)
      {
        if (lob != null)
        {
          String info = FILE_ID + "=" + lob.getFileID () + ", " + FILE_NAME + "=" + lob.getFileName ();
          log ("DOWNLOAD FAILED: " + e.getMessage () + " " + info, 4);
        }
        else
        {
          // With no LOB loaded, the id shows as -1 and the name comes from the FILE_NAME filter
          // property, which may be null.
          String info = FILE_ID + "=-1, " + FILE_NAME + "=" + properties.getProperty (FILE_NAME);
          log ("DOWNLOAD FAILED: " + e.getMessage () + " " + info, 4);
        }
      }
    }

    // Runs once after every row has been handled, closing the statement and giving the connection
    // back to appsContext.
    JDBC.close (selectStmt);
    if (connection != null)
      appsContext.releaseJDBCConnection ();
  }

  private String makeDownloadDirectory (String downloadDirectory, boolean createDirectory)
    throws NoSuchDirectoryException
  {
    log ("Download Directory " + downloadDirectory, 1); 
    File dir = new File (downloadDirectory);   
    
    // mkdirs also creates missing parent directories; a false return is treated as failure.
    if (!dir.exists () && createDirectory)
      if (!dir.mkdirs ()) 
        throwNoSuchDirectoryException ("Unable to create download directory " + 
                                       downloadDirectory);

    // Also catches the case where creation was not requested.
    if (!dir.exists ()) 
      throwNoSuchDirectoryException ("Download directory not found " +
                                     downloadDirectory);

    downloadDirectory = dir.getPath ();  
    return downloadDirectory;
  }
  
  /**
   * Use BulkFileUploader.uploadFiles instead
   * 
   * @param properties properties
   * @param uploadDirectory upload directory
   */
  public final void uploadFiles (Properties properties,
                                 String uploadDirectory, 
                                 int mode)
    throws SQLException, IOException
  {
    // Declared final so subclasses cannot re-enable upload through this class.
    throw new UnsupportedOperationException ("Upload Files Not Supported");
  }

  // Extract bind values from the list of bind variable names
  static String[][] getBinds (String [] boundVariables, Properties properties)
  {
    // Each row holds a bind name and its value, and only the value column is bound. Non-date
    // values get % on both sides for substring matching, while dates are passed exactly. A missing
    // property gives null, which disables that filter.
    String [][] binds = new String [boundVariables.length][2];
    
    for (int x=0; x<boundVariables.length; x++)
    {
      binds[x][0] = boundVariables[x];
      String val  = properties.getProperty (boundVariables[x], null);
      if (val == null)
        binds[x][1] = null;
      else if (UPLOAD_DATE.equals (boundVariables[x]) || EXPIRATION_DATE.equals (boundVariables[x]))
        binds[x][1] = val;
      else
        binds[x][1] = "%" + val + "%";
    }

    return binds;
  }
}
