/*
 * Builds a CSV export in a temp file and hands it to a browser download or the support cart. The
 * constructor resolves the temp directory, reads the FND_NATIVE_CLIENT_ENCODING profile to pick
 * the Java charset (UTF-8 when unset), and creates an empty temp file. writeExportData rewrites
 * the whole file in one pass, while addExportData appends through a writer kept open across calls
 * until close(). doDownload and addToSupportCart take a filled instance and pass its path on, and
 * doTestDownload runs that whole sequence on sample rows.
 */
package oracle.apps.fnd.oam.sdk.util.export;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;

import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.support.OtherCartFile;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;

public class ExportUtil
{
  public static final String RCS_ID = "$Header: ExportUtil.java 120.2.12020000.2 2014/10/17 19:12:55 devuser2 ship $";

  public static final String FORMAT_CSV = "csv";

  public static final String PROFILE_FND_NATIVE_CLIENT_ENCODING = "FND_NATIVE_CLIENT_ENCODING";

  /**
   * Temp file holding the export, set by the constructor and read by both write paths and the
   * download helpers.
   */
  private File mFile = null;
  /**
   * Writer shared by successive addExportData calls; created on first use and released only by
   * close().
   */
  private BufferedWriter mFileWriter = null;
  private String mFormat = null;
  /**
   * Java charset name used both to write the file and in the download's Content-Type, so the two
   * agree.
   */
  private String mJavaClientEncoding = null;

  /**
   * Private, so every instance comes from a constructor that creates the temp file.
   */
  private ExportUtil()
  {
  }

  public ExportUtil (BajaContext bc,
                     Page page)
    throws ExportInitFailedException
  {
    this (bc, page, FORMAT_CSV);
  }

  public ExportUtil (BajaContext bc,
                     Page page,
                     String format)
    throws ExportInitFailedException
  {
    try
    {
      File tmpDir = OAMSupportUtil.getTmpDir (bc, page);
      String target = page.getProperty ("target");

      // This throw is caught below and rewrapped, so callers see "Failed to initialize export
      // file: Null temp directory".
      if (tmpDir == null)
      {
        throw new ExportInitFailedException ("Null temp directory");
      }

      Logger.println ("Got Temp Dir: " + tmpDir.getAbsolutePath (),
                      0);

      // mkdir creates only the last directory level; createTempFile below throws if the directory
      // is still missing.
      if (!tmpDir.exists())
      {
        tmpDir.mkdir ();
      }

      mFormat = format;

      Logger.println ("EXPORTUTIL: Encoding: Checking for profile: "
                      + PROFILE_FND_NATIVE_CLIENT_ENCODING,
                      0);

      // The connection is borrowed only to read the profile.
      Connection dbconn =
        OAMHandler.getAppsDatabaseConnection (bc, target);

      String profileValue =
        CpDbQuery.getProfileOptionValue (dbconn,
                                         PROFILE_FND_NATIVE_CLIENT_ENCODING);

      Logger.println ("EXPORTUTIL: Value: " + profileValue,
                      0);

      OAMHandler.returnAppsDatabaseConnection (bc, dbconn);

      if (JavaUtil.isNullOrEmpty (profileValue))
      {
        Logger.println ("EXPORTUTIL: Encoding is null or empty. Defaulting to UTF-8",
                        0);

        mJavaClientEncoding = "UTF-8";
      }
      else
      {
        Logger.println ("EXPORTUTIL: Getting equivalent native java encoding",
                        0);

        // NLSMapper turns the profile's value into the matching Java charset name.
        mJavaClientEncoding =
          NLSMapper.getCharset (10,
                                11, profileValue);
      }

      Logger.println ("EXPORTUTIL: Encoding is set to: " + mJavaClientEncoding,
                      0);

      // Name is "exp", a generated part and the format as suffix, for example exp1234.csv;
      // deleteOnExit removes it when the JVM exits.
      mFile = File.createTempFile ("exp", "." + mFormat, tmpDir);

      Logger.println ("Created Exp File: " + mFile.getAbsolutePath(),
                      0);

      mFile.deleteOnExit ();
    }
    catch (Exception e)
    {
      // Every failure is logged and rewrapped with its message.
      Logger.println (e, 3);
      throw new ExportInitFailedException ("Failed to initialize export file: " + e.getMessage ());
    }
  }

  public String getFilename()
  {
    return mFile.getName ();
  }

  public String getAbsolutePath()
  {
    return mFile.getAbsolutePath ();
  }

  public String getFormat()
  {
    return mFormat;
  }

  public String getJavaClientEncoding()
  {
    return mJavaClientEncoding;
  }

  public void writeExportData (String[][] exportdata)
    throws ExportUtilException
  {
    // Only the CSV format is handled; any other format writes nothing and raises no error.
    if (mFormat.equals (FORMAT_CSV))
    {
      writeCSVExportData (exportdata);
    }
  }

  public void addExportData (String[][] exportdata)
    throws ExportUtilException
  {
    // Unlike writeExportData, repeated calls append rows to the same open file, and close() must
    // follow the last one.
    if (mFormat.equals (FORMAT_CSV))
    {
      addCSVExportData (exportdata);
    }
  }

  private void writeCSVExportData (String[][] exportdata)
    throws ExportUtilException
  {
    if (exportdata == null)
    {
      throw new ExportUtilException ("Null export data");
    }

    BufferedWriter bwriter = null;

    try
    {
      // A new FileOutputStream truncates the file, so each call replaces anything written earlier,
      // including rows from addExportData.
      bwriter = new BufferedWriter (new OutputStreamWriter ((new FileOutputStream (mFile)), getJavaClientEncoding ()));

      // Write out the Byte Order Mark
      if (mJavaClientEncoding == "UTF-8")
      {
        // U+FEFF written first becomes the byte order mark, marking the file as UTF-8 for readers
        // that check for it.
        bwriter.write (0xFEFF);
      }

      for (String[] row : exportdata)
      {
        for (int i = 0; i < row.length; i++)
        {
          String str = row[i];

          // Null and empty cells both become an empty quoted field.
          if (JavaUtil.isNullOrEmpty (str))
            str = "";

          StringBuffer buf =
            new StringBuffer (str);

          // Indexes come from the unchanged str while buf grows one char per doubled quote, so
          // increaseSize shifts each index into buf: in a"b"c the quotes at 1 and 3 are replaced
          // at 1 and 3+1=4, giving a""b""c.
          int insertIndex = -1;
          int increaseSize = 0;

          while ((insertIndex = str.indexOf ('\"', insertIndex + 1)) != -1)
          {
            buf.replace (insertIndex + increaseSize,
                         insertIndex + increaseSize + 1, "\"\"");

            increaseSize++;
          }

          // Every field is quoted, so commas and newlines inside a value stay in one cell.
          str = new StringBuffer (buf.length() + 2)
                                  .append ("\"")
                                  .append (buf.toString ())
                                  .append ("\"")
                                  .toString ();

          bwriter.write (str, 0, str.length ());
          // A comma follows every field, the last included, so the row {x, y} is written as
          // "x","y", and a newline.
          bwriter.write (",", 0, 1);
        }

        bwriter.write ("\n", 0, 1);
      }

      // Two extra blank lines end the file.
      bwriter.write ("\n", 0, 1);
      bwriter.write ("\n", 0, 1);
      bwriter.flush ();
    }
    catch (IOException ioe)
    {
      Logger.println (ioe, 3);
      throw new ExportUtilException ("Error while writing data: " + ioe.getMessage ());
    }
    finally
    {
      // Close errors are only logged, so a completed write is not reported as failed.
      if (bwriter != null)
      {
        try
        {
          bwriter.close ();
        }
        catch (IOException ioe)
        {
          Logger.println ("Error while closing FileWriter",
                          0);
          Logger.println (ioe, 0);
        }
      }
    }
  }

  private void addCSVExportData (String[][] exportdata)
    throws ExportUtilException
  {
    if (exportdata == null)
    {
      throw new ExportUtilException ("Null export data");
    }

    try
    {
      // No byte order mark is written on this path; the first call truncates the file and later
      // calls append.
      if (mFileWriter == null)
      {
        mFileWriter =
          new BufferedWriter (new OutputStreamWriter ((new FileOutputStream (mFile)),
                                                      getJavaClientEncoding ()));
      }

      for (String[] row : exportdata)
      {
        for (int i = 0; i < row.length; i++)
        {
          String str = row[i];

          if (JavaUtil.isNullOrEmpty (str))
            str = "";

          StringBuffer buf =
            new StringBuffer (str);

          int insertIndex = -1;
          int increaseSize = 0;

          while ((insertIndex = str.indexOf ('\"', insertIndex + 1)) != -1)
          {
            buf.replace (insertIndex + increaseSize,
                         insertIndex + increaseSize + 1, "\"\"");

            increaseSize++;
          }

          str = new StringBuffer (buf.length() + 2).append ("\"").
                                  append (buf.toString ()).append ("\"")
                                  .toString ();

          mFileWriter.write (str, 0, str.length ());
          mFileWriter.write (",", 0, 1);
        }

        mFileWriter.write ("\n", 0, 1);
      }

      // Flushed after each batch so the rows reach the file, while the writer stays open for the
      // next call.
      mFileWriter.flush ();
    }
    catch (IOException ioe)
    {
      Logger.println (ioe, 3);
      throw new ExportUtilException ("Error while writing data: " + ioe.getMessage ());
    }
  }

  /**
   * Releases only the append writer, since writeExportData closes its own; the temp file stays for
   * download.
   */
  public void close()
  {
    if (mFileWriter != null)
    {
      try
      {
        mFileWriter.close ();
      }
      catch (IOException ioe)
      {
        Logger.println ("Error while closing FileWriter",
                        0);
        Logger.println (ioe, 0);
      }
    }
  }

  public static EventResult doDownload (BajaContext bc,
                                        Page page,
                                        ExportUtil eu)
    throws Throwable
  {
    if (eu == null)
    {
      throw new ExportUtilException ("Null ExportUtil object");
    }

    String format = eu.getFormat ();
    // The browser sees the fixed name oamexport.<format>, not the generated temp file name.
    String filename = "oamexport" + "." + format;
    String path = eu.getAbsolutePath ();

    Logger.println ("** EXPORT FILE: " + path , 0);

    String encoding = eu.getJavaClientEncoding ();

    // For CSV, the spreadsheet MIME type, the file's charset and an attachment disposition are set
    // before the file is streamed.
    if (format.equals (FORMAT_CSV))
    {
      bc.getServletResponse ().setContentType ("application/vnd.ms-excel; charset=" + encoding);
      bc.getServletResponse ().setHeader ("Content-disposition", "attachment; filename=" + filename);
    }

    return StorageUtil.doDownloadFileByMimeType (bc, page,
                                                 "_bin",
                                                 path, null, filename, null);
  }

  public static void addToSupportCart (BajaContext bc, Page page,
                                       String filename, String label,
                                       ExportUtil eu)
    throws Throwable
  {
    if (eu == null)
    {
      throw new ExportUtilException ("Null ExportUtil object");
    }

    // The decoded target is stored in the cart entry with the label and the export's path.
    String target = PageUtil.getDecodedPageProperty (bc, page,
                                                     "target");
    
    OAMSupportUtil.addInfoFileToSupportFile (bc, page,
                                             new OtherCartFile (filename, label, target,
                                                                eu.getAbsolutePath (),
                                                                null));
  }

  public static EventResult doTestDownload (BajaContext bc,
                                            Page p,
                                            PageEvent pe)
    throws Throwable
  {
    EventResult er = null;

    // A header row, an empty row that becomes three empty quoted fields, and three data rows.
    String[][] data =
    {
      {
        "City", "State", "Country"
      },
      {
        "", "", ""
      },
      {
        "Redwood Shores", "California", "USA"
      },
      {
        "Belmont", "California", "USA"
      },
      {
        "San fransisco", "California", "USA"
      }
    };

    try
    {
      // Data must be written before the file is downloaded or added to the cart.
      ExportUtil eu = new ExportUtil (bc, p);

      eu.writeExportData (data);

      er = doDownload (bc, p, eu);

      addToSupportCart (bc, p, "Test Data", "Test Data", eu);
    }
    catch (Exception e)
    {
      // Any Exception becomes an error page; the next handler covers the other Throwables the
      // helpers declare.
      Logger.print_stack_trace (e);
      Logger.println (e, 3);
      er = OAMHandler.createErrorPage (bc, e.getMessage ());
    }
    catch (Throwable th)
    {
      Logger.print_stack_trace (th);
      Logger.println (th.getMessage (), 3);
      er = OAMHandler.createErrorPage (bc, th.getMessage ());
    }

    return er;
  }
}
