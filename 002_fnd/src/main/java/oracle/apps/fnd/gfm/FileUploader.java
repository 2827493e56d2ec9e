package oracle.apps.fnd.gfm;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gfm.bulk.BulkFileUploader;
import oracle.apps.fnd.gfm.bulk.BulkHelpFileUploader;

/**
 *  Seed data loader provides a set of APIs for uploading the files from
 *  the file system to the FND_LOBS table. Uses _upload APIs to upload
 *  the file.
 *  <BR><BR>
 *  Seed data API wrappers for the upload API use the input
 *  Java.util.Properties holding the values for the parameters. The
 *  following can be set in the Properties to upload the file.  <BR>
 *  FILE_NAME - (REQUIRED) Complete path name of the file  <BR>
 *  PROGRAM_NAME - (OPTIONAL) For help files set this value to
 *  'FND_HELP'  <BR>
 *  FILE_CONTENT_TYPE - (OPTIONAL) If not substituted, mime type
 *  values are derived from the file name extension  <BR>
 *  FILE_FORMAT - (OPTIONAL) Valid values are 'TEXT' and 'BINARY'
 *  only. This is derived based on the content type passed </p>
 */
public final class FileUploader extends BulkFileUploader {
  // Retrieve the RCS header information
  public static final String RCS_ID="$Header: FileUploader.java 120.8 2007/10/05 13:03:46 devuser1 ship $";

  // For AOL/J versioning.
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm");

  public FileUploader(AppsContext ctx)
  {
    super(ctx);
  }

 /** Seed data upload wrapper for upload file API.
  * Use this method for uploading a particular file.
  * If the properties do not contain FILE_CONTENT_TYPE,then based on the ext.
  * the file will be categorized as text or binary files and file format gets
  * generated accordingly.
  * However, if the properties contain content type and user misses on
  * "File format" then based on the content type its format gets decided.
  * For eg: If user passes "text/html" as content type and leaves
  * file format as null, application calculates that its a text file
  * and passes the format as text. A combination that does not match, for
  * example "text/html" as content type with "BINARY" as file format, is
  * rejected with a RuntimeException.
  * @param connection      The JDBC database for doing the file upload
  * @param fileProperties  These are the file properties. The mandatory
  * properties are FILE_NAME.
  * @param inStream        Input data for the file
  * @param eCode           The e-code for the input file
  * @return fnd_lobs.file_id of the uploaded file
  * @exception IOException if data can't be read from in input stream
  * @exception SQLException if something goes wrong with the database
  */
  public long upload(Connection connection, Properties fileProperties,
                     InputStream inStream, String eCode)
               throws IOException, SQLException
  {
    // Must run before checkFileFormat. It throws when FILE_NAME is absent and fills in
    // FILE_CONTENT_TYPE and FILE_FORMAT, so isTextFile always finds a content type. The caller's
    // Properties are changed in place.
    setDefaults(fileProperties);
    // Rejects an explicit FILE_FORMAT that contradicts the content type, e.g. text/html with
    // BINARY. A format derived by setDefaults comes from that same content type.
    checkFileFormat(fileProperties);
    long fileID = -1;
    // A PROGRAM_NAME of FND_HELP, in any case, sends the file through the help uploader, which
    // validates help attributes first. Every other file goes to GenericFileManager.
    if (isHelpFile(fileProperties))
    {
      HelpFileUploader helpUploader = new HelpFileUploader(appsContext);
      fileID = helpUploader.upload(connection, fileProperties, inStream,
                                   eCode);
    }
    else
    {
      GenericFileManager fManager = new GenericFileManager(appsContext);
      LOB lobInstance = fManager.upload(connection, fileProperties,
                                            inStream, false);
      fileID = lobInstance.getFileID();
    }
    return fileID;
  }

  /**
   * Seed data upload wrapper for upload file API.
   * Use this method for uploading a particular file. This method will get the
   * JDBC connection from the apps context and then pass the flow to
   * upload file with the given connection. If the properties do not contain
   * FILE_CONTENT_TYPE, then the file will be categorized as text or binary
   * files based on the extension and file format gets generated accordingly.
   * However, if the properties contain content type and user misses on file
   * format then on the contentType the format gets decided.
   * @param fileProperties  These are the file properties. The mandatory
   *   properties are FILE_NAME.
   * @param in Input data for the file
   * @param ec The e-code for the input file
   * @return fnd_lobs.file_id of the uploaded file
   * @exception IOException if data can't be read from in input stream
   * @exception SQLException if something goes wrong with the database
   */
  public long upload(Properties fileProperties, InputStream in, String ec)
      throws IOException, SQLException
  {
    long fId = -1;

    // The connection is borrowed from the apps context and handed back once the upload ends.
    // Defaults and the format check run inside the four-argument upload.
    Connection connection = appsContext.getJDBCConnection(this);
    try
    {
      fId = upload(connection, fileProperties, in, ec);
    }
    finally
    {
      appsContext.releaseJDBCConnection();
    }
    return fId;
  }

  /**
   * Seed data upload wrapper for upload file API.
   * Use this method for uploading a particular file. This method will get the
   * JDBC connection from the apps context and then pass the flow to
   * upload file with the given connection. If the properties do not contain
   * FILE_CONTENT_TYPE, then the file will be categorized as text or binary
   * files based on the extension and file format gets generated accordingly.
   * However, if the properties contain content type and user misses on file
   * format then on the contentType the format gets decided.
   * @param fileProperties  These are the file properties. The mandatory
   *   properties are FILE_NAME.
   * @return fnd_lobs.file_id of the uploaded file
   * @exception IOException if data can't be read from in input stream
   * @exception SQLException if something goes wrong with the database
   */
  public long upload(Properties fileProperties)
      throws IOException, SQLException
  {
    // Same order as the stream upload: defaults before the format check. Both run before a
    // connection is taken, so a missing FILE_NAME or a conflicting format throws without borrowing
    // one.
    setDefaults(fileProperties);
    checkFileFormat(fileProperties);
    Connection connection = appsContext.getJDBCConnection(this);

    long fileID = -1;
    try
    {
      if (isHelpFile(fileProperties))
      {
        HelpFileUploader helpUploader = new HelpFileUploader(appsContext);
        // Help files without a stream still go through validateHelpAttributes before the upload.
        fileID = helpUploader.upload(connection, fileProperties);
      }
      else
      {
        GenericFileManager fManager = new GenericFileManager(appsContext);
        LOB lobInstance = fManager.upload(connection, fileProperties, false);
        fileID = lobInstance.getFileID();
      }
    }
    finally
    {
      // The connection goes back to the context once the upload ends.
      appsContext.releaseJDBCConnection();
    }
    return fileID;
  }

 /**
  * Seed data upload wrapper for upload file API.
  * This method is similar to upload(Properties, InputStream, String),
  * but not anticipating any eCode for the data transformations needed.
  *
  * @param fileProperties  These are the file properties. The mandatory
  *   properties are FILE_NAME.
  * @param in              Input data for the file
  * @return fnd_lobs.file_id of the uploaded file
  * @exception IOException if data can't be read from in input steam
  * @exception SQLException if something goes wrong with the database
  */
  public long upload(Properties fileProperties, InputStream in)
                throws IOException, SQLException
  {
    // A null e-code requests no data transformation.
    return upload(fileProperties, in, null);
  }

  /**
   * Based on the fileData set the defaults
   */
  private void setDefaults(Properties fProps)
  {
    // FILE_NAME is the one required key. Without it nothing is derived and a RuntimeException is
    // thrown.
    String fName = fProps.getProperty(LOB.FILE_NAME);
    // check if FILE_NAME is present
    if (fName == null)
      throw new RuntimeException("FILE_NAME Not Found");
    else
    {
      String cType = fProps.getProperty(LOB.FILE_CONTENT_TYPE);
      // Read before any defaulting, so a missing format is derived from the content type, whether
      // that type was given or looked up.
      String fFormat = fProps.getProperty(LOB.FILE_FORMAT);
      // check for content type
      if (cType == null)
      {
        // The content type comes from the MIME map by file name. An extension the map does not
        // know stops the upload rather than storing a file with no type.
        FileMapImpl fMap = new FileMapImpl();
        // get content type from MIME map file
        cType = fMap.getContentTypeFor(fName);
        // raise exception if mime map entry is missing
        if (cType == null)
          throw new RuntimeException("Unsupported File Extension Type");
        else
          fProps.setProperty(LOB.FILE_CONTENT_TYPE, cType);
      }
      // An explicit FILE_FORMAT is kept as given and is only checked later against the content
      // type.
      if (fFormat == null)
      {
        // this is not specified. So, set the file format based on the
        // content type
        fFormat = computeFileFormat(cType);
        fProps.setProperty(LOB.FILE_FORMAT, fFormat);
      }
    }
  }

  /**
   * Seed data upload wrapper for upload file API. Use this method for
   * uploading files list from the directory.
   * @param dirProperties  This is a set of coordinates which point to
   * the file list. The file list is to be uploaded from the dir.
   *
   * @exception IOException if data can't be read from file system
   * @exception SQLException if something goes wrong with the database
   */
  public void uploadFiles(Properties dirProperties, String eCode)
                throws IOException, SQLException
  {

    // Directory uploads are handled by the bulk superclass, with the e-code passed through.
    super.uploadFiles(dirProperties, eCode, 1, false);
  }

  /**
   * To check whether a particular file maps to text or binary based
   * on the content type. Text files are the ones whose content type
   * starts with "text/".
   * @param fProps has file properties.
   */

  private boolean isTextFile(Properties fProps)
  {
    String contentType =
          fProps.getProperty(LOB.FILE_CONTENT_TYPE, null);
    if (contentType == null)
      throw new RuntimeException("FILE_CONTENT_TYPE Not Found");
    // Case-insensitive prefix test: text/html and Text/Plain count as text, application/xml does
    // not.
    return contentType.toLowerCase().startsWith("text/");
  }

  /**
   * Returns true if the file being uploaded is a help file.
   */
  private boolean isHelpFile(Properties fileProperties)
  {
    String pName = fileProperties.getProperty(LOB.PROGRAM_NAME);
    // A missing PROGRAM_NAME means the file is not a help file.
    return (pName == null) ? false : pName.equalsIgnoreCase("FND_HELP");
  }

  /**
   * Based on the file format check if the file type is accurate
   * @param fProp is the proprieties collection
   */
  private void checkFileFormat(Properties fProp)
  {
    String fFormat = fProp.getProperty(LOB.FILE_FORMAT, null);
    // With no FILE_FORMAT there is nothing to contradict.
    if (fFormat == null) return;
    // Only the opposite literal is rejected: a text type with BINARY, or a non-text type with
    // TEXT. Any other value, and the matching one in any case, passes.
    if (isTextFile(fProp))
    {
      if (fFormat.equalsIgnoreCase("BINARY"))
      {
        throw new RuntimeException("Illegal FILE_FORMAT " + fFormat);
      }
    } else // for binary data
    {
      if (fFormat.equalsIgnoreCase("TEXT"))
      {
        throw new RuntimeException("Illegal FILE_FORMAT " + fFormat);
      }
    }
  }

  /** This is the help file uploader.
   */
  private class HelpFileUploader extends BulkHelpFileUploader {
    public HelpFileUploader(AppsContext ctx) {
      super(ctx);
    }

    /**
     * Uploads the files of a directory, declared in package-private scope
     */
    void uploadFiles(Properties dProps, String eCode)
         throws SQLException, IOException
    {
      super.uploadFiles(dProps, eCode, 1);
    }

    /**
     * Validates the help attributes and uploads the data, using the
     * e-code for text files
     */
    long upload(Connection conn, Properties fProps, InputStream inData,
                String eCode) throws IOException, SQLException
    {
      long fid = -1;
      // Help attributes are validated before any data is written.
      validateHelpAttributes(fProps);
      // The content type is always set here because FileUploader.upload runs setDefaults first.
      // Text help files are read with the caller's e-code, and other files are copied without one.
      if (fProps.getProperty(LOB.FILE_CONTENT_TYPE).toLowerCase().
          startsWith("text/"))
      {
        LOB lImpl = uploadI(conn, fProps, inData, eCode);
        fid = lImpl.getFileID();
      }
      else
      {
        LOB lImpl = uploadI(conn, fProps, inData);
        fid = lImpl.getFileID();
      }
      return fid;
    }

    /**
     * Uploads the data, reading text files as UTF-8
     */
    long upload(Connection conn, Properties fProps, InputStream inData)
       throws IOException, SQLException
    {
      long fid = -1;
      if (fProps.getProperty(LOB.FILE_CONTENT_TYPE).toLowerCase().
          startsWith("text/"))
      {
        // With no caller e-code, text help files are read as UTF-8.
        LOB lImpl = uploadI(conn, fProps, inData, "UTF-8");
        fid = lImpl.getFileID();
      }
      else
      {
        LOB lImpl = uploadI(conn, fProps, inData);
        fid = lImpl.getFileID();
      }
      return fid;
    }

    /**
     * Validates the help attributes and uploads the file
     */
    long upload(Connection conn, Properties fProps)
          throws IOException, SQLException
    {
      validateHelpAttributes(fProps);
      LOB lImpl = uploadI(conn, fProps, true);
      return lImpl.getFileID();
    }
  }
}
