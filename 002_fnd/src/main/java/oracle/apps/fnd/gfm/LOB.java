package oracle.apps.fnd.gfm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.BLOB;

/**
 * LOB instances are returned by methods in {@link GenericFileManager}.
 *
 * @see GenericFileManager
 */
public class LOB implements DatabaseClass {
  public static final String RCS_ID="$Header: LOB.java 120.12 2007/11/12 09:17:19 devuser1 ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Used to specify no line feed translation in
   * writeDataTo.
   *
   * @see #writeDataTo(OutputStream, int)
   */
  public static final int LINE_BREAK_NULL = 0;

  /**
   * Used to specify line feed in CRLF pair translation in
   * writeDataTo.
   *
   * @see #writeDataTo(OutputStream, int)
   */
  public static final int LINE_BREAK_CRLF = 1;

  /**
   * Used to specify line feed in LF (X'0A') in writeDataTo.
   *
   * @see #writeDataTo(OutputStream, int)
   */
  public static final int LINE_BREAK_LF =   2;

  /**
   * Row attribute name for file_id
   */
  public static final String FILE_ID              = "FILE_ID";

  /**
   * Row attribute name for file_name
   */
  public static final String FILE_NAME            = "FILE_NAME";

  /**
   * Row attribute name for file_content_type
   */
  public static final String FILE_CONTENT_TYPE    = "FILE_CONTENT_TYPE";

  /**
   * Row attribute name for upload_date
   */
  public static final String UPLOAD_DATE          = "UPLOAD_DATE";

  /**
   * Row attribute name for expiration_date
   */
  public static final String EXPIRATION_DATE      = "EXPIRATION_DATE";

  /**
   * Row attribute name for program_name
   */
  public static final String PROGRAM_NAME         = "PROGRAM_NAME";

  /**
   * Row attribute name for program_tag
   */
  public static final String PROGRAM_TAG          = "PROGRAM_TAG";

  /**
   * Row attribute name for language
   */
  public static final String LANGUAGE             = "LANGUAGE";

  /**
   * Row attribute name for file_format
   */
  public static final String FILE_FORMAT          = "FILE_FORMAT";

  /**
   * Row attribute name for Oracle Character Set
   */
  public static final String ORACLE_CHARSET          = "ORACLE_CHARSET";

  /** Character code for linefeed */
  private static final int LF             = 0x0A;

  /** Character code for carriage return */
  private static final int CR             = 0x0D;

  private  long fileID;
  private  String fileName;
  private  String fileContentType;

  private BLOB fileData;
  private  Date uploadDate;
  private  Date expirationDate;
  private String programName;
  private String programTag;
  private String language;
  private String oracleCharset;
  private String fileFormat;

  // Source and Target Character encoding for Lob Content
  private String sEnc = "8859_1";
  private String tEnc = "8859_1";

  /**
   * Create a LOB with the specified values. Note that the fields are
   * all designed to refect those in the FND_LOBS table.
   */
  public LOB(long fileID, String fileName, String fileContentType,
             BLOB fileData, Date uploadDate, Date expirationDate,
             String programName, String programTag, String language,
             String oracleCharset, String  fileFormat)
  {
    this.fileID = fileID;
    this.fileName = fileName;
    this.fileContentType = fileContentType;
    this.fileData = fileData;
    this.uploadDate = uploadDate;
    this.expirationDate = expirationDate;
    this.programName = programName;
    this.programTag = programTag;
    this.language = language;
    this.oracleCharset = oracleCharset;
    this.fileFormat = fileFormat;
  }

  /**
   * Create a LOB associated with a specified row in
   * the FND_LOBS table
   *
   * @param connection database connection
   * @param fileID the file_id in the fnd_lobs table
   */
  public static LOB getLOB(Connection connection, long fileID)
    throws SQLException
  {
    // Read-only lookup: the row is not locked.
    return getLOB(connection, fileID, false);
  }


  /**
   * Create a LOB associated with a specified row in
   * the FND_LOBS table
   *
   * @param connection database connection
   * @param fileID the file_id in the fnd_lobs table
   * @param writable flag indicating updatability
   */
  public static LOB getLOB(Connection connection,
                           long fileID, boolean writable)
    throws SQLException
  {
    // The column order here must match the index order used to read the row below.
    String query =
      "select " +
      " FILE_NAME," +
      "FILE_CONTENT_TYPE," +
      "FILE_DATA," +
      "UPLOAD_DATE," +
      "EXPIRATION_DATE," +
      "PROGRAM_NAME," +
      "PROGRAM_TAG," +
      "LANGUAGE," +
      "ORACLE_CHARSET," +
      "FILE_FORMAT" +
      " from fnd_lobs " +
      "where file_id = :1";

    // FOR UPDATE locks the row until the transaction ends. Use it when FILE_DATA will be written,
    // e.g. through writeDataFrom.
    if (writable)
      query += " " +  "for update";

    String fileName = null;
    String fileContentType = null;
    BLOB fileData = null;
    Date uploadDate = null;
    Date expirationDate = null;
    String programName = null;
    String programTag = null;
    String language = null;
    String oracleCharset =null;
    String fileFormat = null;

    OraclePreparedStatement stmt = null;
    ResultSet rset = null;

    // The cast requires an Oracle JDBC connection.
    stmt = (OraclePreparedStatement)connection.prepareStatement(query);
    stmt.setLong(1, fileID);
    rset = stmt.executeQuery();

    LOB localLOB = null;

    if (rset.next())
    {
      int index = 1;

      fileName = rset.getString(index++);
      fileContentType = rset.getString(index++);
      // FILE_DATA is kept as an Oracle BLOB. Its content is streamed later by writeDataTo and
      // writeDataFrom.
      fileData = (BLOB)rset.getObject(index++);
      uploadDate = rset.getDate(index++);
      expirationDate = rset.getDate(index++);
      programName = rset.getString(index++);
      programTag = rset.getString(index++);
      language = rset.getString(index++);
      oracleCharset = rset.getString(index++);
      fileFormat = rset.getString(index++);

      rset.close();
      stmt.close();

      localLOB = new LOB(fileID, fileName, fileContentType,fileData,
                         uploadDate, expirationDate, programName, programTag,
                         language,oracleCharset,fileFormat);
    }
    else
    {
      // The file_id wasn't found...

      JDBC.close(stmt);

      // An unknown file_id returns null, not an exception, so callers must check for null.
      localLOB = null;
    }

    return localLOB;
  }

  /**
   * Get method for File ID field.
   *
   * @return value of File ID field synonymous with FILE_ID column
   *          in fnd_lobs table
   */
  public long getFileID()
  { return fileID; }

  /**
   * Get method for File Name field.
   *
   * @return value of File Name field synonymous with FILE_NAME column
   *          in fnd_lobs table
   */
  public String getFileName()
  { return fileName; }

  /**
   * Get method for File Content-Type field.
   *
   * @return value of Filed Contented-Type  field synonymous with
   *          FILE_CONTENT_TYPE in fnd_lobs table
   */
  public String getFileContentType()
  { return fileContentType; }

  /**
   * Get method for File Data field.
   *
   * @return value of File Data field synonymous with FILE_DATA from
   *         fnd_lobs table
   */
  public BLOB getFileData()
  { return fileData; }

  /**
   * Get method for Upload Date field
   *
   * @return value of Upload Date field synonymous with
   *          UPLOAD_DATE column in fnd_lobs table
   */
  public Date getUploadDate()
  { return uploadDate; }

  /**
   * Get method for Exporation Date field
   *
   * @return value of Expiration Date field synonymous with
   *           EXPIRATION_DATE column in fnd_lobs table
   */
  public Date getExpirationDate()
  { return expirationDate; }

  /**
   * Get method for Program Name field
   *
   * @return value of Program Name field synonymous with PROGRAM_NAME
   *  column in fnd_lobs table
   */
  public String getProgramName()
  { return programName; }

  /**
   * Get method for ProgramTag field
   *
   * @return value of ProgramTag field synonymous with PROGRAM_TAG
   * column in fnd_lobs table
   */
  public String getprogramTag()
  { return programTag ; }

  /**
   * Get method for Language field
   *
   * @return value of Language field synonymous with LANGUGAGE column
   *          in fnd_lobs
   */
  public String getLanguage()
  {return language;}

  /**
   * Get method for Oracle Character Set field
   *
   * @return value of Oracle Character Set field synonymous with
   *        ORACLE_CHARSET column in fnd_lobs
   */
  public String getOracleCharset()
  {return oracleCharset;}

  /**
   * Get method for File Format field
   *
   * @return value of File Format field synonymous with FILE_FORMAT
   *          column in fnd_lobs
   */
  public String getFileFormat()
  {return fileFormat;}

  /**
   * @param outputStream Destination output stream. Often this will be a
   *        stream obtained via the Servlet.getOutputStream(...) method
   * @param sEnc Source Encoding for reading LOB data
   * @param tEnc Target Encoding for writing LOB data
   * @exception IOException if either the stream read or
   *            write fails.
   * @exception SQLException if the get stream operator on
   *            the LOB class fails.
   */
  public void writeDataTo(OutputStream outputStream, String sEnc, String tEnc)
    throws IOException, SQLException
  {
    // These assignments persist on the instance, so later writeDataToInEncoding calls reuse the
    // last encodings given here.
    this.sEnc = sEnc;
    this.tEnc = tEnc;

    // No line-break translation is done; only the character encoding changes.
    writeDataToInEncoding(outputStream, LINE_BREAK_NULL);
  }

  /**
   * Read from FILE_DATA in the BLOB represented by this instance, copying
   * those data to the specified output stream.
   * Follows a more constrained requirement for passing only newlines
   * in the set of CRLF or LF character pairs.
   *
   * @param outputStream destination output stream. Often this will be a
   *        stream obtained via the Servlet.getOutputStream(...) method
   * @param lineBreak A mode for use in indicating newline defintion
   *                   either CRLF then use LINE_BREAK_CRLF,
   *                   or LF then use LINE_BREAK_LF,
   *                   or nothing then use LINE_BREAK_NULL.
   * @exception IOException if either the stream read or
   *            write fails.
   * @exception SQLException if the get stream operator on
   *            the LOB class fails.
   * @see #LINE_BREAK_CRLF
   * @see #LINE_BREAK_LF
   * @see #LINE_BREAK_NULL
   */
  public void writeDataTo(OutputStream outputStream, int lineBreak)
    throws IOException, SQLException
  {
    LOBFilterOutputStream filterOutput = null;
    BufferedOutputStream out;
    // Line translation applies only to text/ content types and only when a mode is chosen. Binary
    // data is copied byte for byte.
    if (getFileContentType().toLowerCase().startsWith("text/") &&
        lineBreak != LINE_BREAK_NULL)
    {
      filterOutput =
         new LOBFilterOutputStream(outputStream, lineBreak);

      // The buffer sits above the filter, so every byte still passes through
      // LOBFilterOutputStream.
      out = new BufferedOutputStream(filterOutput);
    }
    else out = new BufferedOutputStream(outputStream);

    // Copies 4096 bytes at a time until read returns -1.
    byte[] buffer = new byte[4096];
    int nIn = 0;
    BufferedInputStream in =
       new BufferedInputStream(getFileData().getBinaryStream());
    while((nIn=in.read(buffer, 0, buffer.length))!=-1)
       out.write(buffer, 0, nIn);
    in.close();
    // Closing the buffered stream also closes the caller's outputStream.
    out.close();
    if (filterOutput != null) filterOutput.close();
  }

  /**
   * Wrapper method for calling writeDataTo(outputStream, LINE_BREAK_NULL).
   *
   * @param outputStream destination output stream. Often this will be a
   *        stream obtained via the Servlet.getOutputStream(...) method
   * @exception IOException if either the stream read or
   *            write fails, or if the get stream operator on
   *            the LOB class fails.
   */
  public void writeDataTo(OutputStream outputStream)
    throws IOException, SQLException
  { writeDataTo(outputStream, LINE_BREAK_NULL); }

  /**
   * Read from FILE_DATA in the BLOB represented by this instance, copying
   * those data to the specified output stream. The source / target encoding
   * should be set prior to calling this method
   *
   * @param outputStream destination output stream. Often this will be a
   *        stream obtained via the Servlet.getOutputStream(...) method
   * @param lineBreak A mode for use in indicating newline defintion
   *                   either CRLF then use LINE_BREAK_CRLF,
   *                   or LF then use LINE_BREAK_LF,
   *                   or nothing then use LINE_BREAK_NULL.
   * @exception IOException if either the stream read or
   *            write fails.
   * @exception SQLException if the get stream operator on
   *            the LOB class fails.
   * @see #LINE_BREAK_CRLF
   * @see #LINE_BREAK_LF
   * @see #LINE_BREAK_NULL
   */
  public void writeDataToInEncoding(OutputStream  outputStream,
                                    int lineBreak)
    throws IOException, SQLException,UnsupportedEncodingException
  {
    LOBFilterOutputStream filterOutput = null;
    BufferedWriter out;

    if (getFileContentType().toLowerCase().startsWith("text/") &&
        lineBreak != LINE_BREAK_NULL)
    {
      filterOutput =
          new LOBFilterOutputStream(outputStream, lineBreak);

      // The filter sits below the writer, so it sees bytes already encoded in tEnc and removes
      // byte 13 from that output.
      out = new BufferedWriter(new OutputStreamWriter(filterOutput, tEnc));
    }
    else
    {
      out = new BufferedWriter(new OutputStreamWriter(outputStream, tEnc));
    }

    char[] buffer = new char[1000];
    int nIn = 0;

    // Bytes are decoded with sEnc and re-encoded with tEnc. For example, with both at the 8859_1
    // default, each byte maps to one char and back unchanged.
    InputStreamReader localInputStreamReader =
      new InputStreamReader(getFileData().getBinaryStream(), sEnc);
    Reader in = new BufferedReader(localInputStreamReader);

    while((nIn=in.read(buffer, 0, buffer.length))!=-1)
     out.write(buffer, 0, nIn);

    in.close();
    if (localInputStreamReader != null)
      localInputStreamReader.close();
    // Closing the writer also closes the caller's outputStream.
    out.close();

    if (filterOutput != null)
      filterOutput.close();
  }

  /**
   * Read from a given inputStream and copy
   * those data to the specified FILE_DATA in the LOB
   *
   *
   * @param inputStream source stream for the data to be uploaded
   * @exception IOException if either the stream read or
   *            write fails.
   * @exception SQLException if the get stream operator on
   *            the LOB class fails.
   */
  public void writeDataFrom(InputStream inputStream)
    throws IOException, SQLException
  {
    LOBFilterInputStream filterInput = null;
    BufferedInputStream in;
    // Non-text content is stored as given. Text content has each bare LF expanded to CRLF on the
    // way in.
    if (!getFileContentType().toLowerCase().startsWith("text/"))
      in = new BufferedInputStream(inputStream);
    else
    {
      filterInput =
         new LOBFilterInputStream(inputStream);
      in = new BufferedInputStream(filterInput);
    }
    byte[] buffer = new byte[4096];
    int nIn = 0;
    // Writing starts at offset 1 because BLOB positions are 1-based.
    OutputStream out = getFileData().setBinaryStream(1);
    while((nIn=in.read(buffer, 0, buffer.length))!=-1)
       out.write(buffer, 0, nIn);
    // Closing the BLOB output stream flushes what was written into FILE_DATA.
    out.close();
    in.close();
    if (filterInput != null) filterInput.close();
  }

  /**
   * Turns a line feed that follows no carriage return into a CRLF pair
   */
  private class LOBFilterInputStream extends InputStream {

   /**
    * Only read() is overridden. InputStream's array reads call it once per byte, so the
    * BufferedInputStream above still gets translated data. For example, a\nb becomes a\r\nb, while
    * a\r\nb passes unchanged.
    */
   PushbackInputStream pis;
   private boolean prevCR;

   LOBFilterInputStream(InputStream in)
   {
     // The default pushback capacity of one byte is enough: at most one LF is pushed back, and the
     // next call reads it.
     pis = new PushbackInputStream(in);
   }

   public int read() throws IOException {
    int ch = pis.read();
     if (ch == LF)
     {
       // An LF that follows an emitted CR is passed through, closing the pair.
       if (prevCR)
       {
         prevCR = false;
         return LF;
       }
       else
       {
         // The LF is pushed back and prevCR is set, so the next call returns it as the second half
         // of the CRLF pair.
         pis.unread(LF);
         prevCR = true;
         return CR;
       }
     }
     else if (ch == CR)
     {
       prevCR = true;
       return CR;
     }
     // Ordinary bytes, and -1 at end of stream, pass through.
     return ch;
   }
  }

  /**
   * Drops carriage returns unless the mode is LINE_BREAK_CRLF
   */
  private class LOBFilterOutputStream extends FilterOutputStream {
    private int mode;
    LOBFilterOutputStream(OutputStream out, int mode)
    {
      super(out);
      this.mode = mode;
    }

    LOBFilterOutputStream(OutputStream out)
    {
      // This mode falls to the default case, so CRs are dropped. writeDataTo never creates the
      // filter with LINE_BREAK_NULL.
      this (out, LINE_BREAK_NULL);
    }

    /**
     * FilterOutputStream routes array writes through this method byte by byte, so buffered writes
     * are filtered too.
     */
    public void write(int ch) throws IOException {
      switch (this.mode) {
      // CRLF mode writes every byte unchanged, so stored CRLF pairs are kept.
      case LINE_BREAK_CRLF:
        super.write(ch);
        break;
      // Every mode other than LINE_BREAK_CRLF drops each CR (13). With LINE_BREAK_LF, a\r\nb is
      // written as a\nb.
      default:
        if (ch != 13)
          super.write(ch);
      }
    }
  }
}
