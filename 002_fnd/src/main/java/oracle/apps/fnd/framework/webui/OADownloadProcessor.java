/*
 * Both entry points end in send and differ only in where its inputs come from: download reads them
 * from the transaction's session store, and renderBlobContent reads them from request parameters.
 * send prepares the session, registers the application module and finds the row and attribute. It
 * writes binary values as bytes and everything else as characters. Its finally block finalizes the
 * download request even when the lookup or the writing throws.
 */
package oracle.apps.fnd.framework.webui;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.URLConnection;
import java.util.Dictionary;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;

/**
 * The pages that send a view attribute's content to the browser, through the application module
 * of the transaction. OADownload.jsp?transactionid=...&amp;retainAM=Y sends the attribute of the
 * current row that a download bean or controller put in the transaction's session values before
 * redirecting there (module, view usage, attribute, file name, content type and character set).
 * OARenderBlobContent.jsp?viewUsageName=...&amp;viewAttrName=...&amp;amDefName=...&amp;transactionid=...&amp;rowIndex=...
 * sends the BlobDomain of an image bean's row (the row at that range index, or the current row
 * when the index is empty).
 */
public class OADownloadProcessor implements OAWebBeanConstants
{
  /** OADownload.jsp */
  public static void download(HttpServletRequest request, HttpServletResponse response)
    throws IOException
  {
    // getSession(true) creates a session if none exists, so send always receives one.
    HttpSession session = request.getSession(true);
    Dictionary values = OAJSPHelper.getSessionStore(OAJSPHelper.getTransactionId(request), session);
    String fileName = (String)values.get(OA_DOWNLOAD_FILE_NAME_PARAM);
    if (fileName != null)
      response.setHeader("Content-Disposition", "Attachment; Filename=" + fileName);
    // rowIndex is passed as null, so this path always sends the attribute of the view's current
    // row.
    send(request, response, session, (String)values.get(OA_DOWNLOAD_AM_DEF_NAME),
         (String)values.get(OA_DOWNLOAD_VIEW_USAGE_NAME),
         (String)values.get(OA_DOWNLOAD_VIEW_ATTR_NAME), null,
         (String)values.get(OA_DOWNLOAD_CONTENT_TYPE_PARAM),
         (String)values.get(OA_DOWNLOAD_CHAR_SET));
  }

  /** OARenderBlobContent.jsp */
  public static void renderBlobContent(HttpServletRequest request, HttpServletResponse response)
    throws IOException
  {
    // Content type and character set are null on this path, so a blob's type is guessed from its
    // bytes and text goes through the response's own writer.
    send(request, response, request.getSession(true), request.getParameter("amDefName"),
         request.getParameter("viewUsageName"), request.getParameter("viewAttrName"),
         request.getParameter("rowIndex"), null, null);
  }

  private static void send(HttpServletRequest request, HttpServletResponse response,
                           HttpSession session, String amDefName, String viewUsageName,
                           String viewAttrName, String rowIndex, String contentType,
                           String charSet)
    throws IOException
  {
    // This runs before the try, so if it throws, finalizeDownloadRequest is not reached.
    OAJSPHelper.prepareSession(session, request);
    try
    {
      OAApplicationModule am =
        OAJSPHelper.registerDownloadApplicationModule(session, request, response, amDefName);
      ViewObject vo = am.findViewObject(viewUsageName);
      // A null or empty rowIndex selects the current row. Otherwise it is a range index, so "2"
      // gives the third row of the current range. A non-numeric value throws
      // NumberFormatException, and the finally block still runs.
      Row row = (rowIndex == null || "".equals(rowIndex))
                  ? vo.getCurrentRow() : vo.getRowAtRangeIndex(Integer.parseInt(rowIndex));
      // If there is no row, or the attribute is null, neither branch writes, and the response body
      // stays empty.
      Object value = (row == null) ? null : row.getAttribute(viewAttrName);
      if (value instanceof BlobDomain)
      {
        byte[] bytes = ((BlobDomain)value).getBytes();
        // The guess looks only at the leading bytes. If no type is recognised, no Content-Type
        // header is set.
        if (contentType == null)
          contentType = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        if (contentType != null)
          response.setContentType(contentType);
        OutputStream out = response.getOutputStream();
        out.write(bytes);
        out.flush();
      }
      else if (value != null)
      {
        if (contentType != null)
          response.setContentType(contentType);
        // CLOB values are streamed as characters; any other value is sent as its toString text.
        Reader in = (value instanceof ClobDomain)
                      ? ((ClobDomain)value).getCharacterStream() : new StringReader(value.toString());
        // With an explicit character set, the raw output stream is wrapped in that encoding.
        // Otherwise the container's writer and its encoding are used.
        Writer out = (charSet == null) ? response.getWriter()
                       : new OutputStreamWriter(response.getOutputStream(), charSet);
        char[] buf = new char[8192];
        // Copies in chunks of up to 8192 characters until read returns -1 at the end of input.
        for (int n; (n = in.read(buf)) > 0;)
          out.write(buf, 0, n);
        // The flush matters because the OutputStreamWriter buffers encoded bytes until it is
        // flushed.
        out.flush();
      }
    }
    finally
    {
      OAJSPHelper.finalizeDownloadRequest(session, request);
    }
  }
}
