/*
 * Builds a CSV download from export state held in the session. The session supplies the row data,
 * the region order, the Unicode flag, the character set and the MIME type. Headers are set before
 * the writer is opened, so the declared charset and the encoding of the writer come from the same
 * value. The finally block runs the session cleanup even when reading the session or writing the
 * response throws.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The export page (OAExport.jsp, where the export button redirects): writes the regions that
 * OAExportHelper left in the session (each a header row and data rows of strings, in the order of
 * the pageResultsKeys) as one comma-separated file of the export MIME type, in the export
 * character set or, with FND_UNICODE_IN_EXPORT set, in UTF-8 with a byte order mark; the export
 * values are then dropped from the session. With nothing left to export the file is empty.
 */
public class OAExportProcessor
{
  public static void export(HttpServletRequest request, HttpServletResponse response)
    throws IOException
  {
    HttpSession session = request.getSession(true);
    try
    {
      Hashtable data = OAJSPHelper.getExportData(session);
      Vector keys = OAJSPHelper.getPageResultsKeys(session);
      Integer unicodeMode = OAJSPHelper.getUnicodeMode(session);
      // A null or zero mode keeps the export character set, and any other value (for example 1)
      // switches to UTF-8.
      boolean unicode = (unicodeMode != null) && (unicodeMode.intValue() != 0);
      String charSet = unicode ? "UTF-8" : OAJSPHelper.getExportCharSet(session);
      String mimeType = OAJSPHelper.getExportMimeType(session);
      // For example, a null MIME type with UTF-8 gives "text/comma-separated-values;
      // charset=UTF-8", and a null charset adds no charset parameter at all.
      response.setContentType(((mimeType == null) ? "text/comma-separated-values" : mimeType)
                              + ((charSet == null) ? "" : "; charset=" + charSet));
      response.setHeader("Content-Disposition", "Attachment; Filename=export.csv");
      // A null charset still needs a concrete encoding for the writer, so ISO-8859-1 is used
      // although the header names none.
      Writer out = new OutputStreamWriter(response.getOutputStream(),
                                          (charSet == null) ? "ISO-8859-1" : charSet);
      if (unicode)
        out.write('\uFEFF');
      for (int k = 0; (data != null) && (keys != null) && (k < keys.size()); k++)
      {
        Vector rows = (Vector)data.get(keys.elementAt(k));
        // The CRLF before every region after the first leaves one empty line between regions, and
        // it is written even when that region's rows are missing.
        if (k > 0)
          out.write("\r\n");
        for (int r = 0; (rows != null) && (r < rows.size()); r++)
        {
          Vector row = (Vector)rows.elementAt(r);
          for (int c = 0; c < row.size(); c++)
          {
            Object value = row.elementAt(c);
            // Every cell is quoted and embedded quotes are doubled, so the cells 5 and say "hi"
            // become "5","say ""hi""" and a null cell becomes "".
            out.write(((c > 0) ? ",\"" : "\"")
                      + ((value == null) ? "" : value.toString().replace("\"", "\"\"")) + "\"");
          }
          out.write("\r\n");
        }
      }
      // The writer buffers characters, so this flush pushes them to the response before the
      // session cleanup runs.
      out.flush();
    }
    finally
    {
      OAJSPHelper.finalizeExportRequest(session, request);
    }
  }
}
