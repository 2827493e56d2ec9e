/*
 * Serves an attachment's bytes from an Oracle BLOB in two stages kept in the stage field. After
 * construction, getInputStream opens a fresh stream on the BLOB and toByteArray gives null. The
 * first writeTo copies the whole BLOB into memory through getBlobContent, stores it with
 * setByteArray and switches stage, after which all three methods use the inherited byte array.
 */
package oracle.apps.fnd.wf.ws.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.wf.ws.server.ByteArrayDataSource;
import oracle.sql.BLOB;

public class LobByteArrayDataSource extends ByteArrayDataSource {

  public static final String            RCS_ID                      =
    "$Header: LobByteArrayDataSource.java 120.3 2010/11/11 16:41:58 dev3 ship $";

  /**
   * Stage values: 0 reads straight from the BLOB, 1 uses the bytes copied into the superclass; the
   * code moves stage only from 0 to 1.
   */
  public static final int               LOB_POINTER_STAGE           = 0;
  public static final int               BYTE_ARRAY_STAGE            = 1;

  public static final int               ATTACHMENT_READBUF_SIZE     = 2048;

  private int  stage = -1;
  private BLOB blob  = null;

  public LobByteArrayDataSource(BLOB blob, String contentType) {
    this.blob = blob;
    stage = LOB_POINTER_STAGE;
    super.setContentType(contentType);
  }

  @Override
  public InputStream getInputStream() throws IOException {
    return getIlnputStream();
  }

  public InputStream getIlnputStream() throws IOException {
    if (stage == LOB_POINTER_STAGE) {
      try {
        // Each call opens a new stream on the BLOB, and a SQLException becomes an IOException.
        return blob.getBinaryStream();
      } catch (SQLException e) {
        throw new IOException("Fail to retrieve binary stream from BLOB");
      }
    }
    if (stage == BYTE_ARRAY_STAGE) {
      return super.getInputStream();
    }
    throw new IOException("Ambiguous stage of the LobByteArrayDataSource.");
  }

  @Override
  public void writeTo(OutputStream stream) throws IOException {
    if (stage == LOB_POINTER_STAGE) {
      // materialize the BLOB contents once, then serve from the byte array
      try {
        setByteArray(getBlobContent(blob));
        // The stage changes only after the copy succeeds, so a failed read leaves the data source
        // in the LOB pointer stage for the next call.
        stage = BYTE_ARRAY_STAGE;
        super.writeTo(stream);
      } catch (WSException e) {
        throw new IOException("Fail to retrieve byte array contents from BLOB");
      }
    } else {
      if (stage != BYTE_ARRAY_STAGE) {
        throw new IOException("Ambiguous state of the LobByteArrayDataSource");
      }
      super.writeTo(stream);
    }
  }

  @Override
  public byte[] toByteArray() {
    if (stage == LOB_POINTER_STAGE) {
      return null;
    }
    if (stage == BYTE_ARRAY_STAGE) {
      return super.toByteArray();
    }
    return null;
  }

  private static byte[] getBlobContent(BLOB blob) throws WSException {
    // Starts at -1 so that after the loop it counts the chunks before the last one, all of which
    // are full.
    int fullChunks = -1;
    Vector<byte[]> chunks = new Vector<byte[]>();
    if (blob == null) {
      throw new WSException("Fail to retrieve byte array contents from BLOB because BLOB is NULL", null);
    }
    try {
      InputStream in = blob.getBinaryStream();
      byte[] chunk;
      int read;
      // fill fixed-size chunks until one comes back short; at end of stream the last one holds 0
      // bytes, which covers an empty BLOB and lengths that are exact multiples of the buffer
      do {
        chunk = new byte[ATTACHMENT_READBUF_SIZE];
        read = 0;
        int n;
        // A read can return fewer bytes than requested, so reading continues until the chunk is
        // full or the stream ends.
        while (read < ATTACHMENT_READBUF_SIZE
               && (n = in.read(chunk, read, ATTACHMENT_READBUF_SIZE - read)) != -1) {
          read += n;
        }
        chunks.addElement(chunk);
        fullChunks++;
      } while (ATTACHMENT_READBUF_SIZE == read);
      // For 5000 bytes: chunks of 2048, 2048 and 904 give fullChunks 2 and read 904, so total is
      // 2*2048+904 = 5000.
      int total = fullChunks * ATTACHMENT_READBUF_SIZE + read;
      byte[] content;
      if (total <= 0) {
        content = new byte[0];
      } else {
        content = new byte[total];
        for (int idx = 0; idx < fullChunks; idx++) {
          System.arraycopy(chunks.elementAt(idx), 0, content, idx * ATTACHMENT_READBUF_SIZE, ATTACHMENT_READBUF_SIZE);
        }
        System.arraycopy(chunk, 0, content, fullChunks * ATTACHMENT_READBUF_SIZE, read);
      }
      return content;
    } catch (IOException e) {
      e.printStackTrace();
      throw new WSException("Fail to retrieve bytes from attachment binaries", e);
    } catch (ArrayIndexOutOfBoundsException e) {
      e.printStackTrace();
      throw new WSException("Fail to retrieve bytes from attachment binaries", e);
    } catch (SQLException e) {
      e.printStackTrace();
      throw new WSException("Fail to retrieve bytes from attachment binaries", e);
    }
  }
}
