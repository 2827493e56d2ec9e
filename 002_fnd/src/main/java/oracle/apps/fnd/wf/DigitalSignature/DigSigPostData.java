/*
 * Handles one request per call on a fresh AppsContext, whose JDBC connection does all the database
 * work; the context is freed in finally on every path. POST either updates the existing temporary
 * FND_LOBS row by id or uploads a new one through GenericFileManager, then commits and echoes the
 * id as XML. Any other method reads FILE_DATA for the given id and writes the raw bytes back.
 */
package oracle.apps.fnd.wf.DigitalSignature;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.gfm.GenericFileManager;

/**
 * The server side of the signing applet (jsp/fnd/DigSigPostData.jsp, called by
 * security.applet.DigitalSignature). GET ?fileId=N answers the text to be signed that DigSigAPI
 * stored in the temporary FND_LOBS entry N (empty when there is none). POST signdata=...[&amp;fileid=N]
 * stores the signature in that entry, or in a new temporary entry when no file id is given, and
 * answers &lt;fileId&gt;N&lt;/fileId&gt;: the signing page reads the signature from that entry.
 * Only the temporary signing entries (file name _WF_DIGSIG_TEMP) are read or written.
 */
public class DigSigPostData
{
  private static final String TEMP_FILE_NAME = "_WF_DIGSIG_TEMP";

  /**
   * Because of the file-name condition, an id that belongs to any other file matches no row, so
   * the GET answer has an empty body.
   */
  private static final String SQL_READ =
    "select FILE_DATA from FND_LOBS where FILE_ID = :1 and FILE_NAME = '" + TEMP_FILE_NAME + "'";

  private static final String SQL_WRITE =
    "update FND_LOBS set FILE_DATA = :1 where FILE_ID = :2 and FILE_NAME = '" + TEMP_FILE_NAME + "'";

  public static void service(HttpServletRequest request, HttpServletResponse response)
    throws IOException, SQLException
  {
    AppsContext context = new AppsContext();
    try
    {
      Connection conn = context.getJDBCConnection();
      if ("POST".equals(request.getMethod()))
      {
        // Stored as UTF-8 bytes, matching the charset declared for new entries.
        byte[] signature = request.getParameter("signdata").getBytes("UTF-8");
        String fileId = request.getParameter("fileid");
        if (fileId == null || "".equals(fileId.trim()))
        {
          // the same kind of entry DigSigAPI makes for the text to be signed
          Properties props = new Properties();
          props.setProperty("FILE_NAME", TEMP_FILE_NAME);
          props.setProperty("FILE_CONTENT_TYPE", "text/plain; charset=UTF-8");
          props.setProperty("PROGRAM_NAME", "WF_DIGSIG");
          props.setProperty("PROGRAM_TAG", "WF_DIGSIG");
          props.setProperty("FILE_FORMAT", "text");
          props.setProperty("LANGUAGE", "US");
          props.setProperty("ORACLE_CHARSET", "UTF8");
          // The signature bytes are uploaded as a stream, and the id generated for the new entry
          // becomes the id returned to the client.
          fileId = String.valueOf(new GenericFileManager(context)
            .upload(conn, props, new ByteArrayInputStream(signature), false).getFileID());
        }
        else
        {
          PreparedStatement ps = conn.prepareStatement(SQL_WRITE);
          try
          {
            ps.setBytes(1, signature);
            ps.setLong(2, Long.parseLong(fileId.trim()));
            ps.executeUpdate();
          }
          finally
          {
            ps.close();
          }
        }
        // Commits explicitly after either branch, so the update or upload is stored before the id
        // is answered.
        conn.commit();
        response.setContentType("text/xml");
        // Parsing again normalizes the echoed id: fileid " 42 " is answered as
        // <fileId>42</fileId>.
        response.getWriter().print("<fileId>" + Long.parseLong(fileId.trim()) + "</fileId>");
      }
      else
      {
        PreparedStatement ps = conn.prepareStatement(SQL_READ);
        try
        {
          ps.setLong(1, Long.parseLong(request.getParameter("fileId").trim()));
          ResultSet rs = ps.executeQuery();
          // When no row matches, text stays null, so only the content type is set and the body
          // stays empty.
          byte[] text = rs.next() ? rs.getBytes(1) : null;
          rs.close();
          response.setContentType("text/plain");
          if (text != null)
            response.getOutputStream().write(text);
        }
        finally
        {
          ps.close();
        }
      }
    }
    finally
    {
      context.free();
    }
  }
}
