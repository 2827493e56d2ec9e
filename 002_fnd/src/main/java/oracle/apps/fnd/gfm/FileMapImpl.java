package oracle.apps.fnd.gfm;

import java.net.URLConnection;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Maps file names to MIME content types by their extension; an extension that is not known
 * gives null.
 */
public class FileMapImpl
{
  private static final String[][] TYPES = {
    { "txt", "text/plain" }, { "text", "text/plain" }, { "log", "text/plain" },
    { "csv", "text/csv" }, { "htm", "text/html" }, { "html", "text/html" },
    { "xml", "text/xml" }, { "xsl", "text/xml" }, { "xsd", "text/xml" },
    { "css", "text/css" }, { "js", "application/javascript" }, { "json", "application/json" },
    { "rtf", "application/rtf" }, { "pdf", "application/pdf" }, { "zip", "application/zip" },
    { "jar", "application/java-archive" }, { "gz", "application/x-gzip" },
    { "doc", "application/msword" },
    { "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" },
    { "xls", "application/vnd.ms-excel" },
    { "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" },
    { "ppt", "application/vnd.ms-powerpoint" },
    { "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation" },
    { "gif", "image/gif" }, { "jpg", "image/jpeg" }, { "jpeg", "image/jpeg" },
    { "png", "image/png" }, { "bmp", "image/bmp" }, { "tif", "image/tiff" },
    { "tiff", "image/tiff" }, { "svg", "image/svg+xml" }, { "ico", "image/x-icon" },
    { "mp3", "audio/mpeg" }, { "wav", "audio/x-wav" }, { "mp4", "video/mp4" },
    { "avi", "video/x-msvideo" }
  };

  private static final Hashtable sTypes = new Hashtable();

  static
  {
    for (int i = 0; i < TYPES.length; i++)
      sTypes.put(TYPES[i][0], TYPES[i][1]);
  }

  public FileMapImpl()
  {
  }

  public String getContentTypeFor(String fileName)
  {
    if (fileName == null)
      return null;
    int dot = fileName.lastIndexOf('.');
    if (dot >= 0 && dot < fileName.length() - 1)
    {
      String type = (String)sTypes.get(fileName.substring(dot + 1).toLowerCase(Locale.US));
      if (type != null)
        return type;
    }
    return URLConnection.guessContentTypeFromName(fileName);
  }
}
