/*
 * Uploads the entries of a directory to the LOB store, one at a time. uploadFiles checks the
 * directory and required attributes, then handles each file in turn. It skips types the file
 * manager restricts, records the file's absolute path as FILE_NAME, fills in or checks the content
 * type according to the upload mode, and hands the properties to uploadI. When the connection is
 * not auto-committing, each file gets its own savepoint, so a failed file is rolled back without
 * undoing earlier ones; failures are logged and the loop continues.
 */
package oracle.apps.fnd.gfm.bulk;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gfm.FileMapImpl;
import oracle.apps.fnd.gfm.LOB;

/**
 * Uploads the files of a directory, together with their attributes, to the LOB store.
 * File attributes are taken from the entries of the Properties object, keyed by the
 * constants of BulkFileManager.
 */
public class BulkFileUploader extends BulkFileManager
{
  public static final String RCS_ID=
    "$Header: BulkFileUploader.java 120.7.12020000.2 2014/08/12 13:59:57 builder ship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.bulk");

  protected BulkFileUploader (AppsContext appsContext)
  {
    super (appsContext);
  }

  /**
   * Upload all files contained in the upload directory to
   * apps lob store
   * @param properties properties
   * @param uploadDirectory upload directory
   */
  protected void uploadFiles (Properties properties, String uploadDirectory, int mode, boolean ctxTargetSet)
    throws SQLException, IOException
  {
    // The caller's properties object is changed in place. FILE_NAME, and in UPLOAD_ALL_FILES also
    // FILE_CONTENT_TYPE and FILE_FORMAT, are overwritten for each file and keep the last file's
    // values afterwards. ctxTargetSet is passed to the file manager unchanged.
    log ("Upload Directory " + uploadDirectory, 1); 
    File dir = new File (uploadDirectory);   
    if (!dir.exists ()) 
      throwNoSuchDirectoryException ("Upload directory not found " + uploadDirectory);
    
    // Runs once, before any file, so a missing content type in the checked modes stops the whole
    // upload.
    BulkFileUploader.validateUploadAttributes (properties, mode);

    Connection connection = appsContext.getJDBCConnection (this);
    GenericFileManager genericFileManager = new GenericFileManager(appsContext);
    // Files are processed in whatever order listFiles returns them.
    File [] files = dir.listFiles ();
    for (int x=0; x<files.length; x++)
    {
      LOB lob = null;
      Savepoint savePoint = null;

      try
      {
        // If file type is restricted from uploading, skip the file.
        if("N".equalsIgnoreCase(genericFileManager.verifyFileType(files[x].getAbsolutePath())))
        {
          log("File type is restricted from upload - skipping " + files[x].getAbsolutePath() , 1);
          continue;
        }

        // Set before the mode step, so a failure log line can name the file being processed.
        properties.setProperty (FILE_NAME, files[x].getAbsolutePath ());

        String fileContentType;

        switch (mode)
        {
          case UPLOAD_ALL_FILES: // derives file content type and format from the file name
          {
            // The content type comes from FileMapImpl here, while UPLOAD_MATCHED_FILES compares
            // against URLConnection's file name map.
            fileContentType = new FileMapImpl().getContentTypeFor(files[x].getName());
            String fileFormat      = BulkFileUploader.computeFileFormat (fileContentType);
            properties.setProperty (FILE_CONTENT_TYPE, fileContentType);
            properties.setProperty (FILE_FORMAT, fileFormat);
            break;
          }

          case UPLOAD_MATCHED_FILES: // checks if file matches content type
          {
            // Skipped files are not uploaded and are not logged as failures.
            if (!BulkFileUploader.contentTypeMatches (properties.getProperty (FILE_CONTENT_TYPE), files[x].getAbsolutePath ()))
            {
              log ("Content type mismatch, skipping " + files[x].getAbsolutePath (), 1);
              continue;
            }

            break;
          }

          // UPLOAD_ALL_FILES_FORCED keeps the content type and format given in the properties for
          // every file.
          default:
            break;
        }

        // Savepoints are named UPLOAD0, UPLOAD1 and so on by file index; with auto-commit on, no
        // savepoint is made and nothing is rolled back.
        if (!connection.getAutoCommit ())
          savePoint = connection.setSavepoint ("UPLOAD" + String.valueOf (x));

        lob = uploadI (connection, properties, ctxTargetSet);

        String info = FILE_ID + "=" + lob.getFileID () + ", " + FILE_NAME + "=" + lob.getFileName ();
        log ("UPLOAD SUCCESSFUL: " + info, 1);
      }
      catch (Exception e)
      {
        // Undoes only this file's work; files uploaded earlier stay.
        if (savePoint != null)
          connection.rollback (savePoint);
        if (lob != null)
        {
          String info = FILE_ID + "=" + lob.getFileID () + ", " + FILE_NAME + "=" + lob.getFileName ();
          log ("UPLOAD FAILED: " + e.getMessage () + " " + info, 4);
        }
        else
        {
          String info = FILE_ID + "=-1, " + FILE_NAME + "=" + properties.getProperty (FILE_NAME);
          log ("UPLOAD FAILED: " + e.getMessage () + " " + info, 4);
        }
      }
    }
  }

  public void uploadFiles (Properties properties, String uploadDirectory, int type)
    throws SQLException, IOException
  {
    this.uploadFiles (properties, uploadDirectory, type, false);
  }

  /**
   * Point for subclasses to override; this version hands the connection and current properties to
   * the context's GenericFileManager.
   */
  protected LOB uploadI (Connection connection, Properties properties, boolean ctxTargetSet)
    throws IOException, SQLException
  {
    return appsContext.getGenericFileManager().upload(connection, properties, ctxTargetSet);
  }

  /**
   * Use BulkFileDownloader.downloadFiles instead
   * 
   * @param properties
   * @param downloadDirectory
   * @param createDirectory
   * @param replaceDirectory
   * @param lineBreak
   * @throws SQLException
   * @throws IOException
   */
  public void downloadFiles (Properties properties, String downloadDirectory, boolean createDirectory, boolean replaceDirectory, int lineBreak) throws SQLException, IOException
  {
    throw new UnsupportedOperationException ("Upload Files Not Supported");
  }

  /**
   * Checks that the content type is set and fills in a missing file format
   * for the modes that rely on them.
   * @param properties
   * @param mode
   * @throws RuntimeException if the content type or file format is missing
   */
  protected static void validateUploadAttributes (Properties properties, int mode)
  {
    // Mode is compared with UPLOAD_HELP (2) and UPLOAD_MATCHED_FILES (3), and UPLOAD_HELP shares
    // value 2 with UPLOAD_ALL_FILES_FORCED, so that mode is checked too. A missing format is
    // derived from the content type and written back into properties.
    String fileContentType = properties.getProperty (FILE_CONTENT_TYPE);
    String fileFormat = properties.getProperty (FILE_FORMAT);

    switch (mode)
    {
      case UPLOAD_HELP:
      case UPLOAD_MATCHED_FILES:
        if (fileContentType == null)
          throw new RuntimeException ("FILE_CONTENT_TYPE Not Found");
        if (fileFormat == null)
        {
          fileFormat = BulkFileUploader.computeFileFormat (fileContentType);
          if (fileFormat == null)
            throw new RuntimeException ("FILE_FORMAT Not Found");
          else
            properties.setProperty (FILE_FORMAT, fileFormat);
        }
        break;

      default:
        break;
    }
  }
  
  /**
   * Compares the content type property, ignoring any parameters after ';',
   * with the content type derived from the file name.
   * @param propertyContentType
   * @param fileName
   * @return true if both are known and equal
   */
  protected static boolean contentTypeMatches (String propertyContentType, String fileName)
  {
    // Looks up the type through the JDK's default file name map; an unknown name gives null, and
    // the method then returns false.
    String fileContentType = URLConnection.getFileNameMap().getContentTypeFor(fileName);

    if (propertyContentType != null && fileContentType != null)
    {
      // Parameters after ';' are ignored on the property side only, so "text/plain; charset=UTF-8"
      // matches a file the map gives as text/plain.
      int semiColon = propertyContentType.indexOf (";");

      if (semiColon == -1)
        return propertyContentType.equalsIgnoreCase (fileContentType);
      else
        return propertyContentType.substring (0, semiColon).equalsIgnoreCase (fileContentType);
      
    }
    else
    {
      return false;
    }
  }
  
  protected static String computeFileFormat (String fileContentType)
  {
    // Only the type prefix decides: text/html gives TEXT, and application/xml gives BINARY.
    if (fileContentType.toLowerCase().startsWith("text/"))
      return "TEXT";
    else
      return "BINARY";
  }
}
