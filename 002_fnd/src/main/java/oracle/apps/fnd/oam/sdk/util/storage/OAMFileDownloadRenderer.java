/*
 * Sends one file, byte stream or character reader to the browser as a download, setting the
 * content type, attachment file name, optional encoding and language, and the length when it is
 * known. Each constructor passes its source to FileDownloadRenderer and also keeps its own copy of
 * the source and metadata in private fields, and renderPage uses only those fields. The source is
 * read once: renderPage reads it to the end and closes it, so an instance serves a single
 * response.
 */
package oracle.apps.fnd.oam.sdk.util.storage;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.util.BajaHttpUtils;
import oracle.cabo.servlet.util.FileDownloadRenderer;

public class OAMFileDownloadRenderer extends FileDownloadRenderer
{
  public static final String RCS_ID = "$Header: OAMFileDownloadRenderer.java 120.0 2005/05/07 10:33:40 appldev noship $";

  private String _fileName;
  private String _mimeType;
  private String _encoding;
  private String _language;
  private Reader _reader;
  private InputStream _stream;
  private int _size;

  public OAMFileDownloadRenderer(File file, String mimeType)
  {
    this(file, mimeType, null, null);
  }
   
  public OAMFileDownloadRenderer(File file, String mimeType, String encoding, String language)
  {
    super (file, mimeType);
    _mimeType = mimeType;
    _encoding = encoding;
    _language = language;
    _fileName = file.getName();
    // A missing or unreadable file leaves _stream null, which renderPage later turns into a
    // not-found error instead of failing here.
    if (file.exists() && file.isFile() && file.canRead())
    {
      try 
      {
        _stream = new BufferedInputStream(new FileInputStream(file));
        _size = (int)file.length();
      } 
      catch (FileNotFoundException fnf) 
      {
      }
    }
  }

  public OAMFileDownloadRenderer(String fileName, InputStream stream, String mimeType)
  {
    this(fileName, stream, mimeType, -1);
  }
   
  /**
   * A size of -1 means unknown; renderPage then omits Content-Length and copies with the 4096-byte
   * buffer.
   */
  public OAMFileDownloadRenderer(String fileName, InputStream stream, String mimeType, int size)
  {
    super (fileName, stream, mimeType, size);
    _fileName = fileName;
    if (stream != null)
    {
       _stream = new BufferedInputStream(stream);
    }
    _mimeType = mimeType;
    _size = size;
  }
  public OAMFileDownloadRenderer(String fileName, Reader reader, String mimeType)
  {
    super (fileName, reader, mimeType);
    _fileName = fileName;
    if (reader != null)
    {
      _reader = new BufferedReader(reader);
    }
    _mimeType = mimeType;
    // Reader sources have no known length, so no Content-Length is ever sent for them.
    _size = -1;
  }

  public void renderPage(BajaContext context, Page cur)
  throws IOException, ServletException
  {
    // With no source at all the client gets a not-found error instead of an empty download.
    if (_stream == null && _reader == null)
    {
      BajaHttpUtils.sendNotFoundError (context);
      return;
    }
     
    HttpServletResponse response = context.getServletResponse();
    response.setContentType (_mimeType);
    if (_fileName != null)
    {
      response.setHeader ("Content-disposition",
                          "attachment; filename=" + _fileName);
    }
    
   if (_encoding != null )
    response.setHeader ("Content-Encoding", _encoding);

   if (_language != null )
    response.setHeader ("Content-Language", _language);

   if (_fileName != null )
    response.setHeader ("Content-disposition", "attachment; filename="+_fileName);
    if (_size >= 0)
    {
      response.setContentLength (_size);
    }

    // The buffer size grows with the known size: 4096 by default, 10000 above 10000 bytes, 50000
    // above 50000 and 100000 above 100000. For example, a 60000-byte file is copied with a
    // 50000-byte buffer, one full read plus one of 10000.
    int lSize = 4096;
    if (_size > 10000)
    {
      lSize = 10000;
    }
    if (_size > 50000)
    {
      lSize = 50000;
    }
    if (_size > 100000)
    {
      lSize = 100000;
    }
    Logger.println("a_size="+lSize, 0);
    
    int a_size = lSize;
    // The byte stream is used when both sources exist; the reader is used only when _stream is
    // null.
    if (_stream != null)
    {
      OutputStream out = response.getOutputStream();
      try
      {
        byte[] buf = new byte[a_size];
        int n = 0;
        // read returns -1 at the end of data, which ends the loop; a zero-length read writes
        // nothing and the loop tries again.
        while (n >= 0)
        {
          n = _stream.read(buf);
          if (n > 0)
          {
            out.write(buf, 0, n);
          }
        }
      }
      finally
      {
        // The response stream and the source are both closed even if a read or write fails, so the
        // same instance cannot render its source a second time.
        out.close();
        _stream.close();
      }
    }
    else
    {
      Writer out = response.getWriter();
      try
      {
        char[] buf = new char[a_size];
        int n = 0;
        while (n >= 0)
        {
          n = _reader.read(buf);
          if (n > 0)
          {
            out.write(buf, 0, n);
          }
        }
      }
      finally
      {
        out.close();
        _reader.close();
      }
    }
  }
}
