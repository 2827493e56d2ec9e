/*
 * Inserts attachment bytes of a log message as one row of the attachment table, keyed by the log
 * sequence the message was given (see DebugEventManager.nextLogSequence). The caller owns the
 * connection: flush neither commits nor releases it, and closes only the statement it prepares.
 */
package oracle.apps.fnd.common.logging;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Keeps attachment data of a log message in the database.
 */
public class BinaryAttachmentWriter
{
  public static final String RCS_ID = "$Header: BinaryAttachmentWriter.java 120.0 2005/05/07 09:30:00 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.logging");

  private static final String SQL_INSERT =
    "insert into fnd_log_attachments (log_sequence, charset, mimetype, encoding, lang,"
    + " file_extn, description, content) values (?, ?, ?, ?, ?, ?, ?, ?)";

  public BinaryAttachmentWriter()
  {
  }

  /** Adds one chunk of attachment data of the given log message. */
  public static void flush(Connection conn, int sequence, byte[] bytes, String charset,
                           String mimeType, String encoding, String lang, String fileExtn,
                           String desc) throws SQLException
  {
    PreparedStatement ps = conn.prepareStatement(SQL_INSERT);
    try
    {
      ps.setInt(1, sequence);
      ps.setString(2, charset);
      ps.setString(3, mimeType);
      ps.setString(4, encoding);
      ps.setString(5, lang);
      ps.setString(6, fileExtn);
      ps.setString(7, desc);
      // The whole array is streamed as the content column. A null array fails here with a
      // NullPointerException before the insert, and the finally block still closes the statement.
      ps.setBinaryStream(8, new ByteArrayInputStream(bytes), bytes.length);
      ps.executeUpdate();
    }
    finally
    {
      ps.close();
    }
  }
}
